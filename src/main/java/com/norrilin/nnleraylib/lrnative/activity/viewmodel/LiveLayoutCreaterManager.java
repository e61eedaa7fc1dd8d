/*
 * Builds the row adapters for two pick lists of the live detail screens, cast devices and video
 * sources, from one shared instance got through getI. Both adapters fill the same two row ids,
 * tvSourceName and ivSourceIcon. The layout passed as layoutId must therefore contain both ids, as
 * an LRTextView and an LRImageView, or the casts in convert fail. The device list always hides the
 * icon, while the source list shows it only when the source has an icon url.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.liuwei.android.upnpcast.device.CastDevice;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * Adapters of the live detail screens: the video source list and the cast device list.
 */
public class LiveLayoutCreaterManager {
    private static LiveLayoutCreaterManager manager;

    private LiveLayoutCreaterManager() {
    }

    /**
     * Creates the single instance on the first call and returns that same one afterwards; it holds
     * no state of its own.
     */
    public static LiveLayoutCreaterManager getI() {
        if (manager == null) {
            manager = new LiveLayoutCreaterManager();
        }
        return manager;
    }

    /**
     * One row per cast device found, showing its name.
     */
    public BaseRecycleViewAdapter<CastDevice> getLiveDetailTVAdapter(Context context, int layoutId, List<CastDevice> devices) {
        return new BaseRecycleViewAdapter<CastDevice>(context, layoutId, devices) {
            @Override
            public void convert(BaseViewHolder holder, CastDevice device) {
                LRTextView tvName = (LRTextView) holder.getView(R.id.tvSourceName);
                MethodBean.setTextViewSize_28(tvName);
                tvName.setText(device.getName());
                // Hidden on every bind because a device row shows only the device name.
                holder.getView(R.id.ivSourceIcon).setVisibility(View.GONE);
            }
        };
    }

    /**
     * One row per video source: its icon, when it has one, and its name.
     */
    public BaseRecycleViewAdapter<MatchBean.SourcesBean> getLiveDetailVideoAdapter(Context context, int layoutId, List<MatchBean.SourcesBean> sources) {
        return new BaseRecycleViewAdapter<MatchBean.SourcesBean>(context, layoutId, sources) {
            @Override
            public void convert(BaseViewHolder holder, MatchBean.SourcesBean source) {
                LRTextView tvName = (LRTextView) holder.getView(R.id.tvSourceName);
                MethodBean.setTextViewSize_28(tvName);
                tvName.setText(source.getSourceName());
                LRImageView ivIcon = (LRImageView) holder.getView(R.id.ivSourceIcon);
                // TextUtils.isEmpty counts both null and an empty string as no icon, so such a
                // source shows its name alone. Visibility is set in both branches because a
                // recycled row keeps the visibility left by the source it showed before.
                if (TextUtils.isEmpty(source.getSourceIcon())) {
                    ivIcon.setVisibility(View.GONE);
                } else {
                    ivIcon.setVisibility(View.VISIBLE);
                    ivIcon.loadRoundImageWithDefault(source.getSourceIcon(), R.drawable.default_head);
                }
            }
        };
    }
}
