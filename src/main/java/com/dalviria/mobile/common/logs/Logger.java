/*
 * Sends debug messages to Android's Log Cat. The public log adds a DEBUG_ prefix to the tag and
 * logs at warning priority through a private dispatcher, which maps each Log priority to the
 * matching Log call.
 */
package com.dalviria.mobile.common.logs;

import android.util.Log;

/**
 * Utility class to log messages to [Log Cat]
 */

public abstract class Logger {
    public static void log(String tag, String message) {
        log(Log.WARN, "DEBUG_"+tag, message);
    }

    /**
     * ASSERT is written with Log.e, and any unrecognised priority is dropped without output.
     */
    private static void log(int priority, String tag, String message) {
        switch (priority) {
            case Log.VERBOSE:
                Log.v(tag, message);
                break;

            case Log.DEBUG:
                Log.d(tag, message);
                break;

            case Log.INFO:
                Log.i(tag, message);
                break;

            case Log.WARN:
                Log.w(tag, message);
                break;

            case Log.ERROR:
                Log.e(tag, message);
                break;

            case Log.ASSERT:
                Log.e(tag, message);
                break;

            default:
                break;
        }
    }
}
