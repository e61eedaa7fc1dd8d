/*
 * Builds a match statistics table inside one list item: a fixed-width vertical RecyclerView of
 * team rows and player names, and a horizontal grid where each column is one statistic. initData
 * takes the section's home and away player lists, builds the name rows with getHeaderList and the
 * stat cells with getContentList, and hands them to two nested adapters, creating each adapter
 * once and refilling it on later binds. The two lists stay in step through the shared maxCellCount
 * and separatorIndex fields and a fixed row order: home title, home players, away title, away
 * players. A side with no players gets five blank rows in both lists.
 */
package com.norrilin.nnleraylib.lrnative.activity.holderUtils;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.match.CSGOAfterDataBean;
import com.norrilin.nnleraylib.bean.match.CSGOAfterDataHeaderBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailTeamInfoBean;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.LRImgLoadUtil;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.view.LRImageView;
import com.norrilin.nnleraylib.view.LRTextView;

import java.util.ArrayList;
import java.util.List;

public class CSGOAfterDataViewHolder extends DjfViewHoler {
    private LRTextView tvSection;
    private RecyclerView rvHeader;
    private RecyclerView rvData;

    /**
     * Cells per grid column: home rows plus away rows plus 2 title cells. getContentList sets it,
     * and initData uses it as the GridLayoutManager span count, so it must be computed before that
     * layout manager is built.
     */
    private int maxCellCount = 0;
    /**
     * Shared between the two builders. getHeaderList sets it to the header-list size after the
     * guest marker (home rows + 2) and passes it to the header adapter. getContentList then sets
     * it to home rows + 1, the index of the away title cell within each grid column.
     */
    private int separatorIndex = 0;
    /**
     * Default stat titles in column order. The switch cases 0 to 7 in addData follow this same
     * order, and these titles are used whenever a side sends a null or empty title list.
     */
    private List<String> headerList = new ArrayList<>();
    private ContentRecyclerAdapter mContentAdapter;
    private CSGOAfterDataViewHolder.HeaderRecyclerAdapter mHeaderAdapter;

    /**
     * Titles that mark the team rows in the header list. HeaderRecyclerAdapter.getItemViewType
     * matches them with equals and renders the team name and logo instead of a title.
     */
    private static final String HEADER_HOME_TEAM = "csgo:header:home";
    private static final String HEADER_GUEST_TEAM = "csgo:header:guest";

    /**
     * Fills the default stat titles and sizes the section title and the names column. The grid's
     * layout manager is left to initData, because its span count depends on the bound data.
     */
    public CSGOAfterDataViewHolder(BaseActivity context, View itemView) {
        super(context, itemView);
        headerList.add("K(hs)");
        headerList.add("D");
        headerList.add("A(f)");
        headerList.add("KAST");
        headerList.add("KD Diff");
        headerList.add("ADR");
        headerList.add("FK Diff");
        headerList.add("Rating");

        tvSection = (LRTextView) itemView.findViewById(R.id.tv_section_type);
        MethodBean.setMargin(tvSection, style.DP_15, style.DP_11, style.DP_15, style.DP_10);
        MethodBean.setTextViewSize_34(tvSection);

        rvHeader = (RecyclerView) itemView.findViewById(R.id.rv_header);
        // Fixed width style.DP_105, the same width HeaderViewHolder gives its team rows.
        MethodBean.setLayoutSize(rvHeader, style.DP_105, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Vertical list with scrolling switched off, so the names column never scrolls on its own.
        final LinearLayoutManager mHeaderLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rvHeader.setLayoutManager(mHeaderLayoutManager);

        rvData = (RecyclerView) itemView.findViewById(R.id.rv_data);
    }

    @Override
    public void initData(DjfLiveDetailTeamInfoBean teamInfoBean, DjfLiveDetailDataBean sectionData) {
        super.initData(teamInfoBean, sectionData);
        // A null section, or a section with neither side, returns early and leaves whatever the
        // previous bind displayed.
        if(sectionData==null){
            return;
        }

        DjfLiveDetailDataBean.SectionHomeListBean mHome = sectionData.getSectionHomeList();
        DjfLiveDetailDataBean.SectionHomeListBean mAway = sectionData.getSectionAwayList();

        if(mHome==null&&mAway==null){
            return;
        }

        tvSection.setText(sectionData.getSectionName());

        //设置Header
        List<CSGOAfterDataHeaderBean> mHeaderData = getHeaderList(mHome, mAway);
        // getHeaderList must run first because it sets separatorIndex. The adapter is built once,
        // and later binds refill its list in place.
        if(mHeaderAdapter==null){
            mHeaderAdapter = new HeaderRecyclerAdapter(mContext,mHeaderData,teamInfoBean,separatorIndex);
            rvHeader.setAdapter(mHeaderAdapter);
        }else {
            // Set before setNewData so that the rebind triggered by notifyDataSetChanged reads the
            // new value.
            mHeaderAdapter.setSeparatorIndex(separatorIndex);
            mHeaderAdapter.setNewData(mHeaderData);
        }

        // getContentList fills maxCellCount and resets separatorIndex, so it must run before the
        // GridLayoutManager below reads maxCellCount.
        List<CSGOAfterDataBean> mContentData = getContentList(mHome, mAway);
        // A horizontal grid with maxCellCount spans fills one column top to bottom before starting
        // the next, so each column holds one stat for every row of the names list. For example, 5
        // home and 5 away players give 12 spans, which matches the 12 header rows.
        GridLayoutManager mContentLayoutManager = new GridLayoutManager(mContext, maxCellCount, GridLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // A new layout manager is set on every bind, since the span count can change from one
        // section to the next.
        rvData.setLayoutManager(mContentLayoutManager);
        if(mContentAdapter==null){
            mContentAdapter = new ContentRecyclerAdapter(mContext,mContentData);
            rvData.setAdapter(mContentAdapter);
        }else {
            mContentAdapter.setNewData(mContentData);
        }

    }

    /**
     * 获得Header数据（队名与队员名字）
     * @param mHome
     * @param mAway
     * @return
     */
    private List<CSGOAfterDataHeaderBean> getHeaderList(
            DjfLiveDetailDataBean.SectionHomeListBean mHome,
            DjfLiveDetailDataBean.SectionHomeListBean mAway){
        // Builds the order home marker, home rows, guest marker, away rows. The cell order within
        // each grid column in getContentList follows this order.
        List<CSGOAfterDataHeaderBean> headerData = new ArrayList<>();


        CSGOAfterDataHeaderBean mHeaderBeanHomeTeam = new CSGOAfterDataHeaderBean();
        mHeaderBeanHomeTeam.setTitle(HEADER_HOME_TEAM);
        headerData.add(mHeaderBeanHomeTeam);
        if(mHome!=null&&mHome.getDataList()!=null&&!mHome.getDataList().isEmpty()){
            List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> mDataList = mHome.getDataList();
            // Stripes alternate white and #F8F9FB and restart at white for each team.
            // addDataToContentList uses the same parity on playerIndex, so name rows and stat rows
            // share colors.
            int oddFlag=0;
            for (DjfLiveDetailDataBean.SectionHomeListBean.DataListBean item:mDataList){
                CSGOAfterDataHeaderBean mHeaderBean = new CSGOAfterDataHeaderBean();
                mHeaderBean.setTitle(item.getActualPlayerName());
                if(oddFlag%2==0){
                    mHeaderBean.setBackground(Color.WHITE);
                }else {
                    mHeaderBean.setBackground(Color.parseColor("#F8F9FB"));
                }
                headerData.add(mHeaderBean);
                oddFlag+=1;
            }
        }else {
            // Adds five blank striped rows. getContentList also counts five rows for a side with
            // no players, so both lists keep the same height.
            headerData.addAll(getEmptyHeaderData());
        }

        CSGOAfterDataHeaderBean mHeaderBeanGuestTeam = new CSGOAfterDataHeaderBean();
        mHeaderBeanGuestTeam.setTitle(HEADER_GUEST_TEAM);
        headerData.add(mHeaderBeanGuestTeam);
        // With 5 home players this is 7, one more than the grid's away-title index of 6 that
        // getContentList later stores.
        separatorIndex=headerData.size();

        if(mAway!=null&&mAway.getDataList()!=null&&!mAway.getDataList().isEmpty()){
            List<DjfLiveDetailDataBean.SectionHomeListBean.DataListBean> mDataList = mAway.getDataList();
            int oddFlag=0;
            for (DjfLiveDetailDataBean.SectionHomeListBean.DataListBean item:mDataList){
                CSGOAfterDataHeaderBean mHeaderBean = new CSGOAfterDataHeaderBean();
                mHeaderBean.setTitle(item.getActualPlayerName());
                if(oddFlag%2==0){
                    mHeaderBean.setBackground(Color.WHITE);
                }else {
                    mHeaderBean.setBackground(Color.parseColor("#F8F9FB"));
                }
                headerData.add(mHeaderBean);
                oddFlag+=1;
            }
        }else {
            headerData.addAll(getEmptyHeaderData());
        }
        return headerData;
    }

    /**
     * 获得默认空Header数据
     * @return
     */
    private List<CSGOAfterDataHeaderBean> getEmptyHeaderData(){
        // These rows carry only a background color and no title, so the names column shows empty
        // striped rows.
        List<CSGOAfterDataHeaderBean> headerBeans = new ArrayList<>();
        int oddFlag = 0;
        for (int i=0;i<5;i++){
            CSGOAfterDataHeaderBean mHeaderBean = new CSGOAfterDataHeaderBean();
            if(oddFlag%2==0){
                mHeaderBean.setBackground(Color.WHITE);
            }else {
                mHeaderBean.setBackground(Color.parseColor("#F8F9FB"));
            }
            headerBeans.add(mHeaderBean);
            oddFlag+=1;
        }
        return headerBeans;
    }

    /**
     * 表格数据
     * @param mHome
     * @param mAway
     * @return
     */
    private List<CSGOAfterDataBean> getContentList(
            DjfLiveDetailDataBean.SectionHomeListBean mHome,
            DjfLiveDetailDataBean.SectionHomeListBean mAway){
        List<CSGOAfterDataBean> mData = new ArrayList<>();

        //获取主客队的展示属性
        List<String> mHomeHeaderList = mHome!=null?mHome.getHeaderList():null;
        // Each side's own titles are used when present. A null list is replaced and an empty one
        // is filled with the defaults; an empty list returned by the bean is filled in place.
        List<String> mAwayHeaderList = mAway!=null?mAway.getHeaderList():null;
        if(mHomeHeaderList==null){
            mHomeHeaderList = new ArrayList<>(this.headerList.size());
        }
        if(mAwayHeaderList==null){
            mAwayHeaderList = new ArrayList<>(this.headerList.size());
        }
        if(mHomeHeaderList.isEmpty()){
            mHomeHeaderList.addAll(this.headerList);
        }
        if(mAwayHeaderList.isEmpty()){
            mAwayHeaderList.addAll(this.headerList);
        }
        // 取行数
        int mCount = Math.min(mHomeHeaderList.size(),mAwayHeaderList.size());
        // 各队行数（无队员时与Header的空行数一致）
        int mHomeRowCount = mHome!=null&&mHome.getDataList()!=null&&!mHome.getDataList().isEmpty()?mHome.getDataList().size():getEmptyHeaderData().size();
        // Row counts mirror getHeaderList: the player count, or 5 when the side has no players.
        // mCount, the number of stat columns, is the shorter of the two title lists, which is 8
        // with the defaults. Example: 5 home and 4 away players give maxCellCount 11 and
        // separatorIndex 6. Cells 0 and 6 are titles, cells 1 to 5 are home players 0 to 4, and
        // cells 7 to 10 are away players 0 to 3.
        int mAwayRowCount = mAway!=null&&mAway.getDataList()!=null&&!mAway.getDataList().isEmpty()?mAway.getDataList().size():getEmptyHeaderData().size();
        //单元格数为主客队行数总数+2（其中2格为属性标题）
        maxCellCount = mHomeRowCount+mAwayRowCount+2;
        //获取中间区域分隔下标
        separatorIndex = mHomeRowCount+1;

        // The outer loop is the stat column i and the inner loop the cell j down that column,
        // which yields maxCellCount items per column in the order the horizontal grid consumes
        // them.
        for (int i=0;i<mCount;i++){
            // 主客队首格为属性标题
            for (int j=0;j<maxCellCount;j++){
                // Cell 0 and cell separatorIndex hold the home and away titles for stat i, in
                // #9093A2 text on #EAEDF3. setHome records which side each title belongs to.
                if(j==0||j==separatorIndex){
                    CSGOAfterDataBean mDataBean = new CSGOAfterDataBean();
                    mDataBean.setHome(j<separatorIndex);
                    mDataBean.setContent(j==0?mHomeHeaderList.get(i):mAwayHeaderList.get(i));
                    mDataBean.setTextColor(Color.parseColor("#9093A2"));
                    mDataBean.setBackgroundColor(Color.parseColor("#EAEDF3"));
                    mDataBean.setHeader(true);
                    mData.add(mDataBean);
                }else {
                    //队员数据单元格（左：索引1~separatorIndex-1；右：索引separatorIndex+1~最大数-1）
                    if(j<separatorIndex){
                        // Home cells j = 1 to separatorIndex-1 map to player j-1. An index past
                        // the player list, as with the five blank rows, still adds a default cell,
                        // so the column keeps maxCellCount items.
                        int homePlayerIndex = j-1;
                        if(mHome!=null&&mHome.getDataList()!=null&&mHome.getDataList().size()>0&&homePlayerIndex<mHome.getDataList().size()){
                            DjfLiveDetailDataBean.SectionHomeListBean.DataListBean mHomePlayerData = mHome.getDataList().get(homePlayerIndex);
                            addData(mData,mHomePlayerData,true,i,homePlayerIndex);
                        }else {
                            addData(mData,null,true,i,homePlayerIndex);
                        }
                    }else {
                        // Away cells start after the away title: with separatorIndex 6, cell 7 is
                        // away player 0.
                        int awayPlayerIndex = j-separatorIndex-1;
                        if(mAway!=null&&mAway.getDataList()!=null&&mAway.getDataList().size()>0&&awayPlayerIndex<mAway.getDataList().size()){
                            DjfLiveDetailDataBean.SectionHomeListBean.DataListBean mAwayPlayerData = mAway.getDataList().get(awayPlayerIndex);
                            addData(mData,mAwayPlayerData,false,i,awayPlayerIndex);
                        }else {
                            addData(mData,null,false,i,awayPlayerIndex);
                        }
                    }
                }
            }
        }

        return mData;
    }

    /**
     * 生成数据单元
     * @param mData 目标集合
     * @param data 赋值源
     * @param columnIndex 属性下标
     * @param playerIndex 队员下标
     */
    private void addData(List<CSGOAfterDataBean> mData, DjfLiveDetailDataBean.SectionHomeListBean.DataListBean data, boolean isHome, int columnIndex, int playerIndex){
        // columnIndex picks the stat by its position in the default headerList order, from 0 for
        // K(hs) to 7 for Rating. An index outside 0 to 7 adds no cell. A null player gives each
        // stat its zero text.
        switch (columnIndex){
            // Kills and headshot rate are each rounded to 0 decimals by NumberUtils.keepNDecimals
            // and joined as kills(rate), for example 23(48).
            case 0:
                // K(hs)
                addDataToContentList(mData,
                        data!=null?String.format("%s(%s)",
                                NumberUtils.keepNDecimals(data.getPlayerKill(),0),
                                NumberUtils.keepNDecimals(data.getPlayerHeadShotRate(),0)):"0",
                        isHome,playerIndex);
                break;
            case 1:
                //D
                addDataToContentList(mData,
                        data!=null?data.getPlayerDie():"0",
                        isHome,playerIndex);
                break;
            // getPlayerAssists and getPlayerFAssists are shown the same way as K(hs).
            case 2:
                //A(f)
                addDataToContentList(mData,
                        data!=null?String.format("%s(%s)",
                                NumberUtils.keepNDecimals(data.getPlayerAssists(),0),
                                NumberUtils.keepNDecimals(data.getPlayerFAssists(),0)):"0",
                        isHome,playerIndex);
                break;
            // One decimal followed by a percent sign. A null player gives 0.0 without the sign.
            case 3:
                //KAST
                addDataToContentList(mData,
                        data!=null?NumberUtils.keepNDecimals(data.getPlayerKASTScore(),1)+"%":"0.0",
                        isHome,playerIndex);
                break;
            // When NumberUtils.isPositive reports true, the value is colored color_F9504C and,
            // unless it is exactly "0", gets a "+" prefix (5 becomes +5). Otherwise the text is
            // unchanged and colored color_6C80DA. A "0" or empty value is later reset to the
            // default text color.
            case 4:
                //KD Diff
                String KDDiff = data==null?"0":data.getKillDieDiff();
                boolean isKDDiffPositive = NumberUtils.isPositive(KDDiff);
                addDataToContentList(mData,
                        isKDDiffPositive&&!"0".equals(KDDiff)? "+"+KDDiff:KDDiff,
                        ContextCompat.getColor(mContext,isKDDiffPositive?R.color.color_F9504C:R.color.color_6C80DA),
                        isHome,playerIndex);
                break;
            case 5:
                //ADR
                addDataToContentList(mData,
                        data!=null? NumberUtils.keepNDecimals(data.getPlayerADRScore(),1):"0.0",
                        isHome,playerIndex);
                break;
            // Same sign and color rule as KD Diff, applied to getPlayerFKDScore.
            case 6:
                //FK Diff
                String playerFKDScore = data==null?"0":data.getPlayerFKDScore();
                boolean isFKDScorePositive = NumberUtils.isPositive(playerFKDScore);
                addDataToContentList(mData,
                        isFKDScorePositive&&!"0".equals(playerFKDScore)? "+"+playerFKDScore:playerFKDScore,
                        ContextCompat.getColor(mContext,isFKDScorePositive?R.color.color_F9504C:R.color.color_6C80DA),
                        isHome,playerIndex);
                break;
            // Two decimals. A null player gives 0.00.
            case 7:
                //Rating
                addDataToContentList(mData,
                        data==null?"0.00": NumberUtils.keepNDecimals(data.getPlayerRating(),2),
                        isHome,playerIndex);
                break;
        }
    }

    /**
     * 将内容按格式新增到数据源中（默认色#0B0A0A）
     * @param mData
     * @param content
     * @param isHome
     * @param playerIndex
     */
    private void addDataToContentList(List<CSGOAfterDataBean> mData, String content, boolean isHome, int playerIndex){
        // Uses the default text color #0B0A0A for columns without sign coloring.
        addDataToContentList(mData, content, Color.parseColor("#0B0A0A"), isHome, playerIndex);
    }

    /**
     * 将内容按指定颜色新增到数据源中（内容为空或0时显示0并使用默认色）
     * @param mData
     * @param content
     * @param color
     * @param isHome
     * @param playerIndex
     */
    private void addDataToContentList(List<CSGOAfterDataBean> mData, String content, int color, boolean isHome, int playerIndex){
        CSGOAfterDataBean mCSGOAfterDataBean = new CSGOAfterDataBean();
        mCSGOAfterDataBean.setHeader(false);
        // Null, empty or exactly "0" content shows 0 in the default color, which overrides the
        // sign colors of the diff columns. Other zero texts such as 0.0 pass through unchanged.
        if("0".equals(content)||TextUtils.isEmpty(content)){
            mCSGOAfterDataBean.setContent("0");
            mCSGOAfterDataBean.setTextColor(Color.parseColor("#0B0A0A"));
        }else {
            mCSGOAfterDataBean.setContent(content);
            mCSGOAfterDataBean.setTextColor(color);
        }
        mCSGOAfterDataBean.setHome(isHome);
        // Parity of the player index, restarting at 0 for each team, matches the stripes of the
        // names column.
        if(playerIndex%2==0){
            mCSGOAfterDataBean.setBackgroundColor(Color.WHITE);
        }else {
            mCSGOAfterDataBean.setBackgroundColor(Color.parseColor("#F8F9FB"));
        }
        mData.add(mCSGOAfterDataBean);
    }

    /**
     * Adapter for the stat grid. It keeps, and later mutates, the list passed to its constructor.
     */
    private static class ContentRecyclerAdapter extends RecyclerView.Adapter<ContentRecyclerAdapter.ContentViewHolder>{

        private BaseActivity mContext;
        private List<CSGOAfterDataBean> mData;


        public ContentRecyclerAdapter(BaseActivity mContext, List<CSGOAfterDataBean> mData) {
            this.mContext = mContext;
            this.mData = mData;
        }

        @Override
        public ContentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ContentViewHolder(mContext
                    ,LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cs_go_after_data_content, parent,false));
        }

        @Override
        public void onBindViewHolder(ContentViewHolder holder, int position) {
            holder.initData(mData.get(position));
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        /**
         * Clears the held list and copies the new items in. A null or empty argument leaves the
         * grid empty. The argument must be a different list object from the held one, because
         * clearing first would also empty it.
         */
        public void setNewData(List<CSGOAfterDataBean> mData) {
            this.mData.clear();
            if(mData!=null&&!mData.isEmpty()){
                this.mData.addAll(mData);
            }
            notifyDataSetChanged();
        }

        /**
         * 内容单元格
         */
        private static class ContentViewHolder extends DjfViewHoler{

            LRTextView tvContent;

            public ContentViewHolder(BaseActivity context, View itemView) {
                super(context, itemView);
                tvContent = (LRTextView) itemView.findViewById(R.id.tv_content);
                MethodBean.setTextViewSize_24(tvContent);
                MethodBean.setMargin(tvContent,style.DP_56,style.DP_32,0,0,0,0,true);
            }

            /**
             * Title cells get setTextViewSize_22 and data cells setTextViewSize_24. Both branches
             * set the size because holders are recycled between the two kinds of cell.
             */
            public void initData(CSGOAfterDataBean data){
                tvContent.setText(TextUtils.isEmpty(data.getContent())?"":data.getContent());
                if(data.isHeader()){
                    MethodBean.setTextViewSize_22(tvContent);
                }else {
                    MethodBean.setTextViewSize_24(tvContent);
                }
                tvContent.setTextColor(data.getTextColor());
                itemView.setBackgroundColor(data.getBackgroundColor());
            }
        }
    }

    /**
     * Adapter for the names column. Rows whose title is a team marker become team headers, and all
     * other rows become name cells.
     */
    private static class HeaderRecyclerAdapter extends RecyclerView.Adapter<DjfViewHoler>{

        private BaseActivity mContext;
        private List<CSGOAfterDataHeaderBean> mData;
        private DjfLiveDetailTeamInfoBean mTeamInfo;
        private int separatorIndex;

        private static final int HEADER_TYPE_HOME_TEAM = 1;
        private static final int HEADER_TYPE_GUEST_TEAM = 2;

        public HeaderRecyclerAdapter(BaseActivity mContext, List<CSGOAfterDataHeaderBean> mData, DjfLiveDetailTeamInfoBean mTeamInfo, int separatorIndex) {
            this.mContext = mContext;
            this.mData = mData;
            this.mTeamInfo = mTeamInfo;
            this.separatorIndex = separatorIndex;
        }

        @Override
        public DjfViewHoler onCreateViewHolder(ViewGroup parent, int viewType) {
            // Team rows inflate item_cs_go_after_data_header for the name and logo. Other rows use
            // the content layout.
            return viewType==HEADER_TYPE_HOME_TEAM||viewType==HEADER_TYPE_GUEST_TEAM?
                    new HeaderViewHolder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_cs_go_after_data_header, parent,false))
                    :new ContentViewHolder(mContext,LayoutInflater.from(mContext).inflate(R.layout.item_cs_go_after_data_content, parent,false));
        }

        @Override
        public void onBindViewHolder(DjfViewHoler holer, int position) {
            // Team rows take their name and logo from mTeamInfo, chosen by view type, not from the
            // row bean.
            int mViewType = getItemViewType(position);
            if(mViewType==HEADER_TYPE_HOME_TEAM||mViewType==HEADER_TYPE_GUEST_TEAM){
                ((HeaderViewHolder)holer).initData(mTeamInfo,mViewType);
            }else {
                ((ContentViewHolder)holer).initData(mData.get(position),separatorIndex);
            }
        }

        @Override
        public int getItemCount() {
            return mData.size();
        }

        @Override
        public int getItemViewType(int position) {
            // Blank rows from getEmptyHeaderData have no title, so they get type 0 like player
            // rows.
            if(HEADER_HOME_TEAM.equals(mData.get(position).getTitle())){
                return HEADER_TYPE_HOME_TEAM;
            }else if (HEADER_GUEST_TEAM.equals(mData.get(position).getTitle())){
                return HEADER_TYPE_GUEST_TEAM;
            }else {
                return 0;
            }
        }

        public int getSeparatorIndex() {
            return separatorIndex;
        }

        public void setSeparatorIndex(int separatorIndex) {
            this.separatorIndex = separatorIndex;
        }

        /**
         * Same clear-then-copy rule as the grid adapter. initData sets separatorIndex before
         * calling this.
         */
        public void setNewData(List<CSGOAfterDataHeaderBean> mData) {
            this.mData.clear();
            if(mData!=null&&!mData.isEmpty()){
                this.mData.addAll(mData);
            }
            notifyDataSetChanged();
        }

        /**
         * 队名Header
         */
        private static class HeaderViewHolder extends DjfViewHoler{

            LRTextView tvContent;
            LRImageView ivTeamIcon;

            HeaderViewHolder(BaseActivity context, View itemView) {
                super(context, itemView);
                MethodBean.setLayoutSize(itemView,style.DP_105,style.DP_32);
                tvContent = (LRTextView) itemView.findViewById(R.id.tv_content);
                MethodBean.setTextViewSize_24(tvContent);

                ivTeamIcon = (LRImageView) itemView.findViewById(R.id.iv_team_icon);
                MethodBean.setMargin(ivTeamIcon,style.DP_24,style.DP_24,style.DP_15,0,style.DP_5,0,true);
            }

            /**
             * A null team info leaves an empty name and a null logo URL. loadCircle is still
             * called, with R.drawable.defaut_head_icon passed alongside the URL.
             */
            public void initData(DjfLiveDetailTeamInfoBean mTeamInfo, int viewType){
                String mTeamName = "";
                String mTeamIconUrl = null;
                if(mTeamInfo!=null){
                    // Any view type other than the home type is treated as the guest side.
                    if(viewType==HEADER_TYPE_HOME_TEAM){
                        mTeamName = mTeamInfo.getHomeName();
                        mTeamIconUrl = mTeamInfo.getHomeLogo();
                    }else {
                        mTeamName = mTeamInfo.getAwayName();
                        mTeamIconUrl = mTeamInfo.getAwayLogo();
                    }
                }
                tvContent.setText(mTeamName);
                LRImgLoadUtil.loadCircle(ivTeamIcon,mTeamIconUrl,R.drawable.defaut_head_icon);
            }
        }

        /**
         * 队员名单元格
         */
        private static class ContentViewHolder extends DjfViewHoler{

            LRTextView tvContent;

            ContentViewHolder(BaseActivity context, View itemView) {
                super(context, itemView);
                tvContent = (LRTextView) itemView.findViewById(R.id.tv_content);
                MethodBean.setTextViewSize_24(tvContent);
                tvContent.setPadding(style.DP_16,style.DP_8,style.DP_16,style.DP_8);
                MethodBean.setMargin(tvContent,style.DP_105,style.DP_32,0,0,0,0,true);
                tvContent.setGravity(Gravity.CENTER_VERTICAL);
            }

            /**
             * Blank rows have no title and show empty text over their stripe color.
             */
            public void initData(CSGOAfterDataHeaderBean data, int separatorIndex){
                tvContent.setText(TextUtils.isEmpty(data.getTitle())?"":data.getTitle());
                itemView.setBackgroundColor(data.getBackground());
            }
        }
    }

}
