/*
 * Links each board theme to a drawable resource and a numeric id, so a stored id can be turned
 * back into a theme.
 */
package com.brivatix.chess.chessgame.game;

import com.brivatix.chess.chessgame.R;

public enum BoardTheme {
    CLASSIC(0) {
        @Override
        public int getDrawableRes() {
            return R.drawable.board_classic;
        }
    },
    RED(1) {
        @Override
        public int getDrawableRes() {
            return R.drawable.board_red;
        }
    },
    GREEN(2) {
        @Override
        public int getDrawableRes() {
            return R.drawable.board_green;
        }
    },
    STONE(3) {
        @Override
        public int getDrawableRes() {
            return R.drawable.board_stone;
        }
    },
    WAVE_GREEN(4) {
        @Override
        public int getDrawableRes() {
            return R.drawable.board_wave_green;
        }
    },
    WAVE_BLUE(5) {
        @Override
        public int getDrawableRes() {
            return R.drawable.board_wave_blue;
        }
    };

    public final int id;

    private BoardTheme(int id) {
        this.id = id;
    }

    /**
     * Each constant overrides this to supply its own board drawable.
     */
    public abstract int getDrawableRes();

    /**
     * Scans values() in order. An id with no match, such as 6 or -1, falls back to CLASSIC, so
     * this never returns null.
     */
    public static BoardTheme fromId(int id) {
        for (BoardTheme theme : values()) {
            if (theme.id == id) {
                return theme;
            }
        }

        return CLASSIC;
    }

}
