/*
 * Keeps both counts in fields and rebuilds the whole text from them whenever either setter runs,
 * so the setters may be called in any order.
 */
package com.brivatix.chess.chessgame.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Locale;

/**
 * Shows the user's moves against the length of the challenge's solution, as "n / m".
 */
public class MovesCounterView extends TextView {

    private int currentMoveNumber;
    private int solutionMoveCount;

    public MovesCounterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // Both counts start at 0, so the view reads "0 / 0" until a setter runs.
        showCounts();
    }

    public void setSolutionMoveCount(int solutionMoveCount) {
        this.solutionMoveCount = solutionMoveCount;
        showCounts();
    }

    public void setCurrentMoveNumber(int currentMoveNumber) {
        this.currentMoveNumber = currentMoveNumber;
        showCounts();
    }

    private void showCounts() {
        // Locale.ENGLISH keeps the digits Western whatever the device locale; move 3 of a 5-move
        // solution shows "3 / 5".
        setText(String.format(Locale.ENGLISH, "%d / %d", currentMoveNumber, solutionMoveCount));
    }
}
