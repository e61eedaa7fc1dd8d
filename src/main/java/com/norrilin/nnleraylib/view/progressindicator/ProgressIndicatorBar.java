/*
 * A base view for the bars that owns the shared Paint and indicator rect, the max, value and color
 * settings, and sizing. init builds the paint and rect and calls the overridable setDefault from
 * the constructor, so a subclass override runs before the subclass's own constructor body.
 * onMeasure asks for maxValue dp of width and at least 1 dp of height. onDraw resets the rect to
 * the padded content box for subclasses to draw in.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 描述:进度条指示器基类
 */
abstract public class ProgressIndicatorBar extends View {
    /**
     * Shared with the draw strategies, which set color, stroke cap and width on it before their
     * draw calls.
     */
    protected Paint mPaint;
    /**
     * Rebuilt from padding and size at the start of each onDraw; strategies move or shrink it
     * during a draw.
     */
    protected   RectF mIndicatorRectF;

    private float maxValue;
    private float value;

    private float secondValue;
    private float ratio;
    private int mIndicatorColor;
    private int secondaryIndicatorColor;
    private int bgColor;

    public ProgressIndicatorBar(Context context) {
        super(context);
        init();
    }

    public ProgressIndicatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressIndicatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mIndicatorRectF.left = getPaddingLeft();
        mIndicatorRectF.top = getPaddingTop();
        mIndicatorRectF.right = getWidth() - getPaddingRight();
        mIndicatorRectF.bottom = getHeight() - getPaddingBottom();
    }

    public int getIndicatorColor() {
        return mIndicatorColor;
    }

    public void setIndicatorColor(int indicatorColor) {
        this.mIndicatorColor = indicatorColor;
    }

    public int getSecondaryIndicatorColor() {
        return secondaryIndicatorColor;
    }

    public void setSecondaryIndicatorColor(int secondaryIndicatorColor) {
        this.secondaryIndicatorColor = secondaryIndicatorColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
    }

    public float getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public float getValue() {
        return value;
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public float getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(float secondValue) {
        this.secondValue = secondValue;
    }

    public float getRatio() {
        return ratio;
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    protected void setDefault() {
        mPaint.setColor(mIndicatorColor);
        mIndicatorColor = Color.BLUE;
        secondaryIndicatorColor = Color.LTGRAY;
        // Also sets the default requested width to 100 dp, because measureWidth reads maxValue.
        maxValue = 100;
        value = 0;
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mIndicatorRectF = new RectF();
        setDefault();
    }

    private int measureWidth(int measureSpec) {
        // The wanted width is maxValue in dp, so a max changed later, such as left plus right set
        // by proportional drawing, changes the next measurement.
        int result = dip2px(getContext(), (int) maxValue);
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // UNSPECIFIED keeps the wanted width, AT_MOST caps it at the offered size, and EXACTLY
        // takes the offered size.
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                result = Math.min(result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = dip2px(getContext(), 1);
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.AT_MOST:
                // Under AT_MOST the larger of 1 dp and the offered size is used, so a wrap_content
                // height takes all the space the parent offers; for example, 48 px offered gives
                // 48.
                result = Math.max(result, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
        }
        return result;
    }

    public int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel; at density 1.5, 1 dp gives 2.0
        // and so 2 px.
        return (int) (dpValue * scale + 0.5f);
    }
}
