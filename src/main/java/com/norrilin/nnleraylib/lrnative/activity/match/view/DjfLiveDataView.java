/*
 * Shows an esports match's live data as a row of mode tabs above a vertical list, with
 * pull-to-refresh, loading and empty states, and a floating button that opens a log screen or an
 * event popup depending on the game category. The constructor creates the presenter with this view
 * and the match bean, then initViews builds the widgets and ends by calling initDatas, which
 * fetches the match detail and hands the result to the presenter. The presenter holds this view
 * through IDjfLiveDataView, whose methods here build the tabs and redraw the adapter. The adapter
 * is built on the presenter's data list, so setMatchResult edits those beans in place and then
 * asks the adapter to redraw single rows with payloads. The selected tab lives in currentTab and
 * tabHolders, and onDestroy releases the tabs and the presenter.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.enums.PopupPosition;
import com.lxj.xpopup.enums.PopupType;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.CSGORoundDataViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.match.CsJournalActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveDataUpdatedPresenter;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.DjyLiveDetailAdapter;
import com.norrilin.nnleraylib.lrnative.view.BaseView;
import com.norrilin.nnleraylib.net.NetWorkFactory_2;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.net.RequestService;
import com.norrilin.nnleraylib.utlis.StyleNumbers;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;
import com.norrilin.nnleraylib.view.match.LOLEventPopupView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.xutils.common.Callback;

public class DjfLiveDataView extends BaseView implements IDjfLiveDataView, View.OnClickListener, OnRefreshListener {

    /**
     * The hosting activity, kept as a BaseActivity because the network call, the adapter and
     * CsJournalActivity.launch take that type.
     */
    private BaseActivity context;
    private LinearLayout llTab;
    /**
     * Tab holders keyed by tab index from 0. setSelectedTab and onDestroy rely on the keys being
     * contiguous, so size() bounds them.
     */
    private SparseArray<TabViewHolder> tabHolders;
    private RecyclerView rvData;
    /**
     * Owns the match and list data. It is set to null in onDestroy, which is why the network
     * callbacks check it before use.
     */
    private LiveDataUpdatedPresenter mPresenter;
    private DjyLiveDetailAdapter mAdapter;
    /**
     * Index of the highlighted tab. It is kept across a refresh when setRoundTab is called with
     * isNotifyData true.
     */
    private int currentTab = 0;
    private SmartRefreshLayout refreshLayout;
    private HorizontalScrollView hScrollView;
    /**
     * Tab index asked for by the caller, or -1 for none, in which case the first tab load selects
     * the last tab. It is also passed to the presenter with each successful response.
     */
    private int intentPos;
    private LRTextView tvFloatingBtn;
    /**
     * Built on the first tap of the event button and reused afterwards.
     */
    private LOLEventPopupView eventPopupView;

    /**
     * Order matters: rootView must exist before initViews looks up its children, and the presenter
     * must exist before initViews reads the match bean and the adapter data list from it.
     * initViews also starts the first load.
     */
    public DjfLiveDataView(BaseActivity context, MatchBean dataBean, int intentPos) {
        super(context);
        this.context = context;
        this.intentPos = intentPos;
        rootView = View.inflate(mContext, R.layout.djf_live_view, null);
        mPresenter = new LiveDataUpdatedPresenter(this, dataBean);
        initViews();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public void initDatas() {
        super.initDatas();
        showLoading();
        // Every load goes through here, including the first one, pull-to-refresh and a tap on the
        // empty view. It requests the match detail by match id with a fixed argument of 3, and
        // calls registerUpdatedEvent after each successful load.
        NetWorkFactory_2.getESMatchDetail(context, mPresenter.getMatchBean().getMatchId(), 3, new RequestService.ObjectCallBack<DjfLiveDetailCatoryBean>() {
            @Override
            public boolean onObjectCache(BaseBean<DjfLiveDetailCatoryBean> result) {
                return false;
            }

            @Override
            public void onWin(BaseBean<DjfLiveDetailCatoryBean> result) {
                // The presenter may already be released if the view was destroyed while the
                // request was in flight.
                if (mPresenter != null) {
                    mPresenter.saveDataThenShow(result, intentPos);
                }
                // Hides the loading indicator. The empty view stays up if the adapter still has no
                // rows after the presenter stored the data.
                closeRefresh();
                if (mPresenter != null) {
                    mPresenter.registerUpdatedEvent();
                }
            }

            @Override
            public void onFailed(Throwable ex, boolean isOnCallback) {
                if (mPresenter != null) {
                    // A failure still ends loading through closeRefresh. The empty-data view stays
                    // up whenever the adapter ends up with no rows.
                    mPresenter.fillEmptyData();
                }
                closeRefresh();
            }

            @Override
            public void onCancel(Callback.CancelledException cex) {

            }

            @Override
            public void onDone() {
                // Stops the pull-to-refresh spinner once the request is done.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tapping the empty-data view retries the load.
        if (v.getId() == R.id.ui_RlNull) {
            initDatas();
        }
    }

    @Override
    public void onDestroy() {
        // setRoundTab numbers tabs from an emptied layout, so the keys run from 0 to size()-1 and
        // get(i) finds each holder.
        if (tabHolders != null && tabHolders.size() > 0) {
            for (int i = 0; i < tabHolders.size(); i++) {
                tabHolders.get(i).release();
            }
            tabHolders.clear();
        }
        if (mPresenter != null) {
            mPresenter.release();
            // Nulling the presenter lets request callbacks that arrive later see that the view is
            // gone.
            mPresenter = null;
        }
        super.onDestroy();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        initDatas();
    }

    public void refreshStat() {

    }

    @Override
    public void closeRefresh() {
        // Loading is always hidden, but the empty views are hidden only when the adapter has rows.
        // A load that yields nothing keeps them visible.
        if (llLoading != null) llLoading.setVisibility(View.GONE);
        if (mAdapter != null && mAdapter.getItemCount() > 0) {
            if (rlNullData != null) rlNullData.setVisibility(View.GONE);
            if (uiNullData != null) uiNullData.setVisibility(View.GONE);
        }
        if (rlSearchNull != null) rlSearchNull.setVisibility(View.GONE);
    }

    @Override
    public void setRoundTab(List<DjfLiveDetailCatoryBean.ModeDataListBean> datas, boolean isNotifyData) {
        // One mode or none gets no tab row. The scroll view keeps whatever visibility it already
        // had.
        if (datas.size() < 2)
            return;
        hScrollView.setVisibility(View.VISIBLE);
        // Removing all tabs first makes getChildCount() below return 0, so tab indexes start at 0.
        llTab.removeAllViews();
        int count = datas.size();
        int indexIcon = llTab.getChildCount();
        //控制tabIcon的宽度
        int tabWidth = (WxApplication.WIDTH - style_2.DP_30) / count;
        // Each tab gets an equal share of the screen width less DP_30, but never less than a
        // quarter of it, so up to four tabs fill the row and more make it scroll. For example,
        // with 990 px to share, 2 tabs get 495 px each, while 6 tabs get 247 px each instead of
        // 165.
        int width_4 = (WxApplication.WIDTH - style_2.DP_30) / 4;
        tabWidth = tabWidth < width_4 ? width_4 : tabWidth;
        for (DjfLiveDetailCatoryBean.ModeDataListBean data : datas) {
            // Null entries are skipped without using up an index, so tab positions count only real
            // modes.
            if (data == null) continue;
            TabViewHolder ll;
            ll = new TabViewHolder(mContext, tabWidth);
            // initData styles tab 0 as selected. The changeTabStyle call below overrides that for
            // every tab.
            ll.initData(data.getModeName(), data.getSingleStatus(), indexIcon);
            ll.setOnTabClickListener(new TabViewHolder.OnTabClickListener() {
                @Override
                public void onTabClick(View view, int position) {
                    setSelectedTab(position);
                }
            });
            // put replaces any holder left from an earlier call at the same index.
            tabHolders.put(indexIcon, ll);
            // On a data refresh the tab chosen before is restored. On the first load every tab
            // starts unselected until the choice below.
            ll.changeTabStyle(isNotifyData && currentTab == indexIcon);
            llTab.addView(ll.itemView);
            indexIcon++;
        }
        // First load uses intentPos if one was given, otherwise the last tab. For example, with 3
        // modes and intentPos -1, currentTab becomes 2.
        if (!isNotifyData) {
            if (intentPos != -1) {
                currentTab = intentPos;
            } else {
                currentTab = indexIcon - 1;
            }
        }
        // Highlights the chosen tab and scrolls so it starts at the left edge, as far as the
        // scroll range allows. With 247 px tabs and currentTab 2, the scroll x is 494.
        if (currentTab >= 0) {
            tabHolders.get(currentTab).changeTabStyle(true);
            hScrollView.scrollTo(tabWidth * currentTab, 0);
        }
    }

    @Override
    public void notifyAdapterDataChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapterTeamInfo(DjfLiveDetailTeamInfoBean infoBean) {
        if (mAdapter != null) {
            mAdapter.setTeamInfoBean(infoBean);
        }
    }

    @Override
    public void updateItemDataByIndex(int index, DjyLiveDetailAdapter.PayloadData payload) {
        // If the row at index now has a different view type than the payload's section type, the
        // payload describes another kind of row, so the whole list is redrawn. Otherwise only that
        // row is rebound with the payload.
        if (mAdapter != null) {
            int r = mAdapter.getItemViewType(index);
            if (r != payload.getSectionType()) {//刷新整体列表
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.notifyItemChanged(index, payload);
            }
        }
    }


    /**
     * 解析数据并刷新
     *
     * @param bean
     */
    public void setMatchResult(MatchBean bean) {
        // Starts at -1 and is incremented before the null check, so it always equals the index in
        // the adapter list.
        int position = -1;
        for (DjfLiveDetailDataBean dataBean : mPresenter.getAdapterDataList()) {
            position++;
            if (dataBean == null) continue;
            // Only the first row of section type 1 is updated, and the method returns after it.
            if (dataBean.getSectionType() == 1) {//BP
                List<DjfLiveDetailDataBean.SectionListBean> playerData = dataBean.getSectionList();
                // A missing list is created and attached, so the entries added below stay in the
                // bean the adapter reads.
                if (playerData == null) {
                    playerData = new ArrayList<>();
                    dataBean.setSectionList(playerData);
                }
                DjfLiveDetailDataBean.SectionListBean banSectionBean = null;
                DjfLiveDetailDataBean.SectionListBean pickSectionBean = null;
                DjfLiveDetailDataBean.SectionListBean current = null;
                // Sorts the entries by key. When several entries are keyed neither Ban nor Pick,
                // the last one becomes current; a null key also counts as such an entry.
                for (DjfLiveDetailDataBean.SectionListBean sectionListBean : playerData) {//获取Ban、Pick、other对象的值
                    if ("Ban".equals(sectionListBean.getKey())) {
                        banSectionBean = sectionListBean;
                        continue;
                    }
                    if ("Pick".equals(sectionListBean.getKey())) {
                        pickSectionBean = sectionListBean;
                        continue;
                    }

                    current = sectionListBean;
                }
                // Any of the three entries that is missing is appended with empty home and away
                // lists, so the row always ends up with a Ban, a Pick and an other entry.
                if (banSectionBean == null) {
                    banSectionBean = new DjfLiveDetailDataBean.SectionListBean();
                    banSectionBean.setKey("Ban");
                    banSectionBean.setHomeList(new ArrayList<>());
                    banSectionBean.setAwayList(new ArrayList<>());
                    playerData.add(banSectionBean);
                }
                if (pickSectionBean == null) {
                    pickSectionBean = new DjfLiveDetailDataBean.SectionListBean();
                    pickSectionBean.setKey("Pick");
                    pickSectionBean.setHomeList(new ArrayList<>());
                    pickSectionBean.setAwayList(new ArrayList<>());
                    playerData.add(pickSectionBean);
                }
                if (current == null) {
                    current = new DjfLiveDetailDataBean.SectionListBean();
                    current.setKey("");
                    current.setHomeList(new ArrayList<>());
                    current.setAwayList(new ArrayList<>());
                    playerData.add(current);
                }
                //获取Ban、Pick、other 对象的值
                for (DjfLiveDetailDataBean.SectionListBean sectionListBean : dataBean.getSectionList()) {
                    // This second pass again takes the last entry keyed neither Ban nor Pick,
                    // which after the insertions above is never null.
                    if ("Ban".equals(sectionListBean.getKey()) || "Pick".equals(sectionListBean.getKey())) {
                        continue;
                    }

                    current = sectionListBean;
                }
                //处理数据
                if (bean.getHome() != null) {
                    // The home list is rebuilt from newStatsIcons when it has items, otherwise
                    // from statsIcons. Each code is turned into a label by getPushIconText.
                    List<String> strings = bean.getHome().getNewStatsIcons();
                    if (strings != null && strings.size() > 0) {//newStat
                        // Only indexes at or past the old statsIcons size are sent to the adapter
                        // as changes. For example, statsIcons of size 1 and newStatsIcons of size
                        // 3 rebuild all 3 labels but send payloads only for n = 1 and 2.
                        // statsIcons must be non-null on this path.
                        int lastSize = bean.getHome().getStatsIcons().size();
                        current.getHomeList().clear();
                        for (int n = 0; n < strings.size(); n++) {
                            current.getHomeList().add(getPushIconText(strings.get(n)));
                            if (n >= lastSize) {//刷新
                                // The payload tells the adapter which side and which slot changed.
                                // The other entry is carried in the ban-section field with isBan
                                // false. Section type 1 matches this row, so updateItemDataByIndex
                                // does a partial rebind.
                                DjyLiveDetailAdapter.PayloadData payloadData = new DjyLiveDetailAdapter.PayloadData();
                                payloadData.setHome(true);
                                payloadData.setBpUpdateIndex(n);
                                payloadData.setBan(false);
                                payloadData.setPickSectionBean(null);
                                payloadData.setSectionType(1);
                                payloadData.setBanSectionBean(current);
                                updateItemDataByIndex(position, payloadData);
                            }
                        }
                    } else {
                        // With no new icons, every slot is rebuilt from statsIcons and every index
                        // is sent as a change, one adapter notification per icon.
                        current.getHomeList().clear();
                        strings = bean.getHome().getStatsIcons();
                        if (strings != null) {
                            for (int n = 0; n < strings.size(); n++) {
                                current.getHomeList().add(getPushIconText(strings.get(n)));
                                DjyLiveDetailAdapter.PayloadData payloadData = new DjyLiveDetailAdapter.PayloadData();
                                payloadData.setHome(true);
                                payloadData.setBpUpdateIndex(n);
                                payloadData.setBan(false);
                                payloadData.setPickSectionBean(null);
                                payloadData.setSectionType(1);
                                payloadData.setBanSectionBean(current);
                                updateItemDataByIndex(position, payloadData);
                            }
                        }
                    }
                }
                // The away side mirrors the home side, with isHome false in each payload.
                if (bean.getAway() != null) {
                    List<String> strings = bean.getAway().getNewStatsIcons();
                    if (strings != null && strings.size() > 0) {//newStat
                        int lastSize = bean.getAway().getStatsIcons().size();
                        current.getAwayList().clear();
                        for (int n = 0; n < strings.size(); n++) {
                            current.getAwayList().add(getPushIconText(strings.get(n)));
                            if (n >= lastSize) {//刷新
                                DjyLiveDetailAdapter.PayloadData payloadData = new DjyLiveDetailAdapter.PayloadData();
                                payloadData.setHome(false);
                                payloadData.setBpUpdateIndex(n);
                                payloadData.setBan(false);
                                payloadData.setPickSectionBean(null);
                                payloadData.setBanSectionBean(current);
                                payloadData.setSectionType(1);
                                updateItemDataByIndex(position, payloadData);
                            }
                        }
                    } else {
                        current.getAwayList().clear();
                        strings = bean.getAway().getStatsIcons();
                        if (strings != null) {
                            for (int n = 0; n < strings.size(); n++) {
                                current.getAwayList().add(getPushIconText(strings.get(n)));
                                DjyLiveDetailAdapter.PayloadData payloadData = new DjyLiveDetailAdapter.PayloadData();
                                payloadData.setHome(false);
                                payloadData.setBpUpdateIndex(n);
                                payloadData.setBan(false);
                                payloadData.setPickSectionBean(null);
                                payloadData.setBanSectionBean(current);
                                payloadData.setSectionType(1);
                                updateItemDataByIndex(position, payloadData);
                            }
                        }
                    }
                }

                // Stops after the first row of section type 1.
                return;
            }
        }
    }

    /**
     * Turns a numeric event code from a push into a display label. Codes not listed, such as 9 or
     * 10, are returned unchanged. num must not be null, because a switch on a null String throws
     * NullPointerException.
     */
    private String getPushIconText(String num) {
        switch (num) {
            case "5"://大龙
                return "首大龙";
            case "6"://小龙
                return "首小龙";
            case "7"://一血
                return "一血";
            case "8"://一塔
                return "一塔";
            case "11"://先5杀
                return "先五杀";
            case "12"://先10杀
                return "先十杀";
            case "13"://先胜5回合
                return "先胜五回合";
            case "14"://先胜10回合
                return "先胜十回合";
            case "15"://R1
                return "R1";
            case "16"://R16
                return "R16";
            case "17"://小局胜利
                return "小局胜利";
        }
        return num;
    }

    private void initViews() {
        // The empty and loading views are bound first, so showLoading and closeRefresh in the load
        // started below find them.
        initEmptyDataView();
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setNestedScrollingEnabled(true);
        refreshLayout.setOnRefreshListener(this);
        tvFloatingBtn = rootView.findViewById(R.id.tv_floating_btn);
        MethodBean.setMargin(tvFloatingBtn, style_2.DP_54, style_2.DP_54, 0, 0, style_2.DP_14, style_2.DP_84, true);
        MatchBean dataBean = mPresenter.getMatchBean();
        if (dataBean != null) {
            int statusAll = dataBean.getStatusAll();
            // The floating button shows only for statusAll 3, 2 or 11, and stays visible only for
            // the CS:GO and LOL categories.
            tvFloatingBtn.setVisibility(statusAll == 3 || statusAll == 2 || statusAll == 11 ? View.VISIBLE : View.GONE);
            if (dataBean.getEsCategory() == MatchBean.ES_TYPE_CS_GO) {//日志
                tvFloatingBtn.setText("日志");
                tvFloatingBtn.setBackgroundResource(R.drawable.oval_floating_btn_log);
                tvFloatingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Before the event list is handed over, any missing logo or name on its
                        // first entry is filled in from the match bean. The English name is set
                        // only together with the name, when the name is empty.
                        DjfLiveDetailCatoryBean categoryBean = mPresenter.getCategoryBean();
                        if (categoryBean != null) {
                            if (categoryBean.getModeDataEventList() != null && categoryBean.getModeDataEventList().size() > 0) {
                                if (dataBean.getHome() != null) {
                                    if (TextUtils.isEmpty(categoryBean.getModeDataEventList().get(0).getHomeLogo())) {
                                        categoryBean.getModeDataEventList().get(0).setHomeLogo(dataBean.getHome().getLogo());
                                    }
                                    if (TextUtils.isEmpty(categoryBean.getModeDataEventList().get(0).getHomeName())) {
                                        categoryBean.getModeDataEventList().get(0).setHomeName(dataBean.getHome().getName());
                                        categoryBean.getModeDataEventList().get(0).setHomeEnName(dataBean.getHome().getEngName());
                                    }
                                }
                                if (dataBean.getAway() != null) {
                                    if (TextUtils.isEmpty(categoryBean.getModeDataEventList().get(0).getAwayLogo())) {
                                        categoryBean.getModeDataEventList().get(0).setAwayLogo(dataBean.getAway().getLogo());
                                    }
                                    if (TextUtils.isEmpty(categoryBean.getModeDataEventList().get(0).getAwayName())) {
                                        categoryBean.getModeDataEventList().get(0).setAwayName(dataBean.getAway().getName());
                                        categoryBean.getModeDataEventList().get(0).setAwayEnName(dataBean.getAway().getEngName());
                                    }
                                }
                            }
                            // The event list is stored in PushUtils under the match id, and the
                            // journal screen is opened with that id. A tap does nothing until the
                            // category data has loaded.
                            PushUtils.I().addModeDataList(dataBean.getMatchId(), categoryBean.getModeDataEventList());
                            CsJournalActivity.launch(context, dataBean.getMatchId());
                        }
                    }
                });
            } else if (dataBean.getEsCategory() == MatchBean.ES_TYPE_LOL) {//事件
                tvFloatingBtn.setText("事件");
                tvFloatingBtn.setBackgroundResource(R.drawable.oval_floating_btn_event);
                tvFloatingBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Ignored until the presenter has category data.
                        if (mPresenter != null && mPresenter.getCategoryBean() != null) {
                            // The popup is built once and reused. Each show passes the latest
                            // category and match beans.
                            if (eventPopupView == null) {
                                eventPopupView = (LOLEventPopupView) new XPopup.Builder(mContext)
                                        .moveUpToKeyboard(true)
                                        .dismissOnBackPressed(true)
                                        .dismissOnTouchOutside(true)
                                        .hasShadowBg(false)
                                        .popupType(PopupType.Center)
                                        .popupAnimation(PopupAnimation.TranslateFromRight)
                                        .popupPosition(PopupPosition.Right)
                                        .asCustom(new LOLEventPopupView((BaseActivity) mContext));
                            }
                            eventPopupView.show(mPresenter.getCategoryBean(), mPresenter.getMatchBean());
                        }
                    }
                });
            } else {
                // Any other game category gets no floating button, whatever its status.
                tvFloatingBtn.setVisibility(View.GONE);
            }
        }
        hScrollView = rootView.findViewById(R.id.hscroll_round_tab);
        MethodBean.setLayoutSize(hScrollView, 0, style_2.DP_32);
        MethodBean.setMargin(hScrollView, style_2.DP_15, style_2.DP_15, style_2.DP_15, 0);

        llTab = rootView.findViewById(R.id.ll_tab);

        rvData = rootView.findViewById(R.id.rv_data);
        rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The adapter is given the presenter's data list, which setMatchResult edits in place
        // before notifying.
        mAdapter = new DjyLiveDetailAdapter(context, mPresenter.getAdapterDataList(), mPresenter.getMatchBean());
        rvData.setAdapter(mAdapter);
        rvData.addItemDecoration(new RecyclerView.ItemDecoration() {

            Paint paint;

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int position = parent.getChildAdapterPosition(view);
                RecyclerView.ViewHolder viewHolder = parent.getChildViewHolder(view);
                // Every row except the first and the CSGORoundDataViewHolder rows gets a DP_7 gap
                // above it.
                if (position != 0 && !(viewHolder instanceof CSGORoundDataViewHolder)) {
                    outRect.top = style_2.DP_7;
                } else {
                    outRect.top = 0;
                }
            }

            @Override
            public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
                super.onDraw(c, parent, state);
                // The paint is created on the first draw and reused after that.
                if (paint == null) {
                    paint = new Paint();
                    paint.setColor(Color.parseColor("#EEEEEE"));
                    paint.setStyle(Paint.Style.FILL);
                }
                // Draws a strip of the gap's height under every visible child except the last.
                // ItemDecoration.onDraw paints before the children, so where the next row has no
                // gap the strip is covered by that row.
                if (parent.getChildCount() > 1) {
                    int dHeight = style_2.DP_7;
                    for (int i = 0; i < parent.getChildCount() - 1; i++) {
                        View child = parent.getChildAt(i);
                        if (child != null) {
                            int y = child.getBottom();
                            c.drawRect(child.getLeft(), y,
                                    child.getRight(), y + dHeight, paint);
                        }
                    }
                }
            }
        });
        // Created here, before initDatas runs, so the map exists before any tabs are built.
        tabHolders = new SparseArray<>();


        initDatas();
    }

    private void initEmptyDataView() {
        // These fields come from BaseView. The empty view reloads on tap through onClick, and
        // loading is shown from the start.
        rlNullData = rootView.findViewById(R.id.ui_RlNull);
        rlNullData.setOnClickListener(this);
        llLoading = rootView.findViewById(R.id.ui_Loading);
        rlNoInternet = rootView.findViewById(R.id.rlNoInternet);
        llLoading.setVisibility(View.VISIBLE);
    }

    private void setSelectedTab(int position) {
        // Tapping the current tab again does nothing, and out-of-range positions are ignored.
        if (position == currentTab) return;
        if (position >= 0 && position < tabHolders.size()) {
            TabViewHolder oldHolder = tabHolders.get(currentTab);
            if (oldHolder != null)
                oldHolder.changeTabStyle(false);
            tabHolders.get(position).changeTabStyle(true);
            currentTab = position;
            // The tab styles change first, then the presenter switches the list to the chosen
            // mode.
            mPresenter.setDataList(position);
        }
    }

    /**
     * A single mode tab: a fixed-width view with a title and a live marker that reports its stored
     * index when tapped.
     */
    private static class TabViewHolder implements View.OnClickListener {

        private LRTextView tvTitle;
        private LRImageView ivImage;
        protected View itemView;
        private Context mContext;
        private boolean onAir;
        private OnTabClickListener mTabClickListener;
        private int position = -1;

        /**
         * maxWidth is used as the exact width, and the height fills the tab row.
         */
        TabViewHolder(Context mContext, int maxWidth) {
            this.mContext = mContext;
            itemView = LayoutInflater.from(mContext).inflate(R.layout.view_live_tab_with_img, null, false);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(maxWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            itemView.setLayoutParams(layoutParams);
            itemView.setOnClickListener(this);

            tvTitle = itemView.findViewById(R.id.tv_round);
            MethodBean.setTextViewSize_28(tvTitle);
            StyleNumbers style = StyleNumbers.I();
            MethodBean.setMargin(tvTitle, style.DP_6, style.DP_6, style.DP_6, style.DP_6);
            tvTitle.setGravity(Gravity.CENTER);
            tvTitle.setBackgroundDrawable(null);

            ivImage = itemView.findViewById(R.id.iv_live_on_air);
            MethodBean.setMargin(ivImage, style.DP_10, style.DP_10, 0, 0, style.DP_6, 0, true);
            // The live marker starts hidden. changeTabStyle shows it only for a selected tab that
            // is on air.
            ivImage.setVisibility(View.GONE);
        }

        @Override
        public void onClick(View v) {
            if (mTabClickListener != null) {
                // position stays -1 until initData runs.
                mTabClickListener.onTabClick(v, position);
            }
        }

        public void release() {
            // Drops the listener, view and context references, so the holder must not be styled or
            // tapped after this.
            itemView.setOnClickListener(null);
            if (mTabClickListener != null)
                mTabClickListener = null;
            itemView = null;
            mContext = null;
        }

        public void initData(String roundTitle, int status, int position) {
            this.position = position;
            this.tvTitle.setText(roundTitle);
            // Styling happens before onAir is set, so the live marker comes from a later
            // changeTabStyle call, which setRoundTab makes right after this. Status 2 marks the
            // mode as on air.
            this.changeTabStyle(position == 0);
            this.onAir = status == 2;
        }

        private void changeTabStyle(boolean isSelected) {
            // A selected tab gets the selected text colour, the title background and the live
            // marker if on air. An unselected tab gets a fixed grey text colour, no background and
            // no marker.
            if (isSelected) {
                this.tvTitle.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.colorTextSelected));
                itemView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.icon_title_bg));
                ivImage.setVisibility(onAir ? View.VISIBLE : View.GONE);
            } else {
                this.tvTitle.setTextColor(Color.parseColor("#9093A2"));
                itemView.setBackground(null);
                ivImage.setVisibility(View.GONE);
            }
        }

        void setOnTabClickListener(OnTabClickListener listener) {
            this.mTabClickListener = listener;
        }

        public interface OnTabClickListener {
            void onTabClick(View v, int position);
        }
    }
}
