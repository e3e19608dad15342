package com.brivatix.chess.chessgame.common.timer;

// Interface that allows time tracking
// the method schedule notifies the listener after the given delay
// the method cancel drops any pending notification
public interface Timer {

    // Notifies the listener after the given delay
    void schedule(long delay, TimerCallback listener);

    // Cancels all pending notifications
    void cancel();
}
