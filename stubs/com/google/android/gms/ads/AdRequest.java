// Stand-in for the Google Mobile Ads SDK type of the same name.
package com.google.android.gms.ads;

public class AdRequest {
    /** The SDK's error code for a request that no ad filled. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
