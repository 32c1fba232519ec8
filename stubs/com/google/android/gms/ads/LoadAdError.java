// Stand-in for the Google Mobile Ads SDK type of the same name.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load gets here: there is no ad server to fill a request. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad server", "com.google.android.gms.ads");
    }
}
