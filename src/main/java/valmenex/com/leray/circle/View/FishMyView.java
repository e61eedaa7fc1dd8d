/*
 * Shows a feed of posts from the circles the logged-in user follows, in a list that refreshes on a
 * pull from the top and loads more on a pull from the bottom. initViews wires the list, the
 * refresh listener, the like animation and a broadcast receiver; every reload then goes through
 * initDatas, which checks login and hasLoad before it asks for the favourites list (refresh only)
 * and a page of the feed. Paging is driven by the inherited minTime/maxTime cursors: a refresh
 * replaces mList and sets both cursors, while a load-more appends and moves only minTime. When a
 * refresh comes back empty and the list is empty, a one-time popup offers hot circles to follow;
 * following them reloads the feed and tells the parent MainCircleView. Attention broadcasts and
 * activity results feed back into the same reload path and rows.
 */
package valmenex.com.leray.circle.View;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.CirlcleFavoriteDataBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.AllCircleActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicDJAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.BitmapProviderFactory;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.sum.slike.SuperLikeLayout;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.circle.MainCircleView;

import org.xutils.common.Callback;

/**
 * The rows are held in mList, which is shared by reference with mAdapter, so every change to mList
 * here is followed by a notify call on the adapter.
 */
public class FishMyView extends BaseView implements View.OnClickListener {
    private VerticalSwipeRefreshLayout pullToRecyclerView;
    private RecyclerView rvTrends;
    private FishDynamicDJAdapter mAdapter;
    /**
     * Read again from shared preferences under "CUSTOMTYPE" on each load that gets past the
     * guards, and passed unchanged as the last argument of the feed request.
     */
    private String strCustom;
    /**
     * True means the next feed response replaces the list and sets both cursors; false means it is
     * appended. The callbacks read it when the response arrives, so a later change before that
     * point changes how the response is handled.
     */
    private boolean isRefresh = true;
    private LRTextView tvAttetion = null;
    private RelativeLayout rllNoAttetion = null;
    private RefreshBroadCast broadCast;
    private BaseActivity mContext;
    private MainCircleView mainCircleView;
    /**
     * Set to the latest non-empty feed response.
     */
    private IndexDataBean dataBean;
    private SuperLikeLayout superLikeLayout;
    /**
     * rootView must be inflated before initViews runs, because initViews finds every child view
     * through it.
     */
    public FishMyView(BaseActivity context, MainCircleView mainCircleView) {
        super(context);
        this.mContext = context;
        this.mainCircleView = mainCircleView;
        rootView = View.inflate(context, R.layout.fish_my_view, null);
        initViews();
    }

    private void initViews() {
        // The receiver registered here is unregistered in onDestroy; the two calls must stay
        // paired.
        broadCast = new RefreshBroadCast();
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addAttentAction(filter);
        BroadCastUtils.addRefreshFishGz(filter);
        BroadCastUtils.regist(mContext, broadCast, filter);
        rllNoAttetion = rootView.findViewById(R.id.rlNoAttent);
        tvAttetion = rootView.findViewById(R.id.tvOpen);
        tvAttetion.setOnClickListener(this);
        superLikeLayout = rootView.findViewById(R.id.super_like_layout);
        superLikeLayout.setProvider(BitmapProviderFactory.getHDProvider(mContext));
        llLoading = rootView.findViewById(R.id.ui_Loading);
        rvTrends = rootView.findViewById(R.id.rvTrends);
        MethodBean.setRvNoExceptionVertical(rvTrends, mContext);
        // Every row gets top spacing and equal left and right spacing; no bottom offset is set, so
        // the gap between rows comes only from the next row's top.
        rvTrends.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.top = style_2.DP_10;
                outRect.left = style_2.DP_11;
                outRect.right = style_2.DP_11;
            }
        });
        pullToRecyclerView = rootView.findViewById(R.id.pullRecycler);
        // BOTH enables the top pull (refresh) and the bottom pull (load more), told apart by the
        // direction in onRefresh.
        pullToRecyclerView.setDirection(SuperSwipeRefreshLayout.Direction.BOTH);
        pullToRecyclerView.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // hasLoad is reset first so that initDatas does not return early at its hasLoad
                // check.
                hasLoad = false;
                if (direction == SuperSwipeRefreshLayout.Direction.TOP) {
                    hasLoad = false;
                    isRefresh = true;
                    // Only the top pull clears the cursors, so the refresh starts again from the
                    // newest posts; the bottom pull keeps minTime to ask for the next older page.
                    clearTime();
                    initDatas();
                } else if (direction == SuperSwipeRefreshLayout.Direction.BOTTOM) {
                    hasLoad = false;
                    isRefresh = false;
                    initDatas();
                }
            }
        });
        // The adapter takes the same mList instance that the callbacks change later.
        mAdapter = new FishDynamicDJAdapter(getContext(), mList);
        rvTrends.setAdapter(mAdapter);

        mAdapter.setOnLikeListner(new FishDynamicAdapter.OnLikeListner() {
            @Override
            public void onLiikeListener(View v) {
                // Launch point for the like animation: x is the horizontal centre of the tapped
                // view in screen coordinates, and y is its vertical centre relative to the top of
                // superLikeLayout. Example: view top 500, height 40, layout top 200 gives y = 500
                // - 200 + 20 = 320.
                int[] startLocation = new int[2];
                int[] endLocation = new int[2];
                v.getLocationOnScreen(startLocation);
                superLikeLayout.getLocationOnScreen(endLocation);
                int x = startLocation[0] + v.getWidth() / 2 ;
                int y = startLocation[1] - endLocation[1] + v.getHeight() / 2;
                superLikeLayout.launch(x, y);
            }
        });
        // Starting state only; later loads and callbacks switch this panel again.
        if (WxApplication.isLogin()) {
            rllNoAttetion.setVisibility(View.GONE);
        } else {
            rllNoAttetion.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initDatas(boolean showProgress) {
          hasLoad = false;
        isRefresh = showProgress;
        initDatas();
    }

    @Override
    public void initDatas() {
        // closeRefresh hides rllNoAttetion, so the panel has to be made visible after it, not
        // before.
        if (!WxApplication.isLogin()) {
            closeRefresh();
            rllNoAttetion.setVisibility(View.VISIBLE);
            return;
        }
        // hasLoad becomes true only after a refresh that returned rows, so repeat calls are
        // ignored until a pull, broadcast, click or follow resets it.
        if (hasLoad == true) {
            return;
        }
        strCustom = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        // Favourites are fetched only on refresh. Both requests run at the same time and either
        // callback may finish first, and both set rllNoAttetion.
        if (isRefresh)
            getCirlcleFavoriteData();
        
        getCirlcleData(strCustom);
    }

    private void getCirlcleData(String strCustom) {
        // Cursor arguments: a refresh sends an empty minTime with the current maxTime, and a
        // load-more sends the stored minTime.
        NetWorkFactory_2.getCirlcleData(getContext(), 0, isRefresh?"":minTime, maxTime, strCustom, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> data) {
                // closeRefresh also hides the no-attention panel; the branches below show it again
                // where they need to.
                closeRefresh();
                // hasData needs a non-null body, payload and list, with at least one item.
                boolean hasData = data!=null&&data.getData()!=null&&data.getData().getList()!=null&&data.getData().getList().size()>0;
                // On refresh the old rows are dropped even when the response is empty, so an empty
                // refresh leaves the feed empty.
                if(isRefresh){
                    mList.clear();
                    mAdapter.notifyDataSetChanged();
                }
                if (hasData) { //有数据
                    dataBean = data.getData();
                    if (isRefresh) {
                        // Status 2 shows the panel and returns after the clear, so the list stays
                        // empty, hasLoad stays false and the cursors are not moved.
                        if (data.getStatus() == 2) {
                            rllNoAttetion.setVisibility(View.VISIBLE);
                            return;
                        } else {
                            rllNoAttetion.setVisibility(View.GONE);
                        }
                        hasLoad = true;
                        mList.addAll(data.getData().getList());
                        // One-shot layout listener: it removes itself on the first layout pass,
                        // then scrolls to the top after the new rows are laid out.
                        rvTrends.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rvTrends.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                rvTrends.smoothScrollToPosition(0);
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        CacheManager.setFishPost(mList, 1);
                        // A refresh sets both bounds; a load-more below changes only minTime, so
                        // maxTime keeps the newest bound from the last refresh.
                        maxTime = data.getData().getMaxTime();
                        minTime = data.getData().getMinTime();
                    }
                    else {
                        // The old size is taken before addAll so the inserted range starts at the
                        // old end; with 10 rows and 5 new ones this is notifyItemRangeInserted(10,
                        // 5).
                        int itemCount = mList.size();
                        mList.addAll(data.getData().getList());
                        mAdapter.notifyItemRangeInserted(itemCount,data.getData().getList().size());
                        rvTrends.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                rvTrends.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // After the new rows are laid out, the list scrolls down by
                                // MethodBean.calWidth(260) pixels to bring part of the new page
                                // into view.
                                rvTrends.smoothScrollBy(0, MethodBean.calWidth(260));
                            }
                        });
                        minTime = data.getData().getMinTime();
                    }
                } //没有数据
                else{
                    // Empty response while the adapter still reports items: a load-more shows a
                    // "no more data" toast, a refresh returns quietly, and neither shows the
                    // panel.
                    if (mAdapter.getItemCount()  > 0) {
                        if(!isRefresh){
                           showToast("没有更多数据了");
                        }
                        return;
                    }
                    // The hot-circle popup is requested only while hotRecommendShowed is false; it
                    // is set only in getHotRecommend and never reset in this class.
                    if (!hotRecommendShowed) {
                        getHotRecommend();
                    }
                    rllNoAttetion.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // The panel comes back on failure only when no rows are shown, since closeRefresh
                // just hid it.
                if(mList.size()==0){
                    rllNoAttetion.setVisibility(View.VISIBLE);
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
    public void onDestroy() {

        super.onDestroy();
        // Undoes the registration made in initViews.
        BroadCastUtils.unRegist(mContext, broadCast);
    }

    public class RefreshBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored before the switch.
            if (intent == null || TextUtils.isEmpty(intent.getAction()))
                return;
            switch (intent.getAction()) {
                case "KEY_FISHGZ_MODEL":
                case "ATTENTION_CIRCLE_ADD":
                case "ATTENTION_CIRCLE_DEL":
                    // Each of these actions forces a full reload; the cursors are not cleared
                    // here, but a refresh sends an empty minTime anyway.
                    isRefresh = true;
                    hasLoad = false;
                    initDatas();
                    break;
            }
        }
    }

    private void getCirlcleFavoriteData() {
        NetWorkFactory_2.getCirlcleFavoriteData(mContext,new RequestService.ListCallBack<CirlcleFavoriteDataBean>() {
            @Override
            public void onWin(BaseListBean<CirlcleFavoriteDataBean> data) {
                // Only code 200 changes the adapter's favourites list, which is cleared and then
                // refilled when the payload is non-empty; any other code shows the server message
                // as a toast.
                if(data.getCode() == 200){
                    mAdapter.clearFishCircleList();
                    if (data!=null&&data.getData()!=null&&data.getData().size()>0) {
                        mAdapter.addFishCircleList(data.getData());
                    }
                    mAdapter.notifyDataSetChanged();
                    boolean showNull = false;
                    // A null payload is walked as an empty list, so showNull stays false and both
                    // panels are shown.
                    for (CirlcleFavoriteDataBean ld:data.getData() != null ? data.getData() : new ArrayList<CirlcleFavoriteDataBean>()) {
                        // If at least one favourite has flow type 202 (the same type code that
                        // favCircle sends), the no-attention panel and rlNullData are both hidden;
                        // otherwise both are shown.
                        if (ld.getFlowType() == 202) {
                            showNull = true;
                            break;
                        }
                    }
                    if (!showNull) {
                        rllNoAttetion.setVisibility(View.VISIBLE);
                        rlNullData.setVisibility(View.VISIBLE);
                    } else {
                        rllNoAttetion.setVisibility(View.GONE);
                        rlNullData.setVisibility(View.GONE);
                    }
                }else{
                    showToast(data.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<CirlcleFavoriteDataBean> result) {
                return false;
            }
        });
    }
    
    /**
     * Feed rows shown by mAdapter.
     */
    private List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();

    /**
     * Set true once the recommendation popup has been shown.
     */
    private boolean hotRecommendShowed = false;

    private void getHotRecommend() {
        NetWorkFactory_2.getHotCircleTopic(mContext, new RequestService.ListCallBack<AllCircleDetailListBean>() {


            @Override
            public void onWin(BaseListBean<AllCircleDetailListBean> data) {
                // hasDate needs a non-null body and a non-empty list.
                boolean hasDate = data!=null&&data.getData()!=null&&data.getData().size()>0;
                if (hasDate) {
                    final List<AllCircleDetailListBean> list = data.getData();
                    // selectList starts as a copy of every recommended item, so pressing follow
                    // without touching any checkbox follows all of them; the checkboxes then add
                    // to or remove from this copy, not from list.
                    final List<AllCircleDetailListBean> selectList = new ArrayList<>();
                    selectList.addAll(list);
                    final CustomPopupWindow pop_w = new CustomPopupWindow(mContext, R.layout.layout_circle_recommend);
                    pop_w.setBackgroundDrawable(new ColorDrawable());
                    pop_w.getView(R.id.tv_skip).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            pop_w.dismiss();
                        }
                    });
                    LRTextView tvSkip = pop_w.getView(R.id.tv_skip);
                    LRTextView tvTitle = pop_w.getView(R.id.tv_title);
                    LRTextView btnFollow = pop_w.getView(R.id.btn_follow);
                    MethodBean.setTextViewSize_26(tvSkip);
                    MethodBean.setTextViewSize_36(tvTitle);
                    MethodBean.setTextViewSize_30(btnFollow);
                   MethodBean.setLayoutSize(btnFollow, style_2.DP_270, style_2.DP_42);
                    MethodBean.setLayoutMargin(tvSkip, 0, style_2.actionHeight_90, style_2.DP_25, 0);
                    // An empty selection only shows a toast and leaves the popup open; otherwise
                    // the follow request is sent and the popup closes without waiting for the
                    // response.
                    btnFollow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (selectList.isEmpty()) {
                                showToast("请至少选择一个圈子或话题");
                                return;
                            }
                            favCircle(selectList);
                            pop_w.dismiss();
                        }
                    });
                    RecyclerView recyclerView = pop_w.getView(R.id.recycler_view);
                    MethodBean.setLayoutMargin(recyclerView, 0, style_2.DP_20, 0, style_2.DP_29);
                    MethodBean.setRvGridLayout(recyclerView, mContext, 2);
                    // The grid shows the original list; selection changes touch only selectList.
                    BaseRecycleViewAdapter<AllCircleDetailListBean> baseRecycleViewAdapter = new BaseRecycleViewAdapter<AllCircleDetailListBean>(mContext, R.layout.layout_circle_recommend_item, list) {

                        @Override
                        public void convert(BaseViewHolder holder, AllCircleDetailListBean bean) {
                            MethodBean.setLayoutSize(holder.itemView, style_2.DP_131, style_2.DP_131);
                            // With two columns, even positions form the left column and get a
                            // right margin of DP_7 as a gutter; both columns get the same bottom
                            // margin. Example: position 0 is left, 1 is right.
                            if (holder.getLayoutPosition() % 2 == 0) {
                                MethodBean.setLayoutMargin(holder.getView(R.id.rootView), 0, 0, style_2.DP_7, style_2.DP_7);
                            } else {
                                MethodBean.setLayoutMargin(holder.getView(R.id.rootView), 0, 0, 0, style_2.DP_7);
                            }
                            holder.getView(R.id.rootView).setPadding(0, 0, 0, style_2.DP_15);
                            CheckBox checkBox = holder.getView(R.id.checkbox);
                            LRTextView tvItemTitle = holder.getView(R.id.tv_title);
                            LRImageView image = holder.getView(R.id.image);
                            MethodBean.setLayoutSize(image, style_2.DP_67, style_2.DP_67);
                            MethodBean.setTextViewSize_28(tvItemTitle);
                            MethodBean.setLayoutSize(checkBox, style_2.DP_14, style_2.DP_14);
                            MethodBean.setLayoutMargin(checkBox, 0, style_2.DP_8, style_2.DP_8, 0);
                            MethodBean.setLayoutMargin(image, 0, style_2.DP_10, 0, style_2.DP_10);
                            tvItemTitle.setText(bean.getCircleName());
                            image.loadRoundImageWithDefault(bean.getCirclePic(), ConstantsBean.DEFAULTE_IMAGE);
                            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    try {
                                        // add appends even when the bean is already in selectList,
                                        // so checking a box for an item that is still there gives
                                        // it two entries, and its circle id is sent twice; remove
                                        // drops the first matching entry.
                                        if (isChecked) {
                                            selectList.add(bean);
                                        } else {
                                            selectList.remove(bean);
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }

                    };
                    recyclerView.setAdapter(baseRecycleViewAdapter);
                    // The popup opens at window offset (0, 0), with rllNoAttetion as the anchor
                    // view.
                    pop_w.showAtLocation(rllNoAttetion, Gravity.NO_GRAVITY, 0, 0);
                    // Set only after the popup is shown, so an empty or failed fetch leaves it
                    // false and the next empty feed asks again.
                    hotRecommendShowed = true;
                } else {
                    // No recommendations: the panel is hidden if the adapter has items and shown
                    // otherwise.
                    if (mAdapter.getItemCount() > 0) {
                        rllNoAttetion.setVisibility(View.GONE);
                        return;
                    }
                    rllNoAttetion.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseListBean<AllCircleDetailListBean> result) {
                return false;
            }
        });
    }
    
    private void favCircle(List<AllCircleDetailListBean> list) {
        // Circle ids are sent in selection order, with type code 202 and a false flag.
        ArrayList<String> strings = new ArrayList<>();
        for (AllCircleDetailListBean bean : list) {
            strings.add(bean.getCircleId());
        }
        NetWorkFactory_2.userFavMore(mContext, strings, 202, false,new RequestService.ObjectCallBack<String>() {
            @Override
            public void onWin(BaseBean<String> data) {
                // On success the feed reloads from the newest posts, and the parent view is told
                // to update its attention state when one was given.
                if (data!=null&&data.isSuccess()) {
                    hasLoad = false;
                    clearTime();
                    initDatas();
                    if(mainCircleView!=null){
                        mainCircleView.updataAttent();
                    }
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<String> result) {
                return false;
            }
        });

    }


    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Besides stopping the pull animation and the loading view, this always hides
        // rllNoAttetion; callers that need the panel must set it after this call.
        pullToRecyclerView.setRefreshing(false);
        if (llLoading.getVisibility() == View.VISIBLE)
            llLoading.setVisibility(View.GONE);
        rllNoAttetion.setVisibility(View.GONE);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // When logged in, AllCircleActivity opens with argument 5; otherwise the account
            // screen opens.
            case R.id.tvOpen: //去开通
                if (UserDataManager.isLogin()) {
                   AllCircleActivity.lauch(mContext, 5);
                } else {
                   AccountActivity.lauch(mContext);
                }
                break;
            case R.id.ui_RlNull:
                // Reloads from the newest posts, with the same steps as a successful follow.
                hasLoad = false;
                clearTime();
                initDatas();
                break;
        }

    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        // Non-OK results are ignored for every request code.
        if (resultCode!= Activity.RESULT_OK)
            return;
        switch (requestCode) {

            case SVideoPlayerActivity.REQUEST_CODE:
                if (data == null)
                    return;
                // The player returns updated display data for one feed row, given by
                // groupPosition. It is stored only when the list is non-empty and 0 <= position <
                // mList.size(); with 5 rows, position 3 updates row 3 and position 5 is ignored.
                // No notify happens here, so the change shows on the next adapter refresh, such as
                // notifyData.
                List<DisplayDatas> list = (List<DisplayDatas>)data.getSerializableExtra("bean_list");
                int position = data.getIntExtra("groupPosition",-1);
                int startPosition = data.getIntExtra("start_pos", 0);
                int endPosition = data.getIntExtra("end_pos", 0);
                if (list != null && list.size() >0 & position >= 0 && mList.size() > 0 && position < mList.size()) {
                    mList.get(position).setDisplayDatas(list);
                }
                break;
        }
    }

    @Override
    public void notifyData() {
        if(mAdapter!=null){
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Empty cursors make the next feed request start from the newest posts.
     */
    public void clearTime(){
        minTime = "";
        maxTime = "";
    }
}
