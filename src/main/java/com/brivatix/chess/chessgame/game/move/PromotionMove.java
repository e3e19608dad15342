/*
 * Represents a pawn move that turns into another piece. The pawn stays the moving piece, promoted
 * holds the new entity, and captured holds whatever stood on the target square.
 * DefaultMoveService.promote builds it from an ordinary move, and reverse turns it into a
 * CaptureMove.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.entity.Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PromotionMove implements ChessMove {
    private final List<Square> steps;
    private final Entity piece;
    private final Entity promoted;
    private final Entity captured;

    public PromotionMove(List<Square> path, Entity piece, Entity promoted, Entity captured) {
        if (path.isEmpty()) {
            // Rejects an empty path and names both entities in the message; a non-empty path is
            // copied.
            throw new IllegalArgumentException("Jumps list cannot be empty - entity = " + piece.getName() + ", promotedEntity = " + promoted.getName());
        }
        this.steps = new ArrayList<>(path);
        this.piece = piece;
        this.promoted = promoted;
        this.captured = captured;
    }

    @Override
    public Entity capturedEntity() {
        return captured;
    }

    @Override
    public String notation() {
        // Appends = and the promoted piece's name; for example, a pawn named P moving from e7 to
        // e8 and promoting to a piece named Q gives Pe7e8=Q.
        return piece.getName() + getFrom().toNotation() + getTo().toNotation() + "=" + promoted.getName();
    }

    @Override
    public Entity promotedEntity() {
        return promoted;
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
    public List<Square> getPath() {
        return steps;
    }

    @Override
    public boolean isMovedBy(Entity entity) {
        return this.piece.equals(entity);
    }

    @Override
    public ChessMove reverse() {
        List<Square> reversePath = new ArrayList<>(steps);
        Collections.reverse(reversePath);
        // The reverse is a CaptureMove over the reversed path, with the same moving pawn and the
        // promoted entity as its captured entity. The original captured entity and the promotion
        // data are not carried over.
        return new CaptureMove(reversePath, piece, promoted);
    }

    /**
     * The promoted and captured entities are ignored, so promotions of the same pawn along the
     * same path to different pieces are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PromotionMove that = (PromotionMove) o;

        if (!steps.equals(that.steps)) return false;
        return piece.equals(that.piece);
    }

    @Override
    public int hashCode() {
        int result = steps.hashCode();
        result = 31 * result + piece.hashCode();
        return result;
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
}
