/*
 * Keeps the supplied Context. getCurrentTheme returns null and setCurrentTheme has no effect, and
 * the package-private constructor allows creation only inside this package.
 */
package com.dalviria.mobile.common.preferences;

import android.content.Context;
import android.content.SharedPreferences;

public class GlobalSharedPref {
    Context mContext;
    SharedPreferences mSharedPreferences;

    GlobalSharedPref(Context context) {
        mContext = context;
    }

    public String getCurrentTheme() {
        return null;
    }

    public void setCurrentTheme(String currentTheme) {
    }
}
