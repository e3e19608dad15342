package com.brivatix.chess.chessgame.game.entity;

import android.graphics.drawable.Drawable;

import com.brivatix.chess.chessgame.game.player.Side;

import java.util.List;

public interface DrawableFactory {

    /**
     * Builds the drawables for a piece of the given side and numeric type code.
     */
    List<Drawable> createDrawables(final Side side, final int type);

}
