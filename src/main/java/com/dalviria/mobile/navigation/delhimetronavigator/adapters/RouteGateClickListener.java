/*
 * Callback that reports a route row's Station when its gate icon is tapped.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

public interface RouteGateClickListener {
    public void onGateClick(Station station);
}
