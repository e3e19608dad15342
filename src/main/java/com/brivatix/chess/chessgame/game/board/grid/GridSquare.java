/*
 * An immutable board cell pairing 0-based file and rank indices with the entity on it, or null
 * when empty; equality and hashing use only the coordinates, while holds and isOwnedBy look at the
 * entity.
 */
package com.brivatix.chess.chessgame.game.board.grid;

import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.player.Side;

public final class GridSquare implements Square {
    private final int file;
    private final int rank;
    private final Entity piece;

    public GridSquare(int file, int rank, Entity piece) {
        this.file = file;
        this.rank = rank;
        this.piece = piece;
    }

    @Override
    public Entity getPiece() {
        return piece;
    }

    @Override
    public int getFile() {
        return this.file;
    }

    @Override
    public int getRank() {
        return this.rank;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        GridSquare square = (GridSquare) obj;
        // The piece is ignored, so two squares at the same coordinates are equal whatever stands
        // on them.
        if (this.file == square.file && this.rank == square.rank) {
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Distinct for all coordinates 0–7, e.g. (2,5) gives 67.
        return (this.file * 31) + this.rank;
    }

    @Override
    public boolean isOwnedBy(Side side) {
        // An empty square belongs to neither side.
        if (this.piece == null || !this.piece.isSide(side)) {
            return false;
        }
        return true;
    }

    public boolean holds(Entity entity) {
        if (this.piece == null || !this.piece.equals(entity)) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    @Override
    public String toNotation() {
        // File 0 is "a" and rank index 0 is "8", so (4,6) gives "e2"; indices outside 0–7 throw
        // StringIndexOutOfBoundsException.
        return String.valueOf("abcdefgh".charAt(this.file)) + String.valueOf("87654321".charAt(this.rank));
    }

    /**
     * Placeholder at -1,-1 with no piece, equal only to other squares at -1,-1.
     */
    public static GridSquare empty() {
        return new GridSquare(-1, -1, (Entity) null);
    }
}
