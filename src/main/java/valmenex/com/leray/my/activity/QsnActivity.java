/*
 * Turns a protection mode on or off behind a four-digit password, stepping through three stacked
 * layouts: a tip page, a keypad page and a result page. onCreate reads WxApplication.isQsnOpen
 * once to decide whether this run opens or closes the mode, and that choice drives every label and
 * branch afterwards. Keypad taps fill pwdString1 or pwdString2, chosen by pwdStep, light the
 * indicators num1 to num4, and enable the confirm button at four digits. A successful confirm
 * stores or clears the password in shared preferences and sets isPasswordOk. finish() then
 * publishes the new state by broadcast.
 */
package valmenex.com.leray.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.ExpressionUtil;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import valmenex.com.leray.R;

public class QsnActivity extends BaseActivity implements View.OnClickListener {
    public static void launch(Context mContext) {
        Intent intent = new Intent(mContext, QsnActivity.class);
        mContext.startActivity(intent);
    }

    private LRTextView tvPwdTitle;

    private View tipLayout, pwdLayout, endLayout;
    private TextView tvTip, num1, num2, num3, num4;
    private LRTextView tvPwdError, btnTip, btnPwd, btnPwdBack;

    /**
     * True when the mode was already on at launch, so the flow asks for the saved password and
     * removes it. False means a new password is set by typing it twice.
     */
    private boolean closeMode = false;
    /**
     * Saved password, read once at start and compared with pwdString1 only in close mode.
     */
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qsn);

        password = mShareUtil.getQsnPwd();
        closeMode = WxApplication.isQsnOpen;
        initView();
    }

    private void initView() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("青少年保护模式");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        findViewById(R.id.ll_content).setPadding(0, style_2.DP_40, 0, 0);
        tipLayout = findViewById(R.id.layout_tip);
        pwdLayout = findViewById(R.id.layout_pwd);
        endLayout = findViewById(R.id.layout_end);
        initTipLayout();
        initPwdLayout();
        initEndLayout();
    }

    private void initTipLayout() {
        tipLayout.setPadding(style_2.DP_30, 0, style_2.DP_30, style_2.DP_15);
        tvTip = (TextView) findViewById(R.id.tv_tip);
        String str;
        // The tip text goes through ExpressionUtil.changeJ2F only when the stored "textType" value
        // is 2. A missing value counts as 1 and leaves the text as written.
        if (mShareUtil.getValue("textType", 1) == 2) {
            str = "欢迎您使用青少年保护模式。\n\n进入该模式后，我们将启用以下能力：\n\n1、我们为青少年精选了一批内容，为青少年提供了一个积极健康的内容环境。\n\n2、每天观看直播时长限制为40分钟，并增加宵禁功能，每天晚上10点到第二天6点无法观看直播。\n\n3、关闭充值、打赏等功能，向过度、非理性消费行为SAY NO！\n\n电竞鱼愿和您一起守护孩子们的身心健康，助他们健康成长！";
            str = ExpressionUtil.changeJ2F(str);
        } else {
            str = "欢迎您使用青少年保护模式。\n\n进入该模式后，我们将启用以下能力：\n\n1、我们为青少年精选了一批内容，为青少年提供了一个积极健康的内容环境。\n\n2、每天观看直播时长限制为40分钟，并增加宵禁功能，每天晚上10点到第二天6点无法观看直播。\n\n3、关闭充值、打赏等功能，向过度、非理性消费行为SAY NO！\n\n电竞鱼愿和您一起守护孩子们的身心健康，助他们健康成长！";
        }
        tvTip.setText(str);

        btnTip = (LRTextView) findViewById(R.id.tip_btn);
        btnTip.setOnClickListener(this);
        MethodBean.setLayoutSize(btnTip, 0, style_2.DP_45);
        if (closeMode) {
            btnTip.setText("我要关闭");
        } else {
            btnTip.setText("现在开启");
        }
    }

    private void initPwdLayout() {
        tvPwdTitle = (LRTextView) findViewById(R.id.pwd_title);
        MethodBean.setLayoutMargin(tvPwdTitle, 0, 0, 0, style_2.DP_40);

        num1 = (TextView) findViewById(R.id.num1);
        num2 = (TextView) findViewById(R.id.num2);
        num3 = (TextView) findViewById(R.id.num3);
        num4 = (TextView) findViewById(R.id.num4);
        MethodBean.setLayoutSize(num1, style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(num2, style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(num3, style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutSize(num4, style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutMargin(num2, style_2.DP_25, 0, style_2.DP_25, 0);
        MethodBean.setLayoutMargin(num3, 0, 0, style_2.DP_25, 0);

        btnPwd = (LRTextView) findViewById(R.id.btn_pwd);
        // Starts disabled. addPwd enables it only when the fourth digit is entered, and
        // resetPwdState and delPwd disable it again.
        btnPwd.setEnabled(false);
        btnPwd.setOnClickListener(this);
        btnPwd.setPadding(style_2.DP_25, style_2.DP_10, style_2.DP_25, style_2.DP_10);
        btnPwdBack = (LRTextView) findViewById(R.id.tv_pwd_back);
        btnPwdBack.setOnClickListener(this);
        MethodBean.setTextViewSize_24(btnPwdBack);
        MethodBean.setTextViewSize_30(tvPwdError = (LRTextView) findViewById(R.id.tv_pwd_error));
        MethodBean.setLayoutMargin(tvPwdError, 0, style_2.DP_20, 0, 0);

        MethodBean.setLayoutMargin(btnPwdBack, 0, style_2.DP_65, 0, 0);
        MethodBean.setLayoutMargin(btnPwd, 0, style_2.DP_90, 0, 0);

        // In close mode the back link leads to the password reset screen and is shown from the
        // start. In open mode it returns to the first entry; it becomes visible at step 2 and is
        // hidden again on going back.
        if (closeMode) {
            btnPwdBack.setVisibility(View.VISIBLE);
            tvPwdTitle.setText("输入密码");
            btnPwd.setText("关闭保护");
            tvPwdError.setText("密码错误，请重试");
            btnPwdBack.setText("忘记密码");
        } else {
            tvPwdTitle.setText("设置密码");
            btnPwd.setText("继续");
            tvPwdError.setText("与第一次输入的密码不一致");
            btnPwdBack.setText("返回上一步");
        }

        View keyLayout = findViewById(R.id.ll_keyboard);
        keyLayout.setPadding(style_2.DP_20, style_2.DP_10, style_2.DP_20, style_2.DP_20);
        MethodBean.setLayoutMargin(findViewById(R.id.ll_board2), 0, style_2.DP_10, 0, style_2.DP_10);
        MethodBean.setLayoutMargin(findViewById(R.id.ll_board4), 0, style_2.DP_10, 0, 0);
        MethodBean.setLayoutSize(findViewById(R.id.ll_board1), 0, style_2.DP_50);
        MethodBean.setLayoutSize(findViewById(R.id.ll_board2), 0, style_2.DP_50);
        MethodBean.setLayoutSize(findViewById(R.id.ll_board3), 0, style_2.DP_50);
        MethodBean.setLayoutSize(findViewById(R.id.ll_board4), 0, style_2.DP_50);

        TextView keyNum1 = (TextView) findViewById(R.id.tv_key1);
        TextView keyNum2 = (TextView) findViewById(R.id.tv_key2);
        TextView keyNum3 = (TextView) findViewById(R.id.tv_key3);
        TextView keyNum4 = (TextView) findViewById(R.id.tv_key4);
        TextView keyNum5 = (TextView) findViewById(R.id.tv_key5);
        TextView keyNum6 = (TextView) findViewById(R.id.tv_key6);
        TextView keyNum7 = (TextView) findViewById(R.id.tv_key7);
        TextView keyNum8 = (TextView) findViewById(R.id.tv_key8);
        TextView keyNum9 = (TextView) findViewById(R.id.tv_key9);
        TextView keyNum0 = (TextView) findViewById(R.id.tv_key0);
        View keyDel = findViewById(R.id.ll_keydel);
        findViewById(R.id.iv_keydel);

        MethodBean.setTextViewSize_42(keyNum1);
        MethodBean.setTextViewSize_42(keyNum2);
        MethodBean.setTextViewSize_42(keyNum3);
        MethodBean.setTextViewSize_42(keyNum4);
        MethodBean.setTextViewSize_42(keyNum5);
        MethodBean.setTextViewSize_42(keyNum6);
        MethodBean.setTextViewSize_42(keyNum7);
        MethodBean.setTextViewSize_42(keyNum8);
        MethodBean.setTextViewSize_42(keyNum9);
        MethodBean.setTextViewSize_42(keyNum0);

        MethodBean.setLayoutMargin(keyNum2, style_2.DP_5, 0, style_2.DP_5, 0);
        MethodBean.setLayoutMargin(keyNum5, style_2.DP_5, 0, style_2.DP_5, 0);
        MethodBean.setLayoutMargin(keyNum8, style_2.DP_5, 0, style_2.DP_5, 0);
        MethodBean.setLayoutMargin(keyNum0, style_2.DP_5, 0, style_2.DP_5, 0);

        // All digit keys share onClick. The digit passed to addPwd is the key's displayed text, so
        // the layout's labels are what gets stored.
        keyNum1.setOnClickListener(this);
        keyNum2.setOnClickListener(this);
        keyNum3.setOnClickListener(this);
        keyNum4.setOnClickListener(this);
        keyNum5.setOnClickListener(this);
        keyNum6.setOnClickListener(this);
        keyNum7.setOnClickListener(this);
        keyNum8.setOnClickListener(this);
        keyNum9.setOnClickListener(this);
        keyNum0.setOnClickListener(this);
        // The listener is on the enclosing delete layout, so the whole delete area takes the tap.
        keyDel.setOnClickListener(this);
    }

    private void initEndLayout() {
        MethodBean.setLayoutSize(findViewById(R.id.iv_end), style_2.DP_50, style_2.DP_50);
        LRTextView tvEndTip = (LRTextView) findViewById(R.id.tv_end);
        LRTextView tvEndState = (LRTextView) findViewById(R.id.tv_end_state);
        MethodBean.setTextViewSize_40(tvEndTip);
        MethodBean.setTextViewSize_40(tvEndState);
        MethodBean.setLayoutMargin(tvEndTip, 0, style_2.DP_50, 0, style_2.DP_15);
        if (closeMode) {
            tvEndState.setText("已关闭");
        } else {
            tvEndState.setText("已开启");
        }
    }

    /**
     * Set only after a confirm succeeds. finish() publishes a state change only when it is true,
     * so leaving early changes nothing.
     */
    private boolean isPasswordOk = false;

    /**
     * Recomputes isQsnOpen from the password now stored, rather than just inverting closeMode. It
     * then sends the close or open broadcast that matches this run and calls resetQsnWatchTime.
     */
    @Override
    public void finish() {
        if (isPasswordOk) {
            SharePreUtil preUtil = new SharePreUtil(mContext);
            WxApplication.isQsnOpen = !TextUtils.isEmpty(preUtil.getQsnPwd());
            Intent intent = new Intent();
            if (closeMode) {
                BroadCastUtils.sendQsnClose(mContext, intent);
            } else {
                BroadCastUtils.sendQsnOpen(mContext, intent);
            }
            mShareUtil.resetQsnWatchTime();
        }
        super.finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Java matches case labels regardless of their order, so the default branch only gets ids
        // that have no case of their own. Its inner switch keeps just the ten digit keys and drops
        // anything else.
        switch (id) {
            default:
                TextView btnNum = null;
                switch (id) {
                    case R.id.tv_key0:
                    case R.id.tv_key1:
                    case R.id.tv_key2:
                    case R.id.tv_key3:
                    case R.id.tv_key4:
                    case R.id.tv_key5:
                    case R.id.tv_key6:
                    case R.id.tv_key7:
                    case R.id.tv_key8:
                    case R.id.tv_key9:
                        btnNum = (TextView) v;
                        break;
                }
                if (btnNum != null) {
                    String str = btnNum.getText().toString();
                    addPwd(str);
                }
                break;
            // Moves from the tip page to the keypad page. Nothing here shows the tip page again.
            case R.id.tip_btn:
                tipLayout.setVisibility(View.GONE);
                pwdLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_pwd:
                // Acts only when four digits are entered.
                if (btnPwd.isEnabled()) {
                    if (closeMode) {
                        // Close mode: a match clears the stored password and shows the result
                        // page. A mismatch shows the error and clears the entry for another try.
                        if (password.equals(pwdString1.toString())) {
                            pwdLayout.setVisibility(View.GONE);
                            endLayout.setVisibility(View.VISIBLE);
                            mShareUtil.setQsnPwd(null);
                            isPasswordOk = true;
                        } else {
                            tvPwdError.setVisibility(View.VISIBLE);
                            resetPwdState();
                        }
                    } else {
                        // Open mode, step 1: the first entry stays in pwdString1 and the keypad
                        // moves to step 2 for the confirmation in pwdString2. At step 2, if both
                        // entries match, e.g. "1234" and "1234", that value is saved. If they
                        // differ, e.g. "1234" then "1243", only the second entry is cleared and
                        // the user retypes the confirmation.
                        if (pwdStep == 1) {
                            pwdStep = 2;
                            btnPwdBack.setVisibility(View.VISIBLE);
                            resetPwdState();
                        } else {
                            if (pwdString1.toString().equals(pwdString2.toString())) {
                                pwdLayout.setVisibility(View.GONE);
                                endLayout.setVisibility(View.VISIBLE);
                                mShareUtil.setQsnPwd(pwdString1.toString());
                                isPasswordOk = true;
                            } else {
                                tvPwdError.setVisibility(View.VISIBLE);
                                resetPwdState();
                            }
                        }
                    }
                }
                break;
            // Close mode opens the reset screen without finishing this one. Open mode drops both
            // entries and goes back to step 1.
            case R.id.tv_pwd_back:
                if (closeMode) {
                    QsnResetPwdActivity.launch(mContext);
                } else {
                    pwdStep = 1;
                    btnPwdBack.setVisibility(View.GONE);
                    tvPwdError.setVisibility(View.GONE);
                    resetPwdState();
                }
                break;
            case R.id.ll_keydel:
                delPwd();
                break;
        }
    }


    /**
     * 1 while typing the first password, 2 while typing the confirmation. Only the open flow sets
     * it to 2, so close mode always types into pwdString1.
     */
    private int pwdStep = 1;
    StringBuilder pwdString1 = new StringBuilder();
    StringBuilder pwdString2 = new StringBuilder();

    /**
     * Returns the buffer that keypad input goes to at the current step.
     */
    private StringBuilder getStringBuilder() {
        if (pwdStep == 2) {
            return pwdString2;
        }
        return pwdString1;
    }

    /**
     * Clears all four indicators, disables the confirm button and resets its label for the current
     * step. It also empties the buffer to be retyped: pwdString1 in close mode, only pwdString2 at
     * step 2 (the first entry survives), or both at step 1.
     */
    private void resetPwdState() {
        num1.setSelected(false);
        num2.setSelected(false);
        num3.setSelected(false);
        num4.setSelected(false);
        if (closeMode) {
            btnPwd.setText("关闭保护");
            pwdString1.delete(0, pwdString1.length());
        } else {
            if (pwdStep == 2) {
                btnPwd.setText("开启保护");
                pwdString2.delete(0, pwdString2.length());
            } else {
                btnPwd.setText("继续");
                pwdString1.delete(0, pwdString1.length());
                pwdString2.delete(0, pwdString2.length());
            }
        }
        btnPwd.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        btnPwd.setEnabled(false);
    }

    /**
     * Ignores keys once four digits are held. The new length picks the indicator to light: num1
     * after "7", num2 after "71", and so on. At four digits num4 lights, and the button takes the
     * color_47a7ff text color and becomes clickable. Each accepted key also hides the error line.
     */
    private void addPwd(String content) {
        StringBuilder sb = getStringBuilder();
        if (sb.length() < 4) {
            sb.append(content);
            int count = sb.length();
            if (count == 1) {
                num1.setSelected(true);
            } else if (count == 2) {
                num2.setSelected(true);
            } else if (count == 3) {
                num3.setSelected(true);
            } else {
                num4.setSelected(true);
                btnPwd.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
                btnPwd.setEnabled(true);
            }
            tvPwdError.setVisibility(View.GONE);
        }
    }

    /**
     * lg is the length before removal, so it names the indicator to turn off. With "712" held, lg
     * is 3, so "2" is removed and num3 is cleared. The button is always disabled afterwards
     * because fewer than four digits remain. An empty buffer is left untouched.
     */
    private void delPwd() {
        StringBuilder sb = getStringBuilder();
        int lg = sb.length();
        if (lg > 0) {
            sb.deleteCharAt(lg - 1);
            if (lg == 1) {
                num1.setSelected(false);
            } else if (lg == 2) {
                num2.setSelected(false);
            } else if (lg == 3) {
                num3.setSelected(false);
            } else {
                num4.setSelected(false);
            }
            btnPwd.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            btnPwd.setEnabled(false);
        }
    }
}
