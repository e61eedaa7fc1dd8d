/*
 * Models a detail payload as a serializable tree: an outer modeType code plus one ModeDataBean
 * whose many optional lists hold the sections, each list typed by one of the nested static classes
 * below. Almost every member is a plain accessor that stores and returns references unchanged, so
 * sections that were never set stay null. The one piece of behaviour is in
 * TeamTechnologyAnalysisBean. There, setLinearLayoutFloat turns the home and away description
 * strings into numbers through toValue and hands each side's proportion to setShare. setShare then
 * resizes an Android view either by LinearLayout weight or by a measured pixel width.
 */
package com.norrilin.nnleraylib.bean.match;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import com.norrilin.nnleraylib.bean.index.IndexDataBean;
import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or on any nested class, so Java derives one from each
 * class's shape, and changing a field breaks reading instances serialized before. Serializing
 * succeeds only if every referenced object is serializable too, including
 * IndexDataBean.DisplaytypeBean, TeamBean and DjfLiveDetailDataBean elements and the list
 * instances themselves.
 */
public class LiveDetailDataBean implements Serializable {
    /**
     * modeType is stored as given; nothing in this class ties a particular value to which
     * ModeDataBean lists are filled.
     */
    private int modeType;
    private ModeDataBean modeData;
    /**
     * Every field is independent and stays null until set, so a consumer must null-check each
     * section before use. An empty list and a missing list are different states here.
     */
    public static class ModeDataBean implements Serializable {
        private List<ListDataBean> listData;
        private LookBackDataBean lookBackData;
        private List<CompetetionSituationBean> competetionSituation;
        private List<TeamTechnologyAnalysisBean> teamTechnologyAnalysis;
        private List<CourseBetter> courseBetter;
        private List<LivePlayerBean> livePlayer;
        /**
         * playerStat is a list of lists, so each inner list is its own group of PlayerStatBean
         * rows. Either level can be null or empty independently.
         */
        private List<List<PlayerStatBean>> playerStat;
        private List<MatchCurrentOddsBean> matchCurrentOdds;
        /**
         * Lineups and substitutes are four separate lists of the same TeamBean type. Nothing here
         * links a substitute to a lineup entry or keeps the home and away lists the same length.
         */
        private List<TeamBean> homeLineup;
        private List<TeamBean> awayLineup;
        private List<TeamBean> homeSubstitute;
        private List<TeamBean> awaySubstitute;
        private List<ProspectData> prospectList;
        /**
         * sectionList reuses DjfLiveDetailDataBean, the same element type that
         * DjfLiveDetailCatoryBean and DjfLivePlayerBean carry as mode data.
         */
        private List<DjfLiveDetailDataBean> sectionList;
        private List<LeagueMatchListBean> leagueMatchList;
        /**
         * Pairs a title with a list of IndexDataBean.DisplaytypeBean items, reusing that type
         * rather than declaring a new one.
         */
        public static class ListDataBean implements Serializable {
            private String title;
            private List<IndexDataBean.DisplaytypeBean> aboutNews2;
            public String getTitle() {
                return title;
            }
            public void setTitle(String title) {
                this.title = title;
            }
            public List<IndexDataBean.DisplaytypeBean> getAboutNews2() {
                return aboutNews2;
            }
            public void setAboutNews2(List<IndexDataBean.DisplaytypeBean> aboutNews2) {
                this.aboutNews2 = aboutNews2;
            }
        }
        public List<ListDataBean> getListData() {
            return listData;
        }
        public void setListData(List<ListDataBean> listData) {
            this.listData = listData;
        }
        public LookBackDataBean getLookBackData() {
            return lookBackData;
        }
        public void setLookBackData(LookBackDataBean lookBackData) {
            this.lookBackData = lookBackData;
        }
        public List<CompetetionSituationBean> getCompetetionSituation() {
            return competetionSituation;
        }
        public void setCompetetionSituation(List<CompetetionSituationBean> competetionSituation) {
            this.competetionSituation = competetionSituation;
        }
        public List<TeamTechnologyAnalysisBean> getTeamTechnologyAnalysis() {
            return teamTechnologyAnalysis;
        }
        public void setTeamTechnologyAnalysis(List<TeamTechnologyAnalysisBean> teamTechnologyAnalysis) {
            this.teamTechnologyAnalysis = teamTechnologyAnalysis;
        }
        public List<CourseBetter> getCourseBetter() {
            return courseBetter;
        }
        public void setCourseBetter(List<CourseBetter> courseBetter) {
            this.courseBetter = courseBetter;
        }
        public List<LivePlayerBean> getLivePlayer() {
            return livePlayer;
        }
        public void setLivePlayer(List<LivePlayerBean> livePlayer) {
            this.livePlayer = livePlayer;
        }
        public List<List<PlayerStatBean>> getPlayerStat() {
            return playerStat;
        }
        public void setPlayerStat(List<List<PlayerStatBean>> playerStat) {
            this.playerStat = playerStat;
        }
        public List<MatchCurrentOddsBean> getMatchCurrentOdds() {
            return matchCurrentOdds;
        }
        public void setMatchCurrentOdds(List<MatchCurrentOddsBean> matchCurrentOdds) {
            this.matchCurrentOdds = matchCurrentOdds;
        }
        public List<TeamBean> getHomeLineup() {
            return homeLineup;
        }
        public void setHomeLineup(List<TeamBean> homeLineup) {
            this.homeLineup = homeLineup;
        }
        public List<TeamBean> getAwayLineup() {
            return awayLineup;
        }
        public void setAwayLineup(List<TeamBean> awayLineup) {
            this.awayLineup = awayLineup;
        }
        public List<TeamBean> getHomeSubstitute() {
            return homeSubstitute;
        }
        public void setHomeSubstitute(List<TeamBean> homeSubstitute) {
            this.homeSubstitute = homeSubstitute;
        }
        public List<TeamBean> getAwaySubstitute() {
            return awaySubstitute;
        }
        public void setAwaySubstitute(List<TeamBean> awaySubstitute) {
            this.awaySubstitute = awaySubstitute;
        }
        public List<ProspectData> getProspectList() {
            return prospectList;
        }
        public void setProspectList(List<ProspectData> prospectList) {
            this.prospectList = prospectList;
        }
        public List<DjfLiveDetailDataBean> getSectionList() {
            return sectionList;
        }
        public void setSectionList(List<DjfLiveDetailDataBean> sectionList) {
            this.sectionList = sectionList;
        }
        public List<LeagueMatchListBean> getLeagueMatchList() {
            return leagueMatchList;
        }
        public void setLeagueMatchList(List<LeagueMatchListBean> leagueMatchList) {
            this.leagueMatchList = leagueMatchList;
        }
    }
    /**
     * Holds two lists of the same CollectionDataBean type, so code that renders one list can
     * render the other. The split between collectionData and lookPlayData is kept only by which
     * setter the data went through.
     */
    public static class LookBackDataBean implements Serializable {
        private List<CollectionDataBean> collectionData;
        private List<CollectionDataBean> lookPlayData;
        /**
         * collectUrl and lookPlayUrl are set separately, so they may differ or be null
         * independently; isOurSource is an int code stored unchecked.
         */
        public static class CollectionDataBean implements Serializable {
            private String collectName;
            private String collectUrl;
            private String lookPlayUrl;
            private String collectPic;
            private int isOurSource;
            public String getCollectName() {
                return collectName;
            }
            public void setCollectName(String collectName) {
                this.collectName = collectName;
            }
            public String getCollectUrl() {
                return collectUrl;
            }
            public void setCollectUrl(String collectUrl) {
                this.collectUrl = collectUrl;
            }
            public String getLookPlayUrl() {
                return lookPlayUrl;
            }
            public void setLookPlayUrl(String lookPlayUrl) {
                this.lookPlayUrl = lookPlayUrl;
            }
            public String getCollectPic() {
                return collectPic;
            }
            public void setCollectPic(String collectPic) {
                this.collectPic = collectPic;
            }
            public int getIsOurSource() {
                return isOurSource;
            }
            public void setIsOurSource(int isOurSource) {
                this.isOurSource = isOurSource;
            }
        }
        public List<CollectionDataBean> getCollectionData() {
            return collectionData;
        }
        public void setCollectionData(List<CollectionDataBean> collectionData) {
            this.collectionData = collectionData;
        }
        public List<CollectionDataBean> getLookPlayData() {
            return lookPlayData;
        }
        public void setLookPlayData(List<CollectionDataBean> lookPlayData) {
            this.lookPlayData = lookPlayData;
        }
    }
    /**
     * Has the same collectName, collectUrl, collectPic and isOurSource fields as
     * CollectionDataBean but is a separate class. Instances of one cannot go into a list of the
     * other, and a field change to one must be copied to the other by hand.
     */
    public static class ProspectData implements Serializable {
        private String collectName;
        private String collectUrl;
        private String collectPic;
        private int isOurSource;
        public String getCollectName() {
            return collectName;
        }
        public void setCollectName(String collectName) {
            this.collectName = collectName;
        }
        public String getCollectUrl() {
            return collectUrl;
        }
        public void setCollectUrl(String collectUrl) {
            this.collectUrl = collectUrl;
        }
        public String getCollectPic() {
            return collectPic;
        }
        public void setCollectPic(String collectPic) {
            this.collectPic = collectPic;
        }
        public int getIsOurSource() {
            return isOurSource;
        }
        public void setIsOurSource(int isOurSource) {
            this.isOurSource = isOurSource;
        }
    }
    /**
     * One entry in competetionSituation: int codes for situation, sort and affiliatedTeam, text
     * for the time and score, two optional TeamBean models and a table of strings. visibility and
     * middleVisible are plain flags that start false and are not derived from any other field.
     */
    public static class CompetetionSituationBean implements Serializable {
        private int situation;
        private String situationTime;
        private int sort;
        private int affiliatedTeam;
        private String score;
        private String gifUrl;
        private boolean visibility;
        private boolean middleVisible;
        private TeamBean playerModel;
        private TeamBean teamModel;
        /**
         * leagueMatchData is a list of rows of strings; row lengths are neither fixed nor checked
         * here.
         */
        private List<List<String>> leagueMatchData;
        public int getSituation() {
            return situation;
        }
        public void setSituation(int situation) {
            this.situation = situation;
        }
        public String getSituationTime() {
            return situationTime;
        }
        public void setSituationTime(String situationTime) {
            this.situationTime = situationTime;
        }
        public int getSort() {
            return sort;
        }
        public void setSort(int sort) {
            this.sort = sort;
        }
        public int getAffiliatedTeam() {
            return affiliatedTeam;
        }
        public void setAffiliatedTeam(int affiliatedTeam) {
            this.affiliatedTeam = affiliatedTeam;
        }
        public String getScore() {
            return score;
        }
        public void setScore(String score) {
            this.score = score;
        }
        public String getGifUrl() {
            return gifUrl;
        }
        public void setGifUrl(String gifUrl) {
            this.gifUrl = gifUrl;
        }
        public boolean getVisibility() {
            return visibility;
        }
        public void setVisibility(boolean visibility) {
            this.visibility = visibility;
        }
        public boolean isMiddleVisible() {
            return middleVisible;
        }
        public void setMiddleVisible(boolean middleVisible) {
            this.middleVisible = middleVisible;
        }
        public TeamBean getPlayerModel() {
            return playerModel;
        }
        public void setPlayerModel(TeamBean playerModel) {
            this.playerModel = playerModel;
        }
        public TeamBean getTeamModel() {
            return teamModel;
        }
        public void setTeamModel(TeamBean teamModel) {
            this.teamModel = teamModel;
        }
        public List<List<String>> getLeagueMatchData() {
            return leagueMatchData;
        }
        public void setLeagueMatchData(List<List<String>> leagueMatchData) {
            this.leagueMatchData = leagueMatchData;
        }
    }
    /**
     * Holds one statistic as a key, a display name and the home and away values as raw text. The
     * text is read as numbers only when setLinearLayoutFloat runs, and nothing is cached between
     * calls.
     */
    public static class TeamTechnologyAnalysisBean implements Serializable {
        private String technologyKey;
        private String technologyName;
        private String homeTechnologyDes;
        private String awayTechnologyDes;
        /** Splits the width between the home and the away bar in proportion to the two values. */
        public void setLinearLayoutFloat(View homeView, View awayView) {
            // toValue turns each side into a non-negative float, so a missing or unreadable value
            // counts as 0 instead of throwing. For example, "60%" and "40%" give 60 and 40, a sum
            // of 100, and shares of 0.6 and 0.4.
            float home = toValue(homeTechnologyDes);
            float away = toValue(awayTechnologyDes);
            float sum = home + away;
            // toValue never returns a negative, so sum is at most 0 only when both values are 0.
            // The guard then gives both sides 0 instead of computing 0 / 0, which in float math
            // yields NaN. With home 3 and away 0 the shares are 1.0 and 0.0, so the home bar takes
            // the whole width.
            setShare(homeView, sum <= 0 ? 0 : home / sum);
            // The away share uses the same sum, so the two shares add up to 1 whenever sum is
            // positive. A null view is skipped inside setShare while the other side is still
            // updated.
            setShare(awayView, sum <= 0 ? 0 : away / sum);
        }
        /**
         * Applies a share between 0 and 1 to one view, choosing the way from the view's current
         * params and parent at call time.
         */
        private static void setShare(final View view, final float share) {
            if (view == null) {
                return;
            }
            ViewGroup.LayoutParams params = view.getLayoutParams();
            // The weight path is taken only when the view has LinearLayout params and sits in a
            // LinearLayout with at least one sibling, because a weight is divided among that
            // parent's children. A lone child has nothing to share with, so it falls through to
            // the pixel path. How a weight becomes a width also depends on each child's width
            // setting in its layout.
            if (params instanceof LinearLayout.LayoutParams && view.getParent() instanceof LinearLayout
                    && ((LinearLayout) view.getParent()).getChildCount() > 1) {
                ((LinearLayout.LayoutParams) params).weight = share;
                // setLayoutParams is called even though params was changed in place, so that the
                // view requests a new layout and the new weight takes effect.
                view.setLayoutParams(params);
                // Returning here keeps the posted pixel path from also running and overriding the
                // weight.
                return;
            }
            // The pixel path is posted rather than run now because a parent that has not been laid
            // out yet reports a width of 0; the task reads the parent's width at the time it runs.
            view.post(new Runnable() {
                @Override
                public void run() {
                    // If the view has no parent View when the task runs, for example because it
                    // was detached in the meantime, the task leaves the view unchanged.
                    if (!(view.getParent() instanceof View)) {
                        return;
                    }
                    View parent = (View) view.getParent();
                    ViewGroup.LayoutParams lp = view.getLayoutParams();
                    // The width is the parent's inner width times the share, truncated to whole
                    // pixels. A 500 px parent with 10 px padding on each side and a share of 0.6
                    // gives (500 - 10 - 10) * 0.6 = 288 px; a share of 0 gives 0 px.
                    lp.width = (int) ((parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) * share);
                    view.setLayoutParams(lp);
                }
            });
        }
        /**
         * Reads the leading number of a description: it keeps the text before the first comma,
         * removes every percent sign, trims, then parses. "45%" gives 45 and "12, 30" gives 12.
         * Null or "" gives 0, and so does "abc", through the caught exception. ",5" also gives 0
         * because its first piece is empty. "-5" is clamped to 0 by Math.max.
         */
        private static float toValue(String des) {
            if (TextUtils.isEmpty(des)) {
                return 0;
            }
            String first = des.split(",")[0].replace("%", "").trim();
            try {
                return Math.max(0, Float.parseFloat(first));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        public String getTechnologyKey() {
            return technologyKey;
        }
        public void setTechnologyKey(String technologyKey) {
            this.technologyKey = technologyKey;
        }
        public String getTechnologyName() {
            return technologyName;
        }
        public void setTechnologyName(String technologyName) {
            this.technologyName = technologyName;
        }
        public String getHomeTechnologyDes() {
            return homeTechnologyDes;
        }
        public void setHomeTechnologyDes(String homeTechnologyDes) {
            this.homeTechnologyDes = homeTechnologyDes;
        }
        public String getAwayTechnologyDes() {
            return awayTechnologyDes;
        }
        public void setAwayTechnologyDes(String awayTechnologyDes) {
            this.awayTechnologyDes = awayTechnologyDes;
        }
    }
    /**
     * Carries the same technologyName and home and away description strings as
     * TeamTechnologyAnalysisBean, plus a TeamBean for each side. It has no bar-sizing logic; its
     * descriptions are only stored, never parsed.
     */
    public static class CourseBetter implements Serializable {
        private String technologyName;
        private String homeTechnologyDes;
        private String awayTechnologyDes;
        private TeamBean home;
        private TeamBean away;
        public String getTechnologyName() {
            return technologyName;
        }
        public void setTechnologyName(String technologyName) {
            this.technologyName = technologyName;
        }
        public String getHomeTechnologyDes() {
            return homeTechnologyDes;
        }
        public void setHomeTechnologyDes(String homeTechnologyDes) {
            this.homeTechnologyDes = homeTechnologyDes;
        }
        public String getAwayTechnologyDes() {
            return awayTechnologyDes;
        }
        public void setAwayTechnologyDes(String awayTechnologyDes) {
            this.awayTechnologyDes = awayTechnologyDes;
        }
        public TeamBean getHome() {
            return home;
        }
        public void setHome(TeamBean home) {
            this.home = home;
        }
        public TeamBean getAway() {
            return away;
        }
        public void setAway(TeamBean away) {
            this.away = away;
        }
    }
    /**
     * Groups a TeamBean, a leftTab list of PlaerDatas and four string tables, tabs1 to tabs4. The
     * tables are independent fields, so nothing here ties their row count to leftTab.
     */
    public static class LivePlayerBean implements Serializable {
        private TeamBean teamModel;
        private List<PlaerDatas> leftTab;
        private List<List<String>> tabs1;
        private List<List<String>> tabs2;
        private List<List<String>> tabs3;
        private List<List<String>> tabs4;
        public TeamBean getTeamModel() {
            return teamModel;
        }
        public void setTeamModel(TeamBean teamModel) {
            this.teamModel = teamModel;
        }
        public List<PlaerDatas> getLeftTab() {
            return leftTab;
        }
        public void setLeftTab(List<PlaerDatas> leftTab) {
            this.leftTab = leftTab;
        }
        public List<List<String>> getTabs1() {
            return tabs1;
        }
        public void setTabs1(List<List<String>> tabs1) {
            this.tabs1 = tabs1;
        }
        public List<List<String>> getTabs2() {
            return tabs2;
        }
        public void setTabs2(List<List<String>> tabs2) {
            this.tabs2 = tabs2;
        }
        public List<List<String>> getTabs3() {
            return tabs3;
        }
        public void setTabs3(List<List<String>> tabs3) {
            this.tabs3 = tabs3;
        }
        public List<List<String>> getTabs4() {
            return tabs4;
        }
        public void setTabs4(List<List<String>> tabs4) {
            this.tabs4 = tabs4;
        }
    }
    /**
     * shirtNo is kept as a string, so it is shown as given, and any numeric sorting needs the
     * caller to parse it.
     */
    public static class PlaerDatas implements Serializable {
        private String name;
        private String shirtNo;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public String getShirtNo() {
            return shirtNo;
        }
        public void setShirtNo(String shirtNo) {
            this.shirtNo = shirtNo;
        }
    }
    /**
     * One row of per-player numbers. The counts are plain ints that default to 0 and are stored
     * unchecked, so nothing keeps a count no larger than its paired All value; score is text
     * rather than an int.
     */
    public static class PlayerStatBean implements Serializable {
        private String name;
        private int clubnumber;
        /**
         * isSubstitution is an int code, not a boolean, so callers must compare it against a value
         * rather than test it directly.
         */
        private int isSubstitution;
        private int time;
        private String score;
        private int totalBoards;
        private int shots;
        private int shotsAll;
        private int threeShots;
        private int threeShotsAll;
        private int freeThrows;
        private int freeThrowsAll;
        private int assists;
        private int steals;
        private int blocks;
        private int error;
        private int foul;
        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }
        public int getClubnumber() {
            return clubnumber;
        }
        public void setClubnumber(int clubnumber) {
            this.clubnumber = clubnumber;
        }
        public int getIsSubstitution() {
            return isSubstitution;
        }
        public void setIsSubstitution(int isSubstitution) {
            this.isSubstitution = isSubstitution;
        }
        public int getTime() {
            return time;
        }
        public void setTime(int time) {
            this.time = time;
        }
        public String getScore() {
            return score;
        }
        public void setScore(String score) {
            this.score = score;
        }
        public int getTotalBoards() {
            return totalBoards;
        }
        public void setTotalBoards(int totalBoards) {
            this.totalBoards = totalBoards;
        }
        public int getShots() {
            return shots;
        }
        public void setShots(int shots) {
            this.shots = shots;
        }
        public int getShotsAll() {
            return shotsAll;
        }
        public void setShotsAll(int shotsAll) {
            this.shotsAll = shotsAll;
        }
        public int getThreeShots() {
            return threeShots;
        }
        public void setThreeShots(int threeShots) {
            this.threeShots = threeShots;
        }
        public int getThreeShotsAll() {
            return threeShotsAll;
        }
        public void setThreeShotsAll(int threeShotsAll) {
            this.threeShotsAll = threeShotsAll;
        }
        public int getFreeThrows() {
            return freeThrows;
        }
        public void setFreeThrows(int freeThrows) {
            this.freeThrows = freeThrows;
        }
        public int getFreeThrowsAll() {
            return freeThrowsAll;
        }
        public void setFreeThrowsAll(int freeThrowsAll) {
            this.freeThrowsAll = freeThrowsAll;
        }
        public int getAssists() {
            return assists;
        }
        public void setAssists(int assists) {
            this.assists = assists;
        }
        public int getSteals() {
            return steals;
        }
        public void setSteals(int steals) {
            this.steals = steals;
        }
        public int getBlocks() {
            return blocks;
        }
        public void setBlocks(int blocks) {
            this.blocks = blocks;
        }
        public int getError() {
            return error;
        }
        public void setError(int error) {
            this.error = error;
        }
        public int getFoul() {
            return foul;
        }
        public void setFoul(int foul) {
            this.foul = foul;
        }
    }
    /**
     * Groups a list of OddsDatasBean under an oddsName and two int codes, oddsType and
     * sectionType, which are stored unchecked.
     */
    public static class MatchCurrentOddsBean implements Serializable {
        private String oddsName;
        private int oddsType;
        private int sectionType;
        private List<OddsDatasBean> oddsDatas;
        public String getOddsName() {
            return oddsName;
        }
        public void setOddsName(String oddsName) {
            this.oddsName = oddsName;
        }
        public int getOddsType() {
            return oddsType;
        }
        public void setOddsType(int oddsType) {
            this.oddsType = oddsType;
        }
        public int getSectionType() {
            return sectionType;
        }
        public void setSectionType(int sectionType) {
            this.sectionType = sectionType;
        }
        public List<OddsDatasBean> getOddsDatas() {
            return oddsDatas;
        }
        public void setOddsDatas(List<OddsDatasBean> oddsDatas) {
            this.oddsDatas = oddsDatas;
        }
    }
    /**
     * One row of odds data: companyId, then the elapsed time and both scores as text, then two
     * triples of text values, the st ones and the inst ones, each for home, flat and away. Only
     * the inst values each carry an int RiseOrfall code; the st values have none.
     */
    public static class OddsDatasBean implements Serializable {
        private int companyId;
        private String timeElapsed;
        /**
         * homeScore and awayScore are strings here, unlike the int scores in
         * DjfLiveDetailCatoryBean, so they are carried as given and need parsing before any
         * arithmetic.
         */
        private String homeScore;
        private String awayScore;
        private String stHome;
        private String stFlat;
        private String stAway;
        private String instHome;
        private String instFlat;
        private String instAway;
        private int instHomeRiseOrfall;
        private int instFlatRiseOrfall;
        private int instAwayRiseOrfall;
        private boolean isSeal;
        public int getCompanyId() {
            return companyId;
        }
        public void setCompanyId(int companyId) {
            this.companyId = companyId;
        }
        public String getTimeElapsed() {
            return timeElapsed;
        }
        public void setTimeElapsed(String timeElapsed) {
            this.timeElapsed = timeElapsed;
        }
        public String getHomeScore() {
            return homeScore;
        }
        public void setHomeScore(String homeScore) {
            this.homeScore = homeScore;
        }
        public String getAwayScore() {
            return awayScore;
        }
        public void setAwayScore(String awayScore) {
            this.awayScore = awayScore;
        }
        public String getStHome() {
            return stHome;
        }
        public void setStHome(String stHome) {
            this.stHome = stHome;
        }
        public String getStFlat() {
            return stFlat;
        }
        public void setStFlat(String stFlat) {
            this.stFlat = stFlat;
        }
        public String getStAway() {
            return stAway;
        }
        public void setStAway(String stAway) {
            this.stAway = stAway;
        }
        public String getInstHome() {
            return instHome;
        }
        public void setInstHome(String instHome) {
            this.instHome = instHome;
        }
        public String getInstFlat() {
            return instFlat;
        }
        public void setInstFlat(String instFlat) {
            this.instFlat = instFlat;
        }
        public String getInstAway() {
            return instAway;
        }
        public void setInstAway(String instAway) {
            this.instAway = instAway;
        }
        public int getInstHomeRiseOrfall() {
            return instHomeRiseOrfall;
        }
        public void setInstHomeRiseOrfall(int instHomeRiseOrfall) {
            this.instHomeRiseOrfall = instHomeRiseOrfall;
        }
        public int getInstFlatRiseOrfall() {
            return instFlatRiseOrfall;
        }
        public void setInstFlatRiseOrfall(int instFlatRiseOrfall) {
            this.instFlatRiseOrfall = instFlatRiseOrfall;
        }
        public int getInstAwayRiseOrfall() {
            return instAwayRiseOrfall;
        }
        public void setInstAwayRiseOrfall(int instAwayRiseOrfall) {
            this.instAwayRiseOrfall = instAwayRiseOrfall;
        }
        public boolean isIsSeal() {
            return isSeal;
        }
        public void setIsSeal(boolean isSeal) {
            this.isSeal = isSeal;
        }
    }
    /**
     * Declares no fields, so an instance carries no data.
     */
    public static class OddsListBean implements Serializable {
    }
    /**
     * One entry identified by a string circleId, with a name and an icon. isAttention is an int
     * code rather than a boolean and is stored as received.
     */
    public static class LeagueMatchListBean implements Serializable {
        private String circleId;
        private String circleName;
        private String circleIcon;
        private int isAttention;
        public String getCircleId() {
            return circleId;
        }
        public void setCircleId(String circleId) {
            this.circleId = circleId;
        }
        public String getCircleName() {
            return circleName;
        }
        public void setCircleName(String circleName) {
            this.circleName = circleName;
        }
        public String getCircleIcon() {
            return circleIcon;
        }
        public void setCircleIcon(String circleIcon) {
            this.circleIcon = circleIcon;
        }
        public int getIsAttention() {
            return isAttention;
        }
        public void setIsAttention(int isAttention) {
            this.isAttention = isAttention;
        }
    }
    /**
     * Returns the outer code exactly as set; it is 0 until setModeType is called.
     */
    public int getModeType() {
        return modeType;
    }
    public void setModeType(int modeType) {
        this.modeType = modeType;
    }
    /**
     * Returns the stored ModeDataBean itself, or null if none was set, so callers must check
     * before reading any section.
     */
    public ModeDataBean getModeData() {
        return modeData;
    }
    public void setModeData(ModeDataBean modeData) {
        this.modeData = modeData;
    }
}
