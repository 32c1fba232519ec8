// Stand-in for Firebase Cloud Messaging (no FCM server here): subscribe/unsubscribe keep the set of
// topics this device would receive.
package com.google.firebase.messaging;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInHost;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Topic changes reach no server and return an already completed Task, where the real calls finish
 * after the server answers; getSubscribedTopics exists only in this stub.
 */
public class FirebaseMessaging {
    private static FirebaseMessaging sInstance;
    private static Application sApplication;

    private final Set<String> mTopics = new LinkedHashSet<>();

    public static synchronized FirebaseMessaging getInstance() {
        Application application = StandInHost.currentApplication();
        if (sInstance == null || sApplication != application) {
            sInstance = new FirebaseMessaging();
            sApplication = application;
        }
        return sInstance;
    }

    public Task<Void> subscribeToTopic(String topic) {
        synchronized (mTopics) {
            mTopics.add(topic);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        synchronized (mTopics) {
            mTopics.remove(topic);
        }
        return Tasks.forResult(null);
    }

    /** The topics subscribed now. */
    public Set<String> getSubscribedTopics() {
        synchronized (mTopics) {
            return new LinkedHashSet<>(mTopics);
        }
    }
}
