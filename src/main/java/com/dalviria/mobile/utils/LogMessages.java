/*
 * Gathers the app's log tag and message texts as constants in one interface, so any class can
 * refer to them by name. It holds only String constants, which an interface makes public, static
 * and final, and it has no methods or state.
 */
package com.dalviria.mobile.utils;

public interface LogMessages {
	
	// Tag used
	public static final String TAG = "DELHI_METRO_NAVIGATOR";

	// Setting related messages
	public static final String SETTINGS_PACKAGE_NAME_INCORRECT = "Incorrect package name set in settings";
	
	// DB Utility messages
	public static final String DB_ERROR_INIT = "Error initializing the database. Please reinstall the application and try again.";
	/**
	 * These texts report each step of opening, finding, copying and closing the database, and
	 * reading fares from it.
	 */
	public static final String DB_OPENED = "Database opened";
	public static final String DB_CLOSED = "Database closed";
	public static final String DB_NOT_PRESENT = "Database not present";
	public static final String DB_COPIED = "Database successfully copied";
	public static final String DB_OLD_FOUND = "Old database found in memory";
	public static final String DB_UPDATED_FOUND = "Updated database found in memory";
	public static final String DB_ERROR_GETTING_FARE = "Error while getting fare from DB";
	
	
	// Color Utility messages
	public static final String COLOR_INVALID = "Invalid color";
	
	// Fragment
	public static final String TEXT_CHANGED = "Text changed";
	/**
	 * These texts label the source and destination fields, and a stop picked from the full list or
	 * from search results.
	 */
	public static final String DESTINATION = "Destination";
	public static final String SOURCE = "Source";
	public static final String SELECTED_DESTINATION = "Selected destination";
	public static final String SELECTED_SOURCE = "Selected source";
	public static final String SELECTED_STOP_FROM_FILTER = "Selected stop from search";
	public static final String SELECTED_STOP= "Selected stop";

}
