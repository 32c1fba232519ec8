package com.dalviria.mobile.navigation.delhimetronavigator.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.dalviria.mobile.db.DbHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.ui.MetroHome;
import com.dalviria.mobile.utils.LogMessages;

import java.io.IOException;

/**
 * Splash screen shown until both a minimum display time has passed and the resource thread has
 * finished, then hands over to MetroHome.
 */
public class SplashStartUp extends Activity {

	private ProgressBar progress;
	private Handler handler;

	//Boolean flag indicating if the resources have been loaded. These include verification of package name as well
	private volatile boolean _resourceLoaded = false;
	
	//Variables to keep track of time in splash for display
	private volatile boolean _active = true; //Set to false if touch events are detected
	/**
	 * With _freqMs at 100, the loop below runs about 20 times before the minimum time is met, e.g.
	 * 20 x 100 = 2000 ms.
	 */
	private int _splashTime = 2000; //2 seconds
	private int _freqMs = 100; //Check every 100 ms
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.startup);

		progress = (ProgressBar) findViewById(R.id.pg_small);

		handler = new Handler();

		// thread for displaying the SplashScreen
		Thread splashThread = new Thread() {
			@Override
			public void run() {
				int waited = 0;
				try {
		    		// A touch clears _active, which ends the timed wait early, but the loop still
		    		// continues while _resourceLoaded is false.
		    		while(	(_active && (waited < _splashTime) ) //Display splash for a minimum _splashTime (persuant to _active)
		    				|| !_resourceLoaded //Also wait if resources have not been loaded
		    			){
						// Sleep for _freqMs milliseconds
						// Check for resource loading status every _freqMs milliseconds
						sleep(_freqMs);

						// Time is counted only while _active, so after a touch the elapsed count
						// stops growing and only resource loading holds the splash.
						if(_active){
							// Increment the time elapsed if _active
							waited+= _freqMs;
						}
		    		}
	    		} catch(InterruptedException ex) {
	    			// Now simply start the main activity and terminate this
	    			return;
	    		} finally {
					// Runs on the normal exit and also after the interrupt path's return, so
					// MetroHome is started either way.
					finish(); // terminate splash screen 
					startActivity(new Intent(SplashStartUp.this, MetroHome.class)); // call main activity
	    		}
			}
		};

		
		Thread resourceThread = new Thread(){
			public void run(){
				loadResources();
			}
		};
		
		// Loading starts first so its work overlaps the minimum splash time.
		resourceThread.start();
		splashThread.start();
		
		
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent evt)
	{
		// Only the initial press counts; later move and up events of the same gesture change
		// nothing.
		if(evt.getAction() == MotionEvent.ACTION_DOWN)
		{
			_active = false;
		}
		return true;
	}

	/**
	 * Runs on a background thread; UI changes go through handler, which was created on the main
	 * thread in onCreate.
	 */
	public void loadResources() {

		handler.post(new Runnable() {
			public void run() {
				progress.setVisibility(View.VISIBLE);
			}
		});

		// Check package name
		PackageInfo pInfo;
		try {
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			// The process exits when the running package name differs from the expected one.
			if (!"com.dalviria.mobile.navigation.delhimetronavigator".equals(pInfo.packageName)) {
				Log.e("DELHI_METRO_NAVIGATOR",
						"Incorrect package name set in settings");
				System.exit(0);
			}
		} catch (NameNotFoundException e) {
			e.printStackTrace();
			System.exit(0);
		}

		ProgressBar progress = (ProgressBar) findViewById((R.id.pg_small));
		handler.post(() -> progress.setVisibility(View.VISIBLE));

		// Instantiate dbHelper here which creates database if not created
		DbHelper db = new DbHelper(this);
		// Creates the database on first run; on failure the helper is closed and the process
		// exits, so _resourceLoaded is only set after success.
		try {
			db.createDataBase();
			db.close();
		} catch (IOException ex) {
			Log.e(LogMessages.TAG,
					LogMessages.DB_ERROR_INIT);
			db.close();
			ex.printStackTrace();
			System.exit(0);

		}

		// Read by the splash thread's loop; setting it lets that loop end once the minimum time is
		// also met.
		_resourceLoaded = true;
		
		handler.post(new Runnable() {
			public void run() {
				progress.setVisibility(View.INVISIBLE);
			}
		});
	}
}
