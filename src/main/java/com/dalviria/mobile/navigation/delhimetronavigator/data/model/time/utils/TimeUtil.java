/*
 * Estimates journey time along a station path by adding each edge's seconds from Dataquery's edge
 * cache and a fixed 600-second interchange penalty. The running total is written onto each station
 * in minutes. It also parses colon-separated times into seconds.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.time.utils;

import android.text.TextUtils;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.edge.EdgeRowDetail;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.StationType;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import java.util.List;

public class TimeUtil {

    private static final int INTERCHANGE_TIME_IN_SEC = 600;

    public static final int INVALID_TIME = -1;

    /**
     * Changes the stations passed in: each station after the first gets the cumulative minutes,
     * rounded down, in indexTime. Example: edges of 120 s and 90 s, with changeLine set on the
     * first station and no link stations, give 720 s (12 min) and then 810 s (13 min). A path of
     * zero or one station returns 0.
     */
    public static int getTime(final List<Station> path) {
        int totalTimeSec = 0;
        final int totalStations = path.size();

        for (int i = 0; i < totalStations - 1; i++) {
            final Station from = path.get(i);
            final Station to = path.get(i + 1);

            final int timeInSecFromEdge = getTimeInSecFromEdge(from, to);
            totalTimeSec += timeInSecFromEdge;

            if (from.changeLine && !StationType.isLink(from) && !StationType.isLink(to)) {
                totalTimeSec += INTERCHANGE_TIME_IN_SEC;
            }
            // cumulative travel time in minutes up to this station
            final int time = totalTimeSec / 60;
            path.get(i + 1).indexTime = time;
        }

        return totalTimeSec;
    }

    /**
     * An edge not in the cache counts as 0 seconds, including any looked up before Dataquery's
     * edge cache is filled.
     */
    private static int getTimeInSecFromEdge(final Station from, final Station to) {
        int time = 0;

        final EdgeRowDetail edge = Dataquery.getEdge(from.stationId, to.stationId);
        if(edge!=null) {
            time = edge.timeSec;
        }

        return time;
    }


    private static final String DELIMITER_TIME = ":";

    /**
     * Needs exactly three numeric fields, so "05:30:15" gives 5*3600 + 30*60 + 15 = 19815. Null or
     * empty input gives INVALID_TIME, any other field count gives 0, and a non-numeric field makes
     * parseInt throw NumberFormatException.
     */
    public static int convertTimeInSec(final String time) {
        if (TextUtils.isEmpty(time)) {
            return INVALID_TIME;
        }

        final String[] split = time.split(DELIMITER_TIME);
        if (split.length != 3) {
            return 0;
        }

        return (Integer.parseInt(split[0])) * 3600
                + (Integer.parseInt(split[1])) * 60
                + Integer.parseInt(split[2]);
    }
}
