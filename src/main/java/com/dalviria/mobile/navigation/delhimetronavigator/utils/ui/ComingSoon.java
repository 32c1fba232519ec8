/*
 * Placeholder screen that only shows the coming_soon layout; Main opens it for the bus and auto
 * buttons.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils.ui;

import android.app.Activity;
import android.os.Bundle;

import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class ComingSoon extends Activity{
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
           super.onCreate(savedInstanceState);
           setContentView(R.layout.coming_soon);
    }
}
