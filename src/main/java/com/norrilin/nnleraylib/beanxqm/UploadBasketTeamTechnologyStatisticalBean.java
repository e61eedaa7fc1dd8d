/*
 * Groups one match's uploaded basketball statistics as a match id plus a home side and an away
 * side, each holding a player stat list and a team stat object. Both sides use the same nested
 * UploadHomeBean type, so only the setter that filled it tells home data from away data.
 */
package com.norrilin.nnleraylib.beanxqm;

import java.util.List;

public class UploadBasketTeamTechnologyStatisticalBean {
    private long matchId;
    private UploadHomeBean homeTeam;
    private UploadHomeBean awayTeam;

    public long getMatchId() {
        return matchId;
    }

    public void setMatchId(long matchId) {
        this.matchId = matchId;
    }

    public UploadHomeBean getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(UploadHomeBean homeTeam) {
        this.homeTeam = homeTeam;
    }

    public UploadHomeBean getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(UploadHomeBean awayTeam) {
        this.awayTeam = awayTeam;
    }

    public static class UploadHomeBean {
        private List<PlayerBasketDataBean> PlayerStatList;
        /**
         * Despite the List in its name, this holds a single team object, not a list.
         */
        private TeamBasketDataBean TeamStatList;

        public List<PlayerBasketDataBean> getPlayerStatList() {
            return PlayerStatList;
        }

        public void setPlayerStatList(List<PlayerBasketDataBean> playerStatList) {
            PlayerStatList = playerStatList;
        }

        public TeamBasketDataBean getTeamStatList() {
            return TeamStatList;
        }

        public void setTeamStatList(TeamBasketDataBean teamStatList) {
            TeamStatList = teamStatList;
        }
    }
}
