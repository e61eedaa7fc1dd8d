/*
 * Lets the user pick a channel category and arrange which of its tabs are selected and in what
 * order. The category key in strCurtomTab ("leray_1", "leray_2" or "") maps to a LitePal groupType
 * of 2, 4 or 1, and isCustom 1 or 2 marks a row as selected or unselected. Two DragGridViews show
 * those two groups: tapping a tab moves it across, dragging reorders the selected one, and each
 * change deletes and rewrites that group's rows with fresh indexPos values. A popup list switches
 * the category, fetches its tabs from the network and rebuilds both grids. On finish the category
 * is stored in shared preferences and a refresh broadcast is sent if anything changed.
 */
package valmenex.com.leray.index.acticity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.menu.IndexAllTab;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.adapter.BaseRecycleViewAdapter;
import com.norrilin.nnleraylib.lrnative.adapter.BaseViewHolder;
import com.norrilin.nnleraylib.lrnative.adapter.MyItemClickListener;
import com.norrilin.nnleraylib.lrnative.view.CustomPopupWindow;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

import valmenex.com.leray.R;
import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray_new.View.DragView.DragGridView;

import org.litepal.LitePal;
import org.xutils.common.Callback;

/*
 * 页面描述:自定义tab页
 */
public class IndexTabActivity extends BaseActivity implements View.OnClickListener {
    private RecyclerView rvTab;
    private ImageView ivTitle;
    private ImageView ivTitleSelect;
    /**
     * Assigned only in showHideRvTab, so the category list's click handler, which hides it, can
     * only run after the popup has been shown once.
     */
    private RelativeLayout rlTabLayout;

    /**
     * Grid of selected tabs (isCustom 1); its first fixed-count items are pinned at the front and
     * cannot be moved out by a tap.
     */
    private DragGridView dvCustomization;
    private DragGridView dvUnCustomization;
    /**
     * A new popup is built each time the title is tapped; this field holds the latest one so the
     * list click can dismiss it.
     */
    private CustomPopupWindow popuWindow;
    private BaseRecycleViewAdapter tabAdapter;
    /**
     * Backing lists passed to the two grids; they are cleared and refilled whenever the category's
     * tabs are loaded.
     */
    private List<IndexAllTab> selectedTabList = new ArrayList<>();
    private List<IndexAllTab> unSelectedTabList = new ArrayList<>();
    private LRTextView tvTitle;
    private LRTextView btnEdit;
    private LRTextView tvMyPdDes;
    private int selectColor;
    private int notSelectColor;
    /**
     * Current category key; every query and save switch matches only "leray_1", "leray_2" and "",
     * so any other value selects no groupType.
     */
    private String strCurtomTab;
    /**
     * Set by every save and by a category switch; hasChanged() also checks the selected grid's own
     * flag, and the result decides whether finish broadcasts a refresh.
     */
    private boolean hasChanged = false;

    /**
     * Category options for the popup; a CustomData's position here is the clickIndex used for
     * highlighting.
     */
    private List<IndexStartUp_2.CustomData> rvTabList = new ArrayList<>();

    /**
     * Lower bound for the pinned count: even with no cantDrag tabs, the first selected tab stays
     * fixed.
     */
    private final int fixCount = 1;
    private DragGridView.OnItemClickListener customizationListener = new DragGridView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ViewGroup viewGroup, IndexAllTab indexAllTab, int pos) {
            // Position 0 is never moved out, so the selected grid keeps at least one tab; a
            // removed tab goes to the front of the unselected grid, and both the item list and the
            // views are updated so they stay in step.
            if (pos > 0) {
                dvCustomization.getSortItems().remove(pos);
                dvUnCustomization.getSortItems().add(0, indexAllTab);
                dvCustomization.removeView(view);
                dvUnCustomization.addItemView(indexAllTab, 0);
                // Both groups changed, so both are rewritten; saving only one would leave the tab
                // stored in both groups or in neither.
                saveIsCustomTabList();
                saveNotCustomTabList();
            }
        }

        @Override
        public void onOpenClick(View v, ViewGroup group, IndexAllTab indexAllTab, int index) {
            openClickTab(indexAllTab);
        }
    };
    private DragGridView.OnItemClickListener unCustomizationListener = new DragGridView.OnItemClickListener() {
        @Override
        public void onItemClick(View view, ViewGroup viewGroup, IndexAllTab indexAllTab, int pos) {
            // The reverse move has no position guard and appends the tab to the end of the
            // selected grid.
            dvUnCustomization.getSortItems().remove(pos);
            dvCustomization.getSortItems().add(indexAllTab);
            dvUnCustomization.removeView(view);
            dvCustomization.addItemView(indexAllTab);
            saveIsCustomTabList();
            saveNotCustomTabList();
        }

        @Override
        public void onOpenClick(View v, ViewGroup group, IndexAllTab indexAllTab, int index) {
            openClickTab(indexAllTab);
        }
    };

    private String indexTabId = null;

    /**
     * True if this screen saved or switched anything, or if the selected grid reports a change of
     * its own.
     */
    private boolean hasChanged() {
        if (hasChanged || dvCustomization.getHasChanged()) {
            return true;
        }
        return false;
    }

    /**
     * After changes, finish() stores the category and broadcasts instead of opening the tab;
     * otherwise the category is stored here and IndexActivity is started with tab=100 and the
     * chosen tab id, while this activity stays open.
     */
    private void openClickTab(IndexAllTab indexAllTab) {
        indexTabId = indexAllTab.getTabId();
        if (hasChanged()) {
            finish();
        } else {
            // 保存结果到缓存，跳转到频道
            mShareUtil.setValue("CUSTOMTYPE", strCurtomTab);
            Intent intent = new Intent(mContext, IndexActivity.class);
            intent.putExtra("tab", 100);
            intent.putExtra("tabId", indexTabId);
            mContext.startActivity(intent);
        }
    }

    public static void lauch(Activity activity) {
        Intent intent = new Intent(activity, IndexTabActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index_tab);
        // initView must run first: initData reads the views and calls setCustomType, which uses
        // tabAdapter.
        initView();
        initData();
    }

    // 是否编辑状态 默认为否
    private boolean isEditMode = false;


    /**
     * If neither the cached start-up data nor parJsonToBean gives category options, it returns
     * before any tabs are queried, leaving both grids empty.
     */
    private void initData() {
        ivTitleSelect.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.indexselect));
        tvTitle.setText("频道定制");

        // 频道分类页：""=全部频道，leray_1 = 足球频tab, leray_2=篮球频tab。默认全部频道
        strCurtomTab = mShareUtil.getValue("CUSTOMTYPE", "");
        IndexStartUp_2 indexStartUp = CacheManager.getStartUp();
        if (indexStartUp != null && indexStartUp.getCustomData() != null) {
            // 频道选择数据
            rvTabList.addAll(indexStartUp.getCustomData());
        } else {
            indexStartUp = IndexStartUp_2.parJsonToBean(mContext);
            if (indexStartUp == null || indexStartUp.getCustomData() == null) return;
            rvTabList.addAll(indexStartUp.getCustomData());
        }

        // Highlights the stored category and sets the title icon; lastCustom ends up equal to the
        // same key here.
        setCustomType(strCurtomTab);

        // 查询已选择数据
        List<IndexAllTab> customList = null;
        //未选择数据
        List<IndexAllTab> notCustomList = null;
        // An unrecognised key, or an exception from the query (swallowed by the empty catch),
        // leaves both lists null and both grids unfilled.
        try {
            switch (strCurtomTab) {
                case "leray_1":
                    customList = LitePal.where("groupType=? and isCustom=?", "2", "1").find(IndexAllTab.class);
                    notCustomList = LitePal.where("groupType=? and isCustom=?", "2", "2").find(IndexAllTab.class);
                    break;
                case "leray_2":
                    customList = LitePal.where("groupType=? and isCustom=?", "4", "1").find(IndexAllTab.class);
                    notCustomList = LitePal.where("groupType=? and isCustom=?", "4", "2").find(IndexAllTab.class);
                    break;
                case "":
                    customList = LitePal.where("groupType=? and isCustom=?", "1", "1").find(IndexAllTab.class);
                    notCustomList = LitePal.where("groupType=? and isCustom=?", "1", "2").find(IndexAllTab.class);
                    break;
            }
        } catch (Exception e) {
        }

        // cantDrag tabs are moved to the head in their query order, ahead of the rest. Example:
        // [A, B(cantDrag), C] becomes [B, A, C] with fixed count max(1, 1) = 1; three cantDrag
        // tabs would give a fixed count of 3.
        if (customList != null && customList.size() > 0) {
            // 将 cantDrag 项分离到头部
            List<IndexAllTab> fixedTabs = new ArrayList<>();
            List<IndexAllTab> draggableTabs = new ArrayList<>();
            for (IndexAllTab tab : customList) {
                if (tab.getTabData() != null && tab.getTabData().isCantDrag()) {
                    fixedTabs.add(tab);
                } else {
                    draggableTabs.add(tab);
                }
            }
            selectedTabList.clear();
            selectedTabList.addAll(fixedTabs);
            selectedTabList.addAll(draggableTabs);
            // 固定项数量至少为 1
            int fixedSize = Math.max(fixCount, fixedTabs.size());
            dvCustomization.setFixedCount(fixedSize);
            dvCustomization.setItemViews(selectedTabList);
        }
        // The unselected grid is filled only when there are stored rows; an empty result leaves it
        // as set up.
        if (notCustomList != null && notCustomList.size() > 0) {
            unSelectedTabList.clear();
            unSelectedTabList.addAll(notCustomList);
            dvUnCustomization.setItemViews(unSelectedTabList);
        }
    }

    // 上次类型
    private String lastCustom;

    /**
     * Index of the highlighted option; the switch below assumes options are ordered "", "leray_1",
     * "leray_2", so rvTabList needs at least three entries when "leray_2" is chosen.
     */
    private int clickIndex = 0;

    /**
     * Clears the old highlight, records the current key as lastCustom, then stores the new key,
     * index and title icon. For an unknown key the index and key stay the same, so the old option
     * is highlighted again and lastCustom equals the current key.
     */
    private void setCustomType(String customType) {
        if (rvTabList.size() <= 0) return;
        rvTabList.get(clickIndex).setClick(false);
        lastCustom = strCurtomTab;
        switch (customType) {
            case "leray_1":
                clickIndex = 1;
                ivTitle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_foot));
                strCurtomTab = "leray_1";
                break;
            case "leray_2":
                clickIndex = 2;
                ivTitle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_basket));
                strCurtomTab = "leray_2";
                break;
            case "":
                clickIndex = 0;
                ivTitle.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.custom_all));
                strCurtomTab = "";
                break;
        }
        rvTabList.get(clickIndex).setClick(true);
        // The adapter picks text colours from isClick, so it is refreshed to show the new
        // highlight.
        tabAdapter.notifyDataSetChanged();
    }

    private void initView() {
        selectColor = ContextCompat.getColor(mContext, R.color.color_50abff);
        notSelectColor = ContextCompat.getColor(mContext, R.color.color_666666);
        // 【我的频道】描述
        tvMyPdDes = (LRTextView) findViewById(R.id.tv_mypd_des);
        MethodBean.setTextViewSize_24(tvMyPdDes);
        // 【编辑】按钮
        btnEdit = (LRTextView) findViewById(R.id.btn_edit);
        MethodBean.setLayoutSize(btnEdit, style_2.DP_50, style_2.DP_20);
        MethodBean.setTextViewSize_26(btnEdit);
        btnEdit.setOnClickListener(this);
        // 导航栏
        RelativeLayout items = (RelativeLayout) findViewById(R.id.rlIndexTabMainLayout);
        MethodBean.setActionMainHeight(items);
        RelativeLayout ll = (RelativeLayout) findViewById(R.id.rlIndexTabLayout);
        MethodBean.setActionUseHeight(ll);

        RelativeLayout indexTabBackLayout = (RelativeLayout) findViewById(R.id.indexTabBackLayout);
        indexTabBackLayout.setOnClickListener(this);
        MethodBean.setBackViewWidth(indexTabBackLayout);
        MethodBean.setBack((ImageView) findViewById(R.id.ivBack));

        LinearLayout indexTitleLayout = (LinearLayout) findViewById(R.id.indexTitleLayout);
        indexTitleLayout.setOnClickListener(this);
        tvTitle = (LRTextView) findViewById(R.id.tvIndexTitle);
        MethodBean.setTextViewSize_32(tvTitle);
        ivTitle = (ImageView) findViewById(R.id.ivIndexTitle);
        MethodBean.setViewMarginWithLinear(true, ivTitle, style_2.index_38, style_2.index_38, style_2.find_style_18, 0, style_2.find_style_18, 0);
        ivTitleSelect = (ImageView) findViewById(R.id.ivIndexTitleSelectTab);
        MethodBean.setViewWidthAndHeightLinearLayout(ivTitleSelect, style_2.index_22, style_2.circle_style_15);

        // 内部排序列表
        dvCustomization = (DragGridView) findViewById(R.id.dvCustomization);
        // Starting value only; initData and allocationCustomList raise it to the number of
        // cantDrag tabs.
        dvCustomization.setFixedCount(fixCount);
        dvCustomization.setHasDrag(true);
        dvCustomization.setOperation(false);
        dvCustomization.setOnItemClickListener(customizationListener);
        // A finished drag changes only the selected group's order, so only that group is
        // rewritten.
        dvCustomization.setOnDragEndListener(new DragGridView.OnDragEndListener() {
            @Override
            public void onEnd() {
                saveIsCustomTabList();
            }
        });

        // 未添加的频道
        dvUnCustomization = (DragGridView) findViewById(R.id.dvUnCustomization);
        dvUnCustomization.setHasDrag(false);
        dvUnCustomization.setOperation(true);

        dvUnCustomization.setOnItemClickListener(unCustomizationListener);
        // Persists the unselected order whenever this grid reports a drag end.
        dvUnCustomization.setOnDragEndListener(new DragGridView.OnDragEndListener() {
            @Override
            public void onEnd() {
                saveNotCustomTabList();
            }
        });

        // Binds each category option; the text is blue-ish selectColor when isClick is set, grey
        // otherwise.
        tabAdapter = new BaseRecycleViewAdapter<IndexStartUp_2.CustomData>(mContext, R.layout.index_customtab, rvTabList) {
            @Override
            public void convert(BaseViewHolder holder, IndexStartUp_2.CustomData customData) {
                MethodBean.setViewWidthAndHeightRelativeLayout((RelativeLayout) holder.getView(R.id.indexCustomLayout), style_2.index_234, style_2.find_style_100);
                LRTextView tvTabItem = (LRTextView) holder.getView(R.id.tvTabItem);
                MethodBean.setTextViewSize_28(tvTabItem);
                tvTabItem.setText(customData.getCustomName());
                if (customData.isClick()) {
                    tvTabItem.setTextColor(selectColor);
                } else {
                    tvTabItem.setTextColor(notSelectColor);
                }
            }
        };
        tabAdapter.setOnItemClickListener(new MyItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                rlTabLayout.setVisibility(View.GONE);
                popuWindow.dismiss();
                // Picking the category already shown only closes the popup; no flag, save or
                // request happens.
                if (rvTabList.get(position).getCustomValue().equals(strCurtomTab))
                    return;
                hasChanged = true;
                rvTabList.get(clickIndex).setClick(false);
                setCustomType(rvTabList.get(position).getCustomValue());
                // Runs after setCustomType, so the request uses the newly chosen key.
                getNetList();
            }
        });
    }

    /**
     * 保存未选择列表的排序结果
     */
    private void saveNotCustomTabList() {
        hasChanged = true;
        List<IndexAllTab> notCustomTabList = dvUnCustomization.getSortItems();
        switch (strCurtomTab) {
            case "leray_1":
                LitePal.deleteAll(IndexAllTab.class, "groupType=? and isCustom=?", "2", "2");
                break;
            case "leray_2":
                LitePal.deleteAll(IndexAllTab.class, "groupType=? and isCustom=?", "4", "2");
                break;
            case "":
                LitePal.deleteAll(IndexAllTab.class, "groupType=? and isCustom=?", "1", "2");
                break;
        }
        // An empty grid leaves the group with no rows after the delete.
        if (notCustomTabList != null && notCustomTabList.size() > 0) {
            for (int i = 0; i < notCustomTabList.size(); i++) {
                IndexAllTab indexAllTab = IndexAllTab.copyBean(notCustomTabList.get(i));
                indexAllTab.setIndexPos(i);
                indexAllTab.setIsCustom(2);
                switch (strCurtomTab) {
                    case "leray_1":
                        indexAllTab.setGroupType(2);
                        break;
                    case "leray_2":
                        indexAllTab.setGroupType(4);
                        break;
                    case "":
                        indexAllTab.setGroupType(1);
                        break;
                }
                indexAllTab.save();
            }
        }
    }

    /**
     * 保存已选择列表的排序结果
     */
    private void saveIsCustomTabList() {
        List<IndexAllTab> isCustomTabList = dvCustomization.getSortItems();
        hasChanged = true;
        switch (strCurtomTab) {
            case "leray_1":
                LitePal.deleteAll(IndexAllTab.class, "groupType=? and isCustom=?", "2", "1");
                break;
            case "leray_2":
                LitePal.deleteAll(IndexAllTab.class, "groupType=? and isCustom=?", "4", "1");
                break;
            case "":
                LitePal.deleteAll(IndexAllTab.class, "groupType=? and isCustom=?", "1", "1");
                break;
        }
        if (isCustomTabList != null && isCustomTabList.size() > 0) {
            for (int i = 0; i < isCustomTabList.size(); i++) {
                IndexAllTab indexAllTab = IndexAllTab.copyBean(isCustomTabList.get(i));
                indexAllTab.setIsCustom(1);
                indexAllTab.setIndexPos(i);
                switch (strCurtomTab) {
                    case "leray_1":
                        indexAllTab.setGroupType(2);
                        break;
                    case "leray_2":
                        indexAllTab.setGroupType(4);
                        break;
                    case "":
                        indexAllTab.setGroupType(1);
                        break;
                }
                indexAllTab.save();
            }
        }
    }

    /**
     * 切换频道类型后重新获取tab列表
     */
    private void getNetList() {
        NetWorkFactory_2.getIndexTabList(mContext, strCurtomTab, new RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs>() {
            @Override
            public void onWin(BaseBean<IndexStartUp_2.IndexTabs> response) {
                boolean hasData = false;
                if (response != null && response.getData() != null && response.getData().getTabsList() != null) {
                    hasData = true;
                }
                if (hasData) {
                    IndexAllTab.saveIndexTab(response.getData().getTabsList(), strCurtomTab);

                    selectedTabList.clear();
                    unSelectedTabList.clear();
                    allocationCustomList();
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<IndexStartUp_2.IndexTabs> response) {
                return false;
            }

            @Override
            public void onFailed(Throwable ex, boolean isNetWorkError) {
                // Returns to lastCustom. Example: from "" the user picks "leray_1", so lastCustom
                // is ""; on failure setCustomType("") restores "" and sets lastCustom to
                // "leray_1".
                if (selectedTabList.size() > 0) {
                    setCustomType(lastCustom);
                }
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
     * 根据条件分配list
     */
    private void allocationCustomList() {
        List<IndexAllTab> customList;
        List<IndexAllTab> notCustomList;
        customList = IndexAllTab.getCustomLis2(strCurtomTab, 1);
        notCustomList = IndexAllTab.getCustomLis2(strCurtomTab, 2);
        if (customList != null && customList.size() > 0) {
            // 将 cantDrag 项分离到头部
            List<IndexAllTab> fixedTabs = new ArrayList<>();
            List<IndexAllTab> draggableTabs = new ArrayList<>();
            for (IndexAllTab tab : customList) {
                if (tab.getTabData() != null && tab.getTabData().isCantDrag()) {
                    fixedTabs.add(tab);
                } else {
                    draggableTabs.add(tab);
                }
            }
            selectedTabList.addAll(fixedTabs);
            selectedTabList.addAll(draggableTabs);
            // 固定项数量至少为 1
            int fixedSize = Math.max(fixCount, fixedTabs.size());
            dvCustomization.setFixedCount(fixedSize);
        }
        if (notCustomList != null && notCustomList.size() > 0) {
            unSelectedTabList.addAll(notCustomList);
        }
        dvCustomization.setItemViews(selectedTabList);
        dvUnCustomization.setItemViews(unSelectedTabList);
    }

    @Override
    public void finish() {

        mShareUtil.setValue("CUSTOMTYPE", strCurtomTab);
        if (hasChanged() ) {
            sendBroadRefresh();
        }
        super.finish();
    }

    /**
     * 发送刷新广播
     */
    private void sendBroadRefresh() {
        // Receivers listen for the "CUSTOM_REFRESH" action, sent through BroadCastUtils.
        Intent intent = new Intent("CUSTOM_REFRESH");
        BroadCastUtils.sendCustomRefresh(mContext, intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.indexTabBackLayout:// 返回按钮
                finish();
                break;
            case R.id.indexTitleLayout:
                showHideRvTab(v);
                break;
            case R.id.btn_edit: //编辑
                // Edit mode toggles the button text and the hint, and is passed to the selected
                // grid, which redraws all its items to match.
                isEditMode = !isEditMode;
                btnEdit.setText(isEditMode ? "完成" : "编辑");
                tvMyPdDes.setText(isEditMode ? "长按拖动排序" : "点击进入频道");
                dvCustomization.setEditMode(isEditMode);
                dvCustomization.updateAllView();
                break;
        }
    }

    /**
     * Turns the arrow by 180 degrees about its centre while the popup is open and resets it when
     * the popup closes. The y offset is the action bar height plus the status bar height, less one
     * small margin. rlTabLayout and rvTab are rebound to the new popup's views, and the one shared
     * adapter is reattached, so the highlight state carries over between popups.
     */
    private void showHideRvTab(View v) {
        ivTitleSelect.setPivotX(ivTitleSelect.getWidth() / 2);
        ivTitleSelect.setPivotY(ivTitleSelect.getHeight() / 2);
        ivTitleSelect.setRotation(180);
        popuWindow = new CustomPopupWindow(this, R.layout.custom_selectwindowm);
        int w = style_2.actionHeight_90 + style_2.statusBarHeight - style_2.find_style_18;
        popuWindow.showAtLocation(v, Gravity.NO_GRAVITY, 0, w);
        popuWindow.showAsDropDown(v);
        popuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                ivTitleSelect.setRotation(0);
            }
        });
        rlTabLayout = (RelativeLayout) popuWindow.getView(R.id.rlindex_selectTab);
        MethodBean.setViewMarginWithRelative(true, rlTabLayout, style_2.index_234, style_2.index_320, 0, 0, 0, 0);
        rvTab = (RecyclerView) popuWindow.getView(R.id.index_selectTab);
        MethodBean.setRvVerticalNoScroll(rvTab, mContext);
        MethodBean.setViewMarginWithRelative(false, rvTab, 0, 0, 0, style_2.find_style_18, 0, 0);
        rvTab.setAdapter(tabAdapter);
    }



}
