// Stand-in for the chess-rules library's move value (from, to, promotion piece).
package com.a.a.a.b;

import com.a.a.a.l;
import com.a.a.a.p;

/**
 * A move from one square to another, with the promotion piece or null. Equal by all three.
 */
public class a_2 {
    private final p from;
    private final p to;
    private final l promotion;

    public a_2(p from, p to) {
        this(from, to, null);
    }

    public a_2(p from, p to, l promotion) {
        this.from = from;
        this.to = to;
        this.promotion = promotion;
    }

    /** The square the piece leaves. */
    public p a() {
        return from;
    }

    /** The square the piece reaches. */
    public p b() {
        return to;
    }

    /** The piece a pawn becomes, or null. */
    public l c() {
        return promotion;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        return from == other.from && to == other.to && promotion == other.promotion;
    }

    @Override
    public int hashCode() {
        return (from.hashCode() * 31 + to.hashCode()) * 31 + (promotion == null ? 0 : promotion.hashCode());
    }
}
