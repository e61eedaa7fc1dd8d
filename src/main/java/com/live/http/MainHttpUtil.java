/*
 * Fetches the logged-in user's data through the shared RequestService using the upUserDatas
 * request. A good reply is saved in UserDataManager before the callback runs, so code that is
 * called back can read the fresh data from there as well.
 */
package com.live.http;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.interfaces.CommonCallback;
import com.norrilin.nnleraylib.net.RequestBuilderUtil_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.UserDataManager;

public class MainHttpUtil {

    /**
     * Fetches the logged-in user's data, keeps it and hands it to the callback; does nothing when
     * nobody is logged in.
     */
    public static void getBaseInfo(final CommonCallback<UserBean> callback) {
        if (!UserDataManager.isLogin()) {
            return;
        }
        RequestService.getInstance(WxApplication.getInstance()).requestData(RequestBuilderUtil_2.upUserDatas(), new RequestService.ObjectCallBack<UserBean>() {
            @Override
            public void onWin(BaseBean<UserBean> result) {
                // Only code 200 with data counts; any other reply is dropped without notice and
                // the callback never runs. A null callback still gets the data saved.
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    UserDataManager.getInstance().saveUserData(result.getData());
                    if (callback != null) {
                        callback.callback(result.getData());
                    }
                }
            }
        });
    }
}
