/*
 * Callbacks an ad manager uses to tell its owner about interstitial loading, opening, closing and
 * ad load errors.
 */
package com.dalviria.mobile.common.ads;

public interface AdStateListener {

    void onInterstialLoaded(AdProvider adProvider, Object adObj);
    void onInterstialOpen(AdProvider adProvider);
    void onInterstialClosed(AdProvider adProvider);
    void onError(AdType adType, AdProvider adProvider, Object adErrorObj);
}
