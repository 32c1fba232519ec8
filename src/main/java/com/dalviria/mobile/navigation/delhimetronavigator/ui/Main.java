/*
 * Start screen offering transport modes: after loading an ad banner, it sends the metro button to
 * MetroHome, the bus and auto buttons to the shared ComingSoon placeholder, and the taxi button to
 * finish(), which closes this screen. This activity is the one OnClickListener for all four
 * buttons and tells them apart by view id.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.ui.MetroHome;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.ComingSoon;

public class Main extends Activity implements OnClickListener {

	private AdView adView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.main);


		//Load ad banner
		/*
		 * Look up the AdView and load a request
		 */
		adView = (AdView) this.findViewById(R.id.main_adView);
		AdRequest adRequest = new AdRequest();
		adView.loadAd(adRequest);
		

		// One View variable is reused for each lookup; a button id registered here has an effect
		// only if onClick also has a case for it.
		View btn = findViewById(R.id.btn_main_metro);
		btn.setOnClickListener(this);
		btn = findViewById(R.id.btn_main_bus);
		btn.setOnClickListener(this);
		btn = findViewById(R.id.btn_main_auto);
		btn.setOnClickListener(this);
		btn = findViewById(R.id.btn_main_taxi);
		btn.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_main_metro:
			startActivity(new Intent(this, MetroHome.class));
			break;
		case R.id.btn_main_bus:
			startActivity(new Intent(this, ComingSoon.class));
			break;
		case R.id.btn_main_auto:
			startActivity(new Intent(this, ComingSoon.class));
			break;
		case R.id.btn_main_taxi:
			finish();
			break;
		}

	}


	@Override
    public void onDestroy() {
        // The ad view is destroyed before super.onDestroy(), matching the order used in MetroHome.
        adView.destroy();
        super.onDestroy();
    }

}
