package com.norrilin.nnleraylib.view;

import com.norrilin.nnleraylib.bean.match.LiveGiftBean;

/**
 * 一些状态变化的接口定义
 */
public interface IGiftDialogFragment {
    /**
     * 设置个人的总游戏币余额
     *
     * @param count 数字
     */
    void setMyCoins(int count);

    /**
     * 设置个人的总钻石数
     *
     * @param count 数字
     */
    void setMyDiamonds(int count);

    /**
     * 设置赠送按钮是否可点击
     *
     * @param enable true可以点击，false不能点击
     */
    void setEnableSendButton(boolean enable);

    /**
     * 当点击某条礼物时候的回调
     *
     * @param gift 点击了哪条礼物
     */
    void setSelectedGift(LiveGiftBean gift);
}
