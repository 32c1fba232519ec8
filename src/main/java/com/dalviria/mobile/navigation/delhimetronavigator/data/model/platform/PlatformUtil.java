/*
 * Finds which platform at a source station serves a planned journey. getPlatformDetail reads the
 * platform rows for the source, turns each set direction into its terminal station, and asks
 * getPlatform whether a direct, interchange-free route from the source to that terminal covers the
 * planned stretch up to the destination. The first direction that passes decides the platform, so
 * the row order from the query and the towards1-before-towards2 order settle ties.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.platform;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.result.RouteResult;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import java.util.List;
import java.util.Map;

@SuppressWarnings("ALL")
public class PlatformUtil {

    public static final String TAG = "PlatformUtil";

    /**
     * Returns null when the source has no platform rows or no direction covers the journey;
     * routeStationList is the planned station sequence and must contain src for any match.
     */
    public static PlatformResult getPlatformDetail(SQLiteDatabase db,
                                                   Station src, Station dest,
                                                   List<Station> routeStationList) {
        PlatformResult result;
        // Platform Details of src
        List<PlatformRowDetail> fromStationPlatformDetailList = Dataquery.getPlatforms(db, src.stationId);
        Logger.log(TAG, "Platform Details for " + src.stationName + " = " + fromStationPlatformDetailList);

        PlatformResult selectedPlatformRowDetail = null;
        // The break in either branch leaves this loop, so later rows are not examined once a
        // platform is found.
        for (PlatformRowDetail rowDetail : fromStationPlatformDetailList) {
            Station towardsStation;
            if (rowDetail.towards1 > 0) {
                towardsStation = Dataquery.getStation(db, rowDetail.towards1);
                result = getPlatform(db, rowDetail, src, dest, towardsStation, routeStationList);
                if (result != null) {
                    selectedPlatformRowDetail = result;
                    break;
                }
            }
            if (rowDetail.towards2 > 0) {
                towardsStation = Dataquery.getStation(db, rowDetail.towards2);
                result = getPlatform(db, rowDetail, src, dest, towardsStation, routeStationList);
                if (result != null) {
                    selectedPlatformRowDetail = result;
                    break;
                }
            }
        }
        return selectedPlatformRowDetail;
    }

    /**
     * Builds the routes from src to towardsStation, keeps only those with no interchange, and
     * returns the first one on which the planned stations from src through dest are marked true;
     * stations before src in the list are ignored.
     */
    private static PlatformResult getPlatform(SQLiteDatabase db,
                                              PlatformRowDetail rowDetail,
                                              Station src, Station dest,
                                              Station towardsStation, List<Station> routeStationList) {
        List<RouteResult> routeResultList = RouteUtil.getRouteResultsWithoutInterchange(
                RouteUtil.getAllRouteResultRaw(db, src, towardsStation));

        for (RouteResult routeResult : routeResultList) {
            boolean match = false;
            boolean srcMatch = false;
            Map<Integer, Boolean> routeStationMap = routeResult.routeStationIdMap;
            // Example: planned list A, B, C, D with src B and dest C; A is skipped, B sets match
            // from the route map, and C, being the destination, ends the walk with match true only
            // if the route holds C. If dest never appears, every station after src must be on the
            // route.
            for (Station station : routeStationList) {
                if (!srcMatch) {
                    if (station.stationId == src.stationId) {
                        // src matched
                        srcMatch = true;
                        // The containsKey check comes first because get returns null for an absent
                        // id, and unboxing that null would throw.
                        if (routeStationMap.containsKey(station.stationId) && routeStationMap.get(station.stationId)) {
                            match = true;
                        } else {
                            // src not on this route, keep checking the following stations
                            match = false;
                        }
                    }
                } else if (station.stationId != dest.stationId) {
                    if (routeStationMap.containsKey(station.stationId) && routeStationMap.get(station.stationId)) {
                        match = true;
                        continue;
                    } else {// route does not have station in between, hence break outside
                        match = false;
                        srcMatch = false;
                        break;
                    }
                } else {
                    //this is last station
                    if (routeStationMap.containsKey(station.stationId) && routeStationMap.get(station.stationId)) {
                        match = true;
                        break;
                    } else {// route does not have last station in between, hence break outside
                        match = false;
                        srcMatch = false;
                        break;
                    }
                }
            }
            if (!match) {
                continue;
            }
            PlatformResult result = new PlatformResult();
            result.platformNo = rowDetail.platformNo;
            result.towards = towardsStation;
            return result;
        }
        return null;
    }
}
