/*
 * Each setter wraps the caller's listener in the matching HomeDynamicViewHolder listener, which
 * forwards the same argument. Callers can use this class's own interface types while the parent
 * does all the work. Each wrapper is built when its setter is called, and setting a listener again
 * replaces it in the parent.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

/**
 * A circle post row (text, pictures or a video, hot comment, likes) of lists outside the home
 * circle tab; it binds as the home one does and reports through its own listeners.
 */
public class DynamicViewHolder extends HomeDynamicViewHolder {

    public DynamicViewHolder(View itemView) {
        super(itemView);
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        // Passing null on as null clears the parent's listener, instead of installing a wrapper
        // that would call a null target.
        super.setOnItemClickListener(listener == null ? null : new HomeDynamicViewHolder.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                listener.onItemClick(position);
            }
        });
    }

    public void setOnLikeClickListener(final OnLikeClickListener listener) {
        // A null listener clears the parent's listener. Otherwise the tapped view is handed on
        // unchanged.
        super.setOnLikeClickListener(listener == null ? null : new HomeDynamicViewHolder.OnLikeClickListener() {
            @Override
            public void onLickClick(View view) {
                listener.onLickClick(view);
            }
        });
    }

    public void setmVideoStateChangedListener(final OnVideoStateChangedListener listener) {
        // A null listener clears the parent's listener. Otherwise the parent's position is passed
        // straight through.
        super.setmVideoStateChangedListener(listener == null ? null : new HomeDynamicViewHolder.OnVideoStateChangedListener() {
            @Override
            public void onVideoStateChanged(int position) {
                listener.onVideoStateChanged(position);
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnLikeClickListener {
        void onLickClick(View view);
    }

    public interface OnVideoStateChangedListener {
        void onVideoStateChanged(int position);
    }
}
