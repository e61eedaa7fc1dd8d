/*
 * Binds a section that compares the home and away teams' recent statistics side by side. initData
 * first fills the header team names and icons from matchBean, using defaults when a team is
 * missing. It then shows the empty-state layout if the section list is null or empty, and
 * otherwise sets an adapter with one row per statistic. Each row formats its two values according
 * to its key: the kill average as raw text, the average duration from seconds to mm:ss, and any
 * other key as a percentage. Only the first row shows win and loss counts, only the last row gets
 * a bottom margin, and each row hands its two bar views to its own bean.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.text.DecimalFormat;

public class RecentDataStatisticsHolder extends DjfViewHoler{
   
    private RecyclerView rvLiveData;
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;
    private LRTextView tvSectionName;
    /**
     * These header icons and names are refreshed on every bind, before the empty-list check.
     */
    private LRImageView iconHomeHead;
    private LRImageView iconAwayHead;
    private LRTextView tvHomeName;
    private LRTextView tvAwayName;

    public RecentDataStatisticsHolder(View itemView) {
        super(itemView);
        layoutNull = (LinearLayout) itemView.findViewById(R.id.layoutNull);
        ivNullIcon = (ImageView) itemView.findViewById(R.id.ivNullIcon);
        tvNull = (LRTextView) itemView.findViewById(R.id.tvNull);
        MethodBean.setTextViewSize_28(tvNull);
        tvSectionName = (LRTextView) itemView.findViewById(R.id.tvSectionName);
        MethodBean.setTextViewSize_34(tvSectionName);
        MethodBean.setViewMarginWithRelative(true, tvSectionName, 0, style.DP_46, style.DP_15, 0, style.DP_15,0);
        rvLiveData = (RecyclerView) itemView.findViewById(R.id.rvLiveData);
        MethodBean.setRvVerticalNoScroll(rvLiveData,mContext);

        TextView tvRecent = (TextView) itemView.findViewById(R.id.tvRecent);
        MethodBean.setTextViewSize_28(tvRecent);

        iconHomeHead = (LRImageView) itemView.findViewById(R.id.iconHomeHead);
        MethodBean.setViewMarginWithRelative(true,iconHomeHead,style.DP_24,style.DP_24,style.DP_60,style.DP_2,style.DP_8,style.DP_7);
        iconAwayHead = (LRImageView) itemView.findViewById(R.id.iconAwayHead);
        MethodBean.setViewMarginWithRelative(true,iconAwayHead,style.DP_24,style.DP_24,style.DP_8,0,style.DP_60,0);
        tvHomeName = (LRTextView) itemView.findViewById(R.id.tvHomeName);
        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setMargin(tvHomeName,0,0,style.DP_10,0);
        tvAwayName = (LRTextView) itemView.findViewById(R.id.tvAwayName);
        MethodBean.setTextViewSize_28(tvAwayName);
        MethodBean.setMargin(tvAwayName,style.DP_10,0,0,0);
    }
    @Override
    public void initData(final DjfLiveDetailDataBean dataBean ,MatchBean matchBean){
        tvSectionName.setText(dataBean.getSectionName());
        // A missing matchBean or team blanks the name and loads the default icon, so a reused
        // holder never keeps the previous team.
        if(matchBean!=null&&matchBean.getHome()!=null){
            tvHomeName.setText(matchBean.getHome().getName());
            iconHomeHead.loadImageWithDefaultCenterInside(matchBean.getHome().getIcon(),ConstantsBean.DEFEULT_HOMEICON);
        }else {
            tvHomeName.setText("");
            iconHomeHead.loadImageWithDefault("",ConstantsBean.DEFEULT_HOMEICON);
        }
        if(matchBean!=null&&matchBean.getAway()!=null){
            tvAwayName.setText(matchBean.getAway().getName());
            iconAwayHead.loadImageWithDefaultCenterInside(matchBean.getAway().getIcon(),ConstantsBean.DEFEULT_AWAYICON);
        }else {
            tvAwayName.setText("");
            iconAwayHead.loadImageWithDefault("",ConstantsBean.DEFEULT_AWAYICON);
        }
        // The team header is already updated at this point, so it still shows while the empty
        // state is displayed.
        if (dataBean.getSectionList() == null || dataBean.getSectionList().size() <= 0) {
            layoutNull.setVisibility(View.VISIBLE);
            tvNull.setText("暂无数据");
            rvLiveData.setAdapter(null);
            return;
        }
        layoutNull.setVisibility(View.GONE);
        // The adapter is backed directly by dataBean's section list, the same list whose size the
        // last-row check reads.
        BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionListBean> adapter = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionListBean>(mContext, R.layout.recent_data_statistics_item,dataBean.getSectionList()) {
            @Override
            public void convert(BaseViewHolder holder, DjfLiveDetailDataBean.SectionListBean sectionListBean) {
                MethodBean.setMargin(holder.getView(R.id.layoutTop),style.DP_15,style.DP_13,style.DP_15,style.DP_4);
                // Only the last row gets a DP_10 bottom margin. Both branches set the margin,
                // because a recycled row may arrive with the other value.
                if (holder.getAdapterPosition()==dataBean.getSectionList().size()-1){
                    MethodBean.setViewMarginWithLinear(true,holder.getView(R.id.lllineMainLayout),0,style.DP_4,style.DP_15,0,style.DP_15,style.DP_10);
                }else {
                    MethodBean.setViewMarginWithLinear(true,holder.getView(R.id.lllineMainLayout),0,style.DP_4,style.DP_15,0,style.DP_15,0);
                }
                LRTextView tvTechnologTitle = (LRTextView) holder.getView(R.id.tvTechnologTitle);
                MethodBean.setTextViewSize_24(tvTechnologTitle);
                tvTechnologTitle.setText(sectionListBean.getKey());

                LRTextView tvHomeScore = (LRTextView) holder.getView(R.id.tvHomeScore);
                MethodBean.setTextViewSize_24(tvHomeScore);
                LRTextView tvAwayScore = (LRTextView) holder.getView(R.id.tvAwayScore);
                MethodBean.setTextViewSize_24(tvAwayScore);


                // For the kill-average key, the values are shown as given, and an empty or null
                // value shows "0".
                if(sectionListBean.getKey().equals("场均总杀")){
                    if(TextUtils.isEmpty(sectionListBean.getAway())){
                        tvAwayScore.setText("0");
                    }else {
                        tvAwayScore.setText(sectionListBean.getAway());
                    }
                    if(TextUtils.isEmpty(sectionListBean.getHome())){
                        tvHomeScore.setText("0");
                    }else {
                        tvHomeScore.setText(sectionListBean.getHome());
                    }
                }else if(sectionListBean.getKey().equals("场均时长")){
                    if(!TextUtils.isEmpty(sectionListBean.getHome())){
                        // The value is parsed as a float and truncated to whole seconds, then
                        // shown as minutes:seconds. For example, "125.7" becomes 125 and shows
                        // "02:05". Minutes are not capped, so 3725 shows "62:05". Non-numeric text
                        // makes parseFloat throw NumberFormatException.
                        int time = (int) Float.parseFloat(sectionListBean.getHome());
                        tvHomeScore.setText(String.format("%02d:%02d", time/60, time%60));
                    }else {
                        tvHomeScore.setText("00:00");
                    }
                    if(!TextUtils.isEmpty(sectionListBean.getAway())){
                        int time = (int) Float.parseFloat(sectionListBean.getAway());
                        tvAwayScore.setText(String.format("%02d:%02d", time/60, time%60));
                    }else {
                        tvAwayScore.setText("00:00");
                    }
                }else {
                    // The "#.##" format gives at most two decimals and drops trailing zeros, e.g.
                    // 0.5234 becomes "52.34%" and 0.5 becomes "50%". A null or empty value becomes "0%".
                    DecimalFormat df = new DecimalFormat("#.##");
                    // Each side is parsed and scaled on its own, so one empty value does not
                    // affect the other.
                    if(!TextUtils.isEmpty(sectionListBean.getAway())){
                        tvAwayScore.setText(df.format(Float.parseFloat(sectionListBean.getAway())*100)+"%");
                    }else {
                        tvAwayScore.setText("0%");
                    }
                    if(!TextUtils.isEmpty(sectionListBean.getHome())){
                        tvHomeScore.setText(df.format(Float.parseFloat(sectionListBean.getHome())*100)+"%");
                    }else {
                        tvHomeScore.setText("0%");
                    }
                }

                //胜负
                ImageView ivAwayWin = (ImageView) holder.getView(R.id.ivAwayWin);
                // The win and loss views are sized on every bind, even in rows where they are
                // hidden below.
                MethodBean.setLayoutSize(ivAwayWin,style.DP_12,style.DP_12);
                LRTextView tvAwayWinCount = (LRTextView) holder.getView(R.id.tvAwayWinCount);
                MethodBean.setTextViewSize_20(tvAwayWinCount);
                MethodBean.setMargin(tvAwayWinCount,style.DP_4,0,style.DP_10,0);

                ImageView ivAwayLose = (ImageView) holder.getView(R.id.ivAwayLose);
                MethodBean.setLayoutSize(ivAwayLose,style.DP_12,style.DP_12);
                LRTextView tvAwayLoseCount = (LRTextView) holder.getView(R.id.tvAwayLoseCount);
                MethodBean.setMargin(tvAwayLoseCount,style.DP_4,0,style.DP_10,0);
                MethodBean.setTextViewSize_20(tvAwayLoseCount);

                ImageView ivHomeWin = (ImageView) holder.getView(R.id.ivHomeWin);
                MethodBean.setViewMarginWithRelative(true,ivHomeWin,style.DP_12,style.DP_12,style.DP_10,0,style.DP_4,0);
                LRTextView tvHomeWinCount = (LRTextView) holder.getView(R.id.tvHomeWinCount);
                MethodBean.setTextViewSize_20(tvHomeWinCount);

                ImageView ivHomeLose = (ImageView) holder.getView(R.id.ivHomeLose);
                MethodBean.setViewMarginWithRelative(true,ivHomeLose,style.DP_12,style.DP_12,style.DP_10,0,style.DP_4,0);
                LRTextView tvHomeLoseCount = (LRTextView) holder.getView(R.id.tvHomeLoseCount);
                MethodBean.setTextViewSize_20(tvHomeLoseCount);
                // Only the row at adapter position 0 shows the win and loss counts. Every other
                // row hides all eight views, which clears any that a recycled first row left
                // visible.
                if(holder.getAdapterPosition()==0){
                    ivAwayWin.setVisibility(View.VISIBLE);
                    tvAwayWinCount.setVisibility(View.VISIBLE);
                    ivAwayLose.setVisibility(View.VISIBLE);
                    tvAwayLoseCount.setVisibility(View.VISIBLE);
                    ivHomeWin.setVisibility(View.VISIBLE);
                    tvHomeWinCount.setVisibility(View.VISIBLE);
                    ivHomeLose.setVisibility(View.VISIBLE);
                    tvHomeLoseCount.setVisibility(View.VISIBLE);
                    // Entry 0 of each team list is shown as the win count and entry 1 as the loss
                    // count. Missing entries show "0", so ["3"] shows 3 wins and 0 losses.
                    tvAwayWinCount.setText(sectionListBean.getAwayList()!=null&&sectionListBean.getAwayList().size()>0?sectionListBean.getAwayList().get(0):"0");
                    tvAwayLoseCount.setText(sectionListBean.getAwayList()!=null&&sectionListBean.getAwayList().size()>1?sectionListBean.getAwayList().get(1):"0");
                    tvHomeWinCount.setText(sectionListBean.getHomeList()!=null&&sectionListBean.getHomeList().size()>0?sectionListBean.getHomeList().get(0):"0");
                    tvHomeLoseCount.setText(sectionListBean.getHomeList()!=null&&sectionListBean.getHomeList().size()>1?sectionListBean.getHomeList().get(1):"0");

                }else {
                    ivAwayWin.setVisibility(View.GONE);
                    tvAwayWinCount.setVisibility(View.GONE);
                    ivAwayLose.setVisibility(View.GONE);
                    tvAwayLoseCount.setVisibility(View.GONE);
                    ivHomeWin.setVisibility(View.GONE);
                    tvHomeWinCount.setVisibility(View.GONE);
                    ivHomeLose.setVisibility(View.GONE);
                    tvHomeLoseCount.setVisibility(View.GONE);
                }

                RelativeLayout llAwayLineLayout = (RelativeLayout) holder.getView(R.id.llAwayLineLayout);
                RelativeLayout llHomeLineLayout = (RelativeLayout) holder.getView(R.id.llHomeLineLayout);
                // Both bar containers are made visible on every bind, so a recycled row never
                // stays hidden.
                llHomeLineLayout.setVisibility(View.VISIBLE);
                llAwayLineLayout.setVisibility(View.VISIBLE);

                View vHomeLine = holder.getView(R.id.vHomeLine);
                View vAwayLine = holder.getView(R.id.vAwayLine);
                // layoutType is set on the shared section bean, not the row bean, before the row
                // bean receives the two bar views.
                dataBean.layoutType = 2;
                sectionListBean.setLinearLayoutFloat(vHomeLine,vAwayLine);
            }
        };
        rvLiveData.setAdapter(adapter);
    }
}
