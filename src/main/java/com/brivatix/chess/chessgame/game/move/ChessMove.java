/*
 * Extends Move with the chess details each move kind reports: capture, promotion, notation,
 * castling, en passant and reversal.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.entity.Entity;

public interface ChessMove extends Move {

    Entity capturedEntity();

    Entity promotedEntity();

    String notation();

    boolean isCastling();

    boolean isEnPassant();

    GridSquare enPassantSquare();

    ChessMove reverse();

}
