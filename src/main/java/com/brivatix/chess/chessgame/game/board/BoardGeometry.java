/*
 * Mirrors a 0 to 7 board index when the board is flipped, so 2 becomes 5.
 */
package com.brivatix.chess.chessgame.game.board;

public class BoardGeometry {
    public static int mirror(final int val, final boolean mirror) {
        if (mirror) {
            return 7 - val;
        }
        return val;
    }
}
