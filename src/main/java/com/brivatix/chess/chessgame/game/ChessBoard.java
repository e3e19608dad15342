package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.game.board.grid.GridSquare;

/**
 * Board addressed by file/rank that can also export itself as FEN.
 */
public interface ChessBoard extends Board {

    GridSquare gridSquare(int file,
                          int rank);

    String toFen();

}
