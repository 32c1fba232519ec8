/*
 * Splits the first-train and last-train rows from a cursor into two lists of FirstLastMetroDetail.
 * Each row is copied by FirstLastMetroRowDetail, then sorted by its isFirst flag. The cursor is
 * closed once it has been read.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.firstlastmetro;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class FirstLastMetroResult {

    public ArrayList<FirstLastMetroDetail> firstMetroDetail;
    public ArrayList<FirstLastMetroDetail> lastMetroDetail;

    public static final String KEY_FIRST_METRO_DETAIL = "KEY_FIRST_METRO_DETAIL";
    public static final String KEY_LAST_METRO_DETAIL = "KEY_LAST_METRO_DETAIL";

    public static FirstLastMetroResult getInstance(SQLiteDatabase db, Cursor c){
        FirstLastMetroResult result = new FirstLastMetroResult();
        // With a null cursor both lists stay null rather than empty, so callers must check before
        // iterating.
        if(c != null){
            result.firstMetroDetail = new ArrayList<>();
            result.lastMetroDetail = new ArrayList<>();
            while(c.moveToNext()){
                FirstLastMetroRowDetail rowDetail = FirstLastMetroRowDetail.getInstance(c);
                // isFirst: 1 = first metro, 0 = last metro
                switch (rowDetail.isFirst){
                    case 1:
                        result.firstMetroDetail.add(FirstLastMetroDetail.getInstance(db, rowDetail));
                        break;
                    // Rows whose isFirst value is neither 1 nor 0 match no case and are dropped.
                    case 0:
                        result.lastMetroDetail.add(FirstLastMetroDetail.getInstance(db, rowDetail));
                        break;
                }
            }
            // The cursor is closed here, so the caller must not read it afterwards.
            c.close();
        }
        return result;
    }
}
