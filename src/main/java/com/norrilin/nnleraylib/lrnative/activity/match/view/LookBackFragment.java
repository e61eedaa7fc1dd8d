/*
 * Puts the look-back part of the mode 6 detail answer into two sections, collection videos and
 * replays. Both are built by CollectionReviewView.getCollectionAdapter and share the same click
 * listener.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;

/**
 * 回顾 tab of a football or basketball match (live detail mode 6): the collected videos and the
 * replays; a tap plays one through the listener.
 */
public class LookBackFragment extends LiveSectionView {
    private LiveActivity.OnBackClickLisenter lisenter;

    public LookBackFragment(BaseActivity context, MatchBean dataBean, LiveActivity.OnBackClickLisenter lisenter) {
        super(context, dataBean, 6);
        this.lisenter = lisenter;
    }

    @Override
    protected void onData(LiveDetailDataBean.ModeDataBean data) {
        LiveDetailDataBean.LookBackDataBean lookBack = data.getLookBackData();
        // No look-back part means no sections, so showData shows the empty view.
        if (lookBack == null) {
            return;
        }
        // addSection skips an adapter that is null or empty, so either of the two sections may
        // show alone.
        addSection("集锦", CollectionReviewView.getCollectionAdapter(mActivity, lookBack.getCollectionData(), lisenter));
        addSection("录像", CollectionReviewView.getCollectionAdapter(mActivity, lookBack.getLookPlayData(), lisenter));
    }
}
