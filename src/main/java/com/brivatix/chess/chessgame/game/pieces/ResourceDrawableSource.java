/*
 * Loads the six piece images of one side from app resources, choosing the light set for WHITE and
 * the dark set for any other side, and sizes each one to a square tile of the given width.
 */
package com.brivatix.chess.chessgame.game.pieces;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.brivatix.chess.chessgame.R;
import com.brivatix.chess.chessgame.game.entity.DrawableFactory;
import com.brivatix.chess.chessgame.game.player.Side;

import java.util.ArrayList;
import java.util.List;

public class ResourceDrawableSource implements DrawableFactory {

    private final Context context;

    public ResourceDrawableSource(Context context) {
        this.context = context;
    }

    // Drawables are indexed by piece type (1..6).
    @Override
    public List<Drawable> createDrawables(Side side, int tileWidth) {
        // Seven null placeholders come first; each later add(i, x) inserts and shifts the
        // placeholders up rather than replacing them, so after the six inserts indices 1 to 6 hold
        // the images, index 0 and indices 7 to 12 hold null, and the list has 13 entries.
        List<Drawable> drawables = new ArrayList<>(7);
        for (int i = 0; i < 7; i++) {
            drawables.add(null);
        }

        if (side == Side.WHITE) {
            drawables.add(1, loadDrawable(R.drawable.pawn_light, tileWidth));
            drawables.add(2, loadDrawable(R.drawable.knight_light, tileWidth));
            drawables.add(3, loadDrawable(R.drawable.bishop_light, tileWidth));
            drawables.add(4, loadDrawable(R.drawable.rook_light, tileWidth));
            drawables.add(5, loadDrawable(R.drawable.queen_light, tileWidth));
            drawables.add(6, loadDrawable(R.drawable.king_light, tileWidth));
        } else {
            drawables.add(1, loadDrawable(R.drawable.pawn_dark, tileWidth));
            drawables.add(2, loadDrawable(R.drawable.knight_dark, tileWidth));
            drawables.add(3, loadDrawable(R.drawable.bishop_dark, tileWidth));
            drawables.add(4, loadDrawable(R.drawable.rook_dark, tileWidth));
            drawables.add(5, loadDrawable(R.drawable.queen_dark, tileWidth));
            drawables.add(6, loadDrawable(R.drawable.king_dark, tileWidth));
        }

        return drawables;
    }

    private Drawable loadDrawable(int res, int width) {
        Drawable d = context.getResources().getDrawable(res);
        // Bounds of width by width, such as 0, 0, 120, 120 for a 120-pixel tile, make the drawable
        // draw as a square from its canvas origin.
        d.setBounds(0, 0, width, width);
        return d;
    }

}
