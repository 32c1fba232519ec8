// Stand-in for Play Billing's Purchase (served only with Play Store on a device): its state constants.
package com.android.billingclient.api;

public class Purchase {
    public static class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;
    }
}
