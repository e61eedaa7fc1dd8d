package com.norrilin.nnleraylib.view.progressindicator;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * 描述:绘制方案基类
 */
public abstract class BaseDrawMethod implements PKDrawMethod{
    protected float ratio;
    float viewW;
    RectF mIndicatorRectF = new RectF();
    protected float centerX;
    protected float radius;

    @Override
    public void draw(PKIndicatorBar bar, Canvas canvas) {
        centerX = (bar.getRight() - bar.getLeft()) / 2f;
        viewW = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float half = viewW / 2f;
        // Value units per pixel across half the track. Max 100 over a viewW of 200 gives half 100
        // and ratio 1, so a value of 50 spans 50px.
        ratio = bar.getMaxValue() / half;

        mIndicatorRectF.left = bar.getPaddingLeft();
        mIndicatorRectF.top = bar.getPaddingTop();
        mIndicatorRectF.right = mIndicatorRectF.left + viewW;
        mIndicatorRectF.bottom = mIndicatorRectF.top + bar.getHeight() - bar.getPaddingTop() - bar.getPaddingBottom();
        radius = (mIndicatorRectF.bottom - mIndicatorRectF.top) / 2f;

        bar.mPaint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is as thick as the content height and is drawn on the content's vertical
        // center with round caps, so each line becomes a pill.
        bar.mPaint.setStrokeWidth(mIndicatorRectF.bottom -mIndicatorRectF.top);
    }
}
