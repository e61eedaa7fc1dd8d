/*
 * BannerView calls it on every page change, with the page already reduced modulo the picture
 * count.
 */
package com.norrilin.nnleraylib.lrnative.view.banner;

/**
 * A banner page became current: its position in the picture list and its item.
 */
public interface OnBannerPageSelectedListener {
    void onPageSelected(int position, Object object);
}
