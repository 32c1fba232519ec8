/*
 * Declares the operations every analytics backend implements: setup, event logging, and updates to
 * user properties and identity.
 */
package com.dalviria.mobile.common.tracking.tracker;

import android.content.Context;

import com.dalviria.mobile.common.model.gender.Gender;
import com.dalviria.mobile.common.tracking.events.TrackerEvent;
import com.dalviria.mobile.common.tracking.params.TrackerParam;
import com.dalviria.mobile.common.tracking.properties.TrackerProperties;

/*
 * Abstraction for tracking events/properties/params
 * */

public interface Tracker {

    /**
     * FirebaseTracker needs this call before any other call that reaches Firebase.
     */
    void init(Context context);

    void track(TrackerEvent event, TrackerParam params);

    void setProperties(TrackerProperties events);

    void clearProperties();

    void setUserId(String id);

    void setGender(Gender gender);
}
