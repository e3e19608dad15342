/*
 * Receives an engine's best-move answer as a string; NO_OP is a shared instance that discards it.
 */
package com.brivatix.chess.chessgame.game.engine;

public interface EngineCallback {

    public static final EngineCallback NO_OP = new EngineCallback() {
        @Override
        public void onBestMove(String nextBestMove) {}
    };

    public void onBestMove(String nextBestMove);

}
