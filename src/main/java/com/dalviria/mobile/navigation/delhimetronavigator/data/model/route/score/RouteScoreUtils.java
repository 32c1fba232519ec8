/*
 * Scores a route as a weighted station count. Plain stations cost 1 each, while interchanges,
 * internal links and external links cost their weights instead.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.score;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;

public class RouteScoreUtils {

    //TODO workout Weights
    public static final int INTERCHANGE_WEIGHT = 8;
    public static final int INTERNAL_LINK_WEIGHT = 5;
    public static final int EXTERNAL_LINK_WEIGHT = 12;

    /**
     * Example: 10 stations with 2 interchanges and 1 external link give (10-2-0-1) + 8*2 + 12*1 =
     * 7 + 16 + 12 = 35.
     */
    public static float getRouteScoreWithLinks(RouteResult routeResult) {
        float score = (routeResult.route.size() - routeResult.interchangeCount - routeResult.internalLinkCount - routeResult.externalLinkCount)
                + INTERCHANGE_WEIGHT * routeResult.interchangeCount
                + INTERNAL_LINK_WEIGHT* routeResult.internalLinkCount
                + EXTERNAL_LINK_WEIGHT * routeResult.externalLinkCount;

        return score;
    }

    /**
     * Links count as plain stations here, so the same 10-station route with 2 interchanges scores
     * 8 + 16 = 24.
     */
    public static float getRouteScoreWithoutLinks(RouteResult routeResult) {
        float score = (routeResult.route.size() - routeResult.interchangeCount)
                + INTERCHANGE_WEIGHT * routeResult.interchangeCount;

        return score;
    }
}
