/*
 * Supplies ViewPager pages with optional titles. Titles come from the array given at construction,
 * and any position without a title, or a missing array, falls back to the base adapter's title.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;

import java.util.Arrays;
import java.util.List;

public class GiftPagerAdapter extends BaseViewPagerAdapter {
    private List<String> mTitleList;
    public GiftPagerAdapter(List<? extends BaseView> views) {
        this(views, null);
    }

    public GiftPagerAdapter(List<? extends BaseView> views, String[] titleArray) {
        super(views);
        // A null or empty array leaves mTitleList null, so every title comes from the base
        // adapter.
        if (titleArray != null && titleArray.length > 0)
            mTitleList = Arrays.asList(titleArray);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (mTitleList != null && position < mTitleList.size())
            return mTitleList.get(position);
        return super.getPageTitle(position);
    }
}
