package valmenex.com.leray;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.bean.match.MatchSettingBean;

import org.litepal.LitePal;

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
            + "\"matchDate\":\"2020-01-01 10:00:00\",\"home\":{\"name\":\"RNG\",\"roundScore\":1},\"away\":{\"name\":\"EDG\",\"roundScore\":0}}]}";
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
}
