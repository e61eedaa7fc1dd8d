/*
 * Shows a CS GO map's score table: the map name, both teams' names and logos, and for each team a
 * row of score cells with optional tag icons. The constructor styles the layout and attaches a
 * ScoreItemHolder as the tag of every score cell from index 1 on. initData then passes each
 * section to setScoreData, which places section i into cell i + 1 of both rows. A section's
 * position also fixes the score color. Section 0 colors home as LOSE and guest as WIN, section 1
 * does the reverse, and later sections use TOTAL.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.math.BigDecimal;
import java.util.List;

/**
 * 类描述：cs go 得分详情
 */

public class CSGOScoreViewHolder extends DjfViewHoler {

    private LRTextView tvMap;
    private LRImageView ivHomeIcon;
    private LRTextView tvHomeName;
    private LRImageView ivGuestIcon;
    private LRTextView tvGuestName;
    private LinearLayout llHomeScore;
    private LinearLayout llGuestScore;

    public CSGOScoreViewHolder(BaseActivity baseActivity, View view) {
        super(baseActivity, view);
        view.setPadding(0, style.DP_8, 0, 0);
        view.setPadding(style.DP_14, 0, style.DP_10, 0);
        LinearLayout llTitle = (LinearLayout) view.findViewById(R.id.ll_title);
        MethodBean.setMargin(llTitle, 0, style.DP_10, style.DP_6, style.DP_10);
        tvMap = (LRTextView) view.findViewById(R.id.tv_map);
        MethodBean.setTextViewSize_26(tvMap);
        llHomeScore = (LinearLayout) view.findViewById(R.id.ll_home_score);
        MethodBean.setMargin(llHomeScore,0,0,style.DP_6,style.DP_10);
        llGuestScore = (LinearLayout) view.findViewById(R.id.ll_guest_score);
        MethodBean.setMargin(llGuestScore,0,0,style.DP_6,style.DP_10);
        ivHomeIcon = (LRImageView) view.findViewById(R.id.iv_home_icon);
        MethodBean.setLayoutSize(ivHomeIcon, style.DP_15, style.DP_15);
        tvHomeName = (LRTextView) view.findViewById(R.id.tv_home_name);
        MethodBean.setTextViewSize_28(tvHomeName);
        MethodBean.setMargin(tvHomeName,style.DP_4,0,0,0);
        ivGuestIcon = (LRImageView) view.findViewById(R.id.iv_guest_icon);
        MethodBean.setLayoutSize(ivGuestIcon, style.DP_15, style.DP_15);
        tvGuestName = (LRTextView) view.findViewById(R.id.tv_guest_name);
        MethodBean.setTextViewSize_28(tvGuestName);
        MethodBean.setMargin(tvGuestName,style.DP_4,0,0,0);
        // Index 0 of the title and score rows is skipped, and only cells from index 1 get holders,
        // which matches the position + 1 offset used by setScoreData.
        for (int i = 1; i < llTitle.getChildCount(); i++) {
            LRTextView tv = (LRTextView) llTitle.getChildAt(i);
            MethodBean.setTextViewSize_24(tv);
            initScoreView(llHomeScore.getChildAt(i));
            initScoreView(llGuestScore.getChildAt(i));
        }
    }

    @Override
    public void initData(DjfLiveDetailTeamInfoBean teamInfoBean, DjfLiveDetailDataBean dataBean) {
        super.initData(teamInfoBean, dataBean);
        if (teamInfoBean != null) {
            tvMap.setText("地图： " + teamInfoBean.getMapName());
            tvHomeName.setText(teamInfoBean.getHomeName());
            LRImgLoadUtil.loadCircle(ivHomeIcon, teamInfoBean.getHomeLogo(), R.drawable.defaut_head_icon);
            tvGuestName.setText(teamInfoBean.getAwayName());
            LRImgLoadUtil.loadCircle(ivGuestIcon, teamInfoBean.getAwayLogo(), R.drawable.defaut_head_icon);
        }
        // dataBean must be non-null here. With no sections, the cells keep their previous values.
        if (dataBean.getSectionList() == null || dataBean.getSectionList().isEmpty()) {
            return;
        }
        // Section i is written to child i + 1, so each row needs at least one more child than
        // there are sections.
        for (int i = 0; i < dataBean.getSectionList().size(); i++) {
            setScoreData(dataBean.getSectionList().get(i), i);
        }
    }

    /**
     * For position 1, home gets WIN and guest gets LOSE, and both values land in cell 2. A null
     * section leaves both cells at that position unchanged.
     */
    public void setScoreData(DjfLiveDetailDataBean.SectionListBean dataBean, int position) {
        if (dataBean != null) {
            int homeCompare = position == 0 ? ScoreItemHolder.CompareState.LOSE
                    : position == 1 ? ScoreItemHolder.CompareState.WIN : ScoreItemHolder.CompareState.TOTAL;
            setScore(llHomeScore, position + 1, dataBean.getHome(), homeCompare, dataBean.getHomeList());
            int guestCompare = position == 0 ? ScoreItemHolder.CompareState.WIN
                    : position == 1 ? ScoreItemHolder.CompareState.LOSE : ScoreItemHolder.CompareState.TOTAL;
            setScore(llGuestScore, position + 1, dataBean.getAway(), guestCompare, dataBean.getAwayList());
        }
    }

    /**
     * Refreshes only the map label and leaves scores and logos as they are; null input is ignored.
     */
    public void updateMapName(DjfLiveDetailTeamInfoBean teamInfoBean){
        if (teamInfoBean != null) {
            tvMap.setText("地图： " + teamInfoBean.getMapName());
        }
    }

    /**
     * Storing the holder as the view's tag lets setScore recover it later by child index alone.
     */
    private void initScoreView(View itemView) {
        itemView.setTag(new ScoreItemHolder(mContext, itemView));
    }

    /**
     * position is the child index, already offset by one in setScoreData.
     */
    private void setScore(LinearLayout llScore, int position, String score, int tag, List<String> iconList) {
        ((ScoreItemHolder) llScore.getChildAt(position).getTag()).initData(score, tag, iconList);
    }

    /**
     * Compares two decimal strings numerically through BigDecimal and returns a negative, zero or
     * positive result; for "10" and "9.5" it returns 1.
     */
    private int compareScore(String scoreFirst,String scoreSecond) {
        BigDecimal bigFirst = new BigDecimal(scoreFirst);
        BigDecimal bigSecond = new BigDecimal(scoreSecond);
        return bigFirst.compareTo(bigSecond);
    }

    /**
     * Wraps one score cell, made of a number text and a strip of tag icons, and is kept as that
     * cell's view tag.
     */
    private static class ScoreItemHolder extends DjfViewHoler {
        private LRTextView tvScore;
        private LinearLayout llTags;

        public ScoreItemHolder(BaseActivity baseActivity, View lrParentView) {
            super(baseActivity, lrParentView);
            tvScore = (LRTextView) lrParentView.findViewById(R.id.tv_score_num);
            MethodBean.setTextViewSize_26(tvScore);
            // Cells show "0" until their first bind.
            tvScore.setText("0");
            llTags = (LinearLayout) lrParentView.findViewById(R.id.ll_tags);
        }

        /**
         * The score text is passed through keepNDecimals with 0 decimals. The color comes from
         * compareValue, and EQUAL or any unlisted value falls to the default color.
         */
        public void initData(String scoreNum, int compareValue, List<String> iconList) {
            tvScore.setText(NumberUtils.keepNDecimals(scoreNum, 0));
            setTags(iconList);
            int scoreColor;
            switch (compareValue) {
                case CompareState.LOSE:
                    scoreColor = Color.parseColor("#26B6C0");
                    break;
                case CompareState.WIN:
                    scoreColor = Color.parseColor("#FE8D50");
                    break;
                case CompareState.TOTAL:
                    scoreColor = Color.parseColor("#0B0A0A");
                    break;
                default:
                    scoreColor = Color.parseColor("#9093A2");
                    break;
            }
            tvScore.setTextColor(scoreColor);
        }

        private void setTags(List<String> tags) {
            // Old tags are removed first, so a rebind replaces the icons instead of adding to
            // them; tags with no drawable are skipped.
            llTags.removeAllViews();
            if (tags == null || tags.isEmpty()) {
                return;
            }
            for (String tag : tags) {
                View tagView = getTagView(tag);
                if (tagView != null) {
                    llTags.addView(tagView);
                }
            }
        }

        //r1:手枪局，r16：满配局，flag5：胜利flag5，flag10：胜利flag10
        private View getTagView(String tag) {
            // Tag strings are converted with NumberUtils.toInt. Only 1, 5, 10 and 16 have
            // drawables; any other value returns null, which setTags drops.
            int tagValue = NumberUtils.toInt(tag);
            ImageView img = new ImageView(mContext);
            MethodBean.setMargin(img, style.DP_11, style.DP_10, style.DP_10, 0, 0, 0, true);
            int resId = 0;
            switch (tagValue) {
                case 1:
                    resId = R.drawable.ic_gun_r1;
                    break;
                case 5:
                    resId = R.drawable.ic_flag_5;
                    break;
                case 10:
                    resId = R.drawable.ic_flag_10;
                    break;
                case 16:
                    resId = R.drawable.ic_gun_r16;
                    break;
            }
            if (resId == 0) {
                return null;
            }
            img.setImageResource(resId);
            return img;
        }

        /**
         * Values passed as compareValue to initData to select the score color.
         */
        public static class CompareState {
            public static final int LOSE = -1;
            public static final int EQUAL = 0;
            public static final int WIN = 1;
            public static final int TOTAL = 2;
        }
    }
}
