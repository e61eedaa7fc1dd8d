/*
 * Supplies the paged request for LiveFeedListView: each page is fetched with this match's id and
 * the minTime cursor that the base class keeps.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * 情报 tab of a match: the intelligence items about it, page by page.
 */
public class MatchIntelligenceView extends LiveFeedListView {
    private MatchBean dataBean;

    public MatchIntelligenceView(BaseActivity context, MatchBean dataBean) {
        super(context);
        this.dataBean = dataBean;
    }

    @Override
    protected void request(String minTime, RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // minTime is "" for the newest page and the previous answer's minTime for older ones.
        NetWorkFactory_2.getIntelligenceData(mContext, dataBean.getMatchId(), minTime, callBack);
    }
}
