/*
 * Draws a filled bar from the left edge whose width is the clamped share of the view's width.
 * setWebProgress shows and redraws it below 100, and at 100 it hides the bar and resets progress,
 * so the next load starts empty.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin page-load progress line across the top of a web page.
 */
public class WebProgress extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public WebProgress(Context context) {
        this(context, null);
    }

    public WebProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF47A7FF);
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** Progress 0..100; reaching 100 hides the line. */
    public void setWebProgress(int newProgress) {
        // Out-of-range input is clamped, so 120 counts as 100 and hides the bar.
        progress = Math.max(0, Math.min(100, newProgress));
        if (progress >= 100) {
            hide();
        } else {
            show();
            invalidate();
        }
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
        progress = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Width 300 at progress 40 fills 0 to 120.
        canvas.drawRect(0, 0, getWidth() * progress / 100f, getHeight(), paint);
    }
}
