/*
 * Wraps an inflated shuidi_view layout and exposes its ImageView so callers can set the icon
 * drawable; every constructor runs the same inflation.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;

public class IndexShuidiView extends LinearLayout {

    private View view;
    private ImageView ivimage;

    public IndexShuidiView(Context context) {
        super(context);
        init(context);
    }

    public IndexShuidiView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexShuidiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public IndexShuidiView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // Inflating with this view as root attaches the layout's children here, and the returned
        // view is this layout itself, which getRootView then returns instead of the window's top
        // view.
        view = inflate(context, R.layout.shuidi_view, this);
        ivimage = findViewById(R.id.imageView);

    }

    @Override
    public View getRootView() {
        return view;
    }

    /**
     * 设置图标
     *
     * @param drawable
     */
    public void setIcon(Drawable drawable) {
        // ivimage is null if the layout has no view with id imageView, and in that case this call
        // throws.
        ivimage.setImageDrawable(drawable);
    }

    public void setBSRAlpha() {

    }

    public void setRoundWH(int w, int h) {

    }

    public void start() {

    }
}
