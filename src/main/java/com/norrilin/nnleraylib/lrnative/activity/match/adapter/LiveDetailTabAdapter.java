/*
 * Lays out a horizontal strip of tab titles for a live detail page. The selected tab gets black,
 * larger text and a visible indicator view. Each tab is at least the screen width split across up
 * to seven tabs, and it is widened when its title needs more room. Selection comes from each
 * bean's isClick flag, so callers change the flags and notify the adapter. Clicks are reported
 * only as adapter positions through MyItemClickListener.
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
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 直播详情
 * tab适配器
 */
public class LiveDetailTabAdapter extends RecyclerView.Adapter {
    private StyleNumbers style = StyleNumbers.getInstance();

    private List<IndexTabsBean.DataBean> list;
    private ViewHodler hodler;
    private MyItemClickListener listener;
    private LayoutInflater inflater;
    private final Context mContext;
    public LiveDetailTabAdapter(Context context, List<IndexTabsBean.DataBean> list) {
        this.list = list;
        this.mContext = context;
        inflater=LayoutInflater.from(mContext);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.liv_tab_item, null);
        // The listener is handed over when the holder is created, so setItemClickListener must be
        // called before the list first lays out; holders created earlier keep a null listener.
        hodler = new ViewHodler(view, listener);
        return hodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHodler hodler= (ViewHodler) holder;
        hodler.initData(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    // 点击事件
    public void setItemClickListener(MyItemClickListener itemClickListener){
        listener = itemClickListener;
    }

    public class ViewHodler extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LRTextView item,itemColor;
        private MyItemClickListener itemClickListener;
        private RelativeLayout rlLiveTabRoot;
        public ViewHodler(View view, MyItemClickListener listener) {
            super(view);
            item=view.findViewById(R.id.itemTab);
            MethodBean.setTextViewSize_28(item);


            itemColor = (LRTextView) view.findViewById(R.id.item_color);
            itemColor.setBackgroundResource(R.drawable.index_lines_yellow);
            rlLiveTabRoot = view.findViewById(R.id.rlLiveTabRoot);
            itemClickListener = listener;
            // Without a listener, no click handler is set on the row, so onClick is never reached
            // with a null itemClickListener.
            if (listener != null) {
                view.setOnClickListener(this);
            }
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onItemClick(v, getAdapterPosition());
        }

        /**
         * The tab width is the larger of the screen share and the title width at DP_13 plus DP_20
         * of padding. With WIDTH at 1080, 4 tabs get 270 each and 10 tabs get 154 each; a title
         * measuring 200 with a DP_20 of 40 widens its tab to 240.
         */
        public void initData(IndexTabsBean.DataBean bean){
            int size;
            if(list!=null && list.size()>=7){
                size=WxApplication.WIDTH/7;
            }else{
                size=WxApplication.WIDTH/list.size();
            }
            int with= (int) MethodBean.getTextWidthPx(bean.getTabName(),style.DP_13);
            int leftWith=with+style.DP_20;
            int defuatWith=Math.max(size, leftWith);
            MethodBean.setLayoutSize(rlLiveTabRoot,defuatWith,0);
            if(bean.isClick()){
                item.setTextColor(ContextCompat.getColor(mContext,R.color.black));
                // The text size is switched to the selected size before measureText, so the
                // indicator is sized from the larger text.
                MethodBean.setTextViewSize_30(this.item);
                itemColor.setVisibility(View.VISIBLE);
                float width=item.getPaint().measureText(bean.getTabName());
                // The indicator size is the title width minus DP_5, floored at DP_10 so a very
                // short title still shows a visible mark; it goes to setMargin as the first size
                // value, followed by DP_5.
                int widthTemp= (int) (width-style.DP_5);
                if(widthTemp<style.DP_10){
                    widthTemp=style.DP_10;
                }
                StyleNumbers numbers=StyleNumbers.I();
                MethodBean.setMargin(itemColor,widthTemp,numbers.DP_5,0,0,0,0,true);
            }else{
                MethodBean.setTextViewSize_28(this.item);
                // Unselected tabs use INVISIBLE rather than GONE, so the indicator keeps its space
                // and the tab height does not jump on selection.
                item.setTextColor(ContextCompat.getColor(mContext,R.color.color_666666));
                itemColor.setVisibility(View.INVISIBLE);
            }
            item.setText(bean.getTabName());
        }
    }
}
