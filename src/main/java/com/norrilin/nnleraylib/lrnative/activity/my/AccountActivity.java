/*
 * Drives a sign-in screen with two modes on one ViewSwitcher: account plus password, and phone
 * number plus SMS code. Text watchers and the agreement checkbox all call checkLoginConditions,
 * which works out whether the login inputs are complete. Tapping login sends a LoginUserBean
 * through LoginUtils.upUserData. The static launch methods can first try a one-click token login
 * through OneClickLoginHelper. They open this screen only when that is unsupported, turned off, or
 * fails. A broadcast receiver lets other code close the screen, and finish() unregisters it.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.LoginUserBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OneClickLoginHelper;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.LoginProgressDialog;
import com.norrilin.nnleraylib.view.editor.SimTraBackEventEditText;

import org.xutils.common.Callback;

/**
 * 登录
 */

public class AccountActivity extends BaseActivity implements View.OnClickListener {


    /**
     * These values are also used as ViewSwitcher child indexes: child 0 must be the account form
     * and child 1 the phone form, or mode checks read the wrong fields.
     */
    public static final int LOGIN_WITH_ACCOUNT = 0;
    public static final int LOGIN_WITH_PHONE = 1;

    private static final int CLAUSE = 0;
    private static final int PRIVACY = 1;
    /**
     * Sentinel request code meaning "start without a result". launch compares against it to choose
     * startActivity over startActivityForResult.
     */
    private static final int FLAG_NO_RESULT = -10001;
    private SimTraBackEventEditText edtAccount;
    private CheckBox cbPrivacy;
    private SimTraBackEventEditText edtPassword;
    private SimTraBackEventEditText edtVerifyCode;
    private ImageView ivClean;
    private LRTextView tvLogin;
    private LRTextView tvTabPhone;
    private LRTextView tvTabAccount;
    private LRTextView tvSignUp;
    private LinearLayout lineLayout1;
    private LinearLayout lineLayout2;
    private ViewSwitcher mSwitcher;
    private LinearLayout llPrivacy;
    /**
     * One shared filter instance is installed on edtAccount and also strips its formatting spaces.
     * Its input type must be kept in step with the field's, which initEditor and switchLoginWay
     * do.
     */
    private AccountInputFilter mAccountInputFilter;

    /**
     * Phone number with spaces removed, stored by the get-code click and read later by
     * getCheckCode.
     */
    private String strPhone;
    private LoginUtils loginUtils;

    /**
     * Both lauch overloads allow one-click login; the launchNormal overloads pass false and always
     * open this form.
     */
    public static void lauch(Context context) {
        launch(context, FLAG_NO_RESULT, true);
    }

    public static void lauch(Context context, int requestCode) {
        launch(context, requestCode, true);
    }

    public static void launchNormal(Context context) {
        launchNormal(context, FLAG_NO_RESULT);
    }

    public static void launchNormal(Context context, int requestCode) {
        launch(context, requestCode, false);
    }

    /**
     * When one-click is allowed and supported, no activity starts here; the token flow decides
     * later whether to fall back to launchNormal.
     */
    public static void launch(final Context context, final int requestCode, boolean isEnableOneClickLogin) {
        if (isEnableOneClickLogin && OneClickLoginHelper.I().isOneClickLoginSupported()) {
            // 实现一键登录逻辑
            actionOneClickLogin(context, requestCode);
        } else {
            // 进入登录界面
            Intent intent = new Intent(context, AccountActivity.class);
            // A real request code requires context to be an Activity, because of the cast;
            // FLAG_NO_RESULT works with any Context.
            if (requestCode != FLAG_NO_RESULT)
                ((Activity) context).startActivityForResult(intent, requestCode);
            else
                context.startActivity(intent);
        }

    }

    /**
     * Only the "ATTENTION_CIRCLE_DEL" action closes the screen; any other action in the filter, or
     * a null intent or action, is ignored.
     */
    private BroadcastReceiver accountReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null)
                return;
            switch (intent.getAction()) {
                case "ATTENTION_CIRCLE_DEL":
                    finish();
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the filter must exist before initView installs it, and initListener
        // needs the views that initView looks up.
        setContentView(R.layout.activity_signin);
        setStatusBarColor(this, 0, false);
        this.loginUtils = new LoginUtils(this.mContext);
        IntentFilter attenFilter = new IntentFilter();
        BroadCastUtils.addRemoveLoginActivity(attenFilter);
        BroadCastUtils.regist(this, accountReceiver, attenFilter);
        // Starts with type 2, which equals InputType.TYPE_CLASS_TEXT, so no phone formatting
        // applies until initEditor syncs it with the field.
        mAccountInputFilter = new AccountInputFilter(2);
        initView();
        initListener();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * Only results other than RESULT_OK are passed on to the superclass; an OK result stops here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The progress dialog is removed and the receiver unregistered here rather than in onDestroy,
     * so this cleanup runs only on a path that calls finish().
     */
    @Override
    public void finish() {
        this.loginUtils.removeDialog();
        BroadCastUtils.unRegist(mContext, accountReceiver);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_login_phone) {
            switchLoginWay(LOGIN_WITH_PHONE);
        } else if (id == R.id.tv_login_account) {
            switchLoginWay(LOGIN_WITH_ACCOUNT);
        } else if (id == R.id.tv_sign_up) {
            RegisterPhoneActivity.lauch(mContext, 0);
        } else if (id == R.id.tvLogin) {
            actionLogin();
        } else if (id == R.id.iv_weibo_login) {
            // The three third-party buttons differ only in the first argument to openIdOauth; each
            // hides the progress dialog right after starting the OAuth call.
            loginUtils.openIdOauth(1, 1024);
            loginUtils.hideProgressDialog();
        } else if (id == R.id.iv_wechat_login) {
            loginUtils.openIdOauth(4, 1024);
            loginUtils.hideProgressDialog();
        } else if (id == R.id.iv_qq_login) {
            loginUtils.openIdOauth(7, 1024);
            loginUtils.hideProgressDialog();
        } else if (id == R.id.tv_get_code) { // 获取验证码
            // Empty input gets a prompt; otherwise the spaces added by the filter are removed
            // before MethodBean.isPhone checks the number, e.g. "138 1234 5678" becomes
            // "13812345678".
            if (TextUtils.isEmpty(edtAccount.getText())) {
                showToast("请输入手机号");
                return;
            }
            hideKeybord();
            strPhone = mAccountInputFilter.getClearText(edtAccount.getText().toString());
            if (!MethodBean.isPhone(strPhone, mContext)) {
                return;
            }
            // The button is disabled before the request; getCheckCode turns it back on when the
            // request fails or the code is not 200.
            tvCodeTime.setEnabled(false);
            getCheckCode();
        } else if (id == R.id.iv_clean) {
            edtAccount.setText("");
        } else if (id == R.id.tv_recover) { // 忘记密码
            RegisterPhoneActivity.lauch(mContext, 1);
        }
    }

    /**
     * initPrivacyView must run after initEditor: the checkbox listener set in setPrivacyText calls
     * checkLoginConditions, which reads mSwitcher.
     */
    private void initView() {
        lineLayout1 = (LinearLayout) findViewById(R.id.lineLayout1);
        lineLayout2 = (LinearLayout) findViewById(R.id.lineLayout2);
        initScrollingBackground();
        initTab();
        initEditor();
        initButton();
        initOtherWayLoginView();
        initPrivacyView();
    }

    private void initScrollingBackground() {
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.img_login_background);
        if (drawable != null) {
            drawable.getIntrinsicHeight();
        }
    }

    private void initTab() {
        ImageView ivBack = findViewById(R.id.iv_back);
        MethodBean.setMargin(ivBack, style_2.DP_20, style_2.DP_20, style_2.DP_15, style_2.statusBarHeight + style_2.DP_14, style_2.DP_16, 0, true);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        TextView tvLoginTitle = findViewById(R.id.tvText);
        MethodBean.setTextViewSize_36(tvLoginTitle);
        RelativeLayout llTab = findViewById(R.id.ll_tab);
        MethodBean.setMargin(llTab, style_2.DP_15, style_2.DP_28, style_2.DP_15, style_2.DP_15);


        // Both tabs send their clicks to onClick, which calls switchLoginWay with the matching
        // mode.
        tvTabPhone = findViewById(R.id.tv_login_phone);
        tvTabPhone.setOnClickListener(this);
        MethodBean.setTextViewSize_34(tvTabPhone);
        tvTabAccount = findViewById(R.id.tv_login_account);
        tvTabAccount.setOnClickListener(this);
        MethodBean.setTextViewSize_34(tvTabAccount);
    }

    private void initEditor() {
        ivClean = findViewById(R.id.iv_clean);
        ivClean.setOnClickListener(this);
        MethodBean.setMargin(ivClean, 0, 0, style_2.DP_22, 0);

        edtAccount = findViewById(R.id.edt_account);
        // The filter sees the type set on the next lines only after setInputType copies it, so the
        // two calls must stay together.
        edtAccount.setFilters(new InputFilter[]{mAccountInputFilter});
        edtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
        mAccountInputFilter.setInputType(edtAccount.getInputType());
        edtAccount.setPadding(style_2.DP_17, 0, style_2.DP_17, 0);
        MethodBean.setTextViewSize_32(edtAccount);
        FrameLayout flEditAccount = findViewById(R.id.fl_editor_account);
        MethodBean.setMargin(flEditAccount, style_2.DP_29, style_2.DP_48, style_2.DP_29, 0);

        mSwitcher = findViewById(R.id.switcher_input);
        MethodBean.setMargin(mSwitcher, style_2.DP_29, style_2.DP_10, style_2.DP_29, 0);
        initPhoneLayout();
        initAccountLayout();
    }

    private void initPhoneLayout() {
        edtVerifyCode = findViewById(R.id.edt_code);
        edtVerifyCode.setPadding(style_2.DP_17, 0, style_2.DP_17, 0);
        MethodBean.setTextViewSize_32(edtVerifyCode);
        // Each change to the verification code re-checks whether phone login can proceed.
        edtVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginConditions();
            }
        });
        // tvCodeTime is the get-code button; getCheckCode toggles it between clickable and
        // enabled.
        tvCodeTime = findViewById(R.id.tv_get_code);
        MethodBean.setTextViewSize_28(tvCodeTime);
        MethodBean.setMargin(tvCodeTime, style_2.DP_22, 0, style_2.DP_9, 0);
        tvCodeTime.setOnClickListener(this);
    }

    private void initAccountLayout() {
        edtPassword = findViewById(R.id.edt_pwd);
        edtPassword.setPadding(style_2.DP_17, 0, style_2.DP_17, 0);
        MethodBean.setTextViewSize_32(edtPassword);
        edtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginConditions();
            }
        });
    }

    private void initButton() {
        tvLogin = findViewById(R.id.tvLogin);
        tvLogin.setOnClickListener(this);
        MethodBean.setTextViewSize_32(tvLogin);
        MethodBean.setMargin(tvLogin, style_2.DP_29, style_2.DP_40, style_2.DP_29, 0);

        tvSignUp = findViewById(R.id.tv_sign_up);
        tvSignUp.setOnClickListener(this);
        MethodBean.setTextViewSize_26(tvSignUp);
        MethodBean.setMargin(tvSignUp, style_2.DP_24, style_2.DP_11, 0, 0);
        LRTextView tvRecover = findViewById(R.id.tv_recover);
        tvRecover.setOnClickListener(this);
        MethodBean.setTextViewSize_26(tvRecover);
    }

    private void initOtherWayLoginView() {
        MethodBean.setLayoutSize(findViewById(R.id.v_line_left), style_2.DP_82, style_2.DP_1, true);
        MethodBean.setLayoutSize(findViewById(R.id.v_line_right), style_2.DP_82, style_2.DP_1, true);

        LRTextView tvOtherLogin = findViewById(R.id.other_login);
        MethodBean.setTextViewSize_26(tvOtherLogin);
        MethodBean.setMargin(tvOtherLogin, style_2.DP_15, 0, style_2.DP_15, 0);

        LinearLayout llThirdPart = findViewById(R.id.ll_third_part);
        MethodBean.setMargin(llThirdPart, 0, 0, 0, style_2.DP_30);

        LRImageView ivWeiboLogin = findViewById(R.id.iv_weibo_login);
        ivWeiboLogin.setOnClickListener(this);
        MethodBean.setLayoutSize(ivWeiboLogin, style_2.DP_40, style_2.DP_40, true);
        LRImageView ivWeChatLogin = findViewById(R.id.iv_wechat_login);
        ivWeChatLogin.setOnClickListener(this);
        MethodBean.setLayoutSize(ivWeChatLogin, style_2.DP_40, style_2.DP_40, true);
        MethodBean.setMargin(ivWeChatLogin, style_2.DP_44, 0, style_2.DP_44, 0);
        LRImageView ivQQLogin = findViewById(R.id.iv_qq_login);
        ivQQLogin.setOnClickListener(this);
        MethodBean.setLayoutSize(ivQQLogin, style_2.DP_40, style_2.DP_40, true);
    }

    private void initPrivacyView() {
        llPrivacy = findViewById(R.id.ll_privacy);
        MethodBean.setMargin(llPrivacy, 0, 0, 0, style_2.DP_20);
        cbPrivacy = findViewById(R.id.cb_privacy);
        // Checked before the listener is attached in setPrivacyText, so this initial check does
        // not call checkLoginConditions.
        cbPrivacy.setChecked(true);
        setPrivacyText();
    }

    private void initListener() {
        // Registered after initView, so ivClean exists. The clear icon shows only while the
        // account field has text.
        edtAccount.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                ivClean.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
                checkLoginConditions();
            }
        });
    }

    private void initData() {
    }

    private void setPrivacyText() {
        LRTextView tvPrivacy = findViewById(R.id.tv_privacy);
        tvPrivacy.setText("同意《隐私条款》和《服务条款》");
        PrivacyClickableSpan privacyClickableSpan = new PrivacyClickableSpan(mContext, PRIVACY);
        PrivacyClickableSpan clauseClickableSpan = new PrivacyClickableSpan(mContext, CLAUSE);
        tvPrivacy.setHighlightColor(0);
        tvPrivacy.setTextColor(Color.parseColor("#999999"));
        MethodBean.setTextViewSize_24(tvPrivacy);
        // The span offsets are hard-coded for this exact string: [2,8) and [9,15) are the two
        // bracketed titles, 《…》 of six characters each. Changing the text means recomputing them.
        String message = tvPrivacy.getText().toString();
        SpannableStringBuilder ssb = new SpannableStringBuilder(message);
        ssb.setSpan(clauseClickableSpan, 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(privacyClickableSpan, 9, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0099FF)), 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0099FF)), 9, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // LinkMovementMethod is what makes the PrivacyClickableSpan regions respond to taps;
        // without it they only show as coloured text.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(ssb);
        // Ticking or unticking the box re-evaluates login readiness, since phone mode requires the
        // box.
        cbPrivacy.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checkLoginConditions();
            }
        });
        cbPrivacy.setPadding(style_2.DP_6, style_2.DP_6, 0, style_2.DP_6);
    }


    /**
     * Returns true only when the account field is filled, the field of the current mode is filled,
     * and, in phone mode, the box is ticked. Example: phone mode with number and code but the box
     * unticked returns false.
     */
    private boolean checkLoginConditions() {
        // The agreement row is shown only in phone mode, so only phone login requires the checkbox.
        boolean privacyChecked = mSwitcher.getDisplayedChild() == LOGIN_WITH_ACCOUNT || cbPrivacy.isChecked();
        boolean hasAccount = !TextUtils.isEmpty(edtAccount.getText());
        // The displayed child decides which second field counts: password at index 0, verification
        // code at index 1.
        boolean hasPasswordOrCode = mSwitcher.getDisplayedChild() == LOGIN_WITH_ACCOUNT ? !TextUtils.isEmpty(edtPassword.getText()) : !TextUtils.isEmpty(edtVerifyCode.getText());
        boolean loginActive = privacyChecked && hasAccount && hasPasswordOrCode;
        applyLoginButtonStyle(loginActive);
        return loginActive;
    }

    private void applyLoginButtonStyle(boolean isReady) {
    }


    /**
     * Swaps between masked and plain text. It then puts the cursor after the last character if
     * there is text, so typing goes on at the end.
     */
    private void togglePasswordVisibility(boolean isHidden) {
        edtPassword.setTransformationMethod(isHidden ? PasswordTransformationMethod.getInstance() : HideReturnsTransformationMethod.getInstance());
        if (!TextUtils.isEmpty(edtPassword.getText()))
            edtPassword.setSelection(edtPassword.getText().length());
    }


    // 获取短信验证码
    private void getCheckCode() {
        // Blocks repeat taps while the request runs; both callbacks make it clickable again.
        tvCodeTime.setClickable(false);
        LoginUtils.getCode(mContext, strPhone, LOGIN_WITH_PHONE, new LoginUtils.onCodeListener() {

            @Override
            public void onSucceed(int code, String msg) {
                tvCodeTime.setClickable(true);
                LoginUtils.isVisity = true;
                // Only code 200 starts the countdown, posting minuteTimer after 1000 ms. Other
                // codes leave the button enabled so the user can ask again, and the message is
                // shown either way.
                if (code == 200) {
                    myHandler.postDelayed(minuteTimer, 1000);
                } else {
                    tvCodeTime.setEnabled(true);
                }
                showToast(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                tvCodeTime.setClickable(true);
                tvCodeTime.setEnabled(true);
                showToast(msg);
            }
        });
    }

    /**
     * Checks the raw fields again, then sends the space-free phone number and the trimmed code
     * with open type 4 and id 0 to upUserData.
     */
    private void loginWithPhone() {
        if (TextUtils.isEmpty(edtAccount.getText().toString())) {
            showToast("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(edtVerifyCode.getText().toString())) {
            showToast("验证码不能为空");
            return;
        }
        LoginUserBean bean = new LoginUserBean();
        String account = edtAccount.getText().toString();
        // Removes the display spaces so the server gets plain digits, e.g. "138 1234 5678" becomes
        // "13812345678".
        account = mAccountInputFilter.getClearText(account);
        bean.setPhone(account);
        bean.setRegcode(edtVerifyCode.getText().toString().trim());
        bean.setOpenType(4);
        bean.setId(0);
        loginUtils.upUserData(bean);
    }

    /**
     * Sends the space-free user name and the password as typed, with open type 5. Empty values get
     * a toast instead; the user-name check runs first.
     */
    private void loginWithAccount() {
        String userName = edtAccount.getText().toString();
        userName = mAccountInputFilter.getClearText(userName);
        String pwd = edtPassword.getText().toString();
        if (userName.length() > 0) {
            if (pwd.length() > 0) {
                LoginUserBean mLoginUserBean = new LoginUserBean();
                mLoginUserBean.setUserName(userName);
                mLoginUserBean.setPsw(pwd);
                mLoginUserBean.setOpenType(5);
                mLoginUserBean.setId(0);
                hideKeybord();
                loginUtils.upUserData(mLoginUserBean);
            } else {
                showToast("密码不能为空");
            }
        } else {
            showToast("账号不能为空");
        }
    }


    /**
     * Runs on the login button. Dispatch goes by the displayed child, so an index other than 0 or
     * 1 does nothing.
     */
    private void actionLogin() {
        // This only shows a hint, in phone mode. Login is still blocked because
        // checkLoginConditions also requires the checkbox there.
        if (mSwitcher.getDisplayedChild() == LOGIN_WITH_PHONE && !cbPrivacy.isChecked()) {
            showPrivacyUnacceptedToast();
        }
        // Computed again here instead of trusting button state, because applyLoginButtonStyle does
        // not disable the button.
        if (checkLoginConditions()) {
            switch (mSwitcher.getDisplayedChild()) {
                case LOGIN_WITH_ACCOUNT:
                    loginWithAccount();
                    break;
                case LOGIN_WITH_PHONE:
                    loginWithPhone();
                    break;
            }
        }
    }

    /**
     * Formats input only in phone mode. Example: with "138" in the field, typing "1" returns " 1",
     * giving "138 1"; the same happens at length 8, so a full number is "138 1234 5678", 13
     * characters.
     */
    private static class AccountInputFilter implements InputFilter {

        /**
         * Mirrors the EditText input type; it is read on each filter call to decide whether phone
         * formatting applies.
         */
        private int mInputType;

        public AccountInputFilter() {
            this(InputType.TYPE_CLASS_TEXT);
        }

        public AccountInputFilter(int type) {
            mInputType = type;
        }

        // 手机号输入时只允许数字，并按 3-4-4 插入空格
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Empty source means a deletion or setText(""), which is always let through unchanged.
            if (mInputType == InputType.TYPE_CLASS_PHONE && !TextUtils.isEmpty(source)) {
                // 11 digits plus two spaces fill 13 characters, so any further insert is rejected.
                if (dest.length() >= 13) {
                    return "";
                }
                if (TextUtils.isDigitsOnly(source)) {
                    // Only the length before the insert is checked, so the space goes in just
                    // before the 4th and the 8th digit typed.
                    if (dest.length() == 3 || dest.length() == 8) {
                        return " " + source;
                    }
                } else {
                    return "";
                }
            }
            // Returning null tells the EditText to keep the source text unchanged.
            return null;
        }

        public void setInputType(int type) {
            mInputType = type;
        }

        /**
         * Removes every space, which works for both the phone format and any spaces typed in
         * account mode.
         */
        public String getClearText(String text) {
            return text.replaceAll(" ", "");
        }

    }

    /**
     * Updates tab highlighting, input type, the visible extras and the switcher index together, so
     * that the displayed child and the filter's mode agree.
     */
    private void switchLoginWay(int type) {
        if (type == LOGIN_WITH_ACCOUNT) {
            lineLayout1.setVisibility(View.VISIBLE);
            lineLayout2.setVisibility(View.INVISIBLE);
            // The selected tab gets no background and dark text; the other gets its drawable and
            // grey text.
            tvTabAccount.setBackgroundResource(0);
            tvTabPhone.setBackgroundResource(R.drawable.login_select_right_bg);
            tvTabAccount.setTextColor(Color.parseColor("#111111"));
            tvTabPhone.setTextColor(Color.parseColor("#999999"));
            edtAccount.setInputType(InputType.TYPE_CLASS_TEXT);
            edtPassword.setText("");
            // Hiding the row does not change cbPrivacy. checkLoginConditions does not require it in
            // account mode, and it keeps its state for a return to phone mode.
            llPrivacy.setVisibility(View.GONE);
            tvSignUp.setVisibility(View.VISIBLE);
        } else if (LOGIN_WITH_PHONE == type) {
            lineLayout1.setVisibility(View.INVISIBLE);
            lineLayout2.setVisibility(View.VISIBLE);
            tvTabAccount.setBackgroundResource(R.drawable.login_select_left_bg);
            tvTabPhone.setBackgroundResource(0);
            tvTabPhone.setTextColor(Color.parseColor("#111111"));
            tvTabAccount.setTextColor(Color.parseColor("#999999"));
            edtAccount.setInputType(InputType.TYPE_CLASS_PHONE);
            edtVerifyCode.setText("");
            llPrivacy.setVisibility(View.VISIBLE);
            tvSignUp.setVisibility(View.GONE);
        }
        // The account text is cleared in both modes, so a phone-formatted value never carries over
        // into text mode or the reverse.
        edtAccount.setText("");
        // The filter reads the field's new input type here; before this line it still works in the
        // old mode.
        mAccountInputFilter.setInputType(edtAccount.getInputType());
        // The watchers fired by the setText calls above ran while the old child was still shown,
        // so readiness is computed again below.
        mSwitcher.setDisplayedChild(type);
        checkLoginConditions();
    }

    /**
     * 展示用户没有同意《服务条款》和《隐私条款》
     */
    private void showPrivacyUnacceptedToast() {
        // Shows the agreement toast only when both fields are filled and the box is unticked, so
        // an incomplete form gets no message.
        boolean hasAccount = !TextUtils.isEmpty(edtAccount.getText());
        boolean hasPasswordOrCode = mSwitcher.getDisplayedChild() == LOGIN_WITH_ACCOUNT ? !TextUtils.isEmpty(edtPassword.getText()) : !TextUtils.isEmpty(edtVerifyCode.getText());
        if (hasAccount && hasPasswordOrCode && !cbPrivacy.isChecked()) {
            showToast("请先同意服务条款和隐私条款");
        }
    }

    /**
     * The listeners capture context and requestCode. Both failure paths and the other-way click
     * call launchNormal, which turns one-click off, so a failure never comes back into this flow.
     */
    private static void actionOneClickLogin(final Context context, final int requestCode) {
        final LoginProgressDialog loginProgressDialog = new LoginProgressDialog(context);
        loginProgressDialog.show("请稍后...");

        // 在授权页点击 “用其它手机登录” 按钮的事件回调
        OneClickLoginHelper.I().setOnOtherWayClickListener(new OneClickLoginHelper.OnOtherWayClickListener() {
            @Override
            public void onOtherWayClick() {
                // Opens the ordinary form; the one-click auth page is not hidden here.
                launchNormal(context, requestCode);
            }
        });

        // SDK获取token结果回调监听接口
        OneClickLoginHelper.I().setTokenResultListener(new TokenResultListener() {
            // Parses the raw result with fastjson. If parsing throws, tokenRet stays null and none
            // of the branches below runs.
            @Override
            public void onTokenSuccess(String ret) {
                // 隐藏授权dialog上的loading
                OneClickLoginHelper.I().hideLoadingDialog();

                // 解析返回结果
                TokenRet tokenRet = null;
                try {
                    tokenRet = JSON.parseObject(ret, TokenRet.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Code "600000" goes on to doLogin with the token, "600001" only dismisses the
                // progress dialog, and every other code falls through to onTokenFailed.
                if (tokenRet != null) {
                    String code = tokenRet.getCode();
                    if ("600001".equals(code)) {
                        // 隐藏加载dialog
                        loginProgressDialog.dismiss();
                    } else if ("600000".equals(code)) {
                        // getToken成功获取token，进行一键登录
                        loginProgressDialog.setMessage("登录中...");
                        loginProgressDialog.show();
                        doLogin(tokenRet.getToken());
                    } else {
                        // Code "600011" gets a toast first; it uses the activity's showToast when
                        // possible, otherwise an application-context Toast.
                        if ("600011".equals(code)) {
                            if (context instanceof BaseActivity) {
                                ((BaseActivity) context).showToast("一键登录失败，请使用传统方式进行登录");
                            } else {
                                Toast.makeText(WxApplication.getInstance(), "一键登录失败，请使用传统方式进行登录", Toast.LENGTH_LONG).show();
                            }
                        }
                        // Passes the parsed message rather than the raw JSON, then follows the
                        // same fallback as an SDK-reported failure.
                        onTokenFailed(tokenRet.getMsg());
                    }
                }
            }

            @Override
            // 失败如何处理切换到其他登录方式
            public void onTokenFailed(String ret) {
                // Dismisses the dialog only if it is showing, since this also runs through the
                // onTokenSuccess fallback.
                if (loginProgressDialog.isShowing()) {
                    loginProgressDialog.dismiss();
                }
                // 隐藏授权dialog
                OneClickLoginHelper.I().hideAuthDialog();
                // 一键登录失败，切换到其他登录方式
                OneClickLoginHelper.I().release();
                // The SDK state is released before falling back, so a later one-click attempt
                // starts again from the beginning.
                launchNormal(context, requestCode);
            }

            //App请求服务器完成一键登录
            private void doLogin(String token) {
                loginProgressDialog.setMessage("登录中...");
                loginProgressDialog.show();
                LoginUserBean bean = new LoginUserBean();
                bean.setThirdPartToken(token);
                bean.setOpenType(6);

                // The cast requires the launching context to be a BaseActivity on this path.
                LoginUtils loginUtils = new LoginUtils((BaseActivity) context);
                loginUtils.oneClickLogin(bean, new RequestService.ObjectCallBack<UserBean>() {

                    @Override
                    public void onWin(BaseBean<UserBean> result) {
                        // Success closes the auth page and releases the helper. On failure or
                        // cancel below, only its loading indicator is hidden and the auth dialog
                        // stays open.
                        loginProgressDialog.dismiss();
                        // 登录成功 隐藏授权dialog 销毁授权页面
                        OneClickLoginHelper.I().hideAuthDialog();
                        OneClickLoginHelper.I().release();
                    }

                    @Override
                    public void onFailed(Throwable arg0, boolean arg1) {
                        loginProgressDialog.dismiss();
                        // 登录失败 隐藏授权dialog上的loading
                        OneClickLoginHelper.I().hideLoadingDialog();
                    }

                    @Override
                    public void onCancel(Callback.CancelledException arg0) {
                        loginProgressDialog.dismiss();
                        OneClickLoginHelper.I().hideLoadingDialog();
                    }

                    @Override
                    public void onDone() {
                    }

                    // Returning false means no cached UserBean result is used here.
                    @Override
                    public boolean onObjectCache(BaseBean<UserBean> result) {
                        return false;
                    }
                });

            }
        });

        // Runs only after both listeners are set, so no token result can arrive before they are in
        // place.
        OneClickLoginHelper.I().startOneClickLogin(context);
    }

}
