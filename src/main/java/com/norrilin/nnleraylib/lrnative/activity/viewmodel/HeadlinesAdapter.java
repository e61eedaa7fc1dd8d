/*
 * Feed adapter built on LeRayIndexAdapter. The constructor passes the rows, the parent
 * RecyclerView and the type to the parent, then stores the tab bean and the index flag through the
 * parent's setters.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;

import java.util.List;

/**
 * The feed adapter for a list without groups: the rows of one tab, a search group or a collection.
 */
public class HeadlinesAdapter extends LeRayIndexAdapter {

    public HeadlinesAdapter(Context mContext, List<IndexDataBean.DisplaytypeBean> dataList, RecyclerView parentView, int type, IndexTabsBean.DataBean tabBean, boolean isIndex) {
        super(mContext, dataList, parentView, type);
        // These setters run after the parent constructor returns, so that constructor runs before
        // this tab bean and index flag are applied.
        setTabBean(tabBean);
        setIsIndex(isIndex);
    }

    /**
     * Tapped by the expert entry of the menu rows; the host screen decides what opens.
     */
    public interface ExpertYuliaoCallBack {
        void click();
    }
}
