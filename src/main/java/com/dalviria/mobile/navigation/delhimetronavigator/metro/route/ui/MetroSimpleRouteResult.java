/*
 * Shows a found route as a list. It takes the path and the stop-to-color map from
 * GlobalConstants.DATA under keys sent in the Intent, turns each vertex into its MetroStops entry
 * by name, and hands that list to MetroSimpleRouteListAdapter. Both objects are kept across
 * configuration changes through onRetainNonConfigurationInstance.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;

import com.dalviria.mobile.navigation.delhimetronavigator.data.GlobalConstants;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.MetroStops;
import com.dalviria.mobile.navigation.delhimetronavigator.route.Vertex;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.colors.MetroColor;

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
		
		// A screen recreated after a rotation takes back what the one before it read.
		Object[] retained = (Object[]) getLastNonConfigurationInstance();
		if (retained != null) {
			routePath = (List<Vertex>) retained[0];
			metroMap = (HashMap<String, MetroStops>) retained[1];
		}
		
		if (routePath == null) {
			String key_route_path = i.getStringExtra(GlobalConstants.KEY_INTENT_1);
			
			// A missing key gives null, which fails here.
			routePath = (List<Vertex>) GlobalConstants.DATA.get(key_route_path);
			// The entry is removed once read, so the shared map does not keep it; a recreated
			// screen therefore relies on the retained objects above.
			GlobalConstants.DATA.remove(key_route_path);
		}
		
		if (metroMap == null) {
			String key_metro_map = i.getStringExtra(GlobalConstants.KEY_INTENT_2);
			
			metroMap = (HashMap<String, MetroStops>) GlobalConstants.DATA.get(key_metro_map);
			GlobalConstants.DATA.remove(key_metro_map);
		}
		
		listMetroStationRoute = new ArrayList<MetroStops>(routePath.size());
		
		MetroStops ms;
		Vertex v;
		
		Iterator<Vertex> iterator = routePath.iterator();
		
		while (iterator.hasNext()) {
			v = iterator.next();

			String stop_name = v.getName();
			
			// A vertex name with no entry in the map adds null to the list at that position.
			ms = metroMap.get(stop_name);
			listMetroStationRoute.add(ms);
		}
		
		MetroSimpleRouteListAdapter adapter = new MetroSimpleRouteListAdapter(this, listMetroStationRoute, MetroColor.COLOR_BOX_LINE);
		setListAdapter(adapter);
	}
	
	@Override
	public Object onRetainNonConfigurationInstance() {
		// The array order must match the reads in onCreate: index 0 holds the path and index 1 the
		// stop map.
		return new Object[] {routePath, metroMap};
	}
}
