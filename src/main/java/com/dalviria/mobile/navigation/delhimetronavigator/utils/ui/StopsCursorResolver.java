/*
 * Maps one stop row to display values and supplies the stop queries for the DMRC agency.
 * processCursor stores the stop name, a line label and a drawable id in fields that the three
 * getters return. One instance therefore holds only the most recent row, so its getters must be
 * read right after each processCursor call.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils.ui;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.FilterQueryProvider;

import com.dalviria.mobile.db.DbQuery;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.colors.MetroColor;
import com.dalviria.mobile.db.DbColumnNames;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroConstants;

public class StopsCursorResolver implements SelectListItemCursorResolvable {

	private String line1;
	private String line2;
	private int imgResourceId;

	@Override
	public String getLine1() {
		return line1;
	}

	@Override
	public String getLine2() {
		return line2;
	}

	@Override
	public int getImageResourceId() {
		return imgResourceId;
	}

	@Override
	public void processCursor(Cursor c) {

		// Reset first so that, if MetroColor.valueOf throws on an unknown colour name,
		// imgResourceId stays at -1 instead of keeping the previous row's value.
		line1 = null;
		line2 = null;
		imgResourceId = -1;

		String stop_name = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
		String color_name = c.getString(c.getColumnIndex(DbColumnNames.LINE_COLOR_NAME));
		int line_count = c.getInt(c.getColumnIndex(DbColumnNames.LINE_COUNT));

		line1 = stop_name;

		// A null colour or a line count other than one counts as an interchange: a stop with count
		// 2 shows "Interchange" with the grey box.
		if (color_name == null || line_count != 1) {
			// This is an interchange so set image and header accordingly
			line2 = "Interchange";
			imgResourceId = R.drawable.grey_box;

		} else {

			// For colour "Blue" with count 1 this gives "Blue Line", and the switch picks
			// blue_box; valueOf matches enum constant names exactly, including case.
			line2 = color_name + " Line";
			
			switch (MetroColor.valueOf(color_name) ){
			case Blue:
				imgResourceId = R.drawable.blue_box;
				break;
			case Green:
				imgResourceId = R.drawable.green_box;
				break;
			case Orange:
				imgResourceId = R.drawable.orange_box;
				break;
			case Red:
				imgResourceId = R.drawable.red_box;
				break;	
			case Violet:
				imgResourceId = R.drawable.violet_box;
				break;	
			case Yellow:
				imgResourceId = R.drawable.yellow_box;	
				break;
			default:
				imgResourceId = R.drawable.grey_box;
				break;
			}


		}

	}

	@Override
	public Cursor getCursor(SQLiteDatabase db) {
		return DbQuery.getStopNamesAndColor(db, MetroConstants.S_AGENCY_ID_DMRC);
	}

	@Override
	public Cursor getCursorFilter(SQLiteDatabase db, String filter) {
		return DbQuery.getStopNamesAndColor(db, MetroConstants.S_AGENCY_ID_DMRC, filter);
	}

	@Override
	public FilterQueryProvider getFilterQueryProvider(final SQLiteDatabase db) {

		return new FilterQueryProvider() {

			@Override
			public Cursor runQuery(CharSequence constraint) {

				// Null, empty or whitespace-only text, such as "  ", falls back to the unfiltered
				// query, so clearing the search box shows every stop again.
				if ((constraint != null) && !("".equalsIgnoreCase(constraint.toString().trim())) ) {
                    return(DbQuery.getStopNamesAndColor(db, MetroConstants.S_AGENCY_ID_DMRC, constraint));
			    } else {
			              // If no text entered, return all database rows
			    	return DbQuery.getStopNamesAndColor(db, MetroConstants.S_AGENCY_ID_DMRC);
			    }

			}
		};

	}

}
