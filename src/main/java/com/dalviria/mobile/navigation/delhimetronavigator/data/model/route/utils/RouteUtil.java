/*
 * Finds and ranks metro routes between two stations. getTopRouteResultSortedByScore drives the
 * pipeline: getAllRouteResultRaw asks GraphRouteUtil for route strings and loads each one's
 * stations through Dataquery. Each station list then goes through the shared
 * INTERCHANGE_PROCESSOR_MANAGER and becomes a RouteResult with counts and a score. The results are
 * sorted by weighted score, cut to TOP_ROUTE_RESULTS, and only the kept ones get metadata. The
 * counting helpers classify each stop with StationType, so that a line change at a link station is
 * not counted as an interchange.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.manager.InterchangeProcessorManager;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.raw.GraphRouteUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.score.RouteScoreUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.sorter.utils.RouteSorterUtils;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.StationType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteUtil {

    /**
     * Log tag for the per-stage timing lines written by getTopRouteResultSortedByScore, separate
     * from LOG_TAG.
     */
    public static final String TAG_PERF = "DELHI_METRO_NAVIGATOR_PERF";

    public static final int TOP_GRAPH_ROUTE_RESULTS = 1000;
    /**
     * How many results survive the cut after sorting, and so how many routes receive metadata.
     */
    public static final int TOP_ROUTE_RESULTS = 3;
    /**
     * Separator inside a raw route string: "12-13-14" splits into the ids 12, 13 and 14, which are
     * queried in that order.
     */
    public static final String DELIMITER_ROUTE_STATION = "-";
    public static final String LOG_TAG = "RouteUtil";

    public static final int STATION_ANAND_VIHAR = 74;
    public static final int STATION_AKSHARDHAM = 88;
    public static final int STATION_YAMUNA_BANK = 89;
    public static final int STATION_PUNJABI_BAGH = 33;
    public static final int STATION_INDER_LOK = 13;
    public static final int STATION_ASHOK_PARK_MAIN = 34;
    public static final int STATION_SATGURU_RAM_SINGH_MARG = 35;
    public static final int STATION_LAXMI_NAGAR = 78;
    public static final int STATION_IP_EXTENSION = 210;
    public static final int STATION_KARKARDUMA = 75;
    public static final int STATION_KARKARDUMA_COURT = 211;
    public static final int STATION_RAPID_PHASE_2 = 149;
    public static final int STATION_RAPID_PHASE_3 = 153;
    public static final int STATION_RAPID_BELVEDERE_TOWERS = 150;

    public static final int STATION_NOIDA_SECTOR_50 = 502;
    public static final int STATION_NOIDA_SECTOR_51 = 501;

    public static final int STATION_GENERIC = -1;
    public static final int STATION_EXTERNAL_LINK_AQUA = 2000;

    /**
     * Every call to getStationWithInterchangeInfo uses this one instance. If the static block
     * throws, the exception is only printed and this field stays null.
     */
    public static InterchangeProcessorManager INTERCHANGE_PROCESSOR_MANAGER;

    static {
        try {
            INTERCHANGE_PROCESSOR_MANAGER = new InterchangeProcessorManager();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list is not read here; any call with index 0 returns true.
     */
    public static boolean isFirstStation(List<Station> stations, int index) {
        return index == 0;
    }

    public static boolean isLastStation(List<Station> stations, int index) {
        return index == stations.size() - 1;
    }

    /**
     * True only for an index strictly between the two ends of a list of at least three. For size 3
     * only index 1 qualifies, and a two-station list has no mid section.
     */
    public static boolean isPartOfMidSection(List<Station> stations, int index) {
        return !isLastStation(stations, index) && !isFirstStation(stations, index) && stations.size() >= 3;
    }

    private static void processInterchangeForGenericStation(List<Station> stations, int index) {

    }

    private static List<Station> getRouteStations(SQLiteDatabase db, String[] stationIdList) {
        return getStationWithInterchangeInfo(Dataquery.getStations(db, stationIdList));
    }

    /**
     * Passes each junction, in list order, to the shared processor along with the whole list and
     * its index. It returns the same list object it was given.
     */
    private static List<Station> getStationWithInterchangeInfo(List<Station> stations) {
        for (int i = 0; i < stations.size(); i++) {
            if (stations.get(i).isJunction) {
                INTERCHANGE_PROCESSOR_MANAGER.process(stations, i);
            }
        }
        return stations;
    }

    /**
     * Counts the stations flagged changeLine whose type is not a link. AIRPORT, AQUA and
     * AIRPORT_JUNCTION fall into the default branch and count like NORMAL. For example, changeLine
     * set on one normal station and on one internal link gives 1.
     */
    private static int countInterchange(List<Station> route) {
        int count = 0;
        for (int i = 0; i < route.size(); i++) {
            Station s = route.get(i);
            StationType type = StationType.getStationType(s);
            boolean shouldIncreaseCount = s.changeLine;
            if (shouldIncreaseCount) {
                // Line changes at link stations are not counted as interchanges
                switch (type) {
                    case EXTERNAL_LINK:
                    case INTERNAL_LINK: {
                        break;
                    }
                    default:
                    case NORMAL: {
                        count++;
                        break;
                    }
                }
            }
        }
        return count;
    }

    /**
     * Counts stations classified INTERNAL_LINK, whether or not they change line.
     */
    private static int countInternalLinks(List<Station> route) {
        int count = 0;
        for (Station station : route) {
            if (station.getStationTypeInfo() == StationType.INTERNAL_LINK) {
                count++;
            }
        }
        return count;
    }

    /**
     * Counts stations classified EXTERNAL_LINK, whether or not they change line.
     */
    private static int countExternalLinks(List<Station> route) {
        int count = 0;
        for (Station station : route) {
            if (station.getStationTypeInfo() == StationType.EXTERNAL_LINK) {
                count++;
            }
        }
        return count;
    }

    /**
     * Returns true at the first station classified AIRPORT. Stations that are only
     * AIRPORT_JUNCTION do not make the route an airport route.
     */
    private static boolean isAirportLine(List<Station> route) {
        for (Station station : route) {
            if (StationType.getStationType(station) == StationType.AIRPORT) {
                return true;
            }
        }
        return false;
    }

    // Get top result after sorting the route by the weighted score
    public static List<RouteResult> getTopRouteResultSortedByScore(SQLiteDatabase db, Station source, Station destination) {

        // The stages run in the order raw, sort, cut, metadata. Sorting must precede the cut to
        // TOP_ROUTE_RESULTS, and metadata is added only to the list the cut returns. Each stage is
        // timed separately and logged under TAG_PERF with the current result count.
        long start = System.currentTimeMillis();
        // Holds the stage's start time until the stage ends, then is overwritten with the elapsed
        // milliseconds. TIME_SORT, TIME_BEST and TIME_META work the same way.
        long TIME_RAW = System.currentTimeMillis();

        // Get all raw results
        List<RouteResult> results = getAllRouteResultRaw(db, source, destination);

        TIME_RAW = System.currentTimeMillis() - TIME_RAW;

        Logger.log(TAG_PERF, "ProcessAllPathUtil...getTopRouteResultSortedByScore()" + " RAW Time taken = " + (TIME_RAW) + " for src = " + source + ", dest = " + destination + ", COUNT = " + results.size());

        long TIME_SORT = System.currentTimeMillis();

        // Sort all results by weighted score
        RouteSorterUtils.sortRouteResultUsingWeightedScore(results);

        TIME_SORT = System.currentTimeMillis() - TIME_SORT;

        Logger.log(TAG_PERF, "ProcessAllPathUtil...getTopRouteResultSortedByScore()" + " SORT Time taken = " + (TIME_SORT) + " for src = " + source + ", dest = " + destination + ", COUNT = " + results.size());

        long TIME_BEST = System.currentTimeMillis();

        // Finally select best results
        results = getTopRouteResults(results);

        TIME_BEST = System.currentTimeMillis() - TIME_BEST;

        Logger.log(TAG_PERF, "ProcessAllPathUtil...getTopRouteResultSortedByScore()" + " BEST Time taken = " + (TIME_BEST) + " for src = " + source + ", dest = " + destination + ", COUNT = " + results.size());

        long TIME_META = System.currentTimeMillis();

        // Add meta data for top results
        RouteMetaDataUtils.addRouteResultMetaData(db, source, destination, results);

        TIME_META = System.currentTimeMillis() - TIME_META;

        Logger.log(TAG_PERF, "ProcessAllPathUtil...getTopRouteResultSortedByScore()" + " META Time taken = " + (TIME_META) + " for src = " + source + ", dest = " + destination + ", COUNT = " + results.size());

        // end is the total elapsed time measured from start, not a timestamp.
        long end = System.currentTimeMillis() - start;

        Logger.log(TAG_PERF, "END ProcessAllPathUtil...getTopRouteResultSortedByScore()" + " Total Time taken = " + (end) + " for src = " + source + ", dest = " + destination + ", COUNT = " + results.size());

        return results;
    }

    /**
     * Hands the already sorted list and the limit TOP_ROUTE_RESULTS (3) to
     * CollectionUtils.getTopElements.
     */
    private static List<RouteResult> getTopRouteResults(List<RouteResult> results) {
        List<RouteResult> topResults = CollectionUtils.getTopElements(results, TOP_ROUTE_RESULTS);
        return topResults;
    }

    /**
     * Builds one RouteResult per route string, in the order GraphRouteUtil returns them. Each
     * string is split into station ids, its stations are loaded with interchange info, and the
     * airport flag is computed from those stations. The returned list is not yet sorted.
     */
    public static List<RouteResult> getAllRouteResultRaw(SQLiteDatabase db, Station source, Station destination) {
        List<String> routes = GraphRouteUtil.getTopRoutesInStringList(db, source.stationId, destination.stationId);

        List<RouteResult> results = new ArrayList<>();

        for (String route : routes) {
            String[] stationIds = route.split(RouteUtil.DELIMITER_ROUTE_STATION);
            List<Station> stations = RouteUtil.getRouteStations(db, stationIds);
            RouteResult routeResult = RouteUtil.getRouteResultRaw(db, source, destination, RouteUtil.isAirportLine(stations), stations);
            results.add(routeResult);
        }

        return results;
    }

    /**
     * All the counts are filled in before RouteScoreUtils is called, because the score is computed
     * from this same result object.
     */
    private static RouteResult getRouteResultRaw(SQLiteDatabase db, Station source, Station destination, boolean usingAirportLine, List<Station> route) {
        int stationIndexCount = 0;

        RouteResult result = new RouteResult();
        result.sourceStation = source;
        result.destinationStation = destination;
        result.route = route;
        result.interchangeCount = RouteUtil.countInterchange(result.route);
        result.internalLinkCount = RouteUtil.countInternalLinks(result.route);
        result.externalLinkCount = RouteUtil.countExternalLinks(result.route);
        result.usingAirportLine = usingAirportLine;
        result.score = RouteScoreUtils.getRouteScoreWithLinks(result);

        // Add key-value entry for each station
        result.routeStationIdMap = new HashMap<>();
        for (Station station : route) {
            result.routeStationIdMap.put(station.stationId, true);
            StationType type = station.getStationTypeInfo();
            if (type != StationType.INTERNAL_LINK && type != StationType.EXTERNAL_LINK) {
                station.indexCount = ++stationIndexCount;
            }
        }
        result.normalStationCount = stationIndexCount;

        return result;
    }

    /**
     * Unlike countInterchange, this includes link stations flagged changeLine, so the list can be
     * longer than interchangeCount.
     */
    public static List<Station> getInterchangeStations(List<Station> route) {
        List<Station> interchangeStations = new ArrayList<>();
        for (int i = 0; i < route.size(); i++) {
            if (route.get(i).changeLine) {
                interchangeStations.add(route.get(i));
            }
        }
        return interchangeStations;
    }

    /**
     * Filters on interchangeCount, so a route that changes line only at link stations still counts
     * as having no interchange and is kept.
     */
    public static List<RouteResult> getRouteResultsWithoutInterchange(List<RouteResult> results) {
        List<RouteResult> filteredResults = new ArrayList<>();
        for (RouteResult result : results) {
            if (result.interchangeCount == 0) {
                filteredResults.add(result);
            }
        }
        return filteredResults;
    }

    /**
     * The flag picks which of the two Dataquery route queries runs, and its string is returned
     * unchanged.
     */
    public static String getRawRoute(SQLiteDatabase db, Station source, Station destination, boolean airportLine) {
        String rawRoute;
        if (airportLine) {
            rawRoute = Dataquery.getAirportRoute(db, source.stationId, destination.stationId);
        } else {
            rawRoute = Dataquery.getNormalRoute(db, source.stationId, destination.stationId);
        }
        return rawRoute;
    }

}
