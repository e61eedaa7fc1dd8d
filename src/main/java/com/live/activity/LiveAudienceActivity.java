/*
 * Runs the audience side of a live room. initView builds the room view holder, the bottom bar and
 * an AliPlayer drawn on surface_view, and then getLiveData asks the server for the room.
 * onLiveData fills the room header, connects chat and gifts, loads the guard info and starts
 * playing the pull address. Playback completion, a player error, a missing room or an empty pull
 * address all lead to showLiveEnd, which stops the player and shows the end page. The player
 * pauses and resumes with the activity, and onDestroy releases the room's chat, gifts and player.
 */
package com.live.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.live.LiveConfig;
import com.live.bean.GuardUserBean;
import com.live.bean.LiveBean;
import com.live.bean.LiveGuardInfo;
import com.live.viewholder.LiveEndViewHolder;
import com.live.viewholder.LiveRoomViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.GiftDialogFragment;
import com.opensource.svgaplayer.SVGAImageView;

import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * An anchor's live room as its audience sees it: the stream, the room (chat, danmu, users, guards,
 * red packs, gifts) and the bottom bar (chat, private messages, gift, red pack, share, close).
 */
public class LiveAudienceActivity extends AbsLiveActivity implements View.OnClickListener {
    private static final String KEY_LIVE_ID = "liveId";
    /**
     * Created in initView, then released and set to null in onDestroy; the surface callbacks and
     * showLiveEnd check it for null.
     */
    private AliPlayer mPlayer;
    /**
     * Records whether this activity has already sent its like.
     */
    private boolean mLighted;
    private boolean mLinkMicTxAnchor;

    public static void launch(Context context, String liveId) {
        Intent intent = new Intent(context, LiveAudienceActivity.class);
        intent.putExtra(KEY_LIVE_ID, liveId);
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
        // The intent's id is used until the server's room data supplies its own id in onLiveData.
        mLiveId = mStream = getIntent().getStringExtra(KEY_LIVE_ID);
        mCoinName = LiveConfig.getInstance().getCoinName();
        mContainer = (ViewGroup) findViewById(R.id.container);
        mPageContainer = (ViewGroup) findViewById(R.id.page_container);
        // The anchor's setup panel and music button are hidden for the audience.
        findViewById(R.id.ll_anchor_setup).setVisibility(View.GONE);
        findViewById(R.id.btn_music).setVisibility(View.GONE);
        // Unlike the anchor side, the room view is built before any data arrives, so it already
        // exists for clicks and for onLiveData.
        mLiveRoomViewHolder = new LiveRoomViewHolder(mContext, (ViewGroup) findViewById(R.id.room_container), (GifImageView) findViewById(R.id.gift_gif),
                (SVGAImageView) findViewById(R.id.gift_svga), (ViewGroup) findViewById(R.id.prize_pool_container));
        mLiveRoomViewHolder.addToParent();
        mLiveRoomViewHolder.init();
        mLiveRoomViewHolder.subscribeActivityLifeCycle();
        int[] buttons = {R.id.btn_chat, R.id.btn_msg, R.id.btn_gift, R.id.btn_red_pack_send, R.id.btn_share, R.id.btn_close};
        for (int id : buttons) {
            findViewById(id).setOnClickListener(this);
        }
        mPlayer = AliPlayerFactory.createAliPlayer(mContext);
        // With auto play on, the prepare call in onLiveData starts playback without a separate
        // start call.
        mPlayer.setAutoPlay(true);
        // A finished stream and a player error both end the room for the viewer.
        mPlayer.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                showLiveEnd();
            }
        });
        mPlayer.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                showLiveEnd();
            }
        });
        ((SurfaceView) findViewById(R.id.surface_view)).getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The display is attached whenever the surface appears, before or after the player
                // has a source, and detached when the surface is destroyed.
                if (mPlayer != null) {
                    mPlayer.setDisplay(holder);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (mPlayer != null) {
                    mPlayer.setDisplay(null);
                }
            }
        });
        // The request starts only after the player and its listeners exist, because its reply uses
        // both.
        getLiveData();
    }

    private void getLiveData() {
        NetWorkFactory_2.getPortraitLiveData(mContext, mLiveId, new RequestService.ObjectCallBack<LiveBean>() {
            @Override
            public void onWin(BaseBean<LiveBean> result) {
                // A missing room shows the server's message when it has one, and then the end
                // page.
                if (result == null || result.getCode() != 200 || result.getData() == null) {
                    showToast(result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "直播间不存在");
                    showLiveEnd();
                    return;
                }
                onLiveData(result.getData());
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // A network failure only shows a toast, and the room stays without a stream.
                showToast(R.string.send_failed_try_later);
            }
        });
    }

    private void onLiveData(LiveBean bean) {
        // A reply that arrives when there is no room view is ignored.
        if (mLiveRoomViewHolder == null) {
            return;
        }
        mLiveBean = bean;
        if (!TextUtils.isEmpty(bean.getId())) {
            // The server's id replaces the intent's id for both the room and the stream.
            mLiveId = mStream = bean.getId();
        }
        AuthorBean author = bean.getAuthor();
        mLiveUid = author != null ? author.getUserId() : "";
        // The name falls back from the room's nickname to the author's name and then to empty. For
        // example, an empty nickname with an author present shows the author's name.
        String name = !TextUtils.isEmpty(bean.getUserNiceName()) ? bean.getUserNiceName() : author != null ? author.getAuthorName() : "";
        mLiveRoomViewHolder.setLiveInfo(mLiveUid, mLiveId, name, 0);
        mLiveRoomViewHolder.setAvatar(!TextUtils.isEmpty(bean.getAvatar()) ? bean.getAvatar() : author != null ? author.getPhoto() : "");
        mLiveRoomViewHolder.setName(name);
        mLiveRoomViewHolder.setRoomNum(mLiveId);
        // Attention comes from the author's follow flag, and is 0 when there is no author.
        mLiveRoomViewHolder.setAttention(author != null ? author.getIsFlow() : 0);
        mLiveRoomViewHolder.setTitle(bean.getRoomName());
        // Chat, gifts and guard info are set up before the pull check, so they run even when the
        // room has no stream.
        mLiveRoomViewHolder.connectChatRoom(mLiveId, name);
        PushUtils.I().sendLiveGift(mLiveId);
        getGuardInfo();
        if (TextUtils.isEmpty(bean.getPull())) {
            showLiveEnd();
            return;
        }
        UrlSource source = new UrlSource();
        source.setUri(bean.getPull());
        source.setTitle(bean.getRoomName());
        mPlayer.setDataSource(source);
        mPlayer.prepare();
    }

    /**
     * The anchor's guards: their number for the room and whether the user is one of them.
     */
    private void getGuardInfo() {
        NetWorkFactory_2.getGuardList(mContext, mLiveUid, 1, new RequestService.ListCallBack<GuardUserBean>() {
            @Override
            public void onWin(BaseListBean<GuardUserBean> result) {
                // A failed reply counts as no guards, so the count shows 0.
                List<GuardUserBean> list = result != null && result.getData() != null ? result.getData() : new ArrayList<GuardUserBean>();
                mLiveGuardInfo = new LiveGuardInfo();
                mLiveGuardInfo.setGuardNum(list.size());
                LiveConfig.getInstance().getUserBean();
                String uid = LiveConfig.getInstance().getUid();
                // If the user appears more than once, the guard type of the last matching entry
                // wins.
                for (GuardUserBean guard : list) {
                    if (TextUtils.equals(uid, guard.getUserId())) {
                        mLiveGuardInfo.setMyGuardType(guard.getGuardType());
                    }
                }
                if (mLiveRoomViewHolder != null) {
                    mLiveRoomViewHolder.setGuardNum(list.size());
                }
            }
        });
    }

    private void showLiveEnd() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
        // The end page is built once and reused. mLiveBean is still null when the room lookup
        // failed.
        if (mLiveEndViewHolder == null) {
            mLiveEndViewHolder = new LiveEndViewHolder(mContext, mPageContainer);
        }
        mLiveEndViewHolder.showData(mLiveBean);
    }

    /**
     * The user tapped the room: a heart floats up, and the first tap of a visit likes the live.
     */
    public void light() {
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.playLightAnim();
        }
        // mLighted is set before the request, so later taps in this visit only animate, even if
        // the like failed.
        if (!mLighted && UserDataManager.isLogin() && !TextUtils.isEmpty(mLiveId)) {
            mLighted = true;
            NetWorkFactory_2.cirlcleLiveLike(mContext, mLiveId, new RequestService.ObjectCallBack<String>() {
                @Override
                public void onWin(BaseBean<String> result) {
                }
            });
        }
    }

    /**
     * Whether this user, linked by mic as an anchor, is connected to the room's anchor.
     */
    public void onLinkMicTxAnchor(boolean linked) {
        mLinkMicTxAnchor = linked;
    }

    @Override
    public void initRedBackListDialog() {
        super.initRedBackListDialog();
        // The room view holder receives the red pack list callback of the dialog set up by the
        // parent.
        redPackDialog.setGetRedPackListCallback(mLiveRoomViewHolder);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Close and share work without a login; every other button first asks a logged-out user to
        // log in.
        if (id == R.id.btn_close) {
            finish();
            return;
        }
        if (id == R.id.btn_share) {
            openShareWindow();
            return;
        }
        if (!UserDataManager.isLogin()) {
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        if (id == R.id.btn_chat) {
            openChatWindow();
        } else if (id == R.id.btn_msg) {
            openChatListWindow();
        } else if (id == R.id.btn_gift) {
            GiftDialogFragment.showDialog(this, mLiveId);
        } else if (id == R.id.btn_red_pack_send) {
            openRedPackSendWindow();
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves only when canBackPressed allows it.
        if (canBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Playback restarts only once room data has arrived.
        if (mPlayer != null && mLiveBean != null) {
            mPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            mPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // As on the anchor side, the room's chat and gift resources are released when a live id is
        // known.
        if (!TextUtils.isEmpty(mLiveId)) {
            List<String> list = new ArrayList<>();
            list.add(mLiveId + "2");
            PushUtils.releaseChatRoom(list);
            PushUtils.I().releaseLiveGift(mLiveId);
        }
        if (mPlayer != null) {
            mPlayer.release();
            // With the player set to null, the surface callbacks and showLiveEnd skip it.
            mPlayer = null;
        }
        release();
        super.onDestroy();
    }
}
