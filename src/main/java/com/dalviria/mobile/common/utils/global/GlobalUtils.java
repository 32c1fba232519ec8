package com.dalviria.mobile.common.utils.global;

import android.content.Context;
import android.content.pm.PackageManager;

import com.dalviria.mobile.common.logs.Logger;

/**
 * Static helpers; TAG labels their log lines.
 */
public class GlobalUtils {
    public static final String TAG = GlobalUtils.class.getSimpleName();

    /**
     * The version code of the installed package, or -1 when the package manager cannot find it.
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details, since only versionCode is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.log(TAG, "Version code not found: " + e.getMessage());
            return -1;
        }
    }
}
