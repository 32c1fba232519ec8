/*
 * Drives Google Mobile Ads banners and interstitials behind the shared ad-manager contract,
 * turning SDK callbacks into the base class hooks onAdLoad, onAdLoadError, onAdClick and
 * onAdClosed. initSdk sets the global request configuration and starts MobileAds. initAdView then
 * binds a banner view or records the interstitial unit, loadAd requests content, and showAd or
 * hideAd display it. Banner state lives in an AdView taken from the caller's layout. Interstitial
 * state lives in mInterstitial, which is set only when a load succeeds and is cleared once the ad
 * is shown, fails to show, or the manager is destroyed.
 */
package com.dalviria.mobile.common.ads.admob;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.dalviria.mobile.common.ads.AbstractAdManager;
import com.dalviria.mobile.common.ads.AdProvider;
import com.dalviria.mobile.common.ads.AdStateListener;
import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.logs.Logger;

import java.util.Arrays;

public class AdmobAdManager extends AbstractAdManager {
    public static final String TAG = "AdmobAdManager";

    /**
     * Interstitial unit id stored by initAdView and passed to InterstitialAd.load, so
     * initAdView(INTERSTITIAL, ...) must run before loadAd for interstitials.
     */
    private String mAdUnit;
    /**
     * Banner view found in the caller's layout rather than created here; it is null until
     * initAdView runs for BANNER or BANNER_RECT, and null again after destroyView.
     */
    private AdView mAdViewBanner;

    /**
     * Ready-to-show interstitial; non-null only between a successful load and the moment it is
     * shown, fails to show, or is released by destroyView.
     */
    private InterstitialAd mInterstitial;

    /**
     * Requests built by the most recent loadAd call for each kind; each new load replaces them.
     */
    private AdRequest mAdRequestBanner;
    private AdRequest mAdRequestInterstitial;


    public AdmobAdManager(Activity parentActivity, AdStateListener listener) {
        super(parentActivity, listener);
        Logger.log(TAG, "AdmobAdManager()...adProvider = " + getAdProvider());

    }


    @Override
    public void initSdk(Context context) {
        Logger.log(TAG, "...initSdk()");
        super.initSdk(context);

        // Test devices are registered before the SDK starts. Initialization runs asynchronously,
        // and its completion callback only logs.
        addTestDevices();
        // Captured so the completion callback can log the elapsed time: a start at 1000 ms with
        // completion at 1350 ms logs 350.
        final long startTime = System.currentTimeMillis();
        Logger.log(TAG, "...Starting MobileAds.initialize() at " + startTime);
        MobileAds.initialize(context, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
                long overallLoadTime = System.currentTimeMillis() - startTime;
                Logger.log(TAG, "...Admob MobileAds.initialize() Completed " + initializationStatus + " in time of (ms) " + overallLoadTime);
            }
        });
    }

    /**
     * Device ids passed as they stand to setTestDeviceIds; requests from matching devices receive
     * test ads.
     */
    private static final String[] TEST_DEVICES = {
            "611FE31C29D23C09A259673F/201CBFF7",
            "F0616D0F99F7DC0E3A76C4C72C1F0896",
            "F0616D0F99F7DC0E3A76C4C72C1F0896",
            "3CA43FB948B6795E0ED4126CF3F1DC4A",
            "E561306242E1F6DA22BCD9AED9ACF79E",
            "02EB934726B7114EDC449C86B28DF20D",
            "345F2FD918E027760D9F2499B823B10D",
            "31A849B14C9B894F5FC281949DFE3776",
            "91B0D1D61B8E0ED58D1DDAF939070668",
            "6FDE6B204DC530FE7ADEE7E0C20439DD",
            "2339A711FA3B9788F0729D164638F291",
            "A4D934A952D6A19AC5D7E5AB5981BA90"
    };

    /**
     * Registers the test devices with the global MobileAds request configuration.
     */
    private void addTestDevices() {
        RequestConfiguration requestConfiguration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList(TEST_DEVICES))
                        .build();
        // The configuration is global to MobileAds, so it applies to every later request in the
        // process, not only to requests from this manager.
        MobileAds.setRequestConfiguration(requestConfiguration);
    }

    @Override
    public void initAdView(AdType adType, View containerView, int adViewResId, String adUnit) {
        Logger.log(TAG, "...initAdView() adType = " + adType);
        if (AdType.BANNER == adType || (AdType.BANNER_RECT == adType)) {

            // The view must exist under adViewResId in containerView, because the calls that
            // follow use it without a null check.
            mAdViewBanner = containerView.findViewById(adViewResId);
            // Starts hidden; only showAd makes it visible, so a finished load alone never displays
            // the banner.
            mAdViewBanner.setVisibility(View.GONE);
            // The listener captures adType, so load, failure and open events are reported under
            // the type the view was initialised with, even if loadAd is later called with the
            // other banner type.
            mAdViewBanner.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdClicked() {
                    super.onAdClicked();
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    onAdLoad(adType, null);
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    onAdLoadError(adType, loadAdError);
                }

                @Override
                public void onAdOpened() {
                    // onAdOpened is the event that feeds onAdClick; onAdClicked and onAdImpression
                    // only call through to the SDK.
                    super.onAdOpened();
                    onAdClick(adType);
                }
            });


        } else if (adType == AdType.INTERSTITIAL) {
            // Interstitials need no view; only the unit is kept for loadAd.
            mAdUnit = adUnit;
        }
    }

    @Override
    public void loadAd(final AdType adType) {
        Logger.log(TAG, "...loadAd() adType = " + adType);
        if (adType == AdType.INTERSTITIAL) {
            // Each call builds a fresh request and starts a new asynchronous load; on success its
            // result replaces mInterstitial.
            mAdRequestInterstitial = getAdRequest();
            InterstitialAd.load(mContext, mAdUnit, mAdRequestInterstitial,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd interstitialAd) {
                            super.onAdLoaded(interstitialAd);

                            mInterstitial = interstitialAd;
                            // Callbacks are attached before onAdLoad fires, so they are already in
                            // place if the listener calls showAd as soon as it is told the ad is
                            // ready.
                            mInterstitial.setOnPaidEventListener(new OnPaidEventListener() {
                                @Override
                                public void onPaidEvent(AdValue adValue) {
                                }
                            });

                            mInterstitial.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    super.onAdFailedToShowFullScreenContent(adError);
                                    // The ad cannot be shown again, and the listener hears of the
                                    // failure as of a load error.
                                    mInterstitial = null;
                                    onAdLoadError(AdType.INTERSTITIAL, adError);
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                    super.onAdShowedFullScreenContent();
                                    if (mAdStateListener != null)
                                        mAdStateListener.onInterstialOpen(getAdProvider());
                                    // The shown interstitial is not reused
                                    mInterstitial = null;
                                }

                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    super.onAdDismissedFullScreenContent();
                                    // Dismissal is the only path to onAdClosed. By then
                                    // mInterstitial is already null, so another loadAd is needed
                                    // before the next show.
                                    onAdClosed(AdType.INTERSTITIAL);
                                }

                                @Override
                                public void onAdImpression() {
                                    super.onAdImpression();
                                }
                            });
                            // Passes the interstitial object itself, whereas banners pass null.
                            onAdLoad(adType, mInterstitial);
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            // Handle the error
                            super.onAdFailedToLoad(loadAdError);
                            onAdLoadError(adType, loadAdError);
                        }
                    });
        } else if (adType == AdType.BANNER || adType == AdType.BANNER_RECT) {
            mAdRequestBanner = getAdRequest();
            // Requires initAdView for a banner type first, since mAdViewBanner is used here
            // without a null check.
            mAdViewBanner.loadAd(mAdRequestBanner);
        }
    }

    @Override
    public void showAd(AdType adType) {
        // Showing a banner only changes visibility and does not check that content has loaded.
        // Every other case, including an interstitial that is not loaded or was already shown,
        // falls through to the log line.
        if ((AdType.BANNER == adType || AdType.BANNER_RECT == adType || AdType.BANNER_ADAPTIVE == adType || AdType.BANNER_SMART == adType)
                && mAdViewBanner != null) {
            Logger.log(TAG, "...showAd() adType = " + adType);
            mAdViewBanner.setVisibility(View.VISIBLE);
        } else {
            if (mInterstitial != null && AdType.INTERSTITIAL == adType) {
                Logger.log(TAG, "...showAd() adType = " + adType + " , mInterstitial = " + mInterstitial);
                // show needs the Activity. The callbacks set in loadAd then clear mInterstitial
                // and report the opening and the dismissal.
                mInterstitial.show(mActivity);
            } else {
                Logger.log(TAG,
                        "...showAd() not working adType = " + adType
                                + ", mAdViewBanner = " + mAdViewBanner
                                + ", mInterstitial = " + mInterstitial
                );
            }
        }
    }

    @Override
    public void hideAd(AdType adType) {
        Logger.log(TAG, "...hideAd() adType = " + adType);
        // Only BANNER and BANNER_RECT are hidden; other types are ignored.
        if (AdType.BANNER == adType || AdType.BANNER_RECT == adType) {
            if (mAdViewBanner != null) {
                mAdViewBanner.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public AdProvider getAdProvider() {
        return AdProvider.ADMOB;
    }

    @Override
    public boolean isAdLoaded(AdType adType) {
        boolean isLoaded = false;
        // Banner types always report false; only the interstitial slot is tracked.
        if (adType == AdType.INTERSTITIAL) {
            if (mInterstitial != null)
                isLoaded = true;
        }
        Logger.log(TAG, "...isAdLoaded() = " + isLoaded + ", adType = " + adType);
        return isLoaded;
    }

    private AdSize getAdSize(AdType adType) {
        // BANNER and BANNER_RECT map to fixed SDK sizes; any other type returns null.
        AdSize adSize = null;
        switch (adType) {
            case BANNER:
                adSize = AdSize.SMART_BANNER;
                break;
            case BANNER_RECT:
                adSize = AdSize.MEDIUM_RECTANGLE;
                break;
        }
        return adSize;
    }

    /**
     * Builds a request with no extras; test-device handling comes from the global configuration
     * set in addTestDevices.
     */
    private AdRequest getAdRequest() {
        return new AdRequest.Builder()
                .build();
    }

    /**
     * Shared by both teardown paths. destroy releases the banner's SDK resources, and clearing the
     * fields sends showAd, hideAd and isAdLoaded to their no-op or false branches.
     */
    private void destroyView() {
        if (mAdViewBanner != null) {
            mAdViewBanner.destroy();
            mAdViewBanner = null;
        }
        mInterstitial = null;
    }

    @Override
    public void onDestroyView() {
        destroyView();
        // Runs after destroyView, so the log shows the banner and interstitial as null.
        Logger.log(TAG, "AdmobAdManager()...onDestroyView() = (mAdStateListener,mAdViewBanner,mInterstitial)"
                + mAdStateListener + ","
                + mAdViewBanner + ","
                + mInterstitial);
    }

    @Override
    public void onDestroy() {
        // The base teardown runs first, then the ad objects are released the same way as in
        // onDestroyView.
        super.onDestroy();
        destroyView();
        Logger.log(TAG, "AdmobAdManager()...onDestroy() = (mAdStateListener,mAdViewBanner,mInterstitial)"
                + mAdStateListener + ","
                + mAdViewBanner + ","
                + mInterstitial);
    }

}
