// Stand-in for the chess-rules library's legal-move generator (hands the rules on to io.github.wolfraam:chessgame).
package com.a.a.a.b;

import com.a.a.a.b_2;

import io.github.wolfraam.chessgame.move.Move;

/**
 * Lists legal moves.
 */
public class c {

    /**
     * The legal moves of the side to move; a promotion is listed once per promotion piece.
     */
    public static e b(b_2 board) {
        e moves = new e(board.c());
        for (Move move : moves.game.getLegalMoves()) {
            moves.add(move);
        }
        return moves;
    }
}
