/*
 * Shows a paged list of users matching a search key, opened through lauch with a title and the key
 * as intent extras. onCreate reads the extras, builds the views and requests page 1. The swipe
 * layout then calls initData for a full reload when pulled down and for the next page when pulled
 * up; results go into mList, which the adapter shares. Each row's follow button goes through
 * operDelete, which flips the row's cached follow flag only after the server confirms and then
 * broadcasts the change, while a tap on the row opens that user's personal page.
 */
package com.norrilin.nnleraylib.lrnative.activity.search;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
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
 * func:玩家更多
 */
public class SearchPlayerMoreActivity extends BaseActivity {

    /**
     * Intent extra keys: lauch writes both and onCreate reads them back, so the two must stay in
     * step.
     */
    public static final String GROUP_NAME = "GROUP_NAME";
    public static final String SEARCH_KEY = "SEARCH_KEY";

    private String title, searchKey;

    private VerticalSwipeRefreshLayout verSearchMore;

    private BaseRecycleViewAdapter mAdapter;
    private List<UserBean> mList = new ArrayList<>();
    /**
     * Next page to request on pull-up. It starts at 0 and is set to 1 and then incremented after
     * each successful refresh; pull-up uses it as it stands.
     */
    private int page;

    public static void lauch(Context mContext, String titleName, String searchKey) {
        Intent intent = new Intent(mContext, SearchPlayerMoreActivity.class);
        intent.putExtra(GROUP_NAME, titleName);
        intent.putExtra(SEARCH_KEY, searchKey);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_player_more);
        title = getIntent().getStringExtra(GROUP_NAME);
        searchKey = getIntent().getStringExtra(SEARCH_KEY);

        initView();
        llLoading.setVisibility(View.VISIBLE);
        initData(true);
    }

    @Override
    protected void closeRefresh() {
        // The base class closes its own parts first; this then stops the swipe spinner so both
        // pull directions finish.
        super.closeRefresh();
        verSearchMore.setRefreshing(false);
    }

    private void initData(final boolean isRefresh) {

        // A refresh always asks for page 1 whatever page holds; a pull-up asks for the stored
        // page.
        NetWorkFactory_2.getSearchUsers(mContext, searchKey, isRefresh ? 1 : page, new RequestService.ListCallBack<UserBean>() {


            @Override
            public void onWin(BaseListBean<UserBean> data) {
                // An empty list counts as a failure just like a null body or null data.
                boolean resultlsSuccess = data != null && data.getData() != null && data.getData().size() > 0;

                // Runs before any branching so the spinner stops in every outcome.
                closeRefresh();
                if (isRefresh) {
                    if (resultlsSuccess) {
                        mList.clear();
                        mList.addAll(data.getData());
                        mAdapter.notifyDataSetChanged();
                        // Reset to 1 and then incremented below, so after a refresh the next
                        // pull-up asks for page 2, and a successful pull-up on page 2 moves it to
                        // 3.
                        page = 1;
                    } else {
                        // An empty refresh shows the no-data view but leaves the rows already in
                        // mList.
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (resultlsSuccess) {
                        mList.addAll(data.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无更多数据");
                    }
                }
                // Only a non-empty result advances the page, so after an empty or failed load the
                // next pull-up asks for the same page again.
                if (resultlsSuccess) {
                    page++;
                }

            }


            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On a failure only the spinner stops; the list and page are left unchanged.
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<UserBean> data) {
                return false;
            }
        });

    }

    private void initView() {

        titleBar = (CustomTitleBar) ((RelativeLayout) findViewById(R.id.llPlayer_TitleBar)).findViewById(R.id.titleBar);// 标题栏初始化，在父类中
        titleBar.setTitle(title);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);// 加载页
        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);

        verSearchMore = (VerticalSwipeRefreshLayout) findViewById(R.id.verSearchMore);
        // BOTH turns on pull-down refresh and pull-up loading, which the two listener methods
        // below route to initData.
        verSearchMore.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        verSearchMore.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initData(true);
            }

            @Override
            public void onUpLoad() {
                initData(false);
            }
        });
        RecyclerView rvSearchMore = (RecyclerView) findViewById(R.id.rvSearchMore);
        MethodBean.setRvVertical(rvSearchMore, mContext);
        // The adapter keeps this same mList object; initData changes its contents in place and
        // notifies, so the field must not be reassigned.
        mAdapter = new BaseRecycleViewAdapter<UserBean>(mContext, R.layout.search_user_item, mList) {

            @Override
            public void convert(BaseViewHolder mViewHolder, final UserBean userInfo) {

                LRTextView ivSearchUserAttent = (LRTextView) mViewHolder.getView(R.id.ivSearchUserAttent);
                MethodBean.setTextViewSize_24(ivSearchUserAttent);
                // Rows are recycled, so the text is cleared first; a followed user gets only the
                // red background with no label.
                ivSearchUserAttent.setText("");
                // A flag of 1 means followed; operDelete stores 2 after an unfollow and 1 after a
                // follow.
                if (userInfo.getIsFlow() == 1) {
                    ivSearchUserAttent.setBackgroundResource(R.drawable.attention1_red);
                } else {
                    ivSearchUserAttent.setText("+ 关注");
                    ivSearchUserAttent.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
                }
                ivSearchUserAttent.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends isDel true for a followed user (unfollow) and false otherwise
                        // (follow).
                        if (userInfo.getIsFlow() == 1) {
                            operDelete(userInfo, true);

                        } else {
                            operDelete(userInfo, false);
                        }
                    }
                });
                LRImageView civSearchUserIcon = (LRImageView) mViewHolder.getView(R.id.ivSearchUserIcon);
                final IconTextView tvSearchUserIcon = (IconTextView) mViewHolder.getView(R.id.tvSearchUserIcon);
                // If the head image fails to load, the text fallback view is shown with the
                // nickname; returning false leaves Glide's own failure and success handling in
                // place.
                civSearchUserIcon.loadCircleHeadWithListener(userInfo.getHeadImageUrl(), new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        tvSearchUserIcon.setVisibility(View.VISIBLE);
                        tvSearchUserIcon.setIconText(userInfo.getNickName());
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                });

                LRTextView tvSearchUserName = (LRTextView) mViewHolder.getView(R.id.tvSearchUserName);
                tvSearchUserName.setText(userInfo.getNickname());


            }

        };
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The click position indexes mList directly, the same list the adapter draws from.
                PersonalActivity.lauch(mContext, mList.get(position).getUserId());
            }
        });
        rvSearchMore.setAdapter(mAdapter);
    }

    private void operDelete(final UserBean userInfo, final boolean isDel) {
        // The flag is read when the button is tapped and captured here, so the callback flips the
        // state the user saw, not the state at response time.
        final boolean updateDel = userInfo.getIsFlow() == 1;
        OperationManagementTools.userFarouriteAction(mContext, userInfo.getUserId(), 201, isDel, "", new ActionCallBack() {
            @Override
            public void onSuccess(String msg) {
                showToast(msg);
                // An unfollow stores 2 and a follow stores 1; either way a broadcast tells other
                // screens about the change.
                if (updateDel) {
                    BroadCastUtils.sendAttentCircleDel(mContext);
                    userInfo.setIsFlow(2);
                } else {
                    BroadCastUtils.sendAttentCircleAdd(mContext);
                    userInfo.setIsFlow(1);
                }
                // Redraws every row so the tapped button shows its new state.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String error) {
                // On failure the flag is not touched, so the row keeps its previous state.
                showToast(error);
            }
        });
    }

}
