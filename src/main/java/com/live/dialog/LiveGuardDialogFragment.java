/*
 * Shows a bottom sheet 360 dp tall from the shared chat-dialog layout: a title with a guard count,
 * a scrolling list of guards and, for the audience, a button below it. The arguments Bundle
 * supplies liveUid and anchor. setLiveGuardInfo supplies the count and the user's own guard type,
 * which are shown until the list loads. A single getGuardList request fills mList, then the
 * adapter is refreshed and the title shows the number of rows received.
 */
package com.live.dialog;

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

import com.live.activity.AbsLiveActivity;
import com.live.bean.GuardUserBean;
import com.live.bean.LiveGuardInfo;
import com.live.utils.DpUtil;
import com.live.utils.ImageLoader;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import java.util.ArrayList;
import java.util.List;

/**
 * The guards of the anchor "liveUid" (ESLiveGuardList). The audience ("anchor" false) can go on
 * to open a guard.
 */
public class LiveGuardDialogFragment extends AbsDialogFragment {
    private LiveGuardInfo mLiveGuardInfo;
    private final List<GuardUserBean> mList = new ArrayList<>();
    private BaseRecycleViewAdapter<GuardUserBean> mAdapter;
    private TextView mTitle;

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
        params.height = DpUtil.dp2px(360);
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // With no Bundle there is no liveUid and anchor reads false, so the buy button is shown.
        String liveUid = bundle != null ? bundle.getString("liveUid") : null;
        boolean anchor = bundle != null && bundle.getBoolean("anchor");
        mTitle = (TextView) mRootView.findViewById(R.id.tv_title);
        mTitle.setPadding(style_2.DP_16, style_2.DP_12, style_2.DP_16, style_2.DP_12);
        // Starts from the count in mLiveGuardInfo, or 0 without it, until the list arrives.
        setTitle(mLiveGuardInfo != null ? mLiveGuardInfo.getGuardNum() : 0);
        ViewGroup content = (ViewGroup) mRootView.findViewById(R.id.ll_content);
        RecyclerView recyclerView = new RecyclerView(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new BaseRecycleViewAdapter<GuardUserBean>(mContext, R.layout.item_live_list, mList) {
            @Override
            public void convert(BaseViewHolder holder, GuardUserBean item) {
                // A null URL is passed on as an empty string, and a null contribution leaves the
                // line empty rather than showing the label alone.
                ImageLoader.displayAvatar(mContext, item.getHeadImageUrl() == null ? "" : item.getHeadImageUrl(), (ImageView) holder.getView(R.id.iv_icon));
                ((TextView) holder.getView(R.id.tv_name)).setText(item.getNickName());
                ((TextView) holder.getView(R.id.tv_desc)).setText(item.getContribution() == null ? "" : "贡献 " + item.getContribution());
                holder.getView(R.id.tv_action).setVisibility(View.GONE);
            }
        };
        recyclerView.setAdapter(mAdapter);
        // Zero height with weight 1 makes the list fill whatever the title and button leave, so
        // the button stays at the bottom of the sheet.
        content.addView(recyclerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        if (!anchor) {
            TextView buy = new TextView(mContext);
            buy.setGravity(Gravity.CENTER);
            buy.setPadding(0, style_2.DP_12, 0, style_2.DP_12);
            // A current guard (type above 0) sees the renew label; everyone else sees the open
            // label.
            buy.setText(mLiveGuardInfo != null && mLiveGuardInfo.getMyGuardType() > 0 ? "续费守护" : "开通守护");
            // The hosting activity must be an AbsLiveActivity, since mContext is cast to it. This
            // dialog then closes so the buy window takes its place.
            buy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((AbsLiveActivity) mContext).openBuyGuardWindow();
                    dismiss();
                }
            });
            content.addView(buy, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        NetWorkFactory_2.getGuardList(mContext, liveUid, 1, new RequestService.ListCallBack<GuardUserBean>() {
            @Override
            public void onWin(BaseListBean<GuardUserBean> result) {
                // Clearing before adding makes a later result replace the rows instead of
                // appending; a null result or null data leaves the list empty.
                mList.clear();
                if (result != null && result.getData() != null) {
                    mList.addAll(result.getData());
                }
                mAdapter.notifyDataSetChanged();
                // From here on the title shows the rows received, which can differ from the count
                // passed in: info of 5 with 3 rows back shows 3.
                setTitle(mList.size());
            }
        });
    }

    /**
     * mTitle must already be found, so this works only from onActivityCreated onward.
     */
    private void setTitle(int guardNum) {
        mTitle.setText("守护 (" + guardNum + "人)");
    }
}
