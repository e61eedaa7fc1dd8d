/*
 * Opens one expert's column. BaseFeedListActivity calls initPage for the title and request to
 * load. request asks for the column by the id extra, retitles the page with the expert's nick
 * name, and hands the rows to showRows, or calls showFailed on any other outcome.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.user.SpecialColumnListBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;

/**
 * 专栏详情: one expert's column, titled with the expert's name, its articles page by page from the
 * oldest one shown.
 */
public class IndexColumnDetailActiviy extends BaseFeedListActivity {
    private static final String KEY_ID = "KEY_ID";

    public static void luach(Context context, String id) {
        Intent intent = new Intent(context, IndexColumnDetailActiviy.class);
        intent.putExtra(KEY_ID, id);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        // Placeholder title until a reply brings the expert's name.
        tvTitle.setText("专栏");
    }

    @Override
    protected void request(final boolean isRefresh) {
        // A refresh sends an empty time to start from the newest; a later page sends minTime held
        // by the base class.
        NetWorkFactory_2.getExpertData(mContext, getIntent().getStringExtra(KEY_ID), isRefresh ? "" : minTime, new RequestService.ObjectCallBack<SpecialColumnListBean>() {
            @Override
            public void onWin(BaseBean<SpecialColumnListBean> result) {
                if (!canUseUI()) return;
                // A reply counts only with code 200 and data; anything else, like a null result,
                // goes to showFailed.
                if (result != null && result.getCode() == 200 && result.getData() != null) {
                    SpecialColumnListBean column = result.getData();
                    // The title changes only when the reply names a user with a non-empty nick
                    // name.
                    if (column.getUser() != null && !TextUtils.isEmpty(column.getUser().getNickName())) {
                        tvTitle.setText(column.getUser().getNickName());
                    }
                    showRows(column.getList(), isRefresh);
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
