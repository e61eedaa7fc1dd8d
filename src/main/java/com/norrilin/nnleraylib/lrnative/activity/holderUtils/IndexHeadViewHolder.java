/*
 * Fills the header row of a group from its data and group type, choosing which text to show and
 * whether the more arrow appears.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;

/**
 * The header of a group of rows: its name (or, for groups by time, its date). Groups of style 4
 * and 5 open their topic, so they show the arrow.
 */
public class IndexHeadViewHolder extends LeRayViewHolder {
    private final TextView tvTypeName;
    private final View ivMore;

    public IndexHeadViewHolder(View view) {
        super(view);
        tvTypeName = (TextView) view.findViewById(R.id.tvItemType);
        ivMore = view.findViewById(R.id.more_img);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data, int groupType) {
        // Type 2 always shows the date; other types show the group name and fall back to the date
        // when the name is empty, and a null result becomes an empty label.
        String name = groupType == 2 || TextUtils.isEmpty(data.getGoupName()) ? data.getGroupDate() : data.getGoupName();
        tvTypeName.setText(name == null ? "" : name);
        ivMore.setVisibility(groupType == 4 || groupType == 5 ? View.VISIBLE : View.GONE);
    }
}
