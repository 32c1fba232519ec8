/*
 * Sorts lists of route results in place, using two shared comparator instances.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.sorter.utils;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.sorter.EasySorter;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.sorter.ScoreSorter;

import java.util.Collections;
import java.util.List;

public class RouteSorterUtils {

    public static final ScoreSorter SCORE_SORTER = new ScoreSorter();
    public static final EasySorter EASY_SORTER = new EasySorter();

    /**
     * Uses EasySorter, which puts the fewest interchanges first and then the fewest stations.
     * Collections.sort is stable, so routes that tie on both keep their input order.
     */
    public static void sortRouteResultUsingLeastInterchange(List<RouteResult> routeResult) {
        Collections.sort(routeResult, EASY_SORTER);
    }

    /**
     * Uses ScoreSorter, so each route's score must already be set before this is called.
     */
    public static void sortRouteResultUsingWeightedScore(List<RouteResult> routeResult) {
        Collections.sort(routeResult, SCORE_SORTER);
    }
}
