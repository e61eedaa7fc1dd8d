/*
 * Holds a pushed red packet message: an action string, a server time and a list of entries, each
 * with a DataID and a short red packet record. It extends BaseBean and overrides the base class's
 * action accessors and getData, so code that works with BaseBean gets this class's values. The two
 * nested classes implement Serializable and each record keeps only the sponsor, title, money and a
 * count, not the full RedPackBean. Field names start with capitals, except in the inner record,
 * where only Id does.
 */
package com.live.bean;

import com.norrilin.nnleraylib.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

public class RedPackPushBean extends BaseBean {

    /**
     * The action travels in this class's own field, which the overrides below read and write
     * instead of anything in BaseBean.
     */
    private String Action;
    /**
     * Kept as a raw string; nothing here parses it.
     */
    private String SeverTime;
    private List<DataBeanX> Data;

    @Override
    public String getAction() {
        return Action;
    }

    @Override
    public void setAction(String action) {
        Action = action;
    }

    public String getSeverTime() {
        return SeverTime;
    }

    public void setSeverTime(String severTime) {
        SeverTime = severTime;
    }

    /**
     * Overrides BaseBean's getData with this class's own list of entries.
     */
    @Override
    public List<DataBeanX> getData() {
        return Data;
    }

    public void setData(List<DataBeanX> data) {
        Data = data;
    }

    /**
     * One pushed entry: the DataID next to its red packet record, held in a field also named Data.
     */
    public static class DataBeanX implements Serializable{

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

        /**
         * A red packet summary with fewer fields than RedPackBean, a single int count and no
         * currency, type or status codes.
         */
        public static class DataBean implements Serializable {

            /**
             * Capitalized unlike the other fields in this class, so anything mapping by field name
             * must use Id.
             */
            private String Id;
            private String title;
            private String money;
            private String sponsorId;
            private String sponsorPhoto;
            private String sponsorNickname;
            private String sponsorUsername;
            /**
             * The only int in the record; each other value is a string.
             */
            private int number;

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getSponsorId() {
                return sponsorId;
            }

            public void setSponsorId(String sponsorId) {
                this.sponsorId = sponsorId;
            }

            public String getSponsorPhoto() {
                return sponsorPhoto;
            }

            public void setSponsorPhoto(String sponsorPhoto) {
                this.sponsorPhoto = sponsorPhoto;
            }

            public String getSponsorNickname() {
                return sponsorNickname;
            }

            public void setSponsorNickname(String sponsorNickname) {
                this.sponsorNickname = sponsorNickname;
            }

            public String getSponsorUsername() {
                return sponsorUsername;
            }

            public void setSponsorUsername(String sponsorUsername) {
                this.sponsorUsername = sponsorUsername;
            }
        }
    }
}
