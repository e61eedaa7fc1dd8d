/*
 * Gives tests a running app against a StubServer. The constructor starts the server and stores
 * preference values that point at it, and close stops it. The static current server lets idle,
 * which the static helpers call, wait for network quiet. Activities are created with Robolectric
 * and then idled, so their requests can finish before a test looks at them. The other helpers read
 * the request log, search shown text, tap by text, read toasts and save screenshots.
 */
package valmenex.com.leray;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;

import com.norrilin.nnleraylib.utlis.SharePreUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;
import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.activity.MainActivity3;

import static org.robolectric.Shadows.shadowOf;

/** Runs the app from its start, as a user reaches it, against the server stand-in and a data folder. */
public class AppRun implements AutoCloseable {
    public final StubServer server;
    /**
     * The server of the open run. idle watches it and close clears it; opening a second run
     * replaces it.
     */
    private static StubServer current;

    public AppRun(File data) throws Exception {
        // The port argument is 0; the base URL stored below is whatever the started server
        // reports.
        server = new StubServer(data, 0).start();
        current = server;
        SharePreUtil sp = new SharePreUtil(RuntimeEnvironment.getApplication());
        // These preference keys are written before any activity starts, and both server keys hold
        // this server's base URL.
        sp.setValue("test_set_flag", true);
        sp.setValue("test_server_jk", server.getBaseUrl());
        sp.setValue("test_server_h5", server.getBaseUrl());
        sp.setValue("isFrist", false);
    }

    /** A data folder holding the given files: name, content, name, content, ... */
    public static File data(String... nameAndContent) throws Exception {
        File dir = Files.createTempDirectory("data").toFile();
        // Arguments come in pairs, and an odd count throws ArrayIndexOutOfBoundsException on the
        // last name. Names may contain folders, which are created as needed.
        for (int i = 0; i < nameAndContent.length; i += 2) {
            File f = new File(dir, nameAndContent[i]);
            f.getParentFile().mkdirs();
            Files.write(f.toPath(), nameAndContent[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        return dir;
    }

    /**
     * Lets the main looper and the network threads run for about ms milliseconds of app time, then, on a slow machine,
     * waits (without moving the app's clock) until the server has had no request for 300 ms of wall time.
     */
    public static void idle(long ms) throws InterruptedException {
        // Each 50 ms step of app time costs 10 ms of wall time: idle(500) runs 10 steps in about
        // 100 ms.
        for (long t = 0; t < ms; t += 50) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
        }
        // At most 300 passes of 10 ms, about 3 s in all. The wait is skipped entirely once the run
        // is closed.
        for (int i = 0; i < 300 && current != null && System.currentTimeMillis() - current.lastRequestAt() < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Launches the splash and follows it to the home screen. */
    public IndexActivity start() throws Exception {
        ActivityController<MainActivity3> splash = Robolectric.buildActivity(MainActivity3.class).setup();
        Intent next = null;
        // Polls up to 200 times, with 100 ms of app time each, for the splash to start the next
        // screen.
        for (int i = 0; i < 200 && next == null; i++) {
            idle(100);
            next = shadowOf(splash.get()).getNextStartedActivity();
        }
        if (next == null) throw new AssertionError("the splash did not hand over");
        return open(IndexActivity.class, next);
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        // setup takes the activity through create, start and resume; the idle that follows lets
        // its first requests answer.
        T a = Robolectric.buildActivity(type, intent).setup().get();
        idle(500);
        return a;
    }

    /** Logs in through the app's own login screen with an account and password (the data folder answers api/Login). */
    public static AccountActivity login(String account, String password) throws Exception {
        AccountActivity a = open(AccountActivity.class, new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class));
        a.findViewById(com.norrilin.nnleraylib.R.id.tv_login_account).performClick();
        ((EditText) a.findViewById(com.norrilin.nnleraylib.R.id.edt_account)).setText(account);
        ((EditText) a.findViewById(com.norrilin.nnleraylib.R.id.edt_pwd)).setText(password);
        a.findViewById(com.norrilin.nnleraylib.R.id.tvLogin).performClick();
        idle(1000);
        return a;
    }

    /** A success answer of the app's API around data. */
    public static String ok(String data) {
        return "{\"code\":200,\"msg\":\"\",\"data\":" + data + "}";
    }

    /** The requests the app has made so far, a line each ("" before the first). */
    public String log() throws Exception {
        File f = new File(server.getDataDir(), "requests.log");
        // An absent log means no request has been made yet, which gives an empty string.
        return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
    }

    /** The shown TextView under v whose text is text, or null. */
    public static View find(View v, String text) {
        // Hidden subtrees are skipped, so any match is on screen. The search is depth-first and
        // returns the first hit.
        if (!v.isShown()) return null;
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    /** Taps the shown text as a finger on it would: clicks its nearest view that listens for clicks. */
    public static void tap(View root, String text) {
        View v = find(root, text);
        if (v == null) throw new AssertionError("no view shows " + text + " in\n" + visibleText(root));
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** The latest toast's text, plain or in the app's own toast view. */
    public static String toast() {
        android.widget.Toast t = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (t == null) return null;
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        // A toast built with a custom view has no plain text, so the view is read as a TextView.
        return plain != null ? plain : String.valueOf(((TextView) t.getView()).getText());
    }

    /** The text of every shown TextView under root, one a line. */
    public static String visibleText(View root) {
        StringBuilder sb = new StringBuilder();
        collect(root, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (!v.isShown()) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0)
            sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), sb);
    }

    public static void savePng(View root, File file) throws Exception {
        // The bitmap is at least 1×1 because Bitmap.createBitmap rejects zero sizes, which a view
        // not yet laid out would give.
        Bitmap b = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream out = new FileOutputStream(file)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Override
    public void close() {
        // Cleared first so an idle after close does not wait on a stopped server.
        current = null;
        server.stop();
    }
}
