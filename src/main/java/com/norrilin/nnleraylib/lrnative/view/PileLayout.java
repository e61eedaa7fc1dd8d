/*
 * Lays children out left to right, wrapping to a new row when the next one would not fit between
 * the paddings, and slides each child after the first in a row pileWidth pixels to the left so
 * neighbours overlap. Rows are separated by verticalSpace; both values come from XML attributes,
 * with defaults of 4dp and 10dp converted through dp2px. onMeasure runs the row-breaking pass to
 * compute the wrap-content size and onLayout repeats it to place the children, both reading
 * margins from the MarginLayoutParams that the generateLayoutParams overrides supply.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;

/**
 * 堆叠效果的布局
 */
public class PileLayout extends ViewGroup {

    protected float pileWidth;//堆叠宽度 同一行相邻子View重叠的长度
    protected float verticalSpace;//行与行之间的间隔长度

    public PileLayout(Context context) {
        this(context, null);
    }

    public PileLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PileLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.PileLayout);
        // Attributes are read as dimensions, so XML values in any unit arrive in pixels; absent
        // attributes fall back to the dp2px defaults.
        verticalSpace = ta.getDimension(R.styleable.PileLayout_PileLayout_vertivalSpace, dp2px(4));
        pileWidth = ta.getDimension(R.styleable.PileLayout_PileLayout_pileWidth, dp2px(10));
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int childCount = getChildCount();
        /* 表示以多行状态展现的布局真实宽度和高度*/
        int realWidth = 0;
        int realHeight = 0;
        /*每一行的宽度和高度*/
        int lineWidth = 0;
        int lineHeight = 0;
        int lineViewCount = 0;
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                // When the last child is GONE the closing step at the end of the loop never runs,
                // so the final row is added here instead.
                if (i == childCount - 1) {
                    realHeight += lineHeight;
                    realWidth = Math.max(realWidth, lineWidth);
                }
                continue;
            }
            measureChildWithMargins(childView, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            int childViewHeight = childView.getMeasuredHeight() + marginLayoutParams.topMargin + marginLayoutParams.bottomMargin;
            // A child that is not first in its row adds its width minus pileWidth. Example with
            // 100px of room, 40px children and pileWidth 10: the row grows 40, 70, 100, and a
            // fourth child would reach 130, so it starts a new row.
            if (lineWidth + childViewWidth - (lineViewCount > 0 ? pileWidth : 0) > widthSize - getPaddingLeft() - getPaddingRight()) {
                realWidth = Math.max(realWidth, lineWidth);
                // The int sums with the float verticalSpace and pileWidth are narrowed back to int
                // by the compound assignments, so fractional pixels are dropped.
                realHeight += lineHeight + verticalSpace;
                // The wrapping child opens the new row at full width since nothing in that row
                // overlaps it yet.
                lineWidth = childViewWidth;
                lineHeight = childViewHeight;
                lineViewCount = 0;
            } else {
                lineWidth += childViewWidth - (lineViewCount > 0 ? pileWidth : 0);
                lineHeight = Math.max(lineHeight, childViewHeight);
            }
            // The last row is never closed by a wrap, so its width and height are folded in here.
            if (i == childCount - 1) {
                realWidth = Math.max(lineWidth, realWidth);
                realHeight += lineHeight;
            }
            lineViewCount++;
        }
        // EXACTLY uses the given size; any other mode reports the content size plus padding.
        setMeasuredDimension(
                (widthMode == MeasureSpec.EXACTLY) ? widthSize : realWidth + getPaddingLeft() + getPaddingRight(),
                (heightMode == MeasureSpec.EXACTLY) ? heightSize : realHeight + getPaddingTop() + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int lineHeight = 0;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineViewCount = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childView = getChildAt(i);
            if (childView.getVisibility() == View.GONE) {
                continue;
            }
            MarginLayoutParams marginLayoutParams = (MarginLayoutParams) childView.getLayoutParams();
            int childViewWidth = childView.getMeasuredWidth() + marginLayoutParams.leftMargin + marginLayoutParams.rightMargin;
            // Wrapping resets left to the left padding and moves down by the row height plus
            // verticalSpace.
            if (left + childViewWidth + getPaddingRight() > width) {
                left = getPaddingLeft();
                top += lineHeight + verticalSpace;
                lineHeight = 0;
                lineViewCount = 0;
            }
            // Each child is placed inside its margins at its measured size; margins are counted in
            // childViewWidth so the next child starts after this one's right margin.
            childView.layout(
                    marginLayoutParams.leftMargin + left,
                    marginLayoutParams.topMargin + top,
                    marginLayoutParams.leftMargin + left + childView.getMeasuredWidth(),
                    marginLayoutParams.topMargin + top + childView.getMeasuredHeight());

            // Stepping back by pileWidth makes the next child in the row overlap this one.
            left += childViewWidth;
            lineHeight = Math.max(lineHeight, marginLayoutParams.topMargin + childView.getMeasuredHeight() + marginLayoutParams.bottomMargin);
            if (lineViewCount != childCount - 1) {
                left -= pileWidth;
            }
            lineViewCount++;
        }
    }

    /**
     * All three factories produce MarginLayoutParams, which onMeasure, onLayout and
     * measureChildWithMargins cast to; plain LayoutParams would fail those casts.
     */
    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    /**
     * Converts with the display density: at density 2.0, 10dp becomes 20px.
     */
    public float dp2px(float dip) {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, dm);
    }
}
