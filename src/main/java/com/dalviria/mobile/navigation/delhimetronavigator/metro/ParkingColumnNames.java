/*
 * Display labels for six rate periods, one per rate in each vehicle group of ParkingDetails, plus
 * a prefix whose trailing space lets a label follow directly.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro;

public interface ParkingColumnNames {

    public static final String DAILY_UPTO_6_HRS = "Daily Upto 6 Hrs";
    public static final String DAILY_UPTO_12_HRS = "Daily Upto 12 Hrs";
    public static final String DAILY_MORE_THAN_12_HRS = "Daily More Than 12 Hrs";
    public static final String DAILY_NIGHT = "Daily Night Extra";
    public static final String MONTHLY = "Monthly";
    public static final String MONTHLY_NIGHT = "Monthly Night Extra";

    public static final String CHARGES = "Charges (Rs) for ";

}
