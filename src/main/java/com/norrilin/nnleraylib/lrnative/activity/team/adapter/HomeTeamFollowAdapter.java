/*
 * Binds each tab to a data_topmenu_item row and sends taps to the listener given at construction.
 * The caller sets isClick on the chosen tab and refreshes the adapter to move the highlight.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * Tab strip of a team or player home page. The tab whose isClick is set is highlighted; a tap is
 * handed to the listener with its position.
 */
public class HomeTeamFollowAdapter extends BaseRecycleViewAdapter<TeamBean.TabsBean> {

    public HomeTeamFollowAdapter(List<TeamBean.TabsBean> tabs, Context context, MyItemClickListener listener) {
        super(context, R.layout.data_topmenu_item, tabs);
        setOnItemClickListener(listener);
    }

    @Override
    public void convert(BaseViewHolder holder, TeamBean.TabsBean bean) {
        LRTextView menuTxt = (LRTextView) holder.getView(R.id.text_menu);
        MethodBean.setTextViewSize_28(menuTxt);
        menuTxt.setText(bean.getTabName());
        // Both branches set the background and the colour because rows are recycled; without the
        // else, a row once drawn selected would keep its highlight.
        if (bean.isClick()) {
            menuTxt.setBackgroundResource(R.drawable.bg_good_live_flag);
            menuTxt.setTextColor(ContextCompat.getColor(mContext, R.color.colorTextSelected));
        } else {
            // Resource 0 clears the background rather than loading a drawable.
            menuTxt.setBackgroundResource(0);
            menuTxt.setTextColor(ContextCompat.getColor(mContext, R.color.color_8d939e));
        }
    }
}
