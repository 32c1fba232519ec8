/*
 * A contiguous run of stations priced as one unit, with cached end stations and a category.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.ArrayList;
import java.util.List;

public class RouteSegment {
    public List<Station> route;
    public Station source, destination;
    public RouteSegmentType routeSegmentType;

    public RouteSegment(){
        route = new ArrayList<>();
    }

    /**
     * Call this after the route is filled, because an empty route throws
     * IndexOutOfBoundsException.
     */
    public void updateSrcDest() {
        source = route.get(0);
        destination = route.get(route.size() - 1);
    }
}
