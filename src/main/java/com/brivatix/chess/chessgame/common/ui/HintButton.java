package com.brivatix.chess.chessgame.common.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.brivatix.chess.chessgame.R;

/**
 * The hint button: the word "Hint" with the hint label below it (the hints left, "Ad" or
 * nothing). It can shake to draw attention to itself.
 */
public class HintButton extends Button {

    private final String title;
    private ObjectAnimator shake;

    public HintButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = context.getString(R.string.hint);
        setPadding(0, 0, 0, 0);
        setBadgeCount("");
    }

    /**
     * An empty label shows the word alone.
     */
    public void setBadgeCount(String label) {
        setText(label.isEmpty() ? title : title + "\n" + label);
    }

    /**
     * Shakes the button, repeating count times after the first shake; a negative count
     * (ValueAnimator.INFINITE) repeats until clearCount.
     */
    public void setCount(int count) {
        clearCount();
        float distance = 6 * getResources().getDisplayMetrics().density;
        shake = ObjectAnimator.ofFloat(this, "translationX", 0, distance, -distance, distance, -distance, 0);
        shake.setDuration(500);
        shake.setRepeatCount(count < 0 ? ObjectAnimator.INFINITE : count);
        shake.start();
    }

    /**
     * Stops the shaking and puts the button back in place.
     */
    public void clearCount() {
        if (shake != null) {
            shake.cancel();
            shake = null;
        }
        setTranslationX(0);
    }
}
