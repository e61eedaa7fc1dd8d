/*
 * Drives the app's live-streaming screens end to end under Robolectric, against a local server
 * that AppRun builds from pairs of response file name and body. Each test sets the server data,
 * starts IndexActivity, opens the next started activity, and then taps through the screens. It
 * checks three things: the request log, the text on screen, and the toasts and dialogs. Tests
 * enter a live page in one of two ways: they park a notification JSON in
 * WxApplication.indexPushJson before run.start(), or they tap a home row. Process-wide state is
 * reset in the before and after hooks so that no test depends on another.
 */
package valmenex.com.leray;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.live.activity.LiveAnchorActivity;
import com.live.activity.LiveAudienceActivity;
import com.norrilin.nnleraylib.extend.WxApplication;
import com.norrilin.nnleraylib.lrnative.activity.circle.SLivePlayerDetailsActivity2;
import com.norrilin.nnleraylib.utlis.SharePreUtil;
import com.norrilin.nnleraylib.view.video.FloatingVideoContentView;
import com.norrilin.nnleraylib.view.video.FloatingVideoManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.my.activity.KaiboActivity;
import valmenex.com.leray.my.activity.MyCenterActivity;
import valmenex.com.leray.my.activity.QsnActivity;
import valmenex.com.leray.my.activity.QsnContentActivity;

import static valmenex.com.leray.AppRun.ok;
import static valmenex.com.leray.AppRun.tap;
import static valmenex.com.leray.AppRun.toast;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {
    /**
     * Canned login response for user u1 named Tom; assertions later expect UserId=u1 and
     * HxUserNickName=Tom in chat requests.
     */
    private static final String USER = ok("{\"userId\":\"u1\",\"nickName\":\"Tom\",\"token\":\"tk\",\"level\":5}");
    /**
     * Body served for WebSocketKey.json; openRoom and liveRoomGates always give it, next to the
     * room data.
     */
    private static final String WS_KEY = ok("\"k1\"");
    /**
     * The AppRun of the current test; it is set in each test or in openRoom and closed in
     * tearDown.
     */
    private AppRun run;

    /** The app's push socket and user are process-wide: start each test, like each app run, without them. */
    @org.junit.Before
    public void freshApp() throws Exception {
        // Logs out any user left by an earlier test, so that guest-only paths such as
        // liveRoomGates see no login.
        com.norrilin.nnleraylib.utlis.UserDataManager.getInstance().clearUserData();
        // Sets the static fields of LerayWebSocket back by reflection: instance becomes null and
        // isConnectting becomes false. The next run then opens its own socket against the new
        // server.
        for (String name : new String[]{"instance", "isConnectting"}) {
            java.lang.reflect.Field f = com.norrilin.nnleraylib.net.LerayWebSocket.class.getDeclaredField(name);
            f.setAccessible(true);
            // The cast to Object makes the conditional expression yield Object, so false is boxed
            // and not merged with null.
            f.set(null, name.equals("instance") ? null : (Object) false);
        }
    }

    @After
    public void tearDown() {
        // Without this, the notification parked by one test would still be read by the next test's
        // IndexActivity, which would then route to an old room.
        WxApplication.indexPushJson = null;
        // Releases the push helper before the server behind it is closed on the next line.
        com.norrilin.nnleraylib.net.PushUtils.I().release();
        if (run != null) run.close();
    }

    /** A live-room notification as the app parks it when the user opens it: at=1 the player, at=2 the audience room. */
    private static String livePush(String roomId, int at) {
        return "{\"PushLivingRoom\":[{\"data\":[{\"data\":{\"action\":\"leray://LivingRoomBegin?rd=" + roomId + "&at=" + at + "\"}}]}]}";
    }

    private String requests() throws Exception {
        // The whole server log as one string; tests look for entries such as "/api/Name
        // key=value&..." with contains. They count entries with split(x, -1).length - 1, where -1
        // keeps trailing empty parts, so a match at the very end still counts.
        return run.log();
    }

    private static String shown(android.app.Activity a) {
        // Visible text of the whole activity window, dialogs excepted; dialog fragments are read
        // through dialog() instead.
        return AppRun.visibleText(a.getWindow().getDecorView());
    }

    private static View dialog(FragmentActivity a, String tag) {
        // Precondition: the fragment was shown with this tag and the main looper has run. A
        // missing one fails with a message that names the tag, not with a NullPointerException on
        // the next line.
        DialogFragment f = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull(tag + " not shown", f);
        return f.getDialog().getWindow().getDecorView();
    }

    /** Opens the audience room of the room detail given to the server, from a notification, logged in. */
    private LiveAudienceActivity openRoom(String... files) throws Exception {
        // Four slots are reserved for the login and web-socket-key pairs, and the caller's pairs
        // follow them. For example, openRoom("CirlcleLiveDetail.json", ROOM) builds six entries.
        String[] all = new String[files.length + 4];
        all[0] = "Login.json"; all[1] = USER; all[2] = "WebSocketKey.json"; all[3] = WS_KEY;
        System.arraycopy(files, 0, all, 4, files.length);
        run = new AppRun(AppRun.data(all));
        // Must be set before run.start(), since the route to the room comes from this parked
        // notification when IndexActivity starts.
        WxApplication.indexPushJson = livePush("r8", 2);
        IndexActivity index = run.start();
        AppRun.login("13800000000", "pw");
        // The audience room is taken from the started intents of the index page rather than built
        // by hand. This checks that at=2 routes there.
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(LiveAudienceActivity.class.getName(), next.getComponent().getClassName());
        LiveAudienceActivity a = AppRun.open(LiveAudienceActivity.class, next);
        // Lets the room-detail and chat-join requests finish before the caller asserts on text or
        // the log.
        AppRun.idle(500);
        return a;
    }

    /**
     * Room r8 of anchor u9, who is not followed (isFlow 0). Chat in this room is expected under
     * chat room id r82, and the room itself under r8.
     */
    private static final String ROOM = ok("{\"id\":\"r8\",\"roomName\":\"Late show\",\"pull\":\"rtmp://x/r8\","
            + "\"author\":{\"userId\":\"u9\",\"authorName\":\"Kite\",\"isFlow\":0}}");

    /**
     * The server answers the room detail of r7, the chat join, the login and the chat send. The
     * follow flag (isFlow 1) and fansCount 12 should show on the player page.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void watchAnchorStream() throws Exception {
        run = new AppRun(AppRun.data("CirlcleLiveDetail.json", ok("{\"id\":\"r7\",\"matchID\":\"m1\",\"roomName\":\"Night cup\",\"isOnline\":true,"
                + "\"pullUrl\":\"rtmp://x/y\",\"author\":{\"userId\":\"u9\",\"authorName\":\"Kite\",\"fansCount\":12,\"isFlow\":1}}"),
                "JoinChatRoom.json", ok("\"welcome\""), "Login.json", USER, "AddChatMsg.json", ok("null")));
        // at=1 routes to SLivePlayerDetailsActivity2, the player page, instead of the audience
        // room.
        WxApplication.indexPushJson = livePush("r7", 1);
        IndexActivity index = run.start();
        Intent next = shadowOf(index).getNextStartedActivity();
        assertEquals(SLivePlayerDetailsActivity2.class.getName(), next.getComponent().getClassName());
        SLivePlayerDetailsActivity2 a = AppRun.open(SLivePlayerDetailsActivity2.class, next);
        AppRun.idle(500);
        String log = requests();
        assertTrue(log, log.contains("/api/CirlcleLiveDetail id=r7"));
        // On the player page the chat room id is the room id as is (r7); the anchor and audience
        // rooms add a 2.
        assertTrue(log, log.contains("/api/JoinChatRoom chatRoomId=r7"));
        String text = shown(a);
        assertTrue(text, text.contains("已关注") && text.contains("12") && text.contains("聊天室连接成功"));
        // Login happens only after the page is open, so viewing works as a guest, and the chat
        // send afterwards carries u1 and Tom.
        AppRun.login("13800000000", "pw");
        ((EditText) a.findViewById(R.id.etConversion)).setText("nice play");
        a.findViewById(R.id.tvSendMsg).performClick();
        AppRun.idle(500);
        // HxUserId is logged as null because USER has no such field.
        assertTrue(requests().contains("/api/AddChatMsg ChatRoomId=r7&UserId=u1&HxUserId=null&HxUserNickName=Tom&ChatMsg=nice play"));
        assertTrue(shown(a).contains("nice play"));
        // Switching to the anchor tab loads the anchor's info; only the request is checked, since
        // no body for ESAuthorCont is given.
        tap(a.getWindow().getDecorView(), "主播");
        AppRun.idle(500);
        text = shown(a);
        assertTrue(text, text.contains("Kite"));
        assertTrue(requests().contains("/api/ESAuthorCont"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void watchAnchorStreamFromHomeHotLives() throws Exception {
        // Hot-lives block of displayType 53 for the home feed; its row with contentid r7 opens the
        // player page for that room.
        String lives = "{\"displayType\":53,\"displayTypeDes\":\"热门直播\",\"displayDatas\":[{\"contentid\":\"r7\",\"title\":\"Night cup\",\"act\":53}]}";
        run = new AppRun(AppRun.data("IndexTabs.json", HomeTest.TABS, "ESIndexData.json", HomeTest.feed(lives),
                "CirlcleLiveDetail.json", ok("{\"id\":\"r7\",\"roomName\":\"Night cup\",\"isOnline\":true,\"pullUrl\":\"rtmp://x/y\","
                        + "\"author\":{\"userId\":\"u9\",\"authorName\":\"Kite\",\"fansCount\":12,\"isFlow\":0}}"),
                "JoinChatRoom.json", ok("\"welcome\"")));
        IndexActivity index = run.start();
        AppRun.idle(500);
        // No notification is parked here, so the page is reached only by the tap on the row.
        HomeTest.tapRow(index.getWindow().getDecorView(), "Night cup");
        SLivePlayerDetailsActivity2 a = AppRun.open(SLivePlayerDetailsActivity2.class, shadowOf(index).getNextStartedActivity());
        AppRun.idle(500);
        assertTrue(requests(), requests().contains("/api/CirlcleLiveDetail id=r7"));
        String text = shown(a);
        assertTrue(text, text.contains("12") && text.contains("聊天室连接成功"));
    }

    /** The schedule tab shows each match once, however often the user comes back to it. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h780dp")
    public void liveRoomScheduleTabDoesNotRepeatMatches() throws Exception {
        run = new AppRun(AppRun.data("CirlcleLiveDetail.json", ok("{\"id\":\"r7\",\"roomName\":\"Night cup\",\"isOnline\":true,"
                + "\"pullUrl\":\"rtmp://x/y\",\"author\":{\"userId\":\"u9\",\"authorName\":\"Kite\",\"isFlow\":0}}"),
                "JoinChatRoom.json", ok("\"welcome\""),
                "ESLiveMatchSchedule.json", ok("[{\"id\":\"m1\",\"matchDate\":\"2026-12-20 18:00:00\",\"home\":{\"name\":\"Red Foxes\"},\"away\":{\"name\":\"Gray Wolves\"}}]")));
        // The player is entered by notification; the three tab taps then alternate between the
        // schedule and chat tabs, so the schedule is built twice.
        WxApplication.indexPushJson = livePush("r7", 1);
        IndexActivity index = run.start();
        SLivePlayerDetailsActivity2 a = AppRun.open(SLivePlayerDetailsActivity2.class, shadowOf(index).getNextStartedActivity());
        View root = a.getWindow().getDecorView();
        tap(root, "赛程");
        AppRun.idle(500);
        tap(root, "聊天");
        AppRun.idle(500);
        tap(root, "赛程");
        AppRun.idle(500);
        String text = shown(a);
        // Equal first and last index means the name occurs at most once. It would also pass for
        // -1, which is why the next line asserts that the name is present.
        assertEquals(text, text.indexOf("Red Foxes"), text.lastIndexOf("Red Foxes"));
        assertTrue(text, text.contains("Red Foxes"));
    }

    @Test
    public void goLiveAsAnchor() throws Exception {
        // Data for the whole anchor flow: login, one live class with id 3, the room opened as r55,
        // and one search hit. The download URL is added later, once the server's base URL is
        // known.
        run = new AppRun(AppRun.data("Login.json", USER, "ESLiveClassList.json", ok("[{\"id\":3,\"name\":\"Dota\"}]"),
                "CirlcleLiveOpen.json", ok("{\"id\":\"r55\",\"push\":\"rtmp://p/r55\"}"), "AddChatMsg.json", ok("null"),
                "Livemusic.searchMusic.json", ok("{\"list\":[{\"id\":\"s1\",\"name\":\"Rain\",\"singer\":\"Amy\"}]}")));
        IndexActivity index = run.start();
        AppRun.login("13800000000", "pw");
        // The user icon leads to MyCenterActivity, and its ll_kaibo entry to KaiboActivity, which
        // loads ESAuthorNews.
        index.findViewById(R.id.rlUserIcon).performClick();
        MyCenterActivity center = AppRun.open(MyCenterActivity.class, shadowOf(index).getNextStartedActivity());
        center.findViewById(R.id.ll_kaibo).performClick();
        KaiboActivity kaibo = AppRun.open(KaiboActivity.class, shadowOf(center).getNextStartedActivity());
        assertTrue(shown(kaibo).contains("如何开播"));
        assertTrue(requests().contains("/api/ESAuthorNews"));
        // All four permissions are granted before the video choice, after which the camera item in
        // the popup is expected to start LiveAnchorActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        kaibo.findViewById(R.id.ll_video).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(R.id.zbVideoPopDialog_Camera).performClick();
        LiveAnchorActivity a = AppRun.open(LiveAnchorActivity.class, shadowOf(kaibo).getNextStartedActivity());

        a.findViewById(R.id.btn_music).performClick();
        ((EditText) a.findViewById(R.id.et_music)).setText("rain");
        a.findViewById(R.id.btn_search_music).performClick();
        AppRun.idle(500);
        assertTrue(shown(a).contains("Amy"));
        // The song and its download-URL response are written into the server's data directory
        // mid-test. The URL points back at the same local server, so the download of a track is
        // served from song.mp3.
        Files.write(new File(run.server.getDataDir(), "song.mp3").toPath(), new byte[]{1, 2, 3});
        Files.write(new File(run.server.getDataDir(), "Livemusic.getDownurl.json").toPath(),
                ok("{\"url\":\"" + run.server.getBaseUrl() + "song.mp3\"}").getBytes(StandardCharsets.UTF_8));
        ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rv_music)).getChildAt(0).performClick();
        // The longer wait covers the URL request and the file download before the toast is read.
        AppRun.idle(1000);
        assertEquals("正在播放 Rain", toast());

        ((EditText) a.findViewById(R.id.et_title)).setText("My show");
        a.findViewById(R.id.tv_class).performClick();
        AppRun.idle(500);
        AlertDialog classes = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the only class, so the open request carries classId=3.
        shadowOf(classes).clickOnItem(0);
        a.findViewById(R.id.btn_start_live).performClick();
        AppRun.idle(1000);
        String log = requests();
        assertTrue(log, log.contains("service=Livemusic.searchMusic"));
        // The expected open request carries the title typed above, the chosen class and
        // livePushType=1.
        assertTrue(log, log.contains("/api/CirlcleLiveOpen title=My show&classId=3&livePushType=1"));
        // The chat room id expected for room r55 is r552, the room id with a 2 added.
        assertTrue(log, log.contains("/api/JoinChatRoom chatRoomId=r552"));
        // Once live, the setup panel is hidden; goingLiveNeedsTitleAndClass checks that it stays
        // visible when validation fails.
        assertFalse(a.findViewById(R.id.ll_anchor_setup).isShown());
        a.findViewById(R.id.btn_chat).performClick();
        AppRun.idle(300);
        View input = dialog(a, "LiveInputDialogFragment");
        ((EditText) input.findViewById(R.id.et_input)).setText("hi fans");
        input.findViewById(R.id.btn_send).performClick();
        AppRun.idle(500);
        assertTrue(requests().contains("/api/AddChatMsg ChatRoomId=r552&UserId=u1"));
        String text = shown(a);
        assertTrue(text, text.contains("My show") && text.contains("r55") && text.contains("Tom"));
    }

    @Test
    public void chatInLiveRoom() throws Exception {
        // The audience room r8 gets detail, chat, barrage, follow, profile and guard data. Person
        // gives the anchor level 3, and the guard list has one entry, Ann.
        LiveAudienceActivity a = openRoom("CirlcleLiveDetail.json", ROOM, "JoinChatRoom.json", ok("\"welcome\""),
                "AddChatMsg.json", ok("null"), "ESLiveRoomSendBarrage.json", ok("null"), "UserFav.json", ok("null"),
                "Person.json", ok("{\"user\":{\"userId\":\"u9\",\"nickName\":\"Kite\",\"level\":3}}"), "ESLiveGuardList.json", ok("[{\"userId\":\"u3\",\"nickName\":\"Ann\",\"guardType\":1}]"));
        assertTrue(shown(a).contains("Kite"));
        a.findViewById(R.id.btn_chat).performClick();
        AppRun.idle(300);
        View input = dialog(a, "LiveInputDialogFragment");
        ((EditText) input.findViewById(R.id.et_input)).setText("hello room");
        input.findViewById(R.id.btn_send).performClick();
        AppRun.idle(500);
        // Server push of a ChatRoom message from Bob to chat room r82; after the wait, its text
        // "hi all" must appear in the room.
        run.server.push("[{\"action\":\"ChatRoom\",\"data\":[{\"data\":{\"msgId\":\"m5\",\"chatRoomId\":\"r82\",\"nickName\":\"Bob\",\"chatMsg\":\"hi all\",\"userId\":\"u5\"}}]}]");
        AppRun.idle(1000);
        a.findViewById(R.id.btn_chat).performClick();
        AppRun.idle(300);
        input = dialog(a, "LiveInputDialogFragment");
        ((android.widget.CheckBox) input.findViewById(R.id.cb_danmu)).setChecked(true);
        ((EditText) input.findViewById(R.id.et_input)).setText("go go");
        input.findViewById(R.id.btn_send).performClick();
        AppRun.idle(500);
        a.findViewById(R.id.btn_guard).performClick();
        AppRun.idle(500);
        String guards = AppRun.visibleText(dialog(a, "LiveGuardDialogFragment"));
        // The guard count in the title comes from the one-entry guard list.
        assertTrue(guards, guards.contains("守护 (1人)") && guards.contains("Ann"));
        a.findViewById(R.id.btn_gift).performClick();
        AppRun.idle(500);
        dialog(a, "giftList");
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("giftList")).dismiss();
        a.findViewById(R.id.avatar).performClick();
        AppRun.idle(500);
        String card = AppRun.visibleText(dialog(a, "LiveUserDialogFragment"));
        // The user card shows the anchor's profile from Person.json at level 3, and for this
        // viewer it offers no mute action.
        assertTrue(card, card.contains("Kite") && card.contains("Lv.3") && !card.contains("禁言"));
        // ROOM has isFlow 0, so this tap follows the anchor: it sends UserFav with FavID=u9 and
        // FavType=201 and checks the button.
        a.findViewById(R.id.btn_follow).performClick();
        AppRun.idle(500);
        assertTrue(((com.norrilin.nnleraylib.view.FollowButton) a.findViewById(R.id.btn_follow)).isChecked());
        String log = requests();
        assertTrue(log, log.contains("/api/ESLiveRoomSendBarrage roomId=r8&cont=go go"));
        assertTrue(log, log.contains("/api/UserFav FavID=u9&FavType=201"));
        // Only the request is asserted for the gift list, since no body for it is given.
        assertTrue(log, log.contains("/api/ESLiveRoomGift"));
        assertTrue(log, log.contains("/api/AddChatMsg ChatRoomId=r82&UserId=u1"));
        assertTrue(log, log.contains("/api/ESLiveGuardList liveUid=u9"));
        String text = shown(a);
        assertTrue(text, text.contains("hello room"));
        assertTrue(text, text.contains("hi all"));
    }

    /** The anchor's contribution list pages on after a retry from its empty view, and again after a pull to refresh. */
    @Test
    public void contributionListPagesAfterRetryAndRefresh() throws Exception {
        // ESAuchorContribute.json is not given, so the dialog's first load ends on its empty view.
        // The file is written only after the dialog is open.
        LiveAudienceActivity a = openRoom("CirlcleLiveDetail.json", ROOM);
        a.findViewById(R.id.btn_votes).performClick();
        AppRun.idle(500);
        View d = dialog(a, "ContributionListDialog");
        File list = new File(run.server.getDataDir(), "ESAuchorContribute.json");
        String rows = ok("[{\"rank\":1,\"uid\":\"u3\",\"user_nicename\":\"Ann\",\"totalcoin\":\"50\"}]");
        Files.write(list.toPath(), rows.getBytes(StandardCharsets.UTF_8));
        // Tapping the empty view retries, and this time gets the one-row list.
        d.findViewById(R.id.ui_RlNull).performClick();
        AppRun.idle(500);
        assertTrue(AppRun.visibleText(d).contains("Ann"));
        com.scwang.smartrefresh.layout.SmartRefreshLayout refresh = d.findViewById(R.id.refresh_layout);
        // An empty page is served for the next load-more, which asks for page 2.
        Files.write(list.toPath(), ok("[]").getBytes(StandardCharsets.UTF_8));
        // autoLoadMore returns true only when the layout actually starts loading; false would mean
        // loading was off.
        assertTrue(refresh.autoLoadMore());
        AppRun.idle(500);
        Files.write(list.toPath(), rows.getBytes(StandardCharsets.UTF_8));
        // With rows served again, a refresh reloads page 1; the load-more after it must ask for
        // page 2 again.
        assertTrue(refresh.autoRefresh());
        AppRun.idle(500);
        assertTrue(refresh.autoLoadMore());
        AppRun.idle(500);
        // Exactly two page-2 requests, one after the retry and one after the refresh. A count of 1
        // would mean the refresh did not restart paging or that the empty page stopped further
        // loads.
        assertEquals(requests(), 2, requests().split("ESAuchorContribute anchorId=u9&page=2", -1).length - 1);
    }

    @Test
    public void redPacksInLiveRoom() throws Exception {
        LiveAudienceActivity a = openRoom("CirlcleLiveDetail.json", ROOM, "ESLiveRoomLaunchRedBag.json", ok("null"),
                "RedBagList.json", ok("{\"totalNum\":1,\"remainNum\":1,\"list\":[{\"id\":\"p1\",\"sponsorNickname\":\"Ann\",\"title\":\"Luck\","
                        + "\"money\":\"30\",\"moneyType\":2,\"remainNum\":2,\"totalNum\":3}]}"),
                "SnatchRedBag.json", ok("{\"status\":1,\"selfMoney\":\"7\"}"));
        // The send dialog is tried first with empty fields, which must give the amount tip and
        // send no request.
        a.findViewById(R.id.btn_red_pack_send).performClick();
        AppRun.idle(300);
        View send = dialog(a, "LiveRedPackSendDialogFragment");
        send.findViewById(R.id.btn_send).performClick();
        AppRun.idle(100);
        assertEquals("请输入红包金额", toast());
        ((EditText) send.findViewById(R.id.et_money)).setText("30");
        ((EditText) send.findViewById(R.id.et_count)).setText("3");
        ((EditText) send.findViewById(R.id.et_title)).setText("Luck");
        // The lucky option maps to redBagType=2 in the launch request; moneyType=2 is expected as
        // well.
        send.findViewById(R.id.rb_lucky).performClick();
        send.findViewById(R.id.btn_send).performClick();
        AppRun.idle(500);
        // One launch request in total confirms that the empty first attempt was stopped before the
        // server.
        assertEquals(1, requests().split("ESLiveRoomLaunchRedBag", -1).length - 1);
        assertTrue(requests().contains("/api/ESLiveRoomLaunchRedBag roomId=r8&title=Luck&photo=&redBagType=2&money=30&moneyType=2&number=3"));
        assertEquals("红包已发出", toast());

        assertFalse(a.findViewById(R.id.btn_red_pack).isShown());
        // The red-pack push uses capitalized keys (Action, Data, DataID), unlike the ChatRoom
        // push; DataID r8 matches this room. The red-pack button is hidden until the push arrives.
        run.server.push("[{\"Action\":\"LiveHongbao\",\"Data\":[{\"DataID\":\"r8\",\"Data\":{\"Id\":\"p1\",\"title\":\"Luck\",\"money\":\"30\",\"number\":3}}]}]");
        AppRun.idle(1000);
        assertTrue(a.findViewById(R.id.btn_red_pack).isShown());
        a.findViewById(R.id.btn_red_pack).performClick();
        AppRun.idle(500);
        View list = dialog(a, "LiveRedPackListDialogFragment");
        String text = AppRun.visibleText(list);
        // The row text comes from RedBagList: the sponsor and title, and remainNum 2 of totalNum
        // 3. The 3 in the push is not what is shown here.
        assertTrue(text, text.contains("Ann：Luck") && text.contains("剩余 2/3"));
        list.findViewById(R.id.tv_action).performClick();
        AppRun.idle(500);
        assertTrue(requests().contains("/api/SnatchRedBag redBagId=p1"));
        // The snatch request takes the id of the first row (p1), and the toast shows selfMoney 7.
        assertTrue(toast(), toast().startsWith("抢到 7"));
    }

    @Test
    public void liveRoomGates() throws Exception {
        // a room the server does not know ends at once; a guest's tap on chat asks for the login first
        run = new AppRun(AppRun.data("WebSocketKey.json", WS_KEY));
        // No CirlcleLiveDetail.json is given, so room r9 is unknown to the server and the page
        // must show that the live has ended.
        WxApplication.indexPushJson = livePush("r9", 2);
        IndexActivity index = run.start();
        LiveAudienceActivity a = AppRun.open(LiveAudienceActivity.class, shadowOf(index).getNextStartedActivity());
        assertTrue(shown(a).contains("直播已结束"));
        // Clears the started intents that opening the room left behind, so the next read is the
        // one caused by the chat tap.
        shadowOf(a).clearNextStartedActivities();
        a.findViewById(R.id.btn_chat).performClick();
        AppRun.idle(300);
        // As a guest, no input dialog opens; the app starts the account screen instead.
        assertNull(a.getSupportFragmentManager().findFragmentByTag("LiveInputDialogFragment"));
        assertEquals(com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goingLiveNeedsTitleAndClass() throws Exception {
        // An empty class list, so choosing a class can only give the no-class toast; no login is
        // made.
        run = new AppRun(AppRun.data("ESLiveClassList.json", ok("[]"), "CirlcleLiveOpen.json", ok("{\"id\":\"r55\"}")));
        run.start();
        // The anchor screen is opened by a direct intent, skipping the kaibo path of
        // goLiveAsAnchor.
        LiveAnchorActivity a = AppRun.open(LiveAnchorActivity.class, new Intent(RuntimeEnvironment.getApplication(), LiveAnchorActivity.class));
        // The title is checked before the class: an empty title gives the title tip first.
        a.findViewById(R.id.btn_start_live).performClick();
        AppRun.idle(100);
        assertEquals("请输入直播标题", toast());
        ((EditText) a.findViewById(R.id.et_title)).setText("My show");
        a.findViewById(R.id.tv_class).performClick();
        AppRun.idle(500);
        assertEquals("暂无直播分类", toast());
        a.findViewById(R.id.btn_start_live).performClick();
        AppRun.idle(300);
        assertEquals("请选择直播分类", toast());
        // Neither failed attempt may reach the open request, and the setup panel stays on.
        assertFalse(requests().contains("CirlcleLiveOpen"));
        assertTrue(a.findViewById(R.id.ll_anchor_setup).isShown());
    }


    @Test
    public void offlineLiveRecommendsOthers() throws Exception {
        // Room r7 is offline and lists one recommended live, r3, whose title and anchor must show
        // in rvOther.
        run = new AppRun(AppRun.data("CirlcleLiveDetail.json", ok("{\"id\":\"r7\",\"isOnline\":false,\"author\":{\"userId\":\"u9\",\"authorName\":\"Kite\"},"
                + "\"recommendLives\":[{\"id\":\"r3\",\"roomName\":\"Day cup\",\"hotCount\":5,\"author\":{\"authorName\":\"Ivy\"}}]}")));
        WxApplication.indexPushJson = livePush("r7", 1);
        IndexActivity index = run.start();
        SLivePlayerDetailsActivity2 a = AppRun.open(SLivePlayerDetailsActivity2.class, shadowOf(index).getNextStartedActivity());
        String text = shown(a);
        assertTrue(text, text.contains("Day cup") && text.contains("Ivy"));
        ((android.support.v7.widget.RecyclerView) a.findViewById(R.id.rvOther)).getChildAt(0).performClick();
        Intent other = shadowOf(a).getNextStartedActivity();
        // The recommended row restarts the player with liveId r3 as the intent extra.
        assertEquals("r3", other.getStringExtra("liveId"));
    }

    @Test
    public void roomPrizePoolShareAndPrivateChat() throws Exception {
        // Besides the room, the server gives the private-chat history with u9, a send result, one
        // chat list entry (Ivy), one system notice with id n1 and its message detail.
        LiveAudienceActivity a = openRoom("CirlcleLiveDetail.json", ROOM,
                "Person.json", ok("{\"user\":{\"userId\":\"u9\",\"nickName\":\"Kite\",\"level\":3}}"),
                "MsgSpeakOne.json", ok("[{\"msgId\":\"c1\",\"msgTime\":\"2024-05-01 10:00:00\",\"msg\":\"hey fan\","
                        + "\"sender\":{\"userId\":\"u9\"},\"other\":{\"userId\":\"u9\"},\"own\":{\"userId\":\"u1\"}}]"),
                "MsgSend.json", ok("{\"id\":\"c2\",\"senderID\":\"u1\",\"receiverID\":\"u9\",\"sendTime\":\"2024-05-01 10:01:00\"}"),
                "MsgSpeakList.json", ok("[{\"userId\":\"u4\",\"nickName\":\"Ivy\",\"msg\":\"see you\",\"noReadCount\":2}]"),
                "SysNotice.json", ok("[{\"id\":\"n1\",\"displayType\":1,\"desc\":\"Cup starts\",\"noReadCount\":\"1\"}]"),
                "SysMessaage.json", ok("[{\"id\":\"s1\",\"title\":\"Cup starts at nine\",\"displayType\":1}]"));
        a.findViewById(R.id.btn_prize_pool_level).performClick();
        AppRun.idle(500);
        android.webkit.WebView page = dialog(a, "GiftPrizePoolFragment").findViewById(R.id.web_view);
        // The prize-pool page is loaded from the local server with the anchor's uid (u9) and the
        // room id (r8) as stream.
        assertEquals(run.server.getBaseUrl() + "djySinglePage/index.html#/pages/prizePool/prizePool?liveUid=u9&stream=r8",
                shadowOf(page).getLastLoadedUrl());
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("GiftPrizePoolFragment")).dismiss();

        a.findViewById(R.id.btn_share).performClick();
        AppRun.idle(300);
        PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String text = AppRun.visibleText(sheet.getContentView());
        assertTrue(text, sheet.isShowing() && text.contains("微信") && text.contains("举报"));
        // Dismissed so that the following avatar tap is not covered by the sheet.
        sheet.dismiss();

        a.findViewById(R.id.avatar).performClick();
        AppRun.idle(500);
        // The chat button on the user card opens the private chat with the anchor, loading
        // MsgSpeakOne for u9.
        dialog(a, "LiveUserDialogFragment").findViewById(R.id.btn_chat).performClick();
        AppRun.idle(500);
        View chat = dialog(a, "LiveChatRoomDialogFragment");
        assertTrue(AppRun.visibleText(chat).contains("hey fan"));
        ((EditText) chat.findViewById(R.id.et_input)).setText("hi Kite");
        chat.findViewById(R.id.tvSendMsg).performClick();
        AppRun.idle(500);
        assertTrue(AppRun.visibleText(chat).contains("hi Kite"));
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("LiveChatRoomDialogFragment")).dismiss();
        AppRun.idle(300);

        a.findViewById(R.id.btn_msg).performClick();
        AppRun.idle(500);
        View list = dialog(a, "LiveChatListDialogFragment");
        text = AppRun.visibleText(list);
        assertTrue(text, text.contains("Cup starts") && text.contains("Ivy") && text.contains("see you"));
        tap(list, "Ivy");
        AppRun.idle(500);
        // The chat opened from the list row starts with the other user's name, which serves as its
        // title.
        assertTrue(AppRun.visibleText(dialog(a, "LiveChatRoomDialogFragment")).startsWith("Ivy"));
        ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("LiveChatRoomDialogFragment")).dismiss();
        AppRun.idle(300);
        // The system-notice row opens its detail, which requests SysMessaage with the notice id
        // n1.
        tap(list, "系统通知");
        AppRun.idle(500);
        assertTrue(AppRun.visibleText(dialog(a, "LiveMessageDetailDialogFragment")).contains("Cup starts at nine"));
        String log = requests();
        // The trailing newline ends the log entry, so the first history request must carry
        // userId=u9 and no other parameter.
        assertTrue(log, log.contains("/api/MsgSpeakOne userId=u9\n") && log.contains("/api/MsgSend ToUserId=u9&Msg=hi Kite"));
        assertTrue(log, log.contains("/api/MsgSpeakList page=1") && log.contains("/api/MsgSpeakOne userId=u4") && log.contains("/api/SysMessaage minTime=null&id=n1"));
    }

    /**
     * Online room r7 with a pull URL, used by the floating-player and youth-mode tests.
     * LiveAuthRefresh serves a signed URL for it.
     */
    private static final String LIVE = ok("{\"id\":\"r7\",\"matchID\":\"m1\",\"roomName\":\"Night cup\",\"isOnline\":true,"
            + "\"pullUrl\":\"rtmp://x/y\",\"author\":{\"userId\":\"u9\",\"authorName\":\"Kite\"}}");

    /** The phone is on Wi-Fi, so the player starts without the mobile-data tip. */
    private static void onWifi() {
        // Sets the shadow's active network to a connected Wi-Fi network, so the app sees Wi-Fi and
        // not mobile data.
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED,
                android.net.ConnectivityManager.TYPE_WIFI, 0, true, android.net.NetworkInfo.State.CONNECTED));
    }

    @Test
    public void playerFloatsOnBack() throws Exception {
        // the floating player is process-wide and keeps the application it was made with: make it anew, as each app run does
        java.lang.reflect.Constructor<FloatingVideoManager> make = FloatingVideoManager.class.getDeclaredConstructor();
        make.setAccessible(true);
        // Replaces the singleton kept in FloatingVideoManager$InstanceHolder.instance with a new
        // instance, built through the private constructor.
        java.lang.reflect.Field holder = Class.forName(FloatingVideoManager.class.getName() + "$InstanceHolder").getDeclaredField("instance");
        holder.setAccessible(true);
        holder.set(null, make.newInstance());
        onWifi();
        run = new AppRun(AppRun.data("CirlcleLiveDetail.json", LIVE, "LiveAuthRefresh.json", ok("[\"rtmp://x/y?auth=1\"]")));
        WxApplication.indexPushJson = livePush("r7", 1);
        IndexActivity index = run.start();
        SLivePlayerDetailsActivity2 a = AppRun.open(SLivePlayerDetailsActivity2.class, shadowOf(index).getNextStartedActivity());
        // the share sheet offers to collect the anchor, which a guest must log in for
        a.findViewById(R.id.share).performClick();
        AppRun.idle(300);
        View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertTrue(AppRun.visibleText(sheet).contains("微信"));
        // As a guest, the collect item starts the account screen instead of collecting.
        tap(sheet, "收藏");
        assertEquals(com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // allowed to draw over other apps: back floats the stream in a small window and leaves
        ShadowSettings.setCanDrawOverlays(true);
        // With the overlay permission, back must both finish the page and show the floating
        // window.
        a.onBackPressed();
        AppRun.idle(500);
        assertTrue(a.isFinishing() && FloatingVideoManager.instance().isWindowShown());
        View window = null;
        // Scans the views added to the window manager for the floating content view. If none is
        // found, window stays null and the click below fails the test.
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(a.getSystemService(android.content.Context.WINDOW_SERVICE))).getViews())
            if (v instanceof FloatingVideoContentView) window = v;
        window.performClick();
        // The floating window starts the page again from the application context, carrying liveId
        // r7.
        Intent back = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("r7", back.getStringExtra("liveId"));
        // not allowed: back asks for it; declining turns the small window off and leaves
        ShadowSettings.setCanDrawOverlays(false);
        SLivePlayerDetailsActivity2 again = AppRun.open(SLivePlayerDetailsActivity2.class, back);
        // Opening the page again hides the floating window first.
        assertFalse(FloatingVideoManager.instance().isWindowShown());
        again.onBackPressed();
        AppRun.idle(300);
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && AppRun.visibleText(ask.getWindow().getDecorView()).contains("开启悬浮窗权限"));
        // Without the permission, back only shows the request dialog; the page closes only once it
        // is answered.
        assertFalse(again.isFinishing());
        tap(ask.getWindow().getDecorView(), "取消");
        AppRun.idle(300);
        assertTrue(again.isFinishing());
        // The default is true, so false proves that cancelling stored floatingVideo as off.
        assertFalse(new com.norrilin.nnleraylib.utlis.SharePreUtil(again).getValue("floatingVideo", true));
        // the stream was resolved by the page, by the small window and by the reopened page
        assertEquals(3, requests().split("/api/LiveAuthRefresh", -1).length - 1);
    }

    @Test
    public void youthModeCountsLiveTime() throws Exception {
        java.util.TimeZone zone = java.util.TimeZone.getDefault();
        try {
            // The youth-mode data: a live feed served for ESLiveRoom, the room detail, and the
            // auth refresh for the stream.
            run = new AppRun(AppRun.data("ESLiveRoom.json", HomeTest.feed("{\"displayType\":53,\"displayTypeDes\":\"热门直播\","
                    + "\"displayDatas\":[{\"contentid\":\"r7\",\"title\":\"Night cup\",\"act\":53}]}"),
                    "CirlcleLiveDetail.json", LIVE, "LiveAuthRefresh.json", ok("[\"rtmp://x/y?auth=1\"]")));
            SharePreUtil sp = new SharePreUtil(RuntimeEnvironment.getApplication());
            // A set password and isQsnOpen = true make the start open QsnContentActivity, the
            // youth-mode home, instead of the normal home.
            sp.setQsnPwd("1234");
            WxApplication.isQsnOpen = true;
            // daytime, and 39 minutes 59.9 seconds watched today
            java.util.TimeZone.setDefault(SettingsTest.zoneAt(12, java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC")).get(java.util.Calendar.HOUR_OF_DAY)));
            // 2,399,900 ms is 100 ms short of the 40-minute limit, 2,400,000 ms, so the first 5 s
            // of play passes it.
            sp.addQsnWatchTime(2_399_900);
            onWifi();
            IndexActivity index = run.start();
            QsnContentActivity q = AppRun.open(QsnContentActivity.class, shadowOf(index).getNextStartedActivity());
            HomeTest.tapRow(q.getWindow().getDecorView(), "Night cup");
            SLivePlayerDetailsActivity2 a = AppRun.open(SLivePlayerDetailsActivity2.class, shadowOf(q).getNextStartedActivity());
            assertTrue(requests().contains("/api/CirlcleLiveDetail id=r7"));
            AppRun.idle(5000);
            // the play time of the first 5 s is added; the limit is checked at the next count
            assertTrue(sp.getQsnWatchedTime() > 2_400_000);
            android.app.Dialog limit = ShadowDialog.getLatestDialog();
            assertTrue(limit == null || limit.findViewById(R.id.btn_ok) == null);
            AppRun.idle(5000);
            limit = ShadowDialog.getLatestDialog();
            // The next count finds the stored time over the limit and shows the dialog with an OK
            // button.
            assertTrue(limit.isShowing() && AppRun.visibleText(limit.getWindow().getDecorView()).contains("累计观看不超过40分钟"));
            limit.findViewById(R.id.btn_ok).performClick();
            // OK leads to QsnActivity, the youth-mode screen.
            assertEquals(QsnActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restores the default time zone and turns youth mode off, so that later tests in this
            // JVM run neither in a shifted zone nor in youth mode.
            java.util.TimeZone.setDefault(zone);
            WxApplication.isQsnOpen = false;
        }
    }
}
