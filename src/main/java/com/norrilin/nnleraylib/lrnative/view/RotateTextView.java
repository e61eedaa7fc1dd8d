/*
 * Draws the inherited text view's content on a turned canvas, so the label runs diagonally across
 * a corner.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.norrilin.nnleraylib.view.LRTextView;

/**
 * Corner tag text drawn turned by -45 degrees about its centre.
 */
public class RotateTextView extends LRTextView {
    private static final float DEGREES = -45f;

    public RotateTextView(Context context) {
        super(context);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore bracket the turn so only this view's own drawing is rotated. The turn
        // must be in place before super draws the text.
        canvas.save();
        // Canvas angles run clockwise, so -45 turns the text counter-clockwise. Pivoting on the
        // centre keeps it over the middle of the view.
        canvas.rotate(DEGREES, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
