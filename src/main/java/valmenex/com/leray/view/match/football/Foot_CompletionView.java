/*
 * Builds a horizontal strip of date tabs above a pager that cannot be swiped, with one
 * Foot_ComItemView page for each date from MethodBean.getNextWeeks. selectTab moves the highlight,
 * switches the page and loads a page only while its hasLoad is false. Most calls from outside go
 * only to the current page, while notifyData and favourite add/remove reach every page so hidden
 * pages stay consistent. currentTab starts at -1 and is set by the selectTab(0) in initView, and
 * methods that index mViewlist directly rely on that call and on at least one date.
 */
package valmenex.com.leray.view.match.football;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

public class Foot_CompletionView extends BaseView {
    private BaseRecycleViewAdapter<ItemTabBean> tabAdapter;
    private NoScrollViewPager vpResult;
    private List<ItemTabBean> strTabList = new ArrayList<>();
    private List<BaseView> mViewlist = new ArrayList<>();
    /**
     * -1 means no tab has been chosen yet; selectTab sets a real index.
     */
    private int currentTab = -1;
    private LRTextView tvSwitch;
    private String tabId;
    private int tabType;

    public Foot_CompletionView(Activity context, String tabId, int tabType) {
        super(context);
        this.tabId = tabId;
        this.tabType = tabType;
        initView();
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.score_completionview, null);
        RecyclerView rvResult = (RecyclerView) rootView.findViewById(R.id.rvResult);

        MethodBean.setRvHorizontal(rvResult, mContext);

        //日期标签，每个日期对应一个子页面
        strTabList.addAll(MethodBean.getNextWeeks());

        // Pages are created up front and in tab order, so a tab position is also its pager
        // position and its index in mViewlist.
        if (strTabList.size() > 0) {
            for (int i = 0; i < strTabList.size(); i++) {
                mViewlist.add(new Foot_ComItemView(mContext, strTabList.get(i), tabId, tabType));
            }
        }

        tabAdapter = new BaseRecycleViewAdapter<ItemTabBean>(mContext, R.layout.result_tab, strTabList) {
            @Override
            public void convert(BaseViewHolder holder, ItemTabBean date) {
                LRTextView tvDay, tvdate;
                tvDay = (LRTextView) holder.getView(R.id.tvWeek);
                tvDay.setText(date.getTitle());

                tvdate = (LRTextView) holder.getView(R.id.tvDate);
                MethodBean.setLayoutMargin(tvdate, 0,0,0, style_2.DP_7);

                // The tab titled "今天" shows only its title; every other tab also shows its date
                // below.
                if (date.getTitle().equals("今天")) {
                    tvdate.setVisibility(View.GONE);
                } else {
                    tvdate.setVisibility(View.VISIBLE);
                    tvdate.setText(date.getDate());
                }

                // The isClick flag drives the highlight, and selectTab keeps it set on only the
                // current tab.
                if (date.isClick()) {
                    tvdate.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe0000));
                    tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe0000));
                } else {
                    tvdate.setTextColor(ContextCompat.getColor(mContext, R.color.color_323232));
                    tvDay.setTextColor(ContextCompat.getColor(mContext, R.color.color_323232));
                }
            }
        };

        tabAdapter.setOnItemClickListener(new MyItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                selectTab(position);
            }
        });
        rvResult.setAdapter(tabAdapter);


        vpResult = (NoScrollViewPager) rootView.findViewById(R.id.vpResult);
        BaseVpAdapter bvp = new BaseVpAdapter(mViewlist);
        vpResult.setAdapter(bvp);

        // This first selection highlights tab 0, loads its page and sets currentTab, so it needs
        // at least one date in strTabList.
        selectTab(0);
        MethodBean.setLayoutSize(rvResult,0, style_2.DP_44);
    }


    /**
     * Re-selecting the current tab returns at once without reloading. On the first call,
     * currentTab -1 is treated as 0 just to clear the old flag. Example: moving from 2 to 5 clears
     * tab 2, sets tab 5, redraws the strip, refreshes scores on page 5, loads it if needed and
     * shows it.
     */
    private void selectTab(int position) {

        if (position == currentTab) {
            return;
        }
        if (currentTab == -1) {
            currentTab = 0;
        }

        strTabList.get(currentTab).setClick(false);
        currentTab = position;
        strTabList.get(currentTab).setClick(true);
        tabAdapter.notifyDataSetChanged();

        processLiveMatchScroceChanged();
        // A page sets hasLoad only after a successful request that returned rows, so a page that
        // failed or came back empty loads again each time its tab is selected.
        if (!mViewlist.get(currentTab).hasLoad) {
            mViewlist.get(currentTab).showLoading();
            mViewlist.get(currentTab).initDatas(true);
        }

        vpResult.setCurrentItem(position);
        if (tvSwitch != null) {
            // Once setTvSwitch has been called, the label follows the newly shown page's
            // getAllHotString.
            tvSwitch.setText(getAllHotString());
        }
    }

    @Override
    public void initDatas(boolean isRefresh) {
        // isRefresh is ignored: the current page is always fully reloaded.
        mViewlist.get(currentTab).initDatas(true);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void saveCurrentScoreTab(boolean isFoot) {
        // The current page always receives false, whatever isFoot is.
        mViewlist.get(currentTab).saveCurrentScoreTab(false);
    }

    @Override
    public void notiftyAdapter() {
        mViewlist.get(currentTab).notiftyAdapter();
    }

    @Override
    public String getCurrentSelectKey() {
        // The key joins the current tab's title and date with "-".
        return strTabList.get(currentTab).getTitle() + "-" + strTabList.get(currentTab).getDate();
    }

    @Override
    public void processLiveMatchScroceChanged(String matchId) {
        // Forwarding happens only after a tab has been chosen and when that index exists in
        // mViewlist.
        if (mViewlist.size() > 0 && currentTab != -1) {
            if (mViewlist.size() > currentTab) {
                mViewlist.get(currentTab).processLiveMatchScroceChanged(matchId);
            }
        }
    }

    @Override
    public void processLiveMatchScroceChanged() {
        if (mViewlist.size() > 0 && currentTab != -1) {
            if (mViewlist.size() > currentTab) {
                mViewlist.get(currentTab).processLiveMatchScroceChanged();
            }
        }
    }


    @Override
    public void notifyData() {
        // Every page is re-sorted and redrawn, not only the visible one, and then the tab strip is
        // redrawn.
        if (mViewlist.size() > 0) {
            for (BaseView bv : mViewlist) {
                bv.notifyData();
            }
        }

        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void switchAllHot(String isHot) {
        super.switchAllHot(isHot);
        if (mViewlist.size() > 0 && currentTab != -1) {
            if (mViewlist.size() > currentTab) {
                mViewlist.get(currentTab).switchAllHot(isHot);
            }
        }
    }

    @Override
    public String getAllHotString() {
        if (mViewlist.size() > 0 && currentTab != -1) {
            if (mViewlist.size() > currentTab) {
                return mViewlist.get(currentTab).getAllHotString();
            }
        }
        return super.getAllHotString();
    }

    public void setTvSwitch(LRTextView tvSwitch) {
        this.tvSwitch = tvSwitch;
    }

    @Override
    public void processLiveMatchRemove(String id) {
        super.processLiveMatchRemove(id);
        // A match may appear on any date page, so favourite changes go to every page, not only the
        // current one.
        for (BaseView bv : mViewlist) {
            bv.processLiveMatchRemove(id);
        }
    }

    @Override
    public void processLiveMatchAdd(String id) {
        super.processLiveMatchAdd(id);
        for (BaseView bv : mViewlist) {
            bv.processLiveMatchAdd(id);
        }
    }
}
