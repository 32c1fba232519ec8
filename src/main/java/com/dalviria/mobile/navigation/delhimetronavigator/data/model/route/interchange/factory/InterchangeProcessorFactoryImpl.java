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

@SuppressWarnings("ALL")
public class InterchangeProcessorFactoryImpl implements InterchangeProcessorFactory {

    @Override
    public InterchangeProcessor getInstance(int stationId) throws Exception {
        InterchangeProcessor interchangeProcessor;
        switch (stationId){
            // Base
            case -1 :
                interchangeProcessor = new BaseInterchangeProcessor();
                break;

            // Yamuna Bank
            case 89 :
                interchangeProcessor = new InterchangeProcessorYamunaBank();
                break;

            // Rapid Metro Phase 2
            case 149 :
                interchangeProcessor = new InterchangeProcessorRapidMetroPhase2();
                break;

            // Inderlok
            case 13 :
                interchangeProcessor = new InterchangeProcessorInderLok();
                break;

            // Noida Sector 51
            case 501:
                interchangeProcessor = new InterchangeProcessorNoidaSector51();
                break;

            // Anand Vihar
            case 74 :
                interchangeProcessor = new InterchangeProcessorAnandVihar();
                break;

            // Karkarduma
            case 75 :
                interchangeProcessor = new InterchangeProcessorKarkarduma();
                break;

            // Ashok Park Main
            case 34 :
                interchangeProcessor = new InterchangeProcessorAshokParkMain();
                break;

            // Unlisted ids throw instead of falling back. The fallback to -1 happens in the
            // manager.
            default :
                throw new Exception("No InterchangeProcessor Defined");
        }
        return interchangeProcessor;
    }
}
