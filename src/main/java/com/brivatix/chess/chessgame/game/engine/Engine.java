/*
 * Abstracts a chess engine: lifecycle calls, taking back moves, and a best-move request answered
 * through an EngineCallback.
 */
package com.brivatix.chess.chessgame.game.engine;

public interface Engine {

    void init();
    void shutdown();
    void takeBack();

    void requestBestMove(String fenString,
                         int difficulty,
                         long timeLeft,
                         EngineCallback callback);

}
