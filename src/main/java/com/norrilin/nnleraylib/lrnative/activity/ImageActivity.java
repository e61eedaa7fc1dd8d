/*
 * Two static entry points turn either plain urls or image beans into one list of url strings plus
 * a start index, and start puts both in the intent. onCreate reads them back and feeds a pager
 * that builds one full-size image view per page and removes it when the page leaves. A page-change
 * listener keeps the counter in step. The index is clamped to the list, so an out-of-range value
 * still opens a valid page.
 */
package com.norrilin.nnleraylib.lrnative.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.MultiImageBean;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image viewer: swipes through a set of pictures starting at the tapped one, shows
 * "n/total", and closes on a tap.
 */
public class ImageActivity extends BaseActivity {
    /**
     * Set once in onCreate and never null afterwards; the pager and the counter both read it.
     */
    private ArrayList<String> urls;

    public static void lauch(Context context, String currentUrl, List<String> urls) {
        // Copies the given list, so the caller's list is never changed when the current url is
        // added.
        ArrayList<String> list = new ArrayList<>();
        if (urls != null) list.addAll(urls);
        // Example: current b in [a, b, c] opens at index 1; current d, not in the list, gives [d,
        // a, b, c] at index 0.
        int index = list.indexOf(currentUrl);
        if (index < 0) {
            list.add(0, currentUrl);
            index = 0;
        }
        start(context, list, index);
    }

    public static void lauch(Context context, MultiImageBean current, List<?> images) {
        ArrayList<String> list = new ArrayList<>();
        int index = 0;
        if (images != null) {
            for (Object o : images) {
                // Every element is cast to MultiImageBean, so a list holding any other type throws
                // ClassCastException.
                MultiImageBean image = (MultiImageBean) o;
                // Matched by identity, not equals, so current must be the very object in the list;
                // otherwise the viewer opens at the first image.
                if (image == current) index = list.size();
                // Takes the big image and falls back to the little one when the big one is null or
                // empty.
                list.add(TextUtils.isEmpty(image.getBigImg()) ? image.getLittleImg() : image.getBigImg());
            }
        }
        // With no list, the current image alone is shown. If current is also null, the list stays
        // empty and the viewer opens with no pages.
        if (list.isEmpty() && current != null) {
            list.add(TextUtils.isEmpty(current.getBigImg()) ? current.getLittleImg() : current.getBigImg());
        }
        start(context, list, index);
    }

    private static void start(Context context, ArrayList<String> urls, int index) {
        Intent intent = new Intent(context, ImageActivity.class);
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", index);
        // A context that is not an activity has no task to start into, so the new-task flag is
        // needed or startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        urls = getIntent().getStringArrayListExtra("urls");
        // Covers an intent without the extra, so the adapter and the counter never see null.
        if (urls == null) urls = new ArrayList<>();
        final TextView tvIndex = findViewById(R.id.tvIndex);
        CustomBugViewPager vpImage = findViewById(R.id.vpImage);
        vpImage.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its image view itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                LRImageView imageView = new LRImageView(ImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                LRImgLoadUtil.loadInside(imageView, urls.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping any image closes the viewer.
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        vpImage.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 0 of 3 reads 1/3.
                tvIndex.setText((position + 1) + "/" + urls.size());
            }
        });
        // Clamps into 0..size-1: index 5 with 3 urls becomes 2. With no urls, min gives -1 and max
        // raises it to 0.
        int index = Math.max(0, Math.min(getIntent().getIntExtra("index", 0), urls.size() - 1));
        vpImage.setCurrentItem(index, false);
        tvIndex.setText(urls.isEmpty() ? "" : (index + 1) + "/" + urls.size());
        // A single image needs no counter, so it shows only for two or more.
        tvIndex.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
    }
}
