package com.brivatix.chess.chessgame;

/**
 * Custom view attributes, read by index in the order that values/attrs.xml declares them.
 */
public final class Attrs {

    private Attrs() {
    }

    /**
     * Styleable arrays of the board views.
     */
    public static final class Styleables {

        /**
         * Index 0: grid line width (dimension), index 1: touch enabled (boolean).
         */
        public static final int[] BoardView = R.styleable.BoardView;

        /**
         * Index 0: subtract padding (boolean).
         */
        public static final int[] BoardContainerView = R.styleable.BoardContainerView;

        private Styleables() {
        }
    }
}
