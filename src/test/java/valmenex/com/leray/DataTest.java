/*
 * Robolectric tests that drive the data screens through their views, against canned JSON responses
 * that each test writes into a data directory. They tap visible text, wait, read what is on
 * screen, and check the request log for the calls and parameters the screens made. The shared
 * helpers carry the common path: `dataTab` opens the index screen on its data tab, and
 * `fromFeedMenu` opens a screen from a home-feed menu icon. `pickSeason` works the season picker
 * dialog, and `onScreenPage` reads the data pager's current page. Several tests rewrite a response
 * file while the app runs, so the next request for that name returns new content and a fresh load
 * can be told apart from a cached one.
 */
package valmenex.com.leray;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.norrilin.nnleraylib.lrnative.activity.data.IndexDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjPlayerDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.HomeTeamActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamHonorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import valmenex.com.leray.activity.IndexActivity;

import static valmenex.com.leray.AppRun.tap;
import static valmenex.com.leray.AppRun.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The data tab, rankings, team and player pages. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DataTest {
    /**
     * One competition, id 31, with only the league tab; the log checks for `competitionID=31`
     * depend on this id.
     */
    static final String LEAGUE_LIST = ok("{'competitions':[{'competitionID':31,'competitionName':'Worlds S13','tabs':[{'tabId':0,'tabName':'联赛'}]}]}");
    /**
     * One group holding one team with teamID 5; tests that tap `T1 Team` expect `teamId` "5" in
     * the started intent.
     */
    static final String LEAGUE = ok("[{'groupName':'A组','ranks':[{'teamID':5,'teamName':'T1 Team','win':3,'lose':1,'score':9}]}]");
    /**
     * A single data tab with tabId 7; the data tab's competition request is expected to carry
     * `tabId=7`.
     */
    static final String TABS = ok("{'tabsList':[{'tabId':7,'tabName':'LOLX','tabType':1,'completionId':1}]}");

    /**
     * Lets the JSON above be written with single quotes by turning every single quote into a
     * double quote before `AppRun.ok` wraps it. As a result, the payload can never contain a
     * literal apostrophe.
     */
    static String ok(String data) {
        return AppRun.ok(data.replace('\'', '"'));
    }

    /**
     * Every data-tab test enters through here, so the first menu request has already been issued
     * when the test body starts.
     */
    static IndexActivity dataTab(AppRun run) throws Exception {
        // Starts the index screen, clicks the `ll_Data` entry, then lets 1500 ms of work run so
        // the tab list, competitions and first table have loaded before the caller reads the view
        // tree.
        IndexActivity index = run.start();
        index.findViewById(R.id.ll_Data).performClick();
        AppRun.idle(1500);
        return index;
    }

    /**
     * First data tab, first competition: the league table appears without any extra taps. The
     * competition request uses the tab id, and the rank request uses the competition id.
     */
    @Test
    public void dataTabShowsLeagueTableOfFirstGame() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("DataTabs.json", TABS,
                "ESDataCompList.json", LEAGUE_LIST, "ESDataCompetitionRank.json", LEAGUE))) {
            IndexActivity index = dataTab(run);
            String text = AppRun.visibleText(index.getWindow().getDecorView());
            assertTrue(text, text.contains("Worlds S13") && text.contains("A组") && text.contains("T1 Team"));
            assertTrue(run.log().contains("ESDataCompList tabId=7"));
            assertTrue(run.log().contains("ESDataCompetitionRank competitionID=31"));
            // a row of the table opens that team
            tap(index.getWindow().getDecorView(), "T1 Team");
            // The row tap must start TeamDataActivity with the row's teamID passed as the string
            // extra `teamId`.
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(TeamDataActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("5", next.getStringExtra("teamId"));
        }
    }

    /**
     * Switches to the 排行榜 and 奖金榜 tabs in turn. Each tab fills its list from its own response:
     * score rank first, then bonus rank.
     */
    @Test
    public void rankingAndBonusTabsListTeams() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("DataTabs.json", TABS,
                "ESTeamRankArea.json", ok("[{'regionID':'3','regionName':'韩国'}]"),
                "ESTeamScoreRank.json", ok("[{'rank':1,'teamID':5,'teamName':'Gen Rank','score':'1500'}]"),
                "ESTeamBonusRank.json", ok("[{'rank':1,'teamID':6,'teamName':'Rich Team','totalEarnings':'$900'}]")))) {
            IndexActivity index = dataTab(run);
            View root = index.getWindow().getDecorView();
            tap(root, "排行榜");
            AppRun.idle(1000);
            String text = AppRun.visibleText(root);
            // 全球 appears alongside the one served region, 韩国, so the tab shows an entry that is
            // not part of the region response.
            assertTrue(text, text.contains("Gen Rank") && text.contains("1500") && text.contains("全球"));
            assertTrue(run.log().contains("ESTeamScoreRank"));
            tap(root, "奖金榜");
            AppRun.idle(1000);
            text = AppRun.visibleText(root);
            assertTrue(text, text.contains("Rich Team") && text.contains("$900"));
        }
    }

    /**
     * Empty team list for the region: the page's `ui_RlNull` view must show 暂无数据. Picking the
     * region again after the response gains a team must fill the list and hide that view.
     */
    @Test
    public void rankingEmptyRegionSaysNoDataUntilTeamsArrive() throws Exception {
        java.io.File data = AppRun.data("DataTabs.json", TABS,
                "ESTeamRankArea.json", ok("[{'regionID':'3','regionName':'韩国'}]"), "ESTeamScoreRank.json", ok("[]"));
        try (AppRun run = new AppRun(data)) {
            View root = dataTab(run).getWindow().getDecorView();
            tap(root, "排行榜");
            AppRun.idle(1000);
            // Starts from the column title 战力值 and climbs ancestors until one contains
            // `ui_RlNull`. That ancestor is the page that owns both the list and its empty view.
            // The loop relies on such an ancestor existing.
            View page = AppRun.find(root, "战力值");
            while (page.findViewById(R.id.ui_RlNull) == null) page = (View) page.getParent();
            View empty = page.findViewById(R.id.ui_RlNull);
            assertTrue(empty.isShown() && AppRun.visibleText(empty).contains("暂无数据"));
            // Rewrites the score-rank response on disk while the app runs, so the next request for
            // it returns one team instead of none.
            java.nio.file.Files.write(new java.io.File(data, "ESTeamScoreRank.json").toPath(),
                    ok("[{'rank':1,'teamID':5,'teamName':'Gen Rank','score':'1500'}]").getBytes("UTF-8"));
            tap(root, "韩国");
            AppRun.idle(1000);
            // Checks the same `empty` view instance found before, so a page that rebuilt its empty
            // view would not pass by accident.
            assertTrue(AppRun.visibleText(page).contains("Gen Rank") && !empty.isShown());
        }
    }

    /**
     * Only the tab list is served at first, so the ranking tab opens with no regions.
     */
    @Test
    public void rankingPullWithoutRegionsLoadsRegionsAgain() throws Exception {
        java.io.File data = AppRun.data("DataTabs.json", TABS);
        try (AppRun run = new AppRun(data)) {
            View root = dataTab(run).getWindow().getDecorView();
            tap(root, "排行榜");
            AppRun.idle(1000);
            // the regions arrive only now; a pull on the team list must fetch them, then the teams
            java.nio.file.Files.write(new java.io.File(data, "ESTeamRankArea.json").toPath(),
                    ok("[{'regionID':'3','regionName':'韩国'}]").getBytes("UTF-8"));
            java.nio.file.Files.write(new java.io.File(data, "ESTeamScoreRank.json").toPath(),
                    ok("[{'rank':1,'teamID':5,'teamName':'Gen Rank','score':'1500'}]").getBytes("UTF-8"));
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) root.findViewById(R.id.teamFresh)).autoRefresh();
            AppRun.idle(1000);
            String text = AppRun.visibleText(root);
            assertTrue(text, text.contains("韩国") && text.contains("Gen Rank"));
        }
    }

    /**
     * Player and team tables share one page and one `ui_RlNull` view. Once the empty view has been
     * shown for a team region with no teams, switching to 选手 with two players must hide it again.
     */
    @Test
    public void rankingPlayersBackFromEmptyRegionHideNoData() throws Exception {
        java.io.File data = AppRun.data(
                "DataTabs.json", ok("{'tabsList':[{'tabId':8,'tabName':'CSX','tabType':1,'completionId':2}]}"),
                "ESTeamRankArea.json", ok("[{'regionID':'3','regionName':'欧洲'}]"),
                "ESTeamScoreRank.json", ok("[{'rank':1,'teamID':5,'teamName':'Gen Rank','score':'1500'},{'rank':2,'teamID':6,'teamName':'Blue Rank','score':'1400'}]"),
                "ESPlayerRatingRank.json", ok("[{'rank':1,'playerID':77,'playerName':'Simple X','teamName':'NAVI','statsValue':'1.30'},"
                        + "{'rank':2,'playerID':78,'playerName':'Zywoo Y','teamName':'Vitality','statsValue':'1.28'}]"));
        try (AppRun run = new AppRun(data)) {
            IndexActivity index = dataTab(run);
            View root = index.getWindow().getDecorView();
            tap(root, "排行榜");
            AppRun.idle(800);
            tap(root, "选手");
            AppRun.idle(800);
            // Locates the shared page from the players' column title Major Rating, in the same way
            // as the region test above.
            View page = AppRun.find(root, "Major Rating");
            while (page.findViewById(R.id.ui_RlNull) == null) page = (View) page.getParent();
            View empty = page.findViewById(R.id.ui_RlNull);
            tap(root, "战队");
            AppRun.idle(800);
            // the 欧洲 region has no teams
            java.nio.file.Files.write(new java.io.File(data, "ESTeamScoreRank.json").toPath(), ok("[]").getBytes("UTF-8"));
            tap(root, "欧洲");
            AppRun.idle(800);
            assertTrue(empty.isShown());
            tap(root, "选手");
            AppRun.idle(800);
            String text = AppRun.visibleText(page);
            assertTrue(text, text.contains("Simple X") && text.contains("Zywoo Y") && !empty.isShown());
        }
    }

    /**
     * Team page from a league row: the header shows the team info and the follow icon sends a
     * favourite request. The 资料 tab shows the profile data, and its 更多 link opens the honours
     * page.
     */
    @Test
    public void teamPageShowsInfoAndFollows() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("DataTabs.json", TABS,
                "ESDataCompList.json", LEAGUE_LIST, "ESDataCompetitionRank.json", LEAGUE,
                "ESTeamInfo.json", ok("{'id':'5','shownName':'T1 Team','countryName':'韩国','worldRank':'2','fav':false}"),
                "ESTeamData.json", ok("{'teamName':'T1 Full Name','regionName':'LCK','totalEarnings':'$123','teamHonorList':[{'competetionName':'Worlds 2023','ranking':'1'}]}"),
                "ESTeamHonor.json", ok("{'champion':4,'runnerUp':1,'thirdPlace':0,'teamHonorList':[{'competetionName':'Worlds 2023','ranking':'1'}]}"),
                "ESFavorite.json", ok("{}")))) {
            IndexActivity index = dataTab(run);
            tap(index.getWindow().getDecorView(), "T1 Team");
            TeamDataActivity team = AppRun.open(TeamDataActivity.class, shadowOf(index).getNextStartedActivity());
            String text = AppRun.visibleText(team.getWindow().getDecorView());
            assertTrue(text, text.contains("T1 Team") && text.contains("韩国"));
            team.findViewById(R.id.iv_fav).performClick();
            AppRun.idle(500);
            // FavID 5 is the team info's id. `isCancel=false` because the info says `fav` is
            // false, so the tap is a follow, not an unfollow.
            assertTrue(run.log(), run.log().contains("ESFavorite FavID=5&FavType=17&isCancel=false"));
            // the profile tab, and from it the honours page
            tap(team.getWindow().getDecorView(), "资料");
            AppRun.idle(500);
            text = AppRun.visibleText(team.getWindow().getDecorView());
            assertTrue(text, text.contains("T1 Full Name") && text.contains("LCK"));
            team.findViewById(R.id.tvHonorMore).performClick();
            TeamHonorActivity honor = AppRun.open(TeamHonorActivity.class, shadowOf(team).getNextStartedActivity());
            text = AppRun.visibleText(honor.getWindow().getDecorView());
            // 4 is the `champion` count from the honour response, shown on the honours screen.
            assertTrue(text, text.contains("Worlds 2023") && text.contains("4"));
        }
    }

    /** The team's data tab titles every column of the hero table, even for one hero, and shows rates as percentages. */
    @Test
    public void teamHeroTableHasAllColumns() throws Exception {
        // A single hero row whose rates are fractions given as strings, so the table's percentage
        // formatting and column headers can be checked.
        try (AppRun run = new AppRun(AppRun.data("ESTeamData.json", ok("{'teamDataList':[{'groupName':'全部','teamHeroList':[{'heroName':'Ahri','heroPlayedCount':3,"
                + "'winRate':'0.66','firstBloodsRate':'0.456','firstTowersRate':'0.5','fiveKillsRate':'0','tenKillsRate':'0.1','times':'30:00','kill':'5','assists':'7','die':'2'}]}]}")))) {
            IndexActivity index = run.start();
            // Opens the team screen directly with team id "5", skipping the data tab; only
            // `ESTeamData.json` is served.
            TeamDataActivity.launch(index, "5");
            TeamDataActivity team = AppRun.open(TeamDataActivity.class, shadowOf(index).getNextStartedActivity());
            AppRun.idle(1000);
            String text = AppRun.visibleText(team.getWindow().getDecorView());
            // Worked example: `firstBloodsRate` "0.456" times 100 is shown as 45.6%.
            assertTrue(text, text.contains("Ahri") && text.contains("45.6%"));
            // Climbs from the 出场次数 title to the nearest RecyclerView, the header row. Its adapter
            // must report ten column titles even though only one hero row exists.
            View header = AppRun.find(team.getWindow().getDecorView(), "出场次数");
            while (!(header instanceof RecyclerView)) header = (View) header.getParent();
            assertEquals(10, ((RecyclerView) header).getAdapter().getItemCount());
        }
    }

    /**
     * Player ranking under the CSX tab: a player row starts DjPlayerDetailActivity. Its follow
     * icon sends a favourite request with the player's id.
     */
    @Test
    public void playerRankingRowOpensPlayerPageAndFollows() throws Exception {
        try (AppRun run = new AppRun(AppRun.data(
                "DataTabs.json", ok("{'tabsList':[{'tabId':8,'tabName':'CSX','tabType':1,'completionId':2}]}"),
                "ESTeamRankArea.json", ok("[{'regionID':'3','regionName':'欧洲'}]"),
                "ESTeamScoreRank.json", ok("[]"),
                "ESPlayerRatingRank.json", ok("[{'rank':1,'playerID':77,'playerName':'Simple X','teamName':'NAVI','statsValue':'1.30'}]"),
                "ESPlayerData.json", ok("{'playerId':77,'name':'Simple X','teamName':'NAVI Team','esCategory':2,'countryName':'乌克兰','fav':false,'groupDataList':[]}"),
                "ESFavorite.json", ok("{}")))) {
            IndexActivity index = dataTab(run);
            View root = index.getWindow().getDecorView();
            tap(root, "排行榜");
            AppRun.idle(800);
            tap(root, "选手");
            AppRun.idle(800);
            tap(root, "Simple X");
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(DjPlayerDetailActivity.class.getName(), next.getComponent().getClassName());
            DjPlayerDetailActivity player = AppRun.open(DjPlayerDetailActivity.class, next);
            String text = AppRun.visibleText(player.getWindow().getDecorView());
            assertTrue(text, text.contains("Simple X") && text.contains("NAVI Team"));
            assertTrue(run.log().contains("ESPlayerData"));
            player.findViewById(R.id.iv_top_follow).performClick();
            AppRun.idle(500);
            // FavID 77 comes from the player data's `playerId`, and `isCancel=false` from its
            // `fav` false. The FavType differs from the team follow's 17.
            assertTrue(run.log(), run.log().contains("ESFavorite FavID=77&FavType=18&isCancel=false"));
        }
    }

    /**
     * The single table keeps one adapter for all tabs: after the 选手 table, team rows show no player position.
     * The 战队 table is sorted high to low on build; a tapped row opens that row's own team.
     */
    @Test
    public void teamSingleTableRowsShowNoPositionAndOpenTheirOwnTeam() throws Exception {
        // Three league tabs with no `nextTabs`, so each tab opens its table directly.
        String comps = ok("{'competitions':[{'competitionID':31,'competitionName':'Worlds S13','tabs':[{'tabId':0,'tabName':'联赛'},{'tabId':1,'tabName':'选手'},{'tabId':2,'tabName':'战队'}]}]}");
        String players = ok("[{'id':77,'name':'Faker','positionName':'打野','leftTabBeanList':[{'name':'KDA','value':'5.2'}]},"
                + "{'id':78,'name':'Chovy','positionName':'上单','leftTabBeanList':[{'name':'KDA','value':'4.1'}]}]");
        // The team order in the response is reversed from the KDA order on purpose. Red Foxes (id
        // 51, 4.1) comes before Gray Wolves (id 52, 5.2), so a high-to-low sort must move Gray
        // Wolves first.
        String teams = ok("[{'id':51,'name':'Red Foxes','leftTabBeanList':[{'name':'KDA','value':'4.1'}]},"
                + "{'id':52,'name':'Gray Wolves','leftTabBeanList':[{'name':'KDA','value':'5.2'}]}]");
        try (AppRun run = new AppRun(AppRun.data("DataTabs.json", TABS, "ESDataCompList.json", comps, "ESDataCompetitionRank.json", LEAGUE,
                "ESDataPlayerRankData.json", players, "ESDataTeamRankData.json", teams))) {
            IndexActivity index = dataTab(run);
            View root = index.getWindow().getDecorView();
            tap(root, "选手");
            AppRun.idle(1000);
            tap(root, "多");
            AppRun.idle(1000);
            // The player table shows each player's `positionName`; this is the state the team
            // table must not carry over.
            assertTrue(AppRun.visibleText(root), AppRun.visibleText(root).contains("打野"));
            tap(root, "战队");
            AppRun.idle(1000);
            String text = AppRun.visibleText(root);
            assertTrue(text, text.contains("Red Foxes") && text.contains("Gray Wolves"));
            // Neither player position may remain in the team rows that reuse the same adapter.
            assertFalse(text, text.contains("打野") || text.contains("上单"));
            // 5.2 is Gray Wolves' value. After the sort that row is first, so a tap mapped through
            // the response's order would open 51 instead of 52.
            tap(root, "5.2");
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(TeamDataActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("52", next.getStringExtra("teamId"));
        }
    }

    /** The third sub-menu entry of 选手, then 战队 whose sub-menu has two entries: the team table shows. */
    @Test
    public void teamTabAfterThirdPlayerSubMenuShowsTeams() throws Exception {
        // 选手 has three sub-menu entries and 战队 only two, so the sub-menu index picked on 选手 (2,
        // 常用) has no match under 战队.
        String comps = ok("{'competitions':[{'competitionID':31,'competitionName':'Worlds S13','tabs':[{'tabId':0,'tabName':'联赛'},"
                + "{'tabId':1,'tabName':'选手','nextTabs':[{'tabId':0,'tabName':'数据'},{'tabId':1,'tabName':'英雄'},{'tabId':2,'tabName':'常用'}]},"
                + "{'tabId':2,'tabName':'战队','nextTabs':[{'tabId':0,'tabName':'数据'},{'tabId':1,'tabName':'组合'}]}]}]}");
        String teams = ok("[{'id':51,'name':'Red Foxes','leftTabBeanList':[{'name':'KDA','value':'4.1'}]}]");
        // An empty player response means the team names in the final check can only come from the
        // team request.
        try (AppRun run = new AppRun(AppRun.data("DataTabs.json", TABS, "ESDataCompList.json", comps, "ESDataCompetitionRank.json", LEAGUE,
                "ESDataPlayerRankData.json", ok("[]"), "ESDataTeamRankData.json", teams))) {
            IndexActivity index = dataTab(run);
            View root = index.getWindow().getDecorView();
            tap(root, "选手");
            AppRun.idle(1000);
            tap(root, "常用");
            AppRun.idle(1000);
            tap(root, "战队");
            AppRun.idle(1000);
            // The team table must appear even though the previous sub-menu index is out of range
            // for 战队's menu.
            assertTrue(AppRun.visibleText(root), AppRun.visibleText(root).contains("Red Foxes"));
        }
    }

    /**
     * With no response files at all the data tab has no tabs. Its tab list stays empty and no
     * competition request is made.
     */
    @Test
    public void dataTabWithoutTabsShowsEmptyPageAndAsksNoMenu() throws Exception {
        try (AppRun run = new AppRun(AppRun.data())) {
            IndexActivity index = dataTab(run);
            // The parent of `tvSwitch` is the container that also holds the first view's
            // `tab_recyclerview`.
            View firstView = (View) index.findViewById(R.id.tvSwitch).getParent();
            assertEquals(0, ((RecyclerView) firstView.findViewById(R.id.tab_recyclerview)).getAdapter().getItemCount());
            assertFalse(run.log().contains("ESDataCompList"));
        }
    }

    /**
     * Two follow cases, each in its own run: follow without team info, and follow refused by the
     * server.
     */
    @Test
    public void teamFollowRules() throws Exception {
        // without the team's info the follow is refused before any request
        try (AppRun run = new AppRun(AppRun.data("ESFavorite.json", ok("{}")))) {
            IndexActivity index = run.start();
            TeamDataActivity.launch(index, "5");
            TeamDataActivity team = AppRun.open(TeamDataActivity.class, shadowOf(index).getNextStartedActivity());
            // Without `ESTeamInfo.json` the header shows the placeholder "-" for the world rank.
            assertTrue(AppRun.visibleText(team.getWindow().getDecorView()).contains("世界排名  -"));
            team.findViewById(R.id.iv_fav).performClick();
            AppRun.idle(300);
            // The refusal is local: the 操作失败 toast appears and the log has no `ESFavorite` line.
            assertEquals("操作失败", toast());
            assertFalse(run.log().contains("ESFavorite"));
        }
        // a follow the server refuses shows its message and stays a follow on the next tap
        try (AppRun run = new AppRun(AppRun.data(
                "ESTeamInfo.json", ok("{'id':'5','shownName':'T1 Team','fav':false}"),
                "ESFavorite.json", "{\"code\":401,\"msg\":\"请先登录\",\"data\":null}"))) {
            IndexActivity index = run.start();
            TeamDataActivity.launch(index, "5");
            TeamDataActivity team = AppRun.open(TeamDataActivity.class, shadowOf(index).getNextStartedActivity());
            team.findViewById(R.id.iv_fav).performClick();
            AppRun.idle(500);
            // The toast shows the server's `msg` text unchanged.
            assertEquals("请先登录", toast());
            team.findViewById(R.id.iv_fav).performClick();
            AppRun.idle(500);
            // Counts follow requests line by line: two identical `isCancel=false` lines prove the
            // refused follow left the state unfollowed. Had it flipped, the second tap would send
            // `isCancel=true`.
            String[] lines = run.log().split("\n");
            int follows = 0;
            for (String l : lines) if (l.contains("ESFavorite FavID=5&FavType=17&isCancel=false")) follows++;
            assertEquals(2, follows);
        }
    }

    /** Taps the first icon of the home feed's menu row (a grid named gridId) and opens the screen it starts. */
    static <T extends android.app.Activity> T fromFeedMenu(AppRun run, int gridId, Class<T> type) throws Exception {
        IndexActivity index = run.start();
        GridView grid = (GridView) index.findViewById(gridId);
        // Passes position 0 and id 0 with the first child, as a tap on the grid's first item
        // would.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T screen = AppRun.open(type, next);
        AppRun.idle(1000);
        return screen;
    }

    /**
     * The data screen opened from a feed icon loads the same competition and league table as the
     * data tab. Its competition request carries `tabId=1` rather than TABS' 7.
     */
    @Test
    public void feedDataMenuShowsLeagueTableOfFirstGame() throws Exception {
        // Plain JSON with its quotes swapped but not wrapped by `ok`, because it is passed to
        // `HomeTest.feed` as one block of the feed.
        String icons = "{'displayType':28,'displayDatas':[{'title':'积分','act':0}]}".replace('\'', '"');
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", HomeTest.TABS, "ESIndexData.json", HomeTest.feed(icons),
                "ESDataCompList.json", LEAGUE_LIST, "ESDataCompetitionRank.json", LEAGUE))) {
            IndexDataActivity data = fromFeedMenu(run, R.id.gvMenu, IndexDataActivity.class);
            String text = AppRun.visibleText(data.getWindow().getDecorView());
            assertTrue(text, text.contains("Headlines") && text.contains("Worlds S13") && text.contains("T1 Team"));
            assertTrue(run.log(), run.log().contains("ESDataCompList tabId=1"));
            assertTrue(run.log(), run.log().contains("ESDataCompetitionRank competitionID=31"));
        }
    }

    /**
     * Player tab on the feed-opened data screen: both players and the KDA value must appear after
     * the tab switch.
     */
    @Test
    public void feedDataPlayersTabListsPlayers() throws Exception {
        // the list shows before its adapter gets the highlight threshold; its rows must bind without it
        String icons = "{'displayType':28,'displayDatas':[{'title':'积分','act':0}]}".replace('\'', '"');
        // Only league and 选手 tabs, no sub-menus, so 选手 goes straight to the player table.
        String comps = ok("{'competitions':[{'competitionID':31,'competitionName':'Worlds S13','tabs':[{'tabId':0,'tabName':'联赛'},{'tabId':1,'tabName':'选手'}]}]}");
        String players = ok("[{'id':77,'name':'Faker','leftTabBeanList':[{'name':'KDA','value':'5.2'}]},"
                + "{'id':78,'name':'Chovy','leftTabBeanList':[{'name':'KDA','value':'4.1'}]}]");
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", HomeTest.TABS, "ESIndexData.json", HomeTest.feed(icons),
                "ESDataCompList.json", comps, "ESDataCompetitionRank.json", LEAGUE, "ESDataPlayerRankData.json", players))) {
            IndexDataActivity data = fromFeedMenu(run, R.id.gvMenu, IndexDataActivity.class);
            tap(data.getWindow().getDecorView(), "选手");
            AppRun.idle(1000);
            String text = AppRun.visibleText(data.getWindow().getDecorView());
            assertTrue(text, text.contains("Faker") && text.contains("Chovy") && text.contains("5.2"));
            assertTrue(run.log(), run.log().contains("ESDataPlayerRankData"));
        }
    }

    /** Seasons with fewer menu tabs and back: the league table shows, and the second tab then opens its own page. */
    @Test
    public void feedDataSeasonWithFewerTabsAndBack() throws Exception {
        // The same feed icon as above; only the competitions differ.
        String icons = "{'displayType':28,'displayDatas':[{'title':'积分','act':0}]}".replace('\'', '"');
        // Two seasons: Worlds S13 (31) with two tabs, and Worlds S12 (32) with only the league
        // tab.
        String comps = ok("{'competitions':[{'competitionID':31,'competitionName':'Worlds S13','tabs':[{'tabId':0,'tabName':'联赛'},{'tabId':1,'tabName':'选手'}]},"
                + "{'competitionID':32,'competitionName':'Worlds S12','tabs':[{'tabId':0,'tabName':'联赛'}]}]}");
        String players = ok("[{'id':77,'name':'Faker','leftTabBeanList':[{'name':'KDA','value':'5.2'}]}]");
        java.io.File dir = AppRun.data("IndexTabs.json", HomeTest.TABS, "ESIndexData.json", HomeTest.feed(icons),
                "ESDataCompList.json", comps, "ESDataCompetitionRank.json", LEAGUE, "ESDataPlayerRankData.json", players);
        try (AppRun run = new AppRun(dir)) {
            IndexDataActivity data = fromFeedMenu(run, R.id.gvMenu, IndexDataActivity.class);
            View root = data.getWindow().getDecorView();
            tap(root, "选手");
            AppRun.idle(1000);
            // Index 1 picks Worlds S12. The rank request must then carry `competitionID=32`, and
            // the page on screen must fall back to the league table, since S12 has no 选手 tab.
            pickSeason(root, "Worlds S13", 1);
            assertTrue(run.log(), run.log().contains("ESDataCompetitionRank competitionID=32"));
            assertTrue(onScreenPage(data), onScreenPage(data).contains("T1 Team"));
            // Renames the player in the response so the last check tells a fresh player request
            // (Chovy) from a page left over from the first load (Faker).
            java.nio.file.Files.write(new java.io.File(dir, "ESDataPlayerRankData.json").toPath(),
                    players.replace("Faker", "Chovy").getBytes("UTF-8"));
            // Index 0 returns to Worlds S13, whose second tab must again open its own page when
            // tapped.
            pickSeason(root, "Worlds S12", 0);
            tap(root, "选手");
            AppRun.idle(1000);
            assertTrue(onScreenPage(data), onScreenPage(data).contains("Chovy"));
        }
    }

    /** Opens the season picker by its shown season name and picks the season at index. */
    static void pickSeason(View root, String shown, int index) throws Exception {
        // Taps the season name to open the picker, then takes the latest dialog as the picker.
        tap(root, shown);
        View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.NumberPicker) ((android.view.ViewGroup) picker.findViewById(R.id.optionspicker)).getChildAt(0)).setValue(index);
        tap(picker, "完成");
        AppRun.idle(1000);
    }

    /** The text of the data page the pager has on screen. */
    static String onScreenPage(IndexDataActivity data) {
        // The pager keeps pages beside the current one as children, so reading the whole pager
        // would mix their text.
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) data.findViewById(R.id.vpDataShow);
        // Stays empty if no child sits at the current offset.
        String text = "";
        for (int i = 0; i < pager.getChildCount(); i++)
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) text += AppRun.visibleText(pager.getChildAt(i));
        return text;
    }

    /**
     * The hero mode of 选手 remembers the chosen hero across a trip to the ranking sub-menu and
     * back.
     */
    @Test
    public void feedDataPlayersBackToHeroModeKeepsTheChosenHero() throws Exception {
        String icons = "{'displayType':28,'displayDatas':[{'title':'积分','act':0}]}".replace('\'', '"');
        String comps = ok("{'competitions':[{'competitionID':31,'competitionName':'Worlds S13','tabs':[{'tabId':0,'tabName':'联赛'},"
                + "{'tabId':1,'tabName':'选手','nextTabs':[{'tabId':0,'tabName':'排行'},{'tabId':1,'tabName':'英雄'}]}]}]}");
        String players = ok("[{'id':77,'name':'Faker','leftTabBeanList':[{'name':'KDA','value':'5.2'}]}]");
        // Two heroes in one position group; the only player data belongs to heroID 2, Zed, so
        // Chovy shows only while Zed is chosen.
        String heroes = ok("{'useHeroGroups':[{'positionName':'中单','heroList':[{'heroID':'1','heroName':'Ahri'},{'heroID':'2','heroName':'Zed'}]}],"
                + "'playerDatas':[{'heroID':'2','playerID':78,'playerName':'Chovy','playerKDA':6.1}]}");
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", HomeTest.TABS, "ESIndexData.json", HomeTest.feed(icons),
                "ESDataCompList.json", comps, "ESDataCompetitionRank.json", LEAGUE, "ESDataPlayerRankData.json", players,
                "ESDataPlayerUseHero.json", heroes))) {
            View root = fromFeedMenu(run, R.id.gvMenu, IndexDataActivity.class).getWindow().getDecorView();
            tap(root, "选手");
            AppRun.idle(1000);
            tap(root, "英雄");
            AppRun.idle(1000);
            tap(root, "Zed");
            AppRun.idle(500);
            // back to the ranking and again to the heroes: the second hero stays chosen
            tap(root, "排行");
            AppRun.idle(1000);
            tap(root, "英雄");
            AppRun.idle(1000);
            String text = AppRun.visibleText(root);
            // Chovy proves Zed is still chosen, and the missing Faker proves the hero view
            // replaced the ranking.
            assertTrue(text, text.contains("Zed") && text.contains("Chovy") && !text.contains("Faker"));
        }
    }

    /**
     * A menu icon with `act` 1 opens HomeTeamActivity. It lists the teams from `SelectTabsData`
     * under 我的主队.
     */
    @Test
    public void feedMenuOpensMyTeams() throws Exception {
        String menu = "{'displayType':2,'displayDatas':[{'title':'主队','act':1}]}".replace('\'', '"');
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", HomeTest.TABS, "ESIndexData.json", HomeTest.feed(menu),
                "SelectTabsData.json", ok("{'list':[{'id':'5','name':'T1 Team','teamOrPlayer':0},{'id':'6','name':'Gen Team','teamOrPlayer':0}]}")))) {
            // Unlike the data icon, this menu is the grid with id `menu_gridview`, not `gvMenu`.
            HomeTeamActivity teams = fromFeedMenu(run, R.id.menu_gridview, HomeTeamActivity.class);
            String text = AppRun.visibleText(teams.getWindow().getDecorView());
            assertTrue(text, text.contains("我的主队") && text.contains("T1 Team") && text.contains("Gen Team"));
            assertTrue(run.log(), run.log().contains("SelectTabsData"));
        }
    }
}
