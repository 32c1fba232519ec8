// Stand-in for Firebase Analytics (no Firebase project here): events are kept in memory and logged.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Events, screen name and user id stay in this process and are sent nowhere, unlike the real SDK,
 * which uploads them; disabling collection drops later events here. getLoggedEvents exists only in
 * this stub.
 */
public class FirebaseAnalytics {
    private static final String TAG = "FirebaseAnalytics";
    private static FirebaseAnalytics sInstance;

    private final List<String> mEvents = new ArrayList<>();
    private boolean mCollectionEnabled = true;
    private String mCurrentScreen;
    private String mUserId;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }

    public void setAnalyticsCollectionEnabled(boolean enabled) {
        mCollectionEnabled = enabled;
    }

    public void logEvent(String name, Bundle params) {
        if (!mCollectionEnabled) {
            return;
        }
        String event = params == null ? name : name + " " + params;
        synchronized (mEvents) {
            mEvents.add(event);
        }
        Log.i(TAG, event);
    }

    public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
        mCurrentScreen = screenName;
        Log.i(TAG, "screen " + screenName);
    }

    public void setUserId(String id) {
        mUserId = id;
    }

    /** The events logged so far, each as "name Bundle[...]". */
    public List<String> getLoggedEvents() {
        synchronized (mEvents) {
            return new ArrayList<>(mEvents);
        }
    }

    public static class Event {
        public static final String APP_OPEN = "app_open";
        public static final String SELECT_CONTENT = "select_content";
        public static final String SEARCH = "search";
        public static final String VIEW_ITEM = "view_item";
    }

    public static class Param {
        public static final String CONTENT_TYPE = "content_type";
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String SEARCH_TERM = "search_term";
    }
}
