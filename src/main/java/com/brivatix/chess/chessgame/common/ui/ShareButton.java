/*
 * Zero padding is set after the superclass applies the layout attributes, so padding given in XML
 * is replaced.
 */
package com.brivatix.chess.chessgame.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.brivatix.chess.chessgame.R;

/**
 * The share button, showing the word "Share".
 */
public class ShareButton extends Button {

    public ShareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPadding(0, 0, 0, 0);
        setText(R.string.share);
    }
}
