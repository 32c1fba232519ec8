/*
 * Registers the confession notification subscription with the messaging manager. The frequency
 * comes from the user's stored preference or, when none is stored, from the remote default. The
 * target gender is the opposite of the user's stored gender. initNotification only delegates to
 * initConfessionNotification.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils.notification;

import com.dalviria.mobile.common.model.gender.Gender;
import com.dalviria.mobile.navigation.delhimetronavigator.messaging.fcm.MyFirebaseMessagingManager;
import com.dalviria.mobile.navigation.delhimetronavigator.messaging.fcm.NotificationFrequency;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.config.MyRemoteConfig;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

public class NotificationUtils {

    public static void initNotification(MyFirebaseMessagingManager myFirebaseMessagingManager,
                                        MyPreferenceManager myPreferenceManager,
                                        MyRemoteConfig myRemoteConfig) {
        initConfessionNotification(myFirebaseMessagingManager, myPreferenceManager, myRemoteConfig);
    }

    public static void initConfessionNotification(MyFirebaseMessagingManager myFirebaseMessagingManager,
                                                  MyPreferenceManager myPreferenceManager,
                                                  MyRemoteConfig myRemoteConfig) {
        // A null from preferences means the user never chose a frequency, because the preference
        // getter defaults to null.
        String strNotificationFrequency = myPreferenceManager.getConfessionNotificationFrequency();
        if (strNotificationFrequency == null) {
            // The remote default is used only for this registration and is not saved back into
            // preferences, so the next call checks the preference again.
            strNotificationFrequency = myRemoteConfig.getConfessionDefaultNotificationFrequency();
        }

        // The frequency string is parsed into a NotificationFrequency. The stored gender string is
        // parsed with Gender.getGender and then inverted with getOpposite before registering.
        myFirebaseMessagingManager.registerConfessionsNotification(
                NotificationFrequency.getNotificationFrequency(strNotificationFrequency),
                Gender.getOpposite(Gender.getGender(myPreferenceManager.getMyGender()))
        );
    }
}
