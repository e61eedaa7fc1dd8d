/*
 * Builds request descriptors for the app's server API: each static method creates a new LyRequest,
 * sets its reqMethod code and attaches an xUtils RequestParams whose URL is a base address plus an
 * endpoint path and whose parameters come from the method's arguments. Nothing is sent here and
 * the builders share no state, so they can be called in any order and the caller passes the
 * returned LyRequest on. Most builders use Apiconst.INDEXBASE_URL with an "api/" path and
 * reqMethod 2. The update check, the redirect lookup and the two music lookups use other base
 * addresses and reqMethod 1. Optional values are usually left out when TextUtils.isEmpty reports
 * them null or empty. A few builders set a raw body instead of form keys, one of them through the
 * nested PostAuthoUrl holder serialized with Gson.
 */
package com.norrilin.nnleraylib.net;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.live.http.ParameterCreator;
import com.live.params.CreateLiveRoomParam;
import com.norrilin.nnleraylib.bean.LyH5Data;
import com.norrilin.nnleraylib.bean.user.LoginUserBean;
import com.norrilin.nnleraylib.bean.user.UserBean;
import com.norrilin.nnleraylib.bean.yuliao.YuliaoSaixuan;
import com.norrilin.nnleraylib.net.RequestService.LyRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 接口请求类
 */
public class RequestBuilderUtil_2 {
    /*
    完善用户资料
     */
    public static LyRequest improveUserProfile(String nickname,String passWord) {
        // Both arguments are added without an empty check, so an empty nickname or passWord is
        // still added under its key.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/UserUpdatePerfect");
        myParams.addParameter("nickname",nickname);
        myParams.addParameter("passWord", passWord);
        netRequest.params = myParams;

        return netRequest;
    }



    /**
     * 获取验证码
     */
    public static LyRequest getDode(String uPhone, int type) {
        // Phone and CodeType use the same key names and casing as in codeValid, which adds only a
        // Code key on top of these two.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/CodeGet");
        myParams.addParameter("Phone", uPhone);
        myParams.addParameter("CodeType", type);

        netRequest.params = myParams;

        return netRequest;
    }

    /**
     * 校验验证码
     */
    public static LyRequest codeValid(int type, String code, String mPhone) {
        // The argument order (type, code, phone) differs from the order in which keys are added,
        // so callers match by position: codeValid(1, "1234", phone) sends CodeType=1, Code=1234
        // and Phone=phone.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/CodeValid");
        myParams.addParameter("Phone", mPhone);
        myParams.addParameter("Code", code);
        myParams.addParameter("CodeType", type);
        netRequest.params = myParams;

        return netRequest;
    }


    /**
     * 注册
     */
    public static LyRequest UserReg(String uname, String code, String phone, String pwd) {
        // The arguments come in the order (uname, code, phone, pwd) but the keys are added as
        // UserName, Phone, Code, Pwd. Passing phone and code in swapped positions would send each
        // value under the other's key.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/UserReg");
        myParams.addParameter("UserName", uname);
        myParams.addParameter("Phone", phone);
        myParams.addParameter("Code", code);
        myParams.addParameter("Pwd", pwd);
        netRequest.params = myParams;

        return netRequest;
    }

    /**
     * 重置密码
     */
    public static LyRequest resetPwd(String pwd, String phone, String codes) {
        // Uses the same Phone, Code and Pwd keys as UserReg but no UserName. The new password is
        // the first argument and the code arrives last as codes.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/ResetPwd");
        myParams.addParameter("Phone", phone);
        myParams.addParameter("Code", codes);
        myParams.addParameter("Pwd", pwd);
        netRequest.params = myParams;

        return netRequest;
    }

    /**
     * 启动配置接口
     */
    public static LyRequest getStartUp(String customValue) {
        // Single-key request; customValue is passed through as given, with no empty check.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/StartUp");
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 获取数据
     */
    public static LyRequest getIndexData(String tabId, boolean isRefresh, int resultCount, String maxTime) {
        // tabId, isRefresh and resultCount are always added, while the paging cursor below is
        // conditional.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/ESIndexData");
        myParams.addParameter("tabId", tabId);
        // minTime is added only on a non-refresh call with a non-empty maxTime, and it carries the
        // maxTime argument. For example isRefresh=false with maxTime "123" sends minTime=123,
        // while isRefresh=true sends no minTime whatever maxTime holds. TextUtils.isEmpty treats
        // null and "" alike.
        if (!TextUtils.isEmpty(maxTime) && !isRefresh)
            myParams.addParameter("minTime", maxTime);
        myParams.addParameter("isRefresh", isRefresh);
        myParams.addParameter("resultCount", resultCount);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取发现中的列表
     */
    public static LyRequest getFindData(String customValue) {
        // Single-key request that forwards customValue to FindData unchanged.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/FindData");
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取圈子列表数据
     * 关注 type=0
     * 推荐 type=1
     */
    public static LyRequest getCirlcleData(int type, String minTime,
                                           String maxTime, String customValue) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = null;
        // myParams is assigned only for type 0 and type 1, and the addParameter calls below
        // dereference it, so type must be one of these two values.
        switch (type) {
            case 0:
                //关注
                myParams = new RequestParams(Apiconst.INDEXBASE_URL
                        + "api/CirlcleDataAttention");
                break;
            case 1:
                //推荐
                myParams = new RequestParams(Apiconst.INDEXBASE_URL
                        + "api/CirlcleData");
                break;
        }

        // Both time bounds are optional and skipped when null or empty, while customValue is
        // always added. A first load can therefore pass empty strings for minTime and maxTime and
        // send customValue alone.
        if (!TextUtils.isEmpty(minTime))
            myParams.addParameter("minTime", minTime);
        myParams.addParameter("customValue", customValue);
        if (!TextUtils.isEmpty(maxTime))
            myParams.addParameter("maxTime", maxTime);

        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 圈子发表图片
     */
    public static LyRequest uploadImage(String fileName) {
        // No parameters are added, so the request consists of the AssumeRole endpoint alone.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/AssumeRole");
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 圈子发表文章
     */
    public static LyRequest publishArticle(String title, String content, String communityID,
                                           String toJson, int isTopic) {
        // title, content and isTopic are always added. communityID is dropped when null or empty,
        // so a post with no community carries only those three keys.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/CirlclePost");
        myParams.addParameter("title", title);
        myParams.addParameter("content", content);
        if (!TextUtils.isEmpty(communityID)) {
            myParams.addParameter("communityID", communityID);
        }
        myParams.addParameter("isTopic", isTopic);

        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 询问回复详情页
     */
    public static LyRequest getAskReplyData(String commentId,
                                            String minTime, String contentId, String publishDate) {
        // All four values are added unconditionally, including minTime, so an empty cursor still
        // goes out under its key.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DetailCommentReport");
        myParams.addParameter("commentId", commentId);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("contentId", contentId);
        myParams.addParameter("publishDate", publishDate);

        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 情报的tab
     */
    public static LyRequest getIntelligenceTab(String customValue) {
        // Single-key request that forwards customValue to IntelligenceTab.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/IntelligenceTab");
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取情报列表
     */
    public static LyRequest GetIntelligenceList(String id, String minTime) {
        // The id argument goes out under lowercase tabid, unlike the tabId key used by the other
        // list builders. Keys are sent exactly as written, so the casing must match what the
        // endpoint reads.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/Intelligence");
        myParams.addParameter("tabid", id);
        myParams.addParameter("minTime", minTime);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取直播页的列表
     */
    public static LyRequest getLiveData(String id, String minTime, boolean isFirst, String customValue) {
        // tabId and isFuture, taken from isFirst, are always added. The minTime argument is sent
        // as millinsecond and customValue as deviceId, each only when it is non-empty.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveData");
        myParams.addParameter("tabId", id);
        if (!TextUtils.isEmpty(minTime))
            myParams.addParameter("millinsecond", minTime);
        myParams.addParameter("isFuture", isFirst);
        if (!TextUtils.isEmpty(customValue))
            myParams.addParameter("deviceId", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * Shorter overload for the same LiveData endpoint: it adds tabId and millinsecond
     * unconditionally and never adds isFuture or deviceId.
     */
    public static LyRequest getLiveData(String id, String minTime) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveData");
        myParams.addParameter("tabId", id);
        myParams.addParameter("millinsecond", minTime);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取个人发布文章、评论列表、我的收藏文章列表
     */
    public static LyRequest getPublicData(int getType, String minTime) {
        // getType is always added. minTime is added only when non-empty, so an empty string yields
        // a request carrying getType alone.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/UserPost");
        myParams.addParameter("getType", getType);
        if (!TextUtils.isEmpty(minTime)) {
            myParams.addParameter("minTime", minTime);
        }
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取直播最新动态信息
     */
    public static LyRequest getMatchNewInfo(String MatchID, int SportType) {
        // MatchID keeps its capitals while the SportType argument goes out under lowercase
        // sportType.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveMatch");
        myParams.addParameter("MatchID", MatchID);
        myParams.addParameter("sportType", SportType);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取直播 Source
     */
    public static LyRequest getMatchSources(String MatchID, int SportType) {
        // Same two keys and casing as getMatchNewInfo; only the LiveSources endpoint differs.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveSources");
        myParams.addParameter("MatchID", MatchID);
        myParams.addParameter("sportType", SportType);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取专家列表
     */
    public static LyRequest getExpertList(String maxTime, String minTime, boolean isFirst, String customValue) {
        // isRefresh and customValue are always added, and exactly one of the two time cursors is
        // chosen below.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/FindExpert");

        // The argument not chosen is ignored. For example isFirst=false with minTime "500" sends
        // minTime=500 and isRefresh=false, and whatever maxTime holds is dropped.
        if (isFirst) {
            //首次下拉刷新(isRefresh 为true)
            myParams.addParameter("maxTime", maxTime);
        } else {
            //瀑布刷新(isRefresh 为false）
            myParams.addParameter("minTime", minTime);
        }
        myParams.addParameter("isRefresh", isFirst);
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取专家资料
     */
    public static LyRequest getExpertData(String id, String minTime) {
        // The id argument is sent as UserId. minTime is added only when non-empty.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/Expert");
        myParams.addParameter("UserId", id);
        if (!TextUtils.isEmpty(minTime))
            myParams.addParameter("minTime", minTime);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 首页队伍选择tab
     */
    public static LyRequest getHomeTeamSelectTabs(String customValue) {
        // Single-key request that forwards customValue to SelectTabs.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/SelectTabs");
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * Parameterless companion of getHomeTeamSelectTabs that targets SelectTabsData instead.
     */
    public static LyRequest getHomeTeamTabs() {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/SelectTabsData");
        netRequest.params = myParams;
        return netRequest;
    }



    /**
     * 添加/取消 收藏/关注赛程
     */
    public static LyRequest sendUserFavouriteActionData(String matchId, int contentType, boolean isCancel, String matchDate) {
        // matchId and contentType are sent as FavID and FavType, the same key pair used by
        // setUserNotInterest and doESFavorite.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/UserFav");
        myParams.addParameter("FavID", matchId);
        myParams.addParameter("FavType", contentType);
        // The flag goes out under isCancel exactly as passed. PublishDate is left out when
        // matchDate is empty.
        myParams.addParameter("isCancel", isCancel);
        if (!TextUtils.isEmpty(matchDate))
            myParams.addParameter("PublishDate", matchDate);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 赛事列表
     */
    public static LyRequest getTeamTabList(String id, int sportType, String maxtime, String minTime, boolean isFirst, int resultCount, int isPlay, int tabType, int getType, int orderType, String communityID, String leagueID) {
        // isPlay picks the entity: 0 builds a team request keyed by teamId, and any other value
        // builds a player request keyed by playerId. tabType then picks the endpoint within that
        // branch and decides which paging keys are added.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams;
        if (isPlay == 0) {
            //队伍
            switch (tabType) {
                case 0:
                    //动态
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/TeamDynamic");
                    break;
                case 1:
                    //圈子
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/CirlcleCont");
                    break;
                case 2:
                    //赛程
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/TeamSchedule");
                    // The schedule tab pages by date. isFuture is the inverse of isFirst, and
                    // getDate takes maxtime on the first load and minTime afterwards. For
                    // isFirst=true the request sends isFuture=false with getDate=maxtime.
                    myParams.addParameter("isFuture", !isFirst);
                    if (isFirst) {
                        myParams.addParameter("getDate", maxtime);
                    } else {
                        myParams.addParameter("getDate", minTime);
                    }
                    break;
                case 5:
                    //阵容
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/TeamLineup");
                    break;
                case 6:
                    //数据
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/TeamDatum");
                    break;
                default:
                    // Any other tabType, such as 3 or 4 on the team side, builds RequestParams
                    // with an empty URL, and teamId and sportType are still added below.
                    myParams = new RequestParams("");
                    break;
            }
            // Tab 0 pages by time. isFirst true sends maxTime, from the maxtime argument, and
            // false sends minTime. isRefresh and resultCount are added either way.
            if (tabType == 0) {
                //动态
                if (isFirst)
                    myParams.addParameter("maxTime", maxtime);
                else
                    myParams.addParameter("minTime", minTime);
                myParams.addParameter("isRefresh", isFirst);
                myParams.addParameter("resultCount", resultCount);
            }
            // Tab 1 uses the same cursor choice but adds communityId, getType and orderType in
            // place of isRefresh and resultCount.
            if (tabType == 1) {
                //圈子
                if (isFirst)
                    myParams.addParameter("maxTime", maxtime);
                else
                    myParams.addParameter("minTime", minTime);
                myParams.addParameter("communityId", communityID);
                myParams.addParameter("getType", getType);
                myParams.addParameter("orderType", orderType);
            }
            // These two keys are added for every team tabType, including the empty-URL default.
            myParams.addParameter("teamId", id);
            myParams.addParameter("sportType", sportType);
        } else {
            //球员
            switch (tabType) {
                case 0:
                    //动态
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/PlayerDynamic");
                    break;
                case 1:
                    //圈子
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/PlayerCommunity");
                    break;
                case 2:
                    //赛程
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/PlayerSchedule");
                    myParams.addParameter("isFuture", !isFirst);
                    if (isFirst) {
                        myParams.addParameter("getDate", maxtime);
                    } else {
                        myParams.addParameter("getDate", minTime);
                    }
                    break;
                // Tab 4 exists only on the player side. Its leagueID argument is sent as tabId,
                // and this is the only place leagueID is read.
                case 4:
                    //比赛数据
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/PlayerMatchData");
                    myParams.addParameter("tabId", leagueID);
                    break;
                case 5:
                    //阵容
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/PlayerLineup");
                    break;
                case 6:
                    //数据
                    myParams = new RequestParams(Apiconst.INDEXBASE_URL
                            + "api/PlayerDatum");
                    break;
                default:
                    // As on the team side, an unmatched tabType gets an empty URL, and playerId
                    // and sportType are still added.
                    myParams = new RequestParams("");
                    break;
            }
            if (tabType == 0) {
                //动态
                if (isFirst)
                    myParams.addParameter("maxTime", maxtime);
                else
                    myParams.addParameter("minTime", minTime);
                myParams.addParameter("isRefresh", isFirst);
                myParams.addParameter("resultCount", resultCount);
            }
            // Unlike the team circle tab, the player circle tab sends isRefresh and resultCount
            // and never adds communityId, so the communityID argument has no effect here.
            if (tabType == 1) {
                //圈子
                if (isFirst)
                    myParams.addParameter("maxTime", maxtime);
                else
                    myParams.addParameter("minTime", minTime);
                myParams.addParameter("isRefresh", isFirst);
                myParams.addParameter("resultCount", resultCount);
                myParams.addParameter("getType", getType);
                myParams.addParameter("orderType", orderType);
            }
            // playerId and sportType are added for every player tabType.
            myParams.addParameter("playerId", id);
            myParams.addParameter("sportType", sportType);
        }
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * Tab list for the circle screens; customValue is forwarded to CircleTab unchanged.
     */
    public static LyRequest getAllCircleTab(String customValue) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/CircleTab");
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 获取所有圈子列表
     */
    public static LyRequest getAllCircleList(String typekey, String tabId, int page) {
        // tabId is optional and skipped when empty. typeKey, taken from typekey, and page are
        // always added, so page numbering is up to the caller.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/CirlcleAll");
        if (!TextUtils.isEmpty(tabId))
            myParams.addParameter("tabId", tabId);
        myParams.addParameter("typeKey", typekey);
        myParams.addParameter("page", page);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 获取主页顶部Tab
     */
    public static LyRequest getIndexTab(String customValue) {
        // Single-key request that forwards customValue to IndexTabs.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/IndexTabs");
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取直播列表Tab
     */
    public static LyRequest getmatchTabList(String customValue) {
        // Single-key request that forwards customValue to LiveTabs.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveTabs");
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 直播 预约关注
     */
    public static LyRequest requestYSuYue(String id, int sportType, boolean isCancel) {
        // id goes out as matchId. isCancel is sent as a boolean, so the same builder serves both
        // booking and cancelling.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveFav");
        myParams.addParameter("matchId", id);
        myParams.addParameter("sportType", sportType);
        myParams.addParameter("isCancel", isCancel);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * sportType is a String here, unlike the int used by the other live builders. A sort of -1
     * omits Sort, and any other value, including 0, is sent.
     */
    public static LyRequest getTextLive(String matchId, String sportType, long sort) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LivingText");
        myParams.addParameter("matchId", matchId);
        myParams.addParameter("sportType", sportType);
        if (sort != -1)
            myParams.addParameter("Sort", sort);
        // Runs on every call and logs the sort value at error level under the tag Sort, including
        // the -1 case that sends no Sort key.
        Log.e("Sort", sort + "");
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 上传用户数据
     */
    public static LyRequest upUserData(LoginUserBean data) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/Login");
        // The branch follows data.getId(). Ids 7, 1 and 4 send the fixed openType strings "1", "3"
        // and "2", id 0 forwards data.getOpenType(), and any other id adds no openType at all. The
        // 7, 1, 4 and default branches add the same unionid, openID, thirdparttoken and
        // PlatformInformation keys.
        switch (data.getId()) {
            case 7:
                myParams.addParameter("openType", "1");
                // unionid falls back to the open id when the union id is null or empty. For
                // example unionId "" with openId "abc" sends unionid=abc and openID=abc.
                if (TextUtils.isEmpty(data.getUnionId()))
                    myParams.addParameter("unionid", data.getOpenId());
                else
                    myParams.addParameter("unionid", data.getUnionId());
                myParams.addParameter("openID", data.getOpenId());
                myParams.addParameter("thirdparttoken", data.getThirdPartToken());
                myParams.addParameter("PlatformInformation", data.getPlatformInformation());
                break;
            case 1:
                myParams.addParameter("openType", "3");
                if (TextUtils.isEmpty(data.getUnionId()))
                    myParams.addParameter("unionid", data.getOpenId());
                else
                    myParams.addParameter("unionid", data.getUnionId());
                myParams.addParameter("openID", data.getOpenId());
                myParams.addParameter("thirdparttoken", data.getThirdPartToken());
                myParams.addParameter("PlatformInformation", data.getPlatformInformation());
                break;
            case 4:
                myParams.addParameter("openType", "2");
                if (TextUtils.isEmpty(data.getUnionId()))
                    myParams.addParameter("unionid", data.getOpenId());
                else
                    myParams.addParameter("unionid", data.getUnionId());
                myParams.addParameter("openID", data.getOpenId());
                myParams.addParameter("thirdparttoken", data.getThirdPartToken());
                myParams.addParameter("PlatformInformation", data.getPlatformInformation());
                break;
            case 0:
                myParams.addParameter("openType", data.getOpenType());
                // For id 0 the open type splits the payload: 6 sends only thirdparttoken, and
                // every other value sends the account fields userName, psw, phone and regcode
                // instead.
                if (data.getOpenType() == 6) {
                    myParams.addParameter("thirdparttoken", data.getThirdPartToken());
                } else {

                    myParams.addParameter("userName", data.getUserName());
                    myParams.addParameter("psw", data.getPsw());
                    myParams.addParameter("phone", data.getPhone());
                    myParams.addParameter("regcode", data.getRegcode());
                }
                break;
            default:
                //其他第三方登录不传 openType
                if (TextUtils.isEmpty(data.getUnionId()))
                    myParams.addParameter("unionid", data.getOpenId());
                else
                    myParams.addParameter("unionid", data.getUnionId());
                myParams.addParameter("openID", data.getOpenId());
                myParams.addParameter("thirdparttoken", data.getThirdPartToken());
                myParams.addParameter("PlatformInformation", data.getPlatformInformation());
                break;
        }
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * Paged variant of getLiveDetailDataForWarReport. Both post MatchID, SportType and ModeType to
     * LiveDetail, and this one also adds minTime unconditionally.
     */
    public static LyRequest getLiveDetailBottom(String MatchID, int SportType,
                                                int ModeType, String minTime) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveDetail");
        myParams.addParameter("MatchID", MatchID);
        myParams.addParameter("SportType", SportType);
        myParams.addParameter("ModeType", ModeType);
        myParams.addParameter("minTime", minTime);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * Parameterless request to WebSocketKey. Every call builds a new LyRequest with identical
     * contents.
     */
    public static LyRequest getWebSocketKey() {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/WebSocketKey");
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取我的关注  收藏  浏览
     */
    public static LyRequest getMyAttentList(int type, int page, String minTime) {
        // type, page and minTime are all added, so a page number and a time cursor go out
        // together, even when minTime is empty.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MyAttetion");
        myParams.addParameter("type", type);
        myParams.addParameter("page", page);
        myParams.addParameter("minTime", minTime);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 得到视频列表
     */
    public static LyRequest getIndexVideoList(String tabId, String maxTime, String minTime,
                                              boolean isRefresh, int resultCount) {
        // tabId is sent as categoryId. Both time bounds, isRefresh and resultCount are always
        // included, with no empty checks.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/IndexVideo");
        myParams.addParameter("categoryId", tabId);
        myParams.addParameter("maxTime", maxTime);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("isRefresh", isRefresh);
        myParams.addParameter("resultCount", resultCount);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 发现页的专题列表
     */
    public static LyRequest getSpecialTopicHomeInfo(String customValue, String subId, int page) {
        // page, subId and customValue are all added unconditionally to Subject.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/Subject");
        myParams.addParameter("page", page);
        myParams.addParameter("subId", subId);
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 发现页的专题列表
     */
    public static LyRequest getSpecialTopicInfo(String customValue, int page, int subjectType) {
        // page, customValue and subjectType are all added to FindSubject. It shares the page and
        // customValue keys with getSpecialTopicHomeInfo but uses subjectType in place of subId.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/FindSubject");
        myParams.addParameter("page", page);
        myParams.addParameter("customValue", customValue);
        myParams.addParameter("subjectType", subjectType);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 发布评论
     */
    public static LyRequest publishComment(String ContentId, String PublishDate,
                                           String CommentText, String commentId, String ForwardID,
                                           String AtReplyID) {
        // commentId and AtReplyID are optional and added only when non-empty, and ForwardID goes
        // out as fromSource. With both optional values empty, the request carries only contentId,
        // publishDate, commentText and fromSource.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/CirlclePostComment");
        if (!TextUtils.isEmpty(commentId))
            myParams.addParameter("commentId", commentId);
        myParams.addParameter("contentId", ContentId);
        myParams.addParameter("publishDate", PublishDate);
        myParams.addParameter("commentText", CommentText);
        myParams.addParameter("fromSource", ForwardID);
        if (!TextUtils.isEmpty(AtReplyID))
            myParams.addParameter("atReplyId", AtReplyID);

        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 设置用户数据
     */
    public static LyRequest upPresonInfo(UserBean bean) {
        // Each profile field is skipped when null or empty, so only the fields the bean holds are
        // sent. getSignaTure goes out as signature and getHobby as interest.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/UserUpdate");
        if (!TextUtils.isEmpty(bean.getNickName()))
            myParams.addParameter("nickname", bean.getNickName());
        if (!TextUtils.isEmpty(bean.getGender())) {
            // gender is translated from the Chinese label to a code: 男 gives 1, 女 gives 2, and 保密
            // and 未知 both give 3. Any other non-empty label sends an empty gender value rather
            // than omitting the key.
            switch (bean.getGender()) {
                case "男":
                    myParams.addParameter("gender", "1");
                    break;
                case "女":
                    myParams.addParameter("gender", "2");
                    break;
                case "保密":
                case "未知":
                    myParams.addParameter("gender", "3");
                    break;
                default:
                    myParams.addParameter("gender", "");
                    break;
            }
        }
        if (!TextUtils.isEmpty(bean.getCity()))
            myParams.addParameter("city", bean.getCity());
        if (!TextUtils.isEmpty(bean.getProvince()))
            myParams.addParameter("province", bean.getProvince());
        if (!TextUtils.isEmpty(bean.getSignaTure()))
            myParams.addParameter("signature", bean.getSignaTure());
        if (!TextUtils.isEmpty(bean.getPersondomain()))
            myParams.addParameter("persondomain", bean.getPersondomain());
        if (!TextUtils.isEmpty(bean.getHobby()))
            myParams.addParameter("interest", bean.getHobby());
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 条款地址
     */
    public static LyRequest getClauseUrl(int getType) {
        // Single int parameter getType, added without range checks.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/ClauseUrl");
        myParams.addParameter("getType", getType);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取专家列表
     */
    public static LyRequest getExpertAll(int page) {
        // Only the page number is sent to ExpertAll.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/ExpertAll");
        myParams.addParameter("page", page);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取详情页  公共接口
     */
    public static LyRequest getIndexDetailPage(int type, String infoId,
                                               String publishDate, String minTime) {
        // All four keys are always added, so minTime goes out even when it is empty.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DetailData");
        myParams.addParameter("type", type);
        myParams.addParameter("infoId", infoId);
        myParams.addParameter("publishDate", publishDate);
        myParams.addParameter("minTime", minTime);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取统计页面Tabs
     */
    public static LyRequest getDataTabs(String kye) {
        // The kye argument is sent under customValue.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DataTabs");

        myParams.addParameter("customValue", kye);

        netRequest.params = myParams;
        return netRequest;

    }

    /**
     * 获取统计比赛类型 参数 tabId
     */
    public static LyRequest getDataTypeTabs(String Id) {
        // The Id argument is sent under tabId.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/ESDataCompList");
        myParams.addParameter("tabId", Id);
        netRequest.params = myParams;
        return netRequest;

    }

    /**
     * 根据比赛类别获取积分排名 参数 competitionId 赛事id  seasonId 赛季ID
     */
    public static LyRequest getDataShow(int displayType, int sportType, String competitionId, int
            seasonId) {
        // Four filters, all added unconditionally. seasonId is an int while competitionId is a
        // String.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DataScoreRank");
        myParams.addParameter("displayType", displayType);
        myParams.addParameter("sportType", sportType);
        myParams.addParameter("competitionId", competitionId);
        myParams.addParameter("seasonId", seasonId);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 根据类别获取左Tab
     * 参数 competitionId 赛事id  seasonId 赛季ID
     */
    public static LyRequest getLeftTabs(int displayType, int sportType, String competitionId,
                                        int seasonId) {
        // Same four keys and types as getDataShow, sent to DataTeamPlayerRank.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DataTeamPlayerRank");
        myParams.addParameter("displayType", displayType);
        myParams.addParameter("sportType", sportType);
        myParams.addParameter("competitionId", competitionId);
        myParams.addParameter("seasonId", seasonId);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取右侧tab对应的列表
     */
    public static LyRequest getDataRightToPlayer(int displayType, int sportType, String competitionId, int seasonId, String teamId) {
        // Adds the teamId argument under tabId on top of the four keys used by getLeftTabs.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DataTeamPlayerRankData");
        myParams.addParameter("displayType", displayType);
        myParams.addParameter("sportType", sportType);
        myParams.addParameter("competitionId", competitionId);
        myParams.addParameter("seasonId", seasonId);
        myParams.addParameter("tabId", teamId);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取赛程
     */
    public static LyRequest getDataCompetition(String roundId, int SportType, String competitionId, int seasonId) {
        // roundId, SportType (as lowercase sportType), competitionId and seasonId are all added.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DataCompRound");
        myParams.addParameter("roundId", roundId);
        myParams.addParameter("sportType", SportType);
        myParams.addParameter("competitionId", competitionId);
        myParams.addParameter("seasonId", seasonId);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 点赞
     */
    public static LyRequest sendClickLike(String contentId, String publishdata, String commentId) {
        // contentID uses a capital ID here, and publishdata goes out as publishDate. When
        // commentId is non-empty it is added alongside the other two.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/UserLike");
        myParams.addParameter("contentID", contentId);
        myParams.addParameter("publishDate", publishdata);
        if (!TextUtils.isEmpty(commentId))
            myParams.addParameter("commentId", commentId);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取我的评论,赞
     */
    public static LyRequest getCommemtData(String mindata, int type) {
        // The mindata argument is sent as minTime together with type.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MyCommemt");
        myParams.addParameter("minTime", mindata);
        myParams.addParameter("type", type);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 我的评论
     */
    public static LyRequest getESMyComment(String mindata, int type) {
        // Takes the same arguments as getCommemtData, but type goes out as AtType rather than
        // type.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/ESMyComment");
        myParams.addParameter("minTime", mindata);
        myParams.addParameter("AtType", type);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 删除发表
     */
    public static LyRequest deletePublish(String id, String publishdata) {
        // The id argument is sent as contentId with the matching publishDate.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DelContent");
        myParams.addParameter("contentId", id);
        myParams.addParameter("publishDate", publishdata);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取我的订阅  作者
     */
    public static LyRequest getMySubscribe(int page) {
        // Only the page number is sent to MySubscribe.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MySubscribe");
        myParams.addParameter("page", page);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 获取我的收藏
     */
    public static LyRequest getCollectionData(String minTime, int collectType) {
        // minTime is added even when empty, alongside collectType.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MyCollect");
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("collectType", collectType);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 我的收藏
     */
    public static LyRequest getESLiveRoomCollect(int page) {
        // Only the page number is sent to ESLiveRoomCollect.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/ESLiveRoomCollect");
        myParams.addParameter("page", page);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取娱乐cirlcle数据
     */
    public static LyRequest getYuLecircleDatas(String communityID) {
        // Shares the CirlcleHome endpoint with getYuLecircleDatasByTabid. This one sends
        // communityId and the other sends parentTabId, and neither sends both.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/CirlcleHome");
        myParams.addParameter("communityId", communityID);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取娱乐cirlcle数据
     */
    public static LyRequest getYuLecircleDatasByTabid(String tabsId) {
        // tabsId goes out as parentTabId to the same CirlcleHome endpoint as getYuLecircleDatas.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/CirlcleHome");
        myParams.addParameter("parentTabId", tabsId);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取圈子内容列表
     */
    public static LyRequest getYuleCircleList(String mainId, int getType, int orderbyt, String minTime, String maxTime) {
        // mainId goes out as communityId and orderbyt as orderType. Both time bounds are always
        // added, even when empty.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/CirlcleCont");
        myParams.addParameter("communityId", mainId);
        myParams.addParameter("getType", getType);
        myParams.addParameter("orderType", orderbyt);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("maxTime", maxTime);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取用户评论 点赞
     */
    public static LyRequest getPersonMainPageCommentData(String uid, String maxTime, String minTime,
                                                         boolean isFirst) {
        // isFirst is sent as isRefresh, and both time bounds are added unconditionally.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/PersonPost");
        myParams.addParameter("userId", uid);
        myParams.addParameter("maxTime", maxTime);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("isRefresh", isFirst);
        netRequest.params = myParams;
        return netRequest;

    }

    /**
     * 获取关注 粉丝
     */
    public static LyRequest getPersonAttent(String persionId, int state, String minTime) {
        // persionId goes out as userId and state as getType. minTime is always added.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/PersonFlow");
        myParams.addParameter("userId", persionId);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("getType", state);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 获取个人顶部数据
     */
    public static LyRequest getDataTeamTop(int type, String id,
                                           int isFrom) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams;
        // isFrom 1 selects the player endpoint and the playerId key. Any other value, 0 included,
        // selects the team endpoint and teamId. The type argument is then sent as sportType in
        // both cases.
        if (isFrom == 1) {
            myParams = new RequestParams(Apiconst.INDEXBASE_URL
                    + "api/PlayerData");
            myParams.addParameter("playerId", id);
        } else {
            myParams = new RequestParams(Apiconst.INDEXBASE_URL
                    + "api/TeamData");
            myParams.addParameter("teamId", id);
        }
        myParams.addParameter("sportType", type);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取个人主页、Id,name
     */
    public static LyRequest getPersonalMainPage(String persionId, String persionName) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/Person");
        // Both identifiers are optional, so with both empty the request carries no parameters at
        // all.
        if (!TextUtils.isEmpty(persionId))
            myParams.addParameter("persionId", persionId);
        if (!TextUtils.isEmpty(persionName))
            myParams.addParameter("persionName", persionName);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取系统消息
     */
    public static LyRequest getSysMessaage(String id, String minTime) {
        // minTime and id are both added unconditionally.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/SysMessaage");
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("id", id);
        netRequest.params = myParams;
        return netRequest;

    }

    /**
     * 删除评论
     */
    public static LyRequest delMeCommemt(String CommentId) {
        // The CommentId argument goes out under the short key Id.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/DelComnment");
        myParams.addParameter("Id", CommentId);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取地址
     */
    public static LyRequest getCity() {
        // Parameterless request to Citys.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/Citys");
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取转会列表
     */
    public static LyRequest getTranstList(String minTime, String maxTime, boolean isFirst, String customValue) {
        // Both time bounds, isRefresh (from isFirst) and customValue are always added.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/FindTransfer");
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("maxTime", maxTime);
        myParams.addParameter("isRefresh", isFirst);
        myParams.addParameter("customValue", customValue);

        netRequest.params = myParams;
        return netRequest;
    }

    /*
    取消赛事同步到其他端
     */
    public static LyRequest synchronizationMatch(String idList, String matchId,
                                                 String status, boolean isCancel) {
        // idList is a single String value rather than a list, and matchId goes out as matchID with
        // a capital ID.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveFavUnify");
        // status is sent as a string.
        myParams.addParameter("idList", idList);
        myParams.addParameter("matchID", matchId);
        myParams.addParameter("status", status);
        myParams.addParameter("isCancel", isCancel);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 上传聊天记录
     */
    public static LyRequest upHxHistory(String hxId, String id, String toId, String nickName, String content, String time, String msgId) {
        // The seven string arguments map one-to-one onto capitalized keys: hxId becomes
        // ChatRoomId, id becomes UserId, toId becomes HxUserId, time becomes SendTime and msgId
        // becomes MsgId.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/AddChatMsg");
        myParams.addParameter("ChatRoomId", hxId);
        myParams.addParameter("UserId", id);
        myParams.addParameter("HxUserId", toId);
        myParams.addParameter("HxUserNickName", nickName);
        myParams.addParameter("ChatMsg", content);
        myParams.addParameter("SendTime", time);
        myParams.addParameter("MsgId", msgId);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * Reads back by the ChatRoomId key, the same key upHxHistory writes.
     */
    public static LyRequest getHistoryList(String id) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/ChatRoomMsg");
        myParams.addParameter("ChatRoomId", id);
        netRequest.params = myParams;

        return netRequest;
    }

    /**
     * Posts to the same Login endpoint as upUserData, using username and the psw key that
     * upUserData sends for id 0.
     */
    public static LyRequest accountLogin(String username, String pwd) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/Login");
        myParams.addParameter("username", username);
        myParams.addParameter("psw", pwd);
        netRequest.params = myParams;

        return netRequest;
    }

    /**
     * 系统消息或通知列表
     */
    public static LyRequest getMessageOrNoticeData(int page, int messageType) {
        // page and messageType are both added unconditionally.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/SysNotice");
        myParams.addParameter("page", page);
        myParams.addParameter("messageType", messageType);

        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取搜索结果
     * getType 为 4、5 时才传 page
     */
    public static LyRequest getSearchResult(String words, int getType, String minTime, int page) {
        // words and getType are always added. minTime is added only when non-empty.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/ESSearchResult");
        myParams.addParameter("words", words);
        myParams.addParameter("getType", getType);
        if (!TextUtils.isEmpty(minTime)) {
            myParams.addParameter("minTime", minTime);
        }
        // Worked example: getType 1 with page 3 sends words, getType and at most minTime, so the
        // page value is dropped.
        if (getType == 4 || getType == 5) {
            myParams.addParameter("page", page);
        }
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取比赛数据
     */
    public static LyRequest getMatchDatas(String toJson) {
        // The caller's toJson string becomes the whole request body, so no form keys are added and
        // the JSON must already be serialized.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MatchData");
        // 设置为body
        myParams.setBodyContent(toJson);
        //设置application/json
        myParams.setAsJsonContent(true);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 搜索论坛
     */
    public static LyRequest getSearchBbs(String customValue, String maxTime, String minTime, boolean isFirst) {
        // customValue is sent as words. Both bounds and isRefresh, taken from isFirst, are always
        // added.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/SearchBbs");
        myParams.addParameter("words", customValue);
        myParams.addParameter("maxTime", maxTime);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("isRefresh", isFirst);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 搜索资讯
     */
    public static LyRequest getSearchNews(String customValue, String maxTime, String minTime, boolean isFirst) {
        // Same keys as getSearchBbs, sent to the Searchnews endpoint.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/Searchnews");
        myParams.addParameter("words", customValue);
        myParams.addParameter("maxTime", maxTime);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("isRefresh", isFirst);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 搜索圈子
     */
    public static LyRequest getSearchCircle(String customValue, int page) {
        // customValue is sent as words with a page number, as in the other paged search builders.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/SearchCircle");
        myParams.addParameter("words", customValue);
        myParams.addParameter("page", page);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 搜索用户
     */
    public static LyRequest getSearchUsers(String customValue, int page) {
        // Same words and page pair, sent to SearchUser.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/SearchUser");
        myParams.addParameter("words", customValue);
        myParams.addParameter("page", page);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 搜索球队、球员
     */
    public static LyRequest getSearchTeamOrPlayer(String customValue, int page) {
        // Same words and page pair, sent to SearchTp.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/SearchTp");
        myParams.addParameter("words", customValue);
        myParams.addParameter("page", page);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取实时指数的数据
     */
    public static LyRequest getLiveDetailExponent(String id, int sportType, int sectionType) {
        // id goes out as matchId; sectionType and sportType are added with lowercase keys.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveMatchOdds");
        myParams.addParameter("matchId", id);
        myParams.addParameter("sectionType", sectionType);
        myParams.addParameter("sportType", sportType);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 实时指数的盘
     */
    public static LyRequest getExponentRightData(String id, int sportType, int companyId,
                                                 int sectionType, String minTime) {
        // companyId and minTime are added on top of the matchId and sportType pair used by
        // getLiveDetailExponent.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveOdds");
        myParams.addParameter("matchId", id);
        myParams.addParameter("sportType", sportType);
        myParams.addParameter("companyId", companyId);
        // The key here is SectionType with a capital S, unlike sectionType in
        // getLiveDetailExponent. Keys are sent exactly as written.
        myParams.addParameter("SectionType", sectionType);
        myParams.addParameter("minTime", minTime);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 检查更新
     */
    public static LyRequest getVersionCode() {
        // reqMethod is 1 here, not the 2 used by the api builders, and the base comes from
        // Apiconst.toTestServer rather than INDEXBASE_URL.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 1;
        // The current time in milliseconds is appended after the trailing question mark, so the
        // URL string differs from call to call.
        RequestParams myParams = new RequestParams(Apiconst.toTestServer("http://resource.example/app/update.json?")
                + System.currentTimeMillis());
        netRequest.params = myParams;
        return netRequest;
    }


    //绑定手机
    public static LyRequest bindPhone(String phone, String smsCode) {
        // smsCode is sent under regcode, the same key that loginPhone and the id-0 branch of
        // upUserData use.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/PhoneBind");
        myParams.addParameter("phone", phone);
        myParams.addParameter("regcode", smsCode);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 我的会话
     */
    public static LyRequest getConversionList(int page) {
        // Only the page number is sent to MsgSpeakList.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MsgSpeakList");
        myParams.addParameter("page", page);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 发私信
     */
    public static LyRequest sendChatMsg(String toId, String content) {
        // toId goes out as ToUserId and content as Msg.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MsgSend");
        myParams.addParameter("ToUserId", toId);
        myParams.addParameter("Msg", content);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 会话具体信息
     */
    public static LyRequest msgSpeakOne(String id, String time) {
        // id goes out as userId. The time cursor is sent as minTime only when non-empty.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MsgSpeakOne");
        myParams.addParameter("userId", id);
        if (!TextUtils.isEmpty(time))
            myParams.addParameter("minTime", time);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 话题首页下面的数据
     */
    public static LyRequest getTopicData(String keyword, int page, String customValue) {
        // keyword, page and customValue are all added unconditionally.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/TopicData");
        myParams.addParameter("keyword", keyword);
        myParams.addParameter("page", page);
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取热门话题
     */
    public static LyRequest getTopicHot(int page, String customValue) {
        // page and customValue are both added to TopicHot.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/TopicHot");
        myParams.addParameter("page", page);
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取帖子头部的数据
     */
    public static LyRequest getPostHeaderData(String topicName) {
        // The topic name is the only key, sent as topicName.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/TopicHead");
        myParams.addParameter("topicName", topicName);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 话题首页
     */
    public static LyRequest getTopicHome(String name, int getType, int orderType, String minTime, String maxTime) {
        // The topic name is sent as topicName, with getType, orderType and both time bounds always
        // added.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/TopicHome");
        myParams.addParameter("topicName", name);
        myParams.addParameter("getType", getType);//getType
        myParams.addParameter("orderType", orderType);//orderType
        myParams.addParameter("minTime", minTime);//minTime
        myParams.addParameter("maxTime", maxTime);//maxTime
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * customValue is sent under keyword to UserAt.
     */
    public static LyRequest getAiteList(String customValue) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/UserAt");
        myParams.addParameter("keyword", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 比分
     */
    public static LyRequest getLiveScore(int sportType) {
        // Only sportType is sent to LiveScore.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveScore");
        myParams.addParameter("sportType", sportType);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取比分直播列表
     */
    public static LyRequest LiveScoreMatches(int sportType, String date, int liveScoreType, String minTime) {
        // All four keys are added unconditionally, and liveScoreType goes out as LiveScoreType
        // with a capital L.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveScoreMatches");
        myParams.addParameter("sportType", sportType);
        myParams.addParameter("date", date);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("LiveScoreType", liveScoreType);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 举报
     * reportType 为 5 时 contentId 作为 liveRoomId 传
     */
    public static LyRequest AddReport(int reportType, int reasonType, String reasonCont, String commentId, String contentId
            , String publishDate, String userId) {
        // reportType, reasonType and reasonCont are always added. commentId, publishDate and
        // userId are each skipped when null or empty.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/AddReport");
        myParams.addParameter("reportType", reportType);
        myParams.addParameter("reasonType", reasonType);
        myParams.addParameter("reasonCont", reasonCont);
        if (!TextUtils.isEmpty(commentId))
            myParams.addParameter("commentId", commentId);
        if (!TextUtils.isEmpty(publishDate))
            myParams.addParameter("publishDate", publishDate);
        // The else binds to the inner if. When contentId is empty, neither liveRoomId nor
        // contentId is sent; only a non-empty contentId is routed by reportType.
        if (!TextUtils.isEmpty(contentId))
            if (reportType == 5)
                myParams.addParameter("liveRoomId", contentId);
            else
                myParams.addParameter("contentId", contentId);

        if (!TextUtils.isEmpty(userId))
            myParams.addParameter("userId", userId);

        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * id goes out as matchId to LiveBallPath.
     */
    public static LyRequest getReliData(String id) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveBallPath");
        myParams.addParameter("matchId", id);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * The arguments come as (code, phone) but the keys are added phone first. The key is plain
     * code, unlike the regcode used by bindPhone.
     */
    public static LyRequest unBindPhone(String code, String phone) {
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/PhoneUnBind");
        myParams.addParameter("phone", phone);
        myParams.addParameter("code", code);
        netRequest.params = myParams;
        return netRequest;
    }


    /**
     * 同步用户数据
     */
    public static LyRequest upUserDatas() {
        // Parameterless request to the User endpoint.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/User");
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 竞彩界面的圈子
     */
    public static LyRequest getCircleLottery(String min, String max) {
        // min goes out as minTime but max goes out as lowercase maxtime, not maxTime.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/JCCircle");
        myParams.addParameter("minTime", min);
        myParams.addParameter("maxtime", max);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     *  发现-》预料 -推荐数据
     */
    public static LyRequest getYuliaoRecommendData(String tabId, boolean isFirst, boolean isRefresh, String maxTime, String minTime, String customValue) {
        // isFirst and isRefresh are separate flags here and both are sent. maxTime uses the
        // lowercase key maxtime.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/RecommendData");
        myParams.addParameter("tabId", tabId);
        myParams.addParameter("isFirst", isFirst);
        myParams.addParameter("isRefresh", isRefresh);
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("maxtime", maxTime);
        myParams.addParameter("customValue", customValue);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 获取比赛战报
     */
    public static LyRequest getLiveDetailDataForWarReport(String MatchID, int SportType,
                                                          int ModeType) {
        // Same MatchID, SportType and ModeType keys as getLiveDetailBottom, but without minTime.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/LiveDetail");
        myParams.addParameter("MatchID", MatchID);
        myParams.addParameter("SportType", SportType);
        myParams.addParameter("ModeType", ModeType);
        netRequest.params = myParams;
        return netRequest;
    }

    /*
    更新比赛竞猜设置
     */
    public static LyRequest setMatchGuessUpdate(int SportType, int GuessType, String MatchID) {
        // MatchID, SportType and GuessType all keep capitalized keys.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL
                + "api/MatchGuessUpdate");
        myParams.addParameter("MatchID", MatchID);
        myParams.addParameter("SportType", SportType);
        myParams.addParameter("GuessType", GuessType);
        netRequest.params = myParams;
        return netRequest;
    }

    /**
     * 图册列表数据
     */
    public static LyRequest getAlbumListData(String minTime, String maxTime, String customValue){
       // Every key is optional, so with all three arguments empty the request carries only the
       // URL.
       LyRequest netRequest=new LyRequest();
         netRequest.reqMethod=2;
         RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
         +"api/AlbumList");
        if(!TextUtils.isEmpty(minTime))
            myParams.addParameter("minTime",minTime);
           if(!TextUtils.isEmpty(maxTime))
            myParams.addParameter("maxTime",maxTime);
        if(!TextUtils.isEmpty(customValue))
            myParams.addParameter("customValue",customValue);
        netRequest.params=myParams;
        return netRequest;
   }


    /**
     * Serializable holder that getMatchNewSource fills and serializes with Gson, so its single
     * field name becomes the JSON key.
     */
    static class PostAuthoUrl implements Serializable{

        /**
         * Becomes the urls array in the JSON body; with default Gson settings a null list is left
         * out, giving an empty object.
         */
        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }

        public void setUrls(List<String> urls) {
            this.urls = urls;
        }
    }





    /*
    获取圈子直播列表数据
     */
    public static LyRequest getCirlcleLiveData(int page){
        // Only the page number is sent to CirlcleLive.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/CirlcleLive");
        myParams.addParameter("page",page);
        netRequest.params=myParams;
        return netRequest;
    }
    /*
     圈子直播详情
     */
    public static LyRequest getCirlcleLiveDetailData(String mainId){
        // mainId goes out under the key id.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/CirlcleLiveDetail");
        myParams.addParameter("id",mainId);
        netRequest.params=myParams;
        return netRequest;
    }

    /*
    圈子直播点赞
     */
    public static LyRequest cirlcleLiveLike(String mainId){
        // mainId goes out under id, the same key used by getCirlcleLiveDetailData.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/CirlcleLiveLike");
        myParams.addParameter("id",mainId);
        netRequest.params=myParams;

        return netRequest;
    }
    /*
    获取圈子直播文章，视频，图册
     */
    public static LyRequest getCirlcleTopData(String id){
        // The id argument is sent under customValue, not id.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/CirlcleTopData");
        myParams.addParameter("customValue",id);
        netRequest.params=myParams;

        return netRequest;
    }
    /**
     * 节目预约 / 取消预约
     */
    public static LyRequest requestProgramYuYue(String id,int state,boolean isCancel){
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/ProgramFav");
        myParams.addParameter("Id",id);
        myParams.addParameter("isCancel",isCancel);
        netRequest.params=myParams;
        return netRequest;
    }

    /*
    圈子直播顶部
     */
    public static LyRequest getCircleTabList(String id){
        // The id argument is sent as customValue to CircleTopTab.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/CircleTopTab");
        myParams.addParameter("customValue",id);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     *  我的关注 赛程,圈子
     */
    public static LyRequest getCirlcleFavoriteData(){
        // Parameterless request to CirlcleFavoriteData.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
        +"api/CirlcleFavoriteData");
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     *  比赛必发数据
     */

    public static LyRequest getLiveMatchBetfair(String id){
        // id goes out as matchId to LiveMatchBetfair.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/LiveMatchBetfair");
        myParams.addParameter("matchId",id);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 聊天室加入
     */
    public static LyRequest joinChatRoom(String roomId,String sessoinKey,int ChatRoomType){
        // roomId goes out as chatRoomId, sessoinKey as sessionId and ChatRoomType as chatRoomType.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
        +"api/JoinChatRoom");
        myParams.addParameter("chatRoomId",roomId);
        myParams.addParameter("sessionId",sessoinKey);
        myParams.addParameter("chatRoomType",ChatRoomType);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * ID指的是图册id
     */
    public static LyRequest getAlbumRecommend(String id){
        // The album id is sent under contentId.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/AlbumRecommend");
        myParams.addParameter("contentId",id);
        netRequest.params=myParams;
        return netRequest;
    }
          /**
     * 设置不感兴趣
     */
    public static LyRequest setUserNotInterest(String matchId,int type,String publishDate,boolean isCancel){
        // Uses the same FavID, FavType and isCancel keys as sendUserFavouriteActionData, but sends
        // lowercase publishDate always, even when it is empty.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/UserNotInterest");
        myParams.addParameter("FavID",matchId);
        myParams.addParameter("FavType",type);
        myParams.addParameter("isCancel", isCancel);
        myParams.addParameter("publishDate",publishDate);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 评论接口和回复接口
     */
    public static LyRequest getDetailDataCommentsAndReply(String infoId,String timer){
        // timer is sent as publishDate alongside infoId.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/DetailDataCommentsAndReply");
        myParams.addParameter("infoId",infoId);
        myParams.addParameter("publishDate",timer);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 发布图册
     */
    public static LyRequest publishAlbumPost(String title,String content){
        // title and content are the only keys sent to AlbumPost.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
        +"api/AlbumPost");
        myParams.addParameter("title",title);
        myParams.addParameter("content",content);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 热度排序直播
     */
    public static LyRequest getHotCircleLive(int page){
        // Only the page number is sent to HotCircleLive.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
        +"api/HotCircleLive");
        myParams.addParameter("page",page);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取短视频列表
     */
    public static LyRequest getSmallVideoListAbout(String topicName, String contentID, String maxTime, String minTime){
        // Shares SmallVideoList with getSmallVideoList, but here all four keys are optional and
        // TopicName and ContentID are capitalized.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
        +"api/SmallVideoList");
        if(!TextUtils.isEmpty(topicName))
            myParams.addParameter("TopicName",topicName);
        if(!TextUtils.isEmpty(contentID))
            myParams.addParameter("ContentID",contentID);
        if(!TextUtils.isEmpty(maxTime))
            myParams.addParameter("maxTime",maxTime);
        if(!TextUtils.isEmpty(minTime))
            myParams.addParameter("minTime",minTime);
        netRequest.params=myParams;
        return netRequest;
    }


    /**
     * 获取电竞比赛列表
     */
    public static LyRequest getESMatchList(String tabId){
        // Only tabId is sent to ESMatchList.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/ESMatchList");
        myParams.addParameter("tabId",tabId);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取赛程列表
     */
    public static LyRequest getESMatchSchedule(String tabId,String date,int getType){
        // date goes out under a capitalized Date key, while tabId and getType keep their
        // lower-case forms.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/ESMatchSchedule");
        myParams.addParameter("tabId",tabId);
        myParams.addParameter("Date",date);
        myParams.addParameter("getType",getType);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     *  电竞预约
     */
    public static LyRequest sendESMatchFav(String matchId,String matchDate,boolean isCancel){
        // matchId and matchDate are sent as MatchId and MatchDate, each with a capital first
        // letter.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/ESMatchFav");
        myParams.addParameter("MatchId",matchId);
        myParams.addParameter("MatchDate",matchDate);
        myParams.addParameter("isCancel",isCancel);
        netRequest.params=myParams;
        return netRequest;
    }
         //***************************统计*******************************
//     赛事排行数据
    public static LyRequest getESDataCompetitionRank(int type){
        // The int argument named type is sent as competitionID.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL
                +"api/ESDataCompetitionRank");
        myParams.addParameter("competitionID",type);
        netRequest.params=myParams;
        return netRequest;
    }
//    数据统计里的个人排行数据
    public static LyRequest getESDataPlayerRankData(int Id){
        // Id is sent under competitionID, as in the other statistics builders of this group.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESDataPlayerRankData");
        myParams.addParameter("competitionID",Id);
        netRequest.params=myParams;
        return netRequest;
    }
//    组队排行数据
    public static LyRequest getESDataTeamRankData(int Id){
        // Same single competitionID key, sent to ESDataTeamRankData.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESDataTeamRankData");
        myParams.addParameter("competitionID",Id);
        netRequest.params=myParams;
        return netRequest;
    }
//    英雄排行数据
    public static LyRequest getESDataHeroRank(int Id){
        // Same single competitionID key, sent to ESDataHeroRank.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESDataHeroRank");
        myParams.addParameter("competitionID",Id);
        netRequest.params=myParams;
        return netRequest;
    }
//    地图统计数据
    public static LyRequest getESDataMapRank(int ID){
        // Same single competitionID key, sent to ESDataMapRank.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESDataMapRank");
        myParams.addParameter("competitionID",ID);
        netRequest.params=myParams;
        return netRequest;
    }

//    比赛详情

    public static LyRequest getESMatchDetail(String ID,int modetype){
        // ID goes out as MatchID and modetype as modeType.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESMatchDetail");
        myParams.addParameter("MatchID",ID);
        myParams.addParameter("modeType",modetype);
        netRequest.params=myParams;
        return netRequest;
    }
    /*
    //电竞战队比赛记录
     */
    public static LyRequest getESTeamMatch(String teamID,int getType,String matchTime){
        // teamID goes out as TeamID. getType and matchTime are always added.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESTeamMatch");
        myParams.addParameter("TeamID",teamID);
        myParams.addParameter("getType",getType);
        myParams.addParameter("matchTime",matchTime);
        netRequest.params=myParams;
        return netRequest;

    }
//    电竞战队分区
    public static LyRequest getESTeamRankArea(int getType){
        // The getType argument is sent under category.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESTeamRankArea");
        myParams.addParameter("category",getType);
        netRequest.params=myParams;
        return netRequest;
    }
//    战队积分排名
    public static LyRequest getESTeamScoreRank(int category,int page,String regionID){
        // category and page are always added. regionID is added only when non-empty.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESTeamScoreRank");
        myParams.addParameter("category",category);
        myParams.addParameter("page",page);
        if (!TextUtils.isEmpty(regionID))
            myParams.addParameter("regionID", regionID);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 获取选手得分数据
     */
    public static LyRequest getESPlayerRatingRank(int category,int page){

        // category and page are the only keys sent to ESPlayerRatingRank.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESPlayerRatingRank");
        myParams.addParameter("category",category);
        myParams.addParameter("page",page);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 获取战队奖金排名
     */
    public static LyRequest getESTeamBonusRank(int category,int page){
        // Same category and page pair, sent to ESTeamBonusRank.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESTeamBonusRank");
        myParams.addParameter("category",category);
        myParams.addParameter("page",page);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取选手个人数据
     */
    public static LyRequest getESPlayerData(String uid,int type){
        // uid goes out as PlayerID and type as dataType.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESPlayerData");
        myParams.addParameter("PlayerID",uid);
        myParams.addParameter("dataType",type);
        netRequest.params=myParams;
        return netRequest;
    }
//    选手比赛记录
    public static LyRequest getESPlayerMatch(String uid,int type,String minTime){
        // Same PlayerID and dataType keys as getESPlayerData, and the minTime argument is sent
        // under Id.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESPlayerMatch");
        myParams.addParameter("PlayerID",uid);
        myParams.addParameter("dataType",type);
        myParams.addParameter("Id",minTime);
        netRequest.params=myParams;
        return netRequest;
    }
    //验证手机号是否注册
    public static LyRequest checkPhone(String phone){
        // The phone is sent under a capitalized Phone key, as in getDode.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/CheckPhone");
        myParams.addParameter("Phone",phone);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 手机登录
     */

    public static LyRequest loginPhone(String phone,String code){
        // The code goes out as regcode, the same key bindPhone uses.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2 ;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/LoginPhone");
        myParams.addParameter("phone",phone);
        myParams.addParameter("regcode",code);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 选手英雄数据
     */
    public static LyRequest getESDataPlayerUseHero(int groupId,int type){
        // groupId is sent as competitionID and type as category.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESDataPlayerUseHero");
       myParams.addParameter("competitionID",groupId);
       myParams.addParameter("category",type);
        netRequest.params=myParams;
        return netRequest;
    }
    //圈子直播历史
    public static LyRequest getCirlcleLiveRecord(int page) {
        // Only the page number is sent to CirlcleLiveRecord.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/CirlcleLiveRecord");
        myParams.addParameter("page",page);
        netRequest.params = myParams;
        return netRequest;
    }

    //圈子直播历史批量删除
    public static LyRequest CirlcleLiveRecordDel(List<String>ids, boolean clear){
        // The ids list is passed to addParameter as a single value, together with the clear flag.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL + "api/CirlcleLiveRecordDel");
        myParams.addParameter("ids",ids);
        myParams.addParameter("clear",clear);
        netRequest.params=myParams;
        return netRequest;
    }
    //圈子直播浏览
    public static LyRequest setVisitLive(String Id) {
        // Id is sent under lowercase id.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/VisitLive");
        myParams.addParameter("id",Id);
        netRequest.params = myParams;
        return netRequest;
    }



    /**
     * 英雄分组数据
     */
    public static LyRequest parHeroGroupJson(int iD){

        // The iD argument goes out as competitionID to ESDataHeroRankGroup.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2 ;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESDataHeroRankGroup");
        myParams.addParameter("competitionID",iD);
               netRequest.params=myParams;
        return netRequest;
    }
    /**
        选手分组数据
     */
    public static LyRequest parTeamGroupJson(int iD){
        // Same competitionID key, sent to ESDataTeamPlayerGroup.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2 ;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESDataTeamPlayerGroup");
        myParams.addParameter("competitionID",iD);
       netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 电竞圈子属性
     */
    public static LyRequest getESCirlcleAll() {
        // Parameterless request to ESCirlcleAll.
        LyRequest netRequest = new LyRequest();
        netRequest.reqMethod = 2;
        RequestParams myParams = new RequestParams(Apiconst.INDEXBASE_URL + "api/ESCirlcleAll");
        netRequest.params = myParams;
        return netRequest;
    }
      /*
    做请求到电竞 中间页
     */
    public static LyRequest getUpdataDJY(){
        // Like getVersionCode, this builder uses reqMethod 1 and a base from
        // Apiconst.toTestServer, and it adds no parameters.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=1;
        RequestParams myParams=new RequestParams(Apiconst.toTestServer("http://resource.example/app/redirect.json"));
        netRequest.params=myParams;
        return netRequest;
    }
     /**
      * The urls list is wrapped in PostAuthoUrl and serialized with Gson, so the body is a JSON
      * object with a single urls array: ["a","b"] becomes {"urls":["a","b"]}.
      */
     public static LyRequest getMatchNewSource(List<String>urls){
         LyRequest netRequest=new LyRequest();
         netRequest.reqMethod=2;
         RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/LiveAuthRefresh");
         Gson gson=new Gson();
         PostAuthoUrl postAuthoUrl=new PostAuthoUrl();
         postAuthoUrl.setUrls(urls);
         myParams.setBodyContent(gson.toJson(postAuthoUrl));
         myParams.setAsJsonContent(true);
         netRequest.params=myParams;
         return netRequest;
     }

     /**
      * 电竞-获取比赛 日历月赛事数
      * **/

    public static LyRequest getCalendarMonthNumber(String tabId, String month, int getType){
        // month, tabId and getType are all added unconditionally.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESMatchCalendar");
        myParams.addParameter("month",month);
        myParams.addParameter("tabId",tabId);
        myParams.addParameter("getType",getType);
        netRequest.params=myParams;
        return netRequest;
    }
    /*
     获取关注的球队，球员
     */
    public static LyRequest getFavTeamOrPlayers(){
        // Parameterless request to FavTeamOrPlayers.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/FavTeamOrPlayers");
        netRequest.params=myParams;
        return netRequest;
    }
    /*
     获取热度话题
     */
    public static LyRequest getHotCircleTopic(){
        // Parameterless request to HotCircleTopic.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/HotCircleTopic");
        netRequest.params=myParams;
        return netRequest;
    }

    /*
    移除多个关注/收藏
     */
    public static LyRequest userFavMore(ArrayList<String> ids, int type, boolean isRemove){
        // Batch form of sendUserFavouriteActionData: the ids list goes under FavIDs, isRemove
        // under isCancel, and one FavType applies to every id.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/UserFavMore");
        myParams.addParameter("FavIDs",ids);
        myParams.addParameter("FavType",type);
        myParams.addParameter("isCancel",isRemove);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 预测接口
     */
    public static LyRequest tipsPond(){
        // Parameterless request to TipsPond.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/TipsPond");
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 专家榜单
     */
    public static LyRequest tipsExpertList(int type){
        // The type argument is sent as RankType.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/TipsExpertRank");
        myParams.addParameter("RankType",type);
        netRequest.params=myParams;
        return netRequest;
    }


    /**
     * 预料 广场获取
     */
    public static LyRequest tipsPondCont(int getType, YuliaoSaixuan saixuan, int page){
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/TipsPondCont");
        // A negative getType sends an empty getType value instead of dropping the key; 0 and above
        // are sent as numbers.
        if (getType >= 0)
            myParams.addParameter("getType", getType);
        else
            myParams.addParameter("getType", "");
        // outSelected switches between two filter sets. When it is true, only the outer filters
        // are applied and the inner sort, play, game, dan and price fields are ignored.
        if (saixuan.outSelected)
        {
            // In the outer set outFree wins: it sends priceType 0 and skips sortType. Otherwise
            // outSortType is sent only when it is 0 or more, so outFree false with outSortType -1
            // leaves just getType and page.
            if (saixuan.outFree)
                myParams.addParameter("priceType", 0);
            else if (saixuan.outSortType >= 0)
                myParams.addParameter("sortType", saixuan.outSortType);
        }
        else
        {
            // sortType follows the same non-negative rule, while playType and gameType below must
            // be above 0, so 0 means no filter for those two.
            if (saixuan.sortType >= 0) {
                myParams.addParameter("sortType", saixuan.sortType);
            }
            if (saixuan.playType > 0)
                myParams.addParameter("playType", saixuan.playType);
            if (saixuan.gameType > 0)
                myParams.addParameter("gameType", saixuan.gameType);
            // danType is added only for a non-null, non-empty list, converted to an Integer array.
            // Any exception while adding it is printed, and the request is built without danType.
            if (saixuan.getDanType()!=null && saixuan.getDanType().size() > 0)
            {
                try {
                    myParams.addParameter("danType", saixuan.getDanType().toArray(new Integer[0]));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Both price keys are always added here. priceType 0 sends priceType=0 and an empty
            // price, priceType 2 with a non-null price sends both, and a negative priceType sends
            // both keys as empty strings.
            if (saixuan.priceType >= 0)
            {
                myParams.addParameter("priceType", saixuan.priceType);
                if (saixuan.priceType > 0 && saixuan.price != null)
                    myParams.addParameter("price", saixuan.price);
                else
                    myParams.addParameter("price", "");
            }
            else
            {
                myParams.addParameter("priceType", "");
                myParams.addParameter("price", "");
            }
        }
        // page is added after whichever filter branch ran.
        myParams.addParameter("page", page);
        netRequest.params=myParams;
        return netRequest;
    }


    /**
     * H5请求
     */
    public static LyRequest h5Request(LyH5Data data){
        // The endpoint path is data.getUrl() placed after api/, so the caller chooses which
        // endpoint is hit.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/"+data.getUrl());
        // The body is data.getData().toString(), set only when getData() is non-null and its
        // string form is non-empty; otherwise the request has neither body nor parameters.
        if (data.getData()!=null&&!TextUtils.isEmpty(data.getData().toString()))
            myParams.setBodyContent(data.getData().toString());
        netRequest.params=myParams;
        return netRequest;
    }


    /**
     * 储值充值接口
     */
    public static LyRequest requestCoinRechargePay(int payType,String goodsId,String redPaperId){
        // goodsId and payType are always added. redPaperId goes out as redPacketId only when
        // non-empty.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/CoinRecharge");
        myParams.addParameter("goodsId",goodsId);
        myParams.addParameter("payType",payType);
        if(!TextUtils.isEmpty(redPaperId))
        myParams.addParameter("redPacketId",redPaperId);
        netRequest.params=myParams;
        return netRequest;

    }

    /**
     * 储值自定义充值
     */
    public static LyRequest requestCoinRechargeCustom(int payType,int baoShi){
        // baoShi is sent as coinNumber with payType.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/CoinRechargeCustom");
        myParams.addParameter("coinNumber",baoShi);
        myParams.addParameter("payType",payType);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取直播的预料 专家方案
     */
    public static LyRequest requestLiveMatchTips(String id,int sportType,int type,String minTime,int paramType){
        // type 0 omits tipsType and paramType -1 omits chargeParamType, so (type 0, paramType -1)
        // sends only matchId, sportType and minTime. minTime is always added.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/LiveMatchTips");
        myParams.addParameter("matchId",id);
        myParams.addParameter("sportType",sportType);
        if(type!=0)
        myParams.addParameter("tipsType",type);
        myParams.addParameter("minTime",minTime);
        if(paramType!=-1)
        myParams.addParameter("chargeParamType",paramType);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取详情介绍
     */
    public static LyRequest requestDetailDataInfo(String contentId, String publishDate){
        // contentId is sent as infoId together with publishDate.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/DetailDataInfo");
        myParams.addParameter("infoId",contentId);
        myParams.addParameter("publishDate",publishDate);
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * Same infoId and publishDate pair as requestDetailDataInfo, sent to DetailDataRelatedNews.
     */
    public static LyRequest requestDetailDataRelatedNews(String infoId,String publishDate){
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
     RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/DetailDataRelatedNews");
     myParams.addParameter("infoId",infoId);
     myParams.addParameter("publishDate",publishDate);
           netRequest.params=myParams;
        return netRequest;
    }
    /**
     * Extends the infoId and publishDate pair with the isHot flag and an unconditional minTime.
     */
    public static LyRequest requestDetailDataComnments(String infoId,String publishDate,boolean isHot,String minTime){
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/DetailDataComnments");
        myParams.addParameter("infoId",infoId);
        myParams.addParameter("publishDate",publishDate);
        myParams.addParameter("isHot",isHot);
        myParams.addParameter("minTime",minTime);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 短视频列表
     */
    public static LyRequest getSmallVideoList(String maxTime, String minTime, String customValue){
        // maxTime is optional, but minTime and customValue are always added.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/SmallVideoList");
        if(!TextUtils.isEmpty(maxTime))
            myParams.addParameter("maxTime",maxTime);
        myParams.addParameter("minTime",minTime);
        myParams.addParameter("customValue",customValue);
        netRequest.params=myParams;
        return netRequest;
    }

    /*
    视频浏览量
     */
    public static LyRequest visitSmallVideo(String id,String publishDate){
        // Both keys are optional, so with id and publishDate empty the request has no parameters.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/VisitSmallVideo");
        if (!TextUtils.isEmpty(id))
            myParams.addParameter("contentId",id);
        if (!TextUtils.isEmpty(publishDate))
            myParams.addParameter("publishDate",publishDate);
        netRequest.params=myParams;
        return netRequest;

    }

    /*
    电竞 直播间列表
     */
    public static LyRequest getESLiveRoom(int page, Boolean isHot,int esCategory){
        // isHot is a boxed Boolean passed straight to addParameter. esCategory is added only when
        // 0 or more.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveRoom");
        myParams.addParameter("page",page);
        myParams.addParameter("isHot",isHot);
        if(esCategory>=0)
        myParams.addParameter("esCategory",esCategory);
        netRequest.params=myParams;
        return netRequest;
    }


    /**
     * 获取赛程直播
     */
    public static LyRequest getLiveSchedule(int sportType){
        // Only sportType is sent to LiveSchedule.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/LiveSchedule");
        myParams.addParameter("sportType",sportType);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 用户签到
     */
    public static LyRequest userSign(){
        // Parameterless request to UserSign.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/UserSign");
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 分享成功
     * shareType 小于 0 时不传
     */
    public static LyRequest shareSuccess(String id, int shareType, int sharePlatform){
        // id and sharePlatform are always added. For example shareType -1 with sharePlatform 2
        // sends only id and sharePlatform=2.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ShareSuccess");
        myParams.addParameter("id",id);
        if (shareType>=0)
            myParams.addParameter("shareType",shareType);
        myParams.addParameter("sharePlatform",sharePlatform);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 内容浏览数增加
     */
    public static LyRequest visitCont(String id, String date){
        // id goes out as contentId and date as publishDate.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/VisitCont");
        myParams.addParameter("contentId",id);
        myParams.addParameter("publishDate",date);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 申请专家
     */
    public static LyRequest tipsExpertExists(){
        // Parameterless request to TipsExpertExists.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/TipsExpertExists");
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 拉取作者列表
     */
    public static LyRequest cirlcleLiveAuthors(int page){
        // Only the page number is sent to CirlcleLiveAuthors.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/CirlcleLiveAuthors");
        myParams.addParameter("page",page);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 预料 广场的价格
     */
    public static LyRequest tipsPrice(){
        // Parameterless request to TipsPrice.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/TipsPrice");
        netRequest.params=myParams;
        return netRequest;
    }
    /**
     * 视频浏览量
     */
    public static LyRequest visitVideo(String id, String date,int times){
        // Same contentId and publishDate keys as visitCont, plus the times count.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/VisitVideo");
        myParams.addParameter("contentId",id);
        myParams.addParameter("publishDate",date);
        myParams.addParameter("times",times);
        netRequest.params=myParams;
        return netRequest;
    }


    /**
     * 打赏
     */
    public static LyRequest userReward(String uid, String contentId, int forwChange){
        // uid goes out as userId and forwChange as num.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/UserReward");
        myParams.addParameter("userId",uid);
        myParams.addParameter("contentId",contentId);
        myParams.addParameter("num",forwChange);
        netRequest.params=myParams;
        return netRequest;


    }

    /**
     * 获取兑吧一系列的URL
     */
    public static LyRequest duiBaUrl(){
        // Parameterless request to DuiBaUrl; getRedPackDetails posts to the same endpoint with
        // extra keys.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/DuiBaUrl");
        netRequest.params=myParams;
        return netRequest;

    }

    /**
     * 获取电竞主页资讯tabs
     */
    public static LyRequest getESIndexTabs(String esIndexTag){
        // esIndexTag is sent under a capitalized TabId key.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams( Apiconst.INDEXBASE_URL+"api/ESIndexTabs");
        myParams.addParameter("TabId",esIndexTag);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取电竞主页资讯数据
     */
    public static LyRequest getESIndexTabData(String id,String maxTime,String minTime,boolean isRefresh){
        // Posts to IndexData, not the ESIndexData endpoint that getIndexData uses. Both bounds and
        // isRefresh are always added.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams( Apiconst.INDEXBASE_URL+"api/IndexData");
        myParams.addParameter("tabId",id);
        myParams.addParameter("maxTime",maxTime);
        myParams.addParameter("minTime",minTime);
        myParams.addParameter("isRefresh",isRefresh);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 根据父类TabId,查询子类TabId所对应的数据
     */
    public static LyRequest getESIndexDataByTab(String parentTabId,String tabId,String minTime,int page,int getType){
        // ParentTabId, TabId, page and getType are always added. minTime is added only when
        // non-empty.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams( Apiconst.INDEXBASE_URL+"api/ESIndexDataByTab");
        myParams.addParameter("ParentTabId",parentTabId);
        myParams.addParameter("TabId",tabId);
        if (!TextUtils.isEmpty(minTime))
            myParams.addParameter("minTime",minTime);
        myParams.addParameter("page",page);
        myParams.addParameter("getType",getType);
        netRequest.params=myParams;
        return netRequest;
    }
    //    作者内容
    public static LyRequest getESAuthorCont(String userId,String minTime,int getType){
        // userId, minTime and getType are all added unconditionally.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams( Apiconst.INDEXBASE_URL+"api/ESAuthorCont");
        myParams.addParameter("userId",userId);
        myParams.addParameter("minTime",minTime);
        myParams.addParameter("getType",getType);
        netRequest.params=myParams;
        return netRequest;
    }
    //    娱乐主页面
    public static LyRequest getEntertainmentRecommend(String tabId,int page){
        // tabId is sent under a capitalized TabId key, with page, to ESAmuse.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESAmuse");
        myParams.addParameter("TabId", tabId);
        myParams.addParameter("page",page);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 娱乐资讯
     */
    public static LyRequest getESAmuseNews(String minTime, boolean isRefresh){
        // minTime is added even when empty, alongside isRefresh.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESAmuseNews");
        myParams.addParameter("minTime", minTime);
        myParams.addParameter("isRefresh",isRefresh);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取比赛信息
     */

    public static LyRequest getESMatchInfo(String matchId){
        // matchId is sent as MatchID.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESMatchInfo");
        myParams.addParameter("MatchID",matchId);
        netRequest.params=myParams;
        return netRequest;
    }


    // 战队数据，otherTypes 为 -1 时不传 dataType
    public static LyRequest getESTeamData(String teamId,int types,int otherTypes){
        // teamId goes out as TeamID and types as tabType. For example (team, 1, -1) sends TeamID
        // and tabType=1 only.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
         RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESTeamData");
        myParams.addParameter("TeamID",teamId);
        myParams.addParameter("tabType",types);
        if (otherTypes!=-1)
            myParams.addParameter("dataType",otherTypes);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 直播日程
     */
    public static LyRequest getESLiveMatchSchedule(String liveRoomId){
        // liveRoomId is the only key sent to ESLiveMatchSchedule.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveMatchSchedule");
        myParams.addParameter("liveRoomId",liveRoomId);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取战队信息
     */
    public static LyRequest getESTeamInfo(String teamId){
        // teamId goes out as TeamID.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESTeamInfo");
        myParams.addParameter("TeamID",teamId);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 电竞收藏/关注
     */
    public static LyRequest doESFavorite(String favId,int type, Boolean isCanel){
        // Same FavID, FavType and isCancel keys as sendUserFavouriteActionData, but isCanel
        // arrives as a boxed Boolean.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESFavorite");
        myParams.addParameter("FavID",favId);
        myParams.addParameter("FavType",type);
        myParams.addParameter("isCancel",isCanel);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 获取电竞省份
     */

    public static LyRequest getESCitys(){
        // Parameterless request to ESCitys.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESCitys");
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 按城市获取直播间
     */
    public static LyRequest getESCityLive(int page, String city){
        // Shares the ESLiveRoom endpoint with getESLiveRoom but sends only page and an optional
        // city, never isHot or esCategory.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveRoom");
        myParams.addParameter("page",page);
        if (!TextUtils.isEmpty(city))
            myParams.addParameter("city", city);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 分页获取主播贡献榜单
     */
    public static LyRequest getESAnchorContribute(String anchorId, int page, int type){
        // anchorId, page and type are all added to ESAuchorContribute.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESAuchorContribute");
        myParams.addParameter("anchorId",anchorId);
        myParams.addParameter("page",page);
        myParams.addParameter("type",type);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 分页获取主播粉丝榜单
     * @param anchorId 主播ID
     * @param page 页数
     */
    public static LyRequest getESAnchorFans(String anchorId, int page){
        // anchorId and page are the only keys sent to ESAuchorFans.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESAuchorFans");
        myParams.addParameter("anchorId",anchorId);
        myParams.addParameter("page",page);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 直播间礼物列表
     */
    public static LyRequest getESLiveRoomGift(){
        // Parameterless request to ESLiveRoomGift.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveRoomGift");
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 赠送礼物
     * @param roomId 房间ID
     * @param giftId 礼物ID
     * @param giftCount 礼物个数
     */
    public static LyRequest getESLiveRoomSendGift(String roomId, String giftId, int giftCount){
        // giftId goes out as giftID, with roomId and giftCount.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveRoomSendGift");
        myParams.addParameter("roomId", roomId);
        myParams.addParameter("giftID", giftId);
        myParams.addParameter("giftCount", giftCount);
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 获取电竞游戏列表
     */
    public static LyRequest getESGames(){
        // Parameterless request to ESGames.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESGames");
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 电竞资讯
     */
    public static LyRequest getESAuthorNews(int getType, int category, boolean isRefresh, String minTime){
        // getType and isRefresh are always added. category is sent only when above 0, and minTime
        // only when non-empty.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESAuthorNews");
        myParams.addParameter("getType",getType);
        if (category > 0)
            myParams.addParameter("category",category);
        myParams.addParameter("isRefresh",isRefresh);
        if (!TextUtils.isEmpty(minTime))
            myParams.addParameter("minTime",minTime);
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 经验等级表
     */
    public static LyRequest getESExpByLevel(int level){
        // The level value is sent as is.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESExpByLevel");
        myParams.addParameter("level",level);
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 储值面板列表
     */
    public static LyRequest getCoinRechargeList(){
        // Parameterless request to CoinRechargeList.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/CoinRechargeList");
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 战队荣誉榜
     */
    public static LyRequest getESTeamHonor(String teamId, int page){
        // teamId goes out as TeamID with page.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESTeamHonor");
        myParams.addParameter("TeamID",teamId);
        myParams.addParameter("page",page);
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 发送弹幕
     */
    public static LyRequest sendDanmu(String roomId,String content){
        // content is sent under the short key cont.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveRoomSendBarrage");
        myParams.addParameter("roomId",roomId);
        myParams.addParameter("cont",content);
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 发送红包
     * @param des 描述
     * @param picture 封面url
     * @param type 红包形式
     * @param time 作为 money 传
     * @param rewardType 奖励类型
     * @param total 作为 number 传
     */
    public static LyRequest sendRedBag(String roomId,String title,String photo,
             int redBagType,int money,int moneyType,int number){
        // All seven values are added as given, with the same key name as each argument and no
        // empty or range checks.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveRoomLaunchRedBag");
        myParams.addParameter("roomId", roomId);
        myParams.addParameter("title", title);
        myParams.addParameter("photo", photo);
        myParams.addParameter("redBagType", redBagType);
        myParams.addParameter("money", money);
        myParams.addParameter("moneyType", moneyType);
        myParams.addParameter("number", number);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 红包列表
     */
    public static LyRequest getRedPackList(String id,int relatedType){
        // id goes out as relatedID with relatedType.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/RedBagList");
        myParams.addParameter("relatedID",id);
        myParams.addParameter("relatedType",relatedType);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 红包详情
     */
    public static LyRequest getRedPackDetails(String stream,String bigId){
        // Posts to DuiBaUrl, the same endpoint as duiBaUrl, but adds stream and redId, the latter
        // taken from bigId.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/DuiBaUrl");
        myParams.addParameter("stream",stream);
        myParams.addParameter("redId",bigId);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 抢红包
     * @param id  红包ID
     */
    public static LyRequest getRedPackRob(String id){
        // id goes out as redBagId.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/SnatchRedBag");
        myParams.addParameter("redBagId",id);
        netRequest.params=myParams;
        return netRequest;
    }

    /**
     * 开播通知
     */
    public static LyRequest sendESNoticeOpen(){
        // Parameterless request to ESNoticeOpen.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESNoticeOpen");
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 直播分类列表
     */
    public static LyRequest getLiveClassList(){
        // Parameterless request to ESLiveClassList.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        RequestParams myParams=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveClassList");
        netRequest.params=myParams;
        return  netRequest;
    }

    /**
     * 申请开播
     */
    public static LyRequest createLiveRoom(CreateLiveRoomParam p){
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        netRequest.params=new RequestParams(Apiconst.INDEXBASE_URL+"api/CirlcleLiveOpen");
        // The RequestParams returned by ParameterCreator.fill replaces the one just built, so
        // whatever fill returns is what the LyRequest carries.
        netRequest.params= ParameterCreator.fill(netRequest.params,p);
        return  netRequest;
    }



    /**
     * 主播禁言用户
     * @param muteEndTime 时间戳
     */
    public static LyRequest muteLiveRoomUser(String roomId,String userId,String muteEndTime){
        // Keys are written straight into netRequest.params with no local variable. muteEndTime is
        // passed as a String.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        netRequest.params=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveRoomDenied");
        netRequest.params.addParameter("roomId",roomId);
        netRequest.params.addParameter("userId",userId);
        netRequest.params.addParameter("muteEndTime",muteEndTime);
        return  netRequest;
    }

    /**
     * 守护列表
     */
    public static LyRequest getGuardList(String liveRoomUid,int page){
        // liveRoomUid goes out as liveUid with page.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=2;
        netRequest.params=new RequestParams(Apiconst.INDEXBASE_URL+"api/ESLiveGuardList");
        netRequest.params.addParameter("liveUid",liveRoomUid);
        netRequest.params.addParameter("page",page);
        return  netRequest;
    }

    /**
     * 音乐搜索
     */
    public static LyRequest searchMusic(String name){
        // reqMethod 1 and the Apiconst.getLiveServer() base set this builder apart. The method
        // name Livemusic.searchMusic is appended directly with no api/ prefix, and the name is
        // sent as key.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=1;
        netRequest.params=new RequestParams(Apiconst.getLiveServer()+"Livemusic.searchMusic");
        netRequest.params.addParameter("key",name);
        return  netRequest;
    }

    /**
     * 获取音乐下载路径
     */
    public static LyRequest getMusicDownUrl(String id){
        // Same base and reqMethod as searchMusic, calling Livemusic.getDownurl with the id under
        // audio_id.
        LyRequest netRequest=new LyRequest();
        netRequest.reqMethod=1;
        netRequest.params=new RequestParams(Apiconst.getLiveServer()+"Livemusic.getDownurl");
        netRequest.params.addParameter("audio_id",id);
        return  netRequest;
    }
}
