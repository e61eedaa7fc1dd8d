/*
 * Command names for push messages: group join and quit, notices, chat messages, hotspots, chat
 * rooms, live gifts and esports live and round updates.
 */
package com.norrilin.nnleraylib.net;

public class PushAction {
    //正常加入群聊
    public static final String CMD_JOIN ="JoinGroup";
    //正常退出群聊
    public static final String CMD_QUIT="QuitGroup";
    //系统消息
    public static final String NOTICE ="Notice";
    //消息
    public static final String MESSAGE = "Message";
    //热点
    public static final String HOT_SPOT = "PushHotspot";
    //聊天室
    public static final String CHAT_ROOM = "ChatRoom";
    //直播礼物
    public static final String LIVE_GIFT = "LiveGift";
    //电竞直播
    public static final String ES_SPORT_LIVE = "ESportLive";
    //电竞轮次
    public static final String ES_SPORT_ROUND = "ESportRound";
}
