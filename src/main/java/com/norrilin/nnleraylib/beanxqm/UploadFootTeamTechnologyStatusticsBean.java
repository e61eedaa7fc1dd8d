/*
 * Carries football team statistics for one match as a match id and a flat list of entries. Each
 * entry holds a stat code, its label, an integer value and a team type. Rows for both teams share
 * the one list, so TeamType is the only field that separates them.
 */
package com.norrilin.nnleraylib.beanxqm;

import java.io.Serializable;
import java.util.List;

public class UploadFootTeamTechnologyStatusticsBean implements Serializable {
    private long matchId;
    private List<UploadFootTechnology> dataList;

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public List<UploadFootTechnology> getDataList() {
        return dataList;
    }

    public void setDataList(List<UploadFootTechnology> dataList) {
        this.dataList = dataList;
    }

    public static class UploadFootTechnology {
        private int Stat;
        private String StatName;
        /**
         * Held as an int, so a fractional statistic cannot be carried without changing the type.
         */
        private int StatValue;
        private int TeamType;


        public int getStat() {
            return Stat;
        }

        public void setStat(int stat) {
            Stat = stat;
        }

        public String getStatName() {
            return StatName;
        }

        public void setStatName(String statName) {
            StatName = statName;
        }

        public int getStatValue() {
            return StatValue;
        }

        public void setStatValue(int statValue) {
            StatValue = statValue;
        }

        public int getTeamType() {
            return TeamType;
        }

        public void setTeamType(int teamType) {
            TeamType = teamType;
        }
    }
}
