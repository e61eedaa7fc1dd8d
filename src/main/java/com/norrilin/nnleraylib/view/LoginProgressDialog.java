/*
 * Loading dialog built entirely in code: a rotating progress image above a white message line, on
 * a rounded background. show posts the animation start to the image's queue, and dismiss cancels
 * it. The message label is an LRTextView, so messages are script-converted like other app text.
 */
package com.norrilin.nnleraylib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * @类的功能描述：刷新进度的loading
 */
public class LoginProgressDialog extends Dialog {
    private RotateAnimation rotateAnimation;
    private ImageView ivProgress;
    private LRTextView tvMessage;
    /**
     * Supplies pixel sizes for padding, margins and the icon size.
     */
    private StyleNumbers style = StyleNumbers.I();

    public LoginProgressDialog(Context context) {
        this(context, R.style.CustomDialogStyle);
    }

    public LoginProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
        initView(context);
    }

    public LoginProgressDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void show() {
        super.show();
        // Posting delays the start until the view is laid out, so getPivotX and getPivotY return
        // real values rather than zero.
        ivProgress.post(new Runnable() {
            @Override
            public void run() {
                if (rotateAnimation == null) {
                    // Built once and reused. The pivot is fixed from the first layout, so a later
                    // change in icon size keeps the old pivot.
                    rotateAnimation = new RotateAnimation(0, 359,
                            ivProgress.getPivotX(), ivProgress.getPivotY());
                    LinearInterpolator lin = new LinearInterpolator();
                    rotateAnimation.setInterpolator(lin);
                    rotateAnimation.setFillAfter(true);
                    rotateAnimation.setRepeatMode(Animation.RESTART);
                    rotateAnimation.setDuration(800);
                    // -1 (INFINITE) keeps it spinning until dismiss cancels it; each turn takes
                    // 800 ms at constant speed.
                    rotateAnimation.setRepeatCount(-1);
                }
                ivProgress.startAnimation(rotateAnimation);
            }
        });
    }

    @Override
    public void dismiss() {
        // Null when dismiss comes before the posted runnable has run.
        if (rotateAnimation != null) rotateAnimation.cancel();
        super.dismiss();
    }

    public void show(String message) {
        // Sets the text before showing, so the dialog does not appear with the previous message.
        tvMessage.setText(message);
        show();
    }

    public void setMessage(String message) {
        tvMessage.setText(message);
    }

    /**
     * 初始化视图
     */
    private void initView(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.bg_loading_login);
        // -2 is WRAP_CONTENT, so the box shrinks to fit its icon and message.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-2, -2);
        layout.setLayoutParams(layoutParams);
        layout.setPadding(style.DP_15, style.DP_15, style.DP_15, style.DP_15);
        ivProgress = new ImageView(context);
        ivProgress.setImageResource(R.drawable.img_progress_login);
        layoutParams = new LinearLayout.LayoutParams(style.DP_40, style.DP_40);
        ivProgress.setLayoutParams(layoutParams);
        layout.addView(ivProgress);

        tvMessage = new LRTextView(context);
        // Full width with centred gravity keeps short messages centred under the icon.
        layoutParams = new LinearLayout.LayoutParams(-1, -2);
        tvMessage.setLayoutParams(layoutParams);
        tvMessage.setTextColor(Color.parseColor("#FFFFFF"));
        tvMessage.setGravity(Gravity.CENTER);
        MethodBean.setTextViewSize_24(tvMessage);
        MethodBean.setMargin(tvMessage, 0, style.DP_6, 0, 0);
        layout.addView(tvMessage);
        setContentView(layout);
    }
}
