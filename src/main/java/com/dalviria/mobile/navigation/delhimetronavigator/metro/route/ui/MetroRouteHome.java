/*
 * Shows the metro route home screen: an ad banner plus two buttons that each open another screen.
 * onCreate loads the banner and registers this activity as the click listener for both buttons.
 * onClick then routes by view id: the travel planner button opens MetroRouteTravelPlanner and the
 * route details button opens ComingSoon. The banner is released in onDestroy.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.ComingSoon;

public class MetroRouteHome extends Activity implements View.OnClickListener {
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
		case R.id.btn_metro_route_travel_planner:
			// The Intent variable declared here is reused by the next case, since all cases of a
			// switch share one scope.
			Intent i = new Intent(this, MetroRouteTravelPlanner.class);
			startActivity(i);
			break;
		case R.id.btn_metro_route_route_details:
			i = new Intent(this, ComingSoon.class);
			startActivity(i);
			break;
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
