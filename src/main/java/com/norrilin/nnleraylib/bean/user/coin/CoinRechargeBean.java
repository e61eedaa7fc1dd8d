/*
 * Holds the fields of one created order as text, with one setter each and no checks. One bean
 * carries both payment styles, so the fields of the style not in use simply stay null, and callers
 * pick the set they need.
 */
package com.norrilin.nnleraylib.bean.user.coin;

import java.io.Serializable;

/**
 * An order the server made: payNo for Alipay, the signed fields for WeChat pay.
 */
public class CoinRechargeBean implements Serializable {
    /**
     * Order number, null until set and separate from payNo.
     */
    private String orderNo;
    private String payNo;
    /**
     * appid through sign form one signed group. Changing any of them here would leave sign no
     * longer matching, and this class never recomputes sign.
     */
    private String appid;
    private String partnerid;
    private String prepayid;
    private String packagevalue;
    private String noncestr;
    /**
     * timestamp is text, not a number, and is never converted here.
     */
    private String timestamp;
    private String sign;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getPayNo() {
        return payNo;
    }

    public void setPayNo(String payNo) {
        this.payNo = payNo;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public String getPackagevalue() {
        return packagevalue;
    }

    public void setPackagevalue(String packagevalue) {
        this.packagevalue = packagevalue;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
