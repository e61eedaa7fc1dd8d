/*
 * Lists an author header at row 0, then either one empty-state row or the base adapter's items
 * shifted down by one, depending on the noData flag. The header and empty holders are created
 * here, and every other view type is left to LeRayIndexAdapter. Follow state, selected tab and the
 * loading spinner change through partial binds. updateFollowButton and showLoading post an
 * UpdateBean payload, and the payload overload of onBindViewHolder applies it to the existing
 * holder without a full rebind. setAuthorBean must run before the header is bound or followed,
 * since both read mAuthorBean.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.LiveDetailAuthorInfoHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.LoadingNullViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.LeRayIndexAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;

import java.util.List;

public class LiveIntroduceAdapter extends LeRayIndexAdapter {
    /**
     * Sentinel view types, checked before any type taken from dataList.
     */
    private static final int NO_DATA = -5000;
    private static final int HEADER = -5001;

    /**
     * Starts true, so a new adapter shows the header and the empty row until setNoData(false) is
     * called.
     */
    private boolean noData=true;
    private AuthorBean mAuthorBean;

    private LiveDetailAuthorInfoHolder.OnTabClickListener mOnTabClickListener;
    private View.OnClickListener mNullClickListener;
    LiveDetailAuthorInfoHolder.OnFollowButtonClickListener mFollowButtonClickListener;

    public LiveIntroduceAdapter(Context mContext, List<IndexDataBean.DisplaytypeBean> dataList, RecyclerView mRecyclerView, int spanCount) {
        super(mContext, dataList, mRecyclerView, spanCount);
    }


    /**
     * noData == true  0位：header            1位：“暂无数据”
     * noData == false 0位：header   1位:RV中第一个          2位:RV中第二个......
     */
    @Override
    public int getItemViewType(int position) {
        if(position == 0){
            return HEADER;
        }else if (noData){
            return NO_DATA;
        }else{
            // Data rows start at position 1, so position 3 reads dataList index 2.
            int curPosition = position-1;
            if(curPosition>=0 && curPosition<dataList.size()){
                return dataList.get(curPosition).getDisplayType();
            }else{
                return 0;
            }
        }

    }

    /**
     * noData == true  0位：header            1位：“暂无数据”
     * noData == false 0位：header   1位:RV中第一个          2位:RV中第二个......
     */
    @Override
    public LeRayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType==HEADER){
            LiveDetailAuthorInfoHolder holder = new LiveDetailAuthorInfoHolder(LiveDetailAuthorInfoHolder.createItemView(parent.getContext(),parent,false));
            // The follow listener is copied into the header only when the header is created.
            // setFollowButtonClickListener must be called before that, because a later call does
            // not reach an existing header.
            holder.setOnFollowButtonClickListener(mFollowButtonClickListener);
            return holder;
        }else if(viewType==NO_DATA){
            return new LoadingNullViewHolder(parent.getContext(),parent);
        }else{
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(LeRayViewHolder holder, int position, List<Object> payloads) {
        // Only the first payload is examined. A missing payload, or one that is not an UpdateBean,
        // gets a full bind from the base class.
        if(payloads.isEmpty() || payloads.get(0)==null || !(payloads.get(0) instanceof LiveIntroduceAdapter.UpdateBean)){
            super.onBindViewHolder(holder, position, payloads);

        }else{
            UpdateBean bean = (UpdateBean) payloads.get(0);
            switch (bean.getType()){
                case UpdateBean.TYPE_FOLLOW_BUTTON:
                    ((LiveDetailAuthorInfoHolder)holder).changeFollowButton(mAuthorBean.getIsFlow()==1);
                    break;
                case UpdateBean.TYPE_SELECTED_TAB:
                    ((LiveDetailAuthorInfoHolder)holder).setSelectedTab((Integer) bean.payLoads);
                    break;
                case UpdateBean.TYPE_SHOW_LOADING:
                    // This payload is posted only to position 1 while noData is true, where the
                    // row is a LoadingNullViewHolder.
                    LoadingNullViewHolder holder2 = (LoadingNullViewHolder) holder;
                    if((boolean)bean.getPayLoads()){
                        holder2.showLoading();
                    }else{
                        holder2.hideLoading();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBindViewHolder(LeRayViewHolder holder, int position) {
        // The tab listener is set again on every bind, unlike the follow listener, so a new one
        // takes effect at the next rebind.
        if(getItemViewType(position)==HEADER) {
            if(holder instanceof LiveDetailAuthorInfoHolder){
                LiveDetailAuthorInfoHolder head = (LiveDetailAuthorInfoHolder) holder;
                head.initData(mAuthorBean);
                head.setOnTabClickListener(mOnTabClickListener);
            }
        }else if (getItemViewType(position) == NO_DATA) {
            if(holder instanceof LoadingNullViewHolder){
                ((LoadingNullViewHolder) holder).itemView.setOnClickListener(mNullClickListener);
            }
        }else{
            // With noData false the offset is 1, so adapter position 4 binds base item 3. This
            // branch is never reached while noData is true, because every row is then HEADER or
            // NO_DATA.
            int position2 = position - (getItemCount()-dataList.size());
            super.onBindViewHolder(holder, position2);
        }
    }

    @Override
    public int getItemCount() {
        // While noData is true, every row after the header is NO_DATA, so an empty dataList gives
        // exactly the header plus one empty row.
        if (noData)
            return dataList.size()+2;
        else
            return dataList.size()+1;
    }

    public AuthorBean getAuthorBean() {
        return mAuthorBean;
    }

    public void setAuthorBean(AuthorBean authorBean) {
        this.mAuthorBean = authorBean;
    }


    public void setOnTabClickListener(LiveDetailAuthorInfoHolder.OnTabClickListener mOnTabClickListener) {
        this.mOnTabClickListener = mOnTabClickListener;
    }

    public void setNullClickListener(View.OnClickListener mNullClickListener) {
        this.mNullClickListener = mNullClickListener;
    }

    public void setFollowButtonClickListener(LiveDetailAuthorInfoHolder.OnFollowButtonClickListener mFollowButtonClickListener) {
        this.mFollowButtonClickListener = mFollowButtonClickListener;
    }

    public void updateFollowButton(boolean isFollow){
        // The new state goes into mAuthorBean first, because the payload bind reads it from there.
        // The payload sends row 0 through the partial-bind branch.
        mAuthorBean.setIsFlow(isFollow?1:0);

        UpdateBean bean = new UpdateBean();
        bean.setType(UpdateBean.TYPE_FOLLOW_BUTTON);
        notifyItemChanged(0,bean);
    }

    public boolean isNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        // Only a real change notifies. It changes the item count and the view type of every row
        // after the header, so the whole list is redrawn.
        if(this.noData != noData){
            this.noData = noData;
            notifyDataSetChanged();
        }
    }

    public void showLoading(boolean isShow) {
        // Ignored when noData is false, because row 1 is then a data item rather than the empty
        // row.
        if(noData){
            UpdateBean bean = new UpdateBean();
            bean.setType(UpdateBean.TYPE_SHOW_LOADING);
            bean.setPayLoads(isShow);
            notifyItemChanged(1,bean);
        }
    }


    /**
     * Payload passed through notifyItemChanged. type picks the update, and payLoads carries its
     * value: a Boolean for loading, an Integer for the tab, and nothing for the follow button.
     */
    public static class UpdateBean{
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
