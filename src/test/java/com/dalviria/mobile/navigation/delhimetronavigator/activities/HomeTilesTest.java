/*
 * Exercises the home screen's tiles under Robolectric. Each test starts HomeActivity from its home
 * deep-link intent, taps one tile in the grid and lets posted work settle. It then checks what the
 * tile led to: the WebView content, a dialog, a toast, an analytics event, a stored preference or
 * the intent that was started. The tiles() helper turns the fragment's item list into view types.
 * That lets tap() find a tile's adapter position by its ViewType instead of a fixed index. The
 * nearest-metro test also swaps in a Settings.Secure shadow so the GPS switch follows the shadow
 * LocationManager.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.webkit.WebView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.list.items.HomeListItem;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.HomeFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.pref.MyPreferenceManager;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.limurse.iap.DataWrappers;
import com.limurse.iap.IapConnector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home tiles whose screens or actions need no station. */
@RunWith(RobolectricTestRunner.class)
public class HomeTilesTest {

    /**
     * setup() carries the activity through create, start and resume, using the same intent the app
     * uses to deep-link to the home view. The empty Bundle adds no arguments.
     */
    private HomeActivity home() {
        return AppHost.start(HomeActivity.getHomeDeeplinkIntent(RuntimeEnvironment.getApplication(), ViewType.HOME, new Bundle()));
    }

    /**
     * Builds the list fresh on each call, in list order, so a type's index here is its adapter
     * position in the grid. A change to the fragment's list, such as the premium tile dropping out
     * after a purchase, shows up the next time this is called.
     */
    private static List<ViewType> tiles(HomeActivity home) {
        HomeFragment homeFragment = (HomeFragment) home.getSupportFragmentManager().findFragmentByTag(HomeFragment.TAG);
        List<ViewType> tiles = new ArrayList<>();
        for (HomeListItem item : homeFragment.mHomeScreenItemList) {
            tiles.add(item.viewType);
        }
        return tiles;
    }

    /**
     * The grid has bound no rows until it is measured and laid out, so the layout must come first
     * or every position gives a null holder. A tile that is not in the list gives indexOf -1 and a
     * null holder, and the click then throws NullPointerException. settle() runs the fragment
     * change or dialog that the click posts.
     */
    private static void tap(HomeActivity home, ViewType tile) {
        RecyclerView grid = home.findViewById(R.id.rv_home);
        AppHost.layout(grid);
        grid.findViewHolderForAdapterPosition(tiles(home).indexOf(tile)).itemView.performClick();
        AppHost.settle();
    }

    @Test
    public void mapAndUpcomingLinesShowTheirImages() {
        HomeActivity home = home();
        tap(home, ViewType.MAP);
        WebView map = home.findViewById(R.id.webview_map);
        // The image arrives as HTML through loadDataWithBaseURL, so the check searches the loaded
        // data for the asset path rather than a loaded URL.
        assertTrue(shadowOf(map).getLastLoadDataWithBaseURL().data.contains("file:///android_asset/metro_map_simple.png"));
        assertEquals(home.getString(R.string.map), AppHost.actionBarTitle(home));

        // Back pops the map screen so the grid is showing again, and settle() lets the pop finish
        // before tap() looks the grid up. The upcoming-lines screen reuses the webview_map id.
        home.getOnBackPressedDispatcher().onBackPressed();
        AppHost.settle();
        tap(home, ViewType.UPCOMING_METRO);
        WebView upcoming = home.findViewById(R.id.webview_map);
        assertTrue(shadowOf(upcoming).getLastLoadDataWithBaseURL().data.contains("file:///android_asset/metro_map_upcoming.jpg"));
    }

    @Test
    public void aboutShowsTheQuoteAndTracksAndThanksALike() {
        HomeActivity home = home();
        tap(home, ViewType.ABOUT);
        // One tap on the developer name shows a quote as a toast. The second like button logs an
        // analytics event and shows a thanks toast. Only the last logged event is checked, so
        // events logged earlier at startup do not matter.
        home.findViewById(R.id.textview_developer_priya).performClick();
        assertEquals("Every journey starts with one station.", ShadowToast.getTextOfLatestToast());
        home.findViewById(R.id.like2).performClick();
        List<String> events = FirebaseAnalytics.getInstance(home).getLoggedEvents();
        assertTrue(events.get(events.size() - 1).contains("Rohan Verma"));
        assertEquals("Thanks for the like!", ShadowToast.getTextOfLatestToast());
    }

    /** The device's GPS switch, which the location service answers for. */
    @Implements(Settings.Secure.class)
    public static class ShadowGpsSwitch extends ShadowSettings.ShadowSecure {
        @Implementation
        protected static boolean isLocationProviderEnabled(ContentResolver contentResolver, String provider) {
            LocationManager locationManager = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            return locationManager.isProviderEnabled(provider);
        }
    }

    @Test
    @Config(shadows = ShadowGpsSwitch.class)
    public void nearestMetroShowsAFixOrAsksForGps() {
        HomeActivity home = home();
        tap(home, ViewType.NEAREST_METRO);
        LocationManager locationManager = (LocationManager) home.getSystemService(Context.LOCATION_SERVICE);
        // With GPS off, the location button shows a dialog. Its positive button starts the
        // location-source settings screen, which is read back as the next started intent.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        home.findViewById(R.id.loc_button).performClick();
        AlertDialog gpsOff = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(gpsOff.isShowing());
        gpsOff.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());

        // With the permission granted and GPS on, the click starts listening. The simulated fix is
        // then written into the two labels with the same digits it was given.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        home.findViewById(R.id.loc_button).performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.6328);
        fix.setLongitude(77.2197);
        shadowOf(locationManager).simulateLocation(fix);
        AppHost.settle();
        assertEquals("Latitude: 28.6328", ((TextView) home.findViewById(R.id.latitude_text)).getText().toString());
        assertEquals("Longitude: 77.2197", ((TextView) home.findViewById(R.id.longitude_text)).getText().toString());

        // once the screen is left, a further fix reaches no listener
        home.getOnBackPressedDispatcher().onBackPressed();
        AppHost.settle();
        Location nextFix = new Location(LocationManager.GPS_PROVIDER);
        // Gives the second fix an elapsed time 60 seconds in. The test has no assertion after
        // this, so it passes as long as delivering the fix after leaving the screen raises
        // nothing.
        nextFix.setElapsedRealtimeNanos(TimeUnit.SECONDS.toNanos(60));
        shadowOf(locationManager).simulateLocation(nextFix);
        AppHost.settle();
    }

    @Test
    public void cardRechargeOpensThePageWithAProgressDialog() {
        HomeActivity home = home();
        // The progress dialog stays up until the page's WebViewClient reports onPageFinished.
        // Calling that hook directly plays the page finishing, and the dialog must then be
        // dismissed.
        tap(home, ViewType.CARD_RECHARGE);
        WebView page = home.findViewById(R.id.webview_card_recharge);
        assertEquals("https://www.dmrcsmartcard.com", shadowOf(page).getLastLoadedUrl());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://www.dmrcsmartcard.com");
        assertFalse(progress.isShowing());
    }

    @Test
    public void aRatingIsThankedTrackedAndSentToTheStore() {
        HomeActivity home = home();
        tap(home, ViewType.RATE);
        ((RatingBar) ShadowDialog.getLatestDialog().findViewById(R.id.ratingBar)).setRating(5);
        // Setting the rating on the dialog's bar is enough to fire its listener. The listener
        // thanks the user, logs an event carrying the rating, and opens a VIEW intent on this
        // package's store page.
        assertEquals(home.getString(R.string.rating_thanks), ShadowToast.getTextOfLatestToast());
        List<String> events = FirebaseAnalytics.getInstance(home).getLoggedEvents();
        assertTrue(events.get(events.size() - 1).contains("5"));
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getData().toString().contains(home.getPackageName()));
    }

    @Test
    public void premiumStaysUnpaidUntilTheStoreReportsThePurchase() {
        HomeActivity home = home();
        tap(home, ViewType.PREMIUM);
        // Opening the premium tile grants nothing by itself. A new MyPreferenceManager reads the
        // stored flag each time, so these checks see the state before and after the report.
        assertFalse(new MyPreferenceManager(home).isPremium());
        assertTrue(tiles(home).contains(ViewType.PREMIUM));

        // Only a purchase of "premium" reported as PURCHASED sets the flag and removes the tile
        // from the home list.
        IapConnector.reportPurchase(new DataWrappers.PurchaseInfo("premium", Purchase.PurchaseState.PURCHASED));
        assertTrue(new MyPreferenceManager(home).isPremium());
        assertFalse(tiles(home).contains(ViewType.PREMIUM));
    }

    @Test
    public void mirrorOpensTheOtherAppsStorePage() {
        HomeActivity home = home();
        // The store intent names the other app by its package in the data URI.
        tap(home, ViewType.MIRROR);
        Intent store = shadowOf(home).getNextStartedActivity();
        assertTrue(store.getData().toString().contains("com.dalviria.mobile.social.mirror"));
    }

    @Test
    public void exitFinishesTheApp() {
        HomeActivity home = home();
        // Exit finishes the home activity itself rather than only leaving a screen.
        tap(home, ViewType.EXIT);
        assertTrue(home.isFinishing());
    }
}
