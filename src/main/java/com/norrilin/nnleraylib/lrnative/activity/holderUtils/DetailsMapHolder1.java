/*
 * Binds the map section of a live match detail card: the first section fills a top row with map
 * image, home and away percentages, pick badges and round text, and each later section fills one
 * prebuilt row inside the collapsible llExpanded container. The constructor sizes and pads every
 * view once, and a click anywhere on the card toggles llExpanded. initData is the entry point. It
 * chooses between the map layout and a footer view, then hands section 0 to setMapData and
 * sections 1 and up to setExpandedData.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.progressindicator.PKIndicatorBar;

import java.util.List;

public class DetailsMapHolder1 extends DjfViewHoler {
    private RelativeLayout rlMap;
    private LRImageView ivMap;

    private LRTextView tvHomePercentage;
    private LRTextView tvSessionsHome;
    private LRTextView tvBpHome;

    private LRTextView tvType;
    private ImageView ivOpen;

    private LRTextView tvAwayPercent;
    private LRTextView tvSessionsAway;
    private LRTextView tvBpAway;

    private LinearLayout llExpanded;

    private LRTextView tvFoot;

    /**
     * Positions inside a section's homeList or awayList: 0 is the map image source, 1 is a
     * one-letter badge code, and 2 is the round text shown in the sessions views.
     */
    private final static int INDEX_MAP_IMAGE = 0;
    private final static int INDEX_MAP_BP = 1;
    private final static int INDEX_MAP_ROUND = 2;


    /**
     * Applies all fixed sizes, margins and text sizes once, at holder creation, using the
     * dimension constants on the inherited style object. initData only sets content and
     * visibility, so layout tweaks belong here.
     */
    public DetailsMapHolder1(View view) {
        super(view);
        MethodBean.setMargin(view, -1, -2, style.DP_15, style.DP_4, style.DP_15, style.DP_4, true);
        rlMap = view.findViewById(R.id.rl_map);

        MethodBean.setLayoutSize(view.findViewById(R.id.layoutTop), -1, style.DP_61, true);

        tvHomePercentage = view.findViewById(R.id.tvHomePercent);
        MethodBean.setTextViewSize_22(tvHomePercentage);
        tvHomePercentage.setMinWidth(style.DP_55);
        MethodBean.setMargin(tvHomePercentage, -2, style.DP_16, style.DP_12, style.DP_8, style.DP_10, 0, true);

        tvSessionsHome = view.findViewById(R.id.tvSessionsHome);
        MethodBean.setTextViewSize_22(tvSessionsHome);
        tvSessionsHome.setMinWidth(style.DP_55);
        MethodBean.setMargin(tvSessionsHome, 0, style.DP_16, 0, style.DP_8, 0, 0, true);

        tvBpHome = view.findViewById(R.id.tvBpHome);
        MethodBean.setLayoutSize(tvBpHome, style.DP_19, style.DP_19);
        MethodBean.setTextViewSize_22(tvBpHome);

        tvType = view.findViewById(R.id.tvType);
        MethodBean.setTextViewSize_24(tvType);

        ivOpen = view.findViewById(R.id.ivOpen);
        MethodBean.setLayoutSize(ivOpen, style.DP_27, style.DP_24);
        ivOpen.setPadding(style.DP_10, style.DP_10, style.DP_10, style.DP_10);

        tvAwayPercent = view.findViewById(R.id.tvAwayPercent);
        MethodBean.setTextViewSize_22(tvAwayPercent);
        tvAwayPercent.setMinWidth(style.DP_55);
        MethodBean.setMargin(tvAwayPercent, -2, style.DP_16, style.DP_10, style.DP_8, style.DP_12, 0, true);

        tvSessionsAway = view.findViewById(R.id.tvSessionsAway);
        MethodBean.setTextViewSize_22(tvSessionsAway);
        MethodBean.setMargin(tvSessionsAway, 0, style.DP_16, 0, style.DP_8, 0, 0, true);

        tvBpAway = view.findViewById(R.id.tvBpAway);
        MethodBean.setLayoutSize(tvBpAway, style.DP_19, style.DP_19);
        MethodBean.setTextViewSize_22(tvBpAway);

        ivMap = view.findViewById(R.id.iv_map);

        llExpanded = view.findViewById(R.id.ll_expanded);
        llExpanded.setPadding(style.DP_7, style.DP_6, style.DP_7, style.DP_11);

        // Reads the current visibility before flipping it, so a visible list becomes GONE with the
        // arrow at 0 degrees, and a GONE or INVISIBLE list becomes VISIBLE with the arrow turned
        // 180 degrees. The rotation is derived from the new state, so the arrow always matches the
        // list.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isExpanded = llExpanded.getVisibility() == View.VISIBLE;
                llExpanded.setVisibility(isExpanded ? View.GONE : View.VISIBLE);
                ivOpen.setRotation(llExpanded.getVisibility() == View.VISIBLE ? 180 : 0);
            }
        });

        tvFoot = view.findViewById(R.id.tv_foot);
        MethodBean.setTextViewSize_26(tvFoot);
        tvFoot.setPadding(style.DP_10, style.DP_10, style.DP_10, style.DP_10);
        // Starts hidden and becomes visible only when initData receives no sections, in which case
        // it replaces rlMap.
        tvFoot.setVisibility(View.GONE);
    }

    /**
     * Fills the top row from one section: key as the type label, home and away as percentages, and
     * the per-side lists for image, badge and rounds. Lists shorter than an index yield empty text
     * instead of an out-of-range read.
     */
    private void setMapData(DjfLiveDetailDataBean.SectionListBean bean) {
        tvType.setText(bean.getKey() == null ? "" : bean.getKey());
        // TextUtils.isEmpty treats null and "" alike, so "55.2" shows "55.2%" while a missing
        // value shows "0.0%".
        tvHomePercentage.setText(TextUtils.isEmpty(bean.getHome()) ? "0.0%" : bean.getHome() + "%");
        tvAwayPercent.setText(TextUtils.isEmpty(bean.getAway()) ? "0.0%" : bean.getAway() + "%");

        if (bean.getHomeList() != null && !bean.getHomeList().isEmpty()) {
            // The map image is taken only from the home list and loaded with rounded corners,
            // showing the placeholder while it loads.
            LRImgLoadUtil.loadRoundedCorners(ivMap, bean.getHomeList().get(INDEX_MAP_IMAGE), R.drawable.placeholder_cs_go_map, style.DP_5);

            tvBpHome.setVisibility(View.VISIBLE);
            // The badge text is set first and then read back to choose the background. For
            // homeList ["url", "P"] the badge shows P on the 47a7ff oval, and the sessions text is
            // empty because the size 2 is not greater than INDEX_MAP_ROUND. Any letter other than
            // B, P or R hides the badge.
            tvBpHome.setText(bean.getHomeList().size() > INDEX_MAP_BP && bean.getHomeList().get(INDEX_MAP_BP) != null ? bean.getHomeList().get(INDEX_MAP_BP) : "");
            if ("B".equals(tvBpHome.getText().toString())) {
                tvBpHome.setBackgroundResource(R.drawable.shape_oval_000000_white);
            } else if ("P".equals(tvBpHome.getText().toString())) {
                tvBpHome.setBackgroundResource(R.drawable.shape_oval_47a7ff_white);
            } else if ("R".equals(tvBpHome.getText().toString())) {
                tvBpHome.setBackgroundResource(R.drawable.shape_oval_68bbb8_white);
            } else {
                tvBpHome.setVisibility(View.GONE);
            }

            tvSessionsHome.setText(bean.getHomeList().size() > INDEX_MAP_ROUND && bean.getHomeList().get(INDEX_MAP_ROUND) != null ? bean.getHomeList().get(INDEX_MAP_ROUND) : "");
        }
        // The away side only needs a non-null list, because the size checks cover an empty one. An
        // empty list gives an empty badge, which is then hidden, and empty sessions text.
        if (bean.getAwayList() != null) {
            tvBpAway.setText(bean.getAwayList().size() > INDEX_MAP_BP && bean.getAwayList().get(INDEX_MAP_BP) != null ? bean.getAwayList().get(INDEX_MAP_BP) : "");
            tvBpAway.setVisibility(View.VISIBLE);
            if ("B".equals(tvBpAway.getText().toString())) {
                tvBpAway.setBackgroundResource(R.drawable.shape_oval_000000_white);
            } else if ("P".equals(tvBpAway.getText().toString())) {
                tvBpAway.setBackgroundResource(R.drawable.shape_oval_47a7ff_white);
            } else if ("R".equals(tvBpAway.getText().toString())) {
                tvBpAway.setBackgroundResource(R.drawable.shape_oval_68bbb8_white);
            } else {
                tvBpAway.setVisibility(View.GONE);
            }
            tvSessionsAway.setText(bean.getAwayList().size() > INDEX_MAP_ROUND && bean.getAwayList().get(INDEX_MAP_ROUND) != null ? bean.getAwayList().get(INDEX_MAP_ROUND) : "");
        }
    }

    /**
     * Styles and fills one expanded row, passed in by initData. It looks up the title, both scores
     * and the PKIndicatorBar inside that row each time, so the styling is applied again on every
     * bind.
     */
    private void setExpandedData(DjfLiveDetailDataBean.SectionListBean bean, View view) {
        LRTextView tvTitle = view.findViewById(R.id.tvTechnologTitle);
        MethodBean.setTextViewSize_24(tvTitle);
        MethodBean.setMargin(tvTitle, 0, style.DP_7, style.DP_6, 0);
        LRTextView tvAwayScore = view.findViewById(R.id.tvAwayScore);
        MethodBean.setTextViewSize_24(tvAwayScore);
        LRTextView tvHomeScore = view.findViewById(R.id.tvHomeScore);
        MethodBean.setTextViewSize_24(tvHomeScore);

        PKIndicatorBar bar = view.findViewById(R.id.pkb_compared);
        MethodBean.setMargin(bar, -1, style.DP_4, 0, 0, 0, 0, true);

        tvTitle.setText(bean.getKey());
        // A home value of "48" is shown as "48%". The bar gets the same values as floats through
        // NumberUtils.toFloat.
        tvHomeScore.setText(String.format("%s%%", bean.getHome()));
        tvAwayScore.setText(String.format("%s%%", bean.getAway()));
        bar.setLeftValue(NumberUtils.toFloat(bean.getHome()));
        bar.setRightValue(NumberUtils.toFloat(bean.getAway()));
    }

    /**
     * A null or empty section list hides the whole map block and shows the footer. Otherwise both
     * visibilities are reset explicitly, because a reused holder may still carry the state from an
     * earlier empty bind.
     */
    @Override
    public void initData(DjfLiveDetailDataBean bean, MatchBean matchBean) {
        if (bean.getSectionList() == null || bean.getSectionList().isEmpty()) {
            rlMap.setVisibility(View.GONE);
            tvFoot.setVisibility(View.VISIBLE);
            return;
        }
        rlMap.setVisibility(View.VISIBLE);
        tvFoot.setVisibility(View.GONE);
        // Section 0 drives the top row, and section i goes to child i - 1 of llExpanded. So with
        // three sections, sections 1 and 2 fill the first two expanded rows, and any further
        // children keep their layout content.
        for (int i = 0; i < bean.getSectionList().size(); i++) {
            if (i == 0) {
                setMapData(bean.getSectionList().get(i));
            } else {
                setExpandedData(bean.getSectionList().get(i), llExpanded.getChildAt(i - 1));
            }
        }
    }
}
