/*
 * Builds a two-tab author panel from the introduction_view layout. Two tab labels with underlines
 * sit above a ViewPager, whose LiveVpAdapter holds two LiveDetailAuthorTabView pages, one for
 * PAGE_MOMENT and one for PAGE_VIDEOS, both keyed by the author's user id. A tap on a label only
 * asks the pager to move, and the pager's onPageSelected callback restyles the tabs and records
 * currentSelectedPage, so taps and swipes end in the same state. The constructor must run initTab
 * before initViewPager, because initViewPager ends by styling the tab views that initTab looks up.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.live.AuthorBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.circle.view.LiveDetailAuthorTabView;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveVpAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class LiveDetailAuthorContentHolder extends LeRayViewHolder implements View.OnClickListener {

    private ViewPager vpUserContent;
    private AuthorBean mAuthorInfo;
    private Context mContext;
    private LRTextView tvTabMoment;
    private LRTextView tvTabVideo;
    private View vTabMomentLine;
    private View vTabVideoLine;

    /**
     * Page indices that serve both as positions in mViewList and as the type argument given to
     * each LiveDetailAuthorTabView.
     */
    private static final int PAGE_MOMENT = 0;
    private static final int PAGE_VIDEOS = 1;

    /**
     * Handed to LiveVpAdapter by reference; initViewList clears it before adding, so after
     * construction it holds exactly the two pages.
     */
    private List<BaseView> mViewList = new ArrayList<>();
    public LiveVpAdapter vpAdapter;
    /**
     * The page last styled by setSelectedTab; onClick compares against it to skip setCurrentItem
     * for the tab already shown.
     */
    private int currentSelectedPage = PAGE_MOMENT;

    public LiveDetailAuthorContentHolder(Context context, AuthorBean authorInfo) {
        // Inflated with a null parent, so the layout root gets no parent-generated layout params;
        // sizes and margins come from the MethodBean calls instead.
        super(LayoutInflater.from(context).inflate(R.layout.introduction_view, null, false));
        mContext = context;
        mAuthorInfo = authorInfo;
        initTab();
        initViewPager();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_tab_moment) {
            // The guard skips setCurrentItem when the tapped tab is already the current page.
            if (currentSelectedPage != PAGE_MOMENT) {
                vpUserContent.setCurrentItem(PAGE_MOMENT);
            }
        } else if (id == R.id.tv_tab_video) {
            if (currentSelectedPage != PAGE_VIDEOS) {
                vpUserContent.setCurrentItem(PAGE_VIDEOS);
            }
        }
    }

    private void initTab() {
        tvTabMoment = (LRTextView) itemView.findViewById(R.id.tv_tab_moment);
        MethodBean.setTextViewSize_34(tvTabMoment);
        MethodBean.setMargin(tvTabMoment, -2, -2, 0, style.DP_18, 0, 0, true);
        vTabMomentLine = itemView.findViewById(R.id.v_tab_moment_line);
        MethodBean.setMargin(vTabMomentLine, style.DP_14, style.DP_4, style.DP_2, style.DP_8, 0, 0, true);
        tvTabMoment.setOnClickListener(this);
        tvTabVideo = (LRTextView) itemView.findViewById(R.id.tv_tab_video);
        MethodBean.setTextViewSize_34(tvTabVideo);
        MethodBean.setMargin(tvTabVideo, -2, -2, style.DP_24, 0, 0, 0, true);
        vTabVideoLine = itemView.findViewById(R.id.v_tab_video_line);
        MethodBean.setMargin(vTabVideoLine, style.DP_14, style.DP_4, style.DP_2, style.DP_8, 0, 0, true);
        tvTabVideo.setOnClickListener(this);
    }

    private void initViewPager() {
        initViewList();
        // Styling is driven from onPageSelected, not from onClick, so a swipe and a tap restyle
        // the tabs the same way.
        vpUserContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelectedTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        vpAdapter = new LiveVpAdapter(mViewList);
        vpUserContent.setAdapter(vpAdapter);
        // Styles the moment tab as selected so the tabs match the pager's starting page 0.
        setSelectedTab(PAGE_MOMENT);
    }

    private void initViewList() {
        mViewList.clear();
        // The context is cast to Activity, so this holder needs an Activity context or the cast
        // throws ClassCastException; a null author gives both pages an empty user id.
        mViewList.add(new LiveDetailAuthorTabView((Activity) mContext,
                mAuthorInfo == null ? "" : mAuthorInfo.getUserId(), PAGE_MOMENT));
        mViewList.add(new LiveDetailAuthorTabView((Activity) mContext,
                mAuthorInfo == null ? "" : mAuthorInfo.getUserId(), PAGE_VIDEOS));
    }

    /**
     * 改变TAB选中状态
     */
    private void setSelectedTab(int index) {
        // Any index other than PAGE_MOMENT, out-of-range values included, takes the videos branch.
        // The selected label becomes size 40, bold and black with a visible underline; the other
        // becomes size 34, regular and color_666666, with its underline INVISIBLE so it keeps its
        // space and the labels do not shift.
        if (index == PAGE_MOMENT) {
            MethodBean.setTextViewSize_40(tvTabMoment);
            MethodBean.setTextViewSize_34(tvTabVideo);
            vTabMomentLine.setVisibility(View.VISIBLE);
            vTabVideoLine.setVisibility(View.INVISIBLE);
            tvTabMoment.setTypeface(Typeface.DEFAULT_BOLD);
            tvTabVideo.setTypeface(Typeface.DEFAULT);
            tvTabMoment.setTextColor(Color.BLACK);
            tvTabVideo.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        } else {
            MethodBean.setTextViewSize_34(tvTabMoment);
            MethodBean.setTextViewSize_40(tvTabVideo);
            vTabMomentLine.setVisibility(View.INVISIBLE);
            vTabVideoLine.setVisibility(View.VISIBLE);
            tvTabVideo.setTypeface(Typeface.DEFAULT_BOLD);
            tvTabMoment.setTypeface(Typeface.DEFAULT);
            tvTabVideo.setTextColor(Color.BLACK);
            tvTabMoment.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        }
        // Recorded last so onClick sees the page whose style is actually shown.
        currentSelectedPage = index;
    }

}
