package com.brivatix.chess.chessgame.common.executor;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

import com.brivatix.chess.chessgame.common.preferences.DialogHost;

import java.util.concurrent.ExecutorService;

/**
 * Plays short tones that the platform generates, one distinct tone per event, so no sound files
 * are needed. Every call runs on the given single-thread ExecutorService, in the order made, and
 * the tone generator is touched only on that thread.
 */
public class ThreadExecutor implements Executor {

    private static final int VOLUME = 80;
    private static final int TONE_DURATION_MS = 150;

    private final ExecutorService executorService;

    /**
     * Created by start and released by stop; null outside that span, when play calls do nothing.
     */
    private ToneGenerator toneGenerator;

    /**
     * The tones go to the music stream, whose volume the activity's volume keys control. Neither
     * the context nor the DialogHost holds a sound setting, so both are only accepted.
     */
    public ThreadExecutor(Context context, DialogHost dialogHost, ExecutorService executorService) {
        this.executorService = executorService;
    }

    @Override
    public void start() {
        submit(new Runnable() {
            @Override
            public void run() {
                if (toneGenerator == null) {
                    toneGenerator = new ToneGenerator(AudioManager.STREAM_MUSIC, VOLUME);
                }
            }
        });
    }

    /**
     * Releases the tone generator and shuts the thread down; later calls are ignored.
     */
    @Override
    public void stop() {
        submit(new Runnable() {
            @Override
            public void run() {
                if (toneGenerator != null) {
                    toneGenerator.release();
                    toneGenerator = null;
                }
            }
        });
        executorService.shutdown();
    }

    @Override
    public void release() {
        submit(new Runnable() {
            @Override
            public void run() {
                if (toneGenerator != null) {
                    toneGenerator.stopTone();
                }
            }
        });
    }

    @Override
    public void playMove() {
        play(ToneGenerator.TONE_PROP_BEEP);
    }

    @Override
    public void playCapture() {
        play(ToneGenerator.TONE_PROP_BEEP2);
    }

    @Override
    public void playCheck() {
        play(ToneGenerator.TONE_PROP_ACK);
    }

    @Override
    public void playCastling() {
        play(ToneGenerator.TONE_PROP_PROMPT);
    }

    @Override
    public void playPromotion() {
        play(ToneGenerator.TONE_CDMA_ALERT_CALL_GUARD);
    }

    @Override
    public void playError() {
        play(ToneGenerator.TONE_SUP_ERROR);
    }

    @Override
    public void playWin() {
        play(ToneGenerator.TONE_CDMA_ALERT_NETWORK_LITE);
    }

    private void play(final int tone) {
        submit(new Runnable() {
            @Override
            public void run() {
                if (toneGenerator != null) {
                    toneGenerator.startTone(tone, TONE_DURATION_MS);
                }
            }
        });
    }

    private void submit(Runnable task) {
        if (!executorService.isShutdown()) {
            executorService.execute(task);
        }
    }
}
