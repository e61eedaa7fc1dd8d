/*
 * Restyles the IndexTopTabsAdapter tab strip, reusing the parent's holder with its text view item
 * and indicator itemColor. onCreateViewHolder repositions those views once. onBindViewHolder marks
 * the clicked tab with larger text, the selected colour, and either a round background or a
 * text-width indicator. setNormal switches colours by top height; because colours are read through
 * parent getters at bind time, it rebinds every tab.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.List;

public class SLiveDetailTabAdapter extends IndexTopTabsAdapter {
    public SLiveDetailTabAdapter(Context mContext, List<IndexTabsBean.DataBean> list){
        super(mContext,list);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ViewHodler viewHodler = (ViewHodler)super.onCreateViewHolder(viewGroup,i);
        // -1 by -1 makes each tab fill its parent in both directions.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -1);
        viewHodler.itemView.setLayoutParams(layoutParams);
        MethodBean.setMargin(viewHodler.item, StyleNumbers.I().DP_20,0,0,0);
        MethodBean.setTextViewSize_34(viewHodler.item);
        viewHodler.item.setTextColor(getNotClickLine());
        RelativeLayout rlIndicator = viewHodler.itemView.findViewById(R.id.rl_indicator);
        // The indicator container gets zero width and wrap-content height, tied to R.id.itemTab by
        // three layout rules.
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(0, -2);
        layoutParams2.addRule(18, R.id.itemTab);
        layoutParams2.addRule(3, R.id.itemTab);
        layoutParams2.addRule(19, R.id.itemTab);
        rlIndicator.setLayoutParams(layoutParams2);
        RelativeLayout.LayoutParams layoutParamsLine = new RelativeLayout.LayoutParams(StyleNumbers.I().DP_14, StyleNumbers.I().DP_4);
        layoutParamsLine.setMargins(0,StyleNumbers.I().DP_8,0,0);
        // The DP_14 by DP_4 indicator sits DP_8 below its container's top instead of being centred
        // in it.
        layoutParamsLine.removeRule(RelativeLayout.CENTER_IN_PARENT);
        viewHodler.itemColor.setLayoutParams(layoutParamsLine);
        return viewHodler;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {
        ViewHodler hodler = (ViewHodler) viewHolder;
        hodler.itemColor.setBackgroundResource(getLineColor());
        hodler.item.setText(getList().get(pos).getTabName());
        // Cleared first so a recycled holder does not keep the round background of a previously
        // selected tab.
        hodler.item.setBackground(null);


        if (getList().get(pos).isClick()) {
            // Indicator width is the measured tab name width minus DP_5, floored at DP_10; e.g. a
            // name narrower than DP_5 plus DP_10 gets exactly DP_10.
            int lineWidth = (int) hodler.item.getPaint().measureText(getList().get(pos).getTabName()) - StyleNumbers.I().DP_5;
            lineWidth = lineWidth < StyleNumbers.I().DP_10 ? StyleNumbers.I().DP_10 : lineWidth;
            MethodBean.setViewMarginWithRelative(true,hodler.itemColor,lineWidth,StyleNumbers.I().DP_7,0, StyleNumbers.getInstance().DP_4,0,0);
            hodler.item.setTextColor(getIsClickLine());
            MethodBean.setTextViewSize_40(hodler.item);
            // With a round background the tab itself shows the selection, gains DP_8 side padding
            // and the indicator stays hidden.
            if (getRoundBackground() != null) {
                hodler.item.setBackground(getRoundBackground());
                hodler.item.setPadding(StyleNumbers.I().DP_8, 0, StyleNumbers.I().DP_8, 0);
                hodler.itemColor.setVisibility(View.INVISIBLE);
            } else {
                hodler.itemColor.setVisibility(View.VISIBLE);
            }

        } else {
            MethodBean.setTextViewSize_34(hodler.item);
            hodler.item.setTextColor(getNotClickLine());
            hodler.itemColor.setVisibility(View.INVISIBLE);
        }
        hodler.currentPos = pos;
    }

    @Override
    public void setNormal(int topHeight) {
        setMaxColor(topHeight);
        // Above 382 the unselected colour is #5C5D61 and the selected black with the yellow line;
        // e.g. 400 gives that, while 382 or less gives tab_isclick for both and index_lines_while.
        if (topHeight > 382) {
            setNotClickLine(Color.parseColor("#5C5D61"));
            setIsClickLine(Color.BLACK);
            notifyDataSetChanged();
            setLineColor(R.drawable.index_lines_yellow);
        } else {
            setIsClickLine(ContextCompat.getColor(context, R.color.tab_isclick));
            setNotClickLine(ContextCompat.getColor(context, R.color.tab_isclick));
            setLineColor(R.drawable.index_lines_while);
        }
        notifyDataSetChanged();
    }

}
