/*
 * Wraps Firebase Remote Config to read app settings: splash duration, ad provider and ad format
 * switches, interstitial limits, session length, and soft and hard block strings. getInstance
 * creates a wrapper and runs init. init applies default settings, loads in-app defaults from an
 * XML resource, and starts an asynchronous fetch and activate. Getters read whatever values are
 * active when they are called, so reads made before the fetch finishes return the resource
 * defaults. The completion listener only logs the outcome.
 */
package com.dalviria.mobile.common.utils.config;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class RemoteConfig {

    /**
     * Tag for the Logger messages written by the fetch listener.
     */
    public static final String LOG_TAG = RemoteConfig.class.getSimpleName();

    /**
     * Set by init, and every getter dereferences it, so init must run before any read; it is
     * protected so subclasses can use it.
     */
    protected FirebaseRemoteConfig mFirebaseRemoteConfig;

    /**
     * Each key must match an entry in the defaults resource or the remote template; a key found in
     * neither reads as 0 from getLong and false from getBoolean.
     */
    public static final String KEY_SOFT_BLOCK = "soft_block";
    public static final String KEY_HARD_BLOCK = "hard_block";

    /**
     * Per-network switches: each ad format group below has one key for each of the three networks.
     */
    public static final String KEY_AD_PROVIDER_ADMOB_BANNER_ENABLED = "ad_provider_admob_banner_enabled";
    public static final String KEY_AD_PROVIDER_FB_BANNER_ENABLED = "ad_provider_fb_banner_enabled";
    public static final String KEY_AD_PROVIDER_ADCOLONY_BANNER_ENABLED = "ad_provider_adcolony_banner_enabled";

    public static final String KEY_AD_PROVIDER_ADMOB_INTERSTITIAL_ENABLED = "ad_provider_admob_interstitial_enabled";
    public static final String KEY_AD_PROVIDER_FB_INTERSTITIAL_ENABLED = "ad_provider_fb_interstitial_enabled";
    public static final String KEY_AD_PROVIDER_ADCOLONY_INTERSTITIAL_ENABLED = "ad_provider_adcolony_interstitial_enabled";

    public static final String KEY_AD_PROVIDER_ADMOB_REWARD_VIDEO_ENABLED = "ad_provider_admob_reward_video_enabled";
    public static final String KEY_AD_PROVIDER_FB_REWARD_VIDEO_ENABLED = "ad_provider_fb_reward_video_enabled";
    public static final String KEY_AD_PROVIDER_ADCOLONY_REWARD_VIDEO_ENABLED = "ad_provider_adcolony_reward_video_enabled";

    /**
     * Switches for whole ad formats, kept separate from the per-network keys.
     */
    public static final String KEY_AD_TYPE_BANNER_ENABLED = "ad_type_banner_enabled";
    public static final String KEY_AD_TYPE_INTERSTITIAL_ENABLED = "ad_type_interstitial_enabled";
    public static final String KEY_AD_TYPE_REWARD_VIDEO_ENABLED = "ad_type_reward_video_enabled";

    /**
     * Read back as an int count and a long number of seconds.
     */
    public static final String KEY_AD_MAX_INTERSTITIAL_COUNT_PER_SESSION = "ad_max_interstitial_count_per_session";
    public static final String KEY_AD_SESSION_LENGTH_SEC = "ad_session_length_sec";

    public static final String KEY_AD_DUAL_BANNER_MODE_ENABLED = "ad_dual_banner_mode_enabled";

    public static final String KEY_SPLASH_DURATION_MS = "splash_duration_ms";
    public static final String KEY_REMOTE_CONFIG_CACHE_DURATION_SEC = "remote_config_cache_duration_sec";

    /**
     * Protected, so callers outside the package and its subclasses get instances through
     * getInstance, which also runs init.
     */
    protected RemoteConfig() {

    }

    /**
     * Builds a new wrapper on every call, and each call starts another fetch. All wrappers share
     * the FirebaseRemoteConfig singleton, so they read the same values.
     */
    public static RemoteConfig getInstance() {
        RemoteConfig remoteConfig = new RemoteConfig();
        remoteConfig.init();
        return remoteConfig;
    }

    public void init() {
        mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // An empty builder keeps the library's default settings, including its default minimum
        // fetch interval.
        mFirebaseRemoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder().build());
        // Defaults load asynchronously; until they are in place, getters can return the library's
        // static defaults.
        mFirebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        // Fetches remote values and activates them in one step, so later getter calls see the new
        // values without any further code here.
        mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // True when this call activated newly fetched values, false when the
                            // fetched values were already active.
                            boolean updated = task.getResult();
                            Logger.log(LOG_TAG, "Config params updated: " + updated);
                        } else {
                            // A failed fetch leaves the previously active or default values in
                            // place; nothing here retries.
                            Logger.log(LOG_TAG, "Remote Config Fetch failed");
                        }
                    }
                });
    }

    /**
     * Narrows the stored long to an int: a value inside int range passes unchanged, so 2500 stays
     * 2500, while a larger one wraps.
     */
    public int getSplashDuration() {
        return (int) mFirebaseRemoteConfig.getLong(KEY_SPLASH_DURATION_MS);
    }

    /**
     * Returned as stored, with no unit conversion.
     */
    public long getRemoteConfigCacheDuration() {
        return mFirebaseRemoteConfig.getLong(KEY_REMOTE_CONFIG_CACHE_DURATION_SEC);
    }

    /**
     * Each provider getter reads one boolean flag as it is active at call time, so a result can
     * change after the fetch completes.
     */
    public boolean isAdProviderAdmobBannerEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_ADMOB_BANNER_ENABLED);
    }

    public boolean isAdProviderFbBannerEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_FB_BANNER_ENABLED);
    }

    public boolean isAdProviderAdColonyBannerEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_ADCOLONY_BANNER_ENABLED);
    }

    public boolean isAdProviderAdmobInterstitialEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_ADMOB_INTERSTITIAL_ENABLED);
    }

    public boolean isAdProviderFbInterstitialEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_FB_INTERSTITIAL_ENABLED);
    }

    public boolean isAdProviderAdColonyInterstitialEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_ADCOLONY_INTERSTITIAL_ENABLED);
    }

    public boolean isAdProviderAdmobRewardVideoEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_ADMOB_REWARD_VIDEO_ENABLED);
    }

    public boolean isAdProviderFbRewardVideoEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_FB_REWARD_VIDEO_ENABLED);
    }

    public boolean isAdProviderAdColonyRewardVideoEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_PROVIDER_ADCOLONY_REWARD_VIDEO_ENABLED);
    }

    /**
     * Format-level flags, which the code here does not combine with the provider flags, so callers
     * decide how both levels apply.
     */
    public boolean isAdTypeBannerEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_TYPE_BANNER_ENABLED);
    }

    public boolean isAdTypeInterstitialEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_TYPE_INTERSTITIAL_ENABLED);
    }

    public boolean isAdTypeRewardVideoEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_TYPE_REWARD_VIDEO_ENABLED);
    }

    /**
     * Uses the same int narrowing as getSplashDuration.
     */
    public int getAdMaxInterstitialCountPerSession() {
        return (int) mFirebaseRemoteConfig.getLong(KEY_AD_MAX_INTERSTITIAL_COUNT_PER_SESSION);
    }

    /**
     * Returned as a long with no conversion.
     */
    public long getAdSessionLengthSec() {
        return mFirebaseRemoteConfig.getLong(KEY_AD_SESSION_LENGTH_SEC);
    }

    public boolean isAdDualBannerModeEnabled() {
        return mFirebaseRemoteConfig.getBoolean(KEY_AD_DUAL_BANNER_MODE_ENABLED);
    }

    /**
     * Returns the active string for the soft block key unparsed, so its format is up to the
     * caller.
     */
    public String getSoftBlock() {
        return mFirebaseRemoteConfig.getString(KEY_SOFT_BLOCK);
    }

    /**
     * Returns the active string for the hard block key unparsed, as getSoftBlock does.
     */
    public String getHardBlock() {
        return mFirebaseRemoteConfig.getString(KEY_HARD_BLOCK);
    }
}
