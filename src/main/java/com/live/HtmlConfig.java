/*
 * Full addresses of the live room's help pages and prize-pool page. Each is joined once, when the
 * class loads, from the H5 server base, a shared route prefix and the page's own route.
 */
package com.live;

import com.norrilin.nnleraylib.net.Apiconst;

/**
 * H5 pages shown inside live rooms.
 */
public class HtmlConfig {
    private static final String LIVE_BASE_URL = "djySinglePage/index.html#/pages/";
    /**
     * 幸运礼物说明
     */
    public static final String LUCK_GIFT_TIP = Apiconst.LY_H5_SERVER + LIVE_BASE_URL + "luckGiftTip/luckGiftTip";
    /**
     * 转盘说明
     */
    public static final String LUCK_PAN_TIP = Apiconst.LY_H5_SERVER + LIVE_BASE_URL + "luckPanTip/luckPanTip";
    /**
     * 礼物奖池
     */
    public static final String PRIZE_POOL = Apiconst.LY_H5_SERVER + LIVE_BASE_URL + "prizePool/prizePool";
}
