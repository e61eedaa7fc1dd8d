/*
 * Shows a horizontal row of tabs from IndexTabsBean entries, highlighting each entry whose isClick
 * flag is set. Each tab is a quarter of WxApplication.WIDTH wide, or an equal share of it when
 * there are fewer than four tabs. Clicks go to the MyItemClickListener that was set when the
 * holder was created, with the holder's current adapter position.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class GameTabsAdapter extends RecyclerView.Adapter<GameTabsAdapter.ViewHodler> {
    private List<IndexTabsBean.DataBean> list;
    private ViewHodler hodler;
    private MyItemClickListener listener;
    private final Context mContext;
    private LayoutInflater inflater;
    private int space;

    public GameTabsAdapter(Context context, List<IndexTabsBean.DataBean> list) {
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
        space = StyleNumbers.getInstance().DP_4;
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.view_game_tab, null);
        // The listener is captured here, so setItemClickListener must be called before holders are
        // created; holders made earlier get no click handling.
        return hodler = new ViewHodler(view, listener);
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, int position) {
        holder.setTabIndicatorSpace(space);
        holder.initData(list.get(position));
    }

    public void setTabIndicatorSpace(int space) {
        this.space = space;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }

    public class ViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        private View vSpace;
        public LRTextView item;
        public LRTextView itemColor;
        private MyItemClickListener itemClickListener;

        public ViewHodler(View itemView, MyItemClickListener itemClickListener) {
            super(itemView);
            StyleNumbers sty = StyleNumbers.getInstance();
            int itemWidth = WxApplication.WIDTH / 4;
            // getItemCount here is the outer adapter's; with WIDTH 1080, three tabs get 1080 / 3 =
            // 360 each, while six tabs get 1080 / 4 = 270 each.
            MethodBean.setLayoutSize(itemView, getItemCount() < 4 ? WxApplication.WIDTH / getItemCount() : itemWidth, sty.DP_40);
            item = (LRTextView) itemView.findViewById(R.id.itemTab);
            item.setPadding(sty.DP_10, 0, sty.DP_10, 0);
            itemColor = (LRTextView) itemView.findViewById(R.id.item_color);
            // The item_color view stays hidden in this adapter; the selection shows through
            // background and text color.
            itemColor.setVisibility(View.GONE);
            this.itemClickListener = itemClickListener;
            if (null != itemClickListener) {
                itemView.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View view) {
            // Attached only when the listener was non-null at creation, so itemClickListener is
            // set here.
            itemClickListener.onItemClick(view, getAdapterPosition());
        }

        public void initData(IndexTabsBean.DataBean bean) {
            // Both branches set color, size and background, so a recycled holder from a selected
            // tab doesn't keep its highlight.
            if (bean.isClick()) {
                item.setBackgroundResource(R.drawable.icon_title_bg);
                item.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
                MethodBean.setTextViewSize_34(item);
            } else {
                item.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                MethodBean.setTextViewSize_34(item);
                item.setBackgroundDrawable(null);
            }
            item.setText(bean.getTabName());
        }

        public void setTabIndicatorSpace(int space) {
        }
    }
}
