/*
 * Looks up the fare between two stop names in the given database, returning -1 when no row comes
 * back or the query throws SQLiteException.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.fare;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.dalviria.mobile.db.DbQuery;

public class MetroFareCalculation {

	public static float getFareBetweenStations(String srcStopName, String destStopName, SQLiteDatabase db) {
		float fare = -1;
		
		Cursor c = null;
		
		try {
			// fetch fare
			c = DbQuery.getFare(db, srcStopName, destStopName);
			
			// With several rows the last row's price wins; with none, fare stays -1.
			while(c.moveToNext()) {
				fare = c.getFloat(c.getColumnIndex("price"));
			}
		}
		catch(SQLiteException sqle) {
			// fare stays -1 when the lookup fails
		}
		finally {
			if(c != null) c.close();
		}
		
		return fare;
	}
}
