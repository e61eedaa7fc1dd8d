/*
 * Shows one video collection as a feed. lauch stores the collection id and title in the intent,
 * initPage uses the title, and each request sends the id with a time cursor.
 */
package com.norrilin.nnleraylib.lrnative.activity.video;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.norrilin.nnleraylib.lrnative.activity.BaseFeedListActivity;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;

/**
 * 视频合集: the videos of one collection, page by page; a tap opens the video.
 */
public class VideoListActivity extends BaseFeedListActivity {

    public static void lauch(Context context, String completionId, String title) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra("completionid", completionId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    protected void initPage() {
        String title = getIntent().getStringExtra("title");
        // A missing or empty title falls back to "视频合集".
        tvTitle.setText(TextUtils.isEmpty(title) ? "视频合集" : title);
    }

    @Override
    protected void request(boolean isRefresh) {
        // A refresh sends an empty time to start from the top, and later pages pass minTime from
        // the base class. The shared feedCallBack handles the reply.
        NetWorkFactory_2.getAlbumListData(mContext, isRefresh ? "" : minTime, "", getIntent().getStringExtra("completionid"), feedCallBack(isRefresh));
    }
}
