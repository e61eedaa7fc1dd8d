/*
 * Supplies LiveFeedListView with the request for one plan type of the match; the list itself comes
 * from that base class.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.app.Activity;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * One page of the expert plans of a match: type 0 all, 1 single, 2 parlay, 3 over/under,
 * 4 handicap, filtered by the parent's charge choice (all, paid or free).
 */
public class FangAnListView extends LiveFeedListView {
    private int type;
    private MatchBean dataBean;
    private FangAnView fangAnView;

    public FangAnListView(Activity context, int type, MatchBean dataBean, FangAnView fangAnView) {
        super(context);
        this.type = type;
        this.dataBean = dataBean;
        this.fangAnView = fangAnView;
    }

    @Override
    protected void request(String minTime, RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // Filled in order: matchId, sportType, tipsType (left out for 0), minTime, chargeParamType.
        NetWorkFactory_2.liveMatchTips(mContext, dataBean.getMatchId(), dataBean.getSportType(), type, minTime, fangAnView.chargeParamType, callBack);
    }

    @Override
    protected void onLoaded() {
        // Passes this page's item count up to the parent.
        fangAnView.updateDataCount(getCount());
    }
}
