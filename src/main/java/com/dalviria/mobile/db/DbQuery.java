/*
 * Builds SELECT queries over the copied transit database and returns the raw Cursor for each; the
 * caller supplies an open SQLiteDatabase and owns closing the Cursor. Stop lists alias a column as
 * _id, which Android cursor adapters need. Parameters are bound through ? placeholders, each
 * passed through String.valueOf, so a null name binds the four-letter text null rather than SQL
 * NULL.
 */
package com.dalviria.mobile.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public abstract class DbQuery {
	
	
	public static Cursor getAgencyNames(SQLiteDatabase db){
		String query = "SELECT agency_name FROM agency ORDER BY agency_name";
		Cursor c = db.rawQuery(query, null);
		return c;
	}

	public static Cursor getStopNames(SQLiteDatabase db) {
		// rowid serves as _id here, so rows with the same name keep distinct ids.
		String query = "SELECT rowid _id," + DbColumnNames.STOP_NAME + " FROM stops ORDER BY " + DbColumnNames.STOP_NAME;
		Cursor c = db.rawQuery(query, null);
		return c;
	}
	
	public static Cursor getStopNames(SQLiteDatabase db,String stopName) {
		String query = "SELECT rowid _id," + DbColumnNames.STOP_NAME + " FROM stops WHERE "+ DbColumnNames.STOP_NAME+"=? ORDER BY " + DbColumnNames.STOP_NAME;
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(stopName) });
		return c;
	}

	public static Cursor getStopNamesUsingAgency(SQLiteDatabase db,
			String agency_id) {
		// Walks stop_times to trips to routes to keep only stops served by the agency. DISTINCT
		// collapses the many stop_times rows per stop, and the name doubles as _id, so two stops
		// sharing a name appear once.
		String query = "SELECT DISTINCT s." + DbColumnNames.STOP_NAME + " _id,s." + DbColumnNames.STOP_NAME + " "
				+ DbColumnNames.STOP_NAME + " FROM "
				+ " stop_times st , trips t , routes r , stops s " + "WHERE "
				+ " st.trip_id=t.trip_id AND t.route_id=r.route_id AND r.agency_id=? AND s.stop_id=st.stop_id " + "ORDER BY s." + DbColumnNames.STOP_NAME + "; ";
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(agency_id) });
		return c;
	}
	
	public static Cursor getStopNamesUsingAgency(SQLiteDatabase db,
			String agency_id,String stopName) {
		String query = "SELECT DISTINCT s." + DbColumnNames.STOP_NAME + " _id,s." + DbColumnNames.STOP_NAME + " "
				+ DbColumnNames.STOP_NAME + " FROM "
				+ " stop_times st , trips t , routes r , stops s " + "WHERE "
				+ " st.trip_id=t.trip_id AND t.route_id=r.route_id AND r.agency_id=? AND s.stop_id=st.stop_id AND s." + DbColumnNames.STOP_NAME + " = ? "
				+ "ORDER BY s." + DbColumnNames.STOP_NAME + "; ";
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(agency_id), String.valueOf(stopName) });
		return c;
	}
	
	public static Cursor getStopNamesAndColor(SQLiteDatabase db,String agencyId){
		String query = "SELECT s." + DbColumnNames.STOP_NAME + " _id,s." + DbColumnNames.STOP_NAME + " "
				+ DbColumnNames.STOP_NAME + ",l.agency_id agency_id,l." + DbColumnNames.LINE_COLOR_NAME + " "
				+ DbColumnNames.LINE_COLOR_NAME + ",lscnt." + DbColumnNames.LINE_COUNT + " " + DbColumnNames.LINE_COUNT
				+ " " + "FROM (" + "SELECT stop_id, MIN(line_id) AS m_line_id,count(1) AS line_count "
				+ "FROM  " + "	(SELECT ls1.stop_id "
				+ DbColumnNames.STOP_ID + ",l1.line_id line_id "
				+ "FROM line l1,line_stop ls1 " + "WHERE l1.agency_id=? AND l1.line_id=ls1.line_id) AS ls2 "
				+ "	GROUP BY ls2." + DbColumnNames.STOP_ID + " ) AS lscnt " + ", line l , stops s "
				+ "WHERE lscnt.m_line_id=l.line_id AND lscnt." + DbColumnNames.STOP_ID + "=s." + DbColumnNames.STOP_ID
				+ "  ORDER BY s." + DbColumnNames.STOP_ID;
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(agencyId) });
		return c;
	}
	
	/**
	 * Narrows the colored list to rows whose stop_id contains constraint; constraint must not be
	 * null, since toString is called on it.
	 */
	public static Cursor getStopNamesAndColor(SQLiteDatabase db,String agencyId,CharSequence constraint){
		String query = "SELECT s." + DbColumnNames.STOP_NAME + " _id,s." + DbColumnNames.STOP_NAME + " "
				+ DbColumnNames.STOP_NAME + ",l.agency_id agency_id,l." + DbColumnNames.LINE_COLOR_NAME + " "
				+ DbColumnNames.LINE_COLOR_NAME + ",lscnt." + DbColumnNames.LINE_COUNT + " " + DbColumnNames.LINE_COUNT
				+ " " + "FROM (" + "SELECT stop_id, MIN(line_id) AS m_line_id,count(1) AS line_count "
				+ "FROM  " + "	(SELECT ls1." 
				+ DbColumnNames.STOP_ID + ",l1.line_id " 
				+ "FROM line l1,line_stop ls1 " + "WHERE l1.agency_id='DMRC' AND l1.line_id=ls1.line_id) AS ls2 "
				+ "	GROUP BY ls2." + DbColumnNames.STOP_ID + " ) AS lscnt " + ", line l , stops s "
				+ "WHERE lscnt.m_line_id=l.line_id AND lscnt." + DbColumnNames.STOP_ID + "=s." + DbColumnNames.STOP_ID
				+ " AND s." + DbColumnNames.STOP_ID + " LIKE ?"
				+ " ORDER BY s." + DbColumnNames.STOP_ID;
		// Wrapping in % makes a substring match, so constraint ab matches any stop_id containing
		// ab.
		Cursor c = db.rawQuery(query, new String[] { "%" + constraint.toString() + "%" });
		return c;
	}
	
	public static Cursor getFare(SQLiteDatabase db,String startStop,String endStop){
		// Both names may map to several stop_ids, hence IN. The = takes one fare_id: when several
		// fare_rules rows match, SQLite uses the first row the subquery returns, and when none
		// match the Cursor is empty.
		String query = "SELECT rowid _id,price " +
				"FROM fare_attributes " +
				"WHERE fare_id = " +
				"(SELECT fare_id " +
				"FROM fare_rules " +
				"WHERE origin_id IN " +
				"(SELECT stop_id " +
				"FROM stops " +
				"WHERE "+DbColumnNames.STOP_NAME+"=?) " +
				"AND destination_id IN " +
				"(SELECT stop_id " +
				"FROM stops " +
				"WHERE "+DbColumnNames.STOP_NAME+"=?) " +
				")";
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(startStop), String.valueOf(endStop) });
		return c;
	}
	
	public static Cursor getStopSequence(SQLiteDatabase db){
		// In LIKE the underscore matches any one character, so this keeps trip ids ending in first
		// with at least one character before it. Ordering by trip, then stop_sequence, returns
		// each trip's stops in travel order.
		String query = "SELECT st.trip_id trip_id,st.stop_id stop_id,st.stop_sequence stop_sequence FROM  stop_times st " +
				"WHERE  st.trip_id LIKE '%_first' ORDER BY  st.trip_id,st.stop_sequence";
		Cursor c = db.rawQuery(query, null);
		return c;
	}
	
	public static Cursor getStopSequence(SQLiteDatabase db,String agencyId){
		// Same rows as the unfiltered version, joined through trips and routes to keep only the
		// agency's trips.
		String query = "SELECT st.trip_id trip_id,st.stop_id stop_id,st.stop_sequence stop_sequence " +
				"FROM  stop_times st , trips t , routes r " +
				"WHERE  st.trip_id LIKE '%_first' AND st.trip_id=t.trip_id AND t.route_id=r.route_id AND r.agency_id=? ORDER BY  st.trip_id,st.stop_sequence";
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(agencyId) });
		return c;
	}
	
	public static Cursor getParkingDetailForStop(SQLiteDatabase db,String stopName){
		// Each alias repeats its column name so it matches DbColumnNames. A stop with no
		// parking_id, or an unknown name, yields an empty Cursor, and a name shared by several
		// stops yields one row each.
		String query = "SELECT p.parking_id  parking_id," +
				"p.rate_daily_car_upto_6_hrs  rate_daily_car_upto_6_hrs," +
				"p.rate_daily_car_upto_12_hrs  rate_daily_car_upto_12_hrs," +
				"p.rate_daily_car_more_than_12_hrs  rate_daily_car_more_than_12_hrs," +
				"p.rate_daily_car_night  rate_daily_car_night," +
				"p.rate_monthly_car  rate_monthly_car," +
				"p.rate_monthly_night_car  rate_monthly_night_car," +
				"p.rate_daily_bike_upto_6_hrs  rate_daily_bike_upto_6_hrs," +
				"p.rate_daily_bike_upto_12_hrs  rate_daily_bike_upto_12_hrs," +
				"p.rate_daily_bike_more_than_12_hrs  rate_daily_bike_more_than_12_hrs," +
				"p.rate_daily_bike_night  rate_daily_bike_night," +
				"p.rate_monthly_bike  rate_monthly_bike," +
				"p.rate_monthly_night_bike  rate_monthly_night_bike," +
				"p.rate_daily_cycle_upto_6_hrs  rate_daily_cycle_upto_6_hrs," +
				"p.rate_daily_cycle_upto_12_hrs  rate_daily_cycle_upto_12_hrs," +
				"p.rate_daily_cycle_more_than_12_hrs  rate_daily_cycle_more_than_12_hrs," +
				"p.rate_daily_cycle_night  rate_daily_cycle_night," +
				"p.rate_monthly_cycle  rate_monthly_cycle," +
				"p.rate_monthly_night_cycle  rate_monthly_night_cycle " +
				"FROM parking_attributes p,stops s " +
				"WHERE p.parking_id=s.parking_id AND s.stop_name=?";
		Cursor c = db.rawQuery(query, new String[] { String.valueOf(stopName) });
		return c;
	}
}
