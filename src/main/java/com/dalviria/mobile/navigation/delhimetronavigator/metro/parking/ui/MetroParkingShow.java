/*
 * Lets the user pick a stop and a vehicle type and shows that stop's parking rates as a two-column
 * table. Stop names come from a database cursor bound to a spinner; each spinner selection saves
 * the stop name to preferences, reads a ParkingDetails for it through a separate short-lived
 * DbHelper into currentParkingDetail, and renders it for the current vehicle. The vehicle buttons
 * only change vehicle and redraw the cached detail. A stop picked in SelectItem is stored in
 * source by onActivityResult and applied to the spinner in the following onResume, which in turn
 * fires the selection listener.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.parking.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.db.DbHelper;
import com.dalviria.mobile.db.DbQuery;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.ParkingAttributes;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.ParkingDetails;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.SelectItem;
import com.dalviria.mobile.utils.GlobalSettings;
import com.dalviria.mobile.db.DbColumnNames;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroConstants;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.ParkingColumnNames;

/**
 * Shows parking charges for one DMRC stop and one vehicle type; the stop chosen last is kept in
 * the "settings" preferences under appSettings.S_STOP_NAME1.
 */
public class MetroParkingShow extends Activity implements View.OnClickListener {
	
	/**
	 * Supplies the preference key S_STOP_NAME1 used for every read and write of the last stop.
	 */
	private GlobalSettings.AppSettings appSettings;
	/**
	 * Slide animation loaded from R.anim.moveleft and played on whichever vehicle button is
	 * tapped.
	 */
	private Animation anim;
	/**
	 * Rates of the selected stop; null until a spinner selection loads them, or when the lookup
	 * finds none, in which case rendering shows a toast instead of a table.
	 */
	private ParkingDetails currentParkingDetail;
	
	/**
	 * Holds the name of a ParkingAttributes constant; showParkingDetails parses it with valueOf,
	 * so it has to match a constant name, and the vehicle buttons set it from the constants'
	 * toString().
	 */
	private String vehicle = GlobalSettings.getAppSettings().S_PARKING_VEHICLE_DEFAULT;
	
	private AdView adView;
	private TableLayout mTableLayout;
	private Spinner mSpnSource;
	
	private View btnCar;
	private View btnBike;
	private View btnCycle;
	
	/**
	 * Request code that onActivityResult matches to the result coming back from SelectItem.
	 */
	private final int REQUEST_CODE_SOURCE = 1;
	
	/**
	 * Helper whose database backs the spinner's cursor; onDestroy sets it to null after closing so
	 * it is closed only once.
	 */
	private DbHelper mDbh;
	
	/**
	 * Both the preferences and their editor are bound to the file S_PREFS_FILE_NAME; the one
	 * editor is reused and committed after each put.
	 */
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;

	/**
	 * Name of the stop the screen should show; null until loaded from preferences, picked in
	 * SelectItem, or read from a spinner selection.
	 */
	private String source;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		appSettings = GlobalSettings.getAppSettings();		
		settings = getSharedPreferences(GlobalSettings.AppSettings.S_PREFS_FILE_NAME, MODE_PRIVATE);
		editor = settings.edit();
		
		setContentView(R.layout.metro_parking_show);
		
		adView = (AdView) findViewById(R.id.metro_parking_show_adView);
		AdRequest adRequest = new AdRequest();		
		adView.loadAd(adRequest);
		
		mSpnSource = (Spinner) findViewById(R.id.spn_metro_parking_show_stop);		
		mTableLayout = (TableLayout) findViewById(R.id.tbl_metro_parking_show);
		// Stretching all columns makes the label column and the amount column share the table's
		// width.
		mTableLayout.setStretchAllColumns(true);
		
		// The database stays open for the life of the activity, because the spinner cursor reads
		// from it; onDestroy closes it.
		mDbh = new DbHelper(this);
		mDbh.openReadableDb();
		
		// Cursor of stop names for the agency id MetroConstants.S_AGENCY_ID_DMRC;
		// startManagingCursor ties its lifecycle to this activity.
		Cursor cursor = DbQuery.getStopNamesUsingAgency(mDbh.getmDb(), MetroConstants.S_AGENCY_ID_DMRC);
		startManagingCursor(cursor);
		// The adapter shows the STOP_NAME column in the spinner's text1 view; because it is
		// cursor-backed, each item it hands out is the cursor moved to that row, which setSpinner
		// and the listener rely on.
		SimpleCursorAdapter adapter = new SimpleCursorAdapter(
				this,
				android.R.layout.simple_spinner_item,
				cursor,
				new String[]{DbColumnNames.STOP_NAME},
				new int[]{android.R.id.text1});
		
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpnSource.setAdapter(adapter);
		
		MySpinnerOnItemSelectedListener mySpinnerOnItemSelectedListener = 
			new MySpinnerOnItemSelectedListener(this);
		// The listener is attached before loadLastUsedStopName selects the saved stop, so that
		// selection also goes through the listener and loads its rates.
		mSpnSource.setOnItemSelectedListener(mySpinnerOnItemSelectedListener);
		
		loadLastUsedStopName();
		
		anim = AnimationUtils.loadAnimation(this, R.anim.moveleft);
		
		View btn = findViewById(R.id.btn_metro_parking_show_search_stop);
		btn.setOnClickListener(this);
		btn = findViewById(R.id.btn_metro_parking_car);
		btn.setOnClickListener(this);
		btnCar = btn;
		btn = findViewById(R.id.btn_metro_parking_bike);
		btn.setOnClickListener(this);
		btnBike = btn;
		btn = findViewById(R.id.btn_metro_parking_cycle);
		btn.setOnClickListener(this);
		btnCycle = btn;
	}
	
	

	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_metro_parking_show_search_stop:
			// SelectItem returns the picked stop under SelectItem.SELECTED_STOP, which
			// onActivityResult reads.
			startActivityForResult(new Intent(this, SelectItem.class),REQUEST_CODE_SOURCE);
			break;
		case R.id.btn_metro_parking_car:
			// Each vehicle button plays the shared animation, records its vehicle and redraws
			// currentParkingDetail without another database query; with no stop loaded yet this
			// shows the toast.
			btnCar.startAnimation(anim);
			vehicle = ParkingAttributes.CAR.toString();
			showParkingDetails(currentParkingDetail, vehicle);
			break;
		case R.id.btn_metro_parking_bike:
			btnBike.startAnimation(anim);
			vehicle = ParkingAttributes.BIKE.toString();
			showParkingDetails(currentParkingDetail, vehicle);
			break;
		case R.id.btn_metro_parking_cycle:
			btnCycle.startAnimation(anim);
			vehicle = ParkingAttributes.CYCLE.toString();
			showParkingDetails(currentParkingDetail, vehicle);
			break;
		}
	}
	

	
	@Override
	protected void onResume() {
		super.onResume();
		
		// On return from SelectItem, onActivityResult runs before onResume, so this applies the
		// stop just picked; on first start it repeats the selection made in onCreate.
		setSpinner(source, mSpnSource);
	}

	

	public void onDestroy() {
		if(mDbh != null){
			mDbh.close();
			mDbh = null;
		}
		adView.destroy();
		super.onDestroy();
	}
	

	
	private void loadLastUsedStopName(){
		
		// Only acts while source is unset: reads the last saved stop, writes it back and selects
		// it in the spinner. If nothing is saved, source stays null and setSpinner does nothing.
		if(source == null){
			source = settings.getString(appSettings.S_STOP_NAME1, null);	
			editor.putString(appSettings.S_STOP_NAME1, source);
			editor.commit();
			setSpinner(source, mSpnSource);
		}
		
	}
	
		
	
	@Override
	/*handle the result from requestcodes for activities*/
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch(requestCode){
		case REQUEST_CODE_SOURCE:
			// A cancelled pick or a null name leaves source and the saved stop as they were; the
			// spinner itself is updated only in onResume.
			if(resultCode == Activity.RESULT_OK){
				String stopName = data.getStringExtra(SelectItem.SELECTED_STOP);
				if(stopName != null){
					source = stopName;
					editor.putString(appSettings.S_STOP_NAME1, source);
					editor.commit();
				}
			}
			break;
		}

	}
	
	/**
	 * shows parking amount
	 * 
	 * @param parkingDetail
	 * @param vehicle
	 */
	private void showParkingDetails(ParkingDetails parkingDetail, String vehicle){
		
		// Clearing first means each call replaces the whole table, and a null detail leaves the
		// table empty behind the toast.
		mTableLayout.removeAllViews();
		
		if(parkingDetail == null){
			Toast.makeText(this, "Sorry !! Parking rate not avaiable in website", Toast.LENGTH_LONG).show();
		}
		else{
			// Each rate starts null and the switch below fills all six from the getters of the
			// chosen vehicle; Integer.toString turns an int rate such as 20 into the text "20".
			// ParkingAttributes.valueOf(vehicle) throws IllegalArgumentException when vehicle is
			// not a constant name.
			String rate_daily_upto_6_hrs = null;
			String rate_daily_upto_12_hrs = null;
			String rate_daily_more_than_12_hrs = null;
			String rate_daily_night = null;
			String rate_monthly = null;
			String rate_monthly_night = null;
			
			/*categorize details for parking for the three vehicles-Car,Bike and cycle*/
			switch(ParkingAttributes.valueOf(vehicle)){
				
				case CAR:
					rate_daily_upto_6_hrs = Integer.toString(parkingDetail.getRate_daily_car_upto_6_hrs());
					rate_daily_upto_12_hrs = Integer.toString(parkingDetail.getRate_daily_car_upto_12_hrs());
					rate_daily_more_than_12_hrs = Integer.toString(parkingDetail.getRate_daily_car_more_than_12_hrs());
					rate_daily_night = Integer.toString(parkingDetail.getRate_daily_car_night());
					rate_monthly = Integer.toString(parkingDetail.getRate_monthly_car());
					rate_monthly_night = Integer.toString(parkingDetail.getRate_monthly_night_car());
					break;
					
				case BIKE:
					rate_daily_upto_6_hrs = Integer.toString(parkingDetail.getRate_daily_bike_upto_6_hrs());
					rate_daily_upto_12_hrs = Integer.toString(parkingDetail.getRate_daily_bike_upto_12_hrs());
					rate_daily_more_than_12_hrs = Integer.toString(parkingDetail.getRate_daily_bike_more_than_12_hrs());
					rate_daily_night = Integer.toString(parkingDetail.getRate_daily_bike_night());
					rate_monthly = Integer.toString(parkingDetail.getRate_monthly_bike());
					rate_monthly_night = Integer.toString(parkingDetail.getRate_monthly_night_bike());
					break;
					
				case CYCLE:
					rate_daily_upto_6_hrs = Integer.toString(parkingDetail.getRate_daily_cycle_upto_6_hrs());
					rate_daily_upto_12_hrs = Integer.toString(parkingDetail.getRate_daily_cycle_upto_12_hrs());
					rate_daily_more_than_12_hrs = Integer.toString(parkingDetail.getRate_daily_cycle_more_than_12_hrs());
					rate_daily_night = Integer.toString(parkingDetail.getRate_daily_cycle_night());
					rate_monthly = Integer.toString(parkingDetail.getRate_monthly_cycle());
					rate_monthly_night = Integer.toString(parkingDetail.getRate_monthly_night_cycle());
					break;
					
			}
			
		    // Shared styling for every cell: text size 17 in the TextView default scaled-pixel
		    // unit, 10 pixels of padding on every side, opaque black text; backColorColumn, opaque
		    // yellow in ARGB, is used only on the header row.
		    float fareFontSize = 17.0F;
		    int padding = 10;
		    int textColor = 0xFF000000;
		    int backColorColumn = 0xFFFFFF00;
		    
		    
			//--insert data
			
			TableRow tr = new TableRow(this);
			
			// Header row: the CHARGES label joined with the vehicle name, e.g. CHARGES followed by
			// CAR, plus an empty second cell so the highlight spans both columns.
			TextView c1 = new TextView(this);
			c1.setText(ParkingColumnNames.CHARGES + vehicle);
			c1.setPadding(padding, padding, padding, padding);
			c1.setTextSize(fareFontSize);
			c1.setTextColor(textColor);
			c1.setBackgroundColor(backColorColumn);
			tr.addView(c1);
			
			TextView c2 = new TextView(this);
			c2.setText("");
			c2.setPadding(padding, padding, padding, padding);
			c2.setTextSize(fareFontSize);
			c2.setTextColor(textColor);
			c2.setBackgroundColor(backColorColumn);
			tr.addView(c2);
			
			mTableLayout.addView(tr, new TableLayout.LayoutParams());
			
			//---------------------------------------------------------------------------
			
			tr = new TableRow(this);
			
			// The six rate rows follow, each a label from ParkingColumnNames and an amount cell,
			// in this order: up to 6 hours, up to 12 hours, more than 12 hours, monthly, daily
			// night, monthly night.
			c1 = new TextView(this);
			c1.setText(ParkingColumnNames.DAILY_UPTO_6_HRS);
			c1.setPadding(padding, padding, padding, padding);
			c1.setTextSize(fareFontSize);
			c1.setTextColor(textColor);
			tr.addView(c1);
			
			c2 = new TextView(this);
			c2.setText(rate_daily_upto_6_hrs);
			c2.setPadding(padding, padding, padding, padding);
			c2.setTextSize(fareFontSize);
			c2.setTextColor(textColor);
			tr.addView(c2);
			
			mTableLayout.addView(tr, new TableLayout.LayoutParams());
			
			//----------
			
			tr = new TableRow(this);
			
			c1 = new TextView(this);
			c1.setText(ParkingColumnNames.DAILY_UPTO_12_HRS);
			c1.setPadding(padding, padding, padding, padding);
			c1.setTextSize(fareFontSize);
			c1.setTextColor(textColor);
			tr.addView(c1);
			
			c2 = new TextView(this);
			c2.setText(rate_daily_upto_12_hrs);
			c2.setPadding(padding, padding, padding, padding);
			c2.setTextSize(fareFontSize);
			c2.setTextColor(textColor);
			tr.addView(c2);
			
			mTableLayout.addView(tr, new TableLayout.LayoutParams());
			
			//----------
			
			tr = new TableRow(this);
			
			c1 = new TextView(this);
			c1.setText(ParkingColumnNames.DAILY_MORE_THAN_12_HRS);
			c1.setPadding(padding, padding, padding, padding);
			c1.setTextSize(fareFontSize);
			c1.setTextColor(textColor);
			tr.addView(c1);
			
			c2 = new TextView(this);
			c2.setText(rate_daily_more_than_12_hrs);
			c2.setPadding(padding, padding, padding, padding);
			c2.setTextSize(fareFontSize);
			c2.setTextColor(textColor);
			tr.addView(c2);
			
			mTableLayout.addView(tr, new TableLayout.LayoutParams());
			
			//----------
			
			tr = new TableRow(this);
			
			c1 = new TextView(this);
			c1.setText(ParkingColumnNames.MONTHLY);
			c1.setPadding(padding, padding, padding, padding);
			c1.setTextSize(fareFontSize);
			c1.setTextColor(textColor);
			tr.addView(c1);
			
			c2 = new TextView(this);
			c2.setText(rate_monthly);
			c2.setPadding(padding, padding, padding, padding);
			c2.setTextSize(fareFontSize);
			c2.setTextColor(textColor);
			tr.addView(c2);
			
			mTableLayout.addView(tr, new TableLayout.LayoutParams());
			
			//----------
			
			tr = new TableRow(this);
			
			c1 = new TextView(this);
			c1.setText(ParkingColumnNames.DAILY_NIGHT);
			c1.setPadding(padding, padding, padding, padding);
			c1.setTextSize(fareFontSize);
			c1.setTextColor(textColor);
			tr.addView(c1);
			
			c2 = new TextView(this);
			c2.setText(rate_daily_night);
			c2.setPadding(padding, padding, padding, padding);
			c2.setTextSize(fareFontSize);
			c2.setTextColor(textColor);
			tr.addView(c2);
			
			mTableLayout.addView(tr, new TableLayout.LayoutParams());
			
			//----------
			
			tr = new TableRow(this);
			
			c1 = new TextView(this);
			c1.setText(ParkingColumnNames.MONTHLY_NIGHT);
			c1.setPadding(padding, padding, padding, padding);
			c1.setTextSize(fareFontSize);
			c1.setTextColor(textColor);
			tr.addView(c1);
			
			c2 = new TextView(this);
			c2.setText(rate_monthly_night);
			c2.setPadding(padding, padding, padding, padding);
			c2.setTextSize(fareFontSize);
			c2.setTextColor(textColor);
			tr.addView(c2);
			
			mTableLayout.addView(tr, new TableLayout.LayoutParams());
			
			
		}
	}	
	
	
	/*--to set the value of spinner passed as arg from the datasource matching the string value
	 * used to select the last used stop in mSpnSource*/
	private void setSpinner(String stop, Spinner spn){

		// A null stop leaves the spinner's selection unchanged.
		if(stop != null){
			Adapter adapter = spn.getAdapter();
			int count = adapter.getCount();
			
			//iterate all the items in the spinner
			for(int i = 0; i < count; i++){
				// The cursor-backed adapter returns the cursor positioned at row i, so reading
				// STOP_NAME gives that row's name.
				Cursor c = (Cursor)adapter.getItem(i);
				String currentStop = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
				
				//compare the current stop_name in cursor with the stop_name passed as arg
				if(stop.equalsIgnoreCase(currentStop)){
					// The match ignores case and the first matching row wins; false selects
					// without animation, and the change reaches MySpinnerOnItemSelectedListener,
					// which loads that stop's rates. With no match the loop ends and the selection
					// stays as it was.
					spn.setSelection(i, false);
					return;
				}
			}
			
		}

		
	}
	
	/**
	 * Reacts to a stop being selected in mSpnSource: reads the stop from the selected row, saves
	 * it as the last stop, then loads and shows its rates, writing source and currentParkingDetail
	 * of the outer activity.
	 */
	private class MySpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener{
		
		/**
		 * Context used only to build the DbHelper opened for each selection.
		 */
		private Context context;
				
		public MySpinnerOnItemSelectedListener(Context context){
			
			this.context = context; 
		}
		
		

		
		public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
			
			DbHelper dbh;
			
			// Only the stop spinner is handled; selections from any other AdapterView are ignored.
			switch(parent.getId()){
				case R.id.spn_metro_parking_show_stop:
					
					Cursor c = (Cursor)parent.getItemAtPosition(pos);
					source = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
					
					// Every selection is saved at once, before the null check below.
					editor.putString(appSettings.S_STOP_NAME1, source);
					editor.commit();	
					
					if(source != null){
						dbh = new DbHelper(context);
						dbh.openReadableDb();
						
						// The query runs on this selection's own helper, closed once the details are read.
						currentParkingDetail = ParkingDetails.getParkingDetailsForStop(dbh.getmDb(), source);
						dbh.close();
						showParkingDetails(currentParkingDetail,vehicle);
					}	
					break;

			}
		}

		
		/**
		 * Leaves source, currentParkingDetail and the table as they were.
		 */
		public void onNothingSelected(AdapterView<?> parent) {
			
			
		}

		
		
	}
	
}
