/*
 * Maps a station id to a fresh processor object by switching over the station constants from
 * RouteUtil. The generic constant yields the base processor, each listed interchange station
 * yields its own class, and any other id raises an exception. InterchangeProcessorManager calls
 * this once per registered id and caches the results, so adding a station needs both a case here
 * and a registration there.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.factory;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.InterchangeProcessor;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl.BaseInterchangeProcessor;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl.InterchangeProcessorAnandVihar;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl.InterchangeProcessorAshokParkMain;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl.InterchangeProcessorInderLok;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl.InterchangeProcessorKarkarduma;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl.InterchangeProcessorNoidaSector51;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl.InterchangeProcessorRapidMetroPhase2;
import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.impl.InterchangeProcessorYamunaBank;

import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_ANAND_VIHAR;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_ASHOK_PARK_MAIN;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_GENERIC;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_INDER_LOK;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_KARKARDUMA;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_NOIDA_SECTOR_51;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_RAPID_PHASE_2;
import static com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.utils.RouteUtil.STATION_YAMUNA_BANK;

@SuppressWarnings("ALL")
public class InterchangeProcessorFactoryImpl implements InterchangeProcessorFactory {

    @Override
    public InterchangeProcessor getInstance(int stationId) throws Exception {
        // Assigned in every branch that does not throw, so the return below never sees an unset
        // value.
        InterchangeProcessor interchangeProcessor;
        // The case labels must be compile-time constants with distinct values, otherwise the
        // switch does not compile.
        switch (stationId){
            // Base
            case STATION_GENERIC :
                interchangeProcessor = new BaseInterchangeProcessor();
                break;

            // Yamuna Bank
            case STATION_YAMUNA_BANK :
                interchangeProcessor = new InterchangeProcessorYamunaBank();
                break;

            // Rapid Metro Phase 2
            case STATION_RAPID_PHASE_2 :
                interchangeProcessor = new InterchangeProcessorRapidMetroPhase2();
                break;

            // Inderlok
            case STATION_INDER_LOK :
                interchangeProcessor = new InterchangeProcessorInderLok();
                break;

            // Noida Sector 51
            case STATION_NOIDA_SECTOR_51:
                interchangeProcessor = new InterchangeProcessorNoidaSector51();
                break;

            // Anand Vihar
            case STATION_ANAND_VIHAR :
                interchangeProcessor = new InterchangeProcessorAnandVihar();
                break;

            // Karkarduma
            case STATION_KARKARDUMA :
                interchangeProcessor = new InterchangeProcessorKarkarduma();
                break;

            // Ashok Park Main
            case STATION_ASHOK_PARK_MAIN :
                interchangeProcessor = new InterchangeProcessorAshokParkMain();
                break;

            // Reaching here means the id has no case; the checked Exception propagates to the
            // caller, which for the manager aborts construction.
            default :
                throw new Exception("No InterchangeProcessor Defined");
        }
        return interchangeProcessor;
    }
}
