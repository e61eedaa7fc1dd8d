/*
 * Shows the watch history as three tabs (video, news, posts) over a swipeable pager, one page view
 * per tab. The tab strip and the pager are kept in step through selectTab, and mClickItem holds
 * the shared index of the current tab and page. The title bar's right button and the delete
 * popup's confirm button both forward their action to the page at that index, calling clickRight
 * or delete(flag). updataRight switches the right label and the delete bar between edit and cancel
 * states.
 */
package valmenex.com.leray.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DatasFirstViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.my.view.HistoryRecordLiveView;
import valmenex.com.leray.my.view.HistoryRecordOtherView;

/**
 * Description:观看历史
 */

public class HistoryRecordActivity extends BaseActivity implements View.OnClickListener {
    private boolean isCompile = false;
    private LRTextView tvRight;
    private LinearLayout llDelete;
    private LRTextView tvDeleteAll,tvDeleteItem;
    private RecyclerView rvTab;
    /**
     * Tab beans whose order is the order of both the tab strip and the pager pages; each bean's
     * click flag marks whether that tab is drawn as selected.
     */
    private List<IndexTabsBean.DataBean> tabList = new ArrayList();
    private DataTabAdapter adapter;
    private CustomBugViewPager viewPager;
    private DatasFirstViewAdapter viewAdapter;
    /**
     * One page per tab at the same index as tabList, so a position from the tab strip, the pager
     * or mClickItem indexes both lists alike.
     */
    private List<BaseView> viewList = new ArrayList<>();
    /**
     * Index of the selected tab and page, starting at 0; the right button and the delete
     * confirmation read it to pick the page that receives the action.
     */
    private int mClickItem = 0;

    public static void lauch(final Context context) {
        final Intent intent = new Intent(context, HistoryRecordActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_historyrecord);
        initView();
    }

    private void initView(){
        titleBar =(CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("观看历史");
        tvRight=titleBar.getTvRightText();
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        MethodBean.setTextViewSize_26(tvRight);
        tvRight.setText("编辑");
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap to the visible page, e.g. after swiping to the second tab
                // mClickItem is 1 and viewList.get(1) gets clickRight.
                BaseView baseView = viewList.get(mClickItem);
                if(baseView!=null){
                    if(baseView instanceof HistoryRecordLiveView)
                        ((HistoryRecordLiveView) baseView).clickRight();
                    else if(baseView instanceof HistoryRecordOtherView)
                        ((HistoryRecordOtherView) baseView).clickRight();
                }
            }
        });
        titleBar.autoSize();

        rvTab = (RecyclerView) findViewById(R.id.rvTab);
        MethodBean.setRvHorizontal(rvTab, this);
        MethodBean.setLayoutSize(rvTab, 0, style_2.DP_35);
        // 初始化tab
        IndexTabsBean.DataBean dataBean_video = new IndexTabsBean.DataBean();
        dataBean_video.setTabType(2);
        dataBean_video.setTabName("视频");
        tabList.add(dataBean_video);
        IndexTabsBean.DataBean dataBean_news = new IndexTabsBean.DataBean();
        dataBean_news.setTabType(3);
        dataBean_news.setTabName("资讯");
        tabList.add(dataBean_news);
        IndexTabsBean.DataBean dataBean_post = new IndexTabsBean.DataBean();
        dataBean_post.setTabType(4);
        dataBean_post.setTabName("帖子");
        tabList.add(dataBean_post);

        adapter = new DataTabAdapter(mContext, tabList, 14, style_2.DP_5);
        adapter.setWidth(WxApplication.WIDTH );

        rvTab.setAdapter(adapter);
        // A tab tap only moves the pager; the highlight then follows through onPageSelected and
        // selectTab, so taps and swipes update the strip by one path.
        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                viewPager.setCurrentItem(position);
            }
        });
        viewList.clear();
        // Tab type 1 gets a live page and every other type gets the other page; with the types 2,
        // 3 and 4 built above, each of the three pages is a HistoryRecordOtherView.
        for (IndexTabsBean.DataBean bean : tabList) {
            if (bean.getTabType() == 1) {
                HistoryRecordLiveView view = new HistoryRecordLiveView(mContext, bean, this);
                viewList.add(view);
            } else {
                HistoryRecordOtherView view = new HistoryRecordOtherView(mContext, bean, this);
                viewList.add(view);
            }
        }
        viewPager = (CustomBugViewPager) findViewById(R.id.viewpager);
        viewPager.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Keeps the tab highlight and mClickItem in step with swipes.
                selectTab(i);

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        viewAdapter = new DatasFirstViewAdapter(viewList);
        viewPager.setAdapter(viewAdapter);
        // Marks the tab at mClickItem (0 on create) as selected, so the strip shows a highlight
        // from the start.
        selectTab(mClickItem);
        llDelete=(LinearLayout) findViewById(R.id.llDelete);
        tvDeleteAll=(LRTextView) findViewById(R.id.tvDeleteAll);
        tvDeleteAll.setOnClickListener(this);
        tvDeleteItem=(LRTextView)findViewById(R.id.tvDeleteItem);
        tvDeleteItem.setOnClickListener(this);
    }

    /**
     * Clears the old tab's flag, stores the new index, sets the new flag and redraws the whole
     * strip; e.g. moving from 0 to 2 sets tab 0 false, mClickItem 2, tab 2 true. An empty tab list
     * returns without changes.
     */
    private void selectTab(int currentIndex) {
        if (tabList == null || tabList.size() == 0)
            return;
        if (tabList != null && tabList.size() != 0) {
            tabList.get(mClickItem).setClick(false);
            mClickItem = currentIndex;
            tabList.get(currentIndex).setClick(true);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Flag values carried from the delete bar through the popup to the page's delete call.
     */
    public static final int DELETE_ALL=1;
    public static final int DELETE_ITEM=2;
    @Override
    public void onClick(View v) {
        // Only the two delete buttons are handled; any other view id does nothing.
        switch (v.getId()){
            case R.id.tvDeleteAll:
                showDeleteDialog(DELETE_ALL,v);
                break;
            case R.id.tvDeleteItem:
                showDeleteDialog(DELETE_ITEM,v);
                break;
        }
    }

    /**
     *显示删除提示框
     */
    public void showDeleteDialog(final int flag,View view){
        // The popup text is chosen by flag; any value other than DELETE_ALL gets the single-item
        // wording.
        String popupTitle="";
        String popupContent="";
        if(flag==DELETE_ALL){
            popupTitle="确定后所有观看历史记录将被清除";
            popupContent="确定清空记录";
        }else{
            popupTitle="确定后所您选择的历史记录将被清除";
            popupContent="确定删除";
        }
        final CustomPopupWindow customPopupWindow = new CustomPopupWindow
                (HistoryRecordActivity.this, R.layout.layout_delete_record);
        // Tapping outside the popup's main layout closes it without deleting.
        customPopupWindow.setOutSideDismiss(R.id.llMainLayout);
        // The popup is shown first, and its title and content views are then looked up and filled.
        customPopupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        LRTextView tvPopupTitle=(LRTextView) customPopupWindow.getView(R.id.tvPopupTitle);
        tvPopupTitle.setText(popupTitle);
        LRTextView tvPopupContent=(LRTextView) customPopupWindow.getView(R.id.tvPopupContent);
        tvPopupContent.setText(popupContent);
        // The content text doubles as the confirm button: it hides the delete bar, closes the
        // popup and hands flag to the current page.
        tvPopupContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击删除 隐藏删除栏
                llDelete.setVisibility(View.GONE);
                customPopupWindow.dismiss();
                BaseView baseView = viewList.get(mClickItem);
                if(baseView!=null){
                    if(baseView instanceof HistoryRecordLiveView)
                        ((HistoryRecordLiveView) baseView).delete(flag);
                    else if(baseView instanceof HistoryRecordOtherView)
                        ((HistoryRecordOtherView) baseView).delete(flag);
                }
                // Only clearing everything resets the right label to 编辑; deleting selected items
                // leaves the label as it is.
                if(flag==DELETE_ALL){
                    tvRight.setText("编辑");
                }
            }
        });
        // The cancel view closes the popup without deleting anything.
        customPopupWindow.setClickDismiss(R.id.tvDeleteCancel);
    }

    /**
     * 编辑取消切换状态
     * @param isCompile true是取消     false是编辑
     */
    public  void   updataRight(boolean isCompile){
        // True leaves edit mode, restoring the 编辑 label with size 28 and hiding the delete bar;
        // false shows 取消 and the delete bar.
        if(isCompile){
            tvRight.setText("编辑");
            MethodBean.setTextViewSize_28(tvRight);
            //点击完成 并隐藏
            llDelete.setVisibility(View.GONE);
        }else{
            tvRight.setText("取消");
            //显示删除
            llDelete.setVisibility(View.VISIBLE);
        }
    }
}
