/*
 * Shows the go-live screen: three tabs in a one-row grid above a pager with three matching pages
 * (streamer news, how to go live, streamer growth). The tab list and the page list share
 * positions, so a tab tap moves the pager and a page change calls seleteItem, which moves the
 * highlight. Each page is asked to load its data only when it is selected while its hasLoad flag
 * is still false.
 */
package valmenex.com.leray.my.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.ViewUtils;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.match.adapter.BaseCustomBugVPAdapter;
import valmenex.com.leray.my.view.RuhekaiboView;
import valmenex.com.leray.my.view.ZBgrowupView;
import valmenex.com.leray.my.view.ZBnewsView;

/**
 * Description:开播页面
 */

public class KaiboActivity extends BaseActivity implements View.OnClickListener{
    private View llTitle;
    private CustomBugViewPager viewPager;
    private RecyclerView rvTab;
    //tab的title
    private List<ItemTabBean> titleList = new ArrayList<>();
    private BaseRecycleViewAdapter tabAdapter;
    /**
     * Index of the highlighted tab and the shown page, starting at 0 to match the first tab being
     * created selected.
     */
    private int currentPos = 0;// 当前选中
    //对应的三个页面
    private List<BaseView> mViewList = new ArrayList<>();
    public static void launch(Context context){
        Intent intent=new Intent(context,KaiboActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kaibo);
        initView();
    }

    private void initView(){
        llTitle = findViewById(R.id.ll_title);
        MethodBean.setLayoutSize(llTitle, 0, style_2.actionHeight_90);
        MethodBean.setLayoutMargin(llTitle, 0, style_2.statusBarHeight, 0, 0);
        findViewById(R.id.ll_back).setOnClickListener(this);
        View ivBack = findViewById(R.id.iv_back);
        MethodBean.setLayoutSize(ivBack, ViewUtils.actionleftImgWidth_21, ViewUtils.actionleftImgHight_39);
        MethodBean.setLayoutMargin(ivBack, style_2.DP_13, 0, style_2.DP_13, 0);

        // tab
        rvTab = (RecyclerView) findViewById(R.id.rv_tab);
        MethodBean.setLayoutSize(rvTab, style_2.DP_250, 0);
        // Three grid columns put the three tabs in one row.
        MethodBean.setRvGridLayout(rvTab, mContext, 3);
        //初始化数据 titleList中的title 对应着三个页面  顺序一致
        titleList.add(new ItemTabBean("主播资讯", true, ""));
        // Only the first tab is created with its flag true, which sets the starting highlight
        // without calling seleteItem.
        titleList.add(new ItemTabBean("如何开播", false, ""));
        titleList.add(new ItemTabBean("主播成长", false, ""));
        tabAdapter = IndexLayoutCreaterManager.getItemTabAdapter(mContext, titleList,
                style_2.actionHeight_90);
        rvTab.setAdapter(tabAdapter);
        // A tab tap only moves the pager; the highlight changes when onPageSelected calls
        // seleteItem.
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                viewPager.setCurrentItem(postion);
            }
        });
        //页面
        viewPager = (CustomBugViewPager) findViewById(R.id.viewpager);
        // Page order must match titleList, because the same position indexes both lists.
        mViewList.add(new ZBnewsView(mContext));
        mViewList.add(new RuhekaiboView(mContext));
        mViewList.add(new ZBgrowupView(mContext));

        viewPager.setAdapter(new BaseCustomBugVPAdapter(mViewList, mContext));

        //切换页面的事件监听
        viewPager.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                seleteItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Moves the highlight from currentPos to position and redraws the strip; e.g. swiping from
     * page 0 to 1 clears tab 0, sets tab 1 and makes currentPos 1.
     */
    private void seleteItem(int position) {
        titleList.get(currentPos).setClick(false);
        currentPos = position;
        titleList.get(position).setClick(true);
        tabAdapter.notifyDataSetChanged();

        BaseView baseView = mViewList.get(currentPos);
        // Calls initDatas(true) on the selected page only while its hasLoad flag is false.
        if (!baseView.hasLoad) {
            baseView.initDatas(true);//加载页面
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled, and it closes the screen.
        switch (v.getId()){
            case R.id.ll_back:
                finish();
                break;
        }
    }
}
