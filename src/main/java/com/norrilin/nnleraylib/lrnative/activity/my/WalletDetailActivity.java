/*
 * Shows the wallet detail as four tabs, each a YTView web page under Apiconst.LY_H5_SERVER, paged
 * with a ViewPager and mirrored by a grid of tab titles. mClickItem is the shared index of the
 * current tab: selectTab moves the highlight, loads the page on first view and shows the month
 * button on the first two tabs. The lifecycle methods pause, resume and free the current tab's
 * WebView through that index. A picked month goes to the current YTView and into tvRight, and the
 * KEY_TAB extra chooses the tab shown first.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bigkoo.pickerview.TimePickerView;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.YTView;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 描述：钱包明细页面
 */

public class WalletDetailActivity extends BaseActivity {
    private RecyclerView rvTab;
    private ViewPager viewPager;
    private RelativeLayout topView = null;

    /**
     * mViewList and mTabsList are index-aligned: pager page i belongs to tab title i, so both
     * lists must keep the same order.
     */
    private List<YTView> mViewList = new ArrayList<>();
    private List<ItemTabBean> mTabsList = new ArrayList<>();
    private BaseRecycleViewAdapter tabAdapter;
    /**
     * Index of the current tab in both lists; it starts at 0 to match the title marked as clicked
     * in initView.
     */
    private int mClickItem = 0;

    /**
     * Indexes into both lists; only TAB_LYB and TAB_JF show the month button.
     */
    public static final int TAB_LYB = 0;
    public static final int TAB_JF = 1;
    public static final int TAB_HB = 2;
    public static final int TAB_YHQ = 3;

    private View llRight;
    private LRTextView tvRight;
    private LRTextView tvTitle;
    private ImageView ivBack;
    private int initTab = 0;

    private static final String KEY_TAB = "key_tab";

    public static void launch(Context context) {
        Intent i = new Intent(context, WalletDetailActivity.class);
        context.startActivity(i);
    }

    public static void launch(Context context, int tab) {
        Intent i = new Intent(context, WalletDetailActivity.class);
        i.putExtra(KEY_TAB, tab);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet_detail);
        // Falls back to TAB_LYB when the extra is absent, for example when the one-argument launch
        // was used.
        initTab = getIntent().getIntExtra(KEY_TAB, TAB_LYB);
        initView();
    }

    @Override
    protected void onPause() {
        // Only the current tab's WebView is paused; pauseTimers acts on every WebView in the
        // process, not just this one.
        WebView webView = mViewList.get(mClickItem).getWebView();
        if (webView != null) {
            webView.onPause();//暂停线程
            webView.pauseTimers();//暂停cpu全速使用
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        WebView webView = mViewList.get(mClickItem).getWebView();
        if (webView != null) {
            webView.onResume();//恢复线程
            webView.resumeTimers();//恢复cpu全速使用
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Timers are resumed here because pauseTimers in onPause is process-wide, and leaving them
        // paused would stop WebViews elsewhere in the app.
        WebView webView = mViewList.get(mClickItem).getWebView();
        if (webView != null) {
            webView.resumeTimers();
        }
        // Every page is freed, not only the current one.
        for (YTView mView : mViewList) {
            mView.onDestroy();
        }
        super.onDestroy();
    }

    //初始化页面
    private void initView() {
        topView = (RelativeLayout) findViewById(R.id.topview);
        // Pads the bar by the status bar height and makes it 44dp plus that height, so the bar
        // content sits below the status bar.
        topView.setPadding(0, style_2.statusBarHeight, 0, 0);
        MethodBean.setLayoutSize(topView, 0, MethodBean.dip2px(mContext, 44) + style_2.statusBarHeight);
        llRight = findViewById(R.id.ll_right);
        tvRight = (LRTextView) findViewById(R.id.tvRight);
        tvTitle = (LRTextView) findViewById(R.id.tvTitle);
        tvTitle.setMaxWidth(style_2.DP_300);
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        llRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar selectCalendar = Calendar.getInstance();
                // Preselects the current tab's date, or now when the tab has none.
                Date currentDate = mViewList.get(mClickItem).getCurrentDate();
                if (currentDate != null) {
                    selectCalendar.setTime(currentDate);
                }
                // Earliest selectable month: a fixed calendar value, replaced by the user's
                // regTime when that parses.
                Calendar startCalendar = Calendar.getInstance();
                startCalendar.set(2016, 0, 1);
                String regTime = UserDataManager.getInstance().getUserData().getRegTime();
                if (regTime != null) {
                    // A 10-digit regTime is taken as seconds and gets three zeros appended, so
                    // that it reads as milliseconds for setTimeInMillis.
                    if (regTime.length() == 10) {
                        regTime = regTime + "000";
                    }
                    try {
                        startCalendar.setTimeInMillis(Long.parseLong(regTime));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
                // 时间选择器
                OperationManagementTools.showYearMonthPickView(mContext, new TimePickerView.OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The label and the current tab's YTView get the same date; only the first
                        // two tabs show this button, so only they receive one.
                        setMonthTxt(date);
                        mViewList.get(mClickItem).setTime(date);
                    }
                }, selectCalendar, startCalendar, null);
            }
        });
        rvTab = (RecyclerView) findViewById(R.id.rvTab);
        viewPager = (ViewPager) findViewById(R.id.viewpager);

        //适配
        MethodBean.setLayoutSize(findViewById(R.id.iv_right), style_2.DP_10, style_2.DP_8);
        MethodBean.setTextViewSize_26(tvRight);
        MethodBean.setLayoutSize(rvTab, 0, style_2.DP_38);
        // Four grid columns, so the four titles sit in one row.
        MethodBean.setRvGridLayout(rvTab, mContext, 4);
        //初始化列表
        ItemTabBean tabBean1 = new ItemTabBean();
        // The first title starts highlighted, matching mClickItem 0, because selectTab clears the
        // highlight at the old index before setting the new one.
        tabBean1.setClick(true);
        tabBean1.setTitle("全部");
        ItemTabBean tabBeanBag = new ItemTabBean();
        tabBeanBag.setTitle("充值");
        ItemTabBean tabBeanRecent = new ItemTabBean();
        tabBeanRecent.setTitle("礼物");
        ItemTabBean tabBeanHot = new ItemTabBean();
        tabBeanHot.setTitle("其它");

        mTabsList.add(tabBean1);
        mTabsList.add(tabBeanBag);
        mTabsList.add(tabBeanRecent);
        mTabsList.add(tabBeanHot);
        tabAdapter = IndexLayoutCreaterManager.getItemTabAdapter(mContext, mTabsList, style_2.DP_38);
        rvTab.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only moves the pager; highlighting and loading happen in selectTab through
                // onPageSelected.
                viewPager.setCurrentItem(position);
            }
        });

        //加载数据
        mViewList.add(new YTView(mContext, Apiconst.LY_H5_SERVER + "djyUserConfig/index.html#/pages/Member/MyWallet/DiamondDetail/DiamondDetail"));
        mViewList.add(new YTView(mContext, Apiconst.LY_H5_SERVER + "djyUserConfig/index.html#/pages/Member/MyWallet/DiamondRecharge/DiamondRecharge"));
        mViewList.add(new YTView(mContext, Apiconst.LY_H5_SERVER + "djyUserConfig/index.html#/pages/Member/MyWallet/DiamondGift/DiamondGift"));
        mViewList.add(new YTView(mContext, Apiconst.LY_H5_SERVER + "djyUserConfig/index.html#/pages/Member/MyWallet/DiamondOther/DiamondOther"));

        //加载填充
        viewPager.setAdapter(new BaseViewPagerAdapter(mViewList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A non-zero tab is reached through setCurrentItem, which fires onPageSelected and so
        // selectTab; the pager already stands at 0 and sends no page change for it, so tab 0 calls
        // selectTab directly.
        if (initTab > 0) {
            viewPager.setCurrentItem(initTab);
        } else {
            selectTab(initTab);
        }
    }

    /**
     * 监听点击某一栏操作
     *
     * @param position
     */
    private void selectTab(int position) {
        // The old highlight is cleared with the old mClickItem before it is overwritten, so these
        // two steps must stay in this order.
        mTabsList.get(mClickItem).setClick(false);
        mClickItem = position;
        mTabsList.get(position).setClick(true);
        rvTab.scrollToPosition(mClickItem);
        tabAdapter.notifyDataSetChanged();
        // hasLoad makes each page load its data only on its first view.
        if (!mViewList.get(mClickItem).hasLoad) {
            mViewList.get(mClickItem).initDatas();
        }
        if (position == TAB_LYB || position == TAB_JF) {
            llRight.setVisibility(View.VISIBLE);
            // The month label is taken from the tab's own date, so switching tabs shows that tab's
            // month.
            setMonthTxt(mViewList.get(mClickItem).getCurrentDate());
        } else {
            llRight.setVisibility(View.GONE);
        }
    }

    /**
     * 设置日期
     *
     * @param date
     */
    private void setMonthTxt(Date date) {
        // A null date falls back to the current month. The year is added only when it differs from
        // the current year, and Calendar.MONTH counts from 0, hence the +1: a date in the third
        // month of this year shows "3月", and the same month of another year shows that year, "年",
        // then "3月".
        Calendar c = Calendar.getInstance();
        if (date != null) {
            c.setTime(date);
        }
        String yearTime = "";
        if (c.get(Calendar.YEAR) != Calendar.getInstance().get(Calendar.YEAR)) {
            yearTime = c.get(Calendar.YEAR) + "年";
        }
        tvRight.setText(yearTime + (c.get(Calendar.MONTH) + 1) + "月");
    }
}
