/*
 * Interchange rules for a station that a path can pass through on the pink line with no change. A
 * path that starts at STATION_ANAND_VIHAR and reaches STATION_KARKARDUMA_COURT two stops later has
 * its first two stations recoloured pink. A pass from STATION_IP_EXTENSION to STATION_KARKARDUMA
 * keeps the middle station pink with no change. Any other middle station falls back to comparing
 * the neighbours' line names.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.lines.Lines.PINK_LINES;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isPartOfMidSection;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_ANAND_VIHAR;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_IP_EXTENSION;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_KARKARDUMA;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_KARKARDUMA_COURT;

public class InterchangeProcessorAnandVihar extends BaseInterchangeProcessor {

    @Override
    protected void processFirstStationRules(final List<Station> path, final int index) {
        // The size check keeps get(index + 2) in range; in a path of exactly three stations, the
        // third must be STATION_KARKARDUMA_COURT.
        if (index == 0 && path.size() >= 3 &&
                path.get(index).stationId == STATION_ANAND_VIHAR && path.get(index + 2).stationId == STATION_KARKARDUMA_COURT) {
            path.get(index).changeLine = false;
            path.get(index).lineName = PINK_LINES.getName();
            path.get(index).colorCode = PINK_LINES.getColor();
            path.get(index + 1).changeLine = false;
            path.get(index + 1).lineName = PINK_LINES.getName();
            path.get(index + 1).colorCode = PINK_LINES.getColor();
        }
    }

    @Override
    protected void processMidStationRules(final List<Station> path, final int index) {
        // Guards the index - 1 and index + 1 reads; process has already made the same check before
        // calling this hook.
        if (isPartOfMidSection(path, index)) {
            if (path.get(index - 1).stationId == STATION_IP_EXTENSION && path.get(index + 1).stationId == STATION_KARKARDUMA) {
                path.get(index).changeLine = false;
                path.get(index).lineName = PINK_LINES.getName();
                path.get(index).colorCode = PINK_LINES.getColor();
            } else if (!path.get(index - 1).lineName.equalsIgnoreCase(path.get(index + 1).lineName)) {
                path.get(index).changeLine = true;
            } else {
                path.get(index).changeLine = false;
            }
        }
    }

    @Override
    protected void processLastStationRules(final List<Station> path, final int index) {
    }
}
