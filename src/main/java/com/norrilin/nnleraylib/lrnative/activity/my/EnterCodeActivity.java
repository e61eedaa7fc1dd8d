/*
 * Screen where the user enters a six-digit verification code sent to a phone number, one digit per
 * box, and submits it either as a phone login or as a code check. Six PasteEditText boxes move
 * focus forward as each gets a character, step back on delete, and share one paste handler that
 * spreads clipboard digits across them. Confirm joins the boxes and, depending on the type extra,
 * calls loginPhone or codeValid; on a 200 reply both open RePasswordActivity. The resend control
 * starts disabled with minuteTimer2 posted, and getCheckCode disables it again while a new code is
 * requested. A receiver registered in onCreate and removed in onDestroy closes the screen on two
 * broadcast actions.
 */
package com.norrilin.nnleraylib.lrnative.activity.my;

import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.LoginUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.PasteEditText;

import org.xutils.common.Callback;

public class EnterCodeActivity extends BaseActivity implements View.OnClickListener {
    private ImageView ivBack;
    private LRTextView tvTips, tvConfirm;

    /**
     * Phone number taken from the "phone" extra; it is masked in the tip text and sent with every
     * request.
     */
    private String phone;

    /**
     * The six single-digit boxes, in on-screen order; focus chaining, paste and checkCode all
     * assume etCode1 is the first digit and etCode6 the last.
     */
    private PasteEditText etCode1, etCode2, etCode3, etCode4, etCode5, etCode6;

    /**
     * Chooses the submit path in checkCode: 0, which is also the default when the extra is
     * missing, means phone login; any other value means code validation. It is also passed on to
     * RePasswordActivity.
     */
    private int type;
    /**
     * Set while paste() is running, so a second paste callback arriving during it returns at once
     * instead of rewriting the boxes again.
     */
    private boolean isPaste;
    private String codeText;

    /**
     * Entry point for opening this screen; the "phone" and "type" extra keys must match the ones
     * read back in onCreate.
     */
    public static void lauch(final BaseActivity activity, String phone, int type) {
        activity.startActivity(new Intent(activity, EnterCodeActivity.class)
                .putExtra("phone", phone)
                .putExtra("type", type)
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_code);
        // Reads the extras written by lauch; phone must be set here before initViews, which uses
        // it for the masked tip.
        phone = getIntent().getStringExtra("phone");
        type = getIntent().getIntExtra("type", 0);
        // The filter's actions are added by the BroadCastUtils helpers, and the same receiver is
        // unregistered in onDestroy with mContext.
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addRemoveLoginAbout(filter);
        BroadCastUtils.addRemoveLoginActivity(filter);
        BroadCastUtils.regist(this, removeReceiver, filter);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters removeReceiver so it does not keep getting broadcasts after the activity is
        // gone.
        BroadCastUtils.unRegist(mContext, removeReceiver);
    }

    /**
     * Closes this screen when either of the two matched actions arrives; any other action, or an
     * intent with no action, is ignored.
     */
    private BroadcastReceiver removeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent it) {
            // The null checks are needed because switch on a null String would throw.
            if (it != null && it.getAction() != null) {
                String action = it.getAction();
                switch (action) {
                    case "ATTENTION_CIRCLE_DEL":
                    case "remove_login_about":
                        finish();
                        break;
                }
            }
        }
    };

    private void initViews() {
        ivBack = (ImageView) this.findViewById(R.id.iv_back);
        MethodBean.setMargin(ivBack, style_2.DP_20, style_2.DP_20, style_2.DP_15, style_2.DP_32, style_2.DP_16, 0, true);
        ivBack.setOnClickListener(this);

        MethodBean.setTextViewSize_36((TextView) findViewById(R.id.tvRegisterText));

        tvTips = (LRTextView) this.findViewById(R.id.tvTips);
        MethodBean.setTextViewSize_24(tvTips);
        // Shows the first three and last four characters of the phone with four stars between,
        // e.g. 13812345678 becomes 138****5678. phone must be non-null and at least four
        // characters long, or substring throws.
        tvTips.setText("已发送6位验证码至" + phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4));

        etCode1 = (PasteEditText) this.findViewById(R.id.etCode1);
        MethodBean.setLayoutSize(etCode1, style_2.DP_40, style_2.DP_40);

        etCode2 = (PasteEditText) this.findViewById(R.id.etCode2);
        MethodBean.setViewMarginWithLinear(true, etCode2, style_2.DP_40, style_2.DP_40, style_2.DP_10, 0, 0, 0);

        etCode3 = (PasteEditText) this.findViewById(R.id.etCode3);
        MethodBean.setViewMarginWithLinear(true, etCode3, style_2.DP_40, style_2.DP_40, style_2.DP_10, 0, 0, 0);

        etCode4 = (PasteEditText) this.findViewById(R.id.etCode4);
        MethodBean.setViewMarginWithLinear(true, etCode4, style_2.DP_40, style_2.DP_40, style_2.DP_10, 0, 0, 0);

        etCode5 = (PasteEditText) this.findViewById(R.id.etCode5);
        MethodBean.setViewMarginWithLinear(true, etCode5, style_2.DP_40, style_2.DP_40, style_2.DP_10, 0, 0, 0);

        etCode6 = (PasteEditText) this.findViewById(R.id.etCode6);
        MethodBean.setViewMarginWithLinear(true, etCode6, style_2.DP_40, style_2.DP_40, style_2.DP_10, 0, 0, 0);

        tvConfirm = (LRTextView) this.findViewById(R.id.tvConfirm);
        MethodBean.setViewMarginWithRelative(true, tvConfirm, 0, style_2.DP_44, style_2.DP_44, style_2.DP_40, style_2.DP_44, style_2.DP_12);
        tvConfirm.setOnClickListener(this);

        // tvCodeTime is the resend control; its clicks go to getCheckCode through onClick.
        tvCodeTime = (LRTextView) this.findViewById(R.id.tv_get_code);
        MethodBean.setTextViewSize_28(tvCodeTime);
        MethodBean.setMargin(tvCodeTime, style_2.DP_22, 0, style_2.DP_9, 0);
        tvCodeTime.setOnClickListener(this);

        // The resend control starts disabled, and minuteTimer2 is posted on myHandler after 1000
        // ms, the same step getCheckCode takes after a successful resend.
        tvCodeTime.setEnabled(false);
        tvCodeTime.setClickable(false);
        myHandler.postDelayed(minuteTimer2, 1000);

        // Puts the cursor in the first box so typing starts at digit one.
        etCode1.requestFocus();
        // Each box swaps to the bordered drawable while it has focus and back to a flat f9f9f9
        // color when it loses it, so only the active box is outlined.
        etCode1.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etCode1.setBackgroundResource(R.drawable.color_fcfdff_border_ffca3b);
                } else {
                    etCode1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f9f9f9));
                }
            }
        });

        etCode2.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etCode2.setBackgroundResource(R.drawable.color_fcfdff_border_ffca3b);
                } else {
                    etCode2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f9f9f9));
                }
            }
        });

        etCode3.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etCode3.setBackgroundResource(R.drawable.color_fcfdff_border_ffca3b);
                } else {
                    etCode3.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f9f9f9));
                }
            }
        });

        etCode4.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etCode4.setBackgroundResource(R.drawable.color_fcfdff_border_ffca3b);
                } else {
                    etCode4.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f9f9f9));
                }
            }
        });

        etCode5.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etCode5.setBackgroundResource(R.drawable.color_fcfdff_border_ffca3b);
                } else {
                    etCode5.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f9f9f9));
                }
            }
        });

        etCode6.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    etCode6.setBackgroundResource(R.drawable.color_fcfdff_border_ffca3b);
                } else {
                    etCode6.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f9f9f9));
                }
            }
        });

        // When the first box holds exactly one character, focus jumps to the next box; the
        // watchers on boxes one to five chain this way, so typing six digits walks from etCode1 to
        // etCode6.
        etCode1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a length of exactly 1 moves on; emptying the box with backspace leaves
                // focus where it is.
                if (editable != null)
                    if (editable.length() == 1) {
                        etCode2.requestFocus();
                    }
            }
        });

        etCode2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null)
                    if (editable.length() == 1) {
                        etCode3.requestFocus();
                    }
            }
        });

        etCode3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null)
                    if (editable.length() == 1) {
                        etCode4.requestFocus();
                    }
            }
        });

        etCode4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null)
                    if (editable.length() == 1) {
                        etCode5.requestFocus();
                    }
            }
        });

        // etCode6 gets no watcher, so once the last box is filled focus stays there.
        etCode5.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Logs the fifth box's text before and after each change; it does not affect focus
                // or the code.
                Log.d("----------sss22==", charSequence.toString());
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                Log.d("----------sss11==", charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable != null)
                    if (editable.length() == 1) {
                        etCode6.requestFocus();
                    }
            }
        });

        etCode1.setOnClickListener(this);
        etCode2.setOnClickListener(this);
        etCode3.setOnClickListener(this);
        etCode4.setOnClickListener(this);
        etCode5.setOnClickListener(this);
        etCode6.setOnClickListener(this);

        // All six boxes call the same paste(), so pasting into any box fills the boxes from the
        // first one on, not from the box that received the paste.
        etCode1.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                paste();
            }
        });
        etCode2.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                paste();
            }
        });
        etCode3.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                paste();
            }
        });
        etCode4.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                paste();
            }
        });
        etCode5.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                paste();
            }
        });
        etCode6.setOnPasteCallback(new PasteEditText.OnPasteCallback() {
            @Override
            public void onPaste() {
                paste();
            }
        });


        // On delete, a filled first box is cleared; it has no earlier box, so an empty one does
        // nothing. Returning false lets the key event continue to the default handling.
        etCode1.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!TextUtils.isEmpty(etCode1.getText().toString()))
                        etCode1.setText("");
                }
                return false;
            }
        });
        etCode2.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Delete in boxes two to six clears the box if it has text; if it is already
                // empty, focus goes back one box and the cursor is placed after that box's single
                // character.
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!TextUtils.isEmpty(etCode2.getText().toString()))
                        etCode2.setText("");
                    else {
                        etCode1.requestFocus();
                        etCode1.setSelection(1);
                    }
                }
                return false;
            }
        });

        etCode3.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!TextUtils.isEmpty(etCode3.getText().toString()))
                        etCode3.setText("");
                    else {
                        etCode2.requestFocus();
                        etCode2.setSelection(1);
                    }
                }
                return false;
            }
        });

        etCode4.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!TextUtils.isEmpty(etCode4.getText().toString()))
                        etCode4.setText("");
                    else {
                        etCode3.requestFocus();
                        etCode3.setSelection(1);
                    }
                }
                return false;
            }
        });

        etCode5.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!TextUtils.isEmpty(etCode5.getText().toString()))
                        etCode5.setText("");
                    else {
                        etCode4.requestFocus();
                        etCode4.setSelection(1);
                    }
                }
                return false;
            }
        });

        etCode6.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (!TextUtils.isEmpty(etCode6.getText().toString()))
                        etCode6.setText("");
                    else {
                        etCode5.requestFocus();
                        etCode5.setSelection(1);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Fills the boxes from the clipboard's first item, one character per box. For example 123456
     * sets each box to one digit, 1234 fills only the first four, and 12345678 uses just the first
     * six. A clip that is empty or rejected by NumberUtils.isNumeric changes nothing.
     */
    private void paste() {
        if (isPaste)
            return;
        isPaste = true;
        // getPrimaryClip returns null when the clipboard has nothing, hence the null and
        // item-count check before reading item 0.
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = clipboardManager.getPrimaryClip();
        if (data != null && data.getItemCount() > 0) {
            ClipData.Item item = data.getItemAt(0);
            // non-text clips (e.g. a URI) have no text
            String result = item.getText() == null ? "" : item.getText().toString();
            if (!TextUtils.isEmpty(result) && NumberUtils.isNumeric(result))
                if (result.length() > 0) {
                    // Each setText fires that box's TextWatcher, so focus follows the filled boxes
                    // forward as the digits are written.
                    etCode1.setText(result.substring(0, 1));
                    if (result.length() > 1) {
                        etCode2.setText(result.substring(1, 2));
                        if (result.length() > 2) {
                            etCode3.setText(result.substring(2, 3));
                            if (result.length() > 3) {
                                etCode4.setText(result.substring(3, 4));
                                if (result.length() > 4) {
                                    etCode5.setText(result.substring(4, 5));
                                    if (result.length() > 5) {
                                        etCode6.setText(result.substring(5, 6));
                                    }
                                }
                            }
                        }
                    }
                }
        }
        // Cleared on every path through the method, so the next paste is accepted again.
        isPaste = false;
    }

    /**
     * Single click handler for the back icon, the resend control, the confirm button and the six
     * boxes.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_back) {
            onBackPressed();
        } else if (view.getId() == R.id.tv_get_code) {
            getCheckCode();
        } else if (view.getId() == R.id.etCode1) {
            etCode5.clearFocus();
            etCode3.clearFocus();
            etCode4.clearFocus();
            etCode6.clearFocus();
            etCode2.clearFocus();
        } else if (view.getId() == R.id.etCode2) {
            etCode1.clearFocus();
            etCode3.clearFocus();
            etCode4.clearFocus();
            etCode6.clearFocus();
            etCode5.clearFocus();
        } else if (view.getId() == R.id.etCode3) {
            etCode1.clearFocus();
            etCode5.clearFocus();
            etCode4.clearFocus();
            etCode6.clearFocus();
            etCode2.clearFocus();
        } else if (view.getId() == R.id.etCode4) {
            etCode1.clearFocus();
            etCode3.clearFocus();
            etCode5.clearFocus();
            etCode6.clearFocus();
            etCode2.clearFocus();
        } else if (view.getId() == R.id.etCode5) {
            etCode1.clearFocus();
            etCode3.clearFocus();
            etCode4.clearFocus();
            etCode6.clearFocus();
            etCode2.clearFocus();
        } else if (view.getId() == R.id.etCode6) {
            etCode1.clearFocus();
            etCode3.clearFocus();
            etCode4.clearFocus();
            etCode5.clearFocus();
            etCode2.clearFocus();
        } else if (view.getId() == R.id.tvConfirm) {
            checkCode();
        }
    }

    /**
     * Joins the trimmed text of the six boxes in order, e.g. boxes 1,2,3,4,5,6 give 123456. It
     * returns silently, with no message, as soon as any box is empty, so a request is only sent
     * when all six hold text.
     */
    private void checkCode() {
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(etCode1.getText().toString().trim()))
            return;
        sb.append(etCode1.getText().toString().trim());
        if (TextUtils.isEmpty(etCode2.getText().toString().trim()))
            return;
        sb.append(etCode2.getText().toString().trim());
        if (TextUtils.isEmpty(etCode3.getText().toString().trim()))
            return;
        sb.append(etCode3.getText().toString().trim());
        if (TextUtils.isEmpty(etCode4.getText().toString().trim()))
            return;
        sb.append(etCode4.getText().toString().trim());
        if (TextUtils.isEmpty(etCode5.getText().toString().trim()))
            return;
        sb.append(etCode5.getText().toString().trim());
        if (TextUtils.isEmpty(etCode6.getText().toString().trim()))
            return;
        sb.append(etCode6.getText().toString().trim());

        if (TextUtils.isEmpty(sb.toString())) {
            showToast("请输入验证码");
            return;
        }
        if (sb.toString().length() < 6) {
            showToast("请输入正确的验证码");
            return;
        }
        // type 0 sends the code as a phone login; any other value checks the code first and then
        // goes on to RePasswordActivity.
        if (type == 0) {
            loginPhone(sb.toString());
        } else {
            codeValid(sb.toString());
        }
    }

    //code校验
    private void codeValid(final String code) {
        // Sends the code and phone for validation. On code 200 it opens RePasswordActivity with
        // phone, the entered code and type; any other code shows the server's message, and a
        // request failure shows the exception message.
        NetWorkFactory_2.codeValid(mContext, 5, code, phone,
                new RequestService.ObjectCallBack<BaseBean>() {
                    @Override
                    public void onWin(BaseBean<BaseBean> baseBean) {
                        if (baseBean != null) {
                            if (baseBean.getCode() == 200) {
                                RePasswordActivity.lauch(mContext, phone, code, type);
                            } else {
                                showToast(baseBean.getMsg());
                            }
                        }
                    }


                    @Override
                    public void onFailed(Throwable throwable, boolean b) {
                        showToast(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Callback.CancelledException e) {

                    }

                    @Override
                    public void onDone() {

                    }

                    // Returns false for any cached response passed to it.
                    @Override
                    public boolean onObjectCache(BaseBean<BaseBean> baseBean) {
                        return false;
                    }
                });
    }

    //登录
    private void loginPhone(final String code) {
        // Logs in with phone and code. On code 200 it stores the returned user through
        // UserDataManager before opening RePasswordActivity, passing the user's nickname in the
        // third argument where codeValid passes the code.
        NetWorkFactory_2.loginPhone(mContext, phone, code,
                new RequestService.ObjectCallBack<UserBean>() {
                    @Override
                    public void onWin(BaseBean<UserBean> baseBean) {
                        if (baseBean != null) {
                            if (baseBean.getCode() == 200) {
                                UserDataManager.getInstance().saveUserData(baseBean.getData());
                                RePasswordActivity.lauch(mContext, phone, baseBean.getData().getNickName(), type);
                            } else {
                                showToast(baseBean.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFailed(Throwable throwable, boolean b) {
                        showToast(throwable.getMessage());
                    }

                    @Override
                    public void onCancel(Callback.CancelledException e) {

                    }

                    @Override
                    public void onDone() {

                    }

                    @Override
                    public boolean onObjectCache(BaseBean<UserBean> baseBean) {
                        return false;
                    }
                });
    }

    /**
     * Requests a new code for phone. The resend control is disabled first so repeated taps cannot
     * start a second request while one is pending.
     */
    private void getCheckCode() {
        tvCodeTime.setClickable(false);
        tvCodeTime.setEnabled(false);

        // On a 200 reply minuteTimer2 is posted again after 1000 ms and the control stays disabled
        // but clickable. Any other reply, or a failure, enables it so the user can retry. The
        // message is shown in every case.
        LoginUtils.getCode(mContext, phone, 1, new LoginUtils.onCodeListener() {
            @Override
            public void onSucceed(int code, String msg) {
                tvCodeTime.setClickable(true);
                // LoginUtils.isVisity is set to true for any reply that reaches onSucceed,
                // whatever its code.
                LoginUtils.isVisity = true;
                if (code == 200) {
                    myHandler.postDelayed(minuteTimer2, 1000);
                } else {
                    tvCodeTime.setClickable(true);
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

}
