/*
 * A board addressed by file and rank that can also report its position as FEN.
 */
package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.game.board.grid.GridSquare;

public interface ChessBoard extends Board {

    Square getSquare(int file, int rank);

    GridSquare squareAt(int file,
                          int rank);

    String getFen();

}
