/*
 * Binds the lineup detail section as selectable tabs, one per section entry, with a line chart of
 * the selected entry's hero pick list and two lines giving each team's share of that entry.
 * initData stores dataBean, rebuilds mTabList and the tab adapter, colours the rate texts by side
 * and ends with changeClick. changeClick moves the click flag, redraws the chart and recomputes
 * both rates, and tab taps call it as well. lastSelectedPosition survives across initData calls,
 * so a rebound holder reopens the same tab. Tapping ivdoubt opens a dialog built from
 * zhenrong_analysis_view.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.app.AlertDialog;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveZhengRongDetailAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.TeamInfoData;
import com.norrilin.nnleraylib.view.IconLineChartView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class DetailsZhenRongStatisticsHolder2 extends DjfViewHoler {
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;

    private IconLineChartView lineChar;
    private RecyclerView rvTab;
    private LRTextView tvHomeRate;
    private LRTextView tvAwayRate;
    private ImageView ivdoubt;
    /**
     * Backs tabAdapter; changeClick flips click flags on these same entries and then calls
     * notifyDataSetChanged.
     */
    private List<DjfLiveDetailDataBean.SectionListBean> mTabList = new ArrayList<>();
    /**
     * Kept across initData calls; it is reset only when it points past the end of a non-empty
     * list.
     */
    private int lastSelectedPosition = 0; // 记录上一次点击的角标，默认第一个
    private LiveZhengRongDetailAdapter tabAdapter;
    /**
     * Held so that changeClick, which also runs later from tab taps, can read the selected entry's
     * hero pick list.
     */
    private DjfLiveDetailDataBean dataBean;

    public DetailsZhenRongStatisticsHolder2(View view) {
        super(view);

        layoutNull=view.findViewById(R.id.layoutNull);
        ivNullIcon=view.findViewById(R.id.ivNullIcon);
        tvNull=view.findViewById(R.id.tvNull);
        MethodBean.setTextViewSize_28(tvNull);

        lineChar= view.findViewById(R.id.lineChar);
        MethodBean.setLayoutSize(lineChar,0,style.DP_150);
        lineChar.setPadding(style.DP_15,style.DP_15,0,style.DP_15);

        rvTab= view.findViewById(R.id.rvTab);
        MethodBean.setRvHorizontal(rvTab,mContext);
		MethodBean.setMargin(rvTab,style.DP_14,style.DP_12,style.DP_14,0);

        tvHomeRate= view.findViewById(R.id.tvHomeRate);
        MethodBean.setTextViewSize_24(tvHomeRate);
		MethodBean.setMargin(tvHomeRate,style.DP_15,style.DP_12,style.DP_5,0);
        tvAwayRate = view.findViewById(R.id.tvAwayRate);
        MethodBean.setTextViewSize_24(tvAwayRate);
		MethodBean.setMargin(tvAwayRate,style.DP_15,0,style.DP_5,style.DP_17);

        ivdoubt = view.findViewById(R.id.ivdoubt);
		MethodBean.setMargin(ivdoubt,0,0,style.DP_15,0);
        TextView tvSort=view.findViewById(R.id.tvSort);
        MethodBean.setTextViewSize_24(tvSort);
        View ivSort=view.findViewById(R.id.ivSort);
		MethodBean.setMargin(ivSort,0,0,style.DP_15,0);


        ivdoubt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog is built on every tap; tvClose dismisses it only while it is
                // showing.
                final AlertDialog dialog=new AlertDialog.Builder(mContext).create();
                View inflateView=View.inflate(mContext, R.layout.zhenrong_analysis_view,null);
                inflateView.setPadding(0,style.DP_27,0,style.DP_32);
                LRTextView tvTitle=inflateView.findViewById(R.id.tvTitle);
                MethodBean.setTextViewSize_32(tvTitle);
                LRTextView tvContent=inflateView.findViewById(R.id.tvContent);
                MethodBean.setTextViewSize_28(tvContent);
                MethodBean.setMargin(tvContent,style.DP_20,style.DP_20,style.DP_20,style.DP_25);

                LRTextView tvClose=inflateView.findViewById(R.id.tvClose);
                MethodBean.setTextViewSize_30(tvClose);
                MethodBean.setViewMarginWithLinear(true, tvClose,style.DP_240,style.DP_40,style.DP_20,0,style.DP_20,0);
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (dialog!=null&& dialog.isShowing()){
                            dialog.dismiss();
                        }
                    }
                });
                dialog.setView(inflateView);
                dialog.getWindow().setBackgroundDrawableResource(R.drawable.bg_white_radius_10);
                dialog.show();
                // Called after show(), once the dialog window is set up, to fix the width at
                // DP_320 with the height wrapping the content.
                dialog.getWindow().setLayout(style.DP_320,ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        });
    }

    /**
     * 改变click状态
     *
     * @param position 当前点击的位置
     */
    private void changeClick(int position, MatchBean matchBean) {

        // Clears the old flag before setting the new one. Both the old and the new
        // lastSelectedPosition must be valid indexes into mTabList, or get throws.
        mTabList.get(lastSelectedPosition).setClick(false);
        lastSelectedPosition = position;
        mTabList.get(lastSelectedPosition).setClick(true);
        tabAdapter.notifyDataSetChanged();

        // 图表
        lineChar.setDatas(dataBean.getSectionList().get(lastSelectedPosition).getHeroPickList(), mContext);

        // 所有数据
        String homeS = mTabList.get(lastSelectedPosition).getHome();
        // TextUtils.isEmpty is true for null or "", so a missing value counts as 0. A non-numeric
        // string makes parseFloat throw NumberFormatException.
        if (TextUtils.isEmpty(homeS)) {
            homeS = "0";
        }
        String awayS = mTabList.get(lastSelectedPosition).getAway();
        if (TextUtils.isEmpty(awayS)) {
            awayS = "0";
        }
        float homePercent = Float.parseFloat(homeS);
        float awayPercent = Float.parseFloat(awayS);

        // "#.#" keeps at most one decimal. Home 3 and away 1 give 3*100/4 = 75, shown as
        // "Name-75%", and 2 and 1 give 66.666…, shown as 66.7.
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        if (matchBean != null && matchBean.getHome() != null) {
            tvHomeRate.setText(matchBean.getHome().getName() + "-" + decimalFormat.format(homePercent * 100 / (homePercent + awayPercent)) + "%");
        } else {
            // Without team data, the raw value is multiplied by 100 with no formatting, so "0.5"
            // shows as "50.0%".
            tvHomeRate.setText((Float.parseFloat(homeS) * 100) + "%");
        }
        if (matchBean != null && matchBean.getAway() != null) {
            tvAwayRate.setText(matchBean.getAway().getName() + "-" + decimalFormat.format(awayPercent * 100 / (homePercent + awayPercent)) + "%");
        } else {
            tvAwayRate.setText((Float.parseFloat(awayS) * 100) + "%");
        }
    }


    @Override
    public void initData(DjfLiveDetailDataBean dataBean, final MatchBean matchBean, int matchType) {
        // These defaults apply when there is no team info. The home rate uses the right-side
        // colour only when homeSide is 1, and the away rate uses the left-side colour only when
        // awaySide is 0, so the defaults give left for home and right for away.
        int homeSide = 0;
        int awaySide = 1;
        DjfLiveDetailTeamInfoBean teamInfoBean = TeamInfoData.instance().getTeamInfo(matchType);
        if (teamInfoBean != null) {
            homeSide = teamInfoBean.getHomeSide();
            awaySide = teamInfoBean.getAwaySide();
        }
        tvHomeRate.setTextColor(ContextCompat.getColor(itemView.getContext(), homeSide == 1 ? R.color.colorRightSide : R.color.colorLeftSide));
        tvAwayRate.setTextColor(ContextCompat.getColor(itemView.getContext(), awaySide == 0 ? R.color.colorLeftSide : R.color.colorRightSide));

        this.dataBean = dataBean;

        // dataBean must not be null. The list is cleared first, so tabs from an earlier bind never
        // remain.
        mTabList.clear();
        mTabList.addAll(dataBean.getSectionList());
        // Flags are set from lastSelectedPosition as it stands. If that position is past the end,
        // no entry is flagged here, and the reset below plus changeClick at the end flag entry 0.
        for (int i = 0; i < mTabList.size(); i++) {
            if (lastSelectedPosition == i) {
                mTabList.get(i).setClick(true);
            } else {
                mTabList.get(i).setClick(false);
            }
        }
        // 选中的角标超出分类数量时置为 0
        if (mTabList.size() > 0 && mTabList.size() <= lastSelectedPosition) {
            lastSelectedPosition = 0;
        }
        // A new adapter is built on every bind, and its listener captures this bind's matchBean.
        tabAdapter = new LiveZhengRongDetailAdapter(mContext, mTabList);
        tabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the tab that is already selected does nothing.
                if (lastSelectedPosition == position) {
                    return;
                }
                changeClick(position, matchBean);
            }
        });
        rvTab.setAdapter(tabAdapter);
        // Applies the remembered selection to the tabs, chart and rates. It indexes the list, so
        // an empty section list shows the no-data layout instead.
        if (mTabList.isEmpty()) {
            layoutNull.setVisibility(View.VISIBLE);
            return;
        }
        layoutNull.setVisibility(View.GONE);
        changeClick(lastSelectedPosition, matchBean);
    }
}
