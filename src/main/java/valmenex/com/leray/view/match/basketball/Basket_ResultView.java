/*
 * Shows a horizontal strip of tabs from MethodBean.getLastWeeks() above a pager holding one
 * Basket_ResultItemView per tab. Both lists are built in the same order, so a tab index is also
 * its page index. A tab tap goes through selectTab, which moves the highlight flag, loads the page
 * on its first visit and flips the pager. Most BaseView callbacks reach only the page at
 * currentTab, while notifyData and live match add or remove reach every page.
 */
package valmenex.com.leray.view.match.basketball;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

public class Basket_ResultView extends BaseView {

    /**
     * Each entry's click flag drives its highlight colour, and entry i pairs with page i in
     * mViewlist.
     */
    private List<ItemTabBean> strTabList = new ArrayList<>();
    private BaseRecycleViewAdapter<ItemTabBean> tabAdapter;

    private NoScrollViewPager vpResult;
    private List<BaseView> mViewlist = new ArrayList<>();
    /**
     * Starts at 0 without tab 0 being flagged here, so the first selectTab to another index is
     * what sets up the highlight.
     */
    private int currentTab = 0;
    public Basket_ResultView(Activity context) {
        super(context);
        initView();
    }

    private void initView(){
        rootView = View.inflate(mContext, R.layout.score_resultview, null);
        RecyclerView rvResult = (RecyclerView)rootView.findViewById(R.id.rvResult);
        MethodBean.setRvHorizontal(rvResult, mContext);
        strTabList.addAll(MethodBean.getLastWeeks());
        if (strTabList.size() > 0){
            for (int i = 0; i < strTabList.size() ; i++) {
                // Every page is created up front but without data; selectTab starts each page's
                // first load.
                mViewlist.add(new Basket_ResultItemView(mContext, strTabList.get(i), 1, 1));
            }
        }

        tabAdapter = new BaseRecycleViewAdapter<ItemTabBean>(mContext, R.layout.result_tab, strTabList) {
            @Override
            public void convert(final BaseViewHolder holder, ItemTabBean bean) {
                LRTextView tvWeek = (LRTextView) holder.getView(R.id.tvWeek);
                tvWeek.setText(bean.getTitle());
                LRTextView tvDate = (LRTextView) holder.getView(R.id.tvDate);
                MethodBean.setLayoutMargin(tvDate, 0, 0, 0, style_2.DP_7);

                // Only the tab titled "今天" hides its date line; any other title, including an
                // empty one, shows the date.
                if (!TextUtils.isEmpty(bean.getTitle()) && bean.getTitle().equals("今天")) {
                    tvDate.setVisibility(View.GONE);
                }else {
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(bean.getDate());
                }

                if (bean.isClick()) {
                    tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe0000));
                    tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_fe0000));
                }else{
                    tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_323232));
                    tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_323232));
                }
            }
        };
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                selectTab(position);
            }
        });
        rvResult.setAdapter(tabAdapter);

        vpResult = (NoScrollViewPager) rootView.findViewById(R.id.vpResult);
        BaseVpAdapter adapter = new BaseVpAdapter(mViewlist);
        vpResult.setAdapter(adapter);

        // Starting on index 6 needs getLastWeeks to return at least seven entries for the list
        // lookups in selectTab. Because currentTab is still 0, the guard passes, so tab 0 is
        // unflagged and tab 6 is flagged and loaded.
        rvResult.scrollToPosition(6);
        selectTab(6);

        MethodBean.setLayoutSize(rvResult, 0, style_2.DP_44);
    }

    /**
     * Repeat taps and negative positions are ignored. The old tab is unflagged before currentTab
     * moves; done the other way round, the new tab would be unflagged and the old highlight would
     * stay.
     */
    private void selectTab(int position){
        if (position == currentTab || position < 0) {
            return;
        }

        strTabList.get(currentTab).setClick(false);
        currentTab = position;
        strTabList.get(currentTab).setClick(true);
        tabAdapter.notifyDataSetChanged();

        // hasLoad stops a page from being fetched again when it is revisited; the loading
        // indicator goes up before the fetch.
        if(!mViewlist.get(position).hasLoad){
            mViewlist.get(position).showLoading();
            mViewlist.get(position).initDatas(true);
        }
        vpResult.setCurrentItem(position);

        // tvSwitch can only be set through setTvSwitch after construction, so the selection made
        // inside initView skips this label update.
        if (tvSwitch != null) {
            tvSwitch.setText(getAllHotString());
        }
    }

    @Override
    public void initDatas(boolean isHttp) {
        // Reloads only the visible page; the isHttp argument is not consulted and true is always
        // passed.
        mViewlist.get(currentTab).initDatas(true);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void saveCurrentScoreTab(boolean isSave) {
        mViewlist.get(currentTab).saveCurrentScoreTab(false);
    }

    @Override
    public void notiftyAdapter() {
        mViewlist.get(currentTab).notiftyAdapter();
    }

    @Override
    public String getCurrentSelectKey() {
        // A tab with title A and date B gives the key "A-B".
        return strTabList.get(currentTab).getTitle() + "-" +  strTabList.get(currentTab).getDate();
    }

    @Override
    public void processLiveMatchScroceChanged(String matchId) {
        if (mViewlist.size() > 0 && currentTab != -1 && mViewlist.size() > currentTab) {
            mViewlist.get(currentTab).processLiveMatchScroceChanged(matchId);
        }
    }

    @Override
    public void processLiveMatchScroceChanged() {
        if (mViewlist.size() > 0 && currentTab != -1 && mViewlist.size() > currentTab) {
            mViewlist.get(currentTab).processLiveMatchScroceChanged();
        }
    }

    @Override
    public void notifyData() {
        if (mViewlist.size() > 0) {
            // Every page is refreshed, not only the visible one, then the strip redraws its
            // highlights.
            for(BaseView view : mViewlist){
                view.notifyData();
            }
        }
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void switchAllHot(String content) {
        super.switchAllHot(content);
        // The base implementation runs first, then only the visible page is switched.
        if (mViewlist.size() > 0&& currentTab != -1 && mViewlist.size() > currentTab) {
            mViewlist.get(currentTab).switchAllHot(content);
        }
    }

    @Override
    public String getAllHotString() {
        // The switch label follows the visible page's mode, falling back to the base value when no
        // page exists.
        if (mViewlist.size() > 0&& currentTab != -1 && mViewlist.size() > currentTab) {
          return mViewlist.get(currentTab).getAllHotString();
        }
        return super.getAllHotString();
    }

    private LRTextView tvSwitch;
    public void setTvSwitch(LRTextView tvSwitch){
        this.tvSwitch = tvSwitch;
    }

    @Override
    public void processLiveMatchRemove(String matchId) {
        super.processLiveMatchRemove(matchId);
        // Adds and removals go to every page, so pages not yet shown stay in step with live data.
        for(BaseView view : mViewlist){
            view.processLiveMatchRemove(matchId);
        }
    }

    @Override
    public void processLiveMatchAdd(String matchId) {
        super.processLiveMatchAdd(matchId);
        for(BaseView view : mViewlist){
            view.processLiveMatchAdd(matchId);
        }
    }
}
