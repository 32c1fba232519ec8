/*
 * Lists the product identifiers sold in-app and returns them as a list when asked for the in-app
 * item type.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.iab;

import java.util.Arrays;
import java.util.List;

public final class BillingConstants {
    public static final String SKU_PREMIUM = "premium";

    // SKUs for in-app items
    private static final String[] IN_APP_SKUS = {
        SKU_PREMIUM
    };

    private BillingConstants() {
        // cannot be instantiated
    }

    /**
     * Arrays.asList wraps IN_APP_SKUS, so the returned list is fixed-size, and any item type not
     * matched here gets null instead of an empty list.
     */
    public static final List<String> getSkuList(String itemType) {
        if(itemType == "inapp") {
            return Arrays.asList(IN_APP_SKUS);
        }

        return null;
    }
}
