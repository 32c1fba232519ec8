/*
 * Subscribes this device to Firebase Cloud Messaging topics and unsubscribes it, logging each
 * request. Topic names are built from the User base, for example User_Testing, and subclasses pass
 * their own names to registerTopic and unregisterTopic.
 */
package com.dalviria.mobile.common.messaging.fcm;

import com.google.firebase.messaging.FirebaseMessaging;
import com.dalviria.mobile.common.logs.Logger;

/**
 * To control registration of users for various groups of messages
 */

public abstract class FirebaseMessagingManager {
    private static final String TAG = "FirebaseMessagingManager";

    public static final String BASE_USER = "User";
    public static final String TOPIC_USER_TESTING = BASE_USER + "_Testing";
    public static final String TOPIC_USER_ALL = BASE_USER + "_All";

    // Delimiter to separate various dimensions in the topic
    public static final String DELIMITER = "_";

    /**
     * Set from FirebaseMessaging.getInstance() in the constructor, so Firebase must be initialized
     * before any manager is created.
     */
    protected FirebaseMessaging mFirebaseMessaging;

    public FirebaseMessagingManager() {
        mFirebaseMessaging = FirebaseMessaging.getInstance();
    }

    public void registerUserTesting() {
        registerTopic(TOPIC_USER_TESTING);
    }

    protected void registerTopic(String topic) {
        // The subscription completes asynchronously, so the log line below records the request,
        // not its outcome.
        mFirebaseMessaging.subscribeToTopic(topic);
        Logger.log(TAG, "Registering FCM Topic = " + topic);
    }

    protected void unregisterTopic(String topic) {
        mFirebaseMessaging.unsubscribeFromTopic(topic);
        Logger.log(TAG, "Unregistering FCM Topic = " + topic);
    }
}
