/*
 * Finds every path between two stations in the metro network and returns each one as a
 * hyphen-joined string of station ids. The network is a Graph built on first use from the station
 * count and the edge rows in the database. It is then kept in the static GRAPH field and reused by
 * every later call, whatever database is passed. getRoutesInStringList fetches all paths for a
 * source and destination, sorts them with ARRAY_SIZE_SORTER, formats each one and logs timings
 * under TAG_PERF. getTopRoutesInStringList runs that and trims the result using
 * RouteUtil.TOP_GRAPH_ROUTE_RESULTS.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.raw;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.edge.EdgeRowDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.collections.ArraySizeSorter;
import com.dalviria.mobile.navigation.delhimetronavigator.utils.collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GraphRouteUtil {
    public static final String LOG_TAG = "GraphRouteUtil";

    public static final String TAG_PERF = "DELHI_METRO_NAVIGATOR_PERF";
    /**
     * One comparator instance is shared by every sort, so no new one is created per call.
     */
    public static final ArraySizeSorter ARRAY_SIZE_SORTER = new ArraySizeSorter();
    /**
     * getGraph checks and fills this while holding the class lock, so two threads calling getGraph
     * together do not both build the graph.
     */
    public static Graph GRAPH = null;

    /**
     * Builds or reuses the cached graph, then asks it for all paths between the two ids; each path
     * is a list of station ids as Graph.getAllPaths returns it.
     */
    private static List<List<Integer>> getAllRoutesInId(final SQLiteDatabase db, int sourceStationId, int destinationStationId) {

        Logger.log(TAG_PERF, "Getting Graph src, dest = "+sourceStationId+"," + destinationStationId);

        Graph graph = getGraph(db);

        Logger.log(TAG_PERF, "Got Graph src, dest = "+sourceStationId+"," + destinationStationId);

        List<List<Integer>> allPaths = graph.getAllPaths(sourceStationId, destinationStationId);

        return allPaths;
    }

    private static void sortGraphRoutes(List<List<Integer>> allPaths) {
        // Sorts in place, so the list handed back by getAllPaths is reordered rather than copied.
        Collections.sort(allPaths, ARRAY_SIZE_SORTER);
    }

    /**
     * Joins the ids with hyphens and leaves no trailing separator, because pos equals size only on
     * the last element; for example [3, 7, 12] becomes "3-7-12".
     */
    private static String getFormattedRouteInId(List<Integer> stationId) {
        StringBuilder sb = new StringBuilder();

        int pos = 0 , size = stationId.size();
        Iterator<Integer> iterator = stationId.iterator();
        while(iterator.hasNext()) {
            pos++;
            Integer stId = iterator.next();
            sb.append(stId);
            if(pos != size) {
                sb.append("-");
            }
        }

        return sb.toString();
    }

    private static void checkLoop(List<List<Integer>> allPaths, int sourceStationId,int destinationStationId) {
        for(List<Integer> eachRoute : allPaths) {
            if(CollectionUtils.hasDuplicate(eachRoute)) {
                Logger.log(TAG_PERF, "END AllPathsFromSource...Loop Exist for src = "+sourceStationId+", dest = "+destinationStationId + " in Route = "+eachRoute);
            }
        }
    }

    /**
     * Paths are sorted before they are formatted, so the returned strings keep the comparator's
     * order. Both timing logs measure from the same start, so the second one also covers the
     * sorting and formatting.
     */
    public static List<String> getRoutesInStringList(final SQLiteDatabase db, int sourceStationId, int destinationStationId) {
        long start = System.currentTimeMillis();

        Logger.log(TAG_PERF, "GraphRouteUtil...getRoutesInStringList() src, dest = "+sourceStationId+"," + destinationStationId);

        List<List<Integer>> allPaths = getAllRoutesInId(db, sourceStationId, destinationStationId);
        int routesSize = allPaths.size();

        Logger.log(TAG_PERF, "RAW Graph Route Time taken = "+(System.currentTimeMillis()-start) + " src, dest = "+sourceStationId+"," + destinationStationId+", Routes = "+routesSize);

        sortGraphRoutes(allPaths);

        List<String> allPathsId = new ArrayList<>();
        for(List<Integer> stationId : allPaths) {
            allPathsId.add(getFormattedRouteInId(stationId));
        }

        Logger.log(TAG_PERF, "END AllPathsFromSource...Graph Time getAllRoutesInId() Time taken = "+(System.currentTimeMillis()-start)
                +" for src = "+sourceStationId+", dest = "+destinationStationId);

        return allPathsId;
    }

    /**
     * Routes are sorted before trimming, so getTopElements works on the ordered list. The log
     * reports the route count before and after trimming.
     */
    public static List<String> getTopRoutesInStringList(final SQLiteDatabase db, int sourceStationId, int destinationStationId) {
        long start = System.currentTimeMillis();
        List<String> allRoutes = getRoutesInStringList(db, sourceStationId, destinationStationId);
        int totalRoutes = allRoutes.size();

        allRoutes = CollectionUtils.getTopElements(allRoutes, RouteUtil.TOP_GRAPH_ROUTE_RESULTS);

        int filteredRoutes = allRoutes.size();

        Logger.log(TAG_PERF, "END AllPathsFromSource...Formatted Graph Time getAllRoutesInId() Time taken = "+(System.currentTimeMillis()-start)
                +" for src = "+sourceStationId+", dest = "+destinationStationId
                +", Total Routes = "+totalRoutes + ", Filtered Routes = "+filteredRoutes);

        return allRoutes;
    }

    /**
     * The database is read only on the first call; later calls return the cached graph even if a
     * different db is passed.
     */
    public static synchronized Graph getGraph(final SQLiteDatabase db) {
        if(GRAPH != null) {
            return GRAPH;
        }

        int stations = Dataquery.getStationCount(db);
        int EXTRA_STATION = 1;
        // Adds one to the station count so that an id equal to the count still fits; with 250
        // stations the graph is created with size 251.
        int maxStationId = stations+EXTRA_STATION;

        Graph graph = new Graph(maxStationId); //There is no zero
        List<EdgeRowDetail> edges = Dataquery.getEdges(db);
        // Each edge row adds one edge from its fromStationId to its toStationId.
        for(EdgeRowDetail edge : edges) {
            int stationIdU = edge.fromStationId;
            int stationIdV = edge.toStationId;

            graph.addEdge(stationIdU, stationIdV);
        }

        // The graph is stored only after all edges are added, so getGraph never hands out a partly
        // built graph.
        GRAPH = graph;

        return GRAPH;
    }
}
