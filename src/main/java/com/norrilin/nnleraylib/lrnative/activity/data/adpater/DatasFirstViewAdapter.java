/*
 * Pages through a fixed list of BaseView objects. When a page is instantiated, that object's view
 * is added to the pager container; when the page is destroyed, it is removed. The view itself
 * serves as the page key, so isViewFromObject is a plain identity test.
 */
package com.norrilin.nnleraylib.lrnative.activity.data.adpater;

import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugPagerAdapter;

import java.util.List;

public class DatasFirstViewAdapter extends CustomBugPagerAdapter {
    private List<BaseView> viewList;

    public DatasFirstViewAdapter(List<BaseView> viewList) {
        this.viewList = viewList;

    }

    @Override
    public int getCount() {
        return viewList.size();
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same view instance that instantiateItem added for this position.
        container.removeView(viewList.get(position).getView());
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position).getView());
        return  viewList.get(position).getView();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
