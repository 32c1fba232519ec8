/*
 * Shows the metro route home layout with an ad banner and two buttons, and registers itself as the
 * click listener for both. Its click handler matches no view id, so every click falls to the
 * default branch. The banner is created in onCreate and destroyed before the activity finishes
 * being destroyed.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class MetroRouteDetails extends Activity implements View.OnClickListener {
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.metro_route_home);
		
		//AdView
		adView = (AdView) findViewById(R.id.metro_route_home_adView);

		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		//Button
		View btnTravelPlanner = findViewById(R.id.btn_metro_route_travel_planner);
		btnTravelPlanner.setOnClickListener(this);
		findViewById(R.id.btn_metro_route_route_details).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
	
	@Override
	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
}
