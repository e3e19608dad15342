// Stand-in for the mobile ads SDK's banner view: a plain solid strip with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A banner that layouts inflate. A load completes at once while online; a click on a loaded banner reports the
 * click and the user leaving the app.
 */
public class AdView extends View {
    private static final int HEIGHT_DP = 50;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(20 * getResources().getDisplayMetrics().density);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loaded && listener != null) {
                    listener.onAdClicked();
                    listener.onAdLeftApplication();
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad; the load completes at once. A null request loads nothing. */
    public void loadAd(AdRequest request) {
        loaded = request != null && MobileAds.isOnline(getContext());
    }

    /** Resumes the banner. */
    public void resume() {
    }

    /** Pauses the banner. */
    public void pause() {
    }

    /** Destroys the loaded ad. */
    public void destroy() {
        loaded = false;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = Math.round(HEIGHT_DP * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float baseline = (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f;
        canvas.drawText("Ad", getWidth() / 2f, baseline, textPaint);
    }
}
