/*
 * A notice dialog with a message and two buttons. Each button's click goes to its own optional
 * listener. Every constructor runs initView, which inflates and sizes the layout. The setters
 * return this for chaining, for example new
 * CommonNoticeDialog(ctx).setContent(text).setOnRightClickListener(l).show(). onClick only
 * forwards to the listeners and never dismisses the dialog, so a listener must call dismiss itself
 * if needed.
 */
package com.norrilin.nnleraylib.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.StyleNumbers;

/**
 * 类描述：两个选择的通用dialog
 */
public class CommonNoticeDialog extends Dialog implements View.OnClickListener {

    private LRTextView tvContent, tvCancel, tvLogin;
    private Context mContext;
    private StyleNumbers style;
    private OnDialogClickListener onLeftClickListener, onRightClickListener;

    public CommonNoticeDialog(Context context) {
        // Uses the CustomMyDialogStyle theme when the caller passes none.
        this(context, R.style.CustomMyDialogStyle);
    }

    public CommonNoticeDialog(Context context, int theme) {
        super(context, theme);
        initView();
    }

    /**
     * Takes cancelability and a cancel listener instead of a theme, and still builds the same
     * views.
     */
    protected CommonNoticeDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initView();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (R.id.tvDialogCancel == id) {
            if (onLeftClickListener != null) {
                onLeftClickListener.OnClick(v);
            }
        } else if (R.id.tvDialogLogin == id) {
            if (onRightClickListener != null) {
                onRightClickListener.OnClick(v);
            }
        }
    }

    private void initView() {
        setContentView(R.layout.dialog_request_login);
        // Touching outside the dialog does not close it.
        setCanceledOnTouchOutside(false);
        style = StyleNumbers.getInstance();
        RelativeLayout rl = (RelativeLayout) findViewById(R.id.rlDialogMainLayout);
        MethodBean.setViewWidthAndHeightRelativeLayout(rl, style.index_540, style.index_360);
        tvContent = (LRTextView) findViewById(R.id.tvDialogContent);
        MethodBean.setViewWidthAndHeightRelativeLayout(tvContent, 0, style.data_style_120);
        LinearLayout llBottomLayout = (LinearLayout) findViewById(R.id.llBottomLayout);
        MethodBean.setViewWidthAndHeightRelativeLayout(llBottomLayout, 0, style.data_style_80);
        tvCancel = (LRTextView) findViewById(R.id.tvDialogCancel);
        // Both buttons share this dialog as their click handler, and onClick tells them apart by
        // id.
        tvCancel.setOnClickListener(this);
        tvLogin = (LRTextView) findViewById(R.id.tvDialogLogin);
        tvLogin.setOnClickListener(this);
    }

    /**
     * 设置中间内容
     */
    public CommonNoticeDialog setContent(String dialogContent) {
        // Safe to call right after construction, because every constructor has already run
        // initView and found the views.
        tvContent.setText(dialogContent);
        return this;
    }

    public CommonNoticeDialog setContentColor(int color) {
        tvContent.setTextColor(color);
        return this;
    }

    public CommonNoticeDialog setLeftContent(String dialogContent) {
        tvCancel.setText(dialogContent);
        return this;
    }

    public CommonNoticeDialog setLeftContentColor(int color) {
        tvCancel.setTextColor(color);
        return this;
    }

    public CommonNoticeDialog setRightContent(String dialogContent) {
        tvLogin.setText(dialogContent);
        return this;
    }

    public CommonNoticeDialog setRightContentColor(int color) {
        tvLogin.setTextColor(color);
        return this;
    }

    /**
     * Callback for one button, given the clicked view.
     */
    public interface OnDialogClickListener {
        void OnClick(View v);
    }

    public CommonNoticeDialog setOnLeftClickListener(OnDialogClickListener leftListener) {
        this.onLeftClickListener = leftListener;
        return this;
    }

    public CommonNoticeDialog setOnRightClickListener(OnDialogClickListener rightListener) {
        this.onRightClickListener = rightListener;
        return this;
    }

}
