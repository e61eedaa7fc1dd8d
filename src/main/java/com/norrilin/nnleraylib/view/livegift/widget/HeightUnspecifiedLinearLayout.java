/*
 * A LinearLayout that measures its content with an unbounded width while passing the height
 * constraint through unchanged.
 */
package com.norrilin.nnleraylib.view.livegift.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class HeightUnspecifiedLinearLayout extends LinearLayout {

    public HeightUnspecifiedLinearLayout(Context context) {
        super(context);
    }

    public HeightUnspecifiedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeightUnspecifiedLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec, not the height, is rebuilt with UNSPECIFIED mode and its original size,
        // so children may measure wider than the parent offers.
        int newSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.UNSPECIFIED);
        super.onMeasure(newSpec, heightMeasureSpec);
    }

}
