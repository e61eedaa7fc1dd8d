/*
 * Shows one special topic as a paged feed. lauch puts the topic id into the intent, and request
 * reads it back each time it asks the server for a page. A refresh always asks for page 1, and a
 * later page asks for the base class's page counter. A good reply sets the title from the server
 * when it has one and hands the rows to showRows; any other reply goes to showFailed.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexSpecial;
import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * 专题首页: one special topic, its title and its rows, page by page.
 */
public class SpecialTopicHomeActivity extends BaseFeedListActivity {
    /**
     * Intent extra key shared by lauch and request. Both must use the same key, or request sends a
     * null id.
     */
    private static final String SUB_ID = "subID";

    public static void lauch(Context context, String subId) {
        Intent intent = new Intent(context, SpecialTopicHomeActivity.class);
        intent.putExtra(SUB_ID, subId);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        tvTitle.setText("专题");
    }

    @Override
    protected void request(final boolean isRefresh) {
        NetWorkFactory_2.getSpecialTopicHomeInfo(mContext, "", getIntent().getStringExtra(SUB_ID), isRefresh ? 1 : page, new RequestService.ObjectCallBack<IndexSpecial>() {
            @Override
            public void onWin(BaseBean<IndexSpecial> result) {
                // Views are touched only when canUseUI allows it, because the reply comes back
                // through a callback.
                if (!canUseUI()) return;
                // Only code 200 with a data body counts as success. A null result, another code or
                // null data all show the failure state.
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    // An empty server title keeps the one set in initPage, so "专题" stays until a
                    // real title arrives.
                    if (!TextUtils.isEmpty(result.getData().getTitle())) {
                        tvTitle.setText(result.getData().getTitle());
                    }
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
