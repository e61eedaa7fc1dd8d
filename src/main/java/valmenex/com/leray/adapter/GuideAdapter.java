/*
 * Serves a fixed list of prebuilt page views to a ViewPager. Each page view doubles as its own key
 * object: it is added to the container when instantiated and removed when destroyed.
 */
package valmenex.com.leray.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * The pages of the first-run guide.
 */
public class GuideAdapter extends PagerAdapter {
    private final List<View> views;

    public GuideAdapter(List<View> views, Context context) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // A null list shows zero pages instead of throwing.
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The list still holds the view, so a page scrolled back into range is re-added from it.
        container.removeView((View) object);
    }
}
