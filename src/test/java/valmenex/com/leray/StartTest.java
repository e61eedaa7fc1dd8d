/*
 * Drives app start under Robolectric against a stub server. It covers caching the StartUp reply
 * and building the bottom tabs, privacy consent, the splash advert and guide, the start of the Qsn
 * screen, the update check with its APK download, push and link routing on IndexActivity, the
 * websocket popup, the booked-match notification, and switching the server from the test screen.
 * Server files go in either up front through AppRun.data or, when their content must contain the
 * server's own base URL, through put after the run exists. Intents are popped from shadow
 * activities, and any WxApplication static a test changes is put back in finally.
 */
package valmenex.com.leray;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.norrilin.nnleraylib.bean.LyBaseBean;
import com.norrilin.nnleraylib.bean.match.MatchBean;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.DetailPostActivity2;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.utlis.CacheManager;
import com.norrilin.nnleraylib.utlis.SharePreUtil;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Test;
import org.litepal.LitePal;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import stubs.server.StubServer;
import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.activity.MainActivity3;
import valmenex.com.leray.my.activity.AboutUsActivity;
import valmenex.com.leray.my.activity.QsnContentActivity;
import valmenex.com.leray.receiver.LoadingService;
import valmenex.com.test.TestActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, update, push and links, test-server switch; and the websocket push. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * Five tab entries with types 1 to 5; the tests expect exactly five cached tabs, five pager
     * pages and five labels from this reply.
     */
    private static final String START_UP = "{\"code\":200,\"msg\":\"\",\"data\":{\"mainTabs\":{\"tabsList\":"
            + "[{\"tabType\":1},{\"tabType\":2},{\"tabType\":3},{\"tabType\":4},{\"tabType\":5}]}}}";

    /** Puts a file in the server's data folder once its address is known. */
    private static void put(AppRun run, String name, String content) throws Exception {
        // Parent folders are created first so nested names such as "app/update.json" can be
        // written.
        File f = new File(run.server.getDataDir(), name);
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), content.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Scans every dialog shown so far and returns the first one still showing that contains the
     * given view id. A dismissed dialog therefore counts as absent, and null means none was found.
     */
    private static Dialog shownDialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (d.isShowing() && d.findViewById(id) != null) return d;
        return null;
    }

    private static void newIntent(IndexActivity index, Intent intent) throws Exception {
        // Delivers the intent as onNewIntent to the running home screen, as a reopen from a push
        // or a link would, then idles 200 ms for the work it posts.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(index, intent);
        AppRun.idle(200);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Test
    public void startKeepsStartUpAndShowsFiveTabsAndPrivacyUntilAccepted() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START_UP))) {
            IndexActivity index = run.start();
            assertTrue(run.log().contains("/api/StartUp"));
            // CacheManager holds the tabs from StartUp, so a count of 5 also shows that the reply
            // was kept.
            assertEquals(5, CacheManager.getIndexBottom().size());
            assertEquals(5, ((ViewPager) index.findViewById(R.id.vpMainView)).getAdapter().getCount());
            String text = AppRun.visibleText(index.getWindow().getDecorView());
            for (String tab : new String[]{"首页", "赛事", "发现", "鱼吧", "数据"}) assertTrue(text, text.contains(tab));
            // each label sits whole in the bar, the chosen tab's grown icon too
            for (int id : new int[]{R.id.tvIndex, R.id.tvMatch, R.id.tvFind, R.id.tvMy, R.id.tvData}) {
                View label = index.findViewById(id);
                // A label's bottom edge may not pass its parent's height, so no tab text is
                // clipped by the bar.
                assertTrue(label.getBottom() <= ((View) label.getParent()).getHeight());
            }

            Dialog privacy = shownDialogWith(R.id.tvPermissionCenter);
            assertNotNull("privacy dialog", privacy);
            android.widget.TextView content = privacy.findViewById(R.id.tvPermissionContent);
            android.text.Spanned spans = (android.text.Spanned) content.getText();
            android.text.style.ClickableSpan[] links = spans.getSpans(0, spans.length(), android.text.style.ClickableSpan.class);
            // Each link span covers the title without its bracket marks, so start - 1 to end + 1
            // gives the bracketed title. links[0] is the privacy policy and links[1] the service
            // agreement.
            assertEquals("《隐私政策》", spans.subSequence(spans.getSpanStart(links[0]) - 1, spans.getSpanEnd(links[0]) + 1).toString());
            assertEquals("《赛事通APP许可及服务协议》", spans.subSequence(spans.getSpanStart(links[1]) - 1, spans.getSpanEnd(links[1]) + 1).toString());
            // Calling the span's onClick directly opens a page whose url extra contains
            // PrivacyClause.
            links[0].onClick(content);
            assertTrue(shadowOf(index).getNextStartedActivity().getStringExtra("url").contains("PrivacyClause"));
            privacy.findViewById(R.id.tvPermissionCenter).performClick();
            assertFalse(privacy.isShowing());
            // Accepting closes the dialog and stores strPermission as true. After
            // ShadowDialog.reset, a fresh start shows no privacy dialog.
            assertTrue(new SharePreUtil(app()).getValue("strPermission", false));

            ShadowDialog.reset();
            run.start();
            assertNull("accepted once, not asked again", shownDialogWith(R.id.tvPermissionCenter));
        }
    }

    private static String advert(long start, long end, String url) {
        // One advert entry with nativeType 1, a validity window from start to end in milliseconds,
        // and an image URL.
        return "{\"nativeType\":\"1\",\"startTimestamp\":" + start + ",\"endTimestamp\":" + end + ",\"advertImageUrl\":\"" + url + "\"}";
    }

    @Test
    public void splashShowsTheCurrentAdvertThenCountsDownToHome() throws Exception {
        try (AppRun run = new AppRun(AppRun.data())) {
            // The first advert is valid from an hour ago until an hour from now; the second only
            // starts in an hour, so only /ad/now should be fetched.
            long now = System.currentTimeMillis(), hour = 3600 * 1000;
            String base = run.server.getBaseUrl();
            put(run, "StartUp.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"advertData\":["
                    + advert(now - hour, now + hour, base + "ad/now") + "," + advert(now + hour, now + 2 * hour, base + "ad/later")
                    + "]}}");
            MainActivity3 splash = Robolectric.buildActivity(MainActivity3.class).setup().get();
            android.widget.TextView skip = splash.findViewById(R.id.tvSecond);
            // Waits up to 100 × 100 ms, that is 10 s, for the skip label to appear.
            for (int i = 0; i < 100 && !skip.isShown(); i++) AppRun.idle(100);
            // The countdown starts at 3s and reads 2s after one second, with nothing started yet.
            // After 2.1 s more, over three seconds in total, it opens IndexActivity.
            assertEquals("3s跳过", skip.getText().toString());
            assertTrue(run.log().contains("/ad/now"));
            assertFalse("an advert out of its time is not shown", run.log().contains("/ad/later"));
            AppRun.idle(1000);
            assertEquals("2s跳过", skip.getText().toString());
            assertNull(shadowOf(splash).getNextStartedActivity());
            AppRun.idle(2100);
            assertEquals(IndexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A tap on the advert right after it shows opens home once; the closed splash opens it no second time. */
    @Test
    public void tappingTheAdvertOpensHomeOnlyOnce() throws Exception {
        try (AppRun run = new AppRun(AppRun.data())) {
            long now = System.currentTimeMillis(), hour = 3600 * 1000;
            // Image bytes written below as the advert's sized files.
            byte[] png = java.util.Base64.getDecoder().decode(
                    "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
            // the splash adds the image size that fits the screen to the advert's address
            new File(run.server.getDataDir(), "ad").mkdirs();
            // Both sizes are written so the file exists whichever size the splash picks for the
            // screen.
            for (String size : new String[]{"750x1334.jpg", "1125x2436.jpg"})
                Files.write(new File(run.server.getDataDir(), "ad/" + size).toPath(), png);
            put(run, "StartUp.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"advertData\":["
                    + advert(now - hour, now + hour, run.server.getBaseUrl() + "ad/") + "]}}");
            org.robolectric.android.controller.ActivityController<MainActivity3> controller = Robolectric.buildActivity(MainActivity3.class).setup();
            MainActivity3 splash = controller.get();
            // Waits up to 10 s for the advert request to show in the log.
            for (int i = 0; i < 100 && !run.log().contains("/ad/"); i++) AppRun.idle(100);
            AppRun.idle(300); // the advert is shown; the splash waits a second before its countdown
            splash.findViewById(R.id.ivGuide).performClick();
            assertEquals(IndexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
            // After the tap the splash is destroyed; idling 6 s, longer than any countdown, must
            // start nothing else, so home opens once.
            controller.pause().stop().destroy();
            AppRun.idle(6000);
            assertNull(shadowOf(splash).getNextStartedActivity());
        }
    }

    @Test
    public void firstRunShowsFourGuidePagesThenHome() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START_UP))) {
            // "isFrist" set to true makes the splash show the first-run guide.
            new SharePreUtil(app()).setValue("isFrist", true);
            MainActivity3 splash = Robolectric.buildActivity(MainActivity3.class).setup().get();
            // Idling 4 s, longer than the countdown, shows that the guide does not move on by
            // itself.
            AppRun.idle(4000);
            assertNull("the guide waits for the user", shadowOf(splash).getNextStartedActivity());
            ViewPager pager = splash.findViewById(R.id.vpGuide);
            assertEquals(4, pager.getAdapter().getCount());
            // Only the last page, index 3, shows the tvGuide button that leads home.
            pager.setCurrentItem(3);
            View enter = splash.findViewById(R.id.tvGuide);
            assertTrue(enter.isShown());
            enter.performClick();
            assertEquals(IndexActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void youthModeOpensItsOwnScreen() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START_UP))) {
            new SharePreUtil(app()).setQsnPwd("1234");
            // Running Application.onCreate again makes the stored password count before home
            // starts, so home's first start is QsnContentActivity.
            app().onCreate();
            IndexActivity index = run.start();
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(QsnContentActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            // An empty password and a false flag leave later tests outside the mode.
            new SharePreUtil(app()).setQsnPwd("");
            WxApplication.isQsnOpen = false;
        }
    }

    @Test
    public void newerVersionShowsUpdateAndDownloadsTheApk() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("app/new.apk", "APK-BYTES"))) {
            shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // Code 3 counts as newer, and code 2 in a later test does not. The content has two
            // lines split by \n, so the dialog's list holds two items.
            put(run, "app/update.json", "{\"data\":{\"code\":3,\"content\":\"快一些\\n好一些\","
                    + "\"loadUrl\":\"" + run.server.getBaseUrl() + "app/new.apk\"}}");
            IndexActivity index = run.start();
            // The update check runs some time after start; the 3 s idle lets it fetch
            // /app/update.json and show the dialog.
            AppRun.idle(3000);
            assertTrue(run.log().contains("/app/update.json"));
            Dialog update = shownDialogWith(R.id.tvUpdate);
            assertNotNull("update dialog", update);
            assertTrue(AppRun.visibleText(update.getWindow().getDecorView()).contains("快一些"));
            assertEquals(2, ((android.support.v7.widget.RecyclerView) update.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
            update.findViewById(R.id.tvUpdate).performClick();
            AppRun.idle(2000);
            assertNull("the progress closes when done", shownDialogWith(R.id.progress_percent));
            // The file at LoadingService.locaUri holds exactly the bytes the server served.
            assertEquals("APK-BYTES", new String(Files.readAllBytes(new File(LoadingService.locaUri).toPath()), StandardCharsets.UTF_8));
            // the install waits for the user's leave to install unknown apps
            Intent next = shadowOf(index).getNextStartedActivity();
            // The install does not start at once; the next start is the settings page that allows
            // installing unknown apps.
            assertEquals(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next.getAction());
        }
    }

    @Test
    public void aFailedDownloadClosesTheProgressAndSaysSo() throws Exception {
        try (AppRun run = new AppRun(AppRun.data())) {
            shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            // missing.apk is not on the server, so the download fails: the progress dialog closes
            // and a toast reports the error.
            put(run, "app/update.json", "{\"data\":{\"code\":3,"
                    + "\"loadUrl\":\"" + run.server.getBaseUrl() + "app/missing.apk\"}}");
            run.start();
            AppRun.idle(3000);
            shownDialogWith(R.id.tvUpdate).findViewById(R.id.tvUpdate).performClick();
            // The progress dialog is already showing right after the tap, before any idling.
            assertNotNull(shownDialogWith(R.id.progress_percent));
            AppRun.idle(2000);
            assertNull(shownDialogWith(R.id.progress_percent));
            assertEquals("下载出错!", ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
        }
    }

    @Test
    public void sameOrOlderVersionOrNoUpdateFileShowsNoDialog() throws Exception {
        // Code 2 shows no dialog; after the file is deleted, the next start shows none either.
        try (AppRun run = new AppRun(AppRun.data("app/update.json", "{\"data\":{\"code\":2,\"loadUrl\":\"x\"}}"))) {
            shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
            run.start();
            AppRun.idle(3000);
            assertTrue(run.log().contains("/app/update.json"));
            assertNull(shownDialogWith(R.id.tvUpdate));
            new File(run.server.getDataDir(), "app/update.json").delete();
            run.start();
            AppRun.idle(3000);
            assertNull(shownDialogWith(R.id.tvUpdate));
        }
    }

    @Test
    public void notificationTapOnAColdStartOpensThePushedContentAfterTheSplash() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START_UP))) {
            // A false isMainActivityShowed marks a cold start, so IndexActivity first sends the
            // user to the splash, MainActivity3. The next start then opens VideoDetailActivity
            // with id 77 from cid and clears indexPushJson.
            WxApplication.isMainActivityShowed = false;
            String push = "{\"PushHotspot\":[{\"Action\":\"PushHotspot\",\"Data\":[{\"DataID\":\"1\",\"Data\":"
                    + "{\"Action\":\"lerayAPP://Content?cid=77&pd=2024-05-01&dt=8\"}}]}]}";
            Intent tap = new Intent(app(), IndexActivity.class).putExtra(WxApplication.KEY_PUSH_EXT, push);
            IndexActivity cold = Robolectric.buildActivity(IndexActivity.class, tap).setup().get();
            assertEquals(MainActivity3.class.getName(), shadowOf(cold).getNextStartedActivity().getComponent().getClassName());
            IndexActivity index = run.start();
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals("com.norrilin.nnleraylib.lrnative.activity.VideoDetailActivity", next.getComponent().getClassName());
            assertEquals("77", next.getStringExtra("id"));
            assertNull("the payload is used once", WxApplication.indexPushJson);
        }
    }

    @Test
    public void pushAndLinkRulesPickTheScreen() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START_UP))) {
            IndexActivity index = run.start();
            // Clears the starts left from launch so the pops below see only what this new intent
            // starts.
            shadowOf(index).clearNextStartedActivities();
            // a match push without a match id falls back to the article; a live room push picks the room type
            WxApplication.indexPushJson = "{\"PushLivingRoom\":[{\"Data\":["
                    + "{\"Data\":{\"Action\":\"lerayAPP://Content?cid=5&pd=p&dt=44&mid=0&st=1\"}}]},{\"Data\":["
                    + "{\"Data\":{\"Action\":\"lerayAPP://LivingRoomBegin?rd=R9&at=2\"}}]}]}";
            newIntent(index, new Intent());
            Intent room = shadowOf(index).getNextStartedActivity();
            Intent article = shadowOf(index).getNextStartedActivity();
            // Exactly two screens are started, one for each push entry, and the third pop finds
            // none.
            assertNull(shadowOf(index).getNextStartedActivity());
            assertTrue(room.getComponent().getClassName().endsWith("LiveAudienceActivity"));
            assertEquals(DetailPostActivity2.class.getName(), article.getComponent().getClassName());
            // Because mid=0 the article screen opens with id 5 from cid, and showType is 0 rather
            // than the -1 default.
            assertEquals("5", article.getStringExtra("id"));
            assertEquals(0, article.getIntExtra("showType", -1));
            // a link with act=100 opens the team circle; an act that is no number opens nothing
            newIntent(index, new Intent(Intent.ACTION_VIEW, Uri.parse("lerayAPP://open?act=100&circleID=C3")));
            Intent circle = shadowOf(index).getNextStartedActivity();
            assertTrue(circle.getComponent().getClassName().endsWith("TeamCircleActivity"));
            newIntent(index, new Intent(Intent.ACTION_VIEW, Uri.parse("lerayAPP://open?act=x")));
            assertNull(shadowOf(index).getNextStartedActivity());
        }
    }

    @Test
    public void websocketPushReachesPushUtilsAndItsPopupOpensTheContent() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START_UP,
                "WebSocketKey.json", "{\"code\":200,\"msg\":\"\",\"data\":\"k1\"}"))) {
            IndexActivity index = run.start();
            AppRun.idle(1500);
            assertTrue(run.log().contains("/api/WebSocketKey"));
            run.server.push("[{\"Action\":\"PushHotspot\",\"Data\":[{\"DataID\":\"1\",\"Data\":"
                    + "{\"Action\":\"lerayAPP://Content?t=Late%20winner&cid=9&pd=2024-05-01&dt=0\"}}]}]");
            String text = "";
            // Polls up to 40 × 100 ms, that is 4 s, for the title from t=, whose %20 decodes to a
            // space.
            for (int i = 0; i < 40 && !text.contains("Late winner"); i++) {
                AppRun.idle(100);
                text = AppRun.visibleText(index.getWindow().getDecorView());
            }
            File ws = new File(run.server.getDataDir(), "ws.log");
            // The failure message adds the server's ws.log, if one was written, to show what the
            // socket received.
            assertTrue(text + (ws.isFile() ? new String(Files.readAllBytes(ws.toPath()), StandardCharsets.UTF_8) : "no ws.log"), text.contains("Late winner"));
            shadowOf(index).clearNextStartedActivities();
            View bar = index.getWindow().getDecorView().findViewById(com.androidadvance.topsnackbar.R.id.snackbar_text);
            ((View) bar.getParent()).performClick();
            Intent next = shadowOf(index).getNextStartedActivity();
            assertNotNull(next);
            assertEquals("9", next.getStringExtra("id"));
        }
    }

    @Test
    public void aBookedMatchThatHasStartedRaisesANotificationThatOpensIt() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START_UP))) {
            run.start();
            MatchBean booked = new MatchBean();
            booked.setMatchId("M1");
            booked.setSportType(1);
            booked.setIsFav(1);
            // The match date is the current network time, so the match has started by the next
            // check; the 61 s idle covers one one-minute interval.
            booked.setMatchDate(new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(LyBaseBean.currentNetTime)));
            booked.save();
            AppRun.idle(61000); // the home screen checks the booked matches once a minute
            NotificationManager nm = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
            assertEquals(1, shadowOf(nm).getAllNotifications().size());
            Intent open = shadowOf(shadowOf(nm).getAllNotifications().get(0).contentIntent).getSavedIntent();
            assertTrue(open.getComponent().getClassName().endsWith("DjfLiveActivity"));
            assertEquals("M1", ((MatchBean) open.getSerializableExtra("MatchHeaderBean")).getMatchId());
            // The reminded booking is deleted after the notification, so no MatchBean rows remain.
            assertEquals("reminded once", 0, LitePal.count(MatchBean.class));
        }
    }

    @Test
    public void testServerScreenStoresTheServerTheNextStartUses() throws Exception {
        File other = AppRun.data("StartUp.json", START_UP);
        // A second server with its own data folder; its requests.log later shows that the next
        // start really went to it.
        StubServer second = new StubServer(other, 0).start();
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", START_UP))) {
            AboutUsActivity about = AppRun.open(AboutUsActivity.class, new Intent(app(), AboutUsActivity.class));
            about.findViewById(R.id.ll_copyright).performLongClick();
            TestActivity test = AppRun.open(TestActivity.class, shadowOf(about).getNextStartedActivity());
            ((EditText) test.findViewById(R.id.et_server)).setText("ftp://wrong");
            test.findViewById(R.id.btn_ok).performClick();
            AppRun.idle(100);
            assertEquals("接口地址错误", ((android.widget.TextView) ShadowToast.getLatestToast().getView()).getText().toString());
            assertEquals(run.server.getBaseUrl(), new SharePreUtil(app()).getValue("test_server_jk", ""));

            ((EditText) test.findViewById(R.id.et_server)).setText(second.getBaseUrl());
            test.findViewById(R.id.btn_ok).performClick();
            assertTrue(test.isFinishing());
            // A valid address is stored under test_server_jk and the test screen finishes.
            assertEquals(second.getBaseUrl(), new SharePreUtil(app()).getValue("test_server_jk", ""));

            run.start();
            // The next start reads the stored address into Apiconst.INDEXBASE_URL, and its StartUp
            // request lands in the second server's log.
            assertEquals(second.getBaseUrl(), Apiconst.INDEXBASE_URL);
            assertTrue(new String(Files.readAllBytes(new File(other, "requests.log").toPath()), StandardCharsets.UTF_8).contains("/api/StartUp"));
        } finally {
            // The second server is not managed by AppRun, so it is stopped here even when an
            // assertion fails.
            second.stop();
        }
    }
}
