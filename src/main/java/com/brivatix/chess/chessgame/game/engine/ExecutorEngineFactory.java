package com.brivatix.chess.chessgame.game.engine;

import com.brivatix.chess.chessgame.game.bitboard.ChessSearcher;

import java.util.concurrent.Executors;

public class ExecutorEngineFactory implements EngineFactory {

    @Override
    public Engine createEngine() {
        // A single-thread executor runs searches one at a time, in request order.
        return new ExecutorEngine(new ChessSearcher(), Executors.newSingleThreadExecutor());
    }

}
