package com.norrilin.nnleraylib.lrnative.activity.match.view;

import com.norrilin.nnleraylib.bean.match.BasketStatBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;

/**
 * 赛况 tab of a football or basketball match (live detail mode 9): the events or quarter scores,
 * the team statistics, the current odds (a tap shows one company's changes) and the highlight
 * videos. Pushed goals, statistics and score changes bring the page up to date.
 */
public class MatchOutsView extends LiveSectionView {
    private LiveActivity.OnBackClickLisenter lisenter;

    public MatchOutsView(BaseActivity context, MatchBean dataBean, LiveActivity.OnBackClickLisenter lisenter) {
        super(context, dataBean, 9);
        this.lisenter = lisenter;
    }

    @Override
    protected void onData(LiveDetailDataBean.ModeDataBean data) {
        if (dataBean.getMatchSportType() == 0) {
            addSection("比赛事件", IndexLayoutCreaterManager.getFootMatchResultAdapter(mActivity, data.getCompetetionSituation(), dataBean));
            if (has(data.getTeamTechnologyAnalysis())) {
                addSection("技术统计", IndexLayoutCreaterManager.getSceneTeamTechnologyAdapter(mActivity, data.getTeamTechnologyAnalysis(), 0));
            }
        } else {
            addSection("比分", IndexLayoutCreaterManager.getBasketMatchResultAdapter(mActivity, data.getCompetetionSituation()));
            addSection("技术统计", IndexLayoutCreaterManager.getAllTechnologAdapter(mActivity, data.getTeamTechnologyAnalysis()));
        }
        addSection("指数", IndexLayoutCreaterManager.getMatchCurrentOddsBeanAdapter(mActivity, data.getMatchCurrentOdds(),
                new MatchOutsIndexView.MatchOutIndexItemClickListener() {
                    @Override
                    public void onItemClick(int companyId, int sectionType) {
                        MatchOutsIndexView.showOddsChange(mActivity, dataBean, companyId, sectionType);
                    }
                }));
        if (data.getLookBackData() != null) {
            addSection("集锦", CollectionReviewView.getCollectionAdapter(mActivity, data.getLookBackData().getCollectionData(), lisenter));
        }
    }

    /**
     * The match's score or state changed.
     */
    public void changeScore(MatchBean match) {
        this.dataBean = match;
        loadData();
    }

    /**
     * Goal events were pushed; the events are asked for again when a new one was stored.
     */
    public void refreshGoal(boolean hasAdd) {
        if (hasAdd) {
            loadData();
        }
    }

    public void updateStat() {
        loadData();
    }

    /**
     * Pushed basketball team statistics replace the shown ones.
     */
    public void convertBasketStatBean(BasketStatBean.DataBean stat) {
        if (lastData == null || lastData.getModeData() == null || stat.getTeamTechnologyAnalysis() == null) {
            return;
        }
        lastData.getModeData().setTeamTechnologyAnalysis(stat.getTeamTechnologyAnalysis());
        showData();
    }
}
