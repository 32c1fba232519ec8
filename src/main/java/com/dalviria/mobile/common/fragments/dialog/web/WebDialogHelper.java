/*
 * Writes a url into a Bundle and reads it back under one shared key, giving WebDialogFragment its
 * arguments.
 */
package com.dalviria.mobile.common.fragments.dialog.web;

import android.os.Bundle;

public class WebDialogHelper {

    private static final String KEY_URL = "url";

    public static Bundle getWebDialogBundle(String url) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        return bundle;
    }

    public static String getUrlFromBundle(Bundle bundle) {
        return bundle.getString(KEY_URL);
    }
}
