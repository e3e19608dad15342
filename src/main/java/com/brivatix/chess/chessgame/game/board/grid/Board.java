/*
 * Keeps an 8×8 grid of immutable GridSquare cells indexed [file][rank], first filled by parsing a
 * FEN string with the supplied FenParser. place, clear and remove swap a new GridSquare into the
 * slot instead of changing one, so square references taken earlier keep their old contents.
 * toString rebuilds a FEN-style placement field from the current grid.
 */
package com.brivatix.chess.chessgame.game.board.grid;

import com.brivatix.chess.chessgame.game.ChessBoard;
import com.brivatix.chess.chessgame.game.Square;
import com.brivatix.chess.chessgame.game.entity.Entity;
import com.brivatix.chess.chessgame.game.notation.parser.FenParser;
import com.brivatix.chess.chessgame.game.player.Side;

public final class Board implements ChessBoard {
    /**
     * Stored as given and not updated by place, clear or remove.
     */
    private final String fen;
    /**
     * Every slot is filled by the constructor, so squareAt never returns null for indices 0–7;
     * other indices throw ArrayIndexOutOfBoundsException.
     */
    private final GridSquare[][] squares;

    @Override
    public Square getSquare(int file, int rank) {
        return squareAt(file, rank);
    }

    public Board(String fen, FenParser fenParser) {
        this.fen = fen;
        this.squares = new GridSquare[8][8];
        // The parsed array must share the [file][rank] layout and be at least 8×8; a null entry
        // yields an empty square.
        Entity[][] pieces = fenParser.parseBoard(fen);
        for (int file = 0; file < 8; file++) {
            for (int rank = 0; rank < 8; rank++) {
                this.squares[file][rank] = new GridSquare(file, rank, pieces[file][rank]);
            }
        }
    }

    @Override
    public void place(Entity entity, int file, int rank) {
        Square square = squareAt(file, rank);
        this.squares[file][rank] = new GridSquare(square.getFile(), square.getRank(), entity);
    }

    @Override
    public void clear(int file, int rank) {
        Square square = squareAt(file, rank);
        this.squares[file][rank] = new GridSquare(square.getFile(), square.getRank(), null);
    }

    @Override
    public void remove(Entity entity) {
        for (int file = 0; file < 8; file++) {
            for (int rank = 0; rank < 8; rank++) {
                // Matching uses the entity's equals and the scan continues after a hit, so every
                // square holding an equal entity is emptied.
                if (this.squares[file][rank].holds(entity)) {
                    this.squares[file][rank] = new GridSquare(file, rank, null);
                }
            }
        }
    }

    @Override
    public Entity pieceAt(int file, int rank) {
        return squareAt(file, rank).getPiece();
    }

    @Override
    public GridSquare squareAt(int file, int rank) {
        return this.squares[file][rank];
    }

    @Override
    public Square findSquare(Entity entity) {
        for (int file = 0; file < 8; file++) {
            for (int rank = 0; rank < 8; rank++) {
                // Returns the first match scanning file by file, or null when no square holds the
                // entity.
                if (this.squares[file][rank].holds(entity)) {
                    return this.squares[file][rank];
                }
            }
        }
        return null;
    }

    @Override
    public String getFen() {
        return this.fen;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(64);
        // Rank index 0, which GridSquare.toNotation shows as rank 8, is written first. Example
        // row: white rook at file 0, three empty, black king at file 4, three empty gives "R3k3".
        for (int rank = 0; rank < 8; rank++) {
            int emptyCount = 0;
            for (int file = 0; file < 8; file++) {
                Entity piece = squareAt(file, rank).getPiece();
                if (piece != null) {
                    if (emptyCount > 0) {
                        builder.append(emptyCount);
                    }
                    String name = piece.getName();
                    // An empty name falls back to "p" before being cased by side.
                    if (name.isEmpty()) {
                        name = "p";
                    }
                    builder.append(piece.getSide() == Side.WHITE ? name.toUpperCase() : name.toLowerCase());
                    emptyCount = 0;
                } else {
                    emptyCount++;
                }
            }
            if (emptyCount > 0) {
                builder.append(emptyCount);
            }
            if (rank < 7) {
                builder.append("/");
            }
        }
        return builder.toString();
    }

    @Override
    public int size() {
        return 8;
    }
}
