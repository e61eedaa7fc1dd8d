/*
 * Holds the app's shared constants: numeric codes for tabs, content, share, report, collect and
 * attention types, plus preference and intent keys, display strings, drawable ids, regex patterns
 * and storage paths. Primitive and string-literal fields are compile-time constants that the
 * compiler copies into each caller. The path and pattern fields are instead computed when the
 * interface is first initialized, and that initialization calls WxApplication.getInstance(). Many
 * codes reuse the same number in different groups, so a value means something only together with
 * the group it came from.
 */
package com.norrilin.nnleraylib.bean;

import android.os.Environment;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.extend.WxApplication;

import java.io.File;
import java.util.regex.Pattern;

/**
 * Every field here is implicitly public static final, and a class implementing this interface can
 * use them without qualification.
 */
@SuppressWarnings("unused")
public interface ConstantsBean {
    /**
     * Computed once, at interface initialization, by calling getFilesDir() on whatever
     * WxApplication.getInstance() returns, so the first read of this field, or of any field built
     * from it, must come after that instance is set.
     */
    String INNER_FILE_PATH = WxApplication.getInstance().getFilesDir().getAbsolutePath();
    /**
     * Built from INNER_FILE_PATH, so it must stay declared below it. The trailing slash lets
     * callers append a file name directly: <files>/gif/ plus a.gif gives <files>/gif/a.gif.
     */
    String GIF_PATH = INNER_FILE_PATH + "/gif/";

    int REQUESTCODE = 1;
    /**
     * The two start values, 0 here and 1 in DEFAULTE_PAGER, must each be paired with the matching
     * index base. With PAGECOUNT 15 and pages counted from 1, page 2 covers items 16 to 30.
     */
    int CURRENT_PAGE = 0;
    int PAGECOUNT = 15;//每页显示的数据条数
    int DEFAULTE_PAGER = 1;
    long DEFAULTE_REFRESHTIME = 1500;//默认刷新间隔时间
    long DEFAULTE_SEMICOLON = 1000;//默认刷新间隔时间
    String NOT_INTERNET = "没有网络";
    String NETWORK_NULLDATA = "暂无数据";
    String SHIPPINGADDRESS = "暂未开放，尽请期待";
    String TEXT_THUMB = "你点赞过了。";
    /**
     * Matches one bracketed token that contains no bracket: in hi[smile]! it finds [smile], and in
     * [[a]] it finds only [a]. EmojiPattern is compiled from this string.
     */
    String EMOJI_PATTERN = "\\[[^\\[\\]]*\\]";
    ///////////////////////////////////
    int DELETE_ATTENTPRESON = 201;
    int DELETE_ATTENTCIRCLE = 202;
    int DELETE_ATTENTHUATI = 203;
    String CHAT_ROBOT = "item_robots";
    String CHAT_ROOM = "item_chatroom";
    int SHIEID_AUTHORS = 11;
    int SHIEID_ARTICLE = 12;
    long ROLLTIME = 3000; //轮询时间
    int DIVIDE_TWO = 2;//分割两次
    int DIVIDE_ELEVEN = 11;//分割11次
    int DIVIDE_FIT = 5;//分割5次
    int DIVIDE_FOUR = 4;//分割4次
    int DIVIDE_TWELVE = 12;//分割12次
    int DIVIDE_TEN = 10;//分割10次
    int MENU_RECOMMEND_MORE = 30;//更多推荐
    int MENU_LIVE = 9;//直播
    int MENU_TASK = 10;//任务
    int MENU_MSG = 11;//消息的
    int DATE_ALL = 1;//全部日期
    int DATE_DAY = 2;//当天日期

    //Tab分类
    int HOMECOMPETITION_DYNAMIC = 0;//动态
    int HOMECOMPETITION_CIRCLE = 1;//圈子
    int HOMECOMPETITION_COMPETITION = 2;//赛事
    int HOMECOMPETITION_WALLOUT = 3;//大腕
    int HOMECOMPETITION_DATA = 4;//数据
    int HOMECOMPETITION_PLAYER = 5;//球员库
    int HOMECOMPETITION_NEWS = 6;//资讯
    int HOMECOMPETITION_PRESEBNTATION = 7;//球队介绍
    int HOMECOMPETITION_SEASON = 8;//当季赛程
    int HOMECOMPETITION_NLZ = 9;//联赛子分类
    //////////////////////////
    int INPUTSIZE_1 = 1000;
    int PIC_SELECTOR_COLUMN_COUNT = 4;//4*4
    int SELEDOM_LENGTH = 30;//默认的 滚动长度
    int DEFAULTE = 0;
    int FLAG = 1;
    int MAXTEAM = 16;//最大普通队伍数量；超过这个进行顿顿点；
    int ROLL = 1;
    int FLOW = 1;
    int NO_FLOW = 0;
    int NO_LOGIN = 400; //没有登录
    int WIN = 200;
    int NET_DATA = 1;//网络数据
    int CACHE_DATA = 2;
    int JSON_DATA = 3;//JSON数据
    int LOGIN = 1;
    String HX_CURRENT_USER_ID = "hx_current_user_id";//在偏好设置中存储当前登录用户Hx id;
    //Dialog
    String DIALOGTEXT = "加载中";
    int NET_ISLOCAL = 1;//是从网络获取
    /////////////////////
    //首页显示---根据type不同，显示不同
    String HOMETEAM_TYPE = "homeTeamId";
    String HOMETEAM_LIST = "homeList";
    //存在本地，数据类型和显示的key有关
    int ALL = 0;
    int SHOWPLAYER = 2;
    int SHOWTEAM = 3;
    int SHOW_ATTENT = 5;// 已关注的显示界面。
    /**
     * The string is the storage key itself, so changing it leaves any value already saved under
     * the old text unread.
     */
    String USER_ID = "userid";// 用户在偏好设置的key
    int HOME_TEAM_FLAG = 2;
    //    1 进行中 , 2 未开始, 3 已结束.
    int LIVE_UNDERWAY = 1;
    int LIVE_NOTSTART = 2;
    int LIVE_RESULTE = 3;
    //    是否已经关注
    int NOLIKE = 0;
    int ISLIKE = 1;

    //    是否直播 是否录像
    int FINISHED = 2;// 已经结束
    int UNDERWAY = 1;//进行中。
    int NOTSTART = 0;//未开始
    // 专家 请求

    int GAME_STATS = 12;//赛况
    int EXPERT = 4;
    int EXPERTYULIAO = 6;
    int BASKETBALL_MATCH_TYPE = 1;//篮球比赛
    int FOOTBALL_MATCH_TYPE = 0;//足球的类型
    int SPECIAL_TYPE = 1;//专家类型。

    int DATA_TOPTYPE_ONE = 0;//一个
    int DATA_TOPTYPE_TWO = 1;//二个
    int DATA_TOPTYPE_THREE = 2;//三个
    int DATA_TOPTYPE_FOUR = 3;//四个
    int DATA_TOPTYPE_FIT = 4;//五个
    int DATA_TOPTYPE_SIX = 5;//六个

    //Share
    int SHARE_SINA = 0; //0--新浪微博
    int SHARE_QQ = 2; //2--QQ
    int SHARE_WECHAT = 3;//3--微信
    int SHARE_FRIEND = 4; //4--朋友圈
    int SHARE_REPORT_A = 5; //5--举报
    int SHARE_COLLECT = 6; //6--收藏
    int SHARE_NO_INS = 7; //7--分享到其他
    int SHARE_SHIELD = 8;
    int SHARE_SHIELD_USER = 9;
    int SHARE_LIVE_COLLECTION = 10;
    int SHARE_KONGJIAN = 1;

    String TXT_ALL = "全部";//全部
    String TXT_SINGLE = "单";//单
    String TXT_MANY = "多";//多
    String TXT_HOT = "热门";//热门

    String EXTRA_CHAT_TYPE = "chatType";
    String EXTRA_USER_ID = "userId";
    String EXTRA_CONFERENCE_PASS = "password";
    String ACCOUNT_CONFLICT = "conflict";
    String ACCOUNT_FORBIDDEN = "user_forbidden";
    String ACCOUNT_REMOVED = "account_removed";
    // 消息账号属性
    String MESSAGE_ATTR_IS_VOICE_CALL = "is_voice_call";
    String MESSAGE_ATTR_IS_VIDEO_CALL = "is_video_call";
    String MESSAGE_ATTR_IS_BIG_EXPRESSION = "em_is_big_expression";
    int INTELLIGENCE = 2;//智囊
    int BASKETBALL = 1;
    int FOOTBALL = 0;
    int FOOTBALLTYPE = 0;
    int TEAM = 1;
    int COMPETITION = 2;
    int SPECIAL = 3;
    int PLAYER = 0;
    //    是否大腕
    int IS_VIP = 1;
    int NO_VIP = 0;

    //    是否专家
    int IS_ZHUANJIA = 2;
    int USER_SPECAIL = 2;
    int USER_IDENT = 4;
    int BIND_PHONE = 2;//已绑定
    int UNKOWN_CODE = 4;
    int NOT_START_CODE = 2;
    int OVERTIME_FINISH = 4;
    int END_CODE = 3;
    int OVERTIME = 3;
    int LIVING_CODE = 1;
    int CODE = 9;
    int ALL_CIRCLE_TYPE = 8;
    int ALL_CIRCLE_LIST = 7;
    int ATTENTION_USER_TYPE = 201;
    int ATTENTION_CIRCLE_TYPE = 202;
    int ATTENTION_POST_TYPE = 203;
    //    进场
    int ANIMATION_LIVE = 3;
    int CHAT_LIVE = 1;
    ///////////////////

    //    判断是否认证
    int IS_RENZHENG = 1;
    int USER_DEFEAT = 1;
    //    判断是否录像 只有直播 才显示录像。
    int VIDEO_LIVE = 2;
    int ALREADY_COLLECTION = 1;//已经收藏
    int NO_COLLECTION = 0;//没有收藏
    int MY_NEWLIST = 0;
    int MY_POST = 0;
    int MY_ARTICLE = 1;
    int MY_ATTENTION = 2;
    int MY_VIDEO = 3;
    //    是否验证通过 0未表态 1审核通过 2审核未通过
    int AUDIT = 1;
    int NOAUDIT = 0;
    int VIDEO_ANIMATION_VIDEO = 4;//用于判断是直播进场动画播放的视频
    //    上拉 下拉
    boolean REFRESH = true;// 刷新
    boolean NOREFRESH = false;// 加载
    int REFRESH_YES = 1;
    int REFRESH_NO = 2;
    //动态
    int MY_COMMENT = 2;

    int FOOTBALLTEAM_TYPE = 5;
    int BASKETBALLTEAM_TYPE = 7;
    //    关注类型
    int MANAGER_TEAM = 7;//体育
    int MANAGER_MATCH = 13;//赛事
    int T_DYNAMIC = 1;//动态
    int CIRCLE_TYPE = 4;// 圈子
    int ARTICLECONTENT_TYPE = 2;//资讯
    int VIDEOCONTENT_TYPE = 3;//视频
    int POSTCONTENT_TYPE = 4; //帖子
    //    关注日志
    int ATTENT_CIRCLE = 1;//圈子
    int ATTENT_POST = 2;//帖子
    int ATTENT_HOST = 3;//直播
    int ATTENT_PRESON = 0;//用户
    //    关注状态
    int ATTENT_NO = 0;
    int ATTENT_YES = 1;
    int ATTENT_DOUBLE = 2;
    int NO_LIVE = 0;
    int LIVE_FOOTBALL = 0;//足球
    int LIVE_BASKETBALL = 1;//篮球
    int LIVE_PROGRAM = 2;//节目未开始
    int BASKETBALLTEAM_PLAYER_TYPE = 8;
    int BASKETBALLTEAM_HOMETEAM_TYPE = 10;
    int SUBSCRPION_TYPE_SPECIAL = 11;
    /**
     * Same value, 11, as SUBSCRPION_TYPE_SPECIAL and FavType_Expert, so code that receives 11
     * cannot tell these names apart.
     */
    int SUBSCRIPTION_SPECIALIST_TYPE = 11;
    int SUBSCRIPTION_SPECIALTYPE = 12;
    int FOOTBALL_PLAYER_TYPE = 6;

    int MATCH = 2;//赛事日志
    int FOOTBALL_HOMETEAM_TYPE = 9;
    //展示
    int CIRCLE_TJ = 1;//推荐
    int CIRCLE_GZ = 0; //关注
    int CIRCLE_INDEX_DYNAMIC_ALL = 0;
    int CIRCLE_INDEX_DYNAMIC_BEST = 1;
    int CIRCLE_INDEX_TOP_INFO = 11;
    //    图片类型
    int TEAM_ANDYMIC = 0;
    int DJY = 2;//大脚赢
    int IMAGE_COMPETITION = 1;
    int IMAGE_TEAM = 2;
    int IMAGE_PLAYER = 3;
    int IMAGE_GUOJIA = 4;
    //    赛事分类
    int COMPETITION_LIV = 1;
    int COMPETITION_RESULTE = 3;
    int COMPETITION_FOLLOW = 4;
    int COMPETITION_ALL = 0;
    int Competition_FOOTBALL = 0;
    int Competition_BASKETBALL = 1;
    int COMPETITIONITEM_SRCORE = 0;
    int COMPETITIONITEM_HALFSCORE = 1;
    int COMPETITIONITEM_HOMEREDCARD = 2;
    int COMPETITIONITEM_HOMEYELLOWCARD = 3;
    int COMPETITIONITEM_CORNERKICK = 4;
    ////
    int SELECT_HOME = 3002;
    int SeleteHomeActivity = 1;
    /**
     * These hex literals are plain ints: 0X001 is 1 and 0X002 is 2.
     */
    int DATAREFRESH = 0X001;
    int DATANOTREFRESH = 0X002;
    //收藏类型
    int COLLECT_TYPE_LIVE = 4;//直播
    int COLLECT_TYPE_VIDEO = 2;//视频
    int COLLECT_TYPE_POSTING = 3;//贴子
    int COLLECT_TYPE_NEWS = 1;//资讯
    /**
     * The FavType_* numbering differs from COLLECT_TYPE_* for the same kind of content. A post is
     * 4 here but 3 as COLLECT_TYPE_POSTING, and a video is 3 here but 2 as COLLECT_TYPE_VIDEO, so
     * values from the two sets must not be mixed.
     */
    int FavType_Post = 4;//贴子
    int FavType_Video = 3;//视频
    int FavType_Article = 2;//资讯
    int FavType_Basketball = 1;//篮球
    int FavType_Football = 0;//足球
    int FavType_Basketball_Team = 7;//篮球队伍(关注)
    int FavType_Football_Team = 5;//足球队伍(关注)
    int FavType_Basketball_Player = 8;//篮球球员(关注)
    int FavType_Football_Player = 6;//足球球员(关注)
    int FavType_Special = 12;
    int FavType_Football_Program = 13;//足球节目id
    int FavType_Basketball_Program = 14;//篮球节目id
    int FavType_Expert = 11;//专家
    String DATA_RAW_DEFAULTE_ID = "99";
    ////获取是否访问网络
    int FLAG_NETWROK = 1;
    int FLAG_NOTWROK = 2;
    ////最新消息分类
    int INFO_TYPE = 0;//关注 教程 直播后 加载的页面不一样
    int ASK_TYPE = 2;
    int VIDEO_TYPE = 5;

    int isLocal = 1;
    int isWeb = 2;
    ////24默认，里面的32小一号 26默认
    int ContentSize_22 = 22;
    int ContentSize_24 = 24;
    int ContentSize_26 = 26;
    int ContentSize_28 = 28;
    int ContentSize_30 = 30;
    int ContentSize_32 = 32;
    int notAttent = 0;
    int isAttent = 1;
    int isFAv = 1;
    int noFAv = 2;
    Pattern EmojiPattern = Pattern.compile(ConstantsBean.EMOJI_PATTERN, Pattern.CASE_INSENSITIVE);
    // @某人
    Pattern AitePattern = Pattern.compile("\\@[\\S]+?\\s{1}", Pattern.CASE_INSENSITIVE);
    // #话题#
    Pattern HuatiPattern = Pattern.compile("#([^#]+)#", Pattern.CASE_INSENSITIVE);

    /**
     * Cache directories sit under the root returned by Environment.getExternalStorageDirectory().
     * The base is joined with File.separator, while the subfolders use a literal slash. The three
     * paths below read the base, so they must stay declared after it.
     */
    String CATCH_PATH_BASE = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "valmenex";
    String CATCH_PATH_SVIDEO = CATCH_PATH_BASE + "/svideo_cache";
    String CATCH_PATH_LIVE = CATCH_PATH_BASE + "/live_cache";
    String CATCH_PATH_VIDEO = CATCH_PATH_BASE + "/video_cache";
    String SHOWGUIDE = "showGuide";
    //默认图片
    int DEFAULTE_IMAGE = R.drawable.nodata;
    /**
     * default_head backs DEFAULTE_ICON, DEFAULTE_USERICON and DEFEULT_ICON, so replacing that one
     * drawable changes all three defaults.
     */
    int DEFAULTE_ICON = R.drawable.default_head;
    int DEFAULTE_USERICON = R.drawable.default_head;
    int DEFAULTE_PLARICON = R.drawable.player_header;
    int DEFAULTE_TEAMICON = R.drawable.team_logo;
    int DEFAULTE_TEAM_HOME = R.drawable.home_null;
    int DEFAULTE_TEAM_AWAY = R.drawable.away_null;
    int DEFEULT_TEAM_ICON = R.drawable.ic_live_detail_team_icon;
    int DEFEULT_ICON = R.drawable.default_head;//用户头像
    int DEFEULT_HOMEICON = DEFEULT_TEAM_ICON;
    /**
     * Chained through DEFEULT_HOMEICON back to DEFEULT_TEAM_ICON, so the team, home and away icon
     * defaults are all one drawable. Changing the first assignment changes all three.
     */
    int DEFEULT_AWAYICON = DEFEULT_HOMEICON;
    //Search
    int FORGET_PASSWORD = 5;
    String ISFRIST = "isFrist";
    int REPORT = 1;//举报
    int REPORTXQM = 5;
    //举报类型
    int AddReport_Pinglun = 1;
    int AddReport_Wenzhang = 2;
    int AddReport_Yonghu = 3;
    int AddReport_Huati = 4;
    int AddReport_Live = 5;
    int DYNAMIC = 5;
    int COLLECT = 6;

    int TEAM_CIRCLE = 1;
    int TEAM_MATCH = 2;
    int TEAM_NEWS = 4;
    int TEAM_PLAYER = 5;
    int TEAM_DATA = 6;
    int HOMETEAM = 1;//主场
    int NEEDTYPE = 1;
    int ADVERTISE_TYPE = 3;//广告信息
    String ADVERT_DATAS = "广告数据";
    String ADVERT_IMAGEURL = "广告图片";
    //Topic
    int ISGROUP = 1;
    int NOTGROUP = 0;
    int HIDE_ATTENT = 1;
    int IS_COSTOM = 1;
    int NOT_COSTOM = 2;//不允许显示底栏的按钮。

    int HOME_ISTEAM = 1;//主队
    int HOMETEAM_ID = 0;
    //调试模式下的Key
    String DATANET_DATA = "getDataNetData";
    String DATATAB_NET = "HaveNet";
    int WITHOOUT = 2;//无数据
    boolean ISCLICK = true;
    boolean NOClick = false;
    int MAX_HEADERNUM = 1;
    //	无数据的显示提示
    String NoNetData = "暂无更多数据";
    String DeleteOnWin = "删除成功";
    String DeleteOnFailed = "删除失败";
    /// 比分直播
    int TRANST = 5;//转播
    //    资金动态 USERBALL
    int CAISHENGFU = 8;//大脚赢卡 菜神福。
    ///登陆返回
    int INDEX_LISTSHOW = 1;//首页列表
    int ISTHUMB = 1;//点赞
    int NOTTHUMB = 0;//未点赞
    boolean WidthAndHeight = true;
    boolean NotWidthAndHeight = false;
    int MAX_TIME = 15000;//默认超时时间

    int DISPLAYTYPE_ATTENME = 0;
    int DISPLAYTYPE_COMMENT = 1;

    int HOT_CIRCLE = 3;
    /**
     * 1024 * 100 is 102400, and TWO_SIZE, 1024 * 5, is 5120.
     */
    int DEL_SIZE = 1024 * 100;
    int TWO_SIZE = 1024 * 5;
    String ATTENTION_CIRCLE = "ATTENTION_CIRCLE";
    String SAVE_ALLLEFTTAB_FIND = "1";
    String SAVE_ALLLEFTTAB_MYATTENT = "2";
    String PUB_DATA = "circlePublishArticle";
    int HOT_POST = 4;

    int HOT_POST_LIST = 6;

    int CHOOSE = 2;
    int SINGLE = 6;

    int COPY_LINK = 8;
    int SAVE_PHOTO = 10;

    int COM_COMMENT = 2;//普通评论
    int COM_REPLAY = 3;//回复
    int COM_A_T = 4;
    int COM_DIANZAN_COM = 1;
    int COM_DIANZAN_WZ = 0;

    String CONTENT_COMMENT = "CMS";//内容评论
    String POST_COMMENT = "BBS";// 帖子的评论

    //状态
    int DATA_ONEADAPTER = 1;
    int DATA_COUPLEADAPTER = 2;
    int DATA_GOAL = 3;

    //    ///////////////////
    int DATA_ATTENT = 1;
    int DATA_NOTATTENT = 0;
    int DATA_PLAYER = 1;
    int DATA_TEAM = 2;
    //    赛事
    int DATA_RANKING = 0;
    /////big_wig
    boolean OPERATE_ADD = false;//添加关注 即是取消关注
    boolean OPERATE_DEFAULTE = true;//默认的加载状态。
    String USER_NAME = "userName";
    String HEAD_IMAGE_URL = "headImageUrl";
    int HomeTeamActivityReq = 4096;//主队的ActivityRe

    ////item_new_friends：关注和粉丝消息
    ////item_chatroom:离线聊天室消息 注意：同一个聊天室只能有一条消息显示
    ///item_groups:离线群组消息。
    /////////////////
    String floatingVideo = "floatingVideo"; //是否允许转悬浮视频
    String NEW_FRIENDS_USERNAME = "item_new_friends";
    String GROUP_USERNAME = "item_groups";
    // 不允许使用4g播放直播视频
    String canWifiPlayer = "canWifiPlayer";
    String checkBackActivityPermission = "checkBAP";
    int HUATI_SOURCE = -2;
    String notificationYuyue = "notificationYuyue";
    // 预约通知
    String NOTIFICATION_YUYUE = "NOTIFICATION_YUYUE";
    String TEST_SERVER_TEST = "test_server_test";
    String TEST_SERVER_H5 = "test_server_h5";
    String TEST_SERVER_JK = "test_server_jk";
    String TEST_FLAG_ONLINE = "test_flag_online";
    String TEST_SET_FLAG = "test_set_flag";
    String SCORE_LAST_TAB = "score_last_tab";
    String SIGNREMIND_STATE = "signremind_state";//签到提醒
    String SIGNREMIND_LASTTIME = "sign_lasttime";//上次签到提醒时间
    String UNIQUE_CODE = "UNIQUE_CODE";
    String STARTUP_TYPE5_URL = "STARTUP_TYPE5_URL";
    String StartUpCacheTime = "startUpTime";
    String LYANDROID_CODE = "LYANDROD_ID";
    String LYIMEI_CODE = "LYIMEI";
    /////////存网络上获取的广播地址
    String LIVE_RECEIVER = "com.leyu.customreceiver";
    String CUSTOMTYPE = "CUSTOMTYPE";//自定义短信类型
    String CUSTOM_ALL = "";//全部
    String CUSTOM_FOOT = "leray_1";//足球
    String CUSTOM_BASKET = "leray_2";//篮球
    String MSG_ATTR_EXTENSION = "msg_extension";
    String MSG_ATTR_CONF_ID = "conferenceId";
    String MSG_ATTR_CONF_PASS = "password";
    String MESSAGE_TYPE_RECALL = "message_recall";
    String MESSAGE_ATTR_AT_MSG = "em_at_list";
    String MESSAGE_ATTR_VALUE_AT_MSG_ALL = "ALL";
    String MESSAGE_ATTR_EXPRESSION_ID = "em_expression_id";
    //消息缓存分类
    int MSG_CACHE_MESSAGE = 0;
    int MSG_CACHE_SYSMSG = 1;
    int MSG_CACHE_ORDER = 2;
    int MSG_CACHE_SVCENTER = 3;
    int MSG_CACHE_ACTIVITYNATICE = 4;
    int MSG_CACHE_PUST = 5;
    ////视频展示
    int tab_isTeam = 0;
    int tab_isPlayer = 1;

    String intent_IdBean = "intent_IdBean";
    String KEY_CITY_NAME = "KEY_CITY_NAME";
    String KEY_LAST_LOCATION_CITY_NAME = "KEY_LAST_LOCATION_CITY_NAME";

    String SESSIONID = "SESSIONID";
    String USER_HEAD_IMG = "userHeadImg";
    String KEY_SYSNOTICE_OPENED = "KEY_SYSNOTICE_OPENED";
    int VERSE_ONE_START = 0;
    int VERSE_ONE_RESULTE = 1;
    int VERSE_TWO_START = 2;
    int VERSE_TWO_RESULTE = 3;
    int VERSE_THREE_START = 4;
    int VERSE_THREE_RESULTE = 5;
    int VERSE_FOUR_START = 6;
    int VERSE_FOUR_RESULTE = 7;
    String UP_ATTENTION = "mUpAattentionList";

    String POP_NOTIFY_STARTHOUR="POP_NOTIFY_STARTHOUR";
    String POP_NOTIFY_STARTHOUR_TIME="POP_NOTIFY_STARTHOUR_TIME";
    String POP_NOTIFY_LASTTIME="POP_NOTIFY_LASTTIME";
    String POP_NOTIFY_TIMES="POP_NOTIFY_TIMES";

    long QSN_MAX_TIME=2400000;
    String START="开始";
    String RESULTE="已结束";
    String LIVING="直播中";
    String NOSTART="未开始";
    String RESULTE_MATCH="完场";

    int SYSTEM_IMAGE=3;

    String KEY_QSN_PWD="KEY_QSN_PWD";
    String KEY_QSN_WATCHTIME="KEY_QSN_WATCHTIME";
    /**
     * Request codes written in hex: camera permission is 3, storage permission is 4, and 0xa0,
     * 0xa1 and 0xa2 are 160, 161 and 162. Each value is distinct, which lets a result handler tell
     * which request came back.
     */
    int CAMERA_PERMISSIONS_REQUEST_CODE = 0x00000003;
    int CODE_CAMERA_REQUEST = 0xa1;
    int CODE_GALLERY_REQUEST = 0xa0;
    int CODE_RESULT_REQUEST = 0xa2;
    int STORAGE_PERMISSIONS_REQUEST_CODE = 0x00000004;
    int UNBIND_PHONE = 3;
    String HIDE_FLOAT_TV = "HIDE_FLOAT_TV";
    String AUTO_PLAY_TV = "AUTO_PLAY_TV";

}
