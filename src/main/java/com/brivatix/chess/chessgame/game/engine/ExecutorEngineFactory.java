package com.brivatix.chess.chessgame.game.engine;

import com.brivatix.chess.chessgame.game.bitboard.ChessSearcher;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExecutorEngineFactory implements EngineFactory {

    /**
     * One worker thread for every engine made here, because the search state is static and
     * shared: searches and setups never overlap.
     */
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    @Override
    public Engine createEngine() {
        // A single-thread executor runs searches one at a time, in request order.
        return new ExecutorEngine(new ChessSearcher(), EXECUTOR);
    }

}
