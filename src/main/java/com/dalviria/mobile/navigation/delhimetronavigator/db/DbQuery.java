/*
 * Builds SQL for the station database and runs it on a caller-supplied SQLiteDatabase, returning
 * raw Cursors that the caller reads and closes. Station lookups join tbl_stations to tbl_lines on
 * line_id. Fare, route, distance and run-time lookups read one cell from a matrix table: the row
 * is picked by its station_id column and the column is named after the other number. Two methods
 * write fares back into the same matrices, and edges can be inserted and read back. The class
 * keeps no state; all methods are static and take the open database from the caller.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.common.logs.Logger;

public abstract class DbQuery {

    /**
     * Tag for the logged query text; most methods log the query they run under it.
     */
    public static final String LOG_TAG = "DbQuery";
    /**
     * Tag used by the two getStations overloads that load station lists.
     */
    public static final String TAG_PERF = "DELHI_METRO_NAVIGATOR_PERF";

    /**
     * All stations with their line columns, sorted by English name; SELECT * over two tables
     * yields both line_id columns in each row.
     */
    public static Cursor getStations(SQLiteDatabase db) {
        Logger.log(TAG_PERF, "Station List loaded from DB using ids");
        String query =
            "SELECT * FROM tbl_stations s, tbl_lines l" +
                " WHERE s.line_id= l.line_id" +
                " ORDER BY s.station_name";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * The cursor has one row with one column holding the count; unlike the other queries, it is
     * not logged.
     */
    public static Cursor getStationCount(SQLiteDatabase db) {
        String query =
                "SELECT count(*)" +
                        " FROM tbl_stations s";
        return db.rawQuery(query, null);
    }

    /**
     * Gives the station row joined with its line, or an empty cursor when no station has that id.
     */
    public static Cursor getStation(SQLiteDatabase db, int stationId) {
        String query = "SELECT * FROM tbl_stations s, tbl_lines l" +
            " WHERE s.line_id= l.line_id AND s.station_id=" + stationId;
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Substring search on the name column for the device language, with station types 1 and 2 left
     * out. Results stay ordered by the English name even when the Hindi column is searched.
     */
    public static Cursor getStations(SQLiteDatabase db, String text, boolean isDeviceLocaleHindi) {
        String query;
        if (isDeviceLocaleHindi) {
            query =
                "SELECT * FROM tbl_stations s, tbl_lines l" +
                    " WHERE s.station_type != 1" +
                    " AND s.station_type != 2" +
                    " AND s.line_id= l.line_id" +
                    " AND s.station_hindi_name LIKE ?" +
                    " ORDER BY s.station_name";
        }else {
            query =
                "SELECT * FROM tbl_stations s, tbl_lines l" +
                    " WHERE s.station_type != 1" +
                    " AND s.station_type != 2" +
                    " AND s.line_id= l.line_id" +
                    " AND s.station_name LIKE ?" +
                    " ORDER BY s.station_name";
        }
        Logger.log(LOG_TAG, "Query" + query);
        // Only the search text is bound as an argument, wrapped in %: "ori" becomes "%ori%", so it
        // matches anywhere in the name. Empty text gives "%%", which matches every non-null name.
        return db.rawQuery(query, new String[]{"%" + text + "%"});
    }

    /**
     * Fetches the given ids in the caller's order rather than by id. For ids {"12","5","30"} the
     * query gets IN (12, 5, 30) and ORDER BY CASE s.station_id WHEN 12 THEN 1 WHEN 5 THEN 2 WHEN
     * 30 THEN 3 END, so rows return as 12, 5, 30. A repeated id still returns one row, ranked by
     * its first WHEN.
     */
    public static Cursor getStations(SQLiteDatabase db, String[] stationIds) {
        Logger.log(TAG_PERF, "Station List loaded from DB using ids");

        StringBuilder stationIdStringBuilder = new StringBuilder();
        StringBuilder orderByStringBuilder = new StringBuilder();

        // Incremented before use, so ranks start at 1.
        int cntr = 0;
        /* Prepare comma separated ids and a CASE ordering that keeps their given order */
        for (String stationId : stationIds) {
            // Separators go only between entries, so the list has no leading comma.
            if (stationIdStringBuilder.length() > 0) {
                stationIdStringBuilder.append(", ");
            }
            stationIdStringBuilder.append(stationId);

            if (orderByStringBuilder.length() > 0) {
                orderByStringBuilder.append(" ");
            }
            cntr++;
            orderByStringBuilder.append("WHEN " + stationId + " THEN " + cntr);
        }
        String query =
            "SELECT * FROM tbl_stations s, tbl_lines l" +
                " WHERE s.line_id= l.line_id" +
                " AND s.station_id IN (" + stationIdStringBuilder.toString() + ") " +
                "ORDER BY " + "CASE s.station_id "
                + orderByStringBuilder.toString() + " "
                + "END";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * At most one row comes back, and the fare sits in column 0 because only one column is
     * selected; an unknown source station gives an empty cursor.
     */
    public static Cursor getNormalFare(SQLiteDatabase db, int fromStationId, int toStationId) {
        // The fare tables are matrices: one row per source station and one column named after each
        // destination station id. The id is double-quoted so SQLite reads it as a column name, not a
        // number. The result has one column, whose name is that id.
        String query = "SELECT \"" + toStationId + "\"" + " FROM tbl_fare WHERE station_id = '" + fromStationId + "'";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Same matrix lookup, against the concession fare table.
     */
    public static Cursor getConcessionFare(SQLiteDatabase db, int fromStationId, int toStationId) {
        String query = "SELECT \"" + toStationId + "\"" + " FROM tbl_concession_fare WHERE station_id = '" + fromStationId + "'";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Same matrix lookup, against the airport line fare table.
     */
    public static Cursor getAirportFare(SQLiteDatabase db, int fromStationId, int toStationId) {
        String query = "SELECT \"" + toStationId + "\"" + " FROM tbl_airport_fares WHERE station_id = '" + fromStationId + "'";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Reads one cell of the route matrix for the station pair.
     */
    public static Cursor getRoute(SQLiteDatabase db, int fromStationId, int toStationId) {
        String query = "SELECT \"" + toStationId + "\"" + " FROM tbl_routematrix WHERE station_id = '" + fromStationId + "'";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    public static Cursor getAirportRoute(SQLiteDatabase db, int fromStationId, int toStationId) {
        String query = "SELECT \"" + toStationId + "\"" + " FROM tbl_routematrix_airport WHERE station_id = '" + fromStationId + "'";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Here the row key is the station type and the column is the station count. For example, type
     * 1 and 4 stations reads column "4" of the row whose station_id is 1.
     */
    public static Cursor getNormalRunTime(SQLiteDatabase db, int stationType, int noOfStations) {
        String query = "SELECT \"" + noOfStations + "\"" + " FROM tbl_runtime WHERE station_id = '" + stationType + "'";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Same type-by-count lookup, against the airport timing table.
     */
    public static Cursor getAirportRunTime(SQLiteDatabase db, int stationType, int noOfStations) {
        String query = "SELECT \"" + noOfStations + "\"" + " FROM tbl_airport_time WHERE station_id = '" + stationType + "'";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Whole table with no ORDER BY, so row order is left to SQLite.
     */
    public static Cursor getParkingFare(SQLiteDatabase db) {
        String query = "SELECT * FROM tbl_parking_fare";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Whole slab table, also with no ORDER BY.
     */
    public static Cursor getFareSlabs(SQLiteDatabase db) {
        String query = "SELECT * FROM tbl_fare_slab";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Write-side counterpart of getNormalFare: (3, 7, 40) sets column "7" of row 3 to 40. If no
     * row has that station_id, nothing changes and nothing is reported.
     */
    public static void updateFare(SQLiteDatabase db, int fromStationCode, int toStationCode, int fare) {
        String query = "UPDATE tbl_fare SET \"" + toStationCode + "\"" +" =" +fare + " WHERE station_id = " + fromStationCode;
        Logger.log(LOG_TAG, "Query" + query);
        db.execSQL(query);
    }

    /**
     * Same cell update, applied to the concession fare matrix.
     */
    public static void updateConcessionFare(SQLiteDatabase db, int fromStationCode, int toStationCode, int fare) {
        String query = "UPDATE tbl_concession_fare SET \"" + toStationCode + "\"" +" =" + fare + " WHERE station_id = " + fromStationCode;
        Logger.log(LOG_TAG, "Query" + query);
        db.execSQL(query);
    }

    /**
     * All timing rows stored for the station.
     */
    public static Cursor getFirstNLastMetroTime(SQLiteDatabase db, int stationId) {
        String query = "SELECT * FROM tbl_train_timings WHERE station_id = " + stationId;
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Stores one from/to pair in that order; getEdges reads every stored pair back.
     */
    public static void insertEdge(SQLiteDatabase db, int fromStationId, int toStationId) {
        String query = "INSERT INTO tbl_edges(from_station_id, to_station_id) VALUES (" + fromStationId + "," + toStationId + ")";
        Logger.log(LOG_TAG, "Query" + query);
        db.execSQL(query);
    }

    public static Cursor getEdges(SQLiteDatabase db) {
        String query = "SELECT * FROM tbl_edges";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Filters on from_station_id, so only rows starting at this station come back.
     */
    public static Cursor getPlatform(SQLiteDatabase db, int fromStationId) {
        String query = "SELECT * FROM tbl_platforms WHERE from_station_id = " + fromStationId;
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * All gate rows for the station.
     */
    public static Cursor getGateInfo(SQLiteDatabase db, int stationId) {
        String query = "SELECT * FROM tbl_gates WHERE station_id = " + stationId;
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }

    /**
     * Same matrix lookup, against the distance table.
     */
    public static Cursor getDistance(SQLiteDatabase db, int fromStationId, int toStationId) {
        String query = "SELECT \"" + toStationId + "\"" + " FROM tbl_distance WHERE station_id = '" + fromStationId + "'";
        Logger.log(LOG_TAG, "Query" + query);
        return db.rawQuery(query, null);
    }
}
