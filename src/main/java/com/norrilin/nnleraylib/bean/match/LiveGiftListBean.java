/*
 * Serializable holder that pairs an int coin value with a list of LiveGiftBean entries, so it can
 * be written whole through Java serialization.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;
import java.util.List;

public class LiveGiftListBean implements Serializable {
    private int coin;
    private List<LiveGiftBean> giftlist;

    public int getCoin() {
        return this.coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public List<LiveGiftBean> getGiftlist() {
        return this.giftlist;
    }

    public void setGiftlist(List<LiveGiftBean> giftlist) {
        this.giftlist = giftlist;
    }

}
