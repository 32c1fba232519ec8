/*
 * Splits a station-by-station route into segments, tags each with a category and prices one
 * segment for a chosen ticket type. Cuts happen at interchanges where the next station's type
 * differs and at airport junctions, and the interchange station ends one segment and starts the
 * next. Each link hop becomes its own two-station segment. FareUtil sums getRouteSegmentFare over
 * the result.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.StationType;

import java.util.ArrayList;
import java.util.List;

public class RouteSegmentUtils {
    public static List<RouteSegment> getRouteSegments(List<Station> route) {
        List<RouteSegment> segmentRoute = new ArrayList<>();

        RouteSegment curRouteSegment = null;
        Station curStation;
        Station nextStation;

        // An empty route gives an empty list, and a one-station route gives one single-station
        // segment.
        for(int i = 0; i < route.size(); i++) {
            curStation = route.get(i);

            // A null segment means a link segment was just closed, so this station opens a fresh
            // one.
            if(curRouteSegment == null) {
                curRouteSegment = new RouteSegment();
                segmentRoute.add(curRouteSegment);
            }

            // source
            if(i == 0 || i == route.size()-1 || !curStation.changeLine) {
                curRouteSegment.route.add(curStation);
            } else {  // change Line
                curRouteSegment.route.add(curStation);

                nextStation = route.get(i + 1);
                // An interchange between similar station types stays in one segment, except at an
                // airport junction, which always splits.
                if(curStation.getStationTypeInfo() != StationType.AIRPORT_JUNCTION &&
                        Station.isSimilarStationType(curStation, nextStation))
                    continue;

                curRouteSegment = new RouteSegment();  // start new route segment
                segmentRoute.add(curRouteSegment);
                // The interchange station is shared: it ends the old segment and starts the new
                // one.
                curRouteSegment.route.add(curStation);

                // A link hop forms a segment of exactly the interchange and the next station. The
                // next iteration starts another segment with that next station.
                if(curStation.getStationTypeInfo() == StationType.INTERNAL_LINK) {
                    curRouteSegment.route.add(nextStation);
                    // As for an external link, a link to the last station ends the route here.
                    if(i == route.size() - 2) break;
                    curRouteSegment = null;
                    continue;
                }
                if(curStation.getStationTypeInfo() == StationType.EXTERNAL_LINK) {
                    curRouteSegment.route.add(nextStation);
                    // Stopping here when the link reaches the last station avoids a leftover
                    // single-station segment.
                    if(i == route.size() - 2) break;
                    curRouteSegment = null;
                }
            }
        }

        // Ends and categories are set only after the walk, since segments keep growing during it.
        for(RouteSegment routeSegment : segmentRoute) {
            routeSegment.updateSrcDest();
            routeSegment.routeSegmentType = getRouteSegmentType(routeSegment);
        }

        return segmentRoute;
    }

    /**
     * Later stations overwrite earlier ones, so the last aqua, airport or normal station decides,
     * unless an external link appears, which wins at once. Internal links and unlisted types such
     * as AIRPORT_JUNCTION change nothing, and with no match the result is NORMAL_DMRC. For
     * example, normal then aqua gives AQUA.
     */
    private static RouteSegmentType getRouteSegmentType(RouteSegment routeSegment) {
        RouteSegmentType routeSegmentType = null;
        for(Station station: routeSegment.route) {
            switch (station.getStationTypeInfo()) {
                case INTERNAL_LINK: break;
                case EXTERNAL_LINK: routeSegmentType = RouteSegmentType.EXTERNAL_LINK;
                    break;
                case AQUA: routeSegmentType = RouteSegmentType.AQUA;
                    break;
                case AIRPORT: routeSegmentType = RouteSegmentType.AIRPORT;
                    break;
                case NORMAL:
                        routeSegmentType = RouteSegmentType.NORMAL_DMRC;
                        break;
            }
            if(routeSegmentType == RouteSegmentType.EXTERNAL_LINK)
                break;
        }
        if(routeSegmentType == null) routeSegmentType = RouteSegmentType.NORMAL_DMRC;
        return routeSegmentType;
    }

    /**
     * Links cost 0. Normal segments read the stored fare between the end stations. Smart card
     * types take 10% off, or 20% for non-peak, and the cast drops fractions, so 25 becomes 22.
     * Aqua uses the hop tables, with every smart card type sharing one conversion. Airport ignores
     * the ticket type.
     */
    public static int getRouteSegmentFare(SQLiteDatabase db, RouteSegment routeSegment, FareType fareType) {
        int fare = FareUtil.INVALID_FARE;

        switch (routeSegment.routeSegmentType) {
            case INTERNAL_LINK:
            case EXTERNAL_LINK:
                fare = 0;
                break;
            case NORMAL_DMRC:
                switch (fareType) {
                    case NORMAL_TOKEN:
                        fare = RawFareUtil.getRawNormalFare(db, routeSegment.source, routeSegment.destination);
                        break;
                    case NORMAL_SMARTCARD:
                        fare = (int) SmartCardFareUtil.convertToSmartCardFare(RawFareUtil.getRawNormalFare(db, routeSegment.source, routeSegment.destination), false);
                        break;
                    case NORMAL_SMARTCARD_NONPEAK:
                        fare = (int) SmartCardFareUtil.convertToSmartCardFare(RawFareUtil.getRawNormalFare(db, routeSegment.source, routeSegment.destination), true);
                        break;
                    case CONCESSION_TOKEN:
                        fare = RawFareUtil.getRawConcessionFare(db, routeSegment.source, routeSegment.destination);
                        break;
                    case CONCESSION_SMARTCARD:
                        fare = (int) SmartCardFareUtil.convertToSmartCardFare(RawFareUtil.getRawConcessionFare(db, routeSegment.source, routeSegment.destination), false);
                        break;
                }
                break;
            case AQUA:
                switch (fareType) {
                    case NORMAL_TOKEN:
                        fare = RawFareUtil.getRawAquaFare(routeSegment.route);
                        break;
                    case NORMAL_SMARTCARD_NONPEAK:
                    case NORMAL_SMARTCARD:
                    case CONCESSION_SMARTCARD:
                        fare = (int) SmartCardFareUtil.convertToSmartCardFareAqua(RawFareUtil.getRawAquaFare(routeSegment.route));
                        break;
                    case CONCESSION_TOKEN:
                        fare = RawFareUtil.getRawAquaConcessionFare(routeSegment.route);
                        break;
                }
                break;
            case AIRPORT:
                fare = RawFareUtil.getRawAirportFare(db, routeSegment.source, routeSegment.destination);
                break;
        }

        return fare;
    }
}
