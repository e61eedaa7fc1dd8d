/*
 * Shows a scrollable feed of posts with pinned top posts. The feed is paged by time, can be
 * refreshed from either end, and has a publish popup and a like animation. A refresh (swipe down,
 * the refresh icon, or a tap on the empty view) resets paging, fetches the top groups and the
 * first page, and rebuilds mList with listTop in front. A swipe up fetches the page older than
 * minTime and appends it. The two requests run independently, so both callbacks guard against
 * placing top items twice, and hasLoad blocks repeat loads until a refresh or paging action clears
 * it.
 */
package valmenex.com.leray.circle.View;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.XRichTextActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicDJAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.norrilin.nnleraylib.view.LRTextView;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.circle.MainCircleView;

import org.xutils.common.Callback;

/**
 * Built with its hosting activity; the layout is inflated and wired once in the constructor, so
 * getView can be attached as soon as the object exists.
 */
public class FishSquareView extends BaseView implements View.OnClickListener {
    private RecyclerView rvTrends;
    private SuperLikeLayout superLikeLayout;
    private ImageView ivPublish, ivRefresh;
    /**
     * True when the next load replaces the list from the newest page; false when it appends the
     * page older than minTime. Starts true so the first initDatas also fetches the top posts.
     */
    private boolean isRefresh = true;
    private IndexDataBean dataBean;
    private CustomPopupWindow ppPublish;
    private VerticalSwipeRefreshLayout pullToRecyclerView;
    /**
     * Latest top-post items; they also sit at the front of mList, so removing or reinserting them
     * must keep both lists in step.
     */
    private List<IndexDataBean.DisplaytypeBean> listTop = new ArrayList<>();
    /**
     * Same instance handed to the adapter below, so every change to it must be followed by a
     * notify call.
     */
    private List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();
    private BaseActivity mContext;
    private MainCircleView mainCircleView;
    public FishSquareView(BaseActivity mContext, MainCircleView mainCircleView) {
        super(mContext);
        this.mContext = mContext;
        this.mainCircleView=mainCircleView;
        rootView = View.inflate(mContext, R.layout.fish_square_view, null);
        initViews();
    }

    private void initViews() {
        superLikeLayout = rootView.findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));

        ivPublish = rootView.findViewById(R.id.ivPublish);

        MethodBean.setViewMarginWithLinear(true, ivPublish, style_2.DP_45, style_2.DP_45, 0, style_2.DP_4, 0, 0);
        ivPublish.setOnClickListener(this);
        ppPublish = new CustomPopupWindow(mContext, R.layout.pp_pushlish);

        ivRefresh = rootView.findViewById(R.id.ivRefresh);
        MethodBean.setViewMarginWithLinear(true, ivRefresh, style_2.DP_45, style_2.DP_45, 0, style_2.DP_4, 0, 0);
        ivRefresh.setOnClickListener(this);

        LRTextView tvWriter = (LRTextView) ppPublish.getView(R.id.tvTitle);
        MethodBean.setTextViewSize_32(tvWriter);
        MethodBean.setMargin(tvWriter, 0, style_2.DP_20, 0, 0);

        ((LinearLayout) ppPublish.getView(R.id.llTopPic)).setOnClickListener(this);
        ((LinearLayout) ppPublish.getView(R.id.llWriter)).setOnClickListener(this);
        ((LinearLayout) ppPublish.getView(R.id.llSpeak)).setOnClickListener(this);
        ppPublish.getView(R.id.ivDelete).setOnClickListener(this);
        ppPublish.setOutSideDismiss(R.id.llMainLayout);
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        ((LRTextView) rlNullData.findViewById(R.id.tvData)).setText("Oh~这里空白一片......");
        ((ImageView) rlNullData.findViewById(R.id.ivData)).setImageResource(R.drawable.img_empty_post);
        rlNullData.setOnClickListener(this);

        MethodBean.setRvNoExceptionVertical(rvTrends = rootView.findViewById(R.id.rvTrends), mContext);
        MethodBean.setMargin(pullToRecyclerView = rootView.findViewById(R.id.pullRecycler), style_2.DP_11, 0, style_2.DP_11, 0);

        // BOTH lets a pull from the top refresh and a pull from the bottom load the next page;
        // onRefresh tells them apart by direction.
        pullToRecyclerView.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        pullToRecyclerView.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                hasLoad = false;
                if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                    hasLoad = false;
                    isRefresh = true;
                    clearTime();
                    initDatas();

                } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
                    hasLoad = false;
                    isRefresh = false;
                    initDatas();
                }
            }

        });

        mAdapter = new FishDynamicDJAdapter(getContext(), mList);
        rvTrends.setAdapter(mAdapter);
        rvTrends.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                 outRect.top = style_2.DP_10;
            }
        });
        mAdapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {

            @Override
            public void onLiikeListener(View v) {
                // 将点击的坐标 转换为 SuperLikeLayout 内的相对坐标
                int[] location = new int[2];
                int[] locationSuper = new int[2];
                v.getLocationOnScreen(location);
                superLikeLayout.getLocationOnScreen(locationSuper);
                int x = location[0] + v.getWidth() / 2;
                // y is the tapped view's centre measured from the top of superLikeLayout: a view
                // at screen y 900 with height 60, under a layout whose top is at 200, gives 900 -
                // 200 + 30 = 730. x is the view's horizontal centre in screen coordinates.
                int y = location[1] - locationSuper[1] + v.getHeight() / 2;
                superLikeLayout.launch(x, y);
            }
        });
    }
    private FishDynamicDJAdapter mAdapter;

    @Override
    public void initDatas(boolean isRefresh) {
        // Clearing hasLoad first lets a caller force a load even after a refresh has already
        // succeeded.
        hasLoad = false;
        this.isRefresh = isRefresh;
        initDatas();
    }

    private String strCustom;

    @Override
    public void initDatas() {
        // hasLoad becomes true only when a refresh page arrives with items, so later calls do
        // nothing until a refresh or paging action clears it.
        if (hasLoad)
            return;
        // The custom type comes from shared preferences under "CUSTOMTYPE", defaulting to empty,
        // and is sent with both requests.
        strCustom = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        // Top posts are fetched only on refresh; loading more pages keeps the current listTop.
        if (isRefresh)
            getCirlcleTopData(strCustom);
        getCirlcleData(strCustom);
    }

    private void getCirlcleTopData(String customType) {
        NetWorkFactory_2.getCirlcleTopData(mContext, customType, new RequestService.ObjectCallBack<IndexDataBean>() {

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> data) {
                return false;
            }

            @Override
            public void onWin(BaseBean<IndexDataBean> data) {
                if (data != null && data.getData() != null && data.getData().getGroupData() != null
                        && data.getData().getGroupData().size() > 0) {
                    // Old top items are taken out of mList before the new set replaces them, so a
                    // refresh does not duplicate them; contains and remove go by DisplaytypeBean
                    // equality.
                    if (listTop.size() > 0) {
                        for (IndexDataBean.DisplaytypeBean topBean : listTop) {
                            if (mList.contains(topBean))
                                mList.remove(topBean);
                        }
                    }
                    listTop.clear();
                    for (int i = 0; i < data.getData().getGroupData().size(); i++) {
                        if (data.getData().getGroupData().get(i).getGroupKey().equals("topPosts")) {
                            // For "topPosts" the last item's first display data is marked to draw
                            // a line when the group's list is non-empty. This expects that item's
                            // display data to be non-empty, or the get call throws.
                            int dynamicPos = data.getData().getGroupData().get(i).getList().size() - 1;
                            if (dynamicPos >= 0)
                                data.getData().getGroupData().get(i).getList().get(dynamicPos).getDisplayDatas().get(0).setHasLine(true);
                        }
                        // Items from every group, not only "topPosts", go into listTop, in the
                        // order the server returns the groups.
                        listTop.addAll(data.getData().getGroupData().get(i).getList());
                    }
                    // Top items are put in front only if the list is empty or starts with a
                    // different display type. If the list request already finished and placed
                    // listTop at the front, the first types match and the insert is skipped; if it
                    // has not finished yet, it will add listTop itself when it clears mList.
                    if (listTop.size() > 0 && (mList.isEmpty() || mList.get(0).getDisplayType() != listTop.get(0).getDisplayType())) {
                        mList.addAll(0, listTop);
                    }
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailed(Throwable exception, boolean isOnCallback) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {

            }

        });
    }

    private void getCirlcleData(String customType) {
        // Page number is always 1; paging is driven by time instead. A refresh sends an empty min
        // time, and clearTime has already emptied maxTime, so the server returns the newest page.
        NetWorkFactory_2.getCirlcleData(getContext(), 1, isRefresh ? "" : minTime, maxTime, customType, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> data) {
                return false;
            }

            @Override
            public void onWin(final BaseBean<IndexDataBean> data) {
                // closeRefresh also hides the empty view, which is why the empty check at the end
                // of this callback has to come after it.
                closeRefresh();
                if (data != null && data.getData() != null && data.getData().getList() != null
                        && data.getData().getList().size() > 0) {
                    dataBean = data.getData();

                    if (isRefresh) {
                        // Marks a completed first load so further initDatas calls are ignored
                        // until something clears hasLoad.
                        hasLoad = true;
                        mList.clear();
                        if (listTop.size() > 0)
                            mList.addAll(listTop);
                        mList.addAll(data.getData().getList());
                        // The scroll waits for the next layout so it runs against the rebuilt
                        // list; the listener removes itself so it fires only once.
                        rvTrends.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rvTrends.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                rvTrends.smoothScrollToPosition(0);
                            }
                        });

                        mAdapter.notifyDataSetChanged();
                        // Both bounds are stored from the refresh: maxTime stays fixed for later
                        // pages, and minTime moves back as older pages load.
                        maxTime = data.getData().getMaxTime();
                        minTime = data.getData().getMinTime();
                    } else {
                        // Appending keeps existing rows in place: with 20 items and 10 new ones,
                        // rows 20 to 29 are reported as inserted.
                        int posStart = mList.size();
                        mList.addAll(data.getData().getList());
                        mAdapter.notifyItemRangeInserted(posStart, data.getData().getList().size());
                        rvTrends.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rvTrends.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // After new rows are laid out, the list scrolls down by the amount
                                // MethodBean.calWidth(260) returns, so the newly loaded rows start
                                // to show.
                                rvTrends.smoothScrollBy(0, MethodBean.calWidth(260));
                            }
                        });
                        // Only minTime advances, so the next pull from the bottom asks for items
                        // older than this page.
                        minTime = data.getData().getMinTime();

                    }
                } else if (mList.size() > 0 && !isRefresh) {
                    // Shown only when loading more returns nothing and items are already shown; an
                    // empty refresh falls through to the empty view instead.
                    showToast("没有更多数据了");
                }

                // The empty view stays up only when nothing at all is loaded; top items alone are
                // enough to keep it hidden.
                if (mList == null || mList.size() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }


            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onFailed(Throwable exception, boolean isOnCallback) {
                // On failure the spinner stops and items already loaded are kept, so an error
                // while paging does not clear the feed.
                closeRefresh();
                if (mList == null || mList.size() <= 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Stops the pull indicator for either direction and hides the first-load spinner along
        // with the empty view.
        pullToRecyclerView.setRefreshing(false);
        if (llLoading.getVisibility() == View.VISIBLE) {
            llLoading.setVisibility(View.GONE);
        }
        rlNullData.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivDelete:
                ppPublish.dismiss();
                break;
            case R.id.ivPublish:
                // Publishing needs a signed-in user; otherwise the login prompt is shown and the
                // popup stays closed.
                if (UserDataManager.isLogin()) {
                    ppPublish.showAtLocation(getView(), Gravity.BOTTOM, Gravity.NO_GRAVITY, 0);
                    ppPublish.isShowing();
                } else {
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            case R.id.ivRefresh:
                ivRefresh.startAnimation(MethodBean.roundRotate());
                // falls through: reload the data together with the animation
            case R.id.ui_RlNull:
                // Same reset as a pull from the top: the load guard is cleared, the time bounds
                // are emptied, and top posts plus the first page are fetched again.
                hasLoad = false;
                isRefresh = true;
                clearTime();
                initDatas();
                break;
            case R.id.llSpeak:

                // Each publish option opens the editor with its own mode code and then closes the
                // popup.
                XRichTextActivity.lauch(mContext, "", 4);
                ppPublish.dismiss();
                break;
            case R.id.llTopPic:
                XRichTextActivity.lauch(mContext, "", 5);
                ppPublish.dismiss();
                break;
            case R.id.llWriter:
                XRichTextActivity.lauch(mContext, "", 1);
                ppPublish.dismiss();
                break;

        }

    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case SVideoPlayerActivity.REQUEST_CODE:
                if (data == null)
                    return;
                List<DisplayDatas> displayDatas = (List<DisplayDatas>) data.getSerializableExtra("bean_list");
                // groupPos defaults to -1 and is applied only when it is a valid index into mList
                // and the returned list is non-empty.
                int groupPos = data.getIntExtra("groupPosition", -1);
                data.getIntExtra("start_pos", 0);
                data.getIntExtra("end_pos", 0);
                if (displayDatas != null & groupPos >=0 && displayDatas.size() > 0 && mList.size() > 0&&groupPos<mList.size()) {
                    // The item's display data is replaced in place without a notify call;
                    // notifyData is what redraws the rows.
                    mList.get(groupPos).setDisplayDatas(displayDatas);

                }
                break;
        }

    }
@Override
public void     notifyData(){
        // Redraws every row, for instance after forResult has replaced an item's display data.
        if(mAdapter!=null)
            mAdapter.notifyDataSetChanged();
}
public void   clearTime(){
        // Empty bounds make the next list request start from the newest items; every refresh path
        // calls this before initDatas.
        minTime="";
    maxTime="";
}
}
