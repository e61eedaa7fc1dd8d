package valmenex.com.leray;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

import valmenex.com.leray.activity.IndexActivity;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeTest {
    static final String TABS = "{\"code\":200,\"msg\":\"\",\"data\":{\"tabsList\":[{\"tabId\":\"1\",\"tabName\":\"Headlines\",\"tabType\":0},{\"tabId\":\"2\",\"tabName\":\"Football\",\"tabType\":1}]}}";
    static final String FEED = "{\"code\":200,\"msg\":\"\",\"data\":{\"style\":1,\"list\":[{\"displayType\":4,\"displayDatas\":[{\"id\":\"n1\",\"title\":\"Derby ends level\",\"comments\":\"3\",\"act\":1}]}]}}";

    static void dump(View v, String ind) {
        String id = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) : "";
        System.out.println(ind + v.getClass().getSimpleName() + " " + id + " vis=" + v.getVisibility() + " " + v.getWidth() + "x" + v.getHeight()
                + (v instanceof android.widget.TextView ? " '" + ((android.widget.TextView) v).getText() + "'" : ""));
        if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) dump(((android.view.ViewGroup) v).getChildAt(i), ind + " ");
    }

    @Test
    public void browseFeed() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("IndexTabs.json", TABS, "ESIndexData.json", FEED))) {
            IndexActivity index = run.start();
            AppRun.idle(2000);
            View root = index.getWindow().getDecorView();
            String text = AppRun.visibleText(root);
            System.out.println(text);
            dump(root, "");
            System.out.println(new String(Files.readAllBytes(new File(run.server.getDataDir(), "requests.log").toPath())));
            assertTrue(text.contains("Headlines"));
            assertTrue(text.contains("Derby ends level"));
        }
    }
}
