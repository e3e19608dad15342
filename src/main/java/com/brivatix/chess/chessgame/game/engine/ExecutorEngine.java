/*
 * Runs ChessEngine searches on a supplied ExecutorService and hands each result back through a
 * Handler bound to the constructing thread, so callbacks arrive on that thread rather than on the
 * worker. A request records its callback, searches the FEN at the given difficulty on the worker,
 * and posts "bestmove <move>" delayed so the reply lands about timeLeft after the search began, or
 * at once if the search took longer.
 */
package com.brivatix.chess.chessgame.game.engine;

import android.os.Handler;
import android.os.Message;

import com.brivatix.chess.chessgame.game.bitboard.ChessEngine;

import java.util.concurrent.ExecutorService;

public class ExecutorEngine implements Handler.Callback, Engine {

    /**
     * Message code for search results; handleMessage acts only on this code.
     */
    private static final int UCI_PLAY_MOVE = 1005;

    private final ChessEngine engine;
    private final ExecutorService executor;
    private final Handler handler;

    /**
     * Callback of the latest requestBestMove, read only when the message is delivered, so a
     * pending result from an earlier request goes to whichever callback was set last.
     */
    private EngineCallback callback;

    ExecutorEngine(ChessEngine engine, ExecutorService executorService) {
        this.engine = engine;
        this.executor = executorService;
        // Handler(Callback) binds to the Looper of the thread running this constructor, which must
        // have one.
        this.handler = new Handler(this);
    }

    @Override
    public void init() {
        // Runs on the search thread, so it never overlaps a search on the shared state.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                engine.init();
            }
        });
    }

    @Override
    public void shutdown() {
        engine.clear();
        // Drops any bestmove message still waiting out its delay.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void takeBack() {
        engine.takeBack();
    }

    @Override
    public void requestBestMove(final String fenString, final int difficulty, final long timeLeft, EngineCallback callback) {
        this.callback = callback;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Calculate best move
                long start = System.currentTimeMillis();
                String bestMove = engine.getBestMove(fenString, difficulty);
                long elapsed = System.currentTimeMillis() - start;
                // For example timeLeft 1000 ms and a 300 ms search give a 700 ms delay; a 1200 ms
                // search gives 0, so the reply is posted at once.
                long delay = Math.max(0L, timeLeft - elapsed);

                // Game-over results are reported as the move a1a1
                if (bestMove.equals("stalemate")
                        || bestMove.equals("50moves")
                        || bestMove.equals("repetition")
                        || bestMove.equals("insufficientMaterial")
                        || bestMove.equals("checkmated")) {
                    bestMove = "a1a1";
                }
                postMessage("bestmove " + bestMove, delay);
            }
        });
    }

    private void postMessage(String s, long delay) {
        Message message = handler.obtainMessage(UCI_PLAY_MOVE, s);
        handler.sendMessageDelayed(message, delay);
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == UCI_PLAY_MOVE) {
            callback.onBestMove((String) message.obj);
        }
        // Returning true marks every message as handled, including codes other than UCI_PLAY_MOVE.
        return true;
    }

}
