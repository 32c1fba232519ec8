// Stand-in for the Google Mobile Ads SDK type of the same name.
package com.google.android.gms.ads;

public interface OnPaidEventListener {
    void onPaidEvent(AdValue adValue);
}
