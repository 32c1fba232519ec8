// Stand-in for the Facebook Audience Network interstitial: there is no ad server, so every load
// ends in onError (NO_FILL) on the main thread and nothing is ever loaded to show.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * isAdLoaded, isAdInvalidated and show return a fixed false and destroy is empty in this stub,
 * whereas the real class reports its load state and show displays a loaded ad.
 */
public class InterstitialAd implements Ad {
    private final String mPlacementId;

    public InterstitialAd(Context context, String placementId) {
        mPlacementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(final InterstitialLoadAdConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.mAdListener != null) {
                    config.mAdListener.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean isAdInvalidated() {
        return false;
    }

    public boolean show() {
        return false;
    }

    @Override
    public void destroy() {
    }

    public static class InterstitialLoadAdConfig {
        private final InterstitialAdListener mAdListener;

        private InterstitialLoadAdConfig(InterstitialAdListener adListener) {
            mAdListener = adListener;
        }
    }

    public static class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener mAdListener;

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(mAdListener);
        }
    }
}
