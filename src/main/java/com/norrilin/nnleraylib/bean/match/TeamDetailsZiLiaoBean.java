/*
 * Holds a team's detail data read from JSON: honour counts, identity and region fields, totals,
 * and lists of stats, honours and incoming and outgoing player transfers. JSON keys are matched to
 * field names, with one nested field remapped through Gson's @SerializedName. All four classes
 * implement Serializable, so a filled instance and its nested elements can go through Java
 * serialization as long as the list implementations can. The accessors only read and write fields;
 * nothing is computed, validated or defaulted beyond Java's field defaults.
 */
package com.norrilin.nnleraylib.bean.match;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TeamDetailsZiLiaoBean implements Serializable{

    /**
     * These counts are primitives, so a response that omits them leaves 0, not null; a caller
     * cannot tell a missing count from a real zero.
     */
    private int champion;
    private int runnerUp;
    private int thirdPlace;
    private String teamLogo;
    private String teamId;
    private String teamName;
    private String regionName;
    /**
     * Earnings and age are kept as the response's text; nothing here parses them, so any
     * arithmetic or formatting has to parse them first.
     */
    private String totalEarnings;
    private String playerAge;
    /**
     * Each list stays null when its key is absent from the JSON, so callers must null-check before
     * iterating.
     */
    private List<TeamStatsListBeam> teamStatsList;
    private List<TeamHonorListBean> teamHonorList;
    /**
     * Both transfer directions use the same element type; the direction comes from which of the
     * two lists holds the entry.
     */
    private List<PlayerTransferListBean> playerTransferInList;
    private List<PlayerTransferListBean> playerTransferOutList;

    public int getChampion() {
        return champion;
    }

    public void setChampion(int champion) {
        this.champion = champion;
    }

    public int getRunnerUp() {
        return runnerUp;
    }

    public void setRunnerUp(int runnerUp) {
        this.runnerUp = runnerUp;
    }

    public int getThirdPlace() {
        return thirdPlace;
    }

    public void setThirdPlace(int thirdPlace) {
        this.thirdPlace = thirdPlace;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public List<TeamStatsListBeam> getTeamStatsList() {
        return teamStatsList;
    }

    public void setTeamStatsList(List<TeamStatsListBeam> teamStatsList) {
        this.teamStatsList = teamStatsList;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getTotalEarnings() {
        return totalEarnings;
    }

    public void setTotalEarnings(String totalEarnings) {
        this.totalEarnings = totalEarnings;
    }

    public List<TeamHonorListBean> getTeamHonorList() {
        return teamHonorList;
    }

    public void setTeamHonorList(List<TeamHonorListBean> teamHonorList) {
        this.teamHonorList = teamHonorList;
    }

    public List<PlayerTransferListBean> getPlayerTransferInList() {
        return playerTransferInList;
    }

    public void setPlayerTransferInList(List<PlayerTransferListBean> playerTransferInList) {
        this.playerTransferInList = playerTransferInList;
    }

    public List<PlayerTransferListBean> getPlayerTransferOutList() {
        return playerTransferOutList;
    }

    public void setPlayerTransferOutList(List<PlayerTransferListBean> playerTransferOutList) {
        this.playerTransferOutList = playerTransferOutList;
    }

    public String getPlayerAge() {
        return playerAge;
    }

    public void setPlayerAge(String playerAge) {
        this.playerAge = playerAge;
    }

    /**
     * Declares no fields, so each object in teamStatsList becomes an empty instance and only the
     * number of entries is kept.
     */
    public static class TeamStatsListBeam implements Serializable {

    }

    /**
     * One honour row; date, ranking and bonus are all text, so sorting by date or rank needs
     * parsing by the caller.
     */
    public static class TeamHonorListBean implements Serializable {

        /**
         * The field name is the JSON key read, spelled exactly as written, so renaming this field
         * changes which key fills it.
         */
        private String competetionName;
        private String honorDate;
        private String ranking;
        private String bonus;

        public String getRanking() {
            return ranking;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public String getCompetetionName() {
            return competetionName;
        }

        public void setCompetetionName(String competetionName) {
            this.competetionName = competetionName;
        }

        public String getBonus() {
            return bonus;
        }

        public void setBonus(String bonus) {
            this.bonus = bonus;
        }

        public String getHonorDate() {
            return honorDate;
        }

        public void setHonorDate(String honorDate) {
            this.honorDate = honorDate;
        }
    }

    /**
     * One transferred player; ids, position and status are ints and read as 0 when their keys are
     * missing.
     */
    public static class PlayerTransferListBean implements Serializable {

        private String logo;
        private String name;
        private int position;
        private int teamID;
        /**
         * The JSON key teamName fills teamNameX; renaming the field keeps that key, while editing
         * the annotation changes it.
         */
        @SerializedName("teamName")
        private String teamNameX;
        /**
         * Transfer time is stored as received text, with no date parsing.
         */
        private String transferTime;
        private int transferStatus;
        private int playerId;

        public int getTeamID() {
            return teamID;
        }

        public void setTeamID(int teamID) {
            this.teamID = teamID;
        }

        public String getTeamNameX() {
            return teamNameX;
        }

        public void setTeamNameX(String teamNameX) {
            this.teamNameX = teamNameX;
        }

        public String getTransferTime() {
            return transferTime;
        }

        public void setTransferTime(String transferTime) {
            this.transferTime = transferTime;
        }

        public int getTransferStatus() {
            return transferStatus;
        }

        public void setTransferStatus(int transferStatus) {
            this.transferStatus = transferStatus;
        }

        public int getPlayerId() {
            return playerId;
        }

        public void setPlayerId(int playerId) {
            this.playerId = playerId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }
}
