package com.dalviria.mobile.utils;

import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.ParkingAttributes;

/**
 * Holds one shared AppSettings built once when the class loads; being abstract, it is only reached
 * through its static members.
 */
public abstract class GlobalSettings {
	
	private static final AppSettings SETTINGS;
	
	static {
		SETTINGS = new AppSettings();
	}
	
	/**
	 * Always returns that same instance, so every caller sees identical values.
	 */
	public static AppSettings getAppSettings() {
		return SETTINGS;
	}
	
	/* Add all the global settings which are used across the app in this class. However, settings those are valid
	 * only for a specific file can be added directly in that class. */
	public static class AppSettings {
		
		/**
		 * Name of the shared preferences file; renaming it makes values stored under the old name
		 * unreachable.
		 */
		public static final String S_PREFS_FILE_NAME = "settings";
		
		// Ads flag
		public final boolean B_ADS_STATUS;
		
		// Ads flag for StartApp search ads
		public final boolean B_STARTAPP_SEARCH_ADS_STATUS;
		
		// StartApp in-app ads flag
		public final boolean B_STARTAPP_INAPP_ADS_STATUS;

		// Package name of the app
		public final String S_MANIFEST_PACKAGE_NAME;
		
		// Drawable IDs for the interchange boxes
		public final int I_COLOR_INTERCHANGE_BOX_ID;
		/**
		 * Resource IDs are read from R when the settings are built, so these drawables must exist
		 * in the app's resources.
		 */
		public final int I_COLOR_INTERCHANGE_BOX_LINE_ID;
		
		// Zoom level for simple web view activity
		public final int I_ZOOM_LEVEL_SIMPLE_WEBVIEW;
		
		// Parking vehicle
		public final String S_PARKING_VEHICLE_DEFAULT;
		
		// Animation enabled flag
		public final boolean B_ANIMATION_ENABLED;
		
		// Stop name keys
		public final String S_STOP_NAME1;
		/**
		 * These strings are keys, not display names, so readers and writers of stop names must use
		 * the same values.
		 */
		public final String S_STOP_NAME2;
		
		public AppSettings() {
			B_ADS_STATUS = true;
			B_STARTAPP_SEARCH_ADS_STATUS = true;
			B_STARTAPP_INAPP_ADS_STATUS = true;
			S_MANIFEST_PACKAGE_NAME = "com.dalviria.mobile.navigation.delhimetronavigator";
			I_COLOR_INTERCHANGE_BOX_ID = R.drawable.grey_box;
			I_COLOR_INTERCHANGE_BOX_LINE_ID = R.drawable.grey_box_line;
			I_ZOOM_LEVEL_SIMPLE_WEBVIEW = 5;
			// Stored as the enum constant's string form, so renaming CAR changes the default
			// value.
			S_PARKING_VEHICLE_DEFAULT = ParkingAttributes.CAR.toString();
			B_ANIMATION_ENABLED = true;
			S_STOP_NAME1 = "stop_name1";
			S_STOP_NAME2 = "stop_name2";
		}
		
	}

}
