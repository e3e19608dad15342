/*
 * A FrameLayout that measures itself as a square whose side comes from the width or height, shrunk
 * on wide non-tablet screens and capped by a dimension resource. Values read at construction set
 * the cap, the tablet flag and whether padding is left out of the shrink; onMeasure then gives the
 * same exact spec to both dimensions.
 */
package com.brivatix.chess.chessgame.game.board.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.brivatix.chess.chessgame.R;

/**
 * Board container keeps the board square, limited to a maximum size.
 */
public class BoardContainerView extends FrameLayout {
	private int maxSize;
	private boolean subtractPadding;
	private boolean tablet;

	public BoardContainerView(Context context) {
		super(context);
		readAttributes(context, null);
	}

	public BoardContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		readAttributes(context, attrs);
	}

	public BoardContainerView(Context context, AttributeSet attrs,
							  int defStyle) {
		super(context, attrs, defStyle);
		readAttributes(context, attrs);
	}

	@TargetApi(21)
	public BoardContainerView(final Context context, final AttributeSet attrs,
							  final int defStyleAttr, final int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		readAttributes(context, attrs);
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		// Resources are read even without attributes, so every constructor gets a cap and tablet
		// flag; only subtractPadding needs XML attributes and otherwise stays false.
		maxSize = getResources().getDimensionPixelSize(R.dimen.board_container_max_size);
		tablet = getResources().getBoolean(R.bool.isTablet);
		if (attrs == null) {
			return;
		}
		TypedArray a = null;
		try {
			a = context.obtainStyledAttributes(attrs,
					R.styleable.BoardContainerView);
			subtractPadding = a.getBoolean(0, false);
		}
		finally {
			// Recycled in finally so the TypedArray is released even if reading fails.
			if (a != null)
				a.recycle();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int size;
		// && binds tighter than ||: width is used when it is exact and positive, or when height is
		// not exact or not positive and width is smaller.
		if ((widthMode == MeasureSpec.EXACTLY && width > 0)
				|| (heightMode != MeasureSpec.EXACTLY || height <= 0)
				&& width < height) {
			size = width;
		}
		else {
			size = height;
		}
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		float ratio = (float)metrics.heightPixels / metrics.widthPixels;
		// Example: a 1080×1500 display gives 1.39, so on a phone a 1000px width shrinks the side
		// by 250 to 750 before the cap.
		if(!tablet && ratio < 1.5) {
			if (subtractPadding)
				size -= (width - getPaddingLeft() - getPaddingRight()) / 4;
			else
				size -= width / 4;
		}
		int finalSize = MeasureSpec.makeMeasureSpec(Math.min(size, maxSize),
				MeasureSpec.EXACTLY);
		super.onMeasure(finalSize, finalSize);
	}
}
