/*
 * Classifies a Station into one of six kinds from its stationType code, airport flag and line
 * name. getStationType tries the checks in a fixed priority order and returns the first that
 * matches. The static predicates can also be called on their own, and isLink combines the two link
 * checks.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations;

public enum StationType {
    NORMAL,
    AIRPORT_JUNCTION,
    AIRPORT,
    AQUA,
    INTERNAL_LINK,
    EXTERNAL_LINK;

    /**
     * Values expected in Station.stationType; each of the other checks reads flags or the line
     * name instead.
     */
    public static final int STATION_TYPE_CODE_NORMAL = 0;
    public static final int STATION_TYPE_CODE_INTERNAL = 1;
    public static final int STATION_TYPE_CODE_EXTERNAL = 2;

    /**
     * Order matters: the link codes win first, so a station with code 1 and the airport flag is
     * INTERNAL_LINK. An Aqua Line station with code 0 and no airport flag returns AQUA before
     * NORMAL is tried.
     */
    public static StationType getStationType(Station station) {
        if (isInternalLink(station)) {
            return INTERNAL_LINK;
        }

        if (isExternalLink(station)) {
            return EXTERNAL_LINK;
        }

        if (isAirportLine(station)) {
            return AIRPORT;
        }

        if (isAirportJunction(station)) {
            return AIRPORT_JUNCTION;
        }

        if (isAquaLine(station)) {
            return AQUA;
        }

        if (isNormal(station)) {
            return NORMAL;
        }

        // Reached, for example, by code 3 on a non-airport station outside the Aqua Line.
        return null;
    }

    /**
     * Needs code 0 and no airport flag.
     */
    public static boolean isNormal(Station station) {
        return station.stationType == STATION_TYPE_CODE_NORMAL
                && !station.isConnectedAirport;
    }

    public static boolean isInternalLink(Station station) {
        return station.stationType == STATION_TYPE_CODE_INTERNAL;
    }

    public static boolean isLink(Station station) {
        return isInternalLink(station)
                || isExternalLink(station);
    }

    public static boolean isExternalLink(Station station) {
        return station.stationType == STATION_TYPE_CODE_EXTERNAL;
    }

    /**
     * Airport-connected stations whose line is not the Orange Line; the comparison ignores case.
     */
    public static boolean isAirportJunction(Station station) {
        return station.isConnectedAirport
                && !station.lineName.equalsIgnoreCase(Station.LINE_ORANGE);
    }

    public static boolean isAirportLine(Station station) {
        return station.isConnectedAirport
                && station.lineName.equalsIgnoreCase(Station.LINE_ORANGE);
    }

    public static boolean isAquaLine(Station station) {
        return station.lineName.equalsIgnoreCase(Station.LINE_AQUA);
    }
}
