/*
 * The two player colours, each with its one-letter FEN code and an opponent that returns the other
 * colour.
 */
package com.brivatix.chess.chessgame.game.player;

/**
 * the player's side
 */
public enum Side {
    WHITE("w") {
        @Override
        public Side opponent() {
            return BLACK;
        }
    },
    BLACK("b") {
        @Override
        public Side opponent() {
            return WHITE;
        }
    };

    public final String code;

    Side(final String c) {
        code = c;
    }

    /**
     * Linear search by code; any string other than "w" or "b", including null, returns null.
     */
    public static Side fromCode(final String code) {
        Side[] values = Side.values();
        int size = values.length;

        for (int j = 0; j < size; j++) {
            if (values[j].code.equals(code)) {
                return values[j];
            }
        }

        return null;
    }

    public abstract Side opponent();
}
