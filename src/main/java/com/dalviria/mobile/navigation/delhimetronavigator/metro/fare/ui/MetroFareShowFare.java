/*
 * Lets the user choose a source and a destination stop and shows the fare between them. Both
 * spinners share one adapter over the DMRC stop names, and a stop can also be picked on the
 * SelectItem screen, whose result arrives in onActivityResult and is applied to a spinner in
 * onResume. Chosen names live in the source and destination fields and are saved to shared
 * preferences, so the next launch restores them. Each spinner pick runs
 * MySpinnerOnItemSelectedListener, which looks up the fare once both names are set.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.fare.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.db.DbHelper;
import com.dalviria.mobile.db.DbQuery;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.fare.MetroFareCalculation;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.SelectItem;
import com.dalviria.mobile.utils.GlobalSettings;
import com.dalviria.mobile.db.DbColumnNames;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroConstants;

public class MetroFareShowFare extends Activity implements View.OnClickListener {
	
	private Spinner mSpnSource;
	private Spinner mSpnDestination;
	private TextView mTextViewResult;
	/**
	 * Stays open for the life of the activity because the spinner adapter keeps reading its
	 * cursor; closed and cleared in onDestroy.
	 */
	private DbHelper mDbh;
	/**
	 * Names of the currently chosen stops; null until read from preferences or picked, and the
	 * fare lookup waits until both are set.
	 */
	private String source = null;
	private String destination = null;
	/**
	 * Request codes that tell onActivityResult which spinner a SelectItem result belongs to.
	 */
	private final int REQUEST_CODE_SOURCE = 1;
	private final int REQUEST_CODE_DESTINATION = 2;
	/**
	 * S_STOP_NAME1 in these preferences holds the source and S_STOP_NAME2 the destination; the one
	 * editor is reused for every write.
	 */
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	private GlobalSettings.AppSettings appSettings;
	
	private AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        appSettings = GlobalSettings.getAppSettings();
        settings = getSharedPreferences(GlobalSettings.AppSettings.S_PREFS_FILE_NAME, MODE_PRIVATE);
        editor = settings.edit();
        
        setContentView(R.layout.show_fare);
        
        // Look up the AdView as a resource and load a request.
	    adView = (AdView)this.findViewById(R.id.fare_adView);
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);

	    mTextViewResult = (TextView) findViewById(R.id.txt_fare_result);
        
        mSpnSource = (Spinner) findViewById(R.id.spn_fare_source);
        mSpnDestination = (Spinner) findViewById(R.id.spn_fare_destination);

    	mDbh = new DbHelper(this);
		mDbh.openReadableDb();

		// fill both spinners with the DMRC stop names
		Cursor c = DbQuery.getStopNamesUsingAgency(mDbh.getmDb(), MetroConstants.S_AGENCY_ID_DMRC);
		// Ties the cursor to the activity lifecycle, so the activity deactivates and closes it
		// while the adapter still depends on it.
		startManagingCursor(c);

        SimpleCursorAdapter adapter = new SimpleCursorAdapter(
				this,
				android.R.layout.simple_spinner_item,
				c,
				new String[] { DbColumnNames.STOP_NAME },
				new int[] { android.R.id.text1 });

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        mSpnSource.setAdapter(adapter);
        // Sharing one adapter gives both spinners the same rows, so setSpinner finds a stop at the
        // same position in either one.
        mSpnDestination.setAdapter(adapter);
        // Spinner item selection Listener  
        MySpinnerOnItemSelectedListener mySpinnerOnItemSelectedListener = new MySpinnerOnItemSelectedListener(this);
        mSpnSource.setOnItemSelectedListener(mySpinnerOnItemSelectedListener);
        mSpnDestination.setOnItemSelectedListener(mySpinnerOnItemSelectedListener);
        loadLastUsedStopName();

        // search dialogs
        View view = this.findViewById(R.id.btn_fare_search_source);
        view.setOnClickListener(this);
        view = this.findViewById(R.id.btn_fare_search_destination);
        view.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_fare_search_source: {
			Intent startIntent = new Intent(this, SelectItem.class);
			startActivityForResult(startIntent, REQUEST_CODE_SOURCE);
			break;
		}
		case R.id.btn_fare_search_destination: {
			Intent startIntent = new Intent(this, SelectItem.class);
			startActivityForResult(startIntent, REQUEST_CODE_DESTINATION);
			break;
		}
		}
	}
	
	// restore the chosen stops on the spinners
	@Override
	protected void onResume() {
		super.onResume();
		// onActivityResult runs before onResume, so a stop returned by SelectItem is first stored
		// in its field and then selected on its spinner here.
		setSpinner(source, mSpnSource);
		setSpinner(destination, mSpnDestination);
	}
	
	@Override
	public void onDestroy() {
		// close database connections
		if(mDbh != null) {
			mDbh.close();
			mDbh = null;
		}
		// Destroy the AdView.
		adView.destroy();
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		
		case REQUEST_CODE_SOURCE: {
			
			if (resultCode == RESULT_OK) {
				
				String sourceRecd = data.getStringExtra(SelectItem.SELECTED_STOP);
				if(sourceRecd != null) {
					source = sourceRecd;
					// The source is saved at once; the destination case below only updates the
					// field.
					editor.putString(appSettings.S_STOP_NAME1, source);
					editor.commit();
				}
			}
			break;
		}
		
		case REQUEST_CODE_DESTINATION: {
			if (resultCode == RESULT_OK) {
				
				String destinationRecd = data.getStringExtra(SelectItem.SELECTED_STOP);
				if(destinationRecd != null) {
					destination = destinationRecd;
				}
			}
			break;
		}
		}
	}
	
	private void loadLastUsedStopName() {
		// The null checks keep a stop already chosen in this instance; otherwise the saved name is
		// used, or null if none was saved.
		if(source == null) {			
			source = settings.getString(appSettings.S_STOP_NAME1, null);
			setSpinner(source, mSpnSource);
		}
		if(destination == null) {
			destination = settings.getString(appSettings.S_STOP_NAME2, null);
			setSpinner(destination, mSpnDestination);
		}
	}
	
	/**
	 * Selects the first row whose stop name equals stop ignoring case, e.g. "abc" selects a row
	 * named "ABC"; a null stop or no match leaves the selection as it was.
	 */
	private void setSpinner(String stop, Spinner spn) {
		if (stop != null) {
			Adapter adapter = spn.getAdapter();
			int n = adapter.getCount();
			for (int i = 0; i < n; i++) {
				// A cursor adapter's getItem returns its cursor moved to row i, so the name is
				// read from that row.
				Cursor cursor = (Cursor) adapter.getItem(i);
				String stopName = cursor.getString(cursor
						.getColumnIndex(DbColumnNames.STOP_NAME));
				if (stop.equalsIgnoreCase(stopName)) {
					spn.setSelection(i, false);
					break;
				}
			}
		}
	}
	
    // custom spinner listener
	private class MySpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {
		
		private Context context;
		
		public MySpinnerOnItemSelectedListener(Context context) {
			this.context = context;
		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			
			switch(parent.getId()) {
			
			case R.id.spn_fare_source: {
				// The picked row's cursor supplies the name, which is written with commit so it
				// survives the next launch.
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				source = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
				editor.putString(appSettings.S_STOP_NAME1, source);
				editor.commit();
				break;
			}
			case R.id.spn_fare_destination: {
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				destination = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
				editor.putString(appSettings.S_STOP_NAME2, destination);
				editor.commit();
				break;
			}
			// Views other than the two spinners return here and trigger no lookup.
			default:
				return;
			}
			if (source != null && destination != null) {
				// Each lookup opens its own helper, separate from mDbh, and closes it right after.
				DbHelper dbh = new DbHelper(context);
				dbh.openReadableDb();
				float fare = MetroFareCalculation.getFareBetweenStations(source, destination, dbh.getmDb());
				dbh.close();
				// -1 is what MetroFareCalculation returns when no fare is found or the query
				// fails; any other value shows, e.g., "Fare is Rs. 16.0" for 16f.
				if (fare != -1) {
					mTextViewResult.setText("Fare is Rs. " + fare);
				}
				else {
					String message = getResources().getString(R.string.fare_not_available);
					Toast.makeText(parent.getContext(), message, Toast.LENGTH_SHORT).show();
					mTextViewResult.setText(message);
				}
			}
		  }

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
}
