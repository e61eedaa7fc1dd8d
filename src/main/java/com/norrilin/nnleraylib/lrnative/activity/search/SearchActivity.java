/*
 * Runs the search screen: the user types or picks a keyword, the keyword is stored in a
 * LitePal-backed history, and results appear in a ViewPager of six SearchResultView pages under a
 * horizontal tab strip. onCreate calls initView before initData, because initData fills adapters
 * and views that initView creates. The screen switches between two states: the ScrollView with the
 * history and hot lists, and the result pager with its tab strip. Text changes, the clear icon,
 * key presses and item clicks move between these states. setSearchKey hands the key to every page
 * but loads only currentPage, a field also written by the pager's page listener.
 */
package com.norrilin.nnleraylib.lrnative.activity.search;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.search.SearchTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.editor.MultiLanguageEditor;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

/**
 * description: 搜索界面
 */
public class SearchActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key for the starting keyword; lauch writes it and onCreate reads it.
     */
    public static final String SEARCH_TITLE = "SEARCH_TITLE";

    private MultiLanguageEditor etSearch;
    private LRTextView tvSearchCancel;
    private LRTextView tvHotSearch;
    private ImageView ivDel;
    private ScrollView scSearch;
    private LinearLayout llHistoryLayout;
    private RecyclerView flowHistorySearch;
    private BaseRecycleViewAdapter historyAdapter;
    private RecyclerView flowHotSearch;
    private BaseRecycleViewAdapter hotAdapter;
    private List<SearchTabBean> hotList = new ArrayList<>();//热门搜索集合
    private List<SearchTabBean> historyList = new ArrayList<>();//历史搜索集合
    private ArrayList<IndexTabsBean.DataBean> tabList = new ArrayList<>();//内容栏集合
    private RecyclerView rvResultTab;
    private BaseViewPagerAdapter pagerAdapter;
    private ViewPager vpResult;
    /**
     * Starts at 0, matching the tab flagged as selected in initView, and is changed only in
     * onPageSelected.
     */
    private int currentPage;//当前选中的页
    /**
     * Holds one page per tab, in the same order as tabList, so a tab position is also a pager
     * index.
     */
    private ArrayList<SearchResultView> viewList = new ArrayList<>();//页面集合

    public static void lauch(Context context, String title) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra(SEARCH_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        String title = getIntent().getStringExtra(SEARCH_TITLE);//获取触发详情的搜索关键字

        // Order matters: initData calls historyAdapter and llHistoryLayout, which are null until
        // initView assigns them.
        initView();
        initData();

        // A non-empty keyword opens the screen directly in results mode and records the keyword in
        // history through setSearchKey.
        if (!TextUtils.isEmpty(title)) {
            etSearch.setText(title);
            ivDel.setVisibility(View.VISIBLE);
            scSearch.setVisibility(View.GONE);
            vpResult.setVisibility(View.VISIBLE);
            showResultTab(true);
            setSearchKey(title);
            // Puts the cursor after the last character; setText alone does not move it there.
            etSearch.setSelection(title.length());
        }
    }

    /**
     * 获取数据
     */
    private void initData() {
        // Sorts newest first by the stored time column; with no rows, the history section keeps
        // the visibility set in the layout.
        List<SearchTabBean> list = LitePal.order("time Desc").find(SearchTabBean.class);
        if (list != null && list.size() > 0) {
            historyList.addAll(list);
            llHistoryLayout.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        }
        getHotData();
    }

    /**
     * 搜索内容缓存中取 热门
     */
    private void getHotData() {
        // A null or empty cache leaves hotList empty and the hot grid blank.
        List<String> list = CacheManager.getSearchKeys();
        if (list != null && list.size() > 0) {
            setHotSearchList(list);
        }
    }

    /**
     * 保存搜索记录（先清除同名旧记录），并刷新历史列表
     */
    private void setHistorySearchList(String result) {
        // A null or empty keyword is neither saved nor refreshed into the list.
        if (TextUtils.isEmpty(result)) return;

        List<SearchTabBean> list = LitePal.order("time Desc").find(SearchTabBean.class);
        // Deletes only the first row whose title equals the keyword and then stops, so a repeated
        // search is re-saved rather than duplicated. For example, history [b(t=5), a(t=3)] plus a
        // search for "a" becomes [a(now), b(5)].
        if (list != null && list.size() > 0) {//清除指定条目
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getTitle().equals(result)) {
                    list.get(i).delete();
                    break;
                }
            }
        }

        //保存新记录
        SearchTabBean item = new SearchTabBean();
        item.setTitle(result);
        item.setTime(System.currentTimeMillis());
        item.save();

        // Re-reads from the database instead of editing historyList in place, so the on-screen
        // order matches the stored times.
        List<SearchTabBean> historyList2 = LitePal.order("time Desc").find(SearchTabBean.class);
        if (historyList2 != null && historyList2.size() > 0) {
            historyList.clear();
            historyList.addAll(historyList2);
            llHistoryLayout.setVisibility(View.VISIBLE);
            historyAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 设置热门的搜索内容
     */
    private void setHotSearchList(List<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        // Hot items exist only in memory; unlike history they are never saved.
        hotList.clear();
        for (int i = 0; i < list.size(); i++) {
            SearchTabBean bean = new SearchTabBean();
            bean.setTitle(list.get(i));
            hotList.add(bean);
        }
        hotAdapter.notifyDataSetChanged();
    }


    /**
     * 初始化布局
     */
    private void initView() {
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // activity.
        IntentFilter filter = new IntentFilter();//定义过滤器
        BroadCastUtils.addXiuGaiSearch(filter);
        BroadCastUtils.regist(SearchActivity.this, broadCast, filter);
        RelativeLayout llTitle = (RelativeLayout) findViewById(R.id.llTitle);
        MethodBean.setLayoutSize(llTitle, 0, style_2.actionHeight_90);
        MethodBean.setLayoutMargin(llTitle, style_2.DP_14, style_2.statusBarHeight, style_2.DP_10, 0);
        etSearch = (MultiLanguageEditor) findViewById(R.id.etSearch);
        MethodBean.setTextViewSize_26(etSearch);
        etSearch.setHint(getResources().getString(R.string.intereste));
        scSearch = (ScrollView) findViewById(R.id.scSearch);

        /**
         * 点击回车搜索
         */
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles every editor action without checking actionId or the text, so any action
                // key searches with the current text. Returning false leaves the event to the
                // default handling as well.
                scSearch.setVisibility(View.GONE);
                vpResult.setVisibility(View.VISIBLE);
                showResultTab(true);
                setSearchKey(v.getText().toString());
                MethodBean.hideKeyboard(etSearch.getWindowToken(), SearchActivity.this);
                return false;
            }
        });

        /*
         * 输入时根据输入字符显示相应的内容
         */
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Non-empty text only shows the clear icon; a search starts only from an editor
                // action, an item click or the launch keyword. Empty text, including the
                // setText("") calls elsewhere, returns to the history and hot panel.
                if (!TextUtils.isEmpty(s.toString())) {
                    ivDel.setVisibility(View.VISIBLE);
                } else {
                    ivDel.setVisibility(View.GONE);
                    scSearch.setVisibility(View.VISIBLE);
                    vpResult.setVisibility(View.GONE);
                    showResultTab(false);
                }
            }
        });

        //取消
        tvSearchCancel = (LRTextView) findViewById(R.id.tvSearchCancel);
        MethodBean.setTextViewSize_26(tvSearchCancel);
        //    清除当前输入的搜索内容
        ivDel = (ImageView) findViewById(R.id.ivDel);
        ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Restores the panel first; the setText("") that follows also fires
                // afterTextChanged, which hides this icon.
                scSearch.setVisibility(View.VISIBLE);
                vpResult.setVisibility(View.GONE);
                showResultTab(false);
                etSearch.setText("");
            }
        });

        //初始化取消按钮
        MethodBean.setViewWidthAndHeightRelativeLayout(tvSearchCancel, 0, style_2.find_style_74);
        // Handled by the activity's onClick, which finishes the screen.
        tvSearchCancel.setOnClickListener(this);
//        历史搜索
        ImageView ivDelHistory = (ImageView) findViewById(R.id.ivDelHistory);
        LRTextView tvHistorySearch = (LRTextView) findViewById(R.id.tvHistory);
        MethodBean.setTextViewSize_26(tvHistorySearch);
        //    清除全部搜索内容
        ivDelHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDelDialog();
            }
        });
        //历史搜索内容
        flowHistorySearch = (RecyclerView) findViewById(R.id.flowHistorySearch);
        // Two columns, with scrolling left to the enclosing ScrollView.
        MethodBean.setRvGridLayoutNoScroll(flowHistorySearch, mContext, 2);
        flowHistorySearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Even positions (left column) get a right inset and odd positions get a left
                // inset, leaving a 2 × DP_15 gap between the columns. A position of -1 gives -1 %
                // 2 == -1, so it falls into the left-inset branch.
                int p = parent.getChildAdapterPosition(view);
                if (p % 2 == 0) {
                    outRect.right = style_2.DP_15;
                } else {
                    outRect.left = style_2.DP_15;
                }
            }
        });
        historyAdapter = getSearchAdapter(historyList);
        historyAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View itemVIew, int position) {
                // The clicked position is used as an index into historyList, the list this adapter
                // was built with.
                clickSearchTabs(historyList.get(position).getTitle());
            }
        });
        flowHistorySearch.setAdapter(historyAdapter);

        //热门搜索内容
        tvHotSearch = (LRTextView) findViewById(R.id.tvHotSearch);
        MethodBean.setTextViewSize_26(tvHotSearch);
        flowHotSearch = (RecyclerView) findViewById(R.id.flowHotSearch);
        MethodBean.setRvGridLayoutNoScroll(flowHotSearch, mContext, 2);
        flowHotSearch.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int p = parent.getChildAdapterPosition(view);
                if (p % 2 == 0) {
                    outRect.right = style_2.DP_15;
                } else {
                    outRect.left = style_2.DP_15;
                }
            }
        });
        // Uses the same item layout and binding as the history grid, over hotList.
        hotAdapter = getSearchAdapter(hotList);
        hotAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View itemVIew, int position) {
                clickSearchTabs(hotList.get(position).getTitle());
            }
        });
        flowHotSearch.setAdapter(hotAdapter);
        llHistoryLayout = (LinearLayout) findViewById(R.id.llHistoryLayout);
        MethodBean.setViewMarginWithLinear(false, llHistoryLayout, 0, 0, 0, style_2.DP_15, 0, 0);
        MethodBean.setViewMarginWithLinear(false, tvHotSearch, 0, 0, MethodBean.dip2px(mContext, 15.0F), style_2.DP_15, 0, 0);
        //内容栏
        rvResultTab = (RecyclerView) findViewById(R.id.rv_result_tab);
        MethodBean.setRvHorizontalNoScroll(rvResultTab, mContext);
        MethodBean.setLayoutSize(rvResultTab, 0, style_2.DP_35);
        // Six fixed tabs whose type values 0–5 are passed to the matching SearchResultView. Only
        // the first tab starts selected, in line with currentPage = 0.
        IndexTabsBean.DataBean item = new IndexTabsBean.DataBean();
        item.setTabName("综合");
        item.setClick(true);
        item.setType(0);
        tabList.add(item);
        IndexTabsBean.DataBean item1 = new IndexTabsBean.DataBean();
        item1.setTabName("资讯");
        item1.setType(1);
        tabList.add(item1);
        IndexTabsBean.DataBean item2 = new IndexTabsBean.DataBean();
        item2.setTabName("视频");
        item2.setType(2);
        tabList.add(item2);
        IndexTabsBean.DataBean item3 = new IndexTabsBean.DataBean();
        item3.setTabName("小视频");
        item3.setType(3);
        tabList.add(item3);
        IndexTabsBean.DataBean item4 = new IndexTabsBean.DataBean();
        item4.setTabName("战队");
        item4.setType(4);
        tabList.add(item4);
        IndexTabsBean.DataBean item5 = new IndexTabsBean.DataBean();
        item5.setTabName("选手");
        item5.setType(5);
        tabList.add(item5);

        // Integer division gives each tab an equal width with the remainder dropped. For example,
        // 1080 / 6 = 180, while 1085 / 6 is also 180.
        final int tabW = WxApplication.WIDTH / tabList.size();
        final int tabColor = ContextCompat.getColor(mContext, R.color.color_666666);
        final int tabColorClick = Color.parseColor("#161615");
        final BaseRecycleViewAdapter tabAdapter = new BaseRecycleViewAdapter<IndexTabsBean.DataBean>(mContext, R.layout.item_tab_search, tabList) {
            @Override
            public void convert(BaseViewHolder holder, IndexTabsBean.DataBean item) {
                // A selected tab gets the darker color, the larger text size and a visible
                // underline; the others get the grey color and smaller size.
                boolean isClick = item.isClick();
                View llTabItem = holder.getView(R.id.ll_tab_item);
                MethodBean.setLayoutSize(llTabItem, tabW, 0);
                LRTextView tvTitle = (LRTextView) holder.getView(R.id.tv_title);
                tvTitle.setText(item.getTabName());
                tvTitle.setTextColor(isClick ? tabColorClick : tabColor);
                if (isClick) {
                    MethodBean.setTextViewSize_32(tvTitle);
                } else {
                    MethodBean.setTextViewSize_28(tvTitle);
                }
                View vLine = holder.getView(R.id.v_line);
                // Measured after the text size is set, so the width follows the selected or
                // unselected size. The underline is the text width minus DP_5, but never less than
                // DP_10. For example, with DP_5 = 10 a 60px title gives 50, while a 15px title
                // gives 5, raised to DP_10.
                int w = (int) tvTitle.getPaint().measureText(item.getTabName()) - StyleNumbers.I().DP_5;
                w = w < StyleNumbers.I().DP_10 ? StyleNumbers.I().DP_10 : w;
                MethodBean.setViewMarginWithRelative(true, vLine, w, StyleNumbers.I().DP_5, 0, StyleNumbers.getInstance().DP_4, 0, 0);
                vLine.setVisibility(isClick ? View.VISIBLE : View.GONE);
            }
        };
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View itemVIew, int position) {
                // A tab click only moves the pager; the highlight and data load follow in
                // onPageSelected.
                if (position < 0 || position >= viewList.size()) {
                    return;
                }
                vpResult.setCurrentItem(position);
            }
        });
        rvResultTab.setAdapter(tabAdapter);

        //内容
        for (IndexTabsBean.DataBean bean : tabList) {
            // Pages are built before the pager adapter so that the adapter receives the full list.
            SearchResultView rv = new SearchResultView(mContext, bean.getType());
            viewList.add(rv);
        }
        vpResult = (ViewPager) findViewById(R.id.vp_result);
        pagerAdapter = new BaseViewPagerAdapter(viewList);
        vpResult.setAdapter(pagerAdapter);
        vpResult.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting the page already recorded does nothing, so returning to the same page
                // does not reload it.
                if (currentPage == position) return;

                if (position >= 0 && position < tabList.size()) {
                    for (int i = 0; i < tabList.size(); i++) {
                        // Leaves exactly one tab flagged as selected, the one at the new position.
                        tabList.get(i).setClick(i == position);
                    }
                    tabAdapter.notifyDataSetChanged();
                }
                currentPage = position;
                // Loads the newly shown page with whatever key setSearchKey last gave it.
                viewList.get(currentPage).initDatas();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Showing results always jumps back to the first tab. Hiding only hides the strip; callers
     * change vpResult's visibility themselves.
     */
    private void showResultTab(boolean isShow) {
        if (isShow) {
            rvResultTab.setVisibility(View.VISIBLE);
            vpResult.setCurrentItem(0);
        } else {
            rvResultTab.setVisibility(View.GONE);
        }
    }

    private void showDelDialog() {
        // The dialog cannot be dismissed by back or outside touches; only its two buttons close
        // it.
        final Dialog dialog = new Dialog(mContext, R.style.myDialog);
        View view = getLayoutInflater().inflate(R.layout.del_search, null);
        LRTextView tvDel = (LRTextView) view.findViewById(R.id.tvDel);
        LRTextView tvCancel = (LRTextView) view.findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears both the in-memory list and every stored SearchTabBean row, then hides
                // the history section.
                historyList.clear();
                historyAdapter.notifyDataSetChanged();
                LitePal.deleteAll(SearchTabBean.class);
                llHistoryLayout.setVisibility(View.GONE);
                dialog.dismiss();
            }
        });
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Sets the width to 90% of the display width, dividing before multiplying. For example,
        // 1080 / 10 * 9 = 972, and 1085 gives 108 * 9 = 972 as well.
        lp.width = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth() / 10 * 9;
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * 点击热门或历史项
     */
    private void clickSearchTabs(String title) {
        // Follows the same path as a launch keyword in onCreate and then hides the keyboard.
        // setText also fires afterTextChanged, which shows ivDel.
        etSearch.setText(title);
        ivDel.setVisibility(View.VISIBLE);
        scSearch.setVisibility(View.GONE);
        vpResult.setVisibility(View.VISIBLE);
        showResultTab(true);
        setSearchKey(title);
        etSearch.setSelection(title.length());
        MethodBean.hideKeyboard(etSearch.getWindowToken(), SearchActivity.this);
    }

    private BaseRecycleViewAdapter getSearchAdapter(List<SearchTabBean> list) {
        BaseRecycleViewAdapter baseRecycleViewAdapter;
        baseRecycleViewAdapter = new BaseRecycleViewAdapter<SearchTabBean>(mContext, R.layout.item_hotsearchwords, list) {
            @Override
            public void convert(BaseViewHolder holder, SearchTabBean item) {
                LRTextView ltvTab = (LRTextView) holder.getView(R.id.tvHotWords);
                MethodBean.setTextViewSize_28(ltvTab);
                ltvTab.setText(item.getTitle());
            }
        };
        return baseRecycleViewAdapter;
    }

    @Override
    public void onClick(View v) {
        // Only tvSearchCancel is registered with this listener.
        if (v.getId() == R.id.tvSearchCancel) {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While text is present, any key clears the query, returns to the panel and consumes the
        // event. With empty text the key gets the default handling.
        if (!TextUtils.isEmpty(etSearch.getText())) {
            etSearch.setText("");
            vpResult.setVisibility(View.GONE);
            showResultTab(false);
            scSearch.setVisibility(View.VISIBLE);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Any exception from unregistering is swallowed so that super.onDestroy still runs.
        try {
            BroadCastUtils.unRegist(SearchActivity.this, broadCast);//动态解绑广播
        } catch (Exception e) {
        }
        super.onDestroy();
    }

    /**
     * 广播监听
     */
    private BroadcastReceiver broadCast = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent is ignored before its action is read.
            if (intent == null) {
                return;
            }

            switch (intent.getAction()) {
                case "searchRefresh":

                    break;
            }
        }
    };

    private void setSearchKey(String key) {
        // Every page receives the key, but only the current page loads now; the others load when
        // onPageSelected shows them.
        for (SearchResultView rv : viewList) {
            rv.setSearchKey(key);
        }
        // Saved before the load; empty keys are skipped inside setHistorySearchList.
        setHistorySearchList(key);
        // The bounds check keeps get from being called with an index outside the page list.
        if (currentPage < viewList.size()) {
            viewList.get(currentPage).initDatas();
        }
    }
}
