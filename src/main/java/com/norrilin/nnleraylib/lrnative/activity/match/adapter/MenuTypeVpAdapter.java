/*
 * ViewPager adapter over a list of page views. Each entry is either a plain View or a BaseView,
 * whose getView supplies the real page, and that page view is also the key returned to the pager.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pager over the pages of the feed's menu grid, ten entries a page.
 */
public class MenuTypeVpAdapter extends PagerAdapter {
    private List<? extends View> mViewList;

    public MenuTypeVpAdapter(List<? extends View> viewList) {
        this.mViewList = viewList;
    }

    private View pageView(int position) {
        View view = mViewList.get(position);
        return view instanceof BaseView ? ((BaseView) view).getView() : view;
    }

    @Override
    public int getCount() {
        return mViewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works because instantiateItem returns the page view itself as the
        // key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A page still attached to another parent is detached first, because ViewGroup.addView
        // throws when the child already has a parent.
        View page = pageView(position);
        if (page.getParent() != null) {
            ((ViewGroup) page.getParent()).removeView(page);
        }
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
