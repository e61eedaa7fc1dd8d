/*
 * Frame wrapper that inflates a layout containing an LRTextView and forwards link settings and
 * text to it.
 */
package com.norrilin.nnleraylib.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.MovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.norrilin.nnleraylib.R;

public class LerayText extends FrameLayout {
    private View mView;
    private LRTextView mText;

    public LerayText(Context context) {
        super(context);
        initMyLayout(context);
    }

    public LerayText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initMyLayout(context);
    }

    public LerayText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMyLayout(context);
    }

    private void initMyLayout(Context mContext) {
        mView = View.inflate(mContext, R.layout.lr_richtext, null);
        mText = mView.findViewById(R.id.lr_richtext);
        // A freshly inflated root without a parent has no layout params, so -1 (MATCH_PARENT) in
        // both directions is applied.
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -1);
        }
        mView.setLayoutParams(layoutParams);
        // Fills the parent by default only if no params are set yet when this constructor runs.
        layoutParams = getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-1, -1);
        }
        setLayoutParams(layoutParams);
        addView(mView);
    }

    public void setLinksClickable(boolean linksClickable) {
        // mText stays null when the layout has no view with that id, so each forwarder checks for
        // it.
        if (mText != null)
            mText.setLinksClickable(linksClickable);
    }

    public void setMovementMethod(MovementMethod linkFixMovementMethod) {
        if (mText != null) {
            mText.setMovementMethod(linkFixMovementMethod);
        }
    }

    public void setText(SpannableString result) {
        if (mText != null) {
            // A SpannableString is not a String, so overload resolution picks
            // TextView.setText(CharSequence), and the text skips LRTextView's conversion and span
            // pipeline.
            mText.setText(result);
        }
    }
}
