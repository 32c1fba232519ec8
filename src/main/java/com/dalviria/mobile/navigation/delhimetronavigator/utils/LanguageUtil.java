/*
 * Reports whether the default locale's language code is "hi", logging the code on each call. The
 * region is ignored, so hi_IN also matches.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.utils;

import com.dalviria.mobile.common.logs.Logger;

import java.util.Locale;

public class LanguageUtil {
    public static boolean isHindiLanguageSelected() {
        String currentLanguage = Locale.getDefault().getLanguage();
        Logger.log("LanguageUtil", "Current Language = " + currentLanguage);
        return "hi".equals(currentLanguage);
    }
}
