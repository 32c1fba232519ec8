package com.dalviria.mobile.navigation.delhimetronavigator.data.model.fare;

import android.database.sqlite.SQLiteDatabase;

import com.dalviria.mobile.common.logs.Logger;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.distance.DistanceUtil;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;
import com.dalviria.mobile.navigation.delhimetronavigator.data.query.Dataquery;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FareGeneratorUtil {
    public static final String LOG_TAG = FareGeneratorUtil.class.getSimpleName();

    private static void updateFare(SQLiteDatabase db, int srcId, int destId, int fare) {
        Dataquery.updateFare(db, srcId, destId, fare);
    }

    private static void updateConcessionFare(SQLiteDatabase db,
                                             int srcId, int destId, int fare) {
        Dataquery.updateConcessionFare(db, srcId, destId, fare);
    }

    /**
     * Ranges are open at the start and closed at the end, so a distance of exactly 2 falls in a 0
     * to 2 slab, not a 2 to 5 one. Returns null when no slab covers the distance.
     */
    private static FareSlab getFareSlab(float distance, List<FareSlab> fareSlabs) {
        for (FareSlab fareSlab : fareSlabs) {
            if (distance > fareSlab.startDistance && distance <= fareSlab.endDistance) {
                return fareSlab;
            }
        }
        return null;
    }

    public static void updateFare(SQLiteDatabase db) {
        List<Station> stations = Dataquery.getStations(db);
        List<Station> myStations = new ArrayList<>();
        List<FareSlab> fareSlabs = Dataquery.getFareSlabs(db);
        // Collects each distinct normal fare seen so far, and is read only by the log loop below.
        Set<Integer> uniqueFares = new HashSet<>();

        for (Station source : stations) {
            for (Station destination : stations) {
                if (source.lineId == 6 && destination.lineId == 6) {
                    Logger.log(LOG_TAG, "Skip Updating Fare from "
                            + source.stationName + " to " + destination.stationName);
                    continue;
                }
                if (source.lineId == 6 || destination.lineId == 6) {
                    Logger.log(LOG_TAG, "Updating Fare from rapid "
                            + source.stationName + " to " + destination.stationName);
                    updateRapidFare(db, source, destination);
                    continue;
                }

                Logger.log(LOG_TAG, "Updating Fare from "
                        + source.stationName + " to " + destination.stationName);

                float distance;
                FareSlab fareSlab = new FareSlab();

                // A trip to the same station takes the first slab in the order the database
                // returned them.
                if (source.stationId == destination.stationId) {
                    fareSlab = fareSlabs.get(0);
                } else {
                    distance = DistanceUtil.getDistance(
                            db, source, destination);

                    // A distance of 0 means no stored route, so the pair is left unwritten.
                    if(distance == 0) continue;

                    fareSlab = getFareSlab(distance, fareSlabs);
                }

                updateFare(db, source.stationId, destination.stationId,
                        fareSlab.normalFare);
                updateConcessionFare(db, source.stationId, destination.stationId,
                        fareSlab.concessionFare);

                Logger.log(LOG_TAG, "normal fare: " + fareSlab.normalFare
                        + " concession fare: " + fareSlab.concessionFare);

                if (!uniqueFares.contains(fareSlab.normalFare)) {
                    uniqueFares.add(fareSlab.normalFare);
                }

                // The whole set is logged after every pair, so log output grows with the number of
                // distinct fares.
                for (int fare : uniqueFares) {
                    Logger.log(LOG_TAG, " Unique Fare = " + fare);
                }
            }
        }
    }


    public static void updateRapidFare(SQLiteDatabase db, Station source,
                                       Station destination) {
        if (source.lineId == 6) {
            // fare from station 68 to destination
            int totalNormalFare, totalConcessionFare;

            int rapidDestNormal = Dataquery.getNormalFare(db, 68,
                    destination.stationId);
            int rapidDestConcession = Dataquery.getConcessionFare(db, 68,
                    destination.stationId);

            // fare from source to station 148
            int normalFare = Dataquery.getNormalFare(db,
                    source.stationId, 148);
            totalNormalFare = rapidDestNormal + normalFare;
            updateFare(db, source.stationId, destination.stationId,
                    totalNormalFare);

            totalConcessionFare = rapidDestConcession + normalFare;
            updateConcessionFare(db, source.stationId, destination.stationId,
                    totalConcessionFare);

            Logger.log(LOG_TAG, "normal fare: " + totalNormalFare
                    + " concession fare: " + totalConcessionFare);
        } else if (destination.lineId == 6) {
            int totalNormalFare, totalConcessionFare;

            int srcRapidNormal = Dataquery.getNormalFare(db,
                    source.stationId, 68);
            int srcRapidConcession = Dataquery.getConcessionFare(db,
                    source.stationId, 68);

            // fare from station 148 to destination
            int normalFare = Dataquery.getNormalFare(db,
                    148, destination.stationId);
            totalNormalFare = srcRapidNormal + normalFare;
            updateFare(db, source.stationId, destination.stationId,
                    totalNormalFare);

            totalConcessionFare = srcRapidConcession + normalFare;
            updateConcessionFare(db, source.stationId, destination.stationId,
                    totalConcessionFare);

            Logger.log(LOG_TAG, "normal fare: " + totalNormalFare
                    + " concession fare: " + totalConcessionFare);
        }
    }
}
