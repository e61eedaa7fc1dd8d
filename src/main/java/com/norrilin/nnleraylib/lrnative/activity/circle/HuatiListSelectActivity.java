/*
 * Shows a pull-to-refresh list of hot topics fetched from NetWorkFactory_2.getTopicHot and lets
 * the user open one. onCreate builds the views in initView, shows the loading view and calls
 * initData(true). Pull-down and a tap on the empty-data view also call initData(true), while
 * pull-up calls initData(false) to fetch the next page. Each result is written into mDataList, the
 * list the adapter was built with, followed by notifyDataSetChanged. The field page holds the next
 * page number for load-more and is only changed in the success callback.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.XRichTextActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.CircleLayoutCreaterManager;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.view.CustomTitleBar;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 热门话题列表
 */

public class HuatiListSelectActivity extends BaseActivity {
    private VerticalSwipeRefreshLayout verSearchPost;//列表
    private BaseRecycleViewAdapter<AllCircleDetailListBean> mAdapter;
    private List<AllCircleDetailListBean> mDataList=new ArrayList<>();
    /**
     * Next page to request on pull-up. It starts at 0; a refresh with data sets it to 1 and then
     * adds one, so the first load-more after it asks for page 2.
     */
    private int page;
    /**
     * Starts this screen from any Context; no extras are put on the Intent.
     */
    public static void lauch(Context mContext) {
        mContext.startActivity(new Intent(mContext,HuatiListSelectActivity.class));
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_huati_list_select);
        initView();
        llLoading.setVisibility(View.VISIBLE);
        initData(true);
    }
    /**
     * titleBar, rlNullData and llLoading are not declared in this class, so these assignments fill
     * fields inherited from BaseActivity.
     */
    private void initView(){
        titleBar= (CustomTitleBar) findViewById(R.id.barHuatiList);
        titleBar.setTitle("热门话题");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        rlNullData= (RelativeLayout) findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              initData(true);
            }
        });
        llLoading= (LinearLayout) findViewById(R.id.ui_Loading);

        verSearchPost= (VerticalSwipeRefreshLayout) findViewById(R.id.verHuatiList);
        // BOTH enables pull-down, handled by onRefresh as a reload of page 1, and pull-up, handled
        // by onUpLoad as a load of the current page value.
        verSearchPost.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        verSearchPost.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initData(true);
            }

            @Override
            public void onUpLoad() {
                initData(false);
            }
        });
        RecyclerView rvHuatiList= (RecyclerView) findViewById(R.id.rvHuatiList);
        MethodBean.setRvVertical(rvHuatiList,mContext);
        // mDataList is handed to the adapter here, and initData later edits that same list object
        // in place rather than assigning a new one.
        mAdapter= CircleLayoutCreaterManager.getInstance().getPostListAdapter(mContext,mDataList);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // An item whose circle id is "-1" opens XRichTextActivity with the item and 5
                // instead of the topic detail; getCircleId() is called with equals, so it must not
                // be null.
                if(mDataList.get(postion).getCircleId().equals("-1")){//发帖
                    XRichTextActivity.lauch(mContext,mDataList.get(postion),5);
                    return;
                }
               // Any other item opens the topic detail, identified by its circle name only.
               HuatiDetailActivity.lauch(mContext,mDataList.get(postion).getCircleName());
            }
        });
        rvHuatiList.setAdapter(mAdapter);
    }
    private void initData(final boolean isReresh) {
        // The stored CUSTOMTYPE value, or an empty string when none is saved, is sent with every
        // topic request.
        String customType=new SharePreUtil(mContext).getValue("CUSTOMTYPE","");
        // A refresh always asks for page 1; load-more asks for page as it currently stands.
        NetWorkFactory_2.getTopicHot(mContext, isReresh?1:page, customType, new RequestService.ListCallBack<AllCircleDetailListBean>
                () {
            @Override
            public void onWin(BaseListBean<AllCircleDetailListBean> info) {
                // A null result, null data or an empty list all count as no data.
                boolean isdata = (info != null && info.getData() != null  && info.getData().size() > 0);
                closeRefresh();
                // A refresh with data replaces the whole list and resets page to 1, which the step
                // below turns into 2; a refresh without data keeps the old rows and shows the
                // empty-data view.
                if (isReresh) {//核心数据列表
                    if (isdata) {
                        mDataList.clear();
                        mDataList.addAll(info.getData());
                        mAdapter.notifyDataSetChanged();
                        page = 1;
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Load-more appends to the end; an empty page leaves the list as is and only
                    // shows a toast.
                    if (isdata) {
                        mDataList.addAll(info.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无更多数据");
                    }

                }
                // page advances only on a non-empty result, e.g. a load of page 2 with rows moves
                // it to 3, while an empty page keeps it at 2 for the next try.
                if (isdata) {
                    page += 1;
                }
            }

            @Override
            public boolean onObjectCache(BaseListBean<AllCircleDetailListBean> info) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // The empty-data view is shown only when nothing has been loaded yet, so a failed
                // refresh or load-more keeps the rows already shown.
                if (mDataList.size() == 0) {//请求网络失败后
                    rlNullData.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onDone() {

            }
        });
    }
    /**
     * Runs the base class behaviour and then stops the swipe layout's spinner; the null check
     * covers a call made before initView has set the layout.
     */
    @Override
    protected void closeRefresh() {
        super.closeRefresh();
        if(verSearchPost!=null){
            verSearchPost.setRefreshing(false);
        }
    }
}
