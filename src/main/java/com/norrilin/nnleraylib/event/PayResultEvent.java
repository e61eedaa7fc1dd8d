/*
 * Builds a payment result event from either a WeChat result code or an Alipay result object, and
 * each public constructor fixes payType to say which applies. The WeChat constructor sets payType
 * 1 and leaves aliPayResult null; the Alipay constructor sets payType 2 and wechatPayCode 0.
 */
package com.norrilin.nnleraylib.event;

import com.norrilin.nnleraylib.bean.AliPayResult;

/**
 * 支付完成后的结果事件（微信或支付宝）
 */
public class PayResultEvent {

    private int payType;

    /**
     * -1001 survives only on instances from the no-argument constructor whose setter is never
     * called; payType is then 0.
     */
    private int wechatPayCode = -1001;
    /**
     * 支付宝支付回调对象
     */
    private AliPayResult aliPayResult;

    public PayResultEvent() {

    }

    private PayResultEvent(int payType, int wechatPayCode, AliPayResult aliPayResult) {
        this.payType = payType;
        this.wechatPayCode = wechatPayCode;
        this.aliPayResult = aliPayResult;
    }

    public PayResultEvent(int wechatPayCode) {
        this(1, wechatPayCode, null);
    }

    public PayResultEvent(AliPayResult payResult) {
        this(2, 0, payResult);
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getWechatPayCode() {
        return wechatPayCode;
    }

    public void setWechatPayCode(int wechatPayCode) {
        this.wechatPayCode = wechatPayCode;
    }

    public AliPayResult getAliPayResult() {
        return aliPayResult;
    }

    public void setAliPayResult(AliPayResult aliPayResult) {
        this.aliPayResult = aliPayResult;
    }
}
