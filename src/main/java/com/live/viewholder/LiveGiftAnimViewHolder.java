/*
 * Wraps a LiveGiftAnimPresenter built on this layout's GIF view, SVGA view and container, and
 * showGiftMessage passes each received gift to it. The presenter is released by release(), or by
 * onDestroy once the holder is subscribed to a BaseActivity.
 */
package com.live.viewholder;

import android.content.Context;
import android.view.ViewGroup;

import com.live.presenter.LiveGiftAnimPresenter;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.LiveGiftReceivedBean;
import com.opensource.svgaplayer.SVGAImageView;

import pl.droidsonroids.gif.GifImageView;

/**
 * The gift effects laid over a live player (match and anchor streams).
 */
public class LiveGiftAnimViewHolder extends AbsViewHolder {
    private LiveGiftAnimPresenter mLiveGiftAnimPresenter;

    public LiveGiftAnimViewHolder(Context context, ViewGroup parentView) {
        super(context, parentView);
        init();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_live_gift_anim;
    }

    @Override
    public void init() {
        // Built in init, which the constructor runs, so showGiftMessage finds the presenter
        // already set.
        mLiveGiftAnimPresenter = new LiveGiftAnimPresenter(mContext, mContentView, (GifImageView) findViewById(R.id.gift_gif),
                (SVGAImageView) findViewById(R.id.gift_svga), (ViewGroup) findViewById(R.id.prize_pool_container));
    }

    public void showGiftMessage(LiveGiftReceivedBean bean) {
        mLiveGiftAnimPresenter.showGiftAnim(bean);
    }

    @Override
    public void release() {
        if (mLiveGiftAnimPresenter != null) {
            mLiveGiftAnimPresenter.release();
        }
    }

    @Override
    public void onDestroy() {
        release();
    }
}
