/*
 * A bottom-sheet dialog for picking a gift in a room and sending it, paid from a diamond balance.
 * showDialog passes the room id in the arguments. onActivityCreated reads it, sizes and wires the
 * header views, then builds the single tab and a ViewPager whose only page is a GiftTabView given
 * this fragment. The IGiftDialogFragment setters are how balances, the send-button state and the
 * chosen gift reach this class. sendGift checks the stored diamond count against the gift's price
 * before calling the network, and tapping either balance or lacking diamonds opens the recharge
 * popup and closes this dialog.
 */
package com.norrilin.nnleraylib.view;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.aliyun.svideo.common.utils.ToastUtils;
import com.live.dialog.AbsDialogFragment;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftBean;
import com.norrilin.nnleraylib.bean.match.SendGiftResultBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.GiftPagerAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.LiveGiftTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.match.view.GiftTabView;
import com.norrilin.nnleraylib.lrnative.activity.match.view.RechargePopupView;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

/**
 * 用于显示礼物的dialog
 */

public class GiftDialogFragment extends AbsDialogFragment implements IGiftDialogFragment, View.OnClickListener {
    @Override
    protected boolean canCancel() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_fragment_gift;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.BottomSheetDialogStyle_NotDim;
    }

    /**
     * The shared StyleNumbers instance that supplies the pixel sizes for every dimension set in
     * this class.
     */
    private StyleNumbers style_3 = StyleNumbers.I();


    @Override
    protected void setWindowAttributes(Window window) {
        window.setBackgroundDrawableResource(R.drawable.bg_bottom_sheet_dialog_rounded_shadow);
        // The window spans WxApplication.WIDTH and is anchored to the bottom, with a height of
        // DP_284 plus the status bar height.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WxApplication.WIDTH;
        params.height = style_3.DP_284 + style_3.statusBarHeight;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

    }

    /**
     * Pages for the ViewPager, index-aligned with tabList so that one position selects both.
     */
    private List<GiftTabView> mViewList;
    private ViewPager mViewPager;
    private LiveGiftTabAdapter mTabAdapter;
    private List<IndexTabsBean.DataBean> tabList;
    /**
     * 原先选中的tabPosition
     */
    private int oldSelectedTab = 0;
    private String mRoomId;
    private LRTextView tvDiamond;
    private LRTextView tvSend;
    private LRTextView tvCoins;
    /**
     * The only balance kept as a number, because sendGift compares it with the gift price; the
     * coin count is only displayed.
     */
    private int mDiamondCount = 0;

    /**
     * Built on first need and reused by later recharge requests from this fragment instance.
     */
    private BasePopupView mRechargePopView;
    /**
     * 当前选择的礼物
     */
    private LiveGiftBean mGiftBean;

    /**
     * 显示礼物的dialog
     *
     * @param context 上下文环境
     * @param roomId  当前所在房间的id
     */
    public static void showDialog(Activity context, String roomId) {
        GiftDialogFragment fragment = new GiftDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        fragment.setArguments(bundle);
        // The activity must be an AppCompatActivity, or this cast throws ClassCastException. The
        // room id travels in the fragment arguments, which survive fragment recreation.
        fragment.show(((AppCompatActivity) context).getSupportFragmentManager(), "giftList");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getDialog() != null && getDialog().getWindow() != null) {
            // The window starts non-focusable and becomes focusable only once shown, with the
            // immersive flags applied both before and after, so they are already in place when the
            // window gains focus.
            getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
            statusImmersive(getDialog().getWindow().getDecorView()
            );
            getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    if (getDialog() != null && getDialog().getWindow() != null) {
                        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        statusImmersive(getDialog().getWindow().getDecorView()
                        );
                    }
                }
            });
        }
        // Must run before anything reads mRoomId; without a roomId argument it stays null.
        loadBundleData();
        //******************************************* 这里开始动态设置控件
        //最外面一层盒子
        MethodBean.setMargin((LinearLayout) findViewById(R.id.ll_container), 0, style_3.DP_4, 0, 0);
        //账户总钻石相关
        tvDiamond = (LRTextView) findViewById(R.id.tv_diamond);
        tvDiamond.setMinWidth(style_3.DP_48);
        MethodBean.setTextViewSize_24(tvDiamond);
        tvDiamond.setText("0");
        LinearLayout llDiamond = (LinearLayout) findViewById(R.id.ll_diamond);
        llDiamond.setPadding(style_3.DP_4, 0, style_3.DP_4, 0);
        llDiamond.setOnClickListener(this);
        MethodBean.setLayoutSize((LRImageView) findViewById(R.id.iv_diamond), style_3.DP_20, style_3.DP_20);
        MethodBean.setLayoutSize((ImageView) findViewById(R.id.iv_diamond_more), style_3.DP_6, style_3.DP_10);
        //账户总游戏币
        tvCoins = (LRTextView) findViewById(R.id.tv_coins);
        tvCoins.setMinWidth(style_3.DP_48);
        MethodBean.setTextViewSize_24(tvCoins);
        tvCoins.setText("0");
        LinearLayout llCoins = (LinearLayout) findViewById(R.id.ll_coins);
        llCoins.setPadding(style_3.DP_4, 0, style_3.DP_4, 0);
        llCoins.setOnClickListener(this);
        MethodBean.setLayoutSize((LRImageView) findViewById(R.id.iv_coins), style_3.DP_14, style_3.DP_14);
        MethodBean.setLayoutSize((ImageView) findViewById(R.id.iv_coins_more), style_3.DP_6, style_3.DP_10);
        //赠送按钮
        tvSend = (LRTextView) findViewById(R.id.tv_send);
        MethodBean.setLayoutSize(tvSend, style_3.DP_58, style_3.DP_30);
        MethodBean.setTextViewSize_28(tvSend);
        tvSend.setOnClickListener(this);
        // initTab must come before initViewPager, because initViewPager ends with setSelectedPage,
        // which reads tabList.
        initTab();
        initViewPager();
    }

    @Override
    public void onClick(View v) {
        // Both balance areas open the recharge popup, and the send button always sends a single
        // gift.
        int id = v.getId();
        if (id == R.id.ll_diamond) {
            showRechargeDialog();
        } else if (id == R.id.ll_coins) {
            showRechargeDialog();
        } else if (id == R.id.tv_send) {
            sendGift(1);
        }
    }

    @Override
    public void setMyCoins(int count) {
        // Calls made before onActivityCreated find no view and are dropped, since the coin count
        // is not stored anywhere.
        if (tvCoins != null) {
            tvCoins.setText(String.valueOf(count));
        }
    }

    @Override
    public void setMyDiamonds(int count) {
        // Stored even when the view is not built yet, so sendGift's balance check still sees the
        // value.
        mDiamondCount = count;
        if (tvDiamond != null) {
            tvDiamond.setText(String.valueOf(count));
        }
    }

    @Override
    public void setEnableSendButton(boolean enable) {
        if (tvSend != null) {
            tvSend.setEnabled(enable);
        }
    }

    @Override
    public void setSelectedGift(LiveGiftBean gift) {
        this.mGiftBean = gift;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * 加载bundle带过来的数据
     */
    private void loadBundleData() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("roomId")) {
            mRoomId = bundle.getString("roomId");
        }
    }

    private int giftCount = 0;

    /**
     * 初始化tab
     */
    private void initTab() {
        RecyclerView rvTab = (RecyclerView) findViewById(R.id.rv_tab);
        // -2 is WRAP_CONTENT for the width; the height is fixed at DP_42.
        MethodBean.setLayoutSize(rvTab, -2, style_3.DP_42);
        tabList = new ArrayList<>(2);
        tabList.add(new IndexTabsBean.DataBean("礼物", 0, true));
        mTabAdapter = new LiveGiftTabAdapter(mContext, tabList);
        rvTab.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvTab.setAdapter(mTabAdapter);
        // Every tab gets DP_15 on each side, so neighbouring tabs sit DP_30 apart.
        rvTab.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = style_3.DP_15;
                outRect.right = style_3.DP_15;
            }
        });
        mTabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (mViewPager != null) {
                    // Smooth-scrolls the pager; when the page changes, onPageSelected updates the
                    // tab highlight through setSelectedPage.
                    mViewPager.setCurrentItem(position, true);
                }
            }
        });
    }

    /**
     * 初始化使用viewpager显示的
     */
    private void initViewPager() {
        mViewPager = (ViewPager) findViewById(R.id.vp_gift);
        // -1 is MATCH_PARENT for the width, and the height adds the status bar height, as the
        // window height does.
        MethodBean.setLayoutSize(mViewPager, -1, style_3.DP_192 + style_3.statusBarHeight);
        if (mViewList == null) {
            mViewList = new ArrayList<>();
        }
        // Cleared first so that running this setup again rebuilds the page list instead of
        // appending duplicates.
        mViewList.clear();
        mViewList.add(new GiftTabView(getActivity(), this, 0));
        GiftPagerAdapter mViewPagerAdapter = new GiftPagerAdapter(mViewList, new String[]{"礼物"});
        mViewPager.setAdapter(mViewPagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                setSelectedPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // oldSelectedTab starts at 0, so opening the dialog marks the first tab and runs initDatas
        // on its page.
        setSelectedPage(oldSelectedTab);//默认第一个
    }

    /**
     * 赠送礼物了
     *
     * @param sendCount 赠送个数
     */
    private void sendGift(int sendCount) {
        // Nothing is sent until a gift has been passed in through setSelectedGift.
        if (mGiftBean == null) return;
        // Example: 5 diamonds and a needcoin of "10" give 5 < 10, so the recharge popup opens
        // instead of a request being made.
        if (mDiamondCount < NumberUtils.toInt(mGiftBean.getNeedcoin())) {
            showRechargeDialog();
            return;
        }
        NetWorkFactory_2.sendESLiveRoomGift(mContext, mRoomId, mGiftBean.getId(), sendCount
                , new RequestService.ObjectCallBack<SendGiftResultBean>() {
                    @Override
                    public boolean onObjectCache(BaseBean<SendGiftResultBean> result) {
                        return false;
                    }

                    @Override
                    public void onWin(BaseBean<SendGiftResultBean> result) {
                        // Only code 200 with data counts as success, and the returned coin field
                        // becomes the new diamond balance. Any other result shows the server
                        // message, or the fallback text when the message is empty or the result is
                        // null.
                        if (result != null
                                && result.getCode() == 200
                                && result.getData() != null
                        ) {
                            setMyDiamonds(NumberUtils.toInt(result.getData().getCoin()));
                        } else {
                            ToastUtils.show(mContext,
                                    result == null ? "礼物发送失败" : (!TextUtils.isEmpty(result.getMsg()) ? result.getMsg() : "礼物发送失败")
                            );
                        }
                    }

                    @Override
                    public void onFailed(Throwable ex, boolean isOnCallback) {
                        // The exception's message becomes the toast text.
                        ToastUtils.show(mContext, ex.getMessage());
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
     * 设置选择的item
     *
     * @param position 选择什么位置
     */
    private void setSelectedPage(int position) {
        // Positions past the tab list are ignored. The previous tab is cleared before the new one
        // is set, so with old tab 0 and position 0 the same entry ends up true.
        if (position < tabList.size()) {
            tabList.get(oldSelectedTab).setClick(false);
            tabList.get(position).setClick(true);
            oldSelectedTab = position;
            if (mTabAdapter != null) {
                mTabAdapter.notifyDataSetChanged();
            }
        }
        // Checked separately from tabList, so a page is initialised only if it exists. initDatas
        // runs on every selection, not only the first.
        if (position < mViewList.size()) {
            GiftTabView view = mViewList.get(position);
            view.initDatas();
        }
    }

    private void showRechargeDialog() {
        if (mRechargePopView == null) {
            mRechargePopView = new XPopup.Builder(mContext)
                    .moveUpToKeyboard(true)
                    .dismissOnBackPressed(true)
                    .dismissOnTouchOutside(true)
                    .hasShadowBg(false)
                    .popupType(PopupType.Bottom)
                    .popupAnimation(PopupAnimation.TranslateFromBottom)
                    .popupPosition(PopupPosition.Bottom)
                    .asCustom(new RechargePopupView(mContext));
        }
        // The popup is shown and then this dialog dismisses itself, so the recharge view takes the
        // place of the gift sheet.
        mRechargePopView.show();
        dismiss();
    }

    public void statusImmersive(View view) {
        //设置SystemUi状态
        if (Build.VERSION.SDK_INT >= 19) {
            // Needs API 19 for IMMERSIVE_STICKY; below that, no flags are applied. The layout
            // flags let content draw behind the status and navigation bars, and the sticky hide
            // flags bring the bars back only briefly after a swipe.
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(option);
        }
    }
}
