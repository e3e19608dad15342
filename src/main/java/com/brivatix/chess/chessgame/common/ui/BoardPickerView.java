/*
 * Builds one preview per BoardTheme, in enum order, and keeps them in step with currentBoardStyle.
 * Each child carries its theme id as a tag, and showCurrentBoardStyle compares the tags with the
 * current id to mark one preview selected and opaque. A tap calls setCurrentBoardStyle before the
 * listener, so the row already shows the new choice when the listener runs.
 */
package com.brivatix.chess.chessgame.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivatix.chess.chessgame.game.BoardTheme;

/**
 * Row of the board style previews (BoardTheme). The current style is shown at full strength and
 * the others dimmed; a tap chooses that style and reports its id.
 */
public class BoardPickerView extends LinearLayout {

    /**
     * Reports the id of a style the user tapped; setCurrentBoardStyle does not report.
     */
    public interface OnBoardStyleChangedListener {
        void onBoardStyleChanged(int styleId);
    }

    private int currentBoardStyle = BoardTheme.CLASSIC.id;
    private OnBoardStyleChangedListener listener;

    public BoardPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        // Previews are 40dp high: at density 2.0 that is 80 px, with 8 px margins on each side.
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (final BoardTheme theme : BoardTheme.values()) {
            ImageView preview = new ImageView(context);
            preview.setImageResource(theme.getDrawableRes());
            preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The autoboxed Integer tag is matched with equals against the boxed current id.
            preview.setTag(theme.id);
            preview.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setCurrentBoardStyle(theme.id);
                    if (listener != null) {
                        listener.onBoardStyleChanged(theme.id);
                    }
                }
            });
            // Width 0 with weight 1 gives each preview an equal share of the row.
            LayoutParams params = new LayoutParams(0, size, 1);
            params.setMargins(size / 10, 0, size / 10, 0);
            addView(preview, params);
        }
        // Shows the classic style until a caller sets the stored one.
        showCurrentBoardStyle();
    }

    public void setCurrentBoardStyle(int boardStyle) {
        currentBoardStyle = boardStyle;
        showCurrentBoardStyle();
    }

    /**
     * Null removes the listener.
     */
    public void setOnBoardStyleChangedListener(OnBoardStyleChangedListener listener) {
        this.listener = listener;
    }

    private void showCurrentBoardStyle() {
        for (int i = 0; i < getChildCount(); i++) {
            View preview = getChildAt(i);
            // An id that matches no theme leaves every preview dimmed.
            boolean current = preview.getTag().equals(currentBoardStyle);
            preview.setSelected(current);
            preview.setAlpha(current ? 1f : 0.4f);
        }
    }
}
