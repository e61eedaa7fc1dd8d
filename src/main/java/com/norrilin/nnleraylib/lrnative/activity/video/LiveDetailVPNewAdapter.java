/*
 * Pages a list of BaseView objects, each page being the view its BaseView returns. instantiateItem
 * attaches that view to the pager and returns the view itself as the page key. isViewFromObject
 * compares against that key, and destroyItem removes it.
 */
package com.norrilin.nnleraylib.lrnative.activity.video;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

/**
 * Pager over the pages of a video's detail. The pages may be built anew; a change of the list
 * redraws every page.
 */
public class LiveDetailVPNewAdapter extends PagerAdapter {
    private final List<BaseView> viewList;

    public LiveDetailVPNewAdapter(List<BaseView> viewList) {
        this.viewList = viewList;
    }

    @Override
    public int getCount() {
        return viewList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = viewList.get(position).getView();
        // A BaseView may hand back a view that is still attached elsewhere, and addView throws
        // IllegalStateException for a child that already has a parent, so it is detached first.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes notifyDataSetChanged destroy and re-create
        // all pages, so BaseViews put into the list take their place.
        return POSITION_NONE;
    }
}
