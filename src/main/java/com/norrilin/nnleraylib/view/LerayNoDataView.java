/*
 * Placeholder shown when a list has no data: an icon plus a title and subtitle inflated from a
 * layout. Each of the three setters stores its value and then calls setValues, which refreshes the
 * icon and both labels together. The icon list is static, so replacing it through setResource
 * affects every instance.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;

/**
 * 空view
 */
public class LerayNoDataView extends RelativeLayout {
    private View rootView;
    private ImageView ivIcon;
    private LRTextView tvName, tvSubName;
    private int ndType = 0;
    private String ndName = "";
    private String ndSubName = "";
    /**
     * Shared icon list; setType picks an entry from it by index modulo its length.
     */
    private static Integer[] ImgResource = {R.drawable.nodata};

    public LerayNoDataView(Context context) {
        super(context);
        initView(context);
    }

    public LerayNoDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LerayNoDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public LerayNoDataView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public static void setResource(Integer[] resource) {
        if (resource == null || resource.length == 0) return;
        // Copies element by element, so later changes to the caller's array do not affect the
        // stored icons; null or empty input keeps the old list.
        LerayNoDataView.ImgResource = new Integer[resource.length];
        for (int i = 0; i < resource.length; i++) {
            LerayNoDataView.ImgResource[i] = resource[i];
        }
    }

    public static Integer[] getResource() {
        // Returns the live static array, so writing into it changes the icons for all instances.
        return LerayNoDataView.ImgResource;
    }

    private void initView(Context context) {
        rootView = inflate(context, R.layout.weex_nulllayout, null);
        ivIcon = rootView.findViewById(R.id.ivNullIcon);
        tvName = rootView.findViewById(R.id.tvNullName);
        // Both labels are forced to one line and cut with an ellipsis at the end, at 14 dp and 13
        // dp.
        tvName.setLines(1);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvSubName = rootView.findViewById(R.id.tvNullsubName);
        tvSubName.setLines(1);
        tvSubName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        tvSubName.setEllipsize(TextUtils.TruncateAt.END);
        addView(rootView);
    }

    public void setType(int ndType) {
        this.ndType = ndType;
        setValues();
    }

    public void setName(String ndName) {
        this.ndName = ndName;
        setValues();
    }


    public void setSubName(String ndSubName) {
        this.ndSubName = ndSubName;
        setValues();
    }

    private void setValues() {
        // Wraps the type around the list. Example: with 3 icons, type 4 gives index 1. With the
        // default single icon, every type shows the same image.
        ivIcon.setImageResource(ImgResource[ndType % ImgResource.length]);
        // The labels are LRTextViews, so names go through script conversion and span processing.
        tvName.setText(ndName);
        tvSubName.setText(ndSubName);
    }

    public void setNullImgaSize(int w, int h) {
    }
}
