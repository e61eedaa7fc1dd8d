/*
 * Lists topics or columns of the type given at launch, titled by the title extra.
 * BaseFeedListActivity calls request and keeps the page count.
 */
package com.norrilin.nnleraylib.lrnative.activity.user;

import android.content.Context;
import android.content.Intent;

import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;

/**
 * The list of special topics (type 0) or columns of the given type, page by page.
 */
public class SpecialActivity extends BaseFeedListActivity {
    private static final String KEY_TYPE = "KEY_TYPE";
    private static final String KEY_TITLE = "KEY_TITLE";

    public static void lauch(int type, Context context, String title) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        // The title comes straight from the launching intent.
        tvTitle.setText(getIntent().getStringExtra(KEY_TITLE));
    }

    @Override
    protected void request(boolean isRefresh) {
        // A refresh asks for page 1, a later load for the base class's page. A missing type extra
        // defaults to 0.
        NetWorkFactory_2.getSpecialTopicInfo(mContext, "", isRefresh ? 1 : page, getIntent().getIntExtra(KEY_TYPE, 0), feedCallBack(isRefresh));
    }
}
