/*
 * Wraps a list of BetfairBean rows, each holding a name with price, volume and percent kept as
 * strings. No number is parsed or checked here, so formatting and any conversion fall to the
 * reader. getList() returns the stored list itself, or null when it was never set.
 */
package com.norrilin.nnleraylib.bean.match;

import java.util.List;

public class LiveMatchBetfairBean {
    private List<BetfairBean> list;
    public static class BetfairBean {
        private String name;
        private String price;
        private String volume;
        private String percent;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getPrice() {
            return price;
        }
        public void setPrice(String price) {
            this.price = price;
        }
        public String getVolume() {
            return volume;
        }
        public void setVolume(String volume) {
            this.volume = volume;
        }
        public String getPercent() {
            return percent;
        }
        public void setPercent(String percent) {
            this.percent = percent;
        }
    }
    public List<BetfairBean> getList() {
        return list;
    }
    public void setList(List<BetfairBean> list) {
        this.list = list;
    }
}
