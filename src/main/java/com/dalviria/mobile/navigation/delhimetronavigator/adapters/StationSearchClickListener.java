/*
 * Callback interface that hands a chosen Station to whoever handles a search click.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.adapters;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

public interface StationSearchClickListener {

    void onSearchClick(Station station);

}
