/*
 * Shared base for ad managers that keeps the hosting activity, a state listener and two auto-show
 * flags, and turns load, error and close callbacks into actions. A subclass supplies getAdProvider
 * and the loading, showing and hiding of ads. When a subclass reports a loaded banner, it is shown
 * only if auto-show is on; a loaded interstitial goes to the listener; a failed load hides that ad
 * type before the listener hears of it. onDestroy drops the listener, so later callbacks reach no
 * one unless setAdStateListener is called again.
 */
package com.dalviria.mobile.common.ads;

import android.app.Activity;
import android.content.Context;

import com.dalviria.mobile.common.logs.Logger;

public abstract class AbstractAdManager implements AdManager {

    public static final String TAG = "AbstractAdManager";
    protected Context mContext;
    protected Activity mActivity;
    protected AdStateListener mAdStateListener;
    /**
     * Read by onAdLoad to decide whether a freshly loaded banner or rectangle banner is shown at
     * once; it stays false until set.
     */
    protected boolean mIsAutoShowBannerEnabled;
    protected boolean mIsAutoShowInterstialEnabled;

    public AbstractAdManager(Activity activity, AdStateListener adStateListener)
    {
        mContext = activity;
        mActivity = activity;
        mAdStateListener = adStateListener;
        Logger.log(TAG, "Constructor()...adProvider = " + getAdProvider());
    }

    @Override
    public  void initSdk(Context context){
        Logger.log(TAG, "...initSdk()...adProvider = " + getAdProvider());
    }

    @Override
    public void setAutoShowBannerEnabled(boolean autoShow){
        mIsAutoShowBannerEnabled = autoShow;
        Logger.log(TAG, "...setAutoLoadBannerEnabled()...adProvider = " + getAdProvider() + " mIsAutoShowBannerEnabled = " + mIsAutoShowBannerEnabled);
    }

    @Override
    public void setAutoShowInterstialEnabled(boolean autoShow){
        mIsAutoShowInterstialEnabled = autoShow;
        Logger.log(TAG, "...setAutoShowInterstialEnabled()...adProvider = " + getAdProvider() + " mIsAutoShowInterstialEnabled = " + mIsAutoShowInterstialEnabled);
    }

    @Override
    public void onAdLoad(AdType adType, Object obj) {
        Logger.log(TAG, "...onAdLoad()...adProvider = " + getAdProvider() + " adType = " + adType + ", ad = " + obj);

        // Only banner and rectangle banner loads can trigger showAd here.
        switch (adType)
        {
            case BANNER:
            case BANNER_RECT:
                if(isAutoShowBannerEnabled())
                {
                    showAd(adType);
                }
                break;
            case INTERSTITIAL:
                if(mAdStateListener != null)
                {
                    mAdStateListener.onInterstialLoaded(getAdProvider(), obj);
                }
                break;
            // Video and large banner loads are only logged, and smart or adaptive banners match no
            // case, so they fall through without action.
            case VIDEO:
                break;
            case BANNER_LARGE:
                break;
        }
    }

    @Override
    public void onAdLoadError(AdType adType, Object obj) {
        Logger.log(TAG, "...onAdLoadError()...adProvider = " + getAdProvider()  + ", adType = " + adType +", adErrorObj = " + obj);
        // The failed ad type is hidden first, so its view is not left showing a stale ad when the
        // listener is told of the error.
        hideAd(adType);

        if(mAdStateListener != null)
        {
            mAdStateListener.onError(adType, getAdProvider(), obj);
        }
    }

    @Override
    public void onAdClick(AdType adType) {

    }

    @Override
    public void onAdClosed(AdType adType)
    {
        // Closing any type other than interstitial is ignored.
        if(mAdStateListener != null && adType == AdType.INTERSTITIAL)
        {
            mAdStateListener.onInterstialClosed(getAdProvider());
        }
    }

    @Override
    public boolean isAutoShowBannerEnabled() {
        return mIsAutoShowBannerEnabled;
    }

    @Override
    public boolean isAutoShowInterstialEnabled() {
        return mIsAutoShowInterstialEnabled;
    }

    @Override
    public void onDestroy(){
        mAdStateListener = null;
    }

    public void setAdStateListener(AdStateListener adStateListener)
    {
        mAdStateListener = adStateListener;
    }
}
