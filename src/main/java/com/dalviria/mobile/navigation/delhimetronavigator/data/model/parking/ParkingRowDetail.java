/*
 * Copies the vehicle_type code, the hours text and the fare from the cursor's current row into
 * plain fields, without moving the cursor. ParkingResult reads these fields to decide where the
 * fare goes.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking;

import android.database.Cursor;

public class ParkingRowDetail {
    public int vehicleType;
    public String hour;
    public int fare;

    public static ParkingRowDetail getInstance(Cursor c){
        ParkingRowDetail parkingRowDetail = new ParkingRowDetail();
        parkingRowDetail.vehicleType = c.getInt(c.getColumnIndex("vehicle_type"));
        parkingRowDetail.hour = c.getString(c.getColumnIndex("hours"));
        parkingRowDetail.fare = c.getInt(c.getColumnIndex("fare"));
        return parkingRowDetail;
    }
}
