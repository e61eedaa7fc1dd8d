/*
 * Draws a three-layer progress bar of rounded rectangles whose corner radius is half the padded
 * height. The layers are a full-width background, a secondary layer spanning value plus
 * secondValue, and a primary layer spanning value. onDraw recomputes the value-per-pixel ratio,
 * then drawLTR or drawRTL paints them in that order, so each layer covers the one before it. It
 * reads the SingleIndicatorBar attribute set, which adds a second value and a background colour
 * here.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.norrilin.nnleraylib.R;

import java.math.BigDecimal;

/**
 * 根据高度自动计算圆角，双色交叠进度条，正常滑块在上面，次要滑块在下面，背景在次要滑块下面。可控制0%-100%的进度
 *
 */
public class ThreeColorIndicatorBar extends ProgressIndicatorBar {

    public static final int DIRECTION_LTR = 0;
    public static final int DIRECTION_RTL = 1;
    /**
     * Any value other than DIRECTION_RTL is drawn left to right.
     */
    private int direction;

    public ThreeColorIndicatorBar(Context context) {
        super(context);
        setDefault();
    }

    public ThreeColorIndicatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreeColorIndicatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SingleIndicatorBar);
        if (typedArray != null) {
            setIndicatorColor(typedArray.getColor(R.styleable.SingleIndicatorBar_piv_color, Color.BLUE));
            setMaxValue(typedArray.getFloat(R.styleable.SingleIndicatorBar_piv_maxValue, 100));
            setValue(typedArray.getFloat(R.styleable.SingleIndicatorBar_piv_value, 0));
            setSecondValue(typedArray.getFloat(R.styleable.SingleIndicatorBar_piv_second_value, 0));
            setSecondaryIndicatorColor(typedArray.getColor(R.styleable.SingleIndicatorBar_piv_secondaryColor, Color.LTGRAY));
            setBgColor(typedArray.getColor(R.styleable.SingleIndicatorBar_piv_bgColor, Color.LTGRAY));
            // Defaults are a blue primary, max 100, both values 0, light grey secondary and
            // background, and left to right.
            direction = typedArray.getInteger(R.styleable.SingleIndicatorBar_piv_direction, 0);
            typedArray.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float barWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        float barHeight = getHeight() - getPaddingBottom() - getPaddingTop();
        // Used as both corner radii, so the ends are fully round when the rectangle spans the
        // padded height.
        float centerY = barHeight / 2.0f;
        // Example: max 100 over 300 px gives a ratio of 1/3, so value 20 spans 60 px; at zero
        // width the previous ratio is kept.
        if (barWidth != 0) {
            setRatio(getMaxValue() / barWidth);
        }
        if (direction == DIRECTION_RTL) {
            drawRTL(canvas, barWidth, centerY);
        } else {
            drawLTR(canvas, barWidth, centerY);
        }
    }

    public int getDirection() {
        return this.direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    private void drawLTR(Canvas canvas, float barWidth, float centerY) {

        // 背景
        mPaint.setColor(getBgColor());
        // Only left and right are set in this class, so top and bottom of mIndicatorRectF keep
        // their existing values.
        mIndicatorRectF.left = getPaddingLeft();
        mIndicatorRectF.right = getPaddingLeft() + barWidth;
        canvas.drawRoundRect(mIndicatorRectF, centerY, centerY, mPaint);

        // 第二个刻度线
        if (new BigDecimal(getSecondValue()).compareTo(new BigDecimal("0.0"))>0) {
            // The secondary layer is drawn only when secondValue is strictly positive; the
            // BigDecimal built from the float compares its exact value with zero.
            mIndicatorRectF.left = getPaddingLeft();
            // Stacked after the primary span: value 20 and secondValue 10 at ratio 1/3 end 90 px
            // from the left padding, and the end is clamped to the bar's right edge.
            mIndicatorRectF.right = mIndicatorRectF.left + getValue() / getRatio() + getSecondValue() / getRatio();
            if (mIndicatorRectF.right > getPaddingLeft() + barWidth) {
                mIndicatorRectF.right = getPaddingLeft() + barWidth;
            }
            mPaint.setColor(getSecondaryIndicatorColor());
            canvas.drawRoundRect(mIndicatorRectF, centerY, centerY, mPaint);
        }
        // 第一个刻度线
        mIndicatorRectF.left = getPaddingLeft();
        // Drawn last so the primary span sits over the secondary one.
        mIndicatorRectF.right = mIndicatorRectF.left + getValue() / getRatio();
        if (mIndicatorRectF.right > getPaddingLeft() + barWidth) {
            mIndicatorRectF.right = getPaddingLeft() + barWidth;
        }
        mPaint.setColor(getIndicatorColor());
        canvas.drawRoundRect(mIndicatorRectF, centerY, centerY, mPaint);
    }

    private void drawRTL(Canvas canvas, float barWidth, float centerY) {

        // 背景
        mPaint.setColor(getBgColor());
        mIndicatorRectF.left = getPaddingLeft();
        mIndicatorRectF.right = getPaddingLeft() + barWidth;
        canvas.drawRoundRect(mIndicatorRectF, centerY, centerY, mPaint);

        // 第二个刻度线
        mIndicatorRectF.right = getPaddingLeft() + barWidth;
        // Unlike the left-to-right path, this layer has no secondValue check; with secondValue 0
        // it covers the same span as the primary layer drawn next, which hides it.
        mIndicatorRectF.left = mIndicatorRectF.right - getValue() / getRatio() - getSecondValue() / getRatio();
        if (mIndicatorRectF.left < getPaddingLeft()) {
            mIndicatorRectF.left = getPaddingLeft();
        }
        mPaint.setColor(getSecondaryIndicatorColor());
        canvas.drawRoundRect(mIndicatorRectF, centerY, centerY, mPaint);

        // 第一个刻度线
        mIndicatorRectF.right = getPaddingLeft() + barWidth;
        // Both spans grow leftward from the right edge, with the left end clamped at the left
        // padding.
        mIndicatorRectF.left = mIndicatorRectF.right - getValue() / getRatio();
        if (mIndicatorRectF.left < getPaddingLeft()) {
            mIndicatorRectF.left = getPaddingLeft();
        }
        mPaint.setColor(getIndicatorColor());
        canvas.drawRoundRect(mIndicatorRectF, centerY, centerY, mPaint);
    }
}
