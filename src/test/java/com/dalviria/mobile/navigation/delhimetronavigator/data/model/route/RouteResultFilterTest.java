/*
 * Checks RouteResultFilter.getTopRoutes against the database AppHost installs, under Robolectric
 * so Android's SQLite runs on the JVM. Each test turns two station ids into Station rows through
 * Dataquery and asks for the top routes between them. It then compares the ordered station ids,
 * the interchange count, the change-line flags and the airport-line flag of the results.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The route pipeline on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class RouteResultFilterTest {
    /**
     * Assigned in setUp before each test, and both helpers query through it.
     */
    private SQLiteDatabase mDb;

    @Before
    public void setUp() {
        mDb = AppHost.installDatabase();
    }

    /**
     * Returns the routes in the filter's own order, and the tests depend on that order: for
     * example, the airport route must come first.
     */
    private List<RouteResult> routes(int from, int to) {
        return RouteResultFilter.getTopRoutes(mDb, Dataquery.getStation(mDb, from), Dataquery.getStation(mDb, to));
    }

    /**
     * Flattens a route to its station ids in travel order, so a whole path can be checked with one
     * assertEquals.
     */
    private static List<Integer> ids(RouteResult route) {
        List<Integer> ids = new ArrayList<>();
        for (Station station : route.route) {
            ids.add(station.stationId);
        }
        return ids;
    }

    @Test
    public void aRouteAcrossAnInterchangeChangesLineThere() {
        // Chawri Bazar (Yellow) to Akshardham (Blue), changing at Rajiv Chowk
        List<RouteResult> routes = routes(3, 88);
        assertEquals(1, routes.size());
        RouteResult route = routes.get(0);
        assertEquals(Arrays.asList(3, 4, 5, 8, 89, 88), ids(route));
        assertEquals(1, route.interchangeCount);
        for (Station station : route.route) {
            // The station name is the failure message; only Rajiv Chowk (id 5) may have changeLine
            // set, and every other stop must not.
            assertEquals(station.stationName, station.stationId == 5, station.changeLine);
        }
    }

    @Test
    public void aPairWithAnAirportLineRouteGivesBothRoutes() {
        // New Delhi to Dwarka Sector 21: the Airport Express, or Yellow and Blue via Rajiv Chowk
        List<RouteResult> routes = routes(4, 23);
        assertEquals(2, routes.size());
        // The Airport Express route (4, 21, 22, 23) must come before the Yellow and Blue route via
        // Rajiv Chowk (4, 5, 24, 23).
        assertTrue(routes.get(0).usingAirportLine);
        assertEquals(Arrays.asList(4, 21, 22, 23), ids(routes.get(0)));
        assertFalse(routes.get(1).usingAirportLine);
        assertEquals(Arrays.asList(4, 5, 24, 23), ids(routes.get(1)));
    }

    @Test
    public void yamunaBankForcesAChangeBetweenBlueBranches() {
        // Akshardham and Laxmi Nagar are both "Blue Line", on different branches
        RouteResult route = routes(88, 78).get(0);
        assertEquals(Arrays.asList(88, 89, 78), ids(route));
        // Yamuna Bank (89) is the second of the three stops and carries the change flag, although
        // both ends share one line name.
        assertTrue(route.route.get(1).changeLine);
        assertEquals(1, route.interchangeCount);
    }
}
