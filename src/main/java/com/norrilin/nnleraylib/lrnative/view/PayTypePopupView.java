/*
 * Shows a payment-method popup for one recharge item: it displays the item's price, lets the user
 * pick between the WeChat row (payType 1) and the Alipay row (payType 2), and on the recharge
 * button passes the item id and chosen type to PayUtil.requestPayGoods. The outcome comes back
 * later as a PayResultEvent, so the popup registers on the default EventBus in onCreate and
 * unregisters in onDismiss. Events that arrive in between close it on WeChat code 0 or on any
 * non-null Alipay result object. initView must run before setTotalCoast because it assigns
 * tvTotal.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.live.utils.ToastUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.AliPayResult;
import com.norrilin.nnleraylib.bean.user.coin.RechargeListBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.event.PayResultEvent;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.PayUtil;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayTypePopupView extends BasePopupView implements View.OnClickListener {
    private Context mContext;
    private LRTextView tvTotal;
    private LRTextView tvRecharge;
    private ImageView mAlipaySelectImage;
    private ImageView mWeChatSelectImage;
    private RechargeListBean.Item mPayData;
    /**
     * Starts at 2 to match the Alipay check image that initView shows as selected; onClick keeps
     * this value and the two check images in step.
     */
    private int payType = 2;
    private StyleNumbers style = StyleNumbers.I();

    /**
     * data may be null; then the total stays at ￥0 and the recharge button only shows a toast.
     * context must be a BaseActivity because onClick casts it for the payment request.
     */
    public PayTypePopupView(Context context, RechargeListBean.Item data) {
        super(context);
        mContext = context;
        mPayData = data;
    }

    @Override
    protected int getPopupLayoutId() {
        return R.layout.pop_view_pay_type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The isRegistered check keeps a repeated onCreate from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        initView();
        // initView has already shown 0, so this overwrites it only when an item exists.
        if (null != mPayData)
            setTotalCoast(mPayData.getPrice());
    }

    /**
     * Delivered on the main thread so dismiss and the toast can touch the views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayResultEvent(PayResultEvent event) {
        if (event == null) return;
        // The event's pay type uses the same codes as payType: 1 for WeChat, 2 for Alipay; other
        // values are ignored and the popup stays open.
        switch (event.getPayType()) {
            case 1:
                int errCode = event.getWechatPayCode();
                // Only error code 0 closes the popup; any other code keeps it open with a failure
                // toast so the user can retry or switch method.
                if (errCode == 0) {
                    dismiss();
                } else {
                    ToastUtil.show("支付失败，请稍后再试");
                }
                break;
            case 2:
                AliPayResult payResult = event.getAliPayResult();
                // Without a result object the popup stays open; with one it is dismissed below.
                if (null == payResult) break;
                String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                TextUtils.equals(payResult.getResultStatus(), "9000");
                dismiss();
                break;
        }
    }

    @Override
    protected void onDismiss() {
        // Unregistering before the base dismissal stops later payment events from reaching a
        // closed popup; the check skips the call for a popup that was never registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
        super.onDismiss();
    }

    private void setTotalCoast(String price) {
        // A null price shows ￥0 directly without going through keepNDecimals; any other price is
        // passed to NumberUtils.keepNDecimals with 2 before the yuan sign is prefixed.
        price = null == price ? "0" : NumberUtils.keepNDecimals(price, 2);
        tvTotal.setText(String.format("￥%s", price));
    }

    private void initView() {
        MethodBean.setLayoutSize(findViewById(R.id.v_line), LinearLayout.LayoutParams.MATCH_PARENT, style.DP_0_5);
        findViewById(R.id.ll_bottom).setPadding(style.DP_16, style.DP_12, style.DP_16, style.DP_20);
        LRTextView tvTotalText = findViewById(R.id.tv_total_text);
        MethodBean.setTextViewSize_30(tvTotalText);
        tvTotal = findViewById(R.id.tv_total_money);
        MethodBean.setTextViewSize_30(tvTotal);
        MethodBean.setMargin(tvTotal, style.DP_4, 0, 0, 0);
        tvRecharge = findViewById(R.id.tv_recharge);
        MethodBean.setTextViewSize_24(tvRecharge);
        MethodBean.setLayoutSize(tvRecharge, style.DP_90, style.DP_30);
        tvRecharge.setOnClickListener(this);
        LinearLayout llPayType = findViewById(R.id.ll_pay_type);
        MethodBean.setMargin(llPayType, style.DP_15, 0, style.DP_15, 0);
        LRTextView tvPayType = findViewById(R.id.tv_pay_type);
        MethodBean.setTextViewSize_28(tvPayType);
        MethodBean.setMargin(tvPayType, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0, style.DP_14, 0, 0, true);
        RelativeLayout alipayLayout = findViewById(R.id.alipay_layout);
        MethodBean.setMargin(alipayLayout, 0, style.DP_15, 0, style.DP_15);
        alipayLayout.setOnClickListener(this);
        LRTextView tvAlipay = findViewById(R.id.tv_alipay);
        MethodBean.setTextViewSize_28(tvAlipay);
        MethodBean.setMargin(tvAlipay, style.DP_20, 0, 0, 0);
        RelativeLayout weChatLayout = findViewById(R.id.weChatPay_layout);
        MethodBean.setMargin(weChatLayout, 0, style.DP_15, 0, style.DP_15);
        weChatLayout.setOnClickListener(this);
        LRTextView tvWeChatPay = findViewById(R.id.tv_wechat_pay);
        MethodBean.setTextViewSize_28(tvWeChatPay);
        MethodBean.setMargin(tvWeChatPay, style.DP_20, 0, 0, 0);
        mAlipaySelectImage = findViewById(R.id.alipay_selectImage);
        MethodBean.setLayoutSize(mAlipaySelectImage, style.DP_16, style.DP_16);
        mWeChatSelectImage = findViewById(R.id.wechat_selectImage);
        MethodBean.setLayoutSize(mWeChatSelectImage, style.DP_16, style.DP_16);
        // Marks Alipay as the initial choice, matching the default payType of 2; the WeChat image
        // keeps what the layout defines until a row is tapped.
        mAlipaySelectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.paytype_select));
        setTotalCoast("0");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Tapping a row sets payType and swaps both check images so only the tapped row appears
        // selected.
        if (id == R.id.weChatPay_layout) {
            payType = 1;
            mAlipaySelectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.paytype_unselect));
            mWeChatSelectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.paytype_select));
        } else if (id == R.id.alipay_layout) {
            payType = 2;
            mAlipaySelectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.paytype_select));
            mWeChatSelectImage.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.paytype_unselect));
        } else if (id == R.id.tv_recharge) {
            // The popup stays open after the request; it closes only when the matching
            // PayResultEvent arrives.
            if (null == mPayData)
                ToastUtil.show("请先选择充值数量");
            else
                PayUtil.requestPayGoods((BaseActivity) mContext, mPayData.getId(),
                        payType, null);
        }
    }

}
