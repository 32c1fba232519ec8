// Stand-in for Firebase Crashlytics (no Firebase project here): what it gets is logged and kept.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> mRecorded = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        synchronized (mRecorded) {
            mRecorded.add(throwable);
        }
        Log.w(TAG, "recordException", throwable);
    }

    public void log(String message) {
        Log.i(TAG, message);
    }

    /** The exceptions recorded so far. */
    public List<Throwable> getRecordedExceptions() {
        synchronized (mRecorded) {
            return new ArrayList<>(mRecorded);
        }
    }
}
