/*
 * Shows short videos as cards in a two-column staggered grid, loaded page by page from a network
 * list call into mList, which the adapter renders directly. Pull-to-refresh clears the time
 * cursors and reloads from the start. Load-more passes minTime as a cursor and appends. The
 * isRefresh flag, set before each initDatas call, picks which of the two paths the success
 * callback takes. Tapping a card hands the whole list and both cursors to a player screen, and
 * results coming back from it either replace the list (updateSVideo) or patch single entries in
 * place (forResult).
 */
package valmenex.com.leray.entertainment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.CustomStaggeredItemDecoration;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

import valmenex.com.leray.R;

/**
 * 短视频
 */

public class ShortVideoView extends BaseView implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * Backed by mList itself, so every change to mList must be followed by a matching notify call
     * on this adapter.
     */
    private BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean> mAdapter;
    private BaseActivity mContext;
    /**
     * Last successful response; its max and min time values become the paging cursors.
     */
    private IndexDataBean dataBean;
    protected SmartRefreshLayout refreshLayout;

    /**
     * True means the next response replaces the list; false means it is appended. Starts true so
     * the first load replaces.
     */
    private boolean isRefresh = true;

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas(boolean isRoating) {
        super.initDatas(isRoating);
        hasLoad = false;
        this.isRefresh = isRoating;
        initDatas();
    }

    /**
     * The list the adapter renders; onItemClick also passes this same list to the player screen.
     */
    private List<IndexDataBean.DisplaytypeBean> mList = new ArrayList<>();

    @Override
    public void initDatas() {
        super.initDatas();
        // Custom type comes from shared settings under "CUSTOMTYPE", empty when never set.
        String customType = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        // On refresh the cursor argument is an empty string; on load-more it is the minTime saved
        // from the previous page.
        NetWorkFactory_2.getSmallVideoList(getContext(), "", isRefresh ? "" : minTime, customType, new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public void onWin(BaseBean<IndexDataBean> bean) {
                // Called first on success and on failure; because it hides rlNullData, the empty
                // view shows afterwards only if a branch below sets it again.
                closeRefresh();
                // A null bean, null data, null list or an empty list all count as no data.
                boolean hasData = bean != null && bean.getData() != null
                        && bean.getData().getList() != null
                        && bean.getData().getList().size() > 0;
                if (hasData) {
                    hasLoad = true;
                    dataBean = bean.getData();
                    if (isRefresh) {
                        mList.clear();
                        mList.addAll(bean.getData().getList());
                        // One-shot listener: it removes itself on the first layout pass and only
                        // then scrolls to the top, so the scroll runs after the new data has been
                        // laid out.
                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                recyclerView.smoothScrollToPosition(0);
                            }
                        });
                        mAdapter.notifyDataSetChanged();
                        // maxTime is updated only on refresh, while minTime below is updated on
                        // both paths, so minTime follows the oldest page loaded so far.
                        maxTime = dataBean.getMaxTime();
                    } else {
                        // Pos is the old size; with 20 items and a page of 10, positions 20 to 29
                        // are reported as inserted.
                        int Pos = mList.size();
                        mList.addAll(bean.getData().getList());
                        mAdapter.notifyItemRangeInserted(Pos, bean.getData().getList().size());
                        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                // After appending, scrolls down by calWidth(260) once layout
                                // finishes, to bring the new cards into view.
                                recyclerView.smoothScrollBy(0, MethodBean.calWidth(260));
                            }
                        });
                    }
                    minTime = dataBean.getMinTime();
                } else {
                    // With no new data, a toast says there is no more when items are already
                    // shown; otherwise the empty view appears.
                    if (mList.size() > 0) {
                        showToast("暂无更多数据");
                    } else {
                        rlNullData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailed(Throwable arg0, boolean isOnCallback) {
                // On failure the items already loaded stay; the empty view appears only when
                // nothing has been loaded.
                closeRefresh();
                if (mList.size() == 0) {
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> result) {
                return false;
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty view retries: both cursors are cleared before fetching again.
        if (v.getId() == R.id.ui_RlNull) {
            hasLoad = false;
            clearTime();
            initDatas();
        }
    }

    @Override
    public void closeRefresh() {
        super.closeRefresh();
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore();
            refreshLayout.finishRefresh();
        }
        if (llLoading.getVisibility() == View.VISIBLE) {
            llLoading.setVisibility(View.GONE);
        }
        rlNullData.setVisibility(View.GONE);
    }

    /**
     * Replaces the list and both cursors with the data under "KEY_DATA" and jumps to
     * "KEY_POSITION" (0 by default); nothing changes when the intent is null or its list is
     * missing or empty.
     */
    public void updateSVideo(Intent data) {
        if (data != null) {
            IndexDataBean temp = (IndexDataBean) data.getSerializableExtra("KEY_DATA");
            int position = data.getIntExtra("KEY_POSITION", 0);
            if (temp != null && temp.getList() != null && temp.getList().size() > 0) {
                mList.clear();
                maxTime = temp.getMaxTime();
                minTime = temp.getMinTime();
                mList.addAll(temp.getList());
                mAdapter.notifyDataSetChanged();
                // Jumps straight to the position with no animation.
                recyclerView.scrollToPosition(position);
            }
        }
    }

    public ShortVideoView(BaseActivity context) {
        // mContext must be stored before initView, which uses it to inflate the layout and build
        // the adapter.
        super(context);
        this.mContext = context;
        initView();
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.view_entertainment_tab, null);
        recyclerView = rootView.findViewById(R.id.rv_entertainment);
        llLoading = rootView.findViewById(R.id.ui_Loading);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        rlNoInternet = findViewById(R.id.rlNoInternet);
        // Two columns, scrolling vertically.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Spacing of DP_12 between items, laid out for 2 columns.
        recyclerView.addItemDecoration(new CustomStaggeredItemDecoration(style_2.DP_12, 2));
        // Creates mAdapter, which must exist before setAdapter and setOnItemClickListener below.
        initAdapter();
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Wraps the current mList and both cursors in a new bean so the player starts from
                // the tapped position and can keep paging from the same point.
                IndexDataBean indexDataBean = new IndexDataBean();
                indexDataBean.setList(mList);
                indexDataBean.setMaxTime(maxTime);
                indexDataBean.setMinTime(minTime);
                SVideoPlayerActivity.launch(mContext, indexDataBean, position);
            }
        });
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more keeps the cursors and appends.
                hasLoad = false;
                isRefresh = false;
                initDatas();
            }

        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh clears the cursors and replaces the list.
                hasLoad = false;
                isRefresh = true;
                clearTime();
                initDatas();
            }
        });
    }

    private void initAdapter() {
        mAdapter = new BaseRecycleViewAdapter<IndexDataBean.DisplaytypeBean>(mContext, R.layout.fish_video_item, mList) {
            @Override
            public void convert(final BaseViewHolder holder, IndexDataBean.DisplaytypeBean bean) {
                final DisplayDatas displayDatas = bean.getDisplayDatas().get(0);
                CardView card = holder.getView(R.id.card_item);
                card.setCardElevation(0.1f);
                card.setRadius(style_2.DP_6);
                LRImageView ivImage = holder.getView(R.id.ivImage);
                // The last two items get a DP_12 top and DP_10 bottom margin; all other items get
                // only a DP_10 top margin.
                if (holder.getAdapterPosition() == mList.size() - 1 || holder.getAdapterPosition() == (mList.size() - 2)) {
                    MethodBean.setLayoutMargin(holder.itemView, 0, style_2.DP_12, 0, style_2.DP_10);
                } else {
                    MethodBean.setLayoutMargin(holder.itemView, 0, style_2.DP_10, 0, 0);
                }
                boolean hasMedia = displayDatas.getMediaList() != null && displayDatas.getMediaList().size() > 0;
                // Width is fixed at DP_178_5; height starts at DP_106 and follows the media aspect
                // ratio when the media has a size.
                int radioWidth = style_2.DP_178_5;
                int radioheight = style_2.DP_106;
                // With no media or an empty thumbnail URL, the placeholder drawable is shown at
                // the default size.
                if (!hasMedia || TextUtils.isEmpty(displayDatas.getMediaList().get(0).getLittleImg())) {
                    MethodBean.setLayoutSize(ivImage, radioWidth, radioheight);
                    ivImage.loadRadiuImage(null, R.drawable.default_video_v, false, false, true, true, 4, radioWidth, radioheight);
                } else {
                    // Both dimensions must be positive, which also rules out division by zero.
                    // Example: width 178 and media 720x1280 give 178*1280/720 = 316 after integer
                    // division.
                    if (displayDatas.getMediaList().get(0).getWidth() > 0 && displayDatas.getMediaList().get(0).getHeight() > 0) {
                        radioheight = radioWidth * displayDatas.getMediaList().get(0).getHeight() / displayDatas.getMediaList().get(0).getWidth();
                    }
                    MethodBean.setLayoutSize(ivImage, radioWidth, radioheight);
                    ivImage.loadRadiuImage(displayDatas.getMediaList().get(0).getLittleImg(), R.drawable.default_video_v, false, false, true, true, 4, radioWidth, radioheight);
                }
                MethodBean.setLayoutSize(holder.getView(R.id.ll_time), 0, style_2.DP_20);
                MethodBean.setLayoutSize(holder.getView(R.id.iv_play), style_2.DP_10, style_2.DP_10);
                LRTextView tvTime = holder.getView(R.id.tv_time);
                MethodBean.setTextViewSize_20(tvTime);
                MethodBean.setLayoutMargin(tvTime, style_2.DP_1, 0, style_2.DP_10, style_2.DP_4);
                // The hits count is formatted by getNumFormatW for the time label.
                tvTime.setText(MethodBean.getNumFormatW(displayDatas.getHitsCount()));

                LRTextView tvTitle = holder.getView(R.id.tvTitle);
                tvTitle.setIgnoreHuati(true);
                MethodBean.setViewMarginWithLinear(true, tvTitle, 0, style_2.DP_40, style_2.DP_10, style_2.DP_12, style_2.DP_13, 0);
                tvTitle.setText(displayDatas.getTitle());
                MethodBean.setTextViewSize_26(tvTitle);

                LRImageView ivHead = holder.getView(R.id.ivHead);
                MethodBean.setLayoutSize(ivHead, style_2.DP_20, style_2.DP_20);

                final IconTextView tvHead = holder.getView(R.id.tvHead);
                MethodBean.setLayoutSize(tvHead, style_2.DP_20,style_2.DP_20);

                MethodBean.setLayoutMargin(holder.getView(R.id.layout_bottom), style_2.DP_10, style_2.DP_8, style_2.DP_10, style_2.DP_10);
                final LRTextView tvName = holder.getView(R.id.tvName);
                MethodBean.setTextViewSize_22(tvName);
                MethodBean.setLayoutMargin(tvName, style_2.DP_3, 0, 0, 0);
                // With no user, the avatar, the name and their click listeners are not set.
                if (displayDatas.getUser() != null) {
                    // If the avatar fails to load, tvHead shows icon text made from the nickname;
                    // returning true stops Glide from setting its own error drawable, while
                    // returning false on success lets Glide display the image as usual.
                    ivHead.loadCircleHeadWithListener(displayDatas.getUser().getHeadImageUrl(), new RequestListener() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                            tvHead.setVisibility(View.VISIBLE);
                            tvHead.setIconText18(displayDatas.getUser().getNickName());
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    });
                    tvName.setText(displayDatas.getUser().getNickName());
                    // The avatar, its icon fallback and the name all open the profile for the same
                    // user id.
                    ivHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonalActivity.lauch(mContext, displayDatas.getUser().getUserId());
                        }
                    });
                    tvHead.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonalActivity.lauch(mContext, displayDatas.getUser().getUserId());
                        }
                    });

                    tvName.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PersonalActivity.lauch(mContext, displayDatas.getUser().getUserId());
                        }
                    });
                }
                MethodBean.setLayoutSize(holder.getView(R.id.iv_like), style_2.DP_12, style_2.DP_12);
                LRTextView tvPlayCount = holder.getView(R.id.tvPlayCount);
                MethodBean.setTextViewSize_20(tvPlayCount);
                // The like count is turned into a string and formatted before it is shown in
                // tvPlayCount.
                tvPlayCount.setText(MethodBean.getNumFormatW(String.valueOf(displayDatas.getLikeCount())));
            }
        };
    }

    public void clearTime() {
        // Resets both cursors to empty strings so the next fetch starts from the beginning.
        minTime = "";
        maxTime = "";
    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        // Results that are not RESULT_OK are ignored.
        if (resultCode != Activity.RESULT_OK)                 //不是成功返回码,直接返回不处理
            return;
        switch (requestCode) {
            case SVideoPlayerActivity.REQUEST_CODE:
                if (data == null)
                    return;
                // Updated items from the player, plus the range of list positions they cover; both
                // positions default to 0.
                List<DisplayDatas> tempList = (List<DisplayDatas>) data.getSerializableExtra("bean_list");
                int startPos = data.getIntExtra("start_pos", 0);
                int endPos = data.getIntExtra("end_pos", 0);
                if (tempList != null && mList != null && tempList.size() > 0) {
                    // Each list item is matched to a returned entry by the content id of its first
                    // DisplayDatas, and that entry replaces the item's data as a one-element list.
                    // The matched entry is removed from tempList so it is not compared again, and
                    // the inner loop breaks right after the removal, which keeps the for-each
                    // iterator from being used on the changed list.
                    for (IndexDataBean.DisplaytypeBean item : mList) {
                        for (DisplayDatas temp : tempList) {
                            if (item.getDisplayDatas() != null && temp.getContentid().equals(item.getDisplayDatas().get(0).getContentid())) {
                                List<DisplayDatas> tDataList = new ArrayList<>();
                                tDataList.add(temp);
                                item.setDisplayDatas(tDataList);
                                tempList.remove(temp);
                                break;
                            }
                        }
                    }
                    // Notifies positions startPos to endPos inclusive, with that sublist as the
                    // payload; start 4 and end 7 give a count of 4 covering positions 4 to 7.
                    if (mAdapter != null)
                        mAdapter.notifyItemRangeChanged(startPos, endPos - startPos + 1, mList.subList(startPos, endPos + 1));
                }

                break;
        }
    }

}
