/*
 * Clickable text span that opens one of two web pages in `YTWebViewActivity` and draws its text
 * white and underlined.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;

public class PrivacyClickableSpan extends ClickableSpan {
    private Context context;
    private int type;

    public PrivacyClickableSpan(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public void onClick(View widget) {
        // Type 1 opens the service clause page; any other value opens the privacy clause page.
        if (type == 1) {
            YTWebViewActivity.lauchYT(context, "djySinglePage/index.html#/pages/ServiceCaluse/serviceCaluse");
        } else {
            YTWebViewActivity.lauchYT(context, "djySinglePage/index.html#/pages/PrivacyClause/privacyClause");
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The parent sets the default link style first; the two lines below then override its
        // colour and force underlining.
        super.updateDrawState(ds);
        ds.setColor(Color.WHITE);
        ds.setUnderlineText(true);
    }
}
