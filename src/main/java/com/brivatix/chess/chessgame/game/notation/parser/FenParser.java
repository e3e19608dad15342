package com.brivatix.chess.chessgame.game.notation.parser;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

/**
 * Converts FEN string into board and board game objects.
 */
public interface FenParser {
    /**
     * Builds the board from the piece-placement field of a FEN string.
     */
    Entity[][] parseBoard(final String fenString);

    /**
     * Reads the side to move from a FEN string.
     */
    Side parseSide(final String fenString);
}
