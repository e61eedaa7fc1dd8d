/*
 * Opens a private chat with one user in a bottom-anchored dialog that spans the screen width at a
 * fixed height. The user id and display name are read from the arguments, and the name becomes the
 * title. A ChatRoomViewHolder flagged for dialog use fills the content area until onDestroy
 * releases it.
 */
package com.chat.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chat.viewholders.ChatRoomViewHolder;
import com.live.dialog.AbsDialogFragment;
import com.live.utils.DpUtil;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.view.LRTextView;

public class LiveRoomChatDialogFragment extends AbsDialogFragment {


    private ChatRoomViewHolder mChatRoomViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_chat_common;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.dialog2;
    }

    @Override
    protected void setWindowAttributes(Window window) {
        window.setWindowAnimations(R.style.bottomToTopAnim);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(360);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no arguments the chat opens with a null user id and the default title.
        String userId = null;
        String uName = "私信";
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("userId")) {
                userId = arguments.getString("userId");
            }
            // A present key replaces the default title even when its stored value is null.
            if (arguments.containsKey("uName")){
                uName = arguments.getString("uName");
            }
        }
        LRTextView tv_title = (LRTextView) findViewById(R.id.tv_title);
        tv_title.setPadding(style_2.DP_16, style_2.DP_12, style_2.DP_16, style_2.DP_12);
        tv_title.setText(uName);
        mChatRoomViewHolder = new ChatRoomViewHolder((BaseActivity) mContext, (ViewGroup) mRootView.findViewById(R.id.ll_content),userId);
        // The dialog flag is set before addToParent runs.
        mChatRoomViewHolder.setDialog(true);
        mChatRoomViewHolder.addToParent();
    }

    @Override
    public void onDestroy() {
        // The holder is released before the fragment's own teardown in super.onDestroy.
        if (mChatRoomViewHolder != null) {
            mChatRoomViewHolder.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
