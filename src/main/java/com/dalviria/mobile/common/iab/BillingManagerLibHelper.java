/*
 * Wraps an IapConnector that sells a single "premium" product and turns its events into two
 * callbacks on a BillingUpdatesListener: connection status and premium status. The constructor
 * wires both library listeners, purchasePremium starts a purchase flow for that product, and close
 * stops forwarding callbacks and destroys the connector.
 */
package com.dalviria.mobile.common.iab;

import android.app.Activity;
import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;
import com.limurse.iap.PurchaseServiceListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public class BillingManagerLibHelper {

    private static final String TAG = BillingManagerLibHelper.class.getSimpleName();
    private static final String BASE_64_ENCODED_PUBLIC_KEY = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    private final IapConnector mIapConnector;
    /**
     * Last status delivered by the connection listener; false until the first report arrives.
     */
    private boolean mIsBillingClientConnected;
    private BillingUpdatesListener mBillingUpdatesListener;
    public interface BillingUpdatesListener {
        void onBillingClientStatusChange(boolean isSetupComplete);
        void onPremiumStatusChange(boolean isPremium);

    }
    public BillingManagerLibHelper(Activity activity, BillingUpdatesListener billingUpdatesListener) {
        this.mBillingUpdatesListener = billingUpdatesListener;
        // "premium" is the sole entry of the first product list, with the other two lists empty,
        // so it is the only product id registered here.
        mIapConnector = new IapConnector(activity,
                Arrays.asList("premium"),
                Collections.emptyList(),
                Collections.emptyList(),
                BASE_64_ENCODED_PUBLIC_KEY, true);

        mIapConnector.addPurchaseListener(new PurchaseServiceListener() {
            @Override
            public void onPricesUpdated(Map iapKeyPrices) {
                Log.d(TAG, "PurchaseServiceListener...onPricesUpdated() = " + iapKeyPrices);
            }

            @Override
            public void onProductPurchased(DataWrappers.PurchaseInfo purchaseInfo) {
                Log.d(TAG, "PurchaseServiceListener...onProductPurchased() = " + purchaseInfo);
                // Only the premium id matters; PURCHASED gives true, while any other state such as
                // PENDING gives false, so a payment still pending is reported as not premium.
                if ("premium".equals(purchaseInfo.getSku())) {
                    boolean premium = purchaseInfo.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                    if (mBillingUpdatesListener != null) {
                        mBillingUpdatesListener.onPremiumStatusChange(premium);
                    }
                }
            }

            @Override
            public void onProductRestored(DataWrappers.PurchaseInfo purchaseInfo) {
                Log.d(TAG, "PurchaseServiceListener...onProductPurchased() = " + purchaseInfo);
                // Restored purchases follow the same rule, so a user who already owns premium is
                // reported premium again when purchases are restored.
                if ("premium".equals(purchaseInfo.getSku())) {
                    boolean premium = purchaseInfo.getPurchaseState() == Purchase.PurchaseState.PURCHASED;
                    if (mBillingUpdatesListener != null) {
                        mBillingUpdatesListener.onPremiumStatusChange(premium);
                    }
                }
            }

            @Override
            public void onPurchaseFailed(DataWrappers.PurchaseInfo purchaseInfo, Integer responseCode) {
                // Failures are only logged and the host is not told, so the premium status stays
                // as last reported.
                Log.d(TAG, "PurchaseServiceListener...onPurchaseFailed() = " + responseCode + ", Purchase info = " + purchaseInfo);
            }
        });

        mIapConnector.addBillingClientConnectionListener((status, responseCode) -> {
            Log.d(TAG, "This is the status: " + status + " and response code is: " + responseCode);
            // Stored before forwarding, so the field already matches when
            // onBillingClientStatusChange runs.
            mIsBillingClientConnected = status;
            if (mBillingUpdatesListener != null) {
                mBillingUpdatesListener.onBillingClientStatusChange(status);
            }
        });
    }

    public void purchasePremium(Activity activity) {
        Log.d(TAG, "purchasePremium() = premium");
        mIapConnector.purchase(activity, "premium", null, null);
    }

    public void close() {
        // Clearing the listener first means callbacks arriving during or after teardown are not
        // forwarded to the host.
        mBillingUpdatesListener = null;
        mIapConnector.destroy();
    }
}
