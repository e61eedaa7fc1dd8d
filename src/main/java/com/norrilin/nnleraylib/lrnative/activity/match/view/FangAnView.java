/*
 * Shows a match's recommendation lists as five ViewPager pages: index 0 for all, and 1 to 4 for
 * the btnDanguan, btnChuanguan, btnDaxiao and btnRangqiu tabs. Each page is a FangAnListView built
 * with the match and this view. Tab taps and page swipes both end in selectTab, which highlights
 * the button, loads that page on its first visit and records currentTab. The btnAll button instead
 * opens a bottom dialog that sets chargeParamType and reloads page 0. The title count comes from
 * the selected page when a tab is tapped, or from the caller through updateDataCount.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;

public class FangAnView extends BaseView implements View.OnClickListener {
    private View tabLayout;
    private LRTextView btnDanguan;
    private LRTextView btnChuanguan;
    private LRTextView btnDaxiao;
    private LRTextView btnRangqiu;
    private LRTextView btnAll;
    private ViewPager viewPager;//推荐方案
    private LRTextView tvTitle;
    private FangAnListView allView;
    private FangAnListView danView;
    private FangAnListView chuanView;
    private FangAnListView daxiaoView;
    private FangAnListView rangView;

    /**
     * Must be non-null when the constructor runs, because initView reads its sport type. It is
     * also handed to every list page.
     */
    private MatchBean dataBean;

    /**
     * Page order is fixed by initView: all, danguan, chuanguan, daxiao, rangqiu. The index-based
     * lookups in onClick, selectTab and setRefreshEnabled depend on that order.
     */
    private ArrayList<FangAnListView> viewList = new ArrayList<>();

    /**
     * Public and written only by the filter dialog. Each list page is built with a reference to
     * this view. The value is set before page 0 reloads.
     */
    public int chargeParamType = -1; // -1-全部  1-收费  0-免费

    /**
     * Page index last passed to selectTab. onClick compares against it so that tapping the tab
     * already shown does nothing.
     */
    private int currentTab;

    /**
     * The layout is inflated before initView, since initView finds every child view in rootView.
     */
    public FangAnView(Activity context, MatchBean dataBean) {
        super(context);
        this.dataBean = dataBean;
        rootView = View.inflate(mContext, R.layout.layout_live_fanganview, null);
        initView();
    }

    @Override
    public void setRefreshEnabled(boolean enabled) {
        super.setRefreshEnabled(enabled);
        int currentItem = viewPager.getCurrentItem();
        if(viewList.size()>currentItem){
            if(viewList.get(currentItem)!=null){
                viewList.get(currentItem).setRefreshEnabled(enabled);
            }
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initView() {
        tabLayout = rootView.findViewById(R.id.ll_tab);

        btnDanguan = rootView.findViewById(R.id.btn_danguan);
        btnChuanguan = rootView.findViewById(R.id.btn_chuanguan);
        btnDaxiao = rootView.findViewById(R.id.btn_daxiao);
        btnRangqiu = rootView.findViewById(R.id.btn_rangqiu);
        btnAll = rootView.findViewById(R.id.btn_all);
        viewPager = rootView.findViewById(R.id.viewpager);
        tvTitle = rootView.findViewById(R.id.tvTitle);


        // Sport type 0 gets the 球 labels for the last two tabs. Every other sport type gets the 分
        // labels, so only the text changes, not the page order.
        if(dataBean.getSportType()==0){
            btnDaxiao.setText("大小球");
            btnRangqiu.setText("让球");
        }else {
            btnDaxiao.setText("大小分");
            btnRangqiu.setText("让分");
        }


        // 适配
        tabLayout.setPadding(style_2.DP_13, 0, style_2.DP_13, 0);
        MethodBean.setLayoutSize(tabLayout, 0, style_2.DP_40);
        MethodBean.setTextViewSize_24(btnDanguan);
        MethodBean.setTextViewSize_24(btnChuanguan);
        MethodBean.setTextViewSize_24(btnDaxiao);
        MethodBean.setTextViewSize_24(btnRangqiu);
        MethodBean.setTextViewSize_24(btnAll);
        MethodBean.setTextViewSize_28(tvTitle);

        btnAll.setOnClickListener(this);
        btnDanguan.setOnClickListener(this);
        btnChuanguan.setOnClickListener(this);
        btnDaxiao.setOnClickListener(this);
        btnRangqiu.setOnClickListener(this);
        // The int given to each FangAnListView equals its later index in viewList. For example,
        // danView is 1 and sits at position 1.
        allView = new FangAnListView(mContext, 0, dataBean, this);
        danView = new FangAnListView(mContext, 1, dataBean, this);
        chuanView = new FangAnListView(mContext, 2, dataBean, this);
        daxiaoView = new FangAnListView(mContext, 3, dataBean, this);
        rangView = new FangAnListView(mContext, 4, dataBean, this);
        viewList.add(allView);
        viewList.add(danView);
        viewList.add(chuanView);
        viewList.add(daxiaoView);
        viewList.add(rangView);

        // The pager shows viewList in list order. Swiping calls selectTab through onPageSelected,
        // so swipe and tap share one path.
        BaseViewPagerAdapter pagerAdapter = new BaseViewPagerAdapter(viewList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Marks page 0 as current and starts its first load. No page-change callback fires for the
        // initial item.
        selectTab(0);
    }

    /**
     * Resets the four tab buttons to grey, then colours only the one for position. Position 0
     * (all) leaves every button grey, and btnAll is never recoloured. A page loads with
     * initDatas(true) only while its hasLoad is false, so revisiting a loaded page makes no new
     * request.
     */
    private void selectTab(int position) {
        btnDanguan.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        btnChuanguan.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        btnDaxiao.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
        btnRangqiu.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));

        switch (position) {
            case 0:
                if (!allView.hasLoad) {
                    allView.initDatas(true);
                }
                break;
            case 1:
                btnDanguan.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                if (!danView.hasLoad) {
                    danView.initDatas(true);
                }
                break;
            case 2:
                btnChuanguan.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                if (!chuanView.hasLoad) {
                    chuanView.initDatas(true);
                }
                break;

            case 3:
                btnDaxiao.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                if (!daxiaoView.hasLoad) {
                    daxiaoView.initDatas(true);
                }
                break;
            case 4:
                btnRangqiu.setTextColor(ContextCompat.getColor(mContext, R.color.ff8600));
                if (!rangView.hasLoad) {
                    rangView.initDatas(true);
                }
                break;
        }
        // Stored after the switch. A position outside 0 to 4 only greys the buttons and still
        // becomes currentTab.
        currentTab = position;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_danguan) {
            if (currentTab == 1) {
                return;
            }
            // A change of page fires onPageSelected, which runs selectTab before the title line
            // reads getCount.
            viewPager.setCurrentItem(1);
            tvTitle.setText("推荐列表(" + viewList.get(1).getCount() + ")");
        } else if (id == R.id.btn_chuanguan) {
            if (currentTab == 2) {
                return;
            }
            viewPager.setCurrentItem(2);
            tvTitle.setText("推荐列表(" + viewList.get(2).getCount() + ")");
        } else if (id == R.id.btn_daxiao) {
            if (currentTab == 3) {
                return;
            }
            viewPager.setCurrentItem(3);
            tvTitle.setText("推荐列表(" + viewList.get(3).getCount() + ")");
        } else if (id == R.id.btn_rangqiu) {
            if (currentTab == 4) {
                return;
            }
            viewPager.setCurrentItem(4);
            tvTitle.setText("推荐列表(" + viewList.get(4).getCount() + ")");
        } else if (id == R.id.btn_all) {
            // btnAll does not switch pages directly. Page 0 is reached through one of the dialog
            // choices.
            showAllSelectDialog();
        }
    }

    /**
     * Builds a bottom sheet with three filter choices and a cancel. Each choice runs the same
     * steps with a different label and chargeParamType (-1, 1 or 0).
     */
    private void showAllSelectDialog() {
        View v = View.inflate(mContext, R.layout.layout_fanan_all_select, null);
        final AlertDialog dialog = new AlertDialog.Builder(mContext, R.style.MyAlertDialog)
                .setView(v)
                .create();
        LRTextView tvAll = v.findViewById(R.id.tvAll);
        LRTextView tvCharge = v.findViewById(R.id.tvCharge);
        LRTextView tvFree = v.findViewById(R.id.tvFree);
        LRTextView tvCancel = v.findViewById(R.id.tvCancel);

        // 适配
        MethodBean.setLayoutSize(tvAll, 0, style_2.DP_52);
        MethodBean.setTextViewSize_32(tvAll);
        MethodBean.setLayoutSize(tvCharge, 0, style_2.DP_52);
        MethodBean.setTextViewSize_32(tvCharge);
        MethodBean.setLayoutSize(tvFree, 0, style_2.DP_52);
        MethodBean.setTextViewSize_32(tvFree);
        MethodBean.setLayoutSize(tvCancel, 0, style_2.DP_51);
        MethodBean.setTextViewSize_32(tvCancel);
        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Label and filter value are set first, then page 0 reloads at once and the others
                // are only marked unloaded. selectTab refetches those later, when they are
                // visited.
                btnAll.setText("全部");
                chargeParamType = -1;
                for (int i = 0; i < viewList.size(); i++) {
                    if (i == 0) {
                        viewList.get(i).initDatas(true);
                    } else {
                        viewList.get(i).hasLoad = false;  //设置下次移动网络请求
                    }
                }
                dialog.dismiss();
                // When page 0 is already current, setCurrentItem would not fire a selection, so
                // the title is left unchanged.
                if (currentTab == 0) {
                    return;
                }
                viewPager.setCurrentItem(0);
                tvTitle.setText("推荐列表(" + viewList.get(0).getCount() + ")");
            }
        });

        // Same steps as the all choice, with chargeParamType 1.
        tvCharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAll.setText("收费");

                chargeParamType = 1;
                for (int i = 0; i < viewList.size(); i++) {
                    if (i == 0) {
                        viewList.get(i).initDatas(true);
                    } else {
                        viewList.get(i).hasLoad = false;  //设置下次移动网络请求
                    }
                }
                dialog.dismiss();
                if (currentTab == 0) {
                    return;
                }
                viewPager.setCurrentItem(0);
                tvTitle.setText("推荐列表(" + viewList.get(0).getCount() + ")");

            }
        });

        // Same steps as the all choice, with chargeParamType 0.
        tvFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btnAll.setText("免费");

                chargeParamType = 0;
                for (int i = 0; i < viewList.size(); i++) {
                    if (i == 0) {
                        viewList.get(i).initDatas(true);
                    } else {
                        viewList.get(i).hasLoad = false;  //设置下次移动网络请求
                    }
                }
                dialog.dismiss();
                if (currentTab == 0) {
                    return;
                }
                viewPager.setCurrentItem(0);
                tvTitle.setText("推荐列表(" + viewList.get(0).getCount() + ")");
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(true);
        // The window is pinned to the bottom of the screen before it is shown.
        dialog.getWindow().setGravity(Gravity.BOTTOM);


        dialog.show();

        // Width is set on the window after show(), so the dialog spans WxApplication.WIDTH rather
        // than its default width.
        WindowManager.LayoutParams dialogParams = dialog.getWindow().getAttributes();
        dialogParams.width = WxApplication.WIDTH;
        dialog.getWindow().setAttributes(dialogParams);


    }

    /**
     * Sets the title count from a number the caller supplies, instead of reading getCount from a
     * page as onClick does.
     */
    public void updateDataCount(int count) {
        tvTitle.setText("推荐列表(" + count + ")");
    }

}
