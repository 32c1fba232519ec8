// Stand-in for the Facebook Audience Network SDK (no ad server here).
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    private static boolean sInitialized;

    public static void initialize(Context context) {
        sInitialized = true;
    }

    public static boolean isInitialized(Context context) {
        return sInitialized;
    }
}
