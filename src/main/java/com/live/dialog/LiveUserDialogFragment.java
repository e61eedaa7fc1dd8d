/*
 * Shows a user's card in a live room and the actions the viewer may take on that user.
 * onActivityCreated reads liveUid, stream and toUid from the arguments and compares the viewer's
 * uid with them to choose the visible buttons. It then loads the profile. onClick routes each
 * button to follow, private chat, home page or mute. mNickName is set only when the profile
 * arrives, so a chat opened before that gets a null name. Muting sends an end time one day ahead
 * for the room's stream.
 */
package com.live.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.LiveConfig;
import com.live.activity.AbsLiveActivity;
import com.live.bean.CreateRoomResultBean;
import com.live.utils.ImageLoader;
import com.live.utils.ToastUtil;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.CirclePersonalMainPageBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.FollowButton;

/**
 * Card of a user in a live room ("toUid" of the room "liveUid", stream "stream"): follow, private
 * chat, home page and, for the room's anchor, muting the user for a day.
 */
public class LiveUserDialogFragment extends AbsDialogFragment implements View.OnClickListener {
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private static final long MUTE_TIME = 24 * 60 * 60 * 1000L;
    private String mLiveUid;
    private String mStream;
    private String mToUid;
    private String mNickName;
    /**
     * Checked while the viewer follows mToUid; set from the loaded profile and flipped after each
     * successful follow action.
     */
    private FollowButton mBtnFollow;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_user;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected boolean canCancel() {
        return true;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the three ids stay null and getUserInfo returns at once, leaving the
        // card blank.
        if (bundle != null) {
            mLiveUid = bundle.getString("liveUid");
            mStream = bundle.getString("stream");
            mToUid = bundle.getString("toUid");
        }
        mBtnFollow = (FollowButton) mRootView.findViewById(R.id.btn_follow);
        mBtnFollow.setOnClickListener(this);
        mRootView.findViewById(R.id.btn_chat).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_home).setOnClickListener(this);
        View btnMute = mRootView.findViewById(R.id.btn_mute);
        btnMute.setOnClickListener(this);
        LiveConfig.getInstance().getUserBean();
        String uid = LiveConfig.getInstance().getUid();
        // On the viewer's own card the follow and chat buttons are hidden.
        boolean self = TextUtils.equals(uid, mToUid);
        // Only the room's anchor may mute, and not himself.
        btnMute.setVisibility(!self && TextUtils.equals(uid, mLiveUid) ? View.VISIBLE : View.GONE);
        mBtnFollow.setVisibility(self ? View.GONE : View.VISIBLE);
        mRootView.findViewById(R.id.btn_chat).setVisibility(self ? View.GONE : View.VISIBLE);
        getUserInfo();
    }

    private void getUserInfo() {
        if (TextUtils.isEmpty(mToUid)) {
            return;
        }
        NetWorkFactory_2.getCirclePersonData((BaseActivity) mContext, mToUid, "", new RequestService.ObjectCallBack<CirclePersonalMainPageBean>() {
            @Override
            public void onWin(BaseBean<CirclePersonalMainPageBean> result) {
                // Answers without a user are dropped, and mRootView is checked before any view is
                // touched.
                if (result == null || result.getData() == null || result.getData().getUser() == null || mRootView == null) {
                    return;
                }
                UserBean u = result.getData().getUser();
                mNickName = u.getNickName();
                ImageLoader.displayAvatar(mContext, u.getHeadImageUrl() == null ? "" : u.getHeadImageUrl(), (ImageView) mRootView.findViewById(R.id.avatar));
                ((TextView) mRootView.findViewById(R.id.name)).setText(mNickName);
                ((TextView) mRootView.findViewById(R.id.tv_desc)).setText("Lv." + u.getLevel() + "  粉丝 " + (u.getFansCount() == null ? "0" : u.getFansCount()));
                // Only an isFlow of 1 shows the button as followed; any other value shows it
                // unfollowed.
                mBtnFollow.setChecked(u.getIsFlow() == 1);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_follow) {
            // The current checked state goes to the action, and the button flips only in
            // onSuccess, so a failed call leaves it unchanged and shows the message.
            OperationManagementTools.userFarouriteAction(mContext, mToUid, 201, mBtnFollow.isChecked(), "", new ActionCallBack() {
                @Override
                public void onSuccess(String success) {
                    mBtnFollow.setChecked(!mBtnFollow.isChecked());
                }

                @Override
                public void onFailed(String msg) {
                    ToastUtil.show(msg);
                }
            });
        } else if (id == R.id.btn_chat) {
            // Chat needs a login; otherwise the login notice is shown and the dialog stays open.
            if (!UserDataManager.isLogin()) {
                OperationManagementTools.noticeLogin(mContext);
                return;
            }
            ((AbsLiveActivity) mContext).openChatRoomWindow(mToUid, mNickName, false);
            dismiss();
        } else if (id == R.id.btn_home) {
            // The home page opens without dismissing the card.
            PersonalActivity.lauch(mContext, mToUid);
        } else if (id == R.id.btn_mute) {
            mute();
        }
    }

    private void mute() {
        // Example: at 1,000,000,000,000 ms the end time sent is the string "1000086400000".
        String endTime = String.valueOf(System.currentTimeMillis() + MUTE_TIME);
        NetWorkFactory_2.muteLiveRoomUser(mContext, mStream, mToUid, endTime, new RequestService.ObjectCallBack<CreateRoomResultBean>() {
            @Override
            public void onWin(BaseBean<CreateRoomResultBean> result) {
                // Closes only on a code 200 answer; otherwise it shows the server's message or a
                // generic failure text.
                if (result != null && result.getCode() == 200) {
                    ToastUtil.show("已禁言");
                    dismiss();
                } else {
                    ToastUtil.show(result != null && !TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "操作失败");
                }
            }
        });
    }
}
