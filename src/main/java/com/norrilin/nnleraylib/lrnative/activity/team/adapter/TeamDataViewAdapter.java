/*
 * Hands the TeamDataView tab pages to BaseVpAdapter, which takes a list of BaseView.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.adapter;

import com.norrilin.nnleraylib.lrnative.activity.team.view.TeamDataView;
import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pager over the tab pages of a team or player home page.
 */
public class TeamDataViewAdapter extends BaseVpAdapter {

    @SuppressWarnings("unchecked")
    public TeamDataViewAdapter(List<TeamDataView> viewList) {
        // The double cast is unchecked but holds, since every TeamDataView is a BaseView.
        super((List<BaseView>) (List<?>) viewList);
    }
}
