/*
 * Fills a computed fare and travel time into route results, and separately their distance.
 * addRouteResultMetaData walks the list and sets fare and time on each RouteResult in place.
 * Distance is set only by a direct call to addDistanceToRouteResult. Each route's source,
 * destination and station list must already be set, because the fare, time and distance lookups
 * read them.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.distance.DistanceUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.ConcessionHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.FareType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.FareUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.time.utils.TimeUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class RouteMetaDataUtils {
    public static void addRouteResultMetaData(SQLiteDatabase db, Station sourceStation, Station destinationStation, List<RouteResult> routeResult) {
        Iterator<RouteResult> iterator = routeResult.iterator();
        while(iterator.hasNext()) {
            RouteResult route = iterator.next();

            addFareToRouteResult(db, route);

            addTimeToRouteResult(db, route);
        }
    }

    /**
     * The fare type depends on today's date. A weekend or national holiday, as judged by
     * ConcessionHelper, selects CONCESSION_TOKEN, and any other day selects NORMAL_TOKEN. The date
     * is read again on each call.
     */
    public static void addFareToRouteResult(SQLiteDatabase db, RouteResult route) {

        boolean isCon = false;
        Calendar c = Calendar.getInstance();
        if(ConcessionHelper.isWeekend(c) || ConcessionHelper.isNationalHoliday(c)) {
            isCon = true;
        }

        if(isCon) {
            int fare = FareUtil.getFare(db, route.sourceStation,route.destinationStation, route.route, FareType.CONCESSION_TOKEN);
            route.fare = fare;
        } else {
            int fare = FareUtil.getFare(db, route.sourceStation,route.destinationStation, route.route, FareType.NORMAL_TOKEN);
            route.fare = fare;
        }
    }

    public static void addTimeToRouteResult(SQLiteDatabase db, RouteResult route) {
        int timeInSecs = TimeUtil.getTime(route.route);
        // Integer division drops leftover seconds, so 150 seconds becomes 2 minutes.
        int timeInMins = timeInSecs / 60;
        route.time = timeInMins;
    }

    public static void addDistanceToRouteResult(SQLiteDatabase db, RouteResult route) {
        float distance = (float) Dataquery.getDistance(db, route.sourceStation.stationId, route.destinationStation.stationId);

        // When Dataquery returns -1, the distance is computed by DistanceUtil instead, which also
        // receives the airport-line flag.
        if(distance == -1) {
            distance = DistanceUtil.getDistance(db, route.sourceStation, route.destinationStation, route.usingAirportLine);
        }

        route.distance = distance;
    }
}
