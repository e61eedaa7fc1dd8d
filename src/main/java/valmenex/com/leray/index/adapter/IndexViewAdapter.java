/*
 * A ViewPager adapter that builds one page per entry of the tab list: a game page when the tab
 * type is 2, and a news-style data page otherwise. When destroyItem removes a page, the page saves
 * its data and its view goes into a pool for its type. instantiateItem takes a view from the
 * matching pool first, clears hasLoad and rebinds the view with restoreIndexData. viewMap holds
 * the attached pages by position, so getView and getToutiaoView only see pages that are live.
 * getItemPosition returns POSITION_NONE, so notifyDataSetChanged makes the pager rebuild every
 * page.
 */
package valmenex.com.leray.index.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.lrnative.activity.index.IndexDatasView_news;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import valmenex.com.leray.index.IndexGameView;
import valmenex.com.leray.my.activity.MyNewsActivity;

/**
 * 首页填充适配器
 */

public class IndexViewAdapter extends PagerAdapter {
    /**
     * Filled in instantiateItem and cleared in destroyItem, so it holds only the pages the pager
     * keeps attached, keyed by pager position.
     */
    private HashMap<Integer, BaseView> viewMap = new HashMap<Integer, BaseView>();
    /**
     * Must be an Activity, because instantiateItem casts it to build both page types.
     */
    private Context mContext;
    //数据源
    private List<IndexTabsBean.DataBean> mTabsList;
    //首页复用池
    private LinkedList<View> mIndexViews = null;
    //游戏复用池
    private LinkedList<View> mGameViews = null;


    /**
     * The tab list is stored as given, so later changes to it show up in getCount and in later
     * instantiateItem calls.
     */
    public IndexViewAdapter(Context context, List<IndexTabsBean.DataBean> tabsList) {
        this.mContext = context;
        this.mTabsList = tabsList;
        mIndexViews = new LinkedList<>();
        mGameViews = new LinkedList<>();
    }

    @Override
    public int getCount() {
        // A null tab list yields no pages.
        return mTabsList == null ? 0 : mTabsList.size();
    }

    public HashMap<Integer, BaseView> getViewMap() {
        return viewMap;
    }

    // tab类型为2表示游戏界面
    private boolean isGameType(int pos) {
        // Reads the tab at pos, so pos must be inside mTabsList.
        return mTabsList.get(pos).getTabType() == 2;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page object is its own view, since instantiateItem returns the view it adds.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, and its tag holds the ViewHolder set
        // when the view was first built.
        View v = (View) object;
        container.removeView(v);
        ViewHolder holder = (ViewHolder) v.getTag();
        // The tab type at this position picks the pool, so it must match the type the page was
        // built with.
        if (isGameType(position)) {
            // Data is saved before the view enters the pool, where a later instantiateItem may
            // rebind it to another tab.
            holder.gameView.saveIndexData();
            //回收
            mGameViews.add(v);
        } else {
            // 回收前调用
            holder.indexView.saveIndexData();
            // 回收
            mIndexViews.add(v);
        }
        // Dropping the entry keeps getView and getToutiaoView from returning a detached page.
        viewMap.remove(position);
    }

    /**
     * Tag on each page's root view; only the field for that page's type is set, and the other
     * stays null.
     */
    public class ViewHolder {
        public IndexDatasView_news indexView = null;
        public IndexGameView gameView = null;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        ViewHolder holder = null;
        // Set when the view comes from a pool, which forces restoreIndexData below.
        boolean recycled = false;

        IndexTabsBean.DataBean info = mTabsList.get(position);

        if (isGameType(position)) {
            if (mGameViews.size() == 0) {
                holder = new ViewHolder();
                holder.gameView = new IndexGameView((Activity) mContext, info);
                view = holder.gameView.getView();
                view.setTag(holder);
            } else {
                // Pooled views are reused oldest first, and hasLoad is cleared so the reused page
                // counts as not yet loaded.
                holder = (ViewHolder) (view = mGameViews.removeFirst()).getTag();
                holder.gameView.hasLoad = false;
                recycled = true;
            }
            // restoreIndexData runs for a recycled view, and for a new view only while no other
            // page is registered, as for the first page built. New pages beside it skip this call.
            if (viewMap.isEmpty() || recycled) {
                holder.gameView.restoreIndexData(info, position);
            }
            // Registers the page under its position, replacing any entry already there.
            viewMap.put(position, holder.gameView);

        } else {
            if (mIndexViews.size() == 0) {
                //没有复用的就新建
                holder = new ViewHolder();
                holder.indexView = new IndexDatasView_news(info, (Activity) mContext, position);

                // The callback is attached only when the view is first built, so a pooled view
                // keeps the callback it already has.
                holder.indexView.setMsgLaunchCallback(new IndexDatasView_news.MsgLaunchCallback() {

                    @Override
                    public void launch() {
                        if (UserDataManager.isLogin()) {
                            MyNewsActivity.lauch(mContext);
                        } else {
                            AccountActivity.lauch(mContext);
                        }
                    }
                });
                view = holder.indexView.getView();
                view.setTag(holder);
            } else {
                //从复用池中取
                holder = (ViewHolder) (view = mIndexViews.removeFirst()).getTag();
                holder.indexView.hasLoad = false;
                recycled = true;
            }
            // Same rule as the game branch: a rebind happens for a pooled view, or for a new view
            // while no page is registered.
            if (viewMap.isEmpty() || recycled) {
                holder.indexView.restoreIndexData(info, position);
            }
            viewMap.put(position, holder.indexView);
        }
        // The view is added to the container here, as PagerAdapter needs, before it is returned as
        // the page key.
        container.addView(view);
        return view;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager drop and rebuild each page on notifyDataSetChanged, which
        // sends views back through destroyItem into the pools.
        return POSITION_NONE;
    }

    /**
     * 获取头条界面
     */
    public IndexDatasView_news getToutiaoView() {
        IndexDatasView_news indexView = null;
        // If several news pages are live, the one returned is the last met in HashMap iteration
        // order, which need not follow position. The result is null when none is live.
        Iterator iterator = viewMap.values().iterator();
        while (iterator.hasNext()){
            BaseView view = (BaseView) iterator.next();
            if (view instanceof IndexDatasView_news){
                indexView = (IndexDatasView_news) view;
            }
        }
        return indexView;
    }

    /**
     * 根据位置获取界面
     */
    public BaseView getView(int position) {
        // Returns null for positions that are not attached.
        return viewMap.get(position);
    }
}
