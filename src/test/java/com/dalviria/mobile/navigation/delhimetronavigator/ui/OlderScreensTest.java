/*
 * Starts the menu-based activities one at a time under Robolectric and checks what each shows or
 * launches. start builds an explicit intent for a class and hands it to AppHost.start. Most tests
 * first install the database with AppHost.installOlderDatabase, and the fare and picker tests read
 * values from it. Navigation is checked by clicking a button and reading the intent Robolectric
 * recorded as the next started activity, so no target screen is actually created.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.fragments.AboutFragment;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.fare.ui.MetroFareHome;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.fare.ui.MetroFareShowFare;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.fare.ui.MetroFareSmartCard;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.map.ui.MetroMapHome;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.map.ui.MetroMapSimple;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.parking.ui.MetroParkingHome;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.parking.ui.MetroParkingShow;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui.MetroRouteHome;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui.MetroRouteTravelPlanner;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.ui.MetroHome;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.ComingSoon;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.ui.SelectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The older version's screens, each started as Android starts a declared activity. */
@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Generic over the activity class, so each test gets its own type back without a cast.
     */
    private static <T extends Activity> T start(Class<T> activityClass) {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), activityClass));
    }

    @Test
    public void theOlderSplashInstallsTheDatabaseAndOpensMetroHome() {
        String appFolder = "/data/data/" + RuntimeEnvironment.getApplication().getPackageName();
        File database = new File(appFolder + "/databases/delhi_data.sqlite");
        AppHost.installOlderDatabase();
        // The file is deleted after install, so the splash must create delhi_data.sqlite again;
        // the exists check afterwards proves it did.
        database.delete();
        SplashStartUp splash = start(SplashStartUp.class);
        // A single ACTION_DOWN at time 0 and position 0,0 is the touch that moves the splash on.
        splash.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        AppHost.idleUntil(splash::isFinishing, 20000);
        assertTrue(database.exists());
        assertEquals(MetroHome.class.getName(), AppHost.nextStarted(splash, 1000).getComponent().getClassName());
    }

    @Test
    public void eachMenuButtonOpensItsScreen() {
        AppHost.installOlderDatabase();
        // Each row gives the starting activity, the button id clicked on it and the activity class
        // the click must launch, 16 rows in all.
        Object[][] buttons = {
                {Main.class, R.id.btn_main_metro, MetroHome.class},
                {Main.class, R.id.btn_main_bus, ComingSoon.class},
                {Main.class, R.id.btn_main_auto, ComingSoon.class},
                {MetroHome.class, R.id.btn_metro_fare_home, MetroFareShowFare.class},
                {MetroHome.class, R.id.btn_metro_map_home, MetroMapSimple.class},
                {MetroHome.class, R.id.btn_metro_route_home, MetroRouteTravelPlanner.class},
                {MetroHome.class, R.id.btn_metro_parking_home, MetroParkingShow.class},
                {MetroHome.class, R.id.btn_metro_about_home, About.class},
                {MetroFareHome.class, R.id.btn_metro_fare_fare, MetroFareShowFare.class},
                {MetroFareHome.class, R.id.btn_metro_fare_smartcard, MetroFareSmartCard.class},
                {MetroMapHome.class, R.id.btn_metro_map_simple, MetroMapSimple.class},
                {MetroMapHome.class, R.id.btn_metro_map_google, ComingSoon.class},
                {MetroParkingHome.class, R.id.btn_metro_parking_show, MetroParkingShow.class},
                {MetroParkingHome.class, R.id.btn_metro_parking_offers, ComingSoon.class},
                {MetroRouteHome.class, R.id.btn_metro_route_travel_planner, MetroRouteTravelPlanner.class},
                {MetroRouteHome.class, R.id.btn_metro_route_route_details, ComingSoon.class},
        };
        for (Object[] button : buttons) {
            @SuppressWarnings("unchecked")
            Activity screen = start((Class<Activity>) button[0]);
            screen.findViewById((Integer) button[1]).performClick();
            Intent opened = shadowOf(screen).getNextStartedActivity();
            // The button's resource entry name is the failure message, so a failing row names its
            // button.
            assertEquals(screen.getResources().getResourceEntryName((Integer) button[1]),
                    ((Class<?>) button[2]).getName(), opened.getComponent().getClassName());
        }

        MetroHome home = start(MetroHome.class);
        home.findViewById(R.id.btn_metro_like_home).performClick();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals("market://details?id=" + home.getPackageName(), store.getData().toString());
        home.findViewById(R.id.btn_metro_exit).performClick();
        // Exit and the taxi button finish their activity instead of opening another.
        assertTrue(home.isFinishing());
        Main main = start(Main.class);
        main.findViewById(R.id.btn_main_taxi).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void aFareIsShownForTwoPickedStops() {
        AppHost.installOlderDatabase();
        MetroFareShowFare fare = start(MetroFareShowFare.class);
        AppHost.select((Spinner) fare.findViewById(R.id.spn_fare_source), "Chawri Bazar");
        AppHost.select((Spinner) fare.findViewById(R.id.spn_fare_destination), "Akshardham");
        // The fare appears once both spinners are set, without pressing a button.
        assertEquals("Fare is Rs. 30.0", ((TextView) fare.findViewById(R.id.txt_fare_result)).getText().toString());
    }

    @Test
    public void aPairWithoutAFareSaysSo() {
        SQLiteDatabase db = AppHost.installOlderDatabase();
        // Deleting only this origin and destination row removes the fare for the pair in that
        // direction.
        db.delete("fare_rules", "origin_id = ? AND destination_id = ?", new String[]{"Chawri Bazar", "Akshardham"});
        MetroFareShowFare fare = start(MetroFareShowFare.class);
        AppHost.select((Spinner) fare.findViewById(R.id.spn_fare_source), "Chawri Bazar");
        AppHost.select((Spinner) fare.findViewById(R.id.spn_fare_destination), "Akshardham");
        assertEquals(fare.getString(R.string.fare_not_available), ((TextView) fare.findViewById(R.id.txt_fare_result)).getText().toString());
        // The message appears both in the result text and as a toast.
        assertEquals(fare.getString(R.string.fare_not_available), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePickerFiltersAndReturnsTheStop() {
        AppHost.installOlderDatabase();
        SelectItem picker = start(SelectItem.class);
        ListView list = picker.findViewById(R.id.lstView_select_item);
        // Counting all stops first lets the wait below tell when filtering has taken effect.
        int all = list.getAdapter().getCount();
        ((EditText) picker.findViewById(R.id.edittxt_select_item)).setText("Rajiv");
        // The filtered count may drop after setText returns, so the test waits up to 5 s for it.
        AppHost.idleUntil(() -> list.getAdapter().getCount() < all, 5000);
        assertEquals(1, list.getAdapter().getCount());
        AppHost.layout(list);
        assertEquals("Interchange", ((TextView) list.getChildAt(0).findViewById(R.id.txt_list_item_line2)).getText().toString());

        // Clicking the row must end the picker with RESULT_OK and the stop name in SELECTED_ITEM.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("Rajiv Chowk", shadowOf(picker).getResultIntent().getStringExtra("SELECTED_ITEM"));
    }

    @Test
    public void theSmartCardAndMapPagesLoad() {
        // These two screens need no database; both pages load from android_asset files.
        MetroFareSmartCard smartCard = start(MetroFareSmartCard.class);
        assertEquals("file:///android_asset/smart_card_fare_info.html",
                shadowOf((WebView) smartCard.findViewById(R.id.wv_simple)).getLastLoadedUrl());
        MetroMapSimple map = start(MetroMapSimple.class);
        // The map is loaded as data with a base URL, so the test searches that HTML for the image
        // path.
        assertTrue(shadowOf((WebView) map.findViewById(R.id.wv_metro_map_simple)).getLastLoadDataWithBaseURL()
                .data.contains("file:///android_asset/metro_map_simple.png"));
    }

    @Test
    public void aboutShowsTheAboutScreen() {
        // About must host AboutFragment under its TAG and show the developer_one_name string in
        // its text view.
        About about = start(About.class);
        assertNotNull(about.getSupportFragmentManager().findFragmentByTag(AboutFragment.TAG));
        assertEquals(about.getString(R.string.developer_one_name),
                ((TextView) about.findViewById(R.id.textview_developer_priya)).getText().toString());
    }
}
