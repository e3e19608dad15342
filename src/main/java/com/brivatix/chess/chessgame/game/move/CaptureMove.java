/*
 * Represents an ordinary move of one piece from the first to the last square of a copied path. It
 * records as captured whatever entity MoveGenerator found on the target square. It is also what
 * reversing a PromotionMove produces. Equality and hashing depend only on the path and the moving
 * piece.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.entity.Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CaptureMove implements ChessMove {
    private final List<Square> steps;
    private final Entity piece;
    private final Entity captured;

    /**
     * An empty path is rejected because getFrom and getTo index its first and last elements. The
     * list is copied, so later changes to the caller's list do not alter this move.
     */
    public CaptureMove(List<Square> path, Entity piece, Entity captured) {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Jumps list cannot be empty");
        }
        this.steps = new ArrayList<>(path);
        this.piece = piece;
        this.captured = captured;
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
        return piece;
    }

    @Override
    public Entity capturedEntity() {
        return captured;
    }

    /**
     * Joins the piece name with the two square notations; for example, a piece named N going from
     * g1 to f3 gives Ng1f3. MoveGenerator.getCastleMove matches this form for king moves such as
     * Ke1g1.
     */
    @Override
    public String notation() {
        return piece.getName() + getFrom().toNotation() + getTo().toNotation();
    }

    @Override
    public Entity promotedEntity() {
        return null;
    }

    @Override
    public List<Square> getPath() {
        return steps;
    }

    @Override
    public boolean isMovedBy(Entity entity) {
        return this.piece.equals(entity);
    }

    /**
     * Builds a new move over a reversed copy of the path, so [a, b] becomes [b, a], and keeps the
     * same piece and captured entity.
     */
    @Override
    public ChessMove reverse() {
        List<Square> reversePath = new ArrayList<>(steps);
        Collections.reverse(reversePath);
        return new CaptureMove(reversePath, piece, captured);
    }

    @Override public String toString() {
        return super.toString();
    }

    @Override
    public boolean isCastling() {
        return false;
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

    /**
     * The captured entity is not compared, so two moves along the same path by the same piece are
     * equal whatever they captured.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CaptureMove that = (CaptureMove) o;

        if (!steps.equals(that.steps)) return false;
        return piece.equals(that.piece);
    }

    @Override
    public int hashCode() {
        int result = steps.hashCode();
        result = 31 * result + piece.hashCode();
        return result;
    }
}
