/*
 * Runs a phone verification step: the user asks the server for a code, types it in, and once the
 * server accepts it RePasswordActivity is opened with the phone, the code and the type. lauch
 * passes the phone and type as extras, onCreate reads them into strPhone and type, and initView
 * masks a known number and wires the two buttons. The send-code button goes through onClick to
 * getCheckCode, whose reply either enables the button again or schedules minuteTimer on myHandler.
 * The submit button goes through codeValid. Both paths share strPhone, which holds the real number
 * even while the field shows a masked copy.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestBuilderUtil_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.editor.MultiLanguageEditor;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;

public class ForgetPasswordActivity extends BaseActivity implements View.OnClickListener{

    private MultiLanguageEditor etPhone;
    private MultiLanguageEditor etCode;

    /**
     * Unmasked phone number that both requests send. The phone field may show only a masked form
     * of it.
     */
    private String strPhone;
    /**
     * Chooses the title in initView and is passed on to RePasswordActivity. onCreate falls back to
     * wangjiPw when the extra is missing.
     */
    private int type;
    public static final int wangjiPw = 0;
    public static final int xiugaiPw = 1;

    /**
     * Sends phone and type as the extras "phone" and "type" that onCreate reads back.
     */
    public static void lauch(BaseActivity mContext, String phone, int type){
        Intent intent = new Intent(mContext, ForgetPasswordActivity.class);
        intent.putExtra("phone", phone);
        intent.putExtra("type", type);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        strPhone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", wangjiPw);
        initView();
    }

    private void initView(){
        titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        if (type == wangjiPw){
            titleBar.setTitle("忘记密码");
        }else {
            titleBar.setTitle("修改密码");
        }
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        etPhone = (MultiLanguageEditor) findViewById(R.id.single_forget_phone);
        // Only numbers of 11 or more characters are masked and locked, which keeps both substring
        // bounds in range. For 13812345678 the field shows 138****5678 while strPhone keeps the
        // full number. A shorter or missing number leaves the field editable.
        if (!TextUtils.isEmpty(strPhone) && strPhone.length()>=11){
            etPhone.setText(strPhone.substring(0,3) + "****" + strPhone.substring(7,strPhone.length()));
            etPhone.setEnabled(false);
        }
        etCode = (MultiLanguageEditor) findViewById(R.id.single_forget_etCode);
        LRTextView tvSuccess = (LRTextView) findViewById(R.id.single_forget_succee);
        tvSuccess.setOnClickListener(this);
        tvCodeTime = (LRTextView) findViewById(R.id.single_forget_tvCode);
        tvCodeTime.setOnClickListener(this);

        etCode.addTextChangedListener(LoginUtils.PassWordEditSeting1(null, tvSuccess,1024));

        etCode.setOnFocusChangeListener(LoginUtils.PassWordEditSeting(etCode,null,tvSuccess));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.single_forget_succee) {
            codeValid();
        } else if (id == R.id.single_forget_tvCode) {
            // Starred text means the number came from the intent and strPhone already holds it.
            // Any other text was typed by the user and replaces strPhone.
            if (!etPhone.getText().toString().contains("*")){
                strPhone = etPhone.getText().toString();
            }
            if(MethodBean.isPhone(strPhone,mContext)){
                // Disabled before the request so it can't be sent twice. Within this method, the
                // onError path and a non-200 answer below enable it again.
                tvCodeTime.setEnabled(false);
                getCheckCode();
            }
        }
    }

    private void codeValid() {
        final String strCode = etCode.getText().toString();
        // An empty code stops here with a toast, and no request is sent.
        if (TextUtils.isEmpty(strCode)){
            showToast("验证码不能为空.");
            return;
        }
        // If strPhone itself holds a starred value, the field's text replaces it before
        // validation.
        if (!TextUtils.isEmpty(strPhone) && strPhone.contains("*")){
            strPhone = etPhone.getText().toString();
        }
        // An invalid number returns here without sending a request.
        if(!MethodBean.isPhone(strPhone,mContext)){
            return;
        }
        NetWorkFactory_2.codeValid(mContext,5, strCode, strPhone, new RequestService.ObjectCallBack<BaseBean>(){

            @Override
            public void onWin(BaseBean<BaseBean> dataBean) {
                if(dataBean != null){

                    // Only code 200 moves on to RePasswordActivity with the accepted code. Any
                    // other code shows the server's message, and the user stays on this screen.
                    if(dataBean.getCode() == 200){

                        RePasswordActivity.lauch(mContext, strPhone, strCode, type);

                    }else {

                        showToast(dataBean.getMsg());

                    }

                }
            }

            @Override
            public void onFailed(Throwable throwable, boolean b) {
                // A transport failure only shows the throwable's message, so the user can submit
                // again.
                showToast(throwable.getMessage());
            }

            @Override
            public void onCancel(Callback.CancelledException e) {

            }

            @Override
            public void onDone() {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> dataBean) {
                return false;
            }
        });
    }

    /**
     * 获取验证码
     */
    private void getCheckCode() {
        RequestService.getInstance(this)
                .requestData(RequestBuilderUtil_2.getDode(strPhone, 5), new Callback.CacheCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The flag is set on every server reply, before the body is parsed.
                        LoginUtils.isVisity = true;
                        try {
                            JSONObject json = new JSONObject(result);
                            int code = json.getInt("code");
                            String msg = json.getString("msg");
                            // On 200 the send button stays disabled, and minuteTimer first runs
                            // one second later on myHandler.
                            if (code == 200) {
                                showToast(msg);
                                myHandler.postDelayed(minuteTimer, 1000);
                            } else {
                                tvCodeTime.setEnabled(true);
                                mContext.showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {
                        tvCodeTime.setEnabled(true);
                        mContext.showToast(throwable.getMessage());
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {
                    }

                    @Override
                    public void onFinished() {
                    }

                    @Override
                    public boolean onCache(String s) {
                        return false;
                    }

                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for request code 1253 with RESULT_OK closes this screen as well. Any other
        // result leaves it open.
        if (requestCode == 1253 && resultCode == RESULT_OK) {

            finish();

        }
    }
}
