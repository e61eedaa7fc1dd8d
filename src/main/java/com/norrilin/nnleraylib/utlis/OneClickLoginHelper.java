/*
 * Process-wide holder for one-click sign-in state, reached through I(). isOneClickLoginSupported
 * always returns false. startOneClickLogin answers the token listener at once with the fixed
 * RESULT_UNAVAILABLE JSON, so callers must handle onTokenFailed synchronously, inside the start
 * call. Listeners stay set until release clears them.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.os.Build;

import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;

/**
 * One-click sign-in by the phone number of the SIM (the vendor number-auth SDK). The carrier
 * gateway of that SDK is not part of this build, so one-click sign-in is never offered: a start
 * reports failure and the caller falls back to the normal sign-in screen.
 */
public class OneClickLoginHelper {
    private static final OneClickLoginHelper INSTANCE = new OneClickLoginHelper();
    private static final String RESULT_UNAVAILABLE = "{\"code\":\"600002\",\"msg\":\"one-click sign-in unavailable\"}";

    private TokenResultListener tokenResultListener;
    private OnOtherWayClickListener onOtherWayClickListener;
    private Context mContext;

    public interface OnOtherWayClickListener {
        void onOtherWayClick();
    }

    public static OneClickLoginHelper I() {
        return INSTANCE;
    }

    /**
     * The SDK ships native code for ARM only.
     */
    public boolean isCpuArcSupported() {
        // True if any supported ABI name starts with "arm", which covers both 32- and 64-bit ARM.
        // Devices that list only x86 ABIs get false.
        for (String abi : Build.SUPPORTED_ABIS) {
            if (abi.startsWith("arm"))
                return true;
        }
        return false;
    }

    public void init(Context context) {
        // Keeps the application context, so the singleton does not hold on to an Activity.
        mContext = context.getApplicationContext();
    }

    public void preFetchPhoneNumber(PreLoginResultListener listener) {
    }

    public boolean isOneClickLoginSupported() {
        return false;
    }

    public void setTokenResultListener(TokenResultListener listener) {
        this.tokenResultListener = listener;
    }

    public void setOnOtherWayClickListener(OnOtherWayClickListener listener) {
        this.onOtherWayClickListener = listener;
    }

    public void startOneClickLogin(Context context) {
        // The failure is delivered on the caller's thread, and only if a listener was set before
        // the call. Without one, nothing happens.
        if (tokenResultListener != null)
            tokenResultListener.onTokenFailed(RESULT_UNAVAILABLE);
    }

    public void hideLoadingDialog() {
    }

    public void hideAuthDialog() {
    }

    public void release() {
        // Drops both listeners so the singleton stops referencing the screens that set them.
        // mContext is kept.
        tokenResultListener = null;
        onOtherWayClickListener = null;
    }
}
