/*
 * Paging, list state and the title view come from BaseFeedListActivity. This class sets the title
 * and makes the request. Results go back through showRows with the isRefresh flag, or through
 * showFailed.
 */
package com.norrilin.nnleraylib.lrnative.activity.find;

import android.content.Context;
import android.content.Intent;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.live.HotLiveMoreBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * 热门直播: the hot lives of the circles, page by page.
 */
public class HotLiveMoreActivity extends BaseFeedListActivity {

    public static void launch(Context context) {
        context.startActivity(new Intent(context, HotLiveMoreActivity.class));
    }

    @Override
    protected void initPage() {
        tvTitle.setText("热门直播");
    }

    @Override
    protected void request(final boolean isRefresh) {
        // A refresh always asks for page 1. A load-more sends the inherited page counter as it
        // stands.
        NetWorkFactory_2.getHotCircleLive(mContext, isRefresh ? 1 : page, new RequestService.ObjectCallBack<HotLiveMoreBean>() {
            @Override
            public void onWin(BaseBean<HotLiveMoreBean> result) {
                // When canUseUI returns false, the answer is dropped without touching any view.
                // The failure callback checks the same way.
                if (!canUseUI()) return;
                // A non-200 code or missing data goes through showFailed, the same as a network
                // failure.
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    showRows(result.getData().getList(), isRefresh);
                } else {
                    showFailed();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (canUseUI()) showFailed();
            }
        });
    }
}
