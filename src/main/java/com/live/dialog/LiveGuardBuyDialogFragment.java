/*
 * Shows a bottom sheet as tall as its content. A title asks the user to open a guard, and a text
 * block built in code gives the room's guard count and whether the current user already guards the
 * anchor. It reads only the LiveGuardInfo passed to setLiveGuardInfo, which must be set before the
 * dialog shows, and it has no buttons.
 */
package com.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.live.bean.LiveGuardInfo;
import com.norrilin.nnleraylib.R;

/**
 * Guarding the anchor "liveUid" of the stream "stream": how many guards the room has and whether
 * the user is one. The app has no request to buy a guard, so the dialog only informs.
 */
public class LiveGuardBuyDialogFragment extends AbsDialogFragment {
    private LiveGuardInfo mLiveGuardInfo;

    public void setLiveGuardInfo(LiveGuardInfo liveGuardInfo) {
        mLiveGuardInfo = liveGuardInfo;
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
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        TextView title = (TextView) mRootView.findViewById(R.id.tv_title);
        // Padding is set in code, overriding whatever the shared layout gives the title.
        title.setPadding(style_2.DP_16, style_2.DP_12, style_2.DP_16, style_2.DP_12);
        title.setText("开通守护");
        TextView info = new TextView(mContext);
        info.setPadding(style_2.DP_16, style_2.DP_12, style_2.DP_16, style_2.DP_20);
        // Without info the text reads as zero guards and not a guard. For example, guardNum 3 with
        // myGuardType 1 gives a count of 3 and the line saying the user is already a guard.
        int guardNum = mLiveGuardInfo != null ? mLiveGuardInfo.getGuardNum() : 0;
        boolean guard = mLiveGuardInfo != null && mLiveGuardInfo.getMyGuardType() > 0;
        info.setText("当前守护 " + guardNum + " 人\n" + (guard ? "你已是主播的守护" : "你还不是主播的守护"));
        ((ViewGroup) mRootView.findViewById(R.id.ll_content)).addView(info);
    }
}
