package com.brivatix.chess.chessgame.common.timer;

import android.os.Handler;
import android.os.Looper;

/**
 * GameTimer on the device's uptime clock. Ticks are posted to the main thread once per second
 * while the timer runs.
 */
public class SystemClock implements GameTimer, Runnable {

    private static final long TICK_MILLIS = 1000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Listener listener;
    // Time counted before the current run
    private long elapsed;
    // Uptime when the current run started, or -1 while paused
    private long startedAt = -1;

    @Override
    public void setTime(long millis) {
        elapsed = millis;
        if (startedAt >= 0) {
            startedAt = now();
        }
    }

    @Override
    public void start() {
        if (startedAt < 0) {
            startedAt = now();
            handler.postDelayed(this, TICK_MILLIS);
        }
    }

    @Override
    public void pause() {
        if (startedAt >= 0) {
            elapsed = getElapsedMillis();
            startedAt = -1;
            handler.removeCallbacks(this);
        }
    }

    @Override
    public long getElapsedMillis() {
        return startedAt < 0 ? elapsed : elapsed + now() - startedAt;
    }

    @Override
    public long getWhiteElapsed() {
        return getElapsedMillis();
    }

    @Override
    public long getBlackElapsed() {
        return getElapsedMillis();
    }

    @Override
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // One tick: the next one is posted before the listener runs, so a listener may pause the timer
    @Override
    public void run() {
        handler.postDelayed(this, TICK_MILLIS);
        if (listener != null) {
            listener.onTick(this);
        }
    }

    private static long now() {
        return android.os.SystemClock.uptimeMillis();
    }
}
