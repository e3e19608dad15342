package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.game.Board2;

/**
 * Builds a board from a FEN string.
 */
public interface BoardProvider {
    Board2 createBoard(String fen);
}
