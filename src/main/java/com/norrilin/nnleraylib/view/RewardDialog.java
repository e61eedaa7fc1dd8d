/*
 * Dialog with a fixed style and layout that finds its title and content views once and is shown
 * through show(title, content).
 */
package com.norrilin.nnleraylib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;

/**
 * Small notice that a task was finished and its reward given: a title and a line of content.
 */
public class RewardDialog extends Dialog {
    private final TextView tvTitle;
    private final TextView tvContent;

    public RewardDialog(Context context) {
        super(context, R.style.MyDialogStyle);
        setContentView(R.layout.dialog_reward);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        // A tap outside the dialog dismisses it.
        setCanceledOnTouchOutside(true);
        // The window can be null, so the gravity is set only when it exists.
        if (getWindow() != null) getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * Fills both views, then shows. The inherited show() would display whatever text was last set.
     */
    public void show(String title, String content) {
        tvTitle.setText(title);
        tvContent.setText(content);
        show();
    }
}
