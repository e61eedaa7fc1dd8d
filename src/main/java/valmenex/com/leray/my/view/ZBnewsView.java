/*
 * Builds a live-streaming news screen: a row of three tabs over a ViewPager of three
 * ZBnewsInfoView pages, a game-category popup, and a start-live popup. Tab clicks move the pager,
 * and the pager's page-selected callback runs seleteItem, which keeps the tab highlight and
 * currentPos in step and loads a page the first time it is shown. A game list is fetched once in
 * the constructor; choosing a game in the popup pushes its category into every page and reloads
 * the current one. The start-live popup checks permissions, including the overlay permission for
 * screen capture, before StartLiveRunnable opens LiveAnchorActivity.
 */
package valmenex.com.leray.my.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.live.activity.LiveAnchorActivity;
import com.live.utils.ProcessResultUtil;
import com.norrilin.nnleraylib.adapter.BaseViewPagerAdapter;
import com.norrilin.nnleraylib.bean.BaseListBean;
import com.norrilin.nnleraylib.bean.match.ESGameBean;
import com.norrilin.nnleraylib.bean.menu.ItemTabBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.lrnative.view.CustomDimPopupWindow;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.IndexLayoutCreaterManager;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.PermissionUtil;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.LRTextView;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;
import com.yanzhenjie.permission.Setting;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;

import org.xutils.common.Callback;

/**
 * Acts as the click listener both for the main layout's views and for the buttons of the
 * start-live popup, so all of them are routed through onClick.
 */
public class ZBnewsView extends BaseView implements View.OnClickListener {

    private RecyclerView rvTab;

    /**
     * Tab models, index-aligned with mViewList; the entry whose click flag is true is the
     * highlighted tab, and seleteItem keeps that equal to currentPos.
     */
    private List<ItemTabBean> titleList = new ArrayList<ItemTabBean>();

    private BaseRecycleViewAdapter tabAdapter;

    private View llGame;

    private ViewPager viewPager;
    /**
     * Each entry is a ZBnewsInfoView built with its own tab index, which updateData relies on when
     * it casts.
     */
    private List<BaseView> mViewList = new ArrayList<BaseView>();

    /**
     * Index of the selected tab and page, starting at 0 to match the first title's initial flag of
     * true.
     */
    private int currentPos = 0;
    /**
     * Filled by getGameList with an extra "all games" entry first; stays empty until the request
     * succeeds with data.
     */
    private List<ESGameBean> gameList = new ArrayList<>();
    /**
     * Selected game category; 0 by default, the same value as the "all games" entry, so that entry
     * is highlighted until another is picked.
     */
    private int gameCategory;
    /**
     * One shared instance, so the last live type set through run(int) is also what a plain run()
     * uses.
     */
    private StartLiveRunnable mStartLiveRunnable = new StartLiveRunnable();
    private ProcessResultUtil mProcessResultUtil;

    /**
     * initView must come first because it creates tabAdapter and mViewList, which seleteItem(0)
     * uses to load the first page.
     */
    public ZBnewsView(Activity mContext) {
        super(mContext);
        initView();
        getGameList();
        seleteItem(0);
    }

    @Override
    public View getView() {
        return rootView;
    }

    private void initView() {
        rootView = View.inflate(mContext, R.layout.view_zb_news, null);

        View topView = rootView.findViewById(R.id.ll_top);
        MethodBean.setLayoutSize(topView, 0, style_2.DP_41);
        topView.setPadding(style_2.DP_13, 0, style_2.DP_13, 0);
        View ivHead = rootView.findViewById(R.id.iv_top);
        MethodBean.setLayoutSize(ivHead, style_2.DP_26, style_2.DP_24);

        LRTextView tvTab = (LRTextView) rootView.findViewById(R.id.tv_kaibo_gift);
        MethodBean.setTextViewSize_24(tvTab);
        MethodBean.setLayoutMargin(tvTab, style_2.DP_16, 0, 0, 0);
        tvTab = (LRTextView) rootView.findViewById(R.id.tv_gift);
        MethodBean.setTextViewSize_24(tvTab);
        MethodBean.setLayoutMargin(tvTab, 0, 0, style_2.DP_5, 0);

        View ivIcon = rootView.findViewById(R.id.iv_jinbi);
        MethodBean.setLayoutSize(ivIcon, style_2.DP_24, style_2.DP_24);
        ivIcon = rootView.findViewById(R.id.iv_zhuanshi);
        MethodBean.setLayoutSize(ivIcon, style_2.DP_24, style_2.DP_24);
        ivIcon = rootView.findViewById(R.id.iv_level);
        MethodBean.setLayoutSize(ivIcon, style_2.DP_24, style_2.DP_24);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.iv_zhuanshi), -style_2.DP_7, 0, 0, 0);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.iv_level), -style_2.DP_7, 0, 0, 0);
        initKaiBoDialog();
        rvTab = (RecyclerView) rootView.findViewById(R.id.rv_tab);
        MethodBean.setLayoutSize(rvTab, style_2.DP_160, 0);
        // Three grid columns, so the three tabs sit side by side in a single row.
        MethodBean.setRvGridLayout(rvTab, mContext, 3);

        titleList.add(new ItemTabBean("公告", true, ""));
        titleList.add(new ItemTabBean("活动", false, ""));
        titleList.add(new ItemTabBean("招募", false, ""));

        tabAdapter = IndexLayoutCreaterManager.getItemTabAdapter(mContext, titleList, style_2.DP_40);
        rvTab.setAdapter(tabAdapter);

        // The click only moves the pager; the highlight changes when the pager reports the new
        // page. Clicking the tab already shown does not trigger onPageSelected, so nothing
        // reloads.
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                viewPager.setCurrentItem(postion);
            }
        });

        View iv = rootView.findViewById(R.id.iv_triangle);
        MethodBean.setLayoutSize(iv, style_2.DP_9, style_2.DP_6);
        MethodBean.setLayoutMargin(iv, style_2.DP_6, 0, style_2.DP_13, 0);
        TextView tv = (TextView) rootView.findViewById(R.id.tv_tab_game);
        MethodBean.setTextViewSize_24(tv);
        llGame = rootView.findViewById(R.id.ll_game);
        llGame.setOnClickListener(this);
        MethodBean.setLayoutSize(llGame, 0, style_2.DP_40);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);

        // The constructor argument is the page index, matching the order of titleList.
        mViewList.add(new ZBnewsInfoView(mContext, 0));
        mViewList.add(new ZBnewsInfoView(mContext, 1));
        mViewList.add(new ZBnewsInfoView(mContext, 2));

        viewPager.setAdapter(new BaseViewPagerAdapter(mViewList));

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Runs for swipes as well as tab clicks, so both paths update the highlight and
                // lazy loading the same way.
                seleteItem(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        rootView.findViewById(R.id.ll_video).setOnClickListener(this);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.ll_video), style_2.DP_50, style_2.DP_50);
        MethodBean.setLayoutSize(rootView.findViewById(R.id.iv_video), style_2.DP_25, style_2.DP_18);
        MethodBean.setLayoutMargin(rootView.findViewById(R.id.ll_video), 0, 0, style_2.DP_15, style_2.DP_70);
    }

    /**
     * Clears the old flag before setting the new one so only one tab is highlighted. Going from 0
     * to 2 unsets title 0, sets title 2, and loads page 2 only if its hasLoad is still false,
     * showing a loading state first.
     */
    private void seleteItem(int postion) {
        titleList.get(currentPos).setClick(false);
        currentPos = postion;
        titleList.get(postion).setClick(true);
        tabAdapter.notifyDataSetChanged();
        if (!mViewList.get(currentPos).hasLoad) {
            mViewList.get(currentPos).showLoading();
            mViewList.get(currentPos).initDatas(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_game:
                showGamePop();
                break;
            case R.id.ll_video:
                // Starting a live stream needs a logged-in user; otherwise the login prompt is
                // shown instead of the popup.
                if (UserDataManager.isLogin()) {
                    mKaiBoDialog.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                    mKaiBoDialog.isShowing();
                } else {
                    OperationManagementTools.noticeLogin(mContext);
                }
                break;
            // These ids belong to the start-live popup; initKaiBoDialog registered this class as
            // their listener.
            case R.id.zbVideoPopDialog_delete:
                mKaiBoDialog.dismiss();
                break;
            // The popup is dismissed before the permission flow starts, so the permission UI is
            // not shown over it.
            case R.id.zbVideoPopDialog_RecordScreen:
                mKaiBoDialog.dismiss();
                startScreenCaptureLive();
                break;
            case R.id.zbVideoPopDialog_Camera:
                mKaiBoDialog.dismiss();
                startCameraLive();
                break;
            case R.id.zbVideoPopDialog_VideoRecording:
                mKaiBoDialog.dismiss();
                Toast.makeText(mContext, "VideoRecording", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * A new popup and adapter are built on each call, so the list always reflects the current
     * gameList and gameCategory.
     */
    private void showGamePop() {
        View view = View.inflate(mContext, R.layout.pop_game_list, null);
        CustomDimPopupWindow popupWindow = new CustomDimPopupWindow(view, WxApplication.WIDTH, style_2.DP_200, true);

        // The popup is given the activity's decor view as the view to dim behind it.
        popupWindow.setDimRootView((ViewGroup) mContext.getWindow().getDecorView());
        popupWindow.setOutSideDismiss(R.id.ll_content);
        RecyclerView recycler_view = (RecyclerView) popupWindow.getView(R.id.recycler_view);
        MethodBean.setLayoutSize(recycler_view, 0, style_2.DP_200);
        MethodBean.setRvGridLayout(recycler_view, mContext, 3);

        BaseRecycleViewAdapter<ESGameBean> adapter = new BaseRecycleViewAdapter<ESGameBean>(mContext, R.layout.item_pop_game_list, gameList) {
            @Override
            public void convert(BaseViewHolder holder, ESGameBean item) {

                LRTextView textView = (LRTextView) holder.getView(R.id.textview);
                MethodBean.setTextViewSize_30(textView);
                textView.setPadding(ZBnewsView.this.style_2.DP_15, ZBnewsView.this.style_2.DP_15,
                        ZBnewsView.this.style_2.DP_15, ZBnewsView.this.style_2.DP_15);

                textView.setText(item.getCategoryName());
                // highlight the currently selected game category
                if (item.getCategory() == gameCategory) {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_47a7ff));
                } else {
                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666));
                }
            }
        };

        adapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                popupWindow.dismiss();
                // Checked because the click position comes from the adapter and gameList can be
                // replaced by getGameList.
                if (postion >= 0 && postion < gameList.size()) {
                    gameCategory = gameList.get(postion).getCategory();
                    updateData();
                }
            }
        });
        recycler_view.setAdapter(adapter);
        popupWindow.showAsDropDown(llGame);
    }


    /**
     * Marks every page as not loaded and gives each the new category, but reloads only the visible
     * page; the others reload when seleteItem next visits them, because their hasLoad is now
     * false. Unlike seleteItem, no loading state is shown first.
     */
    private void updateData() {
        for (BaseView baseView : mViewList) {
            baseView.hasLoad = false;
            ((ZBnewsInfoView) baseView).setCategory(gameCategory);
        }
        mViewList.get(currentPos).initDatas(true);
    }

    /**
     * Runs once from the constructor; the result only feeds the game popup.
     */
    private void getGameList() {
        NetWorkFactory_2.getESGames(mContext, new RequestService.ListCallBack<ESGameBean>() {
            @Override
            public boolean onObjectCache(BaseListBean<ESGameBean> data) {
                return false;
            }

            @Override
            public void onWin(BaseListBean<ESGameBean> data) {
                boolean hasValue;
                // A null response, null list or empty list all count as no value, and the existing
                // gameList is then kept as it is.
                if (data != null && data.getData() != null && data.getData().size() > 0) {
                    hasValue = true;
                } else {
                    hasValue = false;
                }
                if (hasValue) {
                    // Clearing first means a repeated response does not duplicate entries; four
                    // games from the server give a list of five, with "all games" at index 0.
                    gameList.clear();
                    // "all games" entry, category 0
                    ESGameBean gameBean = new ESGameBean();
                    gameBean.setCategoryName("全部游戏");
                    gameBean.setCategory(0);
                    gameList.add(gameBean);
                    gameList.addAll(data.getData());
                }
            }

            // Failure and cancel leave gameList unchanged, so the popup shows whatever was loaded
            // before, possibly nothing.
            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {
            }

            @Override
            public void onDone() {
            }
        });
    }

    /**
     * Created in initKaiBoDialog during initView, before any click can reach onClick.
     */
    private CustomPopupWindow mKaiBoDialog;

    /**
     * Each popup button gets this class as its listener, so the switch in onClick decides what
     * each one does.
     */
    private void initKaiBoDialog() {
        mKaiBoDialog = new CustomPopupWindow(mContext, R.layout.zb_video_pop_dialog);

        mKaiBoDialog.getView(R.id.zbVideoPopDialog_delete).setOnClickListener(this);
        mKaiBoDialog.setOutSideDismiss(R.id.zbVideoPopDialog_root);
        LRTextView view = (LRTextView) mKaiBoDialog.getView(R.id.zbVideoPopDialog_title);
        MethodBean.setTextViewSize_32(view);
        MethodBean.setMargin(view, 0, style_2.DP_20, 0, 0);
        LinearLayout linerarOut;
        linerarOut = ((LinearLayout) mKaiBoDialog.getView(R.id.zbVideoPopDialog_RecordScreen));
        linerarOut.setOnClickListener(this);
        linerarOut = ((LinearLayout) mKaiBoDialog.getView(R.id.zbVideoPopDialog_Camera));
        linerarOut.setOnClickListener(this);
        linerarOut = ((LinearLayout) mKaiBoDialog.getView(R.id.zbVideoPopDialog_VideoRecording));
        linerarOut.setOnClickListener(this);
    }

    @Override
    public void forResult(int requestCode, int resultCode, Intent data) {
        super.forResult(requestCode, resultCode, data);
        // 7878: request code of the overlay permission request
        if (requestCode == 7878) {
            // The result code is not trusted; the overlay permission is checked again
            // before going on.
            if (PermissionUtil.hasDrawOverlaysPermissionOnActivityResult(mContext)) {
                String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
                startLive(perms, 2);
            } else {
                showToast("操作失败");
            }
        }
    }

    /**
     * Live type 1 is the camera stream, which needs the camera permission along with storage and
     * audio.
     */
    private void startCameraLive() {
        String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO};
        startLive(perms, 1);
    }

    /**
     * Screen capture needs the overlay permission before the runtime permissions; without it, the
     * request is made here and the flow continues in forResult.
     */
    private void startScreenCaptureLive() {
        if (PermissionUtil.hasDrawOverlaysPermission(mContext)) {
            String[] perms = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
            startLive(perms, 2);
        } else {
            PermissionUtil.requestAlertWindowPermission(mContext, 7878);
        }
    }

    /**
     * If all required permissions are already held, it launches at once. Otherwise it asks for
     * them: a grant launches, and a denial shows a toast and opens the permission settings,
     * checking again when the user comes back.
     */
    private void startLive(String[] requiredPermissions, final int liveType) {
        if (!AndPermission.hasPermissions(mContext, requiredPermissions)) {
            AndPermission.with(mContext)
                    .runtime()
                    .permission(requiredPermissions).
                    onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            mStartLiveRunnable.run(liveType);
                        }
                    }).rationale(new Rationale<List<String>>() {
                @Override
                public void showRationale(Context context, List<String> data, RequestExecutor executor) {
                    executor.execute();
                }
            }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    showToast("缺少必要权限，请检查您的权限设置后再试");
                    AndPermission.with(mContext).runtime().setting().onComeback(new Setting.Action() {
                        @Override
                        public void onAction() {
                            // Permissions are checked again on return from settings, because the
                            // user may have left without granting them.
                            if (AndPermission.hasPermissions(mContext, requiredPermissions)) {
                                mStartLiveRunnable.run(liveType);
                            } else {
                                showToast("缺少必要权限，请检查您的权限设置后再试");
                            }
                        }
                    });
                }
            }).start();
        } else {
            mStartLiveRunnable.run(liveType);
        }
    }

    /**
     * Keeps the live push type in a field, so run() can be called without arguments and uses the
     * last value passed to run(int), or 1 if it was never called.
     */
    public class StartLiveRunnable implements Runnable {
        int mLivePushType = 1;

        @Override
        public void run() {
            LiveAnchorActivity.launch(mContext, 0, mLivePushType);
        }

        /**
         * Stores the type first so the following run() launches with it; startLive passes 1 for
         * camera and 2 for screen capture.
         */
        public void run(int livePushType) {
            mLivePushType = livePushType;
            run();
        }

    }
}
