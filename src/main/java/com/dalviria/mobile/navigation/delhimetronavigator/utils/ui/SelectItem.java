package com.dalviria.mobile.navigation.delhimetronavigator.utils.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.Filter.FilterListener;
import android.widget.ListView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.db.DbColumnNames;

/**
 * Lets the user pick a stop from a filterable list and returns its name to the caller under
 * SELECTED_STOP.
 */
public class SelectItem extends Activity implements OnItemClickListener {

	public static final String SELECTED_STOP = "SELECTED_ITEM";

	private SelectListItemCursorResolvable cr;

	
	private AdView adView;
	
	private DbHelper dbh;
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.select_item);
		
		//Load ad banner
		/*
		 * Look up the AdView and load a request
		 */
		adView = (AdView) this.findViewById(R.id.select_item_adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		

		
		// The database is opened readable here and its handle is passed to both the initial cursor
		// and the filter queries; onDestroy closes it.
		dbh = new DbHelper(this);
		dbh.openReadableDb();

		
		cr = new StopsCursorResolver(); //For now only stops from DMRC are displayed

		// Get a handle to list and prepare it for displaying
		final ListView lv = (ListView) this.findViewById(R.id.lstView_select_item);
		lv.setFastScrollEnabled(true);
		lv.setTextFilterEnabled(true);
		lv.setSelected(true);

		// Setup cursor adapter and bind to list
		Cursor c  = cr.getCursor(dbh.getmDb());
		// The activity manages this first cursor; filterList swaps management to each new cursor
		// the filter produces.
		this.startManagingCursor(c);
		SelectListViewAdapter adapter = new SelectListViewAdapter(this,c, true);
		adapter.setCursorResolver(cr);
		// Without a provider the adapter's background query returns the current cursor, so typing
		// would not narrow the list.
		adapter.setFilterQueryProvider(cr.getFilterQueryProvider(dbh.getmDb()));
		lv.setAdapter(adapter);

		lv.setOnItemClickListener(this);

		// Handle the auto filtering of list as the enter text box changes
		EditText et = (EditText) findViewById(R.id.edittxt_select_item);
		// Each keystroke refilters; the filter runs asynchronously and may finish after later
		// keystrokes.
		et.addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				filterList(s);

			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			public void afterTextChanged(Editable s) {
			}

		});

	}


	
	@Override
    public void onDestroy() {
        adView.destroy();
        dbh.close();
        super.onDestroy();
    }
	
	
	private void filterList(CharSequence text) {

		final ListView lv = (ListView) this.findViewById(R.id.lstView_select_item);
		
		final SelectListViewAdapter adapter = (SelectListViewAdapter)lv.getAdapter();
		// Captured before filtering so it can be released once the adapter has switched to the new
		// cursor.
		final Cursor oldCursor  = adapter.getCursor();
		
		adapter.getFilter().filter(text, new FilterListener() {
			
			@Override
			public void onFilterComplete(int count) {
				
				// The old cursor is unmanaged and closed only after the adapter holds the new one,
				// so the list never binds to a closed cursor.
				stopManagingCursor(oldCursor);
				
				Cursor newCursor = adapter.getCursor();
				startManagingCursor(newCursor);
				
				if(oldCursor!=null && !oldCursor.isClosed()){
					oldCursor.close();
				}
				
			}
		});
		
	

	}

	@Override
	public void onItemClick(AdapterView<?> lv, View v, int pos, long id) {

		switch (lv.getId()) {
		case R.id.lstView_select_item:
			Cursor c = (Cursor) lv.getItemAtPosition(pos);

			// The item is the cursor row itself, moved to pos; stop_name must be among the query's
			// columns.
			String stopName = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));

			if (stopName != null) {
				// The launching intent is reused as the result, so any extras the caller sent come
				// back with the selection.
				Intent data = this.getIntent();
				data.putExtra(SELECTED_STOP, stopName);
				this.setResult(RESULT_OK, data);
			} else {
				this.setResult(RESULT_CANCELED, null);
			}
			this.finish();

			break;
		}

	}

}
