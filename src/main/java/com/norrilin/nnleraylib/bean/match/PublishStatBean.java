/*
 * Wraps a list of DataBeanX entries, each pairing a DataID with a list of team statistic rows of
 * type LiveDetailDataBean.TeamTechnologyAnalysisBean.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;
import java.util.List;

public class PublishStatBean {
    private List<DataBeanX> Data;
    /**
     * DataBeanX is Serializable though the outer class is not. Serializing it also serializes its
     * stat list, so that element type must be serializable too, or the write fails.
     */
    public static class DataBeanX implements Serializable {
        private String DataID;
        private List<LiveDetailDataBean.TeamTechnologyAnalysisBean> Data;
        public String getDataID() {
            return DataID;
        }
        public void setDataID(String DataID) {
            this.DataID = DataID;
        }
        public List<LiveDetailDataBean.TeamTechnologyAnalysisBean> getData() {
            return Data;
        }
        public void setData(List<LiveDetailDataBean.TeamTechnologyAnalysisBean> Data) {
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
