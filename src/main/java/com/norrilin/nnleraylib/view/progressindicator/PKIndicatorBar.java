/*
 * A two-sided comparison bar that keeps a left and a right value with their colors and hands all
 * painting to a PKDrawMethod. The XML constructor reads colors, values, max, spacing and a mode
 * from attributes, and picks the strategy from the mode. Each onDraw first lets the base class
 * reset the shared rect to the content box, then calls the strategy with this view.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.norrilin.nnleraylib.R;

/**
 * 描述:PK进度条
 */
public class PKIndicatorBar extends ProgressIndicatorBar {
    /**
     * The max used when the attribute is absent; the proportional and ring strategies replace the
     * max with left plus right on every draw.
     */
    public static final int MAX_VALUE = 100;
    private float leftValue;
    private float rightValue;

    private int leftIndicatorColor;
    private int rightIndicatorColor;

    /**
     * Has no field initializer, so the DefaultDrawMethod assigned by setDefault during the
     * superclass constructor is kept; with the one-argument constructor it stays the strategy.
     */
    private PKDrawMethod mDrawMethod;
    /**
     * Values of the drawMethod attribute; any other value falls back to DefaultDrawMethod.
     */
    public static final int MODE_DEFAULT = 0;
    public static final int MODE_CENTER_GAP = 1;
    public static final int MODE_PROPORTIONAL= 2;
    /**
     * Passed to ProportionalDrawMethod only when it is built here; setOnlyShowWin later changes
     * this field alone, not the strategy's copy.
     */
    private boolean onlyShowWin;

    public PKIndicatorBar(Context context) {
        super(context);
    }

    public PKIndicatorBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PKIndicatorBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PKIndicatorBar);
        if (null == typedArray) {
            return;
        }

        leftIndicatorColor = typedArray.getColor(R.styleable.PKIndicatorBar_pkiv_leftColor, Color.RED);
        rightIndicatorColor = typedArray.getColor(R.styleable.PKIndicatorBar_pkiv_rightColor, Color.BLUE);
        leftValue = typedArray.getFloat(R.styleable.PKIndicatorBar_pkiv_leftValue, 0);
        rightValue = typedArray.getFloat(R.styleable.PKIndicatorBar_pkiv_rightValue, 0);

        setMaxValue(typedArray.getFloat(R.styleable.PKIndicatorBar_pkiv_maxValue, MAX_VALUE));
        setIndicatorColor(typedArray.getColor(R.styleable.PKIndicatorBar_pkiv_color, Color.rgb(0,0,255)));
        setSecondaryIndicatorColor(typedArray.getInteger(R.styleable.PKIndicatorBar_pkiv_secondaryColor, Color.LTGRAY));

        int drawMethod = typedArray.getInteger(R.styleable.PKIndicatorBar_pkiv_drawMethod, 0);
        onlyShowWin = typedArray.getBoolean(R.styleable.PKIndicatorBar_pkiv_onlyShowWin, false);
        // Pixel size of the space between the two proportional segments; it is used only in the
        // proportional mode.
        float spacing = typedArray.getDimensionPixelSize(R.styleable.PKIndicatorBar_pkiv_proportionalSpace, 0);
        switch (drawMethod) {
            case MODE_DEFAULT:
                mDrawMethod = new DefaultDrawMethod();
                break;
            case MODE_CENTER_GAP:
                mDrawMethod = new CenterGapDrawMethod();
                break;
            case MODE_PROPORTIONAL:
                ProportionalDrawMethod proportionalDrawMethod = new ProportionalDrawMethod(onlyShowWin);
                proportionalDrawMethod.setSpacing(spacing);
                mDrawMethod = proportionalDrawMethod;
                break;
            default:
                mDrawMethod = new DefaultDrawMethod();
                break;
        }

        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs after super.onDraw so that the strategy sees mIndicatorRectF already reset to the
        // content box.
        mDrawMethod.draw(this, canvas);
    }

    public int getLeftIndicatorColor() {
        return leftIndicatorColor;
    }

    public void setLeftIndicatorColor(int leftIndicatorColor) {
        this.leftIndicatorColor = leftIndicatorColor;
    }

    public int getRightIndicatorColor() {
        return rightIndicatorColor;
    }

    public void setRightIndicatorColor(int rightIndicatorColor) {
        this.rightIndicatorColor = rightIndicatorColor;
    }

    public float getLeftValue() {
        return leftValue;
    }

    /**
     * 如果要一起刷新，调用这个方法
     */
    public void setValue(float leftValue, float rightValue){
        this.leftValue = leftValue;
        this.rightValue = rightValue;
        invalidate();
    }
    /**
     * Unlike setValue(float, float), the single setters do not call invalidate, so the bar shows
     * the new value only at the next repaint.
     */
    public void setLeftValue(float leftValue) {
        this.leftValue = leftValue;
    }

    public float getRightValue() {
        return rightValue;
    }

    public void setRightValue(float rightValue) {
        this.rightValue = rightValue;
    }

    /**
     * Does not invalidate; the new strategy takes effect on the next draw.
     */
    public void setDrawMethod(PKDrawMethod drawMethod){
        mDrawMethod = drawMethod;
    }

    public boolean isOnlyShowWin() {
        return onlyShowWin;
    }

    public void setOnlyShowWin(boolean onlyShowWin) {
        this.onlyShowWin = onlyShowWin;
    }

    @Override
    protected void setDefault() {
        super.setDefault();
        // Runs from the superclass constructor before this class's constructor body, so every
        // instance has a strategy even without attributes.
        mDrawMethod = new DefaultDrawMethod();
    }
}
