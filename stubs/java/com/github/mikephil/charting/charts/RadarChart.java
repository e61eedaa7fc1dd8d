// Stand-in for MPAndroidChart's RadarChart: one spoke per entry, values scaled between the y axis
// minimum and maximum; the renderer draws the web first (drawExtras) and the data over it.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.renderer.RadarChartRenderer;
import com.github.mikephil.charting.utils.MPPointF;

public class RadarChart extends Chart<RadarData> {
    private final YAxis yAxis = new YAxis();
    private RadarChartRenderer renderer;
    private float webLineWidth = 2.5f;
    private float webLineWidthInner = 1.5f;
    private int webColor = Color.rgb(122, 122, 122);
    private int webColorInner = Color.rgb(122, 122, 122);
    private int webAlpha = 150;
    private boolean rotationEnabled = true;

    public RadarChart(Context context) {
        this(context, null);
    }

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderer = new RadarChartRenderer(this, getAnimator(), getViewPortHandler());
    }

    public void setRenderer(RadarChartRenderer renderer) {
        this.renderer = renderer;
    }

    public YAxis getYAxis() {
        return yAxis;
    }

    private float dataMax() {
        float max = 0;
        for (int s = 0; mData != null && s < mData.getDataSetCount(); s++) {
            IRadarDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                max = Math.max(max, set.getEntryForIndex(i).getY());
            }
        }
        return max;
    }

    public float getYRange() {
        float range = yAxis.maximum(dataMax()) - yAxis.minimum(0);
        return range > 0 ? range : 1;
    }

    /** Pixels per value unit. */
    public float getFactor() {
        return (Math.min(getWidth(), getHeight()) / 2f - dp(4)) / getYRange();
    }

    public float getSliceAngle() {
        int count = mData == null || mData.getMaxEntryCountSet() == null ? 0 : mData.getMaxEntryCountSet().getEntryCount();
        return count == 0 ? 0 : 360f / count;
    }

    /**
     * Always 270, so the first spoke points up; in the library this is only the start value, and
     * turning the chart by touch, when rotation is enabled, changes it, whereas setRotationEnabled
     * here only stores the flag.
     */
    public float getRotationAngle() {
        return 270f;
    }

    public MPPointF getCenterOffsets() {
        return MPPointF.getInstance(getWidth() / 2f, getHeight() / 2f);
    }

    public int getSkipWebLineCount() {
        return 0;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public float getWebLineWidth() {
        return webLineWidth;
    }

    public void setWebLineWidth(float width) {
        webLineWidth = width;
    }

    public float getWebLineWidthInner() {
        return webLineWidthInner;
    }

    public void setWebLineWidthInner(float width) {
        webLineWidthInner = width;
    }

    public int getWebColor() {
        return webColor;
    }

    public void setWebColor(int color) {
        webColor = color;
    }

    public int getWebColorInner() {
        return webColorInner;
    }

    public void setWebColorInner(int color) {
        webColorInner = color;
    }

    public int getWebAlpha() {
        return webAlpha;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData == null) {
            return;
        }
        // Unlike the library, no x axis labels around the web, no y axis labels and no legend or
        // highlights are drawn.
        renderer.drawExtras(canvas);
        renderer.drawData(canvas);
    }
}
