/*
 * Plays short videos full screen in a vertical RecyclerView, all sharing one AliListPlayer handed
 * to the adapter. Launch extras give either a ready list and start position, or a content id to
 * start from, or nothing for the newest. Playing a video near the end of the list calls loadMore,
 * which pages with minTime and skips videos already held. Comments, replies and shares open from
 * adapter callbacks. finish returns the whole list, with any changed counts, to a caller that
 * started it for a result.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.aliyun.player.AliListPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.vodplayerview.view.manager.SVideoPlayerManager;
import com.aliyun.vodplayerview.widget.SVideoPlayerView;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.SVideoAdapter;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.CustomCommentWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.framework.Platform;

/**
 * Short videos one full screen at a time, swiped up and down. It starts from the given list and
 * place, or from one video, or from the newest; near the end it asks for more. On leaving, the
 * videos (with their likes, follows and comment counts) go back to the list that opened it.
 */
public class SVideoPlayerActivity extends BaseActivity {
    /**
     * Callers that are activities start this screen with this request code, so they can recognise
     * the result built in finish.
     */
    public static final int REQUEST_CODE = 210;
    /**
     * Single list behind the adapter, extended by addVideos and returned whole by finish;
     * positions from adapter callbacks index into it.
     */
    private final ArrayList<DisplayDatas> dataList = new ArrayList<>();
    private AliListPlayer player;
    private SVideoAdapter mAdapter;
    private RecyclerView rvVideos;
    private CustomCommentWindow window;
    /**
     * Guards loadMore so at most one page request is in flight; it is cleared on both success and
     * failure.
     */
    private boolean isLoading;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, SVideoPlayerActivity.class));
    }

    public static void launch(Context context, String contentId, String pubTime) {
        Intent intent = new Intent(context, SVideoPlayerActivity.class);
        intent.putExtra("contentId", contentId);
        intent.putExtra("pubTime", pubTime);
        context.startActivity(intent);
    }

    /**
     * Builds the list from the first display entry of each non-empty row and converts the row
     * position into an index in that list.
     */
    public static void launch(Context context, IndexDataBean dataBean, int position) {
        ArrayList<DisplayDatas> list = new ArrayList<>();
        int start = 0;
        if (dataBean.getList() != null) {
            for (int i = 0; i < dataBean.getList().size(); i++) {
                IndexDataBean.DisplaytypeBean row = dataBean.getList().get(i);
                if (row.getDisplayDatas() == null || row.getDisplayDatas().isEmpty()) continue;
                // Rows that are skipped shift indexes: with rows 0 empty, 1 and 2 filled, and
                // position 2, start becomes 1. If the row at the given position is empty, start
                // stays 0.
                if (i == position) start = list.size();
                list.add(row.getDisplayDatas().get(0));
            }
        }
        Intent intent = new Intent(context, SVideoPlayerActivity.class);
        intent.putExtra("bean_list", list);
        intent.putExtra("position", start);
        // minTime is passed along so the first loadMore continues after the caller's last page.
        intent.putExtra("minTime", dataBean.getMinTime());
        start(context, intent);
    }

    public static void launch(Context context, List<DisplayDatas> list, int position, int groupPosition) {
        Intent intent = new Intent(context, SVideoPlayerActivity.class);
        // Copied into an ArrayList so it can be put in the intent as a Serializable extra.
        intent.putExtra("bean_list", new ArrayList<>(list));
        intent.putExtra("position", position);
        // Echoed back in finish so the caller knows which group the returned list belongs to.
        intent.putExtra("groupPosition", groupPosition);
        start(context, intent);
    }

    /**
     * Only an Activity can receive a result; from any other context the screen is started without
     * one and finish's result goes nowhere.
     */
    private static void start(Context context, Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            context.startActivity(intent);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_svideo_player);
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        // One player is shared by every row through the adapter and released in onDestroy.
        player = AliPlayerFactory.createAliListPlayer(mContext);
        rvVideos = (RecyclerView) findViewById(R.id.rvVideos);
        final LinearLayoutManager manager = new LinearLayoutManager(mContext);
        rvVideos.setLayoutManager(manager);
        mAdapter = new SVideoAdapter(mContext, dataList, player);
        mAdapter.setClickListener(new SVideoAdapter.ClickListener() {
            @Override
            public void onInput(int type, final int position, View commentView) {
                // Topic 2 is a new comment on the video, with no text or comment id filled in.
                openCommentWindow(type, 2, "", "", position);
            }

            @Override
            public void onShare(DisplayDatas data) {
                share(data);
            }

            @Override
            public void onPlay(SVideoPlayerView playerView, int position) {
                // The manager is told which view now plays, so the pause, resume and release calls
                // below reach that view.
                SVideoPlayerManager.instance().setCurrentVideoPlayer(playerView, position);
                DisplayDatas data = dataList.get(position);
                // The visit request's reply is ignored.
                NetWorkFactory_2.visitSmallVideo(mContext, data.getContentid(), data.getPubtime(), new RequestService.ObjectCallBack<BaseBean>() {
                    @Override
                    public void onWin(BaseBean<BaseBean> result) {
                    }
                });
                // Prefetch trigger: with 10 videos, playing index 8 or 9 calls loadMore; the
                // isLoading guard stops repeated calls.
                if (position >= dataList.size() - 2) loadMore();
            }

            @Override
            public void onReply(int type, int position, String catenId, String id, String content) {
                // Topic 3 is a reply, carrying the quoted content and the comment id it answers.
                openCommentWindow(type, 3, content, catenId, position);
            }
        });
        rvVideos.setAdapter(mAdapter);

        List<DisplayDatas> given = (List<DisplayDatas>) getIntent().getSerializableExtra("bean_list");
        minTime = getIntent().getStringExtra("minTime");
        if (given != null && !given.isEmpty()) {
            addVideos(given);
            // Clamped to the last index: a position of 7 with 5 videos scrolls to 4.
            int position = Math.min(getIntent().getIntExtra("position", 0), dataList.size() - 1);
            manager.scrollToPositionWithOffset(position, 0);
        } else {
            llLoading.setVisibility(View.VISIBLE);
            // With no list given, the first page is fetched and the loading view stays up until it
            // replies.
            loadMore();
        }
    }

    private void addVideos(List<DisplayDatas> videos) {
        dataList.addAll(videos);
        // The adapter is given the new videos' URLs as well as the list change; both must see the
        // same videos in the same order.
        mAdapter.addPlayerUrl(videos);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The videos after the last one shown; the first ask is for the video named on launch and
     * those that go with it.
     */
    private void loadMore() {
        if (isLoading) return;
        isLoading = true;
        // The launch content id is sent only for the first page; later pages rely on minTime
        // alone.
        String contentId = dataList.isEmpty() ? getIntent().getStringExtra("contentId") : "";
        NetWorkFactory_2.getSmallVideoListAbout(mContext, "", contentId, "", TextUtils.isEmpty(minTime) ? "" : minTime, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                isLoading = false;
                if (!canUseUI()) return;
                closeRefresh();
                // A reply with no list keeps the current videos and minTime, so the next call asks
                // for the same page again.
                if (result == null || result.getData() == null || result.getData().getList() == null) return;
                List<DisplayDatas> videos = new ArrayList<>();
                for (IndexDataBean.DisplaytypeBean row : result.getData().getList()) {
                    if (row.getDisplayDatas() == null || row.getDisplayDatas().isEmpty()) continue;
                    DisplayDatas video = row.getDisplayDatas().get(0);
                    // Duplicates by content id are dropped, so a video already in the list never
                    // appears twice.
                    if (!contains(video)) videos.add(video);
                }
                // minTime only moves forward when the reply gives one, so an empty value cannot
                // reset paging.
                if (!TextUtils.isEmpty(result.getData().getMinTime())) minTime = result.getData().getMinTime();
                addVideos(videos);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                isLoading = false;
                if (canUseUI()) closeRefresh();
            }
        });
    }

    private boolean contains(DisplayDatas video) {
        for (DisplayDatas item : dataList) {
            // Entries with a null content id never match, so videos without an id are always
            // added.
            if (item.getContentid() != null && item.getContentid().equals(video.getContentid())) return true;
        }
        return false;
    }

    private void openCommentWindow(int type, final int topic, String contentText, String commentId, final int position) {
        // Without a login the user is prompted and no window opens.
        if (!UserDataManager.isLogin()) {
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        // The bean is captured now, so the comment reaches this video even if the list grows
        // meanwhile.
        final DisplayDatas data = dataList.get(position);
        window = new CustomCommentWindow(mContext, type, topic, data.getContentid(), contentText, commentId);
        window.setCallBack(new CustomCommentWindow.ResultCallBack() {
            @Override
            public void resultCallBack(Intent intent) {
                if (intent == null) return;
                final String content = intent.getStringExtra("contentJson");
                String replyId = intent.getStringExtra("commentId");
                // The reply id is sent only for topic 3; a new comment sends an empty string.
                NetWorkFactory_2.publishComment(mContext, data.getContentid(), data.getPubtime(), content, topic == 3 ? replyId : "", "CMS", "", new RequestService.ObjectCallBack<IndexDetailComent>() {
                    @Override
                    public void onWin(BaseBean<IndexDetailComent> result) {
                        // A null result shows a fixed failure text; a result without data shows
                        // the server message.
                        if (result == null || result.getData() == null) {
                            showToast(result == null ? "评论失败" : result.getMsg());
                            return;
                        }
                        if (topic == 3) {
                            mAdapter.updateReply(content);
                        } else {
                            // Only new comments raise the count on the bean, which is what finish
                            // hands back to the caller.
                            data.setCommentCount(data.getCommentCount() + 1);
                            mAdapter.addComment(result.getData(), position);
                        }
                        showOperationSucceedToast("评论成功");
                    }
                });
            }
        });
    }

    private void share(DisplayDatas data) {
        // The share text is the content text when present, else the title.
        String desc = TextUtils.isEmpty(data.getContentTxt()) ? data.getTitle() : data.getContentTxt();
        // The share image is the first media item's small image, or the icon when the media list
        // is null or empty.
        String image = data.getMediaList() == null || data.getMediaList().isEmpty() ? data.getIconUrl() : data.getMediaList().get(0).getLittleImg();
        Platform.ShareParams params = OperationManagementTools.getShareParams(data.getTitle(), data.getH5ContentUrl(), data.getH5ContentUrl(), desc, data.getH5ContentUrl(), image);
        CustorSharePopuView shareView = new CustorSharePopuView(mContext, params, false);
        shareView.setShareID(data.getContentid());
        shareView.setShareType(0);
        shareView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(final String errorInfo) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back while the comment window is open are passed on to it.
        if (window != null) window.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume act on whichever view the manager last got from onPlay.
        SVideoPlayerManager.instance().pauseVideoPlayer();
    }

    @Override
    protected void onResume() {
        super.onResume();
        SVideoPlayerManager.instance().resumeVideoPlayer();
    }

    /**
     * The result is set here rather than in onBackPressed, so the back button and a system back
     * both return the list.
     */
    @Override
    public void finish() {
        Intent result = new Intent();
        result.putExtra("bean_list", dataList);
        result.putExtra("groupPosition", getIntent().getIntExtra("groupPosition", -1));
        result.putExtra("start_pos", 0);
        // The range always covers the whole list; an empty list still reports 0 to 0.
        result.putExtra("end_pos", Math.max(0, dataList.size() - 1));
        setResult(RESULT_OK, result);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // The manager's current player is released before the shared AliListPlayer it plays
        // through.
        SVideoPlayerManager.instance().releaseVideoPlayer();
        player.release();
        super.onDestroy();
    }
}
