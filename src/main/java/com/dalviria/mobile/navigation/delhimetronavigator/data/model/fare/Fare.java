/*
 * Plain holder for whole-number fares: a token, a smart card and a non-peak smart card price for
 * each of three fare groups.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

public class Fare {
    public int fareTokenDmrc;
    public int fareSmartCardDmrc;
    public int fareSmartCardNonPeakDmrc;
    public int fareTokenAqua;
    public int fareSmartCardAqua;
    public int fareSmartCardNonPeakAqua;
    public int fareTokenAirport;
    public int fareSmartCardAirport;
    public int fareSmartCardNonPeakAirport;
}
