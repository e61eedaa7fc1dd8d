/*
 * Each group is bound into the platform's one-line list layout, and its single text view gets the
 * value of getGrouupName. The list passed in goes to BaseRecycleViewAdapter together with that
 * layout.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;

import java.util.List;

/**
 * One row per group of a league's match list, showing the group name.
 */
public class LeagueGroupAdapter extends BaseRecycleViewAdapter<DataLeagueBean.LeagueMatchListDataGroupBean> {

    public LeagueGroupAdapter(List<DataLeagueBean.LeagueMatchListDataGroupBean> list, Context context) {
        // simple_list_item_1 has one TextView with id android.R.id.text1, the only view convert
        // fills.
        super(context, android.R.layout.simple_list_item_1, list);
    }

    @Override
    public void convert(BaseViewHolder holder, DataLeagueBean.LeagueMatchListDataGroupBean bean) {
        ((TextView) holder.getView(android.R.id.text1)).setText(bean.getGrouupName());
    }
}
