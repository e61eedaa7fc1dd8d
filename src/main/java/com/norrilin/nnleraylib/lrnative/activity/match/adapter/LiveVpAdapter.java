/*
 * Thin ViewPager adapter for a live detail screen's tab pages; all paging behaviour comes from
 * BaseVpAdapter over the given BaseView list.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pager over the tab pages of a live detail screen, one BaseView a page.
 */
public class LiveVpAdapter extends BaseVpAdapter {

    public LiveVpAdapter(List<BaseView> viewList) {
        super(viewList);
    }
}
