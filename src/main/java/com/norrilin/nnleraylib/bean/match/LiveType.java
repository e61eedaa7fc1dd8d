package com.norrilin.nnleraylib.bean.match;

/**
 * Several sets below reuse the same numbers, so a value only means something together with its
 * set. For example, 2 is Tab_Live_Rank, Tab_Circle_Find and Tab_Chat.
 */
public interface LiveType {

    int LIVE_PROGRAM = 17;

    int Tab_Live_Chat = 0;
    int Tab_Live_ins = 1;
    int Tab_Live_Rank = 2;
    int Tab_Live_Schedule = 3;


    //足球赛事状态
    interface FootBallType {
        int NOBEGIN = 0;//未开始
        int FIRSTHALF = 1;//上半场
        int MIDFIELDER = 2;//半场
        int SECONDHALF = 3;//下半场
        int FULLTIME = 4;//全场
        int BREAK = 5;//中断
        int CANCEL = 6;//取消
        int OVERTIME = 7;//加时赛
        int OVERTIME_FIRSTHALF = 8;//加时赛上半场
        int OVERTIME_SECONDHALF = 9;//加时赛下半场
        int OVERTIME_FULLTIME = 10;//加时赛全场
        int PENALTY_KICK = 11;//点球
        /**
         * 12 is not used in this set, and the values from here on are not in line order.
         */
        int PUTOFF = 13; //推迟
        int DETERMINED = 15; //待定
        int WAIST = 14;//腰斩
        int GOLDEGNGOAL = 16;//金球
        int NOBEGIN_1 = 17;//未开始
        int ABNORMAGAME = 18;//异常比赛
        int DELETE = 19;
    }

    //篮球赛事状态
    interface BasketBallType {
        int NOBEGIN = 0;//未开始
        int FIRSTBEGIN = 1;//第一节开始
        int FIRSTOVER = 2;//第一节结束
        int SECONDBEGIN = 3;//第二节开始
        int SECONDOVER = 4;//第二节结束
        int THIRDBEGIN = 5;//第三节开始
        int THIRDOVER = 6;//第三节结束
        int SECTIONIV_BEGIN = 7;//第四节开始
        int SECTIONIV_OVER = 8;//第四节结束
        int FINFISH = 9;//完
        int OVERTIME = 10;//加时赛
        int FINISH_OVERTIME = 11;//加时赛完
        int BREAK = 12; //中断
        int CANCEL = 13;//取消
        int EXTENSION = 14;//延期
        int WAIST = 15;//腰斩
        int BEDETERMINED = 16;//待定
        int ABNORMAGAME = 17;//异常比赛
    }

    interface JingSaiType{
        int DELETE = -1;
        int NOBEGIN = 1;//未开始
        int ONLINE = 2;//已开始
        int END = 3;//完
        int BREAK = 11;
        int CANCEL = 12;
        int PUTOFF = 13;
        int WAIST = 14;
        int DETERMINED = 15;
    }

    /**
     * Same numbers as JingSaiType. replaceFootBean compares the saved statusAll with the literals
     * 1 and 3 for match tips and never stores -1, so these values must not change.
     */
    int STATUS_ALL_DELETED = -1;
    int STATUS_ALL_NOT_BEGIN = 1;//未开始
    int STATUS_ALL_PLAYING = 2;//已开始
    int STATUS_ALL_END = 3;//完
    int STATUS_ALL_CANCELED = 12;//取消
    int STATUS_ALL_YAO_SHE = 14;  //腰斩
    int STATUS_ALL_DELAYED = 13; //推迟
    int STATUS_ALL_INTERRUPTED = 11;//中断
    int STATUS_ALL_PENDING =15; //待定

    /**
     * In this set 1 means live, while STATUS_ALL_NOT_BEGIN is also 1; the two sets must not be
     * mixed.
     */
    int STATUS_ONLIVE = 1;
    int STATUS_NOSTART = 2;
    int STATUS_END = 3;
    int STATUS_EXCEPTION = 4;

    /**
     * Icon ids are strings, so compare them with equals.
     */
    String Match_Icon_onexue = "7";
    String Match_Icon_oneta = "8";
    String Match_Icon_dalong = "5";
    String Match_Icon_xiaolong = "6";
    String Match_Icon_FiveKills = "11";
    String Match_Icon_TenKills = "12";
    String Match_Icon_FiveWin = "13";
    String Match_Icon_TenWin = "14";
    String Match_Icon_First_Win = "15";
    String Match_Icon_Second_Win = "16";
    String Match_Icon_Round_Win = "17";

    //电竞玩法
    int CS_GAME_START = 1;    //比赛开始
    int CS_GAME_WIN = 2;    //比赛胜利
    int CS_GAME_IN = 3;    //加入战队
    int CS_GAME_EXIT = 4;    //退出战队
    int CS_GAME_OWN_KILL = 5;    //自己人被杀
    int CS_GAME_PLACE = 6;    //放置炸弹
    int CS_GAME_BLOW = 7;    //炸弹爆炸
    int CS_GAME_KILL = 8;    //击杀对手
    int CS_GAME_DISMANTLE = 9;    //拆除炸弹


    interface TheGameType{
        //足球玩法
        int JINQIU = 0;
        int DIANQIU = 1;
        int OUT_DIANQIU = 8;
        int WOLONG = 2;//乌龙
        int HUANGPAI = 3;//黄牌
        int HONGPAI = 4;//红牌
        int HUANHONG = 5;
        int CONNER = 10;//角球
        int HUANREN = 13;//换人
        int ZHONGCHANG = 15;//中场休息
        int SHANGTING = 26;

        //篮球玩法
        int HUANSHANG = 101;//换上
        int HUANXIA = 102;//换下
        int ZHUGONG = 103;//助攻
    }

    interface ProgramType{

        // 节目状态 0未开始 1进行中 2已结束 3异常
        int NOBEGIN = 0;
        int CONDUCT = 1;
        int COMPLETE = 2;
        int ERROR = 3;
    }

    //赛事页面标签类型
    int Tab_Circle_Mine = 0;//            ＞＞＞我的
    int Tab_Circle_Square = 1;//          ＞＞＞广场
    int Tab_Circle_Find = 2;//            ＞＞＞发现
    int Tab_Circle_Video = 3;//           ＞＞＞视频
    int Tab_Circle_Live = 4;//            ＞＞＞直播
    int Tab_Circle_Red_Bill = 5;//        ＞＞＞红单
    int Tab_Circle_Images = 6;//          ＞＞＞图集
    int Tab_Circle_Circle = 7;//          ＞＞＞圈子
    int Tab_Circle_Theme = 8;//          ＞＞＞主题

    /**
     * The match tab ids are not in line order and overlap the circle tab ids above.
     */
    int Tab_Chat = 2;//聊天室
    int Tab_Data = 3;//数据
    int Tab_Statistics = 12;//统计
    int Tab_Review = 6;//复盘
    int Tab_Report = 5;//报告
    int Tab_Index = 7;//指数
    int Tab_Analyze = 4;//分析
    int Tab_Lineup = 8;//阵容
    int Tab_Outs = 9;
    int Tab_Intelligence = 10;//情报
    int Tab_WarReport = 14;//战报
    int Tab_FANGAN = 15;//方案
    int Tab_Collection = 16;//收藏

    int Tab_Information = 17;//资讯
    int Tab_Game_Player = 19;//选手
    int Tab_Map = 20;//地图
    int Tab_Recommend = 18;//推荐

    int Tab_Live = 1;      // 直播
}
