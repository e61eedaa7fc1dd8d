/*
 * Binds a match's lineup statistics section. The constructor looks up and sizes the views.
 * initData then fills the home and away names and icons from matchBean and picks the left and
 * right header icons from the TeamInfoData entry for matchType. It also fills a non-scrolling
 * vertical list with one row per section entry, and each row shows the entry's key, the home and
 * away values, and a PKIndicatorBar split between them. mContext and style are inherited from
 * DjfViewHoler, and each initData call builds a fresh adapter.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.utlis.TeamInfoData;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.PKIndicatorBar;

public class DetailsZhenRongStatisticsHolder extends DjfViewHoler {
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;

    private LRTextView tvLeft;
    private LRTextView tvRight;
    private LinearLayout layoutHome;
    private LinearLayout layoutAway;
    private LRImageView iconHomeHead;
    private LRImageView iconAwayHead;
    private LRTextView tvHomeName;
    private LRTextView tvAwayName;
    private RecyclerView rvLiveData;
    public DetailsZhenRongStatisticsHolder(View view) {
        super(view);

        layoutNull=view.findViewById(R.id.layoutNull);
        ivNullIcon=view.findViewById(R.id.ivNullIcon);
        tvNull=view.findViewById(R.id.tvNull);
        MethodBean.setTextViewSize_28(tvNull);
        tvLeft = view.findViewById(R.id.tvLeft);
        tvRight = view.findViewById(R.id.tvRight);

//		设置文字大小
        MethodBean.setTextViewSize_28(tvLeft);
        // tvLeft and tvRight get the same values with DP_15 moved from the third argument to the
        // fifth, so their offsets are swapped between the two sides.
        MethodBean.setViewMarginWithRelative(true, tvLeft,0,style.DP_24,style.DP_15,style.DP_10,0,0);
        MethodBean.setTextViewSize_28(tvRight);
        MethodBean.setViewMarginWithRelative(true, tvRight,0,style.DP_24,0,style.DP_10,style.DP_15,0);

        layoutHome= view.findViewById(R.id.layoutHome);
        // layoutHome and layoutAway repeat the same swap of DP_15 between the third and fifth
        // arguments.
        MethodBean.setViewMarginWithRelative(true, layoutHome,style.DP_80,0,0,style.DP_10,style.DP_15,style.DP_2);
        layoutAway = view.findViewById(R.id.layoutAway);
        MethodBean.setViewMarginWithRelative(true, layoutAway,style.DP_80,0,style.DP_15,style.DP_10,0,style.DP_2);
        iconHomeHead= view.findViewById(R.id.iconHomeHead);
        MethodBean.setViewMarginWithLinear(true, iconHomeHead,style.DP_24,style.DP_24,0,0,0,style.DP_3);
        iconAwayHead = view.findViewById(R.id.iconAwayHead);
        MethodBean.setViewMarginWithLinear(true, iconAwayHead,style.DP_24,style.DP_24,0,0,0,style.DP_3);
        tvHomeName= view.findViewById(R.id.tvHomeName);
        MethodBean.setTextViewSize_28(tvHomeName);
        tvAwayName = view.findViewById(R.id.tvAwayName);
        MethodBean.setTextViewSize_28(tvAwayName);

        rvLiveData= view.findViewById(R.id.rvLiveData);
        MethodBean.setRvVerticalNoScroll(rvLiveData,mContext);
    }

    /**
     * 设置drawable大小
     *
     * @param resId drawable的id
     */
    private Drawable createDrawable(int resId) {
        // setCompoundDrawables draws a drawable at its current bounds, so every header icon gets a
        // fixed DP_16 square here; without setBounds it would have empty bounds. A null result is
        // passed through, which leaves that drawable slot empty.
        Drawable drawable = ContextCompat.getDrawable(itemView.getContext(), resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, style.DP_16, style.DP_16);
        }
        return drawable;
    }


    @Override
    public void initData(final DjfLiveDetailDataBean dataBean, final MatchBean matchBean, int matchType) {
		// 设置头像和名称
        if (matchBean != null && matchBean.getHome() != null) {
            tvHomeName.setText(matchBean.getHome().getName());
            iconHomeHead.loadImageWithDefaultCenterInside(matchBean.getHome().getIcon(), ConstantsBean.DEFEULT_HOMEICON);
        } else {
            tvHomeName.setText("");
            iconHomeHead.loadImageWithDefault("", ConstantsBean.DEFEULT_HOMEICON);
        }
        if (matchBean != null && matchBean.getAway() != null) {
            tvAwayName.setText(matchBean.getAway().getName());
            iconAwayHead.loadImageWithDefaultCenterInside(matchBean.getAway().getIcon(), ConstantsBean.DEFEULT_AWAYICON);
        } else {
            tvAwayName.setText("");
            iconAwayHead.loadImageWithDefault("", ConstantsBean.DEFEULT_AWAYICON);
        }

        // 设置左右图标
        DjfLiveDetailTeamInfoBean teamInfoBean = TeamInfoData.instance().getTeamInfo(matchType);
        if (teamInfoBean != null) {
            int homeSide = teamInfoBean.getHomeSide();
            int awaySide = teamInfoBean.getAwaySide();
            tvLeft.setCompoundDrawables(createDrawable(R.drawable.ic_home_team_data_icon), null, null, null);
            // If both sides are 0, the plain home icon goes left and the plain guest icon goes
            // right. Otherwise homeSide 1 picks the _1 home icon and any other value the plain
            // one, while awaySide 1 picks the plain guest icon and any other value the _1 guest
            // icon. For example, homeSide 1 with awaySide 0 shows ic_home_team_data_icon_1 and
            // ic_guest_team_data_icon_1.
            if (homeSide == 0 && awaySide == 0) {
                tvLeft.setCompoundDrawables(createDrawable(R.drawable.ic_home_team_data_icon), null, null, null);
                tvRight.setCompoundDrawables(null, null, createDrawable(R.drawable.ic_guest_team_data_icon), null);
            } else {
                if (homeSide == 1) {
                    tvLeft.setCompoundDrawables(createDrawable(R.drawable.ic_home_team_data_icon_1), null, null, null);
                } else {
                    tvLeft.setCompoundDrawables(createDrawable(R.drawable.ic_home_team_data_icon), null, null, null);
                }
                if (awaySide == 1) {
                    tvRight.setCompoundDrawables(null, null, createDrawable(R.drawable.ic_guest_team_data_icon), null);
                } else {
                    tvRight.setCompoundDrawables(null, null, createDrawable(R.drawable.ic_guest_team_data_icon_1), null);
                }
            }
        }


        // dataBean is dereferenced here and its section list backs the rows directly, so dataBean
        // must not be null.
        BaseRecycleViewAdapter adapter = new BaseRecycleViewAdapter<DjfLiveDetailDataBean.SectionListBean>(mContext, R.layout.zhenrong_statistics_item, dataBean.getSectionList()) {
            @Override
            public void convert(BaseViewHolder helper, final DjfLiveDetailDataBean.SectionListBean item) {
				// The last row gets DP_17 as its fourth margin and every other row gets 0. Both
				// branches set the margin, so a reused row never keeps the extra space; with five
				// entries only position 4 gets DP_17.
				if (helper.getAdapterPosition()==dataBean.getSectionList().size()-1){
					MethodBean.setMargin(helper.getView(R.id.lllineMainLayout),style.DP_7,style.DP_7,style.DP_7,style.DP_17);
				}else {
					MethodBean.setMargin(helper.getView(R.id.lllineMainLayout),style.DP_7,style.DP_7,style.DP_7,0);
				}

                LRTextView tvTechnologTitle = helper.getView(R.id.tvTechnologTitle);
                MethodBean.setTextViewSize_24(tvTechnologTitle);
                MethodBean.setMargin(tvTechnologTitle,0,style.DP_10,0,0);
                tvTechnologTitle.setText(item.getKey());

                LRTextView tvHomeScore = helper.getView(R.id.tvHomeScore);
                MethodBean.setTextViewSize_24(tvHomeScore);
                MethodBean.setLayoutSize(tvHomeScore,style.DP_23,0);
                tvHomeScore.setText(item.getHome());

                LRTextView tvAwayScore = helper.getView(R.id.tvAwayScore);
                MethodBean.setTextViewSize_24(tvAwayScore);
                MethodBean.setLayoutSize(tvAwayScore,style.DP_23,0);
                tvAwayScore.setText(item.getAway());
                // The bar's maximum is the sum of both values, so each side is measured against
                // the total; values 3 and 1 give a maximum of 4.
                float homePercent = item.computeNumFloat(item.getHome());
                float awayPercent = item.computeNumFloat(item.getAway());

                PKIndicatorBar compareIndicator = helper.getView(R.id.compare_indicator);
                compareIndicator.setMaxValue(homePercent + awayPercent);
                compareIndicator.setValue(homePercent, awayPercent);
                // Without team info, the bar keeps its current side colours.
                if (teamInfoBean != null) {
                    compareIndicator.setLeftIndicatorColor(teamInfoBean.getLeftSideColor(mContext));
                    compareIndicator.setRightIndicatorColor(teamInfoBean.getRightSideColor(mContext));
                }
            }
        };
        // Replaces any adapter set by an earlier initData call.
        rvLiveData.setAdapter(adapter);

    }
}
