package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.sorter;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;

import java.util.Comparator;

/**
 * Orders routes by fewer interchanges first, then by fewer stations; the score is read but not
 * used in the comparison.
 */
public class EasySorter implements Comparator<RouteResult> {
    @Override
    public int compare(RouteResult route1, RouteResult route2) {
        int interChangeCount = route1.interchangeCount;
        int interChangeCount2 = route2.interchangeCount;

        float score = route1.score;
        float score2 = route2.score;

        int routeCount = route1.route.size();
        int routeCount2 = route2.route.size();

        int CompRet = interChangeCount - interChangeCount2;

        int CompRet2 = routeCount - routeCount2;

        return CompRet == 0 ? CompRet2 : CompRet;
    }
}
