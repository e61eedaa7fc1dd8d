/*
 * Builds a tabbed page in which a horizontal tab strip and a swipeable pager stay in step. Both
 * share `mTabList`, and `initTabs` turns each tab into a page in `viewList`, so the tab index and
 * the page index are the same. `initView` must run first. It creates the tab adapter and the
 * pager, then calls `initDatas`, which takes the tab list from the cached startup data when the
 * stored custom type matches it and otherwise requests the list from the network. Selecting a page
 * marks its tab, loads that page on its first visit and centres the tab strip. Other calls forward
 * refreshes and activity results to the pages, and the page also offers a publish popup and a user
 * avatar.
 */
package valmenex.com.leray.circle;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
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
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.Custom_RecycleView;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.circle.View.FishCircleView;
import valmenex.com.leray.circle.View.FishFindView;
import valmenex.com.leray.circle.View.FishMyView;
import valmenex.com.leray.circle.View.FishSearchPostView;
import valmenex.com.leray.circle.View.FishSquareView;
import valmenex.com.leray.circle.adapter.CircleViewAdater;
import valmenex.com.leray.my.activity.MyCenterActivity;

import org.xutils.common.Callback;

public class MainCircleView extends BaseView implements View.OnClickListener{

    /**
     * Pages of the pager, in the same order as `mTabList` once `initTabs` has run, so one index
     * serves both lists.
     */
    private List<BaseView> viewList = new ArrayList<>();
    /**
     * Index of the selected tab and page. `selectItem` reads it to clear the old tab's click flag.
     * It starts at 1 and keeps its value when no requested tab type matches.
     */
    private int currentPos = 1;
    /**
     * Tab type the caller wants opened, with -1 meaning none. Either `setOpenTab` or `initTabs`
     * consumes it and resets it to -1.
     */
    private int openTabType = -1;
    private CircleViewAdater viewAdapter;
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    private IndexMatchTabAdapter tabAdapter;
    private BaseActivity mContext;
    private int nWidthInterval = 0;
    private int nWidthLeft = 0;
    private int nWidthRight = 0;
    /**
     * Custom type read from shared preferences under "CUSTOMTYPE". It is sent with the tab request
     * and compared with the cached startup data to decide whether the cached tabs apply.
     */
    private String strCustom;

    /**
     * Only inflates the layout here. Child views are looked up later in `initView`.
     */
    public MainCircleView(BaseActivity mContext) {
        super(mContext);
        this.mContext = mContext;
        rootView = View.inflate(mContext, R.layout.activity_fish_circle, null);
    }

    /**
     * Applies the request at once only when the value is positive and the views are loaded. It
     * jumps the pager to the first tab of that type and then resets the request, even if no tab
     * matched. Otherwise the value is only stored, and `initTabs` matches it when the pages are
     * built.
     */
    public void setOpenTab(int openTabType) {
        this.openTabType = openTabType;
        if(this.openTabType > 0 && hasLoad){
            for (int i = 0;i < mTabList.size();i++){
                if(mTabList.get(i).getTabType() == this.openTabType){
                    findVp.setCurrentItem(i);
                    break;
                }
            }
            this.openTabType = -1;
        }
    }

    public void initView() {
        initUINullDataView();
        View bg_head_layout = rootView.findViewById(R.id.bg_head_layout);
        MethodBean.setLayoutSize(bg_head_layout, style_2.DP_28, style_2.DP_28);
        MethodBean.setLayoutMargin(bg_head_layout, style_2.DP_13, 0, 0, 0);
        bg_head_layout.setBackground(MethodBean.getHeadBgGrey());
        bg_head_layout.setPadding(style_2.DP_1, style_2.DP_1, style_2.DP_1, style_2.DP_1);
        // The tab strip has to exist before the decoration, the adapter and the click listener
        // below are attached to it.
        rvTab = (Custom_RecycleView) rootView.findViewById(R.id.rv_tab);
        MethodBean.setRvHorizontal(rvTab, mContext);
        //发布弹框
        ppPublish = new CustomPopupWindow(mContext, R.layout.pp_pushlish);
        LRTextView tvTitle = (LRTextView) ppPublish.getView(R.id.tvTitle);
        MethodBean.setTextViewSize_32(tvTitle);
        MethodBean.setMargin(tvTitle, 0, style_2.DP_20, 0, 0);
        ppPublish.getView(R.id.llTopPic).setOnClickListener(this);
        ppPublish.getView(R.id.llWriter).setOnClickListener(this);
        ppPublish.getView(R.id.llSpeak).setOnClickListener(this);
        ppPublish.getView(R.id.ivDelete).setOnClickListener(this);
        ppPublish.setOutSideDismiss(R.id.llMainLayout);
        layoutPush = rootView.findViewById(R.id.layoutPush);
        MethodBean.setLayoutMargin(layoutPush, style_2.DP_8, 0, style_2.DP_8, 0);
        layoutPush.setOnClickListener(this);
        ivPublish = (ImageView) rootView.findViewById(R.id.iv_publish);
        MethodBean.setViewMarginWithLinear(true, ivPublish, style_2.DP_35, style_2.DP_35, 0, style_2.DP_4, 0, 0);
        ivUserIcon = (LRImageView) rootView.findViewById(R.id.ivUserIcon);
        tvUserIcon = (IconTextView) rootView.findViewById(R.id.tvUserIcon);
        rootView.findViewById(R.id.rlUserIcon).setOnClickListener(this);
        refreshUserIcon();
        // Marked loaded before the pager and tab data exist, so `setOpenTab` can take its direct
        // path from this point on.
        hasLoad = true;

        // Read here, and reread in `initDatas` if it is still empty.
        strCustom = mContext.mShareUtil.getValue("CUSTOMTYPE","");
        RelativeLayout relativeLayout = (RelativeLayout) rootView.findViewById(R.id.Circle_headerLayout);
        MethodBean.setActionBarHight(relativeLayout);
        findVp = (CustomBugViewPager) rootView.findViewById(R.id.find_vp);
        tabAdapter = new IndexMatchTabAdapter(mContext, mTabList, 0);
        // Splits the interval between left and right. For example, an interval of 40 with
        // `index_comment_26` equal to 26 gives left 14 and right 26. An interval of 20 gives left
        // 20 and right 0.
        if(nWidthInterval > style_2.index_comment_26) {
            nWidthLeft = nWidthInterval - style_2.index_comment_26;
            nWidthRight = style_2.index_comment_26;
        }else{
            nWidthLeft = nWidthInterval;
            nWidthRight = 0;
        }
        rvTab.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView rvParent, RecyclerView.State state) {
                outRect.left = style_2.DP_8;
                // the last tab gets extra room on the right
                if (rvParent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
                    outRect.right = style_2.DP_8 + style_2.DP_32;
                } else {
                    outRect.right = style_2.DP_8;
                }
            }
        });
        // A tab click only moves the pager. The tab's highlight is then updated through the
        // pager's page listener and `selectItem`.
        tabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                findVp.setCurrentItem(pos);
            }
        });
        rvTab.setAdapter(tabAdapter);
        
        // Needs `tabAdapter` and `findVp`, which are created just above.
        initDatas();


    }

    /**
     * Rebuilds the pager pages from mTabList. Only tab types 0, 1 and 2 add a page; tabs of any
     * other type are dropped from mTabList, so tab and page indices stay the same.
     */
    private void initTabs() {
        // Cleared so that a repeated call, after a network reload for example, rebuilds the pages
        // rather than appending to them.
        viewList.clear();
        List<IndexTabsBean.DataBean> noPageTabs = new ArrayList<>();
        int nPos = 0;
        for(IndexTabsBean.DataBean dataBean : mTabList){
            int nTabType = dataBean.getTabType();
            switch (nTabType){
                case 0:{
                    myView = new FishMyView(mContext,MainCircleView.this);
                    viewList.add(myView);
                    break;
                }
                case 1:{
                    squareView = new FishSquareView(mContext,MainCircleView.this);
                    viewList.add(squareView);
                    break;
                }
                case 2:{
                    findView = new FishFindView(mContext,MainCircleView.this);
                    viewList.add(findView);
                    break;
                }
                default:{
                    noPageTabs.add(dataBean);
                    // Skips both the page counter and the open-tab check, so `nPos` counts pages
                    // only. For types [0, 7, 2] with `openTabType` 2, type 7 is dropped and type 2
                    // sits at page 1, so `currentPos` becomes 1.
                    continue;
                }
            }
            if(dataBean.getTabType() == openTabType){
                currentPos = nPos;
                openTabType = -1;
            }
            nPos++;
        }
        // Removing the dropped tabs keeps the tab strip the same length as `viewList`.
        mTabList.removeAll(noPageTabs);
        tabAdapter.notifyDataSetChanged();
        viewAdapter = new CircleViewAdater(viewList);
        findVp.setAdapter(viewAdapter);
        findVp.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int index) {
                // Keeps `currentPos`, the tab highlight and lazy loading in step with swipes and
                // programmatic page changes.
                selectItem(index);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        findVp.setCurrentItem(currentPos);
    }

    public void getNetTabData(){
        // On a non-empty tab list this replaces `mTabList` and rebuilds the pages. A null or empty
        // result, or a failure, shows the no-data layout instead. The refresh indicator is closed
        // in both cases.
        NetWorkFactory_2.getCircleTabList(getContext(), strCustom, new RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs>() {
            @Override
            public void onWin(BaseBean<IndexStartUp_2.IndexTabs> result) {
                boolean hasNet = true;
                // A null result, null data, a null list or an empty list all count as no data.
                if(result == null || result.getData() == null || result.getData().getTabsList() == null || result.getData().getTabsList().size() <=0){
                    hasNet = false;
                }
                closeRefresh();
                if(hasNet){
                    mTabList.clear();
                    mTabList.addAll(result.getData().getTabsList());
                    tabAdapter.notifyDataSetChanged();
                    initTabs();
                    findVp.setCurrentItem(currentPos);
                }else{
                    rlNullData.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean arg1) {
                closeRefresh();
                rlNullData.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<IndexStartUp_2.IndexTabs> result) {
                return false;
            }
        });


    }


    @Override
    public View getView() {
        return rootView;
    }

    private FishMyView myView;
    private FishSquareView squareView;
    private FishFindView findView;
    private FishCircleView circleView;
    private FishSearchPostView postView;

    private ImageView ivPublish;
    private View layoutPush;
    private CustomPopupWindow ppPublish;
    private LRImageView ivUserIcon;
    private IconTextView tvUserIcon;
    private Custom_RecycleView rvTab;
    private CustomBugViewPager findVp;

    private void selectItem(int index){
        // Clears the flag on the previous index first, because `currentPos` is overwritten on the
        // next line.
        mTabList.get(currentPos).setClick(false);
        currentPos = index;
        mTabList.get(index).setClick(true);
        tabAdapter.notifyDataSetChanged();
        // Pages load lazily: the first time a page is selected it shows its loading state and
        // fetches its data. After that `hasLoad` stops repeat fetches.
        if(!viewList.get(index).hasLoad) {
            viewList.get(index).showLoading();
            viewList.get(index).initDatas();
        }
        // When `smoothToCenter` reports false, the strip first scrolls the tab into view. It then
        // retries centring after 100 ms, once the scroll has had time to lay the tab out.
        if (!rvTab.smoothToCenter(currentPos)) {
            rvTab.smoothScrollToPosition(currentPos);
            rvTab.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rvTab.smoothToCenter(currentPos);
                }
            }, 100);
        }
    }



    @Override
    public void onClick(View view) {
        // The three popup entries each open `XRichTextActivity` with their own code (5, 4 or 1)
        // and dismiss the popup.
        switch (view.getId()) {
            case R.id.llTopPic:{
                XRichTextActivity.lauch(mContext, "", 5);
                ppPublish.dismiss();
                break;
            }
            case R.id.llSpeak: {
                XRichTextActivity.lauch(mContext, "", 4);
                ppPublish.dismiss();
                break;
            }
            case R.id.llWriter: {
                XRichTextActivity.lauch(mContext, "", 1);
                ppPublish.dismiss();
                break;
            }
            case R.id.ivDelete:{
                ppPublish.dismiss();
                break;
            }
            case R.id.layoutPush:{
                // Publishing requires a login. Guests get the login notice instead of the popup.
                if (UserDataManager.isLogin()) {
                    ppPublish.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    ppPublish.isShowing();
                }else{
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            }
            case R.id.rlUserIcon: {
                // Tapping the avatar opens the user centre whatever the login state.
                MyCenterActivity.launch(mContext);
                break;
            }
            default:break;
        }
    }

    public void goToCircle() {
        // Uses the fixed pager index 5 instead of looking the page up by tab type, then asks the
        // circle view, when set, to select its left tab 1.
        findVp.setCurrentItem(5);
        if(circleView != null){
            circleView.selectLeftTab(1);
        }
    }


    public void refreshAllCircle() {
        if(circleView != null){
            // Passes the current custom type so the circle view reloads for the same type as the
            // tab list.
            circleView.refreshAllCircle(strCustom);
        }

    }

    @Override
    public void initDatas() {
        // Covers a call that comes before `initView` has read the preference.
        if(TextUtils.isEmpty(strCustom)){
            strCustom = mContext.mShareUtil.getValue("CUSTOMTYPE","");
        }
        // Matching custom types mean the cached startup tabs are valid. For example, "A" stored
        // and "A" cached uses the cache with no request, while "A" stored and "B" cached goes to
        // the network.
        if(strCustom.equals(CacheManager.getStartUp().getStrCustom())){
            List<IndexTabsBean.DataBean> listTabs = new ArrayList<>();
            IndexStartUp_2 startUp_2 = CacheManager.getStartUp();
            if(startUp_2 != null && startUp_2.getLerayCirlcleTabs() != null && startUp_2.getLerayCirlcleTabs().getTabsList()!= null){
                listTabs.addAll(startUp_2.getLerayCirlcleTabs().getTabsList());
            }

            // An empty cached list falls back to the network, so the page is never built with zero
            // tabs from the cache.
            if(listTabs.size() > 0){
                mTabList.clear();
                mTabList.addAll(listTabs);
                tabAdapter.notifyDataSetChanged();
                initTabs();
            }else{
                getNetTabData();
            }
            // Runs right after the cache path starts the rebuild or the request. The network path
            // closes the indicator again in its own callback.
            closeRefresh();
        }else{
            getNetTabData();
        }

    }

    /**
     * Forwards to the circle view only when it exists. Otherwise the change is ignored.
     */
    public void addCircleRefresh(AllCircleDetailListBean allCircleDetailListBean) {
        if(circleView != null){
            circleView.addSyntonyList(allCircleDetailListBean);
        }
    }

    public void delCircleRefresh(AllCircleDetailListBean allCircleDetailListBean) {
        if(circleView != null){
            circleView.delSyntonyList(allCircleDetailListBean);
        }
    }

    //删除之前已经有的话题
    public void delAttentHuati(String bean) {
        // Ignored when no post view exists.
        if(postView != null){
            postView.delAttentHuati(bean);
        }
    }

    //添加话题
    public void addHuatiItem(String bean) {
        // Ignored when no post view exists.
        if(postView != null){
            postView.addAttentHuati(bean);
        }
    }

    public void refreshFishGz(){
    }

    public void removeHuati(String str){
        // Has the same effect as `delAttentHuati`.
        if(postView != null){
            postView.delAttentHuati(str);
        }
    }

    public void refreshPos() {
        // Only the first two pages scroll back to the top. Any other position is ignored, and
        // position 1 also needs a second page to exist.
        if(currentPos == 0 ||
                (currentPos == 1 && viewList.size() > currentPos)){
            viewList.get(currentPos).scrollTop();
        }
    }

    public void removeFishImage(String deleteId){

    }

    public void notifTxtData(){
        if(viewList.size() > 0){
            // Asks every built page to refresh its displayed data. Nothing happens before the
            // pages exist.
            for (BaseView baseView: viewList) {
                baseView.notifyData();
            }
        }
    }

    public void refreshUserIcon() {
        // The text fallback is hidden first and shown again only if the avatar image fails to
        // load.
        if(tvUserIcon != null) {
            tvUserIcon.setVisibility(View.GONE);
        }
        // `final` because the Glide failure callback below reads the nickname from it.
        final UserBean user = UserDataManager.getInstance().getUserData();
        if(WxApplication.isLogin() && user != null){
            String imageUrl = user.getHeadImageUrl();
            if(ivUserIcon != null){
                ivUserIcon.loadCircleHeadWithListener(imageUrl, new RequestListener() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                        // Returning true marks the failure as handled, so Glide does not apply its
                        // own error image, and the nickname text stands in for the avatar.
                        tvUserIcon.setVisibility(View.VISIBLE);
                        tvUserIcon.setIconText18(user.getNickName());
                        return true;
                    }
                    @Override
                    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the loaded image into the view as usual.
                        return false;
                    }
                });
            }
        }else{
            if(ivUserIcon != null) {
                // Guests, or a missing user record, get the default icon from an empty URL.
                ivUserIcon.loadRoundImageWithDefault("", R.drawable.user_icon);
            }
        }
    }

    public void refreshAllView() {
        // Null pages are skipped, and each other page gets `initDatas(true)`.
        for (BaseView baseView : viewList){
            if(baseView != null){
                baseView.initDatas(true);
            }
        }
    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        // Forwards only to the page currently shown, and only when the pager's index falls inside
        // `viewList`.
        if(findVp != null && findVp.getCurrentItem() < viewList.size()) {
            BaseView baseView = viewList.get(findVp.getCurrentItem());
            if (baseView != null) {
                baseView.forResult(requestCode, resultCode, data);
            }
        }
    }

    public void updataAttent() {
        if(findView != null){
            // Clearing the flag makes the reload run now and keeps the page consistent with later
            // lazy-load checks in `selectItem`.
            findView.hasLoad = false;
            findView.initDatas();
        }
    }
    public void updateSVideo(Intent data) {
    }

    public void updateCommentCount() {
    }
}
