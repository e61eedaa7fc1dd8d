/*
 * Builds ready-to-send LyRequest objects, one static factory per server endpoint, and returns them
 * to the caller; this class does no network I/O itself. Most methods follow the same steps: create
 * a LyRequest, set reqMethod to 2, make an xUtils RequestParams for a fixed URL under the same
 * host and /api/ path, turn the arguments into a JSONObject, set it as the body and mark it as
 * JSON content, then attach the params and return. No fields are shared and every call builds a
 * fresh request, so the methods can be called in any order. Optional arguments are left out of the
 * body when they are null, empty or equal to -1. JSON errors are printed and swallowed, so a
 * request is returned even then.
 */
package com.norrilin.nnleraylib.net;

import android.text.TextUtils;

import com.norrilin.nnleraylib.bean.user.LoginUserBean;
import com.norrilin.nnleraylib.beanxqm.EventFootBallBean;
import com.norrilin.nnleraylib.beanxqm.XQMH5Data;
import com.norrilin.nnleraylib.net.RequestService.LyRequest;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.http.RequestParams;

/**
 * Declares no fields and only static builders, so no instance is needed and no call depends on an
 * earlier one.
 */
public class RequestBuilderUtilXQM {

    /**
     * 获取首页内容
     *
     * @return
     */
    public static LyRequest getXQMIndexData() {
        LyRequest request = new LyRequest();
        // Every builder in this class assigns the same reqMethod value, 2; keep that value
        // consistent when adding a new builder.
        request.reqMethod = 2;
        // Only the URL is set, so this request goes out with no body and no arguments.
        RequestParams params = new RequestParams("http://api.example:808/api/Index");
        request.params = params;
        return request;
    }

    /**
     * 获取首页更多视频内容
     *
     * @return
     */
    public static LyRequest getVideoListMore(int getType, String MinTime) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/VideoList");
        JSONObject object = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and "", so either one leaves MinTime out.
            // Example: getType 3 with MinTime null gives the body {"getType":3}; with MinTime "x"
            // the body has both keys.
            if (!TextUtils.isEmpty(MinTime)) {
                object.put("MinTime", MinTime);
            }
            object.put("getType", getType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The object is serialized here, after all puts, and setAsJsonContent then makes xUtils
        // send that text as JSON content; the same pair closes each JSON-bodied builder in this
        // class.
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 获取赛事列表数据
     *
     * @param DisplayDate
     * @param KeyWords
     * @param MatchStatus
     * @param MatchNature
     * @param IsHot
     * @param IsFavorite
     * @param CityID
     * @return
     */
    public static LyRequest getMatchData(String DisplayDate, String KeyWords,
                                         String MatchStatus, String MatchNature, String IsHot, String IsFavorite,
                                         String CityID) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/MatchList");//地址
        JSONObject object = new JSONObject();
        try {
            // DisplayDate is put unconditionally, unlike the filters below; with Android's
            // org.json, putting a null value removes the key rather than writing null, so a null
            // date still yields no DisplayDate entry.
            object.put("DisplayDate", DisplayDate);
            // Each filter is added only when non-empty, so callers pass null or "" to mean no
            // filter. Example: MatchStatus "1" and IsHot "" with the other filters null gives a
            // body holding only DisplayDate and MatchStatus.
            if (!TextUtils.isEmpty(MatchStatus)) {
                object.put("MatchStatus", MatchStatus);
            }
            if (!TextUtils.isEmpty(MatchNature)) {
                object.put("MatchNature", MatchNature);
            }
            if (!TextUtils.isEmpty(IsHot)) {
                object.put("IsHot", IsHot);//是否热门
            }
            if (!TextUtils.isEmpty(IsFavorite)) {
                object.put("IsFavorite", IsFavorite);
            }
            if (!TextUtils.isEmpty(CityID)) {
                object.put("CityID", CityID);
            }
            if (!TextUtils.isEmpty(KeyWords)) {
                // The search term goes under the key KeyWords here, while getCompetitionListData
                // sends its search term as KeyWord; JSON keys are exact strings, so the two must
                // not be swapped.
                object.put("KeyWords", KeyWords);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 发现页数据
     *
     * @param KeyWords
     * @param MinTime
     * @param sportType
     * @return
     */
    public static LyRequest getFindData(String KeyWords, String MinTime, int sportType) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/Find");//地址
        // -1 is the no-filter value: in that case no body is set at all, not even an empty object.
        // Example: sportType 2 sends {"sportType":2}, while sportType -1 sends the Find URL alone.
        if (sportType != -1) {
            JSONObject object = new JSONObject();
            try {
                object.put("sportType", sportType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            params.setBodyContent(object.toString());
            params.setAsJsonContent(true);
        }
        request.params = params;
        return request;
    }

    /**
     * 获取直播间详情
     *
     * @param roomId
     * @return
     */
    public static LyRequest getLiveDetailsData(String roomId) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/LiveRoomDetails");//地址
        JSONObject object = new JSONObject();
        try {
            // roomId is sent under the key RoomID; a null roomId removes the key and leaves the
            // body as {}.
            object.put("RoomID", roomId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 获取赛事数据
     *
     * @param MinTime
     * @param keyWord
     * @param StartDate
     * @param State
     * @param Nature
     * @param CityID
     * @param IsHot
     * @return
     */
    public static LyRequest getCompetitionListData(String MinTime, String keyWord, String StartDate, String State, String Nature,
                                                   String CityID, String IsHot) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/CompetitionList");//地址
        JSONObject object = new JSONObject();
        try {
            // MinTime is put with no emptiness check, so "" is sent as an empty string while null
            // drops the key; each of the other filters is skipped when null or empty.
            object.put("MinTime", MinTime);
            if (!TextUtils.isEmpty(StartDate)) {
                object.put("StartDate", StartDate);
            }
            if (!TextUtils.isEmpty(State)) {
                object.put("State", State);
            }
            if (!TextUtils.isEmpty(IsHot)) {
                object.put("IsHot", IsHot);
            }
            if (!TextUtils.isEmpty(Nature)) {
                object.put("Nature", Nature);
            }
            if (!TextUtils.isEmpty(CityID)) {
                object.put("CityID", CityID);
            }
            if (!TextUtils.isEmpty(keyWord)) {
                // The keyWord parameter is written under the singular key KeyWord.
                object.put("KeyWord", keyWord);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 获取资讯（文章） 下的评论列表
     *
     * @param ContentID
     * @param PublishDate
     * @param MinTime
     * @return
     */
    public static LyRequest getContentCommentList(String ContentID, String PublishDate, String MinTime) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/ContentCommentList");//地址
        JSONObject object = new JSONObject();
        try {
            // The keys are cased differently (contentId, PublishDate, minTime); JSON keys are
            // matched as exact strings, so keep them exactly as written.
            object.put("contentId", ContentID);
            object.put("PublishDate", PublishDate);
            object.put("minTime", MinTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 获取评论下的回复列表
     *
     * @param CommentID
     * @param MinTime
     * @return
     */
    public static LyRequest getCommentReplyList(String CommentID, String MinTime) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/CommentReplyList");//地址
        JSONObject object = new JSONObject();
        try {
            // Both values are put unconditionally; a null value drops its key instead of sending a
            // JSON null.
            object.put("commentId", CommentID);
            object.put("minTime", MinTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }


/**
 * ----------------------------------------------------------------
 * 用户登录/注册模块
 * -----------------------Start------------------------------------
 */
    /**
     * 获取上传图片参数
     *
     * @return
     */
    public static LyRequest uploadImage() {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        // Only the GetAssumeRole URL is set; no body is attached.
        RequestParams params = new RequestParams("http://api.example:808/api/GetAssumeRole");
        request.params = params;
        return request;
    }
    /**
     * 获取验证码
     *
     * @param Phoneno
     * @param CodeType
     * @return
     */
    public static LyRequest getCode(String Phoneno, String CodeType) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        // Like the other builders in this login and registration block, this one uses an https
        // URL, while the content builders above use http on the same host and port.
        RequestParams params = new RequestParams("https://api.example:808/api/SendVerifyCode");//地址
        JSONObject object = new JSONObject();
        try {
            object.put("Phoneno", Phoneno);
            object.put("CodeType", CodeType);
            // Every builder in this block except uploadImage adds the constant Client "1" next to
            // its own fields.
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 去注册
     *
     * @param Phoneno
     * @param VerCode
     * @return
     */
    public static LyRequest gotoRegister(String Phoneno, String VerCode) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("https://api.example:808/api/UserRegister");//地址
        JSONObject object = new JSONObject();
        try {
            object.put("Phoneno", Phoneno);
            // The phone number and code use the same keys, Phoneno and VerCode, that
            // gotoValidPhoneCode and gotoUserResetPwd send.
            object.put("VerCode", VerCode);
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 去登录
     *
     * @param Account
     * @param Password
     * @param push_id
     * @return
     */
    public static LyRequest gotoLogin(String Account, String Password, String push_id) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("https://api.example:808/api/UserLogin");//地址
        JSONObject object = new JSONObject();
        try {
            object.put("Account", Account);
            object.put("Password", Password);
            // The push_id argument is stored under the key Type.
            object.put("Type", push_id);
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;

        return request;
    }

    /**
     * 微信登录
     *
     * @param loginUserBean
     * @return
     */
    public static LyRequest gotoUserWechatLogin(LoginUserBean loginUserBean) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("https://api.example:808/api/UserWechatLogin");//地址
        JSONObject object = new JSONObject();
        try {
            // loginUserBean must be non-null: its getters are called directly, and a
            // NullPointerException would not be caught by the JSONException handler.
            object.put("Openid", loginUserBean.getOpenId());//用户的唯一标识
            object.put("AccessToken", loginUserBean.getThirdPartToken());
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 新浪微博登录
     *
     * @param loginUserBean
     * @return
     */
    public static LyRequest gotoUserWeiboLogin(LoginUserBean loginUserBean) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("https://api.example:808/api/UserWeiboLogin");//地址
        JSONObject object = new JSONObject();
        try {
            // UserID prefers the union id and falls back to the open id when the union id is null
            // or empty. Example: unionId "" and openId "abc" send UserID "abc".
            object.put("UserID", TextUtils.isEmpty(loginUserBean.getUnionId()) ? loginUserBean.getOpenId() : loginUserBean.getUnionId());//用户的唯一标识
            object.put("AccessToken", loginUserBean.getThirdPartToken());
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * QQ登录
     *
     * @param loginUserBean
     * @return
     */
    public static LyRequest gotoUserQQLogin(LoginUserBean loginUserBean) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("https://api.example:808/api/UserQQLogin");//地址
        JSONObject object = new JSONObject();
        try {
            // Only the third-party access token and the Client marker are sent; this body has no
            // user-id field, unlike the WeChat and Weibo builders.
            object.put("AccessToken", loginUserBean.getThirdPartToken());
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 验证手机号是否绑定
     *
     * @param Pnoneno
     * @return
     */
    public static LyRequest gotoVerifyUserPhone(String Pnoneno) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("https://api.example:808/api/VerifyUserPhone");//地址
        JSONObject object = new JSONObject();
        try {
            // The parameter is spelled Pnoneno, but its value is sent under the key Phoneno.
            object.put("Phoneno", Pnoneno);
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 验证手机号，验证码
     *
     * @param Pnoneno
     * @param yzm
     * @param codeType
     * @return
     */
    public static LyRequest gotoValidPhoneCode(String Pnoneno, String yzm, String codeType) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("https://api.example:808/api/ValidPhoneCode");//地址
        JSONObject object = new JSONObject();
        try {
            object.put("Phoneno", Pnoneno);
            // yzm is sent as VerCode and codeType as CodeType, the same key names that getCode and
            // gotoRegister use.
            object.put("VerCode", yzm);
            object.put("CodeType", codeType);
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 用户修改密码
     *
     * @param Pnoneno
     * @param yzm
     * @param pwd     新密码
     * @return
     */
    public static LyRequest gotoUserResetPwd(String Pnoneno, String yzm, String pwd) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("https://api.example:808/api/UserResetPwd");//地址
        JSONObject object = new JSONObject();
        try {
            object.put("Phoneno", Pnoneno);
            object.put("VerCode", yzm);
            // The new password is sent under NewPwd in the same request as the phone number and
            // verification code; nothing here checks the values before building the body.
            object.put("NewPwd", pwd);
            object.put("Client", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }
/**
 * ----------------------------------------------------------------
 * 用户登录/注册模块
 * -----------------------END------------------------------------
 */


    /**
     * 获取资讯（文章）详情
     *
     * @param ContentID
     * @param PublishDate
     * @return
     */
    public static LyRequest getContentDetail(String ContentID, String PublishDate) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/ContentDetail");//地址
        JSONObject object = new JSONObject();
        try {
            // ContentID and PublishDate are sent as contentId and PublishDate, the same pair that
            // getContentCommentList, clickLike and setContentComment send.
            object.put("contentId", ContentID);
            object.put("PublishDate", PublishDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 获取圈子流数据
     *
     * @param MinTime
     * @param keyWord
     * @param SearchKey
     * @return
     */
    public static LyRequest getCircleFlowData(String MinTime, String keyWord, String SearchKey) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/CircleFlow");//地址
        JSONObject object = new JSONObject();
        try {
            // The body holds the single key minTime; a null MinTime leaves it as {}.
            object.put("minTime", MinTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }
/**
 * ----------------------------------------------------------------
 * 点赞模块
 * -----------------------Start------------------------------------
 */

    /**
     * 用户点赞，取消点赞
     *
     * @param ContentID
     * @param PublishDate
     * @return
     */
    public static LyRequest clickLike(String ContentID, String PublishDate) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        // Liking and unliking both use this one request, and no field in the body selects which of
        // the two is meant.
        RequestParams params = new RequestParams("http://api.example:808/api/UserLikeCont");//地址
        JSONObject object = new JSONObject();
        try {
            object.put("contentId", ContentID);
            object.put("PublishDate", PublishDate);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }
/**
 * ----------------------------------------------------------------
 * 点赞模块
 * -----------------------END------------------------------------
 */

    /**
     * 获取圈子推荐数据
     *
     * @param MinTime
     * @param keyWord
     * @param SearchKey
     * @return
     */
    public static LyRequest getCircleRecommend(String MinTime, String keyWord, String SearchKey) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/CircleRecommend");//地址
        JSONObject object = new JSONObject();
        try {
            // Builds the same minTime-only body as getCircleFlowData; only the endpoint differs.
            object.put("minTime", MinTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 获取圈子标签数据
     *
     * @return
     */
    public static LyRequest getCircleTabs() {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        // Only the URL is set, as in getXQMIndexData and getStartUpData.
        RequestParams params = new RequestParams("http://api.example:808/api/CircleTabs");//地址
        request.params = params;
        return request;
    }

    /**
     * 获取话题社区 list
     *
     * @param tabId
     * @param keyWord
     * @param Minime
     * @param page
     * @return
     */
    public static LyRequest getCircleCommunity(String tabId, String keyWord, String Minime, int page) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/CircleCommunity");//地址
        JSONObject object = new JSONObject();
        try {
            // tabId is sent under the lowercase key tabid, and that is the only key in the body.
            object.put("tabid", tabId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 话题
     *
     * @param SearchKey
     * @param SportType
     * @param MinTime
     * @param page
     * @return
     */
    public static LyRequest getCircleTopic(String SearchKey, String SportType, String MinTime, int page) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/CircleTopic");//地址
        JSONObject object = new JSONObject();
        try {
            // searchkey is always put, while page is added only when it is not -1. Example:
            // SearchKey "a" with page 2 gives {"searchkey":"a","page":2}; with page -1 only
            // searchkey is sent.
            object.put("searchkey", SearchKey);
            if (page != -1) {
                object.put("page", page);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 获取赛事头部信息及 赛事简介等
     *
     * @param matchId
     * @param sportType
     * @return
     */
    public static LyRequest getMatchInfoHead(String matchId, String sportType) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/MatchInfo");//地址
        JSONObject object = new JSONObject();
        try {
            object.put("MatchID", matchId);
            // sportType is a String here, so it is sent as a JSON string, while the favorite
            // builders below send sportType as a JSON number.
            object.put("sportType", sportType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 赛事，视频 收藏
     *
     * @param FavoriteType
     * @param FavoriteID
     * @param sportType
     * @param PublishDate
     * @return
     */
    public static LyRequest setUserFavoriteCreate(int FavoriteType, String FavoriteID, int sportType, String PublishDate) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/UserFavoriteCreate");//地址
        JSONObject object = new JSONObject();
        try {
            // FavoriteType and FavoriteID are always sent; sportType is dropped when it is -1, and
            // PublishDate when it is null or empty. Example: (1, "42", -1, null) sends only
            // FavoriteType 1 and FavoriteID "42".
            object.put("FavoriteType", FavoriteType);
            object.put("FavoriteID", FavoriteID);
            if (sportType != -1) {
                object.put("sportType", sportType);
            }
            if (!TextUtils.isEmpty(PublishDate)) {
                object.put("PublishDate", PublishDate);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 赛事，视频 取消收藏
     *
     * @param FavoriteType
     * @param FavoriteID
     * @param sportType
     * @return
     */
    public static LyRequest setUserFavoriteDelete(int FavoriteType, String FavoriteID, int sportType) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/UserFavoriteDelete");//地址
        JSONObject object = new JSONObject();
        try {
            // Uses the same keys and the same -1 rule for sportType as setUserFavoriteCreate, but
            // has no PublishDate field.
            object.put("FavoriteType", FavoriteType);
            object.put("FavoriteID", FavoriteID);
            if (sportType != -1) {
                object.put("sportType", sportType);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 对文章评论
     *
     * @param ContentID
     * @param PublishDate
     * @param CommentID
     * @param CommentCont
     * @return
     */
    public static LyRequest setContentComment(String ContentID, String PublishDate, String CommentID, String CommentCont) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/ContentComment");//地址
        JSONObject object = new JSONObject();
        try {
            object.put("contentId", ContentID);
            object.put("PublishDate", PublishDate);
            // CommentID is optional: when it is empty the body holds only contentId, PublishDate
            // and CommentCont; otherwise it is added before CommentCont.
            if (!TextUtils.isEmpty(CommentID)) {
                object.put("CommentID", CommentID);
            }
            object.put("CommentCont", CommentCont);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * 获取启动数据
     *
     * @return
     */
    public static LyRequest getStartUpData() {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        // No body is attached; the request carries only the StartUp URL.
        RequestParams params = new RequestParams("http://api.example:808/api/StartUp");//地址
        request.params = params;
        return request;
    }

    /**
     * 我的赛事列表
     *
     * @param TeamID    为 -1 时不传
     * @param SportType
     * @param MinTime
     * @return
     */
    public static LyRequest getMyOrganizeMatch(long TeamID, int SportType, String MinTime) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/MyOrganizeMatch");//地址
        JSONObject object = new JSONObject();
        try {
            // TeamID is a long compared with -1, so -1 omits the key, while SportType and MinTime
            // are always put. Example: TeamID -1, SportType 1 and MinTime "t" send only SportType
            // and MinTime.
            if (TeamID != -1) {
                object.put("TeamID", TeamID);
            }
            object.put("SportType", SportType);
            object.put("MinTime", MinTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * ----------------------------------------------------------------------------------------------
     * 所有的H5 接口请求均调此处
     *
     * @return
     */
    public static LyRequest h5Request(XQMH5Data data) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        // The endpoint is the shared /api/ prefix followed by data.getUrl(), so data must be
        // non-null, and a path with a leading slash would produce a double slash. Example:
        // getUrl() "Foo" gives .../api/Foo.
        RequestParams params = new RequestParams("http://api.example:808/api/" + data.getUrl());//地址
        // Unlike the JSON builders, this method never calls setAsJsonContent; the body is whatever
        // data.getData().toString() returns, and when getData() is null no body is set.
        if (data.getData() != null) {//判断有没有数据
            params.setBodyContent(data.getData().toString());//有数据set进去
        }
        request.params = params;
        return request;
    }

    /**
     * ------------------------------------------------------------------------------------------------
     * 足球录入顶部保存
     *
     * @param matchId
     * @param key
     * @param list
     * @return
     */
    public static LyRequest saveFootBallEvent(long matchId, String key, List<EventFootBallBean> list) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/FMatchGoalEventSave");//地址
        JSONObject object = new JSONObject();
        try {
            // matchId is put as a JSON number; key must be non-null because key.equals is called
            // on it next.
            object.put("matchId", matchId);
            // The key deldataList selects a delete payload in which each bean contributes only an
            // object holding its id. Example: two beans become an array of two {"id":...} objects.
            // A null or empty list still sends an empty array under that key.
            if (key.equals("deldataList")) {
                JSONArray array = new JSONArray();
                if (list != null && !list.isEmpty()) {
                    for (EventFootBallBean bean : list) {
                        JSONObject object1 = new JSONObject();
                        try {
                            object1.put("id", bean.getId());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        array.put(object1);
                    }
                }
                object.put(key, array);
            } else {
                // Any other key gets the value returned by EventFootBallBean.getJsonFromInfos,
                // stored under that same key name.
                object.put(key, EventFootBallBean.getJsonFromInfos(list));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * ------------------------------------------------------------------------------------------------
     * 足球录入技术统计库保存
     *
     * @param json
     * @return
     */
    public static LyRequest saveFootBallTechnologyStatistics(String json) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/FMatchGoalStatUpdate");//地址
        // The caller's json string becomes the body verbatim, with no parsing or checking here, so
        // the caller must supply a complete JSON document.
        params.setBodyContent(json);
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }


    /**
     * --------------------------------------------------------------------------------------------------
     * 篮球库数据
     *
     * @param matchId
     * @return
     */
    public static LyRequest getBaskTeamPlayerData(long matchId) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/BtbMatchData");//地址
        JSONObject object = new JSONObject();
        try {
            // matchId is sent as a JSON number, and that is the only key in the body.
            object.put("matchId", matchId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        params.setBodyContent(object.toString());
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * ---------------------------------------------------------------------------------------------------
     * 篮球技术统计接口保存
     *
     * @param json
     * @return
     */
    public static LyRequest saveBasketTechnicalStatistics(String json) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/BMatchStatSave");//地址
        // As with the other save builders, the json argument is passed through unchanged and
        // marked as JSON content.
        params.setBodyContent(json);
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * ---------------------------------------------------------------------------------------------------
     * 篮球比分保存
     *
     * @param json
     * @return
     */
    public static LyRequest saveBasketScore(String json) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/BMatchInfoSave");//地址
        // The score JSON is passed through unchanged; only the endpoint separates this from
        // saveBasketTechnicalStatistics.
        params.setBodyContent(json);
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

    /**
     * ---------------------------------------------------------------------------------------------------
     * 足球比分保存接口
     *
     * @param json
     * @return
     */
    public static LyRequest saveFootScore(String json) {
        LyRequest request = new LyRequest();
        request.reqMethod = 2;
        RequestParams params = new RequestParams("http://api.example:808/api/FMatchInfoSave");//地址
        // Same pass-through as saveBasketScore, aimed at the football score endpoint.
        params.setBodyContent(json);
        params.setAsJsonContent(true);
        request.params = params;
        return request;
    }

}
