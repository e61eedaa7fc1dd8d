/*
 * Drives the overlay of a live-stream room: the anchor header (avatar, level, name, room number,
 * follow button), the vote and guard counters, the horizontal viewer list, the chat list, and the
 * danmu, gift, entry and light animation presenters. Chat messages arrive by EventBus or by
 * broadcast, are de-duplicated in updateChatMessage, and are fed into the chat adapter one at a
 * time by a queue. The chat room is joined over the network through connectChatRoom; its first
 * call also registers the broadcast receiver that onDestroy later unregisters. Timed work runs
 * through LiveRoomHandler messages scheduled by getNextTime. Audience and anchor activities share
 * this class, and init branches on the context type.
 */
package com.live.viewholder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.LiveConfig;
import com.live.activity.AbsLiveActivity;
import com.live.activity.LiveAnchorActivity;
import com.live.activity.LiveAudienceActivity;
import com.live.adapter.LiveUserAdapter;
import com.live.bean.LevelBean;
import com.live.bean.LiveBuyGuardMsgBean;
import com.live.bean.LiveDanMuBean;
import com.live.bean.LiveEnterRoomBean;
import com.live.bean.RedPackPushBean;
import com.live.dialog.LiveRedPackListDialogFragment;
import com.live.dialog.LiveUserDialogFragment;
import com.live.event.ChatMessageUpdateEvent;
import com.live.interfaces.OnItemClickListener;
import com.live.presenter.LiveDanmuPresenter;
import com.live.presenter.LiveEnterRoomAnimPresenter;
import com.live.presenter.LiveGiftAnimPresenter;
import com.live.presenter.LiveLightAnimPresenter;
import com.live.utils.ImageLoader;
import com.live.utils.ToastUtil;
import com.live.utils.WordUtil;
import com.live.widget.LiveLightView;
import com.live.widget.LiveRoomChatItemDecorator;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.live.FansListBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftReceivedBean;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.ChatRoomItemAdapter;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.view.ContributionListDialog;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.LRTextView;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

import pl.droidsonroids.gif.GifImageView;

public class LiveRoomViewHolder extends AbsViewHolder implements View.OnClickListener, LiveRedPackListDialogFragment.GetRedPackListCallback {

    private ImageView mAvatar;
    private ImageView mLevelAnchor;
    private LRTextView mName;
    private TextView mID;
    private FollowButton mBtnFollow;
    private TextView mVotesName;
    private TextView mVotes;
    private RecyclerView mUserRecyclerView;
    private LiveUserAdapter mLiveUserAdapter;
    private RecyclerView mChatRecyclerView;
    private TextView mGuardNum;
    private TextView mLiveTimeTextView;
    private ChatRoomItemAdapter mLiveChatAdapter;
    private LiveLightAnimPresenter mLightAnimPresenter;
    private LiveEnterRoomAnimPresenter mLiveEnterRoomAnimPresenter;
    private LiveGiftAnimPresenter mLiveGiftAnimPresenter;

    private LiveDanmuPresenter mLiveDanmuPresenter;
    private ViewGroup mRoot;
    private LiveRoomHandler mLiveRoomHandler;
    private String mLiveUid;
    private String mStream;
    protected int mUserListInterval;
    private long mAnchorLiveTime;
    private int mOffsetY;
    private View mBtnRedPack;
    private TextView mPrizePoolLevel;
    private View mBtnPrizePool;

    private GifImageView mGifImageView;
    private SVGAImageView mSVGAImageView;
    private ViewGroup mLiveGiftPrizePoolContainer;
    private String mLiveId;
    private String mAchorName;
    private RelativeLayout rlAvatar;

    /**
     * The GIF view, SVGA view and prize-pool container are only kept here; each place that lazily
     * builds the shared LiveGiftAnimPresenter passes them on to it.
     */
    public LiveRoomViewHolder(Context context, ViewGroup parentView, GifImageView gif, SVGAImageView svga, ViewGroup ll) {
        super(context, parentView);
        mGifImageView = gif;
        mSVGAImageView = svga;
        mLiveGiftPrizePoolContainer = ll;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_room;
    }

    /**
     * Runs once the layout is inflated. mContext decides the role: an audience activity gets a
     * tappable root (for lighting) and a hidden luck-pan entry, while any other context gets the
     * visible live-time counter. The handler and presenters are created before initSize and the
     * orientation margins run, and EventBus registration comes last.
     */
    @Override
    public void init() {
        mRoot = (ViewGroup) findViewById(R.id.root);

        rlAvatar = (RelativeLayout) findViewById(R.id.rl_avatar);
        mAvatar = (ImageView) findViewById(R.id.avatar);  // 圆形头像
        mLevelAnchor = (ImageView) findViewById(R.id.level_anchor);  // 主播等级
        mName = (LRTextView) findViewById(R.id.name);  //用户名
        mID = (TextView) findViewById(R.id.id_val);    // 用户id
        mBtnFollow = (FollowButton) findViewById(R.id.btn_follow);

        mVotesName = (TextView) findViewById(R.id.votes_name);  // 贡献值
        mVotes = (TextView) findViewById(R.id.votes);

        mGuardNum = (TextView) findViewById(R.id.guard_num);  // 守护值
        mUserRecyclerView = (RecyclerView) findViewById(R.id.user_recyclerView);
        mUserRecyclerView.setHasFixedSize(true);
        mUserRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mLiveUserAdapter = new LiveUserAdapter(mContext);
        mLiveUserAdapter.setOnItemClickListener(new OnItemClickListener<FansListBean>() {
            @Override
            public void onItemClick(FansListBean bean, int position) {
                showUserDialog(bean.getUserId());
            }
        });
        mUserRecyclerView.setAdapter(mLiveUserAdapter);
        mChatRecyclerView = (RecyclerView) findViewById(R.id.chat_recyclerView);
        mChatRecyclerView.setHasFixedSize(true);
        mChatRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mChatRecyclerView.addItemDecoration(new LiveRoomChatItemDecorator());   // 装饰
        mLiveChatAdapter = new ChatRoomItemAdapter(mContext, 3);
        mChatRecyclerView.setAdapter(mLiveChatAdapter);
        mVotesName.setText(LiveConfig.getInstance().getVotesName());  // 贡献值文字
        mBtnFollow.setOnClickListener(this);
        mAvatar.setOnClickListener(this);
        findViewById(R.id.btn_votes).setOnClickListener(this);   // 贡献值

        findViewById(R.id.btn_guard).setOnClickListener(this);   // 守护值 (列表)

        mBtnPrizePool = findViewById(R.id.btn_prize_pool_level); // 奖池 容器
        mPrizePoolLevel = (TextView) findViewById(R.id.prize_pool_level);  // 文字
        mBtnPrizePool.setOnClickListener(this);

        mBtnRedPack = findViewById(R.id.btn_red_pack);// 红包容器
        mBtnRedPack.setOnClickListener(this);
        // Only in this branch does the root get a click listener, so light() and its cast to
        // LiveAudienceActivity run only for audience contexts.
        if (mContext instanceof LiveAudienceActivity) {
            mRoot.setOnClickListener(this);
            View luckPan = findViewById(R.id.btn_luck_pan);// 幸运转盘 的入口 隐藏
            luckPan.setVisibility(View.GONE);
            luckPan.setOnClickListener(this);
        } else {
            mLiveTimeTextView = (TextView) findViewById(R.id.live_time);
            mLiveTimeTextView.setVisibility(View.VISIBLE);  // 直播时间
        }

        mLightAnimPresenter = new LiveLightAnimPresenter(mContext, mParentView);
        mLiveEnterRoomAnimPresenter = new LiveEnterRoomAnimPresenter(mContext, mContentView);
        mLiveRoomHandler = new LiveRoomHandler(this);

        // initSize sets the fixed sizes, and the margin call that follows depends on the
        // orientation. onOrientationChanged re-applies only the orientation part.
        initSize();

        if (landscape) {
            initLandscape();
        } else {
            initPortrait();
        }

        // The isRegistered check stops a second register call from throwing if init runs again on
        // the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);  // 加入 这个 eventBus
        }
    }

    /**
     * Only the chat list margins change with orientation. The rest of the layout keeps the sizes
     * set in initSize.
     */
    @Override
    public void onOrientationChanged(boolean landscape) {  // 方向改变
        super.onOrientationChanged(landscape);
        if (landscape) {
            initLandscape();
        } else {
            initPortrait();
        }
    }

    /**
     * Normal first connection: isRecon is false, so the broadcast receiver gets registered and the
     * join result updates the chat adapter.
     */
    public void connectChatRoom(String mLiveId, String mAchorName) {
        connectChatRoom(mLiveId, mAchorName, false);
    }

    /**
     *  连接 聊天室
     */
    public void  connectChatRoom(String liveId, final String achorName, final boolean isRecon) {
        // Registration happens only on a first connect. LOGIN and socket_re_connect broadcasts
        // call back in with isRecon true, so the same receiver is never registered twice from
        // here.
        if (!isRecon) {
            if (mContext instanceof Activity) {
                IntentFilter filter = new IntentFilter();
                BroadCastUtils.addChatRoom(filter);  // im 通信
                BroadCastUtils.addLoginAction(filter);
                BroadCastUtils.addLiveGiftReceived(filter);
                BroadCastUtils.addLiveHongbao(filter);   // 红包
                BroadCastUtils.addSocketReConnect(filter);
                BroadCastUtils.regist((Activity) mContext, mBroadcast, filter);
            }
        }

        // The session id comes from shared preferences under SESSIONID and falls back to an empty
        // string when none is stored.
        final SharePreUtil sp = new SharePreUtil(mContext);
        final String sessionId = sp.getValue("SESSIONID", "");

        NetWorkFactory_2.joinChatRoom(mContext, liveId+"2", sessionId,1, new RequestService.ObjectCallBack<Object>(){
            @Override
            public void onWin(BaseBean<Object> msgBean) {
                // A reconnect discards the server reply, so the "connected" notice and its text
                // are shown only after the first join.
                if (isRecon) {
                    return;
                }
                // Only a reply code of 200 counts as connected. Any other code, a failure or a
                // cancel leaves the chat adapter untouched.
                if (msgBean.getCode() == 200) {  //CONNECT_SUCCESS
                    mLiveChatAdapter.notifyChatRoomConnected();
                    mLiveChatAdapter.updateNotificationText(msgBean.getData().toString(), achorName);
                }
            }
            @Override
            public boolean onObjectCache(BaseBean<Object> msgBean) {
                return false;
            }
            @Override
            public void onCancel(Callback.CancelledException cex) {
            }
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Delivered on the main thread. An event flagged as danmu is wrapped in a LiveDanMuBean
     * carrying only its content and shown as a flying danmu. Every other event goes through the
     * same de-duplicating chat queue that broadcasts use.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageUpdateEvent(ChatMessageUpdateEvent event) {
        if (event != null) {
            if (event.isDanmu()) {
                LiveDanMuBean liveDanMuBean = new LiveDanMuBean();
                liveDanMuBean.setContent(event.getContent());
                liveDanMuBean.setUserNiceName("AAA");
                showDanmu(liveDanMuBean);
            } else {
                updateChatMessage(event.getData());
            }
        }
    }

    /**
     * A null avatar URL is turned into an empty string before it reaches ImageLoader.
     */
    public void setAvatar(String avatar) {
        if (avatar == null) {
            avatar = "";
        }
        if (mAvatar != null) {
            ImageLoader.displayAvatar(mContext,avatar,mAvatar);
        }
    }

    /**
     *  等级
     */
    public void setAnchorLevel(int anchorLevel) {
        // If the config has no LevelBean for this level, the previous icon stays as it is. Nothing
        // is cleared.
        if (mLevelAnchor != null) {
            LevelBean levelBean=LiveConfig.getInstance().getAnchorLevel(anchorLevel);
            if(levelBean!=null) {
                ImageLoader.display(mContext, levelBean.getThumbIcon(), mLevelAnchor);
            }
        }
    }

    public void setName(String name) {
        if (mName != null) {
            mName.setText(name);
        }
    }

    /**
     *  房间号
     */
    public void setRoomNum(String num) {
        if (mID != null) {
            mID.setText(num);
        }
    }

    /**
     * An empty title is skipped. Otherwise the gift animation presenter is created on first use;
     * setTitle, showGiftMessage and onPrizePoolUp all share this one instance.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            if (mLiveGiftAnimPresenter == null) {
                mLiveGiftAnimPresenter = new LiveGiftAnimPresenter(mContext,mContentView,mGifImageView,mSVGAImageView,mLiveGiftPrizePoolContainer);
            }
            mLiveGiftAnimPresenter.showLiveTitleAnim(title);
        }
    }

    /**
     * A value of 1 means already followed, so the button is hidden and checked. Any other value
     * shows it unchecked, ready to follow.
     */
    public void setAttention(int attention) {
        if (mBtnFollow != null) {
            if (attention == 1) {
                mBtnFollow.setVisibility(View.GONE);
                mBtnFollow.setChecked(true);
            } else {
                mBtnFollow.setVisibility(View.VISIBLE);
                mBtnFollow.setChecked(false);
            }
        }
    }

    /**
     *  设置房间内的用户列表
     */
    public void setUserList(List<FansListBean> list) {
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.refreshList(list);
        }
    }

    public void setVotes(String votes) {
        if (mVotes != null) {
            mVotes.setText(votes);
        }
    }

    /**
     * A positive count is shown with the people suffix, so 3 becomes "3" plus that string. Zero or
     * a negative count shows the no-data text instead.
     */
    public void setGuardNum(int guardNum) {
        if (mGuardNum != null) {
            if (guardNum > 0) {
                mGuardNum.setText(guardNum + WordUtil.getString(R.string.ren));
            } else {
                mGuardNum.setText(R.string.main_list_no_data);
            }
        }
    }

    /**
     * The stream is stored as both mLiveId and mStream. mLiveId and mAchorName are what the LOGIN
     * and reconnect broadcasts use to rejoin the chat room.
     */
    public void setLiveInfo(String liveUid,String stream,String achorName, int userListInterval) {
        mLiveId =mStream = stream;
        mLiveUid = liveUid;
        mUserListInterval = userListInterval;
        mAchorName = achorName;
    }

    /**
     * Unlike the four-argument overload, this one leaves mLiveId and mAchorName untouched, so a
     * later reconnect broadcast uses whatever values were set before.
     */
    public void setLiveInfo(String liveUid, String stream, int userListInterval) {
        mLiveUid = liveUid;
        mStream = stream;
        mUserListInterval = userListInterval;
    }

    public void onGuardInfoChanged(LiveBuyGuardMsgBean bean) {
        setGuardNum(bean.getGuardNum());
        setVotes(bean.getVotes());
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.onGuardChanged(bean.getUid(), bean.getGuardType());
        }
    }

    private void refreshUserList() {
    }

    private void requestTimeCharge() {
    }

    /**
     * The interval is in milliseconds, and zero or a negative value falls back to 60000. This
     * method posts a single message; it does not repeat by itself.
     */
    public void startRefreshUserList() {
        if (mLiveRoomHandler != null) {
            int userListInterval = mUserListInterval;
            if (userListInterval <= 0) {
                userListInterval = 60 * 1000;
            }
            mLiveRoomHandler.sendEmptyMessageAtTime(LiveRoomHandler.WHAT_REFRESH_USER_LIST, getNextTime(userListInterval));
        }
    }

    /**
     * Posts one WHAT_TIME_CHARGE message about a minute ahead, aligned by getNextTime.
     */
    public void startRequestTimeCharge() {
        if (mLiveRoomHandler != null) {
            mLiveRoomHandler.sendEmptyMessageAtTime(LiveRoomHandler.WHAT_TIME_CHARGE, getNextTime(60 * 1000));
        }
    }

    public void insertUser(FansListBean bean) {   // 进入房间的用户
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.insertItem(bean);
        }
    }

    public void insertUser(List<FansListBean> beans) {
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.insertList(beans);
        }
    }

    public void removeUser(String uid){
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.removeItem(uid);
        }
    }

    public void insertChat(HxHistoryList hxHistoryList) { // 添加 文本
        if (mLiveChatAdapter != null) {
            mLiveChatAdapter.insertItem(hxHistoryList);
        }
    }

    public void playLightAnim() {
        if (mLightAnimPresenter != null) {
            mLightAnimPresenter.play();
        }
    }

    private void light() {
        ((LiveAudienceActivity) mContext).light();
    }

    /**
     * The offset is stored in two places: the static LiveLightView.sOffsetY for the light
     * animation, and mOffsetY, which onKeyBoardChanged reads.
     */
    public void setOffsetY(int offsetY) {
        LiveLightView.sOffsetY = offsetY;
        mOffsetY = offsetY;
    }

    // 键盘修改时， 跟随改变
    public void onKeyBoardChanged(int offsetY, int keyBoardHeight) {
        if (mRoot != null) {
            if (keyBoardHeight == 0) {  // 键盘收起
                mRoot.setTranslationY(0);
            } else {
                // mOffsetY is the value last passed to setOffsetY, not the offsetY argument. With
                // no offset, the whole overlay moves up by the full keyboard height.
                if (mOffsetY == 0) {  // 键盘高了
                    mRoot.setTranslationY(-keyBoardHeight);
                } else if (mOffsetY > 0 && mOffsetY < keyBoardHeight) {
                    mRoot.setTranslationY(mOffsetY - keyBoardHeight);
                }
            }
        }
    }

    // 消息-> 聊天
    public void chatScrollToBottom() {
        if (mLiveChatAdapter != null) {
            mLiveChatAdapter.scrollToBottom();
        }
    }

    public void onEnterRoom(LiveEnterRoomBean enterRoomBean) {
        if (enterRoomBean == null) {
            return;
        }
        if (mLiveEnterRoomAnimPresenter != null) {
            mLiveEnterRoomAnimPresenter.enterRoom(enterRoomBean);
        }
    }

    // 收到 弹幕
    public void showDanmu(LiveDanMuBean liveDanMuBean) {
        // When the danmu bean carries a running vote total, it replaces the shown value.
        if (mVotes != null && !TextUtils.isEmpty(liveDanMuBean.getVotes())) {
            mVotes.setText(liveDanMuBean.getVotes());
        }
        // The danmu presenter is created on the first danmu, attached to the parent view rather
        // than this holder's content view.
        if (mLiveDanmuPresenter == null) {
            mLiveDanmuPresenter = new LiveDanmuPresenter(mContext, mParentView);
        }
        mLiveDanmuPresenter.showDanmu(liveDanMuBean);
    }

    private void showAnchorUserDialog() {
        if (TextUtils.isEmpty(mLiveUid)) {
            return;
        }
        showUserDialog(mLiveUid);
    }

    /**
     * Sets the vote text from the gift bean, then plays its animation through the lazily created
     * shared gift presenter.
     */
    public void showGiftMessage(LiveGiftReceivedBean liveGiftReceivedBean) {
        /**
         *  收到 礼物消息
         */
        mVotes .setText(liveGiftReceivedBean.getVotes());  // 贡献值
        if (mLiveGiftAnimPresenter == null) {
            mLiveGiftAnimPresenter = new LiveGiftAnimPresenter(mContext,mContentView,mGifImageView,mSVGAImageView,mLiveGiftPrizePoolContainer);   // 动画
        }
        mLiveGiftAnimPresenter.showGiftAnim(liveGiftReceivedBean);
    }
    /**
     *  更新 贡献值
     */
    public void updateVotes(String addVotes) {
        // Adds a vote increment to the number on screen. If the text view is missing or empty, the
        // update is dropped.
        if(mVotes==null){
            return;
        }
        String votes = mVotes.getText().toString().trim();
        if (TextUtils.isEmpty(votes)) {
            return;
        }
        // Both strings are parsed as doubles, so "120" plus "5.5" gives 125.5 before formatting. A
        // parse failure is caught and the old text stays.
        try {
            double d = Double.parseDouble(votes) + Double.parseDouble(addVotes);
            mVotes.setText(StringUtil.format(d));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Both mLiveUid and the target uid must be non-empty. The dialog gets the anchor uid, the
     * stream and the target uid as arguments, and it reports lifecycle events to the hosting
     * AbsLiveActivity, which the casts here require mContext to be.
     */
    private void showUserDialog(String toUid) {
        if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(toUid)) {
            return;
        }
        LiveUserDialogFragment fragment = new LiveUserDialogFragment();
        fragment.setLifeCycleListener((AbsLiveActivity) mContext);
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", mLiveUid);
        bundle.putString("stream", mStream);
        bundle.putString("toUid", toUid);
        fragment.setArguments(bundle);
        fragment.show(((AbsLiveActivity) mContext).getSupportFragmentManager(), "LiveUserDialogFragment");
    }

    public ViewGroup getInnerContainer() {
        return (ViewGroup) findViewById(R.id.inner_container);
    }

    /**
     * Each tick adds one second to the stored duration, redraws it, and schedules the next tick.
     * The chain keeps going until the handler's messages are removed by clearData or release.
     */
    private void showAnchorLiveTime() {
        if (mLiveTimeTextView != null) {
            mAnchorLiveTime += 1000;
            mLiveTimeTextView.setText(StringUtil.getDurationText(mAnchorLiveTime));
            startAnchorLiveTime();
        }
    }

    /**
     * Starts or continues the per-second live-time chain. Existing pending ticks are not removed
     * first.
     */
    public void startAnchorLiveTime() {
        if (mLiveRoomHandler != null) {
            mLiveRoomHandler.sendEmptyMessageAtTime(LiveRoomHandler.WHAT_ANCHOR_LIVE_TIME, getNextTime(1000));
        }
    }

    /**
     * Removing any pending WHAT_ANCHOR_LIGHT message first means repeated calls within 500 ms
     * leave only one scheduled.
     */
    public void startAnchorLight() {
        if (mLiveRoomHandler != null) {
            mLiveRoomHandler.removeMessages(LiveRoomHandler.WHAT_ANCHOR_LIGHT);
            mLiveRoomHandler.sendEmptyMessageAtTime(LiveRoomHandler.WHAT_ANCHOR_LIGHT, getNextTime(500));
        }
    }

    private void anchorLight() {
    }

    /**
     * Removing the pending check first keeps at most one check queued, even though anchorCheckLive
     * re-arms it after each run.
     */
    public void startAnchorCheckLive() {
        if (mLiveRoomHandler != null) {
            mLiveRoomHandler.removeMessages(LiveRoomHandler.WHAT_ANCHOR_CHECK_LIVE);
            mLiveRoomHandler.sendEmptyMessageAtTime(LiveRoomHandler.WHAT_ANCHOR_CHECK_LIVE, getNextTime(60 * 1000));
        }
    }

    /**
     * Only an anchor activity runs the check. For one, the check repeats about every minute until
     * the handler's messages are cleared; for any other context it stops here.
     */
    private void anchorCheckLive() {
        if (mContext instanceof LiveAnchorActivity) {
            ((LiveAnchorActivity) mContext).checkLive();
            startAnchorCheckLive();
        }
    }

    /**
     * Arms a 50-second timer. When it fires, the handler calls anchorEndLive, unless anchorResume
     * removes the message first.
     */
    public void anchorPause() {
        if (mLiveRoomHandler != null) {
            mLiveRoomHandler.sendEmptyMessageAtTime(LiveRoomHandler.WHAT_ANCHOR_PAUSE, getNextTime(50000));
        }
    }

    private void anchorEndLive() {
    }

    /**
     * Returns an uptimeMillis target for sendEmptyMessageAtTime. Intervals under 1000 ms are
     * simply added to now. Longer ones are added to now floored to a whole second, because Java's
     * remainder keeps the sign of the dividend: with now 12345 and an interval of 1000, (-12345) %
     * 1000 is -345, so the target is 12000 + 1000 = 13000, which is 655 ms away.
     */
    private long getNextTime(int targetSpace) {
        long curTime = SystemClock.uptimeMillis();
        if (targetSpace < 1000) {//间隔时间小于1秒，计划执行的时间点=当前时间+间隔时间
            return curTime + targetSpace;
        }
        // 对齐到整秒
        return targetSpace + curTime + (-curTime) % 1000;
    }

    /**
     * Cancels a pending pause timeout set by anchorPause. If none is queued, nothing happens.
     */
    public void anchorResume() {
        if (mLiveRoomHandler != null) {
            mLiveRoomHandler.removeMessages(LiveRoomHandler.WHAT_ANCHOR_PAUSE);
        }
    }

    /**
     * Forwards the new prize pool value to the shared gift presenter, creating it first if no
     * title or gift has done so yet.
     */
    public void onPrizePoolUp(String prizePool) {
        if (mLiveGiftAnimPresenter == null) {
            mLiveGiftAnimPresenter = new LiveGiftAnimPresenter(mContext,mContentView,mGifImageView,mSVGAImageView,mLiveGiftPrizePoolContainer);
        }
        mLiveGiftAnimPresenter.showPrizePoolUp(prizePool);
    }

    /**
     * The prize pool button is made visible the first time a level arrives, and the level is
     * formatted into the localized template.
     */
    public void showPrizePoolLevel(String prizePoolLevel) {
        if (mBtnPrizePool != null) {
            if (mBtnPrizePool.getVisibility() != View.VISIBLE) {
                mBtnPrizePool.setVisibility(View.VISIBLE);
            }
        }
        if (mPrizePoolLevel != null) {
            mPrizePoolLevel.setText(String.format(WordUtil.getString(R.string.live_gift_prize_pool_3), prizePoolLevel));
        }
    }

    /**
     *  退出的时候 移除监听
     */
    @Override
    public void release() {
        // Once the handler is released and set to null, every start* scheduling method returns
        // without doing anything.
        super.release();
        if (mLiveRoomHandler != null) {
            mLiveRoomHandler.release();
        }
        mLiveRoomHandler = null;
        if (mLightAnimPresenter != null) {
            mLightAnimPresenter.release();
        }
        if (mLiveEnterRoomAnimPresenter != null) {
            mLiveEnterRoomAnimPresenter.release();
        }
        if (mLiveGiftAnimPresenter != null) {
            mLiveGiftAnimPresenter.release();
        }
        if (mLiveDanmuPresenter != null) {
            mLiveDanmuPresenter.release();
        }
    }

    /**
     * Resets the views and adapters for reuse, for example when switching rooms. Unlike release,
     * the handler object is kept, so timers can be started again afterwards.
     */
    public void clearData() {
        if (mLiveRoomHandler != null) {
            // The null token removes every pending message of every type, which stops the
            // live-time and check-live chains.
            mLiveRoomHandler.removeCallbacksAndMessages(null);
        }
        if (mAvatar != null) {
            mAvatar.setImageDrawable(null);
        }
        if (mLevelAnchor != null) {
            mLevelAnchor.setImageDrawable(null);
        }
        if (mName != null) {
            mName.setText("");
        }
        if (mID != null) {
            mID.setText("");
        }
        if (mVotes != null) {
            mVotes.setText("");
        }
        if (mGuardNum != null) {
            mGuardNum.setText(R.string.main_list_no_data);
        }
        if (mLiveUserAdapter != null) {
            mLiveUserAdapter.clear();
        }
        if (mLiveChatAdapter != null) {
            mLiveChatAdapter.clear();
        }
        if (mLiveEnterRoomAnimPresenter != null) {
            mLiveEnterRoomAnimPresenter.cancelAnim();
            mLiveEnterRoomAnimPresenter.resetAnimView();
        }
        // The danmu presenter is released and then reset, and the reference is kept so later danmu
        // reuse it.
        if(mLiveDanmuPresenter!=null){
            mLiveDanmuPresenter.release();
            mLiveDanmuPresenter.reset();
        }
        if (mLiveGiftAnimPresenter != null) {
            mLiveGiftAnimPresenter.cancelAllAnim();
        }
    }

    /**
     * Static nested handler that turns delayed message codes into calls on its holder. It
     * dispatches nothing after release clears that reference.
     */
    private static class LiveRoomHandler extends Handler {

        static final int WHAT_REFRESH_USER_LIST = 1;
        static final int WHAT_TIME_CHARGE = 2;
        static final int WHAT_ANCHOR_LIVE_TIME = 3;
        static final int WHAT_ANCHOR_PAUSE = 4;
        static final int WHAT_ANCHOR_LIGHT = 5;
        static final int WHAT_ANCHOR_CHECK_LIVE = 6;


        /**
         * Set to null by release. handleMessage checks it, so a message already being delivered is
         * dropped.
         */
        private LiveRoomViewHolder mLiveRoomViewHolder;

        public LiveRoomHandler(LiveRoomViewHolder liveRoomViewHolder) {
            mLiveRoomViewHolder = new WeakReference<>(liveRoomViewHolder).get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (mLiveRoomViewHolder == null) {
                return;
            }
            switch (msg.what) {
                case WHAT_REFRESH_USER_LIST:  // 列表刷新
                    mLiveRoomViewHolder.refreshUserList();
                    break;
                case WHAT_TIME_CHARGE:  // 1分钟 时间开销
                    mLiveRoomViewHolder.requestTimeCharge();
                    break;
                case WHAT_ANCHOR_LIVE_TIME:  // 1秒 直播时间
                    mLiveRoomViewHolder.showAnchorLiveTime();
                    break;
                case WHAT_ANCHOR_PAUSE:  // 50秒  主播暂停
                    mLiveRoomViewHolder.anchorEndLive();
                    break;
                case WHAT_ANCHOR_LIGHT: // 点亮
                    mLiveRoomViewHolder.anchorLight();
                    break;
                case WHAT_ANCHOR_CHECK_LIVE:  // 主播那边
                    mLiveRoomViewHolder.anchorCheckLive();
                    break;
            }
        }

        /**
         * Removes all pending messages before dropping the holder, so no scheduled code runs
         * against a released view.
         */
        public void release() {
            removeCallbacksAndMessages(null);
            mLiveRoomViewHolder = null;
        }
    }

    @Override
    public void onClick(View v) {
        // A root tap means lighting and runs before the canClick check, so lighting is never
        // throttled. The buttons below are throttled.
        int id = v.getId();
        if (id == R.id.root) {  // 点亮
            light();
        }
        if (!canClick()) {
            return;
        }
        if (id == R.id.avatar) {
            showAnchorUserDialog();
        } else if (id == R.id.btn_follow) {// 关注
            follow();
        } else if (id == R.id.btn_votes) {//  收益 奖励
            openContributeWindow();
        } else if (id == R.id.btn_guard) {//  守护列表
            ((AbsLiveActivity)mContext).openGuardListWindow();
        } else if (id == R.id.btn_red_pack) {//  红包列表
            // The red pack list requires login. Without it, the user is sent to the login page.
            if (LiveConfig.getInstance().isUserLogin())
                ((AbsLiveActivity) mContext).openRedPackListWindow();
            else
                LiveConfig.getInstance().toLoginPage(mContext);
        } else if (id == R.id.btn_prize_pool_level) {// 奖池 按钮
            ((AbsLiveActivity) mContext).openPrizePoolWindow();
        } else if (id == R.id.btn_luck_pan) {
            ((AbsLiveActivity) mContext).openLuckPanWindow();
        }
    }

    /**
     *  关注
     */
    private void follow() { // mBtnFollow 两种状态
        // The current checked state goes to the favourite action, which decides between following
        // and unfollowing. Only a success callback flips the button, so a failure leaves it
        // unchanged and shows the message as a toast.
        if (TextUtils.isEmpty(mLiveUid))return;
        OperationManagementTools.userFarouriteAction(mContext,mLiveUid,201,mBtnFollow.isChecked(),"", new ActionCallBack() {
            @Override
            public void onSuccess(String success) {
                mBtnFollow.setChecked(!mBtnFollow.isChecked());
            }
            @Override
            public void onFailed(String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     *  收益
     */
    private void openContributeWindow() {
        // Needs an anchor uid. The contribution dialog is shown through the host AbsLiveActivity's
        // fragment manager.
        if (TextUtils.isEmpty(mLiveUid)) return;
        new ContributionListDialog().show(mLiveUid, ((AbsLiveActivity) mContext).getSupportFragmentManager(), "ContributionListDialog");
    }

    @Override
    public void onUserLoginError() {
    }

    /**
     * The broadcast receiver increments both counters, and getRedPackListCallback overwrites them
     * with the counts the list dialog reports.
     */
    private int redPackAvailableCount = 0;   // 还有包
    private int redPackTotal = 0;  // 总包数 0 不显示


    /**
     * Registered in connectChatRoom for the actions added to its filter and unregistered in
     * onDestroy. Each action is matched by its string value.
     */
    private BroadcastReceiver mBroadcast = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            if (intent == null)return;
            // An intent with no action fails here with a NullPointerException instead of falling
            // through the switch.
            String action = Objects.requireNonNull(intent.getAction());
            switch (action) {
                case "ChatRoom":// 消息
                    // Chat messages arrive as a serialized HxHistoryList under ConversionItem and
                    // join the same de-duplicating queue as EventBus chat events.
                    Serializable serHxHistory=intent.getSerializableExtra("ConversionItem");
                    if(serHxHistory!=null) {
                        HxHistoryList hxHistory = (HxHistoryList) serHxHistory;
                        updateChatMessage(hxHistory);
                    }
                    break;
                case "LOGIN":  // 登录
                    // Login and socket reconnect both rejoin with isRecon true: the receiver is
                    // not registered again and the join reply is ignored.
                    connectChatRoom(mLiveId,  mAchorName,true);
                    break;
                case "socket_re_connect" :  // 重连
                    connectChatRoom(mLiveId,  mAchorName,true);
                    break;
                case "receive_live_gift":  // 礼物
                    Serializable gift = intent.getSerializableExtra(BroadCastUtils.EXTRA_LIVE_GIFT);
                    if (gift instanceof LiveGiftReceivedBean) {
                        showGiftMessage((LiveGiftReceivedBean) gift);
                    }
                    break;
                case "live_hongbao":  // 红包 (收到的)
                     // Only a pushed pack of the expected bean type counts. Every such pack raises
                     // the total, and only one with a positive number also raises the available
                     // count.
                     if(intent.hasExtra("live_red_pack")) {
                         Serializable obj = intent.getSerializableExtra("live_red_pack");
                         if (obj instanceof RedPackPushBean.DataBeanX.DataBean) {
                             if(((RedPackPushBean.DataBeanX.DataBean) obj).getNumber() > 0){
                                 redPackAvailableCount++;
                             }
                             // Visibility follows redPackTotal, which counts the pushed pack too.
                             redPackTotal++;
                             mBtnRedPack.setVisibility(redPackTotal > 0? View.VISIBLE : View.GONE);
                         }
                     }
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Mirrors the registration in connectChatRoom, which registers only when mContext is an
        // Activity.
        if (mContext instanceof Activity) {
            BroadCastUtils.unRegist((Activity) mContext, mBroadcast);
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Keys of chat messages already queued, used only for membership checks. Its values are
     * ignored.
     */
    private Map<String, String> strMap = new HashMap<>();
    /**
     * FIFO of chat messages waiting to go into the adapter. The runnable drains it one item at a
     * time.
     */
    private List<HxHistoryList> hxHistoryLists = new ArrayList<>();// 需要展示的消息
    /**
     * Created on the thread that builds this holder and bound to that thread's Looper. The chat
     * queue runnable is posted here, not on mLiveRoomHandler, so clearData and release do not stop
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Inserts the oldest queued message, then re-posts itself every 200 ms while messages remain.
     * Ten queued messages take about two seconds to appear.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mLiveChatAdapter != null &&  hxHistoryLists.size() > 0) {
                mLiveChatAdapter.insertItem(hxHistoryLists.get(0));
                hxHistoryLists.remove(0);
            }
            if (hxHistoryLists.size() > 0) {
                handler.postDelayed(runnable, 200);
            } else {
                handler.removeCallbacks(runnable);
            }
        }
    };

    /**
     * Drops duplicates, then appends to the queue. Starting the drain only when the queue was
     * empty keeps a single runnable chain running: the first message shows about 50 ms later, and
     * the rest follow at 200 ms steps.
     */
    private void updateChatMessage(HxHistoryList hxHistory) {
        if (hxHistory != null) {
            // The key is the chat room id plus the message id, or the plain id when the message id
            // is empty, so the same message delivered by broadcast and by EventBus is shown only
            // once.
            String key = hxHistory.getChatRoomId() + "," + (TextUtils.isEmpty(hxHistory.getMsgId()) ? hxHistory.getId() : hxHistory.getMsgId());
            if (strMap.containsKey(key))
                return;
            // The map is emptied once it grows past 100 keys. It never holds more than 101
            // entries, but older messages can then be shown again if they are re-delivered.
            if (strMap.size() > 100) {
                strMap.clear();
            }
            strMap.put(key, "a");
            if (hxHistoryLists.size() == 0) {
                handler.postDelayed(runnable, 50);
            }
            hxHistoryLists.add(hxHistory);
        }
    }

    // 打开红包列表的回调
    @Override
    public void getRedPackListCallback(int redPackTotal, int redPackAvailableCount) {
        // The counts reported by the red pack list dialog replace the locally counted values, so
        // the button reflects the server's total.
        this.redPackAvailableCount = redPackAvailableCount;
        this.redPackTotal = redPackTotal;
        setShowRedPackButton();
    }

    // 显示红包
    private void setShowRedPackButton() {
        setRedPackBtnVisible(this.redPackTotal > 0);
    }

    /**
     * Hiding uses INVISIBLE, so the button keeps its layout space; the broadcast path hides it
     * with GONE instead. The visibility checks skip redundant setVisibility calls.
     */
    public void setRedPackBtnVisible(boolean visible) {
        if (mBtnRedPack != null) {
            if (visible) {
                if (mBtnRedPack.getVisibility() != View.VISIBLE) {
                    mBtnRedPack.setVisibility(View.VISIBLE);
                }
            } else {
                if (mBtnRedPack.getVisibility() == View.VISIBLE) {
                    mBtnRedPack.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     *  初始化 调节
     */
    private void initSize() {
        // Applies the fixed text sizes, the top padding of status bar height plus 10 dp, and the
        // header sizes. It must run after the findViewById calls in init, because it dereferences
        // those views directly.
        MethodBean.setTextViewSize_26(mName);  // 主播姓名
        MethodBean.setTextViewSize_20(mID);    // 主播id
        MethodBean.setTextViewSize_24(mBtnFollow); // 关注按钮
        mRoot.setPadding(0, style.statusBarHeight + style.DP_10, 0, 0);
        MethodBean.setLayoutSize(rlAvatar, style.DP_34, style.DP_34);  // 主播头像
        mName.setMinWidth(style.DP_90);
        mID.setMaxWidth(style.DP_140);
        MethodBean.setLayoutSize(mBtnFollow, style.DP_36, style.DP_23);
        MethodBean.setMargin(mUserRecyclerView, -1, -1, style.DP_3, 0, style.DP_10, 0, true);
    }

    /**
     *  竖屏
     */
    private void initPortrait() {
        // Portrait gives the chat list the DP_200 value in this margin call, where landscape uses
        // DP_140. The other margins are the same in both.
        MethodBean.setMargin(mChatRecyclerView, -1, style.DP_200, style.DP_10, 0, style.DP_100, style.DP_50, true);
    }

    /**
     *   横屏
     */
    private void initLandscape() {
        // Same margin call as portrait with DP_140 in place of DP_200, applied both from init and
        // from onOrientationChanged.
        MethodBean.setMargin(mChatRecyclerView, -1, style.DP_140, style.DP_10, 0, style.DP_100, style.DP_50, true);
    }

}
