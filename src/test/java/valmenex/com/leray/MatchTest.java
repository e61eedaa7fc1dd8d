package valmenex.com.leray;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.MatchSettingBean;
import com.norrilin.nnleraylib.lrnative.activity.match.DjfLiveActivity;
import com.norrilin.nnleraylib.net.PushUtils;

import org.litepal.LitePal;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.match.activity.MatchPushSettingActivity;
import valmenex.com.leray.match.activity.MatchSetingActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MatchTest {
    static final String START = "{\"code\":200,\"msg\":\"\",\"data\":{\"matchTabs\":{\"tabsList\":[{\"tabName\":\"英雄联盟\",\"tabId\":\"7\",\"completionId\":1}]}}}";
    static final String LIST = "{\"code\":200,\"msg\":\"\",\"data\":[{\"matchId\":\"m1\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":2,\"statusAll\":2,"
            + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"11\",\"name\":\"RNG\",\"roundScore\":1},\"away\":{\"id\":\"12\",\"name\":\"EDG\",\"roundScore\":0}}]}";
    static final String LOGIN = "{\"code\":200,\"msg\":\"\",\"data\":{\"userId\":\"u1\",\"nickName\":\"Tom\",\"userToken\":\"t1\"}}";
    static final String WSKEY = "{\"code\":200,\"msg\":\"\",\"data\":\"k1\"}";

    /** Job 10: the match tab lists the tab's matches from the start-up config, and a pushed score reaches the row. */
    @Test
    public void matchList() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "WebSocketKey.json", WSKEY))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            String text = AppRun.visibleText(index.getWindow().getDecorView());
            assertTrue(text, text.contains("英雄联盟") && text.contains("RNG") && text.contains("EDG") && text.contains("1 - 0"));
            assertTrue(log(run).contains("POST /api/ESMatchList tabId=7"));
            run.server.push("[{\"action\":\"ESportLive\",\"Data\":[{\"DataID\":\"m1\",\"Data\":{\"matchId\":\"m1\",\"status\":2,\"statusAll\":2,"
                    + "\"currentRound\":1,\"currentRoundMinute\":5,\"home\":{\"roundScore\":2},\"away\":{\"roundScore\":0}}}]}]");
            AppRun.idle(2000);
            text = AppRun.visibleText(index.getWindow().getDecorView());
            assertTrue(text, text.contains("2 - 0") && !text.contains("1 - 0"));
        }
    }

    /** The push connection is the app's one for its whole run: close it as the app does, so that the next test connects to its own server. */
    @After
    public void closePush() {
        PushUtils.I().release();
    }

    /** Lets the app run until text is shown under root, for at most about 10 s of app time. */
    static boolean waitFor(View root, String text) throws Exception {
        for (int i = 0; i < 50; i++) {
            if (AppRun.visibleText(root).contains(text)) return true;
            AppRun.idle(200);
        }
        return false;
    }

    static String log(AppRun run) throws Exception {
        return new String(Files.readAllBytes(new File(run.server.getDataDir(), "requests.log").toPath()));
    }

    /** Job 11: after logging in, the star follows the match; settings are stored; the minute timer reminds of the match. */
    @Test
    public void followAndSettings() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START, "ESMatchList.json", LIST, "Login.json", LOGIN,
                "ESMatchFav.json", "{\"code\":200,\"msg\":\"ok\",\"data\":{}}"))) {
            IndexActivity index = run.start();
            AppRun.login("13800000000", "pw123456");
            index.findViewById(R.id.ll_Match).performClick();
            AppRun.idle(1500);
            index.findViewById(R.id.rlAttent).performClick();
            AppRun.idle(1000);
            assertTrue(log(run).contains("POST /api/ESMatchFav MatchId=m1&MatchDate=2020-01-01 10:00:00&isCancel=false"));
            assertTrue(AppRun.visibleText(index.getWindow().getDecorView()).contains("关注(1)"));
            assertEquals(1, LitePal.findAll(MatchBean.class).size());

            index.findViewById(R.id.ivSetting).performClick();
            MatchSetingActivity set = AppRun.open(MatchSetingActivity.class, shadowOf(index).getNextStartedActivity());
            set.findViewById(R.id.switchShock).performClick();
            assertFalse(LitePal.where("tabType = ?", "1").findFirst(MatchSettingBean.class).isShock());
            set.findViewById(R.id.tvPush).performClick();
            assertEquals(MatchPushSettingActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
            AppRun.idle(1000);
            NotificationManager nm = (NotificationManager) index.getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
            assertEquals(0, LitePal.findAll(MatchBean.class).size());
        }
    }

    static final String TABS = ",\"matchDetailTabs\":{\"tabsList\":[{\"tabName\":\"聊天\",\"tabType\":2},{\"tabName\":\"数据\",\"tabType\":3},"
            + "{\"tabName\":\"分析\",\"tabType\":4},{\"tabName\":\"阵容\",\"tabType\":8},{\"tabName\":\"选手\",\"tabType\":19}]}";

    static String ok(String data) {
        return "{\"code\":200,\"msg\":\"\",\"data\":" + data + "}";
    }

    static final String INFO = ok("{\"matchId\":\"m1\",\"competetionName\":\"春季赛\",\"esCategory\":1,\"status\":2,\"statusAll\":2,"
            + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"id\":\"11\",\"name\":\"RNG\",\"roundScore\":1},\"away\":{\"id\":\"12\",\"name\":\"EDG\",\"roundScore\":0}}");

    /** From the match tab, taps the first row and opens the e-sports live detail it starts. */
    static DjfLiveActivity openLive(IndexActivity index) throws Exception {
        index.findViewById(R.id.ll_Match).performClick();
        AppRun.idle(1500);
        RecyclerView rv = index.findViewById(R.id.match_lvshow);
        rv.getChildAt(0).performClick();
        DjfLiveActivity live = AppRun.open(DjfLiveActivity.class, shadowOf(index).getNextStartedActivity());
        AppRun.idle(1000);
        return live;
    }

    /** Job 12: a match row opens the e-sports live detail: header, the start-up config's tabs, the data tab's request. */
    @Test
    public void esportsLive() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO))) {
            DjfLiveActivity live = openLive(run.start());
            String text = AppRun.visibleText(live.getWindow().getDecorView());
            for (String s : new String[]{"RNG", "EDG", "聊天", "数据", "分析", "阵容", "选手", "大龙", "推塔"})
                assertTrue(s + " in " + text, text.contains(s));
            assertTrue(log(run).contains("POST /api/ESMatchInfo MatchID=m1"));
            assertTrue(log(run).contains("POST /api/ESMatchDetail MatchID=m1&modeType=3"));
        }
    }

    /** Job 13: the chat tab shows the room's history, and a logged-in user's message is shown and sent. */
    @Test
    public void chatRoom() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START.replace("]}}}", "]}" + TABS + "}}"),
                "ESMatchList.json", LIST, "ESMatchInfo.json", INFO, "Login.json", LOGIN, "WebSocketKey.json", WSKEY,
                "ChatRoomMsg.json", ok("[{\"msgId\":\"a1\",\"userId\":\"u2\",\"nickName\":\"Amy\",\"chatMsg\":\"go RNG\"}]"),
                "AddChatMsg.json", ok("{}"), "JoinChatRoom.json", ok("\"欢迎来到直播间\"")))) {
            IndexActivity index = run.start();
            AppRun.login("13800000000", "pw123456");
            DjfLiveActivity live = openLive(index);
            RecyclerView tabs = live.findViewById(R.id.rvLiveDetail_Tab);
            tabs.getChildAt(0).performClick();
            View root = live.getWindow().getDecorView();
            assertTrue(waitFor(root, "Amy : go RNG"));
            assertTrue(log(run).contains("POST /api/JoinChatRoom chatRoomId=m12"));
            ((EditText) live.findViewById(R.id.etConversion)).setText("hi there");
            live.findViewById(R.id.tvSendMsg).performClick();
            assertTrue(waitFor(root, "Tom : hi there"));
            AppRun.idle(500);
            assertTrue(log(run).contains("POST /api/AddChatMsg ChatRoomId=m12&UserId=u1&HxUserId=null&HxUserNickName=Tom&ChatMsg=hi there"));
            run.server.push("[{\"action\":\"ChatRoom\",\"Data\":[{\"DataID\":\"m12\",\"Data\":{\"msgId\":\"a2\",\"userId\":\"u3\",\"nickName\":\"Bob\",\"chatMsg\":\"EDG wins\",\"chatRoomId\":\"m12\"}}]}]");
            assertTrue(waitFor(root, "Bob : EDG wins"));
        }
    }
}
