/*
 * Reads the distance between two stations out of the raw route string that RouteUtil returns for
 * them.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.distance;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

public class DistanceUtil {
    public static final String DELIMITER_ROUTE_DISTANCE = ":";

    public static float getDistance(SQLiteDatabase db, Station src, Station dest) {
        return getDistance(db, src, dest, false);
    }

    public static float getDistance(SQLiteDatabase db, Station src, Station dest, boolean checkReverse) {
        String route = RouteUtil.getRawRoute(db, src, dest, checkReverse);
        // A missing route yields 0, which FareGeneratorUtil treats as no route. Otherwise the
        // distance is the second colon-separated field, so a route string "a:12.5" gives 12.5.
        if(route == null) return 0f;
        else return Float.parseFloat(route.split(DELIMITER_ROUTE_DISTANCE)[1]);
    }
}
