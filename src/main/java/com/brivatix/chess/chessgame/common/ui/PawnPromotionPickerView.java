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
 * Row of the pieces a pawn can become (queen, rook, bishop, knight) in the player's colour. The
 * queen is chosen until the user taps another piece; the pieces not chosen are dimmed.
 */
public class PawnPromotionPickerView extends LinearLayout {

    /**
     * Entity type codes of queen, rook, bishop and knight, in the order shown.
     */
    private static final int[] ENTITY_TYPES = {5, 4, 3, 2};
    private static final int[] LIGHT_DRAWABLES = {R.drawable.queen_light, R.drawable.rook_light,
            R.drawable.bishop_light, R.drawable.knight_light};
    private static final int[] DARK_DRAWABLES = {R.drawable.queen_dark, R.drawable.rook_dark,
            R.drawable.bishop_dark, R.drawable.knight_dark};

    private int selectedEntityType = ENTITY_TYPES[0];

    public PawnPromotionPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        int size = (int) (56 * getResources().getDisplayMetrics().density);
        for (final int entityType : ENTITY_TYPES) {
            ImageView piece = new ImageView(context);
            piece.setScaleType(ImageView.ScaleType.FIT_CENTER);
            piece.setTag(entityType);
            piece.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectedEntityType = entityType;
                    showSelection();
                }
            });
            addView(piece, new LayoutParams(size, size));
        }
        setPlayerColor(Side.WHITE);
    }

    /**
     * White gets the light images, black the dark ones.
     */
    public void setPlayerColor(Side side) {
        int[] drawables = side == Side.WHITE ? LIGHT_DRAWABLES : DARK_DRAWABLES;
        for (int i = 0; i < getChildCount(); i++) {
            ((ImageView) getChildAt(i)).setImageResource(drawables[i]);
        }
        showSelection();
    }

    /**
     * 5 queen, 4 rook, 3 bishop or 2 knight.
     */
    public int getSelectedEntityType() {
        return selectedEntityType;
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            View piece = getChildAt(i);
            boolean selected = piece.getTag().equals(selectedEntityType);
            piece.setSelected(selected);
            piece.setAlpha(selected ? 1f : 0.4f);
        }
    }
}
