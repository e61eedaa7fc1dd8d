/*
 * Shows the luck wheel's rule page, HtmlConfig.LUCK_PAN_TIP, in a LiveWebViewHolder inside the
 * shared layout's content area. The window is centered and 360 dp high. The holder is created,
 * added and shown in onActivityCreated and released in onDestroy, before the fragment's own
 * teardown.
 */
package com.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.HtmlConfig;
import com.live.utils.DpUtil;
import com.live.viewholder.LiveWebViewHolder;
import com.norrilin.nnleraylib.R;

/**
 * How the luck wheel works, as its H5 page.
 */
public class LuckPanTipDialogFragment extends AbsDialogFragment {
    private LiveWebViewHolder mWebViewHolder;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_live_chat_common;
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
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(360);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText("转盘说明");
        // The holder is given ll_content as its parent; addToParent has to run before show for the
        // page to be placed in the dialog.
        mWebViewHolder = new LiveWebViewHolder(mContext, (ViewGroup) mRootView.findViewById(R.id.ll_content), HtmlConfig.LUCK_PAN_TIP);
        mWebViewHolder.addToParent();
        mWebViewHolder.show();
    }

    @Override
    public void onDestroy() {
        // Null when the dialog is destroyed before onActivityCreated created the holder.
        if (mWebViewHolder != null) {
            mWebViewHolder.release();
        }
        super.onDestroy();
    }
}
