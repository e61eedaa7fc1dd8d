/*
 * Shows a two-column grid of watched live records, loaded page by page through pull-down refresh
 * and pull-up load-more. A tap on an item opens the player unless edit mode is on. In edit mode,
 * taps toggle the item in a selection list that the adapter queries to draw each cell. clickRight
 * switches edit mode and the host activity's right button. delete sends either every loaded id or
 * only the selected ids to the server, and trims the local list only after success.
 */
package valmenex.com.leray.my.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.my.activity.HistoryRecordActivity;

import org.xutils.common.Callback;

public class HistoryRecordLiveView extends BaseView {

    private BaseActivity mContext;
    private RelativeLayout rlNullData;
    private RecyclerView rvRecord;
    private SuperSwipeRefreshLayout refHistory;
    /**
     * Next page to request. Only pull-down refresh resets it to 1, and each response with items
     * adds one.
     */
    private int page = 1;
    /**
     * Items picked in edit mode. The adapter's delete-item listener checks membership here to draw
     * the selected icon.
     */
    private List<DisplayDatas> deleteList = new ArrayList<>();
    private List<DisplayDatas> displayDatasList = new ArrayList<>();
    private BaseRecycleViewAdapter<DisplayDatas> adapter;
    /**
     * Edit-mode flag. While set, item taps toggle selection instead of opening the player.
     */
    private boolean isCompile;
    private IndexTabsBean.DataBean tabBean;
    private HistoryRecordActivity activity;

    /**
     * rootView is inflated before initView, because initView looks every child up in it and
     * finishes with the first load.
     */
    public HistoryRecordLiveView(BaseActivity mContext, IndexTabsBean.DataBean tabBean, HistoryRecordActivity activity) {
        super(mContext);
        this.mContext = mContext;
        this.tabBean = tabBean;
        this.activity = activity;
        //引入布局，开始初始化view
        rootView = View.inflate(mContext, R.layout.layout_history_recore, null);
        initView();
    }


    private void initView() {
        rlNullData = rootView.findViewById(R.id.rlNull);
        refHistory = rootView.findViewById(R.id.refHistory);
        refHistory.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        refHistory.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                page = 1;
                initDatas(true);
            }

            @Override
            public void onUpLoad() {
                initDatas(false);
            }
        });
        rvRecord = rootView.findViewById(R.id.rvRecord);
        rvRecord.addItemDecoration(new HotLiveItemDecoration());
        MethodBean.setMargin(rvRecord, style_2.DP_13, 0, style_2.DP_13, style_2.DP_10);
        MethodBean.setRvGridLayout(rvRecord, mContext, 2);
        adapter = IndexLayoutCreaterManager.createAdapter(mContext, displayDatasList, 3, false);
        rvRecord.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Guards against clicks at positions no longer in the list.
                if (i >= 0 && displayDatasList != null && i < displayDatasList.size()) {
                    DisplayDatas datas = displayDatasList.get(i);
                    if (isCompile) {
                        // Swaps the tapped cell's icon directly, passing an empty url with the
                        // selected or unselected drawable.
                        LRImageView ivChoose = view.findViewById(R.id.ivChoose);
                        if (deleteList.contains(datas)) {
                            deleteList.remove(datas);
                            ivChoose.loadImageWithDefault("", R.drawable.choice);
                        } else {
                            deleteList.add(datas);
                            ivChoose.loadImageWithDefault("", R.drawable.selected);
                        }
                    } else {
                        SLivePlayerDetailsActivity2.launch(mContext, displayDatasList.get(i).getContentid());
                    }
                }
            }
        });

        // Asked per position while binding, so a full notify redraws every cell's selection from
        // deleteList.
        adapter.setIsDeleteItemListener(position -> {
            DisplayDatas displayDatas = displayDatasList.get(position);
            return deleteList.contains(displayDatas);
        });
        initDatas(true);
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (refHistory != null && refHistory.isRefreshing()) {
            refHistory.setRefreshing(false);
        }
    }

    /**
     * isfrush only chooses replace versus append. The page always comes from the field, which
     * onRefresh resets to 1 before calling.
     */
    @Override
    public void initDatas(boolean isfrush) {
        super.initDatas();
        NetWorkFactory_2.getCirlcleLiveRecord(mContext, page, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> bean) {
                closeRefresh();
                // Only the display datas of the first list entry are used. A null or empty value
                // at any level counts as no data.
                boolean isHasDatas = bean != null && bean.getData() != null && bean.getData().getList() != null//data
                        && bean.getData().getList().size() > 0 //displayType
                        && bean.getData().getList().get(0).getDisplayDatas() != null
                        && bean.getData().getList().get(0).getDisplayDatas().size() > 0;
                if (isHasDatas) {
                    if (isfrush) {
                        displayDatasList.clear();
                        displayDatasList.addAll(bean.getData().getList().get(0).getDisplayDatas());
                        adapter.notifyDataSetChanged();
                    } else {
                        int oldsize = displayDatasList.size();
                        displayDatasList.addAll(bean.getData().getList().get(0).getDisplayDatas());
                        // Appends notify only the new range. For example, with 10 items and 6
                        // arriving, this calls notifyItemRangeInserted(10, 6).
                        adapter.notifyItemRangeInserted(oldsize, displayDatasList.size() - oldsize);
                    }
                    // next load continues with the following page
                    page++;
                }
                //最后，判断数据是否存在
                boolean isDataNull = displayDatasList != null && displayDatasList.size() > 0;
                if (!isDataNull) {
                    rlNullData.setVisibility(View.VISIBLE);
                } else {
                    rlNullData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // A failed load keeps whatever is loaded and shows the empty layout only when
                // nothing is.
                boolean isDataNull = displayDatasList != null && displayDatasList.size() > 0;
                if (!isDataNull) {
                    rlNullData.setVisibility(View.VISIBLE);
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

    /**
     * Flag 1 collects the ids of every loaded item and marks the request as delete-all. Any other
     * flag sends only the ids in deleteList.
     */
    public void delete(int flag) {//1 全部删除
        List<String> dlist = new ArrayList<>();
        if (flag == 1) {
            for (DisplayDatas datas : displayDatasList) {
                dlist.add(datas.getContentid());
            }
            deleteItem(dlist, flag);
        } else {
            for (DisplayDatas datas : deleteList) {
                dlist.add(datas.getContentid());
            }
            deleteItem(dlist, flag);
        }
    }

    /**
     * When the list is left empty, the cells leave delete mode, the host's right button returns to
     * its normal state, and the empty layout shows.
     */
    private void isListNull() {
        if (displayDatasList.size() > 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.setAllDelete(false);
            adapter.notifyDataSetChanged();
            activity.updataRight(true);
            rlNullData.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The local list changes only in onWin, after the server accepts the deletion. On failure the
     * list is left as it was and only isCompile is cleared.
     */
    private void deleteItem(List<String> dilist, int flag) {
        NetWorkFactory_2.CirlcleLiveRecordDel(mContext, dilist, flag == 1, new RequestService.ObjectCallBack<Object>() {
            @Override
            public void onWin(BaseBean<Object> bean) {
                if (flag == 1) {
                    displayDatasList.clear();
                } else {
                    // Removes the selected items by equality, the same test used for selection in
                    // deleteList.
                    displayDatasList.removeAll(deleteList);
                }
                isCompile = false;
                adapter.setAllDelete(false);
                activity.updataRight(true);
                isListNull();

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                isCompile = false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<Object> result) {
                return false;
            }
        });
    }


    /**
     * Toggles edit mode and does nothing when no items are loaded. Leaving edit mode clears the
     * selection and restores the right button, while entering it switches the button and puts
     * cells in delete mode.
     */
    public void clickRight() {
        //如果列表中没有列表数据
        boolean isHasData = displayDatasList.size() > 0;
        if (!isHasData) {
            return;
        }
        if (isCompile) {
            deleteList.clear();
            adapter.setAllDelete(false);
            activity.updataRight(true);
            isCompile = false;
        } else {
            activity.updataRight(false);
            adapter.setAllDelete(true);
            isCompile = true;
        }
        // A full rebind lets every visible cell pick up the new delete-mode state and selection.
        adapter.notifyDataSetChanged();
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Spaces the two grid columns apart and adds a top gap to every row after the first.
     */
    private class HotLiveItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // The screen width minus the DP_26 constant, two DP_168 and two data_style_4 is
            // halved. For example, 40 px left over gives 20 px on each column's inner side.
            int itemW = (WxApplication.WIDTH - style_2.DP_26 - style_2.DP_168 * 2 - style_2.data_style_4 * 2) / 2;
            int position = parent.getChildAdapterPosition(view);
            // Odd positions are the right column and get the gap on the left, while even positions
            // get it on the right. Positions 0 and 1 form the first row and get no top offset.
            if (position % 2 == 1) {
                outRect.left = itemW;
                if (position > 1) {
                    outRect.top = style_2.DP_5;
                }
            } else {
                outRect.right = itemW;
                if (position > 1) {
                    outRect.top = style_2.DP_5;
                }
            }

        }
    }
}
