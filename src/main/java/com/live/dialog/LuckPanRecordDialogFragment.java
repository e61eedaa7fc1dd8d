/*
 * Keeps the luck wheel wins of the running process in a static list and shows them as a list
 * dialog. giftAdapter builds the row adapter, and LuckPanWinDialogFragment uses it too. Wins
 * arrive through addRecords, which puts each new batch ahead of the older ones and keeps the
 * batch's own order. The dialog copies the list when it is created, so wins added while it is open
 * appear only the next time it opens.
 */
package com.live.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.bean.TurntableGiftBean;
import com.live.utils.DpUtil;
import com.live.utils.ImageLoader;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * The gifts the user has won on the luck wheel since the app started, newest first.
 */
public class LuckPanRecordDialogFragment extends AbsDialogFragment {
    /**
     * Shared by all instances and kept for as long as the class is loaded; nothing here ever
     * clears it.
     */
    private static final List<TurntableGiftBean> sRecords = new ArrayList<>();

    static void addRecords(List<TurntableGiftBean> gifts) {
        // Example: records [A, B] plus batch [C, D] give [C, D, A, B]. The batch must not be null,
        // since all its elements are inserted.
        sRecords.addAll(0, gifts);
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
        ((TextView) mRootView.findViewById(R.id.tv_title)).setText(sRecords.isEmpty() ? "中奖记录 (暂无)" : "中奖记录");
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // A copy is shown, so wins recorded later do not change the open list under its adapter.
        recyclerView.setAdapter(giftAdapter(mContext, new ArrayList<>(sRecords)));
        ((ViewGroup) mRootView.findViewById(R.id.ll_content)).addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Rows of won gifts: icon, name and count.
     */
    static BaseRecycleViewAdapter<TurntableGiftBean> giftAdapter(final Context context, List<TurntableGiftBean> gifts) {
        // Uses the same row layout as the red pack list; the count is shown as "x" followed by the
        // number, e.g. "x3".
        return new BaseRecycleViewAdapter<TurntableGiftBean>(context, R.layout.item_live_list, gifts) {
            @Override
            public void convert(BaseViewHolder holder, TurntableGiftBean item) {
                ImageLoader.display(context, item.getIcon(), (ImageView) holder.getView(R.id.iv_icon));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getName());
                ((TextView) holder.getView(R.id.tv_desc)).setText("x" + item.getCount());
                // Won gifts have no action, so the action column is hidden.
                holder.getView(R.id.tv_action).setVisibility(View.GONE);
            }
        };
    }
}
