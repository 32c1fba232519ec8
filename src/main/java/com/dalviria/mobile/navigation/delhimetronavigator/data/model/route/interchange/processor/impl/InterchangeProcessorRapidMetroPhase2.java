/*
 * Change-flag rules in which passing from STATION_RAPID_PHASE_3 to STATION_RAPID_BELVEDERE_TOWERS
 * always counts as a change, even when both neighbours carry the same line name; other middle
 * stations compare line names.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_RAPID_BELVEDERE_TOWERS;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_RAPID_PHASE_3;

public class InterchangeProcessorRapidMetroPhase2 extends BaseInterchangeProcessor {

    @Override
    protected void processFirstStationRules(final List<Station> path, final int index) {
    }

    @Override
    protected void processMidStationRules(final List<Station> path, final int index) {
        // This hook makes no mid-section check of its own, so it relies on process having made it
        // before reading index - 1 and index + 1.
        if (path.get(index - 1).stationId == STATION_RAPID_PHASE_3 && path.get(index + 1).stationId == STATION_RAPID_BELVEDERE_TOWERS) {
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
}
