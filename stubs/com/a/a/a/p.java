// Stand-in for the chess-rules library's square enum (upper-case names such as "E2").
package com.a.a.a;

/**
 * A board square, A1 to H8. NONE stands for "no square" (no en passant target) and matches no
 * square name.
 */
public enum p {
    A1, B1, C1, D1, E1, F1, G1, H1,
    A2, B2, C2, D2, E2, F2, G2, H2,
    A3, B3, C3, D3, E3, F3, G3, H3,
    A4, B4, C4, D4, E4, F4, G4, H4,
    A5, B5, C5, D5, E5, F5, G5, H5,
    A6, B6, C6, D6, E6, F6, G6, H6,
    A7, B7, C7, D7, E7, F7, G7, H7,
    A8, B8, C8, D8, E8, F8, G8, H8,
    NONE;

    /**
     * Parses an upper-case square name such as "E2".
     */
    public static p a(String name) {
        return valueOf(name);
    }

    /**
     * The upper-case square name, e.g. "E2".
     */
    public String d() {
        return name();
    }
}
