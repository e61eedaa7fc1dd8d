/*
 * RecyclerView adapter for a contribution ranking list. ContributionListViewHolder binds each
 * ContributionListBean into an item_live_rank_list row, and tapping a row opens PersonalActivity
 * for that entry's uid. setNewData replaces the rows and addData appends them, both by editing
 * mData in place.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.circle.ContributionListBean;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.ContributionListViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;

import java.util.ArrayList;
import java.util.List;

public class ContributionListAdapter extends RecyclerView.Adapter<ContributionListViewHolder>{
    private Context mContext;
    private List<ContributionListBean> mData;
    /**
     * Starts with its own empty ArrayList so setNewData and addData can edit it.
     */
    public ContributionListAdapter(Context mContext) {
        this(mContext,new ArrayList<ContributionListBean>());
    }
    /**
     * The given list is kept, then cleared or appended to by setNewData and addData, so it must be
     * non-null and mutable for those calls.
     */
    public ContributionListAdapter(Context mContext, List<ContributionListBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    @Override
    public ContributionListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new  ContributionListViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_rank_list,parent,false));
    }
    @Override
    public void onBindViewHolder(ContributionListViewHolder holder, final int pos) {
        holder.initData(mData.get(pos));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PersonalActivity.lauch(mContext,mData.get(pos).getUid());
            }
        });
    }

    @Override
    public void onViewRecycled(ContributionListViewHolder holder) {
        super.onViewRecycled(holder);
        holder.release();
    }
    @Override
    public int getItemCount() {
        return mData==null?0:mData.size();
    }
    /**
     * A null or empty list leaves the adapter empty and still triggers a full refresh.
     */
    public void setNewData(List<ContributionListBean> list){
        mData.clear();
        if(list!=null&&!list.isEmpty()){
             mData.addAll(list);
        }
        notifyDataSetChanged();
    }
    /**
     * Only the new range is announced, e.g. 10 existing rows plus 5 new ones calls
     * notifyItemRangeInserted(10, 5); a null or empty list changes nothing and sends no notify.
     */
    public void addData(List<ContributionListBean> list){
        if(list!=null&&!list.isEmpty()){
            int oldSize = mData.size();
            mData.addAll(list);
            notifyItemRangeInserted(oldSize,list.size());
        }
    }
}
