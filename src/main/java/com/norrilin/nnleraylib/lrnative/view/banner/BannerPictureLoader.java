/*
 * Lets the caller fill each banner page. BannerView calls showPicture for every page it creates,
 * with the index into its picture list.
 */
package com.norrilin.nnleraylib.lrnative.view.banner;

import com.norrilin.nnleraylib.view.LRImageView;

/**
 * Loads the picture of the banner page at a position into its image view.
 */
public interface BannerPictureLoader {
    void showPicture(int position, LRImageView imageView);
}
