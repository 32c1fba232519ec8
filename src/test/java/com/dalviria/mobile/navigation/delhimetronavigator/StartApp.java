package com.dalviria.mobile.navigation.delhimetronavigator;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

/**
 * Start example: does the host's part and prints the screen the app lands on.
 * mvn test -Dtest=StartApp [-Dactivity=.activities.SplashActivity] [-Dextras="deep_link_dst=OPEN_FARE"]
 * With no activity it starts the launcher activity the manifest names; extras are key=value pairs
 * separated by ';', as a notification or deep link carries them.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // Without Play services the splash stops at its error dialog and never hands over.
        AppHost.installPlayServices();
        // the app's data folder, which the older version's screens keep their database in
        new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName()).mkdirs();
        String packageName = RuntimeEnvironment.getApplication().getPackageName();
        String activity = System.getProperty("activity", "");
        Intent intent;
        if (activity.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(packageName);
        } else {
            // A leading '.' is relative to the package, as in the manifest:
            // ".activities.SplashActivity" becomes the package name followed by
            // ".activities.SplashActivity".
            intent = new Intent().setComponent(new ComponentName(packageName,
                    activity.startsWith(".") ? packageName + activity : activity));
        }
        // An empty property splits into one empty string; pairs without '=' or with an empty key
        // are skipped. Only the first '=' splits, so a value may contain '=', and every value goes
        // in as a String.
        for (String pair : System.getProperty("extras", "").split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
        Activity shown = AppHost.start(intent);
        // A splash finishes itself and hands over to the screen it started.
        while (shown.getClass().getSimpleName().startsWith("Splash")) {
            final Activity splash = shown;
            // The loop also covers a splash that starts another splash.
            AppHost.idleUntil(splash::isFinishing, 25000);
            shown = AppHost.start(AppHost.nextStarted(splash, 5000));
        }
        // Lets posted work draw before the texts are read.
        AppHost.settle();
        System.out.println("Screen: " + shown.getClass().getName());
        System.out.println("Title: " + AppHost.actionBarTitle(shown));
        for (String text : AppHost.visibleTexts(shown)) {
            System.out.println("  " + text);
        }
    }
}
