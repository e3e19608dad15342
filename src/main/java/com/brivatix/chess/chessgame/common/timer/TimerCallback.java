package com.brivatix.chess.chessgame.common.timer;

// Callback notified by a timer.
public interface TimerCallback {

    // Invoked when timer is expired.
    void onTimeout();
}
