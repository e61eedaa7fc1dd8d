/*
 * Holds the coin balance and the recharge items as received, plus a selected flag per item on the
 * client side. Balance, coin and price are text and may be null, so parse them before arithmetic.
 */
package com.norrilin.nnleraylib.bean.user.coin;

import java.io.Serializable;
import java.util.List;

/**
 * The recharge items and the coins the user has.
 */
public class RechargeListBean implements Serializable {
    private String userCoin;
    private List<Item> list;

    public String getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(String userCoin) {
        this.userCoin = userCoin;
    }

    public List<Item> getList() {
        return list;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    /**
     * One recharge item: id, coin and price come from the data, and selected stays false until
     * set.
     */
    public static class Item implements Serializable {
        private String id;
        private String coin;
        private String price;
        /**
         * Each item keeps its own flag. Nothing here clears the others when one is selected, so
         * single choice is up to the code that sets it.
         */
        private boolean selected;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCoin() {
            return coin;
        }

        public void setCoin(String coin) {
            this.coin = coin;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
