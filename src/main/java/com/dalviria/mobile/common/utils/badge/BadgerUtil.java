/*
 * Sets or clears the number badge on the app's launcher icon through the ShortcutBadger library.
 */
package com.dalviria.mobile.common.utils.badge;

import android.content.Context;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BadgerUtil {

    public static void showBadge(Context context, int count) {
        ShortcutBadger.applyCount(context, count);
    }

    public static void removeBadge(Context context) {
        ShortcutBadger.removeCount(context);
    }
}
