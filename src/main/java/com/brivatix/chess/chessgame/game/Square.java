/*
 * Read-only view of one board square: its file and rank, the entity on it, an owner test and its
 * notation.
 */
package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

public interface Square {

    boolean isOwnedBy(Side side);

    int getRank();

    Entity getPiece();

    int getFile();

    String toNotation();

}
