package com.brivatix.chess.chessgame.common.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.brivatix.chess.chessgame.R;

/**
 * The hint button: the word "Hint" with the hint label below it (the hints left, "Ad" or
 * nothing). It can shakeAnimator to draw attention to itself.
 */
public class HintButton extends Button {

    private final String title;
    private ObjectAnimator shakeAnimator;

    public HintButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        title = context.getString(R.string.hint);
        setPadding(0, 0, 0, 0);
        setLabel("");
    }

    /**
     * An empty label shows the word alone.
     */
    public void setLabel(String label) {
        setText(label.isEmpty() ? title : title + "\n" + label);
    }

    /**
     * Shakes the button, repeating count times after the first shake; a negative count
     * (ValueAnimator.INFINITE) repeats until stopShake.
     */
    public void shake(int count) {
        stopShake();
        float distance = 6 * getResources().getDisplayMetrics().density;
        shakeAnimator = ObjectAnimator.ofFloat(this, "translationX", 0, distance, -distance, distance, -distance, 0);
        shakeAnimator.setDuration(500);
        shakeAnimator.setRepeatCount(count < 0 ? ObjectAnimator.INFINITE : count);
        shakeAnimator.start();
    }

    /**
     * Stops the shaking and puts the button back in place.
     */
    public void stopShake() {
        if (shakeAnimator != null) {
            shakeAnimator.cancel();
            shakeAnimator = null;
        }
        setTranslationX(0);
    }
}
