/*
 * Holds a list of DataBeanX entries, each pairing a DataID string with one DataBean. A DataBean
 * carries team technology analysis entries and player stats as a list of lists, so each inner list
 * is a separate group of LiveDetailDataBean.PlayerStatBean rows. The outer Data field and
 * DataBeanX.Data use capitalised names, while their accessors are the usual getData and setData.
 * The outer Data is a list, but DataBeanX.Data is a single object.
 */
package com.norrilin.nnleraylib.bean.match;

import java.io.Serializable;
import java.util.List;

public class BasketStatBean implements Serializable {
    private List<DataBeanX> Data;
    public static class DataBeanX implements Serializable {
        private String DataID;
        private DataBean Data;
        public String getDataID() {
            return DataID;
        }
        public void setDataID(String DataID) {
            this.DataID = DataID;
        }
        public DataBean getData() {
            return Data;
        }
        public void setData(DataBean Data) {
            this.Data = Data;
        }
    }
    public static class DataBean implements Serializable {
        private List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyAnalysis;
        /**
         * Stored two levels deep, so getPlayerStat().get(0) is a whole list of players, not one
         * player, and nothing forces the inner lists to have equal lengths.
         */
        private List<List<LiveDetailDataBean.PlayerStatBean>> playerStat;
        public List<LiveDetailDataBean.TeamTechnologyAnalysisBean> getTeamTechnologyAnalysis() {
            return teamTechnologyAnalysis;
        }
        public void setTeamTechnologyAnalysis(List<LiveDetailDataBean.TeamTechnologyAnalysisBean> teamTechnologyAnalysis) {
            this.teamTechnologyAnalysis = teamTechnologyAnalysis;
        }
        public List<List<LiveDetailDataBean.PlayerStatBean>> getPlayerStat() {
            return playerStat;
        }
        public void setPlayerStat(List<List<LiveDetailDataBean.PlayerStatBean>> playerStat) {
            this.playerStat = playerStat;
        }
    }
    public List<DataBeanX> getData() {
        return Data;
    }
    public void setData(List<DataBeanX> Data) {
        this.Data = Data;
    }
}
