/*
 * Shows a paged, three-column grid of live authors fetched from the network, with pull-to-refresh
 * and load-more. onCreate builds the views and requests the first page. The refresh listener
 * resets or advances the shared page counter and then calls initData, whose callback fills
 * displayDatasList, the same list the adapter renders. Each success or failure ends in
 * closeRefresh, which stops both refresh animations and shows the empty-data view when the list is
 * empty. Tapping an item opens the live player for an online author, or otherwise that author's
 * profile.
 */
package com.norrilin.nnleraylib.lrnative.activity.find;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.live.HotLiveMoreBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FindLayoutCreateManager;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class LiveAuthorMoreActivity extends BaseActivity {

    private CustomTitleBar titleBar;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private BaseRecycleViewAdapter<DisplayDatas> adapter;
    /**
     * One-based page index sent with each request; it is raised before a load-more request and
     * lowered again if that request fails.
     */
    private int page=1;
    /**
     * The adapter is built over this exact list instance, so the list is changed in place and
     * followed by notifyDataSetChanged rather than being replaced.
     */
    private List<DisplayDatas> displayDatasList=new ArrayList<DisplayDatas>();

    public static void launch(Context context){
        context.startActivity(new Intent(context, LiveAuthorMoreActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_author_more);
        initView();

        llLoading.setVisibility(View.VISIBLE);
        initData(true);
    }

    private void initView() {
        titleBar= (CustomTitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle("主播榜");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        rlNullData= (RelativeLayout) findViewById(R.id.ui_RlNull);
        llLoading= (LinearLayout) findViewById(R.id.ui_Loading);

        refreshLayout= (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request so initData asks for the next page;
                // onFailed undoes this if the request fails.
                page++;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1, and on success the list is cleared before the new
                // items are added.
                page=1;
                initData(true);
            }
        });


        recyclerView= (RecyclerView) findViewById(R.id.recycler_view);
        MethodBean.setRvGridLayout(recyclerView,mContext,3);
        adapter= FindLayoutCreateManager.getInstance().getAuthorListAdapter(mContext,displayDatasList,true);
        adapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View viewClick, int position) {
                // The bounds check makes a tap at a position outside the current list do nothing.
                if(position >= 0 && position < displayDatasList.size()){
                    final DisplayDatas model = displayDatasList.get(position);
                    if(model.isOnline()){
                        SLivePlayerDetailsActivity2.launch(mContext, model.getSrcName(), true);
                    }else{
                        // An offline item with no user or no user id ignores the tap.
                        if(model.getUser()!=null&&model.getUser().getUserId()!=null) {
                            PersonalActivity.lauch(mContext, model.getUser().getUserId());
                        }
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);

    }


    /**
     * isClear is true for the first load and for refresh, so new items replace the list; it is
     * false for load-more, so new items are appended.
     */
    private void initData(final boolean isClear) {
        NetWorkFactory_2.getCirlcleLiveAuthors(mContext, page, new RequestService.ObjectCallBack<HotLiveMoreBean>() {
            @Override
            public void onWin(BaseBean<HotLiveMoreBean> result) {
                // isGone stays true unless the response holds a non-empty list whose first element
                // has non-empty display data; only that first element's items are ever used.
                boolean isGone=true;
                if(result!=null&&result.getData()!=null&&result.getData().getList()!=null&&result.getData().getList().size()>0&&
                        result.getData().getList().get(0).getDisplayDatas()!=null&&result.getData().getList().get(0).getDisplayDatas().size()>0)
                {
                    isGone=false;
                }
                // Clearing runs even when the response is empty, so an empty refresh leaves the
                // list empty and closeRefresh then shows the empty view.
                if(isClear)
                {
                    displayDatasList.clear();
                    adapter.notifyDataSetChanged();
                }
                if(!isGone) {
                    displayDatasList.addAll(result.getData().getList().get(0).getDisplayDatas());
                    adapter.notifyDataSetChanged();
                }else	if(!isClear) {
                    refreshLayout.setNoMoreData(true);
                }
                closeRefresh();
            }

            @Override
            public void onFailed(Throwable arg0, boolean arg1) {
                // A failed load-more steps the page back so the next attempt asks for the same
                // page again. For example, page goes from 2 to 3, the request fails, and page
                // returns to 2.
                if(!isClear) {
                    page--;
                }
                closeRefresh();
            }
            @Override
            public void onCancel(Callback.CancelledException e) {

            }
            @Override
            public void onDone() {
            }

            @Override
            public boolean onObjectCache(BaseBean<HotLiveMoreBean> result) {
                return false;
            }
        });

    }


    @Override
    protected void closeRefresh() {
        super.closeRefresh();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The empty-data view follows the list's current contents, so it also hides again once a
        // later request brings in items.
        if(displayDatasList.isEmpty()) {
            rlNullData.setVisibility(View.VISIBLE);
        } else {
            rlNullData.setVisibility(View.GONE);
        }
    }
}
