/*
 * Change-flag rules in which passing between STATION_AKSHARDHAM and STATION_LAXMI_NAGAR, in either
 * direction, always counts as a change. Other middle stations compare line names, and every
 * processed station is marked as a single-colour interchange.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_AKSHARDHAM;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_LAXMI_NAGAR;

public class InterchangeProcessorYamunaBank extends BaseInterchangeProcessor {

    @Override
    protected void processFirstStationRules(final List<Station> path, final int index) {
    }

    @Override
    protected void processMidStationRules(final List<Station> path, final int index) {
        // This hook makes no mid-section check of its own; the neighbour reads rely on process
        // having confirmed that the station is mid-path.
        if (path.get(index - 1).stationId == STATION_AKSHARDHAM && path.get(index + 1).stationId == STATION_LAXMI_NAGAR) {
            path.get(index).changeLine = true;
        } else if (path.get(index - 1).stationId == STATION_LAXMI_NAGAR && path.get(index + 1).stationId == STATION_AKSHARDHAM) {
            path.get(index).changeLine = true;
        } else if (!path.get(index - 1).lineName.equalsIgnoreCase(path.get(index + 1).lineName)) {
            path.get(index).changeLine = true;
        } else {
            path.get(index).changeLine = false;
        }
    }

    @Override
    protected void processLastStationRules(final List<Station> path, final int index) {
    }

    @Override
    protected void processOtherStationRules(List<Station> path, int index) {
        // The base hook is empty, so only the flag below takes effect, and it is set for first and
        // last positions as well.
        super.processOtherStationRules(path, index);
        path.get(index).singleColorInterchange = true;
    }
}
