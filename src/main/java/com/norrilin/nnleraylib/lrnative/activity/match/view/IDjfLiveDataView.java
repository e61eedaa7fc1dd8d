/*
 * Methods a live-data view implements to receive round tabs with a live flag, team info, and full
 * or single-item list refreshes, the latter addressed by index with an adapter payload.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.DjyLiveDetailAdapter;

import java.util.List;

public interface IDjfLiveDataView {

    //设置tab页
    void setRoundTab(List<DjfLiveDetailCatoryBean.ModeDataListBean> listBeans, boolean isLiving);

    void setAdapterTeamInfo(DjfLiveDetailTeamInfoBean dataBean);

    void notifyAdapterDataChanged();

    void updateItemDataByIndex(int index, DjyLiveDetailAdapter.PayloadData data);
}
