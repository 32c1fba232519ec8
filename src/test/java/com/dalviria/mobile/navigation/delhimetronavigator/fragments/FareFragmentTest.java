/*
 * Drives HomeActivity's fare screen through its views. A deep-link intent opens the screen on the
 * installed database, two stations are picked by a typed prefix, and the show-fare button is
 * pressed before the fare rows are read. Expected fares depend on whether ConcessionHelper finds
 * today a weekend or a national holiday, so the assertions choose between two sets of values at
 * run time.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.HomeActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.ConcessionHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class FareFragmentTest {

    private HomeActivity openFare() {
        AppHost.installDatabase();
        return AppHost.start(HomeActivity.getHomeDeeplinkIntent(RuntimeEnvironment.getApplication(), ViewType.FARE, new Bundle()));
    }

    /**
     * A row counts as shown only when it is visible; a hidden row yields null, which is how the
     * test asserts that the off-peak or airport fare is absent.
     */
    private static String shown(View row) {
        return row.getVisibility() == View.VISIBLE ? ((TextView) row.findViewById(R.id.txt_data)).getText().toString() : null;
    }

    @Test
    public void picksTwoStationsAndShowsTheFaresOfTheDay() {
        HomeActivity home = openFare();
        AppHost.settle();
        AppHost.pickStation(home, home.findViewById(R.id.txt_source), "Chawri");
        AppHost.pickStation(home, home.findViewById(R.id.txt_destination), "Akshardham");
        assertEquals("Chawri Bazar", ((TextView) home.findViewById(R.id.txt_source)).getText().toString());

        home.findViewById(R.id.btn_show_fare).performClick();
        View token = home.findViewById(R.id.normal_fare_layout);
        // Waits up to 10000 ms for the normal fare row to become visible before any row is read.
        AppHost.idleUntil(() -> token.getVisibility() == View.VISIBLE, 10000);

        Calendar today = Calendar.getInstance();
        boolean concessionDay = ConcessionHelper.isWeekend(today) || ConcessionHelper.isNationalHoliday(today);
        // 14.1 km: 30 on a normal day, 20 on a concession day; smart card 10 % off, off-peak 20 % off
        assertEquals(concessionDay ? "20" : "30", shown(token));
        // The smart card takes 10 % off, so 30 becomes 27 and 20 becomes 18.
        assertEquals(concessionDay ? "18" : "27", shown(home.findViewById(R.id.smart_card_fare_layout)));
        // On a concession day no off-peak smart-card fare is shown, so null is expected; otherwise
        // 20 % off 30 gives 24.
        assertEquals(concessionDay ? null : "24", shown(home.findViewById(R.id.smart_card_non_peak_fare_layout)));
        // This trip has no airport leg, so the airport fare row stays hidden.
        assertEquals(null, shown(home.findViewById(R.id.airport_fare_layout)));
    }

    @Test
    public void showFareWithoutStationsAsksForThem() {
        HomeActivity home = openFare();
        AppHost.settle();
        // Pressed with no stations picked, the button must toast the invalid_src_dest message.
        home.findViewById(R.id.btn_show_fare).performClick();
        assertEquals(home.getString(R.string.invalid_src_dest), ShadowToast.getTextOfLatestToast());
    }
}
