/*
 * Knight entity for a side with type code 2 and name "N", a letter distinct from the king's "K".
 */
package com.brivatix.chess.chessgame.game.pieces;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

public class KnightEntity extends Entity {

    public KnightEntity(Side side) {
        super(side, 2);
    }

    @Override
    public String getName() {
        return "N";
    }
}
