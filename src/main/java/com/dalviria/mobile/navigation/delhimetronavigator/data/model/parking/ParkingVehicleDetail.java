/*
 * Holds one vehicle type's parking fares in seven ParkingHourDetail slots, one for each hour band
 * labelled in ParkingHourDetail, and carries them between Android components as a Parcelable. The
 * no-arg constructor fills every slot, so updateDetails can write a fare into any of them without
 * a null check. The Parcel constructor reads the seven slots back in the same order that
 * writeToParcel writes them.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking;

import android.os.Parcel;
import android.os.Parcelable;

public class ParkingVehicleDetail implements Parcelable {

    /**
     * ParkingResult.getInstance compares these codes with each row's vehicle_type column to choose
     * which table receives the fare.
     */
    public static final int VEHICLE_TYPE_CAR = 1;
    public static final int VEHICLE_TYPE_TWO_WHEELER = 2;
    public static final int VEHICLE_TYPE_CYCLE = 3;

    public ParkingHourDetail parkingHourItemUpTo6Hr;
    public ParkingHourDetail parkingHourItemUpTo12Hr;
    public ParkingHourDetail parkingHourItemMoreThan12Hr;
    public ParkingHourDetail parkingHourItemDaily;
    public ParkingHourDetail parkingHourItemMonthly;
    public ParkingHourDetail parkingHourItemNightDaily;
    public ParkingHourDetail parkingHourItemNightMonthly;

    /**
     * Each slot is a separate object with fare 0. Sharing one instance between slots would make a
     * single fare update show up in every band.
     */
    public ParkingVehicleDetail() {
        parkingHourItemUpTo6Hr = new ParkingHourDetail();
        parkingHourItemUpTo12Hr = new ParkingHourDetail();
        parkingHourItemMoreThan12Hr = new ParkingHourDetail();
        parkingHourItemDaily = new ParkingHourDetail();
        parkingHourItemMonthly = new ParkingHourDetail();
        parkingHourItemNightDaily = new ParkingHourDetail();
        parkingHourItemNightMonthly = new ParkingHourDetail();
    }

    /**
     * The read order must match writeToParcel exactly. Swapping two lines would quietly exchange
     * two fares, for example daily and monthly. Each slot is read with ParkingHourDetail's class
     * loader so that its CREATOR can be found.
     */
    protected ParkingVehicleDetail(Parcel in) {
        parkingHourItemUpTo6Hr = in.readParcelable(ParkingHourDetail.class.getClassLoader());
        parkingHourItemUpTo12Hr = in.readParcelable(ParkingHourDetail.class.getClassLoader());
        parkingHourItemMoreThan12Hr = in.readParcelable(ParkingHourDetail.class.getClassLoader());
        parkingHourItemDaily = in.readParcelable(ParkingHourDetail.class.getClassLoader());
        parkingHourItemMonthly = in.readParcelable(ParkingHourDetail.class.getClassLoader());
        parkingHourItemNightDaily = in.readParcelable(ParkingHourDetail.class.getClassLoader());
        parkingHourItemNightMonthly = in.readParcelable(ParkingHourDetail.class.getClassLoader());
    }

    public static final Creator<ParkingVehicleDetail> CREATOR = new Creator<ParkingVehicleDetail>() {
        @Override
        public ParkingVehicleDetail createFromParcel(Parcel in) {
            return new ParkingVehicleDetail(in);
        }

        @Override
        public ParkingVehicleDetail[] newArray(int size) {
            return new ParkingVehicleDetail[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeParcelable writes each slot's class name followed by its fare, which lets the matching
     * readParcelable calls rebuild ParkingHourDetail objects in this same sequence.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(parkingHourItemUpTo6Hr, flags);
        dest.writeParcelable(parkingHourItemUpTo12Hr, flags);
        dest.writeParcelable(parkingHourItemMoreThan12Hr, flags);
        dest.writeParcelable(parkingHourItemDaily, flags);
        dest.writeParcelable(parkingHourItemMonthly, flags);
        dest.writeParcelable(parkingHourItemNightDaily, flags);
        dest.writeParcelable(parkingHourItemNightMonthly, flags);
    }
}
