/*
 * BannerView calls it from each page's click listener, with the list index.
 */
package com.norrilin.nnleraylib.lrnative.view.banner;

/**
 * A banner picture was tapped: its position in the picture list.
 */
public interface OnBannerPictureClickListener {
    void onPictureClick(int position);
}
