/*
 * Picks at most two routes between two stations from the score-sorted list: the best-scoring
 * route, placed first only when it uses the airport line, followed by the best route that does
 * not. The returned list therefore holds zero, one or two routes, and the time taken by the lookup
 * is logged.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.StationType;

import java.util.ArrayList;
import java.util.List;

public class RouteResultFilter {

    public static final String TAG_PERF = "DELHI_METRO_NAVIGATOR_PERF";

    public static List<RouteResult> getTopRoutes(SQLiteDatabase db, Station src, Station dest) {

        long now = System.currentTimeMillis();
        List<RouteResult> sortedRouteResultList = RouteUtil.getTopRouteResultSortedByScore(db, src, dest);
        Logger.log(TAG_PERF, "RouteResultFilter...getTopRoutes() getTopRouteResultSortedByInterchange Time taken = " +
                (System.currentTimeMillis() - now) + " for src = " + src + ", dest = " + dest);

        List<RouteResult> selectedRoutes = new ArrayList<>();
        StationType.getStationType(src);
        StationType.getStationType(dest);

        // Adding Top route airport only once; stations with no route between them give no top
        // route

        List<RouteResult> topAirport = sortedRouteResultList.subList(0, Math.min(1, sortedRouteResultList.size()));

        selectedRoutes = addFirstAirport(topAirport, selectedRoutes);

        // Adding Top route normal only once
        selectedRoutes = addFirstNormal(sortedRouteResultList, selectedRoutes);

        Logger.log(TAG_PERF, "END RouteResultFilter...getTopRoutes() 2 Time taken = " +
                (System.currentTimeMillis() - now) + " for src = " + src + ", dest = " + dest);

        return selectedRoutes;
    }

    /**
     * Adds the first airport-line route it meets and stops; with the one-element view this is
     * either the top route or nothing.
     */
    private static List<RouteResult> addFirstAirport(List<RouteResult> sortedRouteResultList, List<RouteResult> selectedRoutes) {
        for (RouteResult routeResult : sortedRouteResultList) {
            if (routeResult.usingAirportLine) {
                selectedRoutes.add(routeResult);
                break;
            }
        }
        return selectedRoutes;
    }

    /**
     * Scans the whole sorted list, so the earliest non-airport route is added even when it ranks
     * below an airport route.
     */
    private static List<RouteResult> addFirstNormal(List<RouteResult> sortedRouteResultList, List<RouteResult> selectedRoutes) {
        for (RouteResult routeResult : sortedRouteResultList) {
            if (!routeResult.usingAirportLine) {
                selectedRoutes.add(routeResult);
                break;
            }
        }
        return selectedRoutes;
    }
}
