/*
 * Shows a list of conversations in a RecyclerView, with optional header rows placed before the
 * data rows. Headers are kept in a SparseArray keyed by view type, so they appear in ascending
 * type order and each key is also the view type reported for its row. Data rows always use type 0.
 * Positions below the header count map to headers, and the rest map into the data list by
 * subtracting that count. Callers may register bind callbacks that take over binding for a row
 * when they return true, and a click listener that data rows forward to.
 */
package com.chat.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.live.interfaces.OnItemClickListener;
import com.chat.viewholders.AbsChatItemViewHolder;
import com.chat.viewholders.ChatListItemViewHolder;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.ConversionListBean;

import java.util.ArrayList;
import java.util.List;

public class ChatListAdapter extends RecyclerView.Adapter<AbsChatItemViewHolder> {


    /**
     * Held directly when passed to the constructor, so setNewData and addData change the caller's
     * list too.
     */
    private List<ConversionListBean> mData;
    /**
     * Header holders keyed by their view type; keys must not be 0, since 0 marks data rows, and
     * must not clash with other view types.
     */
    private SparseArray<AbsChatItemViewHolder> mHeaders;
    private OnItemClickListener onItemClickListener;
    private OnBindViewHolderCallback onBindViewHolderCallback;
    private OnHeaderBindViewHolderCallback onHeaderBindViewHolderCallback;

    public ChatListAdapter() {
        this(new ArrayList<>());
    }

    public ChatListAdapter(List<ConversionListBean> data) {
        mData = data;
        mHeaders = new SparseArray<>(4);
    }

    @Override
    public AbsChatItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 inflates a fresh data-row holder; any other type returns the one stored header
        // holder for that key, so each header always uses the same holder instance.
        if (viewType == 0) {
            return new ChatListItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sysmsg, parent, false));
        }
        return mHeaders.get(viewType);
    }

    @Override
    public void onBindViewHolder(AbsChatItemViewHolder holder, int position) {
        if (getItemViewType(position) == 0) {
            // A callback that returns true has bound the row itself, so the default binding and
            // the click listener below are both skipped.
            if (onBindViewHolderCallback == null || !onBindViewHolderCallback.onBindViewHolder(holder, position)) {
                // Holders that are not ChatListItemViewHolder get the no-argument initData and
                // never receive the row's bean.
                if (holder instanceof ChatListItemViewHolder) {
                    ((ChatListItemViewHolder) holder).initData(mData.get(getDataIndex(position)));
                } else {
                    holder.initData();
                }

                //item点击
                holder.setOnClickListener(new AbsChatItemViewHolder.OnClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(view, position);
                        }
                    }
                });
            }
        } else {
            if (onHeaderBindViewHolderCallback == null ||
                    !onHeaderBindViewHolderCallback.onHeaderBindViewHolder(holder, position)) {
                holder.initData();
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: headers added with types 5 and 2 are stored as keys [2, 5], so position 0
        // reports 2, position 1 reports 5, and position 2 onward reports 0.
        if (position < mHeaders.size()) {
            return mHeaders.keyAt(position);
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return mData.size() + mHeaders.size();
    }

    public void release() {
        // Removes all headers; from then on every position maps straight into the data list and
        // getItemCount counts data rows only.
        mHeaders.clear();
    }

    /**
     * 添加头部
     *
     * @param holder   头部title 头部不响应点击事件
     * @param viewType headerViewType,这里和其他的itemViewType共享,所以注意区间,防止重复
     */
    public void addHeader(AbsChatItemViewHolder holder, int viewType) {
        // Putting an existing view type replaces that holder and leaves the header count
        // unchanged, so its row is reported as changed. A new type is inserted at its sorted
        // place among the headers.
        int index = mHeaders.indexOfKey(viewType);
        mHeaders.put(viewType, holder);
        if (index >= 0) {
            notifyItemChanged(index);
        } else {
            notifyItemInserted(mHeaders.indexOfKey(viewType));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnBindViewHolderCallback(OnBindViewHolderCallback onBindViewHolderCallback) {
        this.onBindViewHolderCallback = onBindViewHolderCallback;
    }

    public void setOnHeaderBindViewHolderCallback(OnHeaderBindViewHolderCallback onHeaderBindViewHolderCallback) {
        this.onHeaderBindViewHolderCallback = onHeaderBindViewHolderCallback;
    }

    public int getDataListCount() {
        return mData.size();
    }

    public int getHeaderCount() {
        return mHeaders.size();
    }

    public int getDataIndex(int position) {
        // Example: with 2 headers, position 2 is data index 0, while header positions give
        // negative indexes.
        return position - mHeaders.size();
    }

    public ConversionListBean getItemData(int position) {
        int dataIndex = getDataIndex(position);
        // Returns null when the index runs past the end of the data list, including when the list
        // is empty.
        if (mData.size() > 0 && dataIndex < mData.size()) {
            return mData.get(dataIndex);
        }
        return null;
    }

    public AbsChatItemViewHolder getHeaderViewHolder(int position) {
        return mHeaders.size() > 0 && position < mHeaders.size()?mHeaders.valueAt(position):null;
    }

    public void setNewData(List<ConversionListBean> data) {
        mData.clear();
        if (data != null && !data.isEmpty()) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    public void addData(List<ConversionListBean> data) {
        if (data != null && !data.isEmpty()) {
            // Taken before adding, this count includes the headers, so the new rows start after
            // them and the old data; with 2 headers and 3 items the insert starts at position 5.
            int position = getItemCount();
            mData.addAll(data);
            notifyItemRangeInserted(position, data.size());
        }
    }

    public interface OnBindViewHolderCallback {
        boolean onBindViewHolder(AbsChatItemViewHolder holder, int position);
    }

    public interface OnHeaderBindViewHolderCallback {
        boolean onHeaderBindViewHolder(AbsChatItemViewHolder holder, int position);
    }
}
