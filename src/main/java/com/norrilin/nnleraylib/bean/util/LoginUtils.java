/*
 * Drives sign-in for one BaseActivity. Each request goes to NetWorkFactory_2 with a LoginCallBack.
 * That callback hides the progress dialog, stores the user through UserDataManager and broadcasts,
 * then forwards the answer to an optional outer callback. Third-party sign-in first authorises
 * through ShareSDK and then feeds the collected bean into upUserData on the UI thread. Static
 * helpers request codes, build button-enabling input listeners, and upload matches booked while
 * signed out, which is meant to run after a sign-in.
 */
package com.norrilin.nnleraylib.bean.util;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.user.LoginUserBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.utlis.YuYueCallBack;
import com.norrilin.nnleraylib.view.LoginProgressDialog;

import org.litepal.LitePal;
import org.xutils.common.Callback;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * Sign-in: sends the sign-in requests (account and password, phone and code, one-click token,
 * third-party account), keeps the signed-in user through UserDataManager and tells the app
 * (LOGIN broadcast).
 */
public class LoginUtils {
    /**
     * Set once a code request was answered.
     */
    public static boolean isVisity = false;
    /**
     * Input check of PassWordEditSeting1: the field must hold text.
     */
    public static final int CHECK_NOT_EMPTY = 0x400;
    /**
     * Input check of PassWordEditSeting1: the field must hold digits only.
     */
    public static final int CHECK_DIGITS = 0x800;

    /**
     * The activity used for every request, toast, dialog and runOnUiThread call; it is held for
     * the life of this instance.
     */
    private final BaseActivity mContext;
    /**
     * Built lazily by showProgressDialog and then reused. removeDialog drops it, so the next
     * sign-in builds a fresh one.
     */
    private LoginProgressDialog progressDialog;

    /**
     * onSucceed gets the server's code and message for any answer, including one whose code
     * reports an error, because the code is not checked. onFailed is only for a request that got
     * no answer, and it receives -1 with fixed text.
     */
    public interface onCodeListener {
        void onSucceed(int code, String msg);

        void onFailed(int code, String msg);
    }

    public LoginUtils(BaseActivity context) {
        this.mContext = context;
    }

    /**
     * Asks the server to send a verification code of the given type to the phone.
     */
    public static void getCode(Context context, String phone, int type, final onCodeListener listener) {
        NetWorkFactory_2.getCode(context, phone, type, new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> result) {
                if (listener != null)
                    listener.onSucceed(result.getCode(), result.getMsg());
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (listener != null)
                    listener.onFailed(-1, "获取验证码失败");
            }
        });
    }

    /**
     * Watcher that enables the button while the field passes the checks (CHECK_NOT_EMPTY,
     * CHECK_DIGITS) and, when given, the other field holds text too.
     */
    public static TextWatcher PassWordEditSeting1(final EditText other, final View button, final int checks) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                // The bits are tested independently. Example: with CHECK_NOT_EMPTY|CHECK_DIGITS,
                // the text "12a" passes the first test and fails the second, so the button is
                // disabled. With CHECK_DIGITS alone an empty field passes, because
                // TextUtils.isDigitsOnly returns true for empty text.
                boolean ok = (checks & CHECK_NOT_EMPTY) == 0 || !TextUtils.isEmpty(text);
                if ((checks & CHECK_DIGITS) != 0)
                    ok &= TextUtils.isDigitsOnly(text);
                // other is only tested for text, not digits, and only when this field changes.
                // Edits in other update the button only if other has its own watcher.
                if (other != null)
                    ok &= !TextUtils.isEmpty(other.getText());
                if (button != null)
                    button.setEnabled(ok);
            }
        };
    }

    /**
     * On focus change of a repeat field: the button is enabled only when it holds text equal to
     * the first field; the tip shows while they differ.
     */
    public static View.OnFocusChangeListener PassWordEditSeting(final EditText first, final View tip, final View button) {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // v is cast to TextView, so this listener must be set on a TextView or EditText.
                // It runs both on gaining and on losing focus, because hasFocus is never read.
                String repeat = ((TextView) v).getText().toString();
                boolean same = !TextUtils.isEmpty(repeat) && repeat.equals(first.getText().toString());
                // Example with first holding "abc": an empty repeat hides the tip and disables the
                // button. "ab" shows the tip and disables the button. "abc" hides the tip and
                // enables the button.
                if (tip != null)
                    tip.setVisibility(same || TextUtils.isEmpty(repeat) ? View.GONE : View.VISIBLE);
                if (button != null)
                    button.setEnabled(same);
            }
        };
    }

    /**
     * Sends the matches booked while signed out (needUpLoad) to the account after sign-in.
     */
    public static void synchronizationMatch(Context context) {
        // Loads every stored MatchBean and sends one request for each match still marked as
        // favourite and waiting. The requests run independently, with no order among them.
        for (final MatchBean bean : LitePal.findAll(MatchBean.class)) {
            if (bean.getIsFav() != 1 || !bean.isNeedUpLoad())
                continue;
            OperationManagementTools.sendESMatchFav(context, false, bean.getMatchId(), bean.getMatchDate(), new YuYueCallBack() {
                @Override
                public void success(String msg, boolean isFav) {
                    // Clearing the flag and saving makes a later call skip this match. On failure
                    // the flag stays set, so the next call sends the match again.
                    bean.setNeedUpLoad(false);
                    bean.save();
                }

                @Override
                public void failed(String msg, boolean isFav) {
                }
            });
        }
    }

    /**
     * Signs in: account and password (openType 5) through api/Login's account form, any other
     * kind (phone and code, one-click token, third-party account) with the whole bean.
     */
    public void upUserData(LoginUserBean bean) {
        // The dialog goes up before the request, and LoginCallBack takes it down in onWin,
        // onFailed and onCancel.
        showProgressDialog();
        if (bean.getOpenType() == 5)
            NetWorkFactory_2.accountLogin(mContext, bean.getUserName(), bean.getPsw(), new LoginCallBack(null));
        else
            NetWorkFactory_2.upSingleData(mContext, bean, new LoginCallBack(null));
    }

    /**
     * Signs in with a one-click token; the caller's callback hears the outcome as well.
     */
    public void oneClickLogin(LoginUserBean bean, RequestService.ObjectCallBack<UserBean> callBack) {
        // No dialog is shown here; LoginCallBack still hides it, which does nothing when it is not
        // showing. The bean always goes through upSingleData, whatever its openType.
        NetWorkFactory_2.upSingleData(mContext, bean, new LoginCallBack(callBack));
    }

    /**
     * Signs in through a third-party account: 1 Weibo, 4 WeChat, 7 QQ (the login kinds of
     * RequestBuilderUtil_2.upUserData).
     */
    public void openIdOauth(final int type, int requestCode) {
        // Any type other than 1 or 4 selects QQ.
        String name = type == 1 ? SinaWeibo.NAME : type == 4 ? Wechat.NAME : QQ.NAME;
        Platform platform = ShareSDK.getPlatform(name);
        // The listener must be set before showUser below, because the outcome arrives only through
        // it. Its callbacks move to the UI thread with runOnUiThread before touching the dialog, a
        // toast or the network call.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
                LoginUserBean bean = new LoginUserBean();
                // A fresh bean receives the platform's stored user id, unionid, token and exported
                // data, and type is passed to setId.
                bean.setId(type);
                bean.setOpenId(platform.getDb().getUserId());
                bean.setUnionId(platform.getDb().get("unionid"));
                bean.setThirdPartToken(platform.getDb().getToken());
                bean.setPlatformInformation(platform.getDb().exportData());
                mContext.runOnUiThread(() -> upUserData(bean));
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                mContext.runOnUiThread(() -> mContext.showToast("授权失败"));
            }

            // A cancelled authorisation does nothing: no toast and no request.
            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        platform.showUser(null);
    }

    private void showProgressDialog() {
        if (progressDialog == null)
            progressDialog = new LoginProgressDialog(mContext);
        progressDialog.show("登录中...");
    }

    public void hideProgressDialog() {
        // Does nothing when no dialog was ever built or when it is already hidden.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
    }

    public void removeDialog() {
        hideProgressDialog();
        // Dropping the reference makes showProgressDialog build a new dialog next time.
        progressDialog = null;
    }

    /**
     * Keeps the user of a successful sign-in and tells the app; other answers show their message.
     */
    private class LoginCallBack extends RequestService.ObjectCallBack<UserBean> {
        /**
         * The caller's callback, which is null for upUserData and the caller's own for
         * oneClickLogin.
         */
        private final RequestService.ObjectCallBack<UserBean> outer;

        LoginCallBack(RequestService.ObjectCallBack<UserBean> outer) {
            this.outer = outer;
        }

        @Override
        public void onWin(BaseBean<UserBean> result) {
            hideProgressDialog();
            // Success needs both code 200 and data; a 200 without data goes to the failure toast.
            // The user is saved before the broadcast, so receivers that read the user back run
            // after saveUserData has returned.
            if (result.getCode() == 200 && result.getData() != null) {
                UserDataManager.getInstance().saveUserData(result.getData());
                BroadCastUtils.sendLoginAction(mContext);
            } else {
                mContext.showToast(TextUtils.isEmpty(result.getMsg()) ? "登录失败" : result.getMsg());
            }
            // The outer callback is told after the local handling, for failures as well as
            // successes, and with the same result object.
            if (outer != null)
                outer.onWin(result);
        }

        @Override
        public void onFailed(Throwable ex, boolean isOnCallback) {
            hideProgressDialog();
            mContext.showToast("登录失败，请检查网络");
            if (outer != null)
                outer.onFailed(ex, isOnCallback);
        }

        @Override
        public void onCancel(Callback.CancelledException cex) {
            hideProgressDialog();
            if (outer != null)
                outer.onCancel(cex);
        }

        @Override
        public void onDone() {
            // The other callbacks have already hidden the dialog, so onDone only forwards.
            if (outer != null)
                outer.onDone();
        }
    }
}
