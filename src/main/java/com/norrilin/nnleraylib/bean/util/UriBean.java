/*
 * Holds a push message whose entries each wrap one action string: the outer Action and SeverTime,
 * then a list of DataBeanX entries, each with a DataID and a DataBean whose only field is its own
 * Action. Fields hold whatever the setters received, and the URI text is never parsed. All nested
 * classes are Serializable alongside the outer one.
 */
package com.norrilin.nnleraylib.bean.util;

import java.io.Serializable;
import java.util.List;

/**
 * A push message whose entries each carry an action URI (lerayAPP://Content?..., LivingRoomBegin?...).
 */
public class UriBean implements Serializable {
    private String Action;
    private String SeverTime;
    private List<DataBeanX> Data;

    public String getAction() {
        return Action;
    }

    public void setAction(String action) {
        Action = action;
    }

    public String getSeverTime() {
        return SeverTime;
    }

    public void setSeverTime(String severTime) {
        SeverTime = severTime;
    }

    public List<DataBeanX> getData() {
        return Data;
    }

    public void setData(List<DataBeanX> data) {
        Data = data;
    }

    public static class DataBeanX implements Serializable {
        private String DataID;
        private DataBean Data;

        public String getDataID() {
            return DataID;
        }

        public void setDataID(String dataID) {
            DataID = dataID;
        }

        public DataBean getData() {
            return Data;
        }

        public void setData(DataBean data) {
            Data = data;
        }
    }

    public static class DataBean implements Serializable {
        /**
         * This is separate from the outer message's Action, since each entry carries its own.
         */
        private String Action;

        public String getAction() {
            return Action;
        }

        public void setAction(String action) {
            Action = action;
        }
    }
}
