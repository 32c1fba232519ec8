/*
 * Orders routes by ascending score, then by fewer interchanges, then by fewer stations.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.sorter;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;

import java.util.Comparator;

public class ScoreSorter implements Comparator<RouteResult> {
    @Override
    public int compare(RouteResult route1, RouteResult route2) {
        float score = route1.score - route2.score;
        int interChangeCount = route1.interchangeCount - route2.interchangeCount;
        int routeCount = route1.route.size() - route2.route.size();

        // The float difference is reduced to 1 or -1 by its sign rather than cast to int, so
        // scores of 24.5 and 24.0 are not treated as equal.
        if(score > 0) {
            return 1;
        } else if(score < 0) {
            return -1;
        } else {
            return  interChangeCount == 0 ? routeCount : interChangeCount;
        }
    }
}
