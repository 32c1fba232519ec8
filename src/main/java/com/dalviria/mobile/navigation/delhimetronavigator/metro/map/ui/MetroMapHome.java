/*
 * Home screen for the metro map section: onCreate inflates the layout, starts an ad request in the
 * ad view and makes this activity the click listener of four buttons, and onClick routes each
 * button by its view id. Only the simple-map button opens a real screen, MetroMapSimple; the
 * interactive, google and others buttons all open ComingSoon. onDestroy releases the ad view
 * before the superclass teardown.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.map.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.ComingSoon;

public class MetroMapHome extends Activity implements View.OnClickListener {
	
	private AdView adView;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.metro_map_home);
		
		adView = (AdView) findViewById(R.id.metro_map_home_adView);
		AdRequest adRequest = new AdRequest();		
		adView.loadAd(adRequest);
		
		View btn = findViewById(R.id.btn_metro_map_simple);
		btn.setOnClickListener(this);
		btn = findViewById(R.id.btn_metro_map_interactive);		
		btn.setOnClickListener(this);		
		btn = findViewById(R.id.btn_metro_map_google);		
		btn.setOnClickListener(this);		
		btn = findViewById(R.id.btn_metro_map_others);		
		btn.setOnClickListener(this);		
	}

	
	public void onClick(View v) {
		// View ids not named in the switch fall through and do nothing; only the four buttons
		// wired in onCreate reach this method.
		switch(v.getId()){
		case R.id.btn_metro_map_simple:
			startActivity(new Intent(this, MetroMapSimple.class));
			break;
		case R.id.btn_metro_map_interactive:
			startActivity(new Intent(this, ComingSoon.class));
			break;
		case R.id.btn_metro_map_google:
			startActivity(new Intent(this, ComingSoon.class));
			break;
		case R.id.btn_metro_map_others:
			startActivity(new Intent(this, ComingSoon.class));
			break;
		}
	}


	public void onDestroy() {
		adView.destroy();
		super.onDestroy();
	}
	
	
}
