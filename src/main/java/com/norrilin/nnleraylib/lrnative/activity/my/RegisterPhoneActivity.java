/*
 * Shows a phone-number screen that either starts registration (type 0) or starts setting a
 * password for an existing account (any other type), and on success opens EnterCodeActivity.
 * Tapping tvGetCode strips the display spaces through AccountInputFilter and validates the number.
 * checkPhone then asks the server whether the number is registered and, depending on the mode,
 * either refuses or calls getCheckCode, which keeps the button disabled while the request runs.
 * removeReceiver is registered in onCreate and unregistered in onDestroy, and it closes the screen
 * on certain broadcasts. finish also removes the LoginUtils dialog.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.editor.SimTraBackEventEditText;

import org.xutils.common.Callback;

/**
 * 注册
 */
public class RegisterPhoneActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Mode read from the "type" extra. 0 means register mode: privacy consent and third-party
     * login are shown, and the number must be unregistered. Any other value means set-password
     * mode, where the number must already be registered.
     */
    private int type;

    private ImageView ivBack, ivClean;

    /**
     * Phone number without spaces. It is written in onClick just before checkPhone and read by
     * checkPhone, getCheckCode and the EnterCodeActivity launch.
     */
    private String strPhone;
    private LRTextView tvGetCode;
    private SimTraBackEventEditText edtAccount;
    private LoginUtils loginUtils;
    private LRTextView tvRegisterText;
    private CheckBox cbPrivacy;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registration made in onCreate for this instance.
        BroadCastUtils.unRegist(mContext, removeReceiver);
    }
    /**
     * Puts the mode in the "type" extra; a missing extra reads back as 0 in onCreate, which means
     * register mode.
     */
    public static void lauch(BaseActivity context, int type) {
        Intent intent = new Intent(context, RegisterPhoneActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_phone);
        loginUtils = new LoginUtils(mContext);
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addRemoveLoginAbout(filter);
        BroadCastUtils.addRemoveLoginActivity(filter);
        // removeReceiver reacts only to the two actions listed in its switch; any other action the
        // filter admits is ignored.
        BroadCastUtils.regist(this, removeReceiver, filter);
        type = getIntent().getIntExtra("type", 0);
        // Must be built before initViews, which attaches it to the edit text; initViews then
        // replaces this number class with the field's own input type.
        mAccountInputFilter = new AccountInputFilter(InputType.TYPE_CLASS_NUMBER);
        initViews();
    }

    private void initViews() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        MethodBean.setMargin(ivBack, style_2.DP_20, style_2.DP_20, style_2.DP_15, style_2.DP_32, style_2.DP_16, 0, true);
        ivBack.setOnClickListener(this);

        tvRegisterText = (LRTextView) findViewById(R.id.tvRegisterText);

        MethodBean.setTextViewSize_36(tvRegisterText);

        View flEditorAccount = findViewById(R.id.fl_editor_account);
        MethodBean.setMargin(flEditorAccount, style_2.DP_44, style_2.DP_48, style_2.DP_44, 0);

        tvGetCode = (LRTextView) findViewById(R.id.tvGetCode);
        MethodBean.setTextViewSize_32(tvGetCode);
        MethodBean.setMargin(tvGetCode, style_2.DP_44, style_2.DP_40, style_2.DP_44, 0);
        tvGetCode.setOnClickListener(this);

        ivClean = (ImageView) findViewById(R.id.iv_clean);
        ivClean.setOnClickListener(this);
        MethodBean.setMargin(ivClean, 0, 0, style_2.DP_22, 0);

        edtAccount = (SimTraBackEventEditText) findViewById(R.id.edt_account);
        edtAccount.setFilters(new InputFilter[]{mAccountInputFilter});
        edtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        // The filter formats and caps input only when its type equals TYPE_CLASS_PHONE, so this
        // copy has to follow setInputType above.
        mAccountInputFilter.setInputType(edtAccount.getInputType());

        edtAccount.setPadding(style_2.DP_17, 0, style_2.DP_17, 0);
        MethodBean.setTextViewSize_32(edtAccount);

        edtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clean icon is visible only while there is text; tapping it clears the field
                // in onClick.
                ivClean.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);

                checkLoginConditions();
            }
        });
        View llPrivacy = findViewById(R.id.ll_privacy);
        MethodBean.setMargin(llPrivacy, 0, 0, 0, style_2.DP_20);
        cbPrivacy = (CheckBox) findViewById(R.id.cb_privacy);
        // Starts checked, so in register mode a code can be requested without touching the
        // checkbox.
        cbPrivacy.setChecked(true);
        setPrivacyText();
        MethodBean.setLayoutSize(findViewById(R.id.v_line_left), style_2.DP_82, style_2.DP_1, true);
        MethodBean.setLayoutSize(findViewById(R.id.v_line_right), style_2.DP_82, style_2.DP_1, true);

        LRTextView otherLogin = (LRTextView) findViewById(R.id.other_login);
        MethodBean.setTextViewSize_26(otherLogin);
        MethodBean.setMargin(otherLogin, style_2.DP_15, 0, style_2.DP_15, 0);

        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_third_part);
        MethodBean.setMargin(linearLayout, 0, 0, 0, style_2.DP_30);
        LRImageView iv_weibo_login = (LRImageView) findViewById(R.id.iv_weibo_login);
        iv_weibo_login.setOnClickListener(this);
        MethodBean.setLayoutSize(iv_weibo_login, style_2.DP_40, style_2.DP_40, true);

        LRImageView iv_wechat_login = (LRImageView) findViewById(R.id.iv_wechat_login);
        iv_wechat_login.setOnClickListener(this);
        MethodBean.setLayoutSize(iv_wechat_login, style_2.DP_40, style_2.DP_40, true);
        MethodBean.setMargin(iv_wechat_login, style_2.DP_44, 0, style_2.DP_44, 0);

        LRImageView ivqqlogin = (LRImageView) findViewById(R.id.iv_qq_login);
        ivqqlogin.setOnClickListener(this);
        MethodBean.setLayoutSize(ivqqlogin, style_2.DP_40, style_2.DP_40, true);

        // Register mode shows the consent row and the other-login rows; any other mode hides them,
        // and onClick then skips the consent check.
        if (type == 0) {
            tvRegisterText.setText("注册");
            findViewById(R.id.ll_privacy).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_other_way).setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.VISIBLE);
        } else {
            tvRegisterText.setText("设置密码");
            findViewById(R.id.ll_privacy).setVisibility(View.GONE);
            findViewById(R.id.ll_other_way).setVisibility(View.GONE);
            linearLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Builds the consent text with two tappable, blue-coloured titles and re-runs
     * checkLoginConditions whenever the checkbox changes.
     */
    private void setPrivacyText() {
        LRTextView tvPrivacy = (LRTextView) findViewById(R.id.tv_privacy);
        tvPrivacy.setText("同意《隐私条款》和《服务条款》");
        // 创建ClickableSpan对象并应用到指定的部分文本上
        PrivacyClickableSpan clickableSpan1 = new PrivacyClickableSpan(mContext, 1);
        PrivacyClickableSpan clickableSpan2 = new PrivacyClickableSpan(mContext, 0);

        // 禁止消除背景点击色值
        tvPrivacy.setHighlightColor(0);
        // 显示效果
        tvPrivacy.setTextColor(Color.parseColor("#999999"));
        MethodBean.setTextViewSize_24(tvPrivacy);
        // 保存自定义效果且可以进行点击的内容
        String content = tvPrivacy.getText().toString();
        SpannableStringBuilder spanStr = new SpannableStringBuilder(content);
        // 显示自定义的点击效果
        spanStr.setSpan(clickableSpan2, 2, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanStr.setSpan(clickableSpan1, 9, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // 设置指定部分文本的颜色和大小
        ForegroundColorSpan colorSpan1 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0099FF));
        ForegroundColorSpan colorSpan2 = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0099FF));
        spanStr.setSpan(colorSpan1, 2, 8, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spanStr.setSpan(colorSpan2, 9, 15, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // ClickableSpans receive taps only when the view uses LinkMovementMethod.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(spanStr);

        cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkLoginConditions();
            }
        });
        cbPrivacy.setPadding(style_2.DP_6,style_2.DP_6,style_2.DP_2,style_2.DP_6);
    }

    /**
     * Returns true only when the box is checked and the field is not empty. isPhone is true for an
     * empty field, hence the negation. Example: checked with "138" gives true; unchecked with any
     * text gives false.
     */
    private boolean checkLoginConditions() {
        boolean isPrivacyState = cbPrivacy.isChecked();
        boolean isPhone = TextUtils.isEmpty(edtAccount.getText());

        return isPrivacyState && !isPhone;
    }


    private BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Guards the switch, because switching on a null String throws a NullPointerException.
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {

                    case "ATTENTION_CIRCLE_DEL":
                    case "remove_login_about":
                        finish();
                        break;
                }
            }
        }
    };

    private AccountInputFilter mAccountInputFilter;

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (R.id.iv_clean == v.getId()) {
            edtAccount.setText("");
        } else if (R.id.iv_weibo_login == v.getId()) {
            // Each third-party icon passes its own provider code plus 1024 to openIdOauth and
            // hides the progress dialog right after the call returns.
            loginUtils.openIdOauth(1, 1024);
            //授权拉起后停止转轮
            loginUtils.hideProgressDialog();
        } else if (R.id.iv_wechat_login == v.getId()) {
            loginUtils.openIdOauth(4, 1024);
            //授权拉起后停止转轮
            loginUtils.hideProgressDialog();
        } else if (R.id.iv_qq_login == v.getId()) {
            loginUtils.openIdOauth(7, 1024);
            loginUtils.hideProgressDialog();
        } else if (R.id.tvGetCode == v.getId()) {
            // Consent is required only in register mode, since the checkbox is hidden in the other
            // mode.
            if (type == 0 && !cbPrivacy.isChecked()) {
                showToast("请先同意《隐私条款》和《服务条款》");
                return;
            }
            if (!TextUtils.isEmpty(edtAccount.getText())) {
                hideKeybord();
                String text = edtAccount.getText().toString();
                // Removes the display spaces, so "138 1234 5678" becomes "13812345678".
                strPhone = mAccountInputFilter.getClearText(text);

                // checkPhone runs only when MethodBean.isPhone accepts the number; otherwise
                // nothing more happens here.
                if (MethodBean.isPhone(strPhone, mContext)) {
                    checkPhone();
                }
            } else {
                showToast("请输入手机号");
            }
        }

    }

    /**
     * Asks the server about strPhone. onWin treats getData() true as "number exists" and acts by
     * mode. Failures and non-200 codes only show a toast, because the button has not been disabled
     * yet.
     */
    private void checkPhone() {
        NetWorkFactory_2.checkPhone(mContext, strPhone, new RequestService.ObjectCallBack<Boolean>() {
            @Override
            public boolean onObjectCache(BaseBean<Boolean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<Boolean> result) {
                // Outcomes: register mode with an existing number shows a toast and closes; with a
                // new number it requests a code. Set-password mode requests a code only for an
                // existing number and shows a toast otherwise.
                if (result.getCode() == 200) {
                    if (type == 0) {
                        if (result.getData()) {
                            showToast("该号码已注册");
                            // The screen closes two seconds later through runnable, which calls
                            // finish.
                            handler.postDelayed(runnable, 2000);
                        } else {
                            // Disabled here and re-enabled in both getCheckCode callbacks, so a
                            // second request cannot start while one is running.
                            tvGetCode.setEnabled(false);
                            getCheckCode();
                        }
                    } else {
                        if (result.getData()) {
                            tvGetCode.setEnabled(false);
                            getCheckCode();
                        } else {
                            showToast("该号码暂未注册");
                        }
                    }
                } else {
                    showToast(result.getMsg());
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                showToast(ex.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * Created when the activity is constructed on the main thread, so runnable runs on the main
     * thread.
     */
    private Handler handler = new Handler();
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            finish();
        }
    };

    /**
     * Requests a verification code for strPhone, keeps tvGetCode unclickable until a callback
     * arrives, and opens the code-entry screen on status 200.
     */
    private void getCheckCode() {
        tvGetCode.setClickable(false);
        // Passes 1 as the code kind in register mode and 5 in the other mode.
        LoginUtils.getCode(mContext, strPhone, type == 0 ? 1 : 5, new LoginUtils.onCodeListener() {
            @Override
            public void onSucceed(int status, String msg) {
                //验证码点击状态
                tvGetCode.setClickable(true);
                tvGetCode.setEnabled(true);
                // This static flag is set on every success callback, whatever the status.
                LoginUtils.isVisity = true;
                //验证码请求成功，跳转至验证码页面
                if (status == 200) {
                    // Launched only on status 200, but msg is shown for any status.
                    EnterCodeActivity.lauch(mContext, strPhone, type);
                }
                showToast(msg);
             }

            @Override
            public void onFailed(int status, String msg) {
                //code请求失败
                tvGetCode.setClickable(true);
                tvGetCode.setEnabled(true);
                showToast(msg);
            }
        });

    }

    @Override
    public void finish() {
        super.finish();
        // Also reached from removeReceiver and runnable; the LoginUtils dialog is removed after
        // the activity is marked finishing.
        loginUtils.removeDialog();
    }

    /**
     * Formats phone input as "3 4 4" digit groups separated by spaces and limits it to 13
     * characters. getClearText removes the spaces again before use.
     */
    private static class AccountInputFilter implements InputFilter {
        private int mInputType;

        public AccountInputFilter() {
            this(InputType.TYPE_CLASS_TEXT);
        }

        public AccountInputFilter(int inputType) {
            mInputType = inputType;
        }

        /**
         * Spacing depends only on the current length, not on the insert position dstart. Typing
         * into "138" (length 3) inserts " 1", giving "138 1"; typing into "138 1234" (length 8)
         * gives "138 1234 5".
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            if (mInputType == InputType.TYPE_CLASS_PHONE && !TextUtils.isEmpty(source)) {
                // 13 is 11 digits plus two spaces. Returning "" drops the insertion, so non-digit
                // input, including pasted text that contains spaces, is rejected.
                if (dest.length() >= 13 || !TextUtils.isDigitsOnly(source)) {
                    return "";
                }

                if (dest.length() == 3 || dest.length() == 8) {
                    return " " + source;
                }
            }
            // Null keeps the change as typed, which covers deletions (empty source) and every
            // non-phone input type.
            return null;
        }

        public void setInputType(int inputType) {
            mInputType = inputType;
        }

        public String getClearText(String text) {
            return text.replaceAll(" ", "");
        }
    }
}
