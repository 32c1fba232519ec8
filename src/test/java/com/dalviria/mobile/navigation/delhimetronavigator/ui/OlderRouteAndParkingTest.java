/*
 * Covers the MetroRouteTravelPlanner, MetroSimpleRouteResult and MetroParkingShow activities on
 * the database set up by AppHost.installOlderDatabase. plan chooses stops in two spinners and
 * presses the route button. resultRows starts the result activity from the intent the planner
 * launched and renders every list row through its adapter. One test edits the returned
 * SQLiteDatabase to reach the no-route message.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.parking.ui.MetroParkingShow;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui.MetroRouteTravelPlanner;
import com.dalviria.mobile.navigation.delhimetronavigator.metro.route.ui.MetroSimpleRouteResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The older version's route planner and parking screens. */
@RunWith(RobolectricTestRunner.class)
public class OlderRouteAndParkingTest {

    /**
     * Returns right after the click; the caller reads either the next started intent or the latest
     * toast.
     */
    private static MetroRouteTravelPlanner plan(String from, String to) {
        MetroRouteTravelPlanner planner = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MetroRouteTravelPlanner.class));
        AppHost.select((Spinner) planner.findViewById(R.id.spn_route_source), from);
        AppHost.select((Spinner) planner.findViewById(R.id.spn_route_destination), to);
        planner.findViewById(R.id.btn_metro_route_simple_route).performClick();
        return planner;
    }

    /** Each row of the result as "no. name | line | time". */
    private static List<String> resultRows(MetroRouteTravelPlanner planner) {
        // Gives nextStarted 1000 ms to find the intent the planner launched after the click.
        MetroSimpleRouteResult result = AppHost.start(AppHost.nextStarted(planner, 1000));
        ListView list = result.getListView();
        AppHost.layout(list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // getView with a null convertView inflates a new row, so every row is read whether or
            // not it is on screen.
            View row = list.getAdapter().getView(i, null, list);
            rows.add(text(row, R.id.txt_route_list_item_line_sno) + ". " + text(row, R.id.txt_route_list_item_line1)
                    + " | " + text(row, R.id.txt_route_list_item_line2) + " | " + text(row, R.id.txt_route_list_item_line3));
        }
        return rows;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void aRouteAcrossAColourChangeIsListedStopByStopBothWays() {
        AppHost.installOlderDatabase();
        List<String> there = resultRows(plan("Chawri Bazar", "Akshardham"));
        assertEquals(6, there.size());
        // The time grows by 2.5 minutes per stop, so row 1 shows ~2.5 and row 6 shows ~15.0.
        assertEquals("1. Chawri Bazar | Yellow line | ~2.5 min", there.get(0));
        assertEquals("2. New Delhi | Interchange | ~5.0 min", there.get(1));
        // Rajiv Chowk, the third stop, is marked as the change station; New Delhi shows
        // Interchange but is not where the line changes.
        assertEquals("3. Rajiv Chowk | (CHANGE STATION) | ~7.5 min", there.get(2));
        assertEquals("6. Akshardham | Blue line | ~15.0 min", there.get(5));

        List<String> back = resultRows(plan("Akshardham", "Chawri Bazar"));
        assertEquals("1. Akshardham | Blue line | ~2.5 min", back.get(0));
        // In reverse Rajiv Chowk is the fourth stop, so its time is 4 × 2.5 = 10.0 min.
        assertEquals("4. Rajiv Chowk | (CHANGE STATION) | ~10.0 min", back.get(3));
        assertEquals("6. Chawri Bazar | Yellow line | ~15.0 min", back.get(5));
    }

    @Test
    public void theResultOutlastsACollectionAndARotation() {
        AppHost.installOlderDatabase();
        Intent shown = AppHost.nextStarted(plan("New Delhi", "Akshardham"), 1000);
        // only the planner's shared map holds the path and the stops now
        System.gc();
        ActivityController<MetroSimpleRouteResult> result = Robolectric.buildActivity(MetroSimpleRouteResult.class, shown).setup();
        // setup runs the full create-to-resume cycle, and recreate then rebuilds the activity as a
        // rotation would; the list must still hold the 5 stops from New Delhi to Akshardham.
        result.recreate();
        ListView list = result.get().getListView();
        assertEquals(5, list.getAdapter().getCount());

        // the first stop, an interchange, drawn into a recycled change-station row
        View change = list.getAdapter().getView(1, null, list);
        assertEquals("(CHANGE STATION)", text(change, R.id.txt_route_list_item_line2));
        // Passing the change-station row as convertView checks that the adapter rewrites both the
        // line text and the name colour of a recycled row.
        View first = list.getAdapter().getView(0, change, list);
        assertEquals("Interchange", text(first, R.id.txt_route_list_item_line2));
        assertEquals(Color.BLACK, ((TextView) first.findViewById(R.id.txt_route_list_item_line1)).getCurrentTextColor());
    }

    @Test
    public void theSameStopTwiceOrNoPathIsSaid() {
        SQLiteDatabase db = AppHost.installOlderDatabase();
        // Picking the same stop twice gives a toast before any result is started.
        plan("Rajiv Chowk", "Rajiv Chowk");
        assertEquals("Source and Destination are same", ShadowToast.getTextOfLatestToast());

        // Dhaula Kuan moved to a trip of its own: still listed, but no line runs through it
        db.execSQL("INSERT INTO trips VALUES ('LONE_first', 'ORANGE')");
        // Every stop_times row for Dhaula Kuan is moved, so none of the trips that used to reach
        // it does any longer.
        db.execSQL("UPDATE stop_times SET trip_id = 'LONE_first' WHERE stop_id = 'Dhaula Kuan'");
        plan("Rajiv Chowk", "Dhaula Kuan");
        assertEquals("Oops !!! No route found", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the first two cells of each table row joined by a space; the header row gives "Charges
     * (Rs) for CAR " with an empty second cell.
     */
    private static List<String> table(MetroParkingShow parking) {
        TableLayout table = parking.findViewById(R.id.tbl_metro_parking_show);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < table.getChildCount(); i++) {
            TableRow row = (TableRow) table.getChildAt(i);
            rows.add(((TextView) row.getChildAt(0)).getText() + " " + ((TextView) row.getChildAt(1)).getText());
        }
        return rows;
    }

    @Test
    public void parkingRatesAreShownPerStopAndVehicle() {
        AppHost.installOlderDatabase();
        MetroParkingShow parking = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), MetroParkingShow.class));
        AppHost.select((Spinner) parking.findViewById(R.id.spn_metro_parking_show_stop), "Kashmere Gate");
        List<String> car = table(parking);
        assertEquals("Charges (Rs) for CAR ", car.get(0));
        assertEquals("Daily Upto 6 Hrs 20", car.get(1));
        // Row 4 holds the monthly car rate.
        assertEquals("Monthly 800", car.get(4));

        // The bike button redraws the same table for bikes, so row 1 becomes 10.
        parking.findViewById(R.id.btn_metro_parking_bike).performClick();
        assertEquals("Daily Upto 6 Hrs 10", table(parking).get(1));

        AppHost.select((Spinner) parking.findViewById(R.id.spn_metro_parking_show_stop), "Chawri Bazar");
        // For a stop without rates a toast appears and the table is emptied rather than keeping
        // Kashmere Gate's rows.
        assertEquals("Sorry !! Parking rate not avaiable in website", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((ViewGroup) parking.findViewById(R.id.tbl_metro_parking_show)).getChildCount());
    }
}
