/*
 * Draws two tracks that meet at the horizontal center, each filled outward from the center by its
 * value. Each half first gets a secondary-colored track, then a fill in the left or right color,
 * with values turned into pixels through the base class ratio.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.graphics.Canvas;

/**
 * 描述:以中间为对称，进度条逐渐散开的方式。有间隔。
 */
public class CenterGapDrawMethod extends BaseDrawMethod {
    @Override
    public void draw(PKIndicatorBar bar, Canvas canvas) {
        super.draw(bar, canvas);

        // The line ends are inset by radius because the round caps add radius to each end; with
        // this inset the left cap ends at centerX and the right cap starts there.
        mIndicatorRectF.left = bar.getPaddingLeft() + radius;
        mIndicatorRectF.right = centerX - radius;
        bar.mPaint.setColor(bar.getSecondaryIndicatorColor());
        canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);

        if (bar.getLeftValue() != 0) {
            // The fill grows leftward from the center end. For example, with ratio 1 and a track
            // from 30 to 110, a left value of 50 gives 60..110, while 150 gives -40, which is
            // clamped to 30.
            mIndicatorRectF.left = mIndicatorRectF.right - bar.getLeftValue() / ratio;
            if (mIndicatorRectF.left < bar.getPaddingLeft() + radius) {
                mIndicatorRectF.left = bar.getPaddingLeft() + radius;
            }
            bar.mPaint.setColor(bar.getLeftIndicatorColor());
            canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);
        }


        mIndicatorRectF.left = centerX + radius;
        mIndicatorRectF.right = bar.getWidth() - bar.getPaddingRight() - radius;
        bar.mPaint.setColor(bar.getSecondaryIndicatorColor());
        canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);

        if (bar.getRightValue() != 0) {
            mIndicatorRectF.right = mIndicatorRectF.left + bar.getRightValue() / ratio;
            if (mIndicatorRectF.right > bar.getWidth() - bar.getPaddingRight() - radius) {
                mIndicatorRectF.right = bar.getWidth() - bar.getPaddingRight() - radius;
            }
            bar.mPaint.setColor(bar.getRightIndicatorColor());
            canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);
        }
    }
}
