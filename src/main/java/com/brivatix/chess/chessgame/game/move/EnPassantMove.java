/*
 * Represents a pawn capture where the captured pawn is not on the target square. MoveGenerator
 * supplies the captured entity and its square separately, and enPassantSquare returns that square.
 * Like the other move kinds, it copies a non-empty path and compares by path and piece only.
 */
package com.brivatix.chess.chessgame.game.move;

import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.board.grid.GridSquare;
import com.brivatix.chess.chessgame.game.entity.Entity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EnPassantMove implements ChessMove {
    private final List<Square> steps;
    private final Entity piece;
    private final Entity captured;
    /**
     * Holds the square where the captured pawn stood, as passed in by MoveGenerator.createMove; it
     * differs from getTo, where the capturing pawn lands.
     */
    private final GridSquare enPassantSquare;

    public EnPassantMove(List<Square> path, Entity piece, Entity captured, GridSquare enPassantSquare) {
        if (path.isEmpty()) {
            throw new IllegalArgumentException("Jumps list cannot be empty");
        }
        this.steps = new ArrayList<>(path);
        this.piece = piece;
        this.captured = captured;
        this.enPassantSquare = enPassantSquare;
    }

    @Override
    public GridSquare enPassantSquare() {
        return enPassantSquare;
    }

    @Override
    public Entity capturedEntity() {
        return captured;
    }

    @Override
    public String notation() {
        return piece.getName() + getFrom().toNotation() + getTo().toNotation();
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

    /**
     * Reverses a copy of the path and carries over the captured entity and its square unchanged,
     * so the reversed move reports the same captured pawn and square.
     */
    @Override
    public ChessMove reverse() {
        List<Square> reversePath = new ArrayList<>(steps);
        Collections.reverse(reversePath);
        return new EnPassantMove(reversePath, piece, captured, enPassantSquare);
    }

    @Override
    public boolean isValid() {
        return true;
    }

    /**
     * Neither the captured entity nor enPassantSquare takes part, so equals and hashCode agree on
     * path plus piece.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        EnPassantMove that = (EnPassantMove) o;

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
    public Entity promotedEntity() {
        return null;
    }

    @Override
    public boolean isCastling() {
        return false;
    }

    @Override
    public boolean isEnPassant() {
        return true;
    }
}
