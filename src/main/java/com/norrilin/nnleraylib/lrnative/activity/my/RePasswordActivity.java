/*
 * Screen where a new password is entered twice and submitted. `lauch` passes the phone, SMS code
 * and type, and starts it for a result with `ReQ`. `onClick` validates both fields, then type 0
 * sends the password with `improveUserProfile` and any other type calls `resetPwd`. A receiver
 * registered in `onCreate` and removed in `onDestroy` closes the screen when either of two
 * broadcast actions arrives.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.view.LRTextView;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class RePasswordActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText etPassword1, etPassword2;
    private LRTextView tvSuccee;
    public static final int ReQ = 0x4E5;
    private String strPhone;
    private String smsCode;
    /**
     * Read with default 0, so a missing extra takes the `improveUserProfile` path.
     */
    private int type;
    private static final String KEY_SMSCODE = "KEY_SMSCODE";
    private BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A switch on a null `String` would throw a `NullPointerException`, so intents without
            // an action are dropped first.
            if (intent == null || intent.getAction() == null)
                return;
            String action = intent.getAction();
            switch (action) {
                // Only these two actions close the screen; any other action is ignored.
                case "ATTENTION_CIRCLE_DEL":
                case "remove_login_about":
                    finish();
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the `regist` call in `onCreate`, so the receiver does not outlive the
        // activity.
        BroadCastUtils.unRegist(mContext, removeReceiver);
    }

    /**
     * Needs a `BaseActivity` caller because the screen is started for a result with request code
     * `ReQ`.
     */
    public static void lauch(BaseActivity context, String strPhone, String smsCode, int type) {
        Intent intent = new Intent(context, RePasswordActivity.class);
        intent.putExtra("strPhone", strPhone);
        intent.putExtra("type", type);
        intent.putExtra(KEY_SMSCODE, smsCode);
        context.startActivityForResult(intent, ReQ);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_re_password);

        type = getIntent().getIntExtra("type", 0);
        strPhone = getIntent().getStringExtra("strPhone");
        smsCode = getIntent().getStringExtra(KEY_SMSCODE);
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addRemoveLoginAbout(filter);
        BroadCastUtils.addRemoveLoginActivity(filter);
        // Registered before the views are built, so a close broadcast is already honoured while
        // the screen sets up.
        BroadCastUtils.regist(this, removeReceiver, filter);
        initView();
    }

    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        MethodBean.setMargin(ivBack, style_2.DP_20, style_2.DP_20, style_2.DP_15, style_2.DP_32, style_2.DP_16, 0, true);
        ivBack.setOnClickListener(this);
        TextView tvTitle = (TextView) findViewById(R.id.tvText);
        MethodBean.setTextViewSize_36(tvTitle);
        etPassword1 = (EditText) findViewById(R.id.single_repassword);
        etPassword2 = (EditText) findViewById(R.id.single_repassword_retrun);
        tvSuccee = (LRTextView) findViewById(R.id.single_forget_succee);
        tvSuccee.setOnClickListener(this);

        etPassword1.setPadding(style_2.DP_17, 0, style_2.DP_17, 0);
        etPassword2.setPadding(style_2.DP_17, 0, style_2.DP_17, 0);

        // The watcher and focus listener come from `LoginUtils` and are given the submit button,
        // both fields being unshown here.
        etPassword2.addTextChangedListener(
                LoginUtils.PassWordEditSeting1(null, tvSuccee, 1024));
        etPassword2.setOnFocusChangeListener(
                LoginUtils.PassWordEditSeting(etPassword1, null, tvSuccee));

        MethodBean.setViewMarginWithLinear(true, tvSuccee, 0, style_2.DP_44, style_2.DP_44, style_2.DP_44, style_2.DP_44, 0);
        MethodBean.setViewMarginWithLinear(true, etPassword1, 0, style_2.DP_48, style_2.DP_44, style_2.DP_56, style_2.DP_44, style_2.DP_19);
        MethodBean.setViewMarginWithLinear(true, etPassword2, 0, style_2.DP_48, style_2.DP_44, 0, style_2.DP_44, 0);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.single_forget_succee) {
            String password2 = etPassword2.getText().toString();
            String password1 = etPassword1.getText().toString();
            // For an empty `password1` this is also false, but the empty check below runs first
            // and shows its own message.
            boolean isHaveLen = password1.length() >= 6;

            // Order: empty, shorter than 6, then mismatch; for example "abcdef" against "abcdeg"
            // gives the mismatch toast. An empty `password2` is caught by the equality check.
            if (TextUtils.isEmpty(password1)) {
                showToast("请输入6~16位密码");
            } else if (!isHaveLen) {
                showToast("密码不能少于6位");
            } else if (!password1.equals(password2)) {
                showToast("两次密码不一致");
            } else {
                // The password is submitted only after all three checks pass; type 0 sets a
                // password, and any other type resets it.
                if (type == 0)
                    userUpdatePerfect(password2);
                else upNewPassword(password2);
            }
        } else if (v.getId() == R.id.iv_back) {
            onBackPressed();
        }
    }

    /**
     * 设置密码
     */
    private void userUpdatePerfect(String password1) {
        // Sends `smsCode` and the new password through the same `improveUserProfile` call that
        // `ImproveProfileActivity` uses.
        NetWorkFactory_2.improveUserProfile(mContext, smsCode, password1, new RequestService.ObjectCallBack<BaseBean>() {


            @Override
            public boolean onObjectCache(BaseBean<BaseBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<BaseBean> result) {
                // Only code 200 moves on to `ImprovePersonalInfoActivity`, and this screen stays
                // open behind it; other codes and failures give no feedback.
                if (result.getCode() == 200) {
                    ImprovePersonalInfoActivity.lauch(mContext);
                }
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onDone() {

            }
        });
    }

    /**
     * 重置密码
     */
    private void upNewPassword(final String password1) {
        NetWorkFactory_2.resetPwd(mContext, strPhone, smsCode, password1, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // An empty body is ignored without a toast.
                if (!TextUtils.isEmpty(result)) {
                    try {
                        JSONObject jsono = new JSONObject(result);

                        // `getString` and `getInt` throw `JSONException` on a missing key; the
                        // catch below then skips the toast.
                        String mess = jsono.getString("msg");
                        int code = jsono.getInt("code");
                        // On 200, a blank intent is handed to `removeActivityAboutLogin`; the
                        // server message is shown for every code.
                        if (code == 200) {
                            BroadCastUtils.removeActivityAboutLogin(mContext, new Intent());
                        }
                        showToast(mess);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Shows the error message as a toast.
                showToast(ex.getMessage());
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
