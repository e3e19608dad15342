/*
 * Builds ClockTimer instances that all share the one GameTimer and AnalyticsLogger passed to the
 * constructor. create first writes the restored time into that shared timer, so each new clock
 * overwrites the time seen by clocks made earlier.
 */
package com.brivatix.chess.chessgame.game.clock;

import com.brivatix.chess.chessgame.common.analytics.AnalyticsLogger;
import com.brivatix.chess.chessgame.common.timer.GameTimer;

public class ClockTimerFactory implements ClockFactory {
    private final AnalyticsLogger logger;
    private final GameTimer timer;

    public ClockTimerFactory(AnalyticsLogger logger, GameTimer timer) {
        this.logger = logger;
        this.timer = timer;
    }

    @Override
    public Clock create(long time, int undoCount, int hintCount) {
        timer.setTime(time);
        // undoCount and hintCount seed the counters of the same names.
        return new ClockTimer(logger, timer, undoCount, hintCount);
    }
}
