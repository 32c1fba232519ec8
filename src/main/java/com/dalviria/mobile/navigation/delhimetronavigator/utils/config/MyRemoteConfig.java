/*
 * Reads app settings from Firebase Remote Config through the inherited mFirebaseRemoteConfig
 * field, with one typed getter per key constant. String values are returned as they are. Numeric
 * values are read as long and narrowed to int, except the cache duration, which stays long. The
 * mirror flag is read as a boolean. Instances come only from getInstance, which builds the object
 * and runs the inherited init before handing it out, so no caller gets an uninitialised instance.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils.config;

import com.dalviria.mobile.common.utils.config.RemoteConfig;

public class MyRemoteConfig extends RemoteConfig {

    public static final String LOG_TAG = "MyRemoteConfig";

    /**
     * Each KEY_ constant is the exact Remote Config parameter name that is looked up, so changing
     * a string value changes which remote parameter is read.
     */
    public static final String KEY_SPLASH_DURATION_MS = "splash_duration_ms";
    public static final String KEY_REMOTE_CONFIG_CACHE_DURATION_SEC = "remote_config_cache_duration_sec";
    public static final String KEY_HOME_SCREEN_LIST_ORDER = "remote_home_screen_list_order";

    public static final String KEY_ANUPAM_FAV_QUOTE = "anupam_fav_quote";
    public static final String KEY_PRIYA_FAV_QUOTE = "priya_fav_quote";

    // confession
    public static final String KEY_CONFESSION_COMPOSE_PITCH = "confession_compose_pitch";
    public static final String KEY_CONFESSION_ITEM_CLICK_MSG = "confession_item_click_msg";
    public static final String KEY_CONFESSION_DEFAULT_NOTIFICATION_FREQUENCY = "confession_default_notification_frequency";
    public static final String KEY_CONFESSION_NOTE_MSG = "confession_note_msg";
    public static final String KEY_ANUPAM_LIKE_BTN_MSG = "anupam_like_btn_msg";
    public static final String KEY_PRIYA_LIKE_BTN_MSG = "priya_like_btn_msg";
    public static final String KEY_MAX_CONFESSION_LENGTH = "max_confession_length";
    public static final String KEY_MIN_CONFESSION_LENGTH = "min_confession_length";
    public static final String KEY_TIME_BETWEEN_STATION_ORANGE = "time_between_station_orange";
    public static final String KEY_TIME_BETWEEN_STATION_INTERCHANGE = "time_between_station_interchange";
    public static final String KEY_CONFESSION_COUNT = "confession_count";
    public static final String KEY_PENDING_CONFESSION_COUNT = "pending_confession_count";
    public static final String KEY_MIRROR_TITLE = "key_mirror_title";
    public static final String KEY_MIRROR_ENABLED = "key_mirror_enabled";


    /**
     * Private so that the only way to get an instance is getInstance, which also runs init.
     */
    private MyRemoteConfig() {
    }

    @Override
    public int getSplashDuration() {
        // Narrowing the long to int keeps only its low 32 bits. The same cast is used by every int
        // getter below.
        return (int) mFirebaseRemoteConfig.getLong(KEY_SPLASH_DURATION_MS);
    }

    @Override
    public long getRemoteConfigCacheDuration() {
        // Kept as long with no narrowing, unlike the int getters.
        return mFirebaseRemoteConfig.getLong(KEY_REMOTE_CONFIG_CACHE_DURATION_SEC);
    }

    public String getHomeScreenListOrder() {
        return mFirebaseRemoteConfig.getString(KEY_HOME_SCREEN_LIST_ORDER);
    }

    public String getAnupamFavQuote() {
        return mFirebaseRemoteConfig.getString(KEY_ANUPAM_FAV_QUOTE);
    }

    public String getPriyaFavQuote() {
        return mFirebaseRemoteConfig.getString(KEY_PRIYA_FAV_QUOTE);
    }

    public String getConfessionComposePitchQuote() {
        return mFirebaseRemoteConfig.getString(KEY_CONFESSION_COMPOSE_PITCH);
    }

    public String getConfessionItemClickMsg() {
        return mFirebaseRemoteConfig.getString(KEY_CONFESSION_ITEM_CLICK_MSG);
    }

    public String getConfessionDefaultNotificationFrequency() {
        // Returned as a raw string. NotificationUtils converts it with
        // NotificationFrequency.getNotificationFrequency, and only when the user has no stored
        // frequency.
        return mFirebaseRemoteConfig.getString(KEY_CONFESSION_DEFAULT_NOTIFICATION_FREQUENCY);
    }

    public String getConfessionNoteMsg() {
        return mFirebaseRemoteConfig.getString(KEY_CONFESSION_NOTE_MSG);
    }

    public String getKeyAnupamLikeBtnMsg() {
        return mFirebaseRemoteConfig.getString(KEY_ANUPAM_LIKE_BTN_MSG);
    }

    public String getKeyPriyaLikeBtnMsg() {
        return mFirebaseRemoteConfig.getString(KEY_PRIYA_LIKE_BTN_MSG);
    }

    public int getMaxConfessionLength() {
        return (int) mFirebaseRemoteConfig.getLong(KEY_MAX_CONFESSION_LENGTH);
    }

    public int getMinConfessionLength() {
        return (int) mFirebaseRemoteConfig.getLong(KEY_MIN_CONFESSION_LENGTH);
    }

    public int getTimeBetweenStationInterchange() {
        return (int) mFirebaseRemoteConfig.getLong(KEY_TIME_BETWEEN_STATION_INTERCHANGE);
    }

    public int getConfessionCount() {
        return (int) mFirebaseRemoteConfig.getLong(KEY_CONFESSION_COUNT);
    }

    public int getPendingConfessionCount() {
        return (int) mFirebaseRemoteConfig.getLong(KEY_PENDING_CONFESSION_COUNT);
    }

    public String getMirrorTitle() {
        return mFirebaseRemoteConfig.getString(KEY_MIRROR_TITLE);
    }

    public boolean isMirrorEnabled() {
        // Read with getBoolean, so the parameter must be set up as a boolean value in Remote
        // Config.
        return mFirebaseRemoteConfig.getBoolean(KEY_MIRROR_ENABLED);
    }

    /**
     * Each call builds a new object and initialises it. No instance is cached here.
     */
    public static MyRemoteConfig getInstance() {
        MyRemoteConfig myRemoteConfig = new MyRemoteConfig();
        myRemoteConfig.init();
        return myRemoteConfig;
    }
}
