/*
 * Generic row holder that BaseRecycleViewAdapter's convert receives. get inflates a layout into a
 * new holder. getView finds a child by id once and caches it, and setText fills a TextView through
 * that cache and returns the holder for chaining. Whatever setSubHolder stores stays with the
 * holder across rebinds.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * RecyclerView holder over one row view with a cache of the row's views by id, and a slot for a
 * helper object the row's binder keeps with it.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Keyed by view id and filled on first lookup. It is kept for the holder's whole life because
     * the row view stays the same when the holder is rebound.
     */
    private final SparseArray<View> views = new SparseArray<>();
    protected Context mContext;
    private Object subHolder;

    public BaseViewHolder(Context context, View itemView, ViewGroup parent) {
        super(itemView);
        mContext = context;
    }

    public static BaseViewHolder get(Context context, ViewGroup parent, int layoutId) {
        // Inflated with attachToRoot false, so the parent's layout params apply but the
        // RecyclerView does the adding.
        View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseViewHolder(context, itemView, parent);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            // A missing id stores null, so a later call searches the row again. The cast below is
            // unchecked: a wrong target type fails with ClassCastException at the caller's
            // assignment.
            views.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return itemView;
    }

    public BaseViewHolder setText(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public void setSubHolder(Object subHolder) {
        this.subHolder = subHolder;
    }
}
