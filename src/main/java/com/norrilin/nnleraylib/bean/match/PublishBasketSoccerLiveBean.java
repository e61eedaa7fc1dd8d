/*
 * Wraps a list of DataBeanX entries, each pairing a DataID string with one MatchBean payload. It
 * has the same shape as PublishSoccerLiveBean, and nothing here checks DataID or guards against a
 * null list or payload.
 */
package com.norrilin.nnleraylib.bean.match;

import java.util.List;

public class PublishBasketSoccerLiveBean {
    private List<DataBeanX> Data;
    public static class DataBeanX {
        private String DataID;
        private MatchBean Data;
        public String getDataID() {
            return DataID;
        }
        public void setDataID(String DataID) {
            this.DataID = DataID;
        }
        public MatchBean getData() {
            return Data;
        }
        public void setData(MatchBean Data) {
            this.Data = Data;
        }
    }
    public List<DataBeanX> getData() {
        return Data;
    }
    public void setData(List<DataBeanX> Data) {
        this.Data = Data;
    }
}
