/*
 * Follows a push message from MyFirebaseMessagingService to the screen named by its deep_link_dst
 * data. deliver builds the service under Robolectric and hands it a RemoteMessage. The posted
 * notification's content intent is then replayed through SplashActivity, and the activity the
 * splash starts is started as HomeActivity and searched for the fragment tag the link selects.
 * Unknown or incomplete links must land on HomeFragment, and an unknown one must also add exactly
 * one recorded Crashlytics exception.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.messaging.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.HomeActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.SplashActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.FareFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.HomeFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

/** A push message as the messaging host delivers it, through the splash to the screen it names. */
@RunWith(RobolectricTestRunner.class)
public class PushToDeepLinkTest {

    /**
     * Robolectric's shadow of this manager records every posted notification, and the tests read
     * those back.
     */
    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Creates a new service on each call; passing a null notification makes a data-only message.
     */
    private static void deliver(Map<String, String> data, RemoteMessage.Notification notification) {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage("fcm-sender", data, notification));
    }

    /** Launches the splash with the intent and returns the home screen it hands over to. */
    private static HomeActivity throughTheSplash(Intent intent) {
        AppHost.installPlayServices();
        SplashActivity splash = AppHost.start(intent);
        // Tapping the splash container moves the splash on; the test waits up to 25 seconds for it
        // to finish.
        splash.findViewById(com.dalviria.mobile.navigation.delhimetronavigator.R.id.splashContainer).performClick();
        AppHost.idleUntil(splash::isFinishing, 25000);
        // getNextStartedActivity removes the recorded intent as it returns it, so this helper
        // reads the splash's launch only once.
        return AppHost.start(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aTappedNotificationOpensTheScreenItsDeepLinkNames() {
        deliver(Collections.singletonMap("deep_link_dst", "OPEN_FARE"),
                new RemoteMessage.Notification("New fares", "Fares change on Monday"));
        Notification posted = shadowOf(notifications()).getAllNotifications().get(0);
        assertEquals("New fares", shadowOf(posted).getContentTitle().toString());
        assertEquals("Fares change on Monday", shadowOf(posted).getContentText().toString());

        // getSavedIntent unwraps the PendingIntent, which must target the splash rather than the
        // home screen directly.
        Intent tap = shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        HomeActivity home = throughTheSplash(tap);
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(FareFragment.TAG));
    }

    @Test
    public void aDataOnlyMessagePostsNothing() {
        deliver(Collections.singletonMap("deep_link_dst", "OPEN_FARE"), null);
        // With no notification payload, nothing is posted.
        assertTrue(shadowOf(notifications()).getAllNotifications().isEmpty());
    }

    @Test
    public void anUnknownDeepLinkLandsOnHome() {
        // Counted as a difference, so only the exception recorded for this link is checked.
        int recorded = FirebaseCrashlytics.getInstance().getRecordedExceptions().size();
        HomeActivity home = throughTheSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("deep_link_dst", "OPEN_NOWHERE"));
        // Only one fragment may remain, so the unknown link must not leave an extra screen on top
        // of home.
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG));
        assertEquals(recorded + 1, FirebaseCrashlytics.getInstance().getRecordedExceptions().size());
    }

    @Test
    public void aUrlLinkWithoutItsUrlLandsOnHome() {
        HomeActivity home = throughTheSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("deep_link_dst", "OPEN_URL"));
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG));
    }
}
