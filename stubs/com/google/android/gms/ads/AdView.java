// Stand-in for the Google Mobile Ads banner view: a plain View (adSize and adUnitId come from the
// layout); there is no ad server, so every load ends in onAdFailedToLoad on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener mAdListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mAdListener != null) {
                    mAdListener.onAdFailedToLoad(LoadAdError.noFill());
                }
            }
        });
    }

    public void destroy() {
        mAdListener = null;
    }
}
