package com.brivatix.chess.chessgame.game.notation.parser;

import com.brivatix.chess.chessgame.game.Game;

/**
 * Loads a chess game into memory from certain format such as PGN.
 */
public interface GameLoader {
    /**
     * Replays the moves of the move string into the game, starting from the FEN position.
     */
    void load(final String fenString, final String moveString, final Game game);
}
