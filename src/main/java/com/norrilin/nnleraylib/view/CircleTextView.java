/*
 * Draws a filled circle behind the LRTextView text. setBackgroundColor only recolours the circle
 * paint and redraws, and onDraw paints the circle first so the text lands on top of it.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * Text on a filled circle; setBackgroundColor sets the circle's colour.
 */
public class CircleTextView extends LRTextView {
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        super(context);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setBackgroundColor(int color) {
        circlePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Radius is half the shorter side, so the circle always fits: a 100x60 view gets radius 30
        // centred at (50, 30).
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, circlePaint);
        super.onDraw(canvas);
    }
}
