/*
 * Holds one edge row between two stations, with its travel time in seconds and distance in meters,
 * read from a cursor.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.edge;

import android.database.Cursor;

public class EdgeRowDetail {
    public int fromStationId;
    public int toStationId;
    public int timeSec;
    public int distanceMeter;

    public static EdgeRowDetail getInstance(Cursor cursor) {
        EdgeRowDetail edgeRowDetail = new EdgeRowDetail();
        edgeRowDetail.fromStationId = cursor.getInt(cursor.getColumnIndex("from_station_id"));
        edgeRowDetail.toStationId = cursor.getInt(cursor.getColumnIndex("to_station_id"));
        edgeRowDetail.timeSec = cursor.getInt(cursor.getColumnIndex("time_sec"));
        edgeRowDetail.distanceMeter = cursor.getInt(cursor.getColumnIndex("distance_meter"));
        return edgeRowDetail;
    }

    public String getEdgeKey() {
        return getEdgeKey(fromStationId, toStationId);
    }

    /**
     * Keys are directional: ids 3 and 7 give "3_7" while the reverse edge gives "7_3", so lookups
     * must pass the ids in the same order.
     */
    public static String getEdgeKey(int stationId1, int stationId2) {
        return stationId1 + "_" + stationId2;
    }
}
