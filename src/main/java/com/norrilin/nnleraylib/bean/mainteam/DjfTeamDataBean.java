/*
 * Models a team data page as Serializable beans: a roster of PlayerListBean entries and a list of
 * TeamDataListBean groups. Each group bundles key/value stats, hero rows and map rows under a
 * group name. Many values stay as the strings received, such as rates like "20%" and hero kill
 * counts, so the beans do no arithmetic on them. Only three helpers derive values: getShownName
 * picks a map name to display, getTimeNum turns time text into a number, and getPositionInt turns
 * the position text into an int.
 */
package com.norrilin.nnleraylib.bean.mainteam;

import android.text.TextUtils;

import com.norrilin.nnleraylib.bean.KeyValueBean;

import java.io.Serializable;
import java.util.List;

public class DjfTeamDataBean implements Serializable {

    /**
     * 球员阵容列表
     *
     */
    private List<PlayerListBean> playerList;
    /**
     * 赛队数据列表
     */
    private List<TeamDataListBean> teamDataList;

    /**
     * Equals 0, the value TeamDataListBean.dataType holds when it was never set.
     */
    public static final int TYPE_TEAM_DATA = 0;

    public List<PlayerListBean> getPlayerList() {
        return playerList;
    }

    /**
     * Stores the given list reference without copying, so later changes made through that list
     * show through getPlayerList.
     */
    public void setPlayerList(List<PlayerListBean> playerList) {
        this.playerList = playerList;
    }

    public List<TeamDataListBean> getTeamDataList() {
        return teamDataList;
    }

    public void setTeamDataList(List<TeamDataListBean> teamDataList) {
        this.teamDataList = teamDataList;
    }

    /**
     * One named group of team statistics. Any of its lists may be null when the source data leaves
     * it out, since none is initialized here.
     */
    public static class TeamDataListBean implements Serializable {

        /**
         * May be null when unset; nothing here substitutes a default.
         */
        private String groupName;
        private int dataType;
        private List<KeyValueBean> teamStatsList;
        private List<KeyValueBean> teamAilityList;
        private List<TeamHeroListBean> teamHeroList;
        private List<TeamMapListBean> teamMapList;

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        public List<KeyValueBean> getTeamStatsList() {
            return teamStatsList;
        }

        public void setTeamStatsList(List<KeyValueBean> teamStatsList) {
            this.teamStatsList = teamStatsList;
        }

        public List<KeyValueBean> getTeamAilityList() {
            return teamAilityList;
        }

        public void setTeamAilityList(List<KeyValueBean> teamAilityList) {
            this.teamAilityList = teamAilityList;
        }

        public List<TeamHeroListBean> getTeamHeroList() {
            return teamHeroList;
        }

        public void setTeamHeroList(List<TeamHeroListBean> teamHeroList) {
            this.teamHeroList = teamHeroList;
        }

        public List<TeamMapListBean> getTeamMapList() {
            return teamMapList;
        }

        public void setTeamMapList(List<TeamMapListBean> teamMapList) {
            this.teamMapList = teamMapList;
        }

        public int getDataType() {
            return dataType;
        }

        public void setDataType(int dataType) {
            this.dataType = dataType;
        }

        /**
         * One map's usage figures. Every rate is a display string and is not parsed here.
         */
        public static class TeamMapListBean implements Serializable {
            /**
             * mapName : 巨龙洞
             * mapEnName : Teemo
             * mapLogo :
             * mapCover :
             * useCount : 0
             * record : [3,1,0]
             * winRate : 20%
             * roundRate : 20%
             * pistolRate : 20%
             * ctWinRate : 30%
             * tWinRate : 10%
             * firstFiveRate : 10%
             */

            private String mapName;
            /**
             * Fallback name used by getShownName when mapName is null or empty.
             */
            private String mapEnName;
            private String mapLogo;
            private String mapCover;
            /**
             * An int that defaults to 0 when unset, unlike the string rates beside it.
             */
            private int useCount;
            /**
             * A list of integers kept as received. Nothing here checks its length or content, so
             * readers must handle a null or short list.
             */
            private List<Integer> record;
            private String winRate;
            private String roundRate;
            private String pistolRate;
            private String ctWinRate;
            /**
             * Its accessors are named gettWinRate and settWinRate, with a lowercase t after get
             * and set.
             */
            private String tWinRate;
            private String firstFiveRate;

            /**
             * Returns mapName unless it is null or empty, then falls back to mapEnName, and turns
             * a null result into "", so it never returns null. For example, mapName "" and
             * mapEnName "Teemo" give "Teemo", both null give "", and mapName "A" wins even when
             * mapEnName is set.
             */
            public String getShownName() {
                String shownName = getMapName();
                if(TextUtils.isEmpty(shownName)){
                    shownName = getMapEnName();
                }
                return (shownName == null ? "" : shownName);
            }

            public String getMapName() {
                return mapName;
            }

            public void setMapName(String mapName) {
                this.mapName = mapName;
            }

            public String getMapEnName() {
                return mapEnName;
            }

            public void setMapEnName(String mapEnName) {
                this.mapEnName = mapEnName;
            }

            public String getMapLogo() {
                return mapLogo;
            }

            public void setMapLogo(String mapLogo) {
                this.mapLogo = mapLogo;
            }

            public String getMapCover() {
                return mapCover;
            }

            public void setMapCover(String mapCover) {
                this.mapCover = mapCover;
            }

            public int getUseCount() {
                return useCount;
            }

            public void setUseCount(int useCount) {
                this.useCount = useCount;
            }

            public List<Integer> getRecord() {
                return record;
            }

            public void setRecord(List<Integer> record) {
                this.record = record;
            }

            public String getWinRate() {
                return winRate;
            }

            public void setWinRate(String winRate) {
                this.winRate = winRate;
            }

            public String getRoundRate() {
                return roundRate;
            }

            public void setRoundRate(String roundRate) {
                this.roundRate = roundRate;
            }

            public String getPistolRate() {
                return pistolRate;
            }

            public void setPistolRate(String pistolRate) {
                this.pistolRate = pistolRate;
            }

            public String getCtWinRate() {
                return ctWinRate;
            }

            public void setCtWinRate(String ctWinRate) {
                this.ctWinRate = ctWinRate;
            }

            public String gettWinRate() {
                return tWinRate;
            }

            public void settWinRate(String tWinRate) {
                this.tWinRate = tWinRate;
            }

            public String getFirstFiveRate() {
                return firstFiveRate;
            }

            public void setFirstFiveRate(String firstFiveRate) {
                this.firstFiveRate = firstFiveRate;
            }
        }

        /**
         * One hero's record for the team. Apart from heroPlayedCount, every figure, including
         * kill, assists and die, is a string.
         */
        public static class TeamHeroListBean implements Serializable {
            /**
             * heroName : 诺克萨斯临北
             * heroEnName : NAXRPHSNR
             * heroLogo :
             * heroPlayedCount : 12
             * winRate : 20%
             * kill : 1
             * assists : 1
             * die : 1
             * firstBloodsRate : 20%
             * firstTowersRate : 40%
             * fiveKillsRate : 10%
             * tenKillsRate : 12%
             * times : 10:00
             */
            private String firstBloodsRate;
            private String firstTowersRate;
            private String fiveKillsRate;
            private String tenKillsRate;
            private String heroName;
            private String heroEnName;
            private String heroLogo;
            private int heroPlayedCount;
            private String winRate;
            private String kill;
            private String assists;
            private String die;
            /**
             * Time text such as "10:00"; getTimeNum derives a number from it.
             */
            private String times;

            public String getFirstBloodsRate() {
                return firstBloodsRate;
            }

            public void setFirstBloodsRate(String firstBloodsRate) {
                this.firstBloodsRate = firstBloodsRate;
            }

            public String getFirstTowersRate() {
                return firstTowersRate;
            }

            public void setFirstTowersRate(String firstTowersRate) {
                this.firstTowersRate = firstTowersRate;
            }

            public String getFiveKillsRate() {
                return fiveKillsRate;
            }

            public void setFiveKillsRate(String fiveKillsRate) {
                this.fiveKillsRate = fiveKillsRate;
            }

            public String getTenKillsRate() {
                return tenKillsRate;
            }

            public void setTenKillsRate(String tenKillsRate) {
                this.tenKillsRate = tenKillsRate;
            }

            public String getTimes() {
                return times;
            }

            /**
             * Drops every colon and parses what is left as a decimal int: "10:00" gives 1000 and
             * "1:05:30" gives 10530. The result is a digit join, not a count of seconds, so "1:00"
             * gives 100 while "0:59" gives 59. Null, empty or any non-digit character gives 0, as
             * with "10.00" or "-5". A digit string beyond the int range, such as "99999:99999",
             * makes Integer.parseInt throw NumberFormatException. So does ":", which leaves "", a
             * string isDigitsOnly accepts.
             */
            public int getTimeNum(){
                if(!TextUtils.isEmpty(getTimes())){
                    String str = getTimes().replaceAll(":","");
                    if(TextUtils.isDigitsOnly(str)){
                        return Integer.parseInt(str);
                    }
                }
                return 0;
            }

            public void setTimes(String times) {
                this.times = times;
            }

            public String getHeroName() {
                return heroName;
            }

            public void setHeroName(String heroName) {
                this.heroName = heroName;
            }

            public String getHeroEnName() {
                return heroEnName;
            }

            public void setHeroEnName(String heroEnName) {
                this.heroEnName = heroEnName;
            }

            public String getHeroLogo() {
                return heroLogo;
            }

            public void setHeroLogo(String heroLogo) {
                this.heroLogo = heroLogo;
            }

            public int getHeroPlayedCount() {
                return heroPlayedCount;
            }

            public void setHeroPlayedCount(int heroPlayedCount) {
                this.heroPlayedCount = heroPlayedCount;
            }

            public String getKill() {
                return kill;
            }

            public void setKill(String kill) {
                this.kill = kill;
            }

            public String getAssists() {
                return assists;
            }

            public void setAssists(String assists) {
                this.assists = assists;
            }

            public String getDie() {
                return die;
            }

            public void setDie(String die) {
                this.die = die;
            }

            public String getWinRate() {
                return winRate;
            }

            public void setWinRate(String winRate) {
                this.winRate = winRate;
            }
        }
    }

    /**
     * One roster entry. position is text and playerId an int, and getPositionInt gives position as
     * a number.
     */
    public static class PlayerListBean implements Serializable {
        /**
         * position : 1
         * playerId : 13579
         * name :
         * logo :
         */

        private String position;
        private int playerId;
        private String name;
        private String logo;

        /**
         * Returns 0 when position is null, empty or contains any non-digit, so "-1" and "2a" both
         * give 0, while "3" and "03" give 3. A digit string past the int range, such as
         * "3000000000", makes Integer.parseInt throw NumberFormatException.
         */
        public int getPositionInt(){
            if(TextUtils.isEmpty(getPosition()) || !TextUtils.isDigitsOnly(getPosition())){
                return 0;
            }
            return Integer.parseInt(getPosition());
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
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
    }
}
