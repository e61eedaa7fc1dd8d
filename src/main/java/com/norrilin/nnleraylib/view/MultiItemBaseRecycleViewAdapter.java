/*
 * Multi-layout adapter: the type support maps each item to a view type and each type to the layout
 * BaseViewHolder inflates.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;

import java.util.List;

/**
 * BaseRecycleViewAdapter whose rows use the layout the type support gives for each item's type.
 */
public abstract class MultiItemBaseRecycleViewAdapter<T> extends BaseRecycleViewAdapter<T> {
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;

    public MultiItemBaseRecycleViewAdapter(Context context, List<T> datas, boolean isNull, MultiItemTypeSupport<T> multiItemTypeSupport) {
        // Passes -1 as the single layout id, because layouts come per type from the support
        // instead.
        super(context, -1, datas, isNull);
        mMultiItemTypeSupport = multiItemTypeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        // The support sees both position and item. It must not be null, since every row calls it.
        return mMultiItemTypeSupport.getItemViewType(position, mDataList.get(position));
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // When isNull is set, no parent is handed to BaseViewHolder.get.
        return BaseViewHolder.get(mContext, isNull ? null : parent, mMultiItemTypeSupport.getLayoutId(viewType));
    }
}
