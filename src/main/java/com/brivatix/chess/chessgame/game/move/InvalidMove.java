/*
 * Provides a null-object move: it reports itself as invalid and returns empty squares and path,
 * with no captured, promoted or en passant data. Callers can therefore test isValid instead of
 * handling null.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.entity.Entity;

import java.util.Collections;
import java.util.List;

public class InvalidMove implements ChessMove {

    @Override
    public Square getFrom() {
        return GridSquare.empty();
    }

    @Override
    public Square getTo() {
        return GridSquare.empty();
    }

    /**
     * Returns Entity.createWhiteEmpty() instead of null, so reading the piece needs no null check.
     */
    @Override public Entity getPiece() {
        return Entity.createWhiteEmpty();
    }

    @Override
    public List<Square> getPath() {
        return Collections.emptyList();
    }

    @Override
    public boolean isValid() {
        return false;
    }

    /**
     * Every InvalidMove equals every other one. hashCode uses the class's hash, so all instances
     * share one value and the equals and hashCode contract holds.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof InvalidMove;
    }

    @Override
    public int hashCode() {
        return InvalidMove.class.hashCode();
    }

    @Override
    public Entity capturedEntity() {
        return null;
    }

    @Override
    public boolean isMovedBy(Entity entity) {
        return false;
    }

    @Override
    public Entity promotedEntity() {
        return null;
    }

    @Override
    public String notation() {
        return "Invalid move";
    }

    @Override
    public boolean isCastling() {
        return false;
    }

    @Override
    public boolean isEnPassant() {
        return false;
    }

    @Override
    public GridSquare enPassantSquare() {
        return null;
    }

    @Override
    public ChessMove reverse() {
        return this;
    }

    @Override public String toString() {
        return "Invalid move";
    }
}
