package com.dalviria.mobile.navigation.delhimetronavigator.metro.fare.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class MetroFareSmartCard extends Activity {
	
	private static final String SOURCE = "file:///android_asset/smart_card_fare_info.html";
	
	private AdView adView;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simple_webview);
        
     // Look up the AdView as a resource and load a request.
	    adView = (AdView)this.findViewById(R.id.simple_webview_adView);
	    AdRequest adRequest = new AdRequest();
	    adView.loadAd(adRequest);
        
        WebView wv = (WebView) this.findViewById(R.id.wv_simple);
        
        final WebSettings webSettings = wv.getSettings();
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		// With wide viewport and the built-in zoom controls on, the page opens zoomed out and the
		// user can zoom in to read it.
		webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
        
        // A colour value of 0 has zero alpha, so the WebView background is fully transparent.
        wv.setBackgroundColor(0x0000);
        // The initial scale is given in percent, so 1 asks for the smallest zoom the view allows.
        wv.setInitialScale(1);
        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);
        wv.loadUrl(SOURCE);
    }
	
	@Override
	public void onDestroy() {
		// Destroy the AdView.
		adView.destroy();
		super.onDestroy();
	}
}
