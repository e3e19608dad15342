/*
 * Builds two equal-size king images side by side and keeps the chosen side in playerColor, which a
 * tap sets and showPlayerColor mirrors onto both images. Nothing is reported outward, so callers
 * read the choice through getPlayerColor.
 */
package com.brivatix.chess.chessgame.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.game.player.Side;

/**
 * Lets the user pick the side to play: the white king or the black king, each described by the
 * side's name. White is chosen until the user taps black; the side not chosen is dimmed.
 */
public class PlayAsView extends LinearLayout {

    private final ImageView whiteView;
    private final ImageView blackView;
    private Side playerColor = Side.WHITE;

    public PlayAsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        whiteView = addSideView(context, R.drawable.king_light, R.string.white, Side.WHITE);
        blackView = addSideView(context, R.drawable.king_dark, R.string.black, Side.BLACK);
        // Runs only after both fields are assigned, because showPlayerColor reads whiteView and
        // blackView; at start it dims black.
        showPlayerColor();
    }

    public Side getPlayerColor() {
        return playerColor;
    }

    private ImageView addSideView(Context context, int drawableRes, int nameRes, final Side side) {
        // 48 dp in pixels; at density 2 this gives 96 px images with 24 px margins on each side.
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        ImageView view = new ImageView(context);
        view.setImageResource(drawableRes);
        view.setContentDescription(context.getString(nameRes));
        view.setScaleType(ImageView.ScaleType.FIT_CENTER);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener captures its side, so tapping the already chosen image just redraws
                // the same state.
                playerColor = side;
                showPlayerColor();
            }
        });
        LayoutParams params = new LayoutParams(size, size);
        params.setMargins(size / 4, 0, size / 4, 0);
        addView(view, params);
        return view;
    }

    /**
     * Selected state and dimming are set together so they never disagree.
     */
    private void showPlayerColor() {
        whiteView.setSelected(playerColor == Side.WHITE);
        whiteView.setAlpha(playerColor == Side.WHITE ? 1f : 0.4f);
        blackView.setSelected(playerColor == Side.BLACK);
        blackView.setAlpha(playerColor == Side.BLACK ? 1f : 0.4f);
    }
}
