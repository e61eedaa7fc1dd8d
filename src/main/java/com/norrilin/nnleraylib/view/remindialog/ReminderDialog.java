/*
 * Inflates the dialog layout once in the constructor and keeps its text views; the chained setters
 * only change their text or store listeners. Clicks look up the listener when they happen, so
 * listeners set after show() still apply.
 */
package com.norrilin.nnleraylib.view.remindialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;

/**
 * Reminder with a title, a text and cancel / confirm buttons; each button hands the dialog to its
 * listener, or just closes it when none is set.
 */
public class ReminderDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;
    private final TextView tvPositive;
    private OnNegativeClickListener negativeListener;
    private OnPositiveClickListener positiveListener;

    public ReminderDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        // This must come before the findViewById calls, which look inside this layout.
        setContentView(R.layout.dialog_reminder);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvPositive = findViewById(R.id.tv_positive);
        // Back and outside touches cannot close the dialog, so the two buttons are the only way
        // out.
        setCancelable(false);
        findViewById(R.id.tv_negative).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, the dialog stays open until the listener dismisses it.
                if (negativeListener != null) negativeListener.onNegativeClick(ReminderDialog.this);
                else dismiss();
            }
        });
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (positiveListener != null) positiveListener.onPositiveClick(ReminderDialog.this);
                else dismiss();
            }
        });
    }

    /**
     * This overloads rather than overrides Dialog.setTitle: a String argument comes here and fills
     * the layout's title view, while a CharSequence goes to Dialog's own title.
     */
    public ReminderDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public ReminderDialog setContent(String content) {
        tvContent.setText(content);
        return this;
    }

    public ReminderDialog setPositiveButtonText(String text) {
        tvPositive.setText(text);
        return this;
    }

    public ReminderDialog setOnNegativeClickListener(OnNegativeClickListener listener) {
        negativeListener = listener;
        return this;
    }

    public ReminderDialog setOnPositiveClickListener(OnPositiveClickListener listener) {
        positiveListener = listener;
        return this;
    }
}
