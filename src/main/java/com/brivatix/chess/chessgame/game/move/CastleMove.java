/*
 * Describes the rook's part of castling as a two-square path built by MoveGenerator, with the rook
 * as the moving piece; the king's step is a separate move. Because isCastling returns true,
 * MoveGenerator skips this move in pushMove and undoMove.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.entity.Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CastleMove implements ChessMove {
    private final List<Square> steps;
    private final Entity rook;

    /**
     * The path must be non-empty, since getFrom, getTo and notation read its ends; it is copied on
     * construction.
     */
    public CastleMove(List<Square> path, Entity rook) {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Jumps list cannot be empty");
        }
        this.steps = new ArrayList<>(path);
        this.rook = rook;
    }

    @Override
    public String notation() {
        // Picks the side from the rook's last file. MoveGenerator moves the kingside rook to file
        // 5, giving O-O, and the queenside rook to file 3, giving O-O-O. Any file other than 5
        // yields O-O-O.
        return steps.get(steps.size() - 1).getFile() == 5 ? "O-O" : "O-O-O";
    }

    @Override
    public Square getFrom() {
        return steps.get(0);
    }

    @Override
    public Square getTo() {
        return steps.get(steps.size() - 1);
    }

    @Override
    public Entity getPiece() {
        return rook;
    }

    @Override
    public List<Square> getPath() {
        return steps;
    }

    /**
     * Compares against the rook, since the rook is the only piece this move holds.
     */
    @Override
    public boolean isMovedBy(Entity entity) {
        return rook.equals(entity);
    }

    @Override
    public ChessMove reverse() {
        List<Square> reversePath = new ArrayList<>(steps);
        Collections.reverse(reversePath);
        return new CastleMove(reversePath, rook);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CastleMove that = (CastleMove) o;

        if (!steps.equals(that.steps)) return false;
        return rook.equals(that.rook);
    }

    @Override
    public int hashCode() {
        int result = steps.hashCode();
        result = 31 * result + rook.hashCode();
        return result;
    }

    @Override
    public Entity capturedEntity() {
        return null;
    }

    @Override
    public Entity promotedEntity() {
        return null;
    }

    @Override
    public boolean isCastling() {
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isEnPassant() {
        return false;
    }

    @Override
    public GridSquare enPassantSquare() {
        return null;
    }
}
