/*
 * The adapter adds nothing to BaseVpAdapter except accepting a list typed as IndexScendBottomView
 * pages.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.activity.data.view.IndexScendBottomView;

import java.util.List;

/**
 * Pager over the IndexScendBottomView pages. The list is kept by reference, so pages added later show after
 * notifyDataSetChanged.
 */
public class IndexScendViewAdapter extends BaseVpAdapter {

    @SuppressWarnings("unchecked")
    public IndexScendViewAdapter(List<IndexScendBottomView> viewList) {
        // The cast goes through List<?> because generic lists of a subtype do not convert
        // directly. A cast copies nothing, so the caller's list object is what the base class
        // keeps.
        super((List<BaseView>) (List<?>) viewList);
    }
}
