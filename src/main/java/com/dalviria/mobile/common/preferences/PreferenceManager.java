/*
 * Stores ad-session state and the premium flag in the app's default SharedPreferences. Callers
 * start a session with startAdSession, count interstitials with
 * incrementAdSessionInterstitialCount, and reset them with clearAdSessionInterstitialCount and
 * clearAdSession. Writes use apply, so the change is visible in memory at once and reaches disk in
 * the background.
 */
package com.dalviria.mobile.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalviria.mobile.common.logs.Logger;

/**
 * Class to manage user settings
 */

public class PreferenceManager {
    public static final String TAG = "PreferenceManager";
    public static final String KEY_AD_SESSION_START_TIME = "session_start_time";
    public static final String KEY_AD_SESSION_INTERSTIAL_COUNT = "session_ad_count";
    public static final String KEY_PREMIUM = "premium"; // Account is premium

    protected SharedPreferences mSettingPrefManager;

    public PreferenceManager(Context context) {
        mSettingPrefManager = androidx.preference.PreferenceManager
                .getDefaultSharedPreferences(context);
    }

    /**
     * Builds a new manager on every call, so the synchronized methods lock only that instance and
     * not other managers over the same file.
     */
    public static PreferenceManager getInstance(Context context) {
        return new PreferenceManager(context);
    }

    /**
     * Reset all the stored values
     */
    public void logout() {
        // Clear the stored entries
        mSettingPrefManager.edit()
                .clear()
                .apply();
    }

    /**
     * Returns 0 when no count has been stored yet or after logout has cleared the file.
     */
    public synchronized int getAdSessionInterstitialCount() {
        return mSettingPrefManager.getInt(KEY_AD_SESSION_INTERSTIAL_COUNT, 0);
    }

    private synchronized void setAdSessionInterstitialCount(int count) {
        mSettingPrefManager.edit()
                .putInt(KEY_AD_SESSION_INTERSTIAL_COUNT,
                        count)
                .apply();
    }

    public synchronized void incrementAdSessionInterstitialCount() {
        // The read and the write both happen under the instance lock, so two calls on the same
        // instance add 2. For example, a stored 3 becomes 4 after one call.
        int count = getAdSessionInterstitialCount() + 1;
        Logger.log(TAG, "...incrementAdSessionInterstitialCount() count = " + count);
        mSettingPrefManager.edit()
                .putInt(KEY_AD_SESSION_INTERSTIAL_COUNT,
                        count)
                .apply();
    }

    public synchronized void clearAdSessionInterstitialCount() {
        Logger.log(TAG, "...clearAdSessionInterstitialCount()");
        setAdSessionInterstitialCount(0);
    }

    public synchronized void clearAdSession() {
        Logger.log(TAG, "...clearAdSession()");
        // Stores -1, which getAdSessionStartTime then returns, whereas a start time that was never
        // set reads as 0.
        setAdSessionStartTime(-1);
    }

    public synchronized void startAdSession() {
        Logger.log(TAG, "...startAdSession()");
        // The start time is wall-clock milliseconds since the epoch.
        setAdSessionStartTime(System.currentTimeMillis());
    }

    public synchronized long getAdSessionStartTime() {
        return mSettingPrefManager.getLong(KEY_AD_SESSION_START_TIME, 0);
    }

    private synchronized void setAdSessionStartTime(long time) {
        mSettingPrefManager.edit()
                .putLong(KEY_AD_SESSION_START_TIME,
                        time)
                .apply();
    }

    /**
     * Returns false until setPremium(true) is called, and logout resets it to false.
     */
    public synchronized boolean isPremium() {
        return mSettingPrefManager.getBoolean(KEY_PREMIUM,
                false);
    }

    public synchronized void setPremium(boolean premium) {
        mSettingPrefManager.edit()
                .putBoolean(KEY_PREMIUM,
                        premium)
                .apply();
    }
}
