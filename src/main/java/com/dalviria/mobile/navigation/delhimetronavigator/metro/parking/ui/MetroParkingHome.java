/*
 * Home screen for the parking section: onCreate loads an ad into the ad view and makes this
 * activity the click listener of two buttons, and onClick dispatches on the view id. The show
 * button opens MetroParkingShow and the offers button opens ComingSoon; onDestroy destroys the ad
 * view before calling the superclass.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.parking.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.ComingSoon;

public class MetroParkingHome extends Activity implements View.OnClickListener {
	
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.metro_parking_home);
		
		adView = (AdView) findViewById(R.id.metro_parking_home_adView);
		AdRequest adRequest = new AdRequest();		
		adView.loadAd(adRequest);
		
		View btn = findViewById(R.id.btn_metro_parking_show);
		btn.setOnClickListener(this);
		btn = findViewById(R.id.btn_metro_parking_offers);		
		btn.setOnClickListener(this);		
		
	}	
	
	public void onClick(View v) {
		// Any other view id falls through the switch and does nothing.
		switch(v.getId()){
		case R.id.btn_metro_parking_show:
			startActivity(new Intent(this, MetroParkingShow.class));
			break;
		case R.id.btn_metro_parking_offers:
			startActivity(new Intent(this, ComingSoon.class));
			break;
		}
	}


	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
}
