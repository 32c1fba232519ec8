/*
 * One distance band with its fares, built from a database row by getInstance.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

import android.database.Cursor;

public class FareSlab {
    public int fareSlabId;
    public float startDistance;
    public float endDistance;
    public String name;
    public int normalFare;
    public int concessionFare;
    public int smartCardFare;
    public int smartCardConcessionFare;

    /**
     * Reads five columns by name from the cursor's current row. Distances come through getInt, so
     * fractions are dropped, and name and both smart card fields keep their defaults.
     */
    public static FareSlab getInstance(Cursor c) {
        FareSlab fs = new FareSlab();

        fs.fareSlabId = c.getInt(c.getColumnIndex(
                "fare_slab_id"));
        fs.startDistance = c.getInt(c.getColumnIndex(
                "start_distance"));
        fs.endDistance = c.getInt(c.getColumnIndex(
                "end_distance"));
        fs.normalFare = c.getInt(c.getColumnIndex(
                "normal_fare"));
        fs.concessionFare = c.getInt(c.getColumnIndex(
                "concession_fare"));

        return fs;
    }
}
