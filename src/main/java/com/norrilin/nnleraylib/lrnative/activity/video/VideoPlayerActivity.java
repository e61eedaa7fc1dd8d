/*
 * Takes the player view that VideoPlayerManager reports as current and moves it from wherever it
 * sits into this screen's full-size frame, in landscape. Before moving it, onCreate records its
 * old parent, index and layout params. finish uses them to put the same view object back, so the
 * player is not recreated. Both the back button and any other finish go through the overridden
 * finish. The share button shows only when a ThirdShareBean came in the intent, and share builds a
 * share popup from that bean.
 */
package com.norrilin.nnleraylib.lrnative.activity.video;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.ThirdShareBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.share.CustorSharePopuView;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.video.VideoPlayerManager;
import com.norrilin.nnleraylib.view.video.VideoPlayerView;

import cn.sharesdk.framework.Platform;

/**
 * The playing list video in full screen: the player view moves here, landscape, and goes back to
 * its row on leaving, so playback goes on without a break. With a share bean the video can be
 * shared from here.
 */
public class VideoPlayerActivity extends BaseActivity {
    private VideoPlayerView playerView;
    /**
     * oldParent, oldIndex and oldParams are set together in onCreate and read only in finish.
     * oldParent stays null when the player had no parent, and then nothing is put back.
     */
    private ViewGroup oldParent;
    private int oldIndex;
    private ViewGroup.LayoutParams oldParams;
    private ThirdShareBean shareBean;

    public static void launch(Context context) {
        // Launching without a share id or bean leaves the share button hidden.
        launch(context, null, null);
    }

    public static void launch(Context context, String shareId, ThirdShareBean shareBean) {
        Intent intent = new Intent(context, VideoPlayerActivity.class);
        intent.putExtra("shareId", shareId);
        intent.putExtra("shareBean", shareBean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sensor landscape keeps the screen in landscape but lets it follow either landscape side
        // of the device.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        setContentView(R.layout.activity_video_player);
        // A missing extra leaves shareBean null, which hides ivShare below. share is reached only
        // through ivShare, so it never runs with a null bean.
        shareBean = (ThirdShareBean) getIntent().getSerializableExtra("shareBean");
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        View ivShare = findViewById(R.id.ivShare);
        ivShare.setVisibility(shareBean == null ? View.GONE : View.VISIBLE);
        ivShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });
        playerView = VideoPlayerManager.instance().getCurrentVideoPlayer();
        // With no current player there is nothing to show, so the screen closes at once. finish
        // then skips the move back because oldParent is still null.
        if (playerView == null) {
            finish();
            return;
        }
        if (playerView.getParent() instanceof ViewGroup) {
            oldParent = (ViewGroup) playerView.getParent();
            // The index and params are saved so the view goes back into the same slot, at the same
            // size, in its old parent.
            oldIndex = oldParent.indexOfChild(playerView);
            oldParams = playerView.getLayoutParams();
            // A view can have only one parent, so it must leave the old one before flVideo can add
            // it.
            oldParent.removeView(playerView);
        }
        ((FrameLayout) findViewById(R.id.flVideo)).addView(playerView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void share() {
        Platform.ShareParams params = OperationManagementTools.getShareParams(shareBean.getTitle(), shareBean.getContentUrl(),
                shareBean.getContentUrl(), shareBean.getContent(), shareBean.getContentUrl(), shareBean.getIconUrl());
        CustorSharePopuView shareView = new CustorSharePopuView(mContext, params, false);
        shareView.setShareID(getIntent().getStringExtra("shareId"));
        shareView.setShareType(shareBean.getShareType());
        shareView.setBackInfoListener(new CustorSharePopuView.BackInfoListener() {
            @Override
            public void onBack(final String errorInfo) {
                // The toast is posted through runOnUiThread, so it shows even when onBack is
                // called off the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(mContext, errorInfo, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void finish() {
        if (playerView != null && oldParent != null) {
            ((ViewGroup) playerView.getParent()).removeView(playerView);
            // Math.min keeps the index in range if the old parent lost children in the meantime.
            // For example, a saved index of 3 with only 2 children left puts the player at index
            // 2, the end.
            oldParent.addView(playerView, Math.min(oldIndex, oldParent.getChildCount()), oldParams);
            // Clearing oldParent makes any later finish call skip the move.
            oldParent = null;
        }
        super.finish();
    }
}
