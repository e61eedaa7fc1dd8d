/*
 * Holds static title-bar sizes, which init fills through MethodBean.calWidth and which stay 0
 * until init runs. dip2px is delegated to MethodBean.dip2px.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;

import com.norrilin.nnleraylib.bean.util.MethodBean;

/**
 * Sizes of the title bar (design px of the 720 px wide design, scaled to the screen), set once by
 * init when the application starts.
 */
public class ViewUtils {
    public static int actionHeight_90;
    public static int actionleftImgWidth_21;
    public static int actionleftImgHight_39;

    public static void init(Context context) {
        actionHeight_90 = MethodBean.calWidth(90);
        actionleftImgWidth_21 = MethodBean.calWidth(21);
        actionleftImgHight_39 = MethodBean.calWidth(39);
    }

    public static int dip2px(Context context, float dpValue) {
        return MethodBean.dip2px(context, dpValue);
    }
}
