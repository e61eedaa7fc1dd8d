/*
 * Picks three known keys out of an Alipay result map into fields, and toString joins them.
 */
package com.norrilin.nnleraylib.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

/**
 * The answer of an Alipay payment (resultStatus "9000" = paid, result, memo).
 */
public class AliPayResult implements Serializable {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null.
        if (rawResult == null)
            return;
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            // TextUtils.equals handles null, so a null key matches nothing; unknown keys are
            // ignored.
            if (TextUtils.equals(entry.getKey(), "resultStatus"))
                resultStatus = entry.getValue();
            else if (TextUtils.equals(entry.getKey(), "result"))
                result = entry.getValue();
            else if (TextUtils.equals(entry.getKey(), "memo"))
                memo = entry.getValue();
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // For example, resultStatus "9000", memo "" and result "x" give
        // resultStatus={9000};memo={};result={x}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
