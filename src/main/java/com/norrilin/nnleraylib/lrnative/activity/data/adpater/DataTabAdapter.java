/*
 * Draws a row of equal-width tabs, each with a title and an underline that shows only when the
 * tab's data is flagged as clicked. The width given to setWidth is split evenly by item count when
 * each holder is created, so setWidth has to be called before holders are created; a later call
 * does not resize existing ones. Taps go to the listener set with setOnItemClickListener, together
 * with the tab's adapter position. The adapter never changes the clicked flags itself.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataTabAdapter extends RecyclerView.Adapter{
    private List<IndexTabsBean.DataBean> mTabList;
    private Context mContext;
    private MyItemClickListener onItemClickListener;
    /**
     * The total pixel width shared by all tabs; it stays 0 until setWidth is called.
     */
    private int width;
    private int size;

    /**
     * The underline height, passed to the layout helper for every tab.
     */
    private int lineHeight;

    /**
     * txtSize is in dip units and is applied to every tab title; tabList is kept by reference and
     * must not be null.
     */
    public DataTabAdapter(BaseActivity context, List<IndexTabsBean.DataBean> tabList,int txtSize,int lineHeight){
        this.mContext = context;
        this.mTabList = tabList;
        this.lineHeight = lineHeight;
        size = txtSize;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflated without a parent, so the layout parameters of the item's XML root are not
        // applied; the tab width is set in the holder instead.
        View view = View.inflate(mContext, R.layout.data_tabitem,null) ;

        return new ViewHolder(view);
    }



    class ViewHolder extends  RecyclerView.ViewHolder{


        private final LRTextView tvItem;
        private final LRTextView tvColor;
        private final int isClickColor = ContextCompat.getColor(mContext,R.color.color_222222);
        private final int notClickColor =  ContextCompat.getColor(mContext,R.color.color_535353);

        public ViewHolder(View itemView) {
            super(itemView);
            // Each tab gets width divided by the tab count at creation time: 1080 px with 4 tabs
            // gives 270 px each. The division is integer, so 1080 with 7 tabs gives 154 px each
            // and leaves 2 px unused.
            MethodBean.setLayoutSize(itemView.findViewById(R.id.layout),width/getItemCount(),0);
            tvItem = (LRTextView) itemView.findViewById(R.id.itemTab);
            tvColor = (LRTextView)itemView.findViewById(R.id.item_color);
            tvColor.setBackgroundResource(R.drawable.index_lines_yellow);
        }

        public void initData(IndexTabsBean.DataBean data){
            // getAdapterPosition is read at tap time, so the listener reports the tab's current
            // position.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener!=null){
                        onItemClickListener.onItemClick(itemView,getAdapterPosition());
                    }
                }
            });
            // The size is set before measuring, so the underline width below matches the title as
            // drawn.
            tvItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
            tvItem.setText(data.getTabName());
            // The underline is the title's measured width minus DP_5, never narrower than DP_10.
            // This local width shadows the field that holds the width of the whole strip.
            int width = (int) tvItem.getPaint().measureText(data.getTabName()) - StyleNumbers.I().DP_5;
            if (width< StyleNumbers.I().DP_10){
                width = StyleNumbers.I().DP_10;
            }
            MethodBean.setViewMarginWithRelative(true,tvColor,width,lineHeight,0,StyleNumbers.getInstance().DP_4,0,0);

            // INVISIBLE, rather than GONE, keeps the underline's space in the layout for both
            // states.
            if (data.isClick()){
                tvColor.setVisibility(View.VISIBLE);
            }else {
                tvColor.setVisibility(View.INVISIBLE);
            }



        }
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;

        viewHolder.initData(mTabList.get(position));

    }

    @Override
    public int getItemCount() {
        return mTabList.size();
    }

    public  void setOnItemClickListener(MyItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public MyItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }
}
