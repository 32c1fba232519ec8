/*
 * Log tags shared app-wide, plus a performance tag derived from the base tag.
 */
package com.dalviria.mobile.common.utils.global;

public class GlobalConstants {
    public static final String TAG = "DELHI_METRO";
    public static final String TAG_PERF = "PERF_" + TAG;
}
