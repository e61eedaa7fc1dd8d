/*
 * Adds a dim layer to CustomPopupWindow: both show methods call super and then applyDim. applyDim
 * picks the root view (the one set, otherwise the anchor's root), sizes a black ColorDrawable to
 * it at dimAmount opacity and adds the drawable to that view's overlay. dismiss removes the
 * drawable and clears it, so the next show dims again. The setters return this for chaining and
 * take effect on the next show.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

/**
 * CustomPopupWindow that dims a root view (by default the anchor's root) while it shows.
 */
public class CustomDimPopupWindow extends CustomPopupWindow {
    private ViewGroup dimRootView;
    /**
     * Opacity from 0 to 1. The default 0.5 gives alpha (int)(255 * 0.5) = 127.
     */
    private float dimAmount = 0.5f;
    private ColorDrawable dim;

    public CustomDimPopupWindow(Context context, int layoutId) {
        super(context, layoutId);
    }

    public CustomDimPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        // The parent's inflating constructor sets these itself; this view-based path sets them
        // here.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    public CustomDimPopupWindow setDimRootView(ViewGroup dimRootView) {
        this.dimRootView = dimRootView;
        return this;
    }

    public CustomDimPopupWindow setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
        return this;
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        super.showAsDropDown(anchor, xoff, yoff, gravity);
        applyDim(anchor);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        applyDim(parent);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (dim != null && dimRootView != null) {
            dimRootView.getOverlay().remove(dim);
        }
        // Cleared even when no root was found, so the next show starts from a clean state.
        dim = null;
    }

    private void applyDim(View anchor) {
        // The anchor's root is used only when no root view was set. Once taken, it stays in place
        // for later shows.
        if (dimRootView == null && anchor.getRootView() instanceof ViewGroup) {
            dimRootView = (ViewGroup) anchor.getRootView();
        }
        // A non-null dim means an overlay is already in place, so showing again before dismiss
        // doesn't stack another layer.
        if (dimRootView == null || dim != null) return;
        dim = new ColorDrawable(Color.BLACK);
        // Bounds are the root's size at show time.
        dim.setBounds(0, 0, dimRootView.getWidth(), dimRootView.getHeight());
        dim.setAlpha((int) (255 * dimAmount));
        dimRootView.getOverlay().add(dim);
    }
}
