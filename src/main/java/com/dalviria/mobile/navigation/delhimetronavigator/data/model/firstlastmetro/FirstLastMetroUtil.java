/*
 * Hands the database and the station id to Dataquery.getFirstNLastMetroResult and returns its
 * first-train and last-train result.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

public class FirstLastMetroUtil {

    public static FirstLastMetroResult getFirstNLastMetroResult(SQLiteDatabase db, int stationId){
        return Dataquery.getFirstNLastMetroResult(db, stationId);
    }

}
