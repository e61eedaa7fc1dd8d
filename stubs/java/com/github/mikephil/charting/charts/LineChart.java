// Stand-in for MPAndroidChart's LineChart: draws the grid, the axis labels (through the axis
// formatters), one polyline per data set, the border, and for each highlight a dashed vertical line
// and the marker.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.ChartHighlighter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class LineChart extends Chart<LineData> {
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ChartHighlighter highlighter = new ChartHighlighter(this);
    private final List<Highlight> highlights = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MarkerView marker;
    private boolean drawGridBackground;
    private boolean drawBorders;
    private int borderColor;
    private float borderWidth = 1f;
    private float extraBottomOffset;
    private boolean highlightPerTap = true;
    /**
     * Highlight per drag, drag, scale, pinch zoom, auto min/max and the max visible value count
     * are only stored here; in the library they change how the chart reacts to touches and what it
     * draws.
     */
    private boolean highlightPerDrag = true;
    private boolean dragEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean autoScaleMinMax;
    private int maxVisibleValueCount = 100;
    // content area and value ranges of the last draw
    private float left, top, right, bottom, minX, maxX, minY, maxY;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public ChartHighlighter getHighlighter() {
        return highlighter;
    }

    public void setMarker(MarkerView marker) {
        this.marker = marker;
    }

    public void highlightValue(Highlight highlight) {
        highlights.clear();
        if (highlight != null) {
            highlights.add(highlight);
        }
        invalidate();
    }

    public void highlightValues(Highlight[] values) {
        highlights.clear();
        if (values != null) {
            for (Highlight h : values) {
                if (h != null) {
                    highlights.add(h);
                }
            }
        }
        invalidate();
    }

    @Override
    protected void onTap(MotionEvent e) {
        if (highlightPerTap) {
            highlightValue(highlighter.getHighlight(e.getX(), e.getY()));
        }
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        drawBorders = enabled;
    }

    public void setBorderColor(int color) {
        borderColor = color;
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
    }

    public void setExtraBottomOffset(float offset) {
        extraBottomOffset = offset;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTap = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        highlightPerDrag = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setAutoScaleMinMaxEnabled(boolean enabled) {
        autoScaleMinMax = enabled;
    }

    public void setMaxVisibleValueCount(int count) {
        maxVisibleValueCount = count;
    }

    public float pixelX(float x) {
        return maxX == minX ? left : left + (x - minX) / (maxX - minX) * (right - left);
    }

    public float pixelY(float y) {
        return maxY == minY ? bottom : bottom - (y - minY) / (maxY - minY) * (bottom - top);
    }

    private void computeRanges() {
        float dMinX = Float.MAX_VALUE, dMaxX = -Float.MAX_VALUE, dMinY = Float.MAX_VALUE, dMaxY = -Float.MAX_VALUE;
        for (int s = 0; mData != null && s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                dMinX = Math.min(dMinX, e.getX());
                dMaxX = Math.max(dMaxX, e.getX());
                dMinY = Math.min(dMinY, e.getY());
                dMaxY = Math.max(dMaxY, e.getY());
            }
        }
        if (dMinX > dMaxX) {
            dMinX = dMaxX = dMinY = dMaxY = 0;
        }
        // The range is the exact data extent or a fixed minimum/maximum; the library's y axis also
        // pads it by its top and bottom space, 10% each by default.
        minX = mXAxis.minimum(dMinX);
        maxX = mXAxis.maximum(dMaxX);
        minY = axisLeft.minimum(dMinY);
        maxY = axisLeft.maximum(dMaxY);
        if (maxY == minY) {
            maxY = minY + 1;
        }
        float yTextWidth = 0;
        paint.setTextSize(dp(axisLeft.getTextSize()));
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            for (int i = 0; i < Math.max(2, axisLeft.getLabelCount()); i++) {
                yTextWidth = Math.max(yTextWidth, paint.measureText(axisLeft.getFormattedLabel(labelValue(minY, maxY, axisLeft.getLabelCount(), i))));
            }
        }
        left = getPaddingLeft() + yTextWidth + dp(8);
        top = getPaddingTop() + dp(8);
        right = getWidth() - getPaddingRight() - dp(8);
        bottom = getHeight() - getPaddingBottom() - dp(extraBottomOffset)
                - (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? dp(mXAxis.getTextSize()) + dp(mXAxis.getYOffset()) : 0);
    }

    private static float labelValue(float min, float max, int count, int i) {
        int n = Math.max(2, count);
        return min + (max - min) * i / (n - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        computeRanges();
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        // Only the left axis is drawn; the right axis keeps its settings but never shows, unlike
        // the library, which draws both y axes by default.
        if (axisLeft.isEnabled()) {
            int n = Math.max(2, axisLeft.getLabelCount());
            for (int i = 0; i < n; i++) {
                float v = labelValue(minY, maxY, n, i);
                float y = pixelY(v);
                if (axisLeft.isDrawGridLinesEnabled()) {
                    paint.setColor(axisLeft.getGridColor());
                    paint.setStrokeWidth(dp(axisLeft.getGridLineWidth()));
                    canvas.drawLine(left, y, right, y, paint);
                }
                if (axisLeft.isDrawLabelsEnabled()) {
                    paint.setColor(axisLeft.getTextColor());
                    paint.setTextSize(dp(axisLeft.getTextSize()));
                    paint.setTextAlign(Paint.Align.RIGHT);
                    canvas.drawText(axisLeft.getFormattedLabel(v), left - dp(4), y + paint.getTextSize() / 3, paint);
                }
            }
        }
        if (mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() && mData != null) {
            int n = Math.max(2, mXAxis.getLabelCount());
            paint.setColor(mXAxis.getTextColor());
            paint.setTextSize(dp(mXAxis.getTextSize()));
            for (int i = 0; i < n; i++) {
                float v = labelValue(minX, maxX, n, i);
                paint.setTextAlign(mXAxis.isAvoidFirstLastClippingEnabled() && i == 0 ? Paint.Align.LEFT
                        : mXAxis.isAvoidFirstLastClippingEnabled() && i == n - 1 ? Paint.Align.RIGHT : Paint.Align.CENTER);
                float y = mXAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom + dp(mXAxis.getYOffset()) + paint.getTextSize() : top;
                canvas.drawText(mXAxis.getFormattedLabel(v), pixelX(v), y, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        // Each data set is only a stroked polyline, without the circles at the points and the
        // value text that the library's line data sets draw by default.
        for (int s = 0; mData != null && s < mData.getDataSetCount(); s++) {
            ILineDataSet set = mData.getDataSetByIndex(s);
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    path.moveTo(pixelX(e.getX()), pixelY(e.getY()));
                } else {
                    path.lineTo(pixelX(e.getX()), pixelY(e.getY()));
                }
            }
            paint.setColor(set.getColor());
            paint.setStrokeWidth(dp(set.getLineWidth()));
            canvas.drawPath(path, paint);
        }
        if (drawBorders) {
            paint.setColor(borderColor);
            paint.setStrokeWidth(dp(borderWidth));
            canvas.drawRect(left, top, right, bottom, paint);
        }
        for (Highlight h : highlights) {
            ILineDataSet set = mData == null ? null : mData.getDataSetByIndex(h.getDataSetIndex());
            if (set == null || !set.isHighlightEnabled() || set.getEntryCount() == 0) {
                continue;
            }
            Entry e = set.getEntriesForXValue(h.getX()).get(0);
            float px = pixelX(e.getX());
            float py = pixelY(e.getY());
            h.setDraw(px, py);
            paint.setColor(set.getHighLightColor());
            paint.setStrokeWidth(dp(1));
            float[] dash = set.getDashedHighlightLine();
            paint.setPathEffect(dash == null ? null : new DashPathEffect(Arrays.copyOf(dash, 2), dash[2]));
            // Only a vertical highlight line is drawn; the library also draws a horizontal one by
            // default.
            canvas.drawLine(px, top, px, bottom, paint);
            paint.setPathEffect(null);
            if (mDrawMarkers && marker != null) {
                marker.refreshContent(e, h);
                marker.draw(canvas, px, py);
            }
        }
    }
}
