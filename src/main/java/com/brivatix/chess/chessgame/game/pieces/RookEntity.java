/*
 * Rook entity for a side with type code 4 and name "R".
 */
package com.brivatix.chess.chessgame.game.pieces;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

public class RookEntity extends Entity {

    public RookEntity(Side side) {
        super(side, 4);
    }

    @Override
    public String getName() {
        return "R";
    }
}
