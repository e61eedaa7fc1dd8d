/*
 * Lists the experts. BaseFeedListActivity drives paging, and request only picks the start time for
 * getExpertList.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;

import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;

/**
 * 专家列表: the experts and their columns, newest first; a later page goes on from the oldest row.
 */
public class ProfessorActivity extends BaseFeedListActivity {

    public static void lauch(Context context) {
        context.startActivity(new Intent(context, ProfessorActivity.class));
    }

    @Override
    protected void initPage() {
        tvTitle.setText("专家");
    }

    @Override
    protected void request(boolean isRefresh) {
        // A refresh sends an empty time so the list starts over; otherwise the base class's
        // minTime continues from the oldest row, and feedCallBack fills the list.
        NetWorkFactory_2.getExpertList(mContext, "", isRefresh ? "" : minTime, isRefresh, "", feedCallBack(isRefresh));
    }
}
