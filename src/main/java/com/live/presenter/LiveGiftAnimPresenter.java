/*
 * Drives gift effects through two queues on one Handler. Every gift enters mBannerQueue; gifts
 * with an animation url also enter mAnimQueue, so the banner and the full-screen effect run
 * independently. Each chain moves on when its posted hide Runnable runs: mHideBanner shows the
 * next banner, and mHideAnim plays the next animation. Title and prize-pool notices are single
 * views restarted by each call. cancelAllAnim removes every pending Runnable and clears both
 * queues; release also removes the views it built.
 */
package com.live.presenter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.utils.GifCacheUtil;
import com.live.utils.ImageLoader;
import com.norrilin.nnleraylib.bean.match.LiveGiftReceivedBean;
import com.norrilin.nnleraylib.interfaces.CommonCallback;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.opensource.svgaplayer.SVGAImageView;

import java.io.File;
import java.util.LinkedList;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Gift effects of a live room: a banner "xxx 送出 [gift] x n" for every gift, one after another,
 * and the full-screen animation of a gift that has one (a gif, or an svga shown as its icon); also
 * the room title and prize-pool notices.
 */
public class LiveGiftAnimPresenter {
    private static final long BANNER_TIME = 3000;
    private static final long NOTICE_TIME = 3000;
    private static final long DEFAULT_ANIM_TIME = 4000;
    private final Context mContext;
    private final ViewGroup mParent;
    private final GifImageView mGifImageView;
    private final SVGAImageView mSVGAImageView;
    private final ViewGroup mPrizePoolContainer;
    private final StyleNumbers style = StyleNumbers.getInstance();
    /**
     * The no-argument Handler binds to the creating thread's looper, so the presenter must be
     * built on the UI thread, where every hide then runs.
     */
    private final Handler mHandler = new Handler();
    private final LinkedList<LiveGiftReceivedBean> mBannerQueue = new LinkedList<>();
    private final LinkedList<LiveGiftReceivedBean> mAnimQueue = new LinkedList<>();
    private View mBanner;
    private TextView mTitleView;
    private TextView mPrizePoolView;
    private GifDrawable mGifDrawable;
    /**
     * True from the moment an animation is taken from the queue until mHideAnim or cancelAllAnim
     * runs; it keeps animations one at a time and lets a late gif callback tell that it was
     * cancelled.
     */
    private boolean mAnimPlaying;

    private final Runnable mHideBanner = new Runnable() {
        @Override
        public void run() {
            if (mBanner != null) {
                mBanner.setVisibility(View.GONE);
            }
            // Hiding and showing the next banner are chained, so queued gifts follow each other
            // every BANNER_TIME; the chain stops when the queue is empty and the banner stays
            // gone.
            showNextBanner();
        }
    };

    private final Runnable mHideAnim = new Runnable() {
        @Override
        public void run() {
            hideAnimViews();
            // The flag is cleared before playNextAnim, which sets it again only if another gift is
            // waiting.
            mAnimPlaying = false;
            playNextAnim();
        }
    };

    private final Runnable mHideTitle = new Runnable() {
        @Override
        public void run() {
            if (mTitleView != null) {
                mTitleView.setVisibility(View.GONE);
            }
        }
    };

    private final Runnable mHidePrizePool = new Runnable() {
        @Override
        public void run() {
            if (mPrizePoolView != null) {
                mPrizePoolView.setVisibility(View.GONE);
            }
        }
    };

    /**
     * A content view that is not a ViewGroup leaves mParent null, so banners and titles never
     * show; the gif, svga and prize-pool views may be null and are checked where they are used.
     */
    public LiveGiftAnimPresenter(Context context, View contentView, GifImageView gifImageView, SVGAImageView svgaImageView, ViewGroup prizePoolContainer) {
        mContext = context;
        mParent = contentView instanceof ViewGroup ? (ViewGroup) contentView : null;
        mGifImageView = gifImageView;
        mSVGAImageView = svgaImageView;
        mPrizePoolContainer = prizePoolContainer;
    }

    public void showGiftAnim(LiveGiftReceivedBean bean) {
        if (bean == null) {
            return;
        }
        mBannerQueue.add(bean);
        // A new banner starts only when none is on screen; otherwise the gift waits for the hide
        // chain. For example, three gifts within one second show at 0 s, 3 s and 6 s.
        if (mBanner == null || mBanner.getVisibility() != View.VISIBLE) {
            showNextBanner();
        }
        // A gift without an animation url gets only the banner.
        if (!TextUtils.isEmpty(bean.getGiftUrl())) {
            mAnimQueue.add(bean);
            if (!mAnimPlaying) {
                playNextAnim();
            }
        }
    }

    private void showNextBanner() {
        LiveGiftReceivedBean bean = mBannerQueue.poll();
        // With no parent, the gift just taken from the queue is dropped.
        if (bean == null || mParent == null) {
            return;
        }
        // The banner is built once, with its children in the order text, icon, count; the lines
        // below read them by index 0, 1 and 2, so that order must be kept.
        if (mBanner == null) {
            LinearLayout banner = new LinearLayout(mContext);
            banner.setGravity(Gravity.CENTER_VERTICAL);
            banner.setBackgroundColor(0x66000000);
            banner.setPadding(style.DP_10, style.DP_4, style.DP_10, style.DP_4);
            TextView text = new TextView(mContext);
            text.setTextColor(Color.WHITE);
            banner.addView(text);
            banner.addView(new ImageView(mContext), new LinearLayout.LayoutParams(style.DP_30, style.DP_30));
            TextView count = new TextView(mContext);
            count.setTextColor(Color.parseColor("#FFD24C"));
            banner.addView(count);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.topMargin = style.DP_200;
            mParent.addView(banner, params);
            mBanner = banner;
        }
        LinearLayout banner = (LinearLayout) mBanner;
        ((TextView) banner.getChildAt(0)).setText(bean.getNickName() + " 送出");
        ImageLoader.display(mContext, bean.getGiftIcon(), (ImageView) banner.getChildAt(1));
        // A count below 1 is shown as 1, and the combo suffix appears only above 1; for example,
        // count 0 with combo 3 shows " x1  连击3".
        int count = bean.getGiftCount() > 0 ? bean.getGiftCount() : 1;
        ((TextView) banner.getChildAt(2)).setText(" x" + count + (bean.getCombo() > 1 ? "  连击" + bean.getCombo() : ""));
        mBanner.setVisibility(View.VISIBLE);
        float width = mParent.getWidth() > 0 ? mParent.getWidth() : style.DP_375;
        // Slides in from the left over 300 ms, using DP_375 as the width before the parent is laid
        // out.
        ObjectAnimator.ofFloat(mBanner, "translationX", -width, 0).setDuration(300).start();
        mHandler.postDelayed(mHideBanner, BANNER_TIME);
    }

    private void playNextAnim() {
        final LiveGiftReceivedBean bean = mAnimQueue.poll();
        if (bean == null) {
            return;
        }
        mAnimPlaying = true;
        String url = bean.getGiftUrl();
        // Lowercasing also routes ".SVGA" urls here, and a missing gif view sends every gift here.
        // The url is never null because only non-empty urls are queued.
        if (url.toLowerCase().endsWith(".svga") || mGifImageView == null) {
            // The svga player is a stand-in that does not play animations: the gift's icon is shown
            // for the time of the animation instead.
            if (mSVGAImageView != null) {
                mSVGAImageView.setVisibility(View.VISIBLE);
                ImageLoader.display(mContext, bean.getGiftIcon(), mSVGAImageView);
            }
            // The hide is posted even when there is no svga view, so the animation queue keeps
            // moving.
            mHandler.postDelayed(mHideAnim, DEFAULT_ANIM_TIME);
            return;
        }
        // The file is cached under the gift id, so gift 12 is stored as "12.gif" and shared by
        // later gifts with that id.
        GifCacheUtil.getFile(bean.getGiftId() + ".gif", url, new CommonCallback<File>() {
            @Override
            public void callback(File file) {
                // If cancelAllAnim ran while the file was awaited, the callback shows nothing and
                // posts no hide.
                if (!mAnimPlaying) {
                    return;
                }
                long duration = DEFAULT_ANIM_TIME;
                // With no file, nothing is shown, but the hide is still posted after
                // DEFAULT_ANIM_TIME so the queue continues.
                if (file != null) {
                    try {
                        mGifDrawable = new GifDrawable(file);
                        mGifDrawable.setLoopCount(1);
                        mGifImageView.setImageDrawable(mGifDrawable);
                        mGifImageView.setVisibility(View.VISIBLE);
                        // getDuration gives one loop in milliseconds, and the gif is played once,
                        // so the hide follows the gif; for example, a 2500 ms gif is hidden after
                        // 2500 ms, and a gif reporting 0 falls back to 4000.
                        duration = mGifDrawable.getDuration() > 0 ? mGifDrawable.getDuration() : DEFAULT_ANIM_TIME;
                    } catch (Throwable e) {
                        // The gif decoder is native code; where it cannot decode, the icon is shown.
                        ImageLoader.display(mContext, bean.getGiftIcon(), mGifImageView);
                        mGifImageView.setVisibility(View.VISIBLE);
                    }
                }
                mHandler.postDelayed(mHideAnim, duration);
            }
        });
    }

    private void hideAnimViews() {
        if (mGifImageView != null) {
            // The view drops the drawable before it is recycled, so it never draws a recycled gif.
            mGifImageView.setImageDrawable(null);
            mGifImageView.setVisibility(View.GONE);
        }
        if (mGifDrawable != null) {
            mGifDrawable.recycle();
            mGifDrawable = null;
        }
        if (mSVGAImageView != null) {
            mSVGAImageView.setImageDrawable(null);
            mSVGAImageView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the room title at the top for a few seconds.
     */
    public void showLiveTitleAnim(String title) {
        if (mParent == null || TextUtils.isEmpty(title)) {
            return;
        }
        if (mTitleView == null) {
            mTitleView = new TextView(mContext);
            mTitleView.setTextColor(Color.WHITE);
            mTitleView.setBackgroundColor(0x66000000);
            mTitleView.setPadding(style.DP_10, style.DP_4, style.DP_10, style.DP_4);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.CENTER_HORIZONTAL;
            params.topMargin = style.DP_70;
            mParent.addView(mTitleView, params);
        }
        mTitleView.setText(title);
        mTitleView.setVisibility(View.VISIBLE);
        // Removing the pending hide first restarts the full NOTICE_TIME; a title shown at 0 s and
        // again at 2 s hides at 5 s.
        mHandler.removeCallbacks(mHideTitle);
        mHandler.postDelayed(mHideTitle, NOTICE_TIME);
    }

    /**
     * Tells the room that the gift prize pool has risen to a level.
     */
    public void showPrizePoolUp(String prizePool) {
        if (mPrizePoolContainer == null) {
            return;
        }
        if (mPrizePoolView == null) {
            mPrizePoolView = new TextView(mContext);
            mPrizePoolView.setTextColor(Color.parseColor("#FFD24C"));
            mPrizePoolContainer.addView(mPrizePoolView);
        }
        // prizePool is shown as given, after "Lv.".
        mPrizePoolView.setText("奖池升级到 Lv." + prizePool);
        mPrizePoolView.setVisibility(View.VISIBLE);
        // As with the title, a repeated notice restarts its three seconds.
        mHandler.removeCallbacks(mHidePrizePool);
        mHandler.postDelayed(mHidePrizePool, NOTICE_TIME);
    }

    /**
     * Stops every effect and drops the gifts still waiting.
     */
    public void cancelAllAnim() {
        // Removing every pending Runnable stops both chains, and clearing the queues next ensures
        // nothing restarts them.
        mHandler.removeCallbacksAndMessages(null);
        mBannerQueue.clear();
        mAnimQueue.clear();
        // Cleared so that a gif file arriving later is ignored by its callback.
        mAnimPlaying = false;
        hideAnimViews();
        if (mBanner != null) {
            mBanner.setVisibility(View.GONE);
        }
        if (mTitleView != null) {
            mTitleView.setVisibility(View.GONE);
        }
        if (mPrizePoolView != null) {
            mPrizePoolView.setVisibility(View.GONE);
        }
    }

    public void release() {
        cancelAllAnim();
        if (mParent != null) {
            mParent.removeView(mBanner);
            mParent.removeView(mTitleView);
        }
        if (mPrizePoolContainer != null) {
            mPrizePoolContainer.removeView(mPrizePoolView);
        }
        // Nulling the views makes the next call build and add fresh ones.
        mBanner = null;
        mTitleView = null;
        mPrizePoolView = null;
    }
}
