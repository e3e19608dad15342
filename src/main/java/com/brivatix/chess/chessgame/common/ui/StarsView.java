/*
 * Shows a rating as a row of star images laid out horizontally. Each constructor inflates the star
 * layout into this view, and setStarCount then redraws it: every star is first set inactive, then
 * the first stars up to the rating are set active.
 */
package com.brivatix.chess.chessgame.common.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivatix.chess.chessgame.R;

/**
 * Row of star images inflated from widget_stars_view. Every child of that layout must be an
 * ImageView, or setStarCount throws ClassCastException.
 */
public class StarsView extends LinearLayout {
    public StarsView(Context context) {
        super(context);
        initView(context);
    }

    public StarsView(Context context,
                     AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StarsView(Context context,
                     AttributeSet attrs,
                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StarsView(Context context,
                     AttributeSet attrs,
                     int defStyleAttr,
                     int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * All four constructors call this, so every instance has its star children before setStarCount
     * can run. Inflating with this view as the root adds the layout's views as children of this
     * view.
     */
    private void initView(Context context) {
        inflate(context, R.layout.widget_stars_view, this);
        setOrientation(HORIZONTAL);
    }

    public void setStarCount(int rating) {
        clearStars();
        // The count is capped at the number of children, so a rating above it fills every star,
        // and zero or a negative rating leaves all stars inactive. For example, 5 children and a
        // rating of 3 activate children 0, 1 and 2.
        int size = Math.min(getChildCount(), rating);
                   int count = 0;
        while (count < size) {
            ImageView star = (ImageView)getChildAt(count);
            star.setImageResource(R.drawable.star_active);
            count++;
        }
    }

    private void clearStars() {
        int size = getChildCount();
        int count = 0;
        while (count < size) {
            ImageView star = (ImageView)getChildAt(count);
            star.setImageResource(R.drawable.star_notactive);
            count++;
        }
    }
}
