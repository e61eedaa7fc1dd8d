/*
 * Base row holder that keeps a caller-supplied Context for subclasses such as InformationAdapter's
 * holder.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class LeyuViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;

    public LeyuViewHolder(View itemView, Context mContext) {
        super(itemView);
        this.mContext = mContext;
    }

}
