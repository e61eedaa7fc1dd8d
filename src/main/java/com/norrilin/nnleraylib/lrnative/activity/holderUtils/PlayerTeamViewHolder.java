/*
 * Shows a block's teams or players in a vertical, non-scrolling list. Its adapter comes ready-made
 * from IndexLayoutCreaterManager, which is given the data and the search words. setShowLine lets
 * the outer list show or hide the line under the row.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;

/**
 * Teams and players found by a search, each with its follow button; the line under the row is
 * shown only on the last row of the list.
 */
public class PlayerTeamViewHolder extends LeRayViewHolder {
    private final RecyclerView rvItems;
    private final View vLine;

    public PlayerTeamViewHolder(View view) {
        super(view);
        rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        MethodBean.setRvVerticalNoScroll(rvItems, mContext);
        vLine = view.findViewById(R.id.line);
    }

    public void setShowLine(boolean showLine) {
        vLine.setVisibility(showLine ? View.VISIBLE : View.GONE);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data, int inType, String searchName) {
        // A new adapter is set on each bind, so nothing from the previous block stays in the list.
        rvItems.setAdapter(IndexLayoutCreaterManager.getInstance().getTeamOrPlayer(data.getDisplayDatas(), mContext, searchName));
    }
}
