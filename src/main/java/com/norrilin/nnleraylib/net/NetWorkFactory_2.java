/*
 * Gives the app one static entry point per server call. Each method takes a context, has
 * RequestBuilderUtil_2 build a request from its arguments, and hands that request, with the
 * caller's callback, to the RequestService instance that getInstance returns for that context. The
 * class has no fields, so calls share no state here; two methods write results into
 * UserDataManager and send a broadcast. Most calls go through requestData; a group uses
 * requestDataWithCache, and getStartUp uses requestDataTimeOut. Results come back through
 * ObjectCallBack (data wrapped in BaseBean), ListCallBack, or xUtils' CacheCallback of String, and
 * upUserDatas, shareSuccess and tipsExpertExists supply their own ObjectCallBack.
 */
package com.norrilin.nnleraylib.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.live.bean.CreateRoomResultBean;
import com.live.bean.GuardUserBean;
import com.live.bean.LiveBean;
import com.live.bean.LiveClassBean;
import com.live.bean.RedPackBean;
import com.live.bean.RedPackListBean;
import com.live.music.LiveMusicListBean;
import com.live.music.LiveMusicUrlListBean;
import com.live.params.CreateLiveRoomParam;
import com.norrilin.nnleraylib.bean.BaseBean;
import com.norrilin.nnleraylib.bean.DjyFouceAppUpdate;
import com.norrilin.nnleraylib.bean.LyH5Data;
import com.norrilin.nnleraylib.bean.circle.AllCircleDetailListBean;
import com.norrilin.nnleraylib.bean.circle.CircleLiveBean;
import com.norrilin.nnleraylib.bean.circle.CirclePersonalMainPageBean;
import com.norrilin.nnleraylib.bean.circle.CirlcleFavoriteDataBean;
import com.norrilin.nnleraylib.bean.circle.CirlcleLiveDetailBean;
import com.norrilin.nnleraylib.bean.circle.ContributionListBean;
import com.norrilin.nnleraylib.bean.circle.ESCirlcleAllListBean;
import com.norrilin.nnleraylib.bean.circle.TeamCircleBean;
import com.norrilin.nnleraylib.bean.data.DataBonusSecondBean;
import com.norrilin.nnleraylib.bean.data.DataCompetitionRoundItemBean;
import com.norrilin.nnleraylib.bean.data.DataCompetitionRoundListBean;
import com.norrilin.nnleraylib.bean.data.DataFootRightBean;
import com.norrilin.nnleraylib.bean.data.DataLeagueBean;
import com.norrilin.nnleraylib.bean.data.DataLeftTabBean;
import com.norrilin.nnleraylib.bean.data.DataRankingAreaBean;
import com.norrilin.nnleraylib.bean.data.DataRankingPlayerBean;
import com.norrilin.nnleraylib.bean.data.DataRankingScoreRankBean;
import com.norrilin.nnleraylib.bean.data.DjyDataGroupBean;
import com.norrilin.nnleraylib.bean.data.DjyDataLeagueBean;
import com.norrilin.nnleraylib.bean.data.DjyDataPlayerBean;
import com.norrilin.nnleraylib.bean.data.LiveExponentRightBean;
import com.norrilin.nnleraylib.bean.data.UserHeroBean;
import com.norrilin.nnleraylib.bean.index.DetailReplyBean;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import com.norrilin.nnleraylib.bean.index.IndexDetailComent;
import com.norrilin.nnleraylib.bean.index.IndexDetailPageBean;
import com.norrilin.nnleraylib.bean.index.IndexSpecial;
import com.norrilin.nnleraylib.bean.index.IndexStartUp_2;
import com.norrilin.nnleraylib.bean.index.IndexTabsBean;
import com.norrilin.nnleraylib.bean.live.HotLiveMoreBean;
import com.norrilin.nnleraylib.bean.mainteam.ChooseAttentionTeamBean;
import com.norrilin.nnleraylib.bean.mainteam.DataTeamMessageBean;
import com.norrilin.nnleraylib.bean.mainteam.DjfTeamDataBean;
import com.norrilin.nnleraylib.bean.mainteam.ESTeamInfoBean;
import com.norrilin.nnleraylib.bean.mainteam.HomeTeamTabsBean;
import com.norrilin.nnleraylib.bean.match.ChatBean;
import com.norrilin.nnleraylib.bean.match.DjPlayerDetailDataBean;
import com.norrilin.nnleraylib.bean.match.DjfLiveDetailCatoryBean;
import com.norrilin.nnleraylib.bean.match.ESGameBean;
import com.norrilin.nnleraylib.bean.match.GuessingBean;
import com.norrilin.nnleraylib.bean.match.LiveDataBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailDataBean;
import com.norrilin.nnleraylib.bean.match.LiveDetailWarReportDataBean;
import com.norrilin.nnleraylib.bean.match.LiveGiftListBean;
import com.norrilin.nnleraylib.bean.match.LiveMatchBetfairBean;
import com.norrilin.nnleraylib.bean.match.LivePushDataBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.MatchCalendarBean;
import com.norrilin.nnleraylib.bean.match.RefreshMatchSourece;
import com.norrilin.nnleraylib.bean.match.ReliBean;
import com.norrilin.nnleraylib.bean.match.ScoreComAndResBean;
import com.norrilin.nnleraylib.bean.match.SendGiftResultBean;
import com.norrilin.nnleraylib.bean.match.TeamBean;
import com.norrilin.nnleraylib.bean.match.TeamDetailsMatchBean;
import com.norrilin.nnleraylib.bean.match.TeamDetailsZiLiaoBean;
import com.norrilin.nnleraylib.bean.menu.DataMenuItem;
import com.norrilin.nnleraylib.bean.menu.ESDataCompListBean;
import com.norrilin.nnleraylib.bean.user.AiteListBean;
import com.norrilin.nnleraylib.bean.user.CityBean;
import com.norrilin.nnleraylib.bean.user.ClauseBean;
import com.norrilin.nnleraylib.bean.user.CommentToMeBean;
import com.norrilin.nnleraylib.bean.user.ConversionBean;
import com.norrilin.nnleraylib.bean.user.ConversionListBean;
import com.norrilin.nnleraylib.bean.user.ESExpByLevelBean;
import com.norrilin.nnleraylib.bean.user.FavouriteActionBean;
import com.norrilin.nnleraylib.bean.user.HxHistoryList;
import com.norrilin.nnleraylib.bean.user.LoginUserBean;
import com.norrilin.nnleraylib.bean.user.MyNoticeBean;
import com.norrilin.nnleraylib.bean.user.SignResult;
import com.norrilin.nnleraylib.bean.user.SpecialColumnListBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.user.coin.CoinRechargeBean;
import com.norrilin.nnleraylib.bean.user.coin.RechargeListBean;
import com.norrilin.nnleraylib.bean.yuliao.CaiquanBean;
import com.norrilin.nnleraylib.bean.yuliao.TipsPriceBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoExpertBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoSaixuan;
import com.norrilin.nnleraylib.lrnative.activity.BaseActivity;
import com.norrilin.nnleraylib.utlis.BroadCastUtils;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.xutils.common.Callback;

/**
 * Every method calls RequestService.getInstance with its own context argument rather than keeping
 * an instance in a field, so each request is tied to the context passed on that call.
 */
public class NetWorkFactory_2 {


    /**
     * Passes avatar and then name to the builder of the same name. The callback is typed to
     * BaseBean itself rather than to a data bean, so onWin gets a BaseBean nested in BaseBean.
     */
    public static void improveUserProfile(Context conext, String avatar, String name, RequestService.ObjectCallBack<BaseBean> objectCallBack) {
        RequestService.getInstance(conext).requestData(RequestBuilderUtil_2.improveUserProfile(avatar, name), objectCallBack);
    }

    /**
     * 获取验证码
     * @param context
     * @param phone   手机号
     * @param type    类型
     * @param callback
     */
    public static void getCode(Context context, String phone, int type, RequestService.ObjectCallBack<BaseBean> callback) {
        // The builder this calls is named getDode, not getCode, so a rename on either side must be
        // matched on the other. phone and type are passed in this method's own order.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getDode(phone, type), callback);
    }
     //会员重置密码
    public static void resetPwd(BaseActivity activity, String phone, String code, String pwd, Callback.CacheCallback<String> callback) {
        // The builder's argument order is (pwd, phone, codes), not this method's (phone, code,
        // pwd). Keep the reordering if either signature changes.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.resetPwd(pwd, phone, code), callback);
    }
    //会员注册
    public static void userReg(BaseActivity activity, String phone, String pwd, String code, String name, Callback.CacheCallback<String> callback) {
        // This method takes phone, pwd, code, name, but the builder receives phone, code, pwd,
        // name. The two String positions are swapped on the way through, and the compiler cannot
        // catch a mistake here because all four are Strings.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.UserReg(phone, code, pwd, name), callback);
    }

    public static void getStartUp(Context context, String timeStamp, RequestService.ObjectCallBack<IndexStartUp_2> callBack) {
        // Unlike the other calls here, it goes through requestDataTimeOut with a timeout argument
        // of 6*1000, which evaluates to 6000. The reply is parsed into IndexStartUp_2, whose
        // nested IndexTabs and DataTabsBean types are used by several tab methods below.
        RequestService.getInstance(context).requestDataTimeOut(RequestBuilderUtil_2.getStartUp(timeStamp),callBack,6*1000);
    }

    public static void getIndexData(Context context, String id, boolean nextPage, int type, String scrollId, RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // id, nextPage, type and scrollId reach the builder unchanged and in order. scrollId is a
        // String here, whereas getSearchCircle and getSearchUsers take an int with the same name.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getIndexData(id,nextPage,type,scrollId),callBack);
    }

    public static void getDetailData(Context context,int tab_id, String uniqueId, String colId, String recomlogId, RequestService.ObjectCallBack<IndexDetailPageBean.DataBean> callBack) {
        // Builds the same getIndexDetailPage request as getMoreDetailData. Here the fourth value
        // is recomlogId and the reply comes back as a single IndexDetailPageBean.DataBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getIndexDetailPage(tab_id,uniqueId,colId,recomlogId),callBack);
    }
    public static void getMoreDetailData(Context context,int tab_id, String uniqueId, String colId, String comntId, RequestService.ListCallBack<IndexDetailComent> callBack) {
        // Reuses the getIndexDetailPage builder from getDetailData, with comntId in the fourth
        // slot. The reply goes to a ListCallBack of IndexDetailComent rather than an
        // ObjectCallBack, so the same builder serves two callback shapes.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getIndexDetailPage(tab_id,uniqueId,colId,comntId),callBack);
    }

    public static void getFindData(Context context, String key, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // The key is the only request input, and the result uses the same IndexDataBean type as
        // the index feed.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getFindData(key),objectCallBack);
    }

    public static void getCirlcleData(Context context, int tabId, String scrollId, String fav, String essence, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // tabId, scrollId, fav and essence go to the builder in the same order. fav and essence
        // are Strings, so their text form is chosen by the caller.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCirlcleData(tabId,scrollId,fav,essence),objectCallBack);
    }

    public static void upLoadImage(Context context, String path, RequestService.ObjectCallBack<UpLoadImageBean> objectCallBack) {
        // UpLoadImageBean is used without an import, so it belongs to this same package. The local
        // path is handed to the uploadImage builder as is.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.uploadImage(path),objectCallBack);
    }

    public static void publishArticle(BaseActivity activity,String content, String imgUrl, String pId, String uId, int status, Callback.CacheCallback<String> callback) {
        // The response arrives as a String through xUtils' CacheCallback, so parsing it is the
        // caller's job. status is an int here, but publishComment takes its status as a String.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.publishArticle(content, imgUrl, pId, uId, status),callback);
    }

    public static void getDetailReplyData(Context context, String uId, String  pId, String  replyId, String  lastReplyId, RequestService.ObjectCallBack<DetailReplyBean> objectCallBack) {
        // The builder it calls is getAskReplyData. uId, pId, replyId and lastReplyId keep their
        // order on the way through.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getAskReplyData(uId, pId, replyId, lastReplyId),objectCallBack);
    }

    public static void getIntelligenceData(Context context, String id, String type, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // Calls the builder spelled GetIntelligenceList, with a capital G, passing id and type.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.GetIntelligenceList(id, type),objectCallBack);
    }

    public static void getIntelligenceTab(Context context, String id,RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs> callback) {
        // Returns IndexStartUp_2.IndexTabs, the same type that getIndexTabList, getMatchTabList,
        // getCircleTabList and getESIndexTabs deliver. Each of those uses its own builder.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getIntelligenceTab(id),callback);
    }

    public static void getMatchLiveDataNet(Context context, String id, String matchDate, boolean isRefresh, String fav, RequestService.ListCallBack objectCallBack) {
        // Uses the four-argument getLiveData overload, while getMatchLiveDataCalendar uses the
        // two-argument one. The ListCallBack is a raw type, so the element type is not checked at
        // compile time.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getLiveData(id,matchDate,isRefresh,fav),objectCallBack);
    }
    public static void getMatchLiveDataCalendar(Context context, String id, String matchDate, RequestService.ListCallBack objectCallBack) {
        // Calls getLiveData with only id and matchDate, so isRefresh and fav are left to whatever
        // the two-argument overload sends.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getLiveData(id,matchDate),objectCallBack);
    }

    public static void getPubLishList(Context context, int tabId, String uId, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // The builder is named getPublicData. tabId is passed before uId, matching this method.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getPublicData(tabId,uId),objectCallBack);
    }

    public static void getMatchNewInfo(Context context, String id, int sourceId, RequestService.ObjectCallBack<LiveDataBean.PushLiveBean> objectCallBack) {
        // The reply is a LiveDataBean.PushLiveBean, the nested type, not LiveDataBean itself.
        // sourceId is an int.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getMatchNewInfo(id,sourceId),objectCallBack);
    }

    public static void getMatchSources(Context context, String id, int sourceId, RequestService.ObjectCallBack<RefreshMatchSourece> objectCallBack) {
        // Takes the same id and int sourceId as getMatchNewInfo but calls its own builder, with
        // the reply parsed into RefreshMatchSourece.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getMatchSources(id,sourceId),objectCallBack);
    }

    public static void getExpertList(Context context, String id, String scrollid, boolean fristIn, String dayminute, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // dayminute is a String here, while getIndexVideoList takes an int of that name. Values
        // pass through in the method's order.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getExpertList(id,scrollid,fristIn,dayminute),objectCallBack);
    }
    public static void getExpertData(Context context, String id, String uid, RequestService.ObjectCallBack<SpecialColumnListBean> callback) {
        // Passes id and then uid. The result type is SpecialColumnListBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getExpertData(id,uid),callback);
    }

    public static void getHometeamTab(Context context, String id, RequestService.ListCallBack<ChooseAttentionTeamBean> callBack) {
        // Calls getHomeTeamSelectTabs with the given id and returns a list of
        // ChooseAttentionTeamBean. getHomeTeamTabs, just below, is a separate request with no
        // arguments, despite the near-identical name.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getHomeTeamSelectTabs(id),callBack);
    }

    public static void getHomeTeamTabs(Context context, RequestService.ObjectCallBack<HomeTeamTabsBean> callback) {
        // Takes no request arguments, so the builder decides the whole request.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getHomeTeamTabs(),callback);
    }

    public static void sendUserFavouriteActionData(Context context, String favId, int favType, boolean isCancel, String type, RequestService.ObjectCallBack<FavouriteActionBean> callback) {
        // favId, favType, isCancel and type go to the builder in order, and the reply is parsed
        // into FavouriteActionBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.sendUserFavouriteActionData(favId,favType,isCancel,type),callback);
    }

    public static void getTeamTabList(Context context, String matchId, int tabId, String teamId, String favelike, boolean frist, int homeAway, int currentPage, int onePageCount, int count, int position, String timeM, String sortKey, Callback.CacheCallback<String> callback) {
        // Forwards twelve values positionally: five Strings, six ints and one boolean. Several
        // ints sit next to each other, such as homeAway, currentPage, onePageCount, count and
        // position, so reordering them would still compile. Keep this call aligned with the
        // builder's order. The reply is a raw String for the caller to parse.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getTeamTabList( matchId,  tabId,  teamId,  favelike,  frist,  homeAway,  currentPage,  onePageCount,  count,  position,  timeM,  sortKey),callback);
    }
    public static void getAllCircleTab(Context context, String itemId, RequestService.ListCallBack<AllCircleDetailListBean> callBack) {
        // Only itemId is sent. Results come back as a list of AllCircleDetailListBean, the element
        // type shared by the circle, topic and search-circle lists.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getAllCircleTab(itemId),callBack);
    }
     //全部分类
    public static void getAllcircleList(Context context, String itemId,String tabId, int level, RequestService.ListCallBack<AllCircleDetailListBean> callback) {
        // itemId and tabId are Strings and level is an int, while getMyAttentList takes itemId as
        // an int. The two are not interchangeable at the call site.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getAllCircleList(itemId,tabId,level),callback);
    }

    public static void getIndexTabList(Context context, String id, RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs> callBack) {
        // The builder is named getIndexTab, singular, and receives only id.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getIndexTab(id),callBack);
    }

    public static void getMatchTabList(Context context, String id, RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs> callBack) {
        // The builder is getmatchTabList, with a lowercase m, fed only with id.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getmatchTabList(id),callBack);
    }

    public static void requestYuYue(Context context, String matchId, int sportType, boolean isCancel, RequestService.ObjectCallBack<BaseBean> callback) {
        // The builder's name is spelled requestYSuYue. matchId, sportType and isCancel keep their
        // order.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.requestYSuYue(matchId,sportType,isCancel),callback);
    }

    public static void getTextLive(Context context, String matchId, String sportType, long sort, RequestService.ListCallBack<LivePushDataBean> callBack) {
        // sort is a long, the only long parameter in this class. The reply is a list of
        // LivePushDataBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getTextLive(matchId,sportType,sort),callBack);
    }

    public static void upSingleData(Context context, LoginUserBean loginBean, RequestService.ObjectCallBack<UserBean> objectCallBack) {
        // Goes through requestDataWithCache, not requestData. It sends a LoginUserBean and
        // receives a UserBean.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.upUserData(loginBean),objectCallBack);
    }

    public static void getLiveDetailData(Context context, String matchId, int id, int tab_id, String liveaddress, RequestService.ObjectCallBack<LiveDetailDataBean> objectCallBack) {
        // Also uses requestDataWithCache. The builder it calls is getLiveDetailBottom, and
        // liveaddress is passed last.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.getLiveDetailBottom(matchId,id,tab_id,liveaddress),objectCallBack);
    }
    //websocket密钥
    public static void getWebSocketKey(Context context, Callback.CacheCallback<String> callback) {
        // Has no request arguments, uses the cached path, and delivers the reply as a raw String
        // through CacheCallback.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.getWebSocketKey(),callback);
    }
    public static void getMyAttentList(Context context, int itemId, int level,String tabId, RequestService.ListCallBack<AllCircleDetailListBean> callback) {
        // Shares its builder and cached path with getMyAttentPresonList. Here the result list
        // holds AllCircleDetailListBean items.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.getMyAttentList(itemId,level,tabId),callback);
    }

    public static void getMyAttentPresonList(Context context, int itemId, int level,String tabId, RequestService.ListCallBack<UserBean> callback) {
        // Sends the same getMyAttentList request as the method above. Only the callback's element
        // type differs: UserBean instead of AllCircleDetailListBean.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.getMyAttentList(itemId,level,tabId),callback);
    }
    //视频列表
    public static void getIndexVideoList(Context context,String tabId,String id, String scrollid, boolean fristIn, int dayminute, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // Cached request. tabId comes first, and dayminute is an int in this method.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.getIndexVideoList(tabId,id,scrollid,fristIn,dayminute),callback);
    }




    public static void getSpecialTopicInfo(Context context, String id, int index, int size, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // Cached request. index and size are ints passed right after id, in that order.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.getSpecialTopicInfo(id,index,size),callback);
    }

    public static void getSpecialTopicHomeInfo(Context context, String id, String fav, int tabId, RequestService.ObjectCallBack<IndexSpecial> callback) {
        // Cached request. fav is a String and tabId an int, both passed after id. The reply is
        // IndexSpecial.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.getSpecialTopicHomeInfo(id,fav,tabId),callback);
    }
    //个人中心-个人信息 修改
    public static void upPresonInfo(BaseActivity activity, UserBean userBean, RequestService.ObjectCallBack<UserBean> callback) {
        // Sends the whole UserBean through the cached path and expects an updated UserBean back.
        // Nothing here writes the result into UserDataManager, unlike upUserDatas.
        RequestService.getInstance(activity).requestDataWithCache(RequestBuilderUtil_2.upPresonInfo(userBean),callback);
    }

    public static void getClauseUrl(Context context, int type, RequestService.ObjectCallBack<ClauseBean> callback) {
        // Only the int type is sent. The reply is parsed into ClauseBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getClauseUrl(type),callback);
    }
   //查询所有解说
    public static void getExpertAll(Context context, int tabId, RequestService.ListCallBack<UserBean> callback) {
        // The reply is a list of UserBean, the same element type used by the subscription,
        // attention and user-search lists.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getExpertAll(tabId),callback);
    }

    public static void getDataTabs(Context context, String id, RequestService.ObjectCallBack<IndexStartUp_2.DataTabsBean> callback) {
        // Delivers IndexStartUp_2.DataTabsBean, the other nested type of the startup bean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getDataTabs(id),callback);
    }

    public static void getDataScendMenu(Context context, String id, RequestService.ObjectCallBack<ESDataCompListBean> callback) {
        // Calls the getDataTypeTabs builder with id as a String. getDataTypeTabs below calls the
        // same builder with tabsBean.getTabId() and types its reply as DataMenuItem.DataBean
        // instead of ESDataCompListBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getDataTypeTabs(id),callback);
    }
    // 获取联赛积分
    public static void getDataScoreRank(Context context, int displayType, int sportType, String competitionId, int seasonId, RequestService.ObjectCallBack<DataLeagueBean> callback) {
        // Shares the getDataShow request with getDataCompetitionTabs.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getDataShow(displayType,sportType,competitionId,seasonId),callback);
    }

    public static void getDataCompetitionTabs(Context context, int displayType, int sportType, String competitionId, int seasonId, RequestService.ObjectCallBack<DataCompetitionRoundListBean> callback) {
        // The request is identical to getDataScoreRank's. The reply is parsed into
        // DataCompetitionRoundListBean instead of DataLeagueBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getDataShow(displayType,sportType,competitionId,seasonId),callback);
    }
    // 联赛赛程具体轮次
    public static void getDataCompetitionList(Context context, String tabId, int leagueId, String season, int eventType, RequestService.ListCallBack<DataCompetitionRoundItemBean> callback) {
        // Unlike the getDataShow group, season is a String here, and leagueId and eventType are
        // ints.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getDataCompetition(tabId,leagueId,season,eventType),callback);
    }

    public static void getDataRightListToPlayer(Context context, int displayType, int sportType, String competitionId, int seasonId, String teamId, RequestService.ObjectCallBack<DataFootRightBean> callback) {
        // Takes the same displayType, sportType, competitionId and seasonId as the getDataShow
        // group, adds teamId last, and calls the getDataRightToPlayer builder.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getDataRightToPlayer(displayType,sportType,competitionId,seasonId,teamId),callback);
    }

    //点赞
    public static void sendClickLike(Context context, String id, String id1, String id2, RequestService.ObjectCallBack<BaseBean> callback) {
        // The three String ids keep their order on the way to the builder. The callback receives
        // only a BaseBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.sendClickLike(id,id1,id2),callback);
    }
    //评论@我的
    public static void getToMeComment(Context context, String id1, int id2, RequestService.ObjectCallBack<CommentToMeBean> callback) {
        // Calls the builder spelled getCommemtData. getToMeContent has the same parameters and
        // result type but calls getESMyComment, so the two are separate requests.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCommemtData(id1,id2),callback);
    }
    public static void getToMeContent(Context context, String id1, int id2, RequestService.ObjectCallBack<CommentToMeBean> callback) {
        // Same signature and CommentToMeBean result as getToMeComment, with a different builder,
        // getESMyComment.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESMyComment(id1,id2),callback);
    }

    public static void deletePublishItem(Context context, String id, String id1, RequestService.ObjectCallBack<BaseBean> callback) {
        // The builder is deletePublish. id and then id1 are forwarded.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.deletePublish(id,id1),callback);
    }
     //我的订阅
    public static void getMeSubscribe(Context context, int currentIndex, RequestService.ListCallBack<UserBean> callback) {
        // currentIndex is the only request input, and the results are UserBean items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getMySubscribe(currentIndex),callback);
    }
    //我的收藏
    public static void getMeCollectList(Context context, String type, int index, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // The builder is getCollectionData, fed with the type String and then the int index.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCollectionData(type,index),callback);
    }

    public static void getESLiveRoomCollect(Context context, int page, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // page is the only request input, and the reply is an IndexDataBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESLiveRoomCollect(page),callback);
    }

    public static void getCircleDynamicList(Context context, String Tab, int type, String scrollid, String dayminute, int page, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // The order changes on the way to the builder. The method takes Tab, type, scrollid,
        // dayminute, page, but getYuleCircleList receives Tab, type, page, scrollid, dayminute, so
        // the int page moves to third place.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getYuleCircleList(Tab,type,page,scrollid,dayminute),callback);
   }
  //获取个人主页评论、 发表 提问 底部数据
    public static void getPersonBottom(Context context, String dayminute, String scrollid, String userCode, boolean fristIn, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // The builder is getPersonMainPageCommentData. dayminute, scrollid, userCode and fristIn
        // keep this method's order.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getPersonMainPageCommentData(dayminute,scrollid,userCode,fristIn),callback);
    }
    //个人主页-关注
    public static void getPersonAttent(Context context, String userCode, int index, String type, RequestService.ListCallBack<UserBean> callback) {
        // userCode, the int index and type are forwarded in order, and the reply is a list of
        // UserBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getPersonAttent(userCode,index,type),callback);
    }

    //发表评论
    public static void publishComment(Context context, String content, String format, String imgUrl, String parentId, String uId, String status, RequestService.ObjectCallBack<IndexDetailComent> callBack) {
        // Six Strings go to the builder in the same order, so any reordering compiles unnoticed.
        // The reply is a single IndexDetailComent.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.publishComment(content,format,imgUrl,parentId,uId,status),callBack);
    }
    //圈子主页
    public static void getCircleTopHeader(Context context, String id, RequestService.ObjectCallBack<TeamCircleBean> callback) {
        // The builder is getYuLecircleDatas. getCircleTopHeaderByTabid returns the same
        // TeamCircleBean but calls getYuLecircleDatasByTabid.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getYuLecircleDatas(id),callback);
    }
    public static void getCircleTopHeaderByTabid(Context context, String id, RequestService.ObjectCallBack<TeamCircleBean> callback) {
        // Same parameter list and TeamCircleBean result as getCircleTopHeader, built by
        // getYuLecircleDatasByTabid.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getYuLecircleDatasByTabid(id),callback);
    }

    public static void getDataPageTeamMessage(BaseActivity activity, int flag, String id, int tabId, RequestService.ObjectCallBack<DataTeamMessageBean> callback) {
        // The builder is getDataTeamTop, receiving flag, id and tabId in order.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getDataTeamTop(flag,id,tabId),callback);
     }

    public static void getCirclePersonData(BaseActivity activity, String id, String userCode, RequestService.ObjectCallBack<CirclePersonalMainPageBean> callback) {
        // The builder is getPersonalMainPage, with id before userCode.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getPersonalMainPage(id,userCode),callback);
    }

    public static void getMyNewList(Context context, int type, int currentIndex, RequestService.ListCallBack<MyNoticeBean> callback) {
        // The builder is getMessageOrNoticeData. type and currentIndex are both ints and stay in
        // that order.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getMessageOrNoticeData(type,currentIndex),callback);
    }
    public static void getSysMessaage(Context context, String id, String messaageId, RequestService.ListCallBack<MyNoticeBean> callback) {
        // id and then messaageId are passed. Results are MyNoticeBean items, the same element type
        // as getMyNewList.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getSysMessaage(id,messaageId),callback);
    }
    //删除评论
    public static void delMeCommemt(Context context, String id, Callback.CacheCallback<String> callback) {
        // The reply comes back as a raw String through CacheCallback. Only the id is sent.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.delMeCommemt(id),callback);
    }
    public static void getCity(Context context, RequestService.ListCallBack<CityBean.DataBean> callback) {
        // Takes no arguments and returns a list of CityBean.DataBean. getESCitys returns the same
        // element type from a different builder.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCity(),callback);
    }

    public static void getTranstList(Context context, String minTime, String maxTime, boolean isFrist, String customValue, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // minTime comes before maxTime here, whereas getSearchBbs and getSearchNews pass maxTime
        // before minTime.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getTranstList(minTime,maxTime,isFrist,customValue),callback);
    }
 //强制直播刷新比分/赛事状态
    public static void synchronizationMatch(Context context, String matchId, RequestService.ObjectCallBack<BaseBean> callback) {
        // Sends matchId with two empty Strings and false for the builder's other three parameters.
        // The caller cannot set those values through this method.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.synchronizationMatch(matchId,"","",false),callback);
    }
    public static void getDataTypeTabs(Context context, IndexTabsBean.DataBean tabsBean, RequestService.ObjectCallBack<DataMenuItem.DataBean> callback) {
        // Calls getTabId on tabsBean before any request is built, so tabsBean must not be null. It
        // then shares the getDataTypeTabs builder with getDataScendMenu.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getDataTypeTabs(tabsBean.getTabId()),callback);
    }
    public static void getDataLeftTabs(Context context, int displayType, int sportType, String competitionId, int seasonId, RequestService.ListCallBack<DataLeftTabBean> callback) {
        // The builder is getLeftTabs, taking the same four values as the getDataShow group. The
        // reply is a list of DataLeftTabBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getLeftTabs(displayType,sportType,competitionId,seasonId),callback);
    }
    /*上传环信数据*/
    public static void upHxHistory(Context context, String name, String company, String sex, String mobPhone, String dingMsg, String banFlag, String headImg, RequestService.ObjectCallBack objectCallBack) {
        // Seven Strings pass through in order, with nothing to stop them being swapped. The
        // ObjectCallBack is a raw type, so its data type is unchecked.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.upHxHistory(name,company,sex,mobPhone,dingMsg,banFlag,headImg),objectCallBack);
    }
    /*获取环信数据*/
    public static void getHxHistoryList(Context context,String userId, RequestService.ListCallBack<HxHistoryList> callback) {
        // The builder is getHistoryList, and only userId is sent.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getHistoryList(userId),callback);
    }
    /**
     * 登陆
     * @param activity
     * @param phone
     * @param pwd
     * @param callback
     */
    public static void accountLogin(BaseActivity activity, String phone, String pwd, RequestService.ObjectCallBack<UserBean> callback) {
        // Sends phone and pwd to the accountLogin builder and receives a UserBean. Storing it is
        // left to the caller; nothing here calls UserDataManager.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.accountLogin(phone,pwd),callback);
    }

    public static void getSearchResult(Context context, String inputText, int cat, String scrollId, int levelType, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // inputText, cat, scrollId and levelType are forwarded in order. scrollId is a String here
        // but an int in the per-type search methods below.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getSearchResult(inputText,cat,scrollId,levelType),callback);
    }

    public static void getSearchBbs(BaseActivity activity, String inputText, String maxTime, String minTime, boolean isFirstIn, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // maxTime precedes minTime, matching the builder. getSearchNews uses the same parameter
        // list with its own builder.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getSearchBbs(inputText,maxTime,minTime,isFirstIn),callback);
    }
    public static void getSearchNews(BaseActivity activity, String inputText, String maxTime, String minTime, boolean isFirstIn, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // Same parameters and IndexDataBean result as getSearchBbs, but built by getSearchNews.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getSearchNews(inputText,maxTime,minTime,isFirstIn),callback);
    }

    public static void getSearchCircle(BaseActivity activity, String inputText, int scrollId, RequestService.ListCallBack<AllCircleDetailListBean> callback) {
        // scrollId is an int here. The results are AllCircleDetailListBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getSearchCircle(inputText,scrollId),callback);
    }
    public static void getSearchUsers(BaseActivity activity, String inputText, int scrollId, RequestService.ListCallBack<UserBean> callback) {
        // Same inputs as getSearchCircle, with UserBean results.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getSearchUsers(inputText,scrollId),callback);
    }

    public static void getSearchTeamOrPlayer(BaseActivity activity, String inputText, int scrollId, RequestService.ListCallBack<TeamBean> callback) {
        // Same inputs as getSearchCircle, with TeamBean results.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getSearchTeamOrPlayer(inputText,scrollId),callback);
    }
    /*指数-底部数据*/
    public static void getLiveDetailExponent(Context context, String matchId, int sportType, int sectionType, RequestService.ObjectCallBack<LiveDetailDataBean> callback) {
        // Returns the same LiveDetailDataBean as getLiveDetailData but through requestData, not
        // the cached path, and built by getLiveDetailExponent.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getLiveDetailExponent(matchId,sportType,sectionType),callback);
    }
    /**
     * The builder argument order matches this method's order: matchId, sportType, companyId,
     * sectionType, minTime.
     */
    public static void getExponentRightData(Context context, String matchId, int sportType, int companyId, int sectionType, String minTime, RequestService.ListCallBack<LiveExponentRightBean> callback) {
        // companyId and sectionType are adjacent ints, so a swap would still compile. minTime is
        // the only String after matchId.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getExponentRightData(matchId,sportType,companyId,sectionType,minTime),callback);
    }
    public static void codeValid(BaseActivity activity, int type, String mobPhone, String code, RequestService.ObjectCallBack<BaseBean> callback) {
        // type, mobPhone and code go in order. The callback gets only a BaseBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.codeValid(type,mobPhone,code),callback);
    }
  //查询最新版本
    public static void getVersionCode(BaseActivity activity, Callback.CacheCallback<String> callback) {
        // Has no arguments and hands back the raw String reply through CacheCallback.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getVersionCode(),callback);
    }
    public static void bindPhone(BaseActivity activity, String phone, String code, Callback.CacheCallback<String> callback) {
        // phone comes before code here, while unBindPhone takes and forwards code before phone.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.bindPhone(phone,code),callback);
    }

    public static void getConversionList(BaseActivity activity, int index, RequestService.ListCallBack<ConversionListBean> callback) {
        // index is the only request input, and the results are ConversionListBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getConversionList(index),callback);
    }

    public static void msgSpeakOne(BaseActivity activity, String userCode, String topId, RequestService.ListCallBack<ConversionBean> callback) {
        // userCode then topId are sent, and the results are ConversionBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.msgSpeakOne(userCode,topId),callback);
    }

    public static void sendChatMsg(BaseActivity activity, String content, String userCode, RequestService.ObjectCallBack<ChatBean> callback) {
        // content is passed before userCode. The reply is a single ChatBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.sendChatMsg(content,userCode),callback);
    }

    public static void getTopicData(Context context, String userCode, int type, String id, RequestService.ListCallBack<AllCircleDetailListBean> callback) {
        // userCode, type and id are passed in order. The results are AllCircleDetailListBean
        // items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getTopicData(userCode,type,id),callback);
    }
    public static void getPostHeaderData(BaseActivity activity, String userCode, RequestService.ObjectCallBack<AllCircleDetailListBean> callback) {
        // userCode is the only input. Unlike the list methods that use AllCircleDetailListBean,
        // this one receives a single instance.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getPostHeaderData(userCode),callback);
    }
    public static void getTopicHome(BaseActivity activity, String userCode, int fristIn, int type, String id, String dayminute, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // fristIn is an int here, not a boolean as in most other methods with that name. The five
        // values keep their order.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getTopicHome(userCode,fristIn,type,id,dayminute),callback);
    }
    public static void getAiteList(BaseActivity activity, String userCode, RequestService.ListCallBack<AiteListBean> callback) {
        // Only userCode is sent, and the results are AiteListBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getAiteList(userCode),callback);
    }

    public static void getTopicHot(BaseActivity activity, int index, String id, RequestService.ListCallBack<AllCircleDetailListBean> callback) {
        // index then id are forwarded. The results are AllCircleDetailListBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getTopicHot(index,id),callback);
    }

    public static void getLiveScore(Activity activity, int type, RequestService.ListCallBack<MatchBean> callback) {
        // type is the only input, and the results are MatchBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getLiveScore(type),callback);
    }
    public static void LiveScoreMatches(Activity activity, int type, String time, int kind, String timeline, RequestService.ListCallBack<MatchBean> callback) {
        // Shares the LiveScoreMatches builder with LiveScoreMatchesBasket. This version takes type
        // as the first int and returns a list of MatchBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.LiveScoreMatches(type,time,kind,timeline),callback);
    }

    public static void LiveScoreMatchesBasket(Activity activity, int id, String time, int kind, String timeline, RequestService.ObjectCallBack<ScoreComAndResBean> callback) {
        // Calls the same builder as LiveScoreMatches, with id in the first int slot. The reply
        // goes to an ObjectCallBack of ScoreComAndResBean instead of a list.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.LiveScoreMatches(id,time,kind,timeline),callback);
    }

   public static void AddReport(Context context, int reportType, int reasonType, String reasonCont, String commentId, String contentId, String publishDate, String userId, RequestService.ObjectCallBack<BaseBean> callback) {
       // reportType and reasonType are adjacent ints, followed by five Strings, all forwarded in
       // this order.
       RequestService.getInstance(context).requestData(RequestBuilderUtil_2.AddReport(reportType,reasonType,reasonCont,commentId,contentId,publishDate,userId),callback);
    }
    public static void getMatchNewSource(Context context, List<String> matchIds, RequestService.ListCallBack<String> callback) {
        // Sends the whole list of match ids in one request and receives a list of Strings.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getMatchNewSource(matchIds),callback);
    }
    //关联资讯数据
    public static void getReliData(BaseActivity activity, String id, RequestService.ObjectCallBack<ReliBean> callback) {
        // The builder it calls is getReliData, with id as the only input.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getReliData(id),callback);
    }
    public static void unBindPhone(BaseActivity activity, String code, String phone, Callback.CacheCallback<String> callback) {
        // code is passed before phone, the reverse of bindPhone's order. Each method matches its
        // own builder.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.unBindPhone(code,phone),callback);
    }
    //按月获取赛程的赛事日期标示
    public static void getCalendarMonthNumber(Context context, String current, String matchType, int year, RequestService.ListCallBack<MatchCalendarBean> listCallBack) {
        // Goes through requestDataWithCache. year is an int, while current and matchType are
        // Strings.
        RequestService.getInstance(context).requestDataWithCache(RequestBuilderUtil_2.getCalendarMonthNumber(current,matchType,year),listCallBack);
    }
//获取我的球队 和 我的球员
    public static void getFavTeamOrPlayers(Context context, RequestService.ObjectCallBack<IndexDataBean.DisplaytypeBean> objectCallBack) {
        // Has no request arguments. The reply is IndexDataBean.DisplaytypeBean, the nested type,
        // not IndexDataBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getFavTeamOrPlayers(),objectCallBack);
    }
//获取热门圈子话题
    public static void getHotCircleTopic(Context context, RequestService.ListCallBack<AllCircleDetailListBean> objectCallBack) {
        // Has no arguments and returns a list of AllCircleDetailListBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getHotCircleTopic(),objectCallBack);
    }
    //批量添加关注
    public static void userFavMore(Context context, ArrayList<String> favIds, int flag, boolean isAtten, RequestService.ObjectCallBack<String> callback) {
        // Requires an ArrayList, not just any List, for favIds. The callback receives a String as
        // its data.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.userFavMore(favIds,flag,isAtten),callback);
    }

    public static void tipsPond(Context context, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // No request arguments. The reply is an IndexDataBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.tipsPond(),objectCallBack);
    }

    public static void tipsExpertList(Context context, int index, RequestService.ListCallBack<YuliaoExpertBean> listCallBack) {
        // index is the only input, and the results are YuliaoExpertBean items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.tipsExpertList(index),listCallBack);
    }

    public static void tipsPondCont(Context context, int index, YuliaoSaixuan yuliaoSaixuan, int id, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // Passes a whole YuliaoSaixuan object between index and id, so the builder decides which
        // of its fields reach the request.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.tipsPondCont(index,yuliaoSaixuan,id),objectCallBack);
    }

    public static void sendH5Request(Context context, LyH5Data data, RequestService.ObjectCallBack<JsonElement> callBack) {
        // The reply is typed as Gson's JsonElement, a generic JSON tree, so the caller reads its
        // fields directly instead of receiving a fixed bean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.h5Request(data),callBack);
    }
   //刷新用户信息
    public static void upUserDatas(BaseActivity baseActivity){
        // Uses a built-in callback instead of one from the caller, so the result of this refresh
        // is seen only through UserDataManager and the broadcast.
        RequestService.getInstance(baseActivity).requestData(RequestBuilderUtil_2.upUserDatas(),new RequestService.ObjectCallBack<UserBean>() {
            @Override
            public void onWin(BaseBean<UserBean> response) {
             // Acts only when a response exists, its code is 200 and its data is not null. Any
             // other reply leaves the stored user data unchanged.
             if(response!=null&&response.getCode()==200&&response.getData()!=null){
                  // Saves first and broadcasts second, so receivers of the header update can read
                  // the new data from UserDataManager.
                  UserDataManager.getInstance().saveUserData(response.getData());
                 BroadCastUtils.sendUpdateHeaderAction(baseActivity);
              }
            }
            @Override
            public boolean onObjectCache(BaseBean<UserBean> response) {
                // Returns false and does nothing with a cached response, so only onWin can change
                // stored data.
                return false;
            }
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

    public static void getCircleLottery(Activity activity, String awardId, String codeNumber, RequestService.ObjectCallBack<CaiquanBean> callback) {
        // awardId then codeNumber are forwarded. The reply is a CaiquanBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getCircleLottery(awardId,codeNumber),callback);
    }

    public static void requestCoinRechargePay(Context conext,int type,String phone,String wxappCode,RequestService.ObjectCallBack<CoinRechargeBean> callback) {
        // type, phone and wxappCode keep their order. The reply is a CoinRechargeBean, the same
        // type as requestCoinRechargePayCustom.
        RequestService.getInstance(conext).requestData(RequestBuilderUtil_2.requestCoinRechargePay(type,phone, wxappCode),callback);
    }

    public static void requestCoinRechargePayCustom(Context conext,int type,int chargeAmount, RequestService.ObjectCallBack<CoinRechargeBean> callback) {
        // Takes chargeAmount as an int and calls requestCoinRechargeCustom, a different builder
        // from requestCoinRechargePay.
        RequestService.getInstance(conext).requestData(RequestBuilderUtil_2.requestCoinRechargeCustom(type,chargeAmount),callback);
    }

    public static void liveMatchTips(Context context, String id, int type, int tabId, String  matchDate,int index, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // The builder is requestLiveMatchTips. id, type, tabId, matchDate and index are forwarded
        // in order.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.requestLiveMatchTips(id,type,tabId,matchDate,index),objectCallBack);
    }

    public static void getYuliaoRecommendData(Context context, String id, boolean isRefresh, boolean isFrist, String score, String scoreM, String typeCode, RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // Two booleans, isRefresh then isFrist, are adjacent and both pass through. A swap at the
        // call site would compile unnoticed.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getYuliaoRecommendData(id,isRefresh,isFrist,score,scoreM,typeCode),callBack);
    }

    public static void getLiveDetailDataForWarReport(Activity activity, String id, int type, int tabId, RequestService.ObjectCallBack<LiveDetailWarReportDataBean> callback) {
        // id, type and tabId keep their order. The reply is LiveDetailWarReportDataBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getLiveDetailDataForWarReport(id,type,tabId),callback);
    }
//返回线上竞猜详情
    public static void setMatchGuessUpdate(BaseActivity activity, int id, int onlineGames, String matchId, RequestService.ObjectCallBack<GuessingBean> callback) {
        // id and onlineGames are ints passed before matchId. The reply is a GuessingBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.setMatchGuessUpdate(id,onlineGames,matchId),callback);
    }

    public static void getDetailDataInfo(Context context, String uniqueId,String id, RequestService.ObjectCallBack<IndexDetailPageBean.DataBean> callBack) {
        // The builder is requestDetailDataInfo. It delivers the same IndexDetailPageBean.DataBean
        // as getDetailData and getAlbumRecommend.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.requestDetailDataInfo(uniqueId,id),callBack);
    }

    public static void getDetailDataRelatedNews(Context context, String id, String id1, RequestService.ListCallBack<DisplayDatas> listCallBack) {
        // The builder is requestDetailDataRelatedNews, and the results are DisplayDatas items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.requestDetailDataRelatedNews(id,id1),listCallBack);
    }

    public static void getDetailDataComnments(Context context, String uniqueId, String commentId, boolean isFristIn, String timeStamp, RequestService.ListCallBack<IndexDetailComent> callBack) {
        // uniqueId, commentId, isFristIn and timeStamp keep their order. The results are
        // IndexDetailComent items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.requestDetailDataComnments(uniqueId,commentId,isFristIn,timeStamp),callBack);
    }
    //获取小视频列表
    public static void getSmallVideoList(Context context, String channelId, String scrollId, String beanId, RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // channelId, scrollId and beanId are all Strings, forwarded in order.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getSmallVideoList(channelId,scrollId,beanId),callBack);
    }
    //直播列表
    public static void getCirlcleLiveData(Context context, int tabId, RequestService.ListCallBack<CircleLiveBean> callback) {
        // tabId is the only input, and the results are CircleLiveBean items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCirlcleLiveData(tabId),callback);
    }

    public static void getAlbumListData(Context context, String currentPage, String channelId, String beanId, RequestService.ObjectCallBack<IndexDataBean> objectCallBack) {
        // currentPage is a String here, passed first. channelId and beanId follow.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getAlbumListData(currentPage,channelId,beanId),objectCallBack);
    }
    //直播详情
    public static void getCirlcleLiveDetailData(Context context, String fetid, RequestService.ObjectCallBack<CirlcleLiveDetailBean> callback) {
        // The same builder serves getPortraitLiveData. This method parses the reply into
        // CirlcleLiveDetailBean, that one into LiveBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCirlcleLiveDetailData(fetid),callback);
    }
    //直播点赞
    public static void cirlcleLiveLike(BaseActivity activity, String fetid, RequestService.ObjectCallBack<String> callback) {
        // fetid is the only input, and the data type of the reply is String.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.cirlcleLiveLike(fetid),callback);
    }

    public static void getCirlcleTopData(BaseActivity activity, String id, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // id is the only input. The reply is an IndexDataBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getCirlcleTopData(id),callback);
    }
    public static void visitSmallVideo(Context context, String beanId, String sourceCat, RequestService.ObjectCallBack<BaseBean> callback) {
        // beanId then sourceCat are sent. visitDetail and visitVideo call other builders for their
        // visits.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.visitSmallVideo(beanId,sourceCat),callback);
    }
    //节目预约
    public static void requestProgramYuYue(Context conext,String id,int type, boolean isYuyue, RequestService.ObjectCallBack<BaseBean> statusCallBack) {
        // id, type and isYuyue are forwarded in order. The callback receives a BaseBean.
        RequestService.getInstance(conext).requestData(RequestBuilderUtil_2.requestProgramYuYue(id,type,isYuyue),statusCallBack);
    }

    public static void getCircleTabList(Context context, String id, RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs> objectCallBack) {
        // Returns IndexStartUp_2.IndexTabs, like the other tab methods, from its own
        // getCircleTabList builder.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCircleTabList(id),objectCallBack);
    }

    public static void getCirlcleFavoriteData(BaseActivity activity, RequestService.ListCallBack<CirlcleFavoriteDataBean> callback) {
        // Has no request arguments and returns a list of CirlcleFavoriteDataBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getCirlcleFavoriteData(),callback);
    }

    public static void getLiveSchedule(Activity activity, int timeStyle, RequestService.ListCallBack<LiveDataBean> callback) {
        // timeStyle is the only input. The results are LiveDataBean items, not the nested
        // PushLiveBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getLiveSchedule(timeStyle),callback);
    }
    //用户签到
    public static void userSign(Activity activity, RequestService.ObjectCallBack<SignResult> signCallBack) {
        // Has no request arguments. The reply is a SignResult.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.userSign(),signCallBack);
    }
    //上传分享成功记录
    public static void shareSuccess(Context context, String id, int tabId, int shareLocation) {
        // The caller passes no callback; an inline one is supplied that ignores success, cache,
        // failure and cancellation alike, so nothing reports the outcome.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.shareSuccess(id,tabId,shareLocation),new RequestService.ObjectCallBack<BaseBean>() {
            @Override
            public void onWin(BaseBean<BaseBean> response) {

            }

            @Override
            public boolean onObjectCache(BaseBean<BaseBean> response) {
                // Returns false for any cached response, as the other built-in callbacks here do.
                return false;
            }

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
    //访问统计
    public static void visitDetail(Context context, String id, String sourceCat, RequestService.ObjectCallBack<BaseBean> objectCallBack) {
        // The builder is visitCont. id and sourceCat are forwarded.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.visitCont(id,sourceCat),objectCallBack);
    }

    public static void getLiveMatchBetfair(BaseActivity activity, String id, RequestService.ObjectCallBack<LiveMatchBetfairBean> callback) {
        // id is the only input. The reply is a LiveMatchBetfairBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getLiveMatchBetfair(id),callback);
    }

    public static void joinChatRoom(Context context,String id,String userId,int type, RequestService.ObjectCallBack<Object> callBack) {
        // id, userId and the int type go in order. The callback's data type is Object, so the
        // caller must cast.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.joinChatRoom(id,userId,type),callBack);
    }

    //获取专辑顶部信息
    public static void getAlbumRecommend(BaseActivity activity, String id, RequestService.ObjectCallBack<IndexDetailPageBean.DataBean> callback) {
        // Only id is sent, and the reply is IndexDetailPageBean.DataBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getAlbumRecommend(id),callback);
    }
    //不感兴趣
    public static void setUserNotInterest(BaseActivity activity, String matchId, int selectType, String publishDate, boolean isCancel, RequestService.ObjectCallBack<Object> callback) {
        // matchId, selectType, publishDate and isCancel keep their order. The data type is Object.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.setUserNotInterest(matchId,selectType,publishDate,isCancel),callback);
    }
    //评论及回复
    public static void getDetailDataCommentsAndReply(BaseActivity activity, String id,String currentPage, RequestService.ListCallBack<IndexDetailComent> callback) {
        // currentPage is a String, passed after id. The results are IndexDetailComent items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getDetailDataCommentsAndReply(id,currentPage),callback);
    }
    /*专辑发布帖子*/
    public static void publishAlbumPost(BaseActivity activity, String title, String content, RequestService.ObjectCallBack<BaseBean> callback) {
        // title then content are forwarded. The callback receives a BaseBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.publishAlbumPost(title,content),callback);
    }

    /**
     * The caller gets no callback. The result reaches the app only through UserDataManager and a
     * broadcast sent with an empty Intent.
     */
    public static void tipsExpertExists(Context context) {
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.tipsExpertExists(), new RequestService.ObjectCallBack<Boolean>() {
            @Override
            public void onWin(BaseBean<Boolean> response) {
                // Checks only that the response is not null, not its code or data, so getData's
                // value is stored whatever code the server returned.
                if (response!=null){
                    // Stores before broadcasting, so receivers can read the flag from
                    // UserDataManager.
                    UserDataManager.getInstance().setTipsExpert(response.getData());
                    BroadCastUtils.sendNotifyTipsExpert(context,new Intent());
                }
            }

            @Override
            public boolean onObjectCache(BaseBean<Boolean> response) {
                // A cached response is ignored and false is returned.
                return false;
            }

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
    //热门圈子
    public static void getHotCircleLive(BaseActivity activity, int age_count, RequestService.ObjectCallBack<HotLiveMoreBean> callback) {
        // Sends the int age_count. getCirlcleLiveAuthors returns the same HotLiveMoreBean type
        // from a different builder.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getHotCircleLive(age_count),callback);
    }
    //热门主播
    public static void getCirlcleLiveAuthors(BaseActivity activity, int page, RequestService.ObjectCallBack<HotLiveMoreBean> callback) {
        // page is the only input, and the builder is cirlcleLiveAuthors.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.cirlcleLiveAuthors(page),callback);
    }

    public static void getTipsPrice(Context context, RequestService.ListCallBack<TipsPriceBean> callback) {
        // Has no arguments. The results are TipsPriceBean items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.tipsPrice(),callback);
    }

    public static void visitVideo(Context context, String contentId, String publishDate, int times, RequestService.ObjectCallBack<BaseBean> callBack) {
        // times is an int passed after contentId and publishDate.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.visitVideo(contentId,publishDate,times),callBack);
    }

    public static void userReward(Context context, String id, String sourceCat, int reward_points, RequestService.ObjectCallBack<BaseBean> callBack) {
        // reward_points is an int passed after id and sourceCat.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.userReward(id,sourceCat,reward_points),callBack);
    }

    public static void getDuiBaUrl(Context context, RequestService.ObjectCallBack<String> callBack) {
        // Has no arguments. The data is typed as String.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.duiBaUrl(),callBack);
    }

    public static void getSmallVideoListAbout(BaseActivity activity, String id, String srcOne, String srcTwo, String srcThree, RequestService.ObjectCallBack<IndexDataBean> callside) {
        // Four Strings are forwarded in order: id, srcOne, srcTwo, srcThree.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getSmallVideoListAbout(id,srcOne,srcTwo,srcThree),callside);
    }

    public static void getESMatchList(Activity activity, String id, RequestService.ListCallBack<MatchBean> callBack) {
        // id is the only input, and the results are MatchBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESMatchList(id),callBack);
    }

    public static void getESIndexTabs(Context context, String id, RequestService.ObjectCallBack<IndexStartUp_2.IndexTabs> callback) {
        // id is the only input. The reply is IndexStartUp_2.IndexTabs, built by getESIndexTabs.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESIndexTabs(id),callback);
    }

    public static void getESIndexTabsData(Context context, String id, String scrollId, String fav, boolean isReflush, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // Calls the builder getESIndexTabData, singular Tab. scrollId, fav and isReflush follow
        // id.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESIndexTabData(id,scrollId,fav,isReflush),callback);
    }

    public static void getESIndexDataByTab(Context context, String id, String scrollId, String fav, int index, int size, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // Like getESIndexTabsData but with int index and size after fav, and built by
        // getESIndexDataByTab.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESIndexDataByTab(id,scrollId,fav,index,size),callback);
    }

    public static void getESMatchSchedule(Activity activity, String id, String status, int tabtype, String fav, RequestService.ListCallBack<MatchBean> callBack) {
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESMatchSchedule(id,status,tabtype),callBack);
    }

    public static void sendESMatchFav(Context activity, String matchId, String fav, boolean isLive, RequestService.ObjectCallBack<com.norrilin.nnleraylib.bean.BaseBean> callback) {
        // Writes BaseBean with its full package name, but it is the same class as the imported
        // BaseBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.sendESMatchFav(matchId,fav,isLive),callback);
    }

    public static void getESDataCompetitionRank(Context activity, int id, RequestService.ListCallBack<DjyDataLeagueBean> callback) {
        // id is the only input, and the results are DjyDataLeagueBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESDataCompetitionRank(id),callback);
    }

    public static void getESDataPlayerRankData(Context activity, int id, RequestService.ListCallBack<DjyDataPlayerBean> callback) {
        // Player, team, hero and map rankings all return lists of DjyDataPlayerBean, each from its
        // own builder with a single int id.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESDataPlayerRankData(id),callback);
    }

    public static void getESDataTeamRankData(Context activity, int id, RequestService.ListCallBack<DjyDataPlayerBean> callback) {
        // Same id input and DjyDataPlayerBean element type as the player ranking, built by
        // getESDataTeamRankData.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESDataTeamRankData(id),callback);
    }
    public static void getESDataHeroRank(Context activity, int id, RequestService.ListCallBack<DjyDataPlayerBean> callback) {
        // Built by getESDataHeroRank, with the shared DjyDataPlayerBean element type.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESDataHeroRank(id),callback);
    }
    public static void getESDataMapRank(Context activity, int id, RequestService.ListCallBack<DjyDataPlayerBean> callback) {
        // Built by getESDataMapRank, with the shared DjyDataPlayerBean element type.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESDataMapRank(id),callback);
    }

    public static void getESAuthorCont(Context context, String fet_flag, String psize, int index_now, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // psize is a String here, passed before the int index_now.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESAuthorCont(fet_flag,psize,index_now),callback);
    }
   //娱乐推荐
    public static void getEntertainmentRecommends(BaseActivity activity, String id, int tab_id, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // The builder is getEntertainmentRecommend, singular. id and tab_id are forwarded.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getEntertainmentRecommend(id,tab_id),callback);
    }

    public static void getESAmuseNews(Context context, String code_id, boolean isRefreh, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // code_id then isRefreh are forwarded. The reply is an IndexDataBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESAmuseNews(code_id,isRefreh),callback);
    }


    /*电竞赛事信息*/
    public static void getESMatchInfo(Context context, String code_id, RequestService.ObjectCallBack<MatchBean> callback) {
        // code_id is the only input, and the reply is a single MatchBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESMatchInfo(code_id),callback);
    }

    /*电竞赛事详情*/
    public static void getESMatchDetail(BaseActivity activity, String code_id, int tab_id, RequestService.ObjectCallBack<DjfLiveDetailCatoryBean> callback) {
        // code_id and tab_id are forwarded. The reply is DjfLiveDetailCatoryBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESMatchDetail(code_id,tab_id),callback);
    }

    public static void getESTeamData(BaseActivity activity, String mid_code, int id, int tab_id, RequestService.ObjectCallBack<TeamDetailsZiLiaoBean> callback) {
        // Passes mid_code, id and tab_id straight through and returns TeamDetailsZiLiaoBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESTeamData(mid_code,id,tab_id),callback);
    }

    public static void getESTeamData(BaseActivity activity, String mid_code,  int id, RequestService.ObjectCallBack<DjfTeamDataBean> callback) {
        // Calls the same builder as the three-value overload, but passes 0 where that one passes
        // id, and this method's id where that one passes tab_id. The reply type is
        // DjfTeamDataBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESTeamData(mid_code,0,id),callback);
    }

    public static void getESTeamMatch(BaseActivity activity, String fet_flag, int fristIn, String scrollId, RequestService.ListCallBack<TeamDetailsMatchBean> callback) {
        // fristIn is an int here. getESPlayerMatch takes the same three values and returns the
        // same TeamDetailsMatchBean list.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESTeamMatch(fet_flag,fristIn,scrollId),callback);
    }

    public static void getESLiveMatchSchedule(Context context, String currentIndex, RequestService.ListCallBack<MatchBean> listCallBack) {
        // currentIndex is a String here, not an int as in getMeSubscribe and getMyNewList.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESLiveMatchSchedule(currentIndex),listCallBack);
    }

    public static void getESTeamInfo(Context context, String fet_flag, RequestService.ObjectCallBack<ESTeamInfoBean> callback) {
        // fet_flag is the only input. The reply is ESTeamInfoBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESTeamInfo(fet_flag),callback);
    }

    public static void getESTeamRankArea(BaseActivity activity, int id, RequestService.ListCallBack<DataRankingAreaBean> callBack) {
        // id is the only input, and the results are DataRankingAreaBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESTeamRankArea(id),callBack);
    }

    public static void getESTeamScoreRank(BaseActivity activity, int leagueId, int eventType, String ranktype, RequestService.ListCallBack<DataRankingScoreRankBean> callback) {
        // leagueId and eventType are ints, followed by ranktype as a String.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESTeamScoreRank(leagueId,eventType,ranktype),callback);
    }

    public static void getESPlayerRatingRank(BaseActivity activity, int leagueId, int eventType, RequestService.ListCallBack<DataRankingPlayerBean> callback) {
        // leagueId then eventType are forwarded. The results are DataRankingPlayerBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESPlayerRatingRank(leagueId,eventType),callback);
    }

    public static void getESTeamBonusRank(Activity activity, int leagueId, int rankType, RequestService.ListCallBack<DataBonusSecondBean> callback) {
        // leagueId then rankType are forwarded. The results are DataBonusSecondBean items.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESTeamBonusRank(leagueId,rankType),callback);
    }

    public static void getESPlayerData(BaseActivity activity, String mid_code, int id, RequestService.ObjectCallBack<DjPlayerDetailDataBean> callback) {
        // mid_code then id are forwarded. The reply is DjPlayerDetailDataBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESPlayerData(mid_code,id),callback);
    }

    public static void getESPlayerMatch(BaseActivity activity, String fet_flag, int fristIn, String scrollId, RequestService.ListCallBack<TeamDetailsMatchBean> callback) {
        // Mirrors getESTeamMatch, with the getESPlayerMatch builder.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getESPlayerMatch(fet_flag,fristIn,scrollId),callback);
    }

    public static void doESFavorite(Context context, String fet_flag, int sport_id, Boolean fav, RequestService.ObjectCallBack<Object> loadErrCallBack) {
        // fav is a boxed Boolean, so a null can reach the builder, unlike the primitive booleans
        // elsewhere. The data type is Object.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.doESFavorite(fet_flag,sport_id,fav),loadErrCallBack);
    }

    public static void getESCitys(Context context, RequestService.ListCallBack<CityBean.DataBean> callBack) {
        // Has no arguments and returns CityBean.DataBean items, as getCity does.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESCitys(),callBack);
    }


    public static void getESLiveRoom(Context context, int cropType, RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // Short form that fills in false for mine and -1 for id, then calls the full overload
        // below.
        getESLiveRoom(context, cropType, false, -1, callBack);
    }

    public static void getESLiveRoom(Context context, int cropType,Boolean mine, int id,  RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // mine is a boxed Boolean here. cropType, mine and id go to the builder in order.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESLiveRoom(cropType,mine, id),callBack);
    }
    //城市直播间
    public static void getCityLive(Context context, int id, String cityName, RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // The builder is getESCityLive. id then cityName are forwarded.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESCityLive(id,cityName),callBack);
    }
   //主播贡献排行
    public static void getESAnchorContribute(Context context, String cropUserName, int id, int kind, RequestService.ListCallBack<ContributionListBean> listCallBack) {
        // cropUserName, id and kind keep their order. The results are ContributionListBean items,
        // the same element type as getESAnchorFans.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESAnchorContribute(cropUserName,id,kind),listCallBack);
    }
 //主播粉丝列表
    public static void getESAnchorFans(Context context, String cropUserName, int currentIndex, RequestService.ListCallBack<ContributionListBean> listCallBack) {
        // cropUserName then currentIndex are forwarded, with ContributionListBean results.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESAnchorFans(cropUserName,currentIndex),listCallBack);
    }
    //直播间礼物列表
    public static void getESLiveRoomGift(Context context, RequestService.ObjectCallBack<LiveGiftListBean> callBack) {
        // Has no request arguments. The reply is a LiveGiftListBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESLiveRoomGift(),callBack);
    }
    //发送礼物
    public static void sendESLiveRoomGift(Context context, String livewares_id, String gift_id,int gift_num, RequestService.ObjectCallBack<SendGiftResultBean> callBack) {
        // The builder is getESLiveRoomSendGift. livewares_id, gift_id and gift_num are forwarded,
        // and the reply is SendGiftResultBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESLiveRoomSendGift(livewares_id,gift_id,gift_num),callBack);
    }

    //检查手机号
    public static void checkPhone(BaseActivity activity, String phone, RequestService.ObjectCallBack<Boolean> callBack) {
        // phone is the only input. The data is a Boolean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.checkPhone(phone),callBack);
    }
    //手机号登陆
    public static void loginPhone(BaseActivity activity, String phone, String code, RequestService.ObjectCallBack<UserBean> callBack) {
        // phone then code are forwarded. The reply is a UserBean, as with accountLogin, and it is
        // not stored here.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.loginPhone(phone,code),callBack);
    }

   public static void getESDataPlayerUseHero(Context context, int leagueId, int eventType, RequestService.ObjectCallBack<UserHeroBean> callback) {
       // leagueId then eventType are forwarded. The reply is UserHeroBean.
       RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESDataPlayerUseHero(leagueId,eventType),callback);
    }
    //列出所有的电子竞技分类
    public static void getESGames(Context context, RequestService.ListCallBack<ESGameBean> callBack) {
        // Has no arguments. The results are ESGameBean items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESGames(),callBack);
    }

    public static void getESAuthorNews(Context context,int page,int id,boolean finish,String fet_flag, RequestService.ObjectCallBack<IndexDataBean> callBack) {
        // page, id, finish and fet_flag keep their order. The reply is an IndexDataBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESAuthorNews(page,id,finish,fet_flag),callBack);
    }
    //根据下一级别获取所需的经验值
    public static void getESExpByLevel(Context context, int level, RequestService.ObjectCallBack<ESExpByLevelBean> callBack) {
        // level is the only input. The reply is ESExpByLevelBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESExpByLevel(level),callBack);
    }
    //列出可充值的金额列表
    public static void getCoinRechargeList(Context context, RequestService.ObjectCallBack<RechargeListBean> callBack) {
        // Has no arguments. The reply is RechargeListBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCoinRechargeList(),callBack);
    }

    public static void robRedPack(Context context, String redPackId, RequestService.ObjectCallBack<RedPackBean> callBack) {
        // The builder is getRedPackRob, and redPackId is the only input.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getRedPackRob(redPackId),callBack);
    }

    public static void getPortraitLiveData(Context context, String fetid, RequestService.ObjectCallBack<LiveBean> callBack) {
        // Sends the same getCirlcleLiveDetailData request as getCirlcleLiveDetailData, but types
        // the reply as LiveBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getCirlcleLiveDetailData(fetid),callBack);
    }
//电竞球队荣誉
    public static void getESTeamHonor(Context context, String fet_flag, int sport_id, RequestService.ObjectCallBack<TeamDetailsZiLiaoBean> callBack) {
        // fet_flag then sport_id are forwarded. The reply type is TeamDetailsZiLiaoBean, the same
        // as the three-value getESTeamData.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getESTeamHonor(fet_flag,sport_id),callBack);
    }

    public static void sendDanmu(Context context, String barrageId, String msgBody, RequestService.ObjectCallBack<Object> loadErrCallBack) {
        // barrageId then msgBody are forwarded. The data type is Object.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.sendDanmu(barrageId,msgBody),loadErrCallBack);
    }

    /**
     * redBagType, money, moneyType and number are four adjacent ints, so swapping two of them at
     * the call site still compiles.
     */
    public static void sendRedBag(Context context, String roomId, String title, String photo, int redBagType, int money, int moneyType, int number,RequestService.ObjectCallBack<Object> loadErrCallBack) {
        // Passes all seven values to the builder in the same order. roomId and title are
        // Strings, not numbers.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.sendRedBag(roomId,title,photo,redBagType,money,moneyType,number),loadErrCallBack);
    }

    public static void getRedPackList(Context context, String barrageId, int type,RequestService.ObjectCallBack<RedPackListBean> callback) {
        // barrageId then type are forwarded. The reply is RedPackListBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getRedPackList(barrageId,type),callback);
    }

    public static void sendESNoticeOpen(Context context, RequestService.ObjectCallBack<Void> callBack) {
        // Has no request arguments. The data type is Void, so no payload is expected.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.sendESNoticeOpen(),callBack);
    }
   //最近直播列表
    public static void getCirlcleLiveRecord(BaseActivity activity, int page, RequestService.ObjectCallBack<IndexDataBean> callback) {
        // page is the only input. The reply is an IndexDataBean.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.getCirlcleLiveRecord(page),callback);
    }

    public static void CirlcleLiveRecordDel(BaseActivity activity, List<String> id, boolean isAll, RequestService.ObjectCallBack<Object> callback) {
        // Sends a list of ids together with isAll. The data type is Object.
        RequestService.getInstance(activity).requestData(RequestBuilderUtil_2.CirlcleLiveRecordDel(id,isAll),callback);
    }
//主播开播
    public static void createLiveRoom(Context context, CreateLiveRoomParam createLiveRoomParam, RequestService.ObjectCallBack<CreateRoomResultBean> callBack) {
        // Hands the whole CreateLiveRoomParam to the builder, so the fields sent are decided
        // there.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.createLiveRoom(createLiveRoomParam),callBack);
    }

    public static void muteLiveRoomUser(Context context, String barrageId, String frId, String month, RequestService.ObjectCallBack<CreateRoomResultBean> callBack) {
        // month is a String here. The reply shares CreateRoomResultBean with createLiveRoom.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.muteLiveRoomUser(barrageId,frId,month),callBack);
    }

    public static void getLiveClass(Context context, RequestService.ListCallBack<LiveClassBean> callBack) {
        // Calls getLiveClassList with no arguments. The results are LiveClassBean items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getLiveClassList(),callBack);
    }

    public static void getGuardList(Context context, String authorId, int page, RequestService.ListCallBack<GuardUserBean> callBack) {
        // authorId then page are forwarded. The results are GuardUserBean items.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getGuardList(authorId,page),callBack);
    }
//搜索音乐
    public static void searchMusic(Context context, String keyWord, RequestService.ObjectCallBack<LiveMusicListBean> callBack) {
        // keyWord is the only input. The reply is LiveMusicListBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.searchMusic(keyWord),callBack);
    }
    //获取音乐下载地址
    public static void getMusicDownUrl(Context context, String musicId, RequestService.ObjectCallBack<LiveMusicUrlListBean> callBack) {
        // musicId is the only input. The reply is LiveMusicUrlListBean.
        RequestService.getInstance(context).requestData(RequestBuilderUtil_2.getMusicDownUrl(musicId),callBack);
    }

    public static void setVisitLive(BaseActivity baseActivity, String barrageId, RequestService.ObjectCallBack<Objects> callBack) {
        RequestService.getInstance(baseActivity).requestData(RequestBuilderUtil_2.setVisitLive(barrageId),callBack);
    }

    public static void parTeamGroupJson(BaseActivity baseActivity, int id, RequestService.ListCallBack<DjyDataGroupBean> callBack) {
        // id is the only input. parHeroGroupJson returns the same DjyDataGroupBean list from its
        // own builder.
        RequestService.getInstance(baseActivity).requestData(RequestBuilderUtil_2.parTeamGroupJson(id),callBack);
    }

    public static void parHeroGroupJson(BaseActivity baseActivity, int id, RequestService.ListCallBack<DjyDataGroupBean> callBack) {
        // Same id input and DjyDataGroupBean element type as parTeamGroupJson, built by
        // parHeroGroupJson.
        RequestService.getInstance(baseActivity).requestData(RequestBuilderUtil_2.parHeroGroupJson(id),callBack);
    }
    public static void getESCirlcleAll(BaseActivity baseActivity, RequestService.ListCallBack<ESCirlcleAllListBean> callBack) {
        // Has no arguments. The results are ESCirlcleAllListBean items.
        RequestService.getInstance(baseActivity).requestData(RequestBuilderUtil_2.getESCirlcleAll(),callBack);
    }


    public static void getUpdataDJY(BaseActivity baseActivity, RequestService.ObjectCallBack<DjyFouceAppUpdate> callBack) {
        // Has no arguments. The reply is parsed into DjyFouceAppUpdate.
        RequestService.getInstance(baseActivity).requestData(RequestBuilderUtil_2.getUpdataDJY(),callBack);

    }

}
