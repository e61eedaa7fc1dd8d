/*
 * Lets the user tick the teams and players to follow, then saves the difference against the
 * starting state. followed holds what was followed on entry and chosen what is ticked now, both
 * keyed by id; each tap toggles chosen and redraws that cell. save splits the difference into
 * teams and players to add and to remove and sends one request per non-empty group.
 * pendingRequests counts those requests, so the screen finishes after the last answer, with
 * RESULT_OK set if any request succeeded.
 */
package com.norrilin.nnleraylib.lrnative.activity.team;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.mainteam.ChooseAttentionTeamBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Choosing the teams and players of "my home teams": the choices are grouped as the server sends
 * them, the ones followed now start ticked. Saving follows the newly ticked ones and unfollows the
 * unticked ones, then returns RESULT_OK.
 */
public class EditHomeTeamActivity extends BaseActivity {
    /** Follow kinds sent with the ids: the same target types the team and player follow uses. */
    private static final int FAV_TEAM = 17;
    private static final int FAV_PLAYER = 18;
    private List<ChooseAttentionTeamBean> mGroups = new ArrayList<>();
    /**
     * Keyed by id, so a team given both as home team and in attList counts once.
     */
    private Map<String, TeamBean> followed = new HashMap<>();
    /**
     * Starts as a copy of followed; only taps change it afterwards.
     */
    private Map<String, TeamBean> chosen = new HashMap<>();
    private BaseRecycleViewAdapter<ChooseAttentionTeamBean> groupAdapter;
    private LinearLayout llLoading;
    /**
     * Requests still waiting for an answer; the screen finishes when this drops back to 0.
     */
    private int pendingRequests;

    /**
     * homeTeam, when given, is the team the choice starts from; attList are the ones followed now.
     */
    public static void lauch(BaseActivity activity, TeamBean homeTeam, List<TeamBean> attList, int requestCode) {
        Intent intent = new Intent(activity, EditHomeTeamActivity.class);
        intent.putExtra("homeTeam", homeTeam);
        // The list is copied into an ArrayList so it can travel as a Serializable extra; null
        // becomes an empty list.
        intent.putExtra("attList", attList == null ? new ArrayList<TeamBean>() : new ArrayList<>(attList));
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_home_team);
        titleBar = (CustomTitleBar) findViewById(R.id.barTitle);
        titleBar.setTitle("选择主队");
        titleBar.autoSize();
        titleBar.setTvRightText("保存", new CustomTitleBar.RightClickListener() {
            @Override
            public void OnRightClickListener(LRTextView rightTV) {
                save();
            }
        });
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        Serializable attList = getIntent().getSerializableExtra("attList");
        // The instanceof check also covers a missing extra, which arrives here as null.
        if (attList instanceof List) {
            for (TeamBean team : (List<TeamBean>) attList) {
                if (team != null && !TextUtils.isEmpty(team.getId())) {
                    followed.put(team.getId(), team);
                }
            }
        }
        TeamBean homeTeam = (TeamBean) getIntent().getSerializableExtra("homeTeam");
        // An id of "-1" is skipped; HomeTeamActivity gives its placeholder page that id when
        // nothing is followed.
        if (homeTeam != null && !TextUtils.isEmpty(homeTeam.getId()) && !"-1".equals(homeTeam.getId())) {
            followed.put(homeTeam.getId(), homeTeam);
        }
        chosen.putAll(followed);

        RecyclerView rvTeams = (RecyclerView) findViewById(R.id.rvTeams);
        MethodBean.setRvNoExceptionVertical(rvTeams, mContext);
        groupAdapter = new BaseRecycleViewAdapter<ChooseAttentionTeamBean>(mContext, R.layout.item_live_detail_news, mGroups) {
            @Override
            public void convert(BaseViewHolder holder, ChooseAttentionTeamBean group) {
                LRTextView tvTitle = (LRTextView) holder.getView(R.id.tvTitle);
                MethodBean.setTextViewSize_28(tvTitle);
                tvTitle.setText(group.getTabName());
                RecyclerView rvNews = (RecyclerView) holder.getView(R.id.rvNews);
                MethodBean.setRvGridLayoutNoScroll(rvNews, mContext, 2);
                // A group with no list gets an empty one, so the inner grid still has something to
                // draw.
                final List<TeamBean> teams = group.getList() == null ? new ArrayList<TeamBean>() : group.getList();
                // Each group row gets its own two-column grid whose ticks are read from chosen, so
                // a rebound row shows the current state.
                final BaseRecycleViewAdapter<TeamBean> teamAdapter = new BaseRecycleViewAdapter<TeamBean>(mContext, android.R.layout.simple_list_item_multiple_choice, teams) {
                    @Override
                    public void convert(BaseViewHolder teamHolder, TeamBean team) {
                        CheckedTextView tvTeam = (CheckedTextView) teamHolder.getView(android.R.id.text1);
                        tvTeam.setText(team.getName());
                        tvTeam.setChecked(chosen.containsKey(team.getId()));
                    }
                };
                teamAdapter.setOnItemClickListener(new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        TeamBean team = teams.get(position);
                        // Because toggling goes by id, a team that appears in two groups shows the
                        // same tick in both once those rows are redrawn.
                        if (chosen.containsKey(team.getId())) {
                            chosen.remove(team.getId());
                        } else {
                            chosen.put(team.getId(), team);
                        }
                        teamAdapter.notifyItemChanged(position);
                    }
                });
                rvNews.setAdapter(teamAdapter);
            }
        };
        rvTeams.setAdapter(groupAdapter);
        loadGroups();
    }

    private void loadGroups() {
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getHometeamTab(mContext, "", new RequestService.ListCallBack<ChooseAttentionTeamBean>() {
            @Override
            public void onWin(BaseListBean<ChooseAttentionTeamBean> result) {
                llLoading.setVisibility(View.GONE);
                // The groups are replaced, not added to, so a later load does not repeat them.
                mGroups.clear();
                if (result != null && result.getData() != null) {
                    mGroups.addAll(result.getData());
                }
                groupAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                llLoading.setVisibility(View.GONE);
                showToast("加载失败");
            }
        });
    }

    private void save() {
        // Example: followed {A, B} and chosen {B, C} give C to add and A to remove;
        // getTeamOrPlayer() == 0 files an id under teams, and any other value files it under
        // players.
        ArrayList<String> addTeams = new ArrayList<>(), addPlayers = new ArrayList<>();
        ArrayList<String> removeTeams = new ArrayList<>(), removePlayers = new ArrayList<>();
        for (TeamBean team : chosen.values()) {
            if (!followed.containsKey(team.getId())) {
                (team.getTeamOrPlayer() == 0 ? addTeams : addPlayers).add(team.getId());
            }
        }
        for (TeamBean team : followed.values()) {
            if (!chosen.containsKey(team.getId())) {
                (team.getTeamOrPlayer() == 0 ? removeTeams : removePlayers).add(team.getId());
            }
        }
        // Reset before the sends so that each request that goes out adds exactly one.
        pendingRequests = 0;
        send(addTeams, FAV_TEAM, false);
        send(addPlayers, FAV_PLAYER, false);
        send(removeTeams, FAV_TEAM, true);
        send(removePlayers, FAV_PLAYER, true);
        // With nothing changed, no request goes out, the screen closes at once and no result is
        // set, so the caller does not reload.
        if (pendingRequests == 0) {
            finish();
        }
    }

    private void send(ArrayList<String> ids, int favType, boolean cancel) {
        // An empty group sends nothing and leaves the counter as it is.
        if (ids.isEmpty()) {
            return;
        }
        pendingRequests++;
        // The last flag goes out as isCancel.
        NetWorkFactory_2.userFavMore(mContext, ids, favType, cancel, new RequestService.ObjectCallBack<String>() {
            @Override
            public void onWin(BaseBean<String> result) {
                if (result != null && result.getCode() == 200) {
                    // One success is enough for the caller to reload, even if another group
                    // failed.
                    setResult(RESULT_OK);
                } else if (result != null && !TextUtils.isEmpty(result.getMsg())) {
                    showToast(result.getMsg());
                }
                done();
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                showToast("保存失败");
                done();
            }
        });
    }

    private void done() {
        // Failed and successful answers both count down, so the screen closes once all are back,
        // whatever they said.
        pendingRequests--;
        if (pendingRequests == 0) {
            finish();
        }
    }
}
