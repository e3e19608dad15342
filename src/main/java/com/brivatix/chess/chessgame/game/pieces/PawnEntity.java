/*
 * Pawn entity with type code 1; it keeps Entity's getName, as it does not override it.
 */
package com.brivatix.chess.chessgame.game.pieces;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

public class PawnEntity extends Entity {

    public PawnEntity(Side side) {
        super(side, 1);
    }

}
