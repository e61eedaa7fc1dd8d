package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.widget.TextView;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.ReliBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据 tab of a football or basketball match (live detail mode 3): the match events or the
 * quarter scores, the team statistics, the best players and the attack sides of the ball path
 * (the server answers it for the matches that have one; every match reports sport type 2 here).
 */
public class LiveDataView extends LiveSectionView {
    private ReliBean reliBean;

    public LiveDataView(BaseActivity context, MatchBean dataBean) {
        super(context, dataBean, 3);
    }

    @Override
    public void loadData() {
        super.loadData();
        if (dataBean != null) {
            NetWorkFactory_2.getReliData(mActivity, dataBean.getMatchId(), new RequestService.ObjectCallBack<ReliBean>() {
                @Override
                public void onWin(BaseBean<ReliBean> result) {
                    if (result != null && result.getData() != null) {
                        reliBean = result.getData();
                        if (lastData != null) {
                            showData();
                        }
                    }
                }
            });
        }
    }

    @Override
    protected void onData(LiveDetailDataBean.ModeDataBean data) {
        if (dataBean.getMatchSportType() == 0) {
            addSection("比赛事件", IndexLayoutCreaterManager.getFootMatchResultAdapter(mActivity, data.getCompetetionSituation(), dataBean));
        } else {
            addSection("比分", IndexLayoutCreaterManager.getBasketMatchResultAdapter(mActivity, data.getCompetetionSituation()));
        }
        addSection("技术统计", IndexLayoutCreaterManager.getTechnologAdapter(mActivity, data.getTeamTechnologyAnalysis(), 0));
        addSection("全场最佳", IndexLayoutCreaterManager.getMotmAdapter(mActivity, data.getCourseBetter()));
        if (reliBean != null) {
            List<String[]> rows = new ArrayList<>();
            rows.add(new String[]{"左路", reliBean.getHomeLeft(), reliBean.getAwayLeft()});
            rows.add(new String[]{"中路", reliBean.getHomeMiddle(), reliBean.getAwayMiddle()});
            rows.add(new String[]{"右路", reliBean.getHomeRight(), reliBean.getAwayRight()});
            addSection("进攻方向", new BaseRecycleViewAdapter<String[]>(mActivity, android.R.layout.simple_list_item_2, rows) {
                @Override
                public void convert(BaseViewHolder holder, String[] row) {
                    ((TextView) holder.getView(android.R.id.text1)).setText(row[0]);
                    ((TextView) holder.getView(android.R.id.text2)).setText(
                            (row[1] == null ? "-" : row[1]) + "  :  " + (row[2] == null ? "-" : row[2]));
                }
            });
        }
    }

    /**
     * A pushed statistics update: the statistics are asked for again.
     */
    public void refreshStat() {
        loadData();
    }

    /**
     * The match changed (score or state): the events are asked for again for it.
     */
    public void setMatchResult(MatchBean match) {
        this.dataBean = match;
        loadData();
    }
}
