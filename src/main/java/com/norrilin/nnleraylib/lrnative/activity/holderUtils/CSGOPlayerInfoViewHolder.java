/*
 * Shows one section of player highlights: a title above a two-column grid of player cards.
 * initData gives the section's home data list to a private adapter, which copies it into its own
 * list. The adapter inflates item_cs_go_player_info_view for each card and binds it through
 * CSGOPlayerViewHolder. Each card loads a circular head image with a placeholder and shows the
 * player name, title and best value. release clears the Glide request on the head image.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class CSGOPlayerInfoViewHolder extends DjfViewHoler{

    /**
     * The section title and the single adapter that is reused for every initData call.
     */
    private LRTextView tvSection;
    private MVPPlayerRecyclerAdapter mAdapter;

    public CSGOPlayerInfoViewHolder(BaseActivity context, View itemView) {
        super(context, itemView);
        tvSection = (LRTextView) itemView.findViewById(R.id.tv_section);
        MethodBean.setTextViewSize_34(tvSection);
        MethodBean.setMargin(tvSection,style.DP_14,style.DP_12,style.DP_14,style.DP_10);
        RecyclerView rvPlayers = (RecyclerView) itemView.findViewById(R.id.rv_players);
        // The grid has 2 columns and scrolls vertically. The RecyclerView gets DP_10 padding on
        // the left and right and DP_7 at the bottom.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext,2,GridLayoutManager.VERTICAL,false);
        rvPlayers.setLayoutManager(gridLayoutManager);
        rvPlayers.setPadding(style.DP_10,0,style.DP_10,style.DP_7);
        mAdapter = new MVPPlayerRecyclerAdapter(mContext);
        rvPlayers.setAdapter(mAdapter);
    }

    @Override
    public void initData(DjfLiveDetailDataBean dataBean) {
        super.initData(dataBean);
        // If any link in the chain is null or the list is empty, the method returns early. The
        // title and grid then keep whatever an earlier call showed.
        if(dataBean == null || dataBean.getSectionHomeList() == null || dataBean.getSectionHomeList().getDataList() == null || dataBean.getSectionHomeList().getDataList().isEmpty()){
            return;
        }
        tvSection.setText(dataBean.getSectionName());
        mAdapter.setNewData(dataBean.getSectionHomeList().getDataList());
    }


    /**
     * Keeps its own list and copies callers' data into it. It is static, so it holds only the
     * activity and not the outer holder.
     */
    private static class MVPPlayerRecyclerAdapter extends RecyclerView.Adapter<CSGOPlayerViewHolder>{

        private List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> mData;
        private BaseActivity mContext;

        public MVPPlayerRecyclerAdapter(BaseActivity context){
            mContext = context;
            mData = new ArrayList<>();
        }

        @Override
        public CSGOPlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_cs_go_player_info_view,parent,false);
            return new CSGOPlayerViewHolder(mContext,itemView);
        }

        @Override
        public void onBindViewHolder(CSGOPlayerViewHolder holder, int position) {
            // The position always comes from getItemCount on mData, so the index stays in range as
            // long as mData only changes through setNewData or clear.
            DjfLiveDetailDataBean.SectionHomeListBean.DataListBean userItem = mData.get(position);
            holder.initData(userItem);
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Clears the list first, so null or empty input empties the grid. It then notifies so
         * every row is rebound.
         */
        public void setNewData(List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> dataList) {
            mData.clear();
            if(dataList != null && !dataList.isEmpty()){
                mData.addAll(dataList);
            }
            notifyDataSetChanged();
        }

        /**
         * Empties the data without notifying the RecyclerView. clear adds the notification.
         */
        public void clearList(){
            mData.clear();
        }

        public void clear(){
            clearList();
            notifyDataSetChanged();
        }

    }


    /**
     * A single player card. The name, tag, score and head views are cached once here and rewritten
     * on every bind.
     */
    public static class CSGOPlayerViewHolder extends DjfViewHoler{

        private LRImageView ivHead;
        private LRTextView tvUserName;
        private LRTextView tvTag;
        private LRTextView tvScore;

        public CSGOPlayerViewHolder(BaseActivity context, View itemView) {
            super(context, itemView);
            // Applies DP_3 margins to the card's root view and sets sizes and margins for the head
            // background, head image, name, tag and score.
            MethodBean.setMargin(itemView,style.DP_3,style.DP_3,style.DP_3,style.DP_3);
            View bgView = itemView.findViewById(R.id.v_head_bg);
            MethodBean.setMargin(bgView,style.DP_40,style.DP_40,style.DP_4,style.DP_5,0,style.DP_5,true);
            ivHead = (LRImageView) itemView.findViewById(R.id.iv_user_head);
            MethodBean.setMargin(ivHead,style.DP_35,style.DP_35,style.DP_3,style.DP_3,style.DP_3,style.DP_3,true);
            tvUserName = (LRTextView) itemView.findViewById(R.id.tv_user_name);
            MethodBean.setTextViewSize_26(tvUserName);
            MethodBean.setMargin(tvUserName,style.DP_8,0,0,0);
            tvTag = (LRTextView) itemView.findViewById(R.id.tv_tag);
            MethodBean.setMargin(tvTag,0,style.DP_2,0,0);
            tvScore = (LRTextView) itemView.findViewById(R.id.tv_score);
            MethodBean.setTextViewSize_30(tvScore);
            MethodBean.setMargin(tvScore,style.DP_8,0,style.DP_8,0);
        }

        public void initData(DjfLiveDetailDataBean.SectionHomeListBean.DataListBean userItem) {
            // A null item returns early and leaves the card showing its previous content.
            if(userItem == null){
                return;
            }
            LRImgLoadUtil.loadCircle(ivHead,userItem.getPlayerLogo(),R.drawable.place_holder_mvp);
            // An empty or null best value is shown as "0". Any other value goes through
            // NumberUtils.removeDecimalsLastZero before display.
            String scoreNum = TextUtils.isEmpty(userItem.getBestValue())?"0":NumberUtils.removeDecimalsLastZero(userItem.getBestValue());
            tvScore.setText(scoreNum);
            tvUserName.setText(userItem.getActualPlayerName());
            tvTag.setText(userItem.getTitle());
        }

        @Override
        public void release() {
            super.release();
            if(ivHead != null){
                Glide.with(mContext).clear(ivHead);
            }
        }
    }
}
