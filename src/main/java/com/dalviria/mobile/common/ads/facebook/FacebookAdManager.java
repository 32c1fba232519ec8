/*
 * Drives Audience Network banners and interstitials behind the same ad-manager contract, mapping
 * SDK listener events onto the base class hooks onAdLoad, onAdLoadError, onAdClick and onAdClosed.
 * initAdView creates the banner AdView or the InterstitialAd ahead of time from the given
 * placement id. loadAd then attaches a listener and starts the request, and showAd or hideAd
 * toggle the banner's container or show a loaded interstitial. Both ad objects are kept across
 * loads and are released only by destroyView, which both lifecycle callbacks run. Interstitial
 * readiness is read from the SDK object rather than tracked by clearing a field.
 */
package com.dalviria.mobile.common.ads.facebook;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.dalviria.mobile.common.ads.AbstractAdManager;
import com.dalviria.mobile.common.ads.AdProvider;
import com.dalviria.mobile.common.ads.AdStateListener;
import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.logs.Logger;

public class FacebookAdManager extends AbstractAdManager {
    public static final String TAG = "FacebookAdManager";

    private AdView mAdViewBanner;
    private InterstitialAd mInterstitial;

    private LinearLayout mContainerBanner;

    private InterstitialAdListener mInterstitialAdListener;

    public FacebookAdManager(Activity activity, AdStateListener adStateListener) {
        super(activity, adStateListener);
        Logger.log(TAG, "FacebookAdManager()...adProvider = " + getAdProvider());

    }

    @Override
    public void initSdk(Context context) {
        super.initSdk(context);
        // The SDK is initialized first, then test devices are registered with the ids as they
        // stand.
        AudienceNetworkAds.initialize(context);

        AdSettings.addTestDevice("77860a93-0226-4528-9740-0c5d04a044ce");
        AdSettings.addTestDevice("a571eecd-8ff7-418c-8bdc-f4783a561643");
        AdSettings.addTestDevice("c397615b-2c4c-473e-b710-17adfc673c65");
        AdSettings.addTestDevice("110ba417-5713-4acb-b0f0-ea3a9fa1bc88");
        AdSettings.addTestDevice("cd8cf2f1-99db-4a4f-9f7c-e3fec94af0e9");
    }

    @Override
    public void initAdView(AdType adType, View containerView, int adViewResId, String accountId) {
        Logger.log(TAG, "...initAdView() adType = " + adType);
        switch (adType) {
            case BANNER: {
                // Each banner type maps to a fixed SDK size: BANNER to height 50, BANNER_RECT to
                // 250 and BANNER_LARGE to 90.
                mAdViewBanner = new AdView(mContext, accountId, AdSize.BANNER_HEIGHT_50);
                break;
            }
            case BANNER_RECT: {
                mAdViewBanner = new AdView(mContext, accountId, AdSize.RECTANGLE_HEIGHT_250);
                break;
            }
            case BANNER_LARGE: {
                mAdViewBanner = new AdView(mContext, accountId, AdSize.BANNER_HEIGHT_90);
                break;
            }
            case INTERSTITIAL: {
                // Interstitials have no container, so the method returns before the container
                // step.
                mInterstitial = new InterstitialAd(mContext, accountId);
                return;
            }
            default: {
                // Any other type creates nothing and leaves the fields unchanged.
                return;
            }
        }

        // A resource id of -1 means there is no container. The banner is then created but never
        // attached, and showAd or hideAd for banners do nothing.
        if (adViewResId != -1) {
            // The container must be a LinearLayout under that id. The banner is added to it, and
            // it is the container, not the banner, that showAd and hideAd toggle.
            mContainerBanner = containerView.findViewById(adViewResId);
            mContainerBanner.addView(mAdViewBanner);
            mContainerBanner.setVisibility(View.GONE);
        }
    }

    @Override
    public void loadAd(final AdType adType) {
        Logger.log(TAG, "...loadAd() adType = " + adType);

        switch (adType) {
            case BANNER:
            case BANNER_RECT: {
                // Loads only a banner that initAdView has created; otherwise nothing happens.
                if (mAdViewBanner != null) {
                    // A new listener is built for each load and captures adType, so results are
                    // reported under the requested banner type.
                    AbstractAdListener bannerAdListener = new AbstractAdListener() {
                        @Override
                        public void onAdLoaded(Ad ad) {
                            super.onAdLoaded(ad);
                            onAdLoad(adType, null);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            super.onError(ad, adError);
                            onAdLoadError(adType, adError);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            super.onAdClicked(ad);
                            onAdClick(adType);
                        }
                    };
                    AdView.AdViewLoadConfig bannerLoadAdConfig = mAdViewBanner.buildLoadAdConfig()
                            .withAdListener(bannerAdListener)
                            .build();
                    mAdViewBanner.loadAd(bannerLoadAdConfig);
                }
                break;
            }
            case INTERSTITIAL: {
                if (mInterstitial != null) {
                    // Held in a field and cleared by destroyView, unlike the banner listener,
                    // which exists only inside this call.
                    mInterstitialAdListener = new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Display is reported straight to the state listener rather than
                            // through a base class hook.
                            if (mAdStateListener != null)
                                mAdStateListener.onInterstialOpen(getAdProvider());
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Dismissal is reported as a close of INTERSTITIAL, whatever type
                            // loadAd was called with.
                            onAdClosed(AdType.INTERSTITIAL);
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            onAdLoadError(adType, adError);
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Passes the SDK's Ad object to onAdLoad, whereas banners pass null.
                            onAdLoad(adType, ad);
                        }

                        @Override
                        public void onAdClicked(Ad ad) {

                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    };
                    InterstitialAd.InterstitialLoadAdConfig interstitialLoadAdConfig = mInterstitial
                            .buildLoadAdConfig()
                            .withAdListener(mInterstitialAdListener)
                            .build();
                    mInterstitial.loadAd(interstitialLoadAdConfig);
                }
                break;
            }
        }
    }

    @Override
    public void showAd(AdType adType) {
        Logger.log(TAG, "...showAd() adType = " + adType);
        switch (adType) {
            case BANNER:
            case BANNER_RECT: {
                // Only a container attached through initAdView is shown.
                if (mContainerBanner != null) {
                    mContainerBanner.setVisibility(View.VISIBLE);
                }
                break;
            }
            case INTERSTITIAL: {
                // Shows only when the SDK reports the ad loaded; otherwise the call does nothing.
                // initAdView for INTERSTITIAL must have run first, since mInterstitial is used
                // here without a null check.
                if (mInterstitial.isAdLoaded()) {
                    mInterstitial.show();
                }
                break;
            }
        }
    }

    @Override
    public void hideAd(AdType adType) {
        Logger.log(TAG, "...hideAd() adType = " + adType);
        switch (adType) {
            case BANNER:
            case BANNER_RECT: {
                // Only the banner container is hidden; interstitials have no hide step here.
                if (mContainerBanner != null) {
                    mContainerBanner.setVisibility(View.GONE);
                }
                break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        destroyView();
        // Logged after destroyView, so the ad objects and the container appear as null.
        Logger.log(TAG, "FacebookAdManager()...onDestroyView() = (mAdStateListener,mAdViewBanner,mInterstitial,mContainerBanner)"
                + mAdStateListener + ","
                + mAdViewBanner + ","
                + mInterstitial + ","
                + mContainerBanner);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the ad objects are released as in onDestroyView.
        super.onDestroy();
        destroyView();
        Logger.log(TAG, "FacebookAdManager()...onDestroy() = (mAdStateListener,mAdViewBanner,mInterstitial,mContainerBanner)"
                + mAdStateListener + ","
                + mAdViewBanner + ","
                + mInterstitial + ","
                + mContainerBanner);
    }

    /**
     * Clears the listener, destroys both SDK objects and drops the container reference. Every
     * field it touches is then null, so initAdView must run again before anything can load.
     */
    private void destroyView() {
        mInterstitialAdListener = null;
        if (mAdViewBanner != null) {
            mAdViewBanner.destroy();
            mAdViewBanner = null;
        }
        if (mInterstitial != null) {
            mInterstitial.destroy();
            mInterstitial = null;
        }
        mContainerBanner = null;
    }

    @Override
    public AdProvider getAdProvider() {
        return AdProvider.FACEBOOK_AUDIENCE;
    }

    @Override
    public boolean isAdLoaded(AdType adType) {
        boolean isLoaded = false;
        if (adType == AdType.INTERSTITIAL) {
            // isAdInvalidated is checked on top of isAdLoaded, so a loaded ad that the SDK has
            // since invalidated counts as not loaded. Banner types always report false.
            if (mInterstitial != null && mInterstitial.isAdLoaded() && !mInterstitial.isAdInvalidated())
                isLoaded = true;
        }

        Logger.log(TAG, "...isAdLoaded() = " + isLoaded + ", adType = " + adType);
        return isLoaded;
    }
}
