// Stand-in for MPAndroidChart's IDataSet: the entries of one series and how it is drawn.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface IDataSet<T extends Entry> {
    int getEntryCount();

    T getEntryForIndex(int index);

    /** The entries at x, or the ones nearest to it. */
    List<T> getEntriesForXValue(float xValue);

    /** The entry nearest to x, or null when the set is empty. */
    T getEntryForXValue(float xValue, float closestToY);

    String getLabel();

    int getColor();

    float getLineWidth();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    boolean isHighlightEnabled();

    int getHighLightColor();
}
