/*
 * Turns DbQuery cursors into station, fare, route, timing, parking, platform and gate objects, and
 * keeps two static caches shared by the whole process. Stations are keyed by the string form of
 * their id, and edges are held both in a key map and in a list. Each cache fills only while it is
 * empty: DbHelper.createDataBase fills the station cache, and the edge cache must be filled by
 * initEdgeCache or getEdges before getEdge finds anything. Every private cursor helper closes its
 * cursor after reading, and the single-value helpers keep the value from the last row.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.query;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.FareSlab;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro.FirstLastMetroResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.gate.Gate;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.parking.ParkingResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.platform.PlatformRowDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.edge.EdgeRowDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.db.DbQuery;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Dataquery {

    public static final String TAG_PERF = "DELHI_METRO_NAVIGATOR_PERF";

    public static List<Station> getStations(final SQLiteDatabase db) {
        return getStations(DbQuery.getStations(db));
    }

    /**
     * Returns the cached Station object itself, not a Station.cloneStation result as
     * getStations(db, names) does, so a caller's changes reach the cache. An id that is not cached
     * falls back to a database query.
     */
    public static Station getStation(final SQLiteDatabase db, final int id) {
        Station station = getStationFromMem(id);
        if (station != null) {
            return station;
        }

        final Cursor cursor = DbQuery.getStation(db, id);
        return getStation(cursor);
    }

    /**
     * With several rows the last one wins; a null or empty cursor gives null.
     */
    private static Station getStation(final Cursor cursor) {
        Station station = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                station = Station.getInstance(cursor);
            }
            cursor.close();
        }
        return station;
    }

    public static List<Station> getStations(final SQLiteDatabase db, final String name, final boolean transferNode) {
        final Cursor cursor = DbQuery.getStations(db, name, transferNode);
        return getStations(cursor);
    }

    /**
     * Gives -1 for a null cursor or no rows, otherwise the first column of the last row.
     */
    public static int getStationCount(final SQLiteDatabase db) {
        final Cursor cursor = DbQuery.getStationCount(db);
        int count = -1;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                count = cursor.getInt(0);
            }
            cursor.close();
        }
        return count;
    }

    /**
     * Keyed by Integer.toString(stationId); as a private field it is filled only by
     * initStationCache and is never cleared in this class.
     */
    private static final HashMap<String, Station> sStations = new HashMap<>();

    /**
     * Fills the station cache first, then looks up each entry as a station-id key and returns
     * clones in the given order. If any entry is absent, the whole list comes from DbQuery
     * instead.
     */
    public static List<Station> getStations(final SQLiteDatabase db, final String[] stationNames) {
        initStationCache(db);

        List<Station> stations = getStationsFromMem(stationNames);
        if (stations != null) {
            return stations;
        }

        stations = getStations(DbQuery.getStations(db, stationNames));

        return stations;
    }

    /**
     * Synchronized so that concurrent first callers load the stations once. If the query yields no
     * stations the map stays empty, and the next call queries again.
     */
    public static synchronized void initStationCache(final SQLiteDatabase db) {
        if (sStations.isEmpty()) {
            List<Station> stations = getStations(db);
            for (Station station : stations) {
                sStations.put(Integer.toString(station.stationId), station);
            }
            Logger.log(TAG_PERF, "MEM CACHE for Station Initialized");
        }
    }

    /**
     * Holds the same EdgeRowDetail objects as sEdges, keyed by getEdgeKey. With duplicate keys the
     * map keeps the last edge while the list keeps all of them.
     */
    private static final HashMap<String, EdgeRowDetail> sEdgeMap = new HashMap<>();

    private static final List<EdgeRowDetail> sEdges = new ArrayList<>();

    /**
     * The empty-map test decides whether to load; sEdges is cleared first so that a refill never
     * appends to an earlier list.
     */
    public static synchronized void initEdgeCache(final SQLiteDatabase db) {
        if (sEdgeMap.isEmpty()) {

            sEdges.clear();

            List<EdgeRowDetail> edges = getEdgesFromDb(db);
            for (EdgeRowDetail edge : edges) {
                sEdgeMap.put(edge.getEdgeKey(), edge);
                sEdges.add(edge);
            }
            Logger.log(TAG_PERF, "MEM CACHE for Edges Initialized");
        }
    }

    /**
     * A null cursor gives null and an empty cursor gives an empty list; row order is kept.
     */
    private static List<Station> getStations(final Cursor cursor) {
        List<Station> stations = null;
        if (cursor != null) {
            stations = new ArrayList<>();
            while (cursor.moveToNext()) {
                final Station station = Station.getInstance(cursor);
                stations.add(station);
            }
            cursor.close();

        }
        return stations;
    }

    /**
     * Returns null as soon as one key is missing, so callers never receive a partial list.
     */
    private static List<Station> getStationsFromMem(final String[] stationNames) {
        List<Station> stations = new ArrayList<>();
        for (String stName : stationNames) {
            if (sStations.containsKey(stName)) {
                Station station = sStations.get(stName);
                Station cloneStation = Station.cloneStation(station);
                stations.add(cloneStation);
            } else {
                Logger.log(TAG_PERF, "Station List not loaded in Mem");
                return null;
            }
        }
        return stations;
    }

    private static Station getStationFromMem(final int id) {

        if (sStations.containsKey(Integer.toString(id))) {
            return sStations.get(Integer.toString(id));
        }

        Logger.log(TAG_PERF, "Station not loaded in Mem");
        return null;
    }

    public static int getNormalFare(final SQLiteDatabase db, final int fromId, final int toId) {
        final Cursor cursor = DbQuery.getNormalFare(db, fromId, toId);
        return getFare(cursor);
    }

    public static int getConcessionFare(SQLiteDatabase db, int fromId, int toId) {
        final Cursor cursor = DbQuery.getConcessionFare(db, fromId, toId);
        return getFare(cursor);
    }

    public static int getAirportFare(SQLiteDatabase db, int fromId, int toId) {
        final Cursor cursor = DbQuery.getAirportFare(db, fromId, toId);
        return getFare(cursor);
    }

    /**
     * Takes the value from the last row; a null or empty cursor gives 0, so a missing fare and a
     * zero fare both read as 0.
     */
    private static int getFare(final Cursor cursor) {

        int fare = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                fare = Station.getFare(cursor);
            }
            cursor.close();
        }

        return fare;
    }

    public static double getDistance(final SQLiteDatabase db, final int fromId, final int toId) {
        final Cursor cursor = DbQuery.getDistance(db, fromId, toId);
        return getDistance(cursor);
    }

    /**
     * Follows the same last-row rule as getFare, with 0 when there are no rows.
     */
    private static double getDistance(final Cursor cursor) {
        double dist = 0;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                dist = Station.getDistance(cursor);
            }
            cursor.close();
        }
        return dist;
    }

    public static String getNormalRoute(final SQLiteDatabase db, final int fromId, final int toId) {
        final Cursor cursor = DbQuery.getRoute(db, fromId, toId);
        return getRoute(cursor);
    }

    public static String getAirportRoute(SQLiteDatabase db, int fromId, int toId) {
        final Cursor cursor = DbQuery.getAirportRoute(db, fromId, toId);
        return getRoute(cursor);
    }

    /**
     * Gives null when there is no row, otherwise the route from the last row.
     */
    private static String getRoute(Cursor cursor) {
        String route = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                route = Station.getRoute(cursor);
            }
            cursor.close();
        }
        return route;
    }

    public static String getNormalRunTime(final SQLiteDatabase db, final int fromId, final int toId) {
        final Cursor cursor = DbQuery.getNormalRunTime(db, fromId, toId);
        return getRunTime(cursor);
    }

    public static String getAirportRunTime(final SQLiteDatabase db, final int fromId, final int toId) {
        final Cursor cursor = DbQuery.getAirportRunTime(db, fromId, toId);
        return getRunTime(cursor);
    }

    /**
     * Gives null when there is no row, otherwise Station.getTime of the last row.
     */
    private static String getRunTime(Cursor cursor) {
        String time = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                time = Station.getTime(cursor);
            }
            cursor.close();
        }
        return time;
    }

    /**
     * The cursor goes unread to ParkingResult.getInstance; this method does not close it.
     */
    public static ParkingResult getParkingResult(final SQLiteDatabase db) {
        final Cursor cursor = DbQuery.getParkingFare(db);
        return ParkingResult.getInstance(cursor);
    }

    /**
     * Passes db along with the cursor to FirstLastMetroResult; the cursor is not closed here.
     */
    public static FirstLastMetroResult getFirstNLastMetroResult(final SQLiteDatabase db, int stationId) {
        final Cursor cursor = DbQuery.getFirstNLastMetroTime(db, stationId);
        return FirstLastMetroResult.getInstance(db, cursor);
    }

    public static List<FareSlab> getFareSlabs(final SQLiteDatabase db) {
        final Cursor cursor = DbQuery.getFareSlabs(db);
        return getFareSlabs(cursor);
    }

    /**
     * A null cursor gives null and an empty cursor an empty list.
     */
    private static List<FareSlab> getFareSlabs(Cursor cursor) {
        List<FareSlab> fareSlabs = null;
        if (cursor != null) {
            fareSlabs = new ArrayList<>();
            while (cursor.moveToNext()) {
                final FareSlab fareSlab = FareSlab.getInstance(cursor);
                fareSlabs.add(fareSlab);
            }
            cursor.close();

        }
        return fareSlabs;
    }

    /**
     * Writes straight through DbQuery and leaves the memory caches untouched.
     */
    public static void updateFare(final SQLiteDatabase db, final int fromId, final int toId,
                                  final int normalFare) {
        DbQuery.updateFare(db, fromId, toId, normalFare);
    }

    public static void updateConcessionFare(SQLiteDatabase db, int fromId, int toId, int fare) {
        DbQuery.updateConcessionFare(db, fromId, toId, fare);
    }

    /**
     * Once the edge cache is filled, a newly inserted edge does not show in getEdge or getEdges,
     * because the cache loads only while empty.
     */
    public static void insertEdge(final SQLiteDatabase db, final int fromId, final int toId) {
        DbQuery.insertEdge(db, fromId, toId);
    }

    /**
     * Returns null until the edge cache has been filled, or when no edge has this key.
     */
    public static EdgeRowDetail getEdge(final int fromId, final int toId) {
        return sEdgeMap.get(EdgeRowDetail.getEdgeKey(fromId, toId));
    }

    /**
     * Returns the cached list object itself, so anything a caller adds or removes changes the
     * shared cache.
     */
    public static synchronized List<EdgeRowDetail> getEdges(final SQLiteDatabase db) {
        initEdgeCache(db);
        return sEdges;
    }

    private static List<EdgeRowDetail> getEdgesFromDb(final SQLiteDatabase db) {
        return getEdges(DbQuery.getEdges(db));
    }

    /**
     * A null cursor gives null, which would stop initEdgeCache's loop; an empty cursor gives an
     * empty list.
     */
    private static List<EdgeRowDetail> getEdges(final Cursor cursor) {

        List<EdgeRowDetail> edges = null;
        if (cursor != null) {
            edges = new ArrayList<>();
            while (cursor.moveToNext()) {
                EdgeRowDetail edge = EdgeRowDetail.getInstance(cursor);
                edges.add(edge);
            }
            cursor.close();
        }


        return edges;
    }

    public static List<PlatformRowDetail> getPlatforms(final SQLiteDatabase db, final int stationId) {
        final Cursor cursor = DbQuery.getPlatform(db, stationId);
        return getPlatforms(cursor);
    }

    /**
     * A null cursor gives null and an empty cursor an empty list.
     */
    private static List<PlatformRowDetail> getPlatforms(final Cursor cursor) {
        List<PlatformRowDetail> platformRowDetails = null;
        if (cursor != null) {
            platformRowDetails = new ArrayList<>();
            while (cursor.moveToNext()) {
                final PlatformRowDetail platformRowDetail = PlatformRowDetail.getInstance(cursor);
                platformRowDetails.add(platformRowDetail);
            }
            cursor.close();

        }
        return platformRowDetails;
    }

    public static List<Gate> getGateInfo(final SQLiteDatabase db, final int stationId) {
        final Cursor cursor = DbQuery.getGateInfo(db, stationId);
        return getGateInfo(cursor);
    }

    /**
     * A null cursor gives null and an empty cursor an empty list.
     */
    private static List<Gate> getGateInfo(final Cursor cursor) {
        List<Gate> gates = null;
        if (cursor != null) {
            gates = new ArrayList<>();
            while (cursor.moveToNext()) {
                Gate gate = Gate.getInstance(cursor);
                gates.add(gate);
            }
            cursor.close();
        }

        return gates;
    }
}
