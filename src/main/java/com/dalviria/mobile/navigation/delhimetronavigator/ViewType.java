/*
 * Enumerates the app's screens and actions, and parses a comma-separated tag string into an
 * ordered list of them.
 */
package com.dalviria.mobile.navigation.delhimetronavigator;

import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public enum ViewType {
    HOME,
    FARE,
    ROUTE,
    MAP,
    PARKING,
    CONFESSION,
    CONFESSION_COMPOSE,
    CONFESSION_APPROVE,
    RATE,
    ABOUT,
    EXIT,
    FEEDBACK,
    SELECT_STATION,
    ROUTE_RESULT,
    FIRST_LAST_METRO,
    NEAREST_METRO,
    SPLASH,
    UPCOMING_METRO,
    CARD_RECHARGE,
    SETTINGS,
    UPDATE,
    MIRROR,
    GATES,
    METRO_USER_OF_DAY,
    PREMIUM;

    /**
     * Returns null for null or empty input, and otherwise a list in input order with duplicates
     * kept.
     */
    public static List<ViewType> getList(String homeTags) {
        List<ViewType> list = new ArrayList<>();
        if (TextUtils.isEmpty(homeTags)) {
            return null;
        }
        String[] strings = homeTags.trim().split(",");
        for (String string : strings) {
            try {
                // Tags are trimmed and must match constant names exactly, case included. For
                // example, " FARE, MAP ,foo" yields [FARE, MAP], and "foo" is reported to
                // Crashlytics rather than thrown.
                list.add(ViewType.valueOf(string.trim()));
            } catch (IllegalArgumentException ex) {
                FirebaseCrashlytics.getInstance().recordException(new Exception("Invalid Home List Item Tag = " + string));
            }
        }
        return list;
    }
}
