/*
 * Template for interchange processing: the final process method picks which rule hooks apply to
 * the station at index, and subclasses override only those hooks to rewrite that station's
 * changeLine, lineName or colorCode in place. The first, mid and last checks are separate ifs, not
 * else-if, so one station can pass through more than one hook, and the other-station hook runs on
 * every call.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.InterchangeProcessor;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isFirstStation;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isLastStation;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.isPartOfMidSection;

public class BaseInterchangeProcessor implements InterchangeProcessor {

    protected void processFirstStationRules(final List<Station> path, final int index) {

    }

    protected void processMidStationRules(final List<Station> path, final int index) {
        // Flags a line change when the neighbours' line names differ, ignoring case: previous
        // "Blue" and next "yellow" gives true, while "Blue" and "BLUE" gives false. It reads index
        // - 1 and index + 1, so it relies on the mid-section check in process, and the previous
        // station's lineName must not be null.
        path.get(index).changeLine = !path.get(index - 1).lineName.equalsIgnoreCase(path.get(index + 1).lineName);
    }

    protected void processOtherStationRules(final List<Station> path, final int index) {

    }

    protected void processLastStationRules(final List<Station> path, final int index) {

    }

    @Override
    public final void process(final List<Station> path, final int index) {
        if (isFirstStation(path, index)) {
            processFirstStationRules(path, index);
        }
        if (isPartOfMidSection(path, index)) {
            processMidStationRules(path, index);
        }
        if (isLastStation(path, index)) {
            processLastStationRules(path, index);
        }

        processOtherStationRules(path, index);
    }

}
