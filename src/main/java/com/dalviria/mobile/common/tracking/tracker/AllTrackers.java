/*
 * Fans each Tracker call out to every tracker in a list, so callers work with one object while
 * each backend receives the same calls in list order. The constructor builds the list, which holds
 * one FirebaseTracker. It then initializes every entry before returning, because FirebaseTracker
 * needs init before it can track or set user data.
 */
package com.dalviria.mobile.common.tracking.tracker;

import android.content.Context;

import com.dalviria.mobile.common.model.gender.Gender;
import com.dalviria.mobile.common.tracking.events.TrackerEvent;
import com.dalviria.mobile.common.tracking.params.TrackerParam;
import com.dalviria.mobile.common.tracking.properties.TrackerProperties;

import java.util.ArrayList;
import java.util.List;

public class AllTrackers implements Tracker {

    private List<Tracker> mTrackerList;

    /**
     * Initialization runs here, so a new instance is ready for track and user calls without a
     * separate init call.
     */
    public AllTrackers(Context context) {
        initTrackerList(context);
        for (Tracker tracker : mTrackerList)
            tracker.init(context);
    }

    private void initTrackerList(Context context) {
        mTrackerList = new ArrayList<>();
        mTrackerList.add(new FirebaseTracker(context));
    }

    @Override
    public void init(Context context) {
        // Calling this again re-initializes each tracker.
        for (Tracker tracker : mTrackerList)
            tracker.init(context);
    }

    @Override
    public void track(TrackerEvent event, TrackerParam params) {
        for (Tracker tracker : mTrackerList)
            tracker.track(event, params);
    }

    @Override
    public void setProperties(TrackerProperties properties) {
        for (Tracker tracker : mTrackerList)
            tracker.setProperties(properties);
    }

    @Override
    public void clearProperties() {
        //not used
    }

    @Override
    public void setUserId(String id) {
        for (Tracker tracker : mTrackerList)
            tracker.setUserId(id);
    }

    @Override
    public void setGender(Gender gender) {
        for (Tracker tracker : mTrackerList)
            tracker.setGender(gender);
    }
}
