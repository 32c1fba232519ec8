/*
 * Shows the fare menu screen with a banner ad and sends its buttons to other screens. onCreate
 * loads the ad and registers the activity itself as click listener for four buttons. onClick then
 * chooses the target by the clicked view's id: the fare button opens MetroFareShowFare and the
 * smart card button opens MetroFareSmartCard.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.fare.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class MetroFareHome extends Activity implements View.OnClickListener {
	
	/**
	 * Kept as a field so onDestroy can release the same ad view that onCreate loaded.
	 */
	private AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.metro_fare_home);
        
        // Look up the AdView as a resource and load a request.
	    adView = (AdView)this.findViewById(R.id.metro_fare_home_adView);
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
        
        View view = this.findViewById(R.id.btn_metro_fare_fare);
        view.setOnClickListener(this);
        view = this.findViewById(R.id.btn_metro_fare_smartcard);
        view.setOnClickListener(this);
        view = this.findViewById(R.id.btn_metro_fare_offers);
        view.setOnClickListener(this);
        view = this.findViewById(R.id.btn_metro_fare_touristpass);
        view.setOnClickListener(this);
    }

	@Override
	public void onClick(View v) {
		// The views registered in onCreate all share this one listener, so the view id is what
		// tells the buttons apart.
		switch (v.getId()) {
		case R.id.btn_metro_fare_fare: {
			Intent startIntent = new Intent(MetroFareHome.this, MetroFareShowFare.class);
			MetroFareHome.this.startActivity(startIntent);
			break;
		}
		case R.id.btn_metro_fare_smartcard: {
			Intent startIntent = new Intent(MetroFareHome.this, MetroFareSmartCard.class);
			MetroFareHome.this.startActivity(startIntent);
			break;
		}
		case R.id.btn_metro_fare_offers: {
			break;
		}
		case R.id.btn_metro_fare_touristpass: {
			break;
		}
		}
	}
	
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		adView.destroy();
		super.onDestroy();
	}
}
