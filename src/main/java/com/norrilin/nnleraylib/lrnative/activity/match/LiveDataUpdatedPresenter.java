/*
 * Builds and keeps up to date the per-round live statistics shown for one esports match, driving
 * an IDjfLiveDataView. A category response is stored with saveDataThenShow, one round's entries
 * are copied into mDataList for the adapter, and an empty scaffold that depends on the game
 * category is shown when there is nothing to display. Once registerUpdatedEvent has run,
 * SportRoundEvent pushes arrive on the main thread. For a matching match they grow the round list
 * and then patch sections of round updatedRound in place. Each change goes to the view as a
 * PayloadData for one item, tagged with the shared selectedSectionType. release detaches the view
 * and ends the subscription.
 */
package com.norrilin.nnleraylib.lrnative.activity.match;

import com.live.utils.WordUtil;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.ESRoundDTO;
import com.norrilin.nnleraylib.bean.match.ChartPoint;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.event.SportRoundEvent;
import com.norrilin.nnleraylib.lrnative.activity.match.adapter.DjyLiveDetailAdapter.PayloadData;
import com.norrilin.nnleraylib.lrnative.activity.match.view.IDjfLiveDataView;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.utlis.NumberUtils;
import com.norrilin.nnleraylib.utlis.StringUtil;
import com.norrilin.nnleraylib.utlis.TeamInfoData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Presenter that joins the match bean, the round data from the request and the pushed round data.
 * Every update helper after checkData assumes that modeDataList holds at least updatedRound
 * entries.
 */
public class LiveDataUpdatedPresenter {

    /**
     * Set to null by release; updateItemDataByIndex checks for null, but the other view calls do
     * not.
     */
    private IDjfLiveDataView mView;

    /**
     * Match being shown. Its category chooses the empty scaffold and some update paths, and it
     * receives pushed series scores.
     */
    private MatchBean dataBean;
    /**
     * Tab index last asked for in setDataList, after negatives are clamped to 0; it is stored even
     * when the index is past the end of the list.
     */
    private int mSelectedTab = 0;
    /**
     * Round entries that back the round tabs. checkData checks the size of categoryBean's list but
     * appends to this field, so both are expected to refer to the same list.
     */
    private List<DjfLiveDetailCatoryBean.ModeDataListBean> modeDataList ;
    /**
     * Reset at the start of each push and set by checkData when rounds are appended, so the tabs
     * are rebuilt only for pushes that create rounds.
     */
    private boolean isNewRound = false;
    /**
     * Category response holding the round list and event list; checkData creates one with mode
     * type 3 when a push arrives before any response.
     */
    private DjfLiveDetailCatoryBean categoryBean ;

    /**
     * Scratch position written by checkModeDataListBean and findModeDataBean and then copied into
     * the found entry's inPosition; -1 means not found yet.
     */
    private int sectionIndex = -1;
    /**
     * Section type stamped on every outgoing payload. Only checkModeDataListBean changes it, so
     * payloads sent later keep the last type that method looked up.
     */
    private int selectedSectionType = -1 ;
    //当前更新到的局数
    private int updatedRound = 0 ;

    /**
     * Area id of the latest accepted push; the switch in onSportRoundUpdateEvent routes on it.
     */
    private int updateESCategory = 0  ;

    /**
     * Live list handed to the adapter by getAdapterDataList; it is cleared and refilled in place,
     * never replaced.
     */
    private List<DjfLiveDetailDataBean> mDataList = new ArrayList<>() ;


    /**
     * Only stores references; pushes are not received until registerUpdatedEvent is called.
     */
    public LiveDataUpdatedPresenter(IDjfLiveDataView view, MatchBean mBean){
        this.mView = view ;
        this.dataBean = mBean ;
    }

    /**
     * Accepts a response only when it is non-null, has code 200, has data and has a non-empty
     * round list; every other case falls through to fillEmptyData. For LOL matches it first calls
     * runTest on the PushUtils instance.
     */
    public void saveDataThenShow(BaseBean<DjfLiveDetailCatoryBean> bean, int tab){
        if(dataBean.getEsCategory() == MatchBean.ES_TYPE_LOL){
            PushUtils.I().runTest();
        }
        if(bean != null && bean.getCode() == 200 && bean.getData() != null){
            categoryBean = bean.getData() ;
            modeDataList = categoryBean.getModeDataList() ;
            if(null != modeDataList && !modeDataList.isEmpty()){
                // For CS:GO, when checkIsCSGONoData judges the first round empty, the scaffold is
                // shown without building any tabs.
                if(dataBean.getEsCategory() == MatchBean.ES_TYPE_CS_GO && checkIsCSGONoData(modeDataList.get(0))){
                    fillEmptyData();
                    return;
                }
                // -1 selects the latest round, e.g. 3 rounds give tab 2. The tabs are set before
                // setDataList so the selection lands on a built tab.
                tab = tab == -1 ? modeDataList.size() - 1 : tab ;
                mView.setRoundTab(modeDataList, false);
                setDataList(tab);
                return;
            }
        }
        fillEmptyData();
    }

    /**
     * Requires modeDataList to be non-null. Out-of-range tabs show the empty scaffold; a valid tab
     * replaces mDataList with that round's entries.
     */
    public void setDataList(int tab){
        if(tab < 0){
            tab = 0 ;
        }
        mSelectedTab = tab ;
        if(tab >= modeDataList.size()){
            fillEmptyData();
            return ;
        }
        mDataList.clear();
        DjfLiveDetailCatoryBean.ModeDataListBean modeDataListBean = modeDataList.get(tab);

        // The team header is pushed before the empty check, so it reflects the chosen round even
        // when that round has no entries.
        mView.setAdapterTeamInfo(TeamInfoData.instance().saveTeamInfo(modeDataListBean, dataBean, 3));

        if(modeDataListBean == null || modeDataListBean.getModeData() == null ||modeDataListBean.getModeData().isEmpty()){
            fillEmptyData();
            return ;
        }
        // Entries are shared rather than copied, so later in-place patches to the round's data
        // also show up in the adapter list.
        mDataList.addAll(modeDataListBean.getModeData());
        mView.notifyAdapterDataChanged();
    }
    /**
     * 设置局接口返回数据
     * @param bean
     */
    public void setDataBean(DjfLiveDetailCatoryBean bean){
        // Sets only the response; the round list field is set separately through setAllDataList.
        this.categoryBean = bean ;
    }

    public void setAllDataList(List<DjfLiveDetailCatoryBean.ModeDataListBean> list){
        // Should be given the same list that the category bean holds, because checkData appends to
        // this field.
        this.modeDataList = list ;
    }

    /**
     * 设置显示数据
     * @param modeDataList
     */
    public void setAdapterData(List<DjfLiveDetailDataBean> modeDataList){
        // Appends without clearing; null or empty input leaves the list as it is.
        if(modeDataList != null && !modeDataList.isEmpty()){
            this.mDataList.addAll(modeDataList);
        }
    }

    /**
     * 开始推送
     */
    public void registerUpdatedEvent(){
        // The isRegistered check makes repeated calls harmless, since EventBus would otherwise
        // reject a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }
    /**
     * 获取界面要显示的数据
     * @return List<DjfLiveDetailDataBean>
     */
    public List<DjfLiveDetailDataBean> getAdapterDataList(){
        // Returns the live field, so clearing or refilling it here changes what the adapter holds.
        return mDataList ;
    }

    public DjfLiveDetailCatoryBean getCategoryBean(){
        return categoryBean ;
    }

    /**
     * 获取MatchBean
     * @return
     */
    public MatchBean getMatchBean(){
        return dataBean ;
    }

    /**
     * Main-thread push handler. Drops dirty pushes, accepts a push when this match has no id or
     * the id equals the event's relative id, then makes sure the round exists before routing by
     * area id. Area ids 1, 3 and 4 go through the ban/pick, score, pie and line updates; id 2 goes
     * through the CS:GO score path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSportRoundUpdateEvent(SportRoundEvent event){
        isNewRound = false ;
        if(event != null && event.getData() != null && dataBean != null){
            final  ESRoundDTO mESRoundDTO = event.getData();
            if(mESRoundDTO.isDirty() ) return;
            //只处理当前比赛的推送
            if(dataBean.getMatchId() == null || dataBean.getMatchId().equals(event.getRelativeId())){
                // updatedRound is the 1-based round number of the push. checkData runs next with
                // it, so round 3 makes the list at least 3 long and later code indexes entry 2.
                updatedRound = mESRoundDTO.getCurrentSingleNum() ;
                // The area id taken from the push, not the match's stored category, chooses the
                // update path below.
                updateESCategory = mESRoundDTO.getAreaId() ;

                //更新
                this.checkData(mESRoundDTO);
                // With a round number below 1 there is no round to update.
                if(updatedRound < 1){
                    // checkData has already run here, so an empty category bean and round list may
                    // have been created even though nothing further is updated.
                    return ;
                }
                //2 为CSGO，其余走BP数据更新
                switch (updateESCategory){
                    // The order matters for payload tagging: updateBPData sets the section type to
                    // 1, which the score payload then carries, and the pie and line updates set 2
                    // and 3 before they send.
                    case 1:
                    case 4:
                        updateBPData(mESRoundDTO);
                        updateBPScoreAndTime(mESRoundDTO);
                        updatePieChartData(mESRoundDTO) ;
                        updateLineChartData(mESRoundDTO);
                        break;
                    case 3:
                        updateBPData(mESRoundDTO);
                        updateBPScoreAndTime(mESRoundDTO);
                        updatePieChartData(mESRoundDTO) ;
                        updateLineChartData(mESRoundDTO);
                        break ;
                    // updateCSGOScore also checks the match's stored category and does nothing
                    // unless it is CS:GO.
                    case 2:
                        updateCSGOScore(mESRoundDTO) ;
                        updateCSGOSelectedMap() ;
                         break ;
                }

                //推送更新了，要显示出来，刷新Tab
                if(isNewRound){
                    // true marks the tabs as coming from a push rather than from the initial load.
                    mView.setRoundTab(modeDataList, true);
                }
            }
        }
    }

    private void updateCSGOSelectedMap() {
    }

    /**
     * 更新CSGO 比分
     * @param mESRoundDTO
     */
    private void updateCSGOScore(ESRoundDTO mESRoundDTO) {
        // The guard uses dataBean's category, so a push with area id 2 for a match stored under
        // another category changes nothing.
        if(dataBean.getEsCategory() != MatchBean.ES_TYPE_CS_GO){
            return ;
        }
        //更新胜场统计及上下半场图标
        updataCSWinCount(mESRoundDTO.getHome(),mESRoundDTO.getAway());
        // Runs after updataCSWinCount, so these half-icon payloads carry section type 6, which is
        // the last type checkModeDataListBean set; findModeDataBean does not change it.
        updateWinTypeIcon(mESRoundDTO.getHome() == null ? null : mESRoundDTO.getHome().getfHwin(),
                mESRoundDTO.getAway() == null ? null : mESRoundDTO.getAway().getfHwin(), true);
        updateWinTypeIcon(mESRoundDTO.getHome() == null ? null : mESRoundDTO.getHome().getsHwin(),
                mESRoundDTO.getAway() == null ? null : mESRoundDTO.getAway().getsHwin(), false);

        //更新比分
        DjfLiveDetailDataBean modeData = checkModeDataListBean(5,
                StringUtil.getString(R.string.live_detail_csgo_icon_name));
        // The scores section is section type 5 of the current round. Only entries already in its
        // list are compared: index 0 first half, 1 second half, 2 overtime, 3 total.
        List<DjfLiveDetailDataBean.SectionListBean> sectionList = modeData.getSectionList() ;
        if(null == sectionList ){
            sectionList = new ArrayList<>();
            modeData.setSectionList(sectionList);
        }
        DjfLiveDetailDataBean.SectionListBean sectionBean ;
        boolean isUpateView = false ;
        boolean isAnyUpdate = false ;
        // Each index tracks whether its own home or away value changed, and isAnyUpdate gathers
        // these so that a single payload carrying the whole list is sent after the loop.
        for(int i = 0 ; i < 4 ; i ++) {
            // When the list is shorter than the index, that slot is skipped, so a newly created
            // empty list produces no comparison and no payload.
            if(sectionList.size() <= i){
                isUpateView = false ;
                continue;
            }
            sectionBean = sectionList.get(i);
            // A null entry gets a fresh bean with a key, but that bean is not stored in
            // sectionList, so its values do not reach the payload.
            if( i == 0){
                if(sectionBean == null){
                    sectionBean = new DjfLiveDetailDataBean.SectionListBean();
                    sectionBean.setKey("上半场");
                }
                if(!mESRoundDTO.getHomeFHScore().equals(sectionBean.getHome())){
                    isUpateView = true ;
                    sectionBean.setHome(mESRoundDTO.getHomeFHScore()) ;
                }else{
                    isUpateView = false ;
                }
                if(!mESRoundDTO.getAwayFHScore().equals(sectionBean.getAway())){
                    isUpateView = true ;
                    sectionBean.setAway(mESRoundDTO.getAwayFHScore());
                }else{
                    if(isUpateView){
                        isUpateView = true ;
                    }else{
                        isUpateView = false ;
                    }
                }
            }else if(i == 1) {
                if (sectionBean == null) {
                    sectionBean = new DjfLiveDetailDataBean.SectionListBean();
                    sectionBean.setKey("下半场");
                }
                if (!mESRoundDTO.getHomeSHScore().equals(sectionBean.getHome())) {
                    isUpateView = true;
                    sectionBean.setHome(mESRoundDTO.getHomeSHScore());
                } else {
                    isUpateView = false;
                }
                if (!mESRoundDTO.getAwaySHScore().equals(sectionBean.getAway())) {
                    isUpateView = true;
                    sectionBean.setAway(mESRoundDTO.getAwaySHScore());
                } else {
                    if (isUpateView) {
                        isUpateView = true;
                    } else {
                        isUpateView = false;
                    }
                }
            }else if(i == 2){
                if(sectionBean == null){
                    sectionBean = new DjfLiveDetailDataBean.SectionListBean();
                    sectionBean.setKey("加时");
                }
                if(!mESRoundDTO.getHomeOverTimeScore().equals(sectionBean.getHome())){
                    isUpateView = true ;
                    sectionBean.setHome(mESRoundDTO.getHomeOverTimeScore()) ;
                }else{
                    isUpateView = false ;
                }
                if(!mESRoundDTO.getAwayOverTimeScore().equals(sectionBean.getAway())){
                    isUpateView = true ;
                    sectionBean.setAway(mESRoundDTO.getAwayOverTimeScore());
                }else{
                    if(isUpateView){
                        isUpateView = true ;
                    }else{
                        isUpateView = false ;
                    }
                }
            }else if(i == 3){
                if(sectionBean == null){
                    sectionBean = new DjfLiveDetailDataBean.SectionListBean() ;
                    sectionBean.setKey("总比分");
                }
                if(!mESRoundDTO.getHomeScore().equals(sectionBean.getHome())){
                    isUpateView = true ;
                    sectionBean.setHome(mESRoundDTO.getHomeRoundScore()) ;
                }else{
                    isUpateView = false ;
                }
                if(!mESRoundDTO.getAwayScore().equals(sectionBean.getAway())){
                    isUpateView = true ;
                    sectionBean.setAway(mESRoundDTO.getAwayRoundScore());
                }else{
                    if(isUpateView){
                        isUpateView = true ;
                    }else{
                        isUpateView = false ;
                    }
                }
            }
            // Worked case: if only the second-half home score changes, index 1 sets isUpateView,
            // isAnyUpdate becomes true and stays true, and one payload is sent.
            isAnyUpdate = isAnyUpdate || isUpateView ;
        }
        // The payload goes to the item position that checkModeDataListBean recorded for section
        // type 5.
        if(isAnyUpdate) {
            PayloadData payload = new PayloadData();
            payload.setSectionList(sectionList);
            updateItemDataByIndex(modeData.getInPosition(), payload);
        }
    }

    /**
     * Counts winning round types over both halves for each team and writes the counts into section
     * type 6. The sections are kept by position: 0 KillALL, 1 Demolition, 2 BlowUp, 3 TimeOut.
     */
    private void updataCSWinCount(ESRoundDTO.ESMatchTeamModel homeData, ESRoundDTO.ESMatchTeamModel awayData){
        int homeKillAll =  0 , homeDemo = 0 , homeBoom = 0 , homeTimeOut = 0 ;
        int awayKillAll =  0 , awayDemo = 0 , awayBoom = 0 , awayTimeOut = 0 ;

        //胜利类型：1、2 全歼，3 爆破，4 拆除，5 超时
        if(homeData != null){
            // Win types 1 and 2 both count toward KillALL; type 3 goes to the BlowUp count and
            // type 4 to the Demolition count. Types outside 1 to 5 are not counted.
            if(homeData.getfHwin() != null) {
                for (ESRoundDTO.TeamWinIcon team : homeData.getfHwin()) {
                    if(team.getWinType() == 1
                            || team.getWinType() == 2){
                        homeKillAll ++ ;
                    }else if(team.getWinType() == 3){
                        homeBoom ++ ;
                    }else if(team.getWinType() == 4){
                        homeDemo ++ ;
                    }else if(team.getWinType() == 5){
                        homeTimeOut ++ ;
                    }
                }
            }
            if(homeData.getsHwin() != null){
                for (ESRoundDTO.TeamWinIcon team : homeData.getsHwin()) {
                    if(team.getWinType() == 1
                            || team.getWinType() == 2){
                        homeKillAll ++ ;
                    }else if(team.getWinType() == 3){
                        homeBoom ++ ;
                    }else if(team.getWinType() == 4){
                        homeDemo ++ ;
                    }else if(team.getWinType() == 5){
                        homeTimeOut ++ ;
                    }
                }
            }
        }
        if(awayData != null){
            if(awayData.getfHwin() != null) {
                for (ESRoundDTO.TeamWinIcon team : awayData.getfHwin()) {
                    if(team.getWinType() == 1
                            || team.getWinType() == 2){
                        awayKillAll ++ ;
                    }else if(team.getWinType() == 3){
                        awayBoom ++ ;
                    }else if(team.getWinType() == 4){
                        awayDemo ++ ;
                    }else if(team.getWinType() == 5){
                        awayTimeOut ++ ;
                    }
                }
            }
            if(awayData.getsHwin() != null){
                for (ESRoundDTO.TeamWinIcon team : awayData.getsHwin()) {
                    if(team.getWinType() == 1
                            || team.getWinType() == 2){
                        awayKillAll ++ ;
                    }else if(team.getWinType() == 3){
                        awayBoom ++ ;
                    }else if(team.getWinType() == 4){
                        awayDemo ++ ;
                    }else if(team.getWinType() == 5){
                        awayTimeOut ++ ;
                    }
                }
            }
        }
        // The block runs when any kill, demolition or blow-up count is above 0, or when a timeout
        // count is above 1.
        if(homeKillAll > 0 || homeDemo > 0 || homeBoom > 0 || homeTimeOut > 1
        || awayKillAll > 0 || awayDemo > 0 || awayBoom > 0 || awayTimeOut > 1){
            // Looking up section type 6 sets selectedSectionType to 6, which later payloads in
            // this push inherit until type 5 is looked up.
            DjfLiveDetailDataBean modeDataListBean = checkModeDataListBean(6,
                    StringUtil.getString(R.string.live_detail_csgo_icon_name)) ;
            List<DjfLiveDetailDataBean.SectionListBean> sectionList = modeDataListBean.getSectionList() ;
            if(null == sectionList ){
                sectionList = new ArrayList<>();
                modeDataListBean.setSectionList(sectionList);
            }
            DjfLiveDetailDataBean.SectionListBean homeLeftBean = null ;
            DjfLiveDetailDataBean.SectionListBean homeCenterBean = null ;
            DjfLiveDetailDataBean.SectionListBean homeRightBean = null ;
            DjfLiveDetailDataBean.SectionListBean homeCColorBean = null  ;

            // Positions are read by index, so a list with fewer than four entries leaves later
            // slots null; the code below then appends them in order.
            for(int i = 0 ; i < sectionList.size() ; i ++){
                switch (i){
                    case 0:
                        homeLeftBean = sectionList.get(i);
                        break ;
                    case 1:
                        homeCenterBean = sectionList.get(i);
                        break ;
                    case 2:
                        homeRightBean = sectionList.get(i);
                        break ;
                    case 3:
                        homeCColorBean = sectionList.get(i);
                        break ;
                }
            }
            // A missing slot starts at "0" for both sides and is appended. The order of these four
            // checks keeps the positions 0 to 3 when the list starts empty.
            if(null == homeLeftBean){
                homeLeftBean = new DjfLiveDetailDataBean.SectionListBean() ;
                homeLeftBean.setKey("KillALL");
                homeLeftBean.setHome("0");
                homeLeftBean.setAway("0");
                sectionList.add(homeLeftBean) ;
            }
            if(null == homeCenterBean){
                homeCenterBean = new DjfLiveDetailDataBean.SectionListBean() ;
                homeCenterBean.setKey("Demolition");
                homeCenterBean.setHome("0");
                homeCenterBean.setAway("0");
                sectionList.add(homeCenterBean) ;
            }
            if(null == homeRightBean){
                homeRightBean = new DjfLiveDetailDataBean.SectionListBean() ;
                homeRightBean.setKey("BlowUp");
                homeRightBean.setHome("0");
                homeRightBean.setAway("0");
                sectionList.add(homeRightBean) ;
            }
            if(null == homeCColorBean){
                homeCColorBean = new DjfLiveDetailDataBean.SectionListBean() ;
                homeCColorBean.setKey("TimeOut");
                homeCColorBean.setHome("0");
                homeCColorBean.setAway("0");
                sectionList.add(homeCColorBean);
            }

            // Values are written only for positive counts, so a count that falls to 0 leaves the
            // earlier stored value in place. Example: home with 2 KillALL wins sets the left
            // slot's home value to "2".
            if(homeKillAll > 0){
                if(!homeLeftBean.getHome().equals("" + homeKillAll)) {
                    homeLeftBean.setHome("" + homeKillAll);
                }
            }
            if(awayKillAll > 0){
                if(!homeLeftBean.getAway().equals("" + awayKillAll)) {
                    homeLeftBean.setAway("" + awayKillAll);
                }
            }
            if(homeDemo > 0){
                if(!homeCenterBean.getHome().equals("" + homeDemo)) {
                    homeCenterBean.setHome("" + homeDemo);
                }
            }
            if(awayDemo > 0){
                if(!homeCenterBean.getAway().equals("" + awayDemo)) {
                    homeCenterBean.setAway("" + awayDemo);
                }
            }
            if(homeBoom > 0){
                if(!homeRightBean.getHome().equals("" + homeBoom)) {
                    homeRightBean.setHome("" + homeBoom);
                }
            }
            if(awayBoom > 0){
                if(!homeRightBean.getAway().equals("" + awayBoom)) {
                    homeRightBean.setAway("" + awayBoom);
                }
            }
            if(homeTimeOut > 0){
                if(!homeCColorBean.getHome().equals("" + homeTimeOut)) {
                    homeCColorBean.setHome("" + homeTimeOut);
                }
            }
            if(awayTimeOut > 0){
                if(!homeCColorBean.getAway().equals("" + awayTimeOut)) {
                    homeCColorBean.setAway("" + awayTimeOut);
                }
            }
            // Sent every time the block runs, even when no value changed.
            PayloadData payload = new PayloadData();
            payload.setSectionList(sectionList);
            updateItemDataByIndex(modeDataListBean.getInPosition(), payload);
        }
    }

    /**
     * Makes sure the containers exist and that the round list reaches updatedRound entries, then
     * gives the current round a mode-data list and gives the push non-null home and away models,
     * which later code dereferences without checking.
     */
    private void checkData(ESRoundDTO mESRoundDTO) {
        // 0-based index of the current round; it is -1 when the push carries round 0.
        int roudNum = this.updatedRound - 1 ;
        // A push that arrives before any response creates an empty category and points
        // modeDataList at its new list.
        if(categoryBean == null)
        {
            categoryBean = new DjfLiveDetailCatoryBean();
            categoryBean.setModeType(3);
            categoryBean.setModeDataList(new ArrayList<>());
            modeDataList = categoryBean.getModeDataList() ;

            categoryBean.setModeDataEventList(new ArrayList<>());
        }
        if(categoryBean.getModeDataList() == null ){
            categoryBean.setModeDataList(new ArrayList<>());
            modeDataList = categoryBean.getModeDataList() ;
        }
        if(categoryBean.getModeDataEventList() == null){
            categoryBean.setModeDataEventList(new ArrayList<>());
        }
        // Grows the list only when it is too short. Example: size 1 and updatedRound 3 give
        // roudNum 2, so i takes the values 1 and 2, the size becomes 3 and get(2) below succeeds.
        if(categoryBean.getModeDataList().size() <= roudNum){
            for(int i = categoryBean.getModeDataList().size(); i < updatedRound ; i ++){
                isNewRound = true ;
                //这是有新的局产生
                DjfLiveDetailCatoryBean.ModeDataListBean modeDataListBean = new DjfLiveDetailCatoryBean.ModeDataListBean();
                // For area id 2 the round number is the 0-based i; for other ids it is i + 1. The
                // mode name is then formatted from this number.
                modeDataListBean.setModeNum(String.valueOf(mESRoundDTO.getAreaId() == 2 ? i : i + 1));
                modeDataListBean.setModeName(String.format(Locale.getDefault(),"第%s局", modeDataListBean.getModeNum()));
                modeDataListBean.setMapName(mESRoundDTO.getMapName());
                modeDataListBean.setMapEnName(mESRoundDTO.getMapEnName()) ;
                modeDataListBean.setSingleStatus(NumberUtils.toInt(mESRoundDTO.getSingleStatus()));
                modeDataListBean.setTimes(TimeUtils.getTimeBySeconds(mESRoundDTO.getTimeDifference()));
                modeDataListBean.setModeData(new ArrayList<>());
                // Team fields come from the match bean, not from the push, so appended rounds show
                // the match's stored teams and scores.
                if(dataBean.getHome() != null){
                    TeamBean teamBean = dataBean.getHome();
                    modeDataListBean.setHomeScore(NumberUtils.toInt(teamBean.getScore()));
                    modeDataListBean.setHomeId(NumberUtils.toInt(teamBean.getId()));
                    modeDataListBean.setHomeName(teamBean.getName());
                    modeDataListBean.setHomeEnName(teamBean.getEngName());
                    modeDataListBean.setHomeShortName(teamBean.getShortName());
                    modeDataListBean.setHomeLogo(teamBean.getLogo());
                    modeDataListBean.setHomeSide(teamBean.getSide());
                    modeDataListBean.setHomeWin(teamBean.isIsWin());
                    modeDataListBean.setHomePosition(teamBean.getPosition());
                }
                if(dataBean.getAway() != null){
                    TeamBean teamBean = dataBean.getAway();
                    modeDataListBean.setAwayScore(NumberUtils.toInt(teamBean.getScore()));
                    modeDataListBean.setAwayId(NumberUtils.toInt(teamBean.getId()));
                    modeDataListBean.setAwayName(teamBean.getName());
                    modeDataListBean.setAwayEnName(teamBean.getEngName());
                    modeDataListBean.setAwayShortName(teamBean.getShortName());
                    modeDataListBean.setAwayLogo(teamBean.getLogo());
                    modeDataListBean.setAwaySide(teamBean.getSide());
                    modeDataListBean.setAwayWin(teamBean.isIsWin());
                    modeDataListBean.setAwayPosition(teamBean.getPosition());
                }
                // Appends to the field, which must be the same list as categoryBean's for the size
                // check above to stay correct.
                modeDataList.add(modeDataListBean);
            }
        }
        // With round 0 nothing is prepared, and the caller returns next.
        if(roudNum < 0 ){
            return ;
        }
        DjfLiveDetailCatoryBean.ModeDataListBean modeDataListBean = modeDataList.get(roudNum);
        if(modeDataListBean.getModeData() == null ){
            modeDataListBean.setModeData(new ArrayList<>());
        }
        if(mESRoundDTO.getHome() == null ){
            mESRoundDTO.setHome(new ESRoundDTO.ESMatchTeamModel());
        }
        if(mESRoundDTO.getAway() == null){
            mESRoundDTO.setAway(new ESRoundDTO.ESMatchTeamModel());
        }
    }

    /**
     * 检查当前要更新的类型的 数据体 如果没有，就初始化
     * @param sectionType
     */
    private DjfLiveDetailDataBean checkModeDataListBean(int sectionType,String sectionName){
        // Finds the first entry of the given section type in the current round, appending a new
        // empty one when none is found. It records the position and makes the type the tag for
        // later payloads.
        DjfLiveDetailDataBean modeMapData = null ;
        // Requires checkData to have run for this push, so that the list has updatedRound entries
        // and the round's mode data is non-null.
        DjfLiveDetailCatoryBean.ModeDataListBean modeDataListBean = modeDataList.get(updatedRound - 1);
        int index = -1 ;
        sectionIndex = -1 ;
        // Set before the search, so the type becomes the payload tag whether or not an entry is
        // found.
        selectedSectionType = sectionType ;
        // index counts null entries too, so the recorded position matches the position in the
        // round's list.
        if(!modeDataListBean.getModeData().isEmpty()){
            for(DjfLiveDetailDataBean dataBean : modeDataListBean.getModeData() ){
                index ++ ;
                if(null == dataBean){
                    continue;
                }
                //此处没有处理SectionName相同的情况
                if(sectionType == dataBean.getSectionType()){
                    // When several entries share a type, the first one wins; the section name is
                    // not compared.
                    modeMapData = dataBean ;
                    //获取到当前同SectionType的 在更新列表中的索引
                    sectionIndex = index ;
                    break;
                }
            }
        }
        // A new entry is appended at the end, so its position is the list size minus one, e.g. 4
        // for a round that held 4 entries.
        if(null == modeMapData){
            modeMapData = new DjfLiveDetailDataBean();
            modeMapData.setSectionType(sectionType);
            modeMapData.setSectionName(sectionName);
            modeMapData.setSectionList(new ArrayList<>());
            modeDataListBean.getModeData().add(modeMapData);
            sectionIndex = modeDataListBean.getModeData().size() - 1 ;
        }
        //记录当前DataBean在AllData中的索引
        modeMapData.setInPosition(sectionIndex);
        return modeMapData ;
    }

    private void createCSGORoundData(ESRoundDTO mESRoundDTO) {
        List<DjfLiveDetailDataBean> modeMapData = new ArrayList<>() ;
    }

    /**
     * 构建LOL每小局数据
     * @param mESRoundDTO
     * @return
     */
    private List<DjfLiveDetailDataBean> createLOLRoundData(ESRoundDTO mESRoundDTO) {
        // Builds a three-entry round: ban/pick (type 1), basic data (type 2, sharing its list with
        // the round's type-2 entry through getSectionList) and line chart (type 3).
        List<DjfLiveDetailDataBean> modeMapData = new ArrayList<>() ;
        DjfLiveDetailDataBean modeData = new DjfLiveDetailDataBean();
        modeData.setSectionName(WordUtil.getString(R.string.live_detail_bp_data_name));
        modeData.setSectionType(1);
        modeData.setSectionList(getBanPickSectionList(modeData));
        modeMapData.add(modeData) ;
        DjfLiveDetailDataBean basicData = new DjfLiveDetailDataBean();
        basicData.setSectionType(2);
        basicData.setSectionName(WordUtil.getString(R.string.live_detail_basic_data_name));
        DjfLiveDetailDataBean foundData = findModeDataBean(getDataList(updatedRound), 2, null);
        if(foundData.getSectionList() == null){
            foundData.setSectionList(new ArrayList<>());
        }
        basicData.setSectionList(getSectionList(2));
        modeMapData.add(basicData);
        DjfLiveDetailDataBean lineData = new DjfLiveDetailDataBean();
        lineData.setSectionType(3);
        lineData.setSectionName(WordUtil.getString(R.string.live_detail_line_data_name));
        getLineChartSectionList(lineData);
        modeMapData.add(lineData);
        return modeMapData;
    }

    /**
     * Looks up the type-2 entry of the current round, appending one when absent, and returns its
     * section list, creating the list if it is null; the returned list is the stored one, not a
     * copy.
     */
    private List<DjfLiveDetailDataBean.SectionListBean> getSectionList(int dataType) {
        DjfLiveDetailDataBean modeData = findModeDataBean(getDataList(updatedRound),
                2, null);
        List<DjfLiveDetailDataBean.SectionListBean> sectionList = modeData.getSectionList();
        if(sectionList == null){
            sectionList = new ArrayList<>();
            modeData.setSectionList(sectionList);
        }
        return sectionList ;
    }

    /**
     * 构建DOTA每小局数据
     * @param mESRoundDTO
     * @return
     */
    private List<DjfLiveDetailDataBean> createDOTARoundData(ESRoundDTO mESRoundDTO) {
        // Builds ban/pick, basic and line sections in that order; the basic entry reuses the
        // current round's type-2 list, so edits to either one show in both.
        List<DjfLiveDetailDataBean> modeMapData = new ArrayList<>() ;
        DjfLiveDetailDataBean modeData = new DjfLiveDetailDataBean();
        modeData.setSectionName(WordUtil.getString(R.string.live_detail_bp_data_name));
        modeData.setSectionType(1);
        modeData.setSectionList(getBanPickSectionList(modeData));
        modeMapData.add(modeData) ;
        modeData = new DjfLiveDetailDataBean();
        modeData.setSectionType(2);
        modeData.setSectionName(WordUtil.getString(R.string.live_detail_basic_data_name));
        modeData.setSectionList(getSectionList(2));
        modeMapData.add(modeData);
        modeData = new DjfLiveDetailDataBean();
        modeData.setSectionType(3);
        modeData.setSectionName(WordUtil.getString(R.string.live_detail_line_data_name));
        getLineChartSectionList(modeData);
        modeMapData.add(modeData);
        return modeMapData;
    }

    /**
     * 构建KOG每小局数据
     * @param mESRoundDTO
     * @return
     */
    private List<DjfLiveDetailDataBean> createKOGRoundData(ESRoundDTO mESRoundDTO) {
        // Builds the same three sections as the DOTA builder; the basic entry again shares the
        // current round's type-2 list.
        List<DjfLiveDetailDataBean> modeMapData = new ArrayList<>() ;
        DjfLiveDetailDataBean modeData = new DjfLiveDetailDataBean();
        modeData.setSectionName(WordUtil.getString(R.string.live_detail_bp_data_name));
        modeData.setSectionType(1);
        modeData.setSectionList(getBanPickSectionList(modeData));
        modeMapData.add(modeData) ;
        modeData = new DjfLiveDetailDataBean();
        modeData.setSectionType(2);
        modeData.setSectionName(WordUtil.getString(R.string.live_detail_basic_data_name));
        modeData.setSectionList(getSectionList(2));
        modeMapData.add(modeData);
        modeData = new DjfLiveDetailDataBean();
        modeData.setSectionType(3);
        modeData.setSectionName(WordUtil.getString(R.string.live_detail_line_data_name));
        getLineChartSectionList(modeData);
        modeMapData.add(modeData);
        return modeMapData;
    }

    /**
     * Side, result, id and position come from the push; names, logos and ranks come from the match
     * bean. The new round is appended to categoryBean's list, so categoryBean and its list must
     * not be null.
     */
    private DjfLiveDetailCatoryBean.ModeDataListBean createModeDataListBean(ESRoundDTO mESRoundDTO) {
        DjfLiveDetailCatoryBean.ModeDataListBean modeDataListBean = new DjfLiveDetailCatoryBean.ModeDataListBean();
        if(mESRoundDTO.getHome() != null){
            modeDataListBean.setHomeSide(mESRoundDTO.getHome().getSide());
            modeDataListBean.setHomeWin(mESRoundDTO.getHome().isWin()) ;
            modeDataListBean.setHomeId(NumberUtils.toInt(mESRoundDTO.getHome().getId()));
            modeDataListBean.setHomePosition(mESRoundDTO.getHome().getPosition());
        }
        if(dataBean.getHome() != null){
            modeDataListBean.setHomeName(dataBean.getHome().getName());
            modeDataListBean.setHomeLogo(dataBean.getHome().getLogo());
            modeDataListBean.setHomeShortName(dataBean.getHome().getShortName());
            modeDataListBean.setHomeEnName(dataBean.getHome().getEngName());
            modeDataListBean.setHomeRank(dataBean.getHome().getRank());
        }

        if(mESRoundDTO.getAway() != null){
            modeDataListBean.setAwaySide(mESRoundDTO.getAway().getSide());
            modeDataListBean.setAwayWin(mESRoundDTO.getAway().isWin());
            modeDataListBean.setAwayId(NumberUtils.toInt(mESRoundDTO.getAway().getId()));
            modeDataListBean.setAwayPosition(mESRoundDTO.getAway().getPosition());
        }
        if(dataBean.getAway() != null){
            modeDataListBean.setAwayName(dataBean.getAway().getName());
            modeDataListBean.setAwayLogo(dataBean.getAway().getLogo());
            modeDataListBean.setAwayShortName(dataBean.getAway().getShortName());
            modeDataListBean.setAwayEnName(dataBean.getAway().getEngName());
            modeDataListBean.setAwayRank(dataBean.getAway().getRank());
        }

        // Scores are parsed with NumberUtils.toInt and times are formatted from the push's time
        // difference in seconds.
        modeDataListBean.setHomeScore(NumberUtils.toInt(mESRoundDTO.getHomeScore()));
        modeDataListBean.setAwayScore(NumberUtils.toInt(mESRoundDTO.getAwayScore()));

        modeDataListBean.setTimes(TimeUtils.getTimeBySeconds(mESRoundDTO.getTimeDifference()));
        modeDataListBean.setModeName(mESRoundDTO.getSingleName());
        modeDataListBean.setSingleStatus(NumberUtils.toInt(mESRoundDTO.getSingleStatus()));
        modeDataListBean.setModeNum(String.valueOf(mESRoundDTO.getSingleNum()));
        categoryBean.getModeDataList().add(modeDataListBean);
        return modeDataListBean ;
    }

    private void setModeDataListBeanData(DjfLiveDetailCatoryBean.ModeDataListBean dataBean){

    }

    /**
     * 当前小局下的数据列表
     * @param modeIndex
     * @return
     */
    private List<DjfLiveDetailDataBean> getDataList(int modeIndex){
        // Returns the mode-data list of the 1-based round modeIndex, or null when there is no
        // category, the list is empty or the index is too high.
        List<DjfLiveDetailDataBean> dataList = null ;
        // Round 3 maps to index 2; round 0 becomes -1, which the bounds check below does not
        // exclude.
        modeIndex = modeIndex - 1 ;
        if(categoryBean != null){
            modeDataList = categoryBean.getModeDataList();
            // Reassigns the field from categoryBean as a side effect, so after this call both
            // refer to the same list.
            if(modeDataList != null && modeDataList.size() > 0
                    && modeIndex < modeDataList.size()){
                dataList = modeDataList.get(modeIndex).getModeData();
            }
        }
        return dataList ;
    }

    /**
     * 创建 对定型当前小局的 数据体
     * @param modeIndex
     * @return
     */
    private List<DjfLiveDetailDataBean> createDataList(int modeIndex){
        List<DjfLiveDetailDataBean> dataList = new ArrayList<>();
        if(categoryBean != null){
            modeDataList = new ArrayList<>();
            categoryBean.setModeDataList(modeDataList);
            DjfLiveDetailCatoryBean.ModeDataListBean dataListBean = new DjfLiveDetailCatoryBean.ModeDataListBean();
            setModeDataListBeanData(dataListBean);
            dataListBean.setModeData(dataList);
            modeDataList.add(modeIndex,dataListBean);
        }

        return dataList ;
    }

    /**
     * 检查teamBean数据是否有更新
     * @param mESRoundDTO
     */
    private void checkedDataBean(ESRoundDTO mESRoundDTO) {
        // Copies the push's current round number and area id into the match bean.
        dataBean.setCurrentRound(mESRoundDTO.getCurrentSingleNum());
        dataBean.setEsCategory(mESRoundDTO.getAreaId());
    }

    /**
     * 校验小局队伍信息
     * @param mESRoundDTO
     */
    private void checkTeamData(ESRoundDTO mESRoundDTO) {
        //主队
        if(dataBean.getHome() == null && mESRoundDTO.getHome() != null){
            TeamBean team = new TeamBean();
            team.setId(mESRoundDTO.getHome().getId());
            team.setSide(mESRoundDTO.getHome().getSide());
            team.setPosition(mESRoundDTO.getHome().getPosition());
            team.setScore(mESRoundDTO.getHomeScore());
            team.setCrystal(NumberUtils.toInt(mESRoundDTO.getHome().getCrystal()));
            team.setDominates(NumberUtils.toInt(mESRoundDTO.getHome().getDominates()));
            team.setEconomic(mESRoundDTO.getHome().getEconomic());
            team.setExperience(NumberUtils.toDouble(mESRoundDTO.getHome().getExperience()));
        }
        //客队
        if(dataBean.getAway() == null && mESRoundDTO.getAway() != null){
            TeamBean team = new TeamBean();
            team.setId(mESRoundDTO.getAway().getId());
            team.setSide(mESRoundDTO.getAway().getSide());
            team.setPosition(mESRoundDTO.getAway().getPosition());
            team.setScore(mESRoundDTO.getAwayScore());
            team.setCrystal(NumberUtils.toInt(mESRoundDTO.getAway().getCrystal()));
            team.setDominates(NumberUtils.toInt(mESRoundDTO.getAway().getDominates()));
            team.setEconomic(mESRoundDTO.getAway().getEconomic());
            team.setExperience(NumberUtils.toDouble(mESRoundDTO.getAway().getExperience()));
        }
    }



    /**
     * After this the view calls in fillEmptyData and setDataList have no view to reach; the round
     * list and adapter list are emptied in place.
     */
    public void release(){
        mView = null ;
        this.categoryBean = null ;
        if(modeDataList != null){
            modeDataList.clear();
        }
        // The adapter holds this same list through getAdapterDataList, so it also becomes empty.
        if(mDataList != null){
            mDataList.clear();
        }
        // Unregistering stops further pushes; the check keeps a second release from failing.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 更新BPBean
     * @param mESRoundDTO
     */
    private void updateBPData(ESRoundDTO mESRoundDTO) {
        // Merges pushed ban, pick and stats icons into the type-1 section of the current round. It
        // sends one payload per newly filled slot, tagged with the home or away side, ban or not,
        // and the slot index.
        DjfLiveDetailDataBean modeData = checkModeDataListBean(1, StringUtil.getString(R.string.live_detail_bp_data_name));
        List<DjfLiveDetailDataBean.SectionListBean> sectionList = modeData.getSectionList();
        if(sectionList == null){
            sectionList = new ArrayList<>();
            modeData.setSectionList(sectionList);
        }
        // A new list gets the three sections in the order Ban, Pick, and an empty key for the
        // stats icons.
        if(sectionList == null || sectionList.isEmpty()){
            DjfLiveDetailDataBean.SectionListBean sectionBean = new DjfLiveDetailDataBean.SectionListBean();
            sectionBean.setKey("Ban");
            sectionBean.setHomeList(new ArrayList<>());
            sectionBean.setAwayList(new ArrayList<>()) ;
            sectionList.add(sectionBean);
            sectionBean = new DjfLiveDetailDataBean.SectionListBean();
            sectionBean.setKey("Pick");
            sectionBean.setHomeList(new ArrayList<>());
            sectionBean.setAwayList(new ArrayList<>()) ;
            sectionList.add(sectionBean);
            sectionBean = new DjfLiveDetailDataBean.SectionListBean();
            sectionBean.setKey("");
            sectionBean.setHomeList(new ArrayList<>());
            sectionBean.setAwayList(new ArrayList<>()) ;
            sectionList.add(sectionBean);
        }
        //根据返回列表的KEY赋值，可能顺序问题导致数据不匹配
        DjfLiveDetailDataBean.SectionListBean banSectionListBean = null ;
        DjfLiveDetailDataBean.SectionListBean pickSectionListBean = null ;
        DjfLiveDetailDataBean.SectionListBean finalIconSectionListBean = null ;
        // Sections are matched by key, not by position; any key other than Ban or Pick counts as
        // the icon section, and the last such section wins.
        for(DjfLiveDetailDataBean.SectionListBean listBean : sectionList){
            if("Ban".equals((listBean.getKey()))){
                banSectionListBean = listBean ;
            }else if("Pick".equals(listBean.getKey())){
                pickSectionListBean = listBean ;
            }else {
                finalIconSectionListBean = listBean ;
            }
        }
        // Any section that is still missing is appended, so all three references below are
        // non-null and have non-null lists.
        if(banSectionListBean == null){
            banSectionListBean = new DjfLiveDetailDataBean.SectionListBean();
            banSectionListBean.setKey("Ban");
            banSectionListBean.setHomeList(new ArrayList<>());
            banSectionListBean.setAwayList(new ArrayList<>()) ;
            sectionList.add(banSectionListBean);
        }
        if(pickSectionListBean == null){
            pickSectionListBean = new DjfLiveDetailDataBean.SectionListBean();
            pickSectionListBean.setKey("Pick");
            pickSectionListBean.setHomeList(new ArrayList<>());
            pickSectionListBean.setAwayList(new ArrayList<>()) ;
            sectionList.add(pickSectionListBean);
        }
        if(finalIconSectionListBean == null){
            finalIconSectionListBean = new DjfLiveDetailDataBean.SectionListBean();
            finalIconSectionListBean.setKey("");
            finalIconSectionListBean.setHomeList(new ArrayList<>());
            finalIconSectionListBean.setAwayList(new ArrayList<>()) ;
            sectionList.add(finalIconSectionListBean);
        }

        // Ban slots per side: 2 for area id 4, 5 for area id 1, 7 otherwise. Picks always use 5
        // slots.
        int mBanListCount = 7 ;
        if(mESRoundDTO.getAreaId() == 4){
            mBanListCount = 2 ;
        }else if(mESRoundDTO.getAreaId() == 1){
            mBanListCount = 5 ;
        }
            // Sizes before the update decide which icon indexes count as new.
            int homeFinalOld = finalIconSectionListBean.getHomeList().size();
            int awayFinalOld = finalIconSectionListBean.getAwayList().size();
            // The icon list is rebuilt only when the pushed icon list is longer than the stored
            // one. Example: 2 stored and 4 pushed rebuild all 4 and send payloads for n = 2 and 3.
            if(mESRoundDTO.getHome() != null && mESRoundDTO.getHome().getStatsIcons() != null &&
                    finalIconSectionListBean.getHomeList().size() < mESRoundDTO.getHome().getStatsIcons().size()
            ){
                finalIconSectionListBean.getHomeList().clear();
                for(int n = 0 ; n < mESRoundDTO.getHome().getStatsIcons().size() ; n ++){
                    finalIconSectionListBean.getHomeList().add(getPushIconText((mESRoundDTO.getHome()
                            .getStatsIcons().get(n))));
                    // Icon payloads reuse the ban-section field to carry the icon section, with
                    // the ban flag false.
                    if( n >= homeFinalOld) {
                        PayloadData payloadData = new PayloadData();
                        payloadData.setHome(true);
                        payloadData.setBpUpdateIndex(n);
                        payloadData.setBan(false);
                        payloadData.setPickSectionBean(null);
                        payloadData.setBanSectionBean(finalIconSectionListBean);
                        updateItemDataByIndex(modeData.getInPosition(), payloadData);
                    }
                }
            }
            if(mESRoundDTO.getAway() != null && mESRoundDTO.getAway().getStatsIcons() != null &&
                    finalIconSectionListBean.getAwayList().size() < mESRoundDTO.getAway().getStatsIcons().size()
            ){
                finalIconSectionListBean.getAwayList().clear();
                for(int n = 0 ; n < mESRoundDTO.getAway().getStatsIcons().size() ; n ++){
                    finalIconSectionListBean.getAwayList().add(getPushIconText((mESRoundDTO.getAway().getStatsIcons().get(n))));
                    if( n >= awayFinalOld) {
                        PayloadData payloadData = new PayloadData();
                        payloadData.setHome(false);
                        payloadData.setBan(false);
                        payloadData.setBpUpdateIndex(n);
                        payloadData.setPickSectionBean(null);
                        payloadData.setBanSectionBean(finalIconSectionListBean);
                        updateItemDataByIndex(modeData.getInPosition(), payloadData);
                    }
                }
            }

            // Stored sizes are read before anything is cleared, so the payload check below
            // compares against what the adapter last saw.
            int homeBanSize = banSectionListBean.getHomeList().size();
            int homePickSize = pickSectionListBean.getHomeList().size();
            int awayBanSize = banSectionListBean.getAwayList().size();
            int awayPickSize = pickSectionListBean.getAwayList().size();
            // Repeats checkData's null guard on the models and adds empty ban and pick lists, so
            // the slot loops can read sizes directly.
            if(mESRoundDTO.getHome() == null){
                mESRoundDTO.setHome(new ESRoundDTO.ESMatchTeamModel()) ;
            }
            if(mESRoundDTO.getAway() == null){
                mESRoundDTO.setAway(new ESRoundDTO.ESMatchTeamModel());
            }
            if(mESRoundDTO.getHome().getBan() == null){
                mESRoundDTO.getHome().setBan(new ArrayList<>());
            }
            if(mESRoundDTO.getHome().getPick() == null){
                mESRoundDTO.getHome().setPick(new ArrayList<>()) ;
            }
            if(mESRoundDTO.getAway().getBan() == null){
                mESRoundDTO.getAway().setBan(new ArrayList<>());
            }
            if(mESRoundDTO.getAway().getPick() == null){
                mESRoundDTO.getAway().setPick(new ArrayList<>()) ;
            }
            // Count of real entries pushed for each side.
            int homeBanPos = mESRoundDTO.getHome().getBan().size();
            int awayBanPos = mESRoundDTO.getAway().getBan().size();
            int homePickPos = mESRoundDTO.getHome().getPick().size();
            int awayPickPos = mESRoundDTO.getAway().getPick().size();
            // A side's list is rebuilt from scratch when its pushed count differs from its stored
            // size and the pushed count is non-zero; an empty push keeps what was stored.
            if(homeBanSize != homeBanPos && homeBanPos > 0){
                banSectionListBean.getHomeList().clear();
            }
            if(awayBanSize != awayBanPos && awayBanPos > 0){
                banSectionListBean.getAwayList().clear();
            }
            // Slots are filled in index order, so at each pos the list holds at least pos entries
            // and add(pos, …) appends; slots past the pushed entries are padded with "".
            for(int pos = 0 ; pos < mBanListCount ; pos ++){
                // Padding is added only when the slot does not exist yet, so existing stored
                // values there stay untouched.
                if(pos >= mESRoundDTO.getHome().getBan().size()){
                    if(banSectionListBean.getHomeList().size() <= pos) {
                        banSectionListBean.getHomeList().add(pos, "");
                    }
                }else{
                    if(mESRoundDTO.getHome().getBan().get(pos) == null){
                        mESRoundDTO.getHome().getBan().set(pos, new ESRoundDTO.BPDataItem());
                    }
                    if(banSectionListBean.getHomeList().size() > pos ){
                        banSectionListBean.getHomeList().set(pos, mESRoundDTO.getHome().getBan().get(pos).getHeroLogo());
                    }else{
                        banSectionListBean.getHomeList().add(pos, mESRoundDTO.getHome().getBan().get(pos).getHeroLogo());
                    }
                    // A payload goes out only for slots at or past the size before this call.
                    // Example: with 5 padded slots already stored, a second ban filled into slot 1
                    // sends no payload.
                    if(pos >= homeBanSize) {
                        PayloadData payloadData = new PayloadData();
                        payloadData.setHome(true);
                        payloadData.setBan(true);
                        payloadData.setBpUpdateIndex(pos);
                        payloadData.setBanSectionBean(banSectionListBean);
                        updateItemDataByIndex(modeData.getInPosition(), payloadData);
                    }
                }
                if(pos >=mESRoundDTO.getAway().getBan().size()){
                    if(banSectionListBean.getAwayList().size() <= pos) {
                        banSectionListBean.getAwayList().add(pos, "");
                    }
                }else{
                    if(mESRoundDTO.getAway().getBan().get(pos) == null){
                        mESRoundDTO.getAway().getBan().set(pos, new ESRoundDTO.BPDataItem());
                    }
                    if(banSectionListBean.getAwayList().size() > pos ){
                        banSectionListBean.getAwayList().set(pos, mESRoundDTO.getAway().getBan().get(pos).getHeroLogo());
                    }else{
                        banSectionListBean.getAwayList().add(pos, mESRoundDTO.getAway().getBan().get(pos).getHeroLogo());
                    }

                    if(pos >= awayBanSize) {
                        PayloadData payloadData = new PayloadData();
                        payloadData.setHome(false);
                        payloadData.setBan(true);
                        payloadData.setBpUpdateIndex(pos);
                        payloadData.setBanSectionBean(banSectionListBean);
                        updateItemDataByIndex(modeData.getInPosition(), payloadData);
                    }
                }
            }


            // Picks follow the same clear-and-refill rule as bans, over 5 slots.
            if(homePickSize != homePickPos && homePickPos > 0){
                pickSectionListBean.getHomeList().clear();
            }
            if(awayPickSize != awayPickPos && awayPickPos > 0){
                pickSectionListBean.getAwayList().clear();
            }
            // Same slot walk as for bans: home then away at each position, with "" padding and
            // payloads only past the old size.
            for(int pos = 0 ; pos < 5 ; pos ++){
                if(pos >= mESRoundDTO.getHome().getPick().size()){
                    if(pickSectionListBean.getHomeList().size() <= pos) {
                        pickSectionListBean.getHomeList().add(pos, "");
                    }
                }else{
                    if(mESRoundDTO.getHome().getPick().get(pos) == null){
                        mESRoundDTO.getHome().getPick().set(pos, new ESRoundDTO.BPDataItem());
                    }
                    if(pickSectionListBean.getHomeList().size() > pos ){
                        pickSectionListBean.getHomeList().set(pos, mESRoundDTO.getHome().getPick().get(pos).getHeroLogo());
                    }else{
                        pickSectionListBean.getHomeList().add(pos, mESRoundDTO.getHome().getPick().get(pos).getHeroLogo());
                    }
                    if(pos >= homePickSize) {
                        PayloadData payloadData = new PayloadData();
                        payloadData.setHome(true);
                        payloadData.setBan(false);
                        payloadData.setBpUpdateIndex(pos);
                        payloadData.setPickSectionBean(pickSectionListBean);
                        updateItemDataByIndex(modeData.getInPosition(), payloadData);
                    }
                }
                if(pos >=mESRoundDTO.getAway().getPick().size()){
                    if(pickSectionListBean.getAwayList().size() <= pos) {
                        pickSectionListBean.getAwayList().add(pos, "");
                    }
                }else{
                    if(mESRoundDTO.getAway().getPick().get(pos) == null){
                        mESRoundDTO.getAway().getPick().set(pos, new ESRoundDTO.BPDataItem());
                    }
                    if(pickSectionListBean.getAwayList().size() > pos ){
                        pickSectionListBean.getAwayList().set(pos, mESRoundDTO.getAway().getPick().get(pos).getHeroLogo());
                    }else{
                        pickSectionListBean.getAwayList().add(pos, mESRoundDTO.getAway().getPick().get(pos).getHeroLogo());
                    }
                    if(pos >= awayPickSize) {
                        PayloadData payloadData = new PayloadData();
                        payloadData.setHome(false);
                        payloadData.setBan(false);
                        payloadData.setBpUpdateIndex(pos);
                        payloadData.setPickSectionBean(pickSectionListBean);
                        updateItemDataByIndex(modeData.getInPosition(), payloadData);
                    }
                }
            }
    }

    /**
     * Codes 5 to 8 and 11 to 17 are replaced by fixed display labels; any other code is returned
     * unchanged as the label.
     */
    private String getPushIconText(String iconType){
        String retStr = iconType ;
        switch (iconType){
            case "5":
                retStr = "首大龙" ;
                break ;
            case "6":
                retStr = "首小龙" ;
                break ;
            case "7":
                retStr = "一血" ;
                break ;
            case "8":
                retStr = "一塔" ;
                break ;
            case "11":
                retStr = "先五杀" ;
                break ;
            case "12":
                retStr = "先十杀" ;
                break ;
            case "13":
                retStr = "先胜五回合" ;
                break ;
            case "14":
                retStr = "先胜十回合" ;
                break ;
            case "15":
                retStr = "R1" ;
                break ;
            case "16":
                retStr = "R16" ;
                break ;
            case "17":
                retStr = "小局胜利" ;
                break ;
        }
        return retStr ;
    }


    /**
     * Round scores that parse to 0 or are missing do not overwrite stored values; the series
     * scores are always written. Requires the match bean to have both home and away teams.
     */
    private void updateBPScoreAndTime(ESRoundDTO mESRoundDTO) {
        int homeRoundScore = NumberUtils.toInt(mESRoundDTO.getHome() != null ?
                mESRoundDTO.getHome().getRoundScore() : "0");
        int awayRoundScore = NumberUtils.toInt(mESRoundDTO.getAway() != null ?
                mESRoundDTO.getAway().getRoundScore() : "0");
        // With a round score of "0" or a missing one, the match bean keeps its previous round
        // score.
        if(homeRoundScore != 0) {
            dataBean.getHome().setRoundScore(homeRoundScore);
        }
        if(awayRoundScore != 0){
            dataBean.getAway().setRoundScore(awayRoundScore);
        }
        // Series scores are copied as given, so a null here replaces the stored score.
        dataBean.getHome().setScore(mESRoundDTO.getHomeScore());
        dataBean.getAway().setScore(mESRoundDTO.getAwayScore());


        // Applies the map, the non-zero round scores and the elapsed time to the current round
        // entry.
        DjfLiveDetailCatoryBean.ModeDataListBean modeDataListBean = modeDataList.get(updatedRound - 1);
        modeDataListBean.setMapName(mESRoundDTO.getMapName());
        modeDataListBean.setMapEnName(mESRoundDTO.getMapEnName());
        if(homeRoundScore != 0) {
            modeDataListBean.setHomeScore(homeRoundScore);
        }
        if(awayRoundScore != 0){
            modeDataListBean.setAwayScore(awayRoundScore);
        }
        modeDataListBean.setTimes(TimeUtils.getTimeBySeconds(mESRoundDTO.getTimeDifference()));
        //信息更新给Adapter
        mView.setAdapterTeamInfo(TeamInfoData.instance().saveTeamInfo(modeDataListBean, dataBean, 3));
        // Score payloads always target position 0 and carry whichever section type was looked up
        // last, 1 when updateBPData ran just before.
        PayloadData payloadData = new PayloadData();
        payloadData.setOnlyUpdateScore(true);
        updateItemDataByIndex(0, payloadData);
    }

    /**
     * 更新饼状图数据
     * @param mESRoundDTO
     */
    private void updatePieChartData(ESRoundDTO mESRoundDTO) {
        // Both arrays always have 4 slots; for area id 2, for an unknown id or for a null team all
        // slots are null.
        String[] homePieData = getPieChartData(mESRoundDTO.getHome(), mESRoundDTO.getAreaId());
        String[] awayPieData = getPieChartData(mESRoundDTO.getAway(), mESRoundDTO.getAreaId());
        DjfLiveDetailDataBean modeData = checkModeDataListBean(2,
                StringUtil.getString(R.string.live_detail_basic_data_name));

        List<DjfLiveDetailDataBean.SectionListBean> sectionBeanList = modeData.getSectionList() ;
        if(sectionBeanList == null){
            sectionBeanList = new ArrayList<>();
            modeData.setSectionList(sectionBeanList);
        }
        DjfLiveDetailDataBean.SectionListBean sectionListBean ;
        // Keeps exactly four pie rows in the type-2 section, adding missing rows and overwriting
        // existing ones in place, then sends a single payload.
        for(int n = 0; n < 4 ; n ++){
            if(n >= sectionBeanList.size()){
                sectionListBean = new DjfLiveDetailDataBean.SectionListBean();
                sectionListBean.setHome(n < homePieData.length
                        ? homePieData[n] : "0");
                sectionListBean.setAway(n < awayPieData.length
                        ? awayPieData[n] : "0");
                sectionBeanList.add(sectionListBean);
            }else{
                sectionBeanList.get(n).setHome(n < homePieData.length
                        ? homePieData[n] : "0");
                sectionBeanList.get(n).setAway(n < awayPieData.length
                        ? awayPieData[n] : "0");
            }
        }
        PayloadData payloadData = new PayloadData();
        payloadData.setSectionList(sectionBeanList);
        updateItemDataByIndex(modeData.getInPosition(), payloadData);
    }

    /**
     * Copies pushed economy and experience lines into the type-3 section. Non-DOTA2 matches keep
     * one series (economy); DOTA2 keeps two, experience at index 0 and economy at index 1.
     */
    private void updateLineChartData(ESRoundDTO mESRoundDTO) {

        // Null lines become empty lists so that the size comparisons below can run.
        if(mESRoundDTO.getEconomyLines() == null){
            mESRoundDTO.setEconomyLines(new ArrayList<>());
        }
        if(mESRoundDTO.getExperienceLines() == null){
            mESRoundDTO.setExperienceLines(new ArrayList<>());
        }
        DjfLiveDetailDataBean modeData = checkModeDataListBean(3,
                StringUtil.getString(R.string.live_detail_line_data_name));
        List<DjfLiveDetailDataBean.SectionListBean> sectionBeanList = modeData.getSectionList() ;
        if(sectionBeanList == null){
            sectionBeanList = new ArrayList<>();
            modeData.setSectionList(sectionBeanList);
        }
        DjfLiveDetailDataBean.SectionListBean sectionListBean ;
        // The last section always takes the economy line, so with two sections the first one takes
        // experience.
        int sectionTotal = 1 ;
        if(MatchBean.ES_TYPE_DOTA2 == dataBean.getEsCategory()){
            sectionTotal = 2 ;
        }
        //是否刷新
        boolean reDraw = false ;
        int dataSize ;
        // New sections are created with an empty coordinate list, so an incoming line with any
        // points replaces it.
        for (int i = 0 ; i < sectionTotal ; i ++){
            if(i >= sectionBeanList.size() ){
                sectionListBean = new DjfLiveDetailDataBean.SectionListBean();
                sectionListBean.setCoordinateList(new ArrayList<>());
                sectionListBean.setKey("经济差");
                sectionBeanList.add(sectionListBean);
            }else{
                sectionListBean = sectionBeanList.get(i);
            }
            if(sectionListBean.getCoordinateList() == null){
                sectionListBean.setCoordinateList(new ArrayList<>());
            }
            // Points are replaced only when the pushed line is longer. Example: 10 stored and 12
            // pushed replaces all 12; 12 stored and 12 pushed leaves it as it is.
            if(i == sectionTotal - 1){
                dataSize = sectionListBean.getCoordinateList().size();
                if(mESRoundDTO.getEconomyLines().size() > dataSize){
                    reDraw = true ;
                    sectionListBean.getCoordinateList().clear();
                    sectionListBean.getCoordinateList().addAll(mESRoundDTO.getEconomyLines());
                }
            }else{
                dataSize = sectionListBean.getCoordinateList().size() ;
                if(mESRoundDTO.getExperienceLines().size() > dataSize){
                    reDraw = true ;
                    sectionListBean.getCoordinateList().clear();
                    sectionListBean.getCoordinateList().addAll(mESRoundDTO.getExperienceLines());
                }
            }
        }
        // A single payload with the whole section list is sent when either series grew.
        if(reDraw){
            PayloadData payloadData = new PayloadData();
            payloadData.setSectionList(sectionBeanList);
            updateItemDataByIndex(modeData.getInPosition(), payloadData);
        }
    }

    /**
     * 更新折线图数据
     * @param economyLines 经济差
     * @param experienceLines 经验差
     */
    private void onLineChartDataUpdate(List<ChartPoint> economyLines, List<ChartPoint> experienceLines){
        // Finds the first type-3 entry in the current round, sets its series from the given lines
        // and notifies that position when a stored series size equals the incoming size; it then
        // returns without looking at later entries.
        List<DjfLiveDetailDataBean> dataList = getDataList(updatedRound);
        int economySize = economyLines == null ? 0 : economyLines.size();
        int experienceSize = experienceLines == null ? 0 : experienceLines.size();
        if(!dataList.isEmpty()){
            int index = -1 ;
            for(DjfLiveDetailDataBean detailDataBean : dataList){
                index ++ ;
                if(detailDataBean == null || detailDataBean.getSectionType() != 3){
                    continue;
                }
                List<DjfLiveDetailDataBean.SectionListBean> sectionList = getLineChartSectionList(detailDataBean);
                boolean isNeedUpdate ;
                if(MatchBean.ES_TYPE_DOTA2 == dataBean.getEsCategory()){
                    isNeedUpdate = sectionList.get(0).getCoordinateList().size() == experienceSize
                            || sectionList.get(1).getCoordinateList().size() == economySize ;
                    sectionList.get(0).setCoordinateList(experienceLines);
                    sectionList.get(1).setCoordinateList(economyLines);
                }else{
                    isNeedUpdate = sectionList.get(0).getCoordinateList().size() == economySize ;
                    sectionList.get(0).setCoordinateList(economyLines);
                }
                mDataList.get(index).setSectionList(sectionList);
                if(isNeedUpdate){
                    updateItemDataByIndex(index);
                }
                return ;
            }
        }
    }

    /**
     * 更新Team数据
     * @param home
     * @param away
     */
    private void onTeamInfoUpdated(ESRoundDTO.ESMatchTeamModel home,
                                   ESRoundDTO.ESMatchTeamModel away){
        //更新禁用与选中英雄，以及上下半场胜利图标
        if(home != null) {
            // Sends home and away ban and pick lists through the list-based ban/pick update, then
            // refreshes both halves' win icons.
            onBandDataUpdated(home.getBan(), true);
            onPickedDataUpdated(home.getPick(), true);
        }
        if(away != null){
            onBandDataUpdated(away.getBan(), false);
            onPickedDataUpdated(away.getPick(), false);
        }
        updateWinTypeIcon(home == null ? null : home.getfHwin()
                , away == null ? null : away.getfHwin(), true);
        updateWinTypeIcon(home == null ? null : home.getsHwin()
                , away == null ? null : away.getsHwin(), false);
    }

    /**
     * Keeps 15 win-icon slots in the type-7 entry for one half, matched by half name, each holding
     * home and away win types as strings with "" when absent.
     */
    private void updateWinTypeIcon(List<ESRoundDTO.TeamWinIcon> home, List<ESRoundDTO.TeamWinIcon> away, boolean isFH) {
        List<DjfLiveDetailDataBean> dataList = getDataList(updatedRound);
        // The half is chosen by name, so the type-7 entries must carry exactly these names, as
        // getCSGOEmptyData builds them.
        String sectionName = isFH ? "上半场" : "下半场";
        DjfLiveDetailDataBean modeData = findModeDataBean(dataList,
                7, sectionName);
        List<DjfLiveDetailDataBean.SectionListBean> sectionList = modeData.getSectionList();
        if(sectionList == null){
            sectionList = new ArrayList<>();
            modeData.setSectionList(sectionList);
        }
        // The entry and its list are created before this check, so an empty home list still leaves
        // them in place.
        if(home == null || home.isEmpty()){
            return ;
        }
        DjfLiveDetailDataBean.SectionListBean sectionBean ;
        ESRoundDTO.TeamWinIcon homeFHwin = null ;
        ESRoundDTO.TeamWinIcon awayFHwin = null ;
        String homeFHwinIcon;
        String awayFHwinIcon;
        String sectionBeanHomeFHIcon ;
        String sectionBeanAwayFHIcon ;
        // Slot i takes home.get(i) and away.get(i) when present, else "". Example: 3 home and 2
        // away icons give slots 0 and 1 with both values, slot 2 with a home value only, and the
        // rest blank.
        for(int i = 0 ; i < 15 ; i ++){
            homeFHwin = null ;
            awayFHwin = null ;
            if(i < home.size()){
                homeFHwin = home.get(i) ;
            }
            if(away != null && i < away.size()){
                awayFHwin = away.get(i);
            }
            // A new slot sends a payload right away, so filling an empty list sends 15 payloads,
            // one per slot.
            if(i >= sectionList.size()){
                sectionBean = new DjfLiveDetailDataBean.SectionListBean();
                sectionBean.setHome((null == homeFHwin) ? "" : String.valueOf(homeFHwin.getWinType()));
                sectionBean.setAway((null == awayFHwin) ? "" : String.valueOf(awayFHwin.getWinType()));
                sectionList.add(sectionBean) ;

                PayloadData payloadData = new PayloadData();
                payloadData.setUpdateIndex(i) ;
                payloadData.setSectionList(sectionList);
                updateItemDataByIndex(modeData.getInPosition(), payloadData);
            }else{
                // An existing slot sends a payload only when its home or away string differs from
                // what is stored.
                boolean isNeedUpdate = false ;
                homeFHwinIcon = (null == homeFHwin) ? "" :  String.valueOf(homeFHwin.getWinType()) ;
                awayFHwinIcon = (null == awayFHwin) ? "" :  String.valueOf(awayFHwin.getWinType()) ;
                sectionBeanHomeFHIcon = sectionList.get(i).getHome();
                sectionBeanAwayFHIcon = sectionList.get(i).getAway();
                if(!homeFHwinIcon.equals(sectionBeanHomeFHIcon)){
                    isNeedUpdate = true ;
                    sectionList.get(i).setHome(
                            (null == homeFHwin) ? "" : String.valueOf(homeFHwin.getWinType()));
                }
                if(!awayFHwinIcon.equals(sectionBeanAwayFHIcon)){
                    isNeedUpdate = true ;
                    sectionList.get(i).setAway(
                            (null == awayFHwin) ? "" : String.valueOf(awayFHwin.getWinType()));
                }
                if(isNeedUpdate){
                    PayloadData payloadData = new PayloadData();
                    payloadData.setUpdateIndex(i) ;
                    payloadData.setSectionList(sectionList);
                    updateItemDataByIndex(modeData.getInPosition(), payloadData);
                }
            }
        }
    }

    /**
     * Asks the view to refresh only the score at position 0, tagged with the current section type.
     */
    private void updateBPTeamScore(){
        PayloadData payloadData = new PayloadData();
        payloadData.setOnlyUpdateScore(true);
        updateItemDataByIndex(0, payloadData);
    }

    /**
     * 更新禁用英雄
     * @param banData
     * @param isHome
     */
    private void onBandDataUpdated(List<ESRoundDTO.BPDataItem> banData, boolean isHome){
        // Section index 0 of the ban/pick entry is the Ban section.
        updateBPData(banData, 0, isHome);
    }

    /**
     * 更新选中英雄
     * @param pickedData 选中英雄列表
     * @param isHome 是否是主队
     */
    private void onPickedDataUpdated(List<ESRoundDTO.BPDataItem> pickedData, boolean isHome){
        // Section index 1 of the ban/pick entry is the Pick section.
        updateBPData(pickedData, 1, isHome);
    }

    /**
     * The sectionIndex parameter hides the field, so the field is not changed here. Every type-1
     * entry in the current round is updated, and each sends payloads for its own position.
     */
    private void updateBPData(List<ESRoundDTO.BPDataItem> list, int sectionIndex, boolean isHome){
        if(list == null){
            return;
        }
        List<DjfLiveDetailDataBean> dataList = getDataList(updatedRound);
        if(dataList != null){
            int index = -1 ;
            for (DjfLiveDetailDataBean dataBean : dataList){
                index ++ ;
                if(null == dataBean){
                    continue;
                }
                if(1 == dataBean.getSectionType()) {
                    // getBanPickSectionList makes sure entries 0 and 1 exist, so get(sectionIndex)
                    // works for 0 and 1.
                    DjfLiveDetailDataBean.SectionListBean data = getBanPickSectionList(dataBean).get(sectionIndex) ;
                    updateBPDataListItem(list, data, isHome, false, index);
                }
            }
        }
    }

    /**
     * 更新BP数据列表中的数据项
     * @param newData
     * @param sectionListBean BP数据体
     * @param isHome 是否是主队
     * @param isBan 是否禁用英雄
     */
    private void updateBPDataListItem(List<ESRoundDTO.BPDataItem> newData,
                                      DjfLiveDetailDataBean.SectionListBean sectionListBean,
                                      boolean isHome, boolean isBan, int changedIndex) {
        // Works on the home or away list of the section in place; null items are skipped but still
        // use up their index n.
        List<String> list = isHome ? sectionListBean.getHomeList() : sectionListBean.getAwayList() ;
        for(int n = 0 ; n < newData.size() ; n ++ ){
            ESRoundDTO.BPDataItem data = newData.get(n);
            if(null == data){
                continue;
            }
            // An existing slot is replaced only by a non-null logo that differs from the stored
            // one.
            if(n < list.size()){
                if(data.getHeroLogo() != null && !data.getHeroLogo().equals(list.get(n))){
                    list.set(n, data.getHeroLogo());
                    PayloadData payloadData = new PayloadData();
                    payloadData.setBpUpdateIndex(n);
                    payloadData.setBan(isBan);
                    payloadData.setHome(isHome);
                    if(isBan){
                        payloadData.setBanSectionBean(sectionListBean);
                    }else{
                        payloadData.setPickSectionBean(sectionListBean);
                    }
                    updateItemDataByIndex(changedIndex, payloadData);
                }
            }else{
                // Slots past the end are appended, even with a null logo, and each append sends a
                // payload for index n.
                list.add(data.getHeroLogo());
                PayloadData payloadData = new PayloadData();
                payloadData.setBpUpdateIndex(n);
                payloadData.setBan(isBan);
                payloadData.setHome(isHome);
                if(isBan){
                    payloadData.setBanSectionBean(sectionListBean);
                }else{
                    payloadData.setPickSectionBean(sectionListBean);
                }
                updateItemDataByIndex(changedIndex, payloadData);
            }
        }
    }

    /**
     * Maps a team's stats to four pie values whose order depends on the area id; the array has 4
     * slots whatever the id.
     */
    private String[] getPieChartData(ESRoundDTO.ESMatchTeamModel teamModel, int categoryId){
        String[] retDatas = new String[4] ;
        // A null team yields four nulls rather than zeros.
        if(teamModel == null){
            return retDatas;
        }
        // Area id 2 is left blank; 3, 4 and 1 each pick their own four stats.
        switch (categoryId){
            case 2:
                break ;
            case 3:
                retDatas[0] = (teamModel.getEconomic()) ;
                retDatas[1] = (teamModel.getExperience()) ;
                retDatas[2] = (teamModel.getTowers()) ;
                retDatas[3] = (teamModel.getCrystal());
                break ;
            case 4:
                retDatas[0] = (teamModel.getEconomic()) ;
                retDatas[1] = (teamModel.getTowers()) ;
                retDatas[2] = (teamModel.getTyrants());
                retDatas[3] = (teamModel.getDominates());
                break ;
            case 1:
                retDatas[0] = (teamModel.getBigDragons()) ;
                retDatas[1] = (teamModel.getSmallDragons());
                retDatas[2] = (teamModel.getTowers()) ;
                retDatas[3] = (teamModel.getCrystal());
                break ;
        }
        return retDatas ;
    }

    /**
     *
     * @param targetList 目标列表
     * @param dataType 当前找的是那个
     */
    private DjfLiveDetailDataBean findModeDataBean(List<DjfLiveDetailDataBean> targetList, int dataType,String sectionName){
        // Returns the first non-null entry matching the type, and the name too when a name is
        // given. When none matches, a new entry is appended to targetList, which must not be null.
        // The position goes into inPosition but the payload tag is not changed.
        int targetIndex = -1 ;
        sectionIndex = -1 ;
        DjfLiveDetailDataBean dataBean = null;
        for(DjfLiveDetailDataBean data : targetList){
            targetIndex ++ ;
            if(data == null){
                continue;
            }
            boolean isFind = false ;
            // With a name, both type and name must match; with null, the type alone decides, as in
            // checkModeDataListBean.
            if(sectionName != null){
                if(dataType == data.getSectionType() && sectionName.equals(data.getSectionName())){
                    isFind = true ;
                }
            }else if(dataType == data.getSectionType()){
                isFind = true ;
            }
            if(isFind){
                dataBean = data ;
                sectionIndex = targetIndex ;
                break;
            }
        }
        // New entries carry the searched name, so a later search by name finds them.
        if(dataBean == null){
            dataBean = new DjfLiveDetailDataBean();
            dataBean.setSectionName(sectionName);
            dataBean.setSectionType(dataType);
            dataBean.setSectionList(new ArrayList<>());
            targetList.add(dataBean);
            sectionIndex = targetList.size() - 1 ;
        }
        //记录当前DataBean在AllData中的索引
        dataBean.setInPosition(sectionIndex);
        return dataBean;
    }

    /**
     * Makes sure the line-chart entry has its series sections with non-null coordinate lists: two
     * (experience then economy) for DOTA2, one (economy) otherwise.
     */
    private List<DjfLiveDetailDataBean.SectionListBean> getLineChartSectionList(DjfLiveDetailDataBean dataBean){
        List<DjfLiveDetailDataBean.SectionListBean> sectionList = dataBean.getSectionList();
        if(sectionList == null){
            sectionList = new ArrayList<>();
            dataBean.setSectionList(sectionList);
        }
        // DOTA2 checks slots 0 and 1 in turn; a null slot adds a new section at the end rather
        // than filling that slot.
        if(MatchBean.ES_TYPE_DOTA2 == this.dataBean.getEsCategory()){
            if(sectionList.size() == 0 || sectionList.get(0) == null){
                DjfLiveDetailDataBean.SectionListBean sectionBean = new DjfLiveDetailDataBean.SectionListBean();
                sectionBean.setKey("经验差");
                sectionList.add(sectionBean) ;
            }
            if(sectionList.size() == 1 || sectionList.get(1) == null){
                DjfLiveDetailDataBean.SectionListBean sectionBean = new DjfLiveDetailDataBean.SectionListBean();
                sectionBean.setKey("经济差");
                sectionList.add(sectionBean) ;
            }
            if(sectionList.get(0).getCoordinateList() == null){
                sectionList.get(0).setCoordinateList(new ArrayList<>());
            }
            if(sectionList.get(1).getCoordinateList() == null){
                sectionList.get(1).setCoordinateList(new ArrayList<>());
            }
        }else {
            if (sectionList.size() == 0 || sectionList.get(0) == null) {
                DjfLiveDetailDataBean.SectionListBean sectionBean = new DjfLiveDetailDataBean.SectionListBean();
                sectionBean.setKey("经济差");
                sectionList.add(sectionBean);
            }
            if(sectionList.get(0).getCoordinateList() == null){
                sectionList.get(0).setCoordinateList(new ArrayList<>());
            }
        }
        return sectionList ;
    }


    /**
     * Makes sure the ban/pick entry has at least a Ban section at 0 and a Pick section at 1 when
     * the list starts empty; the home and away lists are not created here.
     */
    private List<DjfLiveDetailDataBean.SectionListBean> getBanPickSectionList(DjfLiveDetailDataBean dataBean){
        List<DjfLiveDetailDataBean.SectionListBean> sectionList = dataBean.getSectionList();
        if(sectionList == null){
            sectionList = new ArrayList<>();
            dataBean.setSectionList(sectionList);
        }
        if(sectionList.size() == 0 || sectionList.get(0) == null){
            DjfLiveDetailDataBean.SectionListBean sectionBean = new DjfLiveDetailDataBean.SectionListBean();
            sectionBean.setKey("Ban");
            sectionList.add(sectionBean) ;
        }
        if(sectionList.size() == 1 || sectionList.get(1) == null){
            DjfLiveDetailDataBean.SectionListBean sectionBean = new DjfLiveDetailDataBean.SectionListBean();
            sectionBean.setKey("Pick");
            sectionList.add(sectionBean);
        }
        return sectionList ;
    }

    /**
     * Sends an empty payload, so the view gets only the position and the current section type.
     */
    private void updateItemDataByIndex(int groupType){
        updateItemDataByIndex(groupType, new PayloadData());
    }

    /**
     * Every payload from this presenter passes through here and gets selectedSectionType stamped
     * on it, replacing any section type it already had.
     */
    private void updateItemDataByIndex(int groupType, PayloadData payloadData){
        if(null == payloadData){
            payloadData = new PayloadData() ;
        }
        payloadData.setSectionType(selectedSectionType);
        // After release the view is null and updates are dropped without error.
        if(mView != null) {
            mView.updateItemDataByIndex(groupType, payloadData);
        }
    }

    /**
     * Clears in place, so the adapter sees the list empty until notified.
     */
    public void cleanAdapterData(){
        mDataList.clear();
    }

    /**
     * 获取CSGO空数据结构
     */
    public List<DjfLiveDetailDataBean> getCSGOEmptyData(){
        // CS:GO scaffold: the type-6 win-type counts, then the first-half and second-half type-7
        // icon entries, matching the names updateWinTypeIcon looks up.
        List<DjfLiveDetailDataBean> liveDataBean = new ArrayList<>(3) ;
        DjfLiveDetailDataBean dataBean = null ;
        dataBean = new DjfLiveDetailDataBean();
        dataBean.setSectionType(6);
        liveDataBean.add(dataBean);

        dataBean = new DjfLiveDetailDataBean();
        dataBean.setSectionType(7);
        dataBean.setSectionName("上半场");
        liveDataBean.add(dataBean);


        dataBean = new DjfLiveDetailDataBean();
        dataBean.setSectionType(7);
        dataBean.setSectionName("下半场");
        liveDataBean.add(dataBean);

        return liveDataBean ;
    }

    /**
     * 获取WLOL 需要更新的数据结构
     * @return
     */
    public List<DjfLiveDetailDataBean> getLOLEmptyData(){
        // LOL scaffold: the KOG list (type 2) with a type-3 line-chart entry appended.
        List<DjfLiveDetailDataBean> liveDataBean = getKOGEmptyData();
        DjfLiveDetailDataBean dataBean = new DjfLiveDetailDataBean();
        dataBean.setSectionType(3);
        liveDataBean.add(dataBean) ;
        return liveDataBean;
    }

    /**
     * KOG scaffold: only the basic-data entry, type 2.
     */
    public List<DjfLiveDetailDataBean> getKOGEmptyData(){
        List<DjfLiveDetailDataBean> liveDataBean = new ArrayList<>(3) ;
        DjfLiveDetailDataBean dataBean = new DjfLiveDetailDataBean();
        dataBean.setSectionType(2);
        liveDataBean.add(dataBean);

        return liveDataBean;
    }

    /**
     * 根据当前的项目类型填充空数据
     */
    public void fillEmptyData(){
        // Does nothing without a match bean; otherwise it replaces the adapter list with the
        // scaffold for the category and refreshes the header and the list.
        if(dataBean == null){
            return ;
        }
        cleanAdapterData();
        // DOTA2 uses the LOL scaffold; any category not listed leaves the adapter list empty.
        switch (dataBean.getEsCategory()){
            case MatchBean.ES_TYPE_CS_GO:
                //填充CSGO空数据
                mDataList.addAll(getCSGOEmptyData());
                break ;
            case MatchBean.ES_TYPE_DOTA2:
                mDataList.addAll(getLOLEmptyData());
                break ;
            case MatchBean.ES_TYPE_KOG:
                //填充KOG空数据
                mDataList.addAll(getKOGEmptyData());
                break ;
            case MatchBean.ES_TYPE_LOL:
                mDataList.addAll(getLOLEmptyData());
                break;
        }
        // A null round makes the team info come only from the match bean.
        mView.setAdapterTeamInfo(TeamInfoData.instance().saveTeamInfo(null, dataBean, 3));
        mView.notifyAdapterDataChanged();
    }


    // 检查是否是无数据集合
    public boolean checkIsCSGONoData(DjfLiveDetailCatoryBean.ModeDataListBean modeDataBean){
        //没数据，属于无数据
        if(modeDataBean == null || modeDataBean.getModeData() == null
                || modeDataBean.getModeData().isEmpty()){
            // No round or no entries counts as no data.
            return true ;
        }else if(modeDataBean.getModeData().size() == 2
                && modeDataBean.getModeData().get(0) != null
                && modeDataBean.getModeData().get(0).getSectionType() == 9
                && modeDataBean.getModeData().get(1) != null
                && modeDataBean.getModeData().get(1).getSectionType() == 10
        ) {
            //此处校验，无内容，则可判断无数据，有内容则更新界面
            boolean isHaveHomeData = modeDataBean.getModeData().get(0).getSectionHomeList() != null
                    && modeDataBean.getModeData().get(0).getSectionHomeList().getDataList() != null
                    && !modeDataBean.getModeData().get(0).getSectionHomeList().getDataList().isEmpty();
            // Data counts as present when entry 0's home list has items, or when entry 1's home
            // and away lists both have items. It is no data only when neither holds, e.g. an empty
            // entry 0 and an entry 1 with only home items give true.
            boolean isHaveAwayData = modeDataBean.getModeData().get(1).getSectionHomeList() != null
                    && modeDataBean.getModeData().get(1).getSectionHomeList().getDataList() != null
                    && !modeDataBean.getModeData().get(1).getSectionHomeList().getDataList().isEmpty()
                    && modeDataBean.getModeData().get(1).getSectionAwayList() != null
                    && modeDataBean.getModeData().get(1).getSectionAwayList().getDataList() != null
                    && !modeDataBean.getModeData().get(1).getSectionAwayList().getDataList().isEmpty();
            // Any shape other than exactly the two entries of type 9 and type 10 counts as having
            // data.
            return !isHaveHomeData & !isHaveAwayData ;
        }else{
            return false ;
        }
    }
}
