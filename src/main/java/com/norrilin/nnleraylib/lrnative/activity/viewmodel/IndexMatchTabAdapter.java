/*
 * Renders a list of category tabs from IndexTabsBean.DataBean items, and each bean's isClick flag
 * picks the look. The selected tab gets larger black text and a yellow bar sized from its text
 * width; any other tab gets smaller grey text with the bar hidden. Taps go to a
 * MyItemClickListener along with the holder's adapter position. The adapter never changes isClick
 * itself, so moving the selection means updating the beans and asking for a rebind.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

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
 * 栏目Tab栏
 */

public class IndexMatchTabAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private final Context mContext;
    private List<IndexTabsBean.DataBean> list;
    private ViewHodler hodler;
    private MyItemClickListener listener;
    private int type;
    public IndexMatchTabAdapter(Context context,List<IndexTabsBean.DataBean> list, int type){
        this.list = list;
        this.mContext = context;
        inflater = LayoutInflater.from(context);
        this.type = type;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.match_tab_item,null);
        // The holder copies the listener that is current at creation time, so setItemClickListener
        // has to be called before holders are created for their clicks to be wired.
        hodler = new ViewHodler(view,listener);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHodler) holder).initData(list.get(position));

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener{
        public LRTextView item;
        public LRTextView itemColor;
        private RelativeLayout rlLiveTabRoot;
        private MyItemClickListener itemClickListener;

        public ViewHodler(View itemView,MyItemClickListener listener) {
            super(itemView);
            item = (LRTextView) itemView.findViewById(R.id.itemTab);
            itemColor = (LRTextView) itemView.findViewById(R.id.item_color);
            MethodBean.setTextViewSize_40(item);
            itemClickListener = listener;
            // With no listener the row gets no click handler at all, which is why onClick can call
            // itemClickListener without a null check.
            if(itemClickListener != null)
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read at click time, so the index matches the list even after items
            // have moved.
            itemClickListener.onItemClick(view,getAdapterPosition());
        }

        public void initData(IndexTabsBean.DataBean bean){
            // Both branches set text size, colour, bar background and visibility, because a
            // recycled holder may still carry the other state.
            if(bean.isClick()){
                MethodBean.setTextViewSize_40(item);
                item.setTextColor(ContextCompat.getColor(mContext, R.color.black));
                itemColor.setBackgroundResource(R.drawable.index_lines_yellow);
                // The bar width comes from the measured width of the tab text in the current
                // paint. For example, text measuring 60 px with DP_5 at 10 px gives 50. A short
                // tab whose result falls under DP_10 is raised to DP_10, so px is at least DP_10.
                int px = (int) item.getPaint().measureText(bean.getTabName());
                px = px-StyleNumbers.I().DP_5;//适配动态条 比字符串的长度略短
                if(px<StyleNumbers.I().DP_10){
                    px = StyleNumbers.I().DP_10;
                }
                MethodBean.setViewMarginWithRelative(true,itemColor,px,StyleNumbers.I().DP_7,0, StyleNumbers.getInstance().DP_4,0,0);
                itemColor.setVisibility(View.VISIBLE);
            }else {
                MethodBean.setTextViewSize_36(item);
                item.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                itemColor.setBackgroundResource(R.drawable.index_lines_while);
                // INVISIBLE keeps the bar's layout space instead of removing it from the row.
                itemColor.setVisibility(View.INVISIBLE);
            }
            item.setText(bean.getTabName());
        }

    }

    /**
     * This only affects holders created afterwards; see the holder constructor.
     */
    public void setItemClickListener(MyItemClickListener listener) {
        this.listener = listener;
    }
}
