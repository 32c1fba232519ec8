/*
 * Cursor-backed list adapter that turns each stop row into a two-line item with a coloured box
 * image. The column-to-display mapping happens elsewhere: bindView hands the row to the resolver
 * set by setCursorResolver and reads back the two lines and image id it stored. Filtering goes
 * through the filter query provider when one is set.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class SelectListViewAdapter extends CursorAdapter {

	private SelectListItemCursorResolvable cr;
	
	public SelectListViewAdapter(Context context, Cursor c, boolean autoRequery) {
		super(context, c, autoRequery);
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		TextView txtViewLine1 = (TextView) view.findViewById(R.id.txt_list_item_line1);
		TextView txtViewLine2 = (TextView) view.findViewById(R.id.txt_list_item_line2);
		ImageView imgView = (ImageView) view.findViewById(R.id.img_list_item);

		//Fill in the two lines of text and the image from the cursor
		cr.processCursor(cursor);
		
		String line1 = cr.getLine1();
		String line2 = cr.getLine2();
		int imgResourceId = cr.getImageResourceId();
		
		txtViewLine1.setText(line1);
		txtViewLine2.setText(line2);
		imgView.setImageResource(imgResourceId);
		
		

	}
	
	@Override
    public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
          
          // With no provider, the current cursor is returned, so filtering leaves the list
          // unchanged.
          return  (getFilterQueryProvider() != null) 
                  ? getFilterQueryProvider().runQuery(constraint)
                  : getCursor();
    }

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		LayoutInflater inflater = LayoutInflater.from(context);
		// Passing parent with attachToRoot false lets the item use the parent's layout params
		// without being added to it; the list view adds it itself.
		View v = inflater.inflate(R.layout.stop_list_item, parent, false);
		v.setBackgroundColor(Color.WHITE);
		bindView(v, context, cursor);
		return v;

	}
	
	
	//Sets the resolver to map from db columns to text for two line in the list and display attributes
	public void setCursorResolver(SelectListItemCursorResolvable cr ){
		this.cr = cr;
	}
}
