/*
 * Lets a user attach a phone number to their account with an SMS code, or skip the step. initView
 * wires the title bar, the two tappable agreement links, both inputs and the checkbox. A tap on
 * the get-code view validates the phone and calls LoginUtils.getCode, starting minuteTimer after a
 * 200 reply. A tap on the main button runs checkInput, which refreshes the shared strPhone and
 * strCode fields, then bindPhone sends them. On a 200 reply bindPhone saves the phone into the
 * stored user, sets RESULT_OK and finishes.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.editor.SimTraBackEventEditText;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class AccountUpgradeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Uses plain startActivity, so a caller launched through here gets no result back; the
     * RESULT_OK set in bindPhone only reaches a caller that starts this activity for a result.
     */
    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AccountUpgradeActivity.class);
        context.startActivity(intent);
    }

    private CheckBox checkBox;
    private SimTraBackEventEditText etPhone;
    private SimTraBackEventEditText etCode;
    private LRTextView tvBtn;
    /**
     * Hold the text as of the last read in onClick or checkInput; bindPhone receives these values,
     * so checkInput must run first.
     */
    private String strPhone;
    private String strCode;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_upgrade);
        initView();
    }

    private void initView() {
        CustomTitleBar customTitleBar = findViewById(R.id.titlebar);
        // With the back arrow hidden, the 跳过 right button is the visible exit; it finishes without
        // calling setResult.
        customTitleBar.getBack().setVisibility(View.GONE);
        customTitleBar.setTitle("升级账号");
        customTitleBar.getBack().setImageResource(R.drawable.icon_back_black);

        customTitleBar.setTvRightText("跳过", new CustomTitleBar.RightClickListener() {
            @Override
            public void OnRightClickListener(LRTextView rightButton) {
                finish();
            }
        });
        customTitleBar.autoSize();


        LRTextView lrTextView_xy = findViewById(R.id.tv_privacy);
        PrivacyClickableSpan p_c = new PrivacyClickableSpan(mContext, 1);
        PrivacyClickableSpan p_s = new PrivacyClickableSpan(mContext, 0);
        lrTextView_xy.setHighlightColor(Color.TRANSPARENT);
        lrTextView_xy.setTextColor(Color.parseColor("#999999"));
        MethodBean.setTextViewSize_24(lrTextView_xy);
        SpannableStringBuilder style = new SpannableStringBuilder("同意《隐私条款》和《服务条款》");
        // Offsets into the 15-character string: 2 to 8 covers 《隐私条款》 (end exclusive) and takes the
        // span built with 0, while 9 to 15 covers 《服务条款》 and takes the span built with 1; editing
        // the text means recomputing these offsets.
        style.setSpan(p_s, 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//点击
        style.setSpan(p_c, 9, "同意《隐私条款》和《服务条款》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//点击
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0099FF)), 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文字颜色
        style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0099FF)), 9, "同意《隐私条款》和《服务条款》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);//设置文字颜色
        // LinkMovementMethod is needed for the clickable spans to receive taps; the transparent
        // highlight color set above hides the press highlight.
        lrTextView_xy.setMovementMethod(LinkMovementMethod.getInstance());
        lrTextView_xy.setText(style);

        etPhone = findViewById(R.id.sign_phone);
        etCode = findViewById(R.id.edt_code);
        tvCodeTime = findViewById(R.id.tv_get_code);
        tvCodeTime.setOnClickListener(this);
        tvBtn = findViewById(R.id.btn);
        tvBtn.setOnClickListener(this);
        checkBox = findViewById(R.id.cb_privacy);
        checkBox.setChecked(true);


        // The watcher from LoginUtils gets no second field and controls tvBtn; the flag value is
        // passed as it stands.
        etPhone.addTextChangedListener(LoginUtils.PassWordEditSeting1(null, tvBtn, 0x00000c00));
    }

    private void getCheckCode() {
        LoginUtils.getCode(mContext, strPhone, 2, new LoginUtils.onCodeListener() {
            @Override
            public void onSucceed(int code, String msg) {
                // Set on every reply that reaches onSucceed, whether or not the code is 200.
                LoginUtils.isVisity = true;
                if (code == 200) {
                    // Only a 200 reply schedules minuteTimer, one second later; any other code
                    // re-enables the get-code view so the user can ask again.
                    myHandler.postDelayed(minuteTimer, 1000);
                } else {
                    tvCodeTime.setEnabled(true);
                }
                showToast(msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                tvCodeTime.setEnabled(true);
                showToast(msg);
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_get_code) {
            // If getText returns null, strPhone keeps its previous value and that value is
            // validated.
            if (etPhone.getText() != null)
                strPhone = etPhone.getText().toString();
            if (MethodBean.isPhone(strPhone, mContext))
                getCheckCode();
        } else if (id == R.id.btn) {
            if (checkInput()) {
                bindPhone(strPhone, strCode);
            }
        }
    }

    /**
     * Checks run in order phone, code, agreement, and stop at the first failure, so only one
     * message shows per tap.
     */
    private boolean checkInput() {
        if (etPhone.getText() != null)
            strPhone = etPhone.getText().toString();
        if (!MethodBean.isPhone(strPhone, mContext)) {
            return false;
        }

        if (etCode.getText() != null)
            strCode = etCode.getText().toString();
        // An empty code is rejected locally; its format is not checked here, so the server decides
        // whether it is valid.
        if (TextUtils.isEmpty(strCode)) {
            showToast("验证码不能为空");
            return false;
        }

        // The box starts checked in initView, so this fails only after the user unticks it.
        if (!checkBox.isChecked()) {
            showToast("同意《隐私条款》和《服务条款》");
            return false;
        }
        return true;
    }

    private void bindPhone(String phone, String checkCode) {
        NetWorkFactory_2.bindPhone(mContext, phone, checkCode, new Callback.CacheCallback<String>() {
            @Override
            public boolean onCache(String s) {
                // Returning false means a cached body is not taken as the answer, so the result
                // comes through onSuccess.
                return false;
            }


            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject object = new JSONObject(s);
                    // A reply without an int code or a string msg throws JSONException, which is
                    // only printed: no toast, and the screen stays open.
                    int code = object.getInt("code");
                    String msg = object.getString("msg");
                    if (code == 200) {
                        // Only the phone field changes; the stored user is read, updated and saved
                        // back before the screen closes.
                        UserBean userBean = UserDataManager.getInstance().getUserData(mContext);
                        userBean.setPhone(phone);
                        UserDataManager.getInstance().saveUserData(userBean);
                        setResult(RESULT_OK);
                        mContext.showToast(msg);
                        finish();
                    } else {
                        mContext.showToast(msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                // Network errors show the throwable's message and leave the inputs as they are for
                // a retry.
                showToast(throwable.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


}
