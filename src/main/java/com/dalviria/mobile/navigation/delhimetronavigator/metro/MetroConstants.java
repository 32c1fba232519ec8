/*
 * Shared constants for two agency identifiers, two lookup keys, two interchange labels and one
 * float duration; interface fields are implicitly public, static and final.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.metro;

public interface MetroConstants {
    String S_AGENCY_ID_DMRC = "DMRC";
    String S_AGENCY_ID_DAMEPL = "DAMEPL";

    String S_KEY_METRO_MAP="METRO_MAP";
    String S_KEY_PATH_LIST="PATH_LIST";

    String S_COLOR_NAME_METRO_INTERCHANGE="Interchange";
    String S_COLOR_NAME_METRO_INTERCHANGE_CHANGE_HERE="(CHANGE STATION)";

    float F_METRO_INTER_STOP_PEAK_DURATION=2.5f;
}
