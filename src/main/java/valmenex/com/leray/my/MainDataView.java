/*
 * Builds a screen with a row of three tabs over a swipeable pager, a round user avatar, and an
 * icon (ivEdit) that reflects the selected page's current type. The constructor wires the views in
 * initView, then initData fills mTabList and creates one page per tab in viewList, so the tab
 * strip and the pager refer to the same tab by the same index. A tab click only moves the pager,
 * and the pager's page-selected event then marks the tab, centers it and sets ivEdit from that
 * page's type. Pages also report type changes through callbacks, which change the icon only while
 * their own tab is the selected one.
 */
package valmenex.com.leray.my;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.interfaces.CommonCallback;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.data.DataBonusView;
import com.norrilin.nnleraylib.lrnative.activity.data.DataFirstView;
import com.norrilin.nnleraylib.lrnative.activity.data.DataRankingView;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DataTabAdapter;
import com.norrilin.nnleraylib.lrnative.activity.data.adpater.DatasFirstViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomBugViewPager;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.Custom_RecycleView;
import com.norrilin.nnleraylib.view.IconTextView;
import com.norrilin.nnleraylib.view.LRImageView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.my.activity.MyCenterActivity;

public class MainDataView extends BaseView {
    private ImageView ivEdit;


    private CustomBugViewPager vpBottomView;
    private DatasFirstViewAdapter viewAdapter;
    /**
     * Pages in tab order: pager position i and mTabList index i describe the same tab, which
     * selectItem relies on when it calls viewList.get(position).
     */
    private List<BaseView> viewList = new ArrayList<>();

    /**
     *内容片段部分
     */
    private Custom_RecycleView TabRv;
    private DataTabAdapter mTabRvAdapter;
    private List<IndexTabsBean.DataBean> mTabList = new ArrayList<>();
    /**
     * Index in mTabList of the selected tab, starting at 0. The page callbacks and the delayed
     * re-centering read it at the moment they run, not when they were created.
     */
    private int mClickItem=0;
    private BaseActivity mContext;

    public MainDataView(BaseActivity mContext) {
        super(mContext);
        this.mContext = mContext;
        // initView must run before initData, because initData notifies mTabRvAdapter and
        // viewAdapter, and only initView creates them.
        initView();
        initData();
    }

    public void initData() {
        hasLoad = true;
        // Clearing first stops repeated calls from stacking extra tabs. The three tabs get types 1
        // to 3, and initViewPagerSize uses those types to pick each page class.
        mTabList.clear();
        IndexTabsBean.DataBean data1 = new IndexTabsBean.DataBean();
        data1.setTabType(1);
        data1.setTabName("数据");
        mTabList.add(data1);
        IndexTabsBean.DataBean data2 = new IndexTabsBean.DataBean();
        data2.setTabType(2);
        data2.setTabName("排行榜");
        mTabList.add(data2);
        IndexTabsBean.DataBean data3 = new IndexTabsBean.DataBean();
        data3.setTabType(3);
        data3.setTabName("奖金榜");
        mTabList.add(data3);
        setTabWidth();
        mTabRvAdapter.notifyDataSetChanged();
        initViewPagerSize();
    }

    private void setTabWidth() {

    }

    /**
     * 按标签类型创建各页面
     */
    private void initViewPagerSize() {
        if (mTabList.size() > 0) {
            // Each tab's type picks one of three page classes, and a type outside 1 to 3 adds no
            // page.
            for (int i = 0; i < mTabList.size(); i++) {
                if (mTabList.get(i).getTabType() == 1) {
                    viewList.add(new DataFirstView(mContext, mTabList.get(i),
                            new CommonCallback<Integer>() {
                                @Override
                                public void callback(Integer type) {
                                    // The check reads mClickItem when the callback fires, so a
                                    // page updating in the background cannot replace the icon of
                                    // the tab being shown. For example, with the ranking tab
                                    // selected (index 1, type 2), a callback from the type-1 page
                                    // is ignored.
                                    if(mTabList.get(mClickItem).getTabType() == 1){
                                        setivEditImageResource(type);
                                    }
                                }
                            }));
                } else if (mTabList.get(i).getTabType() == 2) {
                    viewList.add(new DataRankingView(mContext, mTabList.get(i),
                            new CommonCallback<Integer>() {
                                @Override
                                public void callback(Integer type) {
                                    if(mTabList.get(mClickItem).getTabType() == 2){
                                        setivEditImageResource(type);
                                    }
                                }
                            }));
                } else if (mTabList.get(i).getTabType() == 3) {
                    viewList.add(new DataBonusView(mContext, mTabList.get(i),
                            new CommonCallback<Integer>() {
                                @Override
                                public void callback(Integer type) {
                                    if(mTabList.get(mClickItem).getTabType() == 3){
                                        setivEditImageResource(type);
                                    }
                                }
                            }));

                }
            }
            // Pages are appended after viewAdapter was built over viewList, so the pager picks
            // them up through this notify.
            viewAdapter.notifyDataSetChanged();

        }
    }

    @Override
    public View getView() {
        return rootView;
    }



    /**
     * 初始化页面
     */
    private void initView() {

        // Inflated with no parent; getView hands this root to whatever hosts the view.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_data, null);
        View bgHeadLayout = rootView.findViewById(R.id.bg_head_layout);
        // The avatar frame is a style_2.DP_28 square with style_2.DP_1 padding on every side, so
        // the grey head background shows around the avatar image.
        MethodBean.setLayoutSize(bgHeadLayout, style_2.DP_28, style_2.DP_28);
        MethodBean.setLayoutMargin(bgHeadLayout, style_2.DP_13, 0, 0, 0);
        bgHeadLayout.setBackground(MethodBean.getHeadBgGrey());
        bgHeadLayout.setPadding(style_2.DP_1, style_2.DP_1, style_2.DP_1, style_2.DP_1);
        //头像
        ivUserIcon = (LRImageView) rootView.findViewById(R.id.ivUserIcon);
        tvUserIcon = (IconTextView) rootView.findViewById(R.id.tvUserIcon);
        rootView.findViewById(R.id.rlUserIcon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping anywhere in the avatar area opens MyCenterActivity.
                MyCenterActivity.launch(mContext);
            }
        });
        // Runs only after ivUserIcon and tvUserIcon are assigned just above. refreshUserIcon skips
        // either one while it is still null.
        refreshUserIcon();
        // 编辑
        ivEdit = (ImageView) rootView.findViewById(R.id.ivEdit);
        MethodBean.setViewMarginWithRelative(true, ivEdit, style_2.DP_19,
                style_2.DP_19, 0, 0, style_2.DP_13, 0);

        //主体内容布局
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.rlcontent), 0, style_2.statusBarHeight, 0, 0);

        //空布局
        rlNullData = (RelativeLayout) rootView.findViewById(R.id.ui_RlNull);


        /** tabs布局*/
        TabRv = (Custom_RecycleView) rootView.findViewById(R.id.tab_recyclerview);
        MethodBean.setRvHorizontal(TabRv, mContext);
        MethodBean.setViewWidthAndHeightRelativeLayout(TabRv, 0, style_2.DP_47);
        mTabRvAdapter = new DataTabAdapter(mContext, mTabList, 18,
                style_2.DP_7);
        mTabRvAdapter.setWidth(WxApplication.WIDTH - style_2.DP_70);
        TabRv.setAdapter(mTabRvAdapter);
        mTabRvAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Only moves the pager. Tab flags and the ivEdit icon are updated by
                // onPageSelected through selectItem, so swipes and tab clicks share one path.
                // vpBottomView is assigned later in initView, but this runs only on a click, after
                // setup.
                vpBottomView.setCurrentItem(position);

            }
        });
        //viewpager
        vpBottomView = (CustomBugViewPager) rootView.findViewById(R.id.datas_frag);
        vpBottomView.addOnPageChangeListener(new CustomBugViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Both swipes and tab clicks arrive here.
                selectItem(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        viewAdapter = new DatasFirstViewAdapter(viewList);
        vpBottomView.setAdapter(viewAdapter);

    }
    /**
     * Syncs the tab flags, tab scroll and ivEdit with the page at position. Each page class is
     * cast separately because getCurrentType is read from the concrete class.
     */
    private void selectItem(int position) {
        if(mTabList.size() == 0){
            return;
        }
        selectTab(position);
        BaseView view = viewList.get(position);
        if(view == null){
            return;
        }
        if (view instanceof DataFirstView) {
            setivEditImageResource(((DataFirstView) view).getCurrentType());
        } else if (view instanceof DataRankingView) {
            setivEditImageResource(((DataRankingView) view).getCurrentType());
        } else if (view instanceof DataBonusView) {
            setivEditImageResource(((DataBonusView) view).getCurrentType());
        }
    }

    /**
     * Maps a page type to the ivEdit drawable: 1, 2 and 3 each have their own icon, and any other
     * value, such as 0, falls back to icon_data_all.
     */
    public void setivEditImageResource(int type){
        if (type == 2) {
            ivEdit.setImageResource(R.drawable.icon_data_cs);
        } else if (type == 3) {
            ivEdit.setImageResource(R.drawable.icon_data_dota);
        } else if (type == 1) {
            ivEdit.setImageResource(R.drawable.icon_data_lol);
        } else {
            ivEdit.setImageResource(R.drawable.icon_data_all);
        }
    }
    private void selectTab(int checkitem){
        if(mTabList!=null&&mTabList.size()!=0){
            // The old tab is unflagged before mClickItem moves. For example, going from 0 to 2
            // clears tab 0's flag and then sets tab 2's.
            mTabList.get(mClickItem).setClick(false);
            mClickItem = checkitem;
            mTabList.get(checkitem).setClick(true);
        }
        // When smoothToCenter returns false, the strip first scrolls toward the tab and retries
        // centering 100 ms later. The retry reads mClickItem at that time, so a newer selection
        // wins.
        if(!TabRv.smoothToCenter(checkitem)){
            TabRv.smoothScrollToPosition(checkitem);
            TabRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    TabRv.smoothToCenter(mClickItem);
                }
            },100);
        }
        // Redraws the tabs so the changed click flags show.
        mTabRvAdapter.notifyDataSetChanged();

    }

    private LRImageView ivUserIcon;
    private IconTextView tvUserIcon;

    @Override
    public void notifyData() {
        // Passes the refresh on to every page in tab order; with no pages it does nothing.
        if (viewList.size() > 0) {
            for (BaseView baseView : viewList) {
                baseView.notifyData();
            }
        }
    }

    /**
     * Public, so it can be called again after a login change. It loads the avatar when a user is
     * logged in and falls back to text or a default image otherwise.
     */
    public void refreshUserIcon() {

        if (tvUserIcon != null) {
            // Hides the nickname fallback first, so text left from an earlier failed load does not
            // cover a new image.
            tvUserIcon.setVisibility(View.GONE);
        }
        UserDataManager ud = UserDataManager.getInstance();
        UserBean user = ud.getUserData();

        if (WxApplication.isLogin() && user != null) {
            String headurl = user.getHeadImageUrl();

            if (ivUserIcon != null)
                ivUserIcon.loadCircleHeadWithListener(headurl,
                        new RequestListener() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                                // On a failed load the nickname text stands in for the avatar.
                                tvUserIcon.setVisibility(View.VISIBLE);
                                tvUserIcon.setIconText18(user.getNickName());
                                // Returning true tells Glide the failure is handled, so Glide does
                                // not apply its own failure handling to the target.
                                return true;
                            }

                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                                // Returning false lets Glide put the loaded image into the view as
                                // usual.
                                return false;
                            }
                        });

        } else {
            // When logged out or without user data, it loads an empty address with user_icon as
            // the image shown.
            if (ivUserIcon != null)
                ivUserIcon.loadRoundImageWithDefault("", R.drawable.user_icon);
        }
    }
}
