package com.brivatix.chess.chessgame.attrs;

import com.brivatix.chess.chessgame.R;

/**
 * Styleable arrays of the settings items, read by index in the order that values/attrs.xml
 * declares them.
 */
public final class Styleables {

    /**
     * Index 0: arrow tint (color), index 1: preview images (reference to an array).
     */
    public static final int[] ImagePickerPreferenceStyle = R.styleable.ImagePickerPreference;

    private Styleables() {
    }
}
