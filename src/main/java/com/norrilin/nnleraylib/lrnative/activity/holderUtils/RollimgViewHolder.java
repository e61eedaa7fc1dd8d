/*
 * Binds the carousel at the top of an index list in one of two modes, chosen on each bind by
 * styleB. Style B shows a BannerView that auto-plays with neighbouring pages peeking in at the
 * sides, and a ViewPagerIndicator tied to its pager. Otherwise a plain ViewPager driven by an
 * anonymous RollAdapter is sized for either a card layout (showShadow) or a full-width layout,
 * with optional titles and dot points. In card mode, a page-change listener blends the background
 * colors of the current and next item while pages scroll and broadcasts the result. Rebinding
 * stops the previous RollAdapter and removes the previous listener before installing new ones, and
 * release() tears down both carousels.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.RollAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.LeRayViewHolder;
import com.norrilin.nnleraylib.lrnative.view.ViewPagerIndicator;
import com.norrilin.nnleraylib.lrnative.view.banner.BannerPictureLoader;
import com.norrilin.nnleraylib.lrnative.view.banner.BannerView;
import com.norrilin.nnleraylib.lrnative.view.banner.OnBannerPageSelectedListener;
import com.norrilin.nnleraylib.lrnative.view.banner.OnBannerPictureClickListener;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.List;

public class RollimgViewHolder extends LeRayViewHolder {

    public ViewPager vpRoll;
    private LRTextView tvIndexRoll;
    private RecyclerView rvRoll;

    private RelativeLayout rollLayout, rlPoint;
    private ImageView ivRoolBottom;
    private ImageView ivRoolBottom2;

    private BannerView bannerView;
    private ViewPagerIndicator indicator;
    /**
     * Kept so the color listener from a previous bind can be removed; ViewPager accepts several
     * listeners, so without removal they would pile up.
     */
    private ViewPager.OnPageChangeListener colorPageListener;

    public RollimgViewHolder(View view) {
        super(view);


        vpRoll = (ViewPager) view.findViewById(R.id.vpIndexRoll);
        vpRoll.setBackgroundColor(ContextCompat.getColor(view.getContext(),R.color.transparent));
        tvIndexRoll = (LRTextView) view.findViewById(R.id.tvIndexRoll);
        rvRoll = (RecyclerView) view.findViewById(R.id.rvIndexRoll_Point);
        rlPoint = (RelativeLayout) view.findViewById(R.id.rlPoint);

        ivRoolBottom2 = (ImageView) view.findViewById(R.id.ivRoolBottom2);
        ivRoolBottom = (ImageView) view.findViewById(R.id.ivRoolBottom);

        rollLayout = (RelativeLayout) view.findViewById(R.id.rlIndexRoll);
        MethodBean.setHeightLayoutParams(rollLayout, 2);

        bannerView = (BannerView)view.findViewById(R.id.bannerView);
        indicator = (ViewPagerIndicator) view.findViewById(R.id.indicator);
    }


    @Override
    public void initDatas(final IndexDataBean.DisplaytypeBean displaytypeBean, boolean showShadow, boolean showTitles, boolean styleB/*是否是B样式*/) {

        if (styleB) {
            bannerView.setVisibility(View.VISIBLE);
            rollLayout.setVisibility(View.GONE);
            int bannerWidth = WxApplication.WIDTH;
            // Height keeps a 349:148 ratio to the screen width using integer division; for
            // example, a width of 1080 gives 1080 * 148 / 349 = 457.
            int bannerHeight = bannerWidth * 148 / 349;
            MethodBean.setLayoutSize(bannerView, bannerWidth, bannerHeight);
            // mContext must be an AppCompatActivity here; any other context makes this cast throw
            // ClassCastException.
            bannerView.setFragmentManager(((AppCompatActivity) mContext).getSupportFragmentManager());
            bannerView.setPictureUrl(displaytypeBean.getDisplayDatas());
            bannerView.setCircle(true);
            bannerView.setDurationFavor(4f);
            bannerView.setInitItem(0);
            bannerView.setInterpolatorType(3);
            // The loader and the click listener look up items by position in displaytypeBean's
            // list at call time, so the positions BannerView passes must stay within that list.
            bannerView.setPictureLoader(new BannerPictureLoader() {
                @Override
                public void showPicture(int position, LRImageView imageView) {
                    LRImgLoadUtil.load(imageView, displaytypeBean.getDisplayDatas().get(position).getIconUrl(), R.drawable.nodata1, 523, 222, new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
                }
            });
            bannerView.setPictureClickListener(new OnBannerPictureClickListener() {
                @Override
                public void onPictureClick(int position) {
                    OperationManagementTools.jumpToView(mContext, displaytypeBean.getDisplayDatas().get(position), null);
                }
            });
            bannerView.setOnBannerPageSelectedListener(new OnBannerPageSelectedListener() {
                @Override
                public void onPageSelected(int position, Object object) {

                }
            });
            bannerView.start();
            // After start(), the inner pager is narrowed by DP_30 on each side and its child
            // clipping is turned off. This lets parts of neighbouring pages draw into those
            // margins, with a DP_10 gap between pages. Three pages on each side of the current one
            // stay loaded.
            MethodBean.setMargin(bannerView.getViewPager(), style.DP_30, 0, style.DP_30, 0);
            bannerView.getViewPager().setOffscreenPageLimit(3);
            bannerView.getViewPager().setPageMargin(style.DP_10);
            bannerView.getViewPager().setClipChildren(false);
            // The indicator is attached to the same inner pager before auto-play begins.
            indicator.setViewPager(bannerView.getViewPager(), true);
            bannerView.startAutoPlay();
        } else {
            bannerView.setVisibility(View.GONE);
            rollLayout.setVisibility(View.VISIBLE);

            // The second bottom image is shown only in full-width mode; the first is shown only
            // when titles are shown.
            if (showShadow) {
                ivRoolBottom2.setVisibility(View.GONE);
            } else {
                ivRoolBottom2.setVisibility(View.VISIBLE);
            }

            if (showTitles) {
                ivRoolBottom.setVisibility(View.VISIBLE);
            } else {
                ivRoolBottom.setVisibility(View.GONE);
            }

            RelativeLayout.LayoutParams roll_layout = (RelativeLayout.LayoutParams) rollLayout.getLayoutParams();
            // Card mode insets the layout by cardMargin on both sides and keeps the 349:148 ratio;
            // with a 1080 px screen and a cardMargin of 36 px, width is 1008 and height is 1008 *
            // 148 / 349 = 427.
            int cardMargin = MethodBean.calDesign(13);
            if (showShadow) {
                MethodBean.setViewMarginWithRelative(false, rlPoint, 0, 0, 0, 0, 0, 0);
                int width = (WxApplication.WIDTH - (cardMargin * 2));
                int height = width * (148) / 349;
                roll_layout.width = width;
                roll_layout.height = height;
                rollLayout.setLayoutParams(roll_layout);
                MethodBean.setLayoutMargin(rollLayout, cardMargin, 0, cardMargin, 0);
                MethodBean.setLayoutMargin(tvIndexRoll, style.index_20, 0, style.index_20, 0);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    // setClipToOutline exists only from API 21; it clips the layout's content to
                    // its outline, so on older versions pages are drawn unclipped.
                    rollLayout.setClipToOutline(true);
                }
            } else {
                // Full-width mode gives the point row a 5 dp value in its last margin argument,
                // and the height is 348/750 of the width; for example, 1080 * 348 / 750 = 501.
                MethodBean.setViewMarginWithRelative(false, rlPoint, 0, 0, 0, 0, 0, MethodBean.dip2px(mContext, 5));
                int width = WxApplication.WIDTH;
                int height = WxApplication.WIDTH * 348 / 750;
                roll_layout.width = width;
                roll_layout.height = height;
                rollLayout.setLayoutParams(roll_layout);
                MethodBean.setLayoutMargin(rollLayout, 0, 0, 0, 0);
                MethodBean.setLayoutMargin(tvIndexRoll, style.index_20, 0, style.index_20, 0);
            }

            // A RollAdapter left by an earlier bind has its stop() called before the pager is
            // given the new adapter.
            PagerAdapter adapter = vpRoll.getAdapter();
            if (adapter != null && adapter instanceof RollAdapter) {
                ((RollAdapter) adapter).stop();
            }
            RollAdapter<DisplayDatas> rollAdapter = new RollAdapter<DisplayDatas>(mContext, displaytypeBean.getDisplayDatas(), showShadow) {
                @Override
                public void loadImage(View view, int position, DisplayDatas model, boolean showShadow) {
                    // Each page load also stores its model through CacheManager, so this runs
                    // every time the adapter loads a page, not once per bind.
                    CacheManager.saveIndexItemModel(model);
                    LRImageView ivRoll = (LRImageView) view.findViewById(R.id.ivRoll);
                    if (showShadow) {
                        LRImgLoadUtil.load(ivRoll, model.getIconUrl(), R.drawable.nodata1, 523, 222, new Transformation[]{new CenterCrop(), new RoundedCorners(5)});
                    } else {
                        LRImgLoadUtil.load(ivRoll, model.getIconUrl(), R.drawable.nodata1, 750, 348, new Transformation[]{new CenterCrop(), new RoundedCorners(5)});

                    }

                    LRImageView ivPlay = (LRImageView) view.findViewById(R.id.play);
                    // Qualified with RollimgViewHolder.this to read the holder's style field from
                    // inside the anonymous adapter subclass.
                    MethodBean.setViewMarginWithRelative(true, ivPlay, RollimgViewHolder.this.style.bigvideo_play_size92, RollimgViewHolder.this.style.bigvideo_play_size92, 0, 0, 0, 0);
                    // the play icon is shown only for the live/video jump types
                    if (model.getAct() == 8 || model.getAct() == 9 || model.getAct() == 10) {
                        ivPlay.setVisibility(View.VISIBLE);
                    } else {
                        ivPlay.setVisibility(View.INVISIBLE);
                    }

                }
            };
            // The adapter is attached to the pager before setPoint, setTitle and setStartRoll
            // receive the point list, the title view and the pager.
            vpRoll.setAdapter(rollAdapter);
            rollAdapter.setPoint(rvRoll);
            rollAdapter.setShowTitle(showTitles);
            rollAdapter.setTitle(tvIndexRoll, displaytypeBean.getDisplayDatas());

            rollAdapter.setStartRoll(vpRoll);
            // Removing the old listener matters because it holds the previous bind's list; left
            // attached, it would keep broadcasting colors computed from stale items.
            if (colorPageListener != null) {
                vpRoll.removeOnPageChangeListener(colorPageListener);
                colorPageListener = null;
            }
            if (showShadow) {
                colorPageListener = new ViewPager.OnPageChangeListener() {
                    ArgbEvaluator mArgbEvaluator = new ArgbEvaluator();
                    List<DisplayDatas> list = displaytypeBean.getDisplayDatas();

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        // No color is sent on the last page, which has no next item, or when
                        // either the current or the next item has an empty background color.
                        if (position + 1 >= list.size()
                                || TextUtils.isEmpty(list.get(position)
                                .getBackgroundColor())
                                || TextUtils.isEmpty(list.get(position + 1)
                                .getBackgroundColor())) {
                        } else {
                            try {
                                // Color.parseColor throws IllegalArgumentException for a string it
                                // cannot parse; the catch skips that scroll callback without
                                // broadcasting.
                                int selectedColor = Color.parseColor(list.get(position)
                                        .getBackgroundColor());
                                int nextColor = Color.parseColor(list
                                        .get(position + 1).getBackgroundColor());
                                // positionOffset runs from 0 to 1 as the next page slides in, so
                                // the blended color starts at the current item's color and reaches
                                // the next item's color as the scroll completes; a color is
                                // broadcast on every scroll callback.
                                int color = (int) mArgbEvaluator.evaluate(
                                        positionOffset, selectedColor, nextColor);
                                BroadCastUtils.sendLunboColorChanged(mContext, color);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }

                    @Override
                    public void onPageSelected(int position) {

                    }
                };
                vpRoll.addOnPageChangeListener(colorPageListener);
            }
        }
    }

    @Override
    public void release() {
        // Tears down both modes whichever one the last bind used: banner auto-play stops, the
        // banner pager's views are removed, and any RollAdapter on vpRoll is stopped.
        super.release();
        bannerView.stopAutoPlay();
        bannerView.getViewPager().removeAllViews();
        PagerAdapter adapter = vpRoll.getAdapter();
        if (adapter instanceof RollAdapter) {
            ((RollAdapter) adapter).stop();
        }
    }

    public void onStart() {

    }

    public void onStop() {

    }
}
