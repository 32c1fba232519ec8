/*
 * Copies the station id, the terminal station id, the time text and the isFirst flag from the
 * cursor's current row into plain fields. It does not move the cursor.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro;

import android.database.Cursor;

public class FirstLastMetroRowDetail {
    public int stationID;
    public int terminalStation;
    public String time;
    public int isFirst;

    public static FirstLastMetroRowDetail getInstance(Cursor c){
        FirstLastMetroRowDetail result = new FirstLastMetroRowDetail();
        result.stationID = c.getInt(c.getColumnIndex("station_id"));
        result.terminalStation = c.getInt(c.getColumnIndex("terminal_station"));
        result.time = c.getString(c.getColumnIndex("time"));
        result.isFirst = c.getInt(c.getColumnIndex("isFirst"));
        return result;
    }
}
