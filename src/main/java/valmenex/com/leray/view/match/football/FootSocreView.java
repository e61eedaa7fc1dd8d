/*
 * Hosts a football score screen: a four-cell tab grid above a two-page pager, where page 0 is
 * Foot_ImmediateView and page 1 is Foot_AttentionView. Tabs 0 and 3 drive the pager, while taps on
 * tabs 1 and 2 open separate activities and leave the pager alone. Page changes come back through
 * onPageSelected into selectTab, which maps page 1 to tab 3 for highlighting, loads a page on its
 * first visit and refreshes the hot/all switch label. Score changes go only to the visible page,
 * while adds and removals go to both pages.
 */
package valmenex.com.leray.view.match.football;

import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.RotateAnimation;

import com.norrilin.nnleraylib.bean.match.FilterMatchBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.BaseVpAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.bean.MatchScoreTabBean;
import valmenex.com.leray.match.activity.MatchCompletionActivity;
import valmenex.com.leray.match.activity.MatchResultActivity;
import valmenex.com.leray.match.activity.ScoreSetingActivity;
import valmenex.com.leray.view.CustomRightSrcollViewPager;

public class FootSocreView extends BaseView {

    /**
     * Kept as BaseActivity so that showMatchPop can call showScoreTx.
     */
    private BaseActivity mContext;
    private List<MatchScoreTabBean> mTabList = new ArrayList<>();
    private BaseRecycleViewAdapter<MatchScoreTabBean> mTabAdapter;
    private CustomRightSrcollViewPager vpScore;
    /**
     * A pager index (0 or 1), not a tab index; page 1 is shown under tab 3.
     */
    private int currentPos = 0;
    /**
     * Passed unchanged to both pages and to the activities launched from tabs 1 and 2.
     */
    private String tabId;
    private int tabType;
    private LRImageView ivReFresh;
    public FootSocreView(BaseActivity context, String matchId, int type) {
        super(context);
        mContext = context;
        tabId = matchId;
        tabType = type;
        initView();
    }
    private List<BaseView> mViewList = new ArrayList<>();
    /**
     * Held as a field so the attention callback can rename the fourth tab in place.
     */
    private MatchScoreTabBean followTab;
    private void initView(){
        rootView = View.inflate(mContext, R.layout.football_score_view, null);

        RecyclerView rvScoreTab = (RecyclerView)rootView.findViewById(R.id.rvScoreTab);
        MethodBean.setLayoutSize(rvScoreTab, 0, style_2.DP_39);
        // Four columns for four tabs lays them out in a single row.
        MethodBean.setRvGridLayout(rvScoreTab, mContext, 4);

        mTabList.add(new MatchScoreTabBean("即时"));
        mTabList.add(new MatchScoreTabBean("赛果"));
        mTabList.add(new MatchScoreTabBean("赛程"));

        followTab = new MatchScoreTabBean("关注");
        mTabList.add(followTab);
        mTabAdapter = new BaseRecycleViewAdapter<MatchScoreTabBean>(mContext, R.layout.score_itemview, mTabList) {
            @Override
            public void convert(final BaseViewHolder holder, MatchScoreTabBean bean) {
                LRTextView tvScoreTab = (LRTextView) holder.getView(R.id.tvScoreTab);
                MethodBean.setTextViewSize_28(tvScoreTab);
                tvScoreTab.setText(bean.getStrTab());
                if (bean.isClick()) {
                    tvScoreTab.setBackgroundResource(R.drawable.bg_good_live_flag);
                    tvScoreTab.setTextColor(ContextCompat.getColor(mContext, R.color.color_fffc00));
                }else{
                    tvScoreTab.setBackgroundResource(0);
                    tvScoreTab.setTextColor(ContextCompat.getColor(mContext, R.color.color_2C3039));
                }

            }
        };
        mTabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                if (position < 0) {
                    return;
                }
                // selectPos is set before the branch. After a tap on tab 1 or 2 it stays 1 or 2
                // until the next page change, and showMatchPop stays silent meanwhile.
                selectPos = position;
                if (position == 0) {
                    vpScore.setCurrentItem(position);
                }else if (position == 1) {
                    MatchResultActivity.lauch(mContext, tabId, tabType);
                }else if (position == 2) {
                    MatchCompletionActivity.lauch(mContext, tabId, tabType);
                }else if (position == 3) {
                    vpScore.setCurrentItem(1);
                }else{
                    ScoreSetingActivity.lauchforResult(mContext, 0);
                }
            }
        });
        rvScoreTab.setAdapter(mTabAdapter);

        vpScore = (CustomRightSrcollViewPager)rootView.findViewById(R.id.vpScore);
        vpScore.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Whatever changes the page, this is the only path that updates currentPos and the
                // highlight after setup.
                selectTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        //刷新按钮
        final RotateAnimation rotate = MethodBean.roundRotate(500);
        ivReFresh= (LRImageView) rootView.findViewById(R.id.ivRefresh);
        ivReFresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refresh always refetches the visible page, whatever its hasLoad says.
                ivReFresh.startAnimation(rotate);
                mViewList.get(currentPos).showLoading();
                mViewList.get(currentPos).initDatas(true);
            }
        });

        tvSwitch = (LRTextView)rootView.findViewById(R.id.tvSwitch);
        MethodBean.setLayoutSize(tvSwitch, style_2.DP_48, style_2.DP_48);
        MethodBean.setTextViewSize_28(tvSwitch);
        tvSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label names the mode a tap will switch to. With the label "热门", a tap puts
                // the page into "热门" mode and changes the label to "全部"; with any other label it
                // works the other way round.
                if ("热门".equals(tvSwitch.getOrignalString())) {
                    tvSwitch.setText("全部");
                    mViewList.get(currentPos).switchAllHot("热门");
                }else{
                    tvSwitch.setText("热门");
                    mViewList.get(currentPos).switchAllHot("全部");
                }
            }
        });
        // Runs last because it needs vpScore and tvSwitch already found; its selectTab(0) sets the
        // first switch label.
        setViewPagerType();
    }

    private int selectPos = 0;
    /**
     * The old tab is unflagged before currentPos moves, and page 1 is mapped to tab 3 on both
     * sides. Example: going from page 0 to page 1 clears tab 0, flags tab 3 and sets selectPos to
     * 3. The first call, with position 0, clears tab 0 and flags it again.
     */
    private void selectTab(int position){
        if(currentPos == 1){
            mTabList.get(3).setClick(false);
        }else{
            mTabList.get(currentPos).setClick(false);
        }
        currentPos = position;
        if(currentPos == 1){
            selectPos = 3;
            mTabList.get(3).setClick(true);
        }else{
            selectPos = 0;
            mTabList.get(currentPos).setClick(true);
        }

        mTabAdapter.notifyDataSetChanged();

        // The first visit to a page shows loading and fetches; later visits keep the data already
        // loaded.
        if(!mViewList.get(currentPos).hasLoad){
            mViewList.get(currentPos).showLoading();
            mViewList.get(currentPos).initDatas(true);
        }
        // Pushes score changes to the page that has just become visible.
        processLiveMatchScroceChanged();
        if(tvSwitch != null)
            tvSwitch.setText(mViewList.get(currentPos).getAllHotString());
    }

    @Override
    public void processLiveMatchScroceChanged(String matchId) {
        if (mViewList.size() > currentPos && currentPos != -1) {
            mViewList.get(currentPos).processLiveMatchScroceChanged(matchId);
        }
    }

    @Override
    public void processLiveMatchScroceChanged() {
        if (mViewList.size() > currentPos && currentPos != -1) {
            mViewList.get(currentPos).processLiveMatchScroceChanged();
        }
    }

    @Override
    public void initDatas(boolean isHttp) {
        // Clears hasLoad before refetching the visible page. The isHttp argument is not consulted,
        // and true is always passed.
        mViewList.get(currentPos).hasLoad = false;
        mViewList.get(currentPos).initDatas(true);
    }

    private void setViewPagerType() {
        // Pages are rebuilt from an empty list, so after this method the list holds exactly these
        // two pages in this order.
        mViewList.clear();
        mViewList.add(new Foot_ImmediateView(mContext, tabId, this, tabType));
        Foot_AttentionView attentionView = new Foot_AttentionView(mContext, tabId, tabType);
        attentionView.setAttentionCallback(new Foot_AttentionView.AttentionCallback() {
            @Override
            public void update(int count) {
                // A count of 3 renames the fourth tab to "关注(3)"; zero or a negative count
                // restores the plain label.
                if (count > 0) {
                    followTab.setStrTab("关注(" + count + ")");
                }else{
                    followTab.setStrTab("关注");
                }
                mTabAdapter.notifyDataSetChanged();
            }
        });
        mViewList.add(attentionView);
        BaseVpAdapter adapter = new BaseVpAdapter(mViewList);
        vpScore.setAdapter(adapter);
        selectTab(0);
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void saveCurrentScoreTab(boolean isSave) {
        // Forwards the caller's flag to the visible page only.
        mViewList.get(currentPos).saveCurrentScoreTab(isSave);
    }

    @Override
    public void notiftyAdapter() {
        if (mViewList.size() > 0) {
            // Every page redraws its adapter, not only the visible one.
            for(BaseView view : mViewList){
                view.notiftyAdapter();
            }
        }
    }

    @Override
    public String getCurrentSelectKey() {
        // The key is the label of the tab-list entry at the pager index plus "_0". The child's key
        // follows after "_" when it is non-empty: label L with child key k gives "L_0_k", and an
        // empty child key gives "L_0".
        String str = mTabList.get(currentPos).getStrTab() + "_0";
        String childKey = mViewList.get(currentPos).getCurrentSelectKey();
        if (!TextUtils.isEmpty(childKey)) {
            str += ("_" + childKey);
        }
        return str;
    }

    @Override
    public void processLiveMatchRemove(String matchId) {
        // Both pages receive removals and additions, so the hidden page stays current.
        for(BaseView view : mViewList){
            view.processLiveMatchRemove(matchId);
        }
    }

    @Override
    public void processLiveMatchAdd(String matchId) {
        for(BaseView view : mViewList){
            view.processLiveMatchAdd(matchId);
        }
    }

    @Override
    public void notifyData() {
        if (mViewList.size() > 0) {
            for(BaseView view : mViewList){
                view.notifyData();
            }
        }
        if (mTabAdapter != null) {
            mTabAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public boolean hasMatch(MatchBean matchBean) {
        // Membership is answered by page 0 whichever page is visible, and by the base class only
        // when no pages exist.
        return mViewList.size() > 0 ? mViewList.get(0).hasMatch(matchBean) : super.hasMatch(matchBean);
    }

    public List<FilterMatchBean> getListData() {
        // Dispatches on the visible page's type; any other type gives null.
        BaseView child = mViewList.get(currentPos);
        if (child == null) {
            return null;
        }
        if (child instanceof Foot_ImmediateView ) {
            return ((Foot_ImmediateView)child).getListData();
        }else if (child instanceof Foot_AttentionView) {
            return ((Foot_AttentionView)child).getListData();
        }
        return null;
    }

    public void updateMatchList(List<FilterMatchBean> filterMatchBeans) {
        // The new list goes to the visible page, and only if it is one of the two known page
        // types.
        BaseView child = mViewList.get(currentPos);
        if (child == null) {
            return;
        }
        if (child instanceof Foot_ImmediateView ) {
            ((Foot_ImmediateView)child).updateMatchList(filterMatchBeans);
        }
        if (child instanceof Foot_AttentionView) {
            ((Foot_AttentionView)child).updateMatchList(filterMatchBeans);
        }
    }

    private LRTextView tvSwitch;

    public void showMatchPop(String msg) {
        // The message shows only while selectPos is 0 or 3, meaning the last selection was one of
        // the two pager tabs.
        if (selectPos == 0 || selectPos == 3) {
            mContext.showScoreTx(msg);
        }
    }
}
