/*
 * Runs the app once from IndexActivity under Robolectric with native graphics and the answers in
 * the folder given by -Ddata, then prints the first screen's visible text and saves it as a
 * picture.
 */
package valmenex.com.leray;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import valmenex.com.leray.activity.IndexActivity;

/** The README's start command: the app from its start against the server stand-in, with -Ddata=<data folder>. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class AppStart {
    @Test
    public void start() throws Exception {
        // Without -Ddata the folder stubs/server/example is used; the try-with-resources closes
        // the AppRun even when a step throws.
        try (AppRun run = new AppRun(new File(System.getProperty("data", "stubs/server/example")))) {
            IndexActivity index = run.start();
            View root = index.getWindow().getDecorView();
            System.out.println("== " + index.getClass().getName() + " (server " + run.server.getBaseUrl() + ")");
            System.out.println(AppRun.visibleText(root));
            File png = new File("target/screen.png");
            AppRun.savePng(root, png);
            System.out.println("== picture: " + png.getAbsolutePath());
        }
    }
}
