/*
 * Robolectric tests drive the app from its main screen into the entertainment tab, the expert tips
 * screen and the web page screen. Each test gives an AppRun the responses it needs, keyed by file
 * name, and closes the run through try-with-resources. entertainmentTab is the shared way in: it
 * starts the main screen, clicks the tab button, then idles so the startup tabs and the first feed
 * can arrive. The checks read the decor view's visible text, the run's request log, and the next
 * activity that the shadow recorded as started. webView and tapItem walk the view tree to reach
 * the web view, or the adapter item that holds a given text.
 */
package valmenex.com.leray;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.find.activity.ExpertJieduActivity;
import valmenex.com.leray.my.activity.MyCenterActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.ProfessorActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static valmenex.com.leray.DataTest.ok;
import static valmenex.com.leray.AppRun.tap;

/** The entertainment tab, expert tips and the H5 pages' bridge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class FindTest {
    /**
     * Startup answer with two tabs, 推荐 of type 9 and 资讯 of type 10. The tests that use it expect
     * the first tab to request ESAmuse and the second ESAmuseNews.
     */
    static final String STARTUP = ok("{'tipsPondTabs':{'tabsList':[{'tabId':'21','tabName':'推荐','tabType':9},{'tabId':'22','tabName':'资讯','tabType':10}]}}");

    /**
     * Returns the main screen after switching to the entertainment tab. The 1500 ms idle gives the
     * tab time to fetch its startup data and first feed before a test reads the screen. The caller
     * still owns the run and closes it.
     */
    static IndexActivity entertainmentTab(AppRun run) throws Exception {
        IndexActivity index = run.start();
        index.findViewById(R.id.ll_Find).performClick();
        AppRun.idle(1500);
        return index;
    }

    /**
     * Entering the tab shows both startup tabs and the first recommend row, with the tab strip
     * above the pager. Choosing 资讯 makes its own request, and the header avatar starts
     * MyCenterActivity.
     */
    @Test
    public void entertainmentTabShowsStartUpTabsAndRecommendFeed() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", STARTUP,
                "ESAmuse.json", ok("{'list':[{'displayType':7,'displayDatas':[{'title':'Big News Title','act':8,'comments':'0'}]}]}"),
                "ESAmuseNews.json", ok("{'style':1,'list':[{'displayType':7,'displayDatas':[{'title':'Esports News Row','comments':'0'}]}]}")))) {
            IndexActivity index = entertainmentTab(run);
            String text = AppRun.visibleText(index.getWindow().getDecorView());
            assertTrue(text, text.contains("推荐") && text.contains("资讯") && text.contains("Big News Title"));
            // the tab strip sits in the header, above the pages
            int[] strip = new int[2], pages = new int[2];
            // getLocationInWindow fills [x, y], so index 1 is the top edge. The strip's top plus
            // its height, which is its bottom, must not pass below the pager's top.
            index.findViewById(R.id.rv_tab).getLocationInWindow(strip);
            index.findViewById(R.id.find_vp).getLocationInWindow(pages);
            assertTrue(strip[1] + index.findViewById(R.id.rv_tab).getHeight() <= pages[1]);
            assertTrue(run.log().contains("ESAmuse"));
            // the news tab loads its own list when chosen
            tap(index.getWindow().getDecorView(), "资讯");
            AppRun.idle(1000);
            assertTrue(run.log(), run.log().contains("ESAmuseNews"));
            assertTrue(AppRun.visibleText(index.getWindow().getDecorView()).contains("Esports News Row"));
            // the avatar in the tab's header opens the user's centre
            View p = index.findViewById(R.id.find_vp);
            while (p.findViewById(R.id.rlUserIcon) == null) p = (View) p.getParent();
            p.findViewById(R.id.rlUserIcon).performClick();
            // getNextStartedActivity takes the most recent intent that the shadow recorded, so
            // only one launch is checked here.
            assertEquals(MyCenterActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** A tab that has no page of its own, ahead of 推荐, does not shift the pages: back from 资讯, 推荐 shows its feed. */
    @Test
    public void tabWithoutPageKeepsLaterTabsOnTheirPages() throws Exception {
        // Startup puts 专题 of type 3 first, and the test expects it to get no page. 推荐 must
        // therefore still be pager position 0 after a round trip through 资讯.
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", ok("{'tipsPondTabs':{'tabsList':[{'tabId':'23','tabName':'专题','tabType':3},{'tabId':'21','tabName':'推荐','tabType':9},{'tabId':'22','tabName':'资讯','tabType':10}]}}"),
                "ESAmuse.json", ok("{'list':[{'displayType':7,'displayDatas':[{'title':'Big News Title','act':8,'comments':'0'}]}]}"),
                "ESAmuseNews.json", ok("{'style':1,'list':[{'displayType':7,'displayDatas':[{'title':'Esports News Row','comments':'0'}]}]}")))) {
            IndexActivity index = entertainmentTab(run);
            View root = index.getWindow().getDecorView();
            tap(root, "资讯");
            AppRun.idle(1000);
            tap(root, "推荐");
            AppRun.idle(500);
            View page = AppRun.find(root, "Big News Title");
            while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
            assertEquals(0, ((ViewPager) page.getParent()).getCurrentItem());
            // and 推荐, not the tab without a page, is the one marked
            int marked = ContextCompat.getColor(index, R.color.black);
            assertEquals(marked, ((TextView) AppRun.find(root, "推荐")).getCurrentTextColor());
            assertNotEquals(marked, ((TextView) AppRun.find(root, "专题")).getCurrentTextColor());
        }
    }

    @Test
    public void expertRowOpensH5PageWhoseBridgeFetchesThroughTheApp() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", STARTUP,
                "ESAmuse.json", ok("{'list':[{'displayType':49,'displayDatas':[{'expert':{'id':'e1','name':'Wang Expert','title':'稳胆推荐'}}]}]}"),
                "TipsExpertInfo.json", ok("{'name':'Wang Expert','hit':7}")))) {
            IndexActivity index = entertainmentTab(run);
            View root = index.getWindow().getDecorView();
            String text = AppRun.visibleText(root);
            assertTrue(text, text.contains("Wang Expert"));
            tap(root, "Wang Expert");
            Intent next = shadowOf(index).getNextStartedActivity();
            // The url extra must end with the expert page path carrying the row's expert id e1.
            assertTrue(next.getStringExtra("url"), next.getStringExtra("url").endsWith("TipsExpert/TipsExpert?id=e1"));
            YTWebViewActivity page = AppRun.open(YTWebViewActivity.class, next);
            WebView web = webView(page.getWindow().getDecorView());
            ShadowWebView sw = shadowOf(web);
            // The web view must actually have loaded that url, not only received it in the intent.
            assertTrue(sw.getLastLoadedUrl(), sw.getLastLoadedUrl().contains("TipsExpert?id=e1"));
            // the page asks the app to fetch for it, then hands over its request when asked
            sw.getWebViewClient().shouldOverrideUrlLoading(web, "valmenex://open?uri=/app/postMessage&key=k1");
            assertTrue(sw.getLastEvaluatedJavascript(), sw.getLastEvaluatedJavascript().contains("getH5Message('k1')"));
            // Feeding this JSON to the evaluate callback delivers the request: the endpoint name,
            // the same key k1, and its data.
            sw.getLastEvaluatedJavascriptCallback().onReceiveValue("{\"url\":\"TipsExpertInfo\",\"key\":\"k1\",\"data\":{\"id\":\"e1\"}}");
            String js = "";
            // The fetch finishes asynchronously, so this polls up to 40 times at 50 ms each, about
            // 2 s at most. It stops as soon as the last evaluated script contains returnH5Results.
            for (int i = 0; i < 40 && !js.contains("returnH5Results"); i++) {
                AppRun.idle(50);
                js = sw.getLastEvaluatedJavascript();
            }
            assertTrue(run.log(), run.log().contains("TipsExpertInfo"));
            // The returned script must carry the key k1 so the page can match the answer, plus the
            // hit field from the served TipsExpertInfo.
            assertTrue(js, js.contains("returnH5Results") && js.contains("k1") && js.contains("hit"));
        }
    }

    /**
     * A column row of display type 26 shows the 专栏 label. Its move link starts ProfessorActivity,
     * whose list comes from FindExpert.
     */
    @Test
    public void expertColumnRowOpensExpertList() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("StartUp.json", STARTUP,
                "ESAmuse.json", ok("{'list':[{'displayType':26,'displayDatas':[{'title':'Column A','comments':'0','user':{'nickName':'Zhang'}}]}]}"),
                "FindExpert.json", ok("{'list':[{'displayType':7,'displayDatas':[{'title':'Expert Article','comments':'0'}]}]}")))) {
            IndexActivity index = entertainmentTab(run);
            View root = index.getWindow().getDecorView();
            String text = AppRun.visibleText(root);
            assertTrue(text, text.contains("专栏") && text.contains("Column A"));
            root.findViewById(R.id.moveLayout).performClick();
            Intent next = shadowOf(index).getNextStartedActivity();
            assertEquals(ProfessorActivity.class.getName(), next.getComponent().getClassName());
            ProfessorActivity experts = AppRun.open(ProfessorActivity.class, next);
            text = AppRun.visibleText(experts.getWindow().getDecorView());
            assertTrue(text, text.contains("专家") && text.contains("Expert Article"));
        }
    }

    /**
     * A type 46 tip with one match shows 单料. The followed tab sends a logged-out user to
     * AccountActivity, and the football tab requests TipsPondCont with getType=0.
     */
    @Test
    public void expertTipsFiltersAndTheFollowedTabGate() throws Exception {
        try (AppRun run = new AppRun(AppRun.data(
                "TipsPond.json", ok("{'list':[]}"),
                "TipsPondCont.json", ok("{'list':[{'displayType':46,'displayDatas':[{'expert':{'id':'e2','name':'Li Tipster','title':'金牌'},'pubtime':'2026-12-01 10:00:00','tips':[{'matchCount':1,'tipsItems':[]}]}]}]}")))) {
            IndexActivity index = run.start();
            ExpertJieduActivity.launch(index);
            ExpertJieduActivity tips = AppRun.open(ExpertJieduActivity.class, shadowOf(index).getNextStartedActivity());
            String text = AppRun.visibleText(tips.getWindow().getDecorView());
            assertTrue(text, text.contains("专家解读") && text.contains("Li Tipster") && text.contains("单料"));
            // the followed experts' tips need a login
            tips.findViewById(R.id.tv_follow_tab_tab).performClick();
            // No login is set up in this run, so choosing the followed tab starts AccountActivity.
            assertEquals(AccountActivity.class.getName(), shadowOf(tips).getNextStartedActivity().getComponent().getClassName());
            tips.findViewById(R.id.tv_football_tab_tab).performClick();
            AppRun.idle(500);
            assertTrue(run.log(), run.log().contains("TipsPondCont getType=0"));
        }
    }

    /** A tip that comes without its expert: tapping where the expert's name would be opens nothing. */
    @Test
    public void tipWithoutExpertIgnoresTapsOnTheExpert() throws Exception {
        // The served tip has a title and a publish time but no expert object.
        try (AppRun run = new AppRun(AppRun.data(
                "TipsPond.json", ok("{'list':[]}"),
                "TipsPondCont.json", ok("{'list':[{'displayType':46,'displayDatas':[{'title':'Tip Without Expert','pubtime':'2026-12-01 10:00:00'}]}]}")))) {
            IndexActivity index = run.start();
            ExpertJieduActivity.launch(index);
            ExpertJieduActivity tips = AppRun.open(ExpertJieduActivity.class, shadowOf(index).getNextStartedActivity());
            View row = AppRun.find(tips.getWindow().getDecorView(), "Tip Without Expert");
            assertNotNull(AppRun.visibleText(tips.getWindow().getDecorView()), row);
            while (row.findViewById(R.id.tv_name) == null) row = (View) row.getParent();
            row.findViewById(R.id.tv_name).performClick();
            // A null next intent means the click on the empty expert name started no activity.
            assertNull(shadowOf(tips).getNextStartedActivity());
        }
    }

    /** Taps the item of a list or grid that shows the text. */
    static void tapItem(View root, String text) {
        // AppRun.find returns a view that shows the text. The loop then climbs to the child
        // directly under the AdapterView, because performItemClick needs that child and its
        // adapter position.
        View v = AppRun.find(root, text);
        assertNotNull("no view shows " + text, v);
        while (!(v.getParent() instanceof AdapterView)) v = (View) v.getParent();
        AdapterView<?> list = (AdapterView<?>) v.getParent();
        int pos = list.getPositionForView(v);
        // The item id is read from the adapter at the same position, so the click listener
        // receives a matching position and id.
        list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
    }

    /**
     * The expert e1 page asks for UserFav while no one is logged in. The app must start
     * AccountActivity and never send the UserFav request.
     */
    @Test
    public void h5RequestThatNeedsLoginOpensLoginWhileLoggedOut() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("UserFav.json", ok("{}")))) {
            IndexActivity index = run.start();
            YTWebViewActivity.lauchYTExpertDetail(index, "e1");
            YTWebViewActivity page = AppRun.open(YTWebViewActivity.class, shadowOf(index).getNextStartedActivity());
            WebView web = webView(page.getWindow().getDecorView());
            ShadowWebView sw = shadowOf(web);
            sw.getWebViewClient().shouldOverrideUrlLoading(web, "valmenex://open?uri=/app/postMessage&key=k2");
            // This callback value is a JSON string whose content is itself escaped JSON. The test
            // expects the bridge to read through that extra layer and find url UserFav and key k2.
            sw.getLastEvaluatedJavascriptCallback().onReceiveValue("\"{\\\"url\\\":\\\"UserFav\\\",\\\"key\\\":\\\"k2\\\"}\"");
            AppRun.idle(500);
            Intent next = shadowOf(page).getNextStartedActivity();
            assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
            assertFalse(run.log().contains("UserFav"));
        }
    }

    /**
     * Depth-first search of the view tree that returns the first WebView it meets, or null if the
     * subtree holds none.
     */
    static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
