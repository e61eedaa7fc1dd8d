/*
 * Base activity for live-room screens: it sets up the layout, status-bar padding, EventBus
 * registration and an orientation listener, opens the room's dialogs and panels on request, and
 * relays socket events to the link-mic and PK presenters. Subclasses supply getLayoutId and fill
 * room fields such as mLiveUid, mStream and mLiveId, which most open methods read. Dialogs report
 * show and hide back here, building the set that hideDialogs dismisses in onAnchorInvalid or
 * onSuperCloseLive. Chat and danmu sends pass login and level checks before the network call, and
 * results are posted as ChatMessageUpdateEvent on EventBus.
 */
package com.live.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;

import com.chat.dialog.LiveChatListDialogFragment;
import com.chat.dialog.LiveMessageDetailDialogFragment;
import com.chat.dialog.LiveRoomChatDialogFragment;
import com.live.HtmlConfig;
import com.live.LiveConfig;
import com.live.bean.LiveBean;
import com.live.bean.LiveGuardInfo;
import com.live.bean.TurntableGiftBean;
import com.live.common.CommonAppConfig;
import com.live.dialog.AbsDialogFragment;
import com.live.dialog.GiftPrizePoolFragment;
import com.live.dialog.LiveGuardBuyDialogFragment;
import com.live.dialog.LiveGuardDialogFragment;
import com.live.dialog.LiveInputDialogFragment;
import com.live.dialog.LiveRedPackListDialogFragment;
import com.live.dialog.LiveRedPackSendDialogFragment;
import com.live.dialog.LuckPanDialogFragment;
import com.live.dialog.LuckPanRecordDialogFragment;
import com.live.dialog.LuckPanTipDialogFragment;
import com.live.dialog.LuckPanWinDialogFragment;
import com.live.event.ChatMessageUpdateEvent;
import com.live.interfaces.KeyBoardHeightChangeListener;
import com.live.interfaces.LifeCycleListener;
import com.live.presenter.LiveLinkMicAnchorPresenter;
import com.live.presenter.LiveLinkMicPkPresenter;
import com.live.presenter.LiveLinkMicPresenter;
import com.live.bean.ConfigBean;
import com.live.utils.KeyBoardHeightUtil2;
import com.norrilin.nnleraylib.view.livegift.utils.L;
import com.live.utils.ProcessImageUtil;
import com.live.utils.ToastUtil;
import com.live.utils.WordUtil;
import com.live.viewholder.LiveAdminListViewHolder;
import com.live.viewholder.LiveEndViewHolder;
import com.live.viewholder.LiveRoomViewHolder;
import com.live.viewholder.LiveWebViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.LogUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;
import org.xutils.common.util.MD5;

/**
 * Implements KeyBoardHeightChangeListener so the keyboard util created here reports heights back
 * to it. Implements the dialog LifeCycleListener so each dialog opened with
 * setLifeCycleListener(this) lands in mDialogFragmentSet.
 */
public abstract class AbsLiveActivity extends BaseActivity implements KeyBoardHeightChangeListener, AbsDialogFragment.LifeCycleListener {

    protected String mTag;
    protected ViewGroup mContainer;
    protected ViewGroup mPageContainer;
    protected OrientationEventListener mOrientationEventListener;
    /**
     * Gate for the orientation listener: while false, sensor readings are still classified but no
     * orientation is requested.
     */
    protected boolean listenRotateChanged = false;
    protected KeyBoardHeightUtil2 mKeyBoardHeightUtil;
    private boolean mGamePlaying;
    protected LiveBean mLiveBean;
    protected String mStream;
    protected String mLiveUid;
    protected String mLiveId;
    protected String mTxAppId;
    protected String mDanmuPrice;//弹幕价格 游戏币
    /**
     * Lowest user level a non-anchor needs to send danmu; sendDanmuMessage compares against it.
     */
    protected int mDanMuLevel;
    /**
     * Lowest user level a non-anchor needs to send chat; getUserInfo compares against it.
     */
    protected int mChatLevel;
    protected int mLiveType;//直播间的类型  普通互动  密码不可见 密码可见
    protected int mLiveTypeVal;//收费房间的价格，或者密码房的密码
    /**
     * onSetAdmin sets this to 40 or 30 when the admin event targets the current user.
     */
    protected int mSocketUserType;//用户在当前房间的身份
    protected boolean mIsAnchor;//是否是主播
    protected String mCoinName;//游戏币名称
    protected int mLiveSDK;
    protected LiveRoomViewHolder mLiveRoomViewHolder;
    protected LiveEndViewHolder mLiveEndViewHolder;
    protected LiveLinkMicPresenter mLiveLinkMicPresenter;
    protected LiveLinkMicAnchorPresenter mLiveLinkMicAnchorPresenter;
    protected LiveLinkMicPkPresenter mLiveLinkMicPkPresenter;
    protected LiveAdminListViewHolder mLiveAdminListViewHolder;
    protected LiveWebViewHolder mLiveLuckGiftTipViewHolder;
    /**
     * Subclasses add listeners during initView; each gets onCreate once initView returns.
     */
    protected List<LifeCycleListener> mLifeCycleListeners;
    /**
     * Dialogs now on screen, kept by onDialogFragmentShow/Hide; being a HashSet, a dialog reported
     * twice is held once. Created in initView(), so it stays null if an override skips super.
     */
    private HashSet<DialogFragment> mDialogFragmentSet;
    protected LiveGuardInfo mLiveGuardInfo;
    private ProcessImageUtil mImageUtil;
    /**
     * Last orientation requested by the onOrientation* methods; both landscape variants set it
     * true.
     */
    protected boolean isLandscape = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Each sensor event is mapped to one of three directions, and the matching onOrientation*
        // method runs on every event, even when the direction has not changed.
        mOrientationEventListener = new OrientationEventListener(this) {
            @Override
            public void onOrientationChanged(int orientation) {
                // Worked values: 270 lies in 260..280 and gives 1 (landscape); 80 lies in 70..90
                // and gives 2 (reverse landscape); 350 fails the < 340 test and stays 0
                // (portrait); 10 or 180 also stay 0. ORIENTATION_UNKNOWN (-1, device lying flat)
                // also falls to portrait.
                int isLandscapeDir = 0;// 1  横屏  0  竖屏  2 反向横屏
                if (orientation < 340) {
                    if (orientation >= 260 && orientation <= 280) {
                        //横屏
                        isLandscapeDir = 1;
                    } else if (orientation >= 70 && orientation <= 90) {
                        //反向横屏
                        isLandscapeDir = 2;
                    }
                }
                // Without this flag the direction is computed but nothing is requested.
                if (listenRotateChanged) {
                    switch (isLandscapeDir) {
                        case 1:
                            onOrientationLandscape();//横屏
                            break;
                        case 2:
                            onOrientationReverseLandscape();//反向横屏
                            break;
                        default:
                            onOrientationPortrait();//竖屏
                            break;
                    }
                }

            }
        };
        // Handed out by getProcessImageUtil and released in release().
        mImageUtil = new ProcessImageUtil(this);

        L.e("当前的Activity路径=" + this.getClass().getName());
        // Simple class name, so each subclass gets its own tag.
        mTag = this.getClass().getSimpleName();
        // Must come before findViewById below, or no view from the subclass layout could be found.
        setContentView(getLayoutId());
        // Created before initView so subclasses can add listeners there and have onCreate
        // dispatched to them just below.
        mLifeCycleListeners = new ArrayList<>();
        // Layouts without fl_top_bar make findViewById return null; the catch lets such screens
        // skip the padding. When present, the bar is pushed down by the status-bar height plus a
        // small extra margin.
        try {
            FrameLayout frameLayout = findViewById(R.id.fl_top_bar);
            frameLayout.setPadding(0, style_2.statusBarHeight + style_2.DP_6, 0, 0);
        } catch (Exception e) {

        }

        // Subclasses read intent data and build their views here; the listener loop below depends
        // on it having run.
        initView(savedInstanceState);
        if (mLifeCycleListeners != null) {
            for (LifeCycleListener lifeCycleListener : mLifeCycleListeners) {
                lifeCycleListener.onCreate();
            }
        }

        // EventBus register throws when the class has no @Subscribe methods or is already
        // registered; the catch keeps onCreate going in those cases.
        try {
            EventBus.getDefault().register(this);
        }catch (Exception e){

        }
    }

    /**
     * Entry point from onCreate; the default drops the Bundle and delegates to the no-argument
     * form.
     */
    protected void initView(Bundle savedInstanceState) {
        initView();
    }

    /**
     * Overrides must call super, or the dialog set stays null and dialogs are neither tracked nor
     * dismissed by hideDialogs.
     */
    protected void initView() {
        mDialogFragmentSet = new HashSet<>();
    }

    /**
     * Called by dialogs opened with setLifeCycleListener(this); null fragments and a null set are
     * ignored.
     */
    @Override
    public void onDialogFragmentShow(AbsDialogFragment fragment) {
        if (mDialogFragmentSet != null && fragment != null) {
            mDialogFragmentSet.add(fragment);
        }
    }

    /**
     * Counterpart of onDialogFragmentShow; removing a fragment not in the set does nothing.
     */
    @Override
    public void onDialogFragmentHide(AbsDialogFragment fragment) {
        if (mDialogFragmentSet != null && fragment != null) {
            mDialogFragmentSet.remove(fragment);
        }
    }

    /**
     * Keyboard heights from KeyBoardHeightUtil2 go straight to the room view holder, which moves
     * its layout; nothing happens before that holder exists.
     */
    @Override
    public void onKeyBoardHeightChanged(int height, int boardId) {
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.onKeyBoardChanged(height, boardId);
        }
    }

    /**
     * Returns false until openChatWindow or openChatRoomWindow has created the keyboard util.
     */
    @Override
    public boolean isSoftInputShowed() {
        if (mKeyBoardHeightUtil != null) {
            return mKeyBoardHeightUtil.isSoftInputShowed();
        }
        return false;
    }


    /**
     * Stops sensor callbacks so no orientation is requested after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (mOrientationEventListener != null) {
            mOrientationEventListener.disable();
        }
        // The red-pack list dialog is dismissed only while resumed; one that was never shown or is
        // already paused is left alone.
        if (redPackDialog != null && redPackDialog.isResumed()) {
            redPackDialog.dismiss();
        }
        super.onDestroy();
    }

    /**
     * Orientation 70..90 (e.g. 80) triggers reverse landscape; every input returns false.
     */
    public boolean shouldReverse(int mOrientation) {
        if ((mOrientation >= 70) && (mOrientation <= 90)) {
            onOrientationReverseLandscape();// 重力感应点头时
        }
        return false;
    }

    /**
     * Each variant sets isLandscape, requests the orientation from the system, then calls the
     * onOrientationChanged hook with the new flag.
     */
    public void onOrientationPortrait() {
        isLandscape = false;
        //竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        onOrientationChanged(isLandscape);
    }

    public void onOrientationLandscape() {
        isLandscape = true;
        //横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        onOrientationChanged(isLandscape);
    }

    public void onOrientationReverseLandscape() {
        isLandscape = true;
        //反向横屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        onOrientationChanged(isLandscape);
    }

    /**
     * Empty hook; subclasses override it to rearrange views for the new orientation.
     */
    public void onOrientationChanged(boolean isLandscape) {

    }

    /**
     * Layouts without titleView make findViewById return null, and the call is then skipped.
     */
    protected void setTitle(String title) {
        TextView titleView = (TextView) findViewById(R.id.titleView);
        if(titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * Guard info is set directly on the fragment; the uid and anchor flag travel in the arguments
     * Bundle.
     */
    public void openGuardListWindow() {
        LiveGuardDialogFragment fragment = new LiveGuardDialogFragment();
        fragment.setLifeCycleListener(this);
        fragment.setLiveGuardInfo(mLiveGuardInfo);
        Bundle bundle = new Bundle();
        bundle.putString("liveUid", mLiveUid);
        bundle.putBoolean("anchor", mIsAnchor);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveGuardDialogFragment");
    }

    /**
     * Returns silently when the uid, the stream or the guard info is missing, so the buy dialog
     * never opens without all three.
     */
    public void openBuyGuardWindow() {
        if (TextUtils.isEmpty(mLiveUid) || TextUtils.isEmpty(mStream) || mLiveGuardInfo == null) {
            return;
        }
        LiveGuardBuyDialogFragment fragment = new LiveGuardBuyDialogFragment();
        fragment.setLifeCycleListener(this);
        fragment.setLiveGuardInfo(mLiveGuardInfo);
        Bundle bundle = new Bundle();
        bundle.putString("coinName", mCoinName);
        bundle.putString("liveUid", mLiveUid);
        bundle.putString("stream", mStream);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveGuardBuyDialogFragment");
    }
    /**
     * One list dialog reused across openings, created lazily by initRedBackListDialog and
     * dismissed in onDestroy.
     */
    protected LiveRedPackListDialogFragment redPackDialog;
    public void openRedPackSendWindow(){
        LiveRedPackSendDialogFragment fragment =new LiveRedPackSendDialogFragment();
        fragment.setLifeCycleListener(this);
        fragment.setLiveRoomId(mLiveId);
        fragment.setCoinName(mCoinName);
        fragment.show(getSupportFragmentManager(),"LiveRedPackSendDialogFragment");
    }
    /**
     * setType(3) is fixed here once; per-room values are set each time in openRedPackListWindow.
     */
    public void initRedBackListDialog() {
        redPackDialog = new LiveRedPackListDialogFragment();
        redPackDialog.setLifeCycleListener(this);
        redPackDialog.setType(3);
    }
    /**
     * Logged-out users are sent to the login page instead of seeing the list.
     */
    public void openRedPackListWindow() {
        if(LiveConfig.getInstance().isUserLogin()){
            if (redPackDialog == null) {
                initRedBackListDialog();
            }
            // Set before every show so the reused dialog follows the current room id and coin
            // name.
            redPackDialog.setRelatedId(mLiveId);
            redPackDialog.setCoinName(mCoinName);
            redPackDialog.show(getSupportFragmentManager(), "LiveRedPackListDialogFragment");
        }else{
            LiveConfig.getInstance().toLoginPage(this);
        }
    }

    public void openPrizePoolWindow() {
        GiftPrizePoolFragment fragment = new GiftPrizePoolFragment();
        fragment.setLifeCycleListener(this);
        fragment.setLiveUid(mLiveUid);
        fragment.setStream(mStream);
        fragment.show(getSupportFragmentManager(), "GiftPrizePoolFragment");
    }

    /**
     * The web holder is built and added to mPageContainer only on the first call; later calls just
     * show it again. canBackPressed hides it.
     */
    public void openLuckGiftTip() {
        if (mLiveLuckGiftTipViewHolder == null) {
            mLiveLuckGiftTipViewHolder = new LiveWebViewHolder(mContext, mPageContainer, HtmlConfig.LUCK_GIFT_TIP);
            mLiveLuckGiftTipViewHolder.subscribeActivityLifeCycle();
            mLiveLuckGiftTipViewHolder.addToParent();
        }
        mLiveLuckGiftTipViewHolder.show();
    }
    /**
     * 打开转盘
     */
    public void openLuckPanWindow() {
        LuckPanDialogFragment fragment = new LuckPanDialogFragment();
        fragment.setLifeCycleListener(this);
        fragment.show(getSupportFragmentManager(), "LuckPanDialogFragment");
    }
    /**
     * 中奖窗口
     */
    public void openLuckPanWinWindow(List<TurntableGiftBean> item) {
        // A null or empty prize list opens nothing.
        if(item == null || item.size() == 0){
            return;
        }
        LuckPanWinDialogFragment fragment = new LuckPanWinDialogFragment();
        fragment.setTurntableResultGiftBeans(item);
        fragment.setLifeCycleListener(this);
        fragment.show(getSupportFragmentManager(), "LuckPanWinDialogFragment");
    }
    /**
     * 转盘说明
     */
    public void openLuckPanTipWindow() {
        LuckPanTipDialogFragment fragment = new LuckPanTipDialogFragment();
        fragment.setLifeCycleListener(this);
        fragment.show(getSupportFragmentManager(), "LuckPanTipDialogFragment");
    }
    /**
     * 转盘记录
     */
    public void openLuckPanRecordWindow() {
        LuckPanRecordDialogFragment fragment = new LuckPanRecordDialogFragment();
        fragment.setLifeCycleListener(this);
          fragment.show(getSupportFragmentManager(), "LuckPanRecordDialogFragment");
    }

    /**
     * The anchor opens the list without arguments; viewers pass the room's uid.
     */
    public void openChatListWindow() {
        LiveChatListDialogFragment fragment = new LiveChatListDialogFragment();
        fragment.setLifeCycleListener(this);
        if (!mIsAnchor) {
            Bundle bundle = new Bundle();
            bundle.putString("liveUid", mLiveUid);
            fragment.setArguments(bundle);
        }
        fragment.show(getSupportFragmentManager(), "LiveChatListDialogFragment");
    }

    public void openAddImpressWindow(String toUid) {

    }

    public void openChatWindow() {
        // The keyboard util is created and started once, on the content view, and reports back to
        // this activity; later calls reuse it.
        if (mKeyBoardHeightUtil == null) {
            mKeyBoardHeightUtil = new KeyBoardHeightUtil2(mContext, AbsLiveActivity.super.findViewById(android.R.id.content), AbsLiveActivity.this);
            mKeyBoardHeightUtil.start();
        }
        // Scrolls the chat to the bottom before the input dialog covers it.
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.chatScrollToBottom();
        }
        LiveInputDialogFragment fragment = new LiveInputDialogFragment();
        fragment.setLifeCycleListener(this);
        Bundle bundle = new Bundle();
        // The danmu price and coin name go to the input dialog in its arguments.
        bundle.putString("danmuPrice", mDanmuPrice);
        bundle.putString("coinName", mCoinName);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveInputDialogFragment");
    }

    /**
     * Same lazy pattern as openLuckGiftTip: built and attached once for mLiveUid, then shown on
     * each call and hidden by canBackPressed.
     */
    public void openAdminListWindow() {
        if (mLiveAdminListViewHolder == null) {
            mLiveAdminListViewHolder = new LiveAdminListViewHolder(mContext, mPageContainer, mLiveUid);
            mLiveAdminListViewHolder.subscribeActivityLifeCycle();
            mLiveAdminListViewHolder.addToParent();
        }
        mLiveAdminListViewHolder.show();
    }

    public void openShareWindow() {
        // Nothing to share until the room bean is set.
        if (mLiveBean == null) {
            return;
        }

        // The link is the H5 server base plus a fixed path, with the room id as the liveId query
        // value.
        String shareUrl = Apiconst.LY_H5_SERVER + "openApp/index.html#/pages/openApp/openApp?liveId=" + mLiveId;
        // Title falls back to a fixed text when the room name is empty; description uses the
        // explain text, or the tag when that is empty.
        Platform.ShareParams shareParams = OperationManagementTools.getShareParams(
                TextUtils.isEmpty(mLiveBean.getRoomName()) ? "直播间分享" : mLiveBean.getRoomName(),
                shareUrl, shareUrl,
                TextUtils.isEmpty(mLiveBean.getExplain()) ? mLiveBean.getTag() : mLiveBean.getExplain(),
                "", mLiveBean.getThumb());
        CustorSharePopuView shareView = new CustorSharePopuView(mContext,shareParams,true,1);
        shareView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(String action) {
                showToast(action);
            }
        });
        shareView.setShareType(3);
        shareView.setShareID(mLiveId);
        shareView.setReportCallBack(new CustorSharePopuView.ReportCallBack() {
            @Override
            public void reportBack() {
                // The report popup opens only when the room bean and its author both exist; it
                // uses the author's user id.
                if(mLiveBean != null && mLiveBean.getAuthor() != null) {
                    IndexLayoutCreaterManager.showPopupWindow(mContext, mContainer, 5, mLiveBean.getId(), "", "", mLiveBean.getAuthor().getUserId(), new IndexLayoutCreaterManager.onPPviewDissmissListener() {
                        @Override
                        public void onDissmiss() {
                        }
                    });
                }
            }

            @Override
            public void collectBack() {
            }

            @Override
            public void noInsBack() {
            }

            @Override
            public void shieldBack() {
            }

            @Override
            public void shieldUserBack() {
            }
        });
    }

    /**
     * 打开聊天
     * @param hxUserId
     * @param uName
     * @param isOfficial
     */
    public void openChatRoomWindow(String hxUserId,String uName,boolean isOfficial) {
        // Same one-time keyboard util setup as openChatWindow, since this dialog also takes text
        // input.
        if (mKeyBoardHeightUtil == null) {
            mKeyBoardHeightUtil = new KeyBoardHeightUtil2(mContext, AbsLiveActivity.super.findViewById(android.R.id.content), AbsLiveActivity.this);
            mKeyBoardHeightUtil.start();
        }
        LiveRoomChatDialogFragment fragment = new LiveRoomChatDialogFragment();
        fragment.setLifeCycleListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("userId", hxUserId);
        bundle.putSerializable("uName", uName);
        // isOfficial is stored under the key "follow".
        bundle.putBoolean("follow", isOfficial);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveChatRoomDialogFragment");
    }

    /**
     * 系统消息详情
     * @param bean
     */
    public void openMessageDetailWindow(MyNoticeBean bean) {
        LiveMessageDetailDialogFragment fragment = new LiveMessageDetailDialogFragment();
        fragment.setLifeCycleListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("data", bean);
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), "LiveMessageDetailDialogFragment");
    }

    public void sendChatMessage(String content) {
        // Empty or null text is dropped without any notice.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        UserBean u = getUserInfo();
        // getUserInfo returns null for a logged-out user or for a non-anchor below mChatLevel;
        // this path then adds the "please log in" toast and another login notice.
        if (u == null) {
            showToast("请先登录");
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        sendChatMsg(u,content);
    }

    public void sendDanmuMessage(String content) {
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // Example: a viewer at level 4 with mDanMuLevel 5 gets the limit toast and nothing is
        // sent; at level 5 the danmu goes out. A null user bean skips the check.
        if (!mIsAnchor) {//如果不是主播,需要判断用户等级
            UserBean u = getUserInfo();
            if(u != null && u.getLevel() < mDanMuLevel){
                ToastUtil.show(String.format(WordUtil.getString(R.string.live_level_danmu_limit), mDanMuLevel));
                return;
            }
        }
        sendDanmuMsg(content);
    }

    public void sendBuyGuardMessage(String ticket, int id, int guardType) {

    }

    /**
     * 发送系统消息
     */
    public void sendSystemMessage(String content) {

    }

    public String getLiveUid() {
        return mLiveUid;
    }

    public String getStream() {
        return mStream;
    }

    public String getTxAppId() {
        return mTxAppId;
    }

    /**
     * Both link-mic checks return false while their presenter is null, including after release().
     */
    public boolean isLinkMic() {
        return mLiveLinkMicPresenter != null && mLiveLinkMicPresenter.isLinkMic();
    }

    public boolean isLinkMicAnchor() {
        return mLiveLinkMicAnchorPresenter != null && mLiveLinkMicAnchorPresenter.isLinkMic();
    }

    public boolean isGamePlaying() {
        return mGamePlaying;
    }

    public void onlinkMicPlayGaming() {

    }

    public ProcessImageUtil getProcessImageUtil() {
        return mImageUtil;
    }

    /**
     * The base always reports "0"; subclasses may override.
     */
    protected String getImUnReadCount() {
        return "0";
    }

    /**
     * 是否可以按返回键取消
     */
    protected boolean canBackPressed() {
        // Hides the first panel that is showing and returns false so the back press is used up;
        // the admin list is checked before the luck-gift tip. Returns true only when neither is
        // showing.
        if (mLiveAdminListViewHolder != null && mLiveAdminListViewHolder.isShowed()) {
            mLiveAdminListViewHolder.hide();
            return false;
        }
        if (mLiveLuckGiftTipViewHolder != null && mLiveLuckGiftTipViewHolder.isShowed()) {
            mLiveLuckGiftTipViewHolder.hide();
            return false;
        }
        return true;
    }

    public void onChangeTimeCharge(int userType) {

    }

    protected void release() {
        // Calling release a second time makes EventBus log that this subscriber is not registered;
        // it does not throw.
        EventBus.getDefault().unregister(this);
        if (mKeyBoardHeightUtil != null) {
            mKeyBoardHeightUtil.release();
        }
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.release();
        }
        if (mLiveLinkMicAnchorPresenter != null) {
            mLiveLinkMicAnchorPresenter.release();
        }
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.release();
        }
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.release();
        }
        if (mLiveLuckGiftTipViewHolder != null) {
            mLiveLuckGiftTipViewHolder.release();
        }
        if (mImageUtil != null) {
            mImageUtil.release();
        }
        // Nulling the fields makes the null checks across this class skip the released objects.
        mKeyBoardHeightUtil = null;
        mLiveLinkMicPresenter = null;
        mLiveLinkMicAnchorPresenter = null;
        mLiveLinkMicPkPresenter = null;
        mLiveRoomViewHolder = null;
        mLiveLuckGiftTipViewHolder = null;
        mImageUtil = null;
        L.e("LiveActivity--------release------>");
    }

    /**
     * Layout resource loaded by setContentView in onCreate.
     */
    protected abstract int getLayoutId();

    /**
     * 关闭dialog
     */
    private void hideDialogs() {
        // dismissAllowingStateLoss lets dialogs close even after the activity state has been
        // saved.
        if (mDialogFragmentSet != null) {
            for (DialogFragment fragment : mDialogFragmentSet) {
                if (fragment != null) {
                    fragment.dismissAllowingStateLoss();
                }
            }
        }
    }

    /**
     * Closes every tracked dialog when the anchor becomes invalid.
     */
    public void onAnchorInvalid() {
        hideDialogs();
    }

    public void onSuperCloseLive() {
        hideDialogs();
    }

    public void onShutUp(String touid, String content) {
    }

    public void onKick(String touid) {
    }

    public void onSetAdmin(String touid, int isadmin) {

        if (!TextUtils.isEmpty(touid)) {
            // Only an event aimed at the current user changes mSocketUserType: isadmin 1 gives 40,
            // any other value gives 30.
            if (touid.equals(LiveConfig.getInstance().getUid())) {
                mSocketUserType = isadmin == 1 ? 40 : 30;
            }
        }
    }

    public void onUpdateVotes(String username, String gifttoken, int votestotal) {
        // Skips the case where the current user is the named user and votestotal is 1; otherwise
        // the gift token goes to the room holder.
        if (LiveConfig.getInstance().getUid().equals(username) && votestotal == 1) {
            return;
        }
        if (mLiveRoomViewHolder != null) {
            mLiveRoomViewHolder.updateVotes(gifttoken);
        }
    }

    public void onLinkMicAnchorApply(UserBean u, String stream) {

    }

    public void onLinkMicAnchorBusy() {

    }

    public void onLinkMicAnchorRefuse() {

    }

    public void onLinkMicAnchorNotResponse() {

    }

    /**
     * The anchor presenter gets both play URLs; an audience activity is then told the anchor link
     * is on.
     */
    public void onLinkMicAnchorPlayUrl(String playUrl, String pkPlayUrl) {
        if (mLiveLinkMicAnchorPresenter != null) {
            mLiveLinkMicAnchorPresenter.onLinkMicAnchorPlayUrl(playUrl, pkPlayUrl);
        }
        if (this instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) this).onLinkMicTxAnchor(true);//连麦的主播收到这条信息，就表示自己连上了
        }
    }

    public void onLinkMicAnchorClose() {
        if (mLiveLinkMicAnchorPresenter != null) {
            mLiveLinkMicAnchorPresenter.onLinkMicAnchorClose();
        }
        // Closing the anchor link also closes any PK, and an audience activity is told the link is
        // off.
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkClose();
        }
        if (this instanceof LiveAudienceActivity) {
            ((LiveAudienceActivity) this).onLinkMicTxAnchor(false);
        }
    }

    public void onLinkMicPkApply(UserBean u, String roomID) {

    }

    public void onLinkMicPkBusy() {

    }

    public void onLinkMicPkRefuse() {

    }

    public void onLinkMicPkNotResponse() {

    }

    /**
     * The PK methods forward to the PK presenter and do nothing while it is null.
     */
    public void onLinkMicPkStart(String leftUid) {
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkStart(leftUid);
        }
    }

    public void onLinkMicPkClose() {
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkClose();
        }
    }

    public void onLinkMicPkEnd(String winUid) {
        if (mLiveLinkMicPkPresenter != null) {
            mLiveLinkMicPkPresenter.onLinkMicPkEnd(winUid);
        }
    }

    /**
     * Forwards the departing viewer's uid to the link-mic presenter, if one exists.
     */
    public void onAudienceLinkMicExitRoom(String touid) {
        if (mLiveLinkMicPresenter != null) {
            mLiveLinkMicPresenter.onAudienceLinkMicExitRoom(touid);
        }
    }


    /**
     * 分享
     */
    public void shareLive(String shareTitle, String shareDes, String shareUrl, String imgUrl, int share) {
        // The popup is filled with fixed title, text and download links; the shareTitle, shareDes,
        // shareUrl and imgUrl arguments are not read.
        Platform.ShareParams shareParams = new Platform.ShareParams();
        shareParams.setTitle("推荐一个我天天用的电竞鱼App给你，你试试看");
        shareParams.setUrl("https://h5static.example/djySinglePage/index.html#/pages/DownloadAPP/downloadAPP");
        shareParams.setText("电竞资讯、比赛、视频、分析、数据一手掌握");
        shareParams.setTitleUrl("https://h5static.example/djySinglePage/index.html#/pages/DownloadAPP/downloadAPP"); // 标题的超链接
        shareParams.setSiteUrl("https://h5static.example/djySinglePage/index.html#/pages/DownloadAPP/downloadAPP"); // 分享链接
        CustorSharePopuView shareView = new CustorSharePopuView(mContext,shareParams);
        shareView.setShareType(3);
        shareView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(String action) {
                ToastUtil.show(action);
            }
        });
        // Any share code other than 1 to 4 builds the popup and shares nothing.
        if (share == 2) {
            //分享到微信
            shareView.shareToWechat();
        } else if (share == 4) {
            //分享到微信朋友圈
            shareView.shareToWechatFriend();
        } else if (share == 3) {
            //分享到qq
            shareView.shareToQQ();
        } else if (share == 1) {
            //分享到微博
            shareView.shareToSinaWeibo();
        }
    }

    /**
     * 发送消息之前检查登录状态和用户等级
     */
    private UserBean getUserInfo() {
        // Returns null when not logged in, after the login notice. For a non-anchor it also
        // returns null when the level is below mChatLevel, after the limit toast, or when no user
        // bean exists. An anchor gets his bean without the level check. Example: level 2
        // with mChatLevel 3 gives null; level 3 returns the bean.
        boolean islogin = UserDataManager.isLogin();//先检查是否是正常用户登录
        if (!islogin) {
            OperationManagementTools.noticeLogin(mContext);
            return null;
        }
        boolean check = false;
        UserBean u = mIsAnchor ? LiveConfig.getInstance().getUserBean() : null;
        if (!mIsAnchor) {//如果不是主播,需要判断用户等级
            u = LiveConfig.getInstance().getUserBean();
            if (u != null) {
                if (u.getLevel() >= mChatLevel) {
                    check = true;
                } else {
                    check = false;
                    ToastUtil.show(String.format(WordUtil.getString(R.string.live_level_chat_limit), mChatLevel));
                }
                if (!check) {
                    return null;
                }
            }

        }
        return u;
    }
    /**
     * 发送消息
     */
    private void sendChatMsg(UserBean u,String content) {
        // The message id is the MD5 of the current millis joined to the user's unionid and token;
        // the same id is used as msgId and id.
        String mMsgId = MD5.md5(System.currentTimeMillis()+u.getUnionid()+u.getUserToken());

        final HxHistoryList bean=new HxHistoryList();
        bean.setMsgId(mMsgId);
        bean.setChatMsg(content);
        // The local record and the upload both use the live id with "2" appended as the chat room
        // id.
        bean.setChatRoomId(mLiveId+"2");
        bean.setSendTime(MethodBean.getDate());
        bean.setNickName(u.getNickName());
        bean.setUserId(u.getUserId());
        bean.setId(mMsgId);
        // Stored locally before the upload, so the record exists even if the request fails.
        bean.save();
        NetWorkFactory_2.upHxHistory(mContext, mLiveId+"2", u.getUserId(), u.getHxUserId(), u.getNickName(),content, MethodBean.getDate(), mMsgId, new RequestService.ObjectCallBack() {
            @Override
            public void onWin(BaseBean objectBaseBean) {
                LogUtils.e("sendMsg","onWin");
                // A code other than 200 shows the retry toast; a 200 does nothing here.
                if (objectBaseBean != null && objectBaseBean.getCode() == 200) {
                } else {
                    showToast(R.string.send_failed_try_later);
                }
            }

            @Override
            public boolean onObjectCache(BaseBean objectBaseBean) {
                LogUtils.e("sendMsg","onObjectCache");
                return false;
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                LogUtils.e("sendMsg","onFailed");
            }

            @Override
            public void onCancel(Callback.CancelledException e) {
                Log.e("sendMsg","onCancel");
            }

            @Override
            public boolean onCache(Object res) {
                Log.e("sendMsg","onCache");
                return false;
            }

            @Override
            public void onSuccess(Object objectBaseBean) {
                Log.e("sendMsg","onSuccess");
                // Listeners get the saved bean and text through EventBus only from onSuccess.
                EventBus.getDefault().post(ChatMessageUpdateEvent.chatMessageEvent(bean,content));
            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * 发送弹幕消息
     */
    private void sendDanmuMsg(String content) {

        // The danmu is not stored locally; it is only posted to EventBus after the server accepts
        // it.
        NetWorkFactory_2.sendDanmu(mContext, mLiveId, content, new RequestService.ObjectCallBack<Object>() {

            @Override
            public void onWin(BaseBean<Object> objectBaseBean) {
                // The danmu event is posted only when the server answers with code 200.
                if (objectBaseBean != null && objectBaseBean.getCode() == 200) {
                    EventBus.getDefault().post(ChatMessageUpdateEvent.danmuMessageEvent(content));
                } else {
                    // Shows the server's message when there is one, else the generic retry text.
                    if(objectBaseBean != null && !TextUtils.isEmpty(objectBaseBean.getMsg())) {
                        showToast(objectBaseBean.getMsg());
                    }else{
                        showToast(R.string.send_failed_try_later);
                    }
                }

            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                // A network failure shows the retry toast.
                showToast(R.string.send_failed_try_later);
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<Object> bodyBean) {
                return false;
            }

        });

    }

    public void shareLiveTest(String shareType) {
        // Returns when the app config is not loaded yet; mLiveBean must be set, since its fields
        // are read next.
        ConfigBean mConfigBean = CommonAppConfig.getInstance().getConfig();
        if (mConfigBean == null) {
            return;
        }
        // shareType must be numeric, since Integer.parseInt throws NumberFormatException
        // otherwise; the number selects the target in shareLive.
        shareLive(mConfigBean.getLiveShareTitle(), mLiveBean.getUserNiceName() + mConfigBean.getLiveShareDes()
                , mLiveBean.getPull(), mLiveBean.getAvatar(), Integer.parseInt(shareType)
        );
    }

}
