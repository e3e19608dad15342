/*
 * Hides which EngineCallbacks implementation the caller receives.
 */
package com.brivatix.chess.chessgame.game.ai.computer;

public interface EngineFactory {

    EngineCallbacks createEngine();
}
