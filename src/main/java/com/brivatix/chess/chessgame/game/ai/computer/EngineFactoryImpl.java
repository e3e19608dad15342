package com.brivatix.chess.chessgame.game.ai.computer;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.analytics.EventSink;

/**
 * The field names are crossed with their types: logger holds the EventSink and eventSink holds the
 * AnalyticsLogger.
 */
public class EngineFactoryImpl implements EngineFactory {

    private final EventSink logger;
    private final com.brivatix.chess.chessgame.game.engine.EngineFactory processFactory;
    private final AnalyticsLogger eventSink;

    public EngineFactoryImpl(EventSink logger, com.brivatix.chess.chessgame.game.engine.EngineFactory processFactory,
                             AnalyticsLogger eventSink) {
        this.logger = logger;
        this.processFactory = processFactory;
        this.eventSink = eventSink;
    }

    @Override
    public EngineCallbacks createEngine() {
        // A process is requested from the provider on every call. JavaEngine takes the sinks in
        // this order.
        return new JavaEngine(processFactory.createEngine(), logger, eventSink);
    }
}
