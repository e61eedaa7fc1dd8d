/*
 * Hosts a row of day tabs above a paging view, with one Foot_ResultItemView built up front for
 * each day from MethodBean.getLastWeeks. selectTab is the one path for changing day: it moves the
 * highlight, loads a page the first time it is shown, and turns the pager. Refresh, adapter, save
 * and hot-toggle calls go to the current page only. Live match add/remove and notifyData reach
 * every page, so days not on screen stay current.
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

public class Foot_ResultView extends BaseView {


    /**
     * strTabList and mViewlist share indexes: tab i always pairs with page i.
     */
    private List<ItemTabBean> strTabList = new ArrayList<>();
    private List<BaseView> mViewlist = new ArrayList<>();
    private BaseRecycleViewAdapter<ItemTabBean> tabAdapter;
    private int currentTab=0;
    private String tabId;
    private int tabType;
    private LRTextView tvSwitch;
    private NoScrollViewPager vpResult;

    public Foot_ResultView(Activity contxt,String tabId,int tabType) {
        super(contxt);
        this.tabId=tabId;
        this.tabType= tabType;
        initView();
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.score_resultview, null);
        RecyclerView rvResult=rootView.findViewById(R.id.rvResult);
        MethodBean.setRvHorizontal(rvResult,mContext);
        // Every page is created here, but no page fetches data until selectTab reaches it.
        strTabList.addAll(MethodBean.getLastWeeks());
        if (strTabList.size() > 0) {
            for (int i = 0; i < strTabList.size(); i++) {
                //createView
                mViewlist.add(new Foot_ResultItemView(mContext, strTabList.get(i),tabId,tabType));
            }
        }
        //tab顶部显示
        tabAdapter=new BaseRecycleViewAdapter<ItemTabBean>(mContext,R.layout.result_tab,strTabList) {
            @Override
            public void convert(BaseViewHolder helper, ItemTabBean item) {
                //基本设置
                LRTextView tvWeek=helper.getView(R.id.tvWeek);
                // The title 今天 shows alone, and every other tab also shows its date line.
                tvWeek.setText(item.getTitle());
                LRTextView tvDate=helper.getView(R.id.tvDate);
                MethodBean.setLayoutMargin(tvDate,0,0,0,style_2.DP_7);
                //显示或者隐藏
                if(item.getTitle().equals("今天")){
                    tvDate.setVisibility(View.GONE);
                }else{
                    tvDate.setVisibility(View.VISIBLE);
                    tvDate.setText(item.getDate());
                }

                // isClick, set only by selectTab, decides whether the tab is drawn in the
                // highlight colour.
                if(item.isClick()){
                    tvDate.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe0000));
                    tvWeek.setTextColor(ContextCompat.getColor(mContext,R.color.color_fe0000));
                }else{
                    tvDate.setTextColor(ContextCompat.getColor(mContext,R.color.color_323232));
                    tvWeek.setTextColor(ContextCompat.getColor(mContext,R.color.color_323232));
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
        //viewpager
        vpResult=rootView.findViewById(R.id.vpResult);
        BaseVpAdapter vpAdapter2=new BaseVpAdapter(mViewlist);
        vpResult.setAdapter(vpAdapter2);
        // Opens on index 6. Because currentTab starts at 0, selectTab(6) passes its guard,
        // highlights tab 6 and loads page 6.
        rvResult.scrollToPosition(6);
        selectTab(6);
        MethodBean.setLayoutSize(rvResult,0, style_2.DP_44);
    }
    private void selectTab(int position){
        // Reselecting the current tab does nothing, and negative positions are ignored.
        if(position!=currentTab&& position >=0){//点击另一个页面
            // The old tab loses its highlight before currentTab moves, so at most one tab is
            // highlighted.
            strTabList.get(currentTab).setClick(false);//切另一个页面
            currentTab= position;
            strTabList.get(currentTab).setClick(true);
            tabAdapter.notifyDataSetChanged();//刷新
            //刷新分数
            processLiveMatchScroceChanged();
            if(!mViewlist.get(currentTab).hasLoad){
                // The loading spinner appears only on a page's first visit. Later visits show
                // whatever the page already holds.
                mViewlist.get(currentTab).showLoading();
                mViewlist.get(currentTab).initDatas(true);//加载数据(第一次加载)
            }
            vpResult.setCurrentItem(currentTab);
            if(tvSwitch!=null){
                // Updates the label to the hot state of the newly current page.
                tvSwitch.setText(getAllHotString());
            }
        }
    }

    @Override
    public void initDatas(boolean isHeader) {
        if(mViewlist.size()>0) {
            // Always reloads the current page from scratch, whatever isHeader is.
            mViewlist.get(currentTab).initDatas(true);
        }
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void saveCurrentScoreTab(boolean isLiveFoot) {
        // Always passes false down, ignoring isLiveFoot.
        mViewlist.get(currentTab).saveCurrentScoreTab(false);
    }

    @Override
    public void notiftyAdapter() {
        mViewlist.get(currentTab).notiftyAdapter();
    }

    @Override
    public String getCurrentSelectKey() {
        // The key joins the current tab's title and date with a dash, for example title T and date
        // D give "T-D".
        return strTabList.get(currentTab).getTitle()+"-"+strTabList.get(currentTab).getDate();
    }


    @Override
    public void processLiveMatchScroceChanged(String matchId) {

        if(mViewlist.size()>0){//有创建
            if(currentTab != -1&&mViewlist.size()>currentTab){
                //判断index
                mViewlist.get(currentTab).processLiveMatchScroceChanged(matchId);
            }
        }

    }

    @Override
    public void processLiveMatchScroceChanged() {
        if(mViewlist.size()>0){//有创建
            if(currentTab != -1&&mViewlist.size()>currentTab){
                //判断index
                mViewlist.get(currentTab).processLiveMatchScroceChanged();
            }
        }
    }

    @Override
    public void notifyData() {
        if(mViewlist.size()>0){
            for(BaseView bv:mViewlist){
                // Every page is notified, not only the current one.
                bv.notifyData();
            }
        }
        if(tabAdapter!=null){
            tabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void switchAllHot(String s) {
        // The state is stored here and on the current page only. Other pages keep their own state.
        super.switchAllHot(s);
        if(mViewlist.size()>0){//有创建
            if(currentTab != -1&&mViewlist.size()>currentTab){
                //判断index
                mViewlist.get(currentTab).switchAllHot(s);
            }
        }
    }

    @Override
    public String getAllHotString() {
        if(mViewlist.size()>0){//有创建
            if(currentTab != -1&&mViewlist.size()>currentTab){
                //判断index
                return  mViewlist.get(currentTab).getAllHotString();
            }
        }
        // Falls back to the value held here when there is no current page.
        return  super.getAllHotString();
    }

    /**
     * Once set, the label is rewritten on every tab change.
     */
    public void setTvSwitch(LRTextView tvSwitch) {
        this.tvSwitch = tvSwitch;
    }

    @Override
    public void processLiveMatchRemove(String matchId) {
        super.processLiveMatchRemove(matchId);
        // Every page is told, so a day not on screen also updates its flags and order.
        for(BaseView bv:mViewlist){
            bv.processLiveMatchRemove(matchId);
        }
    }

    @Override
    public void processLiveMatchAdd(String matchId) {
        super.processLiveMatchAdd(matchId);
        for(BaseView bv:mViewlist){
            bv.processLiveMatchAdd(matchId);
        }
    }
}
