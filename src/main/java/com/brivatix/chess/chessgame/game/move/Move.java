/*
 * Declares the squares, path, moving piece and validity flag common to every move; ChessMove adds
 * the chess details.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.entity.Entity;

import java.util.List;

public interface Move {

    boolean isMovedBy(Entity entity);

    Square getFrom();

    Square getTo();

    Entity getPiece();

    List<Square> getPath();

    boolean isValid();

}
