/*
 * Shows football match results by day: a horizontal row of day tabs from MethodBean.getLastWeeks,
 * with a Foot_ResultItemView page for each tab in a NoScrollViewPager. selectTab keeps currentTab,
 * the tab highlight, the visible page and lazy page loading in step. The public methods pass
 * live-score, live add/remove, hot-filter and refresh calls down to the pages, mostly only to the
 * current one. onClick handles the back, filter and calendar icons, and the filter popup writes
 * its result back into the current page.
 */
package valmenex.com.leray.match.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.view.match.football.Foot_ResultItemView;

/**
 * 足球赛事结果
 */
public class MatchResultActivity extends BaseActivity implements View.OnClickListener{

    private String tabId;//赛事id
    private int tabType;//赛事类型

    private ImageView ivBack,ivFunnel,ivRili;

    /**
     * strTabList and mViewlist are parallel lists, so tab i always pairs with page i.
     */
    private List<ItemTabBean> strTabList = new ArrayList<>(); // tab的string 集合
    private  List<BaseView> mViewlist = new ArrayList<>();  // ViewPage 的 界面集合
    /**
     * Because currentTab starts at 0, a call to selectTab(0) before any other tab is chosen
     * returns at once.
     */
    private int currentTab =0; // 默认选中第0个tab
    private BaseRecycleViewAdapter<ItemTabBean> tabAdapter;
    private NoScrollViewPager vpResult;
    private LRTextView tvSwitch;

   public static void lauch(Activity activity,String tabId,int tabType) {
       activity.startActivity(new Intent(activity, MatchResultActivity.class)
               .putExtra("tabId", tabId)
               .putExtra("tabType", tabType));
   }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_resultview);

        tabId = getIntent().getStringExtra("tabId");
        tabType = getIntent().getIntExtra("tabType", 0);

        initViews();

    }

    private void initViews() {

        ivBack = findViewById(R.id.ivBack);
        MethodBean.setViewMarginWithRelative(true, ivBack, style_2.DP_20, style_2.DP_28, style_2.DP_9, 0, 0, 0);
        ivBack.setPadding(style_2.DP_5, style_2.DP_5, style_2.DP_5, style_2.DP_5);
        ivBack.setOnClickListener(this);

        ivFunnel = findViewById(R.id.ivFunnel);
        MethodBean.setViewMarginWithRelative(true, ivFunnel, style_2.DP_30, style_2.DP_30, 0, 0, style_2.DP_9, 0);
        ivFunnel.setPadding(style_2.DP_5, style_2.DP_5, style_2.DP_5, style_2.DP_5);
        ivFunnel.setOnClickListener(this);

        ivRili = findViewById(R.id.ivRili);
        MethodBean.setLayoutSize(ivRili, style_2.DP_31, style_2.DP_31);
        ivRili.setPadding(style_2.DP_8, style_2.DP_8, style_2.DP_8, style_2.DP_8);
        ivRili.setOnClickListener(this);

        TextView tvTitle = findViewById(R.id.tvTitle);
        MethodBean.setTextViewSize_36(tvTitle);

        View layoutHead = findViewById(R.id.layoutHead);
        MethodBean.setMargin(layoutHead, 0, style_2.statusBarHeight + style_2.DP_10, 0, 0);

        RecyclerView rvResult = findViewById(R.id.rvResult);
        MethodBean.setRvHorizontal(rvResult, mContext);
        // The tab list comes entirely from getLastWeeks, and both the tab row and the page list
        // are built from its entries.
        strTabList.addAll(MethodBean.getLastWeeks());

        if (strTabList.size() > 0) {
            for (int i = 0; i < strTabList.size(); i++) {
                // Each page is created up front but loads no data until it is selected or
                // initDatas is called.
                mViewlist.add(new Foot_ResultItemView(mContext,strTabList.get(i),tabId,tabType));
            }
        }

        //设置recycleview的adapter
        tabAdapter = new BaseRecycleViewAdapter<ItemTabBean>(mContext, R.layout.result_tab, strTabList) {
            @Override
            public void convert(BaseViewHolder holder, ItemTabBean o) {
                // Each tab is (screen width − 40dp) / 7 wide, so seven tabs fit across. For
                // example, 1080px with a DP_40 of 120px gives 960 / 7 = 137px per tab after
                // integer division.
                MethodBean.setLayoutSize(holder.itemView, (WxApplication.WIDTH - MatchResultActivity.this.style_2.DP_40) / 7, MatchResultActivity.this.style_2.DP_35);

                LRTextView tvWeek = (LRTextView) holder.getView(R.id.tvWeek);
                tvWeek.setText(o.getTitle());
                LRTextView tvDate = (LRTextView) holder.getView(R.id.tvDate);
                MethodBean.setTextViewSize_20(tvDate);
                // The tab titled "今天" (today) gets a larger title and no date line, and every
                // other tab shows its date.
                if (o.getTitle().equals("今天")) {
                    MethodBean.setTextViewSize_22(tvWeek);
                    tvDate.setVisibility(View.GONE);
                }else{
                    MethodBean.setTextViewSize_20(tvWeek);
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(o.getDate());
                }
                // The isClick flag, kept by selectTab, decides between the highlight colour and
                // the grey colour.
                if (o.isClick()) {
                    tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_3999f1));
                    tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_3999f1));
                } else {
                    tvDate.setTextColor(ContextCompat.getColor(mContext, R.color.color_8a8c99));
                    tvWeek.setTextColor(ContextCompat.getColor(mContext, R.color.color_8a8c99));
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
        vpResult = (NoScrollViewPager) findViewById(R.id.vpResult);
        BaseVpAdapter adapter = new BaseVpAdapter(mViewlist);
        vpResult.setAdapter(adapter);

        // The screen opens on the tab at index 6. Since currentTab is still 0, selectTab(6) takes
        // its full path: the highlight moves from tab 0, page 6 loads if needed and the pager
        // shows it.
        rvResult.scrollToPosition(6);
        selectTab(6);

        // This calls initDatas(true) on the current page, which is page 6 after the selectTab call
        // above.
        initDatas();

    }

    public void initDatas(){
        if (mViewlist.size() > 0) {
            mViewlist.get(currentTab).initDatas(true);
        }
    }

    private void selectTab(int position) {
        // Re-tapping the selected tab returns early, so it neither reloads nor redraws.
        if (position == currentTab) {
            return;
        }
        if (position >= 0) {
            // The old flag is cleared before currentTab moves, so only one tab has isClick true
            // when the adapter redraws.
            strTabList.get(currentTab).setClick(false);
            currentTab = position;
            strTabList.get(currentTab).setClick(true);
            tabAdapter.notifyDataSetChanged();

            processLiveMatchScroceChanged();

            // Pages load lazily: only a page whose hasLoad is false shows its loading state and
            // starts its first load.
            if (!mViewlist.get(position).hasLoad) {
                mViewlist.get(position).showLoading();
                mViewlist.get(position).initDatas(true);
            }
            vpResult.setCurrentItem(position);
            // tvSwitch stays null until setTvSwitch is called; once set, it shows the new page's
            // hot/all label.
            if (tvSwitch != null) {
                tvSwitch.setText(getAllHotString());
            }
        }
    }

    public void notifyData() {
        if (mViewlist.size() > 0) {
            for (BaseView baseView :mViewlist) {
                baseView.notifyData();
            }
        }
        if (tabAdapter != null) {
            tabAdapter.notifyDataSetChanged();
        }
    }

    public void processLiveMatchScroceChanged() {
        // Both checks keep currentTab inside mViewlist, so an empty page list or an out-of-range
        // index does nothing.
        if (mViewlist.size() > 0 && currentTab != -1) {
            if (mViewlist.size() > currentTab) {
                mViewlist.get(currentTab).processLiveMatchScroceChanged();
            }
        }
    }

    public void switchAllHot(String switchAllHot) {
        if (mViewlist.size() > 0 && currentTab != -1) {
            if (mViewlist.size() > currentTab) {
                mViewlist.get(currentTab).switchAllHot(switchAllHot);
            }
        }
    }

    public String getAllHotString() {
        if (mViewlist.size() > 0 && currentTab != -1) {
            if (mViewlist.size() > currentTab) {
                return mViewlist.get(currentTab).getAllHotString();
            }
        }
        // "热门" (hot) is the label returned when there is no current page to ask.
        return "热门";
    }

    public void setTvSwitch(LRTextView tvSwitch) {
        this.tvSwitch = tvSwitch;
    }

    /**
     * A removal goes to every page, not just the selected one, so days that are off-screen stay
     * consistent.
     */
    public void processLiveMatchRemove(String liveMatchId) {
        for (BaseView mView : mViewlist) {
            mView.processLiveMatchRemove(liveMatchId);
        }
    }

    /**
     * An addition likewise goes to all pages.
     */
    public void processLiveMatchAdd(String liveMatchId) {
        for (BaseView mView : mViewlist) {
            mView.processLiveMatchAdd(liveMatchId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.ivFunnel) {
            // The filter popup starts from the current page's list data, and on dismiss the
            // filtered list is passed back to that same page.
            Foot_ResultItemView resulItemView = (Foot_ResultItemView) mViewlist.get(currentTab);
            if (resulItemView == null) {
                return;
            }

            IndexLayoutCreaterManager.showFilterMatchPopupWindow(mContext, resulItemView.getListData(), tabType, findViewById(R.id.layout), new IndexLayoutCreaterManager.onFilterMatchPopDissmissListener() {
                @Override
                public void onDissmiss(List<FilterMatchBean> adapterListData) {
                    resulItemView.updateMatchList(adapterListData);
                }
            });
        }  else  if (v.getId() == R.id.ivRili){
            // This opens the calendar screen with this screen's tabId and tabType and a fixed 1.
            MatchCalendarActivity.launch(mContext,tabId,tabType,1);
        }
    }
}
