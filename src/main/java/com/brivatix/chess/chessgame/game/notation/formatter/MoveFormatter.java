package com.brivatix.chess.chessgame.game.notation.formatter;

import com.brivatix.chess.chessgame.game.move.ChessMove;

import java.util.List;

/**
 * Format pieces moves into a single string (using different format).
 */
public interface MoveFormatter {
    /**
     * Returns the moves of the list, in list order, as one string.
     */
    String format(final List<ChessMove> moveList);
}
