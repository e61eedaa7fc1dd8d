/*
 * A centered loading dialog with a progress bar and a text label. initView, run from the
 * constructor, sizes the views and stores the defaults: a 120 by 80 dp window, the text "加载中..."
 * and a white rounded background. The setters only change these stored values. show() applies
 * them, so a change made while the dialog is showing takes effect at the next show() call.
 */
package com.norrilin.nnleraylib.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * 类描述：加载中dialog
 */
public class CenterLoadingDialog extends Dialog {

    private ProgressBar mProgressBar;
    private LRTextView tvContent;
    private String mLoadingText;
    private LinearLayout llProgress;
    private int mWidth, mHeight;
    private Drawable mBackground;

    public CenterLoadingDialog(Context context) {
        super(context, R.style.MyAlertDialog);
        initView();
        // These run after initView, so its setCanceledOnTouchOutside(false) is overridden. The
        // dialog ends up closable by back and by touching outside it.
        setCancelable(true);
        //设置点击外部，自动关闭
        setCanceledOnTouchOutside(true);
    }

    private void initView() {
        setContentView(R.layout.dialog_center_progress);
        setCanceledOnTouchOutside(false);
        StyleNumbers NUMBERS = StyleNumbers.getInstance();
        mProgressBar = (ProgressBar) findViewById(R.id.progressbar);
        MethodBean.setLayoutSize(mProgressBar, NUMBERS.DP_30, NUMBERS.DP_30);
        tvContent = (LRTextView) findViewById(R.id.tvDialogContent);
        MethodBean.setLayoutMargin(tvContent, 0, NUMBERS.DP_15, 0, 0);
        MethodBean.setTextViewSize_20(tvContent);
        llProgress = (LinearLayout) findViewById(R.id.ll_progress);

        mWidth = NUMBERS.DP_120;
        mHeight = NUMBERS.DP_80;
        mLoadingText = "加载中...";
        mBackground = ContextCompat.getDrawable(getContext(), R.drawable.bg_white_radius);
    }

    /**
     * 设置提示框内容
     */
    public void setContent(String dialog_content) {
        if (tvContent != null) {
            tvContent.setText(dialog_content);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sizes the window when it is first created. show() repeats this so that later
        // setWidth/setHeight calls also apply.
        setWindowParams();
    }

    @Override
    public void show() {
        // Runs before super.show so that the window already has its size and centering when it
        // appears.
        setWindowParams();
        super.show();
        tvContent.setText(mLoadingText);
        llProgress.setBackground(mBackground);
    }

    public void setLoadingText(String loadingText) {
        // Null or empty input becomes "", so show() never sets a null text.
        mLoadingText = TextUtils.isEmpty(loadingText) ? "" : loadingText;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    private void setWindowParams() {
        Window window = getWindow();
        // Without a window there is nothing to size, and the stored width and height stay pending.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = getWidth(); //长度
        params.height = getHeight(); //高度
        params.gravity = Gravity.CENTER;//设置显示位置
        window.setAttributes(params);
    }
}
