/*
 * Exercises the route screen from choosing stations to the RouteViewActivity details page.
 * openRoute starts HomeActivity on the route view, picks both stations and presses the route
 * button. The details activity is started from the intent HomeActivity launched, or directly from
 * a RouteResult built by RouteResultFilter and passed as the parcelable "route" extra. The
 * assertions read stop names, change and platform text, the interchange and fare summaries, the
 * gate bottom sheet, the airport-line choice dialog and the dashes shown for missing values.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.R;
import com.dalviria.mobile.navigation.delhimetronavigator.ViewType;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.HomeActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.activities.RouteViewActivity;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare.ConcessionHelper;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.RouteResultFilter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RouteFragmentTest {

    /**
     * Returns right after the click without waiting; the caller then waits for the next started
     * activity, a dialog or a toast.
     */
    private HomeActivity openRoute(String from, String to) {
        AppHost.installDatabase();
        HomeActivity home = AppHost.start(HomeActivity.getHomeDeeplinkIntent(RuntimeEnvironment.getApplication(), ViewType.ROUTE, new Bundle()));
        AppHost.pickStation(home, home.findViewById(R.id.txt_source), from);
        AppHost.pickStation(home, home.findViewById(R.id.txt_destination), to);
        home.findViewById(R.id.btn_metro_route_simple_route).performClick();
        return home;
    }

    /**
     * Waits up to 20 seconds for the adapter to be set and then lays out the list, because
     * findViewHolderForAdapterPosition returns null for rows that were never laid out.
     */
    private static RouteViewActivity showDetails(Intent intent) {
        RouteViewActivity details = AppHost.start(intent);
        RecyclerView stations = details.findViewById(R.id.rv_route);
        AppHost.idleUntil(() -> stations.getAdapter() != null, 20000);
        AppHost.layout(stations);
        return details;
    }

    /**
     * Reads one text view inside the row at a position; the row must already be laid out by
     * showDetails.
     */
    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void aRouteThatChangesLinesOpensItsDetails() {
        HomeActivity home = openRoute("Chawri", "Akshardham");
        RouteViewActivity details = showDetails(AppHost.nextStarted(home, 20000));

        RecyclerView stations = details.findViewById(R.id.rv_route);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < stations.getAdapter().getItemCount(); i++) {
            names.add(text(stations, i, R.id.station_info));
        }
        assertEquals(Arrays.asList("Chawri Bazar", "New Delhi", "Rajiv Chowk", "Indraprastha", "Yamuna Bank",
                "Akshardham"), names);
        // Row 2 is Rajiv Chowk, where the trip changes from Yellow to Blue.
        assertEquals("Change here for Blue Line", text(stations, 2, R.id.line_info));
        assertEquals("Towards Sikanderpur (Platform 1 )", text(stations, 0, R.id.platform_info));
        assertEquals("Towards Noida Sector 52 (Platform 3 )", text(stations, 2, R.id.platform_info));
        assertEquals("1", ((TextView) details.findViewById(R.id.route_detail_interchange).findViewById(R.id.txt_data)).getText().toString());
        Calendar today = Calendar.getInstance();
        boolean concessionDay = ConcessionHelper.isWeekend(today) || ConcessionHelper.isNationalHoliday(today);
        // Same trip as in FareFragmentTest: 30 on a normal day and 20 on a weekend or national
        // holiday.
        assertEquals(concessionDay ? "20" : "30", ((TextView) details.findViewById(R.id.route_detail_fare).findViewById(R.id.txt_data)).getText().toString());
    }

    @Test
    public void theGateIconListsTheGatesOfItsStation() {
        SQLiteDatabase db = AppHost.installDatabase();
        // Builds the route directly, so the test starts at the details page without going through
        // the home screen.
        RouteResult route = RouteResultFilter.getTopRoutes(db, Dataquery.getStation(db, 3), Dataquery.getStation(db, 88)).get(0);
        RouteViewActivity details = showDetails(new Intent(RuntimeEnvironment.getApplication(), RouteViewActivity.class)
                .putExtra("route", route));
        RecyclerView stations = details.findViewById(R.id.rv_route);
        // Position 2 is Rajiv Chowk, and its gate icon opens the bottom sheet.
        stations.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_gate_info).performClick();
        AppHost.settle();

        // Takes the second fragment in the manager as the sheet; the cast fails if any other
        // fragment holds that place.
        BottomSheetGateDialogFragment sheet = (BottomSheetGateDialogFragment) details.getSupportFragmentManager().getFragments().get(1);
        assertEquals("Rajiv Chowk", ((TextView) sheet.getView().findViewById(R.id.txt_station)).getText().toString());
        // Two gates, the same two that the gates screen test lists for Rajiv Chowk.
        assertEquals(2, ((RecyclerView) sheet.getView().findViewById(R.id.gate_info)).getAdapter().getItemCount());
    }

    @Test
    public void twoRoutesAskWhetherToTakeTheAirportLine() {
        HomeActivity home = openRoute("New Delhi", "Dwarka");
        // With two routes a dialog appears instead of the details page; the positive button must
        // pick the Airport Express route, checked through usingAirportLine on the started intent's
        // extra.
        AppHost.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog, 20000);
        AlertDialog choice = (AlertDialog) ShadowDialog.getLatestDialog();
        choice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        RouteResult chosen = AppHost.nextStarted(home, 5000).getParcelableExtra("route");
        assertTrue(chosen.usingAirportLine);
    }

    @Test
    public void theSameStationTwiceIsRefused() {
        // The same station as both source and destination must be refused with the same_src_dest
        // toast.
        HomeActivity home = openRoute("Rajiv", "Rajiv");
        assertEquals(home.getString(R.string.same_src_dest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void detailsShowDashesForAMissingFareOrTime() {
        SQLiteDatabase db = AppHost.installDatabase();
        // Noida Sector 52 to Noida Sector 51 is a walk over the link: no fare
        RouteResult route = RouteResultFilter.getTopRoutes(db, Dataquery.getStation(db, 25), Dataquery.getStation(db, 501)).get(0);
        // The walk route already has no fare; a negative time makes the time summary show dashes
        // too.
        route.time = -1;
        RouteViewActivity details = showDetails(new Intent(RuntimeEnvironment.getApplication(), RouteViewActivity.class)
                .putExtra("route", route));
        assertEquals("--", ((TextView) details.findViewById(R.id.route_detail_fare).findViewById(R.id.txt_data)).getText().toString());
        assertEquals("--", ((TextView) details.findViewById(R.id.route_detail_time).findViewById(R.id.txt_data)).getText().toString());
    }
}
