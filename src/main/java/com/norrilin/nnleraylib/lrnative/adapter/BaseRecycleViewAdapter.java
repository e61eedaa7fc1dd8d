/*
 * Serves as a generic RecyclerView adapter base: every row inflates the single layout mLayoutId
 * through BaseViewHolder.get, and a subclass fills it in convert with the matching element of
 * mDataList. After convert, onBindViewHolder wires the row's click and long-click to the
 * registered listeners, which receive the row view and its position at the moment of the tap. The
 * list is held by reference, so callers edit it in place and then call updateList or updateItem to
 * redraw. Fields such as mCurrent, strClick, lastSort, titleCount, isDelete and selectOptions are
 * only stored here for subclasses to read.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecycleViewAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {
    protected Context mContext;
    protected int mLayoutId;
    protected List<T> mDataList;
    protected LayoutInflater mInflater;
    private MyItemClickListener myItemClickListener = null;
    private MyItemLongClickListener myItemLongClickListener = null;
    protected String mCurrent;
    /**
     * When true, onCreateViewHolder passes a null parent to BaseViewHolder.get instead of the
     * RecyclerView.
     */
    protected boolean isNull = false;
    private int selectOptions;
    protected String strClick;
    boolean isToutiao;
    public int titleCount;
    public boolean isDelete;//是否全部删除状态
    public IsDeleteItemListener mIsDeleteItemListener;

    public String getStrClick() {
        return strClick;
    }

    public void setToutiao(boolean toutiao) {
        isToutiao = toutiao;
    }

    public boolean isToutiao() {
        return isToutiao;
    }

    /**
     * Stays -1 until setSort is called; nothing in this class reads it.
     */
    public int lastSort = -1;

    /**
     * The list reference is stored, so changes the caller makes later show up once a notify method
     * runs.
     */
    public BaseRecycleViewAdapter(Context context, int layoutId, List<T> datas) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDataList = datas;
    }

    public BaseRecycleViewAdapter(Context context, int layoutId, List<T> datas, boolean isNull) {
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
        mLayoutId = layoutId;
        mDataList = datas;
        this.isNull = isNull;
    }

    public void onViewRecycled(BaseViewHolder holder) {

        super.onViewRecycled(holder);
    }

    public void updateList() {
        notifyDataSetChanged();
    }

    /**
     * Only redraws the row at that position; the element in mDataList must already hold the new
     * data.
     */
    public void updateItem(int positions) {
        notifyItemChanged(positions);
    }


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        BaseViewHolder holder;
        if (isNull) {
            holder = BaseViewHolder.get(mContext, null, mLayoutId);
        } else {
            holder = BaseViewHolder.get(mContext, viewGroup, mLayoutId);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        convert(holder, mDataList.get(position));
        // Listeners are set again on every bind and replace those from the previous bind of a
        // recycled view. They read the listener field at tap time, so a listener registered after
        // binding still works.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (myItemClickListener != null) {
                    // getAdapterPosition is read at tap time, so it reflects moves since binding,
                    // and it is RecyclerView.NO_POSITION (-1) while the row is being removed.
                    myItemClickListener.onItemClick(holder.getConvertView(), holder.getAdapterPosition());
                }
            }
        });
        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (myItemLongClickListener != null) {
                    myItemLongClickListener.onItemLongClick(holder.getConvertView(), holder.getAdapterPosition());
                    return true;
                }
                // Without a long-click listener the long press stays unconsumed, so the row's click
                // listener fires when the finger lifts.
                return false;
            }
        });
    }

    /**
     * Called on every bind; it must set each view state it uses, since a recycled holder still
     * carries values from another element.
     */
    public abstract void convert(BaseViewHolder helper, T item);

    @Override
    public int getItemCount() {
        // A null list gives an empty adapter instead of an exception.
        return mDataList == null ? 0 : mDataList.size();
    }

    public void setOnItemClickListener(MyItemClickListener listener) {
        this.myItemClickListener = listener;
    }

    public void setOnItemLongClickListener(MyItemLongClickListener listener) {
        this.myItemLongClickListener = listener;
    }

    public void setIsDeleteItemListener(IsDeleteItemListener myIsDeleteItemListener) {
        this.mIsDeleteItemListener = myIsDeleteItemListener;
    }

    public void addCurrentStr(String currentStr) {
        this.mCurrent = currentStr;
    }

    public void setStrClick(String strClick) {
        this.strClick = strClick;
    }

    public void setSort(int sort) {
        this.lastSort = sort;
    }

    public void setSelectOptions(int selectOptions) {
        this.selectOptions = selectOptions;
    }

    public int getSelectOptions() {
        return selectOptions;
    }

    /**
     * Unlike the other setters, this redraws every row at once.
     */
    public void setTitleCount(int titleCount) {
        this.titleCount = titleCount;
        notifyDataSetChanged();
    }

    public void setAllDelete(boolean delete) {
        this.isDelete = delete;
    }

    /**
     * Asks whether the row at a position is marked for deletion; this class only stores the
     * listener for subclasses.
     */
    public interface IsDeleteItemListener {
        boolean isDeleteItem(int position);
    }
}
