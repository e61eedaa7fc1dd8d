/*
 * Shows the luck wheel panel and passes its two buttons to the hosting AbsLiveActivity, which
 * opens the rule window or the win record window. Nothing else is handled here, and clicks do
 * nothing when the host is of another type.
 */
package com.live.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.live.activity.AbsLiveActivity;
import com.norrilin.nnleraylib.R;

/**
 * The luck wheel of the room, with its rules and the user's wins.
 */
public class LuckPanDialogFragment extends AbsDialogFragment implements View.OnClickListener {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_luck_pan;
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
        // Slides in from the bottom at full width, with its height set by the content.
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
        mRootView.findViewById(R.id.btn_tip).setOnClickListener(this);
        mRootView.findViewById(R.id.btn_record).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Checked before the cast, so both buttons do nothing outside an AbsLiveActivity.
        if (!(mContext instanceof AbsLiveActivity)) {
            return;
        }
        if (v.getId() == R.id.btn_tip) {
            ((AbsLiveActivity) mContext).openLuckPanTipWindow();
        } else if (v.getId() == R.id.btn_record) {
            ((AbsLiveActivity) mContext).openLuckPanRecordWindow();
        }
    }
}
