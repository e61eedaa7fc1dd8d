/*
 * Shows a team or player page and keeps its header data offline. onCreate reads the sport type, id
 * and isPlay from the launching intent. It paints the header at once from any LitePal row saved
 * under those three keys, then requests fresh data. On success the saved row is replaced and the
 * header repainted. On success or failure, showHome builds the one HomeView inside flContent from
 * the fresh data, or else from the saved row, and onPause later tells that view to release its
 * video.
 */
package com.norrilin.nnleraylib.lrnative.activity.team;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.mainteam.DataTeamMessageBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.view.HomeView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import org.litepal.LitePal;

/**
 * Page of a football or basketball team (isPlay 0) or player (isPlay 1): the header from the
 * team or player data (kept in LitePal until the next start) above the tabbed home page whose
 * tabs load through getTeamTabList.
 */
public class PlayerActivity extends BaseActivity {
    private int sportType;
    private String id;
    private int isPlay;
    private LRImageView ivLogo;
    private LRTextView tvName;
    private LRTextView tvDesc;
    private FrameLayout flContent;
    private LinearLayout llLoading;
    private HomeView homeView;

    /**
     * Packs the three extras that onCreate reads back under the same keys, so a key renamed here
     * must be renamed there too.
     */
    public static void lauch(Context context, int sportType, String id, int isPlay) {
        context.startActivity(new Intent(context, PlayerActivity.class)
                .putExtra("sportType", sportType).putExtra("id", id).putExtra("isPlay", isPlay));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        sportType = getIntent().getIntExtra("sportType", 0);
        id = getIntent().getStringExtra("id");
        isPlay = getIntent().getIntExtra("isPlay", 0);
        titleBar = (CustomTitleBar) findViewById(R.id.barTitle);
        titleBar.setTitle(isPlay == 0 ? "球队" : "球员");
        titleBar.autoSize();
        ivLogo = (LRImageView) findViewById(R.id.ivLogo);
        tvName = (LRTextView) findViewById(R.id.tvName);
        tvDesc = (LRTextView) findViewById(R.id.tvDesc);
        MethodBean.setTextViewSize_34(tvName);
        MethodBean.setTextViewSize_24(tvDesc);
        flContent = (FrameLayout) findViewById(R.id.flContent);
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        // A missing or empty id closes the page before the LitePal query and the request, since
        // both are keyed by it.
        if (TextUtils.isEmpty(id)) {
            finish();
            return;
        }
        // LitePal takes its where arguments as strings, hence the + "" on the two ints. The
        // variable is final so both callbacks can fall back to it.
        final DataTeamMessageBean cached = LitePal.where("teamId=? and teamOrPlayer=? and sportType=?", id, isPlay + "", sportType + "")
                .findFirst(DataTeamMessageBean.class);
        if (cached != null) {
            showHeader(cached);
        }
        // The loading view shows even when a saved header is already painted; both callbacks hide
        // it again.
        llLoading.setVisibility(View.VISIBLE);
        // Filled in order: sportType, the id, and 1 for a player (any other value is a team).
        NetWorkFactory_2.getDataPageTeamMessage(mContext, sportType, id, isPlay, new RequestService.ObjectCallBack<DataTeamMessageBean>() {
            @Override
            public void onWin(BaseBean<DataTeamMessageBean> result) {
                llLoading.setVisibility(View.GONE);
                DataTeamMessageBean message = result == null ? null : result.getData();
                if (message != null) {
                    // The response is stamped with the three keys, so the saved row matches the
                    // query in onCreate on the next start.
                    message.setTeamId(id);
                    message.setSportType(sportType);
                    message.setTeamOrPlayer(isPlay);
                    // Deleting before saving leaves one row per id, isPlay and sportType from this
                    // path, so findFirst in onCreate gets the latest.
                    LitePal.deleteAll(DataTeamMessageBean.class, "teamId=? and teamOrPlayer=? and sportType=?", id, isPlay + "", sportType + "");
                    message.save();
                    showHeader(message);
                }
                // With no fresh data the saved row, which may itself be null, still supplies the
                // name and logo; showHome accepts null.
                showHome(message != null ? message : cached);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                llLoading.setVisibility(View.GONE);
                // A failed request still builds the home page, from the saved row or from the bare
                // keys.
                showHome(cached);
            }
        });
    }

    private void showHeader(DataTeamMessageBean message) {
        ivLogo.loadRoundImageWithDefault(message.getLogo(), R.drawable.default_head);
        tvName.setText(message.getName());
        // The team or player name replaces the generic 球队/球员 title set in onCreate.
        titleBar.setTitle(message.getName());
        tvDesc.setText(message.getDesc());
        // An empty description hides its line instead of leaving a blank gap.
        tvDesc.setVisibility(TextUtils.isEmpty(message.getDesc()) ? View.GONE : View.VISIBLE);
    }

    private void showHome(DataTeamMessageBean message) {
        // Builds the home view only once, and not at all once the page is closing, since the
        // callback can arrive after the user has left.
        if (homeView != null || isFinishing()) {
            return;
        }
        // The team always carries id, sportType and isPlay; name, logo and communityId are filled
        // only when some data exists.
        TeamBean team = new TeamBean();
        team.setId(id);
        team.setSportType(sportType);
        team.setTeamOrPlayer(isPlay);
        if (message != null) {
            team.setName(message.getName());
            team.setLogo(message.getLogo());
            team.setCommunityId(message.getCommunityId());
        }
        HomeTeamActivity.ensureTabs(team);
        homeView = new HomeView(mContext, team, null);
        flContent.addView(homeView.getView());
        // initData runs after the view is added to flContent, so its first load fills a view
        // already on screen.
        homeView.initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // homeView is still null until a response arrives, so the check prevents a
        // NullPointerException on an early pause.
        if (homeView != null) {
            homeView.notifyReleaseVideo();
        }
    }
}
