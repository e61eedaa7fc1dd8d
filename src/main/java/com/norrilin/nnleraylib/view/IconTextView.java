/*
 * Shows a short head text on a background chosen from the icon string, with white centred text.
 * The five setters differ only in which MethodBean size helper they apply (32, 26, 18, 20 or 12).
 * Each setter first makes the view visible, then styles it only when icon is non-empty.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StringUtil;

public class IconTextView extends LRTextView {
    public IconTextView(Context context) {
        super(context);
    }

    public IconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IconTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * TextUtils.isEmpty is true for null and for an empty string; in that case the view becomes
     * visible but keeps whatever text and background it had before, so clearing old content is
     * left to the caller.
     */
    public void setIconText(String icon) {
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(icon)) {
            setText(StringUtil.getHeadText(icon));
            MethodBean.setTextViewSize_32(this);
            // Text and background are both derived from the same icon value passed to StringUtil.
            setBackgroundResource(StringUtil.getHeadBgResId(icon));
            // The null check guards only the colour lookup; if it fails, the text keeps its
            // previous colour.
            if (getContext() != null) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            setGravity(Gravity.CENTER);
        }
    }
    /**
     * Same steps as setIconText but with the 26 size helper; any change to the shared steps has to
     * be repeated in all five setters.
     */
    public void setIconText26(String icon) {
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(icon)) {
            setText(StringUtil.getHeadText(icon));
            MethodBean.setTextViewSize_26(this);
            setBackgroundResource(StringUtil.getHeadBgResId(icon));
            if (getContext() != null) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            setGravity(Gravity.CENTER);
        }
    }
    public void setIconText18(String icon) {
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(icon)) {
            setText(StringUtil.getHeadText(icon));
            MethodBean.setTextViewSize_18(this);
            setBackgroundResource(StringUtil.getHeadBgResId(icon));
            if (getContext() != null) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            setGravity(Gravity.CENTER);
        }
    }

    public void setIconText20(String icon) {
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(icon)) {
            setText(StringUtil.getHeadText(icon));
            MethodBean.setTextViewSize_20(this);
            setBackgroundResource(StringUtil.getHeadBgResId(icon));
            if (getContext() != null) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            setGravity(Gravity.CENTER);
        }
    }

    public void setIconText12(String icon) {
        setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(icon)) {
            setText(StringUtil.getHeadText(icon));
            MethodBean.setTextViewSize_12(this);
            setBackgroundResource(StringUtil.getHeadBgResId(icon));
            if (getContext() != null) {
                setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
            setGravity(Gravity.CENTER);
        }
    }
}
