/*
 * Shows MatchBean rows, built and filled by ScheduledMatchViewHolder, and reports taps to an
 * optional OnItemClickListener. The list is kept by reference and changed in place. setNewData
 * clears and refills it with a full refresh, and addData appends and notifies only the inserted
 * range. Holders are released when they are recycled.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.ScheduledMatchViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ScheduledMatchRecyclerAdapter extends RecyclerView.Adapter<ScheduledMatchViewHolder> {

    private Context mContext;
    private List<MatchBean> mData;
    private OnItemClickListener mItemClickListener;

    public ScheduledMatchRecyclerAdapter(Context mContext,List<MatchBean> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public ScheduledMatchRecyclerAdapter(Context context){
        // Starts with its own empty list, which setNewData and addData then fill.
        this(context,new ArrayList<MatchBean>());
    }

    @Override
    public ScheduledMatchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ScheduledMatchViewHolder.build(mContext,parent,false);
    }

    @Override
    public void onBindViewHolder(final ScheduledMatchViewHolder holder, int position) {
        holder.initData(mData.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so rows inserted by addData after binding
                // cannot give a stale index. NO_POSITION means the row is leaving the list, and
                // the tap is dropped.
                int adapterPosition = holder.getAdapterPosition();
                if(mItemClickListener!=null && adapterPosition!=RecyclerView.NO_POSITION){
                    mItemClickListener.onItemClick(v,mData.get(adapterPosition),adapterPosition);
                }
            }
        });
    }

    @Override
    public void onViewRecycled(ScheduledMatchViewHolder holder) {
        super.onViewRecycled(holder);
        // Runs on every recycle, so each holder is released before it is bound to another match.
        holder.release();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public void setNewData(List<MatchBean> data) {
        // When the list came from the constructor, this also empties the caller's list. Null or
        // empty input leaves the adapter empty.
        mData.clear();
        if(data!=null && !data.isEmpty()){
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<MatchBean> data){
        if(data!=null && !data.isEmpty()){
            int oldCount = mData.size();
            mData.addAll(data);
            // Appending three matches to five notifies inserts at positions 5 to 7.
            notifyItemRangeInserted(oldCount,data.size());
        }
    }

    public void setItemClickListener(OnItemClickListener listener){
        this.mItemClickListener = listener;
    }


    public interface OnItemClickListener{
        void onItemClick(View itemView, MatchBean data, int position);
    }
}
