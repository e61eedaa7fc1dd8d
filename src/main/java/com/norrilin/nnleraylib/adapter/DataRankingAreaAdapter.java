/*
 * Shows a horizontal tab strip of regions in a RecyclerView, with one LRTextView per
 * DataRankingAreaBean. The adapter keeps the caller's list reference, so the item count and the
 * width math follow whatever that list holds at bind time. Each bind sizes the tab, colors it by
 * the bean's isClick flag and installs a click handler. That handler reports the current adapter
 * position to the listener set through setItemClickListener.
 */
package com.norrilin.nnleraylib.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.data.DataRankingAreaBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataRankingAreaAdapter extends RecyclerView.Adapter<DataRankingAreaAdapter.ViewHodler> {
    private List<DataRankingAreaBean> list;
    private BaseActivity mContext;
    private MyItemClickListener listener;
    private StyleNumbers style = StyleNumbers.getInstance();
    public class ViewHodler extends RecyclerView.ViewHolder {
        public LRTextView item;

        public ViewHodler(View holderView) {
            super(holderView);
            item = (LRTextView) holderView.findViewById(R.id.itemTab);
            MethodBean.setTextViewSize_22(item);
        }

        public void initData(DataRankingAreaBean itemBean) {
            // Tabs split the screen width evenly for up to seven items. With a width of 1080 px
            // and 4 regions, each tab is 270; with 10 regions, the cap of seven gives 154.
            int itemWidth = WxApplication.WIDTH / list.size();
            if (list.size()>=7) itemWidth = WxApplication.WIDTH / 7;
            // widen the tab so the region name always fits
            itemWidth = Math.max(itemWidth, (int) (MethodBean.getTextWidthPx(TextUtils.isEmpty(itemBean.getRegionName())?"测试":itemBean.getRegionName(), style.DP_13) + style.DP_20));
            MethodBean.setLayoutSize(item, itemWidth, style.DP_22);
            if (itemBean.isClick()) {
                item.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
                item.setBackgroundResource(R.drawable.bg_good_live_flag);
            } else {
                item.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                // Resource 0 clears the background, since a recycled holder would otherwise keep
                // the highlight from an item that was selected earlier.
                item.setBackgroundResource(0);
            }
            item.setText(itemBean.getRegionName());
        }
    }

    public DataRankingAreaAdapter(BaseActivity mContext,List<DataRankingAreaBean> list) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.tab_data_rank_item, parent, false);
        return new ViewHodler(view);
    }

    @Override
    public void onBindViewHolder(final ViewHodler holder, int position) {
        holder.initData(list.get(position));
        //赋值及简单的设置
        holder.itemView.setOnClickListener(new View.OnClickListener() {  //加监听
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays correct after items move. It can be RecyclerView.NO_POSITION if the
                    // holder is no longer attached.
                    listener.onItemClick(v,holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields no items, so initData, which divides by list.size(), is never reached
        // with a null or empty list.
        return list==null?0:list.size();
    }

    public void setItemClickListener(MyItemClickListener listener){
        this.listener = listener;
    }
}
