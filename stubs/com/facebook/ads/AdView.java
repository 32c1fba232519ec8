// Stand-in for the Facebook Audience Network banner: a plain View; there is no ad server, so every
// load ends in onError (NO_FILL) on the main thread.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * In this stub the adSize argument is ignored and destroy does nothing, whereas the real banner
 * sizes itself by adSize and releases its ad on destroy.
 */
public class AdView extends View implements Ad {
    private final String mPlacementId;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        mPlacementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return mPlacementId;
    }

    public AdViewLoadConfigBuilder buildLoadAdConfig() {
        return new AdViewLoadConfigBuilder();
    }

    public void loadAd(final AdViewLoadConfig config) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (config.mAdListener != null) {
                    config.mAdListener.onError(AdView.this, AdError.NO_FILL);
                }
            }
        });
    }

    @Override
    public void destroy() {
    }

    public static class AdViewLoadConfig {
        private final AdListener mAdListener;

        private AdViewLoadConfig(AdListener adListener) {
            mAdListener = adListener;
        }
    }

    public static class AdViewLoadConfigBuilder {
        private AdListener mAdListener;

        public AdViewLoadConfigBuilder withAdListener(AdListener adListener) {
            mAdListener = adListener;
            return this;
        }

        public AdViewLoadConfig build() {
            return new AdViewLoadConfig(mAdListener);
        }
    }
}
