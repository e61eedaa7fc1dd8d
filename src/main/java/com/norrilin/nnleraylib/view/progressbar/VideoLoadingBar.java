/*
 * Runs one repeating 0-to-1 animator while loading and redraws on every tick. The bar is centred,
 * its width grows with the fraction and its alpha falls, so each cycle expands and fades out.
 * setLoading(false) and detaching from the window both cancel it.
 */
package com.norrilin.nnleraylib.view.progressbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Thin line under a short video that, while loading, keeps widening from the centre and fading.
 */
public class VideoLoadingBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ValueAnimator animator;
    /**
     * Holds the latest animated value; onDraw reads it for both width and alpha.
     */
    private float fraction;

    public VideoLoadingBar(Context context) {
        this(context, null);
    }

    public VideoLoadingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFFFFFFF);
    }

    public void setLoading(boolean loading) {
        if (loading) {
            setVisibility(VISIBLE);
            if (animator == null) {
                // Created on the first loading call and reused afterwards; the isRunning check
                // below keeps repeated calls from restarting a cycle.
                animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator a) {
                        fraction = (float) a.getAnimatedValue();
                        invalidate();
                    }
                });
            }
            if (!animator.isRunning()) animator.start();
        } else {
            if (animator != null) animator.cancel();
            // INVISIBLE rather than GONE keeps the bar's space, so the layout does not shift.
            setVisibility(INVISIBLE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) animator.cancel();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = getWidth() * fraction / 2f;
        // Width 400 at fraction 0.5 draws from 100 to 300 at alpha 127.
        paint.setAlpha((int) (255 * (1 - fraction)));
        canvas.drawRect(getWidth() / 2f - half, 0, getWidth() / 2f + half, getHeight(), paint);
    }
}
