/*
 * Supplies the sudoku promotion's package name and resources, plus two public static settings that
 * are not final.
 */
package com.brivatix.chess.chessgame.common.crosspromo;

import com.brivatix.chess.chessgame.R;

public class SudokuPromoConfig implements PromoConfig {
    public static int launchThreshold = 37;
    public static int repeatInterval = 5;

    @Override
    public String getPackageName() {
        // Also keys the stored PromoRecord, and must match AnalyticsLogger's cross-promo cases for
        // events to be logged.
        return "brivatix.free.sudoku";
    }

    @Override
    public int getIconResId() {
        return R.drawable.ic_sudoku;
    }

    @Override
    public int getTitleResId() {
        return R.string.sudoku_promo_title;
    }

    @Override
    public int getMessageResId() {
        return R.string.sudoku_promo_message;
    }
}
