/*
 * Wraps batches of text commentary lines: each DataBeanX pairs a DataID with a list of DataBean
 * lines holding sort, title, msg, score, homeOrAway and quarter. The lines share most fields with
 * LivePushDataBean, but msg and score there are called content and teamScore, so moving a line
 * across needs an explicit field-by-field mapping. There are no checks, so either list may be
 * null.
 */
package com.norrilin.nnleraylib.bean.match;

import java.util.List;

public class PublishBtbLiveTxtBean {
    private List<DataBeanX> Data;
    public static class DataBeanX {
        private String DataID;
        private List<DataBean> Data;
        public static class DataBean {
            /**
             * sort is an int that reads 0 when unset, so a line with no order value looks the same
             * as one at position 0.
             */
            private int sort;
            private String title;
            private String msg;
            private String score;
            /**
             * homeOrAway is a String here, unlike the int of the same name in
             * PublishSoccerLiveTxtBean.
             */
            private String homeOrAway;
            private String quarter;
            public int getSort() {
                return sort;
            }
            public void setSort(int sort) {
                this.sort = sort;
            }
            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
            public String getMsg() {
                return msg;
            }
            public void setMsg(String msg) {
                this.msg = msg;
            }
            public String getScore() {
                return score;
            }
            public void setScore(String score) {
                this.score = score;
            }
            public String getHomeOrAway() {
                return homeOrAway;
            }
            public void setHomeOrAway(String homeOrAway) {
                this.homeOrAway = homeOrAway;
            }
            public String getQuarter() {
                return quarter;
            }
            public void setQuarter(String quarter) {
                this.quarter = quarter;
            }
        }
        public String getDataID() {
            return DataID;
        }
        public void setDataID(String DataID) {
            this.DataID = DataID;
        }
        public List<DataBean> getData() {
            return Data;
        }
        public void setData(List<DataBean> Data) {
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
