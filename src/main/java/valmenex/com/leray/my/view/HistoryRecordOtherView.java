/*
 * Shows one tab's locally cached history records in a pull-to-refresh list that pages through
 * CacheManager.getHistoryList, and lets the owning activity switch it into an edit mode where taps
 * select rows for deletion instead of opening them. The activity calls clickRight to enter or
 * leave edit mode and delete to remove either every record of the tab or the selected ones; this
 * view calls back into activity.updataRight so the top-right control matches the current mode.
 * mDataList is handed to the adapter at construction and is changed in place before each notify
 * call, deleteList holds the current selection, and isCompile records whether edit mode is on.
 */
package valmenex.com.leray.my.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.HistoryRecordCache;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.my.activity.HistoryRecordActivity;
import valmenex.com.leray.my.adapter.HistoryRecordRVAdapter;

import org.litepal.LitePal;

public class HistoryRecordOtherView extends BaseView {
    private SuperSwipeRefreshLayout refHistory;
    private RelativeLayout rlNullData;
    private RecyclerView rvRecord;
    private HistoryRecordRVAdapter adapter;
    /**
     * Next page number to query from CacheManager; it is reset to 1 on pull-down and advanced only
     * after a query returns rows, so an empty query leaves it on the same page for the next
     * attempt.
     */
    private int page = 1;
    private BaseActivity mContext;
    private HistoryRecordActivity activity;
    private IndexTabsBean.DataBean tabBean;
    /**
     * Membership checks here use List.contains and remove, which compare records with equals.
     */
    private List<HistoryRecordCache> deleteList = new ArrayList<>();
    private List<HistoryRecordCache> mDataList = new ArrayList<>();
    /**
     * Turned on and off by clickRight and turned off again by delete.
     */
    private boolean isCompile;//是否是编辑状态
    public HistoryRecordOtherView(BaseActivity context, IndexTabsBean.DataBean tabBean, HistoryRecordActivity activity) {
        super(context);
        this.mContext = context;
        this.activity = activity;
        this.tabBean = tabBean;
        // Inflated without a parent; getView hands this root to whoever attaches it.
        rootView = View.inflate(context, R.layout.layout_history_recore
                , null);
        // initView looks up children of rootView, so it has to run after the inflate above.
        initView();
    }

    private void initView() {
        rlNullData = rootView.findViewById(R.id.rlNull);
        refHistory = rootView.findViewById(R.id.refHistory);
        refHistory.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);//下拉刷新+上拉加载
        refHistory.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                // Resetting to page 1 makes the refresh load the first page, which replaces the
                // whole list.
                page = 1;
                initDatas(true);
            }

            @Override
            public void onUpLoad() {
                // Load-more keeps the current page, which was already advanced past the last
                // non-empty page.
                initDatas(false);
            }
        });
        rvRecord = rootView.findViewById(R.id.rvRecord);
        rvRecord.addItemDecoration(new HotLiveItemDecoration());
        MethodBean.setMargin(rvRecord, style_2.DP_13, 0, style_2.DP_13, style_2.DP_10);
        MethodBean.setRvNoExceptionVertical(rvRecord, mContext);
        adapter = new HistoryRecordRVAdapter(mContext, mDataList);
        rvRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores positions outside the current list, such as -1 for a row that is no
                // longer bound.
                if (position < 0 || mDataList == null || position >= mDataList.size()) return;
                // In edit mode a tap only toggles selection, and the check icon is swapped
                // directly on the tapped row rather than by rebinding it.
                if (isCompile) {
                    HistoryRecordCache cache = mDataList.get(position);
                    LRImageView ivChoose = view.findViewById(R.id.ivChoose);
                    if (deleteList.contains(cache)) {
                        deleteList.remove(cache);//反选
                        ivChoose.loadImageWithDefault("", R.drawable.choice);
                    } else {
                        deleteList.add(cache);//正选
                        ivChoose.loadImageWithDefault("", R.drawable.selected);

                    }
                } else {
                    Gson gson = new Gson();
                    // Each record stores its display data as a JSON string, which is parsed back
                    // into DisplayDatas to navigate; a null result skips navigation.
                    DisplayDatas displayDatas = gson.fromJson(mDataList.get(position).getJsonStr(), DisplayDatas.class);
                    if (displayDatas == null) return;
                    OperationManagementTools.jumpToView(mContext, displayDatas, adapter);
                }
            }
        });
        // The adapter asks per position whether a row is selected, so rows rebound after scrolling
        // show the right check state.
        adapter.setIsDeleteItemListener(position -> {
            HistoryRecordCache cache = mDataList.get(position);
            return deleteList.contains(cache);//包含在删除集合中
        });
        // Loads the first page as soon as the view is built.
        initDatas(true);
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Stops the spinner only if the layout exists and is currently refreshing.
        if (refHistory != null && refHistory.isRefreshing())
            refHistory.setRefreshing(false);
    }

    @Override
    public void initDatas(boolean isFresh) {
        super.initDatas();
        List<HistoryRecordCache> list = CacheManager.getHistoryList(mContext, page, tabBean.getTabType());
        // True when the queried page has at least one record; on refresh this is what separates a
        // filled list from the empty placeholder.
        boolean hasLoadMore = list != null && list.size() > 0;
        // The spinner is stopped before the list is updated, whichever branch follows.
        closeRefresh();
        if (isFresh) {
            //刷新
            if (hasLoadMore) {
                rlNullData.setVisibility(View.GONE);
                mDataList.clear();
                mDataList.addAll(list);
                adapter.notifyDataSetChanged();
            } else {
                // An empty first page shows the placeholder but leaves mDataList untouched.
                rlNullData.setVisibility(View.VISIBLE);
            }
        } else {
            //加载更多
            if (hasLoadMore) {
                // The same page is queried again and that result is appended; for example, with 10
                // rows shown and 5 returned, starItem is 10 and rows 10 to 14 are reported as
                // inserted.
                List<HistoryRecordCache> moreData = CacheManager.getHistoryList(mContext, page, tabBean.getTabType());
                int starItem = mDataList.size();
                mDataList.addAll(moreData);
                adapter.notifyItemRangeInserted(starItem, mDataList.size() - starItem);
            } else {
                showToast("暂无数据");
            }
        }
        // The page moves forward after any non-empty result, for refresh and load-more alike.
        if (hasLoadMore) {
            page++;
        }

    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * A type of 1 clears every record of this tab from the list and the database; any other value
     * deletes only the selected records.
     */
    public void delete(int type) {
        if (type == 1) {
            //清空
            mDataList.clear();
            CacheManager.deleteHistoryAll(tabBean.getTabType());//删除某个标签的所有数据
            isListNull();
        } else {
            deleteItem();
        }
        isCompile = false;
    }

    /**
     * Always drops the adapter's edit display and restores the top-right control, then shows the
     * placeholder only when no rows remain.
     */
    private void isListNull() {
        adapter.setAllDelete(false);//都不是编辑状态
        activity.updataRight(true);//更新右侧布局
        if (mDataList.size() > 0) {
            return;
        }
        rlNullData.setVisibility(View.VISIBLE);
    }

    /**
     * 删除
     */
    private void deleteItem() {
        // removeAll drops every row equal to an entry in deleteList.
        mDataList.removeAll(deleteList);
        isListNull();
        //也要删除数据库的这个源缓存数据
        deleteCache(deleteList);
    }

    /**
     * 删除数据库中对应的缓存数据
     *
     * @param list
     */
    private void deleteCache(List<HistoryRecordCache> list) {
        for (HistoryRecordCache cache: list) {
            // Each selected record is deleted by user id, content id and message type, with the
            // values binding the ? placeholders in order; msgType is joined with "" to pass it as
            // a string argument.
            LitePal.deleteAll(HistoryRecordCache.class, "userId=? and contentid=? and msgType=?", cache.getUserId(), cache.getContentid(), cache.getMsgType() + "");
        }
    }

    /**
     * 右上角联动
     */
    public void clickRight() {
        // Does nothing on an empty list, so edit mode cannot be entered with no rows.
        if (mDataList.size() <= 0) return;
        if (isCompile) {
            //编辑状态
            deleteList.clear();
            adapter.setAllDelete(false);
            activity.updataRight(true);
            isCompile = false;
        } else {
            // Entering edit mode tells the activity false and leaving it tells true, matching
            // isListNull.
            activity.updataRight(false);
            adapter.setAllDelete(true);
            isCompile = true;
        }
    }

    /**
     * Adds no spacing between rows: only the default offsets from super are applied, which leave
     * outRect at zero.
     */
    private class HotLiveItemDecoration extends RecyclerView.ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
        }
    }
}
