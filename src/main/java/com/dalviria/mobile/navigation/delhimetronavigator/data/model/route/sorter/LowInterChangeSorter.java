/*
 * Orders routes so that fewer interchanges come first, and breaks ties by the smaller number of
 * stations in the route list.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.sorter;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;

import java.util.Comparator;

public class LowInterChangeSorter implements Comparator<RouteResult> {
    @Override
    public int compare(RouteResult route1, RouteResult route2) {
        int interChangeCount = route1.interchangeCount;
        int interChangeCount2 = route2.interchangeCount;

        int interChangeDiff = interChangeCount - interChangeCount2;

        //If Routes have equal interchange then return with lesser routes as top routes
        int routeCount = route1.route.size();
        int routeCount2 = route2.route.size();

        // Example: two routes with 1 interchange each and 12 and 9 stations give 12 - 9 = 3, so
        // the 9-station route sorts first.
        return interChangeDiff == 0 ? routeCount - routeCount2 : interChangeDiff;
    }
}
