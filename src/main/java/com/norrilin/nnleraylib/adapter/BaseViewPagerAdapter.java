/*
 * Adapts a fixed list of views to a ViewPager and uses each page view itself as the page key.
 * Pages are therefore kept and reused rather than rebuilt.
 */
package com.norrilin.nnleraylib.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pager over a fixed list of pages: plain views, or BaseView pages shown by their root view.
 */
public class BaseViewPagerAdapter extends PagerAdapter {
    private final List<? extends View> views;

    public BaseViewPagerAdapter(List<? extends View> views) {
        this.views = views;
    }

    private View page(int position) {
        View view = views.get(position);
        // For a BaseView item, its getView() root is added, not the item itself.
        return view instanceof BaseView ? ((BaseView) view).getView() : view;
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so the pager never asks for one.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = page(position);
        // A view can have only one parent, so detaching it first keeps addView from throwing when
        // a page comes back.
        if (page.getParent() instanceof ViewGroup)
            ((ViewGroup) page.getParent()).removeView(page);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
