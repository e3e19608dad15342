/*
 * Builds a chess board from a FEN position string.
 */
package com.brivatix.chess.chessgame.game.board;

import com.brivatix.chess.chessgame.game.ChessBoard;

public interface BoardProvider {
    ChessBoard createBoard(String fen);
}
