/*
 * Serves as an abstract page controller bound to an Activity, not a drawn View: subclasses build
 * rootView and return it from getView, then call initUILoadingNull or initUINullDataView so the
 * loading, empty, no-network and no-search-result panels can be toggled. Each showUI* method first
 * hides every panel through hideAllUINullView, so at most one of these four panels is shown.
 * Toasts go through BaseActivity when possible, or else a layout is added to the window's decor
 * view for 1.5 seconds. Most remaining methods are empty hooks for subclasses, plus static
 * status-bar helpers.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class BaseView extends View {

    /**
     * These three values match the 0/1/2 meanings noted on currentLoad.
     */
    public static final int AllRefresh = 0;//总类型
    public static final int Refresh = 1;//下拉刷新
    public static final int LoadMore = 2;//上拉加载更多

    public int currentCustom=0;
    protected View rootView;
    protected Activity mContext;

    protected RelativeLayout rlNullData;
    protected View nullSearch;
    protected LinearLayout uiNullData;
    protected LinearLayout llLoading;
    protected RelativeLayout rlNoInternet;
    protected View rlSearchNull;
    protected LinearLayout uiNoNet;
    protected LinearLayout uiLoadError;
    protected LRTextView tvReload;
    protected LRTextView tvNull;
    protected ImageView ivNull;
    /**
     * maxTime starts as an empty string and minTime as null until getMaxTimeAndMinTime or the
     * setters assign them.
     */
    public String maxTime="";
    public String minTime;//计算当前页面数据的最最新和最后的时间
    protected StyleNumbers style_2= StyleNumbers.getInstance();

    /**
     * The decor view is cached before setFixAtionSize runs. Because Java runs an overriding method
     * from the super constructor before subclass field initializers, an override of that hook
     * cannot rely on subclass fields.
     */
    public BaseView(Activity mContext) {
        super(mContext);
        this.mContext = mContext;
        decorView = ((ViewGroup) mContext.getWindow().getDecorView());
        setFixAtionSize();
    }
    public Activity getmContext(){
        return mContext;
    }
    /**
     * rootView must already be assigned or this throws. It makes the empty-data panel visible at
     * once and looks up rlNoInternet by a different id than initUILoadingNull uses.
     */
    protected void initUINullDataView() {
        llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setVisibility(View.VISIBLE);
        rlNoInternet=(RelativeLayout)rootView.findViewById(R.id.rlNoInternet);
    }
    //显示toast
    private ViewGroup decorView;
    /**
     * A non-BaseActivity host gets a hand-made toast. The finishing/destroyed check runs both
     * before adding and before removing, so no view is touched on a dead window. Any exception is
     * swallowed, so a failed toast is silent.
     */
    public void showToast(String text) {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity)mContext).showToast(text);
        } else {
            try {
                if(decorView!=null&&!mContext.isFinishing()&& !mContext.isDestroyed()){
                    final View view = LayoutInflater.from(mContext).inflate(R.layout.view_lrtoast, null);
                    ((LRTextView)view.findViewById(R.id.lr_toast)).setText(text);
                    decorView.addView(view);
                    // The runnable uses this local copy because onDestroy sets mContext to null
                    // before the 1500 ms delay may end.
                    final Activity activity = mContext;
                    // A Handler made with no arguments binds to the calling thread's Looper, so
                    // showToast must be called from a thread that has one, such as the UI thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(decorView!=null&&!activity.isFinishing()&& !activity.isDestroyed()) {
                                decorView.removeView(view);
                            }
                        }
                    }, 1500);
                }
            }catch (Exception e){}
        }
    }
    public abstract View getView();

    //对于三种加载两种视的显示，需要初始化视图
    public void initUILoadingNull() {
        // Each lookup has its own try so one failure does not skip the rest. findViewById returns
        // null for an absent id and casting null succeeds, so a missing panel leaves its field
        // null, and every show/hide method null-checks it.
        try {
            rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            rlNoInternet = (RelativeLayout) rootView.findViewById(R.id.ui_RlNotInternet);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            llLoading = (LinearLayout) rootView.findViewById(R.id.ui_Loading);
        }catch (Exception e){
            e.printStackTrace();
        }
        try {
            nullSearch=rootView.findViewById(R.id.ui_search_null);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    //显示加载
    public void showUILoading() {
        // Hiding all panels first keeps the loading view from overlapping an empty or error panel.
        hideAllUINullView();
        if (llLoading != null) {
            llLoading.setVisibility(View.VISIBLE);
        }

    }

    //隐藏加载
    public void hideUILoading() {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
    }

    //显示没有数据
    public void showUINull() {
        hideAllUINullView();
        if (rlNullData != null) {
            rlNullData.setVisibility(View.VISIBLE);
        }
    }

    //隐藏没有数据
    public void hideUINull() {
        if (rlNullData != null) {
            rlNullData.setVisibility(View.GONE);
        }
    }

    //显示错误视图
    public void showUINoInternet() {
        hideAllUINullView();
        if (rlNoInternet != null) {
            rlNoInternet.setVisibility(View.VISIBLE);
        }
    }

    //隐藏错误视图
    public void hideUINoInternet() {
        if (rlNoInternet != null) {
            rlNoInternet.setVisibility(View.GONE);
        }
    }
    //显示没有数据
    public void showUINoSearchResult() {
        hideAllUINullView();
        if (nullSearch != null) {
            nullSearch.setVisibility(View.VISIBLE);
        }
    }

    //隐藏没有数据
    public void hideUINoSearchResult() {
        if (nullSearch != null) {
            nullSearch.setVisibility(View.GONE);
        }
    }
    //隐藏所有状态
    public void hideAllUINullView() {
        // Covers the four panels set by initUILoadingNull. uiNullData and rlSearchNull are not
        // included.
        hideUILoading();
        hideUINull();
        hideUINoInternet();
        hideUINoSearchResult();
    }


    /**
     * hasLoad suppresses showLoading once a subclass marks data as loaded. isLoading is not read
     * in this class.
     */
    public boolean hasLoad=false;
    public boolean isLoading=false;
    /**
     * Unlike showUILoading, this leaves other panels as they are and does nothing once hasLoad is
     * true.
     */
    public void showLoading() {
        if (llLoading != null&&!hasLoad) {
            llLoading.setVisibility(View.VISIBLE);
        }
    }

    public void hideLoading() {
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
    }

    /**
     * uiNullData and rlSearchNull are never assigned here, so those two branches only act if a
     * subclass sets them. rlNoInternet and nullSearch are left as they are.
     */
    public void closeRefresh(){
        if (llLoading != null) {
            llLoading.setVisibility(View.GONE);
        }
        if (rlNullData != null) {
            rlNullData.setVisibility(View.GONE);
        }
        if (uiNullData != null) {
            uiNullData.setVisibility(View.GONE);
        }
        if (rlSearchNull != null) {
            rlSearchNull.setVisibility(View.GONE);
        }
    }

    /**
     * Empty hook called from the constructor.
     */
    protected void setFixAtionSize() {

    }

    public void initDatas() {

    }

    public int currentLoad=0;//0全部刷新，1下拉刷新，2加载更多

    public void initDatas(int type,String title) {

    }

    public void initDatas(boolean noLoading) {

    }

    public void initDatas(boolean noLoading, String scoreDate) {

    }

    /**
     * Takes the pubtime of the first display entry in the first and last groups. With three
     * groups, maxTime comes from index 0 and minTime from index 2; with one group both are the
     * same. Each group needs at least one display entry. A null or empty list leaves both values
     * unchanged.
     */
    public void getMaxTimeAndMinTime(List<IndexDataBean.DisplaytypeBean> datas) {
        if (datas != null && datas.size() > 0) {
            maxTime = datas.get(0).getDisplayDatas().get(0).getPubtime();
            minTime = datas.get(datas.size() - 1).getDisplayDatas().get(0).getPubtime();
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    public void scrollTop() {

    }

    public void updateMatchList() {

    }

    /**
     * Returns null by default, so callers must check before using it.
     */
    public SmartRefreshLayout getRefreshLayout() {
        return null;
    }

    public void processLiveMatchScroceChanged() {

    }

    public void processLiveMatchScroceChanged(String id) {

    }

    public void processLiveMatchRemove(String id) {

    }

    public void processLiveMatchAdd(String match_id) {

    }

    public void setMaxTime(String maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinTime(String minTime) {
        this.minTime = minTime;
    }

    public void restoreIndexData(IndexTabsBean.DataBean dataBean, int Frame) {

    }

    /**
     * After this, showToast's fallback path and getMaterialHeader see a null context.
     */
    public void onDestroy() {
        mContext=null;
    }

    public String getMaxTime() {
        return maxTime;
    }

    public void clear() {

    }

    public void setRefreshEnabled(boolean enable) {

    }

    public void saveCurrentScoreTab(boolean refresh) {

    }

    public void notifyData() {

    }

    public String getCurrentSelectKey() {
        return null;
    }

    public void notiftyPlayer(){}

    public void sxData() {
    }

    //设置沉浸式。StatusBarMode:true:状态栏文字颜色为白色，false:黑色
    public static void setStatusBarColor(Activity mActivity, boolean StatusBarMode) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = mActivity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(Color.TRANSPARENT);
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                window.getDecorView().setSystemUiVisibility(option);
                final View decorView = window.getDecorView();
                int ui = decorView.getSystemUiVisibility();
                if (StatusBarMode) {
                    ui &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    ui |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(ui);

            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                transparencyBar(mActivity);
            }
        } catch (Exception e) {

        }

    }

    /**
     * Does the same as the Lollipop branch above but leaves icon colour alone. KitKat can only
     * request a translucent status bar, not a fully transparent one.
     */
    public static void transparencyBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(0);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    protected String millinsecond;

    /**
     * Builds a new header on each call using mContext, so each refresh layout gets its own
     * instance.
     */
    public MaterialHeader getMaterialHeader() {
        MaterialHeader materialHeader = new MaterialHeader(mContext);
        materialHeader.setColorSchemeResources(R.color.color_FFD100, R.color.white);
        return materialHeader;
    }
    private String allHot="热门";
    /**
     * Toggles the label: passing "热门" stores "全部", and any other title, for example "全部" or null,
     * stores "热门".
     */
    public void switchAllHot(String title){
        if("热门".equals(title)){
            allHot="全部";
        }else{
            allHot="热门";
        }
    }
    /**
     * 获取当前“全部”的显示文本：全部或热门
     */
    public String getAllHotString() {
        return allHot;
    }

    public void delSyntonyList(AllCircleDetailListBean datas) {
    }
    public void addSyntonyList(AllCircleDetailListBean datas) {
    }
    public void forResult(int requestCode, int resultCode, Intent data){}
    public int sectionType;

    /**
     * Returns false by default; subclasses that hold match lists override it.
     */
    public boolean hasMatch(MatchBean match){
        return false;
    }
    public void notifyReleaseVideo(){
    }
    public void notifyRecyclerItemChanged(int index, Object obj){
    }

    public void notiftyAdapter() {

    }

}
