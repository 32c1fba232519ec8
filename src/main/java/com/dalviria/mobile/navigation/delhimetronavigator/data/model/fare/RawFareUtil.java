/*
 * Gives base fares for one route segment. Normal, concession and airport fares are looked up by
 * station ID pair. Aqua fares come from fixed tables keyed on hops, meaning stations in the route
 * minus one.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import java.util.List;

/**
 * provides fare related utility methods by pulling data from the database
 */
public class RawFareUtil {
    public static final String LOG_TAG = RawFareUtil.class.getSimpleName();
    public static final int MIN_AQUA_FARE = 10;

    public static int getRawConcessionFare(SQLiteDatabase db, Station src, Station dest) {
        return Dataquery.getConcessionFare(db, src.stationId, dest.stationId);
    }

    public static int getRawNormalFare(SQLiteDatabase db, Station src, Station dest) {
        return Dataquery.getNormalFare(db, src.stationId, dest.stationId);
    }

    public static int getRawAirportFare(SQLiteDatabase db, Station src, Station dest) {
        return Dataquery.getAirportFare(db, src.stationId, dest.stationId);
    }

    /**
     * A route listing 5 stations is 4 hops, giving 20 here and 15 from the concession version.
     */
    public static int getRawAquaFare(List<Station> route) {
        int noOfStops = route.size();
        return getRawAquaFare(noOfStops);
    }

    public static int getRawAquaConcessionFare(List<Station> route) {
        int noOfStops = route.size();
        return getRawAquaConcessionFare(noOfStops);
    }

    /**
     * Concession by hops: up to 2 give 10, 3 to 6 give 15, 7 to 9 give 20, 10 to 16 give 30, and
     * 17 or more give 40.
     */
    public static int getRawAquaConcessionFare(int noOfStops) {
        noOfStops = noOfStops - 1;
        if(noOfStops <= 1) return MIN_AQUA_FARE;
        else if (noOfStops == 2) return 10;
        else if (noOfStops >= 3 && noOfStops <= 6) return 15;
        else if (noOfStops >= 7 && noOfStops <= 9) return 20;
        else if (noOfStops >= 10 && noOfStops <= 16) return 30;
        else if(noOfStops >= 17) return 40;
        else return -1;
    }

    /**
     * Normal by hops: up to 1 gives 10, 2 gives 15, 3 to 6 gives 20, 7 to 9 gives 30, 10 to 16
     * gives 40, and 17 or more gives 50.
     */
    public static int getRawAquaFare(int noOfStops) {
        noOfStops = noOfStops - 1;
        if(noOfStops <= 1) return MIN_AQUA_FARE;
        else if (noOfStops == 2) return 15;
        else if (noOfStops >= 3 && noOfStops <= 6) return 20;
        else if (noOfStops >= 7 && noOfStops <= 9) return 30;
        else if (noOfStops >= 10 && noOfStops <= 16) return 40;
        else if(noOfStops >= 17) return 50;
        else return -1;
    }
}
