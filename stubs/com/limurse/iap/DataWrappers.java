// Stand-in for the IAP wrapper library's data types.
package com.limurse.iap;

public class DataWrappers {
    /**
     * Unlike the library's, carries only a sku and purchase state.
     */
    public static class PurchaseInfo {
        private final String mSku;
        private final int mPurchaseState;

        public PurchaseInfo(String sku, int purchaseState) {
            mSku = sku;
            mPurchaseState = purchaseState;
        }

        public String getSku() {
            return mSku;
        }

        public int getPurchaseState() {
            return mPurchaseState;
        }

        @Override
        public String toString() {
            return "PurchaseInfo(" + mSku + ", state " + mPurchaseState + ")";
        }
    }
}
