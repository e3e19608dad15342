package com.brivatix.chess.chessgame.game.bitboard;

/**
 * PieceCode - Piece codes on Board.pieceAt: piece index (0 pawn .. 5 king) shifted left by one,
 * plus the side (0 white, 1 black). 12 is an empty square.
 */
public class PieceCode {
    public static final String[] symbols = {"P ", "p ", "N ", "n ", "B ", "b ", "R ", "r ", "Q ", "q ", "K ", "k ", ". "};

    public static int encode(int side, int piece) {
        return piece << 1 | side;
    }

    /**
     * The empty code 12 gives 6, the type of an empty square.
     */
    public static int typeOf(int code) {
        return code >> 1;
    }

    public static int colorOf(int code) {
        return code & 1;
    }
}
