/*
 * Shows the gifts of one wheel result in a centered dialog 300 dp high, using the same rows as the
 * win record. setTurntableResultGiftBeans must be called before the dialog is shown. It stores the
 * list and also adds it to the shared record, so every call records the batch again.
 */
package com.live.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.bean.TurntableGiftBean;
import com.live.utils.DpUtil;
import com.norrilin.nnleraylib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts just won on the luck wheel; they are added to the win record.
 */
public class LuckPanWinDialogFragment extends AbsDialogFragment {
    /**
     * Starts empty, so a dialog shown without a result lists nothing.
     */
    private List<TurntableGiftBean> mTurntableResultGiftBeans = new ArrayList<>();

    public void setTurntableResultGiftBeans(List<TurntableGiftBean> gifts) {
        // The given list is kept as is and shown directly by the adapter; it must not be null,
        // because addRecords inserts all its elements.
        mTurntableResultGiftBeans = gifts;
        LuckPanRecordDialogFragment.addRecords(gifts);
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
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = DpUtil.dp2px(300);
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText("恭喜中奖");
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // Shares giftAdapter with the record dialog, so both show wins the same way.
        recyclerView.setAdapter(LuckPanRecordDialogFragment.giftAdapter(mContext, mTurntableResultGiftBeans));
        ((ViewGroup) mRootView.findViewById(R.id.ll_content)).addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
