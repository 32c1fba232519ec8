/*
 * Lists the notification frequencies a user can pick and turns a stored name back into a constant.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.messaging.fcm;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public enum NotificationFrequency {
    None, Once_A_Week,Once_A_Day, Twice_A_Day, Thrice_A_Day, Instant;

    /**
     * Matches the exact, case-sensitive constant name. An unknown name is reported to Crashlytics
     * and gives null. A null argument makes valueOf throw NullPointerException, which this catch
     * does not handle.
     */
    public static NotificationFrequency getNotificationFrequency(String notificationFrequency){
        try {
            return NotificationFrequency.valueOf(notificationFrequency);
        }
        catch (IllegalArgumentException ex){
            FirebaseCrashlytics.getInstance().recordException(new Exception("Invalid Notification Frequency = " + notificationFrequency));
        }

        return null;
    }
}
