// Stand-in for the chess-rules library's piece enum.
package com.a.a.a;

/**
 * A piece of one side; used for promotions.
 */
public enum l {
    WHITE_PAWN, WHITE_KNIGHT, WHITE_BISHOP, WHITE_ROOK, WHITE_QUEEN, WHITE_KING,
    BLACK_PAWN, BLACK_KNIGHT, BLACK_BISHOP, BLACK_ROOK, BLACK_QUEEN, BLACK_KING
}
