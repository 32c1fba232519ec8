// Stand-in for the IAP wrapper library's connection listener.
package com.limurse.iap;

public interface BillingClientConnectionListener {
    void onConnected(boolean status, int billingResponseCode);
}
