/*
 * Connects Admob and Facebook Audience Network ad managers to a screen and routes banners and
 * interstitials between them. onCreate turns remote config and the premium flag into provider and
 * type switches; onCreateView then builds a manager for each enabled provider and prepares
 * interstitials, while subclasses call the banner and interstitial load and show methods and
 * supply ad units. AdStateListener callbacks return errors, loads and opens to this class. In
 * backfill mode Admob is tried first, and Facebook loads or shows only after an Admob error or
 * when Admob has no interstitial ready. onDestroyView tears both managers down.
 */
package com.dalviria.mobile.common.fragments.ads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;

import com.google.android.gms.ads.MobileAds;
import com.dalviria.mobile.common.ads.AdHelper;
import com.dalviria.mobile.common.ads.AdManager;
import com.dalviria.mobile.common.ads.AdProvider;
import com.dalviria.mobile.common.ads.AdStateListener;
import com.dalviria.mobile.common.ads.AdType;
import com.dalviria.mobile.common.ads.admob.AdmobAdManager;
import com.dalviria.mobile.common.ads.facebook.FacebookAdManager;
import com.dalviria.mobile.common.fragments.BaseFragment;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.common.preferences.PreferenceManager;
import com.dalviria.mobile.common.utils.config.RemoteConfig;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public abstract class AdsFragment extends BaseFragment implements AdStateListener {
    public static final String TAG = "AdsFragment";
    private AdManager mAdManagerAdmob;
    private AdManager mAdManagerFb;
    private PreferenceManager mPref;
    protected RemoteConfig mRemoteConfig;
    private boolean mAdProviderAdcolonyBanner;
    private boolean mAdProviderAdcolonyInterstitial;
    private boolean mAdProviderAdcolonyRewardVideo;
    private boolean mAdProviderAdmobBanner;
    private boolean mAdProviderAdmobInterstitial;
    private boolean mAdProviderAdmobRewardVideo;
    private boolean mAdProviderFbBanner;
    private boolean mAdProviderFbInterstitial;
    private boolean mAdProviderFbRewardVideo;
    private boolean mAdTypeBanner;
    private boolean mAdTypeInterstitial;
    private boolean mAdTypeVideo;
    private AdProvider mAdProviderBackfill;
    private boolean mAdModeBackfill;
    private boolean mIsAdEnabled;
    /**
     * When true, an interstitial that finishes loading is shown at once; onDestroyView resets it
     * to false.
     */
    private boolean mInterstialAutoShowReady;

    @Override
    public void onInterstialLoaded(AdProvider adProvider, Object interstial) {
        Logger.log(TAG,getClass().getSimpleName() + "...onInterstialLoaded()...adProvider = " + adProvider.toString() + ", interstial = " + interstial);
        if(mInterstialAutoShowReady) {
            showInterstitial();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The managers must exist before initAdViewInterstitial, which calls initAdView on them.
        initAdManager();
        initAdViewInterstitial();
        return super.onCreateView(inflater,container,savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Registering with the view lifecycle owner removes the callback when the view is
        // destroyed.
        OnBackPressedCallback callback = new OnBackPressedCallback(true /* enabled by default */) {
            @Override
            public void handleOnBackPressed() {
                // Handle the back button event
                Logger.log(TAG,getClass().getSimpleName() + "...handleOnBackPressed()");
                // Showing an interstitial consumes the back press, so the user needs another press
                // to leave the screen.
                if(isInterstialPossible()) {
                    Logger.log(TAG,getClass().getSimpleName() + "...handleOnBackPressed()...Interstial Possible, Show");
                    showInterstitial();
                } else {
                    Logger.log(TAG,getClass().getSimpleName() + "...handleOnBackPressed()...Interstial Not Possible, Do normal Back Button handling");
                    // Fall back to the default back button behaviour
                    closeFragment();
                }
            }

            private void closeFragment() {
                // Disabling this callback before dispatching again lets the dispatcher pass the
                // press on to the next handler or the default back action, instead of returning
                // here.
                setEnabled(false);
                requireActivity().getOnBackPressedDispatcher().onBackPressed();
            }
        };
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);

    }

    private boolean isInterstialPossible() {
        // The session is refreshed before its interstitial limit is checked.
        AdHelper.updateSession(mRemoteConfig,mPref);
        // Needs an enabled interstitial provider, a session that still allows one, and a loaded
        // interstitial in at least one manager; the null checks cover a provider whose manager was
        // never built or has been destroyed.
        return (mAdProviderAdmobInterstitial || mAdProviderFbInterstitial)
                && AdHelper.isInterstialAllowedInSession(mRemoteConfig,mPref)
                && ((mAdManagerAdmob != null && mAdManagerAdmob.isAdLoaded(AdType.INTERSTITIAL))
                    || (mAdManagerFb != null && mAdManagerFb.isAdLoaded(AdType.INTERSTITIAL)));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRemoteConfig = RemoteConfig.getInstance();
        mPref = new PreferenceManager(getActivity());
        mAdProviderAdmobBanner = mRemoteConfig.isAdProviderAdmobBannerEnabled();
        mAdProviderFbBanner = mRemoteConfig.isAdProviderFbBannerEnabled();
        // Adcolony and video switches are fixed to false here, so config cannot turn them on.
        mAdProviderAdcolonyBanner = false;

        mAdProviderAdmobInterstitial = mRemoteConfig.isAdProviderAdmobInterstitialEnabled();
        mAdProviderFbInterstitial = mRemoteConfig.isAdProviderFbInterstitialEnabled();
        mAdProviderAdcolonyInterstitial = false;


        mAdProviderAdmobRewardVideo = mRemoteConfig.isAdProviderAdmobRewardVideoEnabled();
        mAdProviderFbRewardVideo = false;
        mAdProviderAdcolonyRewardVideo = false;

        // Premium users get neither banners nor interstitials, although the provider switches are
        // still read from config.
        mIsAdEnabled = !mPref.isPremium();
        mAdTypeBanner = mRemoteConfig.isAdTypeBannerEnabled() && mIsAdEnabled;
        mAdTypeInterstitial = mRemoteConfig.isAdTypeInterstitialEnabled() && mIsAdEnabled;
        mAdTypeVideo = false;

        /*
        By default, if Admob ad fails to load, Load its backfill i.e. Facebook Audience Network Ad
         */
        mAdProviderBackfill = AdProvider.FACEBOOK_AUDIENCE;
        // isBackFillEnabled is called from this onCreate, so a subclass must answer it without
        // relying on fields it sets later in its own onCreate.
        mAdModeBackfill = isBackFillEnabled();

        Logger.log(TAG,"...onCreate()...isBackFillEnabled() = " + isBackFillEnabled());
        Logger.log(TAG,"...onCreate()...mAdModeBackfill = " + mAdModeBackfill);

    }

    private void muteAds() {
        // These are app-wide settings of the Google Mobile Ads SDK, applied again each time the
        // managers are built.
        MobileAds.setAppVolume(0.f);
        MobileAds.setAppMuted(true);
    }

    private void initAdManager() {

        // A manager is built only for a provider with banners or interstitials enabled; otherwise
        // its field stays null.
        if(mAdProviderAdmobBanner || mAdProviderAdmobInterstitial) {
            //Init Admob
            mAdManagerAdmob = new AdmobAdManager(getActivity(),this);
            // Auto-show for banners follows isAutoBannerLoadEnabled, which is true unless a
            // subclass overrides it.
            mAdManagerAdmob.setAutoShowBannerEnabled(isAutoBannerLoadEnabled());
            mAdManagerAdmob.setAutoShowInterstialEnabled(true);
        }

        if(mAdProviderFbBanner || mAdProviderFbInterstitial) {
            //Init Facebook
            mAdManagerFb = new FacebookAdManager(getActivity(),this);
            mAdManagerFb.setAutoShowBannerEnabled(isAutoBannerLoadEnabled());
            mAdManagerFb.setAutoShowInterstialEnabled(true);
        }

        muteAds();
    }

    /**
     * Each ad type accepts only some providers; any other pair breaks out of the switch and
     * returns null, so getAdUnit(VIDEO, FACEBOOK_AUDIENCE) gives null.
     */
    protected final String getAdUnit(AdType adType, AdProvider adProvider) {
        switch (adType) {
            case BANNER:
                switch (adProvider) {
                    case ADMOB:
                        return getAdUnitAdmobBanner();
                    case FACEBOOK_AUDIENCE:
                        return getAdUnitFbBanner();
                }
                break;
            case BANNER_RECT:
                switch (adProvider) {
                    case ADMOB:
                        return getAdUnitAdmobBannerRectangle();
                    case FACEBOOK_AUDIENCE:
                        return getAdUnitFbBannerRectangle();
                }
                break;
            case INTERSTITIAL:
                switch (adProvider) {
                    case ADMOB:
                        return getAdUnitAdmobInterstitial();
                    case FACEBOOK_AUDIENCE:
                        return getAdUnitFbInterstitial();
                }
                break;
            case VIDEO:
                switch (adProvider){
                    case ADMOB:
                        return getAdUnitAdmobVideo();
                    case ADCOLONY:
                        return getAdUnitAdcolonyVideo();
                }
                break;
        }

        return null;
    }

    /**
     * The parent must hold views with ids admob_adView and fb_banner_container. Both providers get
     * their view set up even in backfill mode, since backfill only decides which one loads and
     * shows.
     */
    protected void initAdViewBanner(View parent) {
        if(mAdTypeBanner && isBannerEnabled()) {
            if (mAdProviderAdmobBanner) {
                mAdManagerAdmob.initAdView(getBannerType(), parent, R.id.admob_adView, getAdUnit(getBannerType(), AdProvider.ADMOB));
            }

            if (mAdProviderFbBanner) {
                mAdManagerFb.initAdView(getBannerType(), parent, R.id.fb_banner_container, getAdUnit(getBannerType(), AdProvider.FACEBOOK_AUDIENCE));
            }
        }
    }

    @Override
    public void onError(AdType adType, AdProvider adProvider, Object adErrorObj) {
        Logger.log(TAG,"...onError()...adType = " + adType + " adProvider = " + adProvider);
        // In backfill mode only Admob banner and interstitial errors trigger a Facebook load;
        // Facebook errors are only logged. A BANNER_RECT error reloads the subclass's banner type.
        if(mAdModeBackfill) {
            switch (adProvider) {
                case ADMOB:
                    switch (adType) {
                        case BANNER:
                        case BANNER_RECT:
                            loadAdBanner(true);
                            break;
                        case INTERSTITIAL:
                            loadAdInterstitial(true);
                            break;
                    }
                    break;
            }
        }
    }

    @Override
    public void onInterstialClosed(AdProvider adProvider) {

    }

    @Override
    public void onInterstialOpen(AdProvider adProvider) {
        Logger.log(TAG,"...onInterstialOpen()...adProvider = " + adProvider);
        // Counting on open rather than on load means only interstitials actually displayed count
        // toward the session.
        AdHelper.incrementAdSessionInterstialCount(mPref);
    }

    protected void loadAdBanner(boolean isBackfillLoad) {
        // Unlike the other load and show methods, this also skips loading once the activity is
        // gone or finishing.
        if(mAdTypeBanner && isBannerEnabled() && getActivity() != null && !getActivity().isFinishing()) {

            // With backfill off, a normal call loads both providers; with backfill on, a normal
            // call loads only Admob and a backfill call loads only Facebook.
            if (!isBackfillLoad && mAdProviderAdmobBanner) {
                mAdManagerAdmob.loadAd(getBannerType());
            }

            if (mAdProviderFbBanner && (!mAdModeBackfill || isBackfillLoad)) {
                mAdManagerFb.loadAd(getBannerType());
            }
        }
    }

    protected void initAdViewInterstitial() {
        if(mAdTypeInterstitial && isInterstitialEnabled()) {
            if (mAdProviderAdmobInterstitial) {
                // Interstitials need no parent view, so null and -1 are passed for the container
                // and view id.
                mAdManagerAdmob.initAdView(AdType.INTERSTITIAL, null, -1, getAdUnit(AdType.INTERSTITIAL, AdProvider.ADMOB));
            }

            if (mAdProviderFbInterstitial) {
                mAdManagerFb.initAdView(AdType.INTERSTITIAL, null, -1, getAdUnit(AdType.INTERSTITIAL, AdProvider.FACEBOOK_AUDIENCE));
            }
        }
    }

    protected void loadAdInterstitial(boolean isBackfillLoad) {
        if(mAdTypeInterstitial && isInterstitialEnabled()) {
            if (!isBackfillLoad && mAdProviderAdmobInterstitial) {
                // An already loaded interstitial is not loaded again, so a ready ad is kept.
                if(!mAdManagerAdmob.isAdLoaded(AdType.INTERSTITIAL)) {
                    mAdManagerAdmob.loadAd(AdType.INTERSTITIAL);
                }
            }
            if (mAdProviderFbInterstitial && (!mAdModeBackfill || isBackfillLoad)) {
                if(!mAdManagerFb.isAdLoaded(AdType.INTERSTITIAL)) {
                    mAdManagerFb.loadAd(AdType.INTERSTITIAL);
                }
            }
        }
    }

    protected void showAdBanner(AdType adType, boolean isBackfillLoad) {
        if(mAdTypeBanner && isBannerEnabled()) {

            if (!isBackfillLoad && mAdProviderAdmobBanner) {
                mAdManagerAdmob.showAd(adType);
            }

            if (mAdProviderFbBanner && (!mAdModeBackfill || isBackfillLoad)) {
                mAdManagerFb.showAd(adType);
            }
        }
    }

    protected void hideAdBanner(AdType adType) {
        if(mAdTypeBanner && isBannerEnabled()) {

            if (mAdProviderAdmobBanner) {
                mAdManagerAdmob.hideAd(adType);
            }

            if (mAdProviderFbBanner) {
                mAdManagerFb.hideAd(adType);
            }
        }
    }

    /**
     * @param isBackfillLoad If the passed value is true, The ad will be shown on backfill mode
     */
    protected void showAdInterstitial(boolean isBackfillLoad) {
        Logger.log(TAG,getClass().getSimpleName() + "...showAdInterstitial()...isBackfillLoad = " + isBackfillLoad + ", mAdModeBackfill = " + mAdModeBackfill);
        if(mAdTypeInterstitial && isInterstitialEnabled()) {
            // The session limit is checked before either provider is asked to show.
            AdHelper.updateSession(mRemoteConfig,mPref);
            if(!AdHelper.isInterstialAllowedInSession(mRemoteConfig,mPref)) {
                Logger.log(TAG,getClass().getSimpleName() + "...showAdInterstitial()...Skipping Interstial due to limit on session");
                return;
            }
            // With backfill off both enabled providers are asked to show; with backfill on,
            // exactly one is chosen by isBackfillLoad.
            if (!isBackfillLoad && mAdProviderAdmobInterstitial) {
                Logger.log(TAG,getClass().getSimpleName() + "...showAdInterstitial()...Show Interstial using Admob");
                mAdManagerAdmob.showAd(AdType.INTERSTITIAL);
            }
            if (mAdProviderFbInterstitial && (!mAdModeBackfill || isBackfillLoad)) {
                Logger.log(TAG,getClass().getSimpleName() + "...showAdInterstitial()...Show Interstial using Facebook");
                mAdManagerFb.showAd(AdType.INTERSTITIAL);
            }
        } else {
            Logger.log(TAG,"...showAdInterstitial()...Interstitial not allowed in " + getClass().getSimpleName());

        }
    }

    /**
     * The fields are set to null, so isInterstialPossible and showInterstitial see no manager
     * afterwards.
     */
    protected void destroyAd() {
        if(mAdManagerAdmob != null) {
            mAdManagerAdmob.onDestroy();
            mAdManagerAdmob = null;
        }

        if(mAdManagerFb != null) {
            mAdManagerFb.onDestroy();
            mAdManagerFb = null;
        }
    }

    protected void destroyAdView() {
        if(mAdManagerAdmob != null) {
            mAdManagerAdmob.onDestroyView();
        }

        if(mAdManagerFb != null) {
            mAdManagerFb.onDestroyView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared first so that a load arriving after the view is gone does not show an
        // interstitial.
        mInterstialAutoShowReady = false;
        // Views are released before the managers are destroyed and set to null.
        destroyAdView();
        destroyAd();
    }

    protected abstract String getAdUnitAdcolonyVideo();

    protected abstract String getAdUnitAdmobVideo();

    protected abstract String getAdUnitAdmobInterstitial();

    protected abstract String getAdUnitAdmobBanner();

    protected abstract String getAdUnitAdmobBannerRectangle();

    protected abstract String getAdUnitFbInterstitial();

    protected abstract String getAdUnitFbBanner();

    protected abstract String getAdUnitFbBannerRectangle();

    protected abstract AdType getBannerType();

    protected abstract boolean isBackFillEnabled();

    protected abstract boolean isBannerEnabled();

    protected abstract boolean isInterstitialEnabled();

    /**
     * Subclasses override this to keep banners from showing automatically once loaded.
     */
    protected boolean isAutoBannerLoadEnabled() {
        return true;
    }

    public boolean isAdProviderAdcolonyBanner() {
        return mAdProviderAdcolonyBanner;
    }

    public boolean isAdProviderAdcolonyInterstitial() {
        return mAdProviderAdcolonyInterstitial;
    }

    public boolean isAdProviderAdcolonyRewardVideo() {
        return mAdProviderAdcolonyRewardVideo;
    }

    public boolean isAdProviderAdmobBanner() {
        return mAdProviderAdmobBanner;
    }

    public boolean isAdProviderAdmobInterstitial() {
        return mAdProviderAdmobInterstitial;
    }

    public boolean isAdProviderAdmobRewardVideo() {
        return mAdProviderAdmobRewardVideo;
    }

    public boolean isAdProviderFbBanner() {
        return mAdProviderFbBanner;
    }

    public boolean isAdProviderFbInterstitial() {
        return mAdProviderFbInterstitial;
    }

    public boolean isAdProviderFbRewardVideo() {
        return mAdProviderFbRewardVideo;
    }

    public boolean isAdTypeBanner() {
        return mAdTypeBanner;
    }

    public boolean isAdTypeInterstitial() {
        return mAdTypeInterstitial;
    }

    public boolean isAdTypeVideo() {
        return mAdTypeVideo;
    }

    /**
     * For example, with backfill on and Admob loaded this passes false and Admob shows; with Admob
     * not loaded it passes true and only Facebook shows; with backfill off it passes false and
     * both enabled providers are asked to show.
     */
    protected void showInterstitial(){
        // In backfill mode an Admob interstitial that has not loaded gives way to the backfill one.
        showAdInterstitial(mAdModeBackfill
                && (mAdManagerAdmob == null || !mAdManagerAdmob.isAdLoaded(AdType.INTERSTITIAL)));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
