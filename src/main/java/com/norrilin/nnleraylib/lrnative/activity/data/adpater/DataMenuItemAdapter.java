/*
 * Feeds a BaseAdapter-backed widget with menu tabs, showing each tab name. Tabs whose isClick flag
 * is set are highlighted with a drawable background and a highlight text color. Taps are forwarded
 * with their position to an optional MyItemClickListener registered through setOnItemClickLister.
 * setitemWidth stores the item width that each new view is sized to and triggers a full refresh so
 * that every item is rebuilt at that width.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.menu.ESDataCompListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class DataMenuItemAdapter extends BaseAdapter {

    private List<ESDataCompListBean.CompetitionsBean.TabsBean> mData;
    private Context mContext;
    private MyItemClickListener listener;
    private int itemWidth;
    public DataMenuItemAdapter(List<ESDataCompListBean.CompetitionsBean.TabsBean> mData,Context context){
        this.mData = mData;
        this.mContext = context;
    }
    @Override
    public int getCount() {
        return mData == null?0:mData.size();
    }
    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so each call inflates a new view and builds a new holder and
        // drawable; the tag set below is not read back in this adapter.
        ViewHolder viewHolder = new ViewHolder();
        View view = View.inflate(parent.getContext(), R.layout.data_topmenu_item,null);
        viewHolder.initView(view);
        view.setTag(viewHolder);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so one registered after the views were built
                // still receives taps; until then taps are dropped.
                if (listener != null){
                    listener.onItemClick(v,position);
                }
            }
        });
        viewHolder.initDatas(mData.get(position));
        return view;
    }
    public void setOnItemClickLister(MyItemClickListener listener){
        this.listener =listener;
    }
    private class ViewHolder {
         private LRTextView menuTxt;
         private Drawable isclickDrawable;
        public void initView(View view) {
            menuTxt = (LRTextView) view.findViewById(R.id.text_menu);
            StyleNumbers style = StyleNumbers.getInstance();
            // itemWidth is read when the view is built and stays 0 until setitemWidth is called.
            MethodBean.setViewWidthAndHeightRelativeLayout(menuTxt, itemWidth, style.DP_24);
            MethodBean.setTextViewSize_26(menuTxt);
            isclickDrawable = ContextCompat.getDrawable(mContext,R.drawable.bg_good_live_flag);
        }
        public void initDatas(ESDataCompListBean.CompetitionsBean.TabsBean TabsBean) {
            menuTxt.setText(TabsBean.getTabName());
            if (TabsBean.isClick()) {
                menuTxt.setBackground(isclickDrawable);
                menuTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
            } else {
                // Resource id 0 removes the background, so an unselected tab drawn in a reused
                // text view loses the highlight.
                menuTxt.setBackgroundResource(0);
                menuTxt.setTextColor(ContextCompat.getColor(mContext,R.color.color_8d939e));
            }
        }
        /**
         * Blanks the text and removes the background but leaves the text color as it was.
         */
        public void defaultData() {
            menuTxt.setText("");
            menuTxt.setBackground(null);
        }
    }

    /**
     * notifyDataSetChanged makes the host call getView again, which is the only place initView
     * applies the new width.
     */
    public void setitemWidth(int width){
        this.itemWidth = width;
        this.notifyDataSetChanged();
    }
}
