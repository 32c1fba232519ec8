package com.dalviria.mobile.navigation.delhimetronavigator.utils.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.FilterQueryProvider;

/**
 * Maps a stop cursor row to the two text lines and image of a list item, and supplies the full and
 * filtered queries.
 */
public interface SelectListItemCursorResolvable {
	//Line1,Line2 and Image Resource ID getters. Return values are from the last run of processCursor method
	public String getLine1();
	public String getLine2();
	public int getImageResourceId();
	
	//Used to process the data in the cursor. Stores the Line1 and Line2 of text in the list and image resource ID for image
	public void processCursor(Cursor c);
	/**
	 * Returns every row; getCursorFilter and the provider return rows narrowed by text.
	 */
	public Cursor getCursor(SQLiteDatabase db);
	public Cursor getCursorFilter(SQLiteDatabase db, String filter);
	public FilterQueryProvider getFilterQueryProvider(final SQLiteDatabase db);
}
