/*
 * Lists the transfer news through the shared feed screen, paging by a time value rather than a
 * page number.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;

import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;

/**
 * 交易中心: the transfer news, newest first; a later page goes on from the oldest row shown.
 */
public class TranstActivity extends BaseFeedListActivity {

    public static void lauch(Context context) {
        context.startActivity(new Intent(context, TranstActivity.class));
    }

    @Override
    protected void initPage() {
        tvTitle.setText("交易中心");
    }

    @Override
    protected void request(boolean isRefresh) {
        // A refresh sends an empty time so the list starts over, and a later page sends the base
        // class's minTime. The shared feedCallBack handles the reply either way.
        NetWorkFactory_2.getTranstList(mContext, isRefresh ? "" : minTime, "", isRefresh, "", feedCallBack(isRefresh));
    }
}
