/*
 * Each player bean is bound into the platform's two-line list layout, with the name on the first
 * line and the position name on the second.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;

import java.util.List;

/**
 * Team ranking rows of the data page: team name and its position name.
 */
public class TeamRightItemAdapter extends BaseRecycleViewAdapter<DjyDataPlayerBean> {

    public TeamRightItemAdapter(List<DjyDataPlayerBean> list, Context context) {
        // simple_list_item_2 supplies text1 and text2. TextView.setText shows a null getter value
        // as empty text.
        super(context, android.R.layout.simple_list_item_2, list);
    }

    @Override
    public void convert(BaseViewHolder holder, DjyDataPlayerBean bean) {
        ((TextView) holder.getView(android.R.id.text1)).setText(bean.getName());
        ((TextView) holder.getView(android.R.id.text2)).setText(bean.getPositionName());
    }
}
