/*
 * Contract for producing the interchange processor that handles a given station id, which may
 * throw when none exists.
 */
package com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.factory;

import com.dalviria.mobile.navigation.delhimetronavigator.data.model.route.interchange.processor.InterchangeProcessor;

public interface InterchangeProcessorFactory {
    InterchangeProcessor getInstance(int stationId) throws Exception;
}
