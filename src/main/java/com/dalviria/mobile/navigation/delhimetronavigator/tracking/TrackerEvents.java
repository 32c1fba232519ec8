/*
 * Holds the custom event names used where no standard FirebaseAnalytics.Event fits. TrackerUtils
 * passes them straight to Tracker.trackEvent.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.tracking;

public class TrackerEvents {

    public static final String USER_RATING = "user_ratings";
    public static final String SETTINGS = "settings";
    public static final String TILZMATIC_MIRROR_OPEN = "tilzmatic_mirror_open";
    public static final String PREMIUM_PAYMENT_OPEN = "premium_payment_open";
    public static final String DEEP_LINK_OPEN = "deep_link_open";
    /**
     * This is kept apart from DEEP_LINK_OPEN so that confession deep links count as their own
     * event.
     */
    public static final String DEEP_LINK_OPEN_CONFESSION = "deep_link_open_confession";


}
