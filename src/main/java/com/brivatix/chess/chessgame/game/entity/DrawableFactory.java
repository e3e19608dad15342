package com.brivatix.chess.chessgame.game.entity;

import android.graphics.drawable.Drawable;

import com.brivatix.chess.chessgame.game.player.Side;

import java.util.List;

public interface DrawableFactory {

    /**
     * Builds the piece drawables of the given side, indexed by type code and sized to tileWidth.
     */
    List<Drawable> createDrawables(final Side side, final int tileWidth);

}
