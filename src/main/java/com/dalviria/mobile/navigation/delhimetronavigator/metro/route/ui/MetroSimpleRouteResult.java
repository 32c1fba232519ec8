package com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

import com.dalviria.mobile.navigation.delhimetronavigator.data.GlobalConstants;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroStops;
import com.dalviria.mobile.navigation.delhimetronavigator.route.Vertex;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class MetroSimpleRouteResult extends ListActivity {
	private List<Vertex> routePath;
	private List<MetroStops> listMetroStationRoute;
	HashMap<String, MetroStops> metroMap;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Intent i = getIntent();
		
		// Pulls the path and stop map placed in the shared map by the travel planner, then removes
		// the entries so they are read only once.
		if (routePath == null) {
			String key_route_path = i.getStringExtra("KEY_INTENT_1");
			WeakReference<Object> wrList = GlobalConstants.DATA.get(key_route_path);
			
			// The weak reference may already be cleared, and a missing key gives a null reference;
			// either case fails here.
			routePath = (List<Vertex>) wrList.get();
			GlobalConstants.DATA.remove(key_route_path);
		}
		
		if (metroMap == null) {
			String key_metro_map = i.getStringExtra("KEY_INTENT_2");
			WeakReference<Object> wrMap = GlobalConstants.DATA.get(key_metro_map);
			
			metroMap = (HashMap<String, MetroStops>) wrMap.get();
			GlobalConstants.DATA.remove(key_metro_map);
		}
		
		listMetroStationRoute = new ArrayList<MetroStops>(routePath.size());
		
		MetroStops ms;
		Vertex v;
		
		Iterator<Vertex> iterator = routePath.iterator();
		
		while (iterator.hasNext()) {
			v = iterator.next();

			String stop_name = v.getName();
			
			// A stop missing from metroMap adds a null entry, which the adapter cannot display.
			ms = metroMap.get(stop_name);
			listMetroStationRoute.add(ms);
		}
		
		MetroSimpleRouteListAdapter adapter = new MetroSimpleRouteListAdapter(this, listMetroStationRoute, 1);
		setListAdapter(adapter);
	}
}
