/*
 * Shows the wallet screen: diamond and gold counts plus a list of recharge packages. Counts are
 * first taken from the stored user, then getChargeList fetches the packages and the current
 * diamond count from the network. Tapping a package opens PayTypePopupView as a bottom sheet. The
 * payment outcome does not come back through the popup; it arrives as a PayResultEvent on the main
 * thread through EventBus, registered in onCreate and unregistered in onDestroy. A successful
 * payment shows a toast and calls getChargeList again, which refreshes the diamond count.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.AliPayResult;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.user.coin.RechargeListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.event.PayResultEvent;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.PayTypePopupView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.common.Callback;

/**
 * 充值
 */
public class ChongzhiActivity extends BaseActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, ChongzhiActivity.class));
    }

    private LRTextView tvZsCount;
    private LRTextView tvJbCount;

    private String orderNo;
    private String goodsId;
    private String redPacketId;
    private int coinNumber;

    /**
     * Filled in place by getChargeList with clear and addAll, and the same list object is given to
     * the adapter in initView; the click listener bounds-checks positions against it.
     */
    private List<RechargeListBean.Item> chargeList = new ArrayList<>();

    private RecyclerView recyclerView;

    private static final String TAG = "ChongzhiActivity";


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chongzhi);
        setStatusBarColor(this, 0, true);

        // EventBus throws when the same subscriber registers twice, so the check keeps a repeated
        // onCreate path from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initView();
        getChargeList();
    }

    /**
     * Maps both payment channels onto onPayFinish; pay types other than 1 and 2 fall through the
     * switch and are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        if (event == null) return;
        int payType = event.getPayType();
        switch (payType) {
            case 1://微信支付
                int wechat_pay_code = event.getWechatPayCode();
                // Only a WeChat code of 0 counts as success; every other code, including cancel,
                // goes to the failure toast.
                if (wechat_pay_code == 0) {
                    onPayFinish(true);
                } else{
                    onPayFinish(false);
                }
                break;
            case 2://支付宝支付
                AliPayResult aliPayResult = event.getAliPayResult();
                if (aliPayResult != null) {
                    String result = aliPayResult.getResult();
                    String resultStatus = aliPayResult.getResultStatus();
                    // TextUtils.equals accepts null, so a missing status is treated as failure; a
                    // null AliPayResult gives no toast at all.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        onPayFinish(true);
                    } else {
                        // 判断resultStatus 为非"9000"则代表可能支付失败
                        onPayFinish(false);
                    }
                }
                break;
        }
    }

    private void initView() {
        CustomTitleBar customTitleBar = findViewById(R.id.titleBar);
        customTitleBar.setTitle("我的钱包");
        customTitleBar.getBack().setImageResource(R.drawable.icon_back_white);
        customTitleBar.setTitleColor(ContextCompat.getColor(mContext, R.color.white));
        customTitleBar.getTvRightText().setTextColor(ContextCompat.getColor(mContext, R.color.white));
        customTitleBar.setTvRightText("钻石明细", new CustomTitleBar.RightClickListener() {
            @Override
            public void OnRightClickListener(LRTextView rightButton) {
                WalletDetailActivity.launch(mContext);
            }
        });
        customTitleBar.setBackground(0);
        MethodBean.setLayoutSize(customTitleBar.getLyRight(), style_2.DP_80, 0);
        customTitleBar.autoSize();


        TextView tvZs = findViewById(R.id.tv_zs);

        tvZsCount = findViewById(R.id.tv_num_zs);
        MethodBean.setTextViewSize_52(tvZsCount);
        MethodBean.setLayoutSize(findViewById(R.id.ll_img_zs), style_2.DP_60, style_2.DP_23);
        MethodBean.setTextViewSize_26(tvZs);
        MethodBean.setLayoutSize(findViewById(R.id.img_zs), style_2.DP_17, style_2.DP_17);

        TextView tvJb = findViewById(R.id.tv_jb);
        tvJbCount = findViewById(R.id.tv_num_jb);
        MethodBean.setTextViewSize_52(tvJbCount);
        MethodBean.setLayoutSize(findViewById(R.id.ll_img_jb), style_2.DP_60, style_2.DP_23);
        MethodBean.setTextViewSize_26(tvJb);
        MethodBean.setLayoutSize(findViewById(R.id.img_jb), style_2.DP_17, style_2.DP_17);


        TextView tvBottom = findViewById(R.id.tv_bottom);
        MethodBean.setTextViewSize_24(tvBottom);

        recyclerView = findViewById(R.id.recycler_view);
        MethodBean.setRvNoExceptionVertical(recyclerView, mContext);
        BaseRecycleViewAdapter<RechargeListBean.Item> adapter = new BaseRecycleViewAdapter<RechargeListBean.Item>(mContext, R.layout.item_recharge_list, chargeList) {
            @Override
            public void convert(BaseViewHolder holder, RechargeListBean.Item bean) {
                holder.getView(R.id.ll_content).setPadding(style_2.DP_14, style_2.DP_13, style_2.DP_15, style_2.DP_13);
                MethodBean.setLayoutSize(holder.getView(R.id.iv_zs), style_2.DP_17, style_2.DP_17);
                LRTextView tvNum = (LRTextView) holder.getView(R.id.tv_num);
                MethodBean.setTextViewSize_36(tvNum);
                LRTextView tvPrice = (LRTextView) holder.getView(R.id.tv_price);
                MethodBean.setTextViewSize_32(tvPrice);
                MethodBean.setTextViewSize_24((TextView) holder.getView(R.id.tv_rmb));
                MethodBean.setLayoutSize(holder.getView(R.id.ll_price), style_2.DP_64, style_2.DP_31);

                // Coin and price are both passed through StringUtil.getShortNum before display.
                tvNum.setText(StringUtil.getShortNum(bean.getCoin()));
                tvPrice.setText(StringUtil.getShortNum(bean.getPrice()));
            }
        };
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Guards against a tap landing while the list is empty or was replaced with fewer
                // items than the clicked position.
                if (chargeList == null) return;
                if (chargeList.size() <= 0) return;
                if (position >= chargeList.size()) return;
                RechargeListBean.Item bean = chargeList.get(position);
                // A package without an id cannot be paid for, so the user gets the failure toast
                // and no popup opens.
                if (bean == null || TextUtils.isEmpty(bean.getId())) {
                    showToast("支付失败，请稍后再试");
                    return;
                }

                //弹出支付类型
                showPayPopupView(bean);
            }
        });
        recyclerView.setAdapter(adapter);

        // Starting values come from the stored user: gold from score, diamonds from lerayCurrency;
        // the network reply later overwrites only the diamond count.
        UserBean userBean = UserDataManager.getInstance().getUserData();
        if (userBean != null) {
            tvJbCount.setText(StringUtil.getShortNum(userBean.getScore()));
            tvZsCount.setText(StringUtil.getShortNum(userBean.getLerayCurrency()));
        }

    }


    private void getChargeList() {
        NetWorkFactory_2.getCoinRechargeList(mContext, new RequestService.ObjectCallBack<RechargeListBean>() {
            @Override
            public boolean onObjectCache(BaseBean<RechargeListBean> baseBean) {
                return false;
            }

            @Override
            public void onWin(BaseBean<RechargeListBean> baseBean) {
                // Example: data present with an empty list gives hasData true and hasList false,
                // so the diamond count updates while the old packages stay on screen.
                boolean hasData = baseBean != null && baseBean.getData() != null;
                boolean hasList = hasData && baseBean.getData().getList() != null && baseBean.getData().getList().size() > 0;
                if (hasData) {
                    tvZsCount.setText(StringUtil.getShortNum(baseBean.getData().getUserCoin()));
                }
                if (hasList) {
                    chargeList.clear();
                    chargeList.addAll(baseBean.getData().getList());
                    // The adapter is told to redraw after the shared list is swapped in place.
                    recyclerView.getAdapter().notifyDataSetChanged();
                }

            }

            // Failure, cancel and done do nothing, so the counts and list from the last successful
            // load stay visible.
            @Override
            public void onFailed(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * On success the list is fetched again, which also refreshes the diamond count; the gold count
     * is not reloaded here.
     */
    private void onPayFinish(boolean isWin) {
        if (isWin) {
            showToast("充值成功");
            getChargeList();
        } else {
            showToast(getString(R.string.pay_failed));
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops pay events from reaching an activity that is
        // being torn down.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void showPayPopupView(RechargeListBean.Item bean) {
        // A bottom sheet closed by back or an outside tap, with no dimmed background; the chosen
        // package is handed to PayTypePopupView, and the result comes back through
        // onPayResultEvent.
        new XPopup.Builder(mContext)
                .moveUpToKeyboard(true)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .hasShadowBg(false)
                .popupType(PopupType.Bottom)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .popupPosition(PopupPosition.Bottom)
                .asCustom(new PayTypePopupView(mContext, bean))
                .show();
    }

    private void startHuaweiPay(String payInfo) {
    }

}
