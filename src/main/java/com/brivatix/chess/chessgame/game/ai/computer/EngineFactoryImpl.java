/*
 * Builds a JavaEngine on each createEngine call. Each one wraps a new process from the
 * engine-package factory, and every engine built shares this factory's event sink and analytics
 * logger.
 */
package com.brivatix.chess.chessgame.game.ai.computer;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.analytics.EventSink;

public class EngineFactoryImpl implements EngineFactory {

    private final EventSink eventSink;
    /**
     * Written with its full package because its simple name clashes with the EngineFactory
     * interface this class implements.
     */
    private final com.brivatix.chess.chessgame.game.engine.EngineFactory processFactory;
    private final AnalyticsLogger analyticsLogger;

    public EngineFactoryImpl(EventSink eventSink, com.brivatix.chess.chessgame.game.engine.EngineFactory processFactory,
                             AnalyticsLogger analyticsLogger) {
        this.eventSink = eventSink;
        this.processFactory = processFactory;
        this.analyticsLogger = analyticsLogger;
    }

    @Override
    public EngineCallbacks createEngine() {
        return new JavaEngine(processFactory.createEngine(), eventSink, analyticsLogger);
    }
}
