// Stand-in for the Aliyun player UI's ControlView: the player's control bar (back, time, more and screen-mode buttons).
package com.aliyun.vodplayerview.view.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ControlView extends LinearLayout {
    private final ImageView backButton;
    private final TextView rightTimeTextView;
    private final ImageView moreButton;
    private final ImageView screenModeBtn;
    private OnShowMoreClickListener onShowMoreClickListener;

    public ControlView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        backButton = new ImageView(context);
        backButton.setOnClickListener(v -> {
            if (getContext() instanceof Activity) ((Activity) getContext()).onBackPressed();
        });
        addView(backButton);
        rightTimeTextView = new TextView(context);
        rightTimeTextView.setTextColor(Color.WHITE);
        rightTimeTextView.setText("00:00");
        addView(rightTimeTextView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        moreButton = new ImageView(context);
        moreButton.setOnClickListener(v -> {
            if (onShowMoreClickListener != null) onShowMoreClickListener.showMore();
        });
        addView(moreButton);
        screenModeBtn = new ImageView(context);
        addView(screenModeBtn);
    }

    public TextView getRightTimeTextView() {
        return rightTimeTextView;
    }

    public ImageView getScreenModeBtn() {
        return screenModeBtn;
    }

    public void hideBackButton() {
        backButton.setVisibility(GONE);
    }

    public void hideMoreButton() {
        moreButton.setVisibility(GONE);
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener l) {
        onShowMoreClickListener = l;
    }

    public interface OnShowMoreClickListener {
        void showMore();
    }
}
