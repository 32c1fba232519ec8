/*
 * Carries a chosen platform number and the station that platform's trains run towards.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.platform;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

public class PlatformResult {

    public int platformNo;
    public Station towards;
}
