/*
 * Drives the home screen end to end under Robolectric against a test server whose answers are
 * files in its data directory. Each test builds an AppRun from named JSON answers, starts
 * IndexActivity, taps views, and then checks the text shown, the requests logged, LitePal rows or
 * stored preferences. The static helpers build answer bodies such as news rows and feeds, read the
 * server's requests.log, replace an answer mid-test, search view trees for text, and follow the
 * next started activity. Answers are keyed by file name, so a test changes what a later request
 * gets by rewriting that file with answer before the action that sends the request. Every AppRun
 * is closed by try-with-resources, and the game hub follow test also clears the logged-in user in
 * a finally block.
 */
package valmenex.com.leray;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.TextView;

import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.bean.HistoryRecordCache;
import com.norrilin.nnleraylib.bean.menu.IndexAllTab;
import com.norrilin.nnleraylib.bean.search.SearchTabBean;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.DetailPostActivity2;
import com.norrilin.nnleraylib.lrnative.activity.index.AllLiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.index.HotMatchActivity;
import com.norrilin.nnleraylib.lrnative.activity.search.SearchActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.SpecialTopicHomeActivity;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.index.acticity.ChangeCityActivity;
import valmenex.com.leray.index.acticity.GameHomeActivity;
import valmenex.com.leray.index.acticity.IndexTabActivity;

import static valmenex.com.leray.AppRun.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab: its feed, channels and city, special topics, and search. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest {
    /**
     * Three channels: Headlines (tabType 0, cantDrag, in my channels), Football (tabType 1, in my
     * channels) and Tennis (tabType 1, with no isMyChannel flag). The tests expect only the first
     * two in the home strip, so Headlines and Football show as adjacent lines, and they expect
     * Tennis to be the channel left out of my channels on the channel screen.
     */
    static final String TABS = ok("{\"tabsList\":[{\"tabId\":\"1\",\"tabName\":\"Headlines\",\"tabType\":0,\"tabData\":{\"cantDrag\":true,\"isMyChannel\":true}},"
            + "{\"tabId\":\"2\",\"tabName\":\"Football\",\"tabType\":1,\"tabData\":{\"isMyChannel\":true}},{\"tabId\":\"3\",\"tabName\":\"Tennis\",\"tabType\":1}]}");

    /** A live match, and the home feed's hot-matches block that shows it. */
    static final String HOT_MATCH = "{\"matchId\":\"m1\",\"competetionName\":\"Premier\",\"statusAll\":2,\"home\":{\"name\":\"Reds\",\"score\":\"2\"},\"away\":{\"name\":\"Blues\",\"score\":\"1\"}}";
    /**
     * Embeds HOT_MATCH as the block's only row, with act 3. The tests expect the score to show as
     * 2-1, from home score 2 and away score 1, and expect the block's more link (moveText) to open
     * HotMatchActivity.
     */
    static final String HOT = "{\"displayType\":3,\"displayTypeDes\":\"Hot matches\",\"displayDatas\":[{\"act\":3,\"match\":" + HOT_MATCH + "}]}";

    /**
     * Builds one display block of type 4 that holds a single news row. id and title are pasted in
     * without escaping, so they must not contain quotes or backslashes. act is written as a bare
     * number; in these tests 1 opens a post and 27 marks a special topic row.
     */
    static String news(String id, String title, int act) {
        return "{\"displayType\":4,\"displayDatas\":[{\"contentid\":\"" + id + "\",\"title\":\"" + title + "\",\"comments\":\"3\",\"act\":" + act + "}]}";
    }

    /**
     * Joins the given blocks with commas into a style 1 list and passes the body through ok. With
     * no rows it yields an empty list, which the empty page and empty search tests use as a page
     * with nothing in it.
     */
    static String feed(String... rows) {
        return ok("{\"style\":1,\"list\":[" + String.join(",", rows) + "]}");
    }

    /**
     * Reads the whole of requests.log on every call and decodes it with the platform default
     * charset, so the text holds every request logged up to that moment. Tests pass the log as the
     * assertion message, so a failure prints it.
     */
    static String requests(AppRun run) throws Exception {
        return new String(Files.readAllBytes(new File(run.server.getDataDir(), "requests.log").toPath()));
    }

    /**
     * Searches depth first, parent before children, for the first TextView whose text equals text
     * exactly. contentEquals compares characters only, so styled text still matches. Children are
     * visited in index order and the first hit wins, so with duplicates the earliest one in the
     * tree is returned; null means there is no match anywhere under v.
     */
    static TextView findText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) return t;
            }
        return null;
    }

    /** Taps the list row holding the text. */
    static void tapRow(View root, String text) throws Exception {
        // The text must be present under root, and one of its ancestors must be a direct child of
        // a RecyclerView. The loop climbs from the label to that item view, so the click goes to
        // the row itself rather than to the TextView inside it.
        View v = findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        v.performClick();
        // Waits through AppRun.idle before returning, so callers can assert straight after a tap.
        AppRun.idle(300);
    }

    /**
     * Collects the visible text of the whole window. The tests rely on separate views coming out
     * as separate lines, as in the Headlines and Football check.
     */
    static String shown(Activity a) {
        return AppRun.visibleText(a.getWindow().getDecorView());
    }

    /**
     * Takes the next activity start recorded on from, checks that it targets type, and opens that
     * activity with the same intent, so any extras reach it. getNextStartedActivity removes the
     * intent from Robolectric's queue, so a second call for the same start finds no intent.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return AppRun.open(type, intent);
    }

    /**
     * Covers the Headlines feed end to end. The first page is shown; tapping a row opens
     * DetailPostActivity2 with the row's contentid as the id extra and stores one
     * HistoryRecordCache row; load more asks for the next page; refresh replaces the list; and
     * choosing Football loads that channel's own feed.
     */
    @Test
    public void browseFeedOpensRowAndLoadsMore() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "IndexData.json", feed(news("f1", "Cup draw made", 1))))) {
            IndexActivity index = run.start();
            String text = shown(index);
            assertTrue(text, text.contains("Headlines\nFootball"));
            assertTrue(text, text.contains("Derby ends level"));

            tapRow(index.getWindow().getDecorView(), "Derby ends level");
            Intent detail = shadowOf(index).getNextStartedActivity();
            assertEquals(DetailPostActivity2.class.getName(), detail.getComponent().getClassName());
            assertEquals("n1", detail.getStringExtra("id"));
            assertEquals(1, LitePal.where("contentid=?", "n1").count(HistoryRecordCache.class));

            ((SmartRefreshLayout) index.findViewById(R.id.freshlayout)).autoLoadMore();
            AppRun.idle(500);
            // Load more is expected to send isRefresh=false with resultCount=1, which is the
            // number of rows already shown from the one-row first page.
            assertTrue(requests(run), requests(run).contains("api/ESIndexData tabId=1&isRefresh=false&resultCount=1"));
            // The answer is swapped before the refresh so that the refreshed page differs. The
            // next assertion then shows that the old row is dropped rather than kept beside the
            // new one.
            answer(run, "ESIndexData.json", feed(news("n2", "Late winner", 1)));
            ((SmartRefreshLayout) index.findViewById(R.id.freshlayout)).autoRefresh();
            AppRun.idle(500);
            assertTrue(shown(index).contains("Late winner") && !shown(index).contains("Derby ends level"));

            // Football has tabType 1, and the test expects it to be fetched from IndexData rather
            // than from ESIndexData as Headlines is.
            tapRow(index.findViewById(R.id.rvIndexTab), "Football");
            AppRun.idle(1000);
            assertTrue(requests(run), requests(run).contains("api/IndexData tabId=2"));
            assertTrue(shown(index).contains("Cup draw made"));
        }
    }

    /**
     * Checks that the hot matches block's more link opens HotMatchActivity, which lists the match
     * from ESMatchList with both team names and the 2-1 score.
     */
    @Test
    public void hotMatchesMoreOpensMatchList() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(HOT), "ESMatchList.json", ok("[" + HOT_MATCH + "]")))) {
            IndexActivity index = run.start();
            assertTrue(shown(index), shown(index).contains("Hot matches"));
            index.findViewById(R.id.moveText).performClick();
            HotMatchActivity matches = next(index, HotMatchActivity.class);
            String text = shown(matches);
            assertTrue(text, text.contains("Reds") && text.contains("Blues") && text.contains("2-1"));
        }
    }

    /**
     * The Esports channel has tabType 2. When it is chosen, it is expected to fetch its own
     * sub-tabs from ESIndexTabs and then show the first sub-tab's rows from ESIndexDataByTab.
     */
    @Test
    public void gameChannelShowsItsSubTabsAndRows() throws Exception {
        String tabs = ok("{\"tabsList\":[{\"tabId\":\"1\",\"tabName\":\"Headlines\",\"tabType\":0},{\"tabId\":\"9\",\"tabName\":\"Esports\",\"tabType\":2}]}");
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", tabs, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "ESIndexTabs.json", ok("{\"tabsList\":[{\"tabId\":\"91\",\"tabName\":\"LoL news\",\"tabType\":1}]}"),
                "ESIndexDataByTab.json", feed(news("g1", "Worlds final set", 1))))) {
            IndexActivity index = run.start();
            tapRow(index.findViewById(R.id.rvIndexTab), "Esports");
            AppRun.idle(1500);
            String text = shown(index);
            assertTrue(requests(run), requests(run).contains("api/ESIndexTabs"));
            assertTrue(text, text.contains("LoL news") && text.contains("Worlds final set"));
        }
    }

    /**
     * A type 53 live block titled LoL lives carries tabId 9. Its more link is expected to open
     * GameHomeActivity, which requests ESIndexTabs with TabId=9 written with a capital T, as the
     * log records it.
     */
    @Test
    public void liveBlockMoreOpensGameHub() throws Exception {
        String lives = "{\"displayType\":53,\"displayTypeDes\":\"LoL lives\",\"tabId\":\"9\",\"displayDatas\":[{\"contentid\":\"l1\",\"title\":\"Room one\",\"act\":53}]}";
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(lives),
                "ESIndexTabs.json", ok("{\"tabsList\":[{\"tabId\":\"91\",\"tabName\":\"LoL news\",\"tabType\":1}]}"),
                "ESIndexDataByTab.json", feed(news("g1", "Worlds final set", 1))))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.moveText).performClick();
            GameHomeActivity hub = next(index, GameHomeActivity.class);
            AppRun.idle(1000);
            assertTrue(requests(run), requests(run).contains("api/ESIndexTabs TabId=9"));
            assertTrue(shown(hub), shown(hub).contains("LoL news") && shown(hub).contains("Worlds final set"));
        }
    }

    @Test
    public void hotLivesBlockMoreOpensAllLives() throws Exception {
        // This block is the same as the live block in liveBlockMoreOpensGameHub except for its
        // title 热门直播. The test expects that title to send the more link to AllLiveActivity, fed by
        // ESLiveRoom, instead of to the game hub.
        String lives = "{\"displayType\":53,\"displayTypeDes\":\"热门直播\",\"tabId\":\"9\",\"displayDatas\":[{\"contentid\":\"l1\",\"title\":\"Room one\",\"act\":53}]}";
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(lives),
                "ESLiveRoom.json", feed(news("r1", "Anchor room live", 1))))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.moveText).performClick();
            AllLiveActivity all = next(index, AllLiveActivity.class);
            assertTrue(shown(all), shown(all).contains("Anchor room live"));
        }
    }

    /** A pull to refresh on all lives shows the new page in place of the rows it replaces. */
    @Test
    public void allLivesRefreshReplacesRows() throws Exception {
        String lives = "{\"displayType\":53,\"displayTypeDes\":\"热门直播\",\"tabId\":\"9\",\"displayDatas\":[{\"contentid\":\"l1\",\"title\":\"Room one\",\"act\":53}]}";
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(lives),
                "ESLiveRoom.json", feed(news("r1", "Anchor room live", 1), news("r2", "Second room live", 1))))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.moveText).performClick();
            AllLiveActivity all = next(index, AllLiveActivity.class);
            // The refreshed page has one row where the first page had two. Seeing Fresh room live
            // without Anchor room live therefore shows that the rows were replaced, not appended.
            answer(run, "ESLiveRoom.json", feed(news("r3", "Fresh room live", 1)));
            ((SmartRefreshLayout) all.findViewById(R.id.refreshLayout)).autoRefresh();
            AppRun.idle(1000);
            assertTrue(shown(all), shown(all).contains("Fresh room live") && !shown(all).contains("Anchor room live"));
        }
    }

    /**
     * Takes Football out in edit mode, checks that it is stored as out of my channels and gone
     * from the home strip, then picks a hot city. StartUp.json and ESCitys.json are served for the
     * channel and city screens.
     */
    @Test
    public void chooseChannelsAndCity() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "StartUp.json", ok("{\"customData\":[{\"customName\":\"All\",\"customValue\":\"\"},{\"customName\":\"Football\",\"customValue\":\"leray_1\"},{\"customName\":\"Basketball\",\"customValue\":\"leray_2\"}]}"),
                "ESCitys.json", ok("[{\"groupKey\":\"热门城市\",\"cityGroup\":[{\"city\":\"Wuhan\"}]}]")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.intent_layout).performClick();
            IndexTabActivity tabs = next(index, IndexTabActivity.class);
            tabs.findViewById(R.id.btn_edit).performClick();
            // In edit mode a channel in my channels carries a trailing ×, and tapping that label
            // takes the channel out.
            findText(tabs.findViewById(R.id.dvCustomization), "Football ×").performClick();
            AppRun.idle(300);
            // isCustom is queried as text. The value 2 marks a channel that is out of my channels,
            // and the next test shows 1 after the channel is put back.
            assertEquals(1, LitePal.where("tabId=? and isCustom=?", "2", "2").count(IndexAllTab.class));
            tabs.finish();
            AppRun.idle(1000);
            // The strip is read only after the channel screen has finished and time has passed,
            // and by then it is expected to have dropped Football.
            String strip = AppRun.visibleText(index.findViewById(R.id.rvIndexTab));
            assertTrue(strip, strip.contains("Headlines") && !strip.contains("Football"));

            // Tapping Headlines, the channel the home feed starts on, is expected to open the city
            // chooser.
            tapRow(index.findViewById(R.id.rvIndexTab), "Headlines");
            ChangeCityActivity city = next(index, ChangeCityActivity.class);
            findText(city.getWindow().getDecorView(), "Wuhan").performClick();
            // The chosen city is read back from SharePreUtil with no idle after the tap, so the
            // choice must be stored during the click itself.
            assertEquals("Wuhan", new SharePreUtil(RuntimeEnvironment.getApplication()).getSelectCityName());
        }
    }

    /** A channel taken out of my channels and tapped in the other grid comes back itself. */
    @Test
    public void channelTakenOutAndTappedAgainComesBack() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "StartUp.json", ok("{\"customData\":[{\"customName\":\"All\",\"customValue\":\"\"}]}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.intent_layout).performClick();
            IndexTabActivity tabs = next(index, IndexTabActivity.class);
            tabs.findViewById(R.id.btn_edit).performClick();
            findText(tabs.findViewById(R.id.dvCustomization), "Football ×").performClick();
            // Once out of my channels, the same channel shows a leading + in the dvUnCustomization
            // grid.
            findText(tabs.findViewById(R.id.dvUnCustomization), "+ Football").performClick();
            AppRun.idle(300);
            // Back in my channels, Football has isCustom 1, while Tennis, which was never in them,
            // stays at 2. This shows the tap moved that one channel and no other.
            assertEquals(1, LitePal.where("tabId=? and isCustom=?", "2", "1").count(IndexAllTab.class));
            assertEquals(1, LitePal.where("tabId=? and isCustom=?", "3", "2").count(IndexAllTab.class));
        }
    }

    /** A city in the lettered list, not only a hot one, can be chosen. */
    @Test
    public void cityFromLetteredListIsChosen() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "ESCitys.json", ok("[{\"groupKey\":\"热门城市\",\"cityGroup\":[{\"city\":\"Wuhan\"}]},{\"groupKey\":\"X\",\"cityGroup\":[{\"city\":\"Xiamen\"}]}]")))) {
            IndexActivity index = run.start();
            tapRow(index.findViewById(R.id.rvIndexTab), "Headlines");
            ChangeCityActivity city = next(index, ChangeCityActivity.class);
            // The entry in the lettered list is tapped through AppRun.tap. The screen is expected
            // to finish as soon as the city is picked.
            AppRun.tap(city.getWindow().getDecorView(), "Xiamen");
            assertTrue(city.isFinishing());
            assertEquals("Xiamen", new SharePreUtil(RuntimeEnvironment.getApplication()).getSelectCityName());
        }
    }

    /**
     * Outside edit mode, tapping a channel on the channel screen is expected to start
     * IndexActivity rather than take the channel out. The home page must then load Football's feed
     * from IndexData.
     */
    @Test
    public void channelTappedOnChannelScreenOpensOnHome() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "IndexData.json", feed(news("f1", "Cup draw made", 1)),
                "StartUp.json", ok("{\"customData\":[{\"customName\":\"All\",\"customValue\":\"\"}]}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.intent_layout).performClick();
            IndexTabActivity tabs = next(index, IndexTabActivity.class);
            findText(tabs.findViewById(R.id.dvCustomization), "Football").performClick();
            Intent back = shadowOf(tabs).getNextStartedActivity();
            assertEquals(IndexActivity.class.getName(), back.getComponent().getClassName());
            // Robolectric only records the start and does not deliver the intent to the running
            // home activity. The test therefore calls the protected onNewIntent by reflection with
            // that same intent.
            ReflectionHelpers.callInstanceMethod(index, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, back));
            AppRun.idle(1000);
            assertTrue(requests(run), requests(run).contains("api/IndexData tabId=2"));
            assertTrue(shown(index).contains("Cup draw made"));
        }
    }

    /**
     * Menu grid item act 3 opens the special topics list, whose rows come from FindSubject. The
     * replace inserts subjectId w1 before act, so the row carries both act 27 and the subject id.
     * Opening that row must request Subject with w1.
     */
    @Test
    public void specialTopicsFromMenuGrid() throws Exception {
        String menu = "{\"displayType\":2,\"displayDatas\":[{\"title\":\"Topics\",\"act\":3}]}";
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(menu, news("n1", "Derby ends level", 1)),
                "FindSubject.json", feed(news("s1", "World Cup special", 27).replace("\"act\"", "\"subjectId\":\"w1\",\"act\"")),
                "Subject.json", ok("{\"title\":\"World Cup\",\"list\":[" + news("p1", "Final preview", 1) + "]}")))) {
            IndexActivity index = run.start();
            GridView grid = (GridView) index.findViewById(R.id.menu_gridview);
            // performItemClick needs child 0, so the grid must already be laid out with its first
            // item when the test reaches it.
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            SpecialActivity topics = next(index, SpecialActivity.class);
            assertTrue(shown(topics), shown(topics).contains("World Cup special"));

            tapRow(topics.getWindow().getDecorView(), "World Cup special");
            SpecialTopicHomeActivity topic = next(topics, SpecialTopicHomeActivity.class);
            assertTrue(requests(run), requests(run).contains("api/Subject") && requests(run).contains("w1"));
            // The trailing newline makes this match the topic title World Cup as a line of its
            // own, not the start of World Cup special.
            assertTrue(shown(topic), shown(topic).contains("World Cup\n"));
            assertTrue(shown(topic), shown(topic).contains("Final preview"));
        }
    }

    /**
     * Searches from the header bar with the keyboard search action, then reopens search and taps
     * the stored history word. It expects a second ESSearchResult request and the same result row.
     */
    @Test
    public void searchFromHeaderBar() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "ESSearchResult.json", feed(news("r1", "Derby tickets on sale", 1))))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.search_layout).performClick();
            SearchActivity search = next(index, SearchActivity.class);
            TextView et = (TextView) search.findViewById(R.id.etSearch);
            et.setText("derby");
            // Sends the keyboard's search action to the field, as pressing search on the keyboard
            // would.
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppRun.idle(1000);
            assertTrue(requests(run), requests(run).contains("api/ESSearchResult"));
            assertTrue(shown(search), shown(search).contains("Derby tickets on sale"));
            // the results take the place of the history and hot words, under all six result tabs side by side
            assertFalse(search.findViewById(R.id.scSearch).isShown());
            assertEquals(6, ((ViewGroup) search.findViewById(R.id.rv_result_tab)).getChildCount());

            search.finish();
            index.findViewById(R.id.search_layout).performClick();
            SearchActivity again = next(index, SearchActivity.class);
            // flowHistorySearch must hold its words as RecyclerView rows, or tapRow cannot climb
            // from the label to a row.
            tapRow(again.findViewById(R.id.flowHistorySearch), "derby");
            AppRun.idle(500);
            // Two requests are expected: one from the typed search and one from the history tap.
            assertEquals(2, count(run, "api/ESSearchResult"));
            assertTrue(shown(again), shown(again).contains("Derby tickets on sale"));
        }
    }

    /** A search opened with a word, as a post's tag opens it, shows that word's results at once. */
    @Test
    public void searchOpenedWithWordShowsResults() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "ESSearchResult.json", feed(news("r1", "Derby tickets on sale", 1))))) {
            IndexActivity index = run.start();
            // SearchActivity.lauch starts the search screen with the word, and next picks up that
            // recorded start.
            SearchActivity.lauch(index, "derby");
            SearchActivity search = next(index, SearchActivity.class);
            AppRun.idle(1000);
            assertTrue(shown(search), shown(search).contains("Derby tickets on sale"));
            assertFalse(search.findViewById(R.id.scSearch).isShown());
        }
    }

    /** A team found by search shows the follow label on its follow button. */
    @Test
    public void searchedTeamShowsFollowLabel() throws Exception {
        // A displayType 38 block with one teamOrPlayer entry. isAttention 0 is expected to give
        // the follow button the 关注 label, the same label the hub test shows for an unfollowed
        // circle.
        String team = "{\"displayType\":38,\"displayDatas\":[{\"teamOrPlayer\":{\"id\":\"t1\",\"name\":\"Derby FC\",\"isAttention\":0}}]}";
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "ESSearchResult.json", feed(team)))) {
            IndexActivity index = run.start();
            SearchActivity.lauch(index, "derby");
            SearchActivity search = next(index, SearchActivity.class);
            AppRun.idle(1000);
            assertTrue(shown(search), shown(search).contains("Derby FC"));
            assertEquals("关注", ((TextView) search.findViewById(R.id.btn_follow)).getText().toString());
        }
    }
    /**
     * Overwrites the named answer file in UTF-8, so each later request for it gets json. Tests
     * call this before the refresh, load or tap whose answer must change.
     */
    static void answer(AppRun run, String name, String json) throws Exception {
        Files.write(new File(run.server.getDataDir(), name).toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Looks only at the latest toast. Returns false when no toast has been shown or when that
     * toast's view does not hold the text.
     */
    static boolean toasted(String text) {
        return ShadowToast.getLatestToast() != null && findText(ShadowToast.getLatestToast().getView(), text) != null;
    }

    /**
     * Only IndexTabs is served at first, so the Headlines feed load gets no answer and its empty
     * view is expected. Once ESIndexData exists, a tap on that view must retry the load and the
     * feed must replace the empty view.
     */
    @Test
    public void feedErrorShowsEmptyViewAndTapRetries() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS))) {
            IndexActivity index = run.start();
            // This is the feed's own empty view inside datas_frag, which is not the same view as
            // the home's empty view in the no-channels test.
            View empty = index.findViewById(R.id.datas_frag).findViewById(R.id.ui_RlNull);
            assertTrue(empty.isShown());
            answer(run, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)));
            empty.performClick();
            AppRun.idle(1000);
            assertFalse(empty.isShown());
            assertTrue(shown(index).contains("Derby ends level"));
        }
    }

    /**
     * Counts occurrences of line in the log by splitting on it as a literal; Pattern.quote keeps
     * characters such as ? or . from acting as regex. Limit -1 keeps trailing empty parts, so a
     * match at the very end still counts: splitting aXbX on X gives a, b and an empty string,
     * which is three parts and so two matches.
     */
    static int count(AppRun run, String line) throws Exception {
        return requests(run).split(java.util.regex.Pattern.quote(line), -1).length - 1;
    }

    /**
     * The first two home tab clicks are 1000 apart and must not refresh. The third comes 300 after
     * the second, inside half a second, and must send exactly one more request with
     * isRefresh=true.
     */
    @Test
    public void doubleTapOnHomeTabRefreshesOnlyWithinHalfSecond() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1))))) {
            IndexActivity index = run.start();
            String refresh = "api/ESIndexData tabId=1&isRefresh=true";
            int before = count(run, refresh);
            index.findViewById(R.id.ll_Index).performClick();
            AppRun.idle(1000);
            index.findViewById(R.id.ll_Index).performClick();
            AppRun.idle(300);
            assertEquals(before, count(run, refresh));
            index.findViewById(R.id.ll_Index).performClick();
            AppRun.idle(500);
            assertEquals(before + 1, count(run, refresh));
        }
    }

    @Test
    public void feedGroupedByTimeShowsDateHeaders() throws Exception {
        // Style 2 groups rows under groupData entries. The test expects groupDate 12-14 directly
        // above its row and expects goupName Today not to be shown.
        String grouped = ok("{\"style\":2,\"groupData\":[{\"groupKey\":\"k1\",\"groupDate\":\"12-14\",\"goupName\":\"Today\",\"list\":[" + news("n1", "Derby ends level", 1) + "]}]}");
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", grouped))) {
            String text = shown(run.start());
            assertTrue(text, text.contains("12-14\nDerby ends level") && !text.contains("Today"));
        }
    }

    /**
     * An empty next page is expected to show the toast 没有更多数据了, keep the rows already shown, and
     * end load more.
     */
    @Test
    public void emptyPageEndsLoadMore() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1))))) {
            IndexActivity index = run.start();
            answer(run, "ESIndexData.json", feed());
            SmartRefreshLayout refresh = (SmartRefreshLayout) index.findViewById(R.id.freshlayout);
            refresh.autoLoadMore();
            AppRun.idle(500);
            assertTrue(toasted("没有更多数据了"));
            assertTrue(shown(index).contains("Derby ends level"));
            // autoLoadMore returns whether it started a load, so false means load more stays off
            // after the empty page.
            assertFalse(refresh.autoLoadMore());
        }
    }

    @Test
    public void noChannelsShowsHomeEmptyView() throws Exception {
        // The body has code 200 and an empty tabsList. With no channel, the home is expected to
        // show its empty view and never ask for a feed.
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", "{\"code\":200,\"msg\":\"no channels\",\"data\":{\"tabsList\":[]}}"))) {
            IndexActivity index = run.start();
            // The home's empty view is found through the parent of datas_frag, not inside it as
            // the feed's empty view is.
            View pages = (View) index.findViewById(R.id.datas_frag).getParent();
            assertTrue(pages.findViewById(R.id.ui_RlNull).isShown());
            assertFalse(requests(run).contains("ESIndexData"));
        }
    }

    /**
     * Menu grid item act 8, with no user logged in, is expected to open AccountActivity.
     */
    @Test
    public void guessMenuAsksLoggedOutUserToLogIn() throws Exception {
        String menu = "{\"displayType\":2,\"displayDatas\":[{\"title\":\"Guess\",\"act\":8}]}";
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(menu)))) {
            IndexActivity index = run.start();
            GridView grid = (GridView) index.findViewById(R.id.menu_gridview);
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            assertEquals(AccountActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Runs the same search twice with an empty result. The empty search view must show, and the
     * history must keep one SearchTabBean row for derby, not two.
     */
    @Test
    public void emptySearchShowsEmptyViewAndKeepsOneHistoryRow() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "ESSearchResult.json", feed()))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.search_layout).performClick();
            SearchActivity search = next(index, SearchActivity.class);
            TextView et = (TextView) search.findViewById(R.id.etSearch);
            et.setText("derby");
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppRun.idle(500);
            et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppRun.idle(500);
            assertTrue(search.findViewById(R.id.ui_search_null).isShown());
            assertEquals(1, LitePal.where("title=?", "derby").count(SearchTabBean.class));
        }
    }

    /** A pull to refresh on hot matches shows each match once, not the loaded rows again below the old ones. */
    @Test
    public void hotMatchesRefreshKeepsOneRowPerMatch() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(HOT), "ESMatchList.json", ok("[" + HOT_MATCH + "]")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.moveText).performClick();
            HotMatchActivity matches = next(index, HotMatchActivity.class);
            ((SmartRefreshLayout) matches.findViewById(R.id.refreshLayout)).autoRefresh();
            AppRun.idle(1000);
            // Both the adapter count and the number of times Reds appears on screen must be one,
            // which checks the data and the display after the refresh.
            assertEquals(1, ((RecyclerView) matches.findViewById(R.id.live_recycler)).getAdapter().getItemCount());
            assertEquals(shown(matches), 1, shown(matches).split("Reds", -1).length - 1);
        }
    }

    /** On the game hub, unfollowing the followed circle shows 关注 and following it again shows 已关注. */
    @Test
    public void gameHubCircleFollowButtonFollowsTheRequest() throws Exception {
        // This is the same live block as in liveBlockMoreOpensGameHub, so its more link leads to
        // the game hub.
        String lives = "{\"displayType\":53,\"displayTypeDes\":\"LoL lives\",\"tabId\":\"9\",\"displayDatas\":[{\"contentid\":\"l1\",\"title\":\"Room one\",\"act\":53}]}";
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", feed(lives),
                "ESIndexTabs.json", ok("{\"tabsList\":[{\"tabId\":\"91\",\"tabName\":\"LoL news\",\"tabType\":1},{\"tabId\":\"92\",\"tabName\":\"LoL matches\",\"tabType\":2}]}"),
                "ESIndexDataByTab.json", feed(news("g1", "Worlds final set", 1)),
                "CirlcleHome.json", ok("{\"circle\":{\"circleId\":\"c7\",\"circleName\":\"LoL circle\",\"isFlow\":1}}"),
                "Login.json", ok("{\"userId\":\"u1\",\"nickName\":\"Tom\",\"userToken\":\"t1\"}"),
                "UserFav.json", ok("null")))) {
            IndexActivity index = run.start();
            // Logs in before the hub opens; the finally block clears this user afterwards.
            AppRun.login("tom", "pw");
            index.findViewById(R.id.moveText).performClick();
            GameHomeActivity hub = next(index, GameHomeActivity.class);
            AppRun.idle(1000);
            TextView follow = hub.findViewById(R.id.btn_follow);
            assertEquals("已关注", follow.getText().toString());
            follow.performClick();
            AppRun.idle(1000);
            // For the circle c7 the request is expected to carry FavType=202, with isCancel=true
            // for the unfollow and isCancel=false for the follow that comes next.
            assertTrue(requests(run), requests(run).contains("FavID=c7&FavType=202&isCancel=true"));
            assertEquals("关注", follow.getText().toString());
            follow.performClick();
            AppRun.idle(1000);
            assertTrue(requests(run), requests(run).contains("FavID=c7&FavType=202&isCancel=false"));
            assertEquals("已关注", follow.getText().toString());
        } finally {
            // The logged-in user is held by UserDataManager.getInstance() and would carry over
            // into other tests, so it is cleared whether this test passes or fails.
            com.norrilin.nnleraylib.utlis.UserDataManager.getInstance().clearUserData();
        }
    }

    /** A game channel whose first sub-tab is its circle shows the circle's name, though the circle answers after the pages are built. */
    @Test
    public void gameChannelCircleTabShowsCircleInfo() throws Exception {
        // These are the same two channels as in gameChannelShowsItsSubTabsAndRows, but the only
        // sub-tab, Posts, has tabType 3, and CirlcleHome is served with the circle's name.
        String tabs = ok("{\"tabsList\":[{\"tabId\":\"1\",\"tabName\":\"Headlines\",\"tabType\":0},{\"tabId\":\"9\",\"tabName\":\"Esports\",\"tabType\":2}]}");
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", tabs, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "ESIndexTabs.json", ok("{\"tabsList\":[{\"tabId\":\"93\",\"tabName\":\"Posts\",\"tabType\":3}]}"),
                "ESIndexDataByTab.json", feed(news("g1", "Worlds final set", 1)),
                "CirlcleHome.json", ok("{\"circle\":{\"circleId\":\"c7\",\"circleName\":\"LoL circle\",\"isFlow\":0}}")))) {
            IndexActivity index = run.start();
            tapRow(index.findViewById(R.id.rvIndexTab), "Esports");
            AppRun.idle(1500);
            assertTrue(shown(index), shown(index).contains("LoL circle"));
        }
    }

    /** A game channel whose sub-tabs failed to load asks for them again when the channel is chosen. */
    @Test
    public void gameChannelRefetchesSubTabsAfterFailure() throws Exception {
        // ESIndexTabs first answers with the non-JSON text Bad Gateway. The log shows that this
        // first sub-tab fetch is made at start, before Esports is chosen.
        String tabs = ok("{\"tabsList\":[{\"tabId\":\"1\",\"tabName\":\"Headlines\",\"tabType\":0},{\"tabId\":\"9\",\"tabName\":\"Esports\",\"tabType\":2}]}");
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", tabs, "ESIndexData.json", feed(news("n1", "Derby ends level", 1)),
                "ESIndexTabs.json", "Bad Gateway",
                "ESIndexDataByTab.json", feed(news("g1", "Worlds final set", 1))))) {
            IndexActivity index = run.start();
            AppRun.idle(500);
            assertTrue(requests(run), requests(run).contains("api/ESIndexTabs"));
            // The good answer is in place before the tap, so the refetch expected when Esports is
            // chosen gets LoL news and then its rows.
            answer(run, "ESIndexTabs.json", ok("{\"tabsList\":[{\"tabId\":\"91\",\"tabName\":\"LoL news\",\"tabType\":1}]}"));
            tapRow(index.findViewById(R.id.rvIndexTab), "Esports");
            AppRun.idle(1500);
            assertTrue(shown(index), shown(index).contains("LoL news") && shown(index).contains("Worlds final set"));
        }
    }
}
