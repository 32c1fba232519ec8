// Stand-in for the Google Mobile Ads SDK (no ad server here): settings are kept, initialisation
// completes at once.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * These settings are only stored and never read, so volume, mute and test devices change nothing,
 * unlike the real SDK, which applies them.
 */
public class MobileAds {
    private static RequestConfiguration sRequestConfiguration;
    private static float sAppVolume = 1.f;
    private static boolean sAppMuted;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
            @Override
            public String toString() {
                return "no ad server";
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
        sRequestConfiguration = requestConfiguration;
    }

    public static void setAppVolume(float volume) {
        sAppVolume = volume;
    }

    public static void setAppMuted(boolean muted) {
        sAppMuted = muted;
    }
}
