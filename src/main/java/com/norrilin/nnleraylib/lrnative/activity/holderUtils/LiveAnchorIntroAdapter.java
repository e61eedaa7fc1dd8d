/*
 * Feeds a RecyclerView for an anchor's introduction page. Row 0 is an author header, and the other
 * rows are either placeholder rows or one row per section in dataList. getItemViewType chooses the
 * header, the placeholder or the section's display type; onCreateViewHolder maps that type to a
 * holder; onBindViewHolder wires listeners and binds data, using getDataPosition to turn row
 * numbers into list indexes. The noData flag and the author bean are set from outside, and partial
 * updates to the header and the first placeholder row are sent as UpdateBean payloads.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.adapter.LiveIntroduceAdapter;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FishDynamicAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LiveAnchorIntroAdapter extends RecyclerView.Adapter<LeRayViewHolder> {

    /**
     * Kept distinct from the display types 4, 10, 23, 33 and 40 that onCreateViewHolder maps.
     */
    private static final int NO_DATA = -5000;
    private static final int HEADER = -5001;

    /**
     * The constructor stores the caller's list itself, without copying it, so changes the caller
     * makes appear after the next notify.
     */
    protected List<IndexDataBean.DisplaytypeBean> dataList = new ArrayList<>();
    LiveDetailAuthorInfoHolder.OnFollowButtonClickListener mFollowButtonClickListener;
    private LiveDetailAuthorInfoHolder.OnTabClickListener mOnTabClickListener;
    private AuthorBean mAuthorBean;
    private Context mContext;
    private View.OnClickListener mNullClickListener;
    private FishDynamicAdapter.OnLikeListner onLikeListner;

    public LiveAnchorIntroAdapter(Context context, List<IndexDataBean.DisplaytypeBean> lists) {

        this.dataList = lists;
        this.mContext = context;
    }


    /**
     * Starts true, so until setNoData(false) is called every row after the header is a
     * placeholder.
     */
    private boolean noData = true;

    @Override
    public LeRayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LeRayViewHolder holder;
        // Types 23, 40 and 33 share one layout, and 10 and 4 share the shadowed big image/video
        // layout. Any other type, including NO_DATA and the fallback 0, gets a
        // LoadingNullViewHolder.
        if (viewType == HEADER) {
            holder = new LiveDetailAuthorInfoHolder(LiveDetailAuthorInfoHolder.createItemView(parent.getContext(), parent, false));
        } else if (viewType == 23 || viewType == 40 || viewType == 33) {
            holder = new AnchorDynamicViewHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.circle_live_matchpic, parent, false));
        } else if (viewType == 10 || viewType == 4) {
            holder = new HomeBigImageVideoHolder(LayoutInflater.from(mContext)
                    .inflate(R.layout.item_home_big_image_video_shadow, parent, false),HomeBigImageVideoHolder.LAYOUT_TYPE_SHADOW);
        } else {
            holder = new LoadingNullViewHolder(parent.getContext(), parent);
        }
        // The follow listener is passed only when the header holder is created, so it must be set
        // before the header is first shown.
        if (holder instanceof LiveDetailAuthorInfoHolder) {
            ((LiveDetailAuthorInfoHolder) holder).setOnFollowButtonClickListener(mFollowButtonClickListener);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEADER;
        } else if (noData) {
            return NO_DATA;
        } else {
            // A row index past the end of dataList yields type 0.
            int datas = getDataPosition(position);
            if (datas >= 0 && datas < dataList.size()) {
                return dataList.get(datas).getDisplayType();
            } else {
                return 0;
            }
        }
    }

    @Override
    public void onBindViewHolder(LeRayViewHolder holder, int position) {

        // The tab listener, unlike the follow listener, is set again on every bind of the header.
        if (getItemViewType(position) == HEADER) {
            if (holder instanceof LiveDetailAuthorInfoHolder) {
                ((LiveDetailAuthorInfoHolder) holder).initData(mAuthorBean);
                ((LiveDetailAuthorInfoHolder) holder).setOnTabClickListener(mOnTabClickListener);
            }
        } else if (getItemViewType(position) == NO_DATA) {
            if (holder instanceof LoadingNullViewHolder) {
                ((LoadingNullViewHolder) holder).itemView.setOnClickListener(mNullClickListener);
            }
        } else {

            if (holder instanceof HomeBigImageVideoHolder) {
                ((HomeBigImageVideoHolder) holder).setVideoStateChangedListener(new BigImageVideoHolder.OnVideoStateChangedListener() {
                    @Override
                    public void onVideoStateChanged(int changeViewPos) {
                        // Passing a payload gives the row a partial rebind instead of a full one.
                        notifyItemChanged(changeViewPos, 10001);
                    }
                });

                ((HomeBigImageVideoHolder) holder).setCanPlayInList(false);
                ((HomeBigImageVideoHolder) holder).initData(dataList.get(getDataPosition(position)).getDisplayDatas().get(0),this);
                // Returns so that this holder is bound with only the section's first display item,
                // not with the whole section bean below.
                return;
            } else if (holder instanceof AnchorDynamicViewHolder) {
                ((AnchorDynamicViewHolder) holder).setOnLikeClickListener(new AnchorDynamicViewHolder.OnLikeClickListener() {
                    @Override
                    public void onLickClick(View v) {
                        if (onLikeListner != null) {
                            onLikeListner.onLiikeListener(v);
                        }
                    }
                });

                ((AnchorDynamicViewHolder) holder).setOnItemClickListener(new AnchorDynamicViewHolder.OnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        if (dataList.size()>0&&dataList.get(0)!=null) {
                            // pos is a row index, converted here to a section index. The guard
                            // only checks that the list is non-empty and that its first entry is
                            // non-null.
                            OperationManagementTools.jumpToView(mContext, dataList.get(getDataPosition(pos)).getDisplayDatas().get(0), LiveAnchorIntroAdapter.this);
                            notifyItemChanged(pos);
                        }
                    }
                });

                ((AnchorDynamicViewHolder) holder).setmVideoStateChangedListener(new AnchorDynamicViewHolder.OnVideoStateChangedListener() {
                    @Override
                    public void onVideoStateChanged(int changeViewPos) {
                        notifyItemChanged(changeViewPos, 10001);
                    }
                });
            }
            // AnchorDynamicViewHolder and every other non-video holder get the whole section bean.
            holder.initData(dataList.get(getDataPosition(position)));
        }
    }

    @Override
    public int getItemCount() {
        // With noData there is one extra row; for example, 3 sections give 5 rows instead of 4.
        if (noData) {
            return dataList.size() + 2;
        } else {
            return dataList.size() + 1;
        }
    }

    @Override
    public void onViewDetachedFromWindow(LeRayViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Each holder stops its player when its row leaves the window.
        holder.releasePlayer();
    }

    /**
     * The offset is the number of extra rows: 2 with noData and 1 without. Example: without noData
     * and with 3 sections, row 1 maps to index 0 and row 3 to index 2; with noData, row 2 maps to
     * index 0.
     */
    public int getDataPosition(int viewPos) {
        int headerCount = getItemCount() - dataList.size();
        return viewPos - headerCount;
    }

    public void setOnLikeListner(FishDynamicAdapter.OnLikeListner likeListner) {
        this.onLikeListner = likeListner;
    }

    public AuthorBean getAuthorBean() {
        return mAuthorBean;
    }


    public void setAuthorBean(AuthorBean authorBean) {
        mAuthorBean = authorBean;
    }

    public void setOnTabClickListener(LiveDetailAuthorInfoHolder.OnTabClickListener onTabClickListener) {
        mOnTabClickListener = onTabClickListener;
    }

    public void setNullClickListener(View.OnClickListener onClickListener) {
        this.mNullClickListener = onClickListener;
    }

    public void setFollowButtonClickListener(LiveDetailAuthorInfoHolder.OnFollowButtonClickListener onFollowButtonClickListener) {
        mFollowButtonClickListener = onFollowButtonClickListener;
    }

    /**
     * mAuthorBean must be set before this call. The header at row 0 gets the payload, typed with
     * TYPE_FOLLOW_BUTTON (500) from this class's UpdateBean.
     */
    public void updateFollowButton(boolean isfollow) {
        mAuthorBean.setIsFlow(isfollow ? 1 : 0);
        LiveIntroduceAdapter.UpdateBean updateBean = new LiveIntroduceAdapter.UpdateBean();
        updateBean.setType(UpdateBean.TYPE_FOLLOW_BUTTON);
        notifyItemChanged(0, updateBean);
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        // Only a real change notifies. It changes the row count and the view type of every row
        // after the header, so the whole list is redrawn.
        if (this.noData != noData) {
            this.noData = noData;
            notifyDataSetChanged();
        }
    }

    public void showLoading(boolean show) {
        if (noData) {
            LiveIntroduceAdapter.UpdateBean updateBean = new LiveIntroduceAdapter.UpdateBean();
            updateBean.setType(UpdateBean.TYPE_SHOW_LOADING);
            updateBean.setPayLoads(show);
            // Row 1 is the first placeholder row; nothing is sent unless noData is set.
            notifyItemChanged(1, updateBean);
        }
    }

    /**
     * Payload for notifyItemChanged: type holds one of the three constants, and payLoads carries
     * the value that goes with it, such as the loading flag.
     */
    public static class UpdateBean implements Serializable {
        public static final int TYPE_FOLLOW_BUTTON = 500;
        public static final int TYPE_SELECTED_TAB = 501;
        public static final int TYPE_SHOW_LOADING = 502;

        private int type;
        private Object payLoads;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public Object getPayLoads() {
            return payLoads;
        }

        public void setPayLoads(Object payLoads) {
            this.payLoads = payLoads;
        }
    }
}
