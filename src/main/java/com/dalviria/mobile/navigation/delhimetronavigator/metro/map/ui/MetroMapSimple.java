/*
 * Shows one static metro map image in a WebView: onCreate wraps the packaged asset
 * metro_map_simple.png in a small centered HTML page and loads it, with a wide viewport, built-in
 * zoom and no scroll bars, so the user pans and pinches the image.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro.map.ui;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class MetroMapSimple extends Activity {
	
	private final static int NO_BACKGROUND = 0;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);	
		
		setContentView(R.layout.metro_map_simple);		
		
		WebView wv=(WebView) findViewById(R.id.wv_metro_map_simple);
		WebSettings settings = wv.getSettings();
		settings.setBuiltInZoomControls(true);
		settings.setUseWideViewPort(true);
		wv.setBackgroundColor(NO_BACKGROUND);
		// setInitialScale takes a percentage, so the page opens at 5% and the user zooms in from
		// there.
		wv.setInitialScale(5);
		
		wv.setVerticalScrollBarEnabled(false);
		wv.setHorizontalScrollBarEnabled(false);
		String imgName = "metro_map_simple.png";
		String source = "<html> <div align=\"center\"> " + " <img src=\"file:///android_asset/"+imgName+"\" /> "+" </div> </html>";

		wv.loadDataWithBaseURL("fake://fake.com", source,"text/html", "utf-8", "");
		
	}	
		
}
