/*
 * Holds one parking record: an id plus eighteen integer rates, six periods for each of car, bike
 * and cycle. Instances come from the static loader, which runs a stop-based query through DbQuery,
 * reads each rate column by name from the cursor, and copies the values in through the setters.
 * The built object keeps no link to the database or cursor, and each rate can still be changed
 * afterwards through its setter.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.db.DbQuery;
import com.dalviria.mobile.db.DbColumnNames;

public class ParkingDetails {

    /**
     * Set only by the constructor and the one field with no setter, so it stays fixed for the life
     * of the object.
     */
    private String parking_id;
    /**
     * Car rates, in the order up to 6 hours, up to 12 hours, more than 12 hours, daily night,
     * monthly and monthly night; the bike and cycle groups below repeat the same six periods. An
     * int field that is never set reads as 0, the same as a stored zero, so a reader cannot tell
     * the two apart.
     */
    private int rate_daily_car_upto_6_hrs;
    private int rate_daily_car_upto_12_hrs;
    private int rate_daily_car_more_than_12_hrs;
    private int rate_daily_car_night;
    private int rate_monthly_car;
    private int rate_monthly_night_car;
    /**
     * Bike group, with the same six periods and order as the car group above.
     */
    private int rate_daily_bike_upto_6_hrs;
    private int rate_daily_bike_upto_12_hrs;
    private int rate_daily_bike_more_than_12_hrs;
    private int rate_daily_bike_night;
    private int rate_monthly_bike;
    private int rate_monthly_night_bike;
    /**
     * Cycle group, with the same six periods and order as the car group above.
     */
    private int rate_daily_cycle_upto_6_hrs;
    private int rate_daily_cycle_upto_12_hrs;
    private int rate_daily_cycle_more_than_12_hrs;
    private int rate_daily_cycle_night;
    private int rate_monthly_cycle;
    private int rate_monthly_night_cycle;

    /**
     * Takes only the id; the loader fills all eighteen rates afterwards through the setters, so an
     * object built by hand keeps 0 for each rate it does not set.
     */
    public ParkingDetails(String parking_id) {
        this.parking_id = parking_id;
    }

    public String getParking_id() {
        return parking_id;
    }

    /**
     * Each getter and setter pair from here on is a plain field access with no checks, so any int,
     * negative values included, is stored and returned exactly as given.
     */
    public int getRate_daily_car_upto_6_hrs() {
        return rate_daily_car_upto_6_hrs;
    }

    public void setRate_daily_car_upto_6_hrs(int rate_daily_car_upto_6_hrs) {
        this.rate_daily_car_upto_6_hrs = rate_daily_car_upto_6_hrs;
    }

    public int getRate_daily_car_upto_12_hrs() {
        return rate_daily_car_upto_12_hrs;
    }

    public void setRate_daily_car_upto_12_hrs(int rate_daily_car_upto_12_hrs) {
        this.rate_daily_car_upto_12_hrs = rate_daily_car_upto_12_hrs;
    }

    public int getRate_daily_car_more_than_12_hrs() {
        return rate_daily_car_more_than_12_hrs;
    }

    public void setRate_daily_car_more_than_12_hrs(int rate_daily_car_more_than_12_hrs) {
        this.rate_daily_car_more_than_12_hrs = rate_daily_car_more_than_12_hrs;
    }

    public int getRate_daily_car_night() {
        return rate_daily_car_night;
    }

    public void setRate_daily_car_night(int rate_daily_car_night) {
        this.rate_daily_car_night = rate_daily_car_night;
    }

    public int getRate_monthly_car() {
        return rate_monthly_car;
    }

    public void setRate_monthly_car(int rate_monthly_car) {
        this.rate_monthly_car = rate_monthly_car;
    }

    public int getRate_monthly_night_car() {
        return rate_monthly_night_car;
    }

    public void setRate_monthly_night_car(int rate_monthly_night_car) {
        this.rate_monthly_night_car = rate_monthly_night_car;
    }

    public int getRate_daily_bike_upto_6_hrs() {
        return rate_daily_bike_upto_6_hrs;
    }

    public void setRate_daily_bike_upto_6_hrs(int rate_daily_bike_upto_6_hrs) {
        this.rate_daily_bike_upto_6_hrs = rate_daily_bike_upto_6_hrs;
    }

    public int getRate_daily_bike_upto_12_hrs() {
        return rate_daily_bike_upto_12_hrs;
    }

    public void setRate_daily_bike_upto_12_hrs(int rate_daily_bike_upto_12_hrs) {
        this.rate_daily_bike_upto_12_hrs = rate_daily_bike_upto_12_hrs;
    }

    public int getRate_daily_bike_more_than_12_hrs() {
        return rate_daily_bike_more_than_12_hrs;
    }

    public void setRate_daily_bike_more_than_12_hrs(int rate_daily_bike_more_than_12_hrs) {
        this.rate_daily_bike_more_than_12_hrs = rate_daily_bike_more_than_12_hrs;
    }

    public int getRate_daily_bike_night() {
        return rate_daily_bike_night;
    }

    public void setRate_daily_bike_night(int rate_daily_bike_night) {
        this.rate_daily_bike_night = rate_daily_bike_night;
    }

    public int getRate_monthly_bike() {
        return rate_monthly_bike;
    }

    public void setRate_monthly_bike(int rate_monthly_bike) {
        this.rate_monthly_bike = rate_monthly_bike;
    }

    public int getRate_monthly_night_bike() {
        return rate_monthly_night_bike;
    }

    public void setRate_monthly_night_bike(int rate_monthly_night_bike) {
        this.rate_monthly_night_bike = rate_monthly_night_bike;
    }

    public int getRate_daily_cycle_upto_6_hrs() {
        return rate_daily_cycle_upto_6_hrs;
    }

    public void setRate_daily_cycle_upto_6_hrs(int rate_daily_cycle_upto_6_hrs) {
        this.rate_daily_cycle_upto_6_hrs = rate_daily_cycle_upto_6_hrs;
    }

    public int getRate_daily_cycle_upto_12_hrs() {
        return rate_daily_cycle_upto_12_hrs;
    }

    public void setRate_daily_cycle_upto_12_hrs(int rate_daily_cycle_upto_12_hrs) {
        this.rate_daily_cycle_upto_12_hrs = rate_daily_cycle_upto_12_hrs;
    }

    public int getRate_daily_cycle_more_than_12_hrs() {
        return rate_daily_cycle_more_than_12_hrs;
    }

    public void setRate_daily_cycle_more_than_12_hrs(int rate_daily_cycle_more_than_12_hrs) {
        this.rate_daily_cycle_more_than_12_hrs = rate_daily_cycle_more_than_12_hrs;
    }

    public int getRate_daily_cycle_night() {
        return rate_daily_cycle_night;
    }

    public void setRate_daily_cycle_night(int rate_daily_cycle_night) {
        this.rate_daily_cycle_night = rate_daily_cycle_night;
    }

    public int getRate_monthly_cycle() {
        return rate_monthly_cycle;
    }

    public void setRate_monthly_cycle(int rate_monthly_cycle) {
        this.rate_monthly_cycle = rate_monthly_cycle;
    }

    public int getRate_monthly_night_cycle() {
        return rate_monthly_night_cycle;
    }

    public void setRate_monthly_night_cycle(int rate_monthly_night_cycle) {
        this.rate_monthly_night_cycle = rate_monthly_night_cycle;
    }

    /**
     * Loops over every row the query returns, building a fresh object per row, so when several
     * rows match only the last one survives. With no rows the method returns null, and callers
     * must check for it. The cursor is closed once read.
     */
    public static ParkingDetails getParkingDetailsForStop(SQLiteDatabase db, String stop){

        // Declared outside the loop so that the object built for the final row is the one handed
        // back after the loop ends.
        ParkingDetails p = null;

        // DbQuery supplies the rows for this stop; a cursor starts before its first row, so each
        // moveToNext call below, the first one included, moves onto the next row until none
        // remain.
        Cursor cursor = DbQuery.getParkingDetailForStop(db,stop);
        while(cursor.moveToNext()){
            // Columns are found by name on every row; getColumnIndex gives -1 for a name the
            // result does not contain, and reading index -1 fails, so each DbColumnNames constant
            // used here must name a column the query selects.
            String parking_id=cursor.getString(cursor.getColumnIndex(DbColumnNames.PARKING_ID));
            // Example: a row whose car up-to-6-hours column holds 20 leaves 20 in this local,
            // which the matching setter below then copies into the new object.
            int rate_daily_car_upto_6_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_CAR_UPTO_6_HRS));
            int rate_daily_car_upto_12_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_CAR_UPTO_12_HRS));
            int rate_daily_car_more_than_12_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_CAR_MORE_THAN_12_HRS));
            int rate_daily_car_night = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_CAR_NIGHT));
            int rate_monthly_car = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_MONTHLY_CAR));
            int rate_monthly_night_car = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_MONTHLY_NIGHT_CAR));
            int rate_daily_bike_upto_6_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_BIKE_UPTO_6_HRS));
            int rate_daily_bike_upto_12_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_BIKE_UPTO_12_HRS));
            int rate_daily_bike_more_than_12_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_BIKE_MORE_THAN_12_HRS));
            int rate_daily_bike_night = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_BIKE_NIGHT));
            int rate_monthly_bike = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_MONTHLY_BIKE));
            int rate_monthly_night_bike = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_MONTHLY_NIGHT_BIKE));
            int rate_daily_cycle_upto_6_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_CYCLE_UPTO_6_HRS));
            int rate_daily_cycle_upto_12_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_CYCLE_UPTO_12_HRS));
            int rate_daily_cycle_more_than_12_hrs = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_CYCLE_MORE_THAN_12_HRS));
            int rate_daily_cycle_night = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_DAILY_CYCLE_NIGHT));
            int rate_monthly_cycle = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_MONTHLY_CYCLE));
            int rate_monthly_night_cycle = cursor.getInt(cursor.getColumnIndex(DbColumnNames.RATE_MONTHLY_NIGHT_CYCLE));

            // A fresh object per row replaces the one from the previous row. The setters run in
            // bike, car, cycle order, unlike the car, bike, cycle read order above, which is
            // harmless because each setter touches only its own field.
            p = new ParkingDetails(parking_id);
            p.setRate_daily_bike_upto_6_hrs(rate_daily_bike_upto_6_hrs);
            p.setRate_daily_bike_upto_12_hrs(rate_daily_bike_upto_12_hrs);
            p.setRate_daily_bike_more_than_12_hrs(rate_daily_bike_more_than_12_hrs);
            p.setRate_daily_bike_night(rate_daily_bike_night);
            p.setRate_monthly_bike(rate_monthly_bike);
            p.setRate_monthly_night_bike(rate_monthly_night_bike);
            p.setRate_daily_car_upto_6_hrs(rate_daily_car_upto_6_hrs);
            p.setRate_daily_car_upto_12_hrs(rate_daily_car_upto_12_hrs);
            p.setRate_daily_car_more_than_12_hrs(rate_daily_car_more_than_12_hrs);
            p.setRate_daily_car_night(rate_daily_car_night);
            p.setRate_monthly_car(rate_monthly_car);
            p.setRate_monthly_night_car(rate_monthly_night_car);
            p.setRate_daily_cycle_upto_6_hrs(rate_daily_cycle_upto_6_hrs);
            p.setRate_daily_cycle_upto_12_hrs(rate_daily_cycle_upto_12_hrs);
            p.setRate_daily_cycle_more_than_12_hrs(rate_daily_cycle_more_than_12_hrs);
            p.setRate_daily_cycle_night(rate_daily_cycle_night);
            p.setRate_monthly_cycle(rate_monthly_cycle);
            p.setRate_monthly_night_cycle(rate_monthly_night_cycle);

        }
        // Closed after the last row is read and before returning, so the returned object holds
        // only plain copied values and never needs the cursor again.
        cursor.close();

        // Example: two matching rows with ids A then B return the object built from B, while a
        // stop with no rows returns the initial null.
        return p;
    }
}
