/*
 * Pages a list of BaseView objects in a ViewPager and uses each page's own View as the key object.
 * instantiateItem adds and returns that view, isViewFromObject compares by identity, and
 * destroyItem removes the same view.
 */
package com.norrilin.nnleraylib.lrnative.activity.circle.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.List;

public class RankingPagerAdapter extends PagerAdapter{
	
	private List<BaseView> mViewlist;
	
	@Override
	public int getCount() {
		return mViewlist.size();
	}
	
	public RankingPagerAdapter (List<BaseView> viewlist) {
		mViewlist = viewlist;
	}
	
	// 判断是否由对象生成界面
	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
	// 初始化position位置的界面
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(mViewlist.get(position).getView());
		return mViewlist.get(position).getView();
	}
	
	// 销毁position位置的界面
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(mViewlist.get(position).getView());
	}
	
}
