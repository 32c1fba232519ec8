package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

/**
 * provides fare related utility methods
 */
public class FareUtil {

    public static final String LOG_TAG = FareUtil.class.getSimpleName();
    public static final int INVALID_FARE = -1;

    /**
     * gets fare
     * @param db database
     * @param src source station
     * @param dest destination station
     * @param rawRoute source to destination route
     * @param fareType type of fare
     * @return fare
     */
    public static int getFare(SQLiteDatabase db, Station src, Station dest, List<Station> rawRoute, FareType fareType) {
        // An empty route gives no segments and thus INVALID_FARE.
        List<RouteSegment> routeSegments = RouteSegmentUtils.getRouteSegments(rawRoute);
        if(routeSegments == null || routeSegments.size() == 0) return INVALID_FARE;

        int totalFare = 0;
        boolean validFare = false;
        for(RouteSegment routeSegment: routeSegments) {
            int segmentFare = RouteSegmentUtils.getRouteSegmentFare(db, routeSegment, fareType);

            // Invalid segments are skipped rather than failing the whole fare, so the total can
            // undercount.
            if(segmentFare != INVALID_FARE) {
                totalFare += segmentFare;
                validFare = true;
            }
        }

        if(!validFare) return INVALID_FARE;
        else return totalFare;
    }
}
