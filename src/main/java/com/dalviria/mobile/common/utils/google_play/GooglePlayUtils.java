/*
 * Checks whether Google Play services can run on the device and builds Play Store links and view
 * intents. getGooglePlayServiceStatus and handleError each query GoogleApiAvailability on their
 * own. The first maps the result code to a three-state enum. The second acts on that code: it
 * shows the library's resolution dialog for errors the user can fix, or toasts, logs and finishes
 * the activity otherwise. The link helpers put a package name into a store-scheme or https Play
 * URL, and wrap URLs in ACTION_VIEW intents.
 */
package com.dalviria.mobile.common.utils.google_play;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.common.utils.toast.ToastUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.R;

public class GooglePlayUtils {
    public static final String TAG = GooglePlayUtils.class.getSimpleName();
    /**
     * Request code handed to getErrorDialog, so the result of the resolution flow reaches the
     * activity under this code.
     */
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;


    /**
     * SUCCESS maps to OK. Any other code is ERROR_RECOVERABLE when the library reports the user
     * can fix it, such as by installing or updating services; otherwise it is
     * ERROR_NON_RECOVERABLE.
     */
    public static GooglePlayStatus getGooglePlayServiceStatus(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                return GooglePlayStatus.ERROR_RECOVERABLE;
            } else {
                return GooglePlayStatus.ERROR_NON_RECOVERABLE;

            }
        } else {
            return GooglePlayStatus.OK;
        }
    }

    /**
     * Does nothing when services are available. It queries availability itself instead of taking a
     * status, so it needs only the activity.
     */
    public static void handleError(Activity activity) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                Dialog dialog = googleApiAvailability.getErrorDialog(activity, resultCode, PLAY_SERVICES_RESOLUTION_REQUEST);
                // Both cancel paths are turned off, so tapping outside cannot dismiss the dialog.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                        // Returning true consumes Back so the dialog stays open; other keys fall
                        // through to default handling.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
                dialog.show();


            } else {
                ToastUtils.showErrorToast(activity, activity.getString(R.string.not_supported), Toast.LENGTH_SHORT);
                Logger.log(TAG, "This device is not supported.");
                // The error cannot be resolved here, so the current activity is closed after the
                // toast.
                activity.finish();
            }
        }
    }

    public enum GooglePlayStatus {
        OK,
        ERROR_RECOVERABLE,
        ERROR_NON_RECOVERABLE;
    }

    /**
     * Determine the device support for Google Play Services.
     *
     * @return true if Google Play Service is supported
     */
    public static boolean isGooglePlayReady(Context context) {
        return getGooglePlayServiceStatus(context) == GooglePlayStatus.OK;
    }

    public static void launchMarket(Context context) {
        Intent launchMarket = getLaunchMarketIntent(context);
        // If no installed app handles the Play URL, an error toast is shown and the exception goes
        // no further.
        try {
            context.startActivity(launchMarket);
        } catch (ActivityNotFoundException e) {

            ToastUtils.showErrorToast(context, " unable to find market app", Toast.LENGTH_LONG);
        }
    }

    public static Intent getLaunchMarketIntent(Context context) {
        // Points at this app's own listing, using its package name.
        return getLaunchMarketIntent(context, context.getPackageName());
    }

    public static Intent getLaunchMarketIntentMirror(Context context) {
        return getLaunchMarketIntent(context, "com.dalviria.mobile.social.mirror");
    }

    public static Intent getDmrcRecharge(Context context) {
        return getViewUrlIntent("https://www.dmrcsmartcard.com");
    }

    /**
     * Uses the https Play page rather than the store scheme, so the intent can resolve to the Play
     * app or a browser.
     */
    public static Intent getLaunchMarketIntent(Context context, String packageName) {
        String googlePlayUrl = getGooglePlayWebUrl(context, packageName);
        Uri googlePlayUri = Uri.parse(googlePlayUrl);
        return new Intent(Intent.ACTION_VIEW, googlePlayUri);
    }

    public static Intent getViewUrlIntent(String url) {
        Uri uri = Uri.parse(url);
        return new Intent(Intent.ACTION_VIEW, uri);
    }

    public static String getMarketUrl(Context context, String packageName) {
        return "market://details?id=" + packageName;
    }

    public static String getMarketUrl(Context context) {
        return getMarketUrl(context, context.getPackageName());
    }

    /**
     * The referrer is concatenated onto the package name without encoding. Example: package p and
     * referrer r give details?id=p&referrer=r.
     */
    public static String getMarketUrlWithReferrer(Context context, String referrer) {
        return getMarketUrl(context, context.getPackageName() + "&referrer=" + referrer);
    }

    public static String getGooglePlayWebUrl(Context context, String packageName) {
        return "https://play.google.com/store/apps/details?id=" + packageName;
    }

    public static String getGooglePlayWebUrl(Context context) {
        return getGooglePlayWebUrl(context, context.getPackageName());
    }

    /**
     * Same appending as getMarketUrlWithReferrer, but on the https Play URL.
     */
    public static String getGooglePlayWebUrlWithReferrer(Context context, String referrer) {
        return getGooglePlayWebUrl(context, context.getPackageName() + "&referrer=" + referrer);
    }
}
