/*
 * Declares a RecyclerView adapter bound to its own inner view holder type. getItemCount returns 0,
 * so RecyclerView never asks it to create or bind a row, and onCreateViewHolder returns null.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class DjPlayerDetailAdapter extends RecyclerView.Adapter<DjPlayerDetailAdapter.DjPlayerDetailViewHolder>{
    @Override
    public DjPlayerDetailViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return null;
    }

    @Override
    public void onBindViewHolder(DjPlayerDetailViewHolder djPlayerDetailViewHolder, int i) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }

    public class DjPlayerDetailViewHolder extends RecyclerView.ViewHolder{

        public DjPlayerDetailViewHolder(View itemView) {
            super(itemView);
        }
    }


}
