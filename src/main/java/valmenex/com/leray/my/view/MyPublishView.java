/*
 * Shows the user's published posts grouped by date, fetched page by page from the network with the
 * minTime cursor, and falls back to a local cache when a request fails and nothing is on screen
 * yet. A successful refresh overwrites that cache with the first page, and upDataToDel removes a
 * post by content id and saves the whole current list back to it. Each group row hosts its own
 * nested list built with MyPublishAdapter, while pull-down, pull-up and taps on the empty
 * placeholder all go through initDatas.
 */
package valmenex.com.leray.my.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.my.adapter.MyPublishAdapter;

import org.xutils.common.Callback;

/**
 * 我的动态发布view
 *
 */

public class MyPublishView extends BaseView {
    private View rootView;
    private VerticalSwipeRefreshLayout pullComent;
    private RecyclerView rvComent;
    private List<IndexDataBean.GroupDataBean> mDataList = new ArrayList<>();
    /**
     * Sent with every request and also used as the key under which the list is cached.
     */
    private int displayType;
    private int page = 1;
    private BaseRecycleViewAdapter<IndexDataBean.GroupDataBean> rvAdapter;
    private BaseActivity mContext;
    public MyPublishView(BaseActivity mContext, int displayType) {
        super(mContext);
        this.mContext = mContext;
        this.displayType = displayType;
        initView();
    }

    @Override
    public void initDatas(boolean isRefresh) {
        // Refresh clears the cursor so the request starts again from the newest posts.
        if (isRefresh) {
            minTime = "";
        }
        // Load-more passes the minTime kept from the last non-empty response as the cursor.
        NetWorkFactory_2.getPubLishList(mContext, displayType, isRefresh ? "" : minTime, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                closeRefresh();
                // Counts as data only when the result, its data and its group list are all present
                // and there is at least one group.
                boolean hasdata = result != null && result.getData() != null && result.getData().getGroupData() != null && result.getData().getGroupData().size() > 0;
                // Set on any successful response, even one with no groups.
                hasLoad = true;
                if (isRefresh) {
                    if (hasdata) {
                        List<IndexDataBean.GroupDataBean> list = result.getData().getGroupData();
                        mDataList.clear();
                        mDataList.addAll(list);
                        rvAdapter.notifyDataSetChanged();
                        //缓存到本地
                        CacheManager.savePublshList(displayType, mDataList);
                    } else {
                        // closeRefresh has just hidden the placeholder, so it is visible only when
                        // this branch shows it again.
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (hasdata) {
                        List<IndexDataBean.GroupDataBean> list = result.getData().getGroupData();
                        mDataList.addAll(list);
                        rvAdapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无更多数据");
                    }
                }
                if (hasdata) {
                    // The cursor moves only when groups arrived, so after an empty page the next
                    // load-more repeats the same cursor.
                    minTime = result.getData().getMinTime();
                }
            }

            @Override
            public void onFailed(Throwable e, boolean isOnCallback) {//请求失败，读取缓存
                closeRefresh();
                hasLoad = false;
                // On failure, rows already shown are kept and the cache is read only when the list
                // is empty.
                if (mDataList.size() <= 0) {//列表为空时才读取缓存
                    List<IndexDataBean.GroupDataBean> list = CacheManager.getPublishList(displayType);
                    if (list != null && list.size() > 0) {
                        mDataList.addAll(list);
                        rvAdapter.notifyDataSetChanged();
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> result) {
                return false;
            }
        });
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Every call also hides the placeholder, so callers must show it again afterwards when the
        // list turns out empty.
        pullComent.setRefreshing(false);
        rlNullData.setVisibility(View.GONE);
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.layout_view_common_recycle, null);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        // Tapping the placeholder shows the loading view and runs a fresh request.
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                llLoading.setVisibility(View.VISIBLE);
                initDatas(true);
            }
        });
        // Assigned after the click listener is set, which works because that listener only reads
        // llLoading when tapped.
        llLoading = rootView.findViewById(R.id.ui_Loading);
        pullComent = rootView.findViewById(R.id.verCommon);
        pullComent.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);//下拉刷新+上拉加载
        rvComent = rootView.findViewById(R.id.rvCommon);
        MethodBean.setRvNoExceptionVertical(rvComent, mContext);
        pullComent.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initDatas(true);
            }

            @Override
            public void onUpLoad() {
                initDatas(false);
            }
        });
        // Each outer row is one date group: its date is set and hidden, and its posts go into a
        // nested list.
        rvAdapter = new BaseRecycleViewAdapter<IndexDataBean.GroupDataBean>(mContext, R.layout.push_view_item, mDataList) {
            @Override
            public void convert(BaseViewHolder holder, IndexDataBean.GroupDataBean itemData) {
                LRTextView tvTime = ((LRTextView) holder.getView(R.id.tvTime));
                tvTime.setText(itemData.getGroupDate());
                tvTime.setVisibility(View.GONE);
                RecyclerView rcView = ((RecyclerView) holder.getView(R.id.rcView));
                // The nested list is set not to scroll, so only the outer list scrolls.
                MethodBean.setRvVerticalNoScroll(rcView, mContext);
                // A new child adapter is built on every bind, so rebinding a group redraws its
                // posts from its current list.
                MyPublishAdapter childAdapter = new MyPublishAdapter(itemData.getList(), mContext);
                rcView.setAdapter(childAdapter);
            }
        };
        rvComent.setAdapter(rvAdapter);
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * 更改数据库
     * @param contentId
     */
    public void upDataToDel(String contentId) {
        // Scans every group; break ends only the inner loop, so at most one post per group is
        // removed while later groups are still checked.
        for (int i = 0; i < mDataList.size(); i++) {
            //List遍历
            for (int ii = 0; ii < mDataList.get(i).getList().size(); ii++) {
                // Matches on the first DisplayDatas of each post, so every post is expected to
                // carry at least one.
                DisplayDatas displayData = mDataList.get(i).getList().get(ii).getDisplayDatas().get(0);
                if (displayData.getContentid().equals(contentId)) {
                    //有一样的则删除
                    mDataList.get(i).getList().remove(ii);
                    // Rebinding group i builds a new child adapter from the shortened list.
                    rvAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
        // The cache is rewritten with the whole current list even when nothing matched.
        CacheManager.savePublshList(displayType, mDataList);
        // Only the group count is checked, so groups left with no posts still keep the placeholder
        // hidden.
        if (mDataList.size() <= 0) {
            rlNullData.setVisibility(View.VISIBLE);
        }
    }
}
