/*
 * Hosts two CollectionReviewView pages, at index 0 and 1, in a ViewPager with two tab labels, and
 * fills both pages from one live-detail request. initDatas and pull-to-refresh both reach getData.
 * On success getData gives the look-back collection data to page 0 and the look-play data to page
 * 1, then sets hasLoad. On failure it clears hasLoad. The inherited isLoading, hasLoad and
 * llLoading flags are reset in closeRefresh, which both the success and failure callbacks call.
 * pos holds the visible page so that swipes and tab clicks agree.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class CollectionView extends BaseView implements View.OnClickListener {

    private LRTextView tvCollection;
    private LRTextView tvReview;
    private ViewPager viewpager;
    private SmartRefreshLayout refreshLayout;
    private List<BaseView> viewList = new ArrayList<>();
    private MatchBean dataBean;
    private LiveActivity.OnBackClickLisenter lisenter;
    private LiveDetailDataBean netBean;
    /**
     * Index of the visible page, 0 or 1. Both onPageSelected and onClick write it.
     */
    private int pos;

    public CollectionView(Activity mContext, MatchBean dataBean, LiveActivity.OnBackClickLisenter lisenter) {
        super(mContext);
        this.mContext = mContext;
        this.dataBean = dataBean;
        this.lisenter = lisenter;
        // rootView must exist before initViews, because every view lookup there goes through it.
        rootView = View.inflate(this.mContext, R.layout.collection_view, null);
        initViews();
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnabled) {
        super.setRefreshEnabled(refreshEnabled);
        // Keeps the refresh layout in step with the flag stored by the base class.
        refreshLayout.setEnableRefresh(refreshEnabled);
    }

    private void initViews() {
        View title = rootView.findViewById(R.id.layoutTitle);
        MethodBean.setViewMarginWithLinear(true, title, 0,
                style_2.DP_28, style_2.DP_17, style_2.DP_8, style_2.DP_17, style_2.DP_4);
        tvCollection = (LRTextView) rootView.findViewById(R.id.tvCollection);
        MethodBean.setTextViewSize_24(tvCollection);
        tvCollection.setOnClickListener(this);

        tvReview = (LRTextView) rootView.findViewById(R.id.tvReview);

        MethodBean.setTextViewSize_24(tvReview);
        tvReview.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refreshLayout);
        refreshLayout.setEnableRefresh(true);
        // Load-more is turned off, and the onLoadMore handler below only ends the gesture.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableNestedScroll(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull made while a request is in flight is ignored. closeRefresh clears
                // isLoading again when the request ends.
                if(isLoading){
                    return;
                }
                // Without a match there is nothing to request, so the refresh animation is ended
                // at once.
                if(dataBean == null){
                    closeRefresh();
                    return;
                }
                // Unlike initDatas, this path skips the hasLoad check, so pulling always fetches
                // again.
                isLoading = true;
                getData();
            }
        });
        viewpager = (ViewPager) rootView.findViewById(R.id.viewpager);

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swipes update pos here, so a later click on the tab already shown returns early
                // in onClick.
                pos = position;
                changeTabColor(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The order sets the page indexes: getData casts index 0 as the collection page and index
        // 1 as the look-play page, and changeTabColor and onClick use the same indexes.
        viewList.add(new CollectionReviewView(mContext,0, lisenter));
        viewList.add(new CollectionReviewView(mContext,1, lisenter));
        viewpager.setAdapter(new LiveVpAdapter(viewList));
        // closeRefresh and initDatas both use llLoading, so it has to be found here before any
        // request starts.
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
    }

    private void changeTabColor(int position) {
        // A page that has not loaded yet is loaded the first time it is selected.
        if(!viewList.get(position).hasLoad){
            viewList.get(position).initDatas();
        }
        if(position == 0){
            tvCollection.setBackgroundResource(R.drawable.shape_ffd100_conner_16);
            tvReview.setBackgroundResource(0);
            tvCollection.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvReview.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
        }else{
            tvCollection.setBackgroundResource(0);
            tvReview.setBackgroundResource(R.drawable.shape_ffd100_conner_16);
            tvCollection.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
            tvReview.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        }
    }

    @Override
    public void initDatas() {
        super.initDatas();
        // After one successful request, later calls only end the refresh and send no new request.
        if(hasLoad){
            closeRefresh();
            return;
        }
        if(dataBean == null){
            llLoading.setVisibility(View.GONE);
            return;
        }
        llLoading.setVisibility(View.VISIBLE);
        getData();
    }

    private void getData(){
        NetWorkFactory_2.getLiveDetailData(mContext,dataBean.getMatchId(), dataBean.getSportType(), 16, "", new RequestService.ObjectCallBack<LiveDetailDataBean>() {
            @Override
            public void onWin(BaseBean<LiveDetailDataBean> result) {
                closeRefresh();
                // Success needs both the result and its data to be non-null. Otherwise hasLoad
                // stays false, so the next initDatas tries again.
                boolean successCallBack = (result != null && result.getData() != null);
                if (successCallBack) {
                    hasLoad = true;
                    netBean = result.getData();

                    CollectionReviewView collectionView =  (CollectionReviewView)viewList.get(0);
                    if(collectionView != null){
                        // Both pages are filled from the same response, each from its own list in
                        // the look-back data.
                        collectionView.updatas(netBean.getModeData().getLookBackData().getCollectionData());
                    }

                    CollectionReviewView lookPlayView =  (CollectionReviewView)viewList.get(1);
                    if(lookPlayView != null){
                        lookPlayView.updatas(netBean.getModeData().getLookBackData().getLookPlayData());
                    }

                }else{
                    hasLoad = false;
                }

            }

            @Override
            public boolean onObjectCache(BaseBean<LiveDetailDataBean> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // Clearing hasLoad lets the next initDatas send the request again.
                hasLoad = false;
            }

            @Override
            public void onDone() {

            }
        });
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Clears isLoading so the next pull can start a request, hides the loading view and ends
        // both refresh animations.
        isLoading = false;
        llLoading.setVisibility(View.GONE);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.tvReview){
            // Clicking the tab already shown does nothing. Otherwise setCurrentItem triggers
            // onPageSelected, which recolours the tabs and lazy-loads the page.
            if(pos == 1){
                return;
            }
            pos = 1;
            viewpager.setCurrentItem(1);
        }else if(v.getId() == R.id.tvCollection){
            if(pos == 0){
                return;
            }
            pos = 0;
            viewpager.setCurrentItem(0);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }
}
