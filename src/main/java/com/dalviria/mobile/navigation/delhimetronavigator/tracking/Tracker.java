/*
 * Wraps a single FirebaseAnalytics instance so that callers can log named events with parameter
 * bundles and report the current screen. TrackerUtils builds those bundles and sends them through
 * trackEvent.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.tracking;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class Tracker {
    private FirebaseAnalytics mFirebaseAnalytics;
    private Context mContext;

    public Tracker(Context context) {
        mContext = context;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Collection is switched on each time a Tracker is built, so every new Tracker re-enables
        // logging.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    public void trackEvent(String event, Bundle bundle) {
        mFirebaseAnalytics.logEvent(event, bundle);
    }

    public void trackScreen(Activity activity, String screen) {
        mFirebaseAnalytics.setCurrentScreen(activity, screen, null);
    }
}
