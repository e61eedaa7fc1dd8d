/*
 * Models a standings response that can carry a league table, a second table of the same shape, a
 * list of named group tables, or cup data built from groups, match entries and sections. Nothing
 * in these classes chooses between those forms; each container field stays null unless set, and
 * standingType with its description travel alongside. Row, legend and team types are shared, so
 * LeagueMatchListBean, MatchResultBean and TeamBean each serve several containers. Fields match
 * JSON keys by their own names except the one annotated with Gson's SerializedName.
 */
package com.norrilin.nnleraylib.bean.data;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.norrilin.nnleraylib.bean.LyBaseBean;

import java.util.List;

public class DataLeagueBean extends LyBaseBean {
    /**
     * An int code with a text description in the next field; the class neither checks that the two
     * agree nor maps the code to one of the container fields.
     */
    private int standingType;
    private String stangdingTypeDesc;
    private String competitionRules;

    /**
     * The single-table form; it is null unless set, so readers check it before reaching its header
     * or rows.
     */
    private LeagueMatchListDataBean leagueMatchListData;
    /**
     * Uses the same LeagueMatchListBean row type as leagueMatchListData but is a separate class,
     * so a table of one kind cannot be passed where the other is expected.
     */
    private LeagueMatchListDataWestBean leagueMatchListDataWest;
    /**
     * Each entry pairs a group name with its own LeagueMatchListDataBean, so the grouped form
     * repeats the single-table shape once per group.
     */
    private List<LeagueMatchListDataGroupBean> leagueMatchListDataGroup;//多分组


    /**
     * The cup form: each entry holds a name, an isGroup flag and the cup lists described in
     * CupGroupDataBean.
     */
    private List<CupGroupDataBean> cupGroupData;
    private String webUrl;

    public int getStandingType() {
        return standingType;
    }

    public void setStandingType(int standingType) {
        this.standingType = standingType;
    }

    public String getStangdingTypeDesc() {
        return stangdingTypeDesc;
    }

    public void setStangdingTypeDesc(String stangdingTypeDesc) {
        this.stangdingTypeDesc = stangdingTypeDesc;
    }

    public String getCompetitionRules() {
        return competitionRules;
    }

    public void setCompetitionRules(String competitionRules) {
        this.competitionRules = competitionRules;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public LeagueMatchListDataBean getLeagueMatchListData() {
        return leagueMatchListData;
    }

    public void setLeagueMatchListData(LeagueMatchListDataBean leagueMatchListData) {
        this.leagueMatchListData = leagueMatchListData;
    }

    public LeagueMatchListDataWestBean getLeagueMatchListDataWest() {
        return leagueMatchListDataWest;
    }

    public void setLeagueMatchListDataWest(LeagueMatchListDataWestBean leagueMatchListDataWest) {
        this.leagueMatchListDataWest = leagueMatchListDataWest;
    }

    public List<LeagueMatchListDataGroupBean> getLeagueMatchListDataGroup() {
        return leagueMatchListDataGroup;
    }

    public void setLeagueMatchListDataGroup(List<LeagueMatchListDataGroupBean> leagueMatchListDataGroup) {
        this.leagueMatchListDataGroup = leagueMatchListDataGroup;
    }

    public List<CupGroupDataBean> getCupGroupData() {
        return cupGroupData;
    }

    public void setCupGroupData(List<CupGroupDataBean> cupGroupData) {
        this.cupGroupData = cupGroupData;
    }

    /**
     * Without an annotation the field name grouupName is itself the JSON key, so renaming that
     * field changes which key it reads.
     */
    public static class LeagueMatchListDataGroupBean {
        private String grouupName;
        /**
         * The JSON key is leagueMatchListData while the Java field is leagueMatchListDataX, so
         * renaming the field does not affect parsing, but changing this annotation value does.
         */
        @SerializedName("leagueMatchListData")
        private LeagueMatchListDataBean leagueMatchListDataX;

        public String getGrouupName() {
            return grouupName;
        }

        public void setGrouupName(String grouupName) {
            this.grouupName = grouupName;
        }

        public LeagueMatchListDataBean getLeagueMatchListDataX() {
            return leagueMatchListDataX;
        }

        public void setLeagueMatchListDataX(LeagueMatchListDataBean leagueMatchListDataX) {
            this.leagueMatchListDataX = leagueMatchListDataX;
        }
    }

    /**
     * A legend entry that pairs a colour string with a label. The same type is listed by
     * LeagueMatchListDataBean, LeagueMatchListDataWestBean and CupGroupDataBean.
     */
    public static class MatchResultBean {

        private String tagColor;
        private String tabName;

        public String getTagColor() {
            return tagColor;
        }

        public void setTagColor(String tagColor) {
            this.tagColor = tagColor;
        }

        public String getTabName() {
            return tabName;
        }

        public void setTabName(String tabName) {
            this.tabName = tabName;
        }
    }

    /**
     * One standings table made of header strings, team rows and MatchResultBean legend entries;
     * any of the three lists is null if never set.
     */
    public static class LeagueMatchListDataBean {
        private List<String> leagueMatchHeader;
        private List<LeagueMatchListBean> leagueMatchList;
        private List<MatchResultBean> matchResult;

        public List<String> getLeagueMatchHeader() {
            return leagueMatchHeader;
        }

        public void setLeagueMatchHeader(List<String> leagueMatchHeader) {
            this.leagueMatchHeader = leagueMatchHeader;
        }

        public List<LeagueMatchListBean> getLeagueMatchList() {
            return leagueMatchList;
        }

        public void setLeagueMatchList(List<LeagueMatchListBean> leagueMatchList) {
            this.leagueMatchList = leagueMatchList;
        }

        public List<MatchResultBean> getMatchResult() {
            return matchResult;
        }

        public void setMatchResult(List<MatchResultBean> matchResult) {
            this.matchResult = matchResult;
        }

        /**
         * One team row. rank, rankName and its colour are all strings, and leagueMatchData holds
         * the row's further values as a string list whose length is not fixed here.
         */
        public  static class LeagueMatchListBean {

            private String rank;
            private String rankName;
            private String rankNameColor;
            private String teamId;
            private String teamName;
            private String teamIcon;
            private String tabColor;
            /**
             * Nothing ties this list's length to leagueMatchHeader in the enclosing table, so code
             * that pairs them by index has to bound both.
             */
            private List<String> leagueMatchData;

            public String getRankNameColor() {
                return rankNameColor;
            }

            public void setRankNameColor(String rankNameColor) {
                this.rankNameColor = rankNameColor;
            }

            public String getRankName() {
                return rankName;
            }

            public void setRankName(String rankName) {
                this.rankName = rankName;
            }

            public String getRank() {
                return rank;
            }

            public void setRank(String rank) {
                this.rank = rank;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public String getTeamIcon() {
                return teamIcon;
            }

            public void setTeamIcon(String teamIcon) {
                this.teamIcon = teamIcon;
            }

            public String getTabColor() {
                return tabColor;
            }

            public void setTabColor(String tabColor) {
                this.tabColor = tabColor;
            }

            public String getTeamName() {
                return teamName;
            }

            public void setTeamName(String teamName) {
                this.teamName = teamName;
            }

            public List<String> getLeagueMatchData() {
                return leagueMatchData;
            }

            public void setLeagueMatchData(List<String> leagueMatchData) {
                this.leagueMatchData = leagueMatchData;
            }
        }
    }

    /**
     * Holds the same three lists and the same row type as LeagueMatchListDataBean but shares no
     * base class with it, so code that handles both needs separate paths or a copy step.
     */
    public static class LeagueMatchListDataWestBean {
        private List<String> leagueMatchHeader;
        private List<LeagueMatchListDataBean.LeagueMatchListBean> leagueMatchList;
        private List<MatchResultBean> matchResult;

        public List<MatchResultBean> getMatchResult() {
            return matchResult;
        }

        public void setMatchResult(List<MatchResultBean> matchResult) {
            this.matchResult = matchResult;
        }

        public List<String> getLeagueMatchHeader() {
            return leagueMatchHeader;
        }

        public void setLeagueMatchHeader(List<String> leagueMatchHeader) {
            this.leagueMatchHeader = leagueMatchHeader;
        }

        public List<LeagueMatchListDataBean.LeagueMatchListBean> getLeagueMatchList() {
            return leagueMatchList;
        }

        public void setLeagueMatchList(List<LeagueMatchListDataBean.LeagueMatchListBean> leagueMatchList) {
            this.leagueMatchList = leagueMatchList;
        }
    }

    /**
     * One cup section with a name, an isGroup int, group sections in cupGroup, entries with date,
     * time and two teams in cupList, and legend entries. The class does not use isGroup to decide
     * which list is filled.
     */
    public static class CupGroupDataBean {
        private String cupGroupName;
        /**
         * Stays 0 if never set; no constant in this class names its values.
         */
        private int isGroup;
        private List<CupGroupBean> cupGroup;
        private List<CupListBean> cupList;
        private List<MatchResultBean> matchResult;

        public List<MatchResultBean> getMatchResult() {
            return matchResult;
        }

        public void setMatchResult(List<MatchResultBean> matchResult) {
            this.matchResult = matchResult;
        }

        public void setCupGroupName(String cupGroupName) {
            this.cupGroupName = cupGroupName;
        }

        public void setIsGroup(int isGroup) {
            this.isGroup = isGroup;
        }

        public void setCupGroup(List<CupGroupBean> cupGroup) {
            this.cupGroup = cupGroup;
        }

        public void setCupList(List<CupListBean> cupList) {
            this.cupList = cupList;
        }

        public String getCupGroupName() {
            return cupGroupName;
        }

        public int getIsGroup() {
            return isGroup;
        }

        public List<CupGroupBean> getCupGroup() {
            return cupGroup;
        }

        public List<CupListBean> getCupList() {
            return cupList;
        }

        /**
         * One entry with date, time, a state code and two teams. The teams are
         * IntegralBean.TeamBean, not the TeamBean nested in this class, so they cannot be assigned
         * to the team fields of SectionListBean or SectionHeaderDataBean.
         */
        public static class CupListBean {

            private String date;
            private String time;
            private int competitionState;
            private IntegralBean.TeamBean homeTeam;
            private IntegralBean.TeamBean awayTeam;

            public void setDate(String date) {
                this.date = date;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public void setCompetitionState(int competitionState) {
                this.competitionState = competitionState;
            }

            public void setHomeTeam(IntegralBean.TeamBean homeTeam) {
                this.homeTeam = homeTeam;
            }

            public void setAwayTeam(IntegralBean.TeamBean awayTeam) {
                this.awayTeam = awayTeam;
            }

            public String getDate() {
                return date;
            }

            public String getTime() {
                return time;
            }

            public int getCompetitionState() {
                return competitionState;
            }

            public IntegralBean.TeamBean getHomeTeam() {
                return homeTeam;
            }

            public IntegralBean.TeamBean getAwayTeam() {
                return awayTeam;
            }
        }

        /**
         * Declared without static, so it is an inner class, and Java code must create it through
         * an enclosing instance, as in group.new TeamBean(). SectionListBean and
         * SectionHeaderDataBean use this type for their teams.
         */
        public class TeamBean {

            private String Id;
            private String name;
            private String icon;
            private String dataScore;//与 score 共用
            private String teamId;//球队id
            private String scoreValue;//比分
            private String totalScore;//比赛比分
            private String shortName;
            private String tag;

            public String getTag() {
                return tag;
            }

            public void setTag(String tag) {
                this.tag = tag;
            }

            public String getShortName() {
                // Falls back to name when shortName is null or empty and stores that fallback. For
                // example, with shortName "" and name "Alpha", the first call sets shortName to
                // "Alpha", and a later setName no longer changes what this returns. When both are
                // empty, it returns name as it stands, which may be null.
                if (TextUtils.isEmpty(shortName)){
                    shortName = name;
                }
                return shortName;
            }

            public void setShortName(String shortName) {
                this.shortName = shortName;
            }

            public String getTotalScore() {
                return totalScore;
            }

            public void setTotalScore(String totalScore) {
                this.totalScore = totalScore;
            }

            public String getScoreValue() {
                return scoreValue;
            }

            public void setScoreValue(String scoreValue) {
                this.scoreValue = scoreValue;
            }

            public String getId() {
                return Id;
            }

            public void setId(String id) {
                Id = id;
            }

            public String getDataScore() {
                return dataScore;
            }

            public void setDataScore(String dataScore) {
                this.dataScore = dataScore;
            }

            public String getTeamId() {
                return teamId;
            }

            public void setTeamId(String teamId) {
                this.teamId = teamId;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            /**
             * Writes the same field as setDataScore; whichever of the two runs last decides what
             * getScore and getDataScore return.
             */
            public void setScore(String dataScore) {
                this.dataScore = dataScore;
            }

            public String getName() {
                // Mirrors getShortName: an empty name is replaced by shortName and kept. Because
                // each getter stores its fallback, calling getName and getShortName on a bean that
                // has only one of the two set leaves both fields holding that one value.
                if (TextUtils.isEmpty(name)) {
                    name = shortName;
                }
                return name;
            }


            public String getIcon() {
                return icon;
            }

            /**
             * Reads the same field as getDataScore.
             */
            public String getScore() {
                return dataScore;
            }
        }

        /**
         * One section in a cup group, made of a header type code with its description, header data
         * and a list of section rows. Nothing here checks that sectionHeaderType matches which
         * header fields are filled.
         */
        public static class CupGroupBean {

            private String sectionHeaderTypeDesc;
            private int sectionHeaderType;
            private SectionHeaderDataBean sectionHeaderData;
            private List<SectionListBean> sectionList;

            public void setSectionHeaderType(int sectionHeaderType) {
                this.sectionHeaderType = sectionHeaderType;
            }

            public void setSectionHeaderTypeDesc(String sectionHeaderTypeDesc) {
                this.sectionHeaderTypeDesc = sectionHeaderTypeDesc;
            }

            public void setSectionHeaderData(SectionHeaderDataBean sectionHeaderData) {
                this.sectionHeaderData = sectionHeaderData;
            }

            public void setSectionList(List<SectionListBean> sectionList) {
                this.sectionList = sectionList;
            }

            public int getSectionHeaderType() {
                return sectionHeaderType;
            }

            public String getSectionHeaderTypeDesc() {
                return sectionHeaderTypeDesc;
            }

            public SectionHeaderDataBean getSectionHeaderData() {
                return sectionHeaderData;
            }

            public List<SectionListBean> getSectionList() {
                return sectionList;
            }

            /**
             * A section row that can hold a standings-style row (rank, team, tabColor, a values
             * list) and a match (date, time, state code, two teams) at once. Which of them are
             * filled depends only on the JSON.
             */
            public static class SectionListBean {
                private String rank;
                private String teamId;
                private String teamIcon;//球队图标
                private String teamName;//球队名称
                private String tabColor;
                private String scoreData;

                // getSectionData / setSectionData 也读写此字段
                private List<String> leagueMatchData;
                private TeamBean homeTeam;
                private TeamBean awayTeam;
                private String date;
                private String time;
                private int competitionState;


                public String getTabColor() {
                    return tabColor;
                }

                public void setTabColor(String tabColor) {
                    this.tabColor = tabColor;
                }

                public List<String> getLeagueMatchData() {
                    return leagueMatchData;
                }

                public void setLeagueMatchData(List<String> leagueMatchData) {
                    this.leagueMatchData = leagueMatchData;
                }

                public String getScoreData() {
                    return scoreData;
                }

                public void setScoreData(String scoreData) {
                    this.scoreData = scoreData;
                }

                public void setDate(String date) {
                    this.date = date;
                }

                public void setTime(String time) {
                    this.time = time;
                }

                public void setCompetitionState(int competitionState) {
                    this.competitionState = competitionState;
                }

                public void setHomeTeam(TeamBean homeTeam) {
                    this.homeTeam = homeTeam;
                }

                public void setAwayTeam(TeamBean awayTeam) {
                    this.awayTeam = awayTeam;
                }

                public String getDate() {
                    return date;
                }

                public String getTime() {
                    return time;
                }

                public int getCompetitionState() {
                    return competitionState;
                }

                public TeamBean getHomeTeam() {
                    return homeTeam;
                }

                public TeamBean getAwayTeam() {
                    return awayTeam;
                }

                public String getTeamId() {
                    return teamId;
                }

                public void setTeamId(String teamId) {
                    this.teamId = teamId;
                }

                /**
                 * Returns the same list object that getLeagueMatchData returns, so edits made
                 * through one accessor show up through the other.
                 */
                public List<String> getSectionData() {
                    return leagueMatchData;
                }

                /**
                 * Replaces leagueMatchData exactly as setLeagueMatchData does; the later of the
                 * two calls wins.
                 */
                public void setSectionData(List<String> leagueMatchData) {
                    this.leagueMatchData = leagueMatchData;
                }

                public void setRank(String rank) {
                    this.rank = rank;
                }

                public void setTeamIcon(String teamIcon) {
                    this.teamIcon = teamIcon;
                }

                public void setTeamName(String teamName) {
                    this.teamName = teamName;
                }

                public String getRank() {
                    return rank;
                }

                public String getTeamIcon() {
                    return teamIcon;
                }

                public String getTeamName() {
                    return teamName;
                }


            }

            /**
             * The header of a cup section, holding a name, its own sectionData list, a state code
             * and two teams. Unlike in SectionListBean, sectionData here is a separate field, not
             * an alias of another list.
             */
            public static class SectionHeaderDataBean {

                private String sectionHeaderName;
                private List<String> sectionData;

                /**
                 * Defaults to 0 when never set, as the other competitionState fields do.
                 */
                private int competitionState;
                private TeamBean homeTeam;
                private TeamBean awayTeam;

                public void setSectionHeaderName(String sectionHeaderName) {
                    this.sectionHeaderName = sectionHeaderName;
                }

                public void setCompetitionState(int competitionState) {
                    this.competitionState = competitionState;
                }

                public void setHomeTeam(TeamBean homeTeam) {
                    this.homeTeam = homeTeam;
                }

                public void setAwayTeam(TeamBean awayTeam) {
                    this.awayTeam = awayTeam;
                }

                public void setSectionData(List<String> sectionData) {
                    this.sectionData = sectionData;
                }

                public String getSectionHeaderName() {
                    return sectionHeaderName;
                }

                public int getCompetitionState() {
                    return competitionState;
                }

                public TeamBean getHomeTeam() {
                    return homeTeam;
                }

                public TeamBean getAwayTeam() {
                    return awayTeam;
                }

                public List<String> getSectionData() {
                    return sectionData;
                }
            }
        }
    }
}
