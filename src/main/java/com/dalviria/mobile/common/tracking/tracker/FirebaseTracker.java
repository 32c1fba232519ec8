/*
 * Forwards events and the user id to Firebase Analytics. The constructor only stores the context.
 * init then fetches the FirebaseAnalytics instance and turns collection on. init must run first,
 * because track, clearProperties and setUserId use that instance and throw NullPointerException
 * while it is unset.
 */
package com.dalviria.mobile.common.tracking.tracker;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.dalviria.mobile.common.model.gender.Gender;
import com.dalviria.mobile.common.tracking.events.TrackerEvent;
import com.dalviria.mobile.common.tracking.params.TrackerParam;
import com.dalviria.mobile.common.tracking.properties.TrackerProperties;
import com.dalviria.mobile.common.tracking.properties.TrackerPropertiesHelper;

public class FirebaseTracker implements Tracker {

    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    public FirebaseTracker(Context context) {
        mContext = context;
    }

    @Override
    public void init(Context context) {
        // Uses the context stored by the constructor; the argument is not read.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext);
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    @Override
    public void track(TrackerEvent event, TrackerParam params) {
        // A null TrackerParam and a TrackerParam without a bundle both log the event with no
        // parameters.
        if (params == null || params.bundle == null)
            mFirebaseAnalytics.logEvent(event.name, null);
        else
            mFirebaseAnalytics.logEvent(event.name, params.bundle);
    }

    @Override
    public void setProperties(TrackerProperties properties) {
        //not used
    }

    @Override
    public void clearProperties() {
        // Passing null clears the user id that Firebase attaches to later events.
        mFirebaseAnalytics.setUserId(null);
    }

    @Override
    public void setUserId(String id) {
        mFirebaseAnalytics.setUserId(id);
    }

    @Override
    public void setGender(Gender gender) {
        // Calls name() on the gender, so a null gender throws NullPointerException.
        setProperties(TrackerPropertiesHelper.User.getUserGenderProperty(gender.name()));
    }
}
