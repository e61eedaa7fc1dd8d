/*
 * Shows the results of one search as a paged, pull-to-refresh list, either as a two-column grid of
 * video cards or as a vertical list through a shared index adapter, depending on the tab type
 * given at construction. Both layouts read the same mResultList, which getSearchNet fills: a
 * refresh replaces it and resets the page and minTime cursors, and a load-more appends to it and
 * advances them. setSearchKey only marks the view unloaded, so the new key is fetched on the next
 * initDatas call. Taps on grid cards open the video player with the whole list and cursors, and
 * forResult merges the items that the player returns back into the list.
 */
package com.norrilin.nnleraylib.lrnative.activity.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.CustomStaggeredItemDecoration;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 搜索-结果
 */

public class SearchResultView extends BaseView {
    /**
     * Grid adapter, created only when tabType is 3; it stays null otherwise, which is why every
     * notify call checks it.
     */
    private BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> mAdapter;
    private RecyclerView rvSearchResult;
    private SmartRefreshLayout refreshLayout;
    /**
     * List adapter, created only when tabType is not 3, so at most one of the two adapters is ever
     * non-null.
     */
    private LeRayIndexAdapter searchAdapter;

    /**
     * Backing list for whichever adapter is active, so any change to it must be followed by a
     * notify call on that adapter.
     */
    private List<IndexDataBean.DisplaytypeBean> mResultList = new ArrayList();
    //搜索关键字
    private String searchKey;
    //加载页数
    private int page = 1;
    /**
     * Selects the layout in initView: 3 gives the two-column video grid, and any other value gives
     * the vertical list.
     */
    private int tabType;

    public SearchResultView(Activity context, int tabType) {
        super(context);
        this.tabType = tabType;
        // The root view has to be inflated before initView, because initView looks up every child
        // view through rootView.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.view_search_result, null);
        initView();
    }

    public void setSearchKey(String searchKey) {
        // searchKey is read on each request and each grid bind, so it is stored even when no list
        // adapter exists to receive it.
        this.searchKey = searchKey;
        if (searchAdapter != null) {
            searchAdapter.setCurrentSearch(searchKey);
        }
        // Clearing hasLoad does not fetch anything itself; it lets the next initDatas call run
        // instead of returning early.
        hasLoad = false;
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas() {
        // Guards against reloading a view whose data is already loaded; only a successful response
        // sets hasLoad, so after a failure the next call tries again.
        if (hasLoad) {
            return;
        }
        llLoading.setVisibility(View.VISIBLE);
        // The first load is a refresh, so it requests page 1 with an empty minTime cursor.
        getSearchNet(true);
    }

    private void initView() {
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getSearchNet(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getSearchNet(true);
            }
        });
        rvSearchResult = (RecyclerView) rootView.findViewById(R.id.rvSearchResult);
        // Layout, decoration and adapter are chosen once here, so changing tabType after
        // construction would not switch the layout.
        if (tabType == 3) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            rvSearchResult.setLayoutManager(staggeredGridLayoutManager);
            rvSearchResult.addItemDecoration(new CustomStaggeredItemDecoration(style_2.DP_12, 2));
            initAdapter();
            rvSearchResult.setAdapter(mAdapter);
            mAdapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The player gets the full result list, the paging cursors and the tapped
                    // position, so it can page beyond the shown items from where this view
                    // stopped.
                    IndexDataBean lastBean = new IndexDataBean();
                    lastBean.setList(mResultList);
                    lastBean.setMaxTime(maxTime);
                    lastBean.setMinTime(minTime);
                    SVideoPlayerActivity.launch(mContext, lastBean, postion);
                }
            });
        } else {
            MethodBean.setRvNoExceptionVertical(rvSearchResult, mContext);
            searchAdapter = new LeRayIndexAdapter(mContext, mResultList, rvSearchResult, IndexLayoutCreaterManager.IN_SEARCH);
            rvSearchResult.setAdapter(searchAdapter);
        }

        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_search_null);
        rlNullData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasLoad is cleared first because initDatas returns early while it is set.
                hasLoad = false;
                initDatas();
            }
        });
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
    }

    private void initAdapter() {
        mAdapter = new BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean>(mContext, R.layout.fish_video_item, mResultList) {
            @Override
            public void convert(BaseViewHolder holder, IndexDataBean.DisplaytypeBean bean) {
                // Only the first DisplayDatas of each bean is shown; getSearchNet keeps only beans
                // with a non-empty DisplayDatas list, so get(0) has an element.
                final DisplayDatas displayDatas = bean.getDisplayDatas().get(0);
                CardView cardView = (CardView) holder.getView(R.id.card_item);
                cardView.setCardElevation(0.1f);
                cardView.setRadius(style_2.DP_6);
                LRImageView ivImage = (LRImageView) holder.getView(R.id.ivImage);
                // In a two-column grid the last two positions form the bottom row, so they get an
                // extra bottom margin that the other cards do not.
                if (holder.getAdapterPosition() == mResultList.size() - 1 || holder.getAdapterPosition() == mResultList.size() - 2) {
                    MethodBean.setLayoutMargin(holder.itemView, 0, style_2.DP_12, 0, style_2.DP_10);

                } else {
                    MethodBean.setLayoutMargin(holder.itemView, 0, style_2.DP_10, 0, 0);
                }
                boolean haveImg = false;
                if (displayDatas.getMediaList() != null && displayDatas.getMediaList().size() > 0) {
                    haveImg = true;
                }
                int selfWidth = style_2.DP_178_5;
                int selfHeight = style_2.DP_106;
                if (haveImg && !TextUtils.isEmpty(displayDatas.getMediaList().get(0).getLittleImg())) {

                    if (displayDatas.getMediaList().get(0).getWidth() > 0 && displayDatas.getMediaList().get(0).getHeight() > 0) {
                        // The card keeps a fixed width, and the height follows the image's aspect
                        // ratio. Multiplying before dividing keeps integer precision: if DP_178_5
                        // were 360 px, a 720×1280 image gives 1280*360/720 = 640 px. A zero or
                        // missing size keeps the DP_106 default.
                        selfHeight = displayDatas.getMediaList().get(0).getHeight() * style_2.DP_178_5 / displayDatas.getMediaList().get(0).getWidth();
                    }
                    MethodBean.setLayoutSize(ivImage, selfWidth, selfHeight);
                    ivImage.loadRadiuImage(displayDatas.getMediaList().get(0).getLittleImg(), R.drawable.default_video_v, false, false, true, true, 4, selfWidth, selfHeight);
                } else {
                    MethodBean.setLayoutSize(ivImage, selfWidth, selfHeight);
                    // With no media or no thumbnail URL, a null URL is passed so only the default
                    // placeholder is drawn, at the default size.
                    ivImage.loadRadiuImage(null, R.drawable.default_video_v, false, false, true, true, 4, selfWidth, selfHeight);
                }
                MethodBean.setLayoutSize(holder.getView(R.id.ll_time), 0, style_2.DP_20);
                MethodBean.setLayoutSize(holder.getView(R.id.iv_play), style_2.DP_10, style_2.DP_10);
                LRTextView tvTime = (LRTextView) holder.getView(R.id.tv_time);
                MethodBean.setTextViewSize_20(tvTime);

                MethodBean.setLayoutMargin(tvTime, style_2.DP_1, 0, style_2.DP_10, style_2.DP_4);
                tvTime.setText(MethodBean.getNumFormatW(displayDatas.getHitsCount()));
                LRTextView tvTitle = (LRTextView) holder.getView(R.id.tvTitle);
                tvTitle.setIgnoreHuati(true);
                MethodBean.setViewMarginWithLinear(true, tvTitle, 0, style_2.DP_40, style_2.DP_10,
                        style_2.DP_12, style_2.DP_13, 0);
                // An empty title falls back to the content text, and the chosen text is styled by
                // searchSeting using the current searchKey.
                String title = TextUtils.isEmpty(displayDatas.getTitle()) ? displayDatas.getContentTxt() : displayDatas.getTitle();
                tvTitle.setText(MethodBean.searchSeting(title, IndexLayoutCreaterManager.IN_SEARCH, searchKey));
                MethodBean.setTextViewSize_26(tvTitle);

                final LRImageView ivHead = (LRImageView) holder.getView(R.id.ivHead);
                MethodBean.setLayoutSize(ivHead, style_2.DP_20, style_2.DP_20);
                final IconTextView tvHead = (IconTextView) holder.getView(R.id.tvHead);
                MethodBean.setLayoutSize(tvHead, style_2.DP_20, style_2.DP_20);

                MethodBean.setLayoutMargin(holder.getView(R.id.layout_bottom), style_2.DP_10,
                        style_2.DP_8, style_2.DP_10, style_2.DP_10);
                LRTextView tvName = (LRTextView) holder.getView(R.id.tvName);
                MethodBean.setTextViewSize_22(tvName);
                MethodBean.setLayoutMargin(tvName, style_2.DP_3, 0, 0, 0);
                // Head, name and profile taps are set only when the item has a user.
                if (displayDatas.getUser() != null) {
                    ivHead.loadCircleHeadWithListener(displayDatas.getUser().getHeadImageUrl(), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object o, Target target, boolean b) {
                            tvHead.setVisibility(View.VISIBLE);
                            tvHead.setIconText18(displayDatas.getUser().getNickName());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object o, Object o2, Target target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    });
                    tvName.setText(displayDatas.getUser().getNickName());
                    ivHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PersonalActivity.lauch(mContext, displayDatas.getUser().getUserId());
                        }
                    });
                    tvHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PersonalActivity.lauch(mContext, displayDatas.getUser().getUserId());
                        }
                    });
                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            PersonalActivity.lauch(mContext, displayDatas.getUser().getUserId());
                        }
                    });
                }
                MethodBean.setLayoutSize(holder.getView(R.id.iv_like), style_2.DP_12, style_2.DP_12);
                LRTextView tvPlayCount = (LRTextView) holder.getView(R.id.tvPlayCount);
                MethodBean.setTextViewSize_20(tvPlayCount);
                // The like count is turned into a string before formatting, while the hit count
                // above is passed to the same formatter directly.
                tvPlayCount.setText(MethodBean.getNumFormatW(String.valueOf(displayDatas.getLikeCount())));
            }
        };
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        // Both the refresh and the load-more indicators are finished, because the same method ends
        // either kind of request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) return;

        // Only results from the video player are handled. The extras carry the updated items and
        // the inclusive range of positions they cover.
        if (requestCode == SVideoPlayerActivity.REQUEST_CODE && data != null) {//小视频回调
            List<DisplayDatas> beanList = (List<DisplayDatas>) data
                    .getSerializableExtra("bean_list");
            int startPos = data.getIntExtra("start_pos", 0);
            int endPos = data.getIntExtra("end_pos", 0);
            if (beanList != null && mResultList != null && beanList.size() > 0) {
                for (IndexDataBean.DisplaytypeBean localBean : mResultList) {
                    for (DisplayDatas nwoBean : beanList) {
                        if (localBean.getDisplayDatas() != null) {
                            // Items are matched by content id against each local item's first
                            // DisplayDatas, and the match replaces that item's whole DisplayDatas
                            // list with a single element.
                            if (nwoBean.getContentid()
                                    .equals(localBean.getDisplayDatas()
                                            .get(0).getContentid())) {
                                List<DisplayDatas> displayDatas = new ArrayList<>();
                                displayDatas.add(nwoBean);
                                localBean.setDisplayDatas(displayDatas);
                                // The matched element is removed so each returned item updates at
                                // most one local item. The break right after it keeps the for-each
                                // from advancing past the removal, so no
                                // ConcurrentModificationException is thrown.
                                beanList.remove(nwoBean);
                                break;
                            }
                        }
                    }
                }
                // Only the grid adapter is notified, since only grid cards open the player. The
                // range is inclusive: start 3 and end 6 gives a count of 4 and subList(3, 7) as
                // payload, so endPos must be below the list size.
                if (mAdapter != null)
                    mAdapter.notifyItemRangeChanged(startPos,
                            endPos - startPos + 1, mResultList.subList(startPos, endPos + 1));

            }
        }
    }

    /**
     * 获取搜索结果
     *
     * @param isRefresh
     */
    private void getSearchNet(final boolean isRefresh) {
        // Local copies keep the stored cursors unchanged until the request succeeds, so a failed
        // refresh leaves paging where it was.
        String requestMinTime = minTime;
        int requestPage = page;
        if (isRefresh) {
            // A refresh requests with an empty minTime cursor and page 1, and paging is reset
            // only once it succeeds.
            requestMinTime = "";
            requestPage = 1;
        }
        NetWorkFactory_2.getSearchResult(mContext, searchKey, tabType, requestMinTime, requestPage, new RequestService.ObjectCallBack<IndexDataBean>() {

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<IndexDataBean> result) {
                // Any successful response, even an empty one, marks the view loaded.
                hasLoad = true;
                boolean hasData = result != null && result.getData() != null
                        && result.getData().getList() != null && result.getData().getList().size() > 0;
                if (isRefresh) {
                    // Clearing and resetting here, not before the request, means the old results
                    // stay shown while the refresh is in flight.
                    mResultList.clear();
                    minTime = "";
                    page = 1;
                }
                closeRefresh();
                if (hasData) {
                    // beginPos marks where new items start. With 20 items already shown and a
                    // response of 10, one of which has no DisplayDatas, diffPos is 9 and the
                    // insert range is (20, 9).
                    int beginPos = mResultList.size();
                    for (IndexDataBean.DisplaytypeBean bean : result.getData().getList()) {
                        if (bean != null) {
                            if (bean.getDisplayDatas() != null && bean.getDisplayDatas().size() > 0) {
                                mResultList.add(bean);
                            }
                        }
                    }
                    // The next load-more continues from the minTime returned by the server and the
                    // next page number.
                    minTime = result.getData().getMinTime();
                    page++;
                    int diffPos = mResultList.size() - beginPos;
                    // A refresh replaced the whole list, so a full redraw is needed, while a
                    // load-more only appended items, so a range insert is enough.
                    if (isRefresh) {
                        if (searchAdapter != null)
                            searchAdapter.notifyDataSetChanged();
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    } else {
                        if (searchAdapter != null)
                            searchAdapter.notifyItemRangeInserted(beginPos, diffPos);
                        if (mAdapter != null)
                            mAdapter.notifyItemRangeInserted(beginPos, diffPos);
                    }

                } else {
                    // An empty or missing list ends paging. On a refresh the list was already
                    // cleared, so the adapter must still be told to drop the old rows.
                    refreshLayout.setNoMoreData(true);
                    if (isRefresh) {
                        if (searchAdapter != null)
                            searchAdapter.notifyDataSetChanged();
                        if (mAdapter != null)
                            mAdapter.notifyDataSetChanged();
                    }
                }

                // The empty-result view is only made visible here, never hidden in this method.
                if (mResultList.isEmpty()) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                // On failure the list, the page and minTime are left as they were, so a retry
                // requests the same page again.
                closeRefresh();
                if (mResultList.isEmpty()) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }
        });
    }
}
