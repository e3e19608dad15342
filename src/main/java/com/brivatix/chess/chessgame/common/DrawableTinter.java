/*
 * Tints a drawable through the support DrawableCompat helpers and returns the wrapped result.
 */
package com.brivatix.chess.chessgame.common;

import android.graphics.drawable.Drawable;

public class DrawableTinter {

    public Drawable tint(Drawable drawable, int color) {
        // mutate gives the wrapper its own state, so the tint does not spread to other drawables
        // loaded from the same resource.
        Drawable tinted = android.support.v4.graphics.drawable.DrawableCompat.wrap(drawable).mutate();
        android.support.v4.graphics.drawable.DrawableCompat.setTint(tinted, color);
        tinted.invalidateSelf();
        return tinted;
    }
}
