/*
 * Holds the app's server roots and the relative routes of its H5 pages. The isDebug flag picks
 * local hosts or public hosts, and INDEXBASE_URL and LY_H5_SERVER take their values once, when the
 * class initializes. Each page constant joins a bundle prefix to a route and holds no host.
 * toTestServer moves a hard-coded address onto the host of INDEXBASE_URL, but only after that
 * field has been reassigned away from what getServer() returns.
 */
package com.norrilin.nnleraylib.net;

public class Apiconst {
    /**
     * Each prefix ends in "#/pages/", so the route appended to it is read as a hash route inside
     * that bundle's index.html.
     */
    private static final String SINGLEPAGE_BASE_URL = "djySinglePage/index.html#/pages/";
    private static final String YL_BASE_URL = "tipsList/index.html#/pages/";
    private static final String USER_BASE_URL = "djyUserConfig/index.html#/pages/";
    private static final String GUESS_BASE_URL = "guessActivity/index.html#/pages/";
    private static final String INVITE_BASE_URL = "djyInviteFriend/index.html#/pages/";
    private static final String DETAIL_BASE_URL = "detailPage/index.html#/pages/";
    //编辑注单系统
    private static final String SYL_BASE_URL = "editTips/index.html#/pages/";

    /**
     * Static fields initialize in text order, so the two fields below read isDebug while it is
     * still false. Flipping it later changes what getServer() returns but not the stored fields,
     * and toTestServer will then see them as different and start rewriting.
     */
    public static boolean isDebug = false;
    /**
     * Public and non-final so it can be reassigned at runtime. toTestServer treats any value other
     * than getServer()'s as a test server.
     */
    public static String INDEXBASE_URL = getServer();        //要改服务器 public
    public static String LY_H5_SERVER = getH5Server();        //要改服务器 public

    public static String getServer() {
        return isDebug ? "http://192.168.0.80:819/" : "https://api.example/";
    }

    public static String getH5Server() {
        return isDebug ? "http://192.168.0.80:811/" : "https://h5static.example/";
    }

    /**
     * Goes through toTestServer, so the live address follows a reassigned INDEXBASE_URL.
     */
    public static String getLiveServer() {
        return toTestServer("http://192.168.0.53/api/public/?service=");
    }

    // 测试包设了接口地址(test_server_jk)时，写死的其它服务器地址也换成它的主机
    public static String toTestServer(String url) {
        return INDEXBASE_URL.equals(getServer()) ? url : url.replaceFirst("^\\w+://[^/]+", INDEXBASE_URL.replaceFirst("^(\\w+://[^/]+).*$", "$1"));
    }

    public static final String CODE_VALID2 = "api/";
    /**
     * Both parts are compile-time constants, so these values are inlined into calling classes, and
     * changing a route means recompiling those classes.
     */
    public static final String DJY_PRIVACYCLAUSE = SINGLEPAGE_BASE_URL + "PrivacyClause/privacyClause";
    public static final String DJY_SERVICECALUSE = SINGLEPAGE_BASE_URL + "ServiceCaluse/serviceCaluse";

    public static final String tuGeCaoURl = "https://support.qq.com/product/YOUR_PRODUCT_ID";

    /**
     * A full address that is not passed through toTestServer, so it stays fixed when INDEXBASE_URL
     * is reassigned.
     */
    public static String GAME_STATS = "http://203.0.113.80:8888/csgo/";

    //获得乐游币
    public static final String LY_H5_MY_LEYUBI = USER_BASE_URL + "Member/MyWallet/MyLeYuBi/MyLeYuBi";
    public static final String LY_H5_CHONGZHI_LEYUBI = USER_BASE_URL + "Member/MyWallet/Happyfishmoney/Happyfishmoney";
    public static final String LY_H5_LYB_DETAIL = USER_BASE_URL + "Member/MyWallet/LeYuBiDetail/LeYuBiDetail";

    //等级规则
    public static final String LY_H5_LEVEL_RULE = USER_BASE_URL + "Member/MyWallet/LevelRule/LevelRule";
    /**
     * The invite pages use the invite bundle, not the user bundle their names sit among.
     */
    public static final String LY_H5_INVATE_SHARE = INVITE_BASE_URL + "Member/InviteFriend/InviteFriend";
    public static final String LY_H5_INVATE_RULES = INVITE_BASE_URL + "Member/InviteFriend/Rules";
    //积分
    public static final String LY_H5_JIFEN_DETAIL = USER_BASE_URL + "Member/MyWallet/integralDetail/integralDetail";
    public static final String LY_H5_MY_JIFEN = USER_BASE_URL + "Member/MyWallet/MyPoints/MyPoints";
    public static final String LY_H5_JIFEN_LYB_EXCHANGE = USER_BASE_URL + "Member/MyWallet/IntegralExchange/IntegralExchange";
    /**
     * This order page uses the user bundle but the Detail route branch, not MyWallet.
     */
    public static final String LY_H5_YULIAO_ORDER = USER_BASE_URL + "Detail/OrderPage/OrderPage";
    //红包
    public static final String LY_H5_MY_HONGBAO = USER_BASE_URL + "Member/MyWallet/MyRedBox/MyRedBox";
    public static final String LY_H5_HONGBAO_DETAIL = USER_BASE_URL + "Member/MyWallet/RedBoxHistory/RedBoxHistory";
    public static final String LY_H5_REDPACKET_RULE = USER_BASE_URL + "Member/MyWallet/redPacketRule/redPacketRule";
    //优惠券
    public static final String LY_H5_MY_COUPON = USER_BASE_URL + "Member/MyWallet/MyCoupon/MyCoupon";
    public static final String LY_H5_COUPON_RULE = USER_BASE_URL + "Member/MyWallet/couponRule/couponRule";
    //关于乐游币说明
    public static final String LY_H5_LYB_INSTRUCTIONS = USER_BASE_URL + "Member/MyWallet/instructions/instructions";
    //钻石充值
    public static final String LY_H5_DIAMOND_RECHARGE = USER_BASE_URL + "Member/MyWallet/DiamondRecharge/DiamondRecharge";
    public static final String LY_H5_RECHARGE_XIEYI = USER_BASE_URL + "Member/MyWallet/Recharge/Recharge";
    //我的账单
    public static final String LY_H5_MY_BILL = USER_BASE_URL + "Member/MyWallet/MyBill/MyBill";
    //签到规则
    public static final String LY_H5_SIGNRULE = USER_BASE_URL + "Member/MyWallet/SignRule/SignRule";
    //地址管理
    public static final String LY_H5_BUY_ADDR = USER_BASE_URL + "Member/MyWallet/MyBuyerAddress/MyBuyerAddress";
    public static final String LY_H5_BUY_ADDR_ADD_EDIT = USER_BASE_URL + "Member/MyWallet/MyBuyerAddress/AddOrEditBuyerAddress";
    //钱包
    public static final String LY_H5_DIAMOND_DETAIL = USER_BASE_URL + "Member/MyWallet/DiamondDetail/DiamondDetail";
    public static final String LY_H5_DIAMOND_GIFT = USER_BASE_URL + "Member/MyWallet/DiamondGift/DiamondGift";
    public static final String LY_H5_DIAMOND_OTHER = USER_BASE_URL + "Member/MyWallet/DiamondOther/DiamondOther";
    public static final String LY_H5_MY_WALLET = USER_BASE_URL + "Member/MyWallet/homepages/homepages";
    //预测列表
    public static final String LY_H5_YULIAO_DETAIL = YL_BASE_URL + "Detail/Unscramble/Unscramble";
    public static final String LY_H5_EXPERT_LIST = YL_BASE_URL + "Common/Expert/Expert";
    public static final String LY_H5_EXPERT_SEARCH = YL_BASE_URL + "Common/Expert/SearchExpert";
    public static final String LY_H5_EXPERT_DETAIL = YL_BASE_URL + "Detail/TipsExpert/TipsExpert";
    //守预测
    public static final String SYL_MATCH_INFO = SYL_BASE_URL + "YuLiaoInfo/YuLiaoInfo";
    public static final String SYL_ODDS_INFO = SYL_BASE_URL + "OddsInfo/OddsInfo";
    public static final String SYL_PUT_SUCCESS = SYL_BASE_URL + "PutSuccess/PutSuccess";
    public static final String SYL_EXPERTAGREEMENT = SYL_BASE_URL + "expertAgreement/expertAgreement";
    public static final String SYL_MATCHODDSLIST = SYL_BASE_URL + "MatchOddsList/MatchOddsList";

    //比赛赛况
    public static final String LY_H5_TEAMDATA = DETAIL_BASE_URL + "Detail/TeamData/TeamData";
    //玩家界面
    public static final String LY_H5_PLAYERDATA = DETAIL_BASE_URL + "Detail/PlayerData/PlayerData";
    public static final String LY_H5_PLAYERSCHEDULEA = DETAIL_BASE_URL + "Detail/PlayerSchedule/PlayerSchedule";
    public static final String LY_H5_PlayerProfile = DETAIL_BASE_URL + "Detail/PlayerProfile/PlayerProfile";
    //球队页面
    public static final String LY_H5_TEAMPLAYERLIST = DETAIL_BASE_URL + "Detail/TeamPlayerList/TeamPlayerList";
    public static final String LY_H5_TEAMPROFILE = DETAIL_BASE_URL + "Detail/TeamProfile/TeamProfile";
    public static final String LY_H5_PLAYERABILITY = DETAIL_BASE_URL + "Detail/PlayerAbility/PlayerAbility";
    //选手页面
    public static final String LY_H5_MATCH_PLAYER_DETAILS = DETAIL_BASE_URL + "Detail/PlayerDetail/PlayerDetail";
    //领取竞猜奖励
    public static final String LY_H5_LINGJIANG = GUESS_BASE_URL + "Receive/Receive";

    //签到
    public static final String LY_H5_TASKCENTER = USER_BASE_URL + "Member/MyWallet/AttendanceAward/AttendanceAward";
    //竞猜界面
    public static final String GUESS_WIN_LOSE = GUESS_BASE_URL + "GuessActivity/GuessActivity";
}
