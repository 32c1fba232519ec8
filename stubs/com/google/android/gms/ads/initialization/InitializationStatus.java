// Stand-in for the Google Mobile Ads SDK type of the same name.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
