/*
 * Binds a home-page section that lists anchors. The constructor finds and sizes the header title,
 * the horizontal list and the "more" label, and wires the label to open the author list. Each
 * initData call sets the title from the section bean, builds a new adapter over that bean's
 * display items and attaches it, so a rebind replaces the previous adapter and its click handler.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.lrnative.activity.find.LiveAuthorMoreActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.FindLayoutCreateManager;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.view.LRTextView;

public class TOPAnchorListViewHolder extends LeRayViewHolder {


    private RecyclerView anchorRecycler;
    private LRTextView tvTypeName;
    private LRTextView tvMore;

    public TOPAnchorListViewHolder(View itemView) {
        super(itemView);
        tvTypeName=itemView.findViewById(R.id.tvItemType);
        MethodBean.setLayoutSize(tvTypeName,0,style.index_102);
        tvTypeName.setPadding(style.DP_13,0,style.DP_17,0);
        MethodBean.setTextViewSize_32(tvTypeName);

        anchorRecycler=itemView.findViewById(R.id.anchorRecycler);
        MethodBean.setMargin(anchorRecycler,0,0,0,style.DP_12);
        MethodBean.setRvHorizontal(anchorRecycler,mContext);
        tvMore=itemView.findViewById(R.id.moveText);
        MethodBean.setTextViewSize_24(tvMore);

        MethodBean.setLayoutMargin(tvMore,0,0, style.DP_17,0);
        tvMore.setPadding(style.DP_5,style.DP_5,style.DP_5,style.DP_5);
        // The "more" label opens the same author-list screen whichever section is bound, because
        // it is wired once here and not in initData.
        tvMore.setOnClickListener(view -> LiveAuthorMoreActivity.launch(mContext));
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean displayTypeBean) {
        tvTypeName.setText(displayTypeBean.getDisplayTypeDes());

        BaseRecycleViewAdapter<DisplayDatas> adapter = FindLayoutCreateManager.getInstance().getAuthorListAdapter(mContext, displayTypeBean.getDisplayDatas(),false);
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter only passes back a raw position, so that position is checked against
                // the bean's own list before it is read, and a tap outside the list does nothing.
                // For example, with three items, positions 0 to 2 open a player and 3 or -1 are
                // ignored. The srcName of the tapped item is the only value handed to the player
                // detail screen.
                if (position>=0&&position<displayTypeBean.getDisplayDatas().size()){
                    DisplayDatas displayDatas = displayTypeBean.getDisplayDatas().get(position);
                    SLivePlayerDetailsActivity2.launch(mContext,displayDatas.getSrcName());
                }
            }
        });
        // The click listener is set before the adapter is attached, so any item the list shows can
        // already handle taps.
        anchorRecycler.setAdapter(adapter);

    }
}
