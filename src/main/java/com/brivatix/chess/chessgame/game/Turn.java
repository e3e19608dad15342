/*
 * Immutable pair of a side and a turn number. next() returns a new Turn one number higher for the
 * same side and leaves this one unchanged.
 */
package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.game.player.Side;

public class Turn {
    private final Side side;
    private final int number;

    public Turn(Side side,
                int number) {
        this.side = side;
        this.number = number;
    }

    public Side getSide() {
        return side;
    }

    public int getNumber() {
        return number;
    }

    public Turn next() {
        return new Turn(this.side, this.number + 1);
    }
}
