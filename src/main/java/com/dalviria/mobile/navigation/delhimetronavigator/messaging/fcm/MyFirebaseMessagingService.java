/*
 * Receives push messages and shows a system notification for those that carry a notification
 * payload. A data payload on its own is only logged. When a notification is shown, its data
 * entries travel as string extras to SplashActivity when the user taps it. A sound is added only
 * if the preference manager says confession notification sound is enabled. New tokens are only
 * logged.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.messaging.fcm;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.SplashActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public static final String LOG_TAG = "MyFirebaseMessagingService";

    private MyPreferenceManager mPref;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // The preference manager is fetched lazily from the application context and cached on this
        // service instance for later messages. sendNotification relies on it being set here.
        if(mPref == null){
            mPref = MyPreferenceManager.getInstance(getApplicationContext());
        }

        Logger.log(LOG_TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Logger.log(LOG_TAG, "Message data payload: " + remoteMessage.getData());

            // handleNow only writes a log line; the data is not processed further here.
            handleNow();
        }

        // Check if message contains a notification payload.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        if (notification != null) {
            Logger.log(LOG_TAG, "Message Notification Body: " + notification.getBody());

            String body = notification.getBody();
            // Both payload kinds can be present in one message, and then both branches run.
            sendNotification(notification.getTitle(), body, remoteMessage);
        }
    }

    private void handleNow() {
        Logger.log(LOG_TAG, "Short lived task is done.");
    }

    /**
     * Create and show a simple notification containing the received FCM message.
     * @param title FCM message title received.
     * @param messageBody FCM message body received.
     * @param remoteMessage message whose data payload is passed on to the opened activity.
     */
    private void sendNotification(String title, String messageBody, RemoteMessage remoteMessage) {
        Map<String,String> payload = remoteMessage.getData();

        Intent intent = new Intent(this, SplashActivity.class);

        Bundle bundle = new Bundle();
        // Every data entry is copied into the bundle under the same key, so the opened activity
        // reads the values as string extras.
        if(payload != null){
            for(String key : payload.keySet()){
                bundle.putString(key,payload.get(key));
            }
        }

        intent.putExtras(bundle);
        // A timestamp action makes each Intent differ from earlier ones. Because the request code
        // is always 0, a new PendingIntent is then not matched to an older one with different
        // extras.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0 /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A null URI marks sound as disabled, so setSound is skipped further down.
        if(!mPref.isConfessionNotificationSoundEnabled()){
            defaultSoundUri = null;
        }

        // An empty or null title or body falls back to the app name, so the notification never
        // shows blank text.
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(
                                TextUtils.isEmpty(title)
                                        ? getString(R.string.app_name)
                                        : title)
                        .setContentText(
                                TextUtils.isEmpty(messageBody)
                                        ? getString(R.string.app_name)
                                        : messageBody)
                        .setAutoCancel(true)
                        .setChannelId(getString(R.string.default_notification_channel_id))
                        .setContentIntent(pendingIntent);

        if(defaultSoundUri != null){
            notificationBuilder.setSound(defaultSoundUri);
        }

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // The notification ID is always 0, so each new message replaces the previous notification
        // instead of stacking.
        notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }

    @Override
    public void onNewToken(String token) {
        // The token is only logged here; nothing in this class stores or sends it.
        super.onNewToken(token);

        Logger.log(LOG_TAG, "Refreshed token: " + token);
    }
}
