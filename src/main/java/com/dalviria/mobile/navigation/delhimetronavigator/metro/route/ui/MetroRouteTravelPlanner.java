/*
 * Lets the user pick a source and a destination stop, either from two spinners backed by one
 * database cursor or from a separate search screen, and starts a route search between them.
 * onCreate opens a readable database, fills both spinners and restores the last chosen stops from
 * shared preferences. It also builds an in-memory graph of stops and of stops that follow each
 * other in a trip. Each change of choice is written back to preferences. A found path and a
 * stop-to-color map reach the result screen through the shared GlobalConstants.DATA map, with only
 * their keys sent in the Intent.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.SimpleCursorAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.db.DbHelper;
import com.dalviria.mobile.db.DbQuery;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.data.GlobalConstants;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroStops;
import com.dalviria.mobile.navigation.delhimetronavigator.route.Edge;
import com.dalviria.mobile.navigation.delhimetronavigator.route.FindRoute;
import com.dalviria.mobile.navigation.delhimetronavigator.route.Vertex;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.ComingSoon;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.SelectItem;
import com.dalviria.mobile.utils.GlobalSettings;
import com.dalviria.mobile.db.DbColumnNames;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroConstants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MetroRouteTravelPlanner extends Activity implements View.OnClickListener {
	private AdView adView;
	/**
	 * Names of the chosen stops. Each stays null until it is restored from preferences or picked,
	 * and the simple route button does nothing while either is null.
	 */
	private String source, destination;
	private Spinner mSpnSource, mSpnDestination;
	private DbHelper mDbh;
	
	/**
	 * Preferences hold the last chosen stops under S_STOP_NAME1 (source) and S_STOP_NAME2
	 * (destination); one editor is kept and committed after each change.
	 */
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;
	
	/**
	 * Both searches open the same SelectItem screen, so only these request codes let
	 * onActivityResult tell which stop a result belongs to.
	 */
	private final int REQUEST_CODE_SOURCE = 1;
	private final int REQUEST_CODE_DESTINATION = 2;
	
	private GlobalSettings.AppSettings appSettings;
	
	private String agency = MetroConstants.S_AGENCY_ID_DMRC;
	
	/**
	 * Routing graph built once in onCreate: one vertex per stop name, nodeMap finds a vertex by
	 * that name, and edges link stops that are adjacent within a trip.
	 */
	private List<Vertex> nodes;
	private HashMap<String, Vertex> nodeMap;
	private List<Edge> edges;
	
	/**
	 * Keys under which the route and the stop map are put into GlobalConstants.DATA; the result
	 * screen receives them as Intent extras.
	 */
	private String key_metro_map;
	private String key_route_list;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_route_travel_planner);
		
		//Global Settings
	    	appSettings = GlobalSettings.getAppSettings();
		
		//Preference
	    	settings = getSharedPreferences(GlobalSettings.AppSettings.S_PREFS_FILE_NAME, MODE_PRIVATE);
		editor = settings.edit();
		
		//AdView
		adView = (AdView) findViewById(R.id.route_travel_planner_adView);
		
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
	   //Button
		View view = findViewById(R.id.btn_metro_route_simple_route);
		view.setOnClickListener(this);
		findViewById(R.id.btn_metro_route_route_on_map).setOnClickListener(this);
		findViewById(R.id.btn_route_search_source).setOnClickListener(this);
		findViewById(R.id.btn_route_search_destination).setOnClickListener(this);
		
		//Spinner		
		mSpnSource = (Spinner) findViewById(R.id.spn_route_source);
		mSpnDestination = (Spinner) findViewById(R.id.spn_route_destination);
		
		//Load Spinner
		mDbh = new DbHelper(this);
		// The database must be open before the spinner and routing queries below, and it stays
		// open until onDestroy.
		mDbh.openReadableDb();
		loadSpinnerList(agency);
		// Runs after loadSpinnerList because setSpinner reads the spinner adapter that is set
		// there; the selection listener is attached only after this restore.
		loadLastUsedStopName();
		MySpinnerOnItemSelectedListener mySpinnerOnItemSelectedListener = new MySpinnerOnItemSelectedListener();
		mSpnSource.setOnItemSelectedListener(mySpinnerOnItemSelectedListener);
		mSpnDestination.setOnItemSelectedListener(mySpinnerOnItemSelectedListener);
		
		//Load Routing Data
		loadRoutingData(agency);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_route_search_source:
			Intent i = new Intent(this, SelectItem.class);
			startActivityForResult(i, REQUEST_CODE_SOURCE);
			break;
		case R.id.btn_route_search_destination:
			i = new Intent(this, SelectItem.class);
			startActivityForResult(i, REQUEST_CODE_DESTINATION);
			break;
		case R.id.btn_metro_route_simple_route:
			if (source != null && destination != null) {
				if (source.equalsIgnoreCase(destination)) {
					Toast.makeText(v.getContext(), "Source and Destination are same", Toast.LENGTH_SHORT).show();
				} else {
					getSimpleMetroRoute(source, destination, mDbh.getmDb(), nodes, edges, nodeMap);
				}
			}
			break;
		case R.id.btn_metro_route_route_on_map:
			i = new Intent(this, ComingSoon.class);
			startActivity(i);
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// onActivityResult runs before onResume, so a stop picked on the search screen is shown in
		// its spinner here.
		setSpinner(source, mSpnSource);
		setSpinner(destination, mSpnDestination);
	}

	/**
	 * Get last used stop name.
	 */
	private void loadLastUsedStopName() {
		// Fills only a stop that is still null; a missing preference leaves it null and leaves the
		// spinner on its default row.
		if (source == null) {
			source = settings.getString(appSettings.S_STOP_NAME1, null);
			setSpinner(source, mSpnSource);
		}
		if (destination == null) {
			destination = settings.getString(appSettings.S_STOP_NAME2, null);
			setSpinner(destination, mSpnDestination);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Result codes other than RESULT_OK, such as a cancelled search, leave both stops
		// unchanged.
		switch (requestCode) {
		case REQUEST_CODE_SOURCE:
			switch (resultCode) {
			case RESULT_OK:
				// The result carries the chosen stop as SELECTED_STOP; a null extra keeps the
				// previous choice.
				String str = data.getStringExtra(SelectItem.SELECTED_STOP);
				if (str != null) {
					source = str;
					editor.putString(appSettings.S_STOP_NAME1, source);
					editor.commit();
				}
				break;
			}
			break;
		case REQUEST_CODE_DESTINATION:
			switch (resultCode) {
			case RESULT_OK:
				String str = data.getStringExtra(SelectItem.SELECTED_STOP);
				if (str != null) {
					destination = str;
					editor.putString(appSettings.S_STOP_NAME2, destination);
					editor.commit();
				}
				break;
			}
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		if (mDbh != null) {
			mDbh.close();
			mDbh = null;
		}
		adView.destroy();
		
		nodeMap.clear();
		nodes.clear();
		edges.clear();
		
		super.onDestroy();
	}
	
	/**
	 * Scans the adapter rows in order and selects the first one whose stop name equals stop,
	 * ignoring case. A null stop, or a name with no matching row, leaves the selection as it is.
	 * Passing false to setSelection skips the animation.
	 */
	private void setSpinner(String stop, Spinner spn) {
		if (stop != null) {
			Adapter adapter = spn.getAdapter();
			int adapterCount = adapter.getCount();
			
			for (int i = 0; i < adapterCount; i++) {
				Cursor c = (Cursor) adapter.getItem(i);
				String currentStop = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
				if (stop.equalsIgnoreCase(currentStop)) {
					spn.setSelection(i, false);
					return;
				}
			}
		}
	}
	
	/**
	 * Populate the Spinner using cursor for better performance.
	 * 
	 * @param agency_id
	 */
	private void loadSpinnerList(String agency_id) {
		Cursor cursor = DbQuery.getStopNamesUsingAgency(mDbh.getmDb(), agency_id);
		// Managing the cursor ties its lifecycle to this activity, so it is not closed here even
		// though both spinners keep reading from it.
		startManagingCursor(cursor);
		
		SimpleCursorAdapter spinnerCursorAdapter = new SimpleCursorAdapter(this,
                android.R.layout.simple_spinner_item,
                cursor,
                new String[]{ DbColumnNames.STOP_NAME},
                new int[]{android.R.id.text1});
		
		spinnerCursorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		// Both spinners share one adapter and cursor, so their row positions match and setSpinner
		// searches either one the same way.
		mSpnSource.setAdapter(spinnerCursorAdapter);
		mSpnDestination.setAdapter(spinnerCursorAdapter);
	}
	
	/**
	 * Populated the graph nodes and edges from the database tables. And used the nodeMap for faster lookup.
	 * 
	 * @param agency_id
	 */
	private void loadRoutingData(String agency_id) {
		// First pass: one vertex per stop row, using the stop name as both its id and its name. A
		// repeated name adds a second vertex to nodes, but the later vertex replaces the earlier
		// one in nodeMap.
		Cursor c = DbQuery.getStopNamesUsingAgency(mDbh.getmDb(), agency);
		
		int nodeCount = c.getCount();
		nodes = new ArrayList<Vertex>(nodeCount);
		nodeMap = new HashMap<String, Vertex>(nodeCount);
		
		String stopName;
		
		while(c.moveToNext()) {
			stopName = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
			
			Vertex node = new Vertex(stopName, stopName);
			nodes.add(node);
			
			nodeMap.put(stopName, node);
		}
		
		c.close();
		
		// Second pass over stop-sequence rows. These must come grouped by trip and in stop order,
		// because only adjacent rows are compared.
		c = DbQuery.getStopSequence(mDbh.getmDb(), agency_id);
		
		int stopSetCount = c.getCount();
		
		edges = new ArrayList<Edge>(stopSetCount);
		
		String currTripId;
		String lastTripId = null;
		String lastStopName = null;
		
		while(c.moveToNext()) {
			currTripId = c.getString(c.getColumnIndex(DbColumnNames.TRIP_ID));
			// The STOP_ID value is used as the nodeMap key, so a vertex is found only where that
			// value equals a stop name.
			stopName = c.getString(c.getColumnIndex(DbColumnNames.STOP_ID));
			
			// The first row has no predecessor, so it only seeds lastTripId and lastStopName.
			if (lastTripId == null) {
				lastTripId = currTripId;
				lastStopName = stopName;
			} else {
				// Consecutive rows of one trip, with trip ids compared ignoring case, give one
				// edge of weight 1 named earlier_later. For the rows (T1,A), (T1,B), (T2,C) only
				// A_B is added; B to C is skipped because the trip changes.
				if (currTripId.equalsIgnoreCase(lastTripId)) {
					Vertex src = nodeMap.get(lastStopName);
					Vertex dest = nodeMap.get(stopName);
					
					edges.add(new Edge(lastStopName+"_"+stopName,
							src, dest, 1, false));
				}
				
				// Advancing even when the trip changed makes the new trip's first stop the start
				// of its next edge.
				lastTripId = currTripId;
				lastStopName = stopName;
			}
		}

		c.close();
	}
	
	/**
	 * Process the resultant list to return source-destination route.
	 * 
	 * @param src
	 * @param dest
	 * @param db
	 * @param nodes
	 * @param edges
	 * @param nodeMap
	 */
	private void getSimpleMetroRoute(String src, String dest, SQLiteDatabase db, 
			List<Vertex>nodes, List<Edge>edges, HashMap<String, Vertex>nodeMap) {
		
		// FindRoute returns the path as a vertex list, or null when there is no route, in which
		// case the toast below is shown.
		List<Vertex> resultPath = FindRoute.getPath(src, dest, nodes, edges, nodeMap);
		
		if (resultPath != null) {
			HashMap<String, MetroStops> htMetroMap = getMetroMap(db);
			
			//put the values to the shared map, which holds them until the result screen reads them
			key_metro_map = MetroConstants.S_KEY_METRO_MAP;
			// Because the keys are fixed, a later search replaces the values of an earlier one
			// that the result screen has not yet read.
			GlobalConstants.DATA.put(key_metro_map, htMetroMap);
			
			key_route_list = MetroConstants.S_KEY_PATH_LIST;
			GlobalConstants.DATA.put(key_route_list, resultPath);
			
			Intent i = new Intent(this, MetroSimpleRouteResult.class);
			i.putExtra(GlobalConstants.KEY_INTENT_1, key_route_list);
			i.putExtra(GlobalConstants.KEY_INTENT_2, key_metro_map);
			
			startActivity(i);
		} else {
			Toast.makeText(this, "Oops !!! No route found", Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * Holds the metro stops. Used for faster lookup.
	 * 
	 * @param db
	 * @return map of stop name to metro stop
	 */
	private HashMap<String, MetroStops> getMetroMap(SQLiteDatabase db) {
		// Maps each stop name to a MetroStops holding its line color and an interchange flag. A
		// LINE_COUNT above 1 marks an interchange, so a stop on 2 lines gets true and a stop on 1
		// line gets false; both branches set the same color. When a stop name repeats, the last
		// row wins.
		Cursor cursor = DbQuery.getStopNamesAndColor(db, agency);
		
		int stopCount = cursor.getCount();
		
		HashMap<String, MetroStops> ms = new HashMap<String, MetroStops>(stopCount);
		
		String stop_name, color_name;
		int line_count;
		
		while (cursor.moveToNext()) {
			stop_name = cursor.getString(cursor.getColumnIndex(DbColumnNames.STOP_NAME));
			color_name = cursor.getString(cursor.getColumnIndex(DbColumnNames.LINE_COLOR_NAME));
			line_count = cursor.getInt(cursor.getColumnIndex(DbColumnNames.LINE_COUNT));
			
			MetroStops m = new MetroStops(stop_name);
			
			if (line_count > 1) {
				m.setColor(color_name);
				m.setInterchange(true);
			} else {
				m.setColor(color_name);
				m.setInterchange(false);
			}
			
			ms.put(stop_name, m);
		}
		cursor.close();
		
		return ms;
	}
	
	/**
	 * Handles selections from both spinners, telling them apart by view id, and saves each choice
	 * to preferences at once so it is restored on the next launch.
	 */
	private class MySpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

		@Override
		public void onItemSelected(AdapterView<?> parent, View v, int pos,
				long id) {
			switch (parent.getId()) {
			case R.id.spn_route_source:
				// The selected item is the shared cursor moved to that row, so the stop name is
				// read from its current position.
				Cursor c = (Cursor) parent.getItemAtPosition(pos);
				source = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
				editor.putString(appSettings.S_STOP_NAME1, source);
				editor.commit();
				break;
			case R.id.spn_route_destination:
				c = (Cursor) parent.getItemAtPosition(pos);
				destination = c.getString(c.getColumnIndex(DbColumnNames.STOP_NAME));
				editor.putString(appSettings.S_STOP_NAME2, destination);
				editor.commit();
				break;
			}
		}

		/**
		 * When nothing is selected, the previous stop is kept.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {
		}
	}
}
