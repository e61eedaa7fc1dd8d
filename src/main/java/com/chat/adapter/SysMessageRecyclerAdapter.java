/*
 * Lists system notice items in a RecyclerView using one row layout, passing each bean to its
 * holder together with the display type fixed at construction. Click and long-click events from
 * the holders are forwarded to listeners set on the adapter. Because each handler reads the
 * current listener field when the event fires, a listener may be set or replaced at any time. Data
 * can be replaced wholesale or inserted at a given position.
 */
package com.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chat.viewholders.SystemMessageViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;

import java.util.ArrayList;
import java.util.List;

public class SysMessageRecyclerAdapter extends RecyclerView.Adapter<SystemMessageViewHolder> {

    private List<MyNoticeBean> mData;
    private SystemMessageViewHolder.OnItemLongClickListener onItemLongClickListener;
    private SystemMessageViewHolder.OnItemClickListener onItemClickListener;
    /**
     * Passed unchanged to every holder's initData; the adapter itself never reads it.
     */
    private int displayType;

    public SysMessageRecyclerAdapter(int displayType) {
        mData = new ArrayList<>();
        this.displayType = displayType;
    }

    @Override
    public SystemMessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SystemMessageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sysmsg_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(SystemMessageViewHolder holder, int position) {
        holder.initData(mData.get(position),displayType);
        // Listeners are reattached on every bind because holders are recycled between positions,
        // and they read the adapter fields at click time, so a listener set later still takes
        // effect.
        holder.setOnItemClickListener(new SystemMessageViewHolder.OnItemClickListener() {
            @Override
            public void onItemClicked(View view, MyNoticeBean bean) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClicked(view, bean);
                }
            }
        });
        holder.setOnItemLongClickListener(new SystemMessageViewHolder.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClicked(View view, MyNoticeBean bean) {
                // Reports the long click as unhandled when no listener is set.
                return onItemLongClickListener != null && onItemLongClickListener.onItemLongClicked(view, bean);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mData.size();
    }


    public void setOnItemLongClickListener(SystemMessageViewHolder.OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public void setOnItemClickListener(SystemMessageViewHolder.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setNewData(List<MyNoticeBean> data) {
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }


    public void addData(List<MyNoticeBean> data){
        // Appends by inserting at the current size, so the new rows are notified as inserted at
        // the end.
        addData(data,mData.size());
    }

    public void addData(List<MyNoticeBean> data, int position) {
        if (data != null && !data.isEmpty()) {
            // The position must lie between 0 and the current size, or addAll throws.
            mData.addAll(position, data);
            notifyItemRangeInserted(position, data.size());
        }
    }
}
