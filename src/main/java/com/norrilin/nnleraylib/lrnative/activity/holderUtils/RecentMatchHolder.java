/*
 * Binds a recent-matches section of a match page: a section title plus two vertical lists, with
 * home team records on the left and away team records on the right. The constructor finds and
 * sizes the views once. initData runs on every bind and rebuilds both lists from the section data.
 * It shows an empty-state layout when neither side has entries. Otherwise it gives each
 * RecyclerView a new DjRecentMatchAdapter built from that side's rows, the team from MatchBean,
 * and that side's win and lose values.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.DjRecentMatchAdapter;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class RecentMatchHolder extends DjfViewHoler {
    private LinearLayout layoutNull;
    private ImageView ivNullIcon;
    private LRTextView tvNull;
    private LRTextView tvSectionName;
    private RecyclerView rvLeft;
    private RecyclerView rvRight;
    private List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> mListLeft = new ArrayList<>();
    private List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> mListRight = new ArrayList<>();


    private DjRecentMatchAdapter leftAdapter;
    private DjRecentMatchAdapter rightAdapter;

    public RecentMatchHolder(BaseActivity eSportActivity, View view) {
        super(view);
        mContext = eSportActivity;
        layoutNull = (LinearLayout) view.findViewById(R.id.layoutNull);

        ivNullIcon = (ImageView) view.findViewById(R.id.ivNullIcon);

        tvNull = (LRTextView) view.findViewById(R.id.tvNull);
        MethodBean.setTextViewSize_28(tvNull);

        tvSectionName = (LRTextView) view.findViewById(R.id.tvSectionName);
        MethodBean.setViewMarginWithRelative(true, tvSectionName, 0,style.DP_46,style.DP_15,0,style.DP_15,0);
        MethodBean.setTextViewSize_34(tvSectionName);

        rvLeft = (RecyclerView) view.findViewById(R.id.rvLeft);
        MethodBean.setRvVerticalNoScroll(rvLeft,eSportActivity);
        MethodBean.setMargin(rvLeft, style.DP_9,0,style.DP_6,0);

        rvRight = (RecyclerView) view.findViewById(R.id.rvRight);
        MethodBean.setMargin(rvRight,0,0,style.DP_9,0);
        MethodBean.setRvVerticalNoScroll(rvRight,eSportActivity);
    }


    @Override
    public void initData(DjfLiveDetailDataBean djfLiveDetailDataBean, MatchBean matchBean) {
        tvSectionName.setText(djfLiveDetailDataBean.getSectionName());
        // Cleared first because the holder is reused, and these same list instances are handed to
        // each new adapter; without this, rows from the previous bind would stay ahead of the new
        // ones.
        mListLeft.clear();
        mListRight.clear();
        List<DjfLiveDetailDataBean.SectionHomeListBean> data = new ArrayList<>();
        data.add(djfLiveDetailDataBean.getSectionHomeList());
        data.add(djfLiveDetailDataBean.getSectionAwayList());
        if (data.size() > 0) {
            // A side contributes rows only when its section, its data list and at least one entry
            // all exist; null at any level leaves that list empty.
            if(djfLiveDetailDataBean.getSectionHomeList()!=null&&djfLiveDetailDataBean.getSectionHomeList().getDataList()!=null&& djfLiveDetailDataBean.getSectionHomeList().getDataList().size() > 0){

                // A blank DataListBean goes first, ahead of the real rows, so a side with 5
                // matches gives its adapter 6 items.
                mListLeft.add(new DjfLiveDetailDataBean.SectionHomeListBean.DataListBean());
                mListLeft.addAll(djfLiveDetailDataBean.getSectionHomeList().getDataList());
            }

            if(djfLiveDetailDataBean.getSectionAwayList()!=null&&djfLiveDetailDataBean.getSectionAwayList().getDataList()!=null&& djfLiveDetailDataBean.getSectionAwayList().getDataList().size() > 0){
                mListRight.add(new DjfLiveDetailDataBean.SectionHomeListBean.DataListBean());
                mListRight.addAll(djfLiveDetailDataBean.getSectionAwayList().getDataList());
            }

            // Both sides empty: the empty-state layout is shown and the method returns before any
            // adapter is created or replaced.
            if(mListLeft.size()<=0&&mListRight.size()<=0){
                layoutNull.setVisibility(View.VISIBLE);
                tvNull.setText("暂无数据");
                return;
            }
            // Hidden here so a holder that showed the empty state on an earlier bind shows its
            // lists again.
            layoutNull.setVisibility(View.GONE);

            // The adapter is built whenever the section object exists, even if its list came out
            // empty, because win and lose are read from the section itself; matchBean must be
            // non-null here.
            if (djfLiveDetailDataBean.getSectionHomeList() != null) {
                leftAdapter=new DjRecentMatchAdapter(mListLeft,matchBean.getHome(),djfLiveDetailDataBean.getSectionHomeList().getWin(),djfLiveDetailDataBean.getSectionHomeList().getLose());
                rvLeft.setAdapter(leftAdapter);
            }
            if (djfLiveDetailDataBean.getSectionAwayList() != null) {
                rightAdapter=new DjRecentMatchAdapter(mListRight,matchBean.getAway(),djfLiveDetailDataBean.getSectionAwayList().getWin(),djfLiveDetailDataBean.getSectionAwayList().getLose());
                rvRight.setAdapter(rightAdapter);
            }


        }else {
            layoutNull.setVisibility(View.VISIBLE);
            tvNull.setText("暂无数据");
        }
    }
}
