/*
 * Three vehicle kinds, matching the car, bike and cycle rate groups in ParkingDetails.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro;

public enum ParkingAttributes {
    CAR,
    BIKE,
    CYCLE
}
