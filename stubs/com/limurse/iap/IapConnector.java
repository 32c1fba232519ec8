// Stand-in for the IAP wrapper library (Play Billing needs the Play Store on a device): the billing
// service is unavailable, so nothing is ever bought and every purchase fails. Only a test's own call
// to reportPurchase delivers a purchase, as the store would after a payment.
package com.limurse.iap;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class IapConnector {
    /** Play Billing's BILLING_UNAVAILABLE response code. */
    public static final int BILLING_UNAVAILABLE = 3;

    private static final List<IapConnector> LIVE = new ArrayList<>();

    private final List<PurchaseServiceListener> mPurchaseListeners = new ArrayList<>();

    public IapConnector(Context context, List<String> nonConsumableKeys, List<String> consumableKeys,
                        List<String> subscriptionKeys, String key, boolean enableLogging) {
        synchronized (LIVE) {
            LIVE.add(this);
        }
    }

    public void addPurchaseListener(PurchaseServiceListener listener) {
        mPurchaseListeners.add(listener);
    }

    public void addBillingClientConnectionListener(BillingClientConnectionListener listener) {
        // Reports failure at once, while the library reports the Play Billing connection result.
        listener.onConnected(false, BILLING_UNAVAILABLE);
    }

    public void purchase(Activity activity, String sku, String obfuscatedAccountId, String obfuscatedProfileId) {
        for (PurchaseServiceListener listener : new ArrayList<>(mPurchaseListeners)) {
            // Unlike the library, no billing flow starts.
            listener.onPurchaseFailed(null, BILLING_UNAVAILABLE);
        }
    }

    public void destroy() {
        mPurchaseListeners.clear();
        synchronized (LIVE) {
            LIVE.remove(this);
        }
    }

    /** For tests only: plays the store delivering a purchase to every connector still open. */
    public static void reportPurchase(DataWrappers.PurchaseInfo purchaseInfo) {
        List<IapConnector> connectors;
        synchronized (LIVE) {
            connectors = new ArrayList<>(LIVE);
        }
        for (IapConnector connector : connectors) {
            for (PurchaseServiceListener listener : new ArrayList<>(connector.mPurchaseListeners)) {
                listener.onProductPurchased(purchaseInfo);
            }
        }
    }
}
