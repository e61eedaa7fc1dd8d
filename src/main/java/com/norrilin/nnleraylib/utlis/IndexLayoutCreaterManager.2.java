package com.norrilin.nnleraylib.utlis;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.PlayerActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import java.util.List;

public class IndexLayoutCreaterManager {

    /**
     * Shared size values in pixels, used by every adapter built here.
     */
    private static StyleNumbers style_2 = StyleNumbers.getInstance();

    /**
     * Builds the adapter for technical statistic rows: a title, the home and away values, and two
     * bars whose visibility depends on sectionType.
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> getTechnologAdapter(
            Context mContext, List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyAnalysis,
            final int sectionType) {
        // An empty or null list gives a null adapter rather than an empty one, so callers must
        // check for null before attaching it.
        if (teamTechnologyAnalysis == null || teamTechnologyAnalysis.size() == 0) {
            return null;
        }
        BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean> adapter = null;
        adapter = new BaseRecycleViewAdapter<LiveDetailDataBean.TeamTechnologyAnalysisBean>(mContext,
                R.layout.technolog_layout, teamTechnologyAnalysis) {
            @Override
            public void convert(BaseViewHolder holder,
                                final LiveDetailDataBean.TeamTechnologyAnalysisBean teamTechnologyAnalysisBean) {

                /**Setting PaddingBottom adpter*/
                holder.itemView.setPadding(0, 0, 0, style_2.DP_10);

                /**Initializing Child Elements of this Layout*/
                LRTextView tvName = (LRTextView) holder.getView(R.id.tvTechnologTitle);
                LinearLayout lineMainLayout = (LinearLayout) holder.getView(R.id.lllineMainLayout);

                /**Setting LRTextView Attribute*/
                MethodBean.setTextViewSize_24(tvName);
                tvName.setText(teamTechnologyAnalysisBean.getTechnologyName());

                /**Setting Home Team Options*/
                LRTextView tvHomeScore = (LRTextView) holder.getView(R.id.tvHomeScore);

                /**Setting LRTextview Attributes*/
                MethodBean.setViewMarginWithRelative(true, tvHomeScore, 0, 0, 0, 0, style_2.data_style_26, 0);
                MethodBean.setTextViewSize_22(tvHomeScore);
                tvHomeScore.setText(teamTechnologyAnalysisBean.getHomeTechnologyDes());


                /**Setting Away Team Options*/
                LRTextView tvAwayScore = (LRTextView) holder.getView(R.id.tvAwayScore);

                    /**Setting LRTextview Attributes*/
                MethodBean.setViewMarginWithRelative(false, tvAwayScore, 0, 0, style_2.index_comment_26, 0, 0, 0);
                MethodBean.setTextViewSize_22(tvAwayScore);
                tvAwayScore.setText(teamTechnologyAnalysisBean.getAwayTechnologyDes());

                /**Setting Home / Away Line Attribute*/
                RelativeLayout llAwayLineLayout = (RelativeLayout) holder.getView(R.id.llAwayLineLayout);
                RelativeLayout llHomeLineLayout = (RelativeLayout) holder.getView(R.id.llHomeLineLayout);
                // Both bar layouts are set visible again on every bind, because a recycled holder
                // may still have them GONE from an earlier item.
                llHomeLineLayout.setVisibility(View.VISIBLE);
                llAwayLineLayout.setVisibility(View.VISIBLE);

                /**Getting AwayLine/HomeLine Attribute*/
                View vHomeLine = holder.getView(R.id.vHomeLine);
                View vAwayLine = holder.getView(R.id.vAwayLine);

                /**Resetting Height For AwayLine/HomeLine Attribute*/
                MethodBean.setViewWidthAndHeightRelativeLayout(vHomeLine, 0, style_2.DP_4);
                MethodBean.setViewWidthAndHeightRelativeLayout(vAwayLine, 0, style_2.DP_4);
                Boolean shouLine = false;

                // Under section type 29 the bars are hidden when either side's description
                // contains "%". Both descriptions must be non-null here, or contains() throws.
                if (sectionType == 29) {
                    if (teamTechnologyAnalysisBean.getAwayTechnologyDes().contains("%") || teamTechnologyAnalysisBean.getHomeTechnologyDes().contains("%")) {
                        shouLine = true;
                    }
                }
                // Section type 22 always hides the bars and the row's line container, whatever the
                // values are.
                if (shouLine || sectionType == 22) {
                    llHomeLineLayout.setVisibility(View.GONE);
                    llAwayLineLayout.setVisibility(View.GONE);

                    lineMainLayout.setVisibility(View.GONE);
                }

                    /**Setting Home And Away Percentage*/
                teamTechnologyAnalysisBean.setLinearLayoutFloat(vHomeLine, vAwayLine);
            }
        };
        return adapter;
    }

    /**
     * Adapter for the home substitutes in LiveDetail
     */
    public static BaseRecycleViewAdapter<TeamBean> getLiveLeftSubAdapter(Context mContext, List<TeamBean> homeSubstitute) {
        BaseRecycleViewAdapter<TeamBean> mVideoAdapter = new BaseRecycleViewAdapter<TeamBean>(mContext, R.layout.sub_home, homeSubstitute) {
            @Override
            public void convert(BaseViewHolder holder, final TeamBean dataBean) {
                final LRImageView ivSubHomeIcon = (LRImageView) holder.getView(R.id.ivSubHomeIcon);
                ivSubHomeIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is disabled only while lauch runs, then enabled again right
                        // after.
                        ivSubHomeIcon.setEnabled(false);
                        // Opens the player page with this substitute's sport type and id.
                        PlayerActivity.lauch(mContext, dataBean.getSportType(), dataBean.getId(), 1);
                        ivSubHomeIcon.setEnabled(true);
                    }
                });

                LRImgLoadUtil.loadRoundedCornersEtagInside(ivSubHomeIcon, dataBean.getLogo(),
                        ConstantsBean.DEFAULTE_PLARICON, 100, 100, style_2.DP_2);
                LRTextView tvSubHomeName =(LRTextView) holder.getView(R.id.tvSubHomeName);
                MethodBean.setTextViewSize_18(tvSubHomeName);
                tvSubHomeName.setText(dataBean.getShowName());

                LRTextView tvSubHomeWeizhi =(LRTextView) holder.getView(R.id.tvSubHomeWeizhi);
                MethodBean.setTextViewSize_18(tvSubHomeWeizhi);
                // The shirt number and position share one text, joined by the "号" suffix and two
                // spaces.
                tvSubHomeWeizhi.setText(dataBean.getShirtNo() + "号  " + dataBean.getPosition());
            }
        };
        return mVideoAdapter;
    }

    /**
     * Same as the home substitute adapter, but uses the sub_away layout and the away view ids.
     */
    public static BaseRecycleViewAdapter<TeamBean> getLiveRightSubAdapter(Context mContext, List<TeamBean> awaySubstitute) {

        BaseRecycleViewAdapter<TeamBean> mVideoAdapter = new BaseRecycleViewAdapter<TeamBean>(mContext, R.layout.sub_away, awaySubstitute) {
            @Override
            public void convert(BaseViewHolder holder, final TeamBean dataBean) {

                LRImageView ivSubImage =(LRImageView) holder.getView(R.id.ivSubAwayIcon);
                LRImgLoadUtil.loadRoundedCornersEtagInside(ivSubImage, dataBean.getLogo(),
                        ConstantsBean.DEFAULTE_PLARICON, 100, 100, style_2.DP_2);

                // This is the same view as ivSubImage above, since both come from
                // R.id.ivSubAwayIcon.
                final LRImageView ivSubAwayIcon = (LRImageView) holder.getView(R.id.ivSubAwayIcon);
                ivSubAwayIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ivSubAwayIcon.setEnabled(false);
                        PlayerActivity.lauch(mContext, dataBean.getSportType(), dataBean.getId(), 1);
                        ivSubAwayIcon.setEnabled(true);
                    }
                });

                LRTextView tvSubAwayName =(LRTextView) holder.getView(R.id.tvSubAwayName);
                MethodBean.setTextViewSize_18(tvSubAwayName);
                tvSubAwayName.setText(dataBean.getShowName());

                LRTextView tvSubAwayWeizhi =(LRTextView) holder.getView(R.id.tvSubAwayWeizhi);
                MethodBean.setTextViewSize_18(tvSubAwayWeizhi);
                tvSubAwayWeizhi.setText(dataBean.getShirtNo() + "号  " + dataBean.getPosition());
            }
        };
        return mVideoAdapter;
    }

    /**
     * Builds the basketball match result adapter, one row per team. Each row gets a fixed width of
     * DP_296.
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean> getBasketMatchResultAdapter(BaseActivity baseActivity,
                                                                                                             List<LiveDetailDataBean.CompetetionSituationBean> competetionSituationData) {

        BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean> mBasketBallAdapter = new BaseRecycleViewAdapter<LiveDetailDataBean.CompetetionSituationBean>(baseActivity, R.layout.match_basket_result, competetionSituationData, false) {
            @Override
            public void convert(BaseViewHolder holder, LiveDetailDataBean.CompetetionSituationBean data) {

                LinearLayout llBasketMatch = (LinearLayout) holder.getView(R.id.llBasketMatch);
                MethodBean.setViewWidthAndHeightRelativeLayout(llBasketMatch, style_2.DP_296, 0);

                LRTextView tvTeamName = (LRTextView) holder.getView(R.id.tvTeamName);
                MethodBean.setTextViewSize_20(tvTeamName);
                MethodBean.setLayoutMargin(tvTeamName, style_2.DP_15, 0, 0, 0);

                // The team name is given a size and margin but is then hidden, so only the icon
                // identifies the team.
                tvTeamName.setVisibility(View.GONE);

                LRImageView ivTeamIcon = (LRImageView) holder.getView(R.id.ivTeamIcon);
                MethodBean.setLayoutSize(ivTeamIcon, style_2.DP_24, style_2.DP_24);

                // The first position is treated as the home team. The list must hold the home
                // entry first, or the wrong placeholder logo is used.
                boolean isHome = (holder.getAdapterPosition() == 0);

                if (isHome) {
                    MethodBean.setLayoutMargin(ivTeamIcon, style_2.DP_15, style_2.DP_12, 0, style_2.DP_12);
                } else {
                    MethodBean.setLayoutMargin(ivTeamIcon, style_2.DP_15, style_2.DP_12, 0, style_2.DP_12);
                }

                // Without a team model, no logo load is started, not even the placeholder.
                if (data.getTeamModel() != null) {
                    if (isHome) {
                        LRImgLoadUtil.loadRoundedCornersEtag(ivTeamIcon, data.getTeamModel().getLogo(),
                                ConstantsBean.DEFAULTE_TEAM_HOME, 100, 100, style_2.DP_2);
                    } else {
                        LRImgLoadUtil.loadRoundedCornersEtag(ivTeamIcon, data.getTeamModel().getLogo(),
                                ConstantsBean.DEFAULTE_TEAM_AWAY, 100, 100, style_2.DP_2);
                    }
                }

                // Only the first row of match data is read. It needs at least six entries, and
                // entries 0 to 5 fill the six score cells. A shorter or missing row skips the
                // scores entirely.
                if (data.getLeagueMatchData() != null && data.getLeagueMatchData().size() > 0 && data.getLeagueMatchData().get(0) != null && data.getLeagueMatchData().get(0).size() > 5) {
                    List<String> scoreData = data.getLeagueMatchData().get(0);
                    holder.setText(R.id.tvScore_1, scoreData.get(0));
                    holder.setText(R.id.tvScore_2, scoreData.get(1));
                    holder.setText(R.id.tvScore_3, scoreData.get(2));
                    holder.setText(R.id.tvScore_4, scoreData.get(3));
                    holder.setText(R.id.tvScore_5, scoreData.get(4));
                    holder.setText(R.id.tvScore_6, scoreData.get(5));
                }
            }
        };
        return mBasketBallAdapter;
    }

    /**
     * Builds the adapter for head-to-head stat rows, with two vertical bars sized by the home and
     * away values and a player picture for each side.
     */
    public static BaseRecycleViewAdapter<LiveDetailDataBean.CourseBetter> getMotmAdapter(BaseActivity baseActivity,
                                                                                     List<LiveDetailDataBean.CourseBetter> courseBetter) {

        BaseRecycleViewAdapter<LiveDetailDataBean.CourseBetter> mDataAdapter = new BaseRecycleViewAdapter<LiveDetailDataBean.CourseBetter>(baseActivity,
                R.layout.motm_item, courseBetter) {
            @Override
            public void convert(BaseViewHolder holder, LiveDetailDataBean.CourseBetter dataBean) {
                LRTextView tvMotmType = (LRTextView) holder.getView(R.id.tvMotmType);
                MethodBean.setTextViewSize_28(tvMotmType);

                LRTextView tvMotmHome = (LRTextView) holder.getView(R.id.tvMotmHome);
                MethodBean.setLayoutMargin(tvMotmHome, 0, style_2.DP_37, style_2.DP_14, 0);
                MethodBean.setTextViewSize_36(tvMotmHome);

                LRTextView tvMotmAway = (LRTextView) holder.getView(R.id.tvMotmAway);
                MethodBean.setLayoutMargin(tvMotmAway, style_2.DP_14, style_2.DP_37, 0, 0);
                MethodBean.setTextViewSize_36(tvMotmAway);


                tvMotmType.setText(dataBean.getTechnologyName());
                holder.itemView.setPadding(0, 0, 0, style_2.DP_12);
                tvMotmHome.setText(dataBean.getHomeTechnologyDes());
                tvMotmAway.setText(dataBean.getAwayTechnologyDes());

                View scoreHome = holder.getView(R.id.scoreHome);
                View scoreAway = holder.getView(R.id.scoreAway);
                // Values that fail both numeric checks count as 0.
                int homeScore = 0;
                int awayScore = 0;
                if (NumberUtils.isNumericFloat(dataBean.getHomeTechnologyDes()) || NumberUtils.isNumeric(dataBean.getHomeTechnologyDes())) {
                    homeScore = Integer.valueOf(dataBean.getHomeTechnologyDes());
                }
                if (NumberUtils.isNumericFloat(dataBean.getAwayTechnologyDes()) || NumberUtils.isNumeric(dataBean.getAwayTechnologyDes())) {
                    awayScore = Integer.valueOf(dataBean.getAwayTechnologyDes());
                }
                LinearLayout.LayoutParams scoreHomeParams = (LinearLayout.LayoutParams) scoreHome.getLayoutParams();
                LinearLayout.LayoutParams scoreAwayParams = (LinearLayout.LayoutParams) scoreAway.getLayoutParams();

                // Every bind starts from the DP_18 x DP_5 default, so a recycled holder does not
                // keep the last item's heights.
                scoreHomeParams.width = style_2.DP_18;
                scoreHomeParams.height = style_2.DP_5;

                scoreAwayParams.width = style_2.DP_18;
                scoreAwayParams.leftMargin = style_2.DP_12;
                scoreAwayParams.height = style_2.DP_5;
                int sum = homeScore + awayScore;
                // A sum of 0 keeps both bars at the DP_5 default and avoids dividing by zero. A
                // side with 0 or less also keeps DP_5.
                if (sum > 0) {
                    if (homeScore > 0) {
                        // Each bar's height is its side's share of DP_80. For example, home 3 and
                        // away 1 give home 3/4 and away 1/4 of DP_80. Integer division rounds
                        // down.
                        scoreHomeParams.height = (style_2.DP_80 * homeScore / sum);
                    }
                    if (awayScore > 0) {
                        scoreAwayParams.height = (style_2.DP_80 * awayScore / sum);
                    }
                }

                LRTextView tvMotmHomeNumName = (LRTextView) holder.getView(R.id.tvMotmHomeNumName);
                MethodBean.setTextViewSize_28(tvMotmHomeNumName);
                LRTextView tvMotmAwayNumName = (LRTextView) holder.getView(R.id.tvMotmAwayNumName);
                MethodBean.setTextViewSize_28(tvMotmAwayNumName);

                LRImageView ivMotmHome = (LRImageView) holder.getView(R.id.ivMotmHome);
                LRImageView ivMotmAway = (LRImageView) holder.getView(R.id.ivMotmAway);

                MethodBean.setViewMarginWithRelative(true,ivMotmHome, style_2.DP_120, style_2.DP_87,
                        style_2.DP_5, style_2.DP_12, 0, style_2.DP_8);
                MethodBean.setViewMarginWithRelative(true,ivMotmAway, style_2.DP_120, style_2.DP_87,
                        0, style_2.DP_12, style_2.DP_5, style_2.DP_8);

                // A missing home or away player leaves that side's image and label untouched.
                if (dataBean.getHome() != null) {
                    LRImgLoadUtil.loadInsideEtag(ivMotmHome, dataBean.getHome().getLogo(),
                            ConstantsBean.DEFAULTE_PLARICON, 300, 300);
                    // The home label puts the shirt number first. The away label mirrors it with
                    // the name first.
                    tvMotmHomeNumName.setText(dataBean.getHome().getShirtNo() + "-" + MethodBean.splitName(dataBean.getHome().getName()));
                }
                if (dataBean.getAway() != null) {
                    LRImgLoadUtil.loadInsideEtag(ivMotmAway, dataBean.getAway().getLogo(),
                            ConstantsBean.DEFAULTE_PLARICON, 300, 300);
                    tvMotmAwayNumName.setText(MethodBean.splitName(dataBean.getAway().getName()) + "-" + dataBean.getAway().getShirtNo());
                }
            }
        };
        return mDataAdapter;
    }
}
