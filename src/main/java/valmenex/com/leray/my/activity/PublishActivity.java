/*
 * Shows the user's own activity as a row of tabs over a swipeable pager of three pages: comments,
 * videos and posts. Tapping a tab moves the pager, and each page change comes back through
 * selectItem, which moves the tab highlight and loads a page's data the first time it is shown. A
 * broadcast receiver is registered for as long as the screen is open and removes a deleted post
 * from whichever page is currently visible. initView must run before the receiver is registered
 * and before setCurrentItem, because both use the viewList and vpPublish it builds.
 */
package valmenex.com.leray.my.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.CommentToMeView;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.circle.View.FishImagesView;
import valmenex.com.leray.my.adapter.MyPublishVPAdapter;
import valmenex.com.leray.my.view.MyPublishView;

public class PublishActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView rvTab;
    private BaseRecycleViewAdapter tabAdapter;
    private CustomBugViewPager vpPublish;
    private MyPublishVPAdapter vpAdapter;

    /**
     * Pages in pager order. Index n must match tab n in titleList, because selectItem and the
     * receiver both index this list with the pager position.
     */
    private List<BaseView> viewList;
    private String[] titleArray = {"我发表的", "我评论的"};
    private List<ItemTabBean> titleList = new ArrayList<>();
    /**
     * Index of the highlighted tab. selectItem reads it to clear the old highlight before it
     * stores and sets the new one.
     */
    private int currentPos = 0;

    /**
     * Starts this screen from any context, with no extras.
     */
    public static void lauch(Context mContext) {
        Intent intent = new Intent(mContext, PublishActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish);
        initView();
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addDelPulish(filter);
        // Registered here and unregistered in finish() and onDestroy(), so the receiver lives only
        // while this screen is open.
        BroadCastUtils.regist(this, receiver, filter);
        vpPublish.setCurrentItem(currentPos);
    }

    @Override
    public void finish() {
        BroadCastUtils.unRegist(this, receiver);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Also destroyed without finish(), e.g. when the screen turns; a second unregister after
        // finish() is ignored by unRegist.
        BroadCastUtils.unRegist(this, receiver);
        super.onDestroy();
    }

    /**
     * Handles only the "DEL_POST" action, and a null or empty post id is ignored. Only the page on
     * screen is updated, so a hidden page keeps the deleted item until it reloads. The comments
     * page has no delete handling here.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            String delFishId = null;
            switch (action) {
                case "DEL_POST":
                    delFishId = intent.getStringExtra("STR_DELPOST");
                    if (!TextUtils.isEmpty(delFishId)) {
                        BaseView baseView = viewList.get(vpPublish.getCurrentItem());
                        if (baseView instanceof MyPublishView) {
                            MyPublishView view = (MyPublishView) baseView;
                            view.upDataToDel(delFishId);
                        } else if (baseView instanceof FishImagesView) {
                            FishImagesView view = (FishImagesView) baseView;
                            view.removeFishImage(delFishId);
                        }
                    }
                    break;
            }
        }
    };

    private void initView() {

        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("我的发表");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();

        rvTab = (RecyclerView) findViewById(R.id.rv_tab);
        // Three columns, one per tab in titleList.
        MethodBean.setRvGridLayout(rvTab, mContext, 3);

        titleList.add(new ItemTabBean("评论", true, ""));
        titleList.add(new ItemTabBean("视频", false, ""));
        titleList.add(new ItemTabBean("帖子", false, ""));
        tabAdapter = IndexLayoutCreaterManager.getItemTabAdapter(mContext, titleList, 0);
        rvTab.setAdapter(tabAdapter);
        // A tap only moves the pager; the highlight then changes through onPageSelected and
        // selectItem.
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                vpPublish.setCurrentItem(position);
            }
        });

        vpPublish = (CustomBugViewPager) findViewById(R.id.vpPublish);
        vpPublish.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageSelected(int arg0) {
                selectItem(arg0);
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        setViewPager();
    }

    /**
     * Example: moving from page 0 to page 2 clears titleList[0], sets titleList[2] and redraws the
     * tabs. If the posts page has not loaded yet, it shows its loading state and calls
     * initDatas(true). Pages whose hasLoad is already set keep their current data.
     */
    private void selectItem(int currentItem) {

        titleList.get(currentPos).setClick(false);
        currentPos = currentItem;
        titleList.get(currentPos).setClick(true);
        tabAdapter.notifyDataSetChanged();

        if (!viewList.get(currentPos).hasLoad) {
            viewList.get(currentPos).showLoading();
            viewList.get(currentPos).initDatas(true);
        }
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * The order of these calls fixes the page index: 0 comments, 1 FishImagesView with argument 1,
     * 2 MyPublishView with argument 0. Keep it in step with the tab order in initView.
     */
    private void setViewPager() {
        viewList = new ArrayList<>();
        viewList.add(new CommentToMeView(PublishActivity.this));//评论的
        viewList.add(new FishImagesView(PublishActivity.this, 1));
        viewList.add(new MyPublishView(PublishActivity.this, 0));//帖子
        vpAdapter = new MyPublishVPAdapter(viewList, titleArray);
        vpPublish.setAdapter(vpAdapter);
    }
}
