/*
 * Envelope for a pushed message: an action string, a server time string and a list of DataBeanX
 * entries, each pairing a payload of type T with an ID.
 */
package com.norrilin.nnleraylib.bean;

import java.io.Serializable;
import java.util.List;

public class BasePushBean<T> implements Serializable, Cloneable {

    private String Action;
    private List<DataBeanX<T>> Data;
    private String SeverTime;

    public String getAction() {
        return Action;
    }

    public void setAction(String Action) {
        this.Action = Action;
    }

    public String getSeverTime() {
        return SeverTime;
    }

    public void setSeverTime(String SeverTime) {
        this.SeverTime = SeverTime;
    }

    public List<DataBeanX<T>> getData() {
        return Data;
    }

    public void setData(List<DataBeanX<T>> Data) {
        this.Data = Data;
    }

    @Override
    protected Object clone() throws CloneNotSupportedException {
        // Object.clone is shallow, so a copy shares the same Data list and its entries.
        return super.clone();
    }

    public static class DataBeanX<D> implements Serializable{

        private D Data;
        private String DataID;

        /**
         * Lowercase duplicates of the capitalized fields. The setters write both, and the getters
         * return the capitalized field unless it is null, so a value set in only one spelling
         * still reads back.
         */
        private D data;
        private String dataID;

        public String getDataID() {
            return DataID==null?dataID:DataID;
        }

        public void setDataID(String DataID) {
            this.dataID = this.DataID = DataID;
        }

        public D getData() {
            return Data==null?data:Data;
        }

        public void setData(D Data) {
            this.data = this.Data = Data;
        }
    }
}
