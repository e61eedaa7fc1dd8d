/*
 * Shows one tab of a person's profile page in a pull-to-refresh list, chosen by the flag given at
 * construction. The PUBLISH flag shows published posts, ATTENT and FANC show lists of users, and
 * COMMENT or unknown flags load nothing. Refresh and load-more both go through initData, which
 * does nothing while hasLoad is true and otherwise calls getPublishData or getAttent. Their
 * callbacks replace the list on refresh or append to it on load-more, and they keep the paging
 * cursors minTime and maxTime for the next request. A failed or empty first load shows the
 * empty-state layout, which reloads when tapped.
 */
package com.norrilin.nnleraylib.lrnative.activity.user.view;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.user.AttentionPlayerBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class CirclePublishView extends BaseView implements View.OnClickListener {

    /**
     * Tab selectors passed in as flag; flag decides which adapter is attached and which request
     * initData sends.
     */
    public static final int COMMENT = 1;    //评论
    public static final int ATTENT = 2;    //关注
    public static final int FANC = 3;    //粉丝
    public static final int PUBLISH = 0;    //发布
    private View nestedscrollview;
    private LRTextView tvReload;
    //发布相关
    private BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> pubAdapter;
    /**
     * The adapter is built around this same list object, so the list is cleared and refilled in
     * place rather than replaced.
     */
    private List<IndexDataBean.DisplaytypeBean> publishList = new ArrayList<>();
    //关注列表相关
    private BaseRecycleViewAdapter attentAdapter;
    /**
     * Users shown by attentAdapter for both the ATTENT and FANC tabs; like publishList, it is
     * changed in place so the adapter keeps seeing it.
     */
    private List<UserBean> mList = new ArrayList<>();
    private List<AttentionPlayerBean.DataBean> fansList;
    /**
     * Set once clearMeNews has removed an entry, so later refreshes skip that scan.
     */
    private boolean hasPanduanle = false;



    private int flag;
    private String personId;

    private View rootView;
    private SmartRefreshLayout verPresonal;

    /**
     * The view is built here, but no data is requested; the caller must call initData to load the
     * first page.
     */
    public CirclePublishView(Activity context, int flag, String personId) {
        super(context);
        this.mContext = context;
        this.flag = flag;
        this.personId = personId;
        initView();
    }

    private void initView(){
        rootView = View.inflate(mContext, R.layout.layout_circle_personal_view, null);
        verPresonal = (SmartRefreshLayout) rootView.findViewById(R.id.verPersonal);
        RecyclerView rvPersonal = (RecyclerView) rootView.findViewById(R.id.rvPersonal);
        MethodBean.setRvNoExceptionVertical(rvPersonal,mContext);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        nestedscrollview = rootView.findViewById(R.id.nestedscrollview);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);

        // Only PUBLISH, ATTENT and FANC get an adapter; an unknown flag also shows the empty
        // layout at once.
        switch (flag) {
            case PUBLISH:
                rvPersonal.setAdapter(pubAdapter = IndexLayoutCreaterManager.getPersonPubAdapter(mContext, publishList));
                break;
            case ATTENT:
            case FANC:
                // ATTENT and FANC share one adapter, and clicking an item toggles follow state for
                // that row.
                rvPersonal.setAdapter(attentAdapter = IndexLayoutCreaterManager.getGuanzhuAdapter(mContext, mList, false, new MyItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        deleteOperate(position);
                    }
                }));
                break;
            case COMMENT:
                break;
            default:
                rlNullData.setVisibility(View.VISIBLE);
                nestedscrollview.setVisibility(View.VISIBLE);
        }

        verPresonal.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Clearing hasLoad lets initData through; load-more keeps the cursors, so the
                // request continues from the last page.
                hasLoad = false;
                initData(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                hasLoad = false;
                // Refresh clears both cursors, so the request starts from the newest data again.
                maxTime = "";
                minTime = "";
                initData(true);
            }
        });
    }

    @Override
    public View getView() {
        return rootView;
    }

    /**
     * Requests a page of the person's posts with the current time cursors; the result replaces the
     * list on refresh and is appended otherwise.
     */
    public void getPublishData(boolean isRefresh) {
        NetWorkFactory_2.getPersonBottom(mContext, personId, maxTime, minTime, isRefresh, new RequestService.ObjectCallBack<IndexDataBean>() {

            @Override
            public void onWin(BaseBean<IndexDataBean> bean) {
                closeRefresh();
                // A null at any level or an empty list counts as no content.
                boolean hasContent = bean != null && bean.getData() != null && bean.getData().getList() != null && bean.getData().getList().size() > 0;
                if (isRefresh){
                    if (hasContent) {
                        List<IndexDataBean.DisplaytypeBean> displaytypes = bean.getData().getList();
                        publishList.clear();
                        publishList.addAll(displaytypes);
                        pubAdapter.notifyDataSetChanged();
                    } else {
                        // An empty refresh keeps the old items but shows the empty-state layout
                        // over them.
                        rlNullData.setVisibility(View.VISIBLE);
                        nestedscrollview.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (hasContent) {
                        List<IndexDataBean.DisplaytypeBean> displaytypes = bean.getData().getList();
                        publishList.addAll(displaytypes);
                        pubAdapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无更多数据");
                    }
                }
                // hasLoad becomes true even when nothing came back, so initData ignores calls
                // until a refresh, load-more or reload clears it.
                hasLoad = true;
                // The cursors move only when a page arrived; an empty page leaves them as they
                // were for the next attempt.
                if (hasContent) {
                    minTime = bean.getData().getMinTime();
                    maxTime = bean.getData().getMaxTime();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // If items are already on screen, a failure only shows a toast; with none, the
                // empty layout appears and hasLoad is reset so a tap can retry.
                if (publishList.size() > 0) {
                    showToast(ex.getMessage());
                } else {
                    hasLoad = false;
                    rlNullData.setVisibility(View.VISIBLE);
                    nestedscrollview.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> bean) {
                return false;
            }
        });
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        nestedscrollview.setVisibility(View.GONE);
        verPresonal.finishRefresh();
        verPresonal.finishLoadMore();
    }

    public void getAttent(boolean isRefresh) {
        // The third argument picks the list: 0 for ATTENT, 1 for FANC. A refresh sends an empty
        // cursor, and a load-more sends minTime, the flow time of the last user received.
        NetWorkFactory_2.getPersonAttent(mContext, personId, flag == ATTENT ? 0 : 1, isRefresh?"":minTime, new RequestService.ListCallBack<UserBean>() {
            @Override
            public void onWin(BaseListBean<UserBean> bean) {
                closeRefresh();
                List<UserBean> mList2 = bean.getData();
                boolean hasContent = bean != null && mList2 != null && mList2.size() > 0;
                if (isRefresh) {
                    if (hasContent) {
                        mList.clear();
                        mList.addAll(mList2);
                        // Only on refresh, entries matching the profile owner are removed before
                        // the adapter redraws.
                        clearMeNews();
                        attentAdapter.notifyDataSetChanged();
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                        nestedscrollview.setVisibility(View.VISIBLE);
                    }
                }else {
                    if (hasContent) {
                        mList.addAll(mList2);
                        attentAdapter.notifyDataSetChanged();
                    } else {
                        showToast("暂无更多数据");
                    }
                }
                // Unlike the publish path, hasLoad is set only when users arrived, and the cursor
                // becomes the last item's flow time.
                if (hasContent) {
                    hasLoad = true;
                    minTime = mList2.get(mList2.size() - 1).getFlowTime();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // The error toast appears on every failure; the empty layout and the hasLoad reset
                // happen only when the list is empty.
                if (mList.size() == 0) {
                    hasLoad = false;
                    rlNullData.setVisibility(View.VISIBLE);
                    nestedscrollview.setVisibility(View.VISIBLE);
                }
                showToast(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<UserBean> result) {
                return false;
            }
        });
    }

    /**
     * Removes entries whose user id equals personId; once a removal has happened, later calls
     * return at once.
     */
    private void clearMeNews() {
        if (hasPanduanle) return;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getUserId().equals(personId)) {
                mList.remove(i);
                hasPanduanle = true;
            }
        }
    }

    /**
     * Toggles follow state for the clicked user. An isFlow of 1 or 2 is passed as already
     * followed, and on success the local value flips to 0 or 1, a broadcast is sent and the
     * adapter redraws.
     */
    private void deleteOperate(final int position) {
        if (mList.size() > 0) {
            OperationManagementTools.userFarouriteAction(mContext, mList.get(position).getUserId(), 201, mList.get(position).getIsFlow() == 1 || mList.get(position).getIsFlow() == 2, "", new ActionCallBack() {
                @Override
                public void onSuccess(String result) {
                    if (mList.get(position).getIsFlow() == 1 || mList.get(position).getIsFlow() == 2) {
                        BroadCastUtils.sendAttentCircleDel(mContext);
                        mList.get(position).setIsFlow(0);
                    } else {
                        BroadCastUtils.sendAttentCircleAdd(mContext);
                        mList.get(position).setIsFlow(1);
                    }
                    attentAdapter.notifyDataSetChanged();
                }

                @Override
                public void onFailed(String message) {
                    showToast(message);
                }
            });
        } else {
            // Reached only when a click arrives while the list is empty.
            showToast("数据有错，请与我们联系！");
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both the reload text and the empty-state layout start a full refresh and show the
        // loading view.
        if (id == R.id.tvReload || id == R.id.ui_RlNull) {
            hasLoad = false;
            showLoading();
            initData(true);
        }
    }

    @Override
    public void showLoading() {
        super.showLoading();
        nestedscrollview.setVisibility(View.VISIBLE);
    }

    public void initData(boolean isRefresh) {
        // Blocks repeat requests after a completed load; every path that wants new data clears
        // hasLoad before calling.
        if (hasLoad) return;
        switch (flag) {
            case PUBLISH:
                getPublishData(isRefresh);
                break;
            case ATTENT:
            case FANC:
                getAttent(isRefresh);
                break;
            case COMMENT:
                // COMMENT and unknown flags send no request; only the refresh indicators are
                // closed.
                closeRefresh();
                break;
            default:
                closeRefresh();
        }
    }

    public void removeAttent() {
        // Acts only on the fans tab and only for a logged-in user, removing the first entry whose
        // id matches that user.
        if (flag != FANC||!UserDataManager.isLogin())return;
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).getUserId().equals(UserDataManager.getInstance().getUserData().getUserId())) {
                mList.remove(i);
                attentAdapter.notifyDataSetChanged();
                return;
            }
        }
    }

    /**
     * Puts the logged-in user's own data at the top of the fans list without any request.
     */
    public void addAttent() {
        if (flag != FANC||!UserDataManager.isLogin())return;
        mList.add(0, UserDataManager.getInstance().getUserData());
        attentAdapter.notifyDataSetChanged();
    }
}
