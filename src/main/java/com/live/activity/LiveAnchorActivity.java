/*
 * Runs the anchor side of a live room in two phases. initView sets up the setup panel (title,
 * class picker and music search) and the TXLivePusher, and starts the camera preview for camera
 * pushes, while the bottom bar stays hidden. createRoom checks the title and class and asks the
 * server for a room. onRoomCreated then swaps the setup panel for the bottom bar, builds the room
 * view holder, connects chat and gifts, and starts pushing to the returned push address. mLiving
 * is set only when the push starts and gates pausing and resuming with the activity; close, back
 * and an invalid room all go through endLive, and onDestroy releases the room's chat, gifts and
 * pusher.
 */
package com.live.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.live.LiveConfig;
import com.live.bean.CreateRoomResultBean;
import com.live.bean.LiveBean;
import com.live.bean.LiveClassBean;
import com.live.music.LiveMusicListBean;
import com.live.music.LiveMusicUrlListBean;
import com.live.params.CreateLiveRoomParam;
import com.live.utils.DownloadUtil;
import com.live.viewholder.LiveRoomViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.rtmp.TXLivePusher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Going live as an anchor: first the room's title, class and background music, then the room is
 * opened (CirlcleLiveOpen) and the camera or the screen is pushed to it while the room (chat,
 * gifts, live time) runs over the preview.
 */
public class LiveAnchorActivity extends AbsLiveActivity implements View.OnClickListener {
    /**
     * These are the intent extra keys that initView reads back.
     */
    private static final String KEY_LIVE_SDK = "liveSdk";
    private static final String KEY_PUSH_TYPE = "livePushType";
    /**
     * Created in initView and set to null in onDestroy; the music download callback checks for
     * null before playing.
     */
    private TXLivePusher mPusher;
    private int mLivePushType;
    private EditText mEtTitle;
    private TextView mTvClass;
    /**
     * Null until a class is picked, and createRoom refuses to start without it.
     */
    private LiveClassBean mLiveClass;
    /**
     * This list backs mMusicAdapter directly, so searchMusic changes this same list and then
     * notifies the adapter.
     */
    private final List<LiveMusicListBean.MusicBean> mMusicList = new ArrayList<>();
    private BaseRecycleViewAdapter<LiveMusicListBean.MusicBean> mMusicAdapter;
    /**
     * True only after startPusher returned 0. onPause and onResume act on the stream only while it
     * is set.
     */
    private boolean mLiving;

    /**
     * @param liveSdk      the push SDK the room uses
     * @param livePushType LiveConfig.CAMERA_PUSH_LIVE or LiveConfig.SCREEN_CAPTURE_LIVE
     */
    public static void launch(Context context, int liveSdk, int livePushType) {
        Intent intent = new Intent(context, LiveAnchorActivity.class);
        intent.putExtra(KEY_LIVE_SDK, liveSdk);
        intent.putExtra(KEY_PUSH_TYPE, livePushType);
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_room;
    }

    @Override
    protected void initView() {
        super.initView();
        // Marks the shared room state as the anchor's side.
        mIsAnchor = true;
        // Missing extras fall back to LIVE_SDK_USED and to camera pushing.
        mLiveSDK = getIntent().getIntExtra(KEY_LIVE_SDK, LiveConfig.LIVE_SDK_USED);
        mLivePushType = getIntent().getIntExtra(KEY_PUSH_TYPE, LiveConfig.CAMERA_PUSH_LIVE);
        // The push type is also kept in the shared LiveConfig, where other code can read it.
        LiveConfig.getInstance().setLivePushType(mLivePushType);
        mCoinName = LiveConfig.getInstance().getCoinName();
        UserBean u = LiveConfig.getInstance().getUserBean();
        // Without a stored user, the anchor's id is empty.
        mLiveUid = u != null ? u.getUserId() : "";
        mContainer = (ViewGroup) findViewById(R.id.container);
        mPageContainer = (ViewGroup) findViewById(R.id.page_container);
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mTvClass = (TextView) findViewById(R.id.tv_class);
        // The bottom bar appears only once the room exists, and btn_music toggles the music panel.
        findViewById(R.id.ll_bottom).setVisibility(View.GONE);
        findViewById(R.id.ll_music).setVisibility(View.GONE);
        int[] buttons = {R.id.tv_class, R.id.btn_music, R.id.btn_search_music, R.id.btn_start_live, R.id.btn_chat, R.id.btn_msg, R.id.btn_share, R.id.btn_close};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        // The gift and red pack buttons, which the audience side wires up, stay hidden for the
        // anchor.
        findViewById(R.id.btn_gift).setVisibility(View.GONE);
        findViewById(R.id.btn_red_pack_send).setVisibility(View.GONE);
        RecyclerView rvMusic = (RecyclerView) findViewById(R.id.rv_music);
        rvMusic.setLayoutManager(new LinearLayoutManager(mContext));
        mMusicAdapter = new BaseRecycleViewAdapter<LiveMusicListBean.MusicBean>(mContext, R.layout.item_live_list, mMusicList) {
            @Override
            public void convert(BaseViewHolder holder, LiveMusicListBean.MusicBean item) {
                holder.getView(R.id.iv_icon).setVisibility(View.GONE);
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
                ((TextView) holder.getView(R.id.tv_desc)).setText(item.getSinger());
                ((TextView) holder.getView(R.id.tv_action)).setText("使用");
            }
        };
        mMusicAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions outside the current list are ignored.
                if (position >= 0 && position < mMusicList.size()) {
                    playMusic(mMusicList.get(position));
                }
            }
        });
        rvMusic.setAdapter(mMusicAdapter);
        // One pusher serves the whole activity; it is created even for screen capture.
        mPusher = new TXLivePusher(mContext);
        // Only camera pushes show a preview now; screen capture starts in onRoomCreated, just
        // before pushing begins.
        if (mLivePushType == LiveConfig.CAMERA_PUSH_LIVE) {
            mPusher.startCameraPreview(findViewById(R.id.surface_view));
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_close) {
            endLive();
        } else if (id == R.id.tv_class) {
            chooseLiveClass();
        } else if (id == R.id.btn_music) {
            View music = findViewById(R.id.ll_music);
            music.setVisibility(music.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.btn_search_music) {
            searchMusic(((EditText) findViewById(R.id.et_music)).getText().toString().trim());
        } else if (id == R.id.btn_start_live) {
            createRoom();
        } else if (id == R.id.btn_chat) {
            openChatWindow();
        } else if (id == R.id.btn_msg) {
            openChatListWindow();
        } else if (id == R.id.btn_share) {
            openShareWindow();
        }
    }

    private void chooseLiveClass() {
        NetWorkFactory_2.getLiveClass(mContext, new RequestService.ListCallBack<LiveClassBean>() {
            @Override
            public void onWin(BaseListBean<LiveClassBean> result) {
                // Unlike createRoom, this reply's code is not checked; a missing or empty list
                // only shows a toast.
                final List<LiveClassBean> list = result != null ? result.getData() : null;
                if (list == null || list.isEmpty()) {
                    showToast("暂无直播分类");
                    return;
                }
                String[] names = new String[list.size()];
                for (int i = 0; i < names.length; i++) {
                    names[i] = list.get(i).getName();
                }
                new AlertDialog.Builder(mContext).setTitle("选择直播分类").setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes the names array, which was built in list order, so it
                        // picks the matching class.
                        mLiveClass = list.get(which);
                        mTvClass.setText(mLiveClass.getName());
                    }
                }).show();
            }
        });
    }

    private void searchMusic(String key) {
        if (TextUtils.isEmpty(key)) {
            showToast("请输入歌名");
            return;
        }
        NetWorkFactory_2.searchMusic(mContext, key, new RequestService.ObjectCallBack<LiveMusicListBean>() {
            @Override
            public void onWin(BaseBean<LiveMusicListBean> result) {
                // The old results are cleared first, so a failed search leaves an empty list and
                // shows the toast below.
                mMusicList.clear();
                if (result != null && result.getData() != null && result.getData().getList() != null) {
                    mMusicList.addAll(result.getData().getList());
                }
                mMusicAdapter.notifyDataSetChanged();
                if (mMusicList.isEmpty()) {
                    showToast("没有找到歌曲");
                }
            }
        });
    }

    /**
     * Downloads the music into the music folder, then plays it as the stream's background music.
     */
    private void playMusic(final LiveMusicListBean.MusicBean music) {
        NetWorkFactory_2.getMusicDownUrl(mContext, music.getId(), new RequestService.ObjectCallBack<LiveMusicUrlListBean>() {
            @Override
            public void onWin(BaseBean<LiveMusicUrlListBean> result) {
                if (result == null || result.getData() == null || TextUtils.isEmpty(result.getData().getUrl())) {
                    showToast("获取歌曲失败");
                    return;
                }
                // The file is stored as the music id plus ".mp3" under MUSIC_PATH.
                new DownloadUtil().download(LiveConfig.MUSIC_PATH, music.getId() + ".mp3", result.getData().getUrl(), new DownloadUtil.Callback() {
                    @Override
                    public void onSuccess(File file) {
                        // The boolean from playBGM decides success, and the panel closes only when
                        // playback has started.
                        if (mPusher != null && mPusher.playBGM(file.getPath())) {
                            showToast("正在播放 " + music.getName());
                            findViewById(R.id.ll_music).setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable th) {
                        showToast("下载歌曲失败");
                    }

                    @Override
                    public void onProgress(int i) {
                    }
                });
            }
        });
    }

    private void createRoom() {
        // The title is checked before the class, so only the first missing one is reported.
        final String title = mEtTitle.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请输入直播标题");
            return;
        }
        if (mLiveClass == null) {
            showToast("请选择直播分类");
            return;
        }
        LiveConfig config = LiveConfig.getInstance();
        CreateLiveRoomParam param = new CreateLiveRoomParam();
        param.setTitle(title);
        param.setClassId(mLiveClass.getId());
        param.setLivePushType(mLivePushType);
        param.setDeviceInfo(LiveConfig.getSystemParams());
        param.setCity(config.getCity());
        param.setLng(config.getLng());
        param.setLat(config.getLat());
        NetWorkFactory_2.createLiveRoom(mContext, param, new RequestService.ObjectCallBack<CreateRoomResultBean>() {
            @Override
            public void onWin(BaseBean<CreateRoomResultBean> result) {
                // A null result, a code other than 200, no data or an empty room id each fail the
                // start. The toast shows the server's message when it has one.
                if (result == null || result.getCode() != 200 || result.getData() == null || TextUtils.isEmpty(result.getData().getId())) {
                    showToast(result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "开播失败，请稍后再试");
                    return;
                }
                onRoomCreated(result.getData(), title);
            }
        });
    }

    private void onRoomCreated(CreateRoomResultBean room, String title) {
        // The room id serves as both the live id and the stream name.
        mLiveId = mStream = room.getId();
        UserBean u = LiveConfig.getInstance().getUserBean();
        String name = u != null ? u.getNickName() : "";
        String avatar = u != null ? u.getHeadImageUrl() : "";
        mLiveBean = new LiveBean();
        mLiveBean.setId(mLiveId);
        mLiveBean.setRoomName(title);
        mLiveBean.setUserNiceName(name);
        mLiveBean.setAvatar(avatar);
        findViewById(R.id.ll_anchor_setup).setVisibility(View.GONE);
        findViewById(R.id.ll_bottom).setVisibility(View.VISIBLE);
        // The room view is built only now, so mLiveRoomViewHolder stays null until a room exists;
        // onPause and onResume check for that.
        mLiveRoomViewHolder = new LiveRoomViewHolder(mContext, (ViewGroup) findViewById(R.id.room_container), (GifImageView) findViewById(R.id.gift_gif),
                (SVGAImageView) findViewById(R.id.gift_svga), (ViewGroup) findViewById(R.id.prize_pool_container));
        // The holder is attached and initialised before the setters below use it.
        mLiveRoomViewHolder.addToParent();
        mLiveRoomViewHolder.init();
        mLiveRoomViewHolder.subscribeActivityLifeCycle();
        mLiveRoomViewHolder.setLiveInfo(mLiveUid, mLiveId, name, 0);
        mLiveRoomViewHolder.setAvatar(avatar);
        mLiveRoomViewHolder.setName(name);
        mLiveRoomViewHolder.setRoomNum(mLiveId);
        // Attention is fixed at 1 for the anchor's own room.
        mLiveRoomViewHolder.setAttention(1);
        mLiveRoomViewHolder.setTitle(title);
        // Chat, the live timer and the live check start only after the room info is set.
        mLiveRoomViewHolder.connectChatRoom(mLiveId, name);
        mLiveRoomViewHolder.startAnchorLiveTime();
        mLiveRoomViewHolder.startAnchorCheckLive();
        // sendLiveGift here is paired with releaseLiveGift in onDestroy.
        PushUtils.I().sendLiveGift(mLiveId);
        // The screen source is started before startPusher, just as the camera preview was started
        // in initView.
        if (mLivePushType == LiveConfig.SCREEN_CAPTURE_LIVE) {
            mPusher.startScreenCapture();
        }
        // A return of 0 counts as started. Any other value leaves mLiving false, so the lifecycle
        // hooks leave the stream alone.
        mLiving = mPusher.startPusher(room.getPush()) == 0;
        if (!mLiving) {
            showToast("推流地址无效");
        }
    }

    /**
     * Asked every minute while live: a room the server no longer knows has been closed.
     */
    public void checkLive() {
        // Before a room exists there is nothing to check.
        if (TextUtils.isEmpty(mLiveId)) {
            return;
        }
        NetWorkFactory_2.getPortraitLiveData(mContext, mLiveId, new RequestService.ObjectCallBack<LiveBean>() {
            @Override
            public void onWin(BaseBean<LiveBean> result) {
                // A null reply, a non-200 code or missing data is taken to mean the room has
                // ended.
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    onAnchorInvalid();
                }
            }
        });
    }

    @Override
    public void onAnchorInvalid() {
        // The parent's handling runs first; then the stream stops and the activity finishes.
        super.onAnchorInvalid();
        showToast("直播已结束");
        endLive();
    }

    private void endLive() {
        if (mPusher != null) {
            // The pusher is stopped here and again in onDestroy, which also stops the camera
            // preview.
            mPusher.stopPusher();
        }
        mLiving = false;
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back ends the live through endLive instead of the default back handling, and only when
        // canBackPressed allows it.
        if (canBackPressed()) {
            endLive();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Screen capture keeps pushing in the background. Camera pushes are paused and the room is
        // told through anchorPause, and onResume resumes both.
        if (mLiving && mLivePushType != LiveConfig.SCREEN_CAPTURE_LIVE) {
            mPusher.pausePusher();
            if (mLiveRoomViewHolder != null) {
                mLiveRoomViewHolder.anchorPause();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mLiving && mLivePushType != LiveConfig.SCREEN_CAPTURE_LIVE) {
            mPusher.resumePusher();
            if (mLiveRoomViewHolder != null) {
                mLiveRoomViewHolder.anchorResume();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The chat room and gift releases are needed only when a room was created.
        if (!TextUtils.isEmpty(mLiveId)) {
            List<String> list = new ArrayList<>();
            list.add(mLiveId + "2");
            PushUtils.releaseChatRoom(list);
            PushUtils.I().releaseLiveGift(mLiveId);
        }
        if (mPusher != null) {
            mPusher.stopPusher();
            mPusher.stopCameraPreview(true);
            // With the pusher set to null, the music callback skips playback once the activity is
            // gone.
            mPusher = null;
        }
        release();
        super.onDestroy();
    }
}
