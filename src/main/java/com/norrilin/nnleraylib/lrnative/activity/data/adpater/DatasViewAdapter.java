/*
 * The adapter adds nothing to BaseVpAdapter except accepting a list typed as DataScendView pages.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.activity.data.DataScendView;

import java.util.List;

/**
 * Pager over the DataScendView pages. The list is kept by reference, so pages added later show after
 * notifyDataSetChanged.
 */
public class DatasViewAdapter extends BaseVpAdapter {

    @SuppressWarnings("unchecked")
    public DatasViewAdapter(List<DataScendView> viewList) {
        // A List<DataScendView> cannot be cast straight to List<BaseView>, so the cast goes
        // through List<?>. A cast copies nothing, so the same list object reaches the base class.
        super((List<BaseView>) (List<?>) viewList);
    }
}
