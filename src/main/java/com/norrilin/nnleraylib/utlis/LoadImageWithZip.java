/*
 * Helpers for image loading with a DonutProgress ring. One resets the ring to a DP_40 square at 0
 * before a load. The other hands the thumbnail url, big-image url and display type to
 * LRImgLoadUtil.loadByDisplayType.
 */
package com.norrilin.nnleraylib.utlis;

import android.content.Context;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.view.LRImageView;

/**
 * Loads a thumbnail (and its big image) with a progress ring.
 */
public class LoadImageWithZip {

    /**
     * Readies a progress ring for a new load: standard size, back at 0.
     */
    public static void initDonutProgressParams(DonutProgress progress, Context context) {
        // A null ring is ignored.
        if (progress == null)
            return;
        int size = StyleNumbers.I().DP_40;
        MethodBean.setLayoutSize(progress, size, size);
        // Reset to 0 so a reused ring does not start from the previous load's progress.
        progress.setProgress(0);
    }

    public static void loadImageUrlByDisplayType(LRImageView iv, DonutProgress progress, String littleImg, String bigImg, int displayType) {
        LRImgLoadUtil.loadByDisplayType(iv, progress, littleImg, bigImg, displayType);
    }
}
