/*
 * Creates Engine instances, letting callers obtain an engine without naming its implementation.
 */
package com.brivatix.chess.chessgame.game.engine;

public interface EngineFactory {

    Engine createEngine();

}
