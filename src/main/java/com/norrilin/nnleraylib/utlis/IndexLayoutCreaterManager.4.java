package com.norrilin.nnleraylib.utlis;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.AllTechnologAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.AnalysisGigRightAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.ArrayList;
import java.util.List;

/**
 * Static factories for the RecyclerView adapters used on match detail screens.
 */
public class IndexLayoutCreaterManager {
    // Separators between the parts of a player name; the last part is shown
    public static String NAME_KEY = "·|\\.|-";
    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    /**
     * Builds the football player-analysis list. Each item shows a team name, four stat tabs, a
     * fixed player-name column and a table for the selected tab. The header null is inserted into
     * each bean's left-tab list.
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.LivePlayerBean> getFbPlayerAdapter(BaseActivity activity, List<LiveDetailDataBean.LivePlayerBean> datas) {
        BaseRecycleViewAdapter<LiveDetailDataBean.LivePlayerBean> mAdapter = new BaseRecycleViewAdapter<LiveDetailDataBean.LivePlayerBean>(activity, R.layout.player_analysis, datas) {
            @Override
            public void convert(BaseViewHolder holder, LiveDetailDataBean.LivePlayerBean dataBean) {
                MethodBean.setLayoutMargin(holder.getView(R.id.layoutTop), style_2.DP_13, style_2.DP_10, 0, style_2.DP_10);
                ImageView ivAnalysisIcon = holder.getView(R.id.ivAnalysisIcon);
                View vAnalysisLine = holder.getView(R.id.vAnalysisLine);
                // Only rows after the first get the extra icon margin and hide the connecting
                // line. The first row keeps the layout's defaults.
                if (holder.getAdapterPosition() > 0) {
                    MethodBean.setViewMarginWithRelative(false, ivAnalysisIcon, 0, 0, 0, style_2.detailpost_36, 0, 0);
                    vAnalysisLine.setVisibility(View.INVISIBLE);
                }
                LRTextView tvAnalysisName = holder.getView(R.id.tvAnalysisName);
                MethodBean.setTextViewSize_24(tvAnalysisName);
                if (dataBean.getTeamModel() != null) {
                    tvAnalysisName.setText(dataBean.getTeamModel().getShortName());
                }
                LinearLayout llTabsLayout = holder.getView(R.id.llTabsLayout);
                llTabsLayout.setVisibility(View.VISIBLE);
                MethodBean.setLayoutSize(llTabsLayout, style_2.DP_208, style_2.DP_22);
                llTabsLayout.setPadding(style_2.DP_1, style_2.DP_1, style_2.DP_1, style_2.DP_1);
                MethodBean.setLayoutMargin(llTabsLayout, 0, 0, style_2.DP_15, 0);
                LRTextView tvTab1 = holder.getView(R.id.tvTab1);
                LRTextView tvTab2 = holder.getView(R.id.tvTab2);
                LRTextView tvTab3 = holder.getView(R.id.tvTab3);
                LRTextView tvTab4 = holder.getView(R.id.tvTab4);
                RecyclerView rvAnalysis = holder.getView(R.id.rvAnalysis);
                MethodBean.setRvVerticalNoScroll(rvAnalysis, mContext);

                // Each listener reads the tab data when it is clicked, from the bean this holder
                // was bound to.
                tvTab2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<List<String>> tabs2 = dataBean.getTabs2();
                        selectTab(tabs2, 2, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

                    }
                });
                tvTab3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<List<String>> tabs3 = dataBean.getTabs3();
                        selectTab(tabs3, 3, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

                    }
                });

                tvTab1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<List<String>> tabs1 = dataBean.getTabs1();
                        selectTab(tabs1, 1, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

                    }
                });

                tvTab4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<List<String>> tabs4 = dataBean.getTabs4();
                        selectTab(tabs4, 4, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

                    }
                });

                RelativeLayout rlNull = holder.getView(R.id.rlNull);
                // Both the empty view and the data view are hidden first, and then exactly one is
                // shown, because holders are reused across items.
                rlNull.setVisibility(View.GONE);
                RelativeLayout showDataLayout = holder.getView(R.id.showDataLayout);
                showDataLayout.setVisibility(View.GONE);
                if (dataBean.getLeftTab() != null && dataBean.getLeftTab().size() > 0) {
                    showDataLayout.setVisibility(View.VISIBLE);
                    // A leading null entry is rendered as the header row
                    if (dataBean.getLeftTab().get(0) != null) {
                        // The guard keeps the header null from being inserted twice when the same
                        // bean is bound again, because after the first insert element 0 is already
                        // null. This changes the bean's own list in place.
                        dataBean.getLeftTab().add(0, null);
                    }
                    RecyclerView rvAnalysisTab = holder.getView(R.id.rvAnalysisTab);
                    MethodBean.setRvVerticalNoScroll(rvAnalysisTab, mContext);

                    BaseRecycleViewAdapter<LiveDetailDataBean.PlaerDatas> mAdapter1 = new BaseRecycleViewAdapter<LiveDetailDataBean.PlaerDatas>(mContext, R.layout.analysis_left, dataBean.getLeftTab(), true) {
                        @Override
                        public void convert(BaseViewHolder holder, LiveDetailDataBean.PlaerDatas mDataBean) {
                            View rootView = holder.getView(R.id.rootView);
                            MethodBean.setLayoutSize(rootView, style_2.DP_116, 0);
                            LRTextView tvLeftTab = holder.getView(R.id.tvAnalysisLeftTab);
                            MethodBean.setTextViewSize_20(tvLeftTab);
                            LRTextView tvLeftNo = holder.getView(R.id.tvAnalysisLeftNo);
                            MethodBean.setTextViewSize_20(tvLeftNo);
                            MethodBean.setLayoutMargin(tvLeftNo, style_2.DP_13, 0, 0, 0);

                            String name = "";
                            // A null entry is the header row. It hides and collapses the number,
                            // uses a grey background and darker grey text, and shows a fixed
                            // label.
                            if (mDataBean == null) {
                                tvLeftNo.setVisibility(View.INVISIBLE);
                                MethodBean.setLayoutSize(tvLeftNo, 0, 0, true);
                                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.color_fcfcfc));
                                tvLeftTab.setTextColor(ContextCompat.getColor(mContext, R.color.textColor_686868));
                                name = "球员";
                            } else {
                                name = mDataBean.getName();
                                if (!TextUtils.isEmpty(name)) {
                                    // The name is split on the separators in NAME_KEY and the last
                                    // part is kept, so "A·B" shows "B". A name made only of
                                    // separators splits to an empty array and is shown unchanged.
                                    String[] nameSz = name.split(NAME_KEY);
                                    if (nameSz.length > 0) {
                                        name = nameSz[nameSz.length - 1];
                                    }
                                }
                                // A recycled header row left the shirt number at zero size, so
                                // data rows set its width again.
                                MethodBean.setLayoutSize(tvLeftNo, style_2.DP_16, 0);
                                // An empty shirt number hides the view but keeps its width, so
                                // names stay aligned.
                                if (TextUtils.isEmpty(mDataBean.getShirtNo())) {
                                    tvLeftNo.setVisibility(View.INVISIBLE);
                                } else {
                                    tvLeftNo.setVisibility(View.VISIBLE);
                                    tvLeftNo.setText(mDataBean.getShirtNo());
                                }
                                rootView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                                tvLeftTab.setTextColor(ContextCompat.getColor(mContext, R.color.text_111111));
                                MethodBean.setTextViewSize_22(tvLeftTab);

                            }
                            View vLine = holder.getView(R.id.vAnalysisBottomLine);
                            View vAnalysisRightLine = holder.getView(R.id.vAnalysisRightLine);
                            vLine.setVisibility(View.VISIBLE);
                            vAnalysisRightLine.setVisibility(View.VISIBLE);

                            tvLeftTab.setText(name);
                        }
                    };
                    rvAnalysisTab.setAdapter(mAdapter1);
                } else {
                    rlNull.setVisibility(View.VISIBLE);
                }
                // Every bind starts on tab 1, so a recycled row never keeps another item's
                // selected tab.
                selectTab(dataBean.getTabs1(), 1, tvTab1, tvTab2, tvTab3, tvTab4, rvAnalysis);

            }

            // Clears all four tabs to the unselected look, then highlights the one matching
            // position. A position outside 1 to 4 leaves none highlighted, but the table is still
            // replaced.
            private void selectTab(List<List<String>> tabs, int position, LRTextView tvTab1, LRTextView tvTab2, LRTextView tvTab3, LRTextView tvTab4, RecyclerView rvAnalysis) {
                tvTab1.setBackground(null);
                tvTab2.setBackground(null);
                tvTab3.setBackground(null);
                tvTab4.setBackground(null);
                tvTab1.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.color_999999));
                switch (position) {
                    case 1:
                        tvTab1.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                        tvTab1.setTextColor(ContextCompat.getColor(mContext, R.color.white));

                        break;
                    case 2:
                        tvTab2.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                        tvTab2.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        break;
                    case 3:
                        tvTab3.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                        tvTab3.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        break;
                    case 4:
                        tvTab4.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_ffd100_conner_16));
                        tvTab4.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        break;
                }
                // A new adapter is set even for null or empty tabs, so the previous tab's rows are
                // always replaced.
                AnalysisGigRightAdapter gigRightAdapter = new AnalysisGigRightAdapter(mContext, tabs);
                if (tabs != null && tabs.size() > 0) {
                    // Column widths follow the title row
                    List<String> titleLsit = tabs.get(0);
                    List<Integer> tabWidthList = new ArrayList<>();
                    // Titles are measured at 11dp converted to pixels, so the widths scale with
                    // screen density.
                    float textSize_22 = MethodBean.dip2px(mContext, 11.0F);
                    for (String mTitle : titleLsit) {
                        // The width is the title's measured pixel width, truncated to int, plus
                        // 15. For example, a measured 42.7 gives 42 + 15 = 57.
                        int mWidth = (int) MethodBean.getTextWidthPx(mTitle, textSize_22) + 15;
                        tabWidthList.add(mWidth);
                    }
                    // Widths are passed on only when the title row has at least one entry;
                    // otherwise the adapter keeps its own column sizing.
                    if (tabWidthList.size() > 0) {
                        gigRightAdapter.setTabWidthList(tabWidthList);
                    }
                }
                rvAnalysis.setAdapter(gigRightAdapter);
            }
        };

        return mAdapter;
    }


    /**
     * Builds the basketball substitute list, with a logo, name, shirt number and position per row.
     */
    public static BaseRecycleViewAdapter<TeamBean> getBasketSubAdapter(BaseActivity activity, List<TeamBean> datas) {
        BaseRecycleViewAdapter<TeamBean> mAdapter = new BaseRecycleViewAdapter<TeamBean>(activity, R.layout.basket_subitem, datas) {
            @Override
            public void convert(BaseViewHolder holder, TeamBean dataBean) {
                LRImageView ivBasketSubIcon = holder.getView(R.id.ivBasketSubIcon);
                // The default player icon is shown when the logo cannot be loaded.
                LRImgLoadUtil.loadInsideEtag(ivBasketSubIcon, dataBean.getLogo(), ConstantsBean.DEFAULTE_PLARICON);

                LRTextView rvBasketSubName = holder.getView(R.id.rvBasketSubName);
                rvBasketSubName.setText(dataBean.getName());
                LRTextView tvBasketSubNumber = holder.getView(R.id.tvBasketSubNumber);
                tvBasketSubNumber.setText(dataBean.getShirtNo());
                LRTextView tvBasketSubPos = holder.getView(R.id.tvBasketSubPos);
                // An empty position is shown as "-".
                tvBasketSubPos.setText(TextUtils.isEmpty(dataBean.getPosition()) ? "-" : dataBean.getPosition());

            }
        };
        return mAdapter;
    }


    /**
     * Wraps AllTechnologAdapter construction so callers get it from the same factory as the other
     * adapters.
     */
    public static AllTechnologAdapter getAllTechnologAdapter(BaseActivity activity, List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyAnalysis) {

        return new AllTechnologAdapter(activity, teamTechnologyAnalysis);
    }


}
