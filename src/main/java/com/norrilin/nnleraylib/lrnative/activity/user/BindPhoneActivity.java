/*
 * Binds a phone number to the logged-in account in two steps: a button asks LoginUtils to send a
 * verification code, and a submit button sends the phone and code through NetWorkFactory_2.
 * Submission is checked first for a valid phone, then for a non-empty code, then for an agreed
 * privacy checkbox. When the server answers 200, the phone is written into the cached UserBean
 * through UserDataManager, and the screen closes with RESULT_OK. The agreement line under the
 * checkbox is built with two clickable, coloured spans.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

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
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.PrivacyClickableSpan;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class BindPhoneActivity extends BaseActivity implements View.OnClickListener {

    private EditText etCode;
    private EditText etBindPhone;
    private LRTextView tvSuccess;
    private CheckBox cbPrivacy;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        initView();
    }

    /**
     * titleBar and tvCodeTime are inherited from BaseActivity, so the request-code countdown in
     * BaseActivity can update the same view.
     */
    private void initView() {
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        RelativeLayout titleHint = (RelativeLayout) findViewById(R.id.bindPhone_HintLayout);
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        titleHint.setVisibility(View.GONE);
        titleBar.setTitle("手机绑定");
        tvSuccess=findViewById(R.id.tvUnBindPhone_Next);
        tvSuccess.setOnClickListener(this);

        tvCodeTime = (LRTextView) findViewById(R.id.bindPhone_code);
        tvCodeTime.setOnClickListener(this);

        etBindPhone = (EditText) findViewById(R.id.bindPhone_et);
        etCode = (EditText) findViewById(R.id.single_forget_etCode);

        // Attaches a LoginUtils watcher to the code field that is given the submit button; the
        // meaning of its numeric argument is set inside LoginUtils.
        etCode.addTextChangedListener(LoginUtils.PassWordEditSeting1(null, tvSuccess, 3072));

        cbPrivacy=findViewById(R.id.cb_privacy);
        // The checkbox starts checked, so the agreement check in onClick only stops a user who has
        // cleared it.
        cbPrivacy.setChecked(true);
        setPrivacyText();
    }

    /**
     * Use this overload when the caller needs to know about success; it receives RESULT_OK with
     * the given request code after a successful bind.
     */
    public static void lauch(BaseActivity context, int code){
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivityForResult(intent, code);
    }
    public static void lauch(BaseActivity context){
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // Both fields are read before the view id is checked, so each button sees the current
        // text, even though the code button only uses the phone.
        String strPhone = etBindPhone.getText().toString();
        String strCode = etCode.getText().toString();
        int id = v.getId();
        if (id == R.id.tvUnBindPhone_Next) {
            hideKeybord();
            // A phone that fails MethodBean.isPhone returns here with no toast from this method,
            // so any message must come from MethodBean.
            if (!MethodBean.isPhone(strPhone, mContext)) {
                return;
            }
            if (TextUtils.isEmpty(strCode)) {
                showToast("验证码有误.");
                return;
            }
            if (!cbPrivacy.isChecked()) {
                showToast("同意《隐私条款》和《服务条款》");
                return;
            }
            bindPhone(strPhone, strCode);
        } else if (id == R.id.bindPhone_code) {
            hideKeybord();
            if (!MethodBean.isPhone(strPhone, mContext)) {
                return;
            }
            getCode(strPhone);
        }
    }

    private void getCode(final String strPhone) {
        // Sends the phone to LoginUtils.getCode; onFailed is empty, so a failed request changes
        // nothing on screen.
        LoginUtils.getCode(mContext, strPhone, 2, new LoginUtils.onCodeListener() {
            @Override
            public void onSucceed(int i, String msg) {
                // The countdown (minuteTimer on myHandler, both from BaseActivity) starts one
                // second later, and only for code 200. The server message is shown as a toast for
                // every code.
                if (i == 200) {
                    myHandler.postDelayed(minuteTimer,1000);
                }
                showToast(msg);
            }
            @Override
            public void onFailed(int i, String msg) {
            }
        });
    }

    private void bindPhone(final String strPhone, String strNum) {
        NetWorkFactory_2.bindPhone(mContext, strPhone, strNum, new Callback.CacheCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The body must be JSON with integer "code" and string "msg". If it cannot be
                // parsed, the stack trace is printed and the screen stays open with no toast.
                try {
                    JSONObject bindBack = new JSONObject(result);
                    int bindCode = bindBack.getInt("code");
                    String msg = bindBack.getString("msg");
                    if (bindCode == 200) {
                        // Updates the phone on the cached user and saves it back before finishing,
                        // so other screens that read UserDataManager see the new number.
                        UserBean userBean = UserDataManager.getInstance().getUserData(mContext);
                        userBean.setPhone(strPhone);
                        UserDataManager.getInstance().saveUserData(userBean);
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        mContext.showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast(ex.getMessage());
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public boolean onCache(String result) {
                return false;
            }
        });
    }

    /**
     * The span indices below are fixed character positions in this exact string, so changing the
     * wording means recomputing them.
     */
    private void setPrivacyText() {
        LRTextView tv = findViewById(R.id.tv_privacy);

        String content = "同意《隐私条款》和《服务条款》";
        tv.setText(content);
        PrivacyClickableSpan clickableSpan1 = new PrivacyClickableSpan(mContext, 1);
        PrivacyClickableSpan clickableSpan2 = new PrivacyClickableSpan(mContext, 0);

        // A transparent highlight stops a coloured block from flashing over the term when a span
        // is tapped.
        tv.setHighlightColor(Color.TRANSPARENT);
        tv.setTextColor(Color.parseColor("#999999"));
        MethodBean.setTextViewSize_24(tv);

        content = tv.getText().toString();

        // make both bracketed terms clickable and highlighted
        SpannableStringBuilder builder = new SpannableStringBuilder(content);
        // In the 15-character text, indices 2 to 8 cover the first bracketed term with its
        // brackets (characters 2 through 7), and 9 to 15 cover the second (characters 9 through
        // 14). The span created with 0 goes on the first term and the span created with 1 on the
        // second.
        builder.setSpan(clickableSpan2, 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(clickableSpan1, 9, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0099FF)), 2, 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.color_0099FF)), 9, 15, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // A ClickableSpan only gets taps when the TextView has LinkMovementMethod.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);
        cbPrivacy.setPadding(style_2.DP_6, style_2.DP_6, style_2.DP_2, style_2.DP_6);
    }
}
