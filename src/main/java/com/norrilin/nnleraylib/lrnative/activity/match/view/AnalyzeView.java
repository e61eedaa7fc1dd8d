/*
 * Builds the analysis tab from the mode 4 data that LiveSectionView hands to onData. Sections are
 * added in order, so the preview videos, when present, come first under the title 赛前前瞻, followed
 * by an untitled section whose rows are drawn by DjyLiveDetailAdapter with the same mode number.
 * Either section is skipped when has() rejects its list.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.DjyLiveDetailAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * 分析 tab of a football or basketball match (live detail mode 4): the preview videos (a tap
 * plays one through the listener) above the analysis sections (head to head, recent matches,
 * standings), drawn like the e-sports analysis.
 */
public class AnalyzeView extends LiveSectionView {
    /**
     * Receives the chosen preview; it may be null, and then taps do nothing.
     */
    private LiveActivity.OnProspectClickLisenter lisenter;

    public AnalyzeView(BaseActivity context, MatchBean dataBean, LiveActivity.OnProspectClickLisenter lisenter) {
        super(context, dataBean, 4);
        this.lisenter = lisenter;
    }

    @Override
    protected void onData(LiveDetailDataBean.ModeDataBean data) {
        // Held final so the click handler below reads the same list the adapter shows.
        final List<LiveDetailDataBean.ProspectData> prospects = data.getProspectList();
        if (has(prospects)) {
            BaseRecycleViewAdapter<LiveDetailDataBean.ProspectData> adapter = new BaseRecycleViewAdapter<LiveDetailDataBean.ProspectData>(mActivity, R.layout.item_live_collection, prospects) {
                @Override
                public void convert(BaseViewHolder holder, LiveDetailDataBean.ProspectData bean) {
                    ((LRImageView) holder.getView(R.id.ivPic)).loadImageWithDefault(bean.getCollectPic(), R.drawable.nodata);
                    LRTextView tvName = (LRTextView) holder.getView(R.id.tvName);
                    MethodBean.setTextViewSize_26(tvName);
                    tvName.setText(bean.getCollectName());
                }
            };
            adapter.setOnItemClickListener(new MyItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The position is checked against that list, so a stale or -1 position never
                    // reaches the listener.
                    if (lisenter != null && position >= 0 && position < prospects.size()) {
                        lisenter.onClick(prospects.get(position));
                    }
                }
            });
            addSection("赛前前瞻", adapter);
        }
        // Checked independently of the previews, so a match with only sections or only previews
        // still shows what it has.
        if (has(data.getSectionList())) {
            addSection(null, new DjyLiveDetailAdapter(mActivity, data.getSectionList(), dataBean, 4));
        }
    }
}
