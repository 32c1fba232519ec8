/*
 * Home screen of the metro section: it shows a search box and an ad banner, then sends all eight
 * buttons through one click handler. onClick switches on the clicked view's id to start the fare,
 * map, route planner, parking or about screen, to open the app's market page, or to close this
 * screen. The AdView found in onCreate is destroyed in onDestroy, so it lives as long as this
 * activity.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.searchboxsdk.android.StartAppSearch;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.fare.ui.MetroFareShowFare;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.map.ui.MetroMapSimple;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.parking.ui.MetroParkingShow;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui.MetroRouteTravelPlanner;
import com.dalviria.mobile.navigation.delhimetronavigator.ui.About;
import com.dalviria.mobile.common.utils.google_play.GooglePlayUtils;
import com.dalviria.mobile.utils.GlobalSettings;

public class MetroHome extends Activity implements OnClickListener {

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before the ad view and buttons are looked up, because
		// findViewById searches the current content view.
		setContentView(R.layout.metro_home);

		// Setup search box
		StartAppSearch.init(this);
		StartAppSearch.showSearchBox(this);

		
		//Load ad banner
		/*
		 * Look up the AdView and load a request
		 */
		adView = (AdView) this.findViewById(R.id.metro_home_adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		
		// All buttons share this activity as their listener, so each id registered here needs a
		// matching case in onClick; a click on an id without a case does nothing.
		findViewById(R.id.btn_metro_fare_home).setOnClickListener(this);
		findViewById(R.id.btn_metro_map_home).setOnClickListener(this);
		findViewById(R.id.btn_metro_route_home).setOnClickListener(this);
		findViewById(R.id.btn_metro_parking_home).setOnClickListener(this);
		findViewById(R.id.btn_metro_like_home).setOnClickListener(this);
		findViewById(R.id.btn_metro_update_home).setOnClickListener(this);
		findViewById(R.id.btn_metro_about_home).setOnClickListener(this);
		findViewById(R.id.btn_metro_exit).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.btn_metro_fare_home:
			startActivity(new Intent(this, MetroFareShowFare.class));
			break;
		case R.id.btn_metro_map_home:
			startActivity(new Intent(this, MetroMapSimple.class));
			break;
		case R.id.btn_metro_route_home:
			startActivity(new Intent(this, MetroRouteTravelPlanner.class));
			break;
		case R.id.btn_metro_parking_home:
			startActivity(new Intent(this, MetroParkingShow.class));
			break;
		case R.id.btn_metro_like_home:
			// Opens the market page as a VIEW intent on the URL that GooglePlayUtils builds from
			// the package name held in the global app settings.
			Intent likeIntent = new Intent(Intent.ACTION_VIEW);
			likeIntent.setData(Uri
					.parse(GooglePlayUtils.getMarketUrl(this, GlobalSettings.getAppSettings().S_MANIFEST_PACKAGE_NAME)));
			startActivity(likeIntent);
			break;
		case R.id.btn_metro_update_home:
			// Builds the same intent as the like button, so both buttons lead to the same market
			// page.
			Intent updateIntent = new Intent(Intent.ACTION_VIEW);
			updateIntent.setData(Uri
					.parse(GooglePlayUtils.getMarketUrl(this, GlobalSettings.getAppSettings().S_MANIFEST_PACKAGE_NAME)));
			startActivity(updateIntent);
			break;
		case R.id.btn_metro_about_home:
			startActivity(new Intent(this, About.class));
			break;
		case R.id.btn_metro_exit:
			// finish() ends only this activity, not the whole app.
			finish();
			break;
		}
	}

	@Override
    public void onDestroy() {
        // The banner is released before the superclass teardown; adView is assigned in onCreate,
        // so this relies on onCreate having reached that point.
        adView.destroy();
        super.onDestroy();
    }
}
