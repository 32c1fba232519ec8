/*
 * Change-flag rules in which the neighbours' line names decide the flag, with one exception:
 * passing from STATION_EXTERNAL_LINK_AQUA to STATION_NOIDA_SECTOR_50 is never a change. No colours
 * are touched.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isPartOfMidSection;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_EXTERNAL_LINK_AQUA;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_NOIDA_SECTOR_50;

public class InterchangeProcessorNoidaSector51 extends BaseInterchangeProcessor {

    @Override
    protected void processFirstStationRules(final List<Station> path, final int index) {
    }

    @Override
    protected void processMidStationRules(final List<Station> path, final int index) {
        if (isPartOfMidSection(path, index)) {
            // Only that direction is excepted; the reverse pass falls to the line-name test, where
            // differing neighbour names set the flag to true.
            if (path.get(index - 1).stationId == STATION_EXTERNAL_LINK_AQUA && path.get(index + 1).stationId == STATION_NOIDA_SECTOR_50) {
                path.get(index).changeLine = false;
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
