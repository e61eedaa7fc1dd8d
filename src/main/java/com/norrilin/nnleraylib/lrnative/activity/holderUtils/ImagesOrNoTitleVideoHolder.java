/*
 * Adds nothing to ProspectViewHolder; it draws, fills and opens its items exactly as that class
 * does.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.view.View;

/**
 * 视频布局: a titled strip of videos; a tap opens the video.
 */
public class ImagesOrNoTitleVideoHolder extends ProspectViewHolder {

    public ImagesOrNoTitleVideoHolder(View view) {
        super(view);
    }
}
