/*
 * Shows a loading-style dialog built from the dialog_loading layout, either as a progress spinner
 * with optional tip text or as a fixed message with the progress bar hidden. dismissprogress
 * closes whichever one is showing.
 */
package com.norrilin.nnleraylib.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;

public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.MyDialogStyle);
    }

    public CustomDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * The animator flag decides both outside-touch and back-key cancelling. A null or empty
     * message hides the tip view rather than showing blank text.
     */
    public void showprogress(CharSequence message, boolean animator) {
        setCanceledOnTouchOutside(animator);
        setTitle("");
        setContentView(R.layout.dialog_loading);
        if (message == null || TextUtils.isEmpty(message)) {
            findViewById(R.id.tipTextView).setVisibility(View.GONE);
        } else {
            ((LRTextView) findViewById(R.id.tipTextView)).setText(message);
        }
        setCancelable(animator);
        show();
    }

    public void dismissprogress() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Cannot be cancelled by touch or by the back key, so the caller must close it with
     * dismissprogress.
     */
    public void showMessage(String message) {
        setCanceledOnTouchOutside(false);
        setTitle("");
        setContentView(R.layout.dialog_loading);
        findViewById(R.id.prograssBar).setVisibility(View.GONE);
        ((LRTextView) findViewById(R.id.tipTextView)).setText(message);
        setCancelable(false);
        show();
    }

}
