/*
 * Holds one String field, so callers must parse coin before doing arithmetic with it.
 */
package com.norrilin.nnleraylib.bean.match;

/** Answer to a sent gift: the sender's coin balance after it. */
public class SendGiftResultBean {
    private String coin;
    public String getCoin() {
        return coin;
    }
    public void setCoin(String coin) {
        this.coin = coin;
    }
}
