/*
 * Robolectric tests that drive the app's circle, post, video and publishing screens against canned
 * server answers, then check what is shown and which requests appear in the run's log. Each test
 * builds an AppRun from alternating name and answer strings, starts IndexActivity, moves on by
 * clicking views or tapping shown text, and follows each started intent with next(), which opens
 * the activity that intent names. The helpers circleData, circleHome and openPost chain into one
 * path: the circle tab, the find page, the circle c7's home page, then the post p1. The shared
 * fixtures must therefore keep the titles and ids those taps look for. User data is cleared before
 * every test, so tests that need a user call AppRun.login at the point where logging in should
 * take effect.
 */
package valmenex.com.leray;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.norrilin.nnleraylib.lrnative.activity.circle.AllCircleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import valmenex.com.leray.activity.IndexActivity;
import android.widget.EditText;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.lrnative.activity.XRichTextActivity;
import com.norrilin.nnleraylib.lrnative.activity.DetailPostActivity2;
import com.norrilin.nnleraylib.lrnative.activity.VideoDetailActivity;
import com.norrilin.nnleraylib.lrnative.activity.circle.HuatiDetailActivity;

import static valmenex.com.leray.AppRun.ok;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The qualifiers fix the screen at 360 by 640 dp with xxhdpi density, three pixels per dp, or 1080
 * by 1920 px. The row-width checks in assertRowFillsList measure against that size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class CircleTest {
    /**
     * Runs that log in pass "Login.json" as a name with USER as its answer. USER's lerayCurrency
     * of 5 is the balance that tipAuthorNeedsLoginAndBalance tips against.
     */
    private static final String LOGIN = "Login.json", USER = ok("{\"userId\":\"u1\",\"nickName\":\"Tom\",\"token\":\"tk\",\"lerayCurrency\":5}");
    /**
     * Three tabs with types 0, 1 and 2. Tests tap them by their shown names 关注, 广场 and 发现, so
     * renaming one breaks those taps. tabWithoutPageKeepsTabsOnTheirPages edits this string at its
     * only "[{".
     */
    private static final String TABS = ok("{\"tabsList\":[{\"tabName\":\"关注\",\"tabType\":0},{\"tabName\":\"广场\",\"tabType\":1},{\"tabName\":\"发现\",\"tabType\":2}]}");

    /** Taps the shown text: the nearest view from it upwards that listens for clicks. */
    private static void tap(View root, String text) throws Exception {
        // Matching and clicking are left to AppRun.tap. The 800 ms idle that follows gives the
        // click's screen or load time to settle before the caller reads the screen.
        AppRun.tap(root, text);
        AppRun.idle(800);
    }

    /**
     * Assumes the activity has an R.id.recyclerview with an adapter set. Scrolling to the last
     * item lets rows near the end, such as comments under a post, get bound so their text shows up
     * in visibleText.
     */
    private static void scrollToEnd(Activity a) throws Exception {
        android.support.v7.widget.RecyclerView rv = a.findViewById(R.id.recyclerview);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        AppRun.idle(500);
    }

    /** The text of the last toast, whose view is made by the app's toast style. */
    private static String lastToast() {
        // Returns null when no toast has been shown. Tests compare the result with assertEquals,
        // so a missing toast fails with null as the actual value.
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        // A toast without a custom view has only plain text, which the shadow keeps.
        if (t.getView() == null) return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // A styled toast keeps its text in its own view tree. The loop walks that tree breadth
        // first and joins every TextView's text in visit order. For example, a root layout holding
        // an icon and one TextView "请添加图片" yields exactly that string.
        StringBuilder sb = new StringBuilder();
        java.util.ArrayDeque<View> q = new java.util.ArrayDeque<>(java.util.Collections.singleton(t.getView()));
        while (!q.isEmpty()) {
            View v = q.poll();
            if (v instanceof TextView) sb.append(((TextView) v).getText());
            // A TextView is not a ViewGroup, so text views end that branch. Only groups push their
            // children.
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) q.add(((ViewGroup) v).getChildAt(i));
        }
        return sb.toString();
    }

    /** Each test starts as a fresh install: nobody logged in. */
    @org.junit.Before
    public void loggedOut() {
        // Clearing the user singleton keeps a login from one test from leaking into the next,
        // since Robolectric reuses the same process.
        com.norrilin.nnleraylib.utlis.UserDataManager.getInstance().clearUserData();
    }

    /**
     * Everything visible under the window's decor view, as one string. Assertions pass it as their
     * message, so a failure shows what was on screen.
     */
    private static String text(Activity a) { return AppRun.visibleText(a.getWindow().getDecorView()); }

    private static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each started activity is taken
        // once. A second call returns the one started after it, or null.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, i);
        // Checks the started component before opening it, so a tap that opened the wrong screen
        // fails here rather than later on a missing view.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return AppRun.open(type, i);
    }

    /** The circle tab shows its pages; the find page lists the circles; all circles, follow one. */
    @Test
    public void browseCirclesAndFollowOne() throws Exception {
        // Two groups for the find page: an empty 我的关注 and 当前热门 holding the circle c7. The test
        // later switches to 当前热门 on the all-circles screen.
        String circles = ok("[{\"typeName\":\"我的关注\",\"list\":[]},{\"typeName\":\"当前热门\",\"list\":[{\"circleId\":\"c7\",\"circleName\":\"英雄联盟\"}]}]");
        // The attention feed reuses POST with a different title, so the test can tell it apart
        // from the square's post.
        try (AppRun run = new AppRun(AppRun.data(LOGIN, USER, "CircleTopTab.json", TABS, "ESCirlcleAll.json", circles,
                "CirlcleData.json", ok("{\"list\":[" + POST + "]}"),
                "CirlcleDataAttention.json", ok("{\"list\":[" + POST.replace("五杀集锦", "关注的人发的帖") + "]}")))) {
            IndexActivity index = run.start();
            // R.id.ll_Yuba is the bottom-bar entry that opens the circle tab. The idle lets its
            // tab list and posts load before the first check.
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            assertTrue(text(index), text(index).contains("五杀集锦"));
            tap(index.getWindow().getDecorView(), "发现");
            assertTrue(text(index), text(index).contains("英雄联盟"));
            // Logged in only after the square and find pages were seen logged out, so the
            // following tap on 关注 is the first that can show the attention feed.
            AppRun.login("13800000000", "pw");
            tap(index.getWindow().getDecorView(), "关注");
            AppRun.idle(500);
            assertTrue(text(index), text(index).contains("关注的人发的帖"));
            tap(index.getWindow().getDecorView(), "发现");
            // 去关注 on the find page opens the all-circles screen, which next() then checks and
            // opens.
            tap(index.getWindow().getDecorView(), "去关注");
            AllCircleActivity all = next(index, AllCircleActivity.class);
            tap(all.getWindow().getDecorView(), "当前热门");
            assertTrue(text(all) + run.log(), text(all).contains("英雄联盟"));
            // No UserFav.json answer is given in this run. The test checks only that the follow
            // request was made.
            all.findViewById(R.id.ivAllCircleAttention).performClick();
            AppRun.idle(800);
            assertTrue(run.log(), run.log().contains("UserFav"));
        }
    }

    /** A square post that comes without its author is listed too. */
    @Test
    public void squarePostWithoutAuthorIsListed() throws Exception {
        // Removing the user object leaves POST's contentid, title and comments, so the row must
        // still render without an author.
        try (AppRun run = new AppRun(AppRun.data("CircleTopTab.json", TABS,
                "CirlcleData.json", ok("{\"list\":[" + POST.replace(",\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}", "") + "]}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            assertTrue(text(index), text(index).contains("五杀集锦"));
        }
    }

    /** An empty group of pinned posts does not keep the square's other pinned posts from showing. */
    @Test
    public void emptyPinnedGroupLeavesOtherPinnedPostsShown() throws Exception {
        // The pinned post gets its own title, contentid p9 and display type 43 instead of 40. The
        // first group, topPosts, has an empty list, and the test checks the notice group's post
        // still shows beside the square's own post.
        String pinned = POST.replace("五杀集锦", "置顶公告").replace("p1", "p9").replace(":40,", ":43,");
        try (AppRun run = new AppRun(AppRun.data("CircleTopTab.json", TABS,
                "CirlcleTopData.json", ok("{\"groupData\":[{\"groupKey\":\"topPosts\",\"list\":[]},{\"groupKey\":\"notice\",\"list\":[" + pinned + "]}]}"),
                "CirlcleData.json", ok("{\"list\":[" + POST + "]}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            assertTrue(text(index), text(index).contains("置顶公告") && text(index).contains("五杀集锦"));
        }
    }

    /**
     * Base post fixture. Other tests derive variants with String.replace on its exact substrings:
     * "五杀集锦", "p1", ":40," and the user object. replace does nothing when the substring is absent,
     * so editing this string can silently turn a variant back into the plain post.
     */
    static final String POST = "{\"displayType\":40,\"displayDatas\":[{\"contentid\":\"p1\",\"title\":\"五杀集锦\",\"comments\":\"2\",\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}}]}";

    /** A circle from the find page opens its home page: header from the server, then its posts. */
    @Test
    public void circleHomePage() throws Exception {
        // This run gives no Login.json, so the whole walk through the find page and the circle's
        // home runs logged out.
        try (AppRun run = new AppRun(AppRun.data("CircleTopTab.json", TABS,
                "ESCirlcleAll.json", ok("[{\"typeName\":\"当前热门\",\"list\":[{\"circleId\":\"c7\",\"circleName\":\"英雄联盟\"}]}]"),
                "CirlcleHome.json", ok("{\"circle\":{\"circleId\":\"c7\",\"circleName\":\"英雄联盟\",\"introduction\":\"召唤师峡谷\",\"postCount\":3,\"followCount\":9}}"),
                "CirlcleCont.json", ok("{\"list\":[" + POST + "]}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            tap(index.getWindow().getDecorView(), "发现");
            tap(index.getWindow().getDecorView(), "英雄联盟");
            Activity home = next(index, com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity.class);
            AppRun.idle(1000);
            String shown = text(home);
            // The header line is built from postCount 3 and followCount 9 of the CirlcleHome
            // answer, giving "帖子 : 3/粉丝 : 9".
            assertTrue(shown, shown.contains("召唤师峡谷") && shown.contains("帖子 : 3/粉丝 : 9") && shown.contains("五杀集锦"));
            // The posts request must carry the id of the circle tapped on the find page.
            assertTrue(run.log(), run.log().contains("CirlcleCont communityId=c7"));
        }
    }

    /** Behind the login, the circle tab's publish button, a picture post: the picture goes up, then the post. */
    @Test
    public void publishPicturePost() throws Exception {
        // AssumeRole.json answers with key, secret and token fields. publishRefusesAndKeepsDraft
        // gives no such answer and expects the picture upload to fail.
        try (AppRun run = new AppRun(AppRun.data(LOGIN, USER, "CircleTopTab.json", TABS,
                "AssumeRole.json", ok("{\"AccessKeyId\":\"k\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\"}"),
                "AlbumPost.json", ok("{}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            // R.id.layoutPush is the publish button. While logged out it must start the account
            // screen instead of showing the publish menu.
            index.findViewById(R.id.layoutPush).performClick();
            assertEquals(com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity.class.getName(),
                    shadowOf(index).getNextStartedActivity().getComponent().getClassName());
            AppRun.login("13800000000", "pw");
            index.findViewById(R.id.layoutPush).performClick();
            // The publish menu is a PopupWindow, not an activity. The application shadow records
            // the latest one shown, which is how the test reaches its R.id.llTopPic entry.
            android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(pop.isShowing());
            pop.getContentView().findViewById(R.id.llTopPic).performClick();
            XRichTextActivity edit = next(index, XRichTextActivity.class);
            assertTrue(text(edit), text(edit).contains("发图集"));
            ((EditText) edit.findViewById(R.id.etTitle)).setText("赛后合影");
            ((EditText) edit.findViewById(R.id.etContent)).setText("冠军到手");
            // A three-byte file in the server's data dir stands as the picked picture. Its size is
            // checked in the upload log line below.
            File png = new File(run.server.getDataDir(), "pick.png");
            Files.write(png.toPath(), new byte[]{1, 2, 3});
            LocalMedia m = new LocalMedia();
            m.setPath(png.getAbsolutePath());
            // PREPARED is a static list and outlives a single test. Clearing it first leaves only
            // this file in it when R.id.ivAddImage is clicked.
            PictureSelector.PREPARED.clear();
            PictureSelector.PREPARED.add(m);
            edit.findViewById(R.id.ivAddImage).performClick();
            AppRun.idle(500);
            edit.findViewById(R.id.tvPublish).performClick();
            // Three seconds covers the upload request and then the post request.
            AppRun.idle(3000);
            String log = run.log();
            // (?s) lets .* cross line breaks, so the upload line may sit anywhere in a multi-line
            // log. That line must show a PUT to a date path with a 32-character name ending in
            // .png, 3 bytes, and a target key under uploads/ with the same form.
            assertTrue(log, log.contains("AssumeRole") && log.matches("(?s).*PUT //\\d{4}-\\d\\d-\\d\\d/\\w{32}\\.png \\[3 bytes -> uploads/\\d{4}-\\d\\d-\\d\\d/\\w{32}\\.png].*") && log.contains("AlbumPost") && log.contains("冠军到手"));
            // A successful publish closes the editor.
            assertTrue(edit.isFinishing());
        }
    }

    /** The row of a list that shows the text: it is as wide as the list, though its adapter inflates it with no parent. */
    private static void assertRowFillsList(Activity a, String text) {
        // AppRun.find is given the shown text. The view it returns is then climbed until its
        // parent is a RecyclerView, which makes it the row itself rather than a text view inside
        // the row.
        View row = AppRun.find(a.getWindow().getDecorView(), text);
        assertNotNull(text + " not shown in\n" + text(a), row);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        View list = (View) row.getParent();
        // The row must span the list's inner width. For example, a list 1080 px wide with 30 px
        // padding on each side needs a 1020 px row.
        assertEquals(text, list.getWidth() - list.getPaddingLeft() - list.getPaddingRight(), row.getWidth());
    }

    /** Post rows are full-width cards: on the square page, on a circle's home page, and the post page's title row. */
    @Test
    public void postRowsFillTheListWidth() throws Exception {
        // circleData supplies DETAIL_POST for the circle's home page. The extra pairs add the
        // square's list and the post details, so all three screens can be checked in one walk.
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, "CirlcleData.json", ok("{\"list\":[" + POST + "]}"),
                "DetailDataInfo.json", DETAIL_INFO)))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            assertRowFillsList(index, "五杀集锦");
            tap(index.getWindow().getDecorView(), "发现");
            tap(index.getWindow().getDecorView(), "英雄联盟");
            Activity home = next(index, com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity.class);
            AppRun.idle(1000);
            assertRowFillsList(home, "五杀集锦");
            // Tapping the title on the circle's home page opens the post screen, whose title row
            // is the third width check.
            tap(home.getWindow().getDecorView(), "五杀集锦");
            DetailPostActivity2 detail = next(home, DetailPostActivity2.class);
            AppRun.idle(1000);
            assertRowFillsList(detail, "五杀集锦");
        }
    }

    /** Opens the circle c7's home page from the find page, with the given posts in its list. */
    private static Activity circleHome(AppRun run) throws Exception {
        // Relies on the run's data listing the circle 英雄联盟 on the find page under a tab named 发现,
        // as circleData provides.
        IndexActivity index = run.start();
        index.findViewById(R.id.ll_Yuba).performClick();
        AppRun.idle(1000);
        tap(index.getWindow().getDecorView(), "发现");
        tap(index.getWindow().getDecorView(), "英雄联盟");
        Activity home = next(index, com.norrilin.nnleraylib.lrnative.activity.find.TeamCircleActivity.class);
        AppRun.idle(1000);
        return home;
    }

    /**
     * Builds a run's name and answer pairs for a path through the circle c7: the tab list, the
     * find page, the circle's header and its post list wrapping the given posts. Pairs in "more"
     * are appended after the eight base strings. For example, two extra pairs give a 12-entry
     * array with them at indexes 8 to 11.
     */
    private static String[] circleData(String posts, String... more) {
        String[] base = {"CircleTopTab.json", TABS,
                "ESCirlcleAll.json", ok("[{\"typeName\":\"当前热门\",\"list\":[{\"circleId\":\"c7\",\"circleName\":\"英雄联盟\"}]}]"),
                "CirlcleHome.json", ok("{\"circle\":{\"circleId\":\"c7\",\"circleName\":\"英雄联盟\"}}"),
                "CirlcleCont.json", ok("{\"list\":[" + posts + "]}")};
        // copyOf pads the array with nulls up to the new length, and arraycopy then fills those
        // slots from "more". With no extra pairs, the array is just the base.
        String[] all = java.util.Arrays.copyOf(base, base.length + more.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    /**
     * The post that openPost taps. Unlike POST it has act 4 and a pubtime, and its comments field
     * is "1", which refreshedPostKeepsItsCommentCount relies on.
     */
    private static final String DETAIL_POST = "{\"displayType\":40,\"displayDatas\":[{\"act\":4,\"contentid\":\"p1\",\"pubtime\":\"2024-05-01\",\"title\":\"五杀集锦\",\"comments\":\"1\",\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}}]}";
    /**
     * Post details for p1 with one topic, 王者, and one text part. Tests change this by replacing
     * the exact user object string or the content part, so those substrings must stay as they are.
     */
    private static final String DETAIL_INFO = ok("{\"detailId\":\"p1\",\"headList\":{\"htmlTitle\":\"五杀集锦\",\"topic\":[\"王者\"],\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}},"
            + "\"contentDatas\":[{\"type\":1,\"content\":\"第一波团战\"}]}");

    /** From the start to the post p1, through the circle c7's home page. */
    /** Writes words in the comment box of a post or video screen and sends them. */
    private static void comment(Activity screen, String words) throws Exception {
        // R.id.etComments only opens a comment popup. Typing and sending happen in that popup's
        // R.id.et_comment and R.id.tv_send. The post and video screens share these ids, so both
        // can use this helper.
        screen.findViewById(R.id.etComments).performClick();
        AppRun.idle(500);
        android.widget.PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) pop.getContentView().findViewById(R.id.et_comment)).setText(words);
        pop.getContentView().findViewById(R.id.tv_send).performClick();
        AppRun.idle(1000);
    }

    /**
     * Works only with runs whose circle list holds a post titled 五杀集锦, as DETAIL_POST has. The
     * post screen's own loads get a second to settle before the screen is returned.
     */
    private static DetailPostActivity2 openPost(AppRun run) throws Exception {
        Activity home = circleHome(run);
        tap(home.getWindow().getDecorView(), "五杀集锦");
        DetailPostActivity2 detail = next(home, DetailPostActivity2.class);
        AppRun.idle(1000);
        return detail;
    }

    /** A post from the circle opens with its content, comments and related news; a logged-in user comments. */
    @Test
    public void readPostAndComment() throws Exception {
        // Login.json and USER come before the post's answers, yet the user is logged in only right
        // before commenting, after reading works logged out.
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, LOGIN, USER, "DetailDataInfo.json", DETAIL_INFO,
                "DetailDataComnments.json", ok("[{\"id\":\"m1\",\"postdate\":\"2024-05-01 10:00:00\",\"user\":{\"userId\":\"u3\",\"nickName\":\"Bob\"},\"contentDatas\":[{\"type\":1,\"content\":\"太强了\"}]}]"),
                "DetailDataRelatedNews.json", ok("[{\"contentid\":\"p9\",\"title\":\"决赛前瞻\",\"comments\":\"0\"}]"),
                "CirlclePostComment.json", ok("{\"id\":\"m2\",\"postdate\":\"2024-05-01 11:00:00\",\"user\":{\"userId\":\"u1\",\"nickName\":\"Tom\"},\"contentDatas\":[{\"type\":1,\"content\":\"学到了\"}]}"))))) {
            DetailPostActivity2 detail = openPost(run);
            String shown = text(detail);
            assertTrue(shown, shown.contains("五杀集锦") && shown.contains("第一波团战") && shown.contains("决赛前瞻"));
            // The one existing comment sits below the content and related news, so the list is
            // scrolled to its end before its text is looked for.
            scrollToEnd(detail);
            assertTrue(text(detail), text(detail).contains("太强了"));
            AppRun.login("13800000000", "pw");
            comment(detail, "学到了");
            // The request must name CirlclePostComment and carry the typed words. The answer's new
            // comment then has to appear in the list after another scroll.
            assertTrue(run.log(), run.log().contains("CirlclePostComment") && run.log().contains("学到了"));
            scrollToEnd(detail);
            assertTrue(text(detail), text(detail).contains("学到了"));
        }
    }

    /**
     * A pull-to-refresh of a post must keep showing the count of comments. The post's comments
     * field is "1" and one comment is loaded, so the header must read 最新评论（1）.
     */
    @Test
    public void refreshedPostKeepsItsCommentCount() throws Exception {
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, "DetailDataInfo.json", DETAIL_INFO,
                "DetailDataComnments.json", ok("[{\"id\":\"m1\",\"postdate\":\"2024-05-01 10:00:00\",\"user\":{\"userId\":\"u3\",\"nickName\":\"Bob\"},\"contentDatas\":[{\"type\":1,\"content\":\"太强了\"}]}]"))))) {
            DetailPostActivity2 detail = openPost(run);
            ((com.scwang.smartrefresh.layout.SmartRefreshLayout) detail.findViewById(R.id.scroll_view)).autoRefresh();
            AppRun.idle(1000);
            scrollToEnd(detail);
            assertTrue(text(detail), text(detail).contains("最新评论（1）"));
        }
    }

    /** A topic tag of a post opens the topic page with its posts; a logged-in user follows it. */
    @Test
    public void followTopic() throws Exception {
        // TopicHead gives the topic t5 with hitCount 12, which the topic page shows as 12人阅读.
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, LOGIN, USER, "DetailDataInfo.json", DETAIL_INFO,
                "TopicHead.json", ok("{\"circleId\":\"t5\",\"circleName\":\"王者\",\"hitCount\":12}"),
                "TopicHome.json", ok("{\"list\":[" + POST + "]}"),
                "UserFav.json", ok("{}"))))) {
            DetailPostActivity2 detail = openPost(run);
            // Topic tags render wrapped in #, so the tag 王者 from the details is tapped as #王者#.
            tap(detail.getWindow().getDecorView(), "#王者#");
            HuatiDetailActivity topic = next(detail, HuatiDetailActivity.class);
            AppRun.idle(1000);
            assertTrue(text(topic), text(topic).contains("12人阅读") && text(topic).contains("五杀集锦"));
            AppRun.login("13800000000", "pw");
            topic.findViewById(R.id.ivHeaderAttent).performClick();
            AppRun.idle(800);
            // The follow request must carry the topic's circleId t5 from TopicHead.
            assertTrue(run.log(), run.log().contains("UserFav") && run.log().contains("t5"));
        }
    }

    /** A circle of the post's author, listed under the post, is followed by its own id; a second tap unfollows it. */
    @Test
    public void followAuthorsCircleFromPost() throws Exception {
        // Adds a communityList after the author inside headList, so the post screen lists the
        // author's circle c9 with isFlow 0.
        String info = DETAIL_INFO.replace("\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}}",
                "\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"},\"communityList\":[{\"communityID\":\"c9\",\"communityName\":\"刀塔圈\",\"isFlow\":0}]}");
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, LOGIN, USER, "DetailDataInfo.json", info, "UserFav.json", ok("{}"))))) {
            DetailPostActivity2 detail = openPost(run);
            AppRun.login("13800000000", "pw");
            assertTrue(text(detail), text(detail).contains("刀塔圈"));
            detail.findViewById(R.id.ivDetailCircleAttention).performClick();
            AppRun.idle(800);
            // Only the log from the first UserFav entry onward is checked, so the author's name
            // elsewhere in the log cannot fail the check.
            String fav = run.log().substring(run.log().indexOf("UserFav"));
            assertTrue(fav, fav.contains("c9") && !fav.contains("Amy"));
            detail.findViewById(R.id.ivDetailCircleAttention).performClick();
            AppRun.idle(800);
            // Two taps send two requests for the same id and type, the first with isCancel=false
            // and the second with isCancel=true.
            assertTrue(run.log(), run.log().contains("FavID=c9&FavType=202&isCancel=false") && run.log().contains("FavID=c9&FavType=202&isCancel=true"));
        }
    }

    /** The topic page's 精华 tab asks for its posts (getType=1) the first time it is chosen and lists them. */
    @Test
    public void topicEssenceTabLoadsWhenChosen() throws Exception {
        // TopicHome answers every request with both posts. The check below therefore reads only
        // the 精华 page, where 精华攻略 can appear only if that tab made its own load.
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, "DetailDataInfo.json", DETAIL_INFO,
                "TopicHead.json", ok("{\"circleId\":\"t5\",\"circleName\":\"王者\",\"hitCount\":12}"),
                "TopicHome.json", ok("{\"list\":[" + POST + "," + POST.replace("五杀集锦", "精华攻略") + "]}"))))) {
            DetailPostActivity2 detail = openPost(run);
            tap(detail.getWindow().getDecorView(), "#王者#");
            HuatiDetailActivity topic = next(detail, HuatiDetailActivity.class);
            AppRun.idle(1000);
            tap(topic.getWindow().getDecorView(), "精华");
            // The tab's load must ask with getType=1 for the tapped topic name.
            assertTrue(run.log(), run.log().contains("TopicHome topicName=王者&getType=1"));
            // Index 1 is the pager's second child, the 精华 page. Reading only that page keeps the
            // first tab's copy of the same posts from passing the check.
            String essence = AppRun.visibleText(((ViewGroup) topic.findViewById(R.id.vpHuati)).getChildAt(1));
            assertTrue(essence, essence.contains("精华攻略"));
        }
    }

    /** The short-video tab lists the videos; one opens in the player with its author; liking asks for a login first. */
    @Test
    public void watchShortVideos() throws Exception {
        // A short-video item with likeCount 3 and one comment. It has no displayType field, unlike
        // the circle posts.
        String video = "{\"displayDatas\":[{\"contentid\":\"v1\",\"pubtime\":\"2024-05-01\",\"title\":\"极限操作\",\"comments\":\"1\",\"commentCount\":1,\"likeCount\":3,"
                + "\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}}]}";
        // StartUp.json gives a single tab of type 4, 小视频, which the find entry R.id.ll_Find shows
        // as the video list.
        try (AppRun run = new AppRun(AppRun.data(LOGIN, USER,
                "StartUp.json", ok("{\"tipsPondTabs\":{\"tabsList\":[{\"tabName\":\"小视频\",\"tabType\":4}]}}"),
                "SmallVideoList.json", ok("{\"list\":[" + video + "]}"),
                "UserLike.json", ok("{}"),
                "DetailDataComnments.json", ok("[{\"id\":\"m1\",\"postdate\":\"2024-05-01 10:00:00\",\"user\":{\"userId\":\"u3\",\"nickName\":\"Bob\"},\"contentDatas\":[{\"type\":1,\"content\":\"好活\"}]}]")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Find).performClick();
            AppRun.idle(1000);
            tap(index.getWindow().getDecorView(), "极限操作");
            Activity player = next(index, com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity.class);
            AppRun.idle(1000);
            assertTrue(text(player), text(player).contains("极限操作") && text(player).contains("Amy"));
            player.findViewById(R.id.ll_like).performClick();
            // Liking while logged out must start the account screen first.
            assertEquals(com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity.class.getName(),
                    shadowOf(player).getNextStartedActivity().getComponent().getClassName());
            AppRun.login("13800000000", "pw");
            player.findViewById(R.id.ll_like).performClick();
            AppRun.idle(800);
            assertTrue(run.log(), run.log().contains("UserLike") && run.log().contains("v1"));
            // likeCount 3 plus this like gives 4 on screen.
            assertTrue(text(player), text(player).contains("4"));
            // R.id.ll_comment opens the video's comments, loaded from DetailDataComnments.
            player.findViewById(R.id.ll_comment).performClick();
            AppRun.idle(800);
            assertTrue(text(player), text(player).contains("好活"));
        }
    }

    /** A video post of the circle opens the video page with its title and comments; a logged-in user comments. */
    @Test
    public void watchLongVideo() throws Exception {
        // act 8 makes the circle's post open VideoDetailActivity instead of the post screen.
        String post = "{\"displayType\":40,\"displayDatas\":[{\"act\":8,\"contentid\":\"v8\",\"pubtime\":\"2024-05-01\",\"title\":\"决赛回放\",\"comments\":\"1\",\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}}]}";
        // The video page reads its header, video and newest comments from one DetailData answer,
        // unlike the post screen's separate answers.
        try (AppRun run = new AppRun(AppRun.data(circleData(post, LOGIN, USER,
                "DetailData.json", ok("{\"detailId\":\"v8\",\"headList\":{\"htmlTitle\":\"决赛回放\",\"pubTime\":\"2024-05-01\",\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}},"
                        + "\"contentDatas\":[{\"type\":4,\"video\":\"http://localhost/v8.mp4\"}],"
                        + "\"newCommentsList\":[{\"id\":\"m1\",\"postdate\":\"2024-05-01 10:00:00\",\"user\":{\"userId\":\"u3\",\"nickName\":\"Bob\"},\"contentDatas\":[{\"type\":1,\"content\":\"名场面\"}]}]}"),
                "CirlclePostComment.json", ok("{\"id\":\"m2\",\"postdate\":\"2024-05-01 11:00:00\",\"user\":{\"userId\":\"u1\",\"nickName\":\"Tom\"},\"contentDatas\":[{\"type\":1,\"content\":\"再看一遍\"}]}"))))) {
            Activity home = circleHome(run);
            tap(home.getWindow().getDecorView(), "决赛回放");
            VideoDetailActivity video = next(home, VideoDetailActivity.class);
            AppRun.idle(1000);
            assertTrue(text(video), text(video).contains("决赛回放") && text(video).contains("名场面"));
            AppRun.login("13800000000", "pw");
            comment(video, "再看一遍");
            assertTrue(run.log(), run.log().contains("CirlclePostComment") && run.log().contains("再看一遍"));
            assertTrue(text(video), text(video).contains("再看一遍"));
        }
    }

    /**
     * A video answer that has no headList must still list its comments.
     */
    @Test
    public void longVideoWithoutHeaderStillShowsComments() throws Exception {
        // This post also has no user object, so neither the list row nor the video header has an
        // author.
        String post = "{\"displayType\":40,\"displayDatas\":[{\"act\":8,\"contentid\":\"v8\",\"pubtime\":\"2024-05-01\",\"title\":\"决赛回放\",\"comments\":\"1\"}]}";
        try (AppRun run = new AppRun(AppRun.data(circleData(post, "DetailData.json", ok("{\"detailId\":\"v8\",\"contentDatas\":[{\"type\":4,\"video\":\"http://localhost/v8.mp4\"}],"
                + "\"newCommentsList\":[{\"id\":\"m1\",\"postdate\":\"2024-05-01 10:00:00\",\"user\":{\"userId\":\"u3\",\"nickName\":\"Bob\"},\"contentDatas\":[{\"type\":1,\"content\":\"名场面\"}]}]}"))))) {
            Activity home = circleHome(run);
            tap(home.getWindow().getDecorView(), "决赛回放");
            VideoDetailActivity video = next(home, VideoDetailActivity.class);
            AppRun.idle(1000);
            assertTrue(text(video), text(video).contains("名场面"));
        }
    }

    /** Tipping the author: behind the login, and only with more coins than the tip; otherwise the top-up prompt. */
    @Test
    public void tipAuthorNeedsLoginAndBalance() throws Exception {
        // Inserts userType 2 into the author object of the post details, the one change from
        // DETAIL_INFO in this run.
        String info = DETAIL_INFO.replace("\"user\":{\"userId\":\"u2\"", "\"user\":{\"userType\":2,\"userId\":\"u2\"");
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, LOGIN, USER, "DetailDataInfo.json", info, "UserReward.json", ok("{}"))))) {
            DetailPostActivity2 detail = openPost(run);
            // R.id.btn_reward opens the tip popup. While logged out it starts the account screen
            // instead.
            detail.findViewById(R.id.btn_reward).performClick();
            assertEquals(com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity.class.getName(),
                    shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
            AppRun.login("13800000000", "pw");
            detail.findViewById(R.id.btn_reward).performClick();
            // The popup has its own R.id.btn_reward, so amounts and the confirm button are looked
            // up inside its content view, not the activity.
            View pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            // USER's balance is 5. Tipping 5 must be refused with the top-up dialog and no
            // UserReward request, while tipping 1 below goes through.
            tap(pop, "5");
            pop.findViewById(R.id.btn_reward).performClick();
            AppRun.idle(500);
            android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(dialog != null && dialog.isShowing() && AppRun.visibleText(dialog.getWindow().getDecorView()).contains("您的乐鱼币不足"));
            assertFalse(run.log().contains("UserReward"));
            // Cancelling the dialog leaves the tip popup open, so the same popup view takes the
            // second amount.
            dialog.cancel();
            tap(pop, "1");
            pop.findViewById(R.id.btn_reward).performClick();
            AppRun.idle(800);
            // The reward request must name the author u2.
            assertTrue(run.log(), run.log().contains("UserReward") && run.log().contains("u2"));
        }
    }

    /** Publishing refuses a picture post without pictures, and keeps the draft when the picture cannot go up. */
    @Test
    public void publishRefusesAndKeepsDraft() throws Exception {
        // No AssumeRole.json answer is given, so the picture upload is expected to fail after the
        // empty-picture check.
        try (AppRun run = new AppRun(AppRun.data(LOGIN, USER, "CircleTopTab.json", TABS, "AlbumPost.json", ok("{}")))) {
            IndexActivity index = run.start();
            AppRun.login("13800000000", "pw");
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            index.findViewById(R.id.layoutPush).performClick();
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llTopPic).performClick();
            XRichTextActivity edit = next(index, XRichTextActivity.class);
            ((EditText) edit.findViewById(R.id.etTitle)).setText("赛后合影");
            ((EditText) edit.findViewById(R.id.etContent)).setText("冠军到手");
            // Publishing with a title and text but no picture must be refused with a toast.
            edit.findViewById(R.id.tvPublish).performClick();
            AppRun.idle(500);
            assertEquals("请添加图片", lastToast());
            File png = new File(run.server.getDataDir(), "pick.png");
            Files.write(png.toPath(), new byte[]{1, 2, 3});
            LocalMedia m = new LocalMedia();
            m.setPath(png.getAbsolutePath());
            PictureSelector.PREPARED.clear();
            PictureSelector.PREPARED.add(m);
            // The same 3-byte file as in publishPicturePost is added before the second attempt.
            edit.findViewById(R.id.ivAddImage).performClick();
            AppRun.idle(500);
            edit.findViewById(R.id.tvPublish).performClick();
            AppRun.idle(1500);
            assertEquals("图片上传失败", lastToast());
            // When the upload fails, no post request may follow, the editor stays open and the
            // publish button is enabled again for a retry.
            assertFalse(run.log(), run.log().contains("AlbumPost"));
            assertFalse(edit.isFinishing());
            assertTrue(edit.findViewById(R.id.tvPublish).isEnabled());
        }
    }

    /** Failed or empty answers: the circle tab without its tab list, and a post the server no longer has, show the empty view. */
    @Test
    public void failedAnswersShowTheEmptyView() throws Exception {
        // With no answers at all, the circle tab has no tab list and must show the empty view
        // R.id.ui_RlNull.
        try (AppRun run = new AppRun(AppRun.data())) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            assertTrue(index.findViewById(R.id.ui_RlNull).isShown());
        }
        // circleData alone gives no DetailDataInfo answer. The post screen must then show its
        // empty view and hide R.id.edit_layout, the comment bar.
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST)))) {
            DetailPostActivity2 detail = openPost(run);
            assertTrue(detail.findViewById(R.id.ui_RlNull).isShown());
            assertFalse(detail.findViewById(R.id.edit_layout).isShown());
        }
    }

    /** A post screen's result that comes back while the circle tab has no pages (its tab list failed) is ignored. */
    @Test
    public void resultWithoutCirclePagesIsIgnored() throws Exception {
        try (AppRun run = new AppRun(AppRun.data())) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            // The result is delivered straight to IndexActivity with request code 210 and an empty
            // intent, with no post screen behind it. The empty view must still be shown
            // afterwards.
            index.onActivityResult(210, Activity.RESULT_OK, new Intent());
            assertTrue(index.findViewById(R.id.ui_RlNull).isShown());
        }
    }

    /** Collections: a collection post opens its list of videos; a video of it opens the video page. */
    @Test
    public void videoCollection() throws Exception {
        // act 22 makes the post open VideoListActivity. The act 8 item inside the collection then
        // opens the video page.
        String album = "{\"displayType\":40,\"displayDatas\":[{\"act\":22,\"contentid\":\"a3\",\"title\":\"季后赛合集\",\"comments\":\"0\",\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}}]}";
        String video = "{\"displayType\":40,\"displayDatas\":[{\"act\":8,\"contentid\":\"v8\",\"pubtime\":\"2024-05-01\",\"title\":\"第一场\",\"comments\":\"0\",\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}}]}";
        try (AppRun run = new AppRun(AppRun.data(circleData(album, "AlbumList.json", ok("{\"list\":[" + video + "]}"))))) {
            Activity home = circleHome(run);
            tap(home.getWindow().getDecorView(), "季后赛合集");
            Activity list = next(home, com.norrilin.nnleraylib.lrnative.activity.video.VideoListActivity.class);
            AppRun.idle(800);
            assertTrue(text(list), text(list).contains("季后赛合集") && text(list).contains("第一场"));
            // The list request must carry the collection's contentid a3.
            assertTrue(run.log(), run.log().contains("AlbumList") && run.log().contains("a3"));
            tap(list.getWindow().getDecorView(), "第一场");
            // Only the started intent is checked; the video page itself is not opened.
            assertEquals(VideoDetailActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A short-video comment with replies opens its reply page, which lists the replies. */
    @Test
    public void commentRepliesPage() throws Exception {
        String video = "{\"displayDatas\":[{\"contentid\":\"v1\",\"pubtime\":\"2024-05-01\",\"title\":\"极限操作\",\"comments\":\"1\",\"commentCount\":1,\"user\":{\"userId\":\"u2\",\"nickName\":\"Amy\"}}]}";
        // answerCount 2 shows as "2 回复" under the comment. Tapping that opens the reply screen for
        // m1.
        String comment = "{\"id\":\"m1\",\"answerCount\":2,\"postdate\":\"2024-05-01 10:00:00\",\"user\":{\"userId\":\"u3\",\"nickName\":\"Bob\"},\"contentDatas\":[{\"type\":1,\"content\":\"好活\"}]}";
        try (AppRun run = new AppRun(AppRun.data(
                "StartUp.json", ok("{\"tipsPondTabs\":{\"tabsList\":[{\"tabName\":\"小视频\",\"tabType\":4}]}}"),
                "SmallVideoList.json", ok("{\"list\":[" + video + "]}"),
                "DetailDataComnments.json", ok("[" + comment + "]"),
                "DetailCommentReport.json", ok("{\"minTime\":\"1\",\"commentInfo\":" + comment + ",\"replyData\":[{\"id\":\"m5\",\"postdate\":\"2024-05-01 10:05:00\","
                        + "\"user\":{\"userId\":\"u4\",\"nickName\":\"Cat\"},\"contentDatas\":[{\"type\":1,\"content\":\"确实秀\"}]}]}")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Find).performClick();
            AppRun.idle(1000);
            tap(index.getWindow().getDecorView(), "极限操作");
            Activity player = next(index, com.norrilin.nnleraylib.lrnative.activity.circle.SVideoPlayerActivity.class);
            AppRun.idle(1000);
            player.findViewById(R.id.ll_comment).performClick();
            AppRun.idle(800);
            tap(player.getWindow().getDecorView(), "2 回复");
            Activity reply = next(player, com.norrilin.nnleraylib.lrnative.activity.viewmodel.DetailReplyActivity.class);
            AppRun.idle(1000);
            assertTrue(text(reply), text(reply).contains("好活") && text(reply).contains("确实秀"));
            // The request names the comment the tapped reply count belongs to.
            assertTrue(run.log(), run.log().contains("DetailCommentReport commentId=m1"));
        }
    }

    /** Tapping the last picture of a post opens the picture viewer at that picture. */
    @Test
    public void postPictureOpensViewer() throws Exception {
        // Adds two picture parts after the text part, so the post shows two pictures in
        // R.id.ivDetailPost rows.
        String info = DETAIL_INFO.replace("{\"type\":1,\"content\":\"第一波团战\"}",
                "{\"type\":1,\"content\":\"第一波团战\"},{\"type\":2,\"bigImageUrl\":\"http://localhost/a.png\"},{\"type\":2,\"bigImageUrl\":\"http://localhost/b.png\"}");
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, "DetailDataInfo.json", info)))) {
            DetailPostActivity2 detail = openPost(run);
            View last = null;
            android.support.v7.widget.RecyclerView rv = detail.findViewById(R.id.recyclerview);
            // Only bound rows are children of the RecyclerView. Of those holding a shown picture,
            // the last one in child order is kept, here the second picture.
            for (int i = 0; i < rv.getChildCount(); i++) {
                View pic = rv.getChildAt(i).findViewById(R.id.ivDetailPost);
                if (pic != null && pic.isShown()) last = pic;
            }
            last.performClick();
            Activity viewer = next(detail, com.norrilin.nnleraylib.lrnative.activity.ImageActivity.class);
            AppRun.idle(500);
            // With two pictures and the second tapped, the viewer's index reads 2/2.
            assertEquals("2/2", ((TextView) viewer.findViewById(R.id.tvIndex)).getText().toString());
        }
    }

    /** A short post from a circle's home page, naming a user picked from the @ list. */
    @Test
    public void shortPostWithMention() throws Exception {
        // UserAt.json answers one group, 我的关注, holding the user u5. CirlclePost.json takes the
        // short post.
        try (AppRun run = new AppRun(AppRun.data(circleData(POST, LOGIN, USER,
                "UserAt.json", ok("[{\"title\":\"我的关注\",\"list\":[{\"userId\":\"u5\",\"nickName\":\"Lily\"}]}]"),
                "CirlclePost.json", ok("{}"))))) {
            Activity home = circleHome(run);
            AppRun.login("13800000000", "pw");
            // R.id.ivPublish on a circle's home page opens the editor in short-post mode, which
            // hides the title field.
            home.findViewById(R.id.ivPublish).performClick();
            XRichTextActivity edit = next(home, XRichTextActivity.class);
            assertTrue(text(edit), text(edit).contains("发说说") && !edit.findViewById(R.id.etTitle).isShown());
            edit.findViewById(R.id.ivAite).performClick();
            // The mention list is started for a result. The test opens it by hand, then passes its
            // result code and intent back to the editor with receiveResult, as the system would on
            // finish.
            org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
            Activity aite = AppRun.open(com.norrilin.nnleraylib.lrnative.activity.user.AiteListActivity.class, asked.intent);
            AppRun.idle(800);
            assertTrue(text(aite), text(aite).contains("我的关注"));
            // Tapping a user must end the mention list, and its result carries the picked name.
            tap(aite.getWindow().getDecorView(), "Lily");
            assertTrue(aite.isFinishing());
            shadowOf(edit).receiveResult(asked.intent, shadowOf(aite).getResultCode(), shadowOf(aite).getResultIntent());
            ((EditText) edit.findViewById(R.id.etContent)).append("一起开黑");
            edit.findViewById(R.id.tvPublish).performClick();
            AppRun.idle(1000);
            String log = run.log();
            // The post must carry the mention, then the appended words, and the circle id c7 of
            // the home page it was published from.
            assertTrue(log, log.contains("UserAt") && log.contains("CirlclePost") && log.contains("@Lily 一起开黑") && log.contains("c7"));
            assertTrue(edit.isFinishing());
        }
    }

    /** A diary from the circle tab's publish button: title and text, no pictures; it needs a title. */
    @Test
    public void publishDiary() throws Exception {
        try (AppRun run = new AppRun(AppRun.data(LOGIN, USER, "CircleTopTab.json", TABS, "CirlclePost.json", ok("{}")))) {
            IndexActivity index = run.start();
            AppRun.login("13800000000", "pw");
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            index.findViewById(R.id.layoutPush).performClick();
            // R.id.llWriter is the diary entry of the same publish menu that offers R.id.llTopPic.
            shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.llWriter).performClick();
            XRichTextActivity edit = next(index, XRichTextActivity.class);
            assertTrue(text(edit), text(edit).contains("写日记") && !edit.findViewById(R.id.ivAddImage).isShown());
            ((EditText) edit.findViewById(R.id.etContent)).setText("今天赢了三把");
            edit.findViewById(R.id.tvPublish).performClick();
            AppRun.idle(500);
            // The diary needs a title. Text alone is refused with this toast and no request.
            assertEquals("请输入标题", lastToast());
            ((EditText) edit.findViewById(R.id.etTitle)).setText("周末日记");
            edit.findViewById(R.id.tvPublish).performClick();
            AppRun.idle(1000);
            // The request must carry both the title and the text.
            assertTrue(run.log(), run.log().contains("CirlclePost title=周末日记") && run.log().contains("今天赢了三把"));
            assertTrue(edit.isFinishing());
        }
    }

    /** A comment made of two text parts shows each part once, also when the list is bound again after the user comments. */
    @Test
    public void twoPartCommentKeepsItsTextAfterCommenting() throws Exception {
        // The one existing comment has two text parts. A new comment is then posted so the list
        // gets bound again.
        try (AppRun run = new AppRun(AppRun.data(circleData(DETAIL_POST, LOGIN, USER, "DetailDataInfo.json", DETAIL_INFO,
                "DetailDataComnments.json", ok("[{\"id\":\"m1\",\"postdate\":\"2024-05-01 10:00:00\",\"user\":{\"userId\":\"u3\",\"nickName\":\"Bob\"},"
                        + "\"contentDatas\":[{\"type\":1,\"content\":\"太强了\"},{\"type\":1,\"content\":\"再来一次\"}]}]"),
                "CirlclePostComment.json", ok("{\"id\":\"m2\",\"postdate\":\"2024-05-01 11:00:00\",\"user\":{\"userId\":\"u1\",\"nickName\":\"Tom\"},\"contentDatas\":[{\"type\":1,\"content\":\"学到了\"}]}"))))) {
            DetailPostActivity2 detail = openPost(run);
            scrollToEnd(detail);
            AppRun.login("13800000000", "pw");
            comment(detail, "学到了");
            scrollToEnd(detail);
            String shown = text(detail);
            // the comment is listed under both hot and newest comments: each of its parts once per listing
            assertTrue(shown, shown.contains("学到了") && shown.contains("再来一次"));
            // split with limit -1 keeps trailing empty strings, so the length is one more than the
            // number of matches. For example, each part shown twice gives 3 and 3. Equal lengths
            // mean both parts occur equally often, and the second part is not repeated.
            assertEquals(shown, shown.split("太强了", -1).length, shown.split("再来一次", -1).length);
        }
    }

    /** A circle whose header does not come: its join button starts as not joined (+ 加入), as the layout gives no state. */
    @Test
    public void circleJoinButtonStartsNotJoined() throws Exception {
        // No CirlcleHome answer is given, though the home page still asks for it.
        try (AppRun run = new AppRun(AppRun.data("CircleTopTab.json", TABS,
                "ESCirlcleAll.json", ok("[{\"typeName\":\"当前热门\",\"list\":[{\"circleId\":\"c7\",\"circleName\":\"英雄联盟\"}]}]"),
                "CirlcleCont.json", ok("{\"list\":[" + POST + "]}")))) {
            Activity home = circleHome(run);
            assertTrue(run.log(), run.log().contains("CirlcleHome"));
            // The join button's text when no header arrived.
            assertEquals("+ 加入", ((TextView) home.findViewById(R.id.ivAttent)).getText().toString());
        }
    }

    /** Post p1 whose comment m1, by the verified Bob (user type 1), has two replies: Cat's and the logged-in Tom's. */
    private static String[] repliedPost(String... more) {
        // userType 1 and answerCount 2 on the comment m1. The same comment string is used for both
        // the post's comment list and the reply answer's commentInfo.
        String comment = "{\"id\":\"m1\",\"answerCount\":2,\"postdate\":\"2024-05-01 10:00:00\",\"user\":{\"userId\":\"u3\",\"nickName\":\"Bob\",\"userType\":1},"
                + "\"contentDatas\":[{\"type\":1,\"content\":\"太强了\"}]}";
        // The reply answer lists two replies, m5 and m6. m6 belongs to u1, the user that
        // Login.json's USER logs in as, so it is the reply that can be deleted.
        String[] base = circleData(DETAIL_POST, LOGIN, USER, "DetailDataInfo.json", DETAIL_INFO, "DetailDataComnments.json", ok("[" + comment + "]"),
                "DetailCommentReport.json", ok("{\"minTime\":\"1\",\"commentInfo\":" + comment + ",\"replyData\":["
                        + "{\"id\":\"m5\",\"postdate\":\"2024-05-01 10:05:00\",\"user\":{\"userId\":\"u4\",\"nickName\":\"Cat\"},\"contentDatas\":[{\"type\":1,\"content\":\"确实秀\"}]},"
                        + "{\"id\":\"m6\",\"postdate\":\"2024-05-01 10:06:00\",\"user\":{\"userId\":\"u1\",\"nickName\":\"Tom\"},\"contentDatas\":[{\"type\":1,\"content\":\"我也来\"}]}]}"));
        // Same append as in circleData: extra pairs go after the base ones.
        String[] all = java.util.Arrays.copyOf(base, base.length + more.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    /** Opens post p1 and taps its comment's reply count; answers the reply list popup's view. */
    private static View openReplies(AppRun run) throws Exception {
        DetailPostActivity2 detail = openPost(run);
        scrollToEnd(detail);
        tap(detail.getWindow().getDecorView(), "2 回复");
        // The reply list is added as a view, not a PopupWindow. It is the last child of the
        // content frame because it was added most recently.
        ViewGroup content = detail.findViewById(android.R.id.content);
        return content.getChildAt(content.getChildCount() - 1);
    }

    /** In the reply list, the comment of a verified user shows its badge. */
    @Test
    public void replyListShowsVerifiedBadge() throws Exception {
        try (AppRun run = new AppRun(AppRun.data(repliedPost()))) {
            View pop = openReplies(run);
            android.support.v7.widget.RecyclerView rv = pop.findViewById(R.id.reply_rv);
            // Position 0 is the comment itself, shown at the head of the reply list.
            View header = rv.findViewHolderForAdapterPosition(0).itemView;
            assertTrue(AppRun.visibleText(header), AppRun.visibleText(header).contains("Bob"));
            // R.id.ivZhuanjia must show for the comment whose author has userType 1.
            assertTrue(header.findViewById(R.id.ivZhuanjia).isShown());
        }
    }

    /** Deleting one's own reply from its menu closes the menu and shows the reply as deleted. */
    @Test
    public void deletedOwnReplyShowsAsDeleted() throws Exception {
        // DelComnment.json takes the delete request for the logged-in user's reply.
        try (AppRun run = new AppRun(AppRun.data(repliedPost("DelComnment.json", ok("{}"))))) {
            View pop = openReplies(run);
            AppRun.login("13800000000", "pw");
            android.support.v7.widget.RecyclerView rv = pop.findViewById(R.id.reply_rv);
            // findViewHolderForAdapterPosition returns only bound holders. Scrolling first makes
            // sure position 2 is bound: 0 is the comment, 1 the first reply and 2 the user's own
            // reply.
            rv.scrollToPosition(2);
            AppRun.idle(500);
            View row = rv.findViewHolderForAdapterPosition(2).itemView;
            assertTrue(AppRun.visibleText(row), AppRun.visibleText(row).contains("我也来"));
            // R.id.ivPop opens the row's menu as a PopupWindow, read back from the application
            // shadow.
            row.findViewById(R.id.ivPop).performClick();
            android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            menu.getContentView().findViewById(R.id.rlDel).performClick();
            AppRun.idle(1000);
            assertTrue(run.log(), run.log().contains("DelComnment"));
            assertFalse(menu.isShowing());
            // The holder is looked up again rather than reusing the old view, since after the
            // change the position may be bound to a different view.
            row = rv.findViewHolderForAdapterPosition(2).itemView;
            assertTrue(AppRun.visibleText(row), AppRun.visibleText(row).contains("评论已删除") && !AppRun.visibleText(row).contains("我也来"));
        }
    }

    /** A tab the circle screen has no page for is left out of the strip, so 广场 still opens the square's posts. */
    @Test
    public void tabWithoutPageKeepsTabsOnTheirPages() throws Exception {
        // Puts a tab of type 3, 圈子, in front of the three known tabs, so the tab strip and the
        // pages would be off by one if it were kept.
        String tabs = TABS.replace("[{", "[{\"tabName\":\"圈子\",\"tabType\":3},{");
        try (AppRun run = new AppRun(AppRun.data("CircleTopTab.json", tabs, "CirlcleData.json", ok("{\"list\":[" + POST + "]}"),
                "ESCirlcleAll.json", ok("[{\"typeName\":\"当前热门\",\"list\":[{\"circleId\":\"c7\",\"circleName\":\"英雄联盟\"}]}]")))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.ll_Yuba).performClick();
            AppRun.idle(1000);
            tap(index.getWindow().getDecorView(), "发现");
            tap(index.getWindow().getDecorView(), "广场");
            // the page on screen is the pager child at the pager's scroll position, once a frame has run the scroll the tap started
            android.support.v4.view.ViewPager pager = index.findViewById(R.id.find_vp);
            // computeScroll moves the pager's scroller on one step, standing in for the frame that
            // would run it on a device.
            pager.computeScroll();
            String onScreen = "";
            // Pages sit side by side, and the page on screen is the one whose left edge equals the
            // pager's scroll offset. For example, on a 1080 px pager with scrollX 1080, the child
            // with left 1080 is shown.
            for (int i = 0; i < pager.getChildCount(); i++)
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) onScreen = AppRun.visibleText(pager.getChildAt(i));
            assertTrue(onScreen, onScreen.contains("五杀集锦"));
        }
    }
}
