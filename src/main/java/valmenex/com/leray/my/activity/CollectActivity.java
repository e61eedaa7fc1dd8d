/*
 * Shows the user's collections as three pages for video, news and posts, with a tab strip linked
 * to a pager in both directions. Selecting a page marks its tab and reloads that page's data
 * through initSqlData. A broadcast receiver registered in onCreate passes each collect or
 * un-collect event to all three pages, so every list stays current whichever page is selected. The
 * receiver is unregistered in finish.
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
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.LRTextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.index.adapter.CollectInformationAdapter;
import valmenex.com.leray.my.fragment.CollectInformationView;

public class CollectActivity extends BaseActivity {

    private CustomBugViewPager vpCollect;

    private List<ItemTabBean> titleList;
    /**
     * The page order matches titleList: index 0 is video, 1 is news and 2 is posts, each built
     * with its own type argument.
     */
    private List<CollectInformationView> fragmentList;
    private BaseRecycleViewAdapter tabAdapter;
    private CollectInformationAdapter vpAdapter;
    private List<IndexDataBean.DisplaytypeBean> dataList;
    public static void lauch(Context context) {
        Intent intent = new Intent(context, CollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        initView();
        // Registered after initView, so fragmentList already exists when the first broadcast
        // arrives.
        IntentFilter intent = new IntentFilter();
        BroadCastUtils.addCollectActionAdu(intent);
        BroadCastUtils.regist(CollectActivity.this, operCollectListBroad, intent);



    }

    private void initView() {

        RelativeLayout rlCollectLayout = findViewById(R.id.rlCollectLayout);
        // The title bar is looked up inside rlCollectLayout rather than on the activity's root
        // view.
        titleBar = rlCollectLayout.findViewById(R.id.titleBar);
        LRTextView title = titleBar.getTitle();

        titleBar.getBack().setImageResource(R.drawable.icon_back_black);

        MethodBean.setHeaderTextSize(title);
        title.setText("我的收藏");
        titleBar.autoSize();

        titleList = new ArrayList<>();
        titleList.add(new ItemTabBean("视频", false, ""));
        titleList.add(new ItemTabBean("资讯", false, ""));
        titleList.add(new ItemTabBean("帖子", false, ""));
        RecyclerView rvCollectTab = findViewById(R.id.rvCollectTab);
        // The tab grid has one column per tab, so three titles give three columns.
        MethodBean.setRvGridLayout(rvCollectTab, mContext, titleList.size());
        tabAdapter = IndexLayoutCreaterManager.getItemTabAdapter(mContext, titleList, 0);
        rvCollectTab.setAdapter(tabAdapter);
        // A tab click only moves the pager; the highlight and data reload follow from
        // onPageSelected.
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                vpCollect.setCurrentItem(postion);
            }
        });
        vpCollect =  findViewById(R.id.vpCollect);
        initViewPager();
        vpCollect.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Moves the tab highlight from currentPos to the new index and reloads that page every time it
     * is selected, including when the user returns to a page seen before.
     */
    private void selectItem(int position) {

        titleList.get(currentPos).setClick(false);
        currentPos = position;
        titleList.get(currentPos).setClick(true);
        tabAdapter.notifyDataSetChanged();
        // Unlike the highlight update, this reload has no first-time check, so each selection
        // queries the data again.
        fragmentList.get(currentPos).initSqlData();

    }

    private void initViewPager() {
        fragmentList = new ArrayList<>();

        fragmentList.add(new CollectInformationView(mContext, 2));
        fragmentList.add(new CollectInformationView(mContext, 1));
        fragmentList.add(new CollectInformationView(mContext, 3));

        vpAdapter = new CollectInformationAdapter(fragmentList, mContext);
        vpCollect.setAdapter(vpAdapter);
        // Marks and loads the first page at start-up; it depends on tabAdapter, which initView
        // sets up before calling this method.
        selectItem(currentPos);

    }

    @Override
    public void finish() {
        // Removes the receiver before the activity finishes, matching the single registration in
        // onCreate.
        BroadCastUtils.unRegist(this, operCollectListBroad);
        super.finish();
    }

    /**
     * Set when the object is constructed, so it is already 0 when initViewPager first calls
     * selectItem.
     */
    private int currentPos = 0;

    private BroadcastReceiver operCollectListBroad = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "operCollect":
                    Serializable collect = intent.getSerializableExtra("MyCollectBean");
                    // Events whose extra is missing or of another type are dropped before the
                    // cast.
                    if (collect == null || !(collect instanceof IndexDataBean.DisplaytypeBean)) {
                        return;
                    }
                    IndexDataBean.DisplaytypeBean operCollect = (IndexDataBean.DisplaytypeBean) collect;
                    // A missing "KEY_isCancel" extra counts as false.
                    boolean isCancel = intent.getBooleanExtra("KEY_isCancel", false);
                    //update List
                    if (fragmentList != null && fragmentList.size() > 0) {

                        // Every page is updated, not only the selected one, and each page is given
                        // the same item and flag.
                        for (CollectInformationView collectInformationView : fragmentList) {
                            collectInformationView.updateItems(operCollect, isCancel);

                        }
                    }
                    break;
            }
        }
    };
}
