package com.brivatix.chess.chessgame.common.timer;

import android.os.Handler;
import android.os.Message;

// Timer that notifies a callback once after a delay, using a Handler message.

public class DelayedTimer implements Handler.Callback, Timer {

    // Handler that posts and processes the delayed message.
    private final Handler handler = new Handler(this);
    /**
     * Replaced on every schedule call, so earlier still-pending timeouts also notify the most
     * recent listener.
     */
    private TimerCallback listener;

    // Stores the listener and posts the timeout message after the given delay.
    @Override
    public void schedule(long delay, TimerCallback listener) {
        this.listener = listener;
        // 2001 is the message code of the scheduled timeout
        handler.sendEmptyMessageDelayed(2001, delay);
    }

    // Notifies the listener when the timeout message arrives.
    @Override
    public boolean handleMessage(Message msg) {
        // Other message codes are ignored but still reported as handled.
        if (msg.what == 2001) {
            listener.onTimeout();
        }
        return true;
    }

    // Removes all pending messages of the handler.
    @Override
    public void cancel() {
        // A null token removes every pending message of this handler; the stored listener is kept.
        handler.removeCallbacksAndMessages(null);
    }
}
