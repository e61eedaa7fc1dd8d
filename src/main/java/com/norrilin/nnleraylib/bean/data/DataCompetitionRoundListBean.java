/*
 * Holds a list of rounds, where each nested ListDataBean carries only a round name.
 */
package com.norrilin.nnleraylib.bean.data;

import java.util.List;

public class DataCompetitionRoundListBean {
    private List<ListDataBean> listData;
    /**
     * The class is static and nested, so it can be created without an outer instance.
     */
    public static class ListDataBean {
        private String roundName;
        public String getRoundName() {
            return roundName;
        }
        public void setRoundName(String roundName) {
            this.roundName = roundName;
        }
    }
    public List<ListDataBean> getListData() {
        return listData;
    }
    public void setListData(List<ListDataBean> listData) {
        this.listData = listData;
    }
}
