package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.sorter;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;

import java.util.Comparator;

/**
 * Orders routes by fewer interchanges first, then by fewer stations; the score is not used in the
 * comparison.
 */
public class EasySorter implements Comparator<RouteResult> {
    @Override
    public int compare(RouteResult route1, RouteResult route2) {
        int interChangeCount = route1.interchangeCount;
        int interChangeCount2 = route2.interchangeCount;

        int routeCount = route1.route.size();
        int routeCount2 = route2.route.size();

        int interChangeDiff = interChangeCount - interChangeCount2;

        int routeCountDiff = routeCount - routeCount2;

        return interChangeDiff == 0 ? routeCountDiff : interChangeDiff;
    }
}
