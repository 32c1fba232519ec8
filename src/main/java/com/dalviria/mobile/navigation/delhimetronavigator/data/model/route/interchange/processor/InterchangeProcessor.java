/*
 * Contract for a step that adjusts one Station in a route path in place, given its index.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.List;

public interface InterchangeProcessor {

    void process(List<Station> path, int index);

}
