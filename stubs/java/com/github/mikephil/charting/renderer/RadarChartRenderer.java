// Stand-in for MPAndroidChart's RadarChartRenderer: drawExtras draws the web (spokes and inner
// rings), drawData one filled/outlined polygon per data set.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class RadarChartRenderer {
    protected RadarChart mChart;
    protected ChartAnimator mAnimator;
    protected ViewPortHandler mViewPortHandler;
    protected Paint mWebPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RadarChartRenderer(RadarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mWebPaint.setStyle(Paint.Style.STROKE);
    }

    public void drawData(Canvas c) {
        if (mChart.getData() == null) {
            return;
        }
        MPPointF center = mChart.getCenterOffsets();
        MPPointF p = new MPPointF();
        // Draws every data set; MPAndroidChart skips sets that are hidden or empty.
        for (int s = 0; s < mChart.getData().getDataSetCount(); s++) {
            IRadarDataSet set = mChart.getData().getDataSetByIndex(s);
            Path path = new Path();
            for (int j = 0; j < set.getEntryCount(); j++) {
                float value = set.getEntryForIndex(j).getY() - mChart.getYAxis().minimum(0);
                // Ignores mAnimator; MPAndroidChart scales each radius by the animation phase, so
                // here the polygon never animates.
                Utils.getPosition(center, value * mChart.getFactor(), mChart.getSliceAngle() * j + mChart.getRotationAngle(), p);
                if (j == 0) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
            }
            path.close();
            if (set.isDrawFilledEnabled()) {
                mRenderPaint.setStyle(Paint.Style.FILL);
                mRenderPaint.setColor(set.getFillColor());
                mRenderPaint.setAlpha(set.getFillAlpha());
                c.drawPath(path, mRenderPaint);
            }
            // The outline is always stroked; MPAndroidChart skips it when the set is filled with a
            // fill alpha of 255.
            mRenderPaint.setStyle(Paint.Style.STROKE);
            mRenderPaint.setColor(set.getColor());
            mRenderPaint.setStrokeWidth(set.getLineWidth() * mChart.getResources().getDisplayMetrics().density);
            c.drawPath(path, mRenderPaint);
        }
    }

    public void drawExtras(Canvas c) {
        if (mChart.getData() == null || mChart.getData().getMaxEntryCountSet() == null) {
            return;
        }
        MPPointF center = mChart.getCenterOffsets();
        MPPointF p = new MPPointF();
        int count = mChart.getData().getMaxEntryCountSet().getEntryCount();
        mWebPaint.setStrokeWidth(mChart.getWebLineWidth());
        mWebPaint.setColor(mChart.getWebColor());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        for (int j = 0; j < count; j += mChart.getSkipWebLineCount() + 1) {
            Utils.getPosition(center, mChart.getYRange() * mChart.getFactor(), mChart.getSliceAngle() * j + mChart.getRotationAngle(), p);
            c.drawLine(center.x, center.y, p.x, p.y, mWebPaint);
        }
        mWebPaint.setStrokeWidth(mChart.getWebLineWidthInner());
        mWebPaint.setColor(mChart.getWebColorInner());
        mWebPaint.setAlpha(mChart.getWebAlpha());
        // Evenly spaced rings, one fewer than the label count; MPAndroidChart puts one ring at
        // each y-axis entry value.
        int rings = Math.max(1, mChart.getYAxis().getLabelCount() - 1);
        for (int r = 1; r <= rings; r++) {
            Path ring = new Path();
            for (int j = 0; j < count; j++) {
                Utils.getPosition(center, mChart.getYRange() * mChart.getFactor() * r / rings, mChart.getSliceAngle() * j + mChart.getRotationAngle(), p);
                if (j == 0) {
                    ring.moveTo(p.x, p.y);
                } else {
                    ring.lineTo(p.x, p.y);
                }
            }
            ring.close();
            c.drawPath(ring, mWebPaint);
        }
    }
}
