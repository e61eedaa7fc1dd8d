/*
 * Wraps batches of soccer text commentary: each DataBeanX pairs a DataID with a list of DataBean
 * lines holding sort, title, msg, score, homeOrAway and eventType. It mirrors
 * PublishBtbLiveTxtBean, but here homeOrAway is an int and eventType takes the place of quarter,
 * so code handling both shapes cannot share one line type.
 */
package com.norrilin.nnleraylib.bean.match;

import java.util.List;

public class PublishSoccerLiveTxtBean {
    private List<DataBeanX> Data;
    public static class DataBeanX {
        private String DataID;
        private List<DataBean> Data;
        public static class DataBean {
            private int sort;
            private String title;
            private String msg;
            private String score;
            /**
             * homeOrAway is an int here while LivePushDataBean keeps it as a String, so copying a
             * line there needs a conversion: 1 becomes "1".
             */
            private int homeOrAway;
            /**
             * eventType has the same int type as LivePushDataBean's eventType and can be copied
             * across directly.
             */
            private int eventType;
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
            public int getHomeOrAway() {
                return homeOrAway;
            }
            public void setHomeOrAway(int homeOrAway) {
                this.homeOrAway = homeOrAway;
            }
            public int getEventType() {
                return eventType;
            }
            public void setEventType(int eventType) {
                this.eventType = eventType;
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
