/*
 * Shows a match's report feed in a list with pull-down refresh and pull-up paging. initView wires
 * the swipe layout so each gesture sets the cursor and the isRefresh flag before calling
 * initDatas. initDatas requests mode 5 data for the match, starting at minTime. On success the
 * response either replaces mList (refresh) or extends it (paging), and the shared adapter is
 * notified. minTime then moves to a publish time taken from the last row, ready for the next page.
 * hasLoad blocks repeat requests until a gesture or a tap on the empty view clears it.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveDetailAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * description：赛事直播-战报
 */

public class ReportView extends BaseView {

    private VerticalSwipeRefreshLayout vsrLiveDetail;
    private boolean isPrepared = false;
    private LiveDetailAdapter rvAdapter;
    private MatchBean lastBean;
    /**
     * Backing list handed to the adapter in initView. It is changed in place and never replaced,
     * so notifyDataSetChanged alone is enough to redraw.
     */
    private List<LiveDetailDataBean.ModeDataBean.ListDataBean> mList = new ArrayList<>();
    /**
     * When true, the next response replaces mList; when false, it is appended. It starts true, so
     * the first load replaces.
     */
    private boolean isRefresh = true;

    public ReportView(BaseActivity context, MatchBean bean) {
        super(context);
        this.lastBean = bean;
        this.mContext = context;
        initView();
    }

    protected void initView() {
        rootView = View.inflate(mContext, R.layout.report_view, null);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries: it shows the loading indicator and clears
                // hasLoad so initDatas is not skipped. minTime and isRefresh keep their current
                // values.
                llLoading.setVisibility(View.VISIBLE);
                hasLoad = false;
                initDatas();
            }
        });
        llLoading = rootView.findViewById(R.id.ui_Loading);
        vsrLiveDetail = rootView.findViewById(R.id.vsrLiveDetail);
        vsrLiveDetail.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener2() {
            @Override
            public void onRefresh() {
                hasLoad = false;
                // Emptying the cursor requests the first page again.
                minTime = "";
                isRefresh = true;
                initDatas();
            }

            @Override
            public void onUpLoad() {
                hasLoad = false;
                isRefresh = false;
                initDatas();
            }

        });
        RecyclerView rvDetail = rootView.findViewById(R.id.rvReport);
        // BOTH enables pull-down refresh and pull-up load; setRefreshEnabled can narrow this to
        // BOTTOM.
        vsrLiveDetail.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        MethodBean.setRvNoExceptionVertical(rvDetail, getContext());
        rvAdapter = new LiveDetailAdapter((BaseActivity) mContext, mList, lastBean);
        rvDetail.setAdapter(rvAdapter);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (vsrLiveDetail != null) {
            vsrLiveDetail.setRefreshing(false);
        }
    }

    @Override
    public void initDatas() {
        // Without a match there is nothing to request, so the empty view is shown at once.
        if (lastBean == null) {
            rlNullData.setVisibility(View.VISIBLE);
            return;
        }
        // Skips the request once a previous response has produced data; each gesture handler
        // clears the flag first.
        if (hasLoad) return;
        NetWorkFactory_2.getLiveDetailData(getContext(), lastBean.getMatchId(), lastBean.getSportType(), 5, minTime, new RequestService.ObjectCallBack<LiveDetailDataBean>() {
            @Override
            public void onWin(BaseBean<LiveDetailDataBean> bean) {
                closeRefresh();
                boolean hasDatas = false;
                if (bean != null && bean.getData() != null && bean.getData().getModeData() != null
                        && bean.getData().getModeData().getListData() != null && bean.getData().getModeData().getListData().size() > 0) {
                    hasDatas = true;
                }
                // An empty response leaves hasLoad false, so a later gesture can try again.
                if (hasDatas) {
                    hasLoad = true;
                }
                if (isRefresh) {
                    if (hasDatas) {
                        mList.clear();
                        mList.addAll(bean.getData().getModeData().getListData());
                        rvAdapter.notifyDataSetChanged();
                    } else {
                        // On a refresh with no data the empty view is made visible, and mList
                        // keeps its old rows.
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (hasDatas) {
                        // For mode type 5 a page continues the current last row. The news of the
                        // response's last entry is appended to the news of mList's last row
                        // instead of adding new rows. With an empty mList there is no row to
                        // extend, so the entries are added as rows.
                        if (bean.getData().getModeType() == 5 && !mList.isEmpty()) {
                            int lastIndex = bean.getData().getModeData().getListData().size() - 1;
                            mList.get(mList.size() - 1).getAboutNews2().addAll(bean.getData().getModeData().getListData().get(lastIndex).getAboutNews2());
                        } else {
                            mList.addAll(bean.getData().getModeData().getListData());
                        }
                        rvAdapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无更多数据");
                    }
                }
                if (hasDatas) {
                    // Cursor for the next page: the pubtime of the first display item in the last
                    // news of the last row. For example, if that news holds display items with
                    // pubtimes A then B, minTime becomes A.
                    minTime = mList.get(mList.size() - 1).getAboutNews2().get(mList.get(mList.size() - 1).getAboutNews2().size() - 1).getDisplayDatas().get(0).getPubtime();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                showToast(ex.getMessage());
                // A failure keeps any rows already shown; the empty view appears only when nothing
                // has been loaded.
                if (mList.size() > 0) {
                    return;
                }
                rlNullData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<LiveDetailDataBean> cacheInfo) {
                return false;
            }
        });
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnable) {
        super.setRefreshEnabled(refreshEnable);
        // Disabling refresh limits the layout to the bottom direction, so pull-up paging stays
        // available.
        if (refreshEnable) {
            vsrLiveDetail.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        } else {
            vsrLiveDetail.setDirection(SuperSwipeRefreshLayout.Direction.BOTTOM);
        }
    }

}
