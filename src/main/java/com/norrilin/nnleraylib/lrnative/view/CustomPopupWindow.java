/*
 * PopupWindow base with three ways in: a layout id inflated at full size, a layout id with a given
 * size, or a ready view. The inflating forms also get a transparent background and outside-touch
 * dismissal. getView looks up children of the content view, and setClickDismiss and
 * setOutSideDismiss make a tapped view close the window. showFullScreen shows the window over the
 * whole screen. The comment bean and index fields only carry values between the code that opens
 * the window and its listeners.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.norrilin.nnleraylib.bean.index.IndexDetailComent;

/**
 * PopupWindow over an inflated layout (full screen unless a size is given) or a given view, with
 * view lookup, tap-to-dismiss areas and the comment row it was opened for.
 */
public class CustomPopupWindow extends PopupWindow {
    private IndexDetailComent dataBean;
    /**
     * Position of the row the window was opened for, as set by the caller; 0 until it is set.
     */
    private int indexPos;

    public CustomPopupWindow(Context context, int layoutId) {
        this(context, layoutId, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public CustomPopupWindow(Context context, int layoutId, int width, int height) {
        // Inflated with a null parent, so the layout root's own layout params are dropped and the
        // window size comes from width and height.
        this(LayoutInflater.from(context).inflate(layoutId, null), width, height, true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public CustomPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        return (T) getContentView().findViewById(id);
    }

    /** A tap on the view with this id (the backdrop around the content) closes the window. */
    public void setOutSideDismiss(int id) {
        // Behaves like setClickDismiss; the name marks the id as the backdrop.
        setClickDismiss(id);
    }

    /** A tap on the view with this id closes the window. */
    public void setClickDismiss(int id) {
        View view = getView(id);
        // An id that is not in the layout is ignored.
        if (view != null) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    public void showFullScreen(View parent) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Turning clipping off lets the window extend past the screen bounds.
        setClippingEnabled(false);
        // NO_GRAVITY with offsets 0,0 places the window at the top-left corner.
        showAtLocation(parent, Gravity.NO_GRAVITY, 0, 0);
    }

    public IndexDetailComent getDataBean() {
        return dataBean;
    }

    public void setDataBean(IndexDetailComent dataBean) {
        this.dataBean = dataBean;
    }

    public int getIndexPos() {
        return indexPos;
    }

    public void setIndexPos(int indexPos) {
        this.indexPos = indexPos;
    }
}
