/*
 * Ad formats by which managers load, show, hide and report ads.
 */
package com.dalviria.mobile.common.ads;

public enum AdType {
    BANNER,
    BANNER_LARGE,
    BANNER_RECT,
    BANNER_SMART,
    BANNER_ADAPTIVE,
    INTERSTITIAL,
    VIDEO
}
