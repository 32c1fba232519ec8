/*
 * Holds one parking fare and the hour-band labels used to place a parking row's fare into the
 * right slot of a ParkingVehicleDetail. updateDetails compares the row's hour text with each
 * label, ignoring letter case, and writes the fare into the matching one of seven slots. The only
 * thing written to or read from a Parcel is the int fare.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingHourDetail implements Parcelable {
    public int fare;

    /**
     * The labels must match the database hours text exactly, apart from letter case, including
     * spaces and punctuation.
     */
    public static final String HOURS_UP_TO_6_HRS = "UP to 6 hrs";
    public static final String HOURS_UP_TO_12_HRS = "UP to 12 hrs";
    public static final String HOURS_MORE_THAN_12_HRS = "More Than 12 hrs up to 24 Hrs. (Night Charges Extra)";
    public static final String HOURS_DAILY = "Daily";
    public static final String HOURS_MONTHLY = "Monthly";
    public static final String HOURS_NIGHT_CHARGES_DAILY = "Night Charges Daily (Extra)";
    public static final String HOURS_NIGHT_CHARGES_MONTHLY = "Night Charges Monthly (Extra)";

    public ParkingHourDetail() {
    }

    protected ParkingHourDetail(Parcel in) {
        fare = in.readInt();
    }

    /**
     * Changes the vehicle detail that was passed in and returns the same object. Because
     * equalsIgnoreCase is called on the constant, a null hour fails every test instead of
     * throwing. A row matching no label leaves all fares unchanged. Example: hour "up to 6 HRS"
     * with fare 20 sets parkingHourItemUpTo6Hr.fare to 20, and a later row with the same hour
     * overwrites it. The seven slots must be non-null, which the no-arg ParkingVehicleDetail
     * constructor ensures.
     */
    public static ParkingVehicleDetail updateDetails(ParkingVehicleDetail vehicleDetail, ParkingRowDetail parkingRowDetail){
        if(HOURS_UP_TO_6_HRS.equalsIgnoreCase(parkingRowDetail.hour)){
            vehicleDetail.parkingHourItemUpTo6Hr.fare = parkingRowDetail.fare;
        }else if(HOURS_UP_TO_12_HRS.equalsIgnoreCase(parkingRowDetail.hour)){
            vehicleDetail.parkingHourItemUpTo12Hr.fare = parkingRowDetail.fare;
        }else if(HOURS_MORE_THAN_12_HRS.equalsIgnoreCase(parkingRowDetail.hour)){
            vehicleDetail.parkingHourItemMoreThan12Hr.fare = parkingRowDetail.fare;
        }else if(HOURS_DAILY.equalsIgnoreCase(parkingRowDetail.hour)){
            vehicleDetail.parkingHourItemDaily.fare = parkingRowDetail.fare;
        }else if(HOURS_MONTHLY.equalsIgnoreCase(parkingRowDetail.hour)){
            vehicleDetail.parkingHourItemMonthly.fare = parkingRowDetail.fare;
        }else if(HOURS_NIGHT_CHARGES_DAILY.equalsIgnoreCase(parkingRowDetail.hour)){
            vehicleDetail.parkingHourItemNightDaily.fare = parkingRowDetail.fare;
        } else if(HOURS_NIGHT_CHARGES_MONTHLY.equalsIgnoreCase(parkingRowDetail.hour)){
            vehicleDetail.parkingHourItemNightMonthly.fare = parkingRowDetail.fare;
        }
        return vehicleDetail;
    }


    public static final Creator<ParkingHourDetail> CREATOR = new Creator<ParkingHourDetail>() {
        @Override
        public ParkingHourDetail createFromParcel(Parcel in) {
            return new ParkingHourDetail(in);
        }

        @Override
        public ParkingHourDetail[] newArray(int size) {
            return new ParkingHourDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(fare);
    }
}
