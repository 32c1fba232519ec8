/*
 * Packs a rating toast message into a Bundle under one fixed key and reads it back, so writer and
 * reader always agree on the key.
 */
package com.dalviria.mobile.common.fragments.dialog.rate;

import android.os.Bundle;

public class RatingBundleHelper {

    private static final String KEY_TOAST_MSG = "toast_msg";

    public static Bundle getRatingInfoBundle(String msg) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_TOAST_MSG, msg);
        return bundle;
    }

    public static String getToastMsgFromBundle(Bundle bundle) {
        return bundle.getString(KEY_TOAST_MSG);
    }
}
