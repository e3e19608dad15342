package com.brivatix.chess.chessgame.common.bitmap;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Loads board tile images at a given pixel size.
 */
public class TileBitmaps {

    /**
     * Decodes the drawable and scales it to sizePx x sizePx without filtering, so the squares of
     * a small tile image keep sharp edges.
     */
    public static Bitmap load(Resources res, int drawableRes, int sizePx) {
        Bitmap source = BitmapFactory.decodeResource(res, drawableRes);
        return Bitmap.createScaledBitmap(source, sizePx, sizePx, false);
    }
}
