/*
 * Shows a bottom sheet 360 dp tall from the shared chat-dialog layout. Its content area gets a
 * LiveWebViewHolder that loads the prize-pool page for the anchor and stream set beforehand.
 * setLiveUid and setStream must be called before the dialog shows, since onActivityCreated reads
 * them only once. The web holder is released in onDestroy before the base class tells its listener
 * the dialog is gone.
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
 * The gift prize pool of the anchor liveUid's stream, as its H5 page.
 */
public class GiftPrizePoolFragment extends AbsDialogFragment {
    private String mLiveUid;
    private String mStream;
    private LiveWebViewHolder mWebViewHolder;

    public void setLiveUid(String liveUid) {
        mLiveUid = liveUid;
    }

    public void setStream(String stream) {
        mStream = stream;
    }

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
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText("礼物奖池");
        // Both values go into the query as given; an unset one appears as the text null, e.g.
        // ?liveUid=null&stream=abc.
        String url = HtmlConfig.PRIZE_POOL + "?liveUid=" + mLiveUid + "&stream=" + mStream;
        mWebViewHolder = new LiveWebViewHolder(mContext, (ViewGroup) mRootView.findViewById(R.id.ll_content), url);
        mWebViewHolder.addToParent();
        mWebViewHolder.show();
    }

    @Override
    public void onDestroy() {
        // Null when the fragment is destroyed before onActivityCreated has run.
        if (mWebViewHolder != null) {
            mWebViewHolder.release();
        }
        super.onDestroy();
    }
}
