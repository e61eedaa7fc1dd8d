/*
 * Shows one circle's page: a collapsing header with the circle's picture, text and follow button,
 * and a two-page ViewPager of CircleListView lists. A caller starts it through either lauch
 * overload, which puts an AllCircleDetailListBean under INTENT. onCreate reads that bean, binds
 * every view in initView, and then requests the header from the network. When the response
 * arrives, setTopData fills the header and swaps circleBean for the server's circle, so the follow
 * and share actions use that newer bean from then on. clickPos follows the selected page, and the
 * lifecycle and back-press calls are passed on to the page it names.
 */
package com.norrilin.nnleraylib.lrnative.activity.find;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.sharesdk.framework.Platform;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ConstantsBean;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.TeamCircleBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.XRichTextActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.view.CircleListView;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.lrnative.view.ActionCallBack;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.FollowButton;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;

import org.xutils.common.Callback;

import java.util.ArrayList;
import java.util.List;

public class TeamCircleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Extras key for the circle bean. Both lauch overloads write it and onCreate reads it.
     */
    public static final String INTENT = "INTENT";
    private CircleListView allView, bestView;
    private List<CircleListView> viewList = new ArrayList<>();
    /**
     * Index into viewList of the page on screen. It starts at 0, which is the ViewPager's default
     * page, and only onPageSelected changes it.
     */
    private int clickPos = 0;
    private ImageView ivRefresh, ivShare;
    /**
     * intentBean keeps the bean from the launch intent and is used for publishing. circleBean
     * starts as that same object and is replaced once the header response carries a circle.
     */
    private AllCircleDetailListBean circleBean,intentBean;
    /**
     * These values are the list type passed to each CircleListView and also the pages' indexes in
     * viewList, because allView is added first.
     */
    public static final int SPECIAL_VIEW = 1;
    public static final int ALL_VIEW = 0;
    private View vHalfView;
    private ViewPager viewPager;

    /**
     * @param context
     * @param circelId   圈子ID
     * @param title      圈子名字
     * @param imageUrl 圈子图像
     */
    public static void lauch(Context context, String circelId, String title, String imageUrl) {
        // A null or empty id starts nothing.
        if (TextUtils.isEmpty(circelId)) return;
        // Only id, name and picture are filled in. The other fields stay unset until setTopData
        // replaces circleBean with the server's circle.
        AllCircleDetailListBean intentBean=new AllCircleDetailListBean();
        intentBean.setCircleId(circelId);
        intentBean.setCircleName(title);
        intentBean.setCirclePic(imageUrl);

        Intent intent = new Intent(context, TeamCircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT, intentBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void lauch(Context context, AllCircleDetailListBean circleBean) {
        // A null bean, or one with an empty id, starts nothing. Otherwise the caller's bean is put
        // into the extras as it is.
        if(circleBean==null)return;

        if (TextUtils.isEmpty(circleBean.getCircleId())) return;

        Intent intent = new Intent(context, TeamCircleActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT, circleBean);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_circle);
        setStatusBarColor(this, Color.TRANSPARENT, true);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        intentBean = (AllCircleDetailListBean) bundle
                .getSerializable(INTENT);
        // Without the extra, the screen keeps only its content layout: no views are bound and no
        // request is sent.
        if(intentBean==null){
            return ;
        }
        this.circleBean = intentBean;
        // initView has to run before the request because the callbacks use the header views,
        // llLoading, allView and bestView.
        initView();
        getHeaderData();
    }

    @Override
    protected void closeRefresh() {
        super.closeRefresh();
    }

    private TeamCircleBean headerData;
    private void getHeaderData(){
        // The failure and empty-response branches hide this loading view explicitly. The success
        // branch does not touch it here.
        llLoading.setVisibility(View.VISIBLE);
        NetWorkFactory_2.getCircleTopHeader(mContext, circleBean.getCircleId(), new RequestService.ObjectCallBack<TeamCircleBean>() {
            @Override
            public boolean onObjectCache(BaseBean<TeamCircleBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<TeamCircleBean> data) {

                closeRefresh();
                // The response only counts when both the wrapper and its payload are non-null.
                // Otherwise the header keeps its layout defaults.
                boolean isOk=data!=null && data.getData()!=null;
                if(isOk) {
                    headerData = data.getData();
                    setTopData();
                    // Both list pages get the same circle from the header. If that circle is null,
                    // setTopData returns early, but the lists still receive the null.
                    if (allView != null) allView.setHeadCircle(headerData.getCircle());
                    if (bestView != null) bestView.setHeadCircle(headerData.getCircle());
                }else {
                    llLoading.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                closeRefresh();
                llLoading.setVisibility(View.GONE);
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {

            }
        });

    }


    private LRImageView icon;
    public LRImageView headerBackGround;
    private LRTextView name,tvType,tvFansNum,tvJoin;
    private FollowButton ivAttent;
    private LRTextView tvAllDynamic, tvEssenceDynamic, lineAll,lineGood;
    private LRTextView tvTitle;
    private AppBarLayout appBarLayout;
    private View toobar;
    private ImageView ivCircleTeamBack;
    /**
     * Height that stays visible when the bar is fully collapsed: the toolbar (action bar plus
     * status bar) plus the 44dp tab strip.
     */
    private int topH = style_2.actionHeight_90 + style_2.statusBarHeight+style_2.DP_44;
    /**
     * Measured app bar height. It stays 0 until the layout listener sees a height greater than
     * topH, and until then the offset listener always takes the transparent branch.
     */
    private int appBarH;

    private void setTopData(){
        // Without a circle in the payload, the header keeps its defaults and circleBean stays the
        // launch bean.
        if(headerData.getCircle()==null)return;
        circleBean=headerData.getCircle();

        headerBackGround.loadRadiuImage(circleBean.getCircleBackground(), R.drawable.icon_circle_top_bg,true,true,false,false,style_2.DP_8);
        LRImgLoadUtil.loadRoundedCorners(icon,circleBean.getCirclePic(), ConstantsBean.DEFAULTE_ICON,style_2.DP_14);
        name.setText(circleBean.getCircleName());

        if(TextUtils.isEmpty(circleBean.getIntroduction())) {
            tvType.setVisibility(View.GONE);
        }else{
            tvType.setVisibility(View.VISIBLE);
            tvType.setText(circleBean.getIntroduction());
        }
        // For example, postCount 12 and followCount 3 give "帖子 : 12/粉丝 : 3".
        tvFansNum.setText("帖子 : " + circleBean.getPostCount() + "/粉丝 : " + circleBean.getFollowCount());
        // An isFlow of 1 means joined. Any other value leaves the button unchecked and shows the
        // not-joined notice.
        ivAttent.setChecked(circleBean.getIsFlow()==1);
        if(circleBean.getIsFlow()==1){
            tvJoin.setVisibility(View.GONE);
        }else {
            tvJoin.setVisibility(View.VISIBLE);
            tvJoin.setText("你尚未加入");
        }
        tvTitle.setText(circleBean.getCircleName());
    }



    private void initView() {

        rlNullData = (RelativeLayout)findViewById(R.id.ui_RlNull);
        llLoading = (LinearLayout) findViewById(R.id.ui_Loading);
        rlNoInternet=(RelativeLayout)findViewById(R.id.ui_RlNotInternet);

        appBarLayout = (AppBarLayout) findViewById(R.id.appbarlayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // The toolbar is styled as collapsed only when the scroll equals the full collapse
                // distance exactly. For example, appBarH 600 and topH 250 switch to white only at
                // an offset of -350; at -349 it is still transparent with white icons.
                if (appBarH > 0 && Math.abs(verticalOffset) == appBarH - topH) {
                    toobar.setBackgroundColor(Color.WHITE);
                    ivCircleTeamBack.setImageResource(R.drawable.icon_back_black);
                    ivShare.setImageResource(R.drawable.share_livedetail_black);
                    BaseActivity.setStatusBarColor(TeamCircleActivity.this, Color.TRANSPARENT, false);
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    toobar.setBackgroundColor(Color.TRANSPARENT);
                    ivCircleTeamBack.setImageResource(R.drawable.icon_back_white);
                    ivShare.setImageResource(R.drawable.share_livedetail);
                    BaseActivity.setStatusBarColor(TeamCircleActivity.this, Color.TRANSPARENT, true);
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
        appBarLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener is removed only once the height exceeds topH, so earlier layout
                // passes with a smaller height leave it attached.
                if (appBarLayout.getHeight() > topH) {
                    appBarLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    appBarH = appBarLayout.getHeight();
                }
            }
        });

        MethodBean.setLayoutSize(findViewById(R.id.ll_tab),0,style_2.DP_44);
        toobar=findViewById(R.id.toobar);
        // The toolbar's height includes the status bar. The top padding below moves its contents
        // under the transparent status bar.
        MethodBean.setLayoutSize(toobar,0,style_2.actionHeight_90 + style_2.statusBarHeight);
        toobar.setPadding(0,style_2.statusBarHeight,0,0);
        MethodBean.setLayoutSize((RelativeLayout) findViewById(R.id.rlCircleTeamBackLayout), 0, style_2.actionHeight_90);
        tvTitle=(LRTextView) findViewById(R.id.tv_title);MethodBean.setTextViewSize_32(tvTitle);
        tvTitle.setVisibility(View.GONE);
        ivCircleTeamBack =(ImageView) findViewById(R.id.ivCircleTeamBack);MethodBean.setViewMarginWithRelative(true, ivCircleTeamBack, style_2.actionleftImgWidth_21, style_2.actionleftImgHight_39, style_2.margins_36, 0, 0, 0);
        ivCircleTeamBack.setOnClickListener(this);

        // Both lists are built with the launch bean's circle id, before the header has loaded.
        allView = new CircleListView(mContext, circleBean.getCircleId(), ALL_VIEW);

        bestView = new CircleListView(mContext, circleBean.getCircleId(), SPECIAL_VIEW);

        viewList.add(allView);
        viewList.add(bestView);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The order of the adds fixes the pages: 0 for all and 1 for best. This matches the rlAll
        // and rlGood clicks and the branch in selectTab.
        viewPager.setAdapter(new BaseViewPagerAdapter(viewList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // clickPos is updated before selectTab so that onResume, onPause and back presses
                // go to the newly shown page.
                clickPos = position;
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        findViewById(R.id.ivPublish).setOnClickListener(this);
        ivRefresh = (ImageView) findViewById(R.id.ivRefresh);
        ivRefresh.setOnClickListener(this);

        vHalfView = findViewById(R.id.vHalfView);

        findViewById(R.id.rlShare).setOnClickListener(this);
        ivShare = (ImageView)findViewById(R.id.ivShare);
        findViewById(R.id.rlShare).setVisibility(View.VISIBLE);

        headerBackGround = (LRImageView) findViewById(R.id.layoutBackGround);
        icon = (LRImageView) findViewById(R.id.ivTeamIcon);
        MethodBean.setLayoutSize(icon, style_2.DP_70, style_2.DP_70);

        View view_team_news = findViewById(R.id.circleTeamNews);
        MethodBean.setLayoutSize(view_team_news, 0, style_2.DP_70);
        MethodBean.setLayoutMargin(view_team_news, 0, 0, 0, style_2.DP_24);

        ivAttent = (FollowButton) findViewById(R.id.ivAttent);
        ivAttent.setCompoundDrawablePadding(style_2.DP_3);
        ivAttent.setIconSize(style_2.DP_8, style_2.DP_8);
        MethodBean.setTextViewSize_24(ivAttent);
        MethodBean.setLayoutSize(ivAttent, ViewGroup.LayoutParams.WRAP_CONTENT, style_2.DP_22);

        name = (LRTextView)findViewById(R.id.tvTeamName); MethodBean.setTextViewSize_34(name);
        tvType= (LRTextView) findViewById(R.id.tvContent); MethodBean.setTextViewSize_22(tvType);
        tvJoin= (LRTextView) findViewById(R.id.tvjoin); MethodBean.setTextViewSize_20(tvJoin);
        tvFansNum = (LRTextView) findViewById(R.id.tvFansNum); MethodBean.setTextViewSize_24(tvFansNum);

        RelativeLayout rlAllLayout=  (RelativeLayout) findViewById(R.id.rlAll);
        lineAll = (LRTextView) findViewById(R.id.lineAllDynamic);   MethodBean.setLayoutSize(lineAll, style_2.DP_14, style_2.DP_4);
        tvAllDynamic = (LRTextView) findViewById(R.id.tvAllDynamic); MethodBean.setTextViewSize_40(tvAllDynamic);
        tvAllDynamic.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222));
        // Both underlines take this width: the width of the two-character label in the all-tab's
        // size-40 text, minus DP_5, with DP_10 as the minimum. The setLayoutSize calls at the end
        // of this method apply it after the earlier fixed DP_14 sizes.
        int lineAllWidth = (int) (tvAllDynamic.getPaint().measureText("热门") - style_2.DP_5);
        if (lineAllWidth < style_2.DP_10) {
            lineAllWidth = style_2.DP_10;
        }
        RelativeLayout rlGoodLayout=  (RelativeLayout) findViewById(R.id.rlGood);
        lineGood = (LRTextView) findViewById(R.id.lineEssenceDynamic);   MethodBean.setLayoutSize(lineGood, style_2.DP_14, style_2.DP_4);
        // The starting styles (dark, larger text on the all-tab and grey, smaller text on the
        // essence tab) match what selectTab(0) sets.
        tvEssenceDynamic = (LRTextView) findViewById(R.id.tvEssenceDynamic); MethodBean.setTextViewSize_34(tvEssenceDynamic);
        tvEssenceDynamic.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));

        rlGoodLayout.setOnClickListener(this);
        rlAllLayout.setOnClickListener(this);
        ivAttent.setOnClickListener(this);

        MethodBean.setLayoutSize(lineAll, lineAllWidth, style_2.DP_6);
        MethodBean.setLayoutSize(lineGood, lineAllWidth, style_2.DP_6);

    }

    private void attOper() {
        if(circleBean==null){
            mContext.showToast("圈子Id为空.");
            return;
        }
        // The current joined state is passed along so that the shared tool can choose between
        // joining and leaving. The callback then flips the local state instead of reloading the
        // header.
        OperationManagementTools.userFarouriteAction(mContext, circleBean.getCircleId(), 202, circleBean.getIsFlow() == 1, "", new ActionCallBack() {
            @Override
            public void onSuccess(String object) {
                // Toggles between 1 and 2 based on the state before the request. It also
                // broadcasts a delete or an add along with circleBean, so other screens can
                // update.
                if (circleBean.getIsFlow() == 1) {
                    circleBean.setIsFlow(2);
                    //发送公共广播
                    BroadCastUtils.sendAttentRefresh(TeamCircleActivity.this.mContext, "ATTENTION_CIRCLE_DEL", circleBean);
                    tvJoin.setText("你尚未加入");
                    tvJoin.setVisibility(View.VISIBLE);
                } else {
                    circleBean.setIsFlow(1);
                    //发送公共广播
                    BroadCastUtils.sendAttentRefresh(TeamCircleActivity.this.mContext, "ATTENTION_CIRCLE_ADD", circleBean);
                    tvJoin.setVisibility(View.GONE);
                }
                // The button is redrawn from the flipped state in both branches.
                ivAttent.setChecked(circleBean.getIsFlow() == 1);
            }

            @Override
            public void onFailed(String object) {
                mContext.showToast(object);
            }
        });
    }


    /**
     * Reloads only the header through getHeaderData. The two list pages are not reloaded here.
     */
    private void initData(boolean isRefresh) {
        getHeaderData();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The size check keeps clickPos inside viewList, for example if onCreate returned before
        // initView filled the list.
        if (viewList.size() > clickPos)
            viewList.get(clickPos).onResume();
    }

    @Override
    protected void onPause() {
        // The visible page is paused before the activity's own pause.
        if (viewList.size() > clickPos)
            viewList.get(clickPos).onPause();
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // While a video is playing, back only releases the player and passes the press to the
        // current page. The activity stays open until the next back press.
        if (VideoPlayerManager.instance().isCurrentPlaying()) {
            VideoPlayerManager.instance().releaseVideoPlayer();
            viewList.get(clickPos).onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivCircleTeamBack || id == R.id.iv_load_back) {
            finish();
        } else if (id == R.id.ivPublish) {
            if (UserDataManager.isLogin()) {
                // Publishing uses the launch bean, not the circle from the header response.
                if (intentBean == null) return;
                XRichTextActivity.lauch(mContext, intentBean, 4);
            } else {
                OperationManagementTools.noticeLogin(mContext);
            }
        } else if (id == R.id.ivRefresh) {
            ivRefresh.startAnimation(MethodBean.roundRotate());
            initData(true);
        } else if (id == R.id.rlShare) {

            if (circleBean != null) {
                // Uses circleBean, which is the server's circle once the header has loaded. Its H5
                // url fills three of the share parameters.
                Platform.ShareParams sp = OperationManagementTools.getShareParams( circleBean.getCircleName(), circleBean.getH5Url(),circleBean.getH5Url(),
                        circleBean.getIntroduction(), circleBean.getH5Url(), circleBean.getCirclePic());
                CustorSharePopuView sharePopu = new CustorSharePopuView(mContext, sp, true,0);
                sharePopu.setShareID(circleBean.getCircleId());
                sharePopu.setShareType(4);
            }


        } else if (id == R.id.rlAll) {
           viewPager.setCurrentItem(0);
        } else if (id == R.id.rlGood) {
            viewPager.setCurrentItem(1);
        } else if (id == R.id.ivAttent) {
            attOper();
        }
    }


    private void selectTab(int position) {
        // Position 0 highlights the all tab. Every other position highlights the essence tab by
        // swapping underline visibility, colour and text size.
        if (position == 0) {
            lineAll.setVisibility(View.VISIBLE);
            lineGood.setVisibility(View.INVISIBLE);
            tvAllDynamic.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222));
            tvEssenceDynamic.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));

            MethodBean.setTextViewSize_40(tvAllDynamic);
            MethodBean.setTextViewSize_34(tvEssenceDynamic);
        } else {
            lineAll.setVisibility(View.INVISIBLE);
            lineGood.setVisibility(View.VISIBLE);
            tvAllDynamic.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
            tvEssenceDynamic.setTextColor(ContextCompat.getColor(mContext, R.color.color_222222));

            MethodBean.setTextViewSize_34(tvAllDynamic);
            MethodBean.setTextViewSize_40(tvEssenceDynamic);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the shared player instance no matter which page started playback, before the
        // base class teardown runs.
        VideoPlayerManager.instance().releaseVideoPlayer();

        super.onDestroy();
    }

    public void onScrollChanged(int top) {

    }


    public void refreshDynamic() {
    }


    public interface ClickTabListener {
        void onShow();

        void onHide();
    }


}
