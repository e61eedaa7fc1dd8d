/*
 * Shows the live room's private-message list as a bottom sheet and sends a tapped conversation to
 * the room's chat window. onActivityCreated builds a live-mode ChatListViewHolder inside
 * ll_content, registers this fragment as its item listener, attaches it and loads the first page.
 * onDestroy releases that holder. The dialog can be cancelled by the user.
 */
package com.chat.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chat.interfaces.OnChatMessageItemClickListener;
import com.chat.viewholders.ChatListViewHolder;
import com.live.activity.AbsLiveActivity;
import com.live.dialog.AbsDialogFragment;
import com.live.utils.DpUtil;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.ConversionListBean;
import com.norrilin.nnleraylib.view.LRTextView;

/**
 * Private messages inside a live room: the notices and the conversations; a conversation opens in
 * the room's chat dialog.
 */
public class LiveChatListDialogFragment extends AbsDialogFragment implements OnChatMessageItemClickListener {
    private ChatListViewHolder mChatListViewHolder;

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
        // The window is full width, 360dp tall and pinned to the bottom, and it slides in with
        // bottomToTopAnim.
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
        LRTextView tv_title = (LRTextView) findViewById(R.id.tv_title);
        tv_title.setPadding(style_2.DP_16, style_2.DP_12, style_2.DP_16, style_2.DP_12);
        tv_title.setText("私信");
        // TYPE_LIVE adds the notice headers above the conversations. The holder is attached to
        // ll_content first, and then loadData fetches page 1 and the notices.
        mChatListViewHolder = new ChatListViewHolder(mContext, (ViewGroup) mRootView.findViewById(R.id.ll_content), ChatListViewHolder.TYPE_LIVE);
        mChatListViewHolder.setOnChatMessageItemClickListener(this);
        mChatListViewHolder.addToParent();
        mChatListViewHolder.loadData();
    }

    @Override
    public void onChatMessageItemClicked(View view, ConversionListBean conversionBean, int position) {
        // The unread count is cleared locally and the row is redrawn by its position, so the badge
        // disappears before the chat window opens; nothing is sent to the server here. The chat
        // window opens only when the host is an AbsLiveActivity.
        conversionBean.setNoReadCount(0);
        mChatListViewHolder.updateNoReadCount(conversionBean, position);
        if (mContext instanceof AbsLiveActivity) {
            ((AbsLiveActivity) mContext).openChatRoomWindow(conversionBean.getUserId(), conversionBean.getNickName(), false);
        }
    }

    @Override
    public void onDestroy() {
        // The holder is still null if the view was never set up, for example when the dialog is
        // destroyed before onActivityCreated.
        if (mChatListViewHolder != null) {
            mChatListViewHolder.release();
        }
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
