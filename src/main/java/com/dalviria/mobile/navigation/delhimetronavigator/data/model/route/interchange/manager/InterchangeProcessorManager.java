/*
 * Dispatches interchange handling to a per-station processor while itself acting as a processor.
 * The constructor asks the factory for one processor per known station id and stores them in a
 * map. process then looks up the processor for the station at the given route position and
 * delegates to it, falling back to the generic processor when the station has no entry.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.manager;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.factory.InterchangeProcessorFactory;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.factory.InterchangeProcessorFactoryImpl;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.InterchangeProcessor;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_ANAND_VIHAR;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_ASHOK_PARK_MAIN;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_GENERIC;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_INDER_LOK;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_KARKARDUMA;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_NOIDA_SECTOR_51;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_RAPID_PHASE_2;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_YAMUNA_BANK;

public class InterchangeProcessorManager implements InterchangeProcessor {

    /**
     * The map is filled during construction and only read afterwards, so each station keeps the
     * same processor instance across calls.
     */
    private final InterchangeProcessorFactory interchangeProcessorFactory = new InterchangeProcessorFactoryImpl();
    private final Map<Integer, InterchangeProcessor> interchangeProcessorMap = new HashMap<>();

    /**
     * Any id the factory cannot handle makes construction fail with the factory's exception,
     * leaving no usable manager.
     */
    public InterchangeProcessorManager() throws Exception {
        initProcessors();
    }

    private void initProcessors() throws Exception {
        // Clearing first means a repeated call rebuilds the map rather than mixing old and new
        // entries.
        interchangeProcessorMap.clear();
        // Base
        initProcessorForStation(STATION_GENERIC);
        // Yamuna Bank
        initProcessorForStation(STATION_YAMUNA_BANK);
        // Rapid Metro Phase 2
        initProcessorForStation(STATION_RAPID_PHASE_2);
        // Noida Sector 51
        initProcessorForStation(STATION_NOIDA_SECTOR_51);

        // Anand Vihar
        initProcessorForStation(STATION_ANAND_VIHAR);

        // Karkarduma
        initProcessorForStation(STATION_KARKARDUMA);

        // Inderlok
        initProcessorForStation(STATION_INDER_LOK);

        // Ashok Park Main
        initProcessorForStation(STATION_ASHOK_PARK_MAIN);

    }

    /**
     * A later put for the same id would replace the earlier processor.
     */
    private void initProcessorForStation(int stationId) throws Exception {
        InterchangeProcessor interchangeProcessor = interchangeProcessorFactory.getInstance(stationId);
        interchangeProcessorMap.put(stationId, interchangeProcessor);
    }

    @Override
    public void process(List<Station> routeStationList, int interchangeStationPosition) {
        Station interchangeStation = routeStationList.get(interchangeStationPosition);
        InterchangeProcessor interchangeProcessor = interchangeProcessorMap.get(interchangeStation.stationId);
        // The generic entry is always registered by initProcessors, so this fallback is non-null.
        if (interchangeProcessor == null) {
            // fall back to the base processor
            interchangeProcessor = interchangeProcessorMap.get(STATION_GENERIC);
        }
        interchangeProcessor.process(routeStationList, interchangeStationPosition);
    }
}
