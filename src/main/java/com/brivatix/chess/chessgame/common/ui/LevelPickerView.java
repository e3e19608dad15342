package com.brivatix.chess.chessgame.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Picks the computer level from 1 to the maximum with - and + buttons, and shows the stars earned
 * at the shown level below the number.
 */
public class LevelPickerView extends LinearLayout {

    /**
     * Reports every change of the shown level, also one made through setValue.
     */
    public interface OnLevelChangeListener {
        void onLevelChanged(LevelPickerView levelPickerView);
    }

    private final TextView valueView;
    private final StarsView starsView;
    private int value = 1;
    /**
     * No limit until setMaxLevel runs, so a value set before it is kept.
     */
    private int maxLevel = Integer.MAX_VALUE;
    private OnLevelChangeListener listener;

    public LevelPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        Button minusButton = new Button(context);
        minusButton.setText("-");
        valueView = new TextView(context);
        valueView.setGravity(Gravity.CENTER);
        valueView.setMinEms(3);
        Button plusButton = new Button(context);
        plusButton.setText("+");
        row.addView(minusButton);
        row.addView(valueView);
        row.addView(plusButton);
        addView(row);

        starsView = new StarsView(context);
        addView(starsView);

        minusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value > 1) {
                    setValue(value - 1);
                }
            }
        });
        plusButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (value < maxLevel) {
                    setValue(value + 1);
                }
            }
        });
        showValue();
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
        showValue();
        if (listener != null) {
            listener.onLevelChanged(this);
        }
    }

    /**
     * A shown level above the new maximum is lowered to it.
     */
    public void setMaxLevel(int maxLevel) {
        this.maxLevel = maxLevel;
        if (value > maxLevel) {
            setValue(maxLevel);
        }
    }

    public void setStars(int stars) {
        starsView.setStarCount(stars);
    }

    public void setOnLevelChangeListener(OnLevelChangeListener listener) {
        this.listener = listener;
    }

    private void showValue() {
        valueView.setText(String.valueOf(value));
    }
}
