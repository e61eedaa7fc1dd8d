/*
 * Splits the content width between left and right in proportion to their values, with the max
 * reset to their sum on each draw. A total of zero or less draws only the secondary track. With
 * onlyShowWinner set and unequal values, only the larger side is drawn over the track, anchored at
 * its own end. Otherwise both segments are drawn, pushed apart by spacing when both have width,
 * and mOrder picks which one is painted last and so lies on top where their caps overlap.
 */
package com.norrilin.nnleraylib.view.progressindicator;

import android.graphics.Canvas;

import java.math.BigDecimal;

/**
 * 描述:按照比例绘制方式
 */
public class ProportionalDrawMethod extends BaseDrawMethod {
    public static final int LEFT_ON_TOP = 1;
    public static final int RIGHT_ON_TOP = 2;
    /**
     * 1 equals LEFT_ON_TOP, so by default the left segment is painted after the right; any other
     * value paints the left first.
     */
    private int mOrder = 1;
    private float spacing;
    private boolean onlyShowWinner;

    public ProportionalDrawMethod() {
        this(false);
    }

    public ProportionalDrawMethod(boolean onlyShowWinner) {
        this.onlyShowWinner = onlyShowWinner;
    }

    @Override
    public void draw(PKIndicatorBar bar, Canvas canvas) {
        super.draw(bar, canvas);
        bar.setMaxValue(bar.getLeftValue() + bar.getRightValue());
        // Returns here so that the widths below never divide by a zero total.
        if (bar.getMaxValue() <= 0) {
            drawSecondary(bar, canvas, bar.getPaddingLeft() + radius, bar.getWidth() - bar.getPaddingRight() - radius);
            return;
        }
        // Equal values fall through to the proportional split, so a tie shows both sides even when
        // onlyShowWinner is set.
        if (isOnlyShowWinner() && bar.getLeftValue() != bar.getRightValue()) {
            drawOnlyShowWinner(bar, canvas);
        } else {
            drawProportional(bar, canvas);
        }
    }

    private void drawOnlyShowWinner(PKIndicatorBar bar, Canvas canvas) {
        drawSecondary(bar, canvas, bar.getPaddingLeft() + radius, bar.getWidth() - bar.getPaddingRight() - radius);
        BigDecimal left = new BigDecimal(bar.getLeftValue());
        BigDecimal right = new BigDecimal(bar.getRightValue());
        int compare = left.compareTo(right);
        if (compare > 0) {
            float left1 = bar.getPaddingLeft();
            // The segment covers the winner's share of the content width from the left padding.
            // For example, padding 20, viewW 200, left 30 and right 10 give a line from 30 to 170,
            // whose round cap reaches 180.
            float right1 = left1 + (viewW * bar.getLeftValue() / bar.getMaxValue());
            mIndicatorRectF.left = left1 + radius;
            mIndicatorRectF.right = right1;
            bar.mPaint.setColor(bar.getLeftIndicatorColor());
            canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);
        } else if (compare < 0) {
            float right1 = bar.getWidth() - bar.getPaddingRight();
            float left1 = right1 - (viewW * bar.getRightValue() / bar.getMaxValue());
            mIndicatorRectF.left = left1;
            mIndicatorRectF.right = right1 - radius;
            bar.mPaint.setColor(bar.getRightIndicatorColor());
            canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);
        }
    }

    public float getSpacing() {
        return spacing;
    }

    public void setSpacing(float spacing) {
        this.spacing = spacing;
    }

    public boolean isOnlyShowWinner() {
        return onlyShowWinner;
    }

    public void setOnlyShowWinner(boolean onlyShowWinner) {
        this.onlyShowWinner = onlyShowWinner;
    }

    public int getOrder() {
        return mOrder;
    }

    public void setOrder(int order) {
        this.mOrder = order;
    }

    private void drawProportional(PKIndicatorBar bar, Canvas canvas) {
        // The inner right end is the content's right edge minus radius, so the right cap stays
        // inside the content.
        float right = bar.getWidth() - bar.getPaddingRight() - radius;
        float leftWidth = viewW * bar.getLeftValue() / bar.getMaxValue();
        float rightWidth = viewW * bar.getRightValue() / bar.getMaxValue();
        float half = spacing / 2;
        float left = bar.getPaddingLeft();
        // The x where the left share ends and the right share begins, before spacing is applied.
        float center = left + leftWidth;
        if (mOrder == LEFT_ON_TOP) {
            setRightRect(center, leftWidth, rightWidth, right);
            bar.mPaint.setColor(bar.getRightIndicatorColor());
            canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);
            setLeftRect(left, center, leftWidth, rightWidth, half, right);
            bar.mPaint.setColor(bar.getLeftIndicatorColor());
            canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);
        } else {
            setLeftRect(left, center, leftWidth, rightWidth, half, right);
            bar.mPaint.setColor(bar.getLeftIndicatorColor());
            canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);
            setRightRect(center, leftWidth, rightWidth, right);
            bar.mPaint.setColor(bar.getRightIndicatorColor());
            canvas.drawLine(mIndicatorRectF.left, mIndicatorRectF.centerY(), mIndicatorRectF.right, mIndicatorRectF.centerY(), bar.mPaint);
        }
    }

    /**
     * Fills a rounded rect between the given x positions at the content height set by the base
     * draw; corners of radius make it a pill.
     */
    private void drawSecondary(PKIndicatorBar bar, Canvas canvas, float left, float right) {
        bar.mPaint.setColor(bar.getSecondaryIndicatorColor());
        mIndicatorRectF.left = left;
        mIndicatorRectF.right = right;
        canvas.drawRoundRect(mIndicatorRectF, radius, radius, bar.mPaint);
    }

    private void setLeftRect(float left, float center, float leftWidth, float rightWidth, float half, float right) {
        mIndicatorRectF.left = left + radius;
        mIndicatorRectF.right = center;
        if (leftWidth > 0 && rightWidth > 0) {
            mIndicatorRectF.right -= half;
        }
        // Keeps the left segment out of the length the right segment needs. For example, padding
        // 20, viewW 200, radius 10, left 30, right 10 and spacing 8 give center 170 and an end of
        // 166 after half the spacing, which is clamped to 210 - 50 = 160.
        if (mIndicatorRectF.right > right - rightWidth) {
            mIndicatorRectF.right = right - rightWidth;
        }
    }

    private void setRightRect(float center, float leftWidth, float rightWidth, float right) {
        mIndicatorRectF.left = center;
        if (leftWidth > 0 && rightWidth > 0) {
            // The right segment shifts by the full spacing, while the left end gave up only half,
            // and only when both sides have width. In the same example it runs from 178 to 228 and
            // is clamped to 210.
            mIndicatorRectF.left += spacing;
        }
        mIndicatorRectF.right = mIndicatorRectF.left + rightWidth;
        if (mIndicatorRectF.right > right) {
            mIndicatorRectF.right = right;
        }
    }
}
