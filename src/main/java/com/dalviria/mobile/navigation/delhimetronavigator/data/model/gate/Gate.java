/*
 * Copies the gate_no and towards text from the cursor's current row into a new Gate, without
 * moving the cursor.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.gate;

import android.database.Cursor;

public class Gate {
    public String gate_no;
    public String towards;

    public static Gate getInstance(Cursor c){
        Gate result = new Gate();
        result.gate_no = c.getString(c.getColumnIndex("gate_no"));
        result.towards = c.getString(c.getColumnIndex("towards"));
        return result;
    }
}
