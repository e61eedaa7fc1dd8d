// Stand-in for SmartRefreshLayout's MaterialHeader: a plain view that keeps its colour scheme.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

public class MaterialHeader extends View {
    private int[] colors = new int[0];

    public MaterialHeader(Context context) {
        this(context, null);
    }

    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MaterialHeader setColorSchemeResources(int... colorIds) {
        // Colours are stored but never used; the library's header draws a spinning ring in them.
        colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        return this;
    }
}
