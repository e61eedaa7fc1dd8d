/*
 * Base for pagers whose page objects are the Views themselves. isViewFromObject compares by
 * identity, and destroyItem removes a page only while the container is still its parent. A page
 * that is already detached is skipped without error. Subclasses supply getCount and
 * instantiateItem.
 */
package com.norrilin.nnleraylib.lrnative.view;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * PagerAdapter whose page removal tolerates a page object that is not (or no longer) a child of
 * the container.
 */
public abstract class CustomBugPagerAdapter extends PagerAdapter {

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object instanceof View && ((View) object).getParent() == container) {
            container.removeView((View) object);
        }
    }
}
