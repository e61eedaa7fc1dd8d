/*
 * Hosts three recommendation sub-pages in a ViewPager, with three tab labels above it that stay in
 * step with the visible page. All three sub-pages are built in the constructor from the same match
 * data. Each page's initDatas runs only when that page is shown while its hasLoad flag is false.
 * Tab clicks move the pager, and the pager's page-change callback records the position, loads the
 * page if needed and recolours the tabs. Enabling or disabling refresh is passed on only to the
 * page currently shown.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveVpAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class RecommendView extends BaseView implements View.OnClickListener {
    private LRTextView tvFangan,tvReport,tvInformation;
    private ViewPager viewpager;
    private List<BaseView> viewList = new ArrayList<>();
    /**
     * Mirrors the pager's page; tab clicks compare against it so a tap on the current tab is
     * ignored.
     */
    private int currentPos;
    private MatchBean dataBean;

    public RecommendView(BaseActivity context, MatchBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        mContext = context;
        // rootView must exist before initView, because every child view is found inside it.
        rootView = View.inflate(context, R.layout.live_recommend_view, null);

        initView();
    }

    @Override
    public void setRefreshEnabled(boolean refreshEnabled) {
        super.setRefreshEnabled(refreshEnabled);

        int currentPosition = viewpager.getCurrentItem();

        // If the pager's index has no entry or a null entry, nothing is passed on.
        if (viewList.size() <= currentPosition || viewList.get(currentPosition) == null) return;

        viewList.get(currentPosition).setRefreshEnabled(refreshEnabled);
    }

    private void initView(){
        View content = rootView.findViewById(R.id.layoutTitle);
        MethodBean.setViewMarginWithLinear(true,content,0,style_2.DP_28,style_2.DP_17,style_2.DP_8,style_2.DP_17,style_2.DP_4);
        tvFangan = (LRTextView)rootView.findViewById(R.id.tvFangan);
        tvReport = (LRTextView)rootView.findViewById(R.id.tvReport);
        tvInformation = (LRTextView)rootView.findViewById(R.id.tvInformation);
        MethodBean.setTextViewSize_24(tvFangan);
        MethodBean.setTextViewSize_24(tvReport);
        MethodBean.setTextViewSize_24(tvInformation);
        tvFangan.setOnClickListener(this);
        tvReport.setOnClickListener(this);
        tvInformation.setOnClickListener(this);
        viewpager = (ViewPager)rootView.findViewById(R.id.viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPos = position;
                changeTabColor(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Adding order fixes each tab's index: 0 is FangAnView under tvFangan, 1 is
        // MatchIntelligenceView under tvReport, and 2 is InformationView under tvInformation.
        // changeTabColor depends on this order.
        viewList.add(new FangAnView(mContext,dataBean));
        viewList.add(new MatchIntelligenceView((BaseActivity)mContext,dataBean));
        viewList.add(new InformationView((BaseActivity)mContext,dataBean));
        viewpager.setAdapter(new LiveVpAdapter(viewList));
    }

    @Override
    public void initDatas() {
        // Loads whichever page the pager currently shows and highlights its tab.
        changeTabColor(viewpager.getCurrentItem());
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void changeTabColor(int position){
        // Loading is lazy: a page's initDatas runs only while its hasLoad is false.
        if (!viewList.get(position).hasLoad) {
            viewList.get(position).initDatas();
        }

        // All three tabs are first reset to grey with no background, then one is highlighted; any
        // position other than 1 or 2 highlights the first tab.
        tvFangan.setBackgroundResource(0);
        tvReport.setBackgroundResource(0);
        tvInformation.setBackgroundResource(0);
        tvFangan.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        tvReport.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        tvInformation.setTextColor(ContextCompat.getColor(mContext,R.color.color_999999));
        if(position == 1){
            tvReport.setBackgroundResource(R.drawable.shape_ffd100_conner_16);
            tvReport.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else if(position == 2){
            tvInformation.setBackgroundResource(R.drawable.shape_ffd100_conner_16);
            tvInformation.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }else {
            tvFangan.setBackgroundResource(R.drawable.shape_ffd100_conner_16);
            tvFangan.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
    }

    @Override
    public void onClick(View v) {
        // setCurrentItem changes the page, so the page-change callback then loads and recolours.
        // Example: tapping tvInformation on page 0 sets currentPos to 2, and the pager moves to 2,
        // where InformationView loads if it has not yet done so.
        if(v.getId() == R.id.tvFangan){
            if(currentPos == 0) return;
            currentPos = 0;
            viewpager.setCurrentItem(0);
        }else if(v.getId() == R.id.tvReport){
            if(currentPos == 1) return;
            currentPos = 1;
            viewpager.setCurrentItem(1);
        }else if(v.getId() == R.id.tvInformation){
            if(currentPos == 2) return;
            currentPos = 2;
            viewpager.setCurrentItem(2);
        }

    }

}
