/*
 * Category of a route segment that decides how its fare is found.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

public enum RouteSegmentType {
    NORMAL_DMRC,
    AIRPORT,
    AQUA,
    INTERNAL_LINK,
    EXTERNAL_LINK
}
