/*
 * Renders the tab strip above the gift panel. Each tab wraps its own title; the tab whose bean
 * reports isClick gets black, larger text and an indicator view sized from the title width. Like
 * the live detail tab adapter, it reads selection from the beans and reports clicks as positions
 * through a MyItemClickListener captured when each holder is created.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 礼物上
 * tab适配器数据
 * */
public class LiveGiftTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private StyleNumbers style = StyleNumbers.getInstance();

    private List<IndexTabsBean.DataBean> list;
    private ViewHodler hodler;
    private MyItemClickListener listener;
    private LayoutInflater inflater;
    private final Context mContext;

    public LiveGiftTabAdapter(Context context, List<IndexTabsBean.DataBean> list) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.live_gift_tab_item, null);
        hodler = new ViewHodler(view, listener);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHodler hodler = (ViewHodler) holder;
        hodler.initData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 点击事件
    public void setItemClickListener(MyItemClickListener itemClickListener) {
        listener = itemClickListener;
    }

    public class ViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LRTextView item, itemColor;
        private MyItemClickListener itemClickListener;
        private RelativeLayout rlLiveTabRoot;

        public ViewHodler(View view, MyItemClickListener listener) {
            super(view);
            item=view.findViewById(R.id.itemTab);
            MethodBean.setTextViewSize_28(item);


            itemColor = (LRTextView) view.findViewById(R.id.item_color);
            itemColor.setBackgroundResource(R.drawable.index_lines_yellow);
            rlLiveTabRoot = view.findViewById(R.id.rlLiveTabRoot);
            // -2 and -1 match WRAP_CONTENT and MATCH_PARENT, so each gift tab is as wide as its
            // title and as tall as the strip.
            MethodBean.setLayoutSize(rlLiveTabRoot,-2,-1);
            itemClickListener = listener;
            // The listener is read once here; setItemClickListener has to run before holders are
            // created, or those rows stay without a click handler.
            if (listener != null) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(v, getAdapterPosition());
        }

        public void initData(IndexTabsBean.DataBean bean) {
            if (bean.isClick()) {
                item.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                MethodBean.setTextViewSize_30(this.item);
                itemColor.setVisibility(View.VISIBLE);
                // The cast applies before the subtraction: a measured 60.7 becomes 60 minus DP_5,
                // and any result below DP_10 is raised to DP_10.
                int widthTemp = (int) item.getPaint().measureText(bean.getTabName()) - StyleNumbers.I().DP_5;
                if (widthTemp < style.DP_10) {
                    widthTemp = style.DP_10;
                }
                StyleNumbers numbers = StyleNumbers.I();
                // The indicator gets the computed size, DP_5, and a DP_4 offset through the
                // relative-layout margin helper instead of the setMargin call used by the detail
                // tab adapter.
                MethodBean.setViewMarginWithRelative(true,itemColor, widthTemp, numbers.DP_5, 0, style.DP_4, 0, 0);
            } else {
                MethodBean.setTextViewSize_28(this.item);
                item.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                itemColor.setVisibility(View.INVISIBLE);
            }
            item.setText(bean.getTabName());
        }
    }
}
