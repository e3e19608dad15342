/*
 * Bishop entity for a given side, created with type code 3 and reporting the name "B".
 */
package com.brivatix.chess.chessgame.game.pieces;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

public class BishopEntity extends Entity {

    public BishopEntity(Side side) {
        super(side, 3);
    }

    @Override
    public String getName() {
        return "B";
    }
}
