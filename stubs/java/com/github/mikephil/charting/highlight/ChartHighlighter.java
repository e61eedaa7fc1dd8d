// Stand-in for MPAndroidChart's ChartHighlighter: the entry of a LineChart nearest to a touch.
package com.github.mikephil.charting.highlight;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

public class ChartHighlighter {
    private final LineChart chart;

    public ChartHighlighter(LineChart chart) {
        this.chart = chart;
    }

    /** Nearest x first, then, among the data sets, the entry nearest in y; null without data. */
    public Highlight getHighlight(float x, float y) {
        if (chart.getLineData() == null) {
            return null;
        }
        Highlight best = null;
        float bestDx = Float.MAX_VALUE;
        float bestDy = Float.MAX_VALUE;
        // Checks neither isHighlightEnabled nor a maximum touch distance, both of which
        // MPAndroidChart applies, so a touch anywhere yields an entry.
        for (int s = 0; s < chart.getLineData().getDataSetCount(); s++) {
            ILineDataSet set = chart.getLineData().getDataSetByIndex(s);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float dx = Math.abs(chart.pixelX(e.getX()) - x);
                float dy = Math.abs(chart.pixelY(e.getY()) - y);
                if (dx < bestDx - 0.5f || (Math.abs(dx - bestDx) <= 0.5f && dy < bestDy)) {
                    bestDx = dx;
                    bestDy = dy;
                    best = new Highlight(e.getX(), e.getY(), s);
                    best.setDraw(chart.pixelX(e.getX()), chart.pixelY(e.getY()));
                }
            }
        }
        return best;
    }
}
