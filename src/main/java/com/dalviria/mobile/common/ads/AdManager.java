/*
 * Contract for one ad network's manager. Set it up with initSdk and initAdView, then loadAd,
 * showAd and hideAd per ad type. onAdLoad, onAdLoadError, onAdClick and onAdClosed report results
 * back, and onDestroy or onDestroyView tear it down.
 */
package com.dalviria.mobile.common.ads;

import android.content.Context;
import android.view.View;

public interface AdManager {
    void initSdk(Context context);

    void setAutoShowBannerEnabled(boolean enabled);

    void setAutoShowInterstialEnabled(boolean enabled);

    boolean isAutoShowBannerEnabled();

    boolean isAutoShowInterstialEnabled();

    AdProvider getAdProvider();

    boolean isAdLoaded(AdType adType);

    void initAdView(AdType adType, View view, int viewID, String placementId);

    void loadAd(AdType adType);
    void showAd(AdType adType);
    void hideAd(AdType adType);

    void onAdLoad(AdType adType, final Object adObject);
    void onAdLoadError(AdType adType, final Object adErrorObject);
    void onAdClick(AdType adType);
    void onAdClosed(AdType adType);

    void onDestroy();
    void onDestroyView();
}
