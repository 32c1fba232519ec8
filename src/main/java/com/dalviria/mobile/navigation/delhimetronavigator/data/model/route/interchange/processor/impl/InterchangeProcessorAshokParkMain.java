/*
 * Interchange rules for a station where neighbour pairs decide the change flag and the station
 * after it is forced onto the green line. A first station is shown green. Four fixed neighbour
 * pairs through STATION_INDER_LOK set changeLine and recolour the next station green. Other middle
 * stations compare the neighbours' line names. Every call also marks the station as a
 * single-colour interchange.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.lines.Lines.GREEN_LINES;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isFirstStation;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isPartOfMidSection;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_INDER_LOK;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_PUNJABI_BAGH;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_SATGURU_RAM_SINGH_MARG;

public class InterchangeProcessorAshokParkMain extends BaseInterchangeProcessor {

    @Override
    protected void processFirstStationRules(final List<Station> path, final int index) {
        if (isFirstStation(path, index)) {
            path.get(index).lineName = GREEN_LINES.getName();
            path.get(index).colorCode = GREEN_LINES.getColor();
        }
    }

    @Override
    protected void processMidStationRules(final List<Station> path, final int index) {
        if (isPartOfMidSection(path, index)) {

            // Coming from STATION_SATGURU_RAM_SINGH_MARG towards STATION_INDER_LOK counts as a
            // change, while the STATION_PUNJABI_BAGH pair below does not; both write green onto
            // index + 1, not onto this station.
            if (path.get(index - 1).stationId == STATION_SATGURU_RAM_SINGH_MARG && path.get(index + 1).stationId == STATION_INDER_LOK) {
                path.get(index).changeLine = true;
                path.get(index + 1).lineName = GREEN_LINES.getName();
                path.get(index + 1).colorCode = GREEN_LINES.getColor();
            } else if (path.get(index - 1).stationId == STATION_PUNJABI_BAGH && path.get(index + 1).stationId == STATION_INDER_LOK) {
                path.get(index).changeLine = false;
                path.get(index + 1).lineName = GREEN_LINES.getName();
                path.get(index + 1).colorCode = GREEN_LINES.getColor();
            } else if (path.get(index - 1).stationId == STATION_INDER_LOK && path.get(index + 1).stationId == STATION_SATGURU_RAM_SINGH_MARG) {
                path.get(index).changeLine = true;
                path.get(index + 1).lineName = GREEN_LINES.getName();
                path.get(index + 1).colorCode = GREEN_LINES.getColor();
            } else if (path.get(index - 1).stationId == STATION_INDER_LOK && path.get(index + 1).stationId == STATION_PUNJABI_BAGH) {
                path.get(index).changeLine = false;
                path.get(index + 1).lineName = GREEN_LINES.getName();
                path.get(index + 1).colorCode = GREEN_LINES.getColor();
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

    @Override
    protected void processOtherStationRules(List<Station> path, int index) {
        // The base hook does nothing, so the flag below is set on every station this processor
        // handles, whatever its position.
        super.processOtherStationRules(path, index);
        path.get(index).singleColorInterchange = true;
    }
}
