/*
 * Hosts two score pages in a ViewPager, with a horizontal RecyclerView tab strip above them and a
 * button whose visibility depends on online and expert state. A tab click only moves the pager,
 * and every page change then goes through selectTab. selectTab moves the single selected flag in
 * mTabsList, loads a page the first time it is shown (while hasLoad is false) and reports the
 * position to sportTypeListener. mViewList and mTabsList share indices, so position i in the
 * strip, the pager and both lists refers to the same sport. Refresh and notify calls from outside
 * reach only the current page.
 */
package valmenex.com.leray.find.view;

import android.app.Activity;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.viewmodel.IndexMatchTabAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.app.LyApplication;
import valmenex.com.leray.match.MainMatchView;

public class FindScoreView extends BaseView {

    private RecyclerView rvTab;
    private ViewPager viewPager;
    /**
     * Pages in tab order; its size also sets each tab's width in the item decoration below.
     */
    private List<BaseView> mViewList = new ArrayList<>();
    private List<IndexTabsBean.DataBean> mTabsList = new ArrayList<>();
    private IndexMatchTabAdapter tabAdapter;
    private FindScoreListView footView;
    private FindScoreListView basketView;

    /**
     * Told of each selection made after it is set; the selectTab(0) call inside the constructor
     * runs before any setter call can happen, so the first selection is not reported.
     */
    private MainMatchView.OnSocreSportTypeListener sportTypeListener;

    public void setSportTypeListener(MainMatchView.OnSocreSportTypeListener sportTypeListener) {
        this.sportTypeListener = sportTypeListener;
    }

    @Override
    public View getView() {
        return rootView;
    }

    public FindScoreView(Activity context) {
        super(context);
        rootView = View.inflate(mContext, R.layout.layout_findscore, null);
        // Field initializers, including mClickItem and both lists, run before this body, so
        // initView finds them ready even though some are declared further down.
        initView();
    }
    /**
     * Index of the selected tab and page; selectTab keeps exactly one tab flagged, at this index.
     */
    private int mClickItem = 0;

    public void initView() {
        rvTab = rootView.findViewById(R.id.rvtab);
        viewPager = rootView.findViewById(R.id.vpScore);
        MethodBean.setLayoutSize(rvTab, 0, style_2.DP_38);
        MethodBean.setRvHorizontal(rvTab, mContext);
        btnSyl = rootView.findViewById(R.id.view_syl);
        btnSyl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A user who is not logged in is sent to login first; a logged-in user without the
                // tips-expert flag only gets a toast, and only experts open the web page.
                if (UserDataManager.isLogin()) {
                    if (UserDataManager.getInstance().isTipsExpert()){
                        YTWebViewActivity.lauchYT(mContext,"editTips/index.html#/pages/YuLiaoInfo/YuLiaoInfo");
                    }else {
                        showToast("您还不是认证专家");
                    }
                } else {
                    AccountActivity.lauch(mContext);
                }
            }
        });
        updateSylBtn();
        // Index 0 starts flagged so the strip shows a selection from the start; the pages below
        // are built with arguments 0 and 1 to match these tab positions.
        IndexTabsBean.DataBean bean = new IndexTabsBean.DataBean();
        bean.setClick(true);
        bean.setTabName("足球");
        IndexTabsBean.DataBean bean2 = new IndexTabsBean.DataBean();
        bean2.setTabName("篮球");
        mTabsList.add(bean);
        mTabsList.add(bean2);
        footView = new FindScoreListView(mContext, 0);
        basketView = new FindScoreListView(mContext, 1);
        mViewList.add(footView);
        mViewList.add(basketView);
        tabAdapter = new IndexMatchTabAdapter(mContext, mTabsList, 0);
        rvTab.setAdapter(tabAdapter);
        rvTab.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Each tab gets an equal share of the screen width, e.g. a WIDTH of 1080 over two
                // pages gives 540 per tab.
                MethodBean.setLayoutSize(view, LyApplication.WIDTH / mViewList.size(), 0);
            }
        });
        tabAdapter.setItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewPager.setAdapter(new BaseVpAdapter(mViewList));
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Swipes and tab clicks both end here, because onItemClick only changes the
                // pager's current item.
                selectTab(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        selectTab(0);
    }

    /**
     * 切换赛事选择
     *
     * @param position
     */
    private void selectTab(int position) {
        // The old flag is cleared before the new one is set; when position equals mClickItem, as
        // on the first call, the flag simply ends up true again.
        mTabsList.get(mClickItem).setClick(false);
        mClickItem = position;
        mTabsList.get(mClickItem).setClick(true);
        rvTab.scrollToPosition(mClickItem);
        tabAdapter.notifyDataSetChanged();
        // A page is loaded only the first time it becomes visible; later selections keep its data
        // until something resets its hasLoad.
        if (!mViewList.get(mClickItem).hasLoad) {
            mViewList.get(mClickItem).showLoading();
            mViewList.get(mClickItem).initDatas(true);
        }
        if (sportTypeListener != null) {
            sportTypeListener.onClick(position,null);
        }
    }


    @Override
    public void notiftyAdapter() {
        // The size check keeps a stale index from throwing; only the visible page is refreshed.
        if (mViewList != null && mViewList.size() > mClickItem) {
            mViewList.get(mClickItem).notiftyAdapter();
        }
    }

    @Override
    public void initDatas(boolean isRefresh) {
        super.initDatas(isRefresh);
        if (mViewList != null && !mViewList.isEmpty()){
            // Only the current page reloads; the other page keeps whatever it already shows.
            mViewList.get(mClickItem).initDatas(isRefresh);
        }
    }


    private View btnSyl;
    public void updateSylBtn (){
        if (btnSyl != null) {
            // The button is visible only when WxApplication.isOnline and the expert flag are both
            // true; GONE also frees its space in the layout.
            boolean res = WxApplication.isOnline && UserDataManager.getInstance().isTipsExpert();
            btnSyl.setVisibility(res ? View.VISIBLE : View.GONE);
        }

    }
}
