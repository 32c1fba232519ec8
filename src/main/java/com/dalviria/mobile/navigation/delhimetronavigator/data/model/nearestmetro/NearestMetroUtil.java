/*
 * getNearestStations creates a new ArrayList on each call, calls the private getCurrentLocation
 * step first, and then returns that list.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.nearestmetro;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.ArrayList;
import java.util.List;

public class NearestMetroUtil {

    public static List<Station> getNearestStations(){
        List<Station> stations = new ArrayList<>();
        getCurrentLocation();
        return stations;
    }

    private static void getCurrentLocation() {

    }
}
