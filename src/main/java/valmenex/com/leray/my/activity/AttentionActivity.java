/*
 * Shows the user's followed users and followed circles as two swipeable pages under a two-item tab
 * strip, keeping the tab highlight and the pager position in step. Tab clicks move the pager, and
 * the pager's page-selected callback marks the tab and loads that page's data the first time it is
 * shown. A broadcast receiver registered in onCreate adds or removes a circle on whichever page is
 * selected when the broadcast arrives. The receiver is unregistered in finish.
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

import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.my.adapter.AttentVpAdapter;
import valmenex.com.leray.my.fragment.AttentionCircleView;
import valmenex.com.leray.my.view.AttentionPresonView;

/**
 * 我的关注界面
 */
public class AttentionActivity extends BaseActivity implements View.OnClickListener {

    public static final int PRESON = 0;
    public static final int CIRCLE = 1;
    public static final int POST = 2;

    private RecyclerView rvTab;
    private CustomBugViewPager vpAttention;

    private List<ItemTabBean> titleList;
    private List<BaseView> mViewList;

    /**
     * Index of the selected tab and page, shared by seleteItem and the broadcast receiver; it
     * starts at 0 so the first seleteItem call clears the flag on tab 0 before setting it again.
     */
    private int currentPos = 0;
    private BaseRecycleViewAdapter tabAdapter;
    private AttentVpAdapter vpAdapter;
    private AttentionCircleView circleView;
    /**
     * Kept as a field so finish can unregister the same instance that onCreate registered.
     */
    public AttentionActivity.RefreshBroadCast refreshBroadCast;

    public static void lauch(Context context) {
        Intent intent = new Intent(context, AttentionActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attention);
        // The list must exist before initView, which appends the tab entries to it.
        titleList = new ArrayList<>();
        initView();
        // The receiver is registered only after initView because onReceive indexes into mViewList,
        // which initView builds.
        refreshBroadCast = new AttentionActivity.RefreshBroadCast();
        IntentFilter filter = new IntentFilter();
        BroadCastUtils.addAttentAction(filter);
        BroadCastUtils.addRemoveHuati(filter);
        BroadCastUtils.regist(AttentionActivity.this, refreshBroadCast, filter);
        // Runs last, once the adapters and pages exist, to select and load the first page.
        initData();
    }

    public class RefreshBroadCast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents with no action are ignored, so the switch below never receives a null
            // string.
            if (intent == null || TextUtils.isEmpty(intent.getAction())) {
                return;
            }
            String action = intent.getAction();
            // Only the two circle actions are handled; any other action that reaches the receiver
            // falls through the switch and does nothing.
            switch (action) {
                case "ATTENTION_CIRCLE_ADD"://添加圈子
                    Serializable serCircle = intent.getSerializableExtra("ATTENTION_CIRCLE");
                    if (serCircle == null) {
                        return;
                    }
                    AllCircleDetailListBean circleDetailListBean = (AllCircleDetailListBean) serCircle;
                    // Only the page at currentPos receives the change, and only when it has built
                    // its view; for example, while tab 0 is selected an added circle goes to the
                    // page at index 0.
                    if (mViewList.get(currentPos).getView() != null) {
                        mViewList.get(currentPos).addSyntonyList(circleDetailListBean);
                    }
                    break;
                case "ATTENTION_CIRCLE_DEL":    //去除圈子

                    Serializable serCircleDel = intent.getSerializableExtra("ATTENTION_CIRCLE");
                    if (serCircleDel == null) {
                        return;
                    }
                    AllCircleDetailListBean circleDetailListBean2 = (AllCircleDetailListBean) serCircleDel;
                    if (mViewList.get(currentPos).getView() != null) {
                        mViewList.get(currentPos).delSyntonyList(circleDetailListBean2);
                    }
                    break;
            }
        }

    }

    @Override
    public void finish() {
        // Unregistering before super.finish() stops broadcasts from reaching pages that are being
        // torn down.
        BroadCastUtils.unRegist(this, refreshBroadCast);
        super.finish();
    }

    private void initData() {
        // The pager is moved to page 0 and seleteItem(0) is also called directly, so the first tab
        // is marked and its page loaded at start-up.
        vpAttention.setCurrentItem(0);
        seleteItem(0);
    }

    private void initView() {
        CustomTitleBar titleBar = (CustomTitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle("我的关注");
        titleBar.getBack().setImageResource(R.drawable.icon_back_black);
        titleBar.autoSize();
        //初始化Tab
        titleList.add(new ItemTabBean("用户", false, ""));
        titleList.add(new ItemTabBean("鱼吧", false, ""));
        rvTab = (RecyclerView) findViewById(R.id.rv_tab);
        // The tab strip is laid out as a grid with one column per tab, so two tabs give two equal
        // columns.
        MethodBean.setRvGridLayout(rvTab, mContext, titleList.size());
        tabAdapter = IndexLayoutCreaterManager.getItemTabAdapter(mContext, titleList, 0);
        rvTab.setAdapter(tabAdapter);
        // A tab click only moves the pager; the highlight and lazy load then happen in
        // onPageSelected.
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                vpAttention.setCurrentItem(postion);
            }
        });

        //初始化ViewPager
        vpAttention = (CustomBugViewPager) findViewById(R.id.vpAttention);

        mViewList = new ArrayList<>();
        // The page order must match titleList: index 0 is the users page and index 1 is the
        // circles page.
        mViewList.add(new AttentionPresonView(mContext, 0));//用户
        circleView = new AttentionCircleView(mContext);
        mViewList.add(circleView);

        vpAdapter = new AttentVpAdapter(this, mViewList);
        vpAttention.setAdapter(vpAdapter);

        vpAttention.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                seleteItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Moves the tab highlight from the old index to the new one; for example, going from 0 to 1
     * clears tab 0, sets tab 1 and redraws the strip.
     */
    private void seleteItem(int position) {
        titleList.get(currentPos).setClick(false);
        currentPos = position;
        titleList.get(currentPos).setClick(true);
        tabAdapter.notifyDataSetChanged();

        // Each page loads its data only the first time it is selected, while its hasLoad flag is
        // still false.
        if (!mViewList.get(currentPos).hasLoad) {
            mViewList.get(currentPos).initDatas(true);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

}
