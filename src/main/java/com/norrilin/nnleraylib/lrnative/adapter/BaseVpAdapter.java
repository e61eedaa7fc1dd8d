/*
 * Pages a ViewPager through a fixed list of BaseView objects, using each one's getView() as both
 * the page and its key. viewList records which BaseViews currently have their view in the
 * container, so instantiateItem and destroyItem neither add a view twice nor remove one that isn't
 * there.
 */
package com.norrilin.nnleraylib.lrnative.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.ArrayList;
import java.util.List;

public class BaseVpAdapter extends PagerAdapter {
    private List<BaseView> mViewlist;
    private List<BaseView> viewList = new ArrayList<>();

    public BaseVpAdapter(List<BaseView> mViewlist) {
        this.mViewlist = mViewlist;
    }

    @Override
    public int getCount() {
        return mViewlist.size();
    }

    /**
     * 判断是否由对象生成页面
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Matches because instantiateItem returns the page View itself as its key.
        return view == object;
    }

    /**
     * 销毁页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (viewList.contains(mViewlist.get(position))) {
            container.removeView(mViewlist.get(position).getView());
            viewList.remove(mViewlist.get(position));
        }
    }

    /**
     * 加载页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // A view already in the container is returned as is; adding it again would throw, since it
        // already has a parent.
        if (viewList.contains(mViewlist.get(position))) {
            return mViewlist.get(position).getView();
        }
        viewList.add(mViewlist.get(position));
        container.addView(mViewlist.get(position).getView());
        return mViewlist.get(position).getView();
    }
}
