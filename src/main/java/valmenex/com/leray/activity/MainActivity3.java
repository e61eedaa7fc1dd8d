/*
 * Runs the launch screen: on the first run it shows a four-page swipe guide, and otherwise it
 * shows a splash image, an optional advert, and a skip countdown that opens IndexActivity.
 * onCreate applies window and test-server settings and builds the views, then prunes the LitePal
 * caches. It then waits for getNetTime, which leads to getCode, then initData, then the live-tab
 * fetch, then setAdverImg. setAdverImg either starts the countdown directly or loads an advert
 * whose Glide listener starts it one second after loading. The handler runnables timeRun and
 * advertDoneRun are shared by these steps and are removed on destroy or on a click, so
 * IndexActivity is not opened late. A broadcast for the index or custom screen being opened closes
 * this activity.
 */
package valmenex.com.leray.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.live.http.CommonHttpUtil;
import com.live.http.MainHttpUtil;
import com.norrilin.nnleraylib.interfaces.CommonCallback;
import com.live.bean.ConfigBean;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.bean.cache.LyEtag;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.mainteam.DataTeamMessageBean;
import com.norrilin.nnleraylib.bean.match.GoalBean;
import com.norrilin.nnleraylib.bean.match.LiveDataBean;
import com.norrilin.nnleraylib.bean.match.LivePushDetailDataBean;
import com.norrilin.nnleraylib.bean.match.PushStatBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.menu.IndexAllTab;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.net.GlideApp;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.IndexDataMgr;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.adapter.GuideAdapter;
import valmenex.com.leray.app.LyApplication;
import valmenex.com.leray.bean.ADBean;
import valmenex.com.leray.bean.MsgOrNoticeCache;
import valmenex.com.leray.util.DeviceUtils;

import org.litepal.LitePal;
import org.xutils.common.Callback;

public class MainActivity3 extends BaseActivity {
    private RelativeLayout rlGuideLayout;
    private ImageView ivGuide;
    private LinearLayout llGuide;
    private ViewPager vpGuide;
    private GuideAdapter guideAdapter;
    private List<View> viewList;
    private RelativeLayout rlGuide;
    private LRTextView tvSecond, tvGuide;
    private long cacheTime;
    /**
     * One week in milliseconds: 6048 * 100000 = 604,800,000 ms, which is 7 * 24 * 3600 * 1000. It
     * fits in an int, so there is no overflow. clearCacheData uses it to drop ETag rows older than
     * that.
     */
    private static final long week = 6048*100000;
    private LRImageView[] ivArray;
    /**
     * Width-to-height ratios of the splash sizes that getStrPix compares the screen against. Every
     * ratio is the smaller side over the larger, so all of them are below 1; for example
     * qidong1520x720 = 720/1520 ≈ 0.4737.
     */
    final double
            qidong640x960 = (double) 640 / (double) 960,
            qidong640x1136 = (double) 640 / (double) 1136,
            qidong750x1334 = (double) 750 / (double) 1334,
            qidong828x1792 = (double) 828 / (double) 1792,
            qidong1125x2436 = (double) 1125 / (double) 2436,
            qidong1242x2208 = (double) 1242 / (double) 2208,
            qidong1242x2688 = (double) 1242 / (double) 2688,
            qidong1520x720 = (double) 720 / (double) 1520,
            qidong2160x1080 = (double) 1080 / (double) 2160;
    private long maxCacheTime = 60 * 60 * 1000;
    private boolean isShowAdvert = false;
    /**
     * Drawables for the first-run guide pages. Their count drives the page views, the indicator
     * dots and the check for the last page.
     */
    private int[] imageArray = new int[]{R.drawable.gone, R.drawable.gtwo, R.drawable.gthree,
            R.drawable.gfour};
    private boolean isFirst;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        activityName = "MainActivity3";
        super.onCreate(savedInstanceState);
        WxApplication.isMainActivityShowed = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The text type saved in preferences, default 1, is copied into the static
        // LRTextView.currentTxtType before any view is inflated from the layout.
        int getType = mContext.mShareUtil.getValue("textType", 1);
        LRTextView.currentTxtType = getType;
        // On API 28 and above, the window is allowed to draw into the short-edge display cutout so
        // the full-screen splash covers the notch area.
        if (Build.VERSION.SDK_INT >= 28) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            //设置使用刘海区域
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        if (WxApplication.isAppTest) {//测试包
            // Server overrides apply only to test builds in which test_set_flag was saved. The
            // debug flag is assigned first, and the server getters are called after it. Any
            // non-empty custom URL then replaces the value returned by the getter.
            boolean isSetFlag = mShareUtil.getValue("test_set_flag", false);
            if (isSetFlag) {
                boolean isDebug = mShareUtil.getValue("test_server_test", false);
                String h5Server = mShareUtil.getValue("test_server_h5", "");
                String server = mShareUtil.getValue("test_server_jk", "");
                Apiconst.isDebug = isDebug;//配置测试请求
                Apiconst.INDEXBASE_URL = Apiconst.getServer();
                Apiconst.LY_H5_SERVER = Apiconst.getH5Server();
                if (!TextUtils.isEmpty(h5Server))
                    Apiconst.LY_H5_SERVER = h5Server;
                if (!TextUtils.isEmpty(server))
                    Apiconst.INDEXBASE_URL = server;
                Apiconst.GAME_STATS = Apiconst.toTestServer(Apiconst.GAME_STATS);
            }
        }
        if (UserDataManager.getInstance().getUserData() != null)
            WxApplication.userToken = UserDataManager.getInstance().getUserData().getUserToken();
        // initView runs before the network chain because setAdverImg and lauchLastActivity later
        // use ivGuide, tvSecond and isFirst, which initView sets.
        initView();
        clearCacheData();
        // getCode, and through it the whole startup chain, starts only after the network time is
        // fetched, so setAdverImg compares advert time windows against LyBaseBean.currentNetTime.
        getNetTime(new NetTimeListener() {
            @Override
            public void onDone() {
                getCode();
            }
        });
        IntentFilter intentFilter = new IntentFilter();
        BroadCastUtils.addActivityIndexOpen(intentFilter);
        BroadCastUtils.addActivityCustomOpen(intentFilter);
        // Registered here and unregistered in onDestroy. The two actions let another screen close
        // this activity once the index or a custom page has opened.
        BroadCastUtils.regist(this, broadcastReceiver, intentFilter);
    }

    /**
     * Wipes cached LitePal tables on each launch. ETag rows are removed only when their updateTime
     * is older than one week before LyBaseBean.currentNetTime. UserBean rows are kept only for the
     * signed-in user, or all are removed when nobody is signed in. Any exception is swallowed, so
     * a failed delete never stops startup; the deletes that had already run stay done.
     */
    private void clearCacheData() {
        try {
            CacheManager.deleteYuyueOutTime();
            LitePal.deleteAll(PushStatBean.class);
            LitePal.deleteAll(MyNoticeBean.class);
            LitePal.deleteAll(MsgOrNoticeCache.class);
            LitePal.deleteAll(TeamBean.class);
            LitePal.deleteAll(LivePushDetailDataBean.class);
            LitePal.deleteAll(DataTeamMessageBean.class);
            LitePal.deleteAll(LiveDataBean.class);
            LitePal.deleteAll(GoalBean.class);
            LitePal.deleteAll(HxHistoryList.class);
            LitePal.deleteAll(AllCircleDetailListBean.class);
            LitePal.deleteAll(TeamBean.class);
            LitePal.deleteAll(LyEtag.class, "updateTime < ?", LyBaseBean.currentNetTime - week + "");
            if (UserDataManager.getInstance().getUserData() != null) {
                LitePal.deleteAll(UserBean.class, "userId != ?", UserDataManager.getInstance().getUserData().getUserId());
            } else {
                LitePal.deleteAll(UserBean.class);
            }
            //删除非当前用户信息
        } catch (Exception e) {
        }
    }

    /**
     * Preloads the first page of the first custom tab into IndexDataMgr so the index screen has
     * data when it opens. If the CUSTOMTYPE preference yields no tabs, or the first tab id is
     * empty, it returns without a request.
     */
    public void getIndexToutiao() {
        String tabsBeans = new SharePreUtil(mContext).getValue("CUSTOMTYPE", "");
        List<IndexTabsBean.DataBean> dataBeans = IndexAllTab.getCustomList(tabsBeans, 1);
        final String finalTabId;
        if (dataBeans != null && dataBeans.size() > 0) {
            finalTabId = dataBeans.get(0).getTabId();
        } else {
            finalTabId = "";
        }
        if (TextUtils.isEmpty(finalTabId)) {
            return;
        }
        NetWorkFactory_2.getIndexData(mContext, finalTabId, true, 0, "", new RequestService.ObjectCallBack<IndexDataBean>() {
            @Override
            public boolean onObjectCache(BaseBean<IndexDataBean> response) {
                return false;
            }

            @Override
            public void onWin(BaseBean<IndexDataBean> response) {
                // Data is used only when the response is non-null, its code is 200 and it has
                // data; an empty list also leaves the stored model untouched.
                boolean isHaveData = false;
                if (response != null && response.getCode() == 200 && response.getData() != null)
                    isHaveData = true;
                if (isHaveData) {
                    IndexDataBean dataBean = response.getData();
                    dataBean.getNewBean();
                    if (dataBean.getList() == null || dataBean.getList().size() == 0) {
                        return;
                    }
                    // The existing model for this tab is reused if there is one; its list is then
                    // cleared, so only this first page stays in it.
                    IndexDataMgr.DataModel model = IndexDataMgr.I().getDataModel(finalTabId);
                    if (model == null) {
                        model = new IndexDataMgr.DataModel();
                    }
                    //只刷新第一页
                    model.dataBeanList.clear();
                    boolean lunbotuVisible = false;
                    boolean hasLunbotu = false;
                    boolean hasBgColor = false;
                    int lunboColor = -1;//轮播图背景色
                    for (IndexDataBean.DisplaytypeBean bean : dataBean.getList()) {
                        // Sections whose display data is null or empty are skipped and not added
                        // to the model, but they still count in loadSize below.
                        if (bean.getDisplayDatas() == null || bean.getDisplayDatas().size() <= 0) {
                            continue;
                        }
                        // Display type 1 is the carousel. Its background colour comes from the
                        // first display item. If Color.parseColor rejects the string, the
                        // exception is caught and lunboColor stays -1 with hasBgColor false.
                        if (bean.getDisplayType() == 1) {//轮播图
                            hasLunbotu = true;
                            lunbotuVisible = true;
                            String colorStr = bean.getDisplayDatas().get(0).getBackgroundColor();
                            if (!TextUtils.isEmpty(colorStr)) {
                                try {
                                    lunboColor = Color.parseColor(colorStr);
                                    hasBgColor = true;
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        model.dataBeanList.add(bean);
                    }

                    model.hasLunbotu = hasLunbotu;
                    model.lunbotuVisible = lunbotuVisible;
                    model.hasBgColor = hasBgColor;
                    model.currentLunboColor = lunboColor;
                    model.hasLoad = true;
                    model.loadSize = dataBean.getList().size();
                    model.minTime = dataBean.getMinTime();
                    model.maxTime = dataBean.getMaxTime();
                    // page is set to 2 because page 1 has just been loaded; the next load asks for
                    // the following page.
                    model.page = 2;
                    model.data = dataBean;
                    model.isRecycled = true;
                    IndexDataMgr.I().saveDataModel(finalTabId, model);
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isNetWork) {

            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * Restores the stored unique code, IMEI and Android ID into LyApplication statics. Only when
     * no unique code is stored is a new one generated and saved, so later launches reuse the same
     * value. initData continues the startup chain.
     */
    private void getCode() {
        LyApplication.singleCode = mShareUtil.getValue("UNIQUE_CODE", "");
        LyApplication.IMEI = mShareUtil.getValue("LYIMEI", "");
        LyApplication.ANDROID_ID = mShareUtil.getValue("LYANDROD_ID", "");
        if (TextUtils.isEmpty(LyApplication.singleCode)) {
            LyApplication.singleCode = DeviceUtils.getOnlyCode();
            mShareUtil.setValue("UNIQUE_CODE", LyApplication.singleCode);
        }
        initData();
    }

    private void initData() {
        // Both outcomes of the live-tab fetch go on to setAdverImg, so the splash always proceeds.
        // The index preload runs only when the tabs arrive.
        CacheManager.getLiveTabFromNet(mContext, new CacheManager.LiveTabListener() {
            @Override
            public void onDone(List<IndexTabsBean.DataBean> list) {
                setAdverImg();
                getIndexToutiao();
            }

            @Override
            public void onError() {
                setAdverImg();
            }
        });


    }

    private void getConfig() {
        CommonHttpUtil.getConfig(new CommonCallback<ConfigBean>() {
            @Override
            public void callback(ConfigBean info) {

            }
        });
        MainHttpUtil.getBaseInfo(new CommonCallback<UserBean>() {
            @Override
            public void callback(UserBean info) {
            }
        });
    }

    /**
     * Takes the cached start-up config and keeps adverts whose window contains the network time;
     * both bounds are inclusive. Native type "1" adverts are splash candidates. Type "5" adverts
     * only have their URL, plus a size suffix, saved to STARTUP_TYPE5_URL, or an empty string when
     * none applies. With no splash advert, or one with an empty image URL, the countdown starts at
     * once; otherwise the advert is shown.
     */
    private void setAdverImg() {
        IndexStartUp_2 startUp = CacheManager.getStartUp();
        ArrayList<IndexStartUp_2.AdvertDataBean> pushBeans = new ArrayList<>();
        ArrayList<IndexStartUp_2.AdvertDataBean> type5Beans = new ArrayList<>();
        long netTime = LyBaseBean.currentNetTime;
        if (startUp != null && startUp.getAdvertData() != null && startUp.getAdvertData().size() > 0) {
            for (IndexStartUp_2.AdvertDataBean bean : startUp.getAdvertData()) {
                if (netTime < bean.getStartTimestamp() || netTime > bean.getEndTimestamp()) {
                    continue;
                }
                if ("1".equals(bean.getNativeType())) {
                    pushBeans.add(bean);
                } else if ("5".equals(bean.getNativeType())) {
                    type5Beans.add(bean);
                }
            }
        }
        String imgUrl = "";
        IndexStartUp_2.AdvertDataBean pushBean = getBestBean(pushBeans);
        IndexStartUp_2.AdvertDataBean type5Bean = getBestBean(type5Beans);
        if (type5Bean != null && LyBaseBean.currentNetTime < type5Bean.getEndTimestamp()) {
            mShareUtil.setValue("STARTUP_TYPE5_URL", type5Bean.getAdvertImageUrl() + getType5Pix());
        } else {
            mShareUtil.setValue("STARTUP_TYPE5_URL", "");
        }
        if (pushBean != null) {
            imgUrl = pushBean.getAdvertImageUrl();
        }
        if (TextUtils.isEmpty(imgUrl)) {
            lauchLastActivity();
        } else {
            showAdvert(pushBean);
        }


    }

    /**
     * Picks the advert with the latest start time and, on a tie, the one that ends first. For
     * example, A (start 100, end 500) loses to B (200, 900), and B loses to C (200, 300). An empty
     * list returns null.
     */
    private IndexStartUp_2.AdvertDataBean getBestBean(ArrayList<IndexStartUp_2.AdvertDataBean> beans) {
        IndexStartUp_2.AdvertDataBean bestBean = null;
        for (IndexStartUp_2.AdvertDataBean bean : beans) {
            if (bestBean == null) {
                bestBean = bean;
            } else if (bean.getStartTimestamp() > bestBean.getStartTimestamp()) {
                bestBean = bean;
            } else if (bean.getStartTimestamp() == bestBean.getStartTimestamp() && bean.getEndTimestamp() < bestBean.getEndTimestamp()) {
                bestBean = bean;
            }
        }
        return bestBean;
    }

    private void showAdvert(IndexStartUp_2.AdvertDataBean bean) {
        String urlStr = bean.getAdvertImageUrl();
        // The suffix is saved under getStrPix1 and appended straight to the image URL. The
        // resulting URL ends in a file name such as 750x1334.jpg.
        String strPix = getStrPix();
        mShareUtil.setValue("getStrPix1", strPix);
        urlStr += strPix;//自动选取不同分辨率
        // The listener, not Glide's completion, drives what happens next: the advert stays up one
        // second after a load or a failure, and then the countdown starts.
        Glide.with(mContext).load(urlStr).addListener(mImageRequestListener).apply(RequestOptions.centerInsideTransform()).into(ivGuide);
    }

    private Runnable advertDoneRun = new Runnable() {
        @Override
        public void run() {
            lauchLastActivity();
        }
    };

    private RequestListener<Drawable> mImageRequestListener = new RequestListener<Drawable>() {
        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
            // On a failed load the screen still moves on after one second, so a broken advert URL
            // cannot block startup.
            myHandler.postDelayed(advertDoneRun, 1000);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
            //通过这里的回调方法，我们就知道Glide是否加载完成了
            if (resource != null) {
                // Scales the image uniformly to fill the view width. For example, a 750-pixel-wide
                // image in a 1080-pixel view gives a scale of 1080 / 750 = 1.44 on both axes.
                int width = resource.getIntrinsicWidth();
                int viewWidth = ivGuide.getWidth();
                float ratioWidth = (float) viewWidth / (float) width;
                Matrix matrix = ivGuide.getImageMatrix();
                //  缩放
                matrix.setScale(ratioWidth, ratioWidth);
                ivGuide.setImageMatrix(matrix);
                ivGuide.setImageDrawable(resource);
            }
            myHandler.postDelayed(advertDoneRun, 1000);
            // Returning false lets Glide go on to deliver the drawable to the target as usual.
            return false;
        }
    };

    private void setDefaultSplashImage() {
        //图片缩放方式
        GlideApp.with(mContext)
                .load(R.drawable.img_splash)
                .optionalCenterCrop()
                .into(ivGuide);
    }

    /**
     * Pairs a distance (pix) with a candidate index (pos). compareTo orders by ascending distance,
     * so after sorting, the first element is the closest match. Collections.sort is stable, so on
     * equal distances the lower pos stays first.
     */
    static class QiDongTuBean implements Comparable<QiDongTuBean> {
        public double pix;
        public int pos;


        @Override
        public int compareTo(QiDongTuBean o) {
            if (pix > o.pix) {
                return 1;
            } else if (pix == o.pix) {
                return 0;
            } else {
                return -1;
            }
        }
    }

    /**
     * Always returns a two-element array; an element stays null when the context is null or
     * DeviceConfig throws.
     */
    public static String[] getTestDeviceInfo(Context context) {
        String[] deviceInfo = new String[2];
        if (context != null) {
            try {
                deviceInfo[0] = DeviceConfig.getDeviceIdForGeneral(context);
                deviceInfo[1] = DeviceConfig.getMac(context);
            } catch (Exception e) {

            }
        }
        return deviceInfo;
    }

    /**
     * Chooses the splash image suffix from the full display size, including system bars, because
     * getRealMetrics is used. For example, a 1080x2340 screen has ratio 0.4615. Its nearest
     * candidate is 1125/2436 ≈ 0.4618 (difference 0.0003), ahead of 828/1792 ≈ 0.4621, so it gets
     * "1125x2436.jpg". Only two suffixes are ever returned: index 2 and the fallback give
     * 750x1334.jpg, and every other index gives 1125x2436.jpg.
     */
    private String getStrPix() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        int qiDongTuCount = 9;
        Double[] pixArray = new Double[qiDongTuCount];
        // The ratio is width over height, so in portrait it is below 1, which matches how the
        // constant ratios are built.
        double design = (double) metrics.widthPixels / (double) metrics.heightPixels;
        pixArray[0] = Math.abs(design - qidong640x960);
        pixArray[1] = Math.abs(design - qidong640x1136);
        pixArray[2] = Math.abs(design - qidong750x1334);
        pixArray[3] = Math.abs(design - qidong828x1792);
        pixArray[4] = Math.abs(design - qidong1125x2436);
        pixArray[5] = Math.abs(design - qidong1242x2208);
        pixArray[6] = Math.abs(design - qidong1242x2688);
        pixArray[7] = Math.abs(design - qidong1520x720);
        pixArray[8] = Math.abs(design - qidong2160x1080);
        List<QiDongTuBean> qiDongTuBeans = new ArrayList<>();
        for (int i = 0; i < qiDongTuCount; i++) {
            QiDongTuBean bean = new QiDongTuBean();
            bean.pix = pixArray[i];
            bean.pos = i;
            qiDongTuBeans.add(bean);
        }
        Collections.sort(qiDongTuBeans);

        // 选取宽高比最接近的启动图尺寸
        switch (qiDongTuBeans.get(0).pos) {
            case 0://640x960
            default:
                return "750x1334.jpg";
            case 1://640x1136
                return "1125x2436.jpg";
            case 2://750x1334
                return "750x1334.jpg";
            case 3://828x1792
                return "1125x2436.jpg";
            case 4://1125x2436
                return "1125x2436.jpg";
            case 5://1242x2208
                return "1125x2436.jpg";
            case 6://1242x2688
                return "1125x2436.jpg";
            case 7://1520x720
                return "1125x2436.jpg";
            case 8://2160x1080
                return "1125x2436.jpg";
        }
    }

    /**
     * Picks the type-5 advert size from the screen width alone, whichever of 750, 1125 or 1500 is
     * closest. For example, a width of 1080 gives distances 330, 45 and 420, so "1125x584.png" is
     * chosen.
     */
    private String getType5Pix() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        double design = metrics.widthPixels;
        Double[] pixArray = new Double[3];
        pixArray[0] = Math.abs(design - 750);
        pixArray[1] = Math.abs(design - 1125);
        pixArray[2] = Math.abs(design - 1500);
        List<QiDongTuBean> qiDongTuBeans = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            QiDongTuBean bean = new QiDongTuBean();
            bean.pix = pixArray[i];
            bean.pos = i;
            qiDongTuBeans.add(bean);
        }
        Collections.sort(qiDongTuBeans);
        switch (qiDongTuBeans.get(0).pos) {
            case 0:
            default:
                return "750x389.png";
            case 1:
                return "1125x584.png";
            case 2:
                return "1500x778.png";
        }
    }


    /**
     * Starts the skip countdown only when the first-run guide is not showing; during the guide,
     * the user leaves by tapping tvGuide. The first tick is posted one second after the label
     * shows the starting value.
     */
    private void lauchLastActivity() {
        if(!isFirst){
            tvSecond.setVisibility(View.VISIBLE);
            tvSecond.setText(maxTime + "s跳过");
            myHandler.postDelayed(timeRun, 1000);
        }
    }


    /**
     * Disables this activity's component and enables another. DONT_KILL_APP keeps the process
     * running while the components switch.
     */
    private void setRoundIcon() {
        PackageManager pm = getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(this, getPackageName() + ".activity.MainActivity3"), PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
        pm.setComponentEnabledSetting(new ComponentName(this, getPackageName() + "activity.TestActivity"), PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Pending countdown and advert runnables are removed so neither can open IndexActivity
        // after this activity is destroyed.
        BroadCastUtils.unRegist(this, broadcastReceiver);
        if (myHandler != null) {
            myHandler.removeCallbacks(timeRun);
            myHandler.removeCallbacks(advertDoneRun);
        }
        super.onDestroy();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "activity_index_open":
                    case "activity_custom_open":
                        // Both actions close the splash, so it does not stay in the back stack
                        // once the index or a custom screen has opened.
                        finish();
                        break;
                }
            }
        }
    };

    private void initView() {
        rlGuideLayout = (RelativeLayout) findViewById(R.id.rlGuideLayout);
        ivGuide = (ImageView) findViewById(R.id.ivGuide);
        // The bundled splash image is shown at once, so the screen is not empty while the network
        // chain runs.
        GlideApp.with(mContext)
                .load(R.drawable.img_splash)
                .optionalCenterCrop()
                .into(ivGuide);
        tvSecond = (LRTextView) findViewById(R.id.tvSecond);
        tvSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping cancels the countdown before launching, so timeRun cannot open
                // IndexActivity a second time.
                myHandler.removeCallbacks(timeRun);
                tvSecond.setVisibility(View.INVISIBLE);
                IndexActivity.lauch(mContext, null);
            }
        });
        ivGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the advert cancels both pending runnables and passes an empty ADBean to
                // IndexActivity; the skip button and the guide button pass null.
                if (myHandler != null && timeRun != null) {
                    myHandler.removeCallbacks(timeRun);
                    myHandler.removeCallbacks(advertDoneRun);
                }
                ADBean adBean = new ADBean();
                IndexActivity.lauch(mContext, adBean);
            }
        });
        rlGuide = (RelativeLayout) findViewById(R.id.rlGuide);
        vpGuide = (ViewPager) findViewById(R.id.vpGuide);
        llGuide = (LinearLayout) findViewById(R.id.llGuidePoint);
        tvGuide = (LRTextView) findViewById(R.id.tvGuide);
        tvGuide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IndexActivity.lauch(mContext, null);
            }
        });
        // The preference key is read exactly as written, with default true, so a fresh install
        // shows the guide pager instead of the splash layout.
        isFirst = mShareUtil.getValue("isFrist", true);
        if (isFirst) {
            rlGuideLayout.setVisibility(View.GONE);
            rlGuide.setVisibility(View.VISIBLE);
            initViewPager();
            initPoint();
        } else {
            rlGuide.setVisibility(View.GONE);
            rlGuideLayout.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Countdown length in seconds. Each timeRun tick decrements it, so with 3 the label shows 3s,
     * then 2s, then 1s, and IndexActivity opens on the third tick, about three seconds after
     * lauchLastActivity.
     */
    private int maxTime = 3;
    private Runnable timeRun = new Runnable() {
        @Override
        public void run() {
            if (myHandler == null) {
                return;
            }
            // Removing any queued copy of this runnable first means at most one tick is pending,
            // even if it was posted more than once.
            myHandler.removeCallbacks(this);
            maxTime--;
            // At zero, IndexActivity opens and the label is hidden; otherwise the next tick is
            // posted and the label is updated.
            if (maxTime == 0) {
                IndexActivity.lauch(mContext, null);
                tvSecond.setVisibility(View.INVISIBLE);
            } else {
                myHandler.postDelayed(timeRun, 1000);
                tvSecond.setText(maxTime + "s跳过");
            }

        }
    };

    private void initViewPager() {

        viewList = new ArrayList<>();
        //加载图片id
        for (int i = 0; i < imageArray.length; i++) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            LRImageView imageView = new LRImageView(mContext);
            imageView.setLayoutParams(lp);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The empty URL with a drawable default makes each page show its local image from
            // imageArray.
            imageView.loadImageWithDefault("", imageArray[i]);
            viewList.add(imageView);
        }

        guideAdapter = new GuideAdapter(viewList, mContext);
        vpGuide.setAdapter(guideAdapter);
        vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Highlights the dot for the selected page and greys the rest. This relies on
                // initPoint having built ivArray, which happens right after this listener is
                // attached and before any swipe.
                for (int i = 0; i < ivArray.length; i++) {
                    if (i == position) {
                        ivArray[i].setBackgroundResource(R.drawable.dot_yellow);
                    } else {
                        ivArray[i].setBackgroundResource(R.drawable.dot_gray);
                    }
                }
                // The enter button appears only on the last page, index 3 for the four images, and
                // is hidden again when the user swipes back.
                if (position == imageArray.length - 1) {
                    tvGuide.setVisibility(View.VISIBLE);
                } else {
                    tvGuide.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Builds one indicator dot per guide page, 16x16 pixels with a 15-pixel right margin. The
     * first dot starts highlighted to match the initial page 0.
     */
    private void initPoint() {
        ivArray = new LRImageView[imageArray.length];
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(16, 16);
        lp.rightMargin = 15;
        for (int i = 0; i < imageArray.length; i++) {
            LRImageView iv = new LRImageView(this);
            iv.setLayoutParams(lp);
            ivArray[i] = iv;
            if (i == 0) {
                iv.setBackgroundResource(R.drawable.dot_yellow);
            } else {
                iv.setBackgroundResource(R.drawable.dot_gray);
            }
            llGuide.addView(iv);
        }
    }


}
