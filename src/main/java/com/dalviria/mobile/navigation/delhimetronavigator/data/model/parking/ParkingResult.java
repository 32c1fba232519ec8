/*
 * Gathers parking fares from a cursor into three fare tables: car, two-wheeler and cycle.
 * getInstance reads each row through ParkingRowDetail and picks the table by the vehicle type
 * code. ParkingHourDetail.updateDetails then places the fare by its hour band. The cursor is
 * closed after the last row.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking;

import android.database.Cursor;

public class ParkingResult {
    public ParkingVehicleDetail carVehicleDetail;
    public ParkingVehicleDetail twoWheelerVehicleDetail;
    public ParkingVehicleDetail cycleVehicleDetail;

    /**
     * Every table starts with all seven fare slots present at zero. A null cursor or a missing row
     * therefore leaves zero fares rather than null fields.
     */
    public ParkingResult() {
        carVehicleDetail = new ParkingVehicleDetail();
        twoWheelerVehicleDetail = new ParkingVehicleDetail();
        cycleVehicleDetail = new ParkingVehicleDetail();
    }

    public static ParkingResult getInstance(Cursor c){
        ParkingResult result = new ParkingResult();
        if(c != null){
            while(c.moveToNext()){
                ParkingRowDetail parkingRowDetail = ParkingRowDetail.getInstance(c);
                switch (parkingRowDetail.vehicleType){
                    case ParkingVehicleDetail.VEHICLE_TYPE_CAR:
                        result.carVehicleDetail = ParkingHourDetail.updateDetails(result.carVehicleDetail, parkingRowDetail);
                        break;
                    case ParkingVehicleDetail.VEHICLE_TYPE_TWO_WHEELER:
                        result.twoWheelerVehicleDetail = ParkingHourDetail.updateDetails(result.twoWheelerVehicleDetail, parkingRowDetail);
                        break;
                    case ParkingVehicleDetail.VEHICLE_TYPE_CYCLE:
                        result.cycleVehicleDetail = ParkingHourDetail.updateDetails(result.cycleVehicleDetail, parkingRowDetail);
                        break;
                    // Rows with a vehicle type code other than 1, 2 or 3 are skipped.
                    default:
                        break;
                }
            }
            // The cursor is closed here, so the caller must not reuse it.
            c.close();
        }
        return result;
    }

}
