/*
 * Binds the viewer list to a row of round avatar images, one FansListBean per item.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.live.FansListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.List;

/**
 * 观众头像列表
 * */
public class LivingWatcherAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    /**
     * The caller's list is kept by reference, so changes to it need a notify call on this adapter
     * to appear.
     */
    private final List<FansListBean> dataList;
    private StyleNumbers style = StyleNumbers.I();
    public LivingWatcherAdapter(Context context, List<FansListBean> list){
        mContext=context;
        this.dataList = list;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.get(mContext, null, R.layout.item_living_watcher);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        LRImageView imgHead = (LRImageView) holder.getView(R.id.img);
        // Size and margin are set on every bind: a DP_31 square avatar with a DP_6 spacing value.
        MethodBean.setLayoutSize(imgHead,style.DP_31,style.DP_31);
        MethodBean.setLayoutMargin(imgHead,0,0,style.DP_6,0);
        // default_head is passed as the fallback when a head image URL cannot be shown.
        imgHead.loadRoundImageWithDefault(dataList.get(position).getHeadImageUrl(),R.drawable.default_head);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so onBindViewHolder is never called against it.
        if (dataList == null) {
            return 0;
        }
        return dataList.size();
    }
}
