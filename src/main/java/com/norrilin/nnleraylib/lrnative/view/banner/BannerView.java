/*
 * Hosts a ViewPager of pictures inside a FrameLayout. The caller sets the list, loop flag, initial
 * item, interpolator, speed factor, loader and listeners, then calls start. start swaps in a
 * slowed Scroller, attaches a fresh BannerAdapter and jumps to the first page. Looping works by
 * reporting a large page count and mapping each page back with a modulo, so listeners and the
 * loader always see list positions. Auto play is one Runnable on a main-thread Handler: touches
 * and detaching pause it, and release and attaching resume it.
 */
package com.norrilin.nnleraylib.lrnative.view.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;

import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.view.LRImageView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Paging picture banner: one page per item of the picture list, optionally looping without end,
 * turning by itself every few seconds (paused while touched) with a slowed, chosen page
 * animation.
 */
public class BannerView extends FrameLayout {
    private static final long AUTO_PLAY_DELAY = 3000;
    /**
     * The page count a looping banner reports. start() begins near the middle so the user can
     * swipe either way for a long time.
     */
    private static final int LOOP_PAGES = 10000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final CustomBugViewPager viewPager;
    /**
     * Items handed to the page-selected listener. The loader only receives their index.
     */
    private final List<Object> pictures = new ArrayList<>();
    private FragmentManager fragmentManager;
    private boolean circle;
    private float durationFavor = 1f;
    private int initItem;
    private int interpolatorType;
    private boolean autoPlay;
    private BannerPictureLoader pictureLoader;
    private OnBannerPictureClickListener pictureClickListener;
    private OnBannerPageSelectedListener pageSelectedListener;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = viewPager.getAdapter();
            // Ends the chain when there is no adapter or only one page, or after stopAutoPlay.
            if (!autoPlay || adapter == null || adapter.getCount() <= 1) return;
            int next = viewPager.getCurrentItem() + 1;
            // After the last page it animates back to 0. For a looping banner that only happens
            // after page 9999.
            viewPager.setCurrentItem(next < adapter.getCount() ? next : 0, true);
            handler.postDelayed(this, AUTO_PLAY_DELAY);
        }
    };

    public BannerView(Context context) {
        this(context, null);
    }

    public BannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CustomBugViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (pageSelectedListener != null && !pictures.isEmpty()) {
                    // Loop pages map back to the list: with 3 pictures, page 4999 reports item 1.
                    // Without looping, the position is unchanged.
                    int real = position % pictures.size();
                    pageSelectedListener.onPageSelected(real, pictures.get(real));
                }
            }
        });
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setFragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public void setPictureUrl(List<?> list) {
        pictures.clear();
        if (list != null) pictures.addAll(list);
    }

    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    /** Page turn duration multiplier: 4 makes an animated turn four times slower. */
    public void setDurationFavor(float durationFavor) {
        this.durationFavor = durationFavor;
    }

    public void setInitItem(int initItem) {
        this.initItem = initItem;
    }

    /** 0 linear, 1 accelerate, 2 decelerate, 3 accelerate-decelerate; else ViewPager's own. */
    public void setInterpolatorType(int interpolatorType) {
        this.interpolatorType = interpolatorType;
    }

    public void setPictureLoader(BannerPictureLoader pictureLoader) {
        this.pictureLoader = pictureLoader;
    }

    public void setPictureClickListener(OnBannerPictureClickListener pictureClickListener) {
        this.pictureClickListener = pictureClickListener;
    }

    public void setOnBannerPageSelectedListener(OnBannerPageSelectedListener listener) {
        this.pageSelectedListener = listener;
    }

    /** Builds the pages from the picture list and shows the initial item. */
    public void start() {
        // Must run before setAdapter and after setInterpolatorType, because the interpolator is
        // fixed when the scroller is built.
        installScroller();
        BannerAdapter adapter = new BannerAdapter();
        viewPager.setAdapter(adapter);
        int size = pictures.size();
        // The setters must come before start, which reads pictures, initItem and circle here. An
        // empty list starts at page 0.
        int first = size == 0 ? 0 : initItem % size;
        // Aligns to a multiple of size near the middle so the page keeps the same picture. For
        // size 3 and initItem 4, this gives 1 + 1666 × 3 = 4999, and 4999 % 3 is 1.
        if (circle && size > 1) first += (LOOP_PAGES / 2 / size) * size;
        viewPager.setCurrentItem(first, false);
    }

    public void startAutoPlay() {
        autoPlay = true;
        // Clearing first keeps a single chain. The first turn comes after a full delay.
        handler.removeCallbacks(turn);
        handler.postDelayed(turn, AUTO_PLAY_DELAY);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(turn);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (autoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A finger down cancels the pending turn so the page does not move under the user.
                // Up or cancel restarts the full delay. The event still goes on to the pager
                // either way.
                handler.removeCallbacks(turn);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                handler.removeCallbacks(turn);
                handler.postDelayed(turn, AUTO_PLAY_DELAY);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) {
            // Reattaching restarts the turns after a full delay.
            handler.removeCallbacks(turn);
            handler.postDelayed(turn, AUTO_PLAY_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // autoPlay stays set, so attaching again restarts the turns.
        handler.removeCallbacks(turn);
    }

    private void installScroller() {
        Interpolator interpolator;
        switch (interpolatorType) {
            case 0: interpolator = new LinearInterpolator(); break;
            case 1: interpolator = new AccelerateInterpolator(); break;
            case 2: interpolator = new DecelerateInterpolator(); break;
            case 3: interpolator = new AccelerateDecelerateInterpolator(); break;
            // Other values leave the interpolator null, which Scroller takes as its own default
            // curve.
            default: interpolator = null;
        }
        try {
            // ViewPager keeps its scroller in the private field mScroller and uses it for animated
            // page changes. Replacing it changes their speed and curve.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(viewPager, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int duration) {
                    // durationFavor is read at each scroll, so later changes apply to the next
                    // turn. For example, 250 ms with a favor of 4 becomes 1000 ms, truncated to an
                    // int.
                    super.startScroll(startX, startY, dx, dy, (int) (duration * durationFavor));
                }
            });
        } catch (Exception ignored) {
            // the pager keeps its own scroller and speed
        }
    }

    /** Pages of the banner; looping banners report many pages over the real ones. */
    public class BannerAdapter extends PagerAdapter {

        /**
         * ViewPagerIndicator uses this to draw one dot per picture when looping.
         */
        public int getRealCount() {
            return pictures.size();
        }

        @Override
        public int getCount() {
            int size = pictures.size();
            // A single picture never loops, so it cannot be swiped past.
            return circle && size > 1 ? LOOP_PAGES : size;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity is the test.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // ViewPager only asks for positions below getCount, so size is above zero here.
            final int real = position % pictures.size();
            // A new image view is made per instantiation. Pages are not recycled, only removed in
            // destroyItem.
            LRImageView imageView = new LRImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            if (pictureLoader != null) pictureLoader.showPicture(real, imageView);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the list index, not the pager page.
                    if (pictureClickListener != null) pictureClickListener.onPictureClick(real);
                }
            });
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
