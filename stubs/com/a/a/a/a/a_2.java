// Stand-in for the chess-rules library's game context (tells the castling king moves).
package com.a.a.a.a;

/**
 * The context a board is built with. It tells which king moves are castlings.
 */
public class a_2 {

    /**
     * True for the king moves of castling, E1G1, E1C1, E8G8 and E8C8 (by from and to only; the
     * caller checks that a king moves).
     */
    public boolean a(com.a.a.a.b.a_2 move) {
        String squares = move.a().d() + move.b().d();
        return squares.equals("E1G1") || squares.equals("E1C1")
                || squares.equals("E8G8") || squares.equals("E8C8");
    }
}
