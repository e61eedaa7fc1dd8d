/*
 * Runs the entertainment screen: a row of tabs above a swipeable pager of content pages, plus a
 * user avatar button and a publish popup. Tabs come from cached startup data, or from the fixed
 * default set in getNetTabData. initTabs builds one page per tab of a known type and records that
 * tab in pageTabs, so viewList and pageTabs stay index-aligned while tab positions can differ from
 * page positions. Tab clicks and page swipes both end in selectSortTab, which moves the highlight,
 * releases the playing video and loads a page's data on its first visit. The constructor only
 * inflates the layout, so initView must run before the other methods, and the pages exist only
 * after the delayed initTabs sets hasLoad.
 */
package valmenex.com.leray.entertainment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.bean.index.IndexTab;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.XRichTextActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexMatchTabAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.Custom_RecycleView;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.app.LyApplication;
import valmenex.com.leray.circle.adapter.CircleViewAdater;
import valmenex.com.leray.my.activity.MyCenterActivity;

/**
 * 娱乐管理
 */
public class MainEntertainmentView extends BaseView implements View.OnClickListener {
    private BaseActivity mContext;
    /**
     * Pages in pager order; entry i is the page for pageTabs entry i.
     */
    private List<BaseView> viewList = new ArrayList<>();
    /**
     * Holds only the tabs that produced a page, so a tab's index here is its page index and may
     * differ from its index in mTabList.
     */
    private List<IndexTabsBean.DataBean> pageTabs = new ArrayList<>();//每页对应的tab
    /**
     * Page index last passed to selectSortTab, not a tab index.
     */
    private int currentPos = 0;
    private CircleViewAdater viewAdapter;
    private CustomBugViewPager findVp;
    /**
     * Tab type waiting to be opened; -1 or any value of 0 or less means nothing is pending.
     */
    private int openTabType = -1;//打开时跳转至对应tab

    //数据流
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    private Custom_RecycleView rvTab;
    private IndexMatchTabAdapter tabAdapter;
    private int nWidthInterval = 0;//根据屏幕计算后的间距
    private int nWidthLeft = 0;
    private int nWidthRight = 0;
    private String strCustom;

    private CustomPopupWindow ppPublish;
    /**
     * These view fields keep the last page created for their tab type, so with two tabs of one
     * type only the later page is reachable through the field.
     */
    private RecommendView playTogether,recommendView;
    private ShortVideoView fishVideoView;
    private NewsView newsView;
    private LRImageView ivUserIcon;
    private IconTextView tvUserIcon;//替代头像

    public MainEntertainmentView(BaseActivity context) {
        super(context);
        mContext = context;
        // Only inflates the layout; child views are looked up in initView, which must be called
        // before the other methods that use them.
        rootView = View.inflate(mContext, R.layout.activity_entertainment, null);

    }

    /**
     * Only openType 1 sets a target (tab type 4, the short-video page). Other values keep any
     * earlier target. Before the pages exist (hasLoad false) this returns without clearing it.
     */
    public void setOpenTab(int openType){
        if(openType == 1){
            openTabType = 4;
        }
        // A pending target is applied by a later setOpenTab call once hasLoad is true, because
        // initTabs does not read openTabType.
        if (openTabType <= 0 || !hasLoad)
            return;

        for (int i = 0; i < mTabList.size(); i++) {
            if(mTabList.get(i).getTabType() == openTabType){
                // A tab whose type has no page maps to -1, and the pager is then left where it is.
                int page = tabToPageIndex(i);
                if (page >= 0)
                    findVp.setCurrentItem(page);
                break;
            }
        }
        openTabType = -1;
    }

    /**
     * Converts a tab position into a page position through pageTabs.indexOf. For example, tab
     * types [9, 3, 4] give pages for positions 0 and 2 only, so tab 2 maps to page 1 and tab 1
     * maps to -1.
     */
    private int tabToPageIndex(int tabPos) {
        return pageTabs.indexOf(mTabList.get(tabPos));
    }

    public void initView() {
        View headView = rootView.findViewById(R.id.bg_head_layout);
        MethodBean.setLayoutSize(headView, style_2.DP_32, style_2.DP_32);
        MethodBean.setLayoutMargin(headView, style_2.DP_13, 0, 0, 0);
        headView.setBackground(MethodBean.getHeadBgGrey());
        headView.setPadding(style_2.DP_1,style_2.DP_1,style_2.DP_1,style_2.DP_1);
        initPublishPopupWindow();

        ivUserIcon = (LRImageView) rootView.findViewById(R.id.ivUserIcon);
        tvUserIcon = (IconTextView) rootView.findViewById(R.id.tvUserIcon);
        rootView.findViewById(R.id.rlUserIcon).setOnClickListener(this);
        refreshUserIcon();

        // Stored value read from the shared preferences wrapper, with an empty string when the key
        // is absent.
        strCustom = mContext.mShareUtil.getValue("CUSTOMTYPE", "");
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.Circle_headerLayout);
        MethodBean.setActionBarHight(relativeLayout);

        findVp = (CustomBugViewPager) rootView.findViewById(R.id.find_vp);
        // Must come after findVp is assigned, because the delayed initTabs and the tab click
        // listener both use the pager.
        initTopTabView();
    }

    /**
     * 计算上方 Tab 间距
     */
    private void computeTabItemSpacing() {
        float textSize6 = MethodBean.px2sp(getContext(), MethodBean.calHeight(32));
        float textSize7 = MethodBean.px2sp(getContext(), MethodBean.calHeight(36));

        float width6 = MethodBean.getTextWidth(getContext(), "视频", textSize6);
        float width7 = MethodBean.getTextWidth(getContext(), "头条", textSize7);

        // Subtracts two circle_style_32 margins, two index_comment_26 margins, four tab labels
        // measured with "视频" at the smaller size and one label measured with "头条" at the larger
        // size from the screen's short side.
        float nSurplusWidth = Math.min(LyApplication.WIDTH, LyApplication.HEIGHT) - style_2.circle_style_32 - style_2.index_comment_26 - style_2.index_comment_26
                - style_2.circle_style_32 - 4 * width6 - width7;
        // Splits what is left into six gaps, rounding up. A remainder of 61 px gives ceil(61 / 6)
        // = 11 px.
        nWidthInterval = (int) Math.ceil(nSurplusWidth / 6.0f);
        // When the labels leave 10 px or less, the fixed index_36 spacing is used instead of a
        // tiny or negative gap.
        if (nSurplusWidth <= 10) {
            nWidthInterval = StyleNumbers.I().index_36;
        }
    }

    private void initPublishPopupWindow() {
        // 发布弹窗
        ppPublish = new CustomPopupWindow(mContext, R.layout.pp_pushlish);
        LRTextView textView = (LRTextView) ppPublish.getView(R.id.tvTitle);
        MethodBean.setTextViewSize_32(textView);
        MethodBean.setMargin(textView, 0, style_2.DP_20, 0, 0);
        LinearLayout llTopPic = (LinearLayout) ppPublish.getView(R.id.llTopPic);
        llTopPic.setOnClickListener(this);
        LinearLayout llWriter = (LinearLayout) ppPublish.getView(R.id.llWriter);
        llWriter.setOnClickListener(this);
        LinearLayout llSpeak = (LinearLayout) ppPublish.getView(R.id.llSpeak);
        llSpeak.setOnClickListener(this);
        ppPublish.getView(R.id.ivDelete).setOnClickListener(this);
        //点击空白区域隐藏掉弹窗
        ppPublish.setOutSideDismiss(R.id.llMainLayout);
    }

    private void initTopTabView() {
        rvTab = (Custom_RecycleView) rootView.findViewById(R.id.rv_tab);
        MethodBean.setRvHorizontal(rvTab, mContext);
        rvTab.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every tab gets DP_8 on the left.
                outRect.left = style_2.DP_8;
                // The extra DP_32 on the right goes to the item whose adapter position equals the
                // number of attached children minus one. That is the last tab when all tabs are on
                // screen.
                if (parent.getChildAdapterPosition(view) == parent.getChildCount() - 1)
                    outRect.right = style_2.DP_8 + style_2.DP_32;
                else
                    outRect.right = style_2.DP_8;
            }
        });

        IndexTab.DataBean startup = CacheManager.getStartUp().getTipsPondTabs();
        // With no cached tabs, no adapter is set and initTabs is never scheduled, so the pager
        // stays empty and hasLoad stays false.
        if (null == startup || null == startup.getTabsList()) {
            return;
        }
        mTabList = startup.getTabsList();
        // Highlights the first tab before any page exists. selectSortTab(0) later moves the
        // highlight to the tab that owns page 0.
        mTabList.get(0).setClick(true);
        tabAdapter = new IndexMatchTabAdapter(mContext, mTabList, 1);
        tabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                int page = tabToPageIndex(postion);
                if (page >= 0)
                    findVp.setCurrentItem(page);
            }
        });
        rvTab.setAdapter(tabAdapter);
        // The pages are built 200 ms later on the main thread's Handler, so callers that run right
        // after initView still see hasLoad false.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                initTabs();
            }
        }, 200);
    }

    private void initTabs() {
        viewList.clear();
        pageTabs.clear();
        for (IndexTabsBean.DataBean tab : mTabList) {
            // Tab types 2, 4, 9 and 10 each get a page; any other type adds nothing to viewList.
            switch (tab.getTabType()) {
                case 2://一起玩
                    playTogether = new RecommendView(mContext,tab);
                    viewList.add(playTogether);
                    break;
                case 4://小视频
                    fishVideoView = new ShortVideoView(mContext);
                    viewList.add(fishVideoView);
                    break;
                case 9://推荐
                    recommendView = new RecommendView(mContext,tab);
                    viewList.add(recommendView);
                    break;
                case 10://新闻
                    newsView = new NewsView(mContext);
                    viewList.add(newsView);
                    break;
            }
            // Adds the tab only when the switch just added a page, which keeps pageTabs the same
            // length as viewList and in the same order.
            if (pageTabs.size() < viewList.size())
                pageTabs.add(tab);
        }

        viewAdapter = new CircleViewAdater(viewList);
        findVp.setAdapter(viewAdapter);
        findVp.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                selectSortTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Resets currentPos to 0 when there is at least one page. With no pages it returns at once
        // and currentPos keeps its earlier value.
        selectSortTab(0);
        findVp.setCurrentItem(currentPos);
        // From here on, setOpenTab can switch pages.
        hasLoad = true;

    }

    /**
     * 加载本地默认Tab数据
     */
    public void getNetTabData() {
        if (mTabList == null) {
            mTabList = new ArrayList<>();
        }
        // Clears mTabList in place rather than replacing it, so anything holding this list object
        // sees the new tabs.
        mTabList.clear();

        String[] tabs = new String[]{"推荐", "小视频", "资讯"};
        // 与 initTabs 的页面类型对应：9 推荐，4 小视频，10 新闻
        int[] tabType = new int[]{9, 4, 10};
        IndexTabsBean.DataBean tabData;
        for (int i = 0; i < 3; i++) {
            tabData = new IndexTabsBean.DataBean();
            tabData.setTabName(tabs[i]);
            tabData.setTabType(tabType[i]);
            mTabList.add(tabData);
        }

        // Dereferences tabAdapter, so this needs initTopTabView to have created the adapter from
        // cached tabs.
        tabAdapter.notifyDataSetChanged();
        // None of the default tabs is highlighted here; initTabs highlights the tab for page 0
        // through selectSortTab.
        initTabs();
    }

    @Override
    public View getView() {
        return rootView;
    }


    @Override
    public void notifyData() {
        super.notifyData();
        if (tabAdapter != null)
            tabAdapter.notifyDataSetChanged();
        // Forwards the refresh to each of these pages that has been created.
        if(null != recommendView)
            recommendView.notifyData();
        if(null != fishVideoView)
            fishVideoView.notifyData();
        if(null != newsView)
            newsView.notifyData();
    }

    @Override
    public void notifyReleaseVideo() {
        // Releases the shared player first, then lets the current page reset the list row at the
        // player's recorded position.
        VideoPlayerManager.instance().releaseVideoPlayer();
        // currentPos can point past the end while the page list is empty or rebuilt, so it is
        // bounds-checked before use.
        if (viewList != null && viewList.size() > 0 && currentPos < viewList.size() && viewList.get(currentPos) != null) {
            viewList.get(currentPos).notifyReleaseVideo();
            viewList.get(currentPos).notifyRecyclerItemChanged(VideoPlayerManager.instance().getCurrentVideoPlayerPosition(), 10001);
        }
    }

    /**
     * 选中Tab并加载对应页面数据
     */
    private void selectSortTab(int index) {
        // Out-of-range indexes are ignored, which also covers selectSortTab(0) while viewList is
        // empty.
        if (index < 0 || index >= viewList.size())
            return;
        // Stops the playing video before leaving the current page, while currentPos still names
        // it.
        notifyReleaseVideo();

        // index is a page index; the highlighted tab is the one that page belongs to.
        for (IndexTabsBean.DataBean tab : mTabList)
            tab.setClick(false);
        currentPos = index;
        // Uses pageTabs rather than mTabList because index is a page index. This depends on
        // pageTabs and viewList having equal length.
        pageTabs.get(currentPos).setClick(true);
        tabAdapter.notifyDataSetChanged();
        BaseView view = viewList.get(currentPos);
        // Each page loads its data on its first selection only. After that, hasLoad on the page
        // prevents a reload on later swipes.
        if (view.hasLoad == false) { //加载数据
            view.showLoading();
            view.initDatas(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivDelete:
                ppPublish.dismiss();
                break;
            // Each publish option opens the rich-text editor with its own mode number and then
            // closes the popup.
            case R.id.llSpeak: // 说说
                XRichTextActivity.lauch(mContext, "", 4);
                ppPublish.dismiss();
                break;
            case R.id.llTopPic: // 照片
                XRichTextActivity.lauch(mContext, "", 5);
                ppPublish.dismiss();
                break;
            case R.id.llWriter: // 日记
                XRichTextActivity.lauch(mContext, "", 1);
                ppPublish.dismiss();
                break;
            case R.id.rlUserIcon:
                MyCenterActivity.launch(mContext);
                break;
        }
    }

    public void refreshPos(){
        // Only pages 0 and 1 are scrolled to the top; any other current page is left where it is.
        if(currentPos == 0 || currentPos == 1){
            if(viewList != null && !viewList.isEmpty() && currentPos < viewList.size())
            viewList.get(currentPos).scrollTop();
        }
    }

    public void refreshUserIcon() {
        // Hides the nickname fallback before each load, so a later successful load does not leave
        // it over the image.
        if (tvUserIcon != null)
            tvUserIcon.setVisibility(View.GONE);

        final UserBean user = UserDataManager.getInstance().getUserData();
        // A signed-out state or a missing user record shows the default avatar drawable.
        if (!WxApplication.isLogin() || user == null) {
            if (ivUserIcon != null) {
                ivUserIcon.loadRoundImageWithDefault("", R.drawable.user_icon);
            }
            return;
        }

        String sUrl = user.getHeadImageUrl();
        if (ivUserIcon != null) {
            ivUserIcon.loadCircleHeadWithListener(sUrl, new RequestListener() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                    // Shows the nickname text in place of the image when the head image cannot be
                    // loaded.
                    tvUserIcon.setVisibility(View.VISIBLE);

                    tvUserIcon.setIconText18(user.getNickName());
                    // Returning true tells Glide the failure is handled, so Glide does not apply
                    // its own error handling to the target.
                    return true;
                }

                @Override
                public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                    // Returning false lets Glide put the loaded image into the view as usual.
                    return false;
                }
            });
        }
    }

    public void refreshAllView(){
        for(BaseView view:viewList){
            // Pages that are ShortVideoView instances are not reloaded.
            if(view != null && !(view instanceof ShortVideoView)) {
                view.initDatas(true);
            }
        }
    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        if(findVp == null)
            return;

        if(viewList == null || viewList.size() <= 0)
            return;

        // Uses the pager's current item rather than currentPos to pick the page that gets the
        // result.
        BaseView item = viewList.get(findVp.getCurrentItem());
        if(item != null){
            if(item instanceof ShortVideoView){
                // ShortVideoView pages go through the fishVideoView field instead of their own
                // forResult.
                fishVideoView.updateSVideo(data);
            }else{
                item.forResult(requestCode, resultCode, data);
            }
        }
    }

    /**
     * Page data is loaded per page in selectSortTab, and this override does nothing.
     */
    @Override
    public void initDatas() {
    }

}
