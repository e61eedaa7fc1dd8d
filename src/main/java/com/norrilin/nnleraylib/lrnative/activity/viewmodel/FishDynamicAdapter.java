/*
 * Thin subclass that passes the context and post list straight to FishDynamicDJAdapter. The only
 * thing it adds is the like-tap callback type, whose single method receives the tapped view.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.view.View;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;

import java.util.List;

/**
 * The circle posts list; its rows are the ones FishDynamicDJAdapter draws.
 */
public class FishDynamicAdapter extends FishDynamicDJAdapter {

    public FishDynamicAdapter(Context context, List<IndexDataBean.DisplaytypeBean> mList) {
        super(context, mList);
    }

    /**
     * Told of a like tap with the tapped view, so the host can play the like animation there.
     */
    public interface OnLikeListner {
        void onLiikeListener(View view);
    }
}
