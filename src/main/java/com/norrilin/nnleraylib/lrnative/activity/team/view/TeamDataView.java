/*
 * Fills one tab of a team or player page. The constructor picks an adapter by tabType, and
 * initData either shows a web page or makes the first getTeamTabList request through load.
 * onSuccess parses the reply and passes its data element to showData. showData fills the list that
 * matches the tab and then updates the empty view. Pull-to-refresh reloads from the newest;
 * pull-up, enabled only for feeds, pages on from minTime.
 */
package com.norrilin.nnleraylib.lrnative.activity.team.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.KeyValueBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of a football or basketball team (isPlay 0) or player (isPlay 1) page, filled by the
 * getTeamTabList request of its tab type: 0 动态 and 1 圈子 are feeds paged by time, 2 赛程 is
 * the match list (a match opens its detail), 5 is the squad, and the data tabs (4, 6, 8, 9) are
 * name/value rows. A tab given a web address shows that page instead.
 */
public class TeamDataView extends BaseView {
    /**
     * tabType chooses both the adapter built in initAdapter and the parsing branch in showData, so
     * the two must stay in step.
     */
    private int tabType;
    private int sportType;
    private String id;
    private int isPlay;
    /**
     * communityId and leagueID are only passed through to the request.
     */
    private String communityId;
    private String leagueID;
    private String webUrl;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rvList;
    /**
     * Only the list matching tabType is ever filled. Each adapter holds its list by reference, so
     * the lists are cleared and refilled in place, never replaced.
     */
    private List<IndexDataBean.DisplaytypeBean> feedList = new ArrayList<>();
    private List<MatchBean> matchList = new ArrayList<>();
    private List<TeamBean> playerList = new ArrayList<>();
    private List<KeyValueBean> dataList = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    /**
     * Set from the refresh flag of each load and sent with the request.
     */
    private boolean isFirst = true;

    public TeamDataView(Activity context, int tabType, int sportType, String id, int isPlay, String communityId, String leagueID, String webUrl) {
        super(context);
        this.tabType = tabType;
        this.sportType = sportType;
        this.id = id;
        this.isPlay = isPlay;
        this.communityId = communityId;
        this.leagueID = leagueID;
        this.webUrl = webUrl;
        rootView = View.inflate(context, R.layout.live_list_view, null);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        rvList = (RecyclerView) rootView.findViewById(R.id.rvList);
        MethodBean.setRvNoExceptionVertical(rvList, context);
        // Only feed tabs page; the other tabs get their whole list in one reply.
        refreshLayout.setEnableLoadMore(isFeed());
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout layout) {
                load(true);
            }

            @Override
            public void onLoadMore(RefreshLayout layout) {
                load(false);
            }
        });
        initAdapter();
    }

    private boolean isFeed() {
        return tabType == 0 || tabType == 1;
    }

    private void initAdapter() {
        if (isFeed()) {
            adapter = new LeRayIndexAdapter(mContext, feedList, rvList, IndexLayoutCreaterManager.IN_YULIAO);
        } else if (tabType == 2) {
            BaseRecycleViewAdapter<MatchBean> matchAdapter = new BaseRecycleViewAdapter<MatchBean>(mContext, android.R.layout.simple_list_item_2, matchList) {
                @Override
                public void convert(BaseViewHolder holder, MatchBean match) {
                    String home = match.getHome() == null ? "" : match.getHome().getName();
                    String away = match.getAway() == null ? "" : match.getAway().getName();
                    // Shows VS when status is 2 or a side is missing; otherwise the two scores,
                    // for example home 2 and away 1 gives "2 - 1".
                    String score = match.getStatus() == 2 || match.getHome() == null || match.getAway() == null
                            ? "VS" : match.getHome().getScore() + " - " + match.getAway().getScore();
                    ((TextView) holder.getView(android.R.id.text1)).setText(home + "  " + score + "  " + away);
                    ((TextView) holder.getView(android.R.id.text2)).setText(match.getCompetetionName() + "  " + match.getBeginTime(4));
                }
            };
            matchAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position indexes matchList, the same list the adapter shows, so a tap
                    // opens the row's match.
                    LiveActivity.lauch(mContext, matchList.get(position));
                }
            });
            adapter = matchAdapter;
        } else if (tabType == 5) {
            adapter = new BaseRecycleViewAdapter<TeamBean>(mContext, android.R.layout.simple_list_item_2, playerList) {
                @Override
                public void convert(BaseViewHolder holder, TeamBean player) {
                    ((TextView) holder.getView(android.R.id.text1)).setText(player.getName());
                    ((TextView) holder.getView(android.R.id.text2)).setText(
                            (TextUtils.isEmpty(player.getShirtNo()) ? "" : player.getShirtNo() + "号  ")
                                    + (player.getPosition() == null ? "" : player.getPosition()));
                }
            };
        } else {
            adapter = new BaseRecycleViewAdapter<KeyValueBean>(mContext, android.R.layout.simple_list_item_2, dataList) {
                @Override
                public void convert(BaseViewHolder holder, KeyValueBean bean) {
                    ((TextView) holder.getView(android.R.id.text1)).setText(bean.getKey());
                    ((TextView) holder.getView(android.R.id.text2)).setText(String.valueOf(bean.getVal()));
                }
            };
        }
        rvList.setAdapter(adapter);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Loads the tab the first time it is shown.
     */
    public void initData() {
        // hasLoad is set by the web path and by any non-null data, so a tab whose load failed or
        // returned no data tries again the next time it is shown.
        if (hasLoad) {
            return;
        }
        // A tab with a web address hides the list and adds a full-size WebView instead. Setting a
        // WebViewClient keeps followed links inside that view rather than opening a browser.
        if (!TextUtils.isEmpty(webUrl)) {
            hasLoad = true;
            refreshLayout.setVisibility(View.GONE);
            WebView webView = new WebView(mContext);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            ((ViewGroup) rootView).addView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            webView.loadUrl(webUrl);
            return;
        }
        llLoading.setVisibility(View.VISIBLE);
        load(true);
    }

    private void load(final boolean refresh) {
        isFirst = refresh;
        if (refresh) {
            // A refresh clears maxTime so the request starts from the newest items; minTime goes
            // as last set, or as empty while it is still null.
            maxTime = "";
        }
        // Asks for 20 items per page.
        NetWorkFactory_2.getTeamTabList(mContext, id, sportType, maxTime, minTime == null ? "" : minTime, isFirst, 20, isPlay, tabType,
                0, 0, communityId, leagueID, new Callback.CacheCallback<String>() {
                    @Override
                    public boolean onCache(String result) {
                        // Returning false ignores any cached copy, so only the network reply fills
                        // the tab.
                        return false;
                    }

                    @Override
                    public void onSuccess(String result) {
                        closeRefresh();
                        try {
                            // Any exception here, a reply that is not a JSON object or data of the
                            // wrong shape caught inside showData, ends in showEmpty with the list
                            // left unchanged.
                            JsonObject object = new JsonParser().parse(result).getAsJsonObject();
                            showData(object.get("data"), refresh);
                        } catch (Exception e) {
                            showEmpty();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        closeRefresh();
                        showEmpty();
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                    }

                    @Override
                    public void onFinished() {
                        // closeRefresh can run twice per request, here and in onSuccess or
                        // onError; it only stops the indicators.
                        closeRefresh();
                    }
                });
    }

    /**
     * A null or JSON-null data element leaves the lists as they were and only updates the empty
     * view.
     */
    private void showData(JsonElement data, boolean refresh) {
        if (data != null && !data.isJsonNull()) {
            hasLoad = true;
            if (isFeed()) {
                IndexDataBean bean = RequestService.GSON.fromJson(data, IndexDataBean.class);
                // A refresh drops older feed rows and keeps the reply's maxTime.
                if (refresh) {
                    feedList.clear();
                    maxTime = bean.getMaxTime();
                }
                // A non-empty page is appended and minTime moves to that page's minTime, so the
                // next pull-up continues after the last row shown. An empty page on pull-up turns
                // load-more off.
                if (bean.getList() != null && !bean.getList().isEmpty()) {
                    feedList.addAll(bean.getList());
                    minTime = bean.getMinTime();
                } else if (!refresh) {
                    refreshLayout.setNoMoreData(true);
                }
            } else if (tabType == 2) {
                // The match, squad and data tabs replace their whole list on every reply.
                matchList.clear();
                matchList.addAll(RequestService.GSON.<List<MatchBean>>fromJson(data, new TypeToken<List<MatchBean>>() {
                }.getType()));
            } else if (tabType == 5) {
                playerList.clear();
                playerList.addAll(RequestService.GSON.<List<TeamBean>>fromJson(data, new TypeToken<List<TeamBean>>() {
                }.getType()));
            } else {
                dataList.clear();
                dataList.addAll(RequestService.GSON.<List<KeyValueBean>>fromJson(data, new TypeToken<List<KeyValueBean>>() {
                }.getType()));
            }
            adapter.notifyDataSetChanged();
        }
        // Runs whether or not data came, so the empty view always matches the adapter.
        showEmpty();
    }

    private void showEmpty() {
        // Goes by the adapter's count, so rows from an earlier load keep the empty view hidden
        // after a failed reload.
        rlNullData.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Both are finished because either a refresh or a load-more may be running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void notifyReleaseVideo() {
        // Releases the player held by VideoPlayerManager, so a video playing in a feed stops when
        // the page pauses.
        VideoPlayerManager.instance().releaseVideoPlayer();
    }
}
