/*
 * Shows one page of matches for each day tab in a horizontal tab row above a NoScrollViewPager;
 * tabs come from MethodBean.getNextWeeks and each gets a Foot_ComItemView at the same index.
 * selectTab moves the highlight, loads a page the first time it is chosen and shows it; currentTab
 * is the shared index into strTabList and mViewlist and is -1 until the first selection. A
 * broadcast receiver registered in initViews and unregistered in onDestroy forwards attention add
 * and remove events to the current page. The funnel icon opens a filter popup over the current
 * page's list, and the calendar icon opens MatchCalendarActivity as the schedule calendar (type
 * 2).
 */
package valmenex.com.leray.match.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.NotificationUtils;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.view.match.football.Foot_ComItemView;

public class MatchCompletionActivity extends BaseActivity implements View.OnClickListener {

    private NoScrollViewPager vpResult;
    private List<ItemTabBean> strTabList = new ArrayList<>();
    private BaseRecycleViewAdapter<ItemTabBean> tabAdapter;
    private List<BaseView> mViewlist = new ArrayList<>();
    /**
     * -1 means no tab chosen yet; initViews sets it through selectTab(0).
     */
    private int currentTab = -1;

    private ImageView ivBack,ivFunnel,ivRili;

    private String tabId;
    private int tabType;

    private LRTextView tvSwitch;


    public static void lauch(Activity context,String tabId,int tabType){
        Intent intent=new Intent(context,MatchCompletionActivity.class);
        intent.putExtra("tabId",tabId);
        intent.putExtra("tabType",tabType);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_completionview);
        tabId=getIntent().getStringExtra("tabId");
        tabType=getIntent().getIntExtra("tabType",0);
        initViews();
    }

    @Override
    protected void onDestroy() {
        BroadCastUtils.unRegist(this, broadcastReceiver);
        super.onDestroy();
    }

    private void initViews() {
        IntentFilter filter=new IntentFilter();
        BroadCastUtils.addAddYuYue(filter);
        BroadCastUtils.addRemoveYuyue(filter);
        // Listens for attention add and remove broadcasts and forwards them to the visible page,
        // until onDestroy unregisters it.
        BroadCastUtils.regist(this,broadcastReceiver,filter);

        ivBack = (ImageView) findViewById(R.id.ivBack);
        MethodBean.setViewMarginWithRelative(true,ivBack,style_2.DP_20,style_2.DP_28,style_2.DP_9,0,0,0);
        ivBack.setPadding(style_2.DP_5,style_2.DP_5,style_2.DP_5,style_2.DP_5);
        ivBack.setOnClickListener(this::onClick);

        ivFunnel = (ImageView) findViewById(R.id.ivFunnel);
        MethodBean.setViewMarginWithRelative(true,ivFunnel,style_2.DP_30,style_2.DP_30,0,0,style_2.DP_9,0);
        ivFunnel.setPadding(style_2.DP_5,style_2.DP_5,style_2.DP_5,style_2.DP_5);
        ivFunnel.setOnClickListener(this::onClick);

        ivRili = (ImageView) findViewById(R.id.ivRili);
        MethodBean.setLayoutSize(ivRili,style_2.DP_31,style_2.DP_31);
        ivRili.setPadding(style_2.DP_8,style_2.DP_8,style_2.DP_8,style_2.DP_8);
        ivRili.setOnClickListener(this::onClick);

        MethodBean.setTextViewSize_36((TextView) findViewById(R.id.tvTitle));
        MethodBean.setMargin(findViewById(R.id.layoutHead),0,style_2.statusBarHeight+style_2.DP_10,0,0);





        RecyclerView rvResult = (RecyclerView) findViewById(R.id.rvResult);
        MethodBean.setRvHorizontal(rvResult, mContext);
        // Tabs and pages are built in the same order, so a tab's position is also its page's
        // position in the pager.
        strTabList.addAll(MethodBean.getNextWeeks());
        if (strTabList.size() > 0) {
            for (int i = 0; i < strTabList.size(); i++) {
                Foot_ComItemView itemView=new Foot_ComItemView(mContext, strTabList.get(i),tabId,tabType);
                mViewlist.add(itemView);
            }
        }
        tabAdapter = new BaseRecycleViewAdapter<ItemTabBean>(mContext, R.layout.result_tab, strTabList) {
            @Override
            public void convert(BaseViewHolder holder, ItemTabBean item) {
                // Each tab takes a seventh of the screen width less DP_40; with a 1080 px screen
                // and a DP_40 of 120 px, (1080 - 120) / 7 = 137 px after integer division.
                MethodBean.setLayoutSize(holder.itemView, (WxApplication.WIDTH -
                                style_2.DP_40) / 7,
                        style_2.DP_35);
                LRTextView tvWeek = (LRTextView) holder.getView(R.id.tvWeek);
                tvWeek.setText(item.getTitle());


                LRTextView tvDate = (LRTextView) holder.getView(R.id.tvDate);
                MethodBean.setTextViewSize_20(tvDate);

                // The today tab shows only its larger week label and hides the date.
                if (item.getTitle().equals("今天")) {
                    MethodBean.setTextViewSize_22(tvWeek);
                    tvDate.setVisibility(View.GONE);
                } else {
                    MethodBean.setTextViewSize_20(tvWeek);
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(item.getDate());
                }
                // The chosen tab is drawn in the highlight colour, all others in the grey.
                if (item.isClick()) {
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
        BaseVpAdapter baseVpAdapter2 = new BaseVpAdapter(mViewlist);
        vpResult.setAdapter(baseVpAdapter2);
        selectTab(0);

        initDatas();
    }

    private void selectTab(int position) {
        // Choosing the tab already shown does nothing.
        if (position == currentTab) {
            return;
        }

        // On the first call there is no previous tab, so tab 0's flag is cleared instead; this
        // needs at least one tab, or get(0) throws.
        if (currentTab == -1) {
            currentTab = 0;
        }
        strTabList.get(currentTab).setClick(false);
        currentTab = position;
        strTabList.get(currentTab).setClick(true);

        tabAdapter.notifyDataSetChanged();

        // Tells the newly current page that scores have changed.
        processLiveMatchScroceChanged();

        // hasLoad keeps a page from showing its loader and reloading each time it is revisited.
        if (!mViewlist.get(position).hasLoad) {
            mViewlist.get(position).showLoading();
            mViewlist.get(position).initDatas(true);
        }

        vpResult.setCurrentItem(position);
        // tvSwitch is only set from outside through setTvSwitch; until then this step is skipped.
        if (tvSwitch!=null){
            tvSwitch.setText(getAllHotString());
        }
    }

    public void initDatas() {
        mViewlist.get(currentTab).initDatas(true);
    }

    /**比分有更新**/
    public void processLiveMatchScroceChanged(){
        // Guards against an empty page list or an unset or out-of-range currentTab before
        // forwarding.
        if (mViewlist.size()>0&&currentTab!=-1&&mViewlist.size()>currentTab){
            mViewlist.get(currentTab).processLiveMatchScroceChanged();
        }
    }

    /**全部切换热门**/
    public void switchAllHot(String type){
        if (mViewlist.size()>0&&currentTab!=-1&&mViewlist.size()>currentTab){
            mViewlist.get(currentTab).switchAllHot(type);
        }
    }

    /**获取当前切换st**/
    public String getAllHotString(){
        if (mViewlist.size()>0&&currentTab!=-1&&mViewlist.size()>currentTab){
            return  mViewlist.get(currentTab).getAllHotString();
        }
        // Fallback label used when there is no valid current page.
        return "热门";
    }



    public void setTvSwitch(LRTextView tvSwitch){
        this.tvSwitch=tvSwitch;
    }

    /**
     * Unlike the broadcast receiver, which forwards only to the current page, this forwards the
     * removal to every page.
     */
    public void processLiveMatchRemove(String matchId){
        for (BaseView baseView:mViewlist){
            baseView.processLiveMatchRemove(matchId);
        }
    }

    public void processLiveMatchAdd(String matchId){
        for (BaseView baseView:mViewlist){
            baseView.processLiveMatchAdd(matchId);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.ivBack){
            finish();
        }else if (v.getId()==R.id.ivFunnel){
            // The cast holds because initViews adds only Foot_ComItemView pages.
            Foot_ComItemView itemView=(Foot_ComItemView)mViewlist.get(currentTab);
            if (itemView==null){
                return;
            }

            // The popup is built from the current page's list, and the filters chosen on dismiss
            // go back to that same captured page, even if the tab changes while it is open.
            IndexLayoutCreaterManager.showFilterMatchPopupWindow(mContext, itemView.getListData(),
                    tabType, findViewById(R.id.layout), new IndexLayoutCreaterManager.onFilterMatchPopDissmissListener() {
                        @Override
                        public void onDissmiss(List<FilterMatchBean> datas) {
                            itemView.updateMatchList(datas);
                        }
                    });
        }else if (v.getId()==R.id.ivRili){
            MatchCalendarActivity.launch(mContext,tabId,tabType,2);
        }
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without an action are ignored.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            BaseView baseView=mViewlist.get(currentTab);
            String action = intent.getAction();
            switch (action) {
                case "ATTENTION_ADD":  //添加关注
                    // When system notifications are off for this app,
                    // NotificationUtils.MySettingAction is called with the package name before the
                    // add is forwarded.
                    if (!NotificationUtils.isSysNotifyEnabled(MatchCompletionActivity.this)) {
                        NotificationUtils.MySettingAction(getPackageName(), MatchCompletionActivity.this);
                    }
                    // Both add and remove events read the match id from the same
                    // "KEY_ATTENTIONREMOVE" extra; an empty id is not forwarded.
                    String stringExtra2 = intent.getStringExtra("KEY_ATTENTIONREMOVE");
                    if (baseView!=null&&!TextUtils.isEmpty(stringExtra2)){
                        baseView.processLiveMatchAdd(stringExtra2);
                    }
                    break;
                case "ATTENTION_REMOVE":  //移除关注
                    String stringExtra = intent.getStringExtra("KEY_ATTENTIONREMOVE");
                    if (baseView!=null&&!TextUtils.isEmpty(stringExtra)){
                        baseView.processLiveMatchRemove(stringExtra);
                    }
                    break;
            }
        }
    };

}
