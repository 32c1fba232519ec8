/*
 * Passes the database to Dataquery.getParkingResult and returns its ParkingResult unchanged. Also
 * defines three integer codes for parking availability: not available, available, and nearest
 * available.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

public class ParkingUtil {

    public static final int PARKING_NOT_AVAILABLE = 0;
    public static final int PARKING_AVAILABLE = 1;
    public static final int PARKING_NEAREST_AVAILABLE = 2;

    public static ParkingResult getParkingResult(SQLiteDatabase db){
        return Dataquery.getParkingResult(db);
    }

}
