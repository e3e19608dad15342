/*
 * Joins move notations with single spaces, skipping any non-castling move that is directly
 * followed by a castling move.
 */
package com.brivatix.chess.chessgame.game.notation.formatter;

import com.brivatix.chess.chessgame.game.move.ChessMove;

import java.util.List;

/**
 * Format pieces moves as a standard move list.
 */
public class MoveListFormatter implements MoveFormatter {

    @Override
    public String format(final List<ChessMove> moveList) {
        StringBuilder moveListB = new StringBuilder(256);

        int index = 0;
        final int size = moveList.size();

        ChessMove moveA;

        ChessMove moveB;

        // j always equals index + 1, so moveB is the move after moveA.
        for (int j = 1; index < size; j++) {
            moveA = moveList.get(index);
            if (j < size) {
                moveB = moveList.get(j);
                // For moves A (not castling), B (castling), C (not castling): A is dropped because
                // B follows it, B is kept because C is not castling, and C is kept as the last
                // move, giving "B C".
                if (moveA.isCastling() || !moveB.isCastling()) {
                    moveListB.append(moveA.notation())
                             .append(" ");
                }
            } else {
                moveListB.append(moveA.notation())
                         .append(" ");
            }

            index++;
        }

        // trim drops the trailing space after the last notation; an empty list gives an empty
        // string.
        return moveListB.toString().trim();
    }
}
