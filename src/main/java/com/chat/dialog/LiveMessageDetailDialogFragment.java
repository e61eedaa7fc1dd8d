/*
 * Shows one notice in a bottom-anchored dialog that spans the screen width at a fixed height. The
 * bean comes from the "data" argument and drives both the title and a MessageDetailViewHolder that
 * fills the content area. That holder is created once the activity is ready and torn down in
 * onDestroy.
 */
package com.chat.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chat.viewholders.MessageDetailViewHolder;
import com.live.dialog.AbsDialogFragment;
import com.live.utils.DpUtil;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.view.LRTextView;

import java.io.Serializable;

public class LiveMessageDetailDialogFragment extends AbsDialogFragment {

    private MyNoticeBean mainBean;
    private MessageDetailViewHolder mMessageDetailViewHolder;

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
        // 360 dp converted to pixels, so the dialog keeps the same physical height across screen
        // densities.
        params.height = DpUtil.dp2px(360);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            Serializable serializable = getArguments().getSerializable("data");
            // An argument of any other type, or none at all, leaves mainBean null, and the holder
            // below is then built with null.
            if (serializable instanceof MyNoticeBean) {
                mainBean = (MyNoticeBean) serializable;
            }
        }
        LRTextView tv_title = (LRTextView) findViewById(R.id.tv_title);
        tv_title.setPadding(style_2.DP_16, style_2.DP_12, style_2.DP_16, style_2.DP_12);
        // Falls back to the default title when there is no bean or its title is empty.
        tv_title.setText(mainBean != null&& !TextUtils.isEmpty(mainBean.getTitle())?mainBean.getTitle():"系统消息");
        // mContext is cast to BaseActivity, so the host must be one or the cast throws.
        mMessageDetailViewHolder = new MessageDetailViewHolder((BaseActivity) mContext, (ViewGroup) mRootView.findViewById(R.id.ll_content),mainBean);
        // The holder is attached to its parent before init runs.
        mMessageDetailViewHolder.addToParent();
        mMessageDetailViewHolder.init();
    }

    @Override
    public void onDestroy() {
        if (mMessageDetailViewHolder != null) {
            mMessageDetailViewHolder.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected boolean canCancel() {
        return true;
    }
}
