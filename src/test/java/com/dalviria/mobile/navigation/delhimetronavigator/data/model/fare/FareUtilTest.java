package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.AppHost;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.RouteResultFilter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;

/** The fare rules the fare screen rests on, on the shipped data. */
@RunWith(RobolectricTestRunner.class)
public class FareUtilTest {
    /**
     * Reinstalled before each test.
     */
    private SQLiteDatabase mDb;

    @Before
    public void setUp() {
        mDb = AppHost.installDatabase();
    }

    /**
     * Numbers are station ids in the shipped database; the fare is taken on the first of the top
     * routes.
     */
    private int fare(int from, int to, FareType fareType) {
        Station src = Dataquery.getStation(mDb, from);
        Station dest = Dataquery.getStation(mDb, to);
        RouteResult route = RouteResultFilter.getTopRoutes(mDb, src, dest).get(0);
        return FareUtil.getFare(mDb, src, dest, route.route, fareType);
    }

    @Test
    public void concessionDaysAreSundaysAndTheThreeNationalHolidays() {
        // A Sunday counts, and the Saturday before it does not.
        assertTrue(ConcessionHelper.isWeekend(new GregorianCalendar(2026, Calendar.DECEMBER, 13)));
        assertFalse(ConcessionHelper.isWeekend(new GregorianCalendar(2026, Calendar.DECEMBER, 12)));
        assertTrue(ConcessionHelper.isNationalHoliday(new GregorianCalendar(2027, Calendar.JANUARY, 26)));
        assertTrue(ConcessionHelper.isNationalHoliday(new GregorianCalendar(2027, Calendar.AUGUST, 15)));
        assertTrue(ConcessionHelper.isNationalHoliday(new GregorianCalendar(2027, Calendar.OCTOBER, 2)));
        assertFalse(ConcessionHelper.isNationalHoliday(new GregorianCalendar(2027, Calendar.JANUARY, 27)));
        // Chawri Bazar to Akshardham: the concession column instead of the normal one
        assertEquals(30, fare(3, 88, FareType.NORMAL_TOKEN));
        // The same trip's token fare drops from 30 to 20.
        assertEquals(20, fare(3, 88, FareType.CONCESSION_TOKEN));
    }

    @Test
    public void aFareFromAStationToItselfIsTheLowestSlab() {
        // the fare screen lets both ends be the same; Inder Lok has its own interchange rules
        assertEquals(10, fare(13, 13, FareType.NORMAL_TOKEN));
        assertEquals(10, fare(5, 5, FareType.NORMAL_TOKEN));
    }

    @Test
    public void smartCardsTakeTenPercentOffAndTwentyOffPeak() {
        // 30 less 10% gives 27; off-peak 30 less 20% gives 24; concession 20 less 10% gives 18.
        assertEquals(27, fare(3, 88, FareType.NORMAL_SMARTCARD));
        assertEquals(24, fare(3, 88, FareType.NORMAL_SMARTCARD_NONPEAK));
        assertEquals(18, fare(3, 88, FareType.CONCESSION_SMARTCARD));
    }

    @Test
    public void anAquaSegmentIsPricedByItsStationCount() {
        // Noida Sector 51 to Noida Sector 76: two stops
        assertEquals(15, fare(501, 503, FareType.NORMAL_TOKEN));
        // 15 less 10% is 13.5, which is taken down to 13.
        assertEquals(13, fare(501, 503, FareType.NORMAL_SMARTCARD));
        // One stop costs 10.
        assertEquals(10, fare(501, 502, FareType.NORMAL_TOKEN));
    }

    /**
     * Sets only the type, line and change-line flag.
     */
    private static Station station(int type, String line, boolean changeLine) {
        Station station = new Station();
        station.stationType = type;
        station.lineName = line;
        station.changeLine = changeLine;
        return station;
    }

    /**
     * Blue Line, link, then the Aqua Line's first stop make two segments: the link reaching the
     * last station opens no third.
     */
    @Test
    public void aLinkToTheLastStationOpensNoFurtherSegment() {
        // a walk over an internal link from the Blue Line onto the Aqua Line's first stop
        assertEquals(2, RouteSegmentUtils.getRouteSegments(Arrays.asList(station(0, "Blue Line", false),
                station(1, "Internal Link", true), station(0, "Aqua Line", false))).size());
    }

    @Test
    public void anAirportSegmentComesFromTheAirportFares() {
        // Chawri Bazar to IGI Airport: 10 to New Delhi, then 50 on the Airport Express
        assertEquals(60, fare(3, 22, FareType.NORMAL_TOKEN));
        // the airport fare takes no smart-card discount
        assertEquals(50, fare(4, 22, FareType.NORMAL_TOKEN));
        // Token and smart card both pay 50, where a 10% discount would give 45.
        assertEquals(50, fare(4, 22, FareType.NORMAL_SMARTCARD));
    }
}
