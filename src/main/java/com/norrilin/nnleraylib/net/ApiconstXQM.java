/*
 * Lists the base addresses and page routes for a second set of H5 pages and its API. Unlike
 * Apiconst, the page constants here hold only the route tail, so a full page address needs
 * H5_BASE_URL in front of it. Everything is a compile-time constant, with no runtime override or
 * host rewriting.
 */
package com.norrilin.nnleraylib.net;

public class ApiconstXQM {
    /**
     * A fixed absolute API address with an explicit port and no trailing slash, so any path joined
     * to it needs its own leading '/'.
     */
    public static final String XQM_BASEURL = "http://xqm.example:808/api";
    /**
     * Ends in the #/pages/ hash route, so placing a route tail such as H5_PROFILE after it gives a
     * complete page address.
     */
    public static final String H5_BASE_URL = "http://xqm.example:811/h5/#/pages/";
    /**
     * Most route tails have three slash-separated segments, and the first names a group such as
     * Discovery, Member, Details, Common or Home.
     */
    public static final String H5_HOT_PLAYER = "Discovery/HotPlayer/HotPlayer";
    public static final String H5_HOT_TEAM = "Discovery/TeamList/LIFootballTeam";
    public static final String H5_PROFILE = "Member/Profile/Profile";
    public static final String H5_CREATE_LIVE = "Member/MyLive/CreateLive";
    public static final String H5_MY_LIVE = "Member/MyLive/MyLive";
    public static final String H5_REFEREE_LIST = "Discovery/RefereeList/RefereeList";
    public static final String H5_SITE_RESERVATION = "Discovery/Venue/Venue";
    public static final String H5_VENUE_DETAIL = "Details/VenueDetail/VenueDetail";
    public static final String H5_TEAM_DETAILS = "Details/FootballTeam/FootballTeam";
    public static final String H5_THETEAMINFO = "Member/TheTeamInfo/TheTeamInfo";
    public static final String H5_MYCOACH = "Member/MyCoach/MyCoach";
    public static final String H5_MYREFEREE = "Member/MyReferee/MyReferee";
    public static final String H5_MYFOLLOW_USER_MYFANS = "Member/MyFollowUserMyFans/MyFollowUserMyFans";
    public static final String H5_NEW_PLAYER_LIST = "Common/PlayerList/AddNewPlayerList";
    public static final String H5_CERTIFICATION = "Member/Certification/Certification";
    public static final String H5__PLAYER_DETAIL = "Details/FootballPlayer/FootballPlayer";
    public static final String H5__COMPETITION_DETAIL = "Details/CompetitionDetail/CompetitionDetail";
    /**
     * H5_MY_TEAM and H5_HOT_TEAM share the last segment LIFootballTeam but sit in different
     * groups, so they are distinct routes.
     */
    public static final String H5_MY_TEAM = "Member/MyTeam/LIFootballTeam";
    public static final String H5_INFO_DETAILS = "Details/DetailsOfInformation/DetailsOfInformation";
    /**
     * The Common/Search* tails cover one search page per kind of item, plus a separate result
     * page.
     */
    public static final String H5_SEARCH_PLAYER_LIST = "Common/SearchPlayerList/SearchPlayerList";//搜索选手
    public static final String H5_SEARCH_TEAM_LIST = "Common/SearchTeamList/SearchTeamList";//搜索球队
    public static final String H5_SEARCH_GAME_LIST = "Common/SearchGameList/SearchGameList";//赛事查询
    public static final String H5_SEARCH_USER_LIST = "Common/SearchUserList/SearchUserList";//搜索用户
    public static final String H5_SEARCH_MATCH_LIST = "Common/SearchMatchList/SearchMatchList";//搜索比赛
    public static final String H5_SEARCH_POST_LIST = "Common/SearchPostList/SearchPostList";//搜索资讯
    public static final String H5_SEARCH_RESULT = "Common/SearchResult/SearchResult";//搜索结果
    /**
     * These Member tails cover the watch history, the settings and the publish list.
     */
    public static final String H5_WATCH_HISTORY = "Member/WatchHistory/WatchHistory";//观看历史
    public static final String H5_SETTING = "Member/Setting/Setting";//设置
    public static final String H5_MY_PUBLISH = "Member/MyPublish/MyPublish";
    /**
     * The Home group holds three tails: the author list, the live room and H5_DAREN_LIST.
     */
    public static final String H5_HOST_LIST = "Home/LiveAuthor/LIAuthor";
    public static final String H5_LIVEROOM = "Home/LiveRoom/LiveRoom";
    public static final String H5__CITY_CHOOSE = "Common/CitySelect/CitySelect";
    public static final String H5__MATCH_AND_EVENT = "Discovery/LocalCompMatch/LocalCompMatch";
    public static final String H5__LOCAL_NEWS = "Discovery/ContentList/ContentList";
    public static final String H5__BATTLE_LIST = "Discovery/BattleList/BattleList";
    public static final String H5_DAREN_LIST = "Home/SportStart/LIFootballPlayer";

    /**
     * The creation pages for competitions, teams and players, and both filter pages, sit in the
     * Common group with the search pages.
     */
    public static final String H5__CREATE_MATCH = "Common/CreateCompetition/CreateCompetition";
    public static final String H5__CREATE_FOOTBALL_MATCH = "Common/MyMatchs/MyMatchs";
    public static final String H5__MY_MANAGER_MATCH = "MyTeam/LIFootballTeam";
    public static final String H5_DETAILS_OF_FRIENDS_CIRCLE = "Details/DetailsOfFriendsCircle/DetailsOfFriendsCircle";
    public static final String H5_DETAILS_BATTLE = "Details/Battle/Battle";
    public static final String H5_MATCH_FILTER = "Common/MatchFilter/MatchFilter";
    public static final String H5_CREATE_TEAM = "Common/CreateTeam/CreateTeam";
    public static final String H5_CREATE_PLAYER = "Common/CreatePlayer/CreatePlayer";
    public static final String H5_SIGN_UP_COMPETITION = "Common/TeamFootballAppCompForm/TeamFootballAppCompForm";//球队报名赛事
    public static final String H5__SELF_MEDIA = "Discovery/SelfMedia/SelfMedia";//自媒体
    public static final String H5_MY_MATCH = "Member/MyMatch/MyMatch";//我的比赛
    public static final String H5_COMPETITION_FILTER = "Common/CompetitionFilter/CompetitionFilter";//赛事筛选
    public static final String H5_EDITBATTLE = "Discovery/BattleList/EditBattle";//编辑战斗
    public static final String H5_ANCHOR_PERSONAL = "Member/AnchorPersonal/AnchorPersonal";//主播个人页
    public static final String H5_NOTIFY = "Member/Notify/Notify";//通知
    public static final String H5_ALONE_MYLIVE = "Member/MyLive/aloneMyLive";//单条战队直播回放
    public static final String H5_MY_COMPETION = "Member/MyCompetition/MyCompetition";//我的赛事
    public static final String H5_PLAYER_CAREER = "Member/PlayerCareer/PlayerCareer";//选手生涯
    public static final String H5_PERSON_PAGE = "Member/PersonPage/PersonPage";//用户个人中心

    public static final String H5_QRCODE = "Common/QRcode/QRcode";//二维码
    /**
     * A final boolean initialized with a literal is a compile-time constant, so Java inlines it
     * into every class that reads it. Changing it takes effect only after those classes are
     * recompiled.
     */
    public static final boolean isXQMTest = false;

}
