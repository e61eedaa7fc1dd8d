/*
 * Shows the user's subscriptions as a pull-to-refresh list of UserBean rows, loaded page by page
 * through NetWorkFactory_2.getMeSubscribe into mDatalist, which the adapter reads directly.
 * initView has to run before initList, because the network callbacks use refSub, rlNullData and
 * mAdapter, which initView creates. A broadcast receiver registered in initView keeps the list in
 * step with follow changes made on other screens: a bean whose isFlow is 1 is put at the top, and
 * any other bean removes the row with the same user id. The subscription icon on each row sends
 * the change to the server and drops the row when the answer is success.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialListActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的订阅界面
 */
public class SubscriptionActivity extends BaseActivity implements View.OnClickListener {

    private SuperSwipeRefreshLayout refSub;
    private RelativeLayout rlNullData;
    private RecyclerView rvSub;
    /**
     * Backing list shared with mAdapter, which holds the same list object, so every change here
     * must be followed by notifyDataSetChanged to reach the screen.
     */
    private List<UserBean> mDatalist;
    private BaseRecycleViewAdapter<UserBean> mAdapter;
    /**
     * Extra key under which a broadcast carries the changed UserBean; it is public so that sending
     * screens can use the same key.
     */
    public static final String XIUGAI_BEAN = "XIUGAI_BEAN";

    /**
     * Next page to request on pull-up. A successful refresh sets it to 1 and then adds one, so the
     * first load-more asks for page 2; each later page that has rows adds one more.
     */
    private int loadPage = 1;

    /**
     * Broadcast action that the receiver below reacts to.
     */
    private static final String SUB = "Sub";
    private BroadcastReceiver itemBroastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;
            String type = intent.getAction();
            // Maps the action to a case number; only SUB gives 0, and any other action falls to
            // default and is ignored.
            int whichact = -1;
            //这里相应的判断是多个模块会发出不同的action
            if (SUB.equals(type)) {
                whichact = 0;
            }
            switch (whichact) {
                case 0:
                    UserBean userBean = (UserBean) intent.getSerializableExtra(XIUGAI_BEAN);
                    refreshSubList(userBean);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * A bean whose isFlow is not 1 removes only the first row with an equal user id, and each
     * row's id must be non-null for equals. A bean whose isFlow is 1 is inserted at index 0
     * without checking for an existing row, so the same bean sent twice shows twice. The empty
     * view is then switched from the new size in either case.
     */
    private void refreshSubList(UserBean userBean) {
        if (userBean.getIsFlow() != 1) {
            for (int i = 0; i < mDatalist.size(); i++) {
                UserBean item = mDatalist.get(i);
                if (item.getUserId().equals(userBean.getUserId())) {
                    mDatalist.remove(i);
                    break;
                }
            }
        } else {
            mDatalist.add(0, userBean);
        }
        if (mDatalist.size() == 0) {
            rlNullData.setVisibility(View.VISIBLE);
        } else {
            rlNullData.setVisibility(View.GONE);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Starts the screen with no extras, so the list always begins from page 1.
     */
    public static void lauch(Context mMainActivity) {
        Intent intent = new Intent(mMainActivity, SubscriptionActivity.class);
        mMainActivity.startActivity(intent);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview_common);
        initView();
        // The first load counts as a refresh, so it asks for page 1 and replaces the list.
        initList(true);
    }

    /**
     * isRefresh picks the page: 1 for pull-down or reload, loadPage for pull-up.
     */
    private void initList(final boolean isRefresh) {
        final int page;
        if (isRefresh) {
            page = 1;
        } else {
            page = loadPage;
        }
        NetWorkFactory_2.getMeSubscribe(mContext, page, new RequestService.ListCallBack<UserBean>() {
            @Override
            public void onWin(BaseListBean<UserBean> userBeanBaseListBean) {
                colsePullRefresh();
                // A null answer and a null data list both count as no data, the same as an empty
                // page.
                List<UserBean> datalist = userBeanBaseListBean != null ? userBeanBaseListBean.getData() : null;
                boolean hasData = userBeanBaseListBean != null && datalist != null && datalist.size() > 0;
                if (isRefresh) {//刷新成功后，清空列表数据
                    if (hasData) {
                        mDatalist.clear();
                        mDatalist.addAll(datalist);
                        mAdapter.notifyDataSetChanged();
                        loadPage = 1;
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (hasData) {
                        mDatalist.addAll(datalist);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // An empty extra page with rows already shown returns early, before
                        // loadPage is raised, so the same page is asked for again on the next
                        // pull-up.
                        if (mDatalist.size() > 0) {
                            return;
                        }
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                }
                if (hasData) {
                    // Rows have come, so neither the empty view nor the no-network view of an
                    // earlier answer covers the list any longer.
                    rlNullData.setVisibility(View.GONE);
                    rlNoInternet.setVisibility(View.GONE);
                    loadPage++;
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                // With rows on screen only a toast is shown; with none the no-network view
                // appears, and its tvReload button reloads page 1 through onClick.
                colsePullRefresh();
                if (mDatalist != null && mDatalist.size() > 0) {
                    showToast(throwable.getMessage());
                } else {
                    rlNoInternet.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<UserBean> userBeanBaseListBean) {
                return false;
            }
        });
    }

    /**
     * Called from both the success and the failure callbacks, so the spinner stops after either
     * pull direction.
     */
    private void colsePullRefresh() {
        if (refSub.isRefreshing())
            refSub.setRefreshing(false);
    }

    private void initView() {
        IntentFilter itemFilter = new IntentFilter();
        // Registered here and unregistered in finish() and onDestroy(), so list updates sent from
        // other screens reach this list only while this activity is open.
        BroadCastUtils.addSubScription(itemFilter);
        BroadCastUtils.regist(this, itemBroastReceiver, itemFilter);
        // titleBar, rlNoInternet, tvReload and llLoading are not declared in this class, so they
        // come from BaseActivity.
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        LRTextView tvTitle = titleBar.getTitle();
        ImageView ivBack = titleBar.getBack();
        ivBack.setImageResource(R.drawable.icon_back_black);
        MethodBean.setHeaderTextSize(tvTitle);
        tvTitle.setText("我的订阅");
        titleBar.autoSize();
        // The empty, no-network and loading views are looked up inside the ui_subcrition
        // container, not in the whole layout.
        RelativeLayout rlSub = (RelativeLayout) findViewById(R.id.ui_subcrition);
        rlNullData = (RelativeLayout) rlSub.findViewById(R.id.ui_RlNull);
        rlNoInternet = (RelativeLayout) rlSub.findViewById(R.id.ui_RlNotInternet);
        tvReload = (LRTextView) rlNoInternet.findViewById(R.id.tvReload);
        tvReload.setOnClickListener(this);
        llLoading = (LinearLayout) rlSub.findViewById(R.id.ui_Loading);

        // This text view opens SpecialListActivity.
        LRTextView ivAddent = (LRTextView) findViewById(R.id.ivAddent);
        MethodBean.setTextViewSize_24(ivAddent);
        ivAddent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialListActivity.lauch(mContext);
            }
        });

        refSub = (SuperSwipeRefreshLayout) findViewById(R.id.refCommon);
        // BOTH enables pull-down, which calls onRefresh and reloads page 1, and pull-up, which
        // calls onUpLoad and asks for loadPage.
        refSub.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        rvSub = (RecyclerView) findViewById(R.id.rvCommon);
        MethodBean.setRvNoExceptionVertical(rvSub, this);
        refSub.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initList(true);
            }

            @Override
            public void onUpLoad() {
                initList(false);
            }
        });
        // Created before the adapter so that the adapter wraps this same list, which
        // refreshSubList and the network callbacks then change.
        mDatalist = new ArrayList<>();
        mAdapter = new BaseRecycleViewAdapter<UserBean>(mContext, R.layout.item_allcircle_right, mDatalist) {
            @Override
            public void convert(final BaseViewHolder holder, final UserBean dataBean) {
                LRImageView ivAllCircle = (LRImageView) holder.getView(R.id.ivTeamIcon);
                final IconTextView tvTeamIcon = (IconTextView) holder.getView(R.id.tvTeamIcon);
                // Hidden on every bind because holders are reused; it is shown with the nickname
                // only when the head image fails to load.
                tvTeamIcon.setVisibility(View.GONE);
                ivAllCircle.loadCircleHeadWithListener(dataBean.getHeadImageUrl(), new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        tvTeamIcon.setIconText(dataBean.getNickName());
                        tvTeamIcon.setVisibility(View.VISIBLE);
                        // Returning false lets Glide go on with its own failure handling for the
                        // target.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

                LRTextView tvAllCircleName = (LRTextView) holder.getView(R.id.tvAllCircleName);
                MethodBean.setTextViewSize_26(tvAllCircleName);
                tvAllCircleName.setText(dataBean.getNickName());

                ImageView ivAllCircleArrtion = (ImageView) holder.getView(R.id.ivAllCircleAttention);
                ivAllCircleArrtion.setImageResource(R.drawable.subscription);
                ivAllCircleArrtion.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not bind time, because inserts and
                        // removals shift rows after the holder was bound.
                        int itemPos = holder.getAdapterPosition();
                        final UserBean userBean = mDatalist.get(itemPos);
                        // Sends the action for this row's user id; the result comes back through
                        // ActionCallBack.
                        OperationManagementTools.userFarouriteAction(mContext, userBean.getUserId(), 11, true, "", new ActionCallBack() {
                            @Override
                            public void onSuccess(String msg) {
                                // The tapped column is removed itself, not by position, because
                                // rows may move or the holder may show another row by the time the
                                // result arrives.
                                mDatalist.remove(userBean);
                                mAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onFailed(String msg) {
                                // On failure only a toast is shown and the row stays in the list.
                                showToast("取消失败");
                                return;
                            }
                        });
                    }
                });

                LRTextView tvAllCircleComment = (LRTextView) holder.getView(R.id.tvAllCircleComment);
                MethodBean.setTextViewSize_24(tvAllCircleComment);
                // Cleared first so that a reused holder does not keep the previous row's text; an
                // empty introduce or "0" leaves it blank.
                tvAllCircleComment.setText("");
                if (!TextUtils.isEmpty(dataBean.getIntroduce()) && !dataBean.getIntroduce().equals("0")) {
                    tvAllCircleComment.setText(dataBean.getIntroduce());
                }

                LRTextView tvAllCircleNum = (LRTextView) holder.getView(R.id.tvArcitle);
                MethodBean.setTextViewSize_20(tvAllCircleNum);
                // Shows 0 when the article count is null or empty; a count of "0" is shown as it
                // is.
                tvAllCircleNum.setText("文章 : " + 0);
                if (!TextUtils.isEmpty(dataBean.getArticleCount())) {
                    tvAllCircleNum.setText("文章 : " + dataBean.getArticleCount());
                }

                LRTextView tvAllCircleTime = (LRTextView) holder.getView(R.id.tvFanc);
                MethodBean.setTextViewSize_20(tvAllCircleTime);
                // Shows 0 when the fans count is null, empty or "0".
                tvAllCircleTime.setText("粉丝 : " + 0);
                if (!TextUtils.isEmpty(dataBean.getFansCount()) && !dataBean.getFansCount().equals("0")) {
                    tvAllCircleTime.setText("粉丝 : " + dataBean.getFansCount());
                }
            }
        };
        rvSub.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the column detail only when the row has a non-empty user id.
                if (!TextUtils.isEmpty(mDatalist.get(position).getUserId())) {
                    OperationManagementTools.skipColumnDetailAcitvity(mContext, mDatalist.get(position).getUserId());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // tvReload is the only view given this listener; it reloads page 1.
        if (v.getId() == R.id.tvReload) {
            initList(true);
        }
    }

    @Override
    public void finish() {
        // Unregisters before super.finish(), so no broadcast reaches the list while the screen
        // closes.
        BroadCastUtils.unRegist(this, itemBroastReceiver);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also destroyed without finish(), e.g. when the screen turns; a second unregister after
        // finish() is ignored by unRegist.
        BroadCastUtils.unRegist(this, itemBroastReceiver);
        super.onDestroy();
    }
}
