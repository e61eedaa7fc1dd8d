/*
 * Draws a centred row of pill-shaped page dots. setViewPager records the pager and its current
 * item, then listens for page changes to update selected and redraw. count asks the adapter for
 * the number of dots, using BannerAdapter's real count when looping. onDraw lays the dots out from
 * left to right.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.norrilin.nnleraylib.lrnative.view.banner.BannerView;

/**
 * Row of dots under a pager, the current page's dot drawn long and solid. For a looping banner
 * the dots follow the page modulo the real page count.
 */
public class ViewPagerIndicator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Pixels per dp, used to size the dots.
     */
    private final float density;
    private ViewPager viewPager;
    private boolean loop;
    private int selected;

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setViewPager(ViewPager pager, boolean loop) {
        this.viewPager = pager;
        this.loop = loop;
        selected = pager.getCurrentItem();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selected = position;
                invalidate();
            }
        });
        invalidate();
    }

    private int count() {
        if (viewPager == null || viewPager.getAdapter() == null) return 0;
        if (loop && viewPager.getAdapter() instanceof BannerView.BannerAdapter) {
            return ((BannerView.BannerAdapter) viewPager.getAdapter()).getRealCount();
        }
        return viewPager.getAdapter().getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // Zero or one page draws nothing.
        if (count <= 1) return;
        // Maps a loop position back to a dot. Page 4999 of a three-picture banner is dot 1.
        int current = selected % count;
        float dot = 5 * density, longDot = 12 * density, gap = 4 * density;
        // For example, 3 dots at density 2 give dot 10, long 24 and gap 8, so the total is 2 × 18
        // + 24 = 60 px. In a 200 px wide view, drawing starts at x 70.
        float total = (count - 1) * (dot + gap) + longDot;
        float x = (getWidth() - total) / 2f, cy = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            float w = i == current ? longDot : dot;
            paint.setColor(i == current ? Color.WHITE : 0x80FFFFFF);
            // Every dot is dot high and rounded by half that, so short dots are circles and the
            // current one is a pill. The others are drawn in half-transparent white.
            canvas.drawRoundRect(x, cy - dot / 2, x + w, cy + dot / 2, dot / 2, dot / 2, paint);
            x += w + gap;
        }
    }
}
