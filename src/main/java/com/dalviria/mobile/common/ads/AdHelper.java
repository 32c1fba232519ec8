/*
 * Static helpers that cap interstitials per ad session. The session start time and shown count
 * live in PreferenceManager, and the session length and cap come from RemoteConfig. updateSession
 * clears an expired session together with its count, then restarts the session clock while the
 * count is zero. isInterstialAllowedInSession allows an interstitial when the session has expired
 * or the shown count is still below the cap. incrementAdSessionInterstialCount records each one
 * shown.
 */
package com.dalviria.mobile.common.ads;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.common.preferences.PreferenceManager;
import com.dalviria.mobile.common.utils.config.RemoteConfig;

import java.io.IOException;

public class AdHelper
{
    public static final String TAG = "AdHelper";

    public static boolean isInterstialAllowedInSession(RemoteConfig remoteConfig, PreferenceManager preferenceManager)
    {
        boolean result = true;

        //Always allow Interstial if session is expired
        if(isAdSessionExpired(remoteConfig, preferenceManager))
        {
            Logger.log(TAG, "...isInterstialAllowedInSession() = true");
            result = true;
        }
        else
        {
            // Pending is cap minus shown. For example, a cap of 3 with 2 shown gives 1 and allows
            // one more, while 3 shown gives 0 and blocks.
            int pendingInterstialCount = getPendingInterstialCount(remoteConfig, preferenceManager);
            if(pendingInterstialCount > 0)
            {
                result = true;
            }
            else
            {
                result = false;
            }

            Logger.log(TAG, "...isInterstialAllowedInSession() = " + result + ", Pending Interstial = " + pendingInterstialCount);
        }

        return result;
    }

    public static boolean isAdSessionExpired(RemoteConfig remoteConfig, PreferenceManager preferenceManager)
    {
        // With a 600 s session length the limit is 600000 ms, and expiry needs strictly more than
        // that, so exactly 600000 ms elapsed still counts as a live session.
        long timeSinceAdSessionMillis = System.currentTimeMillis() - preferenceManager.getAdSessionStartTime();
        boolean adSessionExpired = false;

        // The 1000L keeps the product in long arithmetic, so a large length in seconds cannot
        // overflow int.
        long maxExpiryTime = remoteConfig.getAdSessionLengthSec() * 1000L;

        if(timeSinceAdSessionMillis > maxExpiryTime)
        {
            adSessionExpired = true;
        }

        Logger.log(TAG, "...isAdSessionExpired() = " + adSessionExpired + ", Ad Session Timeout (ms) = " + maxExpiryTime + ", Time Since Ad Session (ms) = " + timeSinceAdSessionMillis);
        return adSessionExpired;
    }

    private static int getShownInterstialCount(PreferenceManager preferenceManager)
    {
        return preferenceManager.getAdSessionInterstitialCount();
    }

    private static int getMaxInterstialCountPerSession(RemoteConfig remoteConfig)
    {
        return remoteConfig.getAdMaxInterstitialCountPerSession();
    }

    private static int getPendingInterstialCount(RemoteConfig remoteConfig, PreferenceManager preferenceManager)
    {
        int maxInterstitialCount = getMaxInterstialCountPerSession(remoteConfig);
        int shownInterstitialCount = getShownInterstialCount(preferenceManager);
        // This can go negative when more were shown than the cap. Callers only test for a value
        // above zero, so a negative result blocks just like zero.
        int pendingInterstitialCount = maxInterstitialCount - shownInterstitialCount;

        Logger.log(TAG, "...getPendingInterstialCount() count = " + pendingInterstitialCount + ", Max = " + maxInterstitialCount + ", Shown = " + shownInterstitialCount);
        return pendingInterstitialCount;
    }

    public static void clearAdSession(PreferenceManager preferenceManager)
    {
        Logger.log(TAG, "...clearAdSession()");
        preferenceManager.clearAdSession();
    }

    public static void clearAdSessionInterstialCount(PreferenceManager preferenceManager)
    {
        Logger.log(TAG, "...clearAdSessionInterstialCount()");
        preferenceManager.clearAdSessionInterstitialCount();
    }

    public static void incrementAdSessionInterstialCount(PreferenceManager preferenceManager){
        preferenceManager.incrementAdSessionInterstitialCount();
    }

    public static void updateSession(RemoteConfig remoteConfig, PreferenceManager preferenceManager)
    {
        Logger.log(TAG, "...updateSession()");

        //Reset ad session based on remote config session expiry time
        if (AdHelper.isAdSessionExpired(remoteConfig, preferenceManager)) {
            Logger.log(TAG, "...clearing Ad Session & Count()");
            // Both the start time and the count are cleared, so the zero check below then starts a
            // fresh session.
            preferenceManager.clearAdSession();
            preferenceManager.clearAdSessionInterstitialCount();
        }

        // The count is read after any clearing, so an expired session always reaches
        // startAdSession.
        int adSessionCount = preferenceManager.getAdSessionInterstitialCount();
        Logger.log(TAG, "...updateSession() getAdSessionInterstitialCount count = " + adSessionCount);

        //Start new Ad session when no Interstitial has been counted yet
        if(adSessionCount == 0)
        {
            Logger.log(TAG, "...Starting Session as count = 0");
            // This also runs for a session that has not expired but has shown no interstitial yet.
            preferenceManager.startAdSession();
        }
    }

    public static String getAdvertisementId(Context context) throws
            GooglePlayServicesNotAvailableException, IOException, GooglePlayServicesRepairableException {
        // AdvertisingIdClient.getAdvertisingIdInfo blocks while it queries Play services and must
        // not run on the main thread.
        AdvertisingIdClient.Info idInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        return idInfo.getId();
    }

    public static void printAdvertisementId(Context context)
    {
        // Any failure, including missing Play services, is logged rather than thrown.
        try {
            String advertId = getAdvertisementId(context);
            Logger.log(TAG, "AdmobAdManager()...AdvertisementId = " + advertId);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            Logger.log(TAG, "AdmobAdManager()...Error Loading AdvertisementId = " + e.getMessage());
        }
    }

    public static boolean isSafeToRunWithAds(Context context)
    {
        // Ignores the context and answers true on every call.
        return true;
    }
}
