/*
 * Reports the language code of the default locale, falling back to English when that code is
 * empty.
 */
package com.dalviria.mobile.common.utils.language;

import android.text.TextUtils;

import com.dalviria.mobile.common.logs.Logger;

import java.util.Locale;

public class LanguageUtil {
    public static final String TAG = LanguageUtil.class.getSimpleName();

    public static String getLanguage() {
        String language = Locale.getDefault().getLanguage();
        Logger.log(TAG, "Current Language = " + language);
        // Locale can report an empty language, in which case the fixed "en" is returned.
        if (TextUtils.isEmpty(language)) {
            return getDefaultLanguage();
        }
        return language;
    }

    public static String getDefaultLanguage() {
        return "en";
    }
}
