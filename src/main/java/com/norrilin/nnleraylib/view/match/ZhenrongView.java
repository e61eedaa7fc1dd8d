/*
 * Fills the lineup tab (mode 8) with four sections in a fixed order: home starters, away starters,
 * home substitutes, away substitutes. Sport type 0 uses left-side adapters for the home lists and
 * right-side ones for the away lists. Any other type uses one basketball adapter for all four
 * lists.
 */
package com.norrilin.nnleraylib.view.match;

import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.view.LiveSectionView;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;

/**
 * 阵容 tab of a football or basketball match (live detail mode 8): the starting players and the
 * substitutes of both teams; a player opens his page.
 */
public class ZhenrongView extends LiveSectionView {

    /**
     * 8 is the live detail mode this tab is built for.
     */
    public ZhenrongView(BaseActivity context, MatchBean dataBean) {
        super(context, dataBean, 8);
    }

    @Override
    protected void onData(LiveDetailDataBean.ModeDataBean data) {
        // No list is checked before use, so all four sections are added for either sport, even
        // when a list is empty.
        if (dataBean.getMatchSportType() == 0) {
            addSection("主队首发", IndexLayoutCreaterManager.getLiveLeftSubAdapter(mActivity, data.getHomeLineup()));
            addSection("客队首发", IndexLayoutCreaterManager.getLiveRightSubAdapter(mActivity, data.getAwayLineup()));
            addSection("主队替补", IndexLayoutCreaterManager.getLiveLeftSubAdapter(mActivity, data.getHomeSubstitute()));
            addSection("客队替补", IndexLayoutCreaterManager.getLiveRightSubAdapter(mActivity, data.getAwaySubstitute()));
        } else {
            addSection("主队首发", IndexLayoutCreaterManager.getBasketSubAdapter(mActivity, data.getHomeLineup()));
            addSection("客队首发", IndexLayoutCreaterManager.getBasketSubAdapter(mActivity, data.getAwayLineup()));
            addSection("主队替补", IndexLayoutCreaterManager.getBasketSubAdapter(mActivity, data.getHomeSubstitute()));
            addSection("客队替补", IndexLayoutCreaterManager.getBasketSubAdapter(mActivity, data.getAwaySubstitute()));
        }
    }
}
