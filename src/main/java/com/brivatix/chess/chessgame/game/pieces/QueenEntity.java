/*
 * Queen entity for a side with type code 5, the factory's code for it, and name "Q".
 */
package com.brivatix.chess.chessgame.game.pieces;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

public class QueenEntity extends Entity {

    public QueenEntity(Side side) {
        super(side, 5);
    }

    @Override
    public String getName() {
        return "Q";
    }
}
