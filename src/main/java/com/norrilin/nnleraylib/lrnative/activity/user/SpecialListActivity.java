/*
 * Lists every column for subscribing. onCreate builds the title bar, the swipe layout and a row
 * adapter over mDatalist, then loads page 1 through initList. A pull down reloads from page 1, and
 * a pull up asks for the next page. Tapping a row opens that author's column. Tapping its mark
 * calls subscribe, which flips isFlow after the server accepts and broadcasts the changed user so
 * the subscriptions page can follow.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * All columns to subscribe to: each with its author and a subscribe mark. A change is sent to
 * "my subscriptions" so that list follows.
 */
public class SpecialListActivity extends BaseActivity {
    private SuperSwipeRefreshLayout refCommon;
    private final List<UserBean> mDatalist = new ArrayList<>();
    private BaseRecycleViewAdapter<UserBean> mAdapter;
    /**
     * Next page to ask for. A refresh resets it to 1, and every non-empty reply adds 1: a refresh
     * returning rows leaves 2, so the next pull up asks for page 2.
     */
    private int page = 1;

    public static void lauch(Context context) {
        context.startActivity(new Intent(context, SpecialListActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview_common);
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        MethodBean.setHeaderTextSize(titleBar.getTitle());
        titleBar.getTitle().setText("全部专栏");
        titleBar.autoSize();
        // The shared layout's add button has no use here.
        findViewById(R.id.ivAddent).setVisibility(View.GONE);
        RelativeLayout rlSub = (RelativeLayout) findViewById(R.id.ui_subcrition);
        // The loading and empty views are looked up inside ui_subcrition, not the whole page.
        rlNullData = (RelativeLayout) rlSub.findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) rlSub.findViewById(R.id.ui_Loading);
        refCommon = (SuperSwipeRefreshLayout) findViewById(R.id.refCommon);
        // BOTH enables the pull down to refresh and the pull up that calls onUpLoad.
        refCommon.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        refCommon.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initList(true);
            }

            @Override
            public void onUpLoad() {
                initList(false);
            }
        });
        RecyclerView rvCommon = (RecyclerView) findViewById(R.id.rvCommon);
        MethodBean.setRvNoExceptionVertical(rvCommon, this);
        mAdapter = new BaseRecycleViewAdapter<UserBean>(mContext, R.layout.item_allcircle_right, mDatalist) {
            @Override
            public void convert(final BaseViewHolder holder, final UserBean userBean) {
                ((LRImageView) holder.getView(R.id.ivTeamIcon)).loadRoundImageWithDefault(userBean.getHeadImageUrl(), R.drawable.user_icon);
                // The row layout is reused from the circle list; its text icon is hidden since the
                // picture shows the author.
                holder.getView(R.id.tvTeamIcon).setVisibility(View.GONE);
                LRTextView tvName = holder.getView(R.id.tvAllCircleName);
                MethodBean.setTextViewSize_26(tvName);
                tvName.setText(userBean.getNickName());
                ImageView ivAttention = holder.getView(R.id.ivAllCircleAttention);
                // isFlow 1 marks a subscribed author and picks the subscription drawable; any
                // other value shows attention_blue.
                ivAttention.setImageResource(userBean.getIsFlow() == 1 ? R.drawable.subscription : R.drawable.attention_blue);
                ivAttention.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The mark has its own click listener, so a tap on it toggles the
                        // subscription instead of opening the column.
                        subscribe(userBean);
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                IndexColumnDetailActiviy.luach(mContext, mDatalist.get(position).getUserId());
            }
        });
        rvCommon.setAdapter(mAdapter);
        llLoading.setVisibility(View.VISIBLE);
        initList(true);
    }

    private void subscribe(final UserBean userBean) {
        // A logged-out user gets the login prompt and no request is sent.
        if (!UserDataManager.isLogin()) {
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        // The current isFlow decides the action: 1 cancels the subscription, anything else
        // subscribes.
        final boolean isCancel = userBean.getIsFlow() == 1;
        OperationManagementTools.userFarouriteAction(mContext, userBean.getUserId(), 11, isCancel, "", new ActionCallBack() {
            @Override
            public void onSuccess(String msg) {
                // The mark flips only after the server accepts, so a failure leaves it as it was
                // and only shows the error.
                userBean.setIsFlow(isCancel ? 0 : 1);
                mAdapter.notifyDataSetChanged();
                Intent intent = new Intent();
                // The changed user goes out under XIUGAI_BEAN so the subscriptions page can update
                // its copy.
                intent.putExtra(SubscriptionActivity.XIUGAI_BEAN, userBean);
                BroadCastUtils.sendSubScription(mContext, intent);
            }

            @Override
            public void onFailed(String error) {
                showToast(error);
            }
        });
    }

    private void initList(final boolean isRefresh) {
        NetWorkFactory_2.getExpertAll(mContext, isRefresh ? 1 : page, new RequestService.ListCallBack<UserBean>() {
            @Override
            public void onWin(BaseListBean<UserBean> result) {
                if (!canUseUI()) return;
                closeRefresh();
                boolean hasData = result != null && result.getData() != null && result.getData().size() > 0;
                // A refresh drops the old rows and restarts paging before the reply's rows are
                // added.
                if (isRefresh) {
                    mDatalist.clear();
                    page = 1;
                }
                if (hasData) {
                    mDatalist.addAll(result.getData());
                    page++;
                } else if (!isRefresh) {
                    // An empty reply to a pull up only shows a toast; an empty refresh instead
                    // shows the empty view below.
                    showToast("暂无更多数据");
                }
                mAdapter.notifyDataSetChanged();
                rlNullData.setVisibility(mDatalist.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (!canUseUI()) return;
                closeRefresh();
                // A failure keeps both the rows and page, so the next pull up retries the same
                // page.
                rlNullData.setVisibility(mDatalist.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    protected void closeRefresh() {
        super.closeRefresh();
        // After the base class closes its views, the swipe layout's refreshing state is turned off
        // as well.
        refCommon.setRefreshing(false);
    }
}
