/*
 * Horizontal compound view that shows an icon beside a title, both set from resource ids. Every
 * constructor inflates the same layout into this view and caches its two child views. Because of
 * that, setIcon and setTitle work at any time after construction.
 */
package com.brivatix.chess.chessgame.common.crosspromo;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatix.chess.chessgame.R;

public class CrossPromoTitleView extends LinearLayout {

    private ImageView icon;
    private TextView title;

    public CrossPromoTitleView(Context context) {
        super(context);
        inflateLayout(context);
    }

    public CrossPromoTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout(context);
    }

    public CrossPromoTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    /**
     * Can only be called on API 21 and above, where LinearLayout has this four-argument
     * constructor.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CrossPromoTitleView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        inflateLayout(context);
    }


    private void inflateLayout(Context context) {
        // Attaches the inflated children directly to this view. The lookups below depend on that
        // layout defining iconView and titleView.
        inflate(context, R.layout.cross_promo_title_view, this);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_HORIZONTAL);

        icon = findViewById(R.id.iconView);
        title = findViewById(R.id.titleView);
    }

    public void setIcon(int resId) {
        icon.setImageResource(resId);
    }

    public void setTitle(int resId) {
        title.setText(resId);
    }
}
