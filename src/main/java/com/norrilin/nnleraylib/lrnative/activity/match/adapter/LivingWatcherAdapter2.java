/*
 * Shows one round icon for each live source of a match, taken straight from the list passed in,
 * which the adapter keeps by reference and never copies.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.List;

/**
 * 直播源头像列表: the icons of a match's live sources in a match row.
 */
public class LivingWatcherAdapter2 extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private final List<MatchBean.SourcesBean> dataList;
    private StyleNumbers style = StyleNumbers.I();

    public LivingWatcherAdapter2(Context context, List<MatchBean.SourcesBean> list) {
        mContext = context;
        this.dataList = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(mContext, null, R.layout.item_living_watcher);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LRImageView imgHead = (LRImageView) holder.getView(R.id.img);
        // Icons are forced to a DP_20 square on every bind, whatever size the layout gives them.
        MethodBean.setLayoutSize(imgHead, style.DP_20, style.DP_20);
        // default_head is given as the fallback picture.
        imgHead.loadRoundImageWithDefault(dataList.get(position).getSourceIcon(), R.drawable.default_head);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return dataList == null ? 0 : dataList.size();
    }
}
