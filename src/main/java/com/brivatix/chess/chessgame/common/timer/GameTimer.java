package com.brivatix.chess.chessgame.common.timer;

/**
 * Game time of the running game. It counts only while started, and while it counts it reports a
 * tick to its listener about once per second on the main thread.
 */
public interface GameTimer {

    /**
     * Notified on every tick while the timer runs.
     */
    interface Listener {
        void onTick(GameTimer clock);
    }

    // Sets the elapsed time, e.g. the time of a restored game or 0 for a new one
    void setTime(long millis);

    // Starts counting and ticking; does nothing while already running
    void start();

    // Stops counting and ticking; the elapsed time is kept
    void pause();

    long getElapsedMillis();

    // One clock serves the whole game, so both sides read the game's elapsed time
    long getWhiteElapsed();

    long getBlackElapsed();

    // A null listener stops the notifications
    void setListener(Listener listener);
}
