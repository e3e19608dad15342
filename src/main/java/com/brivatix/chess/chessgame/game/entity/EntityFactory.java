/*
 * Creates a piece entity for a side and integer type code.
 */
package com.brivatix.chess.chessgame.game.entity;

import com.brivatix.chess.chessgame.game.player.Side;

public interface EntityFactory {

    Entity createEntity(final Side side, final int type);

}
