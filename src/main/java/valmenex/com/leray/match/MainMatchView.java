/*
 * A score screen with a horizontal tab strip and a pager of FootSocreView pages, one per match tab
 * from the cached startup data. initView wires up the buttons and the pager listener. After 200 ms
 * it fills tabsList and mViewList together, sets the pager adapter and restores the tab saved
 * under "score_last_tab". selectTab runs on every page change: it moves the highlight, saves the
 * index, loads the chosen page and sends a score refresh to all pages. Score, reservation and
 * data-change calls go to every page in mViewList. The two lists share indices, so currentClick
 * addresses both.
 */
package valmenex.com.leray.match;

import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexMatchTabAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.view.Custom_RecycleView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.match.activity.MatchSetingActivity;
import valmenex.com.leray.match.adapter.BaseCustomBugVPAdapter;
import valmenex.com.leray.view.match.MatchView;
import valmenex.com.leray.view.match.football.FootSocreView;

/**
 * 比分页面
 */

public class MainMatchView extends BaseView implements View.OnClickListener {

    public interface OnSocreSportTypeListener {
        void onClick(int type, String lastClickScoreKey);
    }

    public interface OnMatchTabListener {
        void onTab(IndexTabsBean.DataBean tab);
    }
    private ImageView ivSetting;
    private ImageView ivFunnel;
    private Custom_RecycleView rvTab;
    private IndexMatchTabAdapter mTabAdapter;
    public CustomBugViewPager vpTabs;
    //体育
    private int currentSportType = 0;
    /**
     * Built once while currentSportType is 0, so it holds "即时_0", and later changes to
     * currentSportType do not update it.
     */
    private String currentKey = "即时" + "_" + currentSportType;
    private List<BaseView> mViewList = new ArrayList<>();
    private BaseActivity mContext;
    /**
     * Selected index into both tabsList and mViewList. It stays 0 while no tabs exist, which is
     * why onClick and needScoreTx check bounds.
     */
    private int currentClick = 0;
    /**
     * The tab adapter receives this same list object, so it is cleared and refilled, never
     * replaced.
     */
    private List<IndexTabsBean.DataBean> tabsList = new ArrayList<>();
    private float lastAniX = 0;

    /**
     * Called by selectTab after each tab switch, so every page refreshes, not just the selected
     * one.
     */
    @Override
    public void processLiveMatchScroceChanged() {
        if(mViewList.size()>0){
            for(int i=0;i<mViewList.size();i++){
                mViewList.get(i).processLiveMatchScroceChanged();
            }
        }
    }

    @Override
    public void processLiveMatchScroceChanged(String matchInfoJson) {
        // Empty JSON stops here and never reaches the pages.
        if (TextUtils.isEmpty(matchInfoJson))return;
        for (BaseView view : mViewList) {
            view.processLiveMatchScroceChanged(matchInfoJson);
        }
    }

    /**
     * Redraws the tab strip first, then asks each page to refresh its data.
     */
    public void notifTxtData(){
        if(mTabAdapter!=null){
            mTabAdapter.notifyDataSetChanged();
        }
        if(mViewList.size()>0){
            for(BaseView view:mViewList){
                view.notifyData();
            }
        }
    }

    public void refreshStatus() {
        for (BaseView view : mViewList) {
            view.notifyData();
        }
    }

    public void showMatchPop(String matchId) {
        if (TextUtils.isEmpty(matchId))return;
        // The popup is shown only when the match belongs to the visible tab. For example, a match
        // with esCategory 1 while the current tab's completionId is 1 reaches that FootSocreView;
        // any other category is ignored.
        MatchBean matchBean = PushUtils.I().getMatch(matchId);
        if (matchBean == null)return;
        // Guards against a pager index beyond the loaded tabs, as before the delayed load fills
        // the lists.
        if(tabsList.size()>vpTabs.getCurrentItem()){
            if (matchBean.getEsCategory() != tabsList.get(vpTabs.getCurrentItem()).getCompletionId())return;
            BaseView baseView = mViewList.get(vpTabs.getCurrentItem());
            //FootSocreView有showMatchPop方法
            if (baseView instanceof FootSocreView){
                ((FootSocreView) baseView).showMatchPop(matchId);
            }
        }
    }


    public MainMatchView(BaseActivity activity) {
        super(activity);
        this.mContext = activity;
        // Only the root is inflated here; initView must run afterwards to look up children and
        // load the tabs.
        rootView = View.inflate(activity, R.layout.activity_menu_plaer, null);
    }

    public void refreshUserIcon() {

    }

    public void initView() {
        ivSetting = rootView.findViewById(R.id.ivSetting);
        MethodBean.setViewMarginWithRelative(true, ivSetting,
                style_2.DP_25, style_2.DP_25, style_2.DP_8,
                0, style_2.DP_19, 0);
        ivSetting.setPadding(style_2.DP_5, style_2.DP_5, style_2.DP_5, style_2.DP_5);
        ivSetting.setOnClickListener(this);
        ivFunnel = rootView.findViewById(R.id.ivFunnel);
        MethodBean.setViewMarginWithRelative(true, ivFunnel,
                style_2.DP_30, style_2.DP_30, 0,
                0, style_2.DP_9, 0);
        ivFunnel.setPadding(style_2.DP_5, style_2.DP_5, style_2.DP_5, style_2.DP_5);
        ivFunnel.setOnClickListener(this);
        refreshUserIcon();
        rvTab = rootView.findViewById(R.id.rvTab);
        MethodBean.setMargin(rvTab, 0, style_2.DP_4, 0, 0);
        MethodBean.setRvHorizontal(rvTab, mContext);
        mTabAdapter = new IndexMatchTabAdapter(mContext, tabsList, 1);
        rvTab.setAdapter(mTabAdapter);
        mTabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Tapping the selected tab does nothing. Any other tap moves the pager, whose
                // onPageSelected then calls selectTab.
                if (currentClick == position) {
                    return;
                }
                vpTabs.setCurrentItem(position);
            }
        });
        hasLoad=true;
        llLoading=rootView.findViewById(R.id.ui_Loading);
        llLoading.setVisibility(View.VISIBLE);
        // The loading view hides after a fixed 500 ms, whether or not the 200 ms tab load below
        // has filled anything.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                llLoading.setVisibility(View.GONE);
            }
        },500);
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        RelativeLayout rlHeader = rootView.findViewById(R.id.rlMainMatchHeaderLayout);
        MethodBean.setViewMarginWithRelative(true,rlHeader,0,style_2.actionHeight_90,0,style_2.statusBarHeight,0,0);
        vpTabs = rootView.findViewById(R.id.vpMatch);
        vpTabs.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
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
        mViewList.clear();
        tabsList.clear();
        // If the cache has no tabs, both lists stay empty, the pager gets an empty adapter and no
        // tab is selected.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                IndexStartUp_2 startUpBean = CacheManager.getStartUp();
                boolean hasTabs = startUpBean != null && startUpBean.getMatchTabs() != null
                        && startUpBean.getMatchTabs().getTabsList() != null
                        && startUpBean.getMatchTabs().getTabsList().size() > 0;
                mViewList.clear();
                if (hasTabs) {
                    // This local list shadows the field; MainMatchView.this.tabsList below refers
                    // to the field.
                    List<IndexTabsBean.DataBean> tabsList = startUpBean.getMatchTabs().getTabsList();
                    for (int i = 0; i < tabsList.size(); i++) {
                        // The page at index i gets the tabId and completionId of tab i, keeping
                        // the two lists aligned.
                        FootSocreView footSocreView = new FootSocreView(mContext,
                                tabsList.get(i).getTabId(), tabsList.get(i).getCompletionId());
                        mViewList.add(footSocreView);
                    }
                    // Adding to the field list, which the tab adapter shares, lets the
                    // notifyDataSetChanged below show the new tabs.
                    MainMatchView.this.tabsList.addAll(tabsList);
                }
                setTabWidth();
                mTabAdapter.notifyDataSetChanged();
                BaseCustomBugVPAdapter adapter = new BaseCustomBugVPAdapter(mViewList, mContext);
                vpTabs.setAdapter(adapter);
                SharePreUtil sharePreUtil = new SharePreUtil(mContext);
                int scoreLastTab = sharePreUtil.getValue("score_last_tab", 0);
                // A saved index beyond the current tab count falls back to the first tab. For
                // example, a saved 5 with 3 tabs becomes 0.
                if (scoreLastTab >= mViewList.size()) {
                    scoreLastTab = 0;
                }
                if (mViewList.size() > 0) {
                    vpTabs.setCurrentItem(scoreLastTab);
                    // selectTab is also called directly, so the highlight, the saved index and the
                    // data load happen even if no page-change callback follows setCurrentItem.
                    selectTab(scoreLastTab);
                }
            }
        }, 200);
    }

    private void setTabWidth() {
        float pixel = MethodBean.dip2px(mContext, 14);
        float tabTextWidth = 0;
        for (IndexTabsBean.DataBean info : tabsList) {
            float textWid = MethodBean.getTextWidthPx(info.getTabName(), pixel);
            // Sums each name's width at 14 dp plus DP_7 and DP_14 per tab. For two names measuring
            // 40 and 56 px, this gives 40+DP_7+DP_14+56+DP_7+DP_14.
            tabTextWidth = textWid + style_2.DP_7 + style_2.DP_14 + tabTextWidth;
        }
        rvTab.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each tab item gets DP_7 on the left and DP_14 on the right, the same two gaps
                // counted in the sum above.
                outRect.left = style_2.DP_7;
                outRect.right = style_2.DP_14;
            }
        });
    }

    /**
     * Sends the removal of a reserved match to every page.
     */
    public void processLiveMatchYuyueRemove(String matchId) {
        if(mViewList.size()>0){
            for(int i=0;i<mViewList.size();i++){
                mViewList.get(i).processLiveMatchRemove(matchId);
            }
        }
    }

    public void processLiveMatchYuyueAdd(String matchId) {
        if(mViewList.size()>0){
            for(int i=0;i<mViewList.size();i++){
                mViewList.get(i).processLiveMatchAdd(matchId);
            }
        }
    }

    public void closeRefreshAni() {

    }

    @Override
    public void onClick(View v) {
        // Both buttons need the current tab to exist in both lists, so taps before the tabs load
        // are dropped here.
        if (currentClick >= tabsList.size() || currentClick >= mViewList.size()) return;
        switch (v.getId()) {
            case R.id.ivSetting:
                // Both buttons need the tabs to be built, so the clicks are ignored until the
                // lists hold the current tab.
                MatchSetingActivity.lauch(mContext, tabsList.get(currentClick).getCompletionId(),
                        tabsList.get(currentClick).getTabName());
                break;
            case R.id.ivFunnel:
                // The cast holds because the delayed load in initView adds only FootSocreView
                // pages.
                final FootSocreView socreView = (FootSocreView) mViewList.get(currentClick);
                if (socreView == null) return;
                IndexLayoutCreaterManager.showFilterMatchPopupWindow(mContext, socreView.getListData(),
                        tabsList.get(currentClick).getCompletionId(), rootView, new IndexLayoutCreaterManager.onFilterMatchPopDissmissListener() {
                            @Override
                            public void onDissmiss(List<FilterMatchBean> list) {
                                // When the filter popup closes, its selection is applied to the
                                // page that opened it.
                                socreView.updateMatchList(list);
                            }
                        });
                break;
        }
    }

    /**
     * 切换tab时调用
     */
    private void selectTab(int position) {
        // Out-of-range positions are ignored, so with no tabs loaded every call returns here.
        if (position < 0 || position >= tabsList.size()) return;
        // The old tab's highlight is cleared before currentClick moves, so exactly one tab stays
        // marked.
        tabsList.get(currentClick).setClick(false);
        currentClick = position;
        SharePreUtil sharePreUtil = new SharePreUtil(mContext);
        // initView reads this saved index back to reopen the same tab.
        sharePreUtil.setValue("score_last_tab", currentClick);
        rvTab.smoothToCenter(position);
        tabsList.get(currentClick).setClick(true);
        mTabAdapter.notifyDataSetChanged();
        boolean hasData = mViewList != null && mViewList.size() > 0;
        if (hasData) {
            // 当前选中的view信息
            mViewList.get(currentClick).initDatas();
        }
        processLiveMatchScroceChanged();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void notiftyAdapter() {
        for (BaseView view : mViewList) {
            view.notiftyAdapter();
        }
    }

    @Override
    public String getCurrentSelectKey() {
        // Needs the pages to be built, because currentClick is used here without a bounds check.
        return mViewList.get(currentClick).getCurrentSelectKey();
    }

    /**
     * 判断视图是否含有指定比赛；refreshAllTab为true时检查除MatchView外的所有界面，否则只检查当前选中的界面
     */
    public boolean needScoreTx(MatchBean matchBean, boolean refreshAllTab) {
        if (refreshAllTab){
            for (BaseView view : mViewList) {
                if (view.hasMatch(matchBean) && !(view instanceof MatchView)){
                    return true;
                }
            }
            return false;
        }else{
            // If the selected index has no page yet, this falls through to false.
            if (mViewList.size() > currentClick){
                return mViewList.get(currentClick).hasMatch(matchBean);
            }
        }
        return false;
    }
}
