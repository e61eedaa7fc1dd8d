/*
 * Inflates a shared pull-to-refresh recycler layout, shows a three-column grid, and loads pages
 * through NetWorkFactory_2.getPubLishList. The inherited minTime field is the paging cursor: a
 * refresh clears it, and each page that returns data sets it to the response's minTime, so loading
 * more continues from there. Each cell shows and opens only the first DisplayDatas of its row
 * item. The empty placeholder rlNullData is recomputed after every load, failure and removal.
 */
package valmenex.com.leray.circle.View;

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
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

/**
 * The user's published items of one kind (displayType, 1 = videos) as a three-column grid of
 * covers, paged by minTime; a tap opens the item.
 */
public class FishImagesView extends BaseView {
    private final BaseActivity mActivity;
    private final int displayType;
    private VerticalSwipeRefreshLayout refreshLayout;
    /**
     * The adapter is built on this list, so it is changed in place (clear, addAll, remove), and
     * each change is followed by a notify call.
     */
    private final List<IndexDataBean.DisplaytypeBean> mDataList = new ArrayList<>();
    private BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> adapter;

    public FishImagesView(BaseActivity context, int displayType) {
        super(context);
        this.mActivity = context;
        this.displayType = displayType;
        rootView = View.inflate(context, R.layout.layout_view_common_recycle, null);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        llLoading = rootView.findViewById(R.id.ui_Loading);
        refreshLayout = rootView.findViewById(R.id.verCommon);
        // BOTH enables pull down and pull up; the listener maps them to initDatas(true) for
        // refresh and initDatas(false) for loading more.
        refreshLayout.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        refreshLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                initDatas(true);
            }

            @Override
            public void onUpLoad() {
                initDatas(false);
            }
        });
        RecyclerView recyclerView = rootView.findViewById(R.id.rvCommon);
        MethodBean.setRvGridLayout(recyclerView, context, 3);
        adapter = new BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean>(context, R.layout.item_fish_image, mDataList) {
            @Override
            public void convert(BaseViewHolder holder, IndexDataBean.DisplaytypeBean item) {
                LRImageView ivImage = holder.getView(R.id.ivImage);
                // Every cover is given the height style_2.DP_120, so rows line up whatever the
                // image size.
                MethodBean.setLayoutSize(ivImage, 0, style_2.DP_120);
                DisplayDatas data = first(item);
                // A row item without display data passes an empty address, with nodata_4_3 as the
                // fallback image.
                ivImage.loadImageWithDefault(data == null ? "" : data.getIconUrl(), R.drawable.nodata_4_3);
            }
        };
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Skips out-of-range positions and rows with no display data, so taps on them open
                // nothing.
                if (position >= 0 && position < mDataList.size() && first(mDataList.get(position)) != null) {
                    OperationManagementTools.jumpToView(mActivity, first(mDataList.get(position)), adapter);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    private static DisplayDatas first(IndexDataBean.DisplaytypeBean item) {
        // Returns null for a null or empty list, otherwise element 0; later entries are never
        // shown or opened.
        return item.getDisplayDatas() == null || item.getDisplayDatas().isEmpty() ? null : item.getDisplayDatas().get(0);
    }

    @Override
    public void initDatas(final boolean isRefresh) {
        if (isRefresh) {
            // An empty cursor asks for the newest page; load-more keeps the cursor from the last
            // successful page.
            minTime = "";
        }
        NetWorkFactory_2.getPubLishList(mActivity, displayType, minTime, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                // Stops the spinner first, so it ends whatever the response holds.
                closeRefresh();
                hasLoad = true;
                boolean hasData = result != null && result.getData() != null && result.getData().getGroupData() != null
                        && result.getData().getGroupData().size() > 0;
                // The list is cleared only once a response arrives. A failed refresh (onFailed)
                // therefore leaves the old grid in place.
                if (isRefresh) {
                    mDataList.clear();
                }
                if (hasData) {
                    // Groups are flattened in order. For example, groups of 2 and 3 items append 5
                    // cells, and a group with a null list adds none.
                    for (IndexDataBean.GroupDataBean group : result.getData().getGroupData()) {
                        if (group.getList() != null) {
                            mDataList.addAll(group.getList());
                        }
                    }
                    // The cursor advances only when data came back, so an empty page leaves
                    // minTime as it was for the next attempt.
                    minTime = result.getData().getMinTime();
                } else if (!isRefresh) {
                    showToast("暂无更多数据");
                }
                // A full notify, because the list may have been both cleared and appended in one
                // response.
                adapter.notifyDataSetChanged();
                rlNullData.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                rlNullData.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Drops the deleted item (by content id) from the grid.
     */
    public void removeFishImage(String contentId) {
        // contentId must not be null, since equals is called on it. Only the first matching cell
        // is removed before the loop stops.
        for (int i = 0; i < mDataList.size(); i++) {
            DisplayDatas data = first(mDataList.get(i));
            if (data != null && contentId.equals(data.getContentid())) {
                mDataList.remove(i);
                // i is the removed position, so only that cell animates out and the later cells
                // shift up.
                adapter.notifyItemRemoved(i);
                break;
            }
        }
        rlNullData.setVisibility(mDataList.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void closeRefresh() {
        // Runs the base class's closing steps, then also stops this layout's own refresh
        // indicator.
        super.closeRefresh();
        refreshLayout.setRefreshing(false);
    }

    @Override
    public View getView() {
        return rootView;
    }
}
