/*
 * King entity for a side, with type code 6, the code ChessEntityFactory maps to it, and name "K".
 */
package com.brivatix.chess.chessgame.game.pieces;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

public class KingEntity extends Entity {

    public KingEntity(Side side) {
        super(side, 6);
    }

    @Override
    public String getName() {
        return "K";
    }
}
