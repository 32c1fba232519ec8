/*
 * Wraps the inherited mSettingPrefManager store with typed getters and setters for notification
 * settings, user name and gender, saved station choices, one-time dialog flags and the premium
 * flag. Each write is an edit followed by apply(). Station getters return -1 when nothing is saved
 * and string getters return null. Flags default to false, except notification sound, which
 * defaults to true. logout clears every key held in this store at once.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils.pref;

import android.content.Context;

import com.dalviria.mobile.common.preferences.PreferenceManager;

public class MyPreferenceManager extends PreferenceManager {

    /**
     * These strings are the stored keys, so changing one leaves values saved under the old key
     * unreadable.
     */
    public static final String KEY_CONFESSION_NOTIFICATION_FREQUENCY = "confession_notification_frequency";
    public static final String KEY_CONFESSION_SOUND = "confession_notification_sound";
    public static final String KEY_MY_NAME = "my_name";
    public static final String KEY_MY_GENDER = "my_gender";

    public static final String KEY_AD_SESSION_START_TIME = "session_start_time";
    public static final String KEY_AD_SESSION_INTERSTIAL_COUNT = "session_ad_count";

    public static final String KEY_SOURCE = "KEY_SOURCE";
    public static final String KEY_DESTINATION = "KEY_DESTINATION";
    public static final String KEY_GATES = "KEY_GATES";
    public static final String KEY_PARKING = "KEY_PARKING";
    public static final String KEY_FIRST_LAST_METRO = "KEY_FIRST_LAST_METRO";
    /**
     * The version suffix is part of the key. Changing it makes the matching is-shown getter return
     * false again, because the old true value sits under a different key.
     */
    public static final String KEY_IS_FARE_UPDATE_SHOWN = "KEY_IS_FARE_UPDATE_SHOWN_v1";
    public static final String KEY_IS_STARTUP_DIALOG_SHOWN = "KEY_IS_STARTUP_DIALOG_SHOWN_v9";


    public MyPreferenceManager(Context context) {
        super(context);
    }


    public boolean isConfessionNotificationSoundEnabled() {
        // Defaults to true, so sound is on until the user stores false.
        return mSettingPrefManager.getBoolean(KEY_CONFESSION_SOUND, true);
    }

    public String getConfessionNotificationFrequency() {
        // The null default is what lets NotificationUtils fall back to the remote default
        // frequency.
        return mSettingPrefManager.getString(KEY_CONFESSION_NOTIFICATION_FREQUENCY, null);
    }

    public void setConfessionNotificationFrequency(String value) {
        mSettingPrefManager.edit().putString(KEY_CONFESSION_NOTIFICATION_FREQUENCY, value).apply();
    }

    public static MyPreferenceManager getInstance(Context aContext) {
        // Returns a new wrapper on each call. No instance is cached here.
        return new MyPreferenceManager(aContext);
    }

    public int getSourceStation() {
        // -1 is the "nothing saved" value for this and every other station getter, so callers must
        // treat -1 as no selection.
        return mSettingPrefManager.getInt(KEY_SOURCE, -1);
    }

    public void setSourceStation(int sourceStationId) {
        mSettingPrefManager.edit().putInt(KEY_SOURCE, sourceStationId).apply();
    }
    public int getDestinationStation(){
        return mSettingPrefManager.getInt(KEY_DESTINATION, -1);
    }

    public void setDestinationStation(int destinationStation){
        mSettingPrefManager.edit().putInt(KEY_DESTINATION, destinationStation).apply();
    }
    public int getParkingStation(){
        return mSettingPrefManager.getInt(KEY_PARKING, -1);
    }

    public void setParkingStation(int parkingStationId){
        mSettingPrefManager.edit().putInt(KEY_PARKING, parkingStationId).apply();
    }
    public int getFirstLastStation(){
        return mSettingPrefManager.getInt(KEY_FIRST_LAST_METRO, -1);
    }

    public void setFirstLastStation(int firstLastStationId){
        mSettingPrefManager.edit().putInt(KEY_FIRST_LAST_METRO, firstLastStationId).apply();
    }
    public boolean isFareUpdateShown(){
        return mSettingPrefManager.getBoolean(KEY_IS_FARE_UPDATE_SHOWN, false);
    }
    public boolean isStartupDialogShown(){
        return mSettingPrefManager.getBoolean(KEY_IS_STARTUP_DIALOG_SHOWN, false);
    }

    public void setStartupDialogShown(boolean isStartupDialogShown){
         mSettingPrefManager.edit().putBoolean(KEY_IS_STARTUP_DIALOG_SHOWN,
                 isStartupDialogShown).apply();
    }

    public void setIsFareUpdateShown(boolean isFareUpdateShown){
        mSettingPrefManager.edit().putBoolean(KEY_IS_FARE_UPDATE_SHOWN,
                isFareUpdateShown).apply();
    }

    /**
     * Set gender of a given user
     */
    public void setMyGender(String myGender){
        mSettingPrefManager.edit().putString(KEY_MY_GENDER, myGender).apply();
    }
    public String getMyGender(){
        // Null until setMyGender stores a value. NotificationUtils passes this string straight
        // into Gender.getGender.
        return mSettingPrefManager.getString(KEY_MY_GENDER, null);
    }

    /**
     * Get/set name of given user
     */
    public void setMyName(String myName){
        mSettingPrefManager.edit().putString(KEY_MY_NAME, myName).apply();
    }

    public String getMyName(){
        return mSettingPrefManager.getString(KEY_MY_NAME, null);
    }


    @Override
    public void logout() {
        // clear() removes every key in this store, including saved stations, dialog flags, name,
        // gender, notification settings and the premium flag.
        mSettingPrefManager.edit().clear().apply();
    }

    public int getGateStation() {
        return mSettingPrefManager.getInt(KEY_GATES, -1);
    }

    public void setGateStation(int gateStationId) {
        mSettingPrefManager.edit().putInt(KEY_GATES, gateStationId).apply();
    }

    @Override
    public boolean isPremium() {
        // Uses a literal key instead of a constant. The setter below must use the same literal for
        // reads and writes to match.
        return mSettingPrefManager.getBoolean("premium", false);
    }


    @Override
    public void setPremium(boolean aPremium) {
        mSettingPrefManager.edit().putBoolean("premium", aPremium).apply();
    }
}
