/*
 * Holds the log tags and fixed message strings shared by other classes. The messages fall into two
 * groups: user-selection events such as chosen source, destination or stop, and database lifecycle
 * and error messages. The class has no behaviour of its own.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.logs;

public class LogMessages {
    /**
     * General tag for log entries; TAG_PERF is a second, distinct tag, so entries logged under it
     * can be filtered apart from those under TAG.
     */
    public static final String TAG = "DELHI_METRO_NAVIGATOR";
    public static final String TAG_PERF = "DELHI_METRO_NAVIGATOR_PERF";

    public static final String TEXT_CHANGED = "Text changed";
    public static final String DESTINATION = "Destination";
    public static final String SOURCE = "Source";
    public static final String COLOR_INVALID = "Invalid color";
    public static final String SELECTED_SOURCE = "Selected source";
    public static final String SELECTED_DESTINATION = "Selected destination";
    public static final String SELECTED_STOP = "Selected stop";
    public static final String SELECTED_STOP_FROM_FILTER = "Selected stop from search";

    /**
     * The database messages cover lookup, copying, updating, opening and closing, plus two failure
     * cases.
     */
    public static final String DB_NOT_PRESENT = "Database not present";
    public static final String DB_OLD_FOUND = "Old database found in memory";
    public static final String DB_COPIED = "Database successfully copied";
    public static final String DB_UPDATED_FOUND = "Updated database found in Internal Storage";
    public static final String DB_OPENED = "Database opened";
    public static final String DB_CLOSED = "Database closed";
    /**
     * Unlike the short labels around it, this text is a full sentence addressed to the user.
     */
    public static final String DB_ERROR_INIT = "Error initializing the database. Please reinstall the application and try again.";
    public static final String DB_ERROR_GETTING_FARE = "Error while getting fare from DB";

    public static final String SETTINGS_PACKAGE_NAME_INCORRECT = "Incorrect package name set in settings";
}
