/*
 * Drives the app's match screens end to end under Robolectric. Tests build an AppRun from pairs of
 * endpoint file names and reply bodies, start IndexActivity, click views and let the main looper
 * run with AppRun.idle. They then check the shown text, the server's request log, LitePal rows,
 * notifications, vibration or the intents started. Helpers share the navigation: followFirstMatch
 * logs in and stars the first row, openLive and openLink open the two live-detail screens, and
 * openTabs walks detail tabs while rewriting data files between taps. Pushes go through
 * run.server.push, and the @After method resets the static push connection and login so they don't
 * outlive a test.
 */
package valmenex.com.leray;

import android.app.NotificationManager;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.MatchSettingBean;
import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.norrilin.nnleraylib.lrnative.activity.WebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.CsJournalActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.match.LiveActivity;
import com.norrilin.nnleraylib.lrnative.activity.team.TeamDataActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.net.PushUtils;
import com.norrilin.nnleraylib.bean.util.MethodBean;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import org.litepal.LitePal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.match.activity.MatchCalendarActivity;
import valmenex.com.leray.match.activity.MatchCompletionActivity;
import valmenex.com.leray.match.activity.MatchPushSettingActivity;
import valmenex.com.leray.match.activity.MatchResultActivity;
import valmenex.com.leray.match.activity.MatchSetingActivity;

import static valmenex.com.leray.AppRun.ok;
import static valmenex.com.leray.AppRun.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import org.robolectric.shadows.ShadowDialog;

/**
 * The fixed 360x640 dp screen at xxhdpi has a density factor of 3, so 1080x1920 px; it keeps
 * layout-based checks such as the header height and on-screen positions repeatable.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MatchTest {
    /**
     * Start-up config with one match tab; its tabId 7 is the tabId the match-list and schedule
     * requests in the log carry. Tests add detail tabs by replacing its closing "]}}}" with "]}",
     * a "matchDetailTabs" object and "}}", which puts the new object inside data next to
     * matchTabs.
     */
    static final String START = "{\"code\":200,\"msg\":\"\",\"data\":{\"matchTabs\":{\"tabsList\":[{\"tabName\":\"英雄联盟\",\"tabId\":\"7\",\"completionId\":1}]}}}";
    /**
     * One match, m1, RNG against EDG with round scores 1 and 0, which the list shows as "1 - 0".
     * Tests build longer lists by replacing its closing "}}]}" with further matches; that text
     * ends the away object, the match, the array and the body.
     */
    static final String LIST = "{\"code\":200,\"msg\":\"\",\"data\":[{\"matchId\":\"m1\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":2,\"statusAll\":2,"
            + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"11\",\"name\":\"RNG\",\"roundScore\":1},\"away\":{\"id\":\"12\",\"name\":\"EDG\",\"roundScore\":0}}]}";
    /**
     * Login reply whose user id u1 and nickname Tom are what the chat tests expect in the sent
     * line and in the AddChatMsg request.
     */
    static final String LOGIN = "{\"code\":200,\"msg\":\"\",\"data\":{\"userId\":\"u1\",\"nickName\":\"Tom\",\"userToken\":\"t1\"}}";
    /**
     * Key reply; every test that pushes through run.server.push also serves this file.
     */
    static final String WSKEY = "{\"code\":200,\"msg\":\"\",\"data\":\"k1\"}";

    /** The match tab lists the tab's matches from the start-up config, a pushed score reaches the row, the hot/all switch and refresh. */
    @Test
    public void matchList() throws Exception {
        // The try-with-resources closes the run even when an assertion fails, so the next test
        // gets a fresh server.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "WebSocketKey.json", WSKEY))) {
            IndexActivity index = run.start();
            // Switching to the match tab sends the list request; the 1500 ms idle lets its reply
            // arrive and the rows bind before the text is read.
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            // Passing the collected screen text as the assertion message prints the whole screen
            // when a check fails.
            String text = AppRun.visibleText(index.getWindow().getDecorView());
            assertTrue(text, text.contains("英雄联盟") && text.contains("RNG") && text.contains("EDG") && text.contains("1 - 0"));
            // The log holds one line per request with its method, path and form fields; tabId=7
            // comes from START's only tab.
            assertTrue(run.log().contains("POST /api/ESMatchList tabId=7"));
            // The push carries a home round score of 2 for the match shown, m1. The check below
            // needs "2 - 0" and no "1 - 0", so the row is updated in place rather than added
            // again.
            run.server.push("[{\"action\":\"ESportLive\",\"Data\":[{\"DataID\":\"m1\",\"Data\":{\"matchId\":\"m1\",\"status\":2,\"statusAll\":2,"
                    + "\"currentRound\":1,\"currentRoundMinute\":5,\"home\":{\"roundScore\":2},\"away\":{\"roundScore\":0}}}]}]");
            AppRun.idle(2000);
            text = AppRun.visibleText(index.getWindow().getDecorView());
            assertTrue(text, text.contains("2 - 0") && !text.contains("1 - 0"));
            // tvSwitch changes its own label, from 热门 to 全部 on one click.
            TextView hotAll = index.findViewById(R.id.tvSwitch);
            assertEquals("热门", hotAll.getText().toString());
            hotAll.performClick();
            assertEquals("全部", hotAll.getText().toString());
            index.findViewById(R.id.ivRefresh).performClick();
            AppRun.idle(1000);
            // Splitting on the request text and subtracting one counts its occurrences: a log "a X
            // b X c" splits into three pieces, so two requests. Two means exactly one list request
            // beyond the first load.
            assertEquals(2, run.log().split("POST /api/ESMatchList tabId=7").length - 1);
        }
    }

    /** The push connection and the login live in statics for the app's whole run: close and log out as the app does, so the next test starts afresh. */
    @After
    public void closePushAndLogOut() {
        PushUtils.I().release();
        UserDataManager.getInstance().clearUserData();
    }

    /** Lets the app run until text is shown under root, for at most about 10 s of app time. */
    static boolean waitFor(View root, String text) throws Exception {
        // 50 rounds of 200 ms give the 10 s limit. The text is checked before each idle, so a text
        // already shown returns true without running the app at all.
        for (int i = 0; i < 50; i++) {
            if (AppRun.visibleText(root).contains(text)) return true;
            AppRun.idle(200);
        }
        // Returning false instead of throwing lets each caller's assertTrue carry its own message,
        // such as the screen text.
        return false;
    }

    /**
     * Depth-first search, in tree order, for the first TextView (or subclass such as a Button)
     * whose whole text equals text exactly; a view that only contains it doesn't match. Returns
     * null when none does. Callers click the result directly, so a missing text ends the test with
     * a NullPointerException.
     */
    static View viewWithText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        // The instanceof test in the loop condition ends the loop at once for views that are not
        // ViewGroups, so leaves return null after the text check.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            View found = viewWithText(((android.view.ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** Starts the app, logs in, opens the match tab and taps the first match's star. */
    static IndexActivity followFirstMatch(AppRun run) throws Exception {
        // Logging in before the tab opens makes the star a follow, not a jump to the login screen;
        // gatesAndEmptyList shows the logged-out case.
        IndexActivity index = run.start();
        AppRun.login("13800000000", "pw123456");
        index.findViewById(R.id.ll_Match).performClick();
        AppRun.idle(1500);
        // findViewById on the activity returns the first rlAttent in the view tree, which is the
        // first row's star; the 1000 ms idle lets the follow request return.
        index.findViewById(R.id.rlAttent).performClick();
        AppRun.idle(1000);
        return index;
    }

    /** After logging in, the star follows the match; settings are stored; the minute timer reminds of the match. */
    @Test
    public void followAndSettings() throws Exception {
        // ESMatchFav here answers with code 200; followRefused serves code 500 to test the
        // refusal.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "Login.json", LOGIN,
                "ESMatchFav.json", "{\"code\":200,\"msg\":\"ok\",\"data\":{}}"))) {
            IndexActivity index = followFirstMatch(run);
            // isCancel=false marks a follow, and the date sent is the row's matchDate unchanged.
            assertTrue(run.log().contains("POST /api/ESMatchFav MatchId=m1&MatchDate=2020-01-01 10:00:00&isCancel=false"));
            assertTrue(AppRun.visibleText(index.getWindow().getDecorView()).contains("关注(1)"));
            // The follow is also stored locally as one MatchBean, which the reminder checked below
            // removes.
            assertEquals(1, LitePal.findAll(MatchBean.class).size());

            index.findViewById(R.id.ivSetting).performClick();
            // getNextStartedActivity consumes the intent the click recorded, and the settings
            // screen is opened from it.
            MatchSetingActivity set = AppRun.open(MatchSetingActivity.class, shadowOf(index).getNextStartedActivity());
            set.findViewById(R.id.switchShock).performClick();
            // The stored setting row for tabType "1" is read back after the click, so the switch
            // that started on must now be off. The same row holds the end-tip flag checked below.
            assertFalse(LitePal.where("tabType = ?", "1").findFirst(MatchSettingBean.class).isShock());
            set.findViewById(R.id.tvPush).performClick();
            MatchPushSettingActivity push = AppRun.open(MatchPushSettingActivity.class, shadowOf(set).getNextStartedActivity());
            assertTrue(AppRun.visibleText(push.getWindow().getDecorView()).contains("比赛结束后提醒"));
            push.findViewById(R.id.switchEnd).performClick();
            assertFalse(LitePal.where("tabType = ?", "1").findFirst(MatchSettingBean.class).isEndTips());

            // Moving the main looper clock forward 61 s lets a timer that runs each minute fire at
            // least once; the extra idle lets the work it posted finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            AppRun.idle(1000);
            NotificationManager nm = (NotificationManager) index.getSystemService(Context.NOTIFICATION_SERVICE);
            // One notification for the one followed match, after which the stored booking is gone.
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
            assertEquals(0, LitePal.findAll(MatchBean.class).size());
        }
    }

    /** Following a match and then unfollowing it with the same star leaves no stored booking, so no reminder comes at its start. */
    @Test
    public void unfollowLeavesNoReminder() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "Login.json", LOGIN,
                "ESMatchFav.json", ok("{}")))) {
            IndexActivity index = followFirstMatch(run);
            // A second click on the same star sends isCancel=true and removes the stored booking,
            // so the 61 s advance below finds nothing to remind of.
            index.findViewById(R.id.rlAttent).performClick();
            AppRun.idle(1000);
            assertTrue(run.log(), run.log().contains("POST /api/ESMatchFav MatchId=m1&MatchDate=2020-01-01 10:00:00&isCancel=true"));
            assertEquals(0, LitePal.findAll(MatchBean.class).size());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            AppRun.idle(1000);
            NotificationManager nm = (NotificationManager) index.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(0, shadowOf(nm).getAllNotifications().size());
        }
    }

    /** With the system's notifications off, each follow asks to turn them on; after two follows the bar's 暂不开启 closes the bar shown. */
    @Test
    public void notificationsOffBarClosesAfterTwoFollows() throws Exception {
        // Adds m2, WE against IG, after m1 so the list has two rows. The replace keeps the away
        // object and the match closed with "}}", then adds ",{...}]}" to close the array and the
        // body.
        String two = LIST.replace("}}]}", "}},{\"matchId\":\"m2\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":2,\"statusAll\":2,"
                + "\"matchDate\":\"2020-01-01 12:00:00\",\"home\":{\"id\":\"13\",\"name\":\"WE\"},\"away\":{\"id\":\"14\",\"name\":\"IG\"}}]}");
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", two, "Login.json", LOGIN,
                "ESMatchFav.json", ok("{}")))) {
            // Turning notifications off on the application's manager before the app starts is what
            // makes each follow ask for them.
            shadowOf((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
            IndexActivity index = followFirstMatch(run);
            RecyclerView rv = index.findViewById(R.id.match_lvshow);
            // getChildAt(1) is the second row, m2; its ESMatchFav request shows the second follow
            // was made while the first bar was up.
            rv.getChildAt(1).findViewById(R.id.rlAttent).performClick();
            AppRun.idle(1000);
            assertTrue(run.log(), run.log().contains("POST /api/ESMatchFav MatchId=m2"));
            // tap presses the view with this text; afterwards find returns null, so no view with
            // that button text is left.
            tap(index.getWindow().getDecorView(), "暂不开启");
            AppRun.idle(1000);
            assertNull(AppRun.find(index.getWindow().getDecorView(), "暂不开启"));
        }
    }

    /**
     * Five detail tabs in the order 聊天, 数据, 分析, 阵容, 选手, with tabTypes 2, 3, 4, 8 and 19; the
     * tests' tab positions rely on this order, with chat at position 0. The string closes its own
     * list and object with "]}", so splicing it before "}}" keeps START valid.
     */
    static final String TABS = ",\"matchDetailTabs\":{\"tabsList\":[{\"tabName\":\"聊天\",\"tabType\":2},{\"tabName\":\"数据\",\"tabType\":3},"
            + "{\"tabName\":\"分析\",\"tabType\":4},{\"tabName\":\"阵容\",\"tabType\":8},{\"tabName\":\"选手\",\"tabType\":19}]}";

    /**
     * Detail reply for m1 that matches the list row. Variants replace "\"esCategory\":1" to turn
     * the match into another category or to add fields.
     */
    static final String INFO = ok("{\"matchId\":\"m1\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":2,\"statusAll\":2,"
            + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"11\",\"name\":\"RNG\",\"roundScore\":1},\"away\":{\"id\":\"12\",\"name\":\"EDG\",\"roundScore\":0}}");

    /** From the match tab, taps the first row and opens the e-sports live detail it starts. */
    static DjfLiveActivity openLive(IndexActivity index) throws Exception {
        index.findViewById(R.id.ll_Match).performClick();
        AppRun.idle(1500);
        // After the tab switch and the idle the rows are bound, so getChildAt(0) is the first
        // match.
        RecyclerView rv = index.findViewById(R.id.match_lvshow);
        rv.getChildAt(0).performClick();
        DjfLiveActivity live = AppRun.open(DjfLiveActivity.class, shadowOf(index).getNextStartedActivity());
        // The 1000 ms idle lets the info and first detail requests return before callers read the
        // header.
        AppRun.idle(1000);
        return live;
    }

    /** Opens a match's live detail through the app's own link (act=200), as a tapped push does. */
    static LiveActivity openLink(IndexActivity index, String matchId, int sportType) throws Exception {
        // The intent goes straight to onNewIntent through Instrumentation, so the link route runs
        // on an activity that is already up. act=200 starts LiveActivity with the match id and
        // sport type taken from the query.
        new Instrumentation().callActivityOnNewIntent(index, new Intent().setData(Uri.parse("lerayapp://open?act=200&matchId=" + matchId + "&sportType=" + sportType)));
        // Football tests pass sportType 0 and the basketball test 1; the detail screen comes from
        // the started intent, not from a list row.
        LiveActivity live = AppRun.open(LiveActivity.class, shadowOf(index).getNextStartedActivity());
        AppRun.idle(1000);
        return live;
    }

    /** A match row opens the e-sports live detail: header, the start-up config's tabs, the data tab's request, its event popup. */
    @Test
    public void esportsLive() throws Exception {
        // The detail reply has modeType 3 and one game's events, with home 7 and away 3, which the
        // event popup shows.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO,
                "ESMatchDetail.json", ok("{\"modeType\":3,\"modeDataEventList\":[{\"modeName\":\"第一局\",\"homeId\":11,\"awayId\":12,\"homeName\":\"RNG\",\"awayName\":\"EDG\","
                        + "\"homeScore\":7,\"awayScore\":3,\"modeData\":[{\"eventLogList\":[],\"sectionList\":[{\"key\":\"Tower\"},{\"key\":\"Dragon\"},{\"key\":\"Baron\"}]}]}]}")))) {
            DjfLiveActivity live = openLive(run.start());
            String text = AppRun.visibleText(live.getWindow().getDecorView());
            // These labels come from the header, the config's five tabs and the data tab built
            // from the detail reply.
            for (String s : new String[]{"RNG", "EDG", "聊天", "数据", "分析", "阵容", "选手", "大龙", "推塔"})
                assertTrue(s + " in " + text, text.contains(s));
            // The info request and the data request with modeType 3 both go out on opening, before
            // any tab is tapped.
            assertTrue(run.log().contains("POST /api/ESMatchInfo MatchID=m1"));
            assertTrue(run.log().contains("POST /api/ESMatchDetail MatchID=m1&modeType=3"));
            // On a LOL match the floating button opens the event popup in this screen; in
            // csJournal the same button starts a separate activity.
            live.findViewById(R.id.tv_floating_btn).performClick();
            AppRun.idle(500);
            text = AppRun.visibleText(live.getWindow().getDecorView());
            // The shown texts come out joined by line breaks, so "RNG\n7\nEDG\n3" needs the four
            // texts next to each other in that order.
            assertTrue(text, text.contains("峡谷先锋") && text.contains("远古巨龙") && text.contains("RNG\n7\nEDG\n3"));
        }
    }

    /** A best-of-one match has a single game: the players tab shows that game, its tab chosen, and its players. */
    @Test
    public void playersTabOfSingleGameMatch() throws Exception {
        // The detail reply has one game only, with one player per side.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO,
                "ESMatchDetail.json", ok("{\"modeDataList\":[{\"modeName\":\"第一局\",\"homeName\":\"RNG\",\"awayName\":\"EDG\",\"modeData\":[],"
                        + "\"homePlayers\":[{\"playerId\":\"p1\",\"name\":\"Uzi\"}],\"awayPlayers\":[{\"playerId\":\"p2\",\"name\":\"Meiko\"}]}]}")))) {
            DjfLiveActivity live = openLive(run.start());
            // tap finds the tab by its text within the tab list and clicks it.
            tap(live.findViewById(R.id.rvLiveDetail_Tab), "选手");
            AppRun.idle(500);
            TextView first = live.findViewById(R.id.tv_pos1);
            assertEquals("第一局", first.getText().toString());
            // The colour match shows that the only game's tab is already chosen, without a tap.
            assertEquals(live.getResources().getColor(R.color.colorTextSelected), first.getCurrentTextColor());
            String text = AppRun.visibleText(live.getWindow().getDecorView());
            assertTrue(text, text.contains("Uzi") && text.contains("Meiko"));
        }
    }

    /** The chat tab shows the room's history, and a logged-in user's message is shown and sent. */
    @Test
    public void chatRoom() throws Exception {
        // JoinChatRoom answers with a welcome text, and ChatRoomMsg with one line from Amy, which
        // is the history shown.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO, "Login.json", LOGIN, "WebSocketKey.json", WSKEY,
                "ChatRoomMsg.json", ok("[{\"msgId\":\"a1\",\"userId\":\"u2\",\"nickName\":\"Amy\",\"chatMsg\":\"go RNG\"}]"),
                "AddChatMsg.json", ok("{}"), "JoinChatRoom.json", ok("\"欢迎来到直播间\"")))) {
            IndexActivity index = run.start();
            AppRun.login("13800000000", "pw123456");
            DjfLiveActivity live = openLive(index);
            RecyclerView tabs = live.findViewById(R.id.rvLiveDetail_Tab);
            // Position 0 is 聊天 in TABS.
            tabs.getChildAt(0).performClick();
            View root = live.getWindow().getDecorView();
            // Lines show as "nickname : message"; the history arrives asynchronously, so waitFor
            // polls instead of reading once.
            assertTrue(waitFor(root, "Amy : go RNG"));
            // m12 is the room id the app joins for match m1; the push below targets the same id.
            assertTrue(run.log().contains("POST /api/JoinChatRoom chatRoomId=m12"));
            ((EditText) live.findViewById(R.id.etConversion)).setText("hi there");
            // The line shows under the local user's nickname Tom; the 500 ms idle then lets the
            // send request reach the log.
            live.findViewById(R.id.tvSendMsg).performClick();
            assertTrue(waitFor(root, "Tom : hi there"));
            AppRun.idle(500);
            // The send carries the room id, the user id u1 and the nickname Tom from LOGIN, and
            // the text as typed.
            assertTrue(run.log().contains("POST /api/AddChatMsg ChatRoomId=m12&UserId=u1&HxUserId=null&HxUserNickName=Tom&ChatMsg=hi there"));
            // A ChatRoom push for the joined room is shown like a history line.
            run.server.push("[{\"action\":\"ChatRoom\",\"Data\":[{\"DataID\":\"m12\",\"Data\":{\"msgId\":\"a2\",\"userId\":\"u3\",\"nickName\":\"Bob\",\"chatMsg\":\"EDG wins\",\"chatRoomId\":\"m12\"}}]}]");
            assertTrue(waitFor(root, "Bob : EDG wins"));
        }
    }

    /** A tap on the chat turns its right button into the gift button; a gift is sent when the coins cover it, else recharge opens. */
    @Test
    public void chatRoomGifts() throws Exception {
        // The gift list gives a balance of 5 coins, with Rose costing 10 and Star 3; the send
        // reply gives the new balance "2".
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO, "Login.json", LOGIN, "WebSocketKey.json", WSKEY,
                "ESLiveRoomGift.json", ok("{\"coin\":5,\"giftlist\":[{\"id\":\"g1\",\"giftname\":\"Rose\",\"needcoin\":\"10\"},"
                        + "{\"id\":\"g2\",\"giftname\":\"Star\",\"needcoin\":\"3\"}]}"),
                "ESLiveRoomSendGift.json", ok("{\"coin\":\"2\"}")))) {
            IndexActivity index = run.start();
            AppRun.login("13800000000", "pw123456");
            DjfLiveActivity live = openLive(index);
            ((RecyclerView) live.findViewById(R.id.rvLiveDetail_Tab)).getChildAt(0).performClick();
            AppRun.idle(500);
            // A tap on the chat hint changes the right-hand button, so the ivEmoji click then
            // opens the gift list.
            live.findViewById(R.id.rlChatClickHint).performClick();
            live.findViewById(R.id.ivEmoji).performClick();
            AppRun.idle(1000);
            // The gift list is a DialogFragment tagged "giftList"; its dialog's decor view is
            // searched for gift names and the send button.
            View gifts = ((android.support.v4.app.DialogFragment) live.getSupportFragmentManager().findFragmentByTag("giftList")).getDialog().getWindow().getDecorView();
            tap(gifts, "Star");
            gifts.findViewById(R.id.tv_send).performClick();
            AppRun.idle(500);
            // Star costs 3 of the 5 coins, so it is sent, with gift id g2 and a count of 1.
            assertTrue(run.log(), run.log().contains("POST /api/ESLiveRoomSendGift roomId=m1&giftID=g2&giftCount=1"));
            assertTrue(AppRun.visibleText(gifts).contains("2"));
            // Rose costs 10, more than the coins held, so nothing is sent. The gift list is
            // removed and the coin recharge list is asked for instead.
            tap(gifts, "Rose");
            gifts.findViewById(R.id.tv_send).performClick();
            AppRun.idle(500);
            assertFalse(run.log().contains("giftID=g1"));
            assertNull(live.getSupportFragmentManager().findFragmentByTag("giftList"));
            assertTrue(run.log(), run.log().contains("/api/CoinRechargeList"));
        }
    }

    /** A match link opens the sports live detail: header, score, the tabs, and the text-live and data tabs' requests. */
    @Test
    public void footballLive() throws Exception {
        // Each entry is "name:type": the text before the colon becomes tabName, the text after it
        // tabType, and every tab gets tabMobileType 7.
        StringBuilder tabs = new StringBuilder(",\"matchDetailTabs\":{\"tabsList\":[");
        String[] names = {"直播:1", "聊天:2", "数据:3", "分析:4", "回顾:6", "阵容:8", "出场:9", "战报:14"};
        // The first entry gets no leading comma; the closing "]}" is appended after the loop so
        // the result can be spliced like TABS.
        for (String n : names)
            tabs.append(n == names[0] ? "" : ",").append("{\"tabName\":\"").append(n.split(":")[0])
                    .append("\",\"tabType\":").append(n.split(":")[1]).append(",\"tabMobileType\":7}");
        tabs.append("]}");
        // The match is opened by link, so no list reply is needed; the string scores "2" and "1"
        // give "2 - 1" in the header.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + tabs + "}}"),
                "ESMatchInfo.json", ok("{\"matchId\":\"f1\",\"competetionName\":\"英超\",\"sportType\":0,\"status\":2,\"statusAll\":2,"
                        + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"21\",\"name\":\"阿森纳\",\"score\":\"2\"},\"away\":{\"id\":\"22\",\"name\":\"切尔西\",\"score\":\"1\"}}")))) {
            IndexActivity index = run.start();
            LiveActivity live = openLink(index, "f1", 0);
            RecyclerView tabList = live.findViewById(R.id.rvLiveDetail_Tab);
            // Position 0 is 直播, which asks for the text lines; position 2 is 数据, which asks
            // LiveDetail with ModeType 3.
            tabList.getChildAt(0).performClick();
            AppRun.idle(500);
            tabList.getChildAt(2).performClick();
            AppRun.idle(500);
            String text = AppRun.visibleText(live.getWindow().getDecorView());
            for (String s : new String[]{"英超", "阿森纳", "切尔西", "2 - 1", "直播", "聊天", "数据", "分析", "回顾", "阵容", "出场", "战报"})
                assertTrue(s + " in " + text, text.contains(s));
            assertTrue(run.log().contains("POST /api/ESMatchInfo MatchID=f1"));
            assertTrue(run.log().contains("POST /api/LivingText matchId=f1"));
            // The request sends SportType=2 and ModeType=3 for this match, as asserted.
            assertTrue(run.log().contains("POST /api/LiveDetail MatchID=f1&SportType=2&ModeType=3"));
        }
    }

    /** The gates: without a login the star and the chat's send open the login screen and send nothing; an empty list shows the empty view. */
    @Test
    public void gatesAndEmptyList() throws Exception {
        // No login reply is served and no login is done, so both gated actions must open the login
        // screen.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO, "ESMatchFav.json", ok("{}"), "AddChatMsg.json", ok("{}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            index.findViewById(R.id.rlAttent).performClick();
            AppRun.idle(300);
            // The star click starts AccountActivity. Each getNextStartedActivity call consumes one
            // recorded start, so this leaves the row click's start for the call below.
            assertEquals(AccountActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
            ((RecyclerView) index.findViewById(R.id.match_lvshow)).getChildAt(0).performClick();
            DjfLiveActivity live = AppRun.open(DjfLiveActivity.class, shadowOf(index).getNextStartedActivity());
            ((RecyclerView) live.findViewById(R.id.rvLiveDetail_Tab)).getChildAt(0).performClick();
            AppRun.idle(500);
            ((EditText) live.findViewById(R.id.etConversion)).setText("hi there");
            live.findViewById(R.id.tvSendMsg).performClick();
            AppRun.idle(500);
            // Sending in the chat starts AccountActivity too, this time from the detail screen.
            assertEquals(AccountActivity.class.getName(), shadowOf(live).getNextStartedActivity().getComponent().getClassName());
            // Neither gated action reached the server.
            assertFalse(run.log().contains("ESMatchFav"));
            assertFalse(run.log().contains("AddChatMsg"));
        }
        // A second run in the same test, with an empty list reply.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", ok("[]")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            RecyclerView rv = index.findViewById(R.id.match_lvshow);
            assertEquals(0, rv.getAdapter().getItemCount());
            // The empty view is found under the list's grandparent, not inside the list itself.
            View empty = ((View) rv.getParent().getParent()).findViewById(R.id.ui_RlNull);
            assertEquals(View.VISIBLE, empty.getVisibility());
        }
    }

    /** A refresh that brings back no matches removes the rows shown before, on the live page and on the followed page. */
    @Test
    public void refreshToEmptyListDropsRows() throws Exception {
        String followed = ok("[{\"matchId\":\"m2\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":1,\"statusAll\":1,"
                + "\"matchDate\":\"2020-01-01 12:00:00\",\"home\":{\"id\":\"13\",\"name\":\"WE\"},\"away\":{\"id\":\"14\",\"name\":\"IG\"}}]");
        // The live list comes from ESMatchList and the followed list from ESMatchSchedule.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "ESMatchSchedule.json", followed))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            View root = index.getWindow().getDecorView();
            assertTrue(AppRun.visibleText(root).contains("RNG"));
            // Overwriting the data file mid-test changes the reply to the next request, so the
            // refresh below gets an empty list.
            Files.write(new File(run.server.getDataDir(), "ESMatchList.json").toPath(), ok("[]").getBytes("UTF-8"));
            index.findViewById(R.id.ivRefresh).performClick();
            AppRun.idle(1000);
            // The row shown before must be gone, not kept, once the new list is empty.
            assertFalse(AppRun.visibleText(root).contains("RNG"));

            ((RecyclerView) index.findViewById(R.id.rvScoreTab)).getChildAt(3).performClick();
            // Child 3 of the score tabs switches the same screen to the followed page, which asks
            // ESMatchSchedule, so the root checked stays the index decor view.
            AppRun.idle(1000);
            assertTrue(AppRun.visibleText(root).contains("IG"));
            // The same overwrite for the followed page: the refresh there must clear IG.
            Files.write(new File(run.server.getDataDir(), "ESMatchSchedule.json").toPath(), ok("[]").getBytes("UTF-8"));
            index.findViewById(R.id.ivRefresh).performClick();
            AppRun.idle(1000);
            assertFalse(AppRun.visibleText(root).contains("IG"));
        }
    }

    /** The results and schedule tabs open their screens for the tab's id, filled from the server, and the calendar its month. */
    @Test
    public void resultsScheduleCalendar() throws Exception {
        // A finished match, status 3, with string scores 2 and 1.
        String done = ok("[{\"matchId\":\"m2\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":3,\"statusAll\":3,"
                + "\"matchDate\":\"2020-01-01 12:00:00\",\"home\":{\"id\":\"13\",\"name\":\"WE\",\"score\":\"2\"},\"away\":{\"id\":\"14\",\"name\":\"IG\",\"score\":\"1\"}}]");
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "ESMatchSchedule.json", done,
                "ESMatchCalendar.json", ok("[]")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            RecyclerView scoreTabs = index.findViewById(R.id.rvScoreTab);
            // Child 1 of the score tabs starts the results screen, which asks the schedule with
            // tabId 7 and a Date field.
            scoreTabs.getChildAt(1).performClick();
            MatchResultActivity res = AppRun.open(MatchResultActivity.class, shadowOf(index).getNextStartedActivity());
            AppRun.idle(1000);
            String text = AppRun.visibleText(res.getWindow().getDecorView());
            // 完 appears for the finished status.
            assertTrue(text, text.contains("WE") && text.contains("IG") && text.contains("2 - 1") && text.contains("完"));
            assertTrue(run.log().contains("POST /api/ESMatchSchedule tabId=7&Date="));
            // The calendar opens from the results screen and asks for a month.
            res.findViewById(R.id.ivRili).performClick();
            MatchCalendarActivity cal = AppRun.open(MatchCalendarActivity.class, shadowOf(res).getNextStartedActivity());
            assertTrue(AppRun.visibleText(cal.getWindow().getDecorView()).contains("赛果日历"));
            assertTrue(run.log().contains("POST /api/ESMatchCalendar month="));
            // scoreTabs still belongs to the index activity, so child 2 starts the schedule screen
            // from there; its request carries getType=0.
            scoreTabs.getChildAt(2).performClick();
            MatchCompletionActivity com = AppRun.open(MatchCompletionActivity.class, shadowOf(index).getNextStartedActivity());
            AppRun.idle(1000);
            assertTrue(AppRun.visibleText(com.getWindow().getDecorView()).contains("WE"));
            assertTrue(run.log().contains("getType=0"));
        }
    }

    /** A finished match whose away score is missing shows it as 0 in the list. */
    @Test
    public void finishedMatchWithoutScore() throws Exception {
        // The away team has no score field.
        String done = ok("[{\"matchId\":\"m2\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":3,\"statusAll\":3,"
                + "\"matchDate\":\"2020-01-01 12:00:00\",\"home\":{\"id\":\"13\",\"name\":\"WE\",\"score\":\"2\"},\"away\":{\"id\":\"14\",\"name\":\"IG\"}}]");
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", done))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            String text = AppRun.visibleText(index.getWindow().getDecorView());
            // The missing away score is shown as 0, giving "2 - 0".
            assertTrue(text, text.contains("WE") && text.contains("IG") && text.contains("2 - 0") && text.contains("完"));
        }
    }

    /** For a CS match the data tab shows the round board and its log button opens the round journal with each half's score. */
    @Test
    public void csJournal() throws Exception {
        // map is left without its closing brace so it can end two ways: closed at once in
        // modeDataList, or extended with modeData before closing in modeDataEventList.
        String map = "{\"modeName\":\"第一局\",\"mapEnName\":\"Mirage\",\"homeId\":11,\"awayId\":12,\"homeScore\":16,\"awayScore\":10";
        // esCategory 2 in the info reply makes the match a CS match.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO.replace("\"esCategory\":1", "\"esCategory\":2"),
                "ESMatchDetail.json", ok("{\"modeType\":3,\"modeDataList\":[" + map + "}],\"modeDataEventList\":[" + map
                        + ",\"modeData\":[{\"sectionList\":[{\"key\":\"上半场\",\"home\":\"9\",\"away\":\"6\"},{\"key\":\"下半场\",\"home\":\"7\",\"away\":\"4\"}],\"eventLogList\":[]}]}]}")))) {
            DjfLiveActivity live = openLive(run.start());
            String text = AppRun.visibleText(live.getWindow().getDecorView());
            // The data tab shows the half labels from the section list and a log button.
            assertTrue(text, text.contains("日志") && text.contains("上半场") && text.contains("下半场") && text.contains("30"));
            live.findViewById(R.id.tv_floating_btn).performClick();
            // For CS the floating button starts CsJournalActivity rather than a popup.
            CsJournalActivity cs = AppRun.open(CsJournalActivity.class, shadowOf(live).getNextStartedActivity());
            text = AppRun.visibleText(cs.getWindow().getDecorView());
            // The journal shows the map's total of 16 to 10, its name, and each half's scores, 9-6
            // and 7-4.
            for (String s : new String[]{"16", "10", "Mirage", "上半场", "9", "6", "下半场", "7", "4"})
                assertTrue(s + " in " + text, text.contains(s));
        }
    }

    /** A CS map whose data holds only the players' section shows those players. */
    @Test
    public void csDataWithOnlyPlayers() throws Exception {
        // The only section has sectionType 9 and a home list holding one player.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO.replace("\"esCategory\":1", "\"esCategory\":2"),
                "ESMatchDetail.json", ok("{\"modeType\":3,\"modeDataList\":[{\"modeName\":\"第一局\",\"modeData\":[{\"sectionType\":9,\"sectionName\":\"队伍属性\","
                        + "\"sectionHomeList\":{\"dataList\":[{\"playerName\":\"s1mple\",\"title\":\"MVP\"}]}}]}]}")))) {
            DjfLiveActivity live = openLive(run.start());
            // The detail arrives after opening, so the name is polled for.
            assertTrue(waitFor(live.getWindow().getDecorView(), "s1mple"));
        }
    }

    /** The header's team logo opens the team's page, its more button the share panel, the floating card its scratch card. */
    @Test
    public void esportsHeader() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO))) {
            DjfLiveActivity live = openLive(run.start());
            // ivNotBeginAwayLogo is the away logo, so the team page gets the away team's id "12"
            // from INFO.
            live.findViewById(R.id.ivNotBeginAwayLogo).performClick();
            Intent team = shadowOf(live).getNextStartedActivity();
            assertEquals(TeamDataActivity.class.getName(), team.getComponent().getClassName());
            assertEquals("12", team.getStringExtra("teamId"));
            // getIntExtra defaults to 0 here, so a missing extra fails this check instead of
            // passing.
            assertEquals(1, team.getIntExtra("esCategory", 0));
            live.findViewById(R.id.rlLiveMoreLayout).performClick();
            AppRun.idle(300);
            // getLatestPopupWindow returns the last popup shown through the application.
            android.widget.PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(share.isShowing());
            assertTrue(AppRun.visibleText(share.getContentView()).contains("取消"));
            // The share panel is dismissed before the next click, so it is no longer showing when
            // the scratch card opens.
            share.dismiss();
            live.findViewById(R.id.ivScratch).performClick();
            // The scratch card is a Dialog, the latest one shown.
            android.app.Dialog card = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(card.isShowing());
            assertNotNull(card.findViewById(R.id.scratch_view));
        }
    }

    /** A follow the server refuses shows its message and leaves the match unfollowed and unstored. */
    @Test
    public void followRefused() throws Exception {
        // Code 500 with a message; followFirstMatch still logs in and clicks the star.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "Login.json", LOGIN,
                "ESMatchFav.json", "{\"code\":500,\"msg\":\"比赛已开始\",\"data\":{}}"))) {
            IndexActivity index = followFirstMatch(run);
            assertTrue(run.log().contains("POST /api/ESMatchFav MatchId=m1"));
            // The refusal message is shown as a toast, unchanged.
            assertEquals("比赛已开始", ShadowToast.getTextOfLatestToast());
            assertFalse(AppRun.visibleText(index.getWindow().getDecorView()).contains("关注(1)"));
            assertEquals(0, LitePal.findAll(MatchBean.class).size());
        }
    }

    /** The funnel lists the competitions of the shown matches; leaving one out hides its matches. */
    @Test
    public void competitionFilter() throws Exception {
        // The first replace adds competitionID 1 to m1; the second appends m3, JDG against BLG in
        // 夏季赛, with competitionID 2.
        String two = LIST.replace("\"esCategory\"", "\"competitionID\":1,\"esCategory\"").replace("}}]}", "}},{\"matchId\":\"m3\",\"competetionName\":\"夏季赛\",\"competitionID\":2,\"esCategory\":1,\"status\":2,\"statusAll\":2,"
                + "\"matchDate\":\"2020-01-01 11:00:00\",\"home\":{\"id\":\"15\",\"name\":\"JDG\"},\"away\":{\"id\":\"16\",\"name\":\"BLG\"}}]}");
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", two))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            index.findViewById(R.id.ivFunnel).performClick();
            AppRun.idle(300);
            // The filter is a PopupWindow, read through its content view.
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            String text = AppRun.visibleText(pop);
            // Each competition is listed with its name and, on the next line, its 1/1 count.
            assertTrue(text, text.contains("春季赛\n1/1") && text.contains("夏季赛\n1/1"));
            ((RecyclerView) pop.findViewById(R.id.rvSocreSelect)).getChildAt(0).performClick();
            // The first row, 春季赛, was clicked before confirming, which leaves it out of the
            // filter.
            pop.findViewById(R.id.tvBtnSure).performClick();
            AppRun.idle(500);
            text = AppRun.visibleText(index.getWindow().getDecorView());
            // Only 夏季赛's JDG is left; RNG and the 春季赛 name are gone.
            assertTrue(text, text.contains("JDG") && text.contains("夏季赛") && !text.contains("RNG") && !text.contains("春季赛"));
        }
    }

    /** With no match tabs in the start-up config, the settings and filter buttons do nothing instead of crashing. */
    @Test
    public void settingsAndFilterWithoutTabs() throws Exception {
        // No ESMatchList reply and an empty tab list.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", ok("{\"matchTabs\":{\"tabsList\":[]}}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            // The clicks must return without an exception; beyond that, only the absence of a
            // started screen is checked.
            index.findViewById(R.id.ivSetting).performClick();
            index.findViewById(R.id.ivFunnel).performClick();
            AppRun.idle(300);
            // Neither click started an activity.
            assertNull(shadowOf(index).getNextStartedActivity());
        }
    }

    /** The video entry lists the match's sources; a stream plays in the player, a web source opens its page. */
    @Test
    public void videoSources() throws Exception {
        // Inserts hasLive and two sources before esCategory: 主线路 with isWeb 1 and stream URL s1,
        // and 斗鱼 with isWeb 0 and a web URL.
        String info = INFO.replace("\"esCategory\"", "\"hasLive\":true,\"sources\":[{\"sourceName\":\"主线路\",\"sourceUrl\":\"s1\",\"isWeb\":1},"
                + "{\"sourceName\":\"斗鱼\",\"sourceUrl\":\"http://web/1\",\"isWeb\":0}],\"esCategory\"");
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", info, "LiveAuthRefresh.json", ok("[\"rtmp://play/1\"]")))) {
            DjfLiveActivity live = openLive(run.start());
            // tvVideoLive shows the source list as a popup.
            live.findViewById(R.id.tvVideoLive).performClick();
            AppRun.idle(300);
            View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            String text = AppRun.visibleText(pop);
            assertTrue(text, text.contains("主线路") && text.contains("斗鱼"));
            ((RecyclerView) pop.findViewById(R.id.rvSource)).getChildAt(0).performClick();
            // After the first source is chosen its URL is refreshed, and the 1000 ms idle lets the
            // reply with the rtmp URL come back.
            AppRun.idle(1000);
            // This request carries a JSON body, the list of source URLs, rather than form fields.
            assertTrue(run.log().contains("POST /api/LiveAuthRefresh {\"urls\":[\"s1\"]}"));
            AliyunVodPlayerView player = live.findViewById(R.id.video_view);
            assertEquals(View.VISIBLE, player.getVisibility());
            assertFalse(player.isPlaying()); // on mobile data the player first asks
            // The exact text 继续播放 is searched inside the player view only.
            viewWithText(player, "继续播放").performClick();
            AppRun.idle(300);
            assertTrue(player.isPlaying());
            // canMobileNetPlayVideo is a static field, so its value stays for the rest of the run;
            // it is set to false here.
            MethodBean.canMobileNetPlayVideo = false;
            assertEquals("RNG VS EDG", ((TextView) live.findViewById(R.id.tvLiveTitle)).getText().toString());

            // Second pass: the popup is opened again and read afresh, since the earlier view
            // belongs to the previous popup.
            live.findViewById(R.id.tvVideoLive).performClick();
            AppRun.idle(300);
            pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((RecyclerView) pop.findViewById(R.id.rvSource)).getChildAt(1).performClick();
            // The source with isWeb 0 starts WebViewActivity, with its URL as "url" and its name
            // as "text".
            Intent web = shadowOf(live).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals("http://web/1", web.getStringExtra("url"));
            assertEquals("斗鱼", web.getStringExtra("text"));
        }
    }

    /** The other tabs each ask for their part of the match and show it: analysis, line-ups and players for LOL; players and maps for CS. */
    @Test
    public void esportsTabs() throws Exception {
        // the player tab asks when the tabs are built (first file), the others when first shown
        openTabs(1, "{\"modeDataList\":[{\"modeName\":\"上单\"},{\"modeName\":\"打野\"},{\"modeName\":\"中单\",\"homeName\":\"RNG\",\"awayName\":\"EDG\"}]}",
                new String[][]{{"2", "4", "{}", "A组"},
                        {"3", "8", "{\"modeDataList\":[{\"modeName\":\"阵容一\",\"modeData\":[{\"sectionType\":11}]}]}", "阵容一"},
                        {"4", "19", null, "打野"}});
        // For CS the line-up tab is not shown (the final check in openTabs rules 阵容 out), so 选手
        // moves to position 3 and 地图 to 4. "#3" comes from homeRank "3" and "60%" from the map's
        // home value.
        openTabs(2, "{\"modeDataList\":[{\"homeRank\":\"3\",\"awayRank\":\"5\",\"modeData\":[]}]}",
                new String[][]{{"3", "19", null, "#3"},
                        {"4", "20", "{\"modeDataList\":[{\"modeData\":[{\"sectionType\":14,\"sectionList\":[{\"key\":\"Mirage\",\"home\":\"60\",\"away\":\"40\"}]}]}]}", "60%"}});
    }

    /** A CS map's player table whose guest team has no list yet shows the home players. */
    @Test
    public void csPlayerTableWithoutGuestTeamShowsHomePlayers() throws Exception {
        // Position 4 is 地图 for CS; the table section has sectionType 8 and only a home list.
        openTabs(2, "{\"modeDataList\":[{\"homeRank\":\"3\",\"awayRank\":\"5\",\"modeData\":[]}]}",
                new String[][]{{"4", "20", "{\"modeDataList\":[{\"modeData\":[{\"sectionType\":14,\"sectionList\":[{\"key\":\"Mirage\",\"home\":\"60\",\"away\":\"40\"}]},"
                        + "{\"sectionType\":8,\"sectionName\":\"Mirage players\",\"sectionHomeList\":{\"dataList\":[{\"playerName\":\"s1mple\",\"playerKill\":\"21\"}]}}]}]}", "s1mple"}});
    }

    /** The line-up tab's hero pick chart draws the icons that load even when another hero's icon is missing. */
    @Test
    public void lineupPickChartDrawsIconsWhenOneIsMissing() throws Exception {
        // ESMatchDetail answers "{}" at first; the line-up data is written after opening and
        // before its tab is tapped.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO, "ESMatchDetail.json", ok("{}")))) {
            // hero1.png is not in the data folder, hero2.png is
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png",
                    new File(run.server.getDataDir(), "hero2.png"));
            // The icon URLs are built from getBaseUrl so they point at the test server, whose data
            // folder holds hero2.png.
            String url = run.server.getBaseUrl();
            DjfLiveActivity live = openLive(run.start());
            // The tab asks when first shown, so this rewrite reaches it; home 0.6 gives the
            // "RNG-60%" label checked below.
            Files.write(new File(run.server.getDataDir(), "ESMatchDetail.json").toPath(), ok("{\"modeDataList\":[{\"modeData\":[{\"sectionType\":12,"
                    + "\"sectionList\":[{\"key\":\"中单\",\"home\":\"0.6\",\"away\":\"0.4\",\"heroPickList\":["
                    + "{\"heroIcon\":\"" + url + "hero1.png\",\"rate\":0.5,\"isHome\":true},"
                    + "{\"heroIcon\":\"" + url + "hero2.png\",\"rate\":0.5,\"isHome\":false}]}]}]}]}").getBytes("UTF-8"));
            ((RecyclerView) live.findViewById(R.id.rvLiveDetail_Tab)).findViewHolderForAdapterPosition(3).itemView.performClick();
            // Position 3 is 阵容 for a LOL match.
            assertTrue(waitFor(live.getWindow().getDecorView(), "RNG-60%"));
            String drawn = "";
            // Icons load asynchronously, so the chart is drawn into a fresh Canvas every 200 ms,
            // up to 50 times, until the shadow canvas records a bitmap draw.
            for (int i = 0; i < 50 && !drawn.contains("Bitmap at"); i++) {
                AppRun.idle(200);
                android.graphics.Canvas canvas = new android.graphics.Canvas();
                live.findViewById(R.id.lineChar).draw(canvas);
                drawn = shadowOf(canvas).getDescription();
            }
            // hero2.png was fetched; hero1.png is absent from the folder, and the chart must still
            // draw the icon that loaded.
            assertTrue(run.log(), run.log().contains("GET /hero2.png"));
            assertTrue(drawn, drawn.contains("Bitmap at"));
        }
    }

    /** Opens the live detail of a match of the category, then per step {tab position, modeType, ESMatchDetail data or null to keep, text to see} taps the tab and waits for the text. */
    private static void openTabs(int esCategory, String detail, String[][] steps) throws Exception {
        // TABS holds "]}" only at its end, so this appends 地图 with tabType 20 as a sixth tab.
        String tabs = TABS.replace("]}", ",{\"tabName\":\"地图\",\"tabType\":20}]}");
        // The info reply gets competitionID 5, which the rank request must carry, and the category
        // given.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + tabs + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO.replace("\"esCategory\":1", "\"competitionID\":5,\"esCategory\":" + esCategory),
                "ESMatchDetail.json", ok(detail),
                "ESDataCompetitionRank.json", ok("[{\"groupName\":\"A组\",\"ranks\":[{\"teamName\":\"TES\",\"win\":3,\"lose\":1,\"score\":9}]}]")))) {
            DjfLiveActivity live = openLive(run.start());
            RecyclerView tabList = live.findViewById(R.id.rvLiveDetail_Tab);
            for (String[] step : steps) {
                // A null step keeps the file as it is, for a tab that asked already or whose reply
                // is unchanged.
                if (step[2] != null)
                    Files.write(new File(run.server.getDataDir(), "ESMatchDetail.json").toPath(), ok(step[2]).getBytes("UTF-8"));
                int pos = Integer.parseInt(step[0]);
                // findViewHolderForAdapterPosition returns null for a position that isn't laid
                // out, so the tab is scrolled into view and the layout runs first.
                tabList.scrollToPosition(pos);
                AppRun.idle(200);
                tabList.findViewHolderForAdapterPosition(pos).itemView.performClick();
                assertTrue(step[3], waitFor(live.getWindow().getDecorView(), step[3]));
                // The modeType in the request equals step[1], the tapped tab's tabType.
                assertTrue(run.log().contains("POST /api/ESMatchDetail MatchID=m1&modeType=" + step[1]));
            }
            // LOL's 分析 tab also asks for the competition's ranks, with the id 5 set above.
            if (esCategory == 1) {
                assertTrue(run.log().contains("POST /api/ESDataCompetitionRank competitionID=5"));
            } else {
                String text = AppRun.visibleText(live.getWindow().getDecorView());
                // For CS the map tab shows the away share of 40% as well, and no 阵容 text appears.
                assertTrue(text, text.contains("Mirage") && text.contains("40%") && !text.contains("阵容"));
            }
        }
    }

    /** An analysis with a blank average and recent matches for one side only shows that side's matches. */
    @Test
    public void analysisWithBlanksAndOneSide() throws Exception {
        // The 分析 tab at position 2 asks modeType 4. The empty home average and the empty away rate
        // must not stop the section from showing, and only the away side has recent matches.
        openTabs(1, "{}", new String[][]{{"2", "4", "{\"modeDataList\":[{\"modeData\":["
                + "{\"sectionType\":20,\"sectionName\":\"近期战绩\",\"sectionList\":[{\"key\":\"场均时长\",\"home\":\"\",\"away\":\"125\"},{\"key\":\"胜率\",\"home\":\"0.5\",\"away\":\"\"}]},"
                + "{\"sectionType\":22,\"sectionName\":\"近期比赛\",\"sectionAwayList\":{\"win\":1,\"lose\":0,\"dataList\":[{\"teamEnName\":\"TES\",\"homeScore\":\"2\",\"awayScore\":\"1\"}]}}]}]}",
                "TES"}});
    }

    /** The live detail's header is one header of its real height: league, date, logos, names, score and the tabs on the first screen, the tab content below them. */
    @Test
    public void esportsLiveHeaderFitsFirstScreen() throws Exception {
        // Adds string scores 2 and 0 next to the round scores 1 and 0, so the header's "2 - 0"
        // shows it uses score, not roundScore.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO.replace("\"roundScore\":1}", "\"roundScore\":1,\"score\":\"2\"}").replace("\"roundScore\":0}", "\"roundScore\":0,\"score\":\"0\"}")))) {
            DjfLiveActivity live = openLive(run.start());
            // heightPixels is 640 dp times 3, or 1920 px, so the header must stay under 960 px.
            int screen = live.getResources().getDisplayMetrics().heightPixels;
            assertTrue(live.findViewById(R.id.app_layout).getHeight() < screen / 2);
            int tabsBottom = 0;
            // Each view must be shown, sized and wholly within the screen height. The last id is
            // the tab list, so tabsBottom ends as its bottom.
            for (int id : new int[]{R.id.tvNotBeginType, R.id.tvNotBeginTime, R.id.ivNotBeginHomeLogo, R.id.tvNotBeginHomeName,
                    R.id.ivNotBeginAwayLogo, R.id.tvNotBeginAwayName, R.id.tvNotBeginLiveScore, R.id.rvLiveDetail_Tab}) {
                View v = live.findViewById(id);
                int[] at = new int[2];
                v.getLocationOnScreen(at);
                assertTrue(v.isShown() && v.getWidth() > 0 && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= screen);
                tabsBottom = at[1] + v.getHeight();
            }
            int[] pager = new int[2];
            live.findViewById(R.id.vpLiveDetail).getLocationOnScreen(pager);
            // The tab content starts at or below the tab list and still on the first screen.
            assertTrue(pager[1] >= tabsBottom && pager[1] < screen);
            assertEquals("2 - 0", ((TextView) live.findViewById(R.id.tvNotBeginLiveScore)).getText().toString());
        }
    }

    /** The other tabs of a live football match: each asks for its part of the match when tapped and shows it. */
    @Test
    public void footballTabs() throws Exception {
        // {tab name:type, LiveDetail data or null to keep, text to see, request}
        String[][] steps = {
                {"数据:3", "{\"modeData\":{}}", "45%  :  30%", "LiveBallPath matchId=f1"},
                {"分析:4", "{\"modeData\":{\"prospectList\":[{\"collectName\":\"赛前看点\"}]}}", "赛前看点", "LiveDetail MatchID=f1&SportType=2&ModeType=4"},
                {"新闻:5", "{\"modeData\":{\"listData\":[{\"title\":\"赛后\",\"aboutNews2\":[{\"displayType\":4,\"displayDatas\":[{\"contentid\":\"n1\",\"title\":\"枪手取胜\",\"comments\":\"0\",\"pubtime\":\"2020-01-01\",\"act\":1}]}]}]}}", "枪手取胜", "LiveDetail MatchID=f1&SportType=2&ModeType=5"},
                {"回顾:6", "{\"modeData\":{\"lookBackData\":{\"collectionData\":[{\"collectName\":\"进球集锦\"}],\"lookPlayData\":[{\"collectName\":\"全场录像\"}]}}}", "全场录像", "LiveDetail MatchID=f1&SportType=2&ModeType=6"},
                {"指数:7", null, "澳门", "LiveMatchOdds matchId=f1&sectionType=1&sportType=2"},
                {"阵容:8", "{\"modeData\":{\"homeLineup\":[{\"name\":\"萨卡\",\"shirtNo\":\"7\",\"position\":\"前锋\"}]}}", "萨卡", "LiveDetail MatchID=f1&SportType=2&ModeType=8"},
                {"赛况:9", "{\"modeData\":{\"teamTechnologyAnalysis\":[{\"technologyKey\":\"Shots\",\"technologyName\":\"射门\",\"homeTechnologyDes\":\"10\",\"awayTechnologyDes\":\"5\"}]}}", "射门", "LiveDetail MatchID=f1&SportType=2&ModeType=9"},
                {"战报:14", "{\"modeData\":{\"title\":\"阿森纳二比一取胜\",\"content\":\"<p>正文</p>\"}}", "阿森纳二比一取胜", "LiveDetail MatchID=f1&SportType=2&ModeType=14"},
                {"方案:15", null, "推荐列表(1)", "LiveMatchTips matchId=f1&sportType=2"},
                {"集锦:16", "{\"modeData\":{\"lookBackData\":{\"collectionData\":[{\"collectName\":\"精彩集锦\"}]}}}", "精彩集锦", "LiveDetail MatchID=f1&SportType=2&ModeType=16"},
                {"推荐:18", null, "专家看好主胜", "LiveMatchTips matchId=f1&sportType=2"}};
        // Builds the tabs in step order, so tab i is step i; the list is left open here and closed
        // by the "]}" in the replacement below.
        StringBuilder tabs = new StringBuilder(",\"matchDetailTabs\":{\"tabsList\":[");
        for (String[] step : steps)
            tabs.append(step == steps[0] ? "{\"tabName\":\"" : ",{\"tabName\":\"").append(step[0].split(":")[0]).append("\",\"tabType\":").append(step[0].split(":")[1]).append(",\"tabMobileType\":7}");
        // One feed serves both the tips and the intelligence requests, the latter with its title
        // changed to 伤停情报.
        String feed = ok("{\"list\":[{\"displayType\":4,\"displayDatas\":[{\"contentid\":\"t1\",\"title\":\"专家看好主胜\",\"comments\":\"0\",\"act\":1}]}]}");
        // After the tabs, the replacement closes their list and object with "]}" and adds
        // configData with isOnLine true beside them in data.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + tabs + "]},\"configData\":{\"isOnLine\":true}}}"),
                "ESMatchInfo.json", ok("{\"matchId\":\"f1\",\"competetionName\":\"英超\",\"sportType\":0,\"status\":2,\"statusAll\":2,\"matchDate\":\"2020-01-01 10:00:00\","
                        + "\"home\":{\"id\":\"21\",\"name\":\"阿森纳\",\"score\":\"2\"},\"away\":{\"id\":\"22\",\"name\":\"切尔西\",\"score\":\"1\"}}"),
                "LiveMatchOdds.json", ok("{\"modeData\":{\"matchCurrentOdds\":[{\"oddsName\":\"澳门\",\"oddsType\":1,\"sectionType\":1,\"oddsDatas\":[{\"companyId\":1,\"timeElapsed\":\"早\",\"stHome\":\"0.95\",\"stFlat\":\"0.5\",\"stAway\":\"0.85\"}]}]}}"),
                "LiveMatchTips.json", feed, "Intelligence.json", feed.replace("专家看好主胜", "伤停情报"),
                "LiveBallPath.json", ok("{\"homeLeft\":\"45%\",\"awayLeft\":\"30%\"}"),
                "LiveOdds.json", ok("[{\"home\":\"1.05\",\"flat\":\"0.5\",\"away\":\"0.80\",\"changeTime\":\"10:05\"}]"),
                "LiveMatchBetfair.json", ok("{\"list\":[{\"name\":\"主胜\",\"price\":\"2.1\",\"volume\":\"1000\",\"percent\":\"55%\"}]}")))) {
            IndexActivity index = run.start();
            LiveActivity live = openLink(index, "f1", 0);
            RecyclerView tabList = live.findViewById(R.id.rvLiveDetail_Tab);
            View decor = live.getWindow().getDecorView();
            for (int i = 0; i < steps.length; i++) {
                // LiveDetail.json exists only once a step writes it. The first step does, and null
                // steps keep it while their tab asks another endpoint.
                if (steps[i][1] != null)
                    Files.write(new File(run.server.getDataDir(), "LiveDetail.json").toPath(), ok(steps[i][1]).getBytes("UTF-8"));
                // Tab i is scrolled into view first, since its view holder is null until laid out.
                tabList.scrollToPosition(i);
                AppRun.idle(200);
                tabList.findViewHolderForAdapterPosition(i).itemView.performClick();
                assertTrue(steps[i][2] + " in " + AppRun.visibleText(decor), waitFor(decor, steps[i][2]));
                // Each tab's own request, with the match id f1, must appear in the log.
                assertTrue(steps[i][3] + " in " + run.log(), run.log().contains("POST /api/" + steps[i][3]));
            }
            // After the last step the 推荐 tab is open, and its report button must have been laid
            // out.
            assertTrue(live.findViewById(R.id.tvReport).getWidth() > 0);
            live.findViewById(R.id.tvReport).performClick();
            assertTrue(waitFor(decor, "伤停情报"));
            // The intelligence request carries the match id as tabid.
            assertTrue(run.log().contains("POST /api/Intelligence tabid=f1"));
            // back on the odds tab: a company's row shows its changes, 必发 the Betfair figures
            tabList.scrollToPosition(4);
            // Position 4 is 指数:7.
            AppRun.idle(200);
            tabList.findViewHolderForAdapterPosition(4).itemView.performClick();
            AppRun.idle(300);
            // 0.95 is company 1's stHome. Climbing to the view whose parent is the RecyclerView
            // gives the whole row, whose click opens the changes dialog.
            View row = viewWithText(decor, "0.95");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
            AppRun.idle(1000);
            // The dialog lists the LiveOdds change: home, flat and away, separated by two spaces.
            assertTrue(AppRun.visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("1.05  0.5  0.80"));
            // companyId and SectionType come from the clicked row's odds data.
            assertTrue(run.log().contains("POST /api/LiveOdds matchId=f1&sportType=2&companyId=1&SectionType=1"));
            ShadowDialog.getLatestDialog().dismiss();
            // 必发 is found by exact text in the odds tab; its figures come from LiveMatchBetfair.
            viewWithText(decor, "必发").performClick();
            assertTrue(waitFor(decor, "主胜  2.1"));
            assertTrue(run.log().contains("POST /api/LiveMatchBetfair matchId=f1"));
            // the plans tab: the charge filter and a play kind narrow the plans asked for
            tabList.scrollToPosition(9);
            // Position 9 is 方案:15.
            AppRun.idle(200);
            tabList.findViewHolderForAdapterPosition(9).itemView.performClick();
            AppRun.idle(300);
            // 全部 opens a dialog; choosing 收费 asks again with chargeParamType=1.
            viewWithText(decor, "全部").performClick();
            viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "收费").performClick();
            // 单关 adds tipsType=1 while the charge filter stays; minTime is sent empty both times.
            viewWithText(decor, "单关").performClick();
            AppRun.idle(500);
            assertTrue(run.log().contains("POST /api/LiveMatchTips matchId=f1&sportType=2&minTime=&chargeParamType=1"));
            assertTrue(run.log().contains("POST /api/LiveMatchTips matchId=f1&sportType=2&tipsType=1&minTime=&chargeParamType=1"));
        }
    }

    /** The 数据 tab of a football match shows best-player ratings with a decimal part. */
    @Test
    public void footballBestPlayerRatingWithDecimals() throws Exception {
        // a match in play opens on 赛况, so a tap on 数据 shows it
        String tabs = ",\"matchDetailTabs\":{\"tabsList\":[{\"tabName\":\"数据\",\"tabType\":3,\"tabMobileType\":7},{\"tabName\":\"赛况\",\"tabType\":9,\"tabMobileType\":7}]}";
        // The info reply has no scores; LiveDetail carries one courseBetter row with ratings 7.5
        // and 6.8.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + tabs + "}}"),
                "ESMatchInfo.json", ok("{\"matchId\":\"f1\",\"competetionName\":\"英超\",\"sportType\":0,\"status\":2,\"statusAll\":2,"
                        + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"21\",\"name\":\"阿森纳\"},\"away\":{\"id\":\"22\",\"name\":\"切尔西\"}}"),
                "LiveDetail.json", ok("{\"modeData\":{\"courseBetter\":[{\"technologyName\":\"评分\",\"homeTechnologyDes\":\"7.5\",\"awayTechnologyDes\":\"6.8\"}]}}")))) {
            // The match is in play, and tab 0 is 数据 here.
            LiveActivity live = openLink(run.start(), "f1", 0);
            ((RecyclerView) live.findViewById(R.id.rvLiveDetail_Tab)).getChildAt(0).performClick();
            // "7.5" keeps its decimal part on screen.
            assertTrue(waitFor(live.getWindow().getDecorView(), "7.5"));
        }
    }

    /** The text-live tab of a football match shows the lines the server sent and the line pushed, stored as football lines. */
    @Test
    public void footballLiveText() throws Exception {
        // a match in play opens on 赛况, so a tap on 直播 shows it
        String tabs = ",\"matchDetailTabs\":{\"tabsList\":[{\"tabName\":\"直播\",\"tabType\":1,\"tabMobileType\":7},{\"tabName\":\"赛况\",\"tabType\":9,\"tabMobileType\":7}]}";
        // One text line as a format string: sort, title and content are filled by String.format.
        String line = "{\"matchId\":\"f1\",\"sportType\":0,\"sort\":%d,\"title\":\"%s\",\"content\":\"%s\"}";
        // Three lines come from LivingText, with sorts 1 to 3; the push below adds sort 4.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + tabs + "}}"), "WebSocketKey.json", WSKEY,
                "LivingText.json", ok("[" + String.format(line, 1, "1'", "比赛开始") + "," + String.format(line, 2, "23'", "阿森纳进球")
                        + "," + String.format(line, 3, "40'", "切尔西角球") + "]"),
                "ESMatchInfo.json", ok("{\"matchId\":\"f1\",\"competetionName\":\"英超\",\"sportType\":0,\"status\":2,\"statusAll\":2,"
                        + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"21\",\"name\":\"阿森纳\",\"score\":\"1\"},\"away\":{\"id\":\"22\",\"name\":\"切尔西\",\"score\":\"0\"}}")))) {
            IndexActivity index = run.start();
            // The push arrives before the detail screen exists, so the line must be stored and
            // then shown when the tab opens.
            run.server.push("[{\"action\":\"SoccerLiveTxt\",\"Data\":[{\"DataID\":\"f1\",\"Data\":[{\"sort\":4,\"title\":\"52'\",\"msg\":\"萨卡射门偏出\"}]}]}]");
            AppRun.idle(1000);
            // Opens the match by link after the push, then taps 直播 at position 0.
            LiveActivity live = openLink(index, "f1", 0);
            ((RecyclerView) live.findViewById(R.id.rvLiveDetail_Tab)).getChildAt(0).performClick();
            AppRun.idle(1000);
            String text = AppRun.visibleText(live.getWindow().getDecorView());
            // All four lines show: the three from the server and the one pushed earlier.
            for (String s : new String[]{"比赛开始", "阿森纳进球", "切尔西角球", "萨卡射门偏出"})
                assertTrue(s + " in " + text, text.contains(s));
        }
    }

    /** A text line pushed while the football match's 直播 tab is open shows there at once; the tab asks the lines of the match's own sport. */
    @Test
    public void footballLiveTextPushedWhileOpen() throws Exception {
        String tabs = ",\"matchDetailTabs\":{\"tabsList\":[{\"tabName\":\"直播\",\"tabType\":1,\"tabMobileType\":7},{\"tabName\":\"赛况\",\"tabType\":9,\"tabMobileType\":7}]}";
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + tabs + "}}"), "WebSocketKey.json", WSKEY, "LivingText.json", ok("[]"),
                "ESMatchInfo.json", ok("{\"matchId\":\"f1\",\"competetionName\":\"英超\",\"sportType\":0,\"status\":2,\"statusAll\":2,"
                        + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"21\",\"name\":\"阿森纳\"},\"away\":{\"id\":\"22\",\"name\":\"切尔西\"}}")))) {
            IndexActivity index = run.start();
            LiveActivity live = openLink(index, "f1", 0);
            ((RecyclerView) live.findViewById(R.id.rvLiveDetail_Tab)).getChildAt(0).performClick();
            AppRun.idle(1000);
            // The request asks with sportType=0, the sport from the link and the info reply.
            assertTrue(run.log(), run.log().contains("POST /api/LivingText matchId=f1&sportType=0"));
            // This push arrives with the tab already open.
            run.server.push("[{\"action\":\"SoccerLiveTxt\",\"Data\":[{\"DataID\":\"f1\",\"Data\":[{\"sort\":4,\"title\":\"52'\",\"msg\":\"萨卡射门偏出\"}]}]}]");
            assertTrue(waitFor(live.getWindow().getDecorView(), "萨卡射门偏出"));
        }
    }

    /** A football event without a score (a card) that is pushed again with a new minute updates its stored row. */
    @Test
    public void footballEventWithoutScorePushedTwice() throws Exception {
        // One event, 3, with one player and no score; its minute is filled in per push.
        String event = "[{\"action\":\"FBMatchEvent\",\"Data\":[{\"DataID\":\"f1\",\"Data\":[{\"event\":3,\"minute\":%d,\"players\":[{\"playerName\":\"萨卡\"}]}]}]}]";
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "WebSocketKey.json", WSKEY))) {
            // Only the app start is needed: the pushed events are stored without any screen open.
            run.start();
            run.server.push(String.format(event, 30));
            AppRun.idle(1000);
            // The same event is pushed again with minute 31 instead of 30.
            run.server.push(String.format(event, 31));
            AppRun.idle(1000);
            // findLast reads the last stored row for f1, which must hold the newer minute, 31.
            assertEquals(31, LitePal.where("matchId=?", "f1").findLast(com.norrilin.nnleraylib.bean.match.GoalBean.class).getMinute());
        }
    }

    /** An ended basketball match (statusAll 9 ends basketball, not football) shows only the end tabs, in their own order, and opens on the events tab. */
    @Test
    public void endedBasketballTabs() throws Exception {
        StringBuilder tabs = new StringBuilder(",\"matchDetailTabs\":{\"tabsList\":[");
        // Nine configured tabs, of which the ended basketball match shows seven.
        String[] names = {"直播:1", "分析:4", "指数:7", "阵容:8", "数据:3", "赛况:9", "推荐:18", "集锦:16", "战报:14"};
        // The same "name:type" builder as in footballLive, but the list is left open and closed by
        // the replacement below.
        for (String n : names)
            tabs.append(n == names[0] ? "" : ",").append("{\"tabName\":\"").append(n.split(":")[0])
                    .append("\",\"tabType\":").append(n.split(":")[1]).append(",\"tabMobileType\":7}");
        // sportType 1 with statusAll 9, and events whose third quarter value 37 is what the
        // opening tab shows.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + tabs + "]},\"configData\":{\"isOnLine\":true}}}"),
                "ESMatchInfo.json", ok("{\"matchId\":\"b1\",\"competetionName\":\"NBA\",\"sportType\":1,\"statusAll\":9,\"matchDate\":\"2020-01-01 10:00:00\","
                        + "\"home\":{\"id\":\"31\",\"name\":\"湖人\",\"score\":\"105\"},\"away\":{\"id\":\"32\",\"name\":\"勇士\",\"score\":\"99\"}}"),
                "LiveDetail.json", ok("{\"modeData\":{\"competetionSituation\":[{\"leagueMatchData\":[[\"28\",\"25\",\"37\",\"22\",\"\",\"105\"]]}]}}")))) {
            IndexActivity index = run.start();
            LiveActivity live = openLink(index, "b1", 1);
            RecyclerView tabList = live.findViewById(R.id.rvLiveDetail_Tab);
            // The shown order differs from the config order, and 分析 and 战报 are left out.
            String[] shown = {"赛况", "集锦", "数据", "推荐", "阵容", "指数", "直播"};
            assertEquals(shown.length, tabList.getAdapter().getItemCount());
            for (int i = 0; i < shown.length; i++) {
                // Each tab is scrolled into view before its holder is read, since a holder off
                // screen is null.
                tabList.scrollToPosition(i);
                AppRun.idle(200);
                // trim drops any whitespace around the tab text before the comparison.
                assertEquals(shown[i], AppRun.visibleText(tabList.findViewHolderForAdapterPosition(i).itemView).trim());
            }
            // The screen opens on 赛况 without a tap, and its LiveDetail request uses ModeType 9.
            assertTrue(waitFor(live.getWindow().getDecorView(), "37"));
            assertTrue(run.log().contains("POST /api/LiveDetail MatchID=b1&SportType=2&ModeType=9"));
        }
    }

    /** The analysis tab's recent record: a game where the team took the first tower shows the lit tower icon, not the grey one. */
    @Test
    public void recentRecordFirstTowerIconIsLit() throws Exception {
        // One recent game on the home side with hasFirstTower true.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO,
                "ESMatchDetail.json", ok("{\"modeDataList\":[{\"modeData\":[{\"sectionType\":21,\"sectionName\":\"近期战绩\","
                        + "\"sectionHomeList\":{\"dataList\":[{\"teamEnName\":\"TES\",\"hasFirstTower\":true,\"homeScore\":\"2\",\"awayScore\":\"1\"}]}}]}]}")))) {
            DjfLiveActivity live = openLive(run.start());
            tap(live.findViewById(R.id.rvLiveDetail_Tab), "分析");
            assertTrue(waitFor(live.getWindow().getDecorView(), "TES"));
            java.util.List<Integer> icons = new java.util.ArrayList<>();
            // Breadth-first walk of the whole view tree, collecting the resource id each
            // ImageView's drawable was created from.
            java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(java.util.Collections.singleton(live.getWindow().getDecorView()));
            while (!q.isEmpty()) {
                View v = q.poll();
                if (v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null)
                    icons.add(shadowOf(((android.widget.ImageView) v).getDrawable()).getCreatedFromResId());
                for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++)
                    q.add(((android.view.ViewGroup) v).getChildAt(i));
            }
            // The lit tower icon is shown, and the grey one nowhere.
            assertTrue(icons.contains(R.drawable.icon_a_tower));
            assertFalse(icons.contains(R.drawable.icon_un_a_tower));
        }
    }

    /** Opening the schedule screen and closing it leaves no receiver of follow changes behind. */
    @Test
    public void scheduleClosedLeavesNoFollowReceiver() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "ESMatchSchedule.json", ok("[]")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            // The number of receivers for ATTENTION_ADD before the schedule opens is the baseline.
            int receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("ATTENTION_ADD")).size();
            ((RecyclerView) index.findViewById(R.id.rvScoreTab)).getChildAt(2).performClick();
            // buildActivity(...).setup() starts the schedule screen from the started intent under
            // the test's own controller, so its lifecycle can be driven to destroy.
            org.robolectric.android.controller.ActivityController<MatchCompletionActivity> com =
                    org.robolectric.Robolectric.buildActivity(MatchCompletionActivity.class, shadowOf(index).getNextStartedActivity()).setup();
            AppRun.idle(1000);
            // Opening the screen registers one receiver.
            assertEquals(receivers + 1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("ATTENTION_ADD")).size());
            com.get().findViewById(R.id.ivBack).performClick();
            // The back button only finishes the activity; Robolectric does not run pause, stop and
            // destroy by itself, so the controller runs them next.
            assertTrue(com.get().isFinishing());
            com.pause().stop().destroy();
            AppRun.idle(300);
            // After destroy the count is back to the baseline.
            assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("ATTENTION_ADD")).size());
        }
    }

    /** Two followed matches, WE-IG (m5) then JDG-BLG (m6). */
    private static final String TWO_FOLLOWED = ok("[{\"matchId\":\"m5\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":1,\"statusAll\":1,\"isFav\":\"1\","
                + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"13\",\"name\":\"WE\"},\"away\":{\"id\":\"14\",\"name\":\"IG\"}},"
                + "{\"matchId\":\"m6\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":1,\"statusAll\":1,\"isFav\":\"1\","
                + "\"matchDate\":\"2020-01-01 12:00:00\",\"home\":{\"id\":\"15\",\"name\":\"JDG\"},\"away\":{\"id\":\"16\",\"name\":\"BLG\"}}]");

    /** Taps the star of the first row (WE, m5) of a list of TWO_FOLLOWED: m5 is unfollowed and only JDG's star stays lit. */
    private static void unfollowFirstKeepsSecondLit(AppRun run, RecyclerView rv) throws Exception {
        // The first row must be WE, m5, the first match of TWO_FOLLOWED.
        View we = rv.getChildAt(0);
        assertTrue(AppRun.visibleText(we).contains("WE"));
        we.findViewById(R.id.rlAttent).performClick();
        AppRun.idle(1000);
        // The id and the cancel flag are separate contains checks on the log, so each must appear
        // somewhere in it.
        assertTrue(run.log(), run.log().contains("MatchId=m5") && run.log().contains("isCancel=true"));
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // The star's drawable resource id tells the lit icon_collect_small from the unlit
            // icon_un_collect_small.
            int star = shadowOf(((android.widget.ImageView) row.findViewById(R.id.ivAttentMatch)).getDrawable()).getCreatedFromResId();
            // Only JDG's row keeps the lit star; WE's, just unfollowed, is unlit.
            if (AppRun.visibleText(row).contains("JDG")) assertEquals(R.drawable.icon_collect_small, star);
            else assertEquals(R.drawable.icon_un_collect_small, star);
        }
    }

    /** Unfollowing one of two followed matches on the schedule keeps the other one's star lit. */
    @Test
    public void unfollowOnScheduleKeepsTheOtherFollowedMatch() throws Exception {
        // The schedule reply is TWO_FOLLOWED, with both matches marked isFav "1"; the list reply
        // is the usual LIST.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "ESMatchSchedule.json", TWO_FOLLOWED, "Login.json", LOGIN,
                "ESMatchFav.json", "{\"code\":200,\"msg\":\"ok\",\"data\":{}}"))) {
            IndexActivity index = run.start();
            AppRun.login("13800000000", "pw123456");
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            ((RecyclerView) index.findViewById(R.id.rvScoreTab)).getChildAt(2).performClick();
            // Child 2 of the score tabs opens the schedule screen, whose list shows the two
            // followed matches.
            MatchCompletionActivity com = AppRun.open(MatchCompletionActivity.class, shadowOf(index).getNextStartedActivity());
            AppRun.idle(1000);
            RecyclerView rv = com.findViewById(R.id.match_lvshow);
            unfollowFirstKeepsSecondLit(run, rv);
        }
    }

    /** Unfollowing one of two followed matches on the match tab's own list keeps the other one's star lit. */
    @Test
    public void unfollowOnMatchTabKeepsTheOtherFollowedMatch() throws Exception {
        // Here the match tab's own list gets TWO_FOLLOWED.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", TWO_FOLLOWED, "Login.json", LOGIN,
                "ESMatchFav.json", "{\"code\":200,\"msg\":\"ok\",\"data\":{}}"))) {
            IndexActivity index = run.start();
            AppRun.login("13800000000", "pw123456");
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            RecyclerView rv = index.findViewById(R.id.match_lvshow);
            unfollowFirstKeepsSecondLit(run, rv);
        }
    }

    /** With event pops off and vibration on, every pushed score change vibrates, also after more changes than there are pop places. */
    @Test
    public void scorePushesVibrateWithEventPopsOff() throws Exception {
        // Format string: the minute and the home round score are filled per push, and away stays
        // 0.
        String score = "[{\"action\":\"ESportLive\",\"Data\":[{\"DataID\":\"m1\",\"Data\":{\"matchId\":\"m1\",\"esCategory\":1,\"status\":2,\"statusAll\":2,"
                + "\"currentRound\":1,\"currentRoundMinute\":%d,\"home\":{\"roundScore\":%d},\"away\":{\"roundScore\":0}}}]}]";
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "WebSocketKey.json", WSKEY))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            index.findViewById(R.id.ivSetting).performClick();
            // The settings screen runs under the test's controller, so it can be destroyed before
            // the pushes arrive.
            org.robolectric.android.controller.ActivityController<MatchSetingActivity> set =
                    org.robolectric.Robolectric.buildActivity(MatchSetingActivity.class, shadowOf(index).getNextStartedActivity()).setup();
            set.get().findViewById(R.id.switchEventPop).performClick();
            // The event-pop flag in the tabType "1" row is now off.
            assertFalse(LitePal.where("tabType = ?", "1").findFirst(MatchSettingBean.class).isEventPop());
            set.pause().stop().destroy();
            android.os.Vibrator vibrator = (android.os.Vibrator) index.getSystemService(Context.VIBRATOR_SERVICE);
            // one more change than the most pop places (5); the app spaces pops by wall time, so wait up to 10 s of app time each
            for (int i = 1; i <= 6; i++) {
                // reset clears the recorded vibration, so the checks below see only this push's.
                org.robolectric.shadows.ShadowVibrator.reset();
                // Push i sets minute 5+i and home score 1+i: the first push gives minute 6 and "2
                // - 0", the sixth minute 11 and "7 - 0".
                run.server.push(String.format(score, 5 + i, 1 + i));
                assertTrue(waitFor(index.getWindow().getDecorView(), (1 + i) + " - 0"));
                // Polls up to 50 times at 200 ms until a vibration is recorded.
                for (int k = 0; k < 50 && shadowOf(vibrator).getMilliseconds() == 0; k++) AppRun.idle(200);
                // Each change vibrates for 500 ms, the sixth included.
                assertEquals("score change " + i, 500, shadowOf(vibrator).getMilliseconds());
            }
        }
    }

    /** A football match's 数据 and 赛况 tabs show its events, its 阵容 tab the football line-up, not the basketball tables. */
    @Test
    public void footballLiveUsesFootballLayouts() throws Exception {
        // One event of situation 0 at minute 30 with score 1-0; the player's name is filled in per
        // step.
        String event = "{\"modeData\":{\"competetionSituation\":[{\"situation\":0,\"situationTime\":\"30\",\"sort\":0,\"affiliatedTeam\":1,"
                + "\"visibility\":true,\"middleVisible\":true,\"score\":\"1-0\",\"playerModel\":{\"name\":\"%s\"}}]}}";
        // {tab name:type, LiveDetail data, text only the football layout shows}
        String[][] steps = {
                {"数据:3", String.format(event, "马丁内利"), "马丁内利"},
                {"赛况:9", String.format(event, "厄德高"), "厄德高"},
                {"阵容:8", "{\"modeData\":{\"homeLineup\":[{\"name\":\"萨卡\",\"shirtNo\":\"7\",\"position\":\"前锋\"}]}}", "7号"}};
        // Builds the three tabs in step order; the list is closed by the replacement below.
        StringBuilder tabs = new StringBuilder(",\"matchDetailTabs\":{\"tabsList\":[");
        for (String[] step : steps)
            tabs.append(step == steps[0] ? "" : ",").append("{\"tabName\":\"").append(step[0].split(":")[0])
                    .append("\",\"tabType\":").append(step[0].split(":")[1]).append(",\"tabMobileType\":7}");
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + tabs + "]},\"configData\":{\"isOnLine\":true}}}"),
                "ESMatchInfo.json", ok("{\"matchId\":\"f1\",\"competetionName\":\"英超\",\"sportType\":0,\"status\":2,\"statusAll\":2,\"matchDate\":\"2020-01-01 10:00:00\","
                        + "\"home\":{\"id\":\"21\",\"name\":\"阿森纳\",\"score\":\"2\"},\"away\":{\"id\":\"22\",\"name\":\"切尔西\",\"score\":\"1\"}}")))) {
            LiveActivity live = openLink(run.start(), "f1", 0);
            RecyclerView tabList = live.findViewById(R.id.rvLiveDetail_Tab);
            View decor = live.getWindow().getDecorView();
            for (int i = 0; i < steps.length; i++) {
                // Each step writes its own LiveDetail reply before its tab is tapped.
                Files.write(new File(run.server.getDataDir(), "LiveDetail.json").toPath(), ok(steps[i][1]).getBytes("UTF-8"));
                tabList.scrollToPosition(i);
                AppRun.idle(200);
                tabList.findViewHolderForAdapterPosition(i).itemView.performClick();
                // Each text is one that only the football layouts show: the player names in the
                // events, and "7号" from shirtNo "7".
                assertTrue(steps[i][2] + " in " + AppRun.visibleText(decor), waitFor(decor, steps[i][2]));
            }
        }
    }
}
