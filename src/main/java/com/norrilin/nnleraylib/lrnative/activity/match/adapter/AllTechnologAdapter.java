/*
 * Fills each row of technolog_layout from a TeamTechnologyAnalysisBean: the statistic name and the
 * two teams' value texts, with the text sizes applied again on every bind. The bar widths are not
 * computed here; the bean's setLinearLayoutFloat is handed the home and away bar views and sets
 * them itself.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

/**
 * Every team technology row of a match: name, the home and away values and the two bars sized
 * in proportion to them.
 */
public class AllTechnologAdapter extends BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> {

    public AllTechnologAdapter(BaseActivity activity, List<LiveDetailDataBean.TeamTechnologyAnalysisBean> list) {
        super(activity, R.layout.technolog_layout, list);
    }

    @Override
    public void convert(BaseViewHolder holder, LiveDetailDataBean.TeamTechnologyAnalysisBean bean) {
        LRTextView tvName = (LRTextView) holder.getView(R.id.tvTechnologTitle);
        LRTextView tvHomeScore = (LRTextView) holder.getView(R.id.tvHomeScore);
        LRTextView tvAwayScore = (LRTextView) holder.getView(R.id.tvAwayScore);
        MethodBean.setTextViewSize_24(tvName);
        MethodBean.setTextViewSize_22(tvHomeScore);
        MethodBean.setTextViewSize_22(tvAwayScore);
        tvName.setText(bean.getTechnologyName());
        tvHomeScore.setText(bean.getHomeTechnologyDes());
        tvAwayScore.setText(bean.getAwayTechnologyDes());
        // Called on every bind with the current bean, so the bars on a recycled row are handed to
        // this row's data.
        bean.setLinearLayoutFloat(holder.getView(R.id.vHomeLine), holder.getView(R.id.vAwayLine));
    }
}
