/*
 * Builds RecyclerView adapters for the find screens on top of BaseRecycleViewAdapter. Each adapter
 * is an anonymous subclass whose convert fills one item_anchor_author row from a DisplayDatas.
 * Both adapters share that row layout: the author list uses the icon, name and state views, while
 * the expert grid hides the state label. The manager is a lazily created singleton with no state
 * of its own, so every call returns a new adapter bound to the list passed in.
 */
package com.norrilin.nnleraylib.lrnative.activity.viewmodel;

import android.content.Context;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoExpertBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * Adapters of the find part: anchor lists and the recommended experts grid.
 */
public class FindLayoutCreateManager {
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static FindLayoutCreateManager manager;

    private FindLayoutCreateManager() {
    }

    public static FindLayoutCreateManager getInstance() {
        if (manager == null) {
            manager = new FindLayoutCreateManager();
        }
        return manager;
    }

    /**
     * Anchors with avatar, name and a live mark; isMore is the full grid of the "more" screen,
     * which also shows each anchor's heat.
     */
    public BaseRecycleViewAdapter<DisplayDatas> getAuthorListAdapter(Context context, List<DisplayDatas> list, final boolean isMore) {
        return new BaseRecycleViewAdapter<DisplayDatas>(context, R.layout.item_anchor_author, list) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                LRImageView ivIcon = holder.getView(R.id.ivAuthorIcon);
                LRTextView tvName = holder.getView(R.id.tvAuthorName);
                LRTextView tvState = holder.getView(R.id.tvAuthorState);
                // The user's nickname and head image take priority over the item's own title and
                // icon. When getUser() is null both fall back to the item, so an item without a
                // user still shows a name and a picture.
                String name = datas.getUser() != null ? datas.getUser().getNickName() : datas.getTitle();
                // user_icon is passed as the default image for the round load.
                ivIcon.loadRoundImageWithDefault(datas.getUser() != null ? datas.getUser().getHeadImageUrl() : datas.getIconUrl(), R.drawable.user_icon);
                tvName.setText(name);
                if (datas.isOnline()) {
                    tvState.setVisibility(View.VISIBLE);
                    // The heat count is added only on the more screen and only when getHotCount()
                    // is non-null. For example, isMore with a count of 1200 shows the live label,
                    // a space and 1200; in every other case the label appears alone.
                    tvState.setText(isMore && datas.getHotCount() != null ? "直播中 " + datas.getHotCount() : "直播中");
                } else {
                    // Rows are recycled, so visibility is reset on every bind in both branches;
                    // otherwise an offline anchor could keep a previous row's live mark. GONE
                    // collapses the label's space.
                    tvState.setVisibility(View.GONE);
                }
            }
        };
    }

    /**
     * Experts with photo and name; the entry with id "-1" is the way into the full expert list.
     */
    public BaseRecycleViewAdapter<DisplayDatas> getRecommendExpertAdapter(Context context, List<DisplayDatas> list) {
        return new BaseRecycleViewAdapter<DisplayDatas>(context, R.layout.item_anchor_author, list) {
            @Override
            public void convert(BaseViewHolder holder, DisplayDatas datas) {
                LRImageView ivIcon = holder.getView(R.id.ivAuthorIcon);
                LRTextView tvName = holder.getView(R.id.tvAuthorName);
                // Hidden on every bind because the shared row layout carries the state label that
                // only the author list uses.
                holder.getView(R.id.tvAuthorState).setVisibility(View.GONE);
                YuliaoExpertBean expert = datas.getExpert();
                // A null expert is handled like the "-1" entry, so the row shows the default head
                // and the all-experts label instead of failing on a missing bean.
                if (expert == null || "-1".equals(expert.getId())) {
                    ivIcon.setImageResource(R.drawable.default_head);
                    tvName.setText("全部专家");
                } else {
                    ivIcon.loadRoundImageWithDefault(expert.getPhoto(), R.drawable.default_head);
                    tvName.setText(expert.getName());
                }
            }
        };
    }
}
