/*
 * Declares two platform kinds, TERMINAL and DEPO, with no extra data.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations;

public enum  PlatformType {
    TERMINAL,
    DEPO
}
