/*
 * Starts a coin-recharge payment. A server request creates the order, and its response goes to the
 * WeChat SDK or to Alipay's PayTask depending on the pay type. requestPayGoods charges a goods id
 * and requestPayCustom charges a custom gold amount; both dispatch the same way but screen the
 * response differently. WeChat payment is launched by sending a PayReq through the app-wide
 * WxApplication API instance. Alipay runs on a new thread and reports its outcome only by posting
 * a PayResultEvent on the default EventBus, so a caller must be subscribed to learn the result.
 */
package com.norrilin.nnleraylib.utlis;

import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.AliPayResult;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.coin.CoinRechargeBean;
import com.norrilin.nnleraylib.event.PayResultEvent;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.xutils.common.Callback;

public class PayUtil {

    /**
     * Pay-type codes sent with the server request and used again to pick the channel; for any
     * other value the client starts no payment, even when an order comes back.
     */
    public static final int PAY_TYPE_WEIXIN = 1;
    public static final int PAY_TYPE_ALIPAY = 2;

    public static void requestPayGoods(final BaseActivity context, String goodsId, final int payType, String memo) {

        // A null or empty goodsId sends no request and gives no feedback.
        if (!TextUtils.isEmpty(goodsId)){
            NetWorkFactory_2.requestCoinRechargePay(context, payType, goodsId, memo, new RequestService.ObjectCallBack<CoinRechargeBean>() {
                @Override
                public void onWin(BaseBean<CoinRechargeBean> baseBean) {
                    // A null body, a code other than 200, or missing data ends here with a toast;
                    // the server message is appended only when a body exists.
                    if (baseBean == null || baseBean.getCode() != 200 || baseBean.getData() == null) {
                        context.showToast(context.getString(R.string.pay_failed) + (baseBean == null ? "" : baseBean.getMsg()));
                        return;
                    }

                    CoinRechargeBean rechargeBean = baseBean.getData();
                    // An order without an order number is dropped silently, with no toast.
                    if (TextUtils.isEmpty(rechargeBean.getOrderNo())) {
                        return;
                    }
                    if (payType == PAY_TYPE_WEIXIN) {
                        startWXPay(rechargeBean);
                    } else if (payType == PAY_TYPE_ALIPAY) {
                        // Alipay receives only the payNo string as its order info; the other
                        // fields of the bean are used by the WeChat path alone.
                        startAliPay(context, rechargeBean.getPayNo());
                    }
                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    // Transport failures toast the generic failure text followed by the exception
                    // message.
                    context.showToast(context.getString(R.string.pay_failed) + ex.getMessage());
                }

                @Override
                public void onCancel(Callback.CancelledException cex) {

                }

                @Override
                public void onDone() {

                }

                @Override
                public boolean onObjectCache(BaseBean<CoinRechargeBean> baseBean) {
                    return false;
                }
            });
        }
    }

    public static void requestPayCustom(final BaseActivity context, int gold, final int payType) {

        // A gold amount of zero or less sends no request.
        if (gold > 0){
            NetWorkFactory_2.requestCoinRechargePayCustom(context, payType, gold, new RequestService.ObjectCallBack<CoinRechargeBean>() {
                @Override
                public void onWin(BaseBean<CoinRechargeBean> baseBean) {
                    // In this path only a null body or missing data stops the flow, and it does so
                    // without a toast; the response code is not checked before dispatch.
                    if (baseBean == null || baseBean.getData() == null) {
                        return;
                    }

                    CoinRechargeBean rechargeBean = baseBean.getData();
                    if (TextUtils.isEmpty(rechargeBean.getOrderNo())) {
                        return;
                    }
                    if (payType == PAY_TYPE_WEIXIN) {
                        startWXPay(rechargeBean);
                    } else if (payType == PAY_TYPE_ALIPAY) {
                        startAliPay(context, rechargeBean.getPayNo());
                    }
                }

                @Override
                public void onFailed(Throwable ex, boolean isOnCallback) {
                    context.showToast(context.getString(R.string.pay_failed) + ex.getMessage());
                }

                @Override
                public void onCancel(Callback.CancelledException cex) {

                }

                @Override
                public void onDone() {

                }

                @Override
                public boolean onObjectCache(BaseBean<CoinRechargeBean> baseBean) {
                    return false;
                }
            });
        }
    }


    /**
     * Copies the order fields returned by the server, including its signature, one to one into a
     * PayReq and sends it; the WeChat payment result is not handled in this class.
     */
    private static void startWXPay(CoinRechargeBean rechargeBean) {

        PayReq req = new PayReq();
        req.appId	 = rechargeBean.getAppid();
        req.partnerId = rechargeBean.getPartnerid();
        req.prepayId = rechargeBean.getPrepayid();
        req.packageValue = rechargeBean.getPackagevalue();
        req.nonceStr = rechargeBean.getNoncestr();
        req.timeStamp = rechargeBean.getTimestamp();
        req.sign = rechargeBean.getSign();
        WxApplication.getInstance().getiWXapi().sendReq(req);
    }

    private static void startAliPay(final BaseActivity context, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // payV2 blocks until the payment flow returns, which is why this runs on its own
                // thread rather than the caller's.
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                AliPayResult aliPayResult = new AliPayResult(result);
                LogUtils.e("AliPayResult", aliPayResult.toString());
                // The event is posted from the worker thread, so subscribers that touch views need
                // a main-thread delivery mode.
                EventBus.getDefault().post(new PayResultEvent(aliPayResult));
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

}
