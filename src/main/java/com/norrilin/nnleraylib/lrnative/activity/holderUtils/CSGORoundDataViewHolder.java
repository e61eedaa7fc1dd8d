/*
 * Renders the round-by-round outcomes of one half of a CS GO map as two rows of fifteen icon
 * cells, one row per team, under a numbered header. The constructor builds both half panels once.
 * It fills each header with numbered titles and each team row with fifteen empty image cells.
 * initData then shows only the panel that matches the section name, loads both team logos into it
 * and passes the section list to setWinTypeIcon. That method turns each section's home and away
 * values into integer codes, and getWinTypeIcon maps each code to a drawable for its cell. Cells
 * are addressed by child index, so both rows must hold fifteen children before any binding.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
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

import java.util.List;

/**
 * 类描述：cs go半场数据
 */

public class CSGORoundDataViewHolder extends DjfViewHoler {

    /**
     * First-half panel and its views; the two LinearLayouts hold the fifteen per-round icon cells
     * for home and guest, indexed 0 to 14 by column.
     */
    private View roundFirstView;
    private LRImageView ivHomeIconFirst;
    private LRImageView ivGuestIconFirst;
    private LinearLayout llHomeIconsFirst;
    private LinearLayout llGuestIconsFirst;

    /**
     * Second-half counterparts of the fields above, addressed the same way by column index.
     */
    private View roundLastView;
    private LRImageView ivHomeIconSecond;
    private LRImageView ivGuestIconSecond;
    private LinearLayout llHomeIconsSecond;
    private LinearLayout llGuestIconsSecond;

    public CSGORoundDataViewHolder(BaseActivity baseActivity, View itemView) {
        super(baseActivity, itemView);
        // Both panels are built here because initData and setWinTypeIcon index straight into the
        // rows these calls fill, with no lazy setup.
        initRoundFirstView();
        initRoundLastView();
    }

    @Override
    public void initData(DjfLiveDetailTeamInfoBean teamInfoBean, DjfLiveDetailDataBean dataBean) {
        super.initData(teamInfoBean, dataBean);
        if (dataBean == null) {
            return;
        }
        // Any section name other than the exact second-half label, including null, counts as the
        // first half; calling equals on the literal needs no null check.
        boolean isRoundFirst = !"下半场".equals(dataBean.getSectionName());
        if (isRoundFirst) {
            roundFirstView.setVisibility(View.VISIBLE);
            roundLastView.setVisibility(View.GONE);
            // The item gets a top margin of DP_6 when the first half shows and none for the second
            // half, so the margin is reset on every bind.
            MethodBean.setMargin(itemView, 0, style.DP_6, 0, 0);
        } else {
            roundFirstView.setVisibility(View.GONE);
            roundLastView.setVisibility(View.VISIBLE);
            MethodBean.setMargin(itemView, 0, 0, 0, 0);
        }
        // Logos load only into the visible half's badges; with no team info, the badges keep
        // whatever they showed before.
        if (teamInfoBean != null) {
            if (isRoundFirst) {
                LRImgLoadUtil.loadCircle(ivHomeIconFirst, teamInfoBean.getHomeLogo(), R.drawable.defaut_head_icon);
                LRImgLoadUtil.loadCircle(ivGuestIconFirst, teamInfoBean.getAwayLogo(), R.drawable.defaut_head_icon);
            } else {
                LRImgLoadUtil.loadCircle(ivHomeIconSecond, teamInfoBean.getHomeLogo(), R.drawable.defaut_head_icon);
                LRImgLoadUtil.loadCircle(ivGuestIconSecond, teamInfoBean.getAwayLogo(), R.drawable.defaut_head_icon);
            }
        }
        if (dataBean.getSectionList() != null && !dataBean.getSectionList().isEmpty()) {
            setWinTypeIcon(dataBean.getSectionList(), isRoundFirst);
        } else {
            // With no section data, all fifteen cells of the visible half are blanked so icons
            // from an earlier binding don't remain.
            for (int i = 0; i < 15; i++) {
                if (isRoundFirst) {
                    ((LRImageView) llHomeIconsFirst.getChildAt(i)).setImageDrawable(null);
                    ((LRImageView) llGuestIconsFirst.getChildAt(i)).setImageDrawable(null);
                } else {
                    ((LRImageView) llHomeIconsSecond.getChildAt(i)).setImageDrawable(null);
                    ((LRImageView) llGuestIconsSecond.getChildAt(i)).setImageDrawable(null);
                }
            }
        }
    }

    /**
     * Walks all fifteen columns. Column i takes sections.get(i) when the list reaches that far and
     * is blanked otherwise, so a list of 3 sections fills columns 0 to 2 and clears 3 to 14.
     * Entries past the fifteenth are never read.
     */
    public void setWinTypeIcon(List<DjfLiveDetailDataBean.SectionListBean> sections, boolean isFirstRound) {
        for (int i = 0; i < 15; i++) {
            ((LRImageView) llHomeIconsFirst.getChildAt(i)).setImageDrawable(null);
            ((LRImageView) llGuestIconsFirst.getChildAt(i)).setImageDrawable(null);
            DjfLiveDetailDataBean.SectionListBean sectionBean = null;
            // The bounds check leaves sectionBean null for columns past the list's end, which the
            // branches below turn into an empty cell.
            if (i < sections.size()) {
                sectionBean = sections.get(i);
            }
            int homeWinType = 0;
            int guestWinType = 0;
            if (sectionBean != null) {
                // Values are converted with NumberUtils.toInt; a home value of "3" becomes code 3
                // and shows the BAD_GUY_BLOW_UP drawable.
                homeWinType = NumberUtils.toInt(sectionBean.getHome());
                guestWinType = NumberUtils.toInt(sectionBean.getAway());
            }
            if (isFirstRound) {
                if (sectionBean == null) {
                    ((LRImageView) llHomeIconsFirst.getChildAt(i)).setImageDrawable(null);
                    ((LRImageView) llGuestIconsFirst.getChildAt(i)).setImageDrawable(null);
                } else {
                    ((LRImageView) llHomeIconsFirst.getChildAt(i)).setImageDrawable(getWinTypeIcon(homeWinType));
                    ((LRImageView) llGuestIconsFirst.getChildAt(i)).setImageDrawable(getWinTypeIcon(guestWinType));
                }
            } else {
                if (sectionBean == null) {
                    ((LRImageView) llHomeIconsSecond.getChildAt(i)).setImageDrawable(null);
                    ((LRImageView) llGuestIconsSecond.getChildAt(i)).setImageDrawable(null);
                } else {
                    ((LRImageView) llHomeIconsSecond.getChildAt(i)).setImageDrawable(getWinTypeIcon(homeWinType));
                    ((LRImageView) llGuestIconsSecond.getChildAt(i)).setImageDrawable(getWinTypeIcon(guestWinType));
                }
            }
        }
    }

    /**
     * Rounds the text to zero decimals with keepNDecimals before Integer.parseInt; null or empty
     * text yields 0, the NOTHING code.
     */
    private int getWinType(String type) {
        return !TextUtils.isEmpty(type) ? Integer.parseInt(NumberUtils.keepNDecimals(type, 0)) : 0;
    }

    /**
     * Loads a fresh drawable from mContext on each call; NOTHING and any code outside 1 to 5 give
     * null, which leaves the cell empty.
     */
    private Drawable getWinTypeIcon(int winType) {
        switch (winType) {
            case WinType.NOTHING:
                return null;
            case WinType.POLICE_WIN:
                return ContextCompat.getDrawable(mContext, R.drawable.ic_cs_go_head_blue);
            case WinType.BAD_GUY_WIN:
                return ContextCompat.getDrawable(mContext, R.drawable.ic_cs_go_head_yellow);
            case WinType.BAD_GUY_BLOW_UP:
                return ContextCompat.getDrawable(mContext, R.drawable.ic_cs_go_boom_yellow);
            case WinType.POLICE_TEAR_DOWN_ALL:
                return ContextCompat.getDrawable(mContext, R.drawable.ic_cs_go_tear_down_blue);
            case WinType.POLICE_WIN_TIME_UP:
                return ContextCompat.getDrawable(mContext, R.drawable.ic_cs_go_stop_watch_blue);
            default:
                return null;
        }
    }

    /**
     * Integer codes carried in each section's home and away fields and read by getWinTypeIcon.
     */
    private static class WinType {
        public static final int NOTHING = 0;
        public static final int POLICE_WIN = 1;
        public static final int BAD_GUY_WIN = 2;
        public static final int BAD_GUY_BLOW_UP = 3;
        public static final int POLICE_TEAR_DOWN_ALL = 4;
        public static final int POLICE_WIN_TIME_UP = 5;
    }

    /**
     * Passed to initDataView to choose which half's rows get cells and to offset the header
     * numbers by 15 per half.
     */
    private static final int TYPE_ROUND_FIRST = 0;
    private static final int TYPE_ROUND_LAST = 1;

    /**
     * The row fields must be assigned before initDataView runs, since it adds cells to them.
     * Clearing the rows first leaves exactly fifteen children, so child indexes 0 to 14 match the
     * columns.
     */
    private void initRoundFirstView() {
        roundFirstView = getDataView(R.id.layout_round_first, "上半场");
        ivHomeIconFirst = (LRImageView) roundFirstView.findViewById(R.id.iv_home_icon);
        MethodBean.setLayoutSize(ivHomeIconFirst, style.DP_34, style.DP_34);
        ivGuestIconFirst = (LRImageView) roundFirstView.findViewById(R.id.iv_guest_icon);
        MethodBean.setLayoutSize(ivGuestIconFirst, style.DP_34, style.DP_34);
        llHomeIconsFirst = (LinearLayout) roundFirstView.findViewById(R.id.ll_home_icon);
        llGuestIconsFirst = (LinearLayout) roundFirstView.findViewById(R.id.ll_guest_icon);
        llHomeIconsFirst.removeAllViews();
        llGuestIconsFirst.removeAllViews();
        initDataView(roundFirstView, TYPE_ROUND_FIRST);
    }

    private void initRoundLastView() {
        roundLastView = getDataView(R.id.layout_round_last, "下半场");
        ivHomeIconSecond = (LRImageView) roundLastView.findViewById(R.id.iv_home_icon);
        MethodBean.setLayoutSize(ivHomeIconSecond, style.DP_34, style.DP_34);
        ivGuestIconSecond = (LRImageView) roundLastView.findViewById(R.id.iv_guest_icon);
        MethodBean.setLayoutSize(ivGuestIconSecond, style.DP_34, style.DP_34);
        llHomeIconsSecond = (LinearLayout) roundLastView.findViewById(R.id.ll_home_icon);
        llGuestIconsSecond = (LinearLayout) roundLastView.findViewById(R.id.ll_guest_icon);
        llHomeIconsSecond.removeAllViews();
        llGuestIconsSecond.removeAllViews();
        initDataView(roundLastView, TYPE_ROUND_LAST);
    }

    /**
     * Looks up a half panel inside itemView by id, sizes its round badge and divider lines, and
     * sets the half label. Both halves reuse the same child ids, so every lookup is scoped to the
     * returned panel.
     */
    private View getDataView(int viewId, String round) {
        View tempView = itemView.findViewById(viewId);
        LRTextView tvRound = (LRTextView) tempView.findViewById(R.id.tv_round);
        MethodBean.setLayoutSize(tvRound, style.DP_34, style.DP_34);
        MethodBean.setTextViewSize_26(tvRound);
        LRTextView tvRoundType = (LRTextView) tempView.findViewById(R.id.tv_round_type);
        MethodBean.setTextViewSize_26(tvRoundType);
        tvRoundType.setText(round);
        MethodBean.setMargin(tvRoundType, style.DP_10, style.DP_16, style.DP_10, style.DP_12);
        View lineH1 = tempView.findViewById(R.id.line_h1);
        View lineH2 = tempView.findViewById(R.id.line_h2);
        View lineH3 = tempView.findViewById(R.id.line_h3);
        View lineH4 = tempView.findViewById(R.id.line_h4);
        View lineV1 = tempView.findViewById(R.id.line_v1);
        // A width of -1 is the value of MATCH_PARENT, so each divider spans its parent at a height
        // of DP_0_5.
        MethodBean.setLayoutSize(lineH1, -1, style.DP_0_5);
        MethodBean.setLayoutSize(lineH2, -1, style.DP_0_5);
        MethodBean.setLayoutSize(lineH3, -1, style.DP_0_5);
        MethodBean.setLayoutSize(lineH4, -1, style.DP_0_5);
        MethodBean.setLayoutSize(lineV1, -1, style.DP_0_5);
        return tempView;
    }

    /**
     * Adds fifteen title cells numbered i + 15 * type, so the first half shows 1 to 15 and the
     * second shows 16 to 30. It also adds one icon cell per column to each team row of that half.
     */
    private void initDataView(View dataView, int type) {
        LinearLayout llTitle = (LinearLayout) dataView.findViewById(R.id.ll_title);
        llTitle.removeAllViews();
        for (int i = 1; i < 16; i++) {
            llTitle.addView(getTitleView(i + 15 * type));
            // Columns 5, 10 and 15 get a shaded background, since only they satisfy i % 5 == 0.
            boolean highlightImg = i % 5 == 0;
            switch (type) {
                case TYPE_ROUND_FIRST:
                    llHomeIconsFirst.addView(getIconView(highlightImg));
                    llGuestIconsFirst.addView(getIconView(highlightImg));
                    break;
                case TYPE_ROUND_LAST:
                    llHomeIconsSecond.addView(getIconView(highlightImg));
                    llGuestIconsSecond.addView(getIconView(highlightImg));
                    break;
            }
        }
    }

    private LRTextView getTitleView(int scoreNum) {
        LRTextView tv = new LRTextView(mContext);
        // A width of 0 with weight 1 splits the row evenly among the fifteen cells, so the titles
        // line up with the icon cells, which are sized the same way.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        tv.setLayoutParams(lp);
        MethodBean.setTextViewSize_22(tv);
        tv.setTextColor(Color.parseColor("#9093A2"));
        tv.setText(String.valueOf(scoreNum));
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    /**
     * Builds one icon cell with the same equal-weight sizing as the title cells and DP_6 padding
     * on every side; bg adds the shaded background.
     */
    private LRImageView getIconView(boolean bg) {
        LRImageView img = new LRImageView(mContext);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lp.weight = 1.0f;
        img.setLayoutParams(lp);
        img.setPadding(style.DP_6, style.DP_6, style.DP_6, style.DP_6);
        if (bg) {
            img.setBackgroundColor(Color.parseColor("#F7F8FA"));
        }
        return img;
    }
}
