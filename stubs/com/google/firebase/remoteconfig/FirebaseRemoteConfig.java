// Stand-in for Firebase Remote Config (no Remote Config server here): values come from the defaults
// resource given to setDefaultsAsync (a <defaultsMap> of <entry><key/><value/></entry>); a value the
// server would send is set with setServerValue and becomes active on the next fetchAndActivate.
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInHost;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final String TAG = "FirebaseRemoteConfig";
    private static FirebaseRemoteConfig sInstance;
    private static Application sApplication;

    private final Map<String, String> mDefaults = new HashMap<>();
    private final Map<String, String> mActive = new HashMap<>();
    private final Map<String, String> mServer = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        Application application = StandInHost.currentApplication();
        // Unlike the library's process-wide singleton, this stub starts over with empty defaults
        // and values whenever the current application changes.
        if (sInstance == null || sApplication != application) {
            sInstance = new FirebaseRemoteConfig();
            sApplication = application;
        }
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored here, so fetch timeout and minimum fetch interval have no
        // effect, unlike the library, which applies them.
        return Tasks.forResult(null);
    }

    /**
     * Parsing runs on the calling thread and the returned task is already complete, whereas the
     * library loads defaults asynchronously.
     */
    public synchronized Task<Void> setDefaultsAsync(int resourceId) {
        mDefaults.clear();
        XmlResourceParser parser = sApplication.getResources().getXml(resourceId);
        try {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        mDefaults.put(key, value == null ? "" : value);
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not read the defaults resource", e);
            return Tasks.forException(e);
        } finally {
            parser.close();
        }
        return Tasks.forResult(null);
    }

    /** Activates what the server has sent since the last fetch; the result tells whether anything changed. */
    public synchronized Task<Boolean> fetchAndActivate() {
        boolean updated = false;
        for (Map.Entry<String, String> entry : mServer.entrySet()) {
            updated |= !entry.getValue().equals(mActive.put(entry.getKey(), entry.getValue()));
        }
        mServer.clear();
        return Tasks.forResult(updated);
    }

    /** Plays the Remote Config server: the value is fetched and activated by the next fetchAndActivate. */
    public synchronized void setServerValue(String key, String value) {
        mServer.put(key, value);
    }

    public synchronized String getString(String key) {
        String value = mActive.containsKey(key) ? mActive.get(key) : mDefaults.get(key);
        return value == null ? "" : value;
    }

    public boolean getBoolean(String key) {
        String value = getString(key).trim().toLowerCase();
        return value.equals("true") || value.equals("1") || value.equals("t")
                || value.equals("yes") || value.equals("y") || value.equals("on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key).trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
