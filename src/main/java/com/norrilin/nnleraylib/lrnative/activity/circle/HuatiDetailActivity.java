/*
 * Shows one discussion topic, identified by the name passed in the launch intent: a collapsing
 * header with the topic's stats and follow button, and a two-page ViewPager of post lists.
 * onCreate builds the views first, then, when a name is present, creates the pager and requests
 * the header data; the first list load starts only after that request succeeds. Tab switches,
 * pull-to-refresh and the refresh button all go through selectTab, which reloads one HuatiView
 * page. A broadcast receiver and the follow toggle keep headerData and the header labels in step
 * with follow changes, and onDestroy tears down the receiver, player and pager.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aliyun.vodplayerview.view.manager.SVideoPlayerManager;
import com.bumptech.glide.load.Transformation;
import com.king.view.superswiperefreshlayout.SuperSwipeRefreshLayout;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.XRichTextActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.view.HuatiView;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.VerticalSwipeRefreshLayout;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BlurTransformation;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.utlis.ViewUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 话题详情页
 */
public class HuatiDetailActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Opens the topic page for the given name, passed under POSTBEAN. When the caller is itself a
     * HuatiDetailActivity it is finished first, so moving from one topic to another replaces the
     * page instead of stacking copies.
     */
    public static void lauch(Context mContext, String name) {
        if (mContext instanceof HuatiDetailActivity) {
            ((HuatiDetailActivity) mContext).finish();
        }
        Intent intent = new Intent(mContext, HuatiDetailActivity.class);
        intent.putExtra(POSTBEAN, name);
        mContext.startActivity(intent);
    }

    public static final String POSTBEAN = "POSTBEAN";
    private LRTextView ivHeaderAttent;
    private ImageView ivRefresh;
    private VerticalSwipeRefreshLayout superSwipeRefreshLayout;
    private LRTextView tvDesc, tvRead, tvJoin, tvAll, tvEssence, tvTitle, tvHeaderTitle;
    private LRImageView ivBackGround;
    //话题头部数据
    private AllCircleDetailListBean headerData;
    private String strName;
    private Toolbar toolbar;
    private LRTextView lineAll, lineEssence;
    private ViewPager vpHuati;
    private DisplayDatas oldBean;//传递过来的话题所有信息
    private RecyclerView.Adapter oldAdapter;//将该话题所在列表的adapter
    /**
     * Index of the page now shown, ALL or ORTHER; selectTab and the refresh paths reload this
     * page.
     */
    private int currentTab;//当前话题中的tab
    private int currentCustom;//当前话题中的tab栏位置
    /**
     * Pages of the ViewPager, indexed by ALL and ORTHER; the order of the adds in initViewpager
     * must match those constants.
     */
    private List<BaseView> mViewList = new ArrayList<>();
    private LRTextView onNew, onTake;//弹窗控件
    private CustomPopupWindow popupWindow;
    private View vCover, vHalfView;
    private ImageView ivLoadBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        setStatusBarColor(this, Color.TRANSPARENT, true);
        // Takes the next entry from the shared DATABEANS and DATAADAPTERS holders, so the caller
        // is expected to push one of each before launching this page.
        this.oldBean = OperationManagementTools.DATABEANS.poll();
        this.oldAdapter = OperationManagementTools.DATAADAPTERS.poll();
        // initView must run before anything else: it looks up rlNullData, llLoading and the header
        // views that the branches below and the network callbacks use.
        initView();
        String stringExtra = getIntent().getStringExtra(POSTBEAN);
        // Without a topic name only the empty state is shown; the pager and swipe layout are never
        // created, which is why the app bar listener checks superSwipeRefreshLayout for null.
        if (stringExtra == null) {
            ivBackGround.setVisibility(View.VISIBLE);
            rlNullData.setVisibility(View.VISIBLE);
        } else {
            strName = stringExtra;
            initViewpager();
            initData();
        }

    }

    /**
     * 初始化帖子的tab
     */
    private void initViewpager() {
        superSwipeRefreshLayout = (VerticalSwipeRefreshLayout) findViewById(R.id.swCoupleRefresh);
        superSwipeRefreshLayout.setDirection(SuperSwipeRefreshLayout.Direction.TOP);
        // Pull-to-refresh reloads the current page with filter 1, while first loads and the
        // refresh button pass 0.
        superSwipeRefreshLayout.setOnRefreshListener(new SuperSwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SuperSwipeRefreshLayout.Direction direction) {
                // Only the page's onDone callback below turns the spinner off; nothing here does.
                selectTab(currentTab, 1);
            }
        });
        vpHuati = (ViewPager) findViewById(R.id.vpHuati);
        vpHuati.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                currentTab = i;
                // 首次显示的tab加载数据
                if (!mViewList.get(i).hasLoad) selectTab(i, 0);
                // Swiping only moves the underline; the tab text colours and sizes change only in
                // onClick, which then calls setCurrentItem and brings control back here.
                switch (i) {
                    case ALL:
                        hideLine();
                        lineAll.setVisibility(View.VISIBLE);
                        break;
                    case ORTHER:
                        hideLine();
                        lineEssence.setVisibility(View.VISIBLE);
                        break;

                }

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Both pages get the same topic name and currentCustom and differ only by their index, ALL
        // or ORTHER; either page finishing a refresh stops the shared spinner.
        mViewList.add(new HuatiView(mContext, ALL, strName, currentCustom, new HuatiView.OnRefreshDoneLisetner() {
            @Override
            public void onDone() {
                superSwipeRefreshLayout.setRefreshing(false);
            }
        }));
        mViewList.add(new HuatiView(mContext, ORTHER, strName, currentCustom, new HuatiView.OnRefreshDoneLisetner() {
            @Override
            public void onDone() {
                superSwipeRefreshLayout.setRefreshing(false);
            }
        }));
        BaseVpAdapter adapter = new BaseVpAdapter(mViewList);
        vpHuati.setAdapter(adapter);

    }

    /**
     * 头部半透明遮罩，isRadius 为 true 时底部带圆角
     */
    private Drawable getCoverDrawable(boolean isRadius) {
        // Builds a rectangle the size of the header area: full screen width by DP_186 plus the
        // status bar height, the same height initView gives ll_top.
        GradientDrawable bgdraw = new GradientDrawable();
        bgdraw.setShape(GradientDrawable.RECTANGLE);
        // Alpha 0x33 makes this a translucent black layer laid over the header image.
        bgdraw.setColor(Color.parseColor("#33000000"));
        bgdraw.setSize(WxApplication.WIDTH, style_2.DP_186 + style_2.statusBarHeight);
        if (isRadius) {
            // GradientDrawable reads the eight values as radius pairs for the top-left, top-right,
            // bottom-right and bottom-left corners, so only the two bottom corners get DP_15.
            bgdraw.setCornerRadii(new float[]{0, 0, 0, 0, style_2.DP_15, style_2.DP_15, style_2.DP_15, style_2.DP_15});
        } else {
            bgdraw.setCornerRadius(0);
        }

        return bgdraw;
    }

    /**
     * 显示头部话题详情数据
     */
    private void showHeaderData() {
        // With no background URL, the topic picture is loaded blurred as the header image;
        // otherwise the background URL is loaded unchanged.
        if (TextUtils.isEmpty(headerData.getCircleBackground())) {
            LRImgLoadUtil.load(ivBackGround, headerData.getCirclePic(), R.drawable.post_default, new Transformation[]{new BlurTransformation(180)});
        } else {
            LRImgLoadUtil.load(ivBackGround, headerData.getCircleBackground(), R.drawable.nodata_4_3);
        }


        tvTitle.setText(headerData.getCircleName());
        tvHeaderTitle.setText(headerData.getCircleName());
        tvHeaderTitle.setTextColor(Color.WHITE);
        tvHeaderTitle.setIgnoreHuati(true);

        ivHeaderAttent.setVisibility(View.VISIBLE);
        MethodBean.setTextViewSize_24(ivHeaderAttent);

        ivHeaderAttent.setText("");
        // An isFlow of 1 shows the followed look, a red background with no text; any other value
        // shows the "+ 关注" button. operDelete flips the value between 1 and 2.
        if (headerData.getIsFlow() == 1) {
            ivHeaderAttent.setBackgroundResource(R.drawable.attention1_red);
        } else {
            ivHeaderAttent.setText("+ 关注");
            ivHeaderAttent.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
        }
        // Counts arrive as strings; an empty or null value is shown as 0, so "57" yields "57人阅读"
        // and "" yields "0人阅读".
        if (!TextUtils.isEmpty(headerData.getHitCount())) {
            tvRead.setText(headerData.getHitCount() + "人阅读");
        } else {
            tvRead.setText("0人阅读");
        }

        if (!TextUtils.isEmpty(headerData.getFollowCount())) {
            tvJoin.setText(headerData.getFollowCount() + "人参与");
        } else {
            tvJoin.setText("0人参与");
        }
        tvDesc.setText(headerData.getIntroduction());
        showHotText();
    }

    /**
     * 话题的属性标签
     */
    private TextView mHotText;

    /**
     * Maps the attribute to a one-character label: 1 is 热, 2 is 荐, 4 is 新, 8 is 爆. Any other
     * value, combined bits such as 3 included, hides the label.
     */
    private void showHotText() {
        mHotText.setVisibility(View.VISIBLE);

        int attribute = headerData.getAttribute();
        switch (attribute) {
            case 1:
                mHotText.setText("热");
                break;

            case 4:
                mHotText.setText("新");
                break;

            case 2:
                mHotText.setText("荐");
                break;

            case 8:
                mHotText.setText("爆");
                break;

            default:
                mHotText.setVisibility(View.GONE);
        }
    }

    /**
     * Fallback header used when no topic data arrived: blurred default image, the passed name as
     * title and zero counts. The follow button is made INVISIBLE rather than GONE so the layout
     * keeps its space.
     */
    private void showHeaderDataNull() {
        LRImgLoadUtil.loadLocal(ivBackGround, R.drawable.post_default, new BlurTransformation(320, 2));
        tvTitle.setText(strName);
        tvHeaderTitle.setText(strName);
        ivHeaderAttent.setVisibility(View.INVISIBLE);
        tvRead.setText("0人阅读");
        tvJoin.setText("0人参与");
        mHotText.setVisibility(View.GONE);
    }

    /**
     * Copies currentCustom into the page and clears hasLoad before calling initDatas, so the page
     * reloads even if it has loaded before. Because currentTab is set here, a reload from the
     * refresh button or from initData also moves the refresh target.
     */
    private void selectTab(int i, int filter) {
        this.currentTab = i;
        mViewList.get(i).currentCustom = currentCustom;
        mViewList.get(currentTab).hasLoad = false;
        mViewList.get(currentTab).initDatas(filter, "");
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            // Events are matched on the topic name, so a follow change on another topic is ignored
            // here.
            String hut = intent.getStringExtra("HUATI_TITLE");

            switch (intent.getAction()) {
                //添加的广播
                case "ADD_HUATI":
                    if (!TextUtils.isEmpty(hut) && hut.equals(strName)) {
                        try {
                            // Adds one to the stored follower count and shows it; for example "12"
                            // becomes "13". A count that is not an integer, or a null headerData,
                            // throws, and the catch leaves the count unchanged.
                            headerData.setFollowCount((Integer.parseInt(headerData.getFollowCount()) + 1) + "");
                            tvJoin.setText("关注 : " + headerData.getFollowCount());
                        } catch (Exception e) {
                        }
                    }
                    break;
                //取消关注的广播
                case "REMOVE_HUATI":
                    if (!TextUtils.isEmpty(hut) && hut.equals(strName)) {
                        try {
                            int size = Integer.parseInt(headerData.getFollowCount());
                            // The count never drops below zero: at "0" it is left as is and only
                            // the label is rewritten.
                            if (size > 0) {
                                headerData.setFollowCount((size - 1) + "");
                            }
                            tvJoin.setText("关注 : " + headerData.getFollowCount());
                        } catch (Exception e) {

                        }
                    }
                    break;

            }
        }
    };

    private void initView() {
        //添加帖子关注的取消关注的广播
        IntentFilter intentFilter = new IntentFilter();
        // The receiver is registered here, before any request, and unregistered in onDestroy; both
        // calls go through BroadCastUtils with mContext.
        BroadCastUtils.addRemoveHuati(intentFilter);
        BroadCastUtils.addHuati(intentFilter);
        BroadCastUtils.regist(mContext, receiver, intentFilter);

        LinearLayout llHeadContent = (LinearLayout) findViewById(R.id.ll_content);
        MethodBean.setMargin(llHeadContent, -2, -2, style_2.DP_13, style_2.DP_68 + style_2.statusBarHeight, style_2.DP_13, style_2.DP_15, true);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        ImageView tback = (ImageView) findViewById(R.id.ivtback);
        MethodBean.setLayoutSize(tback, ViewUtils.actionleftImgWidth_21, ViewUtils.actionleftImgHight_39);
        MethodBean.setLayoutMargin(tback, style_2.DP_13, 0, style_2.DP_15, 0);
        AppBarLayout appBarLayout = (AppBarLayout) findViewById(R.id.app_layout);
        vHalfView = findViewById(R.id.vHalfView);
        mHotText = (TextView) findViewById(R.id.tv_hot);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            boolean isStateSet = false;

            @Override
            public void onOffsetChanged(AppBarLayout parent, int verticalOffset) {
                // Fraction of the app bar collapsed, from 0 when fully open to 1 when fully
                // collapsed. For example, an offset of -150 with a scroll range of 300 gives 0.5,
                // so the header content and the toolbar title both get alpha 0.5 and cross-fade.
                float percent = Math.abs(verticalOffset) * 1.0f / parent.getTotalScrollRange();
                llHeadContent.setAlpha(1f - percent);
                tvHeaderTitle.setAlpha(percent);
                // Above 90% collapsed, the status bar call and the black back icon run on every
                // offset callback. Below that, isStateSet limits the switch back to white to once
                // per return.
                if (percent > 0.9f) {
                    isStateSet = false;
                    setStatusBarColor(HuatiDetailActivity.this, Color.TRANSPARENT, false);
                    tback.setImageResource(R.drawable.icon_back_black);
                } else {
                    if (!isStateSet) {
                        setStatusBarColor(HuatiDetailActivity.this, Color.TRANSPARENT, true);
                        isStateSet = true;
                        tback.setImageResource(R.drawable.icon_back_white);
                    }
                }
                if (superSwipeRefreshLayout == null) {
                    return;
                }
                // Pull-to-refresh works only while the app bar is fully expanded (offset 0); once
                // it has scrolled at all, a downward drag scrolls the header instead of
                // refreshing.
                if (verticalOffset >= 0) {
                    superSwipeRefreshLayout.setEnabled(true);
                } else {
                    superSwipeRefreshLayout.setEnabled(false);
                }
            }
        });
        ((CollapsingToolbarLayout) findViewById(R.id.collapsingToolbar)).setScrimVisibleHeightTrigger(style_2.DP_56 + style_2.statusBarHeight);
        MethodBean.setLayoutSize(findViewById(R.id.ll_top), -1, style_2.DP_186 + style_2.statusBarHeight);

        MethodBean.setLayoutSize(findViewById(R.id.toobar_title), 0, style_2.actionHeight_90);
        // Pads the toolbar by the status bar height so its content sits below the status bar area,
        // which onCreate made transparent.
        toolbar.setPadding(0, style_2.statusBarHeight, 0, 0);
        RelativeLayout rlBack = (RelativeLayout) findViewById(R.id.rlBackLayout);
        rlBack.setOnClickListener(this);

        tvDesc = (LRTextView) findViewById(R.id.tvDesc);
        MethodBean.setTextViewSize_24(tvDesc);

        tvHeaderTitle = (LRTextView) findViewById(R.id.tvHeaderTitle);
        MethodBean.setTextViewSize_32(tvHeaderTitle);

        rlNullData = (RelativeLayout) findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        ivLoadBack = (ImageView) findViewById(R.id.iv_load_back);
        MethodBean.setLayoutMargin(ivLoadBack, style_2.DP_10, style_2.statusBarHeight + style_2.DP_3, 0, 0);
        ivLoadBack.setOnClickListener(this);
        rlNoInternet = (RelativeLayout) findViewById(R.id.ui_RlNotInternet);
        View rlAll = findViewById(R.id.fl_hot);
        rlAll.setOnClickListener(this);
        lineAll = (LRTextView) findViewById(R.id.lineAll);
        FrameLayout flGood = (FrameLayout) findViewById(R.id.flGood);
        flGood.setOnClickListener(this);
        lineEssence = (LRTextView) findViewById(R.id.lineEssence);
        ivBackGround = (LRImageView) findViewById(R.id.ivBackGround);
        ivHeaderAttent = (LRTextView) findViewById(R.id.ivHeaderAttent);
        ivHeaderAttent.setOnClickListener(this);

        tvTitle = (LRTextView) findViewById(R.id.tvTitle);
        MethodBean.setTextViewSize_36(tvTitle);
        tvTitle.setHtColor(R.color.white);
        tvRead = (LRTextView) findViewById(R.id.tvRead);
        MethodBean.setTextViewSize_24(tvRead);
        tvJoin = (LRTextView) findViewById(R.id.tvJoin);
        MethodBean.setTextViewSize_24(tvJoin);
        tvAll = (LRTextView) findViewById(R.id.tvAll);
        MethodBean.setTextViewSize_40(tvAll);
        // Both underlines share one width: the width of "热门" at the tab text size minus DP_5, but
        // no narrower than DP_10.
        int widthU = (int) (tvAll.getPaint().measureText("热门") - style_2.DP_5);
        widthU = widthU < style_2.DP_10 ? style_2.DP_10 : widthU;
        //设线段的宽和高
        MethodBean.setLayoutSize(lineAll, widthU, style_2.DP_6);
        MethodBean.setLayoutSize(lineEssence, widthU, style_2.DP_6);

        tvEssence = (LRTextView) findViewById(R.id.tvEssence);
        MethodBean.setTextViewSize_34(tvEssence);
        ImageView ivPublish = (ImageView) findViewById(R.id.ivPublish);
        MethodBean.setLayoutSize(ivPublish, style_2.DP_45, style_2.DP_45);
        ivPublish.setOnClickListener(this);

        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        MethodBean.setLayoutSize(ivRefresh, style_2.DP_45, style_2.DP_45);
        ivRefresh.setOnClickListener(this);

        View popupView = View.inflate(mContext, R.layout.trigon_popuwindow, null);
        popupWindow = new CustomPopupWindow(popupView, StyleNumbers.getInstance().live_style_240, StyleNumbers.getInstance().index_169, true);
        // Dismissing the popup, including by a tap outside on rlMainLayout, hides the vHalfView
        // dimming layer.
        popupWindow.setOutSideDismiss(R.id.rlMainLayout);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                vHalfView.setVisibility(View.GONE);
            }
        });
        onNew = (LRTextView) popupView.findViewById(R.id.onNew);
        MethodBean.setTextViewSize_22(onNew);
        onNew.setOnClickListener(this);
        onTake = (LRTextView) popupView.findViewById(R.id.onTake);
        MethodBean.setTextViewSize_22(onTake);
        onTake.setOnClickListener(this);

        vCover = findViewById(R.id.v_cover);
    }


    private void initData() {
        // The loading view is shown here; closeRefresh in either callback ends the loading state.
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getPostHeaderData(mContext, strName, new RequestService.ObjectCallBack<AllCircleDetailListBean>() {
            @Override
            public void onWin(BaseBean<AllCircleDetailListBean> data) {
                closeRefresh();
                boolean flag = data != null && data.getData() != null;
                if (flag) {
                    // headerData is set before showHeaderData runs, because that method and the
                    // follow toggle read it.
                    headerData = data.getData();
                    showHeaderData();
                } else {
                    showHeaderDataNull();
                }
                // Loads the first page explicitly; setting the adapter shows page ALL without a
                // page-selected event, so without this call the first list would not load.
                selectTab(ALL, 0);
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                // On failure, the fallback header is shown only if no earlier data exists, and no
                // page load is started.
                if (headerData == null) {
                    showHeaderDataNull();
                }

            }

            @Override
            public boolean onObjectCache(BaseBean<AllCircleDetailListBean> data) {
                return false;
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
     * Page indexes shared by the ViewPager, mViewList and the tab click handlers.
     */
    public static final int ALL = 0;
    public static final int ORTHER = 1;

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Header follow button; operDelete checks login and header data before sending anything.
        if (id == R.id.ivAttent || id == R.id.ivHeaderAttent) {//关注
            operDelete();
        } else if (id == R.id.rlBack || id == R.id.rlBackLayout || id == R.id.iv_load_back) {//返回键
            finish();
        } else if (id == R.id.rlAll || id == R.id.fl_hot) {//全部tab、热门tab
            hideLine();
            tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            MethodBean.setTextViewSize_40(tvAll);
            tvEssence.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            MethodBean.setTextViewSize_34(tvEssence);
            lineAll.setVisibility(View.VISIBLE);
            // Moving the pager fires onPageSelected, which sets currentTab, loads the page on its
            // first visit and sets the underline again.
            vpHuati.setCurrentItem(ALL);
        } else if (id == R.id.flGood) {
            tvAll.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            MethodBean.setTextViewSize_34(tvAll);
            tvEssence.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            MethodBean.setTextViewSize_40(tvEssence);
            hideLine();
            lineEssence.setVisibility(View.VISIBLE);
            vpHuati.setCurrentItem(ORTHER);
        } else if (id == R.id.ivRefresh) {
            // Spins the refresh icon and reloads the current page with filter 0, without the swipe
            // spinner.
            ivRefresh.startAnimation(MethodBean.roundRotate());
            selectTab(currentTab, 0);
        } else if (id == R.id.ivPublish) {
            if (UserDataManager.isLogin()) {
                // Passes the topic name to the editor when header data has one, otherwise an empty
                // string; users who are not logged in go to the account screen instead.
                String circle = "";
                if (headerData != null && !TextUtils.isEmpty(headerData.getCircleName())) {
                    circle = headerData.getCircleName();
                }
                XRichTextActivity.lauch(mContext, circle, 5);
            } else {
                AccountActivity.lauch(mContext);
            }
        }
    }

    private void hideLine() {
        lineAll.setVisibility(View.INVISIBLE);
        lineEssence.setVisibility(View.INVISIBLE);

    }

    /**
     * 关注&取消
     */
    private void operDelete() {
        if (!UserDataManager.isLogin()) {
            OperationManagementTools.noticeLogin(mContext);
            return;
        }
        if (headerData == null) {
            return;
        }
        // flag is true when the topic shows as followed, and tells userFarouriteAction which way
        // to switch.
        boolean flag = headerData.getIsFlow() == 1;
        OperationManagementTools.userFarouriteAction(mContext, headerData.getCircleId(), 203, flag, "", new ActionCallBack() {
            @Override
            public void onSuccess(String str) {
                showToast(str);
                // The new state is read from headerData when the call succeeds, not from flag, and
                // is flipped between 1 and 2. The button is redrawn and a broadcast with the topic
                // name is sent.
                if (headerData.getIsFlow() == 1) {
                    headerData.setIsFlow(2);
                    ivHeaderAttent.setText("+ 关注");
                    ivHeaderAttent.setBackgroundResource(R.drawable.shape_color_47a7ff_32);
                    BroadCastUtils.sendRemoveHuati(mContext, headerData.getCircleName());
                } else {
                    headerData.setIsFlow(1);
                    ivHeaderAttent.setText("");
                    ivHeaderAttent.setBackgroundResource(R.drawable.attention1_red);
                    BroadCastUtils.sendAddHuati(mContext, headerData.getCircleName());
                }
            }

            @Override
            public void onFailed(String str) {
                // On failure only the message is shown; headerData and the button stay as they
                // were.
                showToast(str);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // The video player is a shared singleton, so it is paused and resumed with this page's
        // lifecycle.
        SVideoPlayerManager.instance().pauseVideoPlayer();
        super.onPause();
    }

    @Override
    protected void onResume() {
        SVideoPlayerManager.instance().resumeVideoPlayer();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        SVideoPlayerManager.instance().releaseVideoPlayer();
        // Unregistering must come before mContext is set to null, because the call uses it.
        BroadCastUtils.unRegist(mContext, receiver);
        mContext = null;
        if (vpHuati != null) {
            // Detaches the pager adapter, so the adapter and its mViewList pages are no longer
            // held by the pager after destruction.
            vpHuati.setAdapter(null);
        }
        super.onDestroy();
    }
}
