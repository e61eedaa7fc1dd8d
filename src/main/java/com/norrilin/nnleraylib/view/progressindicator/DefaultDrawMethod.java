/*
 * Draws a full-width secondary pill, then one indicator-colored line around the view's center. The
 * line reaches left by the left value and right by the right value, each end clamped so its cap
 * stays inside the pill.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.graphics.Canvas;

/**
 * 描述:默认绘制方法
 */
public class DefaultDrawMethod extends BaseDrawMethod {
    @Override
    public void draw(PKIndicatorBar bar, Canvas canvas) {
        super.draw(bar, canvas);

        bar.mPaint.setColor(bar.getSecondaryIndicatorColor());
        canvas.drawRoundRect(mIndicatorRectF,radius,radius,bar.mPaint);


        //如果无事发生
        if (bar.getLeftValue() == 0 && bar.getRightValue() == 0) {
           return;
        }

        // For example, centerX 120, ratio 1, left 30 and right 60 give a line from 90 to 180.
        mIndicatorRectF.left = centerX - bar.getLeftValue() / ratio;
        mIndicatorRectF.right = centerX + bar.getRightValue() / ratio;
        if (mIndicatorRectF.left < bar.getPaddingLeft()+radius) {
            mIndicatorRectF.left = bar.getPaddingLeft()+radius;
        }
        if (mIndicatorRectF.right > bar.getWidth() - bar.getPaddingRight()-radius) {
            mIndicatorRectF.right = bar.getWidth() - bar.getPaddingRight()-radius;
        }
        bar.mPaint.setColor(bar.getIndicatorColor());
        canvas.drawLine(mIndicatorRectF.left,mIndicatorRectF.centerY(), mIndicatorRectF.right,mIndicatorRectF.centerY(),bar.mPaint);
    }
}
