/*
 * Drives the app's personal area under Robolectric: the my centre, profile editing, follows,
 * collections, local history, own posts and comments, notices, private chat, level, sharing and
 * subscriptions. Each test builds an AppRun from endpoint file names paired with JSON answers. It
 * starts the app, usually logs in through myCenter, then walks from screen to screen by clicking
 * views, reading the intent each click queued with next and opening it with AppRun.open.
 * Assertions read visible text, the server's request log, LitePal rows, registered receivers,
 * popups and dialogs. UserDataManager and LerayWebSocket keep static state from one test to the
 * next, so tests that need a clean socket or a signed-out user reset it first.
 */
package valmenex.com.leray;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.norrilin.nnleraylib.bean.HistoryRecordCache;
import com.norrilin.nnleraylib.bean.index.DisplayDatas;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.ImprovePersonalInfoActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.SysMsgActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.ChatDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.ChatListActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.MyLevelActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.PersonalActivity;
import com.norrilin.nnleraylib.net.Apiconst;
import com.norrilin.nnleraylib.net.LerayWebSocket;
import com.norrilin.nnleraylib.utlis.OperationManagementTools;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.RewardDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.my.activity.AttentionActivity;
import valmenex.com.leray.my.activity.CollectActivity;
import valmenex.com.leray.my.activity.HistoryRecordActivity;
import valmenex.com.leray.my.activity.LikeComAtMeActivity;
import valmenex.com.leray.my.activity.MyCenterActivity;
import valmenex.com.leray.my.activity.MyFansActivity;
import valmenex.com.leray.my.activity.MyNewsActivity;
import valmenex.com.leray.my.activity.PublishActivity;

import static valmenex.com.leray.AppRun.ok;
import static valmenex.com.leray.AppRun.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "my" part: my centre, users, follows, collections, history, posts, messages, chat, level and sharing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MyTest {
    /**
     * Answer used for Login.json in almost every test. Tests build variants with String.replace,
     * which is safe here because "Tom" and "\"level\":2" each occur once. For example,
     * USER.replace("Tom", "Tommy") changes only nickName. The flowCount of 4 is what the centre
     * shows as its follow count, and userId 7 is what later checks expect as the own id.
     */
    private static final String USER = "{\"code\":200,\"msg\":\"\",\"data\":{\"userId\":\"7\",\"nickName\":\"Tom\",\"userToken\":\"tk\",\"fansCount\":\"3\",\"flowCount\":\"4\",\"level\":2}}";

    /** Starts the app, logs in and opens the my centre from the avatar in the home header. */
    private static MyCenterActivity myCenter(AppRun run) throws Exception {
        // run.start returns the home screen that the avatar click below goes from.
        IndexActivity index = run.start();
        // Login has to come before the click, so that the centre opens in its signed-in state
        // rather than the login prompt that loggedOutMyCentreSendsToLogin checks.
        AppRun.login("tom", "pw");
        index.findViewById(R.id.rlUserIcon).performClick();
        // The avatar click only queues an intent; open is what actually creates and shows the
        // centre.
        return AppRun.open(MyCenterActivity.class, next(index, MyCenterActivity.class));
    }

    /** The next intent the activity started for the given screen. */
    private static Intent next(Activity from, Class<?> type) {
        // Drains the shadow's queue of started intents, skipping intents without a component or
        // for other screens, so a start made earlier (for example, during app start) can't be
        // mistaken for the one wanted. Each call consumes what it skips, so the same intent can't
        // be found twice.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) return i;
        // Reached when the queue empties without a match, which means the click started nothing of
        // that type.
        throw new AssertionError("not started: " + type.getSimpleName());
    }

    /** The websocket singleton keeps the address of the first server it saw; one process sees one server, a test run many. */
    private static void freshWebSocket(AppRun run) throws Exception {
        // Points the static base address at this run's server before the socket is built, because
        // the socket takes its address from here when it is created.
        Apiconst.INDEXBASE_URL = run.server.getBaseUrl(); // what the splash sets from the test-server setting
        // Resets the two static fields through reflection, because they are not reachable
        // otherwise. With instance null and isConnectting false, the next use builds a new socket
        // against this run's server. Tests call this before myCenter, since opening the centre
        // after login is what can bring the socket up.
        for (String name : new String[]{"instance", "isConnectting"}) {
            java.lang.reflect.Field f = LerayWebSocket.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, name.equals("instance") ? null : Boolean.FALSE);
        }
    }

    @Test
    public void myCentreShowsUser() throws Exception {
        // Login answers with Tom, while User.json answers with Tommy. Seeing Tommy on the centre
        // therefore proves the centre reloads the user after login instead of reusing the login
        // answer. UserUpdate answers with Tim, which the update is expected to store.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "User.json", USER.replace("Tom", "Tommy"), "UserUpdate.json", USER.replace("Tom", "Tim")))) {
            MyCenterActivity my = myCenter(run);
            String text = AppRun.visibleText(my.getWindow().getDecorView());
            // "4 关注" comes from flowCount 4 in USER.
            assertTrue(text, text.contains("Tommy") && text.contains("4 关注"));
            my.findViewById(R.id.ivEdit).performClick();
            // The edit pencil opens the profile editor, and the nickname set in it differs from
            // Tom, so confirm has a change to send.
            ImprovePersonalInfoActivity edit = AppRun.open(ImprovePersonalInfoActivity.class, next(my, ImprovePersonalInfoActivity.class));
            ((EditText) edit.findViewById(R.id.etNic)).setText("Tim");
            edit.findViewById(R.id.tvConfirm).performClick();
            AppRun.idle(1000);
            // The log is expected to hold the UserUpdate request with the new nickname as a
            // parameter. The whole log is the failure message, so a missing request shows what was
            // sent instead.
            assertTrue(run.log(), run.log().contains("api/UserUpdate") && run.log().contains("nickname=Tim"));
            // The stored user is expected to take the nickname from the UserUpdate answer, not
            // only from the edit field.
            assertEquals("Tim", UserDataManager.getInstance().getUserData().getNickName());
            // A successful save closes the editor.
            assertTrue(edit.isFinishing());
        }
    }

    @Test
    public void followsUserPageAndFollow() throws Exception {
        // Ann (userId 8) is the only followed user. Her page has three tabs, the last with count
        // 9, which the page text is checked for. isFlow 0 means she is not yet followed, so the
        // button starts in its follow state.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "MyAttetion.json", ok("[{\"userId\":\"8\",\"nickName\":\"Ann\",\"flowedTime\":\"5\"}]"),
                "Person.json", ok("{\"user\":{\"userId\":\"8\",\"nickName\":\"Ann\",\"isFlow\":0},\"tabs\":[{\"title\":\"发表\",\"type\":1,\"count\":\"2\"},{\"title\":\"关注\",\"type\":2,\"count\":\"6\"},{\"title\":\"粉丝\",\"type\":3,\"count\":\"9\"}]}"),
                "UserFav.json", "{\"code\":200,\"msg\":\"关注成功\",\"data\":null}"))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlAttention).performClick();
            AttentionActivity att = AppRun.open(AttentionActivity.class, next(my, AttentionActivity.class));
            // The follow list loads from the server after opening, so the looper is run before its
            // rows are read.
            AppRun.idle(1000);
            RecyclerView rv = att.findViewById(R.id.rvAttention);
            assertTrue(run.log() + AppRun.visibleText(att.getWindow().getDecorView()), AppRun.visibleText(rv).contains("Ann"));
            // The first row is Ann's, and clicking it opens her personal page.
            rv.getChildAt(0).performClick();
            PersonalActivity page = AppRun.open(PersonalActivity.class, next(att, PersonalActivity.class));
            String text = AppRun.visibleText(page.getWindow().getDecorView());
            assertTrue(text, text.contains("Ann") && text.contains("9"));
            page.findViewById(R.id.ivAttent).performClick();
            AppRun.idle(1000);
            // FavID=8 is Ann's userId, carried from the tapped row through her page to the follow
            // request.
            assertTrue(run.log(), run.log().contains("api/UserFav") && run.log().contains("FavID=8"));
            // After the answer, the button shows the followed label; unfollowAsksFirst starts from
            // that same label.
            assertEquals("已关注", ((TextView) page.findViewById(R.id.ivAttent)).getText().toString());
        }
    }

    @Test
    public void collections() throws Exception {
        // One group of displayType 4 with one item titled "Goal news", which should appear on the
        // collections screen.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "MyCollect.json", ok("{\"minTime\":\"1\",\"list\":[{\"displayType\":4,\"displayDatas\":[{\"id\":\"n1\",\"title\":\"Goal news\",\"act\":1,\"comments\":\"0\",\"pubtime\":\"2023-11-14 12:00:00\"}]}]}")))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.ll_collect).performClick();
            CollectActivity c = AppRun.open(CollectActivity.class, next(my, CollectActivity.class));
            AppRun.idle(1000);
            String text = AppRun.visibleText(c.getWindow().getDecorView());
            assertTrue(run.log() + text, text.contains("Goal news"));
            // The collection request is expected to carry collectType=2.
            assertTrue(run.log().contains("collectType=2"));
        }
    }

    @Test
    public void historyShowsOpenedItems() throws Exception {
        // No login call in this test: history is local, so opening the centre signed out is
        // enough.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER))) {
            IndexActivity index = run.start();
            // Item without comments, parsed from JSON the way list answers are; act 8 selects the
            // kind of screen jumpToView opens.
            DisplayDatas item = new Gson().fromJson("{\"contentid\":\"v1\",\"title\":\"Old final\",\"act\":8,\"pubtime\":\"2023-11-14 12:00:00\"}", DisplayDatas.class);
            // Opening the item is what records it, and the history screen and the LitePal count
            // below both read that record.
            OperationManagementTools.jumpToView(index, item, null);
            index.findViewById(R.id.rlUserIcon).performClick();
            MyCenterActivity my = AppRun.open(MyCenterActivity.class, next(index, MyCenterActivity.class));
            my.findViewById(R.id.ll_history).performClick();
            HistoryRecordActivity h = AppRun.open(HistoryRecordActivity.class, next(my, HistoryRecordActivity.class));
            String text = AppRun.visibleText(h.getWindow().getDecorView());
            assertTrue(text, text.contains("Old final"));
            // tvRight switches the list into edit mode, which brings up the delete controls.
            h.findViewById(R.id.tvRight).performClick();
            h.findViewById(R.id.tvDeleteAll).performClick();
            // Delete-all asks first in a popup, and tapping its content view confirms.
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvPopupContent).performClick();
            AppRun.idle(300);
            // Confirming clears every HistoryRecordCache row, not just the ones visible.
            assertEquals(0, LitePal.count(HistoryRecordCache.class));
            assertFalse(AppRun.visibleText(h.getWindow().getDecorView()).contains("Old final"));
        }
    }

    @Test
    public void historyCancelledChoiceIsNotDeletedLater() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER))) {
            IndexActivity index = run.start();
            Gson gson = new Gson();
            // Two history rows, v1 and v2, are recorded the same way as in
            // historyShowsOpenedItems.
            OperationManagementTools.jumpToView(index, gson.fromJson("{\"contentid\":\"v1\",\"title\":\"Old final\",\"act\":8}", DisplayDatas.class), null);
            OperationManagementTools.jumpToView(index, gson.fromJson("{\"contentid\":\"v2\",\"title\":\"Old semi\",\"act\":8}", DisplayDatas.class), null);
            index.findViewById(R.id.rlUserIcon).performClick();
            MyCenterActivity my = AppRun.open(MyCenterActivity.class, next(index, MyCenterActivity.class));
            my.findViewById(R.id.ll_history).performClick();
            HistoryRecordActivity h = AppRun.open(HistoryRecordActivity.class, next(my, HistoryRecordActivity.class));
            View root = h.getWindow().getDecorView();
            // choose one row, cancel edit mode, then choose and delete the other row
            h.findViewById(R.id.tvRight).performClick();
            AppRun.idle(300);
            AppRun.tap(root, "Old final");
            h.findViewById(R.id.tvRight).performClick();
            h.findViewById(R.id.tvRight).performClick();
            AppRun.idle(300);
            AppRun.tap(root, "Old semi");
            // tvDeleteItem deletes the chosen rows, and like delete-all it waits for the popup
            // confirmation on the next line.
            h.findViewById(R.id.tvDeleteItem).performClick();
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tvPopupContent).performClick();
            AppRun.idle(300);
            // Counted per contentid in the database, so the check does not depend on what the list
            // happens to draw.
            assertEquals(1, LitePal.where("contentid=?", "v1").count(HistoryRecordCache.class));
            assertEquals(0, LitePal.where("contentid=?", "v2").count(HistoryRecordCache.class));
            String text = AppRun.visibleText(root);
            assertTrue(text, text.contains("Old final") && !text.contains("Old semi"));
        }
    }

    @Test
    public void historyAndMyPostsWithoutATimeShowNoTime() throws Exception {
        // The posts answer groups items by date, and its single item has no pubtime.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "UserPost.json", ok("{\"minTime\":\"1\",\"groupData\":[{\"groupDate\":\"today\",\"list\":[{\"displayType\":4,\"displayDatas\":[{\"contentid\":\"p3\",\"title\":\"Undated post\"}]}]}]}")))) {
            MyCenterActivity my = myCenter(run);
            // Opens an item with no pubtime from the centre so that history records it without a
            // time.
            OperationManagementTools.jumpToView(my, new Gson().fromJson("{\"contentid\":\"v2\",\"title\":\"Undated clip\",\"act\":8}", DisplayDatas.class), null);
            my.findViewById(R.id.ll_history).performClick();
            HistoryRecordActivity h = AppRun.open(HistoryRecordActivity.class, next(my, HistoryRecordActivity.class));
            // find returns the view showing the title, and its parent is the history row holding
            // tvTime.
            View title = AppRun.find(h.getWindow().getDecorView(), "Undated clip");
            // A missing time must leave the time text empty.
            assertEquals("", ((TextView) ((View) title.getParent()).findViewById(R.id.tvTime)).getText().toString());
            // The same undated case is then checked in the posts list of the publish screen.
            my.findViewById(R.id.rlFabiao).performClick();
            PublishActivity p = AppRun.open(PublishActivity.class, next(my, PublishActivity.class));
            ((ViewPager) p.findViewById(R.id.vpPublish)).setCurrentItem(2);
            AppRun.idle(1000);
            assertTrue(AppRun.visibleText(p.getWindow().getDecorView()).contains("Undated post"));
        }
    }

    @Test
    public void userPagePostWithoutATimeShowsNoTime() throws Exception {
        // Ann's page has a single tab of type 0, so PersonPost fills it with one dated and one
        // undated post.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "MyAttetion.json", ok("[{\"userId\":\"8\",\"nickName\":\"Ann\",\"flowedTime\":\"5\"}]"),
                // tab type 0 is the posts list, filled from PersonPost
                "Person.json", ok("{\"user\":{\"userId\":\"8\",\"nickName\":\"Ann\"},\"tabs\":[{\"title\":\"发表\",\"type\":0,\"count\":\"2\"}]}"),
                "PersonPost.json", ok("{\"minTime\":\"1\",\"list\":[{\"displayType\":4,\"displayDatas\":[{\"contentid\":\"p4\",\"title\":\"Dated post\",\"pubtime\":\"2023-11-14 12:00:00\",\"srcName\":\"Ann\"}]},"
                        + "{\"displayType\":4,\"displayDatas\":[{\"contentid\":\"p5\",\"title\":\"Undated post\",\"srcName\":\"Ann\"}]}]}")))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlAttention).performClick();
            AttentionActivity att = AppRun.open(AttentionActivity.class, next(my, AttentionActivity.class));
            AppRun.idle(1000);
            ((RecyclerView) att.findViewById(R.id.rvAttention)).getChildAt(0).performClick();
            PersonalActivity page = AppRun.open(PersonalActivity.class, next(att, PersonalActivity.class));
            // The page and its posts tab load in turn, so the looper runs before anything is read.
            AppRun.idle(1000);
            View root = page.getWindow().getDecorView();
            // The dated post is checked first, so a failure here means the list did not load at
            // all rather than a wrong time text.
            assertTrue(run.log() + AppRun.visibleText(root), AppRun.visibleText(root).contains("Dated post"));
            // The parent of the title view is the post row, whose tvPresonTime must stay empty for
            // a post without pubtime.
            View undated = (View) AppRun.find(root, "Undated post").getParent();
            assertEquals("", ((TextView) undated.findViewById(R.id.tvPresonTime)).getText().toString());
        }
    }

    @Test
    public void myCommentsAndPosts() throws Exception {
        // The comment row's title "Final" comes from MyCommemt, and the post p2 titled "My post"
        // comes from UserPost. The publish screen shows comments on its first page and posts on
        // page 2.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "MyCommemt.json", ok("{\"minTime\":\"1\",\"list\":[{\"contentId\":\"p1\",\"title\":\"Final\",\"commentData\":{\"user\":{\"userId\":\"7\",\"nickName\":\"Tom\"}}}]}"),
                "UserPost.json", ok("{\"minTime\":\"1\",\"groupData\":[{\"groupDate\":\"today\",\"list\":[{\"displayType\":4,\"displayDatas\":[{\"contentid\":\"p2\",\"act\":4,\"title\":\"My post\",\"pubtime\":\"2023-11-14 12:00:00\"}]}]}]}")))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlFabiao).performClick();
            PublishActivity p = AppRun.open(PublishActivity.class, next(my, PublishActivity.class));
            // The first page loads after the screen opens.
            AppRun.idle(500);
            String text = AppRun.visibleText(p.getWindow().getDecorView());
            assertTrue(run.log() + text, text.contains("Final"));
            ((ViewPager) p.findViewById(R.id.vpPublish)).setCurrentItem(2);
            AppRun.idle(1000);
            text = AppRun.visibleText(p.getWindow().getDecorView());
            assertTrue(run.log() + text, text.contains("My post"));
            // a tap on the post opens it
            AppRun.tap(p.getWindow().getDecorView(), "My post");
            // Tapping the post starts DetailPostActivity2 with the post's contentid as its "id"
            // extra.
            assertEquals("p2", next(p, com.norrilin.nnleraylib.lrnative.activity.DetailPostActivity2.class).getStringExtra("id"));
        }
    }


    @Test
    public void messagesAndNotifications() throws Exception {
        // Notice group id 5 carries noReadCount 2, which the messages screen shows. Its messages
        // come from SysMessaage, and ESMyComment gives a comment from Ann for the comments screen.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "SysNotice.json", ok("[{\"id\":\"5\",\"displayType\":1,\"desc\":\"Server down tonight\",\"noReadCount\":\"2\",\"time\":\"10:00\"}]"),
                "SysMessaage.json", ok("[{\"id\":\"9\",\"title\":\"Maintenance at ten\",\"time\":\"10:00\"}]"),
                "ESMyComment.json", ok("{\"minTime\":\"1\",\"list\":[{\"contentId\":\"p1\",\"title\":\"Final\",\"commentType\":2,\"addTime\":\"2023-11-14 12:00:00\",\"atUser\":{\"userId\":\"8\",\"nickName\":\"Ann\"}}]}")))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.ll_sysmsg).performClick();
            MyNewsActivity news = AppRun.open(MyNewsActivity.class, next(my, MyNewsActivity.class));
            String text = AppRun.visibleText(news.getWindow().getDecorView());
            assertTrue(run.log() + text, text.contains("Server down tonight") && text.contains("2"));
            // ll_pinglun is the comments entry of the messages screen, and its page is expected to
            // name Ann.
            news.findViewById(R.id.ll_pinglun).performClick();
            LikeComAtMeActivity comments = AppRun.open(LikeComAtMeActivity.class, next(news, LikeComAtMeActivity.class));
            text = AppRun.visibleText(comments.getWindow().getDecorView());
            assertTrue(run.log() + text, text.contains("Ann"));
            ((RecyclerView) news.findViewById(R.id.rv_notice)).getChildAt(0).performClick();
            SysMsgActivity sys = AppRun.open(SysMsgActivity.class, next(news, SysMsgActivity.class));
            text = AppRun.visibleText(sys.getWindow().getDecorView());
            assertTrue(run.log() + text, text.contains("Maintenance at ten"));
            // The system messages request is expected to carry the tapped group's id 5.
            assertTrue(run.log().contains("api/SysMessaage") && run.log().contains("id=5"));
        }
    }

    /** From my centre, opens the messages screen and taps its first notice group: the system messages list. */
    private static SysMsgActivity sysMessages(AppRun run) throws Exception {
        // Same entry path as messagesAndNotifications: my centre, then messages, then the first
        // notice row. The caller's SysNotice answer must therefore hold at least one group.
        MyCenterActivity my = myCenter(run);
        my.findViewById(R.id.ll_sysmsg).performClick();
        MyNewsActivity news = AppRun.open(MyNewsActivity.class, next(my, MyNewsActivity.class));
        ((RecyclerView) news.findViewById(R.id.rv_notice)).getChildAt(0).performClick();
        return AppRun.open(SysMsgActivity.class, next(news, SysMsgActivity.class));
    }

    @Test
    public void systemMessagesRetryHidesEmptyViewAndOlderPageGoesBelow() throws Exception {
        // An empty SysMessaage list makes the first load show the empty view.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "SysMessaage.json", ok("[]"),
                "SysNotice.json", ok("[{\"id\":\"5\",\"displayType\":1,\"desc\":\"Notices\",\"time\":\"10:00\"}]")))) {
            SysMsgActivity sys = sysMessages(run);
            View empty = sys.findViewById(R.id.ui_RlNull);
            assertTrue(empty.isShown());
            // The answer file sits in the server's data directory. Rewriting it between requests
            // changes what the next request returns, which is how the test sets up the retry and
            // the older page.
            File answer = new File(run.server.getDataDir(), "SysMessaage.json");
            Files.write(answer.toPath(), ok("[{\"id\":\"9\",\"title\":\"Newest notice\",\"time\":\"10:00\"}]").getBytes("UTF-8"));
            // Tapping the empty view retries the load, and a non-empty answer should hide it.
            empty.performClick();
            AppRun.idle(500);
            assertFalse(empty.isShown());
            Files.write(answer.toPath(), ok("[{\"id\":\"8\",\"title\":\"Older notice\",\"time\":\"09:00\"}]").getBytes("UTF-8"));
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) sys.findViewById(R.id.refSystem)).autoLoadMore();
            AppRun.idle(500);
            String text = AppRun.visibleText(sys.findViewById(R.id.rvSystem));
            // indexOf compares positions in the visible text. Newest notice must be found, and it
            // must come before Older notice.
            assertTrue(text, text.indexOf("Newest notice") >= 0 && text.indexOf("Newest notice") < text.indexOf("Older notice"));
        }
    }

    @Test
    public void privateChat() throws Exception {
        // JSON fragments for Ann as sender and other party, and for Tom (id 7) as own user, reused
        // in the conversation answer below.
        String ann = "{\"userId\":\"8\",\"nickName\":\"Ann\"}", tom = "{\"userId\":\"7\"}";
        // WebSocketKey gives the key the chat socket needs. MsgSpeakList holds one conversation
        // with Ann, MsgSpeakOne its single message, and MsgSend the server's record for a sent
        // message.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "WebSocketKey.json", ok("\"k1\""),
                "MsgSpeakList.json", ok("[{\"userId\":\"8\",\"nickName\":\"Ann\",\"msg\":\"hi there\",\"sendTime\":\"2023-11-14 12:00:00\",\"noReadCount\":1}]"),
                "MsgSpeakOne.json", ok("[{\"msgId\":\"m1\",\"msg\":\"hi there\",\"msgTime\":\"2023-11-14 12:00:00\",\"sender\":" + ann + ",\"other\":" + ann + ",\"own\":" + tom + "}]"),
                "MsgSend.json", ok("{\"id\":\"m3\",\"senderID\":\"7\",\"receiverID\":\"8\",\"sendTime\":\"2023-11-14 12:02:00\"}")))) {
            // Reset before myCenter, so that the socket this test uses is built against this run's
            // server.
            freshWebSocket(run);
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlSms).performClick();
            ChatListActivity list = AppRun.open(ChatListActivity.class, next(my, ChatListActivity.class));
            RecyclerView rv = list.findViewById(R.id.recycler_view);
            assertTrue(run.log() + AppRun.visibleText(rv), AppRun.visibleText(rv).contains("Ann") && AppRun.visibleText(rv).contains("hi there"));
            rv.getChildAt(0).performClick();
            ChatDetailActivity chat = AppRun.open(ChatDetailActivity.class, next(list, ChatDetailActivity.class));
            assertTrue(AppRun.visibleText(chat.getWindow().getDecorView()).contains("hi there"));
            ((EditText) chat.findViewById(R.id.et_input)).setText("Good luck");
            // Sending goes through MsgSend over HTTP, and the check at the end expects ToUserId=8
            // in it.
            chat.findViewById(R.id.tvSendMsg).performClick();
            // Pushes a frame from the server over the socket as an incoming message from Ann
            // (userId 8). The chat screen is expected to append its content.
            run.server.push("[{\"action\":\"Message\",\"data\":[{\"data\":{\"id\":\"m2\",\"userId\":\"8\",\"content\":\"See you\",\"sendTime\":\"2023-11-14 12:03:00\"}}]}]");
            AppRun.idle(1500);
            String text = AppRun.visibleText(chat.getWindow().getDecorView());
            // On failure the message adds the server's ws.log to the request log, so both the HTTP
            // and socket sides are visible.
            assertTrue(run.log() + new String(Files.readAllBytes(new File(run.server.getDataDir(), "ws.log").toPath())) + text, text.contains("Good luck") && text.contains("See you"));
            assertTrue(run.log().contains("api/MsgSend") && run.log().contains("ToUserId=8"));
        }
    }

    @Test
    public void privateMessageThatFailsToSendStaysInTheInput() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "WebSocketKey.json", ok("\"k1\""),
                "MsgSpeakList.json", ok("[{\"userId\":\"8\",\"nickName\":\"Ann\",\"msg\":\"hi there\",\"sendTime\":\"2023-11-14 12:00:00\"}]"),
                "MsgSpeakOne.json", ok("[]")))) {
            freshWebSocket(run);
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlSms).performClick();
            ChatListActivity list = AppRun.open(ChatListActivity.class, next(my, ChatListActivity.class));
            ((RecyclerView) list.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
            ChatDetailActivity chat = AppRun.open(ChatDetailActivity.class, next(list, ChatDetailActivity.class));
            // Stopping the server before the send makes the MsgSend request fail.
            run.server.stop(); // the network drops before the send
            EditText input = chat.findViewById(R.id.et_input);
            input.setText("Good luck");
            chat.findViewById(R.id.tvSendMsg).performClick();
            AppRun.idle(1500);
            // A failed send must leave the typed text in the input so it can be sent again.
            assertEquals("Good luck", input.getText().toString());
        }
    }

    @Test
    public void levelRulesAndShare() throws Exception {
        // With exp 200, a current level start of 100 and a next level at 300, the screen should
        // show 300 − 200 = 100 exp to LV3. Progress should read (200 − 100) / (300 − 100) = 50%.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER.replace("\"level\":2", "\"level\":2,\"exp\":200"),
                "ESExpByLevel.json", ok("{\"value\":100,\"nextValue\":300,\"nextLevel\":3}")))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlLevel).performClick();
            MyLevelActivity level = AppRun.open(MyLevelActivity.class, next(my, MyLevelActivity.class));
            String text = AppRun.visibleText(level.getWindow().getDecorView());
            assertTrue(run.log() + text, text.contains("还需要100经验值到达LV3") && text.contains("50%") && text.contains("Lv.2"));
            // This log line format puts the parameter after a space, and the level sent is the
            // user's level 2.
            assertTrue(run.log().contains("api/ESExpByLevel level=2"));
            level.findViewById(R.id.rightLayout).performClick();
            // The top-right button opens the level rules in the web view screen, whose extras are
            // expected to mention LevelRule.
            Intent rules = next(level, YTWebViewActivity.class);
            assertTrue(rules.getExtras().toString(), rules.getExtras().toString().contains("LevelRule"));

            // The centre's share entry opens a popup sheet, taken as the application's latest
            // popup.
            my.findViewById(R.id.ll_share).performClick();
            PopupWindow sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            RecyclerView targets = sheet.getContentView().findViewById(R.id.rvPopupContent);
            // The share targets fill in after the popup shows, so the looper runs before their
            // text is read.
            AppRun.idle(200);
            text = AppRun.visibleText(targets);
            assertTrue(text, text.contains("微信") && text.contains("微博"));
            // Tapping the first target closes the sheet. The toast is the one shown when that
            // target's app is not installed.
            targets.getChildAt(0).performClick();
            AppRun.idle(200);
            assertFalse(sheet.isShowing());
            assertEquals("请先安装微信...", toast());
            // A share that never happened must not be reported as successful.
            assertFalse(run.log().contains("api/ShareSuccess"));
        }
    }

    @Test
    public void fansFromMessages() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "PersonFlow.json", ok("[{\"userId\":\"9\",\"nickName\":\"Bob\",\"flowTime\":\"2023-11-14 12:00:00\"}]")))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.ll_sysmsg).performClick();
            MyNewsActivity news = AppRun.open(MyNewsActivity.class, next(my, MyNewsActivity.class));
            news.findViewById(R.id.ll_fans).performClick();
            MyFansActivity fans = AppRun.open(MyFansActivity.class, next(news, MyFansActivity.class));
            String text = AppRun.visibleText(fans.getWindow().getDecorView());
            assertTrue(run.log() + text, text.contains("Bob"));
            // The fans request is expected to carry the signed-in user's own id 7 from USER.
            assertTrue(run.log().contains("api/PersonFlow userId=7"));
        }
    }

    @Test
    public void loggedOutMyCentreSendsToLogin() throws Exception {
        // No answers at all: this test never logs in.
        try (AppRun run = new AppRun(AppRun.data())) {
            UserDataManager.getInstance().clearUserData(); // the signed-in user of an earlier test lives on in the singleton
            IndexActivity index = run.start();
            index.findViewById(R.id.rlUserIcon).performClick();
            MyCenterActivity my = AppRun.open(MyCenterActivity.class, next(index, MyCenterActivity.class));
            String text = AppRun.visibleText(my.getWindow().getDecorView());
            assertTrue(text, text.contains("登录/注册"));
            // Each entry that needs a user must start the login screen instead of its own screen.
            // getNextStartedActivity is read right after each click, so each click is checked on
            // its own.
            for (int id : new int[]{R.id.ll_collect, R.id.rlSms, R.id.rlAttention, R.id.rlFabiao, R.id.ll_sysmsg, R.id.rlLevel}) {
                my.findViewById(id).performClick();
                Intent i = shadowOf(my).getNextStartedActivity();
                assertEquals(AccountActivity.class.getName(), i.getComponent().getClassName());
            }
            // The newline limits the match to a log line ending right after api/User, so UserFav
            // or UserUpdate requests, or ones with parameters, don't count.
            assertFalse(run.log().contains("api/User\n"));
        }
    }

    @Test
    public void ownPageHidesFollowAndMissingUserShowsEmpty() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "Person.json", ok("{\"user\":{\"userId\":\"7\",\"nickName\":\"Tom\"},\"tabs\":[]}")))) {
            MyCenterActivity my = myCenter(run);
            // ll_head opens the signed-in user's own personal page.
            my.findViewById(R.id.ll_head).performClick();
            PersonalActivity own = AppRun.open(PersonalActivity.class, next(my, PersonalActivity.class));
            assertTrue(AppRun.visibleText(own.getWindow().getDecorView()).contains("Tom"));
            // ll_bottom, the bar with the follow button, stays hidden on one's own page.
            assertFalse(own.findViewById(R.id.ll_bottom).isShown());
            assertTrue(run.log().contains("api/Person persionId=7"));

            // With the answer file deleted, the Person request gets no usable answer. The page
            // must then show its toast and empty view.
            new File(run.server.getDataDir(), "Person.json").delete();
            my.findViewById(R.id.ll_head).performClick();
            PersonalActivity gone = AppRun.open(PersonalActivity.class, next(my, PersonalActivity.class));
            assertEquals("暂时找不到用户", toast());
            assertTrue(gone.findViewById(R.id.ui_RlNull).isShown());
        }
    }

    @Test
    public void editWithoutChangeSendsNothing() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.ivEdit).performClick();
            ImprovePersonalInfoActivity edit = AppRun.open(ImprovePersonalInfoActivity.class, next(my, ImprovePersonalInfoActivity.class));
            ((EditText) edit.findViewById(R.id.etNic)).setText("Tom");
            edit.findViewById(R.id.tvConfirm).performClick();
            AppRun.idle(500);
            // With no change, the editor shows its toast and closes without any UserUpdate
            // request.
            assertEquals("未进行任何资料修改！", toast());
            assertTrue(edit.isFinishing());
            assertFalse(run.log().contains("api/UserUpdate"));
        }
    }

    @Test
    public void emptyCollectionShowsEmptyView() throws Exception {
        // An empty list must show the rlNull view instead of an empty list area.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "MyCollect.json", ok("{\"list\":[]}")))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.ll_collect).performClick();
            CollectActivity c = AppRun.open(CollectActivity.class, next(my, CollectActivity.class));
            assertTrue(c.findViewById(R.id.rlNull).isShown());
        }
    }

    @Test
    public void finishedTaskPushShowsReward() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "WebSocketKey.json", ok("\"k1\"")))) {
            // Reset before myCenter, so that the socket is built against this run's server.
            freshWebSocket(run);
            MyCenterActivity my = myCenter(run);
            // noticeType 4 in this pushed frame is the kind that shows a RewardDialog with the
            // notice title and content. The frame keys here are capitalised, unlike the chat frame
            // in privateChat.
            run.server.push("[{\"Action\":\"Notice\",\"Data\":[{\"DataID\":\"1\",\"Data\":{\"noticeType\":4,\"noticeTitle\":\"Task done\",\"noticeContent\":\"+10 exp\"}}]}]");
            AppRun.idle(1500);
            // Robolectric tracks the latest shown dialog, so the check reads the dialog raised by
            // the push without having a reference to it.
            Dialog reward = ShadowDialog.getLatestDialog();
            assertTrue(reward instanceof RewardDialog && reward.isShowing());
            assertEquals("Task done", ((TextView) reward.findViewById(R.id.tv_title)).getText().toString());
            assertEquals("+10 exp", ((TextView) reward.findViewById(R.id.tv_content)).getText().toString());
            // The extra 2500 ms of looper time lets the reward dialog close by itself.
            AppRun.idle(2500);
            assertFalse(reward.isShowing());
        }
    }

    @Test
    public void unfollowAsksFirst() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "MyAttetion.json", ok("[{\"userId\":\"8\",\"nickName\":\"Ann\",\"flowedTime\":\"5\"}]"),
                "Person.json", ok("{\"user\":{\"userId\":\"8\",\"nickName\":\"Ann\",\"isFlow\":1},\"tabs\":[]}"),
                "UserFav.json", "{\"code\":200,\"msg\":\"已取消\",\"data\":null}"))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlAttention).performClick();
            AttentionActivity att = AppRun.open(AttentionActivity.class, next(my, AttentionActivity.class));
            ((RecyclerView) att.findViewById(R.id.rvAttention)).getChildAt(0).performClick();
            PersonalActivity page = AppRun.open(PersonalActivity.class, next(att, PersonalActivity.class));
            TextView follow = page.findViewById(R.id.ivAttent);
            assertEquals("已关注", follow.getText().toString());
            follow.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            AppRun.idle(500);
            assertFalse(run.log().contains("api/UserFav"));
            follow.performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppRun.idle(1000);
            assertTrue(run.log(), run.log().contains("FavID=8&FavType=201&isCancel=true"));
            assertEquals("+ 关注", follow.getText().toString());
        }
    }

    /** Turning the subscriptions screen, which destroys it without finishing, leaves one receiver for its list updates. */
    @Test
    public void subscriptionsTurnedKeepOneListReceiver() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "MySubscribe.json", ok("[{\"userId\":\"8\",\"nickName\":\"Ann\"}]")))) {
            // Starts the app for its setup only, with no login. The subscriptions screen is built
            // directly.
            run.start();
            org.robolectric.android.controller.ActivityController<com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity> sub =
                    org.robolectric.Robolectric.buildActivity(com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity.class).setup();
            AppRun.idle(500);
            // recreate destroys the activity without finishing it and builds a new one, as a
            // screen rotation does.
            sub.recreate();
            AppRun.idle(500);
            assertTrue(AppRun.visibleText(sub.get().getWindow().getDecorView()).contains("Ann"));
            // Exactly one receiver must answer a "Sub" intent after the recreate, not one per
            // instance built.
            assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("Sub")).size());
        }
    }

    /** Unsubscribing a column and scrolling on before the answer comes removes that column's row, not the row its view shows by then. */
    @Test
    public void unsubscribeThenScrollRemovesThatColumn() throws Exception {
        // Builds 30 columns with userIds and nicknames 100 to 129, enough rows that the list must
        // scroll and reuse row views.
        StringBuilder columns = new StringBuilder();
        for (int i = 0; i < 30; i++)
            columns.append(i == 0 ? "" : ",").append("{\"userId\":\"").append(100 + i).append("\",\"nickName\":\"Column ").append(100 + i).append("\"}");
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "MySubscribe.json", ok("[" + columns + "]"),
                "UserFav.json", "{\"code\":200,\"msg\":\"\",\"data\":null}"))) {
            run.start();
            AppRun.login("tom", "pw");
            com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity sub = AppRun.open(com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity.class));
            RecyclerView rv = sub.findViewById(R.id.rvCommon);
            ((View) AppRun.find(rv, "Column 100").getParent().getParent()).findViewById(R.id.ivAllCircleAttention).performClick();
            // Scrolling 10 × 500 px before the looper runs means the row view that was tapped is
            // reused for another column by the time the UserFav answer arrives.
            for (int i = 0; i < 10; i++) rv.scrollBy(0, 500);
            AppRun.idle(1000);
            // The request names column 100, the column that was tapped.
            assertTrue(run.log(), run.log().contains("FavID=100&"));
            rv.scrollToPosition(0);
            AppRun.idle(300);
            // 30 columns minus the one unsubscribed leaves 29.
            assertEquals(29, rv.getAdapter().getItemCount());
            StringBuilder seen = new StringBuilder(AppRun.visibleText(rv));
            // Only some rows are on screen at once, so the text is collected over 20 steps of 300
            // px to cover the whole list.
            for (int i = 0; i < 20; i++) {
                rv.scrollBy(0, 300);
                seen.append(AppRun.visibleText(rv));
            }
            // Each name is matched with a trailing newline so that only a whole name counts.
            // Column 100 must be gone, and every one of 101 to 129 must still be there.
            assertFalse(seen.toString(), seen.toString().contains("Column 100\n"));
            for (int i = 101; i < 130; i++) assertTrue(seen.toString(), seen.toString().contains("Column " + i + "\n"));
        }
    }

    /** Turning my posts, which destroys the screen without finishing, leaves no extra receiver for post deletions. */
    @Test
    public void myPostsTurnedKeepOneDeleteReceiver() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlFabiao).performClick();
            // Built from the intent the click queued, through a controller, so that recreate can
            // be called on it.
            org.robolectric.android.controller.ActivityController<PublishActivity> p =
                    org.robolectric.Robolectric.buildActivity(PublishActivity.class, next(my, PublishActivity.class)).setup();
            AppRun.idle(500);
            // The count is taken after setup rather than assumed, because other parts of the app
            // may also listen for DEL_POST.
            int receivers = shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("DEL_POST")).size();
            // After a recreate, the count must equal the count before it. An increase would mean
            // the destroyed instance kept its receiver.
            p.recreate();
            AppRun.idle(500);
            assertEquals(receivers, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(new Intent("DEL_POST")).size());
        }
    }

    /** A pushed notice shows its count on the my centre's message badge. */
    @Test
    public void pushedNoticeShowsOnMessageBadge() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "WebSocketKey.json", ok("\"k1\"")))) {
            freshWebSocket(run);
            MyCenterActivity my = myCenter(run);
            // The badge starts hidden, since the login gives no unread count.
            TextView badge = my.findViewById(R.id.tv_msgcount);
            assertFalse(badge.isShown());
            // noticeType 1 is a reply notice, which must raise the centre's message badge to 1
            // without opening any screen.
            run.server.push("[{\"Action\":\"Notice\",\"Data\":[{\"DataID\":\"1\",\"Data\":{\"noticeType\":1,\"noticeTitle\":\"New reply\",\"noticeContent\":\"Ann replied\"}}]}]");
            AppRun.idle(1500);
            assertTrue(badge.isShown());
            assertEquals("1", badge.getText().toString());
        }
    }

    /** A header added to the chat list shows above the conversations, and a header put again under its type shows in its place. */
    @Test
    public void chatListHeaderAddedAndReplacedShowsAboveConversations() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "MsgSpeakList.json", ok("[{\"userId\":\"8\",\"nickName\":\"Ann\",\"msg\":\"hi there\",\"sendTime\":\"2023-11-14 12:00:00\"}]")))) {
            MyCenterActivity my = myCenter(run);
            my.findViewById(R.id.rlSms).performClick();
            ChatListActivity list = AppRun.open(ChatListActivity.class, next(my, ChatListActivity.class));
            RecyclerView rv = list.findViewById(R.id.recycler_view);
            // The header is added to the live adapter of the list that has already loaded Ann's
            // conversation.
            com.chat.adapter.ChatListAdapter adapter = (com.chat.adapter.ChatListAdapter) rv.getAdapter();
            // Two headers are added in turn under the same type 1. The second replaces the first,
            // so each pass checks that the newest title shows above Ann.
            for (String title : new String[]{"系统通知", "官方公告"}) {
                com.norrilin.nnleraylib.bean.user.MyNoticeBean bean = new com.norrilin.nnleraylib.bean.user.MyNoticeBean();
                bean.setTitle(title);
                com.chat.viewholders.ChatSystemItemMsgViewHolder header = new com.chat.viewholders.ChatSystemItemMsgViewHolder(
                        android.view.LayoutInflater.from(list).inflate(com.norrilin.nnleraylib.R.layout.item_sysmsg, rv, false));
                header.setData(bean);
                adapter.addHeader(header, 1);
                AppRun.idle(500);
                String text = AppRun.visibleText(rv);
                // lastIndexOf equal to indexOf means Ann's conversation appears once, so adding a
                // header did not duplicate rows.
                assertTrue(text, text.indexOf(title) >= 0 && text.indexOf(title) < text.indexOf("Ann") && text.indexOf("Ann") == text.lastIndexOf("Ann"));
            }
        }
    }

    /** Notices added at the top of the system messages list show above the ones already there. */
    @Test
    public void systemMessagesAddedAtTopShowFirst() throws Exception {
        // One existing message, Older notice, to be pushed down by the added one.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "SysNotice.json", ok("[{\"id\":\"5\",\"displayType\":1,\"desc\":\"Notices\",\"time\":\"10:00\"}]"),
                "SysMessaage.json", ok("[{\"id\":\"9\",\"title\":\"Older notice\",\"time\":\"09:00\"}]")))) {
            SysMsgActivity sys = sysMessages(run);
            RecyclerView rv = sys.findViewById(R.id.rvSystem);
            com.norrilin.nnleraylib.bean.user.MyNoticeBean fresh = new com.norrilin.nnleraylib.bean.user.MyNoticeBean();
            fresh.setId("10");
            fresh.setTitle("Newest notice");
            fresh.setTime("10:00");
            ((com.chat.adapter.SysMessageRecyclerAdapter) rv.getAdapter()).addData(java.util.Collections.singletonList(fresh), 0);
            AppRun.idle(500);
            String text = AppRun.visibleText(rv);
            assertTrue(text, text.indexOf("Newest notice") >= 0 && text.indexOf("Newest notice") < text.indexOf("Older notice"));
        }
    }

    /** A rounded load with a callback, given its own default image, shows that image while it loads and when the load fails. */
    @Test
    public void roundedLoadWithCallbackShowsGivenDefaultImage() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER))) {
            MyCenterActivity my = myCenter(run);
            com.norrilin.nnleraylib.view.LRImageView iv = new com.norrilin.nnleraylib.view.LRImageView(my);
            // The image address is on the test server but has no answer file, so the load fails.
            // The given default square_nodata should show both while loading and after the
            // failure. The callback is null, so the default handling alone applies.
            com.norrilin.nnleraylib.utlis.LRImgLoadUtil.loadRoundedWithCallback(iv, run.server.getBaseUrl() + "missing.png", R.drawable.square_nodata, 120, 120, null);
            AppRun.idle(1000);
            // The shadow drawable records the resource it was created from, which identifies the
            // default image.
            assertEquals(R.drawable.square_nodata, shadowOf(iv.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Opens the subscriptions screen from an explicit intent instead of a click, for tests that
     * only need the screen.
     */
    private static com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity subscriptions() throws Exception {
        return AppRun.open(com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity.class));
    }

    /** A failed first load shows the no-network view; a reload that brings the subscriptions takes it away. */
    @Test
    public void subscriptionsReloadHidesNoNetworkView() throws Exception {
        // An answer that is not JSON makes the first load fail, which the screen shows as no
        // network. Nothing here logs in.
        try (AppRun run = new AppRun(AppRun.data("MySubscribe.json", "not json"))) {
            run.start();
            com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity sub = subscriptions();
            assertTrue(sub.findViewById(R.id.ui_RlNotInternet).isShown());
            // The next request returns a valid list, so pressing tvReload brings Ann and hides the
            // no-network view.
            Files.write(new File(run.server.getDataDir(), "MySubscribe.json").toPath(), ok("[{\"userId\":\"8\",\"nickName\":\"Ann\"}]").getBytes("UTF-8"));
            sub.findViewById(R.id.tvReload).performClick();
            AppRun.idle(800);
            assertTrue(AppRun.visibleText(sub.findViewById(R.id.rvCommon)).contains("Ann"));
            assertFalse(sub.findViewById(R.id.ui_RlNotInternet).isShown());
        }
    }

    /** An empty first load shows the empty view; a pull-down refresh that brings subscriptions takes it away. */
    @Test
    public void subscriptionsRefreshHidesEmptyView() throws Exception {
        // An empty list makes the first load show the ui_RlNull empty view.
        try (AppRun run = new AppRun(AppRun.data("MySubscribe.json", ok("[]")))) {
            run.start();
            com.norrilin.nnleraylib.lrnative.activity.my.SubscriptionActivity sub = subscriptions();
            assertTrue(sub.findViewById(R.id.ui_RlNull).isShown());
            Files.write(new File(run.server.getDataDir(), "MySubscribe.json").toPath(), ok("[{\"userId\":\"8\",\"nickName\":\"Ann\"}]").getBytes("UTF-8"));
            View refresh = sub.findViewById(R.id.refCommon);
            // All events share one down time. Their order and y values form a drag at x 100 from y
            // 100 through 250 to 500, then a release, a 400 px pull that starts the refresh.
            long t = android.os.SystemClock.uptimeMillis();
            for (int[] step : new int[][]{{android.view.MotionEvent.ACTION_DOWN, 100}, {android.view.MotionEvent.ACTION_MOVE, 250}, {android.view.MotionEvent.ACTION_MOVE, 500}, {android.view.MotionEvent.ACTION_UP, 500}})
                refresh.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, step[0], 100, step[1], 0));
            AppRun.idle(800);
            // Splitting with limit -1 yields one more piece than there are matches. 3 pieces means
            // two MySubscribe requests: the first load and the refresh.
            assertTrue(run.log(), run.log().split("MySubscribe", -1).length == 3);
            assertTrue(AppRun.visibleText(sub.findViewById(R.id.rvCommon)).contains("Ann"));
            assertFalse(sub.findViewById(R.id.ui_RlNull).isShown());
        }
    }
}
