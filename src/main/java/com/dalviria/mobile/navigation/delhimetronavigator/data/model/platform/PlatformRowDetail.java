/*
 * Maps one platform row from a database cursor into plain fields and renders them as text for
 * logging.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.platform;

import android.database.Cursor;

@SuppressWarnings("ALL")
public class PlatformRowDetail {

    public int fromStationId;
    public int platformNo;
    /**
     * A value of zero or less in towards1 or towards2 is treated by PlatformUtil as no direction
     * and is skipped.
     */
    public int towards1;
    public int towards2;

    /**
     * Reads the current cursor row by column name, so the query must select all four columns; the
     * cursor is neither moved nor closed here, so the caller positions and closes it.
     */
    public static PlatformRowDetail getInstance(Cursor cursor) {
        PlatformRowDetail rowDetail = new PlatformRowDetail();
        rowDetail.fromStationId = cursor.getInt(cursor.getColumnIndex("from_station_id"));
        rowDetail.platformNo = cursor.getInt(cursor.getColumnIndex("platform_no"));
        rowDetail.towards1 = cursor.getInt(cursor.getColumnIndex("towards1"));
        rowDetail.towards2 = cursor.getInt(cursor.getColumnIndex("towards2"));
        return rowDetail;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("From StationId").append(" = ").append(fromStationId).append(", ")
                .append("Platform No").append(" = ").append(platformNo).append(", ")
                .append("Towards 1").append(" = ").append(towards1).append(", ")
                .append("Towards 2").append(" = ").append(towards2)
        ;
        return sb.toString();
    }
}
