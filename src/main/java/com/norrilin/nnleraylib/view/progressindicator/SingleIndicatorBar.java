/*
 * Draws a one-colour progress bar as two round-capped lines along the vertical centre: a
 * full-width track in the secondary colour, then a fill in the indicator colour whose length is
 * the value divided by a value-per-pixel ratio. onDraw recomputes the ratio on every pass, then
 * drawLTR or drawRTL grows the fill from the left or from the right end.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.norrilin.nnleraylib.R;

/**
 * 根据高度自动计算圆角，单色进度条，可控制0%-100%的进度
 *
 */
public class SingleIndicatorBar extends ProgressIndicatorBar {

    public static final int DIRECTION_LTR = 0;
    public static final int DIRECTION_RTL = 1;
    /**
     * Any value other than DIRECTION_RTL, including unknown ones, is drawn left to right.
     */
    private int direction;
    /**
     * Half the view height, written in onDraw before either draw helper reads it.
     */
    private float centerY = 0;

    public SingleIndicatorBar(Context context) {
        super(context);
        setDefault();
    }

    public SingleIndicatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleIndicatorBar);
        if (typedArray != null) {
            setIndicatorColor(typedArray.getColor(R.styleable.SingleIndicatorBar_piv_color, Color.BLUE));
            setMaxValue(typedArray.getFloat(R.styleable.SingleIndicatorBar_piv_maxValue, 100));
            setValue(typedArray.getFloat(R.styleable.SingleIndicatorBar_piv_value, 0));
            setSecondaryIndicatorColor(typedArray.getColor(R.styleable.SingleIndicatorBar_piv_secondaryColor, Color.LTGRAY));
            // Defaults are a blue fill, max 100, value 0, a light grey track and left to right.
            direction = typedArray.getInteger(R.styleable.SingleIndicatorBar_piv_direction, 0);
            typedArray.recycle();
        }
    }

    public SingleIndicatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        centerY = getHeight() / 2.0f;
        // 背景刻度线条
        mIndicatorRectF.right = mIndicatorRectF.left + barWidth;
        mPaint.setColor(getSecondaryIndicatorColor());
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        // A round cap reaches half the stroke width past each endpoint, so the endpoints are
        // pulled in by centerY below to keep the caps inside the view.
        mPaint.setStrokeWidth(mIndicatorRectF.bottom - mIndicatorRectF.top);
        mIndicatorRectF.left = mIndicatorRectF.left + centerY;
        mIndicatorRectF.right = mIndicatorRectF.right - centerY;
        canvas.drawLine(mIndicatorRectF.left, centerY, mIndicatorRectF.right, centerY, mPaint);
        // At zero or a negative value only the track is drawn.
        if (getValue() <= 0) {
            return;
        }
        // Value units per pixel, e.g. max 100 over 200 px gives 0.5; at zero width the previous
        // ratio is kept and no division by zero happens.
        if (barWidth != 0) {
            setRatio(getMaxValue() / barWidth);
        }
        if (direction==DIRECTION_RTL) {
            drawRTL(canvas,barWidth);
        } else {
            drawLTR(canvas,barWidth);
        }
    }

    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    private void drawLTR(Canvas canvas,float barWidth){

        mIndicatorRectF.left = getPaddingLeft() + centerY;
        // Example: max 100, width 200 and height 20 give centerY 10; value 100 maps to 200 px, so
        // right would be paddingLeft + 210 and is capped at paddingLeft + 190.
        mIndicatorRectF.right = mIndicatorRectF.left + getValue() / getRatio();
        // A value above max would overshoot, so the filled end is capped at paddingLeft plus
        // barWidth minus centerY.
        if (mIndicatorRectF.right > getPaddingLeft() + barWidth - centerY) {
            mIndicatorRectF.right = getPaddingLeft() + barWidth - centerY;
        }
        mPaint.setColor(getIndicatorColor());
        canvas.drawLine(mIndicatorRectF.left, centerY, mIndicatorRectF.right, centerY, mPaint);
    }

    private void drawRTL(Canvas canvas,float barWidth){
        // The fill is anchored at the track's right end and grows leftward, with its left end
        // clamped to the track's left end.
        mIndicatorRectF.right = getPaddingLeft() + barWidth - centerY;
        mIndicatorRectF.left = mIndicatorRectF.right - getValue() / getRatio() ;
        if (mIndicatorRectF.left <  getPaddingLeft() + centerY) {
            mIndicatorRectF.left = getPaddingLeft() + centerY;
        }
        mPaint.setColor(getIndicatorColor());
        canvas.drawLine(mIndicatorRectF.left, centerY, mIndicatorRectF.right, centerY, mPaint);
    }
}
