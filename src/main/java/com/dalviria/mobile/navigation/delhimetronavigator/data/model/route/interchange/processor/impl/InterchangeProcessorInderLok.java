/*
 * Interchange rules for a station that can start or end a path next to STATION_ASHOK_PARK_MAIN.
 * The station is shown green with no change in two cases: at the start of a two-station path, or
 * at the end of a path arriving from STATION_ASHOK_PARK_MAIN after STATION_PUNJABI_BAGH or
 * STATION_SATGURU_RAM_SINGH_MARG. Middle stations keep the base line-name comparison.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.lines.Lines.GREEN_LINES;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isFirstStation;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isLastStation;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_ASHOK_PARK_MAIN;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_INDER_LOK;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_PUNJABI_BAGH;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_SATGURU_RAM_SINGH_MARG;

public class InterchangeProcessorInderLok extends BaseInterchangeProcessor {

    @Override
    protected void processFirstStationRules(final List<Station> path, final int index) {
        // Applies only to two-station paths that start at 13 and then go to 34. The first station
        // is then shown as green with no change.
        if (isFirstStation(path, index) && path.size() == 2) {
            // Reads index + 1, which lies in range when the first station sits at index 0 of this
            // two-station path.
            if (path.get(index).stationId == STATION_INDER_LOK && path.get(index + 1).stationId == STATION_ASHOK_PARK_MAIN) {
                path.get(index).changeLine = false;
                path.get(index).lineName = GREEN_LINES.getName();
                path.get(index).colorCode = GREEN_LINES.getColor();
            }
        }
    }

    @Override
    protected void processLastStationRules(final List<Station> path, final int index) {
        // Requiring more than two stations keeps get(index - 2) in range; for example, a
        // three-station path ending at index 2 reads indices 1 and 0.
        if (isLastStation(path, index) && path.size() > 2) {
            if (path.get(index).stationId == STATION_INDER_LOK && path.get(index - 1).stationId == STATION_ASHOK_PARK_MAIN && path.get(index - 2).stationId == STATION_PUNJABI_BAGH) {
                path.get(index).changeLine = false;
                path.get(index).lineName = GREEN_LINES.getName();
                path.get(index).colorCode = GREEN_LINES.getColor();
            } else if (path.get(index).stationId == STATION_INDER_LOK && path.get(index - 1).stationId == STATION_ASHOK_PARK_MAIN && path.get(index - 2).stationId == STATION_SATGURU_RAM_SINGH_MARG) {
                path.get(index).changeLine = false;
                path.get(index).lineName = GREEN_LINES.getName();
                path.get(index).colorCode = GREEN_LINES.getColor();
            }
        }
    }
}
