package com.brivatix.chess.chessgame.game.bitboard;

/**
 * SquareIndex - Square numbering a1 = 0 .. h8 = 63, rank * 8 + file
 */
public class SquareIndex {
    public static final String[] names = {
            "a1", "b1", "c1", "d1", "e1", "f1", "g1", "h1",
            "a2", "b2", "c2", "d2", "e2", "f2", "g2", "h2",
            "a3", "b3", "c3", "d3", "e3", "f3", "g3", "h3",
            "a4", "b4", "c4", "d4", "e4", "f4", "g4", "h4",
            "a5", "b5", "c5", "d5", "e5", "f5", "g5", "h5",
            "a6", "b6", "c6", "d6", "e6", "f6", "g6", "h6",
            "a7", "b7", "c7", "d7", "e7", "f7", "g7", "h7",
            "a8", "b8", "c8", "d8", "e8", "f8", "g8", "h8"};

    public static int fileOf(int square) {
        return square & 7;
    }

    public static int rankOf(int square) {
        return square >> 3;
    }

    /**
     * Mirrors the rank: FEN order (a8 first) to a1 = 0, and a white square to black's view.
     */
    public static int flip(int square) {
        return square ^ 56;
    }

    public static int squareOf(int file, int rank) {
        return rank * 8 + file;
    }
}
