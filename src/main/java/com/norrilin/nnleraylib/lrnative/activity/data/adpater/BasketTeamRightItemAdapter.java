/*
 * Rows use the platform's two-line list layout, so no app layout is needed. The first line joins
 * ranking and player name with two spaces. The second line shows only the first entry of the value
 * list.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.content.Context;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.data.DataFootRightBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;

import java.util.List;

/**
 * Basketball team ranking rows: ranking and team on the first line, the first value on the second.
 */
public class BasketTeamRightItemAdapter extends BaseRecycleViewAdapter<DataFootRightBean.ListBean.GroupDataBean> {

    public BasketTeamRightItemAdapter(List<DataFootRightBean.ListBean.GroupDataBean> list, Context context) {
        // simple_list_item_2 provides text1 and text2, which convert fills for each row.
        super(context, android.R.layout.simple_list_item_2, list);
    }

    @Override
    public void convert(BaseViewHolder holder, DataFootRightBean.ListBean.GroupDataBean bean) {
        ((TextView) holder.getView(android.R.id.text1)).setText(bean.getRanking() + "  " + bean.getPlayerName());
        // A null or empty value list gives an empty second line instead of an index error. Entries
        // after the first are never shown.
        String value = bean.getValue() != null && bean.getValue().size() > 0 ? bean.getValue().get(0) : "";
        ((TextView) holder.getView(android.R.id.text2)).setText(value);
    }
}
