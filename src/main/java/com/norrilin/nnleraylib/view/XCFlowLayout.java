/*
 * Measures and places children in rows with one routine, flow, so the measure and layout passes
 * agree on where lines break. onMeasure calls flow to get the height, and onLayout calls it to
 * position the children. flow also stores the row count in lines, which getLines returns; outside
 * a layout pass getLines measures the children itself first. Children need MarginLayoutParams, and
 * the generate and check overrides convert anything else.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out left to right, wrapping to a new line when a row is full. Each line is
 * as high as its tallest child, or the set line height when one is given.
 */
public class XCFlowLayout extends ViewGroup {
    /**
     * Above zero, this line height is used for every row; zero or less lets each row take its
     * tallest child.
     */
    private int specLineH;
    private int lines;

    public XCFlowLayout(Context context) {
        super(context);
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpecLineH(int specLineH) {
        this.specLineH = specLineH;
        requestLayout();
    }

    /** Number of lines the children take at the current width (measuring them if needed). */
    public int getLines() {
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        if (width <= 0 && getParent() instanceof View) width = ((View) getParent()).getWidth();
        // With no width known yet, the count from the last flow is returned, and it is at least 1
        // when there are children.
        if (width <= 0) return getChildCount() > 0 ? Math.max(1, lines) : 0;
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST), 0,
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
        }
        flow(width, false);
        return lines;
    }

    /** Places (when layout) the children in rows within width; counts the rows, returns the height. */
    private int flow(int width, boolean layout) {
        int avail = width - getPaddingLeft() - getPaddingRight();
        int x = 0, y = getPaddingTop(), lineH = 0, count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int w = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int h = specLineH > 0 ? specLineH : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // A row breaks when the child would pass the usable width, but only if the row already
            // holds something. With 300 usable, widths 120, 120 and 100 give rows of 240 and 100.
            // A single 400-wide child gets its own row, with no empty row before it.
            if (count == 0 || x + w > avail && x > 0) {
                y += lineH;
                x = 0;
                lineH = 0;
                count++;
            }
            lineH = Math.max(lineH, h);
            if (layout) {
                int left = getPaddingLeft() + x + lp.leftMargin, top = y + lp.topMargin;
                // Children are laid out at their measured height even when specLineH sets a taller
                // or shorter row.
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
            x += w;
        }
        lines = count;
        // y is the top of the last row, so that row's height is added here; with no visible
        // children only the padding is returned.
        return y + lineH + getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            measureChildWithMargins(getChildAt(i), widthMeasureSpec, 0, heightMeasureSpec, 0);
        }
        setMeasuredDimension(width, resolveSize(flow(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        flow(r - l, true);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
