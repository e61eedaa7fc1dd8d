/*
 * Fills the statistics tab (mode 12) from the mode data handed to onData: a players section chosen
 * by sport type, then a team section built by the same adapter for both sports. updatePlayerStatis
 * merges pushed statistics into the last loaded data and asks for a redraw. It does nothing until
 * a first load has stored lastData, and it replaces only the parts the push carries, so a push
 * with team statistics alone keeps the old player list.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import com.norrilin.nnleraylib.bean.match.BasketStatBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;

/**
 * 统计 tab of a football or basketball match (live detail mode 12): the players' statistics of
 * both teams and the team statistics. Pushed basketball statistics replace the shown ones.
 */
public class StatisticsView extends LiveSectionView {

    public StatisticsView(BaseActivity context, MatchBean dataBean) {
        super(context, dataBean, 12);
    }

    @Override
    protected void onData(LiveDetailDataBean.ModeDataBean data) {
        // Sport type 0 takes the football player list from getLivePlayer; any other value takes
        // getPlayerStat, whose adapter is also given the match.
        if (dataBean.getMatchSportType() == 0) {
            addSection("球员统计", IndexLayoutCreaterManager.getFbPlayerAdapter(mActivity, data.getLivePlayer()));
        } else {
            addSection("球员统计", IndexLayoutCreaterManager.getPlayerAnalysisAdapter(mActivity, data.getPlayerStat(), dataBean));
        }
        addSection("球队统计", IndexLayoutCreaterManager.getAllTechnologAdapter(mActivity, data.getTeamTechnologyAnalysis()));
    }

    public void updatePlayerStatis(BasketStatBean.DataBean stat) {
        if (lastData == null || lastData.getModeData() == null) {
            return;
        }
        if (stat.getPlayerStat() != null) {
            lastData.getModeData().setPlayerStat(stat.getPlayerStat());
        }
        if (stat.getTeamTechnologyAnalysis() != null) {
            lastData.getModeData().setTeamTechnologyAnalysis(stat.getTeamTechnologyAnalysis());
        }
        showData();
    }
}
