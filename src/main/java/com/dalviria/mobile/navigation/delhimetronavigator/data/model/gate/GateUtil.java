/*
 * Passes the database and the station id to Dataquery.getGateInfo and returns its list of Gate
 * entries unchanged.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.gate;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import java.util.List;

public class GateUtil {

    public static List<Gate> getGateResult(SQLiteDatabase db, int stationId){
        return Dataquery.getGateInfo(db, stationId);
    }
}
