/*
 * Shows the sections of a live match detail screen in a RecyclerView, where each item's section
 * type picks both a holder class and the initData overload that fills it. getItemViewType reads
 * the type from the item in mList, and for ES_TYPE_KOG matches it turns type 21 into 22.
 * onCreateViewHolder inflates the layout for that type and uses DjfNullViewHolder for any type it
 * doesn't list. A full bind passes the item together with teamInfoBean, dataBean or tabType,
 * depending on the type. A partial bind whose first payload is a PayloadData refills the item's
 * section list in place and calls a narrower update method on the holder. teamInfoBean is set only
 * through setTeamInfoBean, so binds made before that call pass null to the holders that take it.
 */
package com.norrilin.nnleraylib.lrnative.activity.match.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.CSGOAfterDataViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.CSGODataViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.CSGOPlayerInfoViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.CSGORoundDataViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.CSGOScoreViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.CSPlayerStatHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DetailsFootViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DetailsMapHolder1;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DetailsMatchOutsHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DetailsZhenRongStatisticsHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DetailsZhenRongStatisticsHolder2;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DetailsZhenRongStatisticsHolder3;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DjfNullViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.DjfViewHoler;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.GameDetailsViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.GameLineChartViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.GamePieChartDataViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.GameRolesInfoViewHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HistoricalDataHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.HistoricalDetailsHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.RecentDataDetailsHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.RecentDataStatisticsHolder;
import com.norrilin.nnleraylib.lrnative.activity.holderUtils.RecentMatchHolder;

import java.io.Serializable;
import java.util.List;

public class DjyLiveDetailAdapter extends RecyclerView.Adapter<DjfViewHoler> {
    private BaseActivity mContext;
    private List<DjfLiveDetailDataBean> mList;
    private DjfLiveDetailTeamInfoBean teamInfoBean;
    /**
     * Reaches only the holders of types 11, 12, 13, 17 and 18; it stays -100 when the
     * three-argument constructor is used.
     */
    private int tabType;
    /**
     * Must be non-null whenever the list has items, because getItemViewType reads its category for
     * every position and case 2 of the full bind reads it too; only onCreateViewHolder checks it
     * for null, and there it uses category 0.
     */
    private MatchBean dataBean;

    public DjyLiveDetailAdapter(BaseActivity mContext, List<DjfLiveDetailDataBean> mList, MatchBean dataBean) {
        // Delegates with a tabType of -100.
        this(mContext, mList, dataBean, -100);
    }

    public DjyLiveDetailAdapter(BaseActivity mContext, List<DjfLiveDetailDataBean> mList, MatchBean dataBean, int tabType) {
        this.mContext = mContext;
        // Kept by reference: partial binds clear and refill the section lists inside these items,
        // so the caller's beans change.
        this.mList = mList;
        this.dataBean = dataBean;
        this.tabType = tabType;
    }


    @NonNull
    @Override
    public DjfViewHoler onCreateViewHolder(@NonNull ViewGroup viewGroup, int itemViewType) {
        DjfViewHoler holer;
        // The type arrives already mapped by getItemViewType; e.g. a KOG item with section type 21
        // arrives here as 22 and gets a RecentMatchHolder, not a RecentDataDetailsHolder.
        switch (itemViewType) {
            case -1://小编点评
                holer = new DetailsFootViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.details_foot_item, viewGroup, false));
                break;

            case 1://选角数据(bp)
                // When dataBean is null the holder gets category 0; types 3 and 4 below do the
                // same.
                holer = new GameRolesInfoViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_live_roles_data, viewGroup, false),
                        this.dataBean != null ? dataBean.getEsCategory() : 0);
                break;

            case 2://职业介绍
                holer = new GamePieChartDataViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_data_pie_chart, viewGroup, false));
                break;
            case 3://折线图
                holer = new GameLineChartViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_live_dota_data_chart, viewGroup, false),
                        this.dataBean != null ? dataBean.getEsCategory() : 0);
                break;
            case 4://大数据
                holer = new GameDetailsViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_live_game_details, viewGroup, false),
                        this.dataBean != null ? dataBean.getEsCategory() : 0);
                break;
            case 5://csgo比分数据
                holer = new CSGOScoreViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_cs_go_score, viewGroup, false));
                break;
            case 6://游戏数据(csgo_drots2_lol)
                holer = new CSGODataViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_cs_go_game_data_preveiw, viewGroup, false));
                break;
            case 7://csgo上本
                holer = new CSGORoundDataViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_cs_go_round_data, viewGroup, false));
                break;
            // Types 8 and 10 share one holder class and one layout.
            case 8://csgo下本
            case 10://罪恶一线
                holer = new CSGOAfterDataViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_cs_go_after_data, viewGroup, false));
                break;
            case 9://csgo队伍属性
                holer = new CSGOPlayerInfoViewHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.item_cs_go_player_info, viewGroup, false));
                break;

            //分析-真容统计
            case 11:
                holer = new DetailsZhenRongStatisticsHolder(LayoutInflater.from(mContext).inflate(R.layout.live_details_zhenrong_1, viewGroup, false));
                break;

            case 12:
                holer = new DetailsZhenRongStatisticsHolder2(LayoutInflater.from(mContext).inflate(R.layout.live_details_zhenrong_2, viewGroup, false));
                break;

            case 13:
                holer = new DetailsZhenRongStatisticsHolder3(LayoutInflater.from(mContext).inflate(R.layout.live_details_zhenrong_3, viewGroup, false));
                break;

            case 14:
                holer = new DetailsMapHolder1(LayoutInflater.from(mContext).inflate(R.layout.map_item_1, viewGroup, false));
                break;

            case 17:
                holer = new CSPlayerStatHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.live_details_csplayer_stat, viewGroup, false));
                break;

            //历史交锋
            case 18:
                holer = new HistoricalDataHolder(LayoutInflater.from(mContext).inflate(R.layout.live_details_historical_view, viewGroup, false));
                break;

            case 19:
                holer = new HistoricalDetailsHolder(LayoutInflater.from(mContext).inflate(R.layout.live_details_historical_details_view, viewGroup, false));
                break;

            case 20:
                holer = new RecentDataStatisticsHolder(LayoutInflater.from(mContext).inflate(R.layout.live_details_recent_statistics, viewGroup, false));
                break;

            case 21:
                holer = new RecentDataDetailsHolder(LayoutInflater.from(mContext).inflate(R.layout.live_details_recent_details, viewGroup, false));
                break;

            case 22:
                holer = new RecentMatchHolder(mContext, LayoutInflater.from(mContext).inflate(R.layout.live_details_recent_match, viewGroup, false));
                break;

            case 23:
                // Reuses the layout of type 21 but binds it with a different holder class.
                holer = new DetailsMatchOutsHolder(LayoutInflater.from(mContext).inflate(R.layout.live_details_recent_details, viewGroup, false));
                break;

            // Every unlisted type, such as 15 or 16, gets an empty holder; the full bind's default
            // branch then only clears its click listener.
            default://mew_layout

                holer = new DjfNullViewHolder(LayoutInflater.from(mContext).inflate(R.layout.mew_layout, viewGroup, false));
                break;

        }
        // Assigned after construction so that every holder has the context, including the ones
        // whose constructors don't take it.
        holer.mContext = mContext;
        return holer;
    }

    @Override
    public void onBindViewHolder(@NonNull DjfViewHoler holder, int i, @NonNull List<Object> payloads) {
        // Only the first payload is looked at. An empty payload list or a null first payload falls
        // through to the full bind.
        if (payloads.size() != 0 && payloads.get(0) != null) {
            Object obj = payloads.get(0);
            // A non-null first payload of any other type leads to no bind at all, so the holder
            // keeps its old content.
            if (obj instanceof PayloadData) {
                PayloadData data = (PayloadData) obj;
                // This is the item's stored list. The cases below refill it from the payload list,
                // never replacing the item's field.
                List<DjfLiveDetailDataBean.SectionListBean> list = mList.get(i).getSectionList();
                // A PayloadData for any type other than 1, 2, 3, 5, 6 or 7 changes nothing.
                switch (getItemViewType(i)) {
                    case 1:
                        ((GameRolesInfoViewHolder) holder).updateTeamInfo(teamInfoBean, false);
                        if (!data.isOnlyUpdateScore()) { //不是只更新比分，则全部更新
                            // Full BP data is redrawn unless the payload holds only a ban bean and
                            // isBan is false; e.g. isBan false, no pick bean and a ban bean
                            // present leads to updateTagData instead.
                            if (data.isBan || data.getPickSectionBean() != null || data.getBanSectionBean() == null) {
                                ((GameRolesInfoViewHolder) holder).updateBPData(list, data);
                            } else {
                                ((GameRolesInfoViewHolder) holder).updateTagData(list, data);
                            }
                        }
                        break;
                    case 2:
                        // A null or empty payload list keeps the stored list, so the holder
                        // redraws the previous sections. The identity check matters because
                        // clearing a list that is the payload list itself would empty it before
                        // addAll runs.
                        if (data.getSectionList() != null && data.getSectionList().size() > 0) {
                            if (list != data.getSectionList()) {
                                list.clear();
                                list.addAll(data.getSectionList());
                            }
                        }
                        ((GamePieChartDataViewHolder) holder).updateChartData(list);
                        break;
                    case 3:
                        if (data.getSectionList() != null && data.getSectionList().size() > 0) {
                            if (list != data.getSectionList()) {
                                list.clear();
                                list.addAll(data.getSectionList());
                            }
                        }
                        ((GameLineChartViewHolder) holder).setChartData(list);
                        break;

                    case 5://更新
                        if (data.getSectionList() != null && data.getSectionList().size() > 0) {
                            if (list != data.getSectionList()) {
                                list.clear();
                                list.addAll(data.getSectionList());
                            }
                        }
                        // The position within the section list goes with each bean; e.g. three
                        // sections give setScoreData calls with indexes 0, 1 and 2.
                        int i1 = 0;
                        for (DjfLiveDetailDataBean.SectionListBean bean : list) {
                            ((CSGOScoreViewHolder) holder).setScoreData(bean, i1);
                            i1++;
                        }

                        break;

                    case 6:
                        if (data.getSectionList() != null && data.getSectionList().size() > 0) {
                            if (list != data.getSectionList()) {
                                list.clear();
                                list.addAll(data.getSectionList());
                            }
                        }
                        ((CSGODataViewHolder) holder).updatePushText(list);
                        break;

                    case 7:
                        if (data.getSectionList() != null && data.getSectionList().size() > 0) {
                            if (list != data.getSectionList()) {
                                list.clear();
                                list.addAll(data.getSectionList());
                            }
                        }
                        ((CSGORoundDataViewHolder) holder).setWinTypeIcon(list, data.isFistHalf);
                        break;

                }


            }

        } else {
            // The default partial bind, which ends in the two-argument onBindViewHolder below.
            super.onBindViewHolder(holder, i, payloads);

        }

    }

    @Override
    public void onBindViewHolder(@NonNull DjfViewHoler djfViewHoler, int i) {
        // The view type and the data are both looked up by the bound position i.
        int viewType = getItemViewType(i);
        //整理一下不需要判断进行下一步操作的
        switch (viewType) {
            case 9://队伍属性
            case -1://小编点评
            case 23:
                djfViewHoler.initData(mList.get(i));
                break;

            case 2://职业
                // The category is set before the shared team-aware initData call. The instanceof
                // check skips it if the holder for type 2 is of another class.
                if (djfViewHoler instanceof GamePieChartDataViewHolder) {
                    ((GamePieChartDataViewHolder) djfViewHoler).setEsCategory(dataBean.getEsCategory());
                }
                // fall through

            //需要隊伍判斷的
            case 1://bp
            case 3://折线图
            case 4://大数据
            case 5://csgo比分数据
            case 6://游戏数据
            case 7://csgo上本
            case 8://csgo下本
            case 10://罪恶一线
                // Gets whatever setTeamInfoBean stored last, which is null before its first call.
                djfViewHoler.initData(teamInfoBean, mList.get(i));
                break;


            case 11://真容统计-饼图
            case 12:
            case 13:
            case 18://历史交锋-饼图
                // These holders also need the tab type; with the three-argument constructor that
                // value is -100.
                djfViewHoler.initData(mList.get(i), dataBean, tabType);
                break;

            case 14://地图选择
            case 19://历史交锋-详情
            case 20://近期战绩-饼图
            case 21://近期战绩-详情
            case 22://近期比赛
                djfViewHoler.initData(mList.get(i), dataBean);
                break;

            case 17://滚动列表
                djfViewHoler.initData(mList.get(i), tabType);
                break;

            default:
                // The empty holder gets no data; clearing the listener leaves a reused view with
                // no click handler from an earlier bind.
                djfViewHoler.itemView.setOnClickListener(null);

                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // onCreateViewHolder and both bind methods call this, so all of them see the remapped 22
        // for KOG type-21 items.
        if (dataBean.getEsCategory() == MatchBean.ES_TYPE_KOG && mList.get(position).getSectionType() == 21) {
            return 22;
        } else {
            return mList.get(position).getSectionType();
        }
    }

    @Override
    public int getItemCount() {
        // A null list shows no items, and then getItemViewType is never asked for a position.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public void onViewRecycled(@NonNull DjfViewHoler holder) {
        super.onViewRecycled(holder);
        // Each holder frees its own resources once the RecyclerView takes it back for reuse.
        holder.release();
    }

    public DjfLiveDetailTeamInfoBean getTeamInfoBean() {
        return teamInfoBean;
    }

    public void setTeamInfoBean(DjfLiveDetailTeamInfoBean teamInfoBean) {
        this.teamInfoBean = teamInfoBean;
    }

    /**
     * Holds one partial update and is passed as the first payload of a bind. The adapter reads
     * sectionList, pickSectionBean, banSectionBean, isBan, isFistHalf and onlyUpdateScore.
     */
    public static class PayloadData implements Serializable {

        /**
         * When non-empty, its beans replace the contents of the item's stored section list for
         * types 2, 3, 5, 6 and 7.
         */
        private List<DjfLiveDetailDataBean.SectionListBean> sectionList;

        private DjfLiveDetailDataBean.SectionListBean pickSectionBean;
        private DjfLiveDetailDataBean.SectionListBean banSectionBean;
        private int sectionType;
        private boolean updateMapName;
        private boolean isFistHalf;
        /**
         * When true, a type-1 payload refreshes only the team info and skips the BP and tag data.
         */
        private boolean onlyUpdateScore;
        private boolean isHome;
        private boolean isBan;
        /**
         * -1 until either pair of setters assigns it.
         */
        private int updateIndex = -1;

        public List<DjfLiveDetailDataBean.SectionListBean> getSectionList() {
            return sectionList;
        }

        public void setSectionList(List<DjfLiveDetailDataBean.SectionListBean> sectionList) {
            this.sectionList = sectionList;
        }

        public DjfLiveDetailDataBean.SectionListBean getPickSectionBean() {
            return pickSectionBean;
        }

        public void setPickSectionBean(DjfLiveDetailDataBean.SectionListBean pickSectionBean) {
            this.pickSectionBean = pickSectionBean;
        }

        public DjfLiveDetailDataBean.SectionListBean getBanSectionBean() {
            return banSectionBean;
        }

        public void setBanSectionBean(DjfLiveDetailDataBean.SectionListBean banSectionBean) {
            this.banSectionBean = banSectionBean;
        }

        public int getSectionType() {
            return sectionType;
        }

        public void setSectionType(int sectionType) {
            this.sectionType = sectionType;
        }

        public boolean isUpdateMapName() {
            return updateMapName;
        }

        public void setUpdateMapName(boolean updateMapName) {
            this.updateMapName = updateMapName;
        }

        public boolean isFistHalf() {
            return isFistHalf;
        }

        public void setFistHalf(boolean fistHalf) {
            isFistHalf = fistHalf;
        }

        public boolean isOnlyUpdateScore() {
            return onlyUpdateScore;
        }

        public void setOnlyUpdateScore(boolean onlyUpdateScore) {
            this.onlyUpdateScore = onlyUpdateScore;
        }

        public boolean isHome() {
            return isHome;
        }

        public void setHome(boolean home) {
            isHome = home;
        }

        public boolean isBan() {
            return isBan;
        }

        public void setBan(boolean ban) {
            isBan = ban;
        }

        // shares the same field as updateIndex
        public int getBpUpdateIndex() {
            return updateIndex;
        }

        public void setBpUpdateIndex(int bpUpdateIndex) {
            this.updateIndex = bpUpdateIndex;
        }

        public int getUpdateIndex() {
            return updateIndex;
        }

        public void setUpdateIndex(int updateIndex) {
            this.updateIndex = updateIndex;
        }
    }


}
