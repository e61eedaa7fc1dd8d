/*
 * Shows the circle entries of one display block as a vertical, non-scrolling list inside a row of
 * the outer list. initData copies the circles out of the block's display data into the shared
 * circles list, stores the entry mode and search words, and refreshes the inner adapter. The
 * adapter's convert reads those stored values to decide whether to mark the searched words. The
 * click listener indexes into the same list, so the list, the stored values and the adapter must
 * stay in step.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 圈子搜索: circles with logo, name and followers, the searched words marked; a tap opens the circle.
 */
public class HotCircleViewHolder extends LeRayViewHolder {
    /**
     * Backing list handed to the adapter; it is refilled in place and never replaced, so the
     * adapter always sees the current circles.
     */
    private final List<AllCircleDetailListBean> circles = new ArrayList<>();
    private final BaseRecycleViewAdapter<AllCircleDetailListBean> mAdapter;
    /**
     * Both values are set by initData before it calls notifyDataSetChanged, so convert reads the
     * values of the block now shown.
     */
    private int inType;
    private String searchName;

    public HotCircleViewHolder(View view) {
        super(view);
        RecyclerView rvItems = (RecyclerView) view.findViewById(R.id.answer_recycler);
        MethodBean.setRvVerticalNoScroll(rvItems, mContext);
        mAdapter = new BaseRecycleViewAdapter<AllCircleDetailListBean>(mContext, R.layout.item_search_circle, circles) {
            @Override
            public void convert(BaseViewHolder holder, AllCircleDetailListBean circle) {
                ((LRImageView) holder.getView(R.id.ivCircleLogo)).loadRoundImageWithDefault(circle.getCirclePic(), R.drawable.nodata);
                LRTextView tvName = holder.getView(R.id.tvCircleName);
                // A null name becomes empty so the lower-case match below cannot fail on null.
                String name = circle.getCircleName() == null ? "" : circle.getCircleName();
                // The match ignores case: "Arsenal Fans" with search "arsenal" is marked, but the
                // same name outside search results, or with an empty search, is shown plain.
                if (inType == IndexLayoutCreaterManager.IN_SEARCH && !TextUtils.isEmpty(searchName) && name.toLowerCase().contains(searchName.toLowerCase())) {
                    tvName.setText(Html.fromHtml(MethodBean.getSearchHtml(name, searchName)));
                } else {
                    tvName.setText(name);
                }
                // With no follow count the label is blank; a count of 120 reads "120 关注".
                holder.setText(R.id.tvCircleCount, circle.getFollowCount() == null ? "" : circle.getFollowCount() + " 关注");
            }
        };
        mAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The position indexes the same list the adapter draws from, so it picks the
                // tapped circle.
                TeamCircleActivity.lauch(mContext, circles.get(postion));
            }
        });
        rvItems.setAdapter(mAdapter);
    }

    @Override
    public void initData(IndexDataBean.DisplaytypeBean data, int inType, String searchName) {
        this.inType = inType;
        this.searchName = searchName;
        // Cleared first so a recycled row never keeps earlier circles; entries without a circle
        // are skipped, so positions here can differ from positions in the display data.
        circles.clear();
        if (data.getDisplayDatas() != null) {
            for (DisplayDatas datas : data.getDisplayDatas()) {
                if (datas.getCircle() != null) circles.add(datas.getCircle());
            }
        }
        mAdapter.notifyDataSetChanged();
    }
}
