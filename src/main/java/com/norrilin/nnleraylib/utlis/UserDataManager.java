/*
 * Keeps the signed-in user in memory and in SharePreUtil storage as Gson JSON.
 * WxApplication.userToken and userId are mirrored on save and cleared on sign-out. getUserData
 * reads storage once and then serves the cached bean. saveUserData and clearUserData update the
 * cache and storage together, after which storage is not read again. A separate tips-expert flag
 * is loaded lazily and cleared together with the user.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * The signed-in user, kept in the preferences (as JSON) so that it survives a restart, and the
 * token that requests carry (WxApplication.userToken).
 */
public class UserDataManager {
    private static final String KEY_USER = "LY_USER_DATA";
    private static final String KEY_TIPS_EXPERT = "LY_TIPS_EXPERT";
    private static final UserDataManager INSTANCE = new UserDataManager();
    private static final Gson GSON = RequestService.GSON;

    private UserBean userBean;
    /**
     * Stays false when no context was available, so the next call retries instead of caching a
     * signed-out state.
     */
    private boolean loaded;
    private Boolean tipsExpert;

    public static UserDataManager getInstance() {
        return INSTANCE;
    }

    public static boolean isLogin() {
        // Passes no context, so this relies on WxApplication.getInstance() being available.
        return getInstance().getUserData() != null;
    }

    private static SharePreUtil prefs(Context context) {
        // Falls back to the application instance, and returns null when neither exists.
        Context c = context != null ? context : WxApplication.getInstance();
        return c == null ? null : new SharePreUtil(c);
    }

    public UserBean getUserData() {
        return getUserData(null);
    }

    public synchronized UserBean getUserData(Context context) {
        if (!loaded) {
            SharePreUtil prefs = prefs(context);
            if (prefs != null) {
                String json = prefs.getValue(KEY_USER, "");
                // An empty stored value means signed out.
                userBean = TextUtils.isEmpty(json) ? null : GSON.fromJson(json, UserBean.class);
                loaded = true;
            }
        }
        return userBean;
    }

    public synchronized void saveUserData(UserBean user) {
        userBean = user;
        loaded = true;
        // A blank token or id leaves the earlier WxApplication value in place.
        if (user != null && !TextUtils.isEmpty(user.getUserToken()))
            WxApplication.userToken = user.getUserToken();
        if (user != null && !TextUtils.isEmpty(user.getUserId()))
            WxApplication.userId = user.getUserId();
        SharePreUtil prefs = prefs(null);
        if (prefs != null)
            prefs.setValue(KEY_USER, user == null ? "" : GSON.toJson(user));
    }

    public synchronized void clearUserData() {
        userBean = null;
        loaded = true;
        // Set to false rather than null, so isTipsExpert does not read storage again.
        tipsExpert = false;
        WxApplication.userToken = "";
        WxApplication.userId = "";
        SharePreUtil prefs = prefs(null);
        if (prefs != null) {
            prefs.remove(KEY_USER);
            prefs.remove(KEY_TIPS_EXPERT);
        }
    }

    /**
     * Whether the signed-in user is a tips expert (api/TipsExpertExists).
     */
    public synchronized boolean isTipsExpert() {
        if (tipsExpert == null) {
            SharePreUtil prefs = prefs(null);
            // Read once, with no storage counted as false.
            tipsExpert = prefs != null && prefs.getValue(KEY_TIPS_EXPERT, false);
        }
        return tipsExpert;
    }

    public synchronized void setTipsExpert(Boolean expert) {
        // Null counts as false.
        tipsExpert = expert != null && expert;
        SharePreUtil prefs = prefs(null);
        if (prefs != null)
            prefs.setValue(KEY_TIPS_EXPERT, tipsExpert);
    }
}
