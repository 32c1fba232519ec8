/*
 * Checks HomeActivity's gates, parking and first/last metro screens, each reached by a deep-link
 * intent carrying its ViewType. open installs the database, starts the activity, picks a station
 * by prefix in the single station field and lays out the whole window. rows and text then read the
 * rendered text back from RecyclerView rows and pager pages.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The gate, parking and first/last metro screens, each opened from its tile's view type. */
@RunWith(RobolectricTestRunner.class)
public class StationInfoFragmentsTest {

    private HomeActivity open(ViewType viewType, String station) {
        AppHost.installDatabase();
        HomeActivity home = AppHost.start(HomeActivity.getHomeDeeplinkIntent(RuntimeEnvironment.getApplication(), viewType, new Bundle()));
        AppHost.pickStation(home, home.findViewById(R.id.txt_station), station);
        // Layout is forced because rows and pager children are read straight from the view tree,
        // and views that were never laid out would be missing.
        AppHost.layout(home.getWindow().getDecorView());
        return home;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Joins two text views of each row with a space, for example gate number and direction as "1
     * Rajiv Chowk Main Road"; the layout call lets every row be bound before the loop reads it.
     */
    private static List<String> rows(RecyclerView list, int firstId, int secondId) {
        AppHost.layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            rows.add(text(row, firstId) + " " + text(row, secondId));
        }
        return rows;
    }

    @Test
    public void gatesListsTheStationsGates() {
        HomeActivity home = open(ViewType.GATES, "Rajiv");
        assertEquals("Rajiv Chowk", text(home.getWindow().getDecorView(), R.id.txt_station));
        List<String> gates = rows((RecyclerView) home.findViewById(R.id.gate_info), R.id.gate_no, R.id.gate_towards);
        assertEquals("[1 Rajiv Chowk Main Road, 2 Rajiv Chowk Bus Stop]", gates.toString());
    }

    @Test
    public void parkingAtTheStationShowsTheRatesPerVehicle() {
        HomeActivity home = open(ViewType.PARKING, "Kashmere");
        // A station with parking shows the rate tabs and hides the text message.
        assertEquals(View.VISIBLE, home.findViewById(R.id.tab_layout).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.txt_parking).getVisibility());
        ViewPager pager = home.findViewById(R.id.pager);
        // Page 0 of the pager holds the car rates: hour1 is the first band, Up to 6 hrs at Rs. 20,
        // and hour5 shows Rs. 800.
        View car = pager.getChildAt(0);
        assertEquals("Up to 6 hrs Rs. 20", text(car.findViewById(R.id.hour1), R.id.hour_type) + " " + text(car.findViewById(R.id.hour1), R.id.hour_fare));
        assertEquals("Rs. 800", text(car.findViewById(R.id.hour5), R.id.hour_fare));
    }

    @Test
    public void parkingElsewhereOrNoneIsSaidInWords() {
        HomeActivity home = open(ViewType.PARKING, "Rajiv");
        // Rajiv Chowk has no parking of its own but names the nearest, so the message is shown and
        // the tabs are hidden.
        assertEquals("No parking at this station. Nearest parking: Palika Bazaar Parking", text(home.getWindow().getDecorView(), R.id.txt_parking));
        assertEquals(View.GONE, home.findViewById(R.id.tab_layout).getVisibility());

        AppHost.pickStation(home, home.findViewById(R.id.txt_station), "Chawri");
        // Chawri Bazar has neither, so the generic parking_not_available string appears; picking a
        // second station updates the open screen in place.
        assertEquals(home.getString(R.string.parking_not_available), text(home.getWindow().getDecorView(), R.id.txt_parking));
    }

    @Test
    public void firstAndLastTrainsAreListedPerTerminal() {
        HomeActivity home = open(ViewType.FIRST_LAST_METRO, "Chawri");
        ViewPager pager = home.findViewById(R.id.pager);
        // Page 0 lists first trains and page 1 last trains, with one row per terminal.
        View first = pager.getChildAt(0);
        assertEquals(home.getString(R.string.first_metro_timing), text(first, R.id.txt_last_first_metro));
        assertEquals("[Sikanderpur 05:08, Kashmere Gate 05:15]",
                rows((RecyclerView) first.findViewById(R.id.first_last_metro), R.id.station_info, R.id.time).toString());
        View last = pager.getChildAt(1);
        assertEquals(home.getString(R.string.last_metro_timing), text(last, R.id.txt_last_first_metro));
        assertEquals("[Sikanderpur 23:08, Kashmere Gate 23:15]",
                rows((RecyclerView) last.findViewById(R.id.first_last_metro), R.id.station_info, R.id.time).toString());

        // back on home, no page of the screen stays behind
        home.getOnBackPressedDispatcher().onBackPressed();
        // Settling lets the fragment transaction from the back press run before the fragments are
        // counted.
        AppHost.settle();
        assertEquals(1, home.getSupportFragmentManager().getFragments().size());
    }
}
