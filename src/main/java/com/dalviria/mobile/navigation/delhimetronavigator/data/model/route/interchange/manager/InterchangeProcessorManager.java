package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.manager;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.factory.InterchangeProcessorFactory;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.factory.InterchangeProcessorFactoryImpl;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.InterchangeProcessor;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.stations.Station;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Dispatches interchange handling to a processor chosen by the interchange station's id, and falls
 * back to the -1 processor.
 */
public class InterchangeProcessorManager implements InterchangeProcessor {

    private final InterchangeProcessorFactory interchangeProcessorFactory = new InterchangeProcessorFactoryImpl();
    private final Map<Integer, InterchangeProcessor> interchangeProcessorMap = new HashMap<>();

    /**
     * Building the manager fails if any registered id has no case in the factory.
     */
    public InterchangeProcessorManager() throws Exception {
        initProcessors();
    }

    /**
     * Every id registered here needs a matching case in the factory, or construction throws. Id -1
     * must be registered because process() relies on it as the fallback.
     */
    private void initProcessors() throws Exception {
        interchangeProcessorMap.clear();
        // Base
        initProcessorForStation(-1);
        // Yamuna Bank
        initProcessorForStation(89);
        // Rapid Metro Phase 2
        initProcessorForStation(149);
        // Noida Sector 51
        initProcessorForStation(501);

        // Anand Vihar
        initProcessorForStation(74);

        // Karkarduma
        initProcessorForStation(75);

        // Inderlok
        initProcessorForStation(13);

        // Ashok Park Main
        initProcessorForStation(34);

    }

    private void initProcessorForStation(int stationId) throws Exception {
        InterchangeProcessor interchangeProcessor = interchangeProcessorFactory.getInstance(stationId);
        interchangeProcessorMap.put(stationId, interchangeProcessor);
    }

    @Override
    public void process(List<Station> routeStationList, int interchangeStationPosition) {
        Station interchangeStation = routeStationList.get(interchangeStationPosition);
        InterchangeProcessor interchangeProcessor = interchangeProcessorMap.get(interchangeStation.stationId);
        if (interchangeProcessor == null) {
            // fall back to the base processor
            interchangeProcessor = interchangeProcessorMap.get(-1);
        }
        interchangeProcessor.process(routeStationList, interchangeStationPosition);
    }
}
