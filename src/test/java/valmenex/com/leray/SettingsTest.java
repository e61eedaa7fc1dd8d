/*
 * Walks the app's personal-centre screens under Robolectric by performing the clicks a user would.
 * Each test opens an AppRun over a set of canned JSON replies, then asserts on the logged
 * requests, toasts, stored preferences and started activities. The shared helpers chain screens
 * together: myCenter starts the home screen, optionally logs in, and follows the user-icon tap to
 * MyCenterActivity, while next pops the intent the previous click started so the following screen
 * can be opened from it. The @Before hook signs out before every test. Tests that change static
 * flags, the default time zone or PictureSelector.PREPARED restore them in finally so later tests
 * start from the same state.
 */
package valmenex.com.leray;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.support.v7.widget.RecyclerView;
import android.widget.Switch;
import android.widget.TextView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.R;
import com.norrilin.nnleraylib.lrnative.activity.my.ChongzhiActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.WalletDetailActivity;
import com.norrilin.nnleraylib.utlis.UserDataManager;
import com.norrilin.nnleraylib.view.CustomTitleBar;
import com.norrilin.nnleraylib.view.remindialog.AlertWindowReminderDialog;

import com.norrilin.nnleraylib.bean.cache.LyEtag;
import com.norrilin.nnleraylib.lrnative.activity.WebView4TucaoActivity;
import com.norrilin.nnleraylib.utlis.SharePreUtil;

import com.norrilin.nnleraylib.bean.util.TimeUtils;
import com.norrilin.nnleraylib.extend.WxApplication;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.my.activity.AboutUsActivity;
import valmenex.com.leray.my.activity.MyCenterActivity;
import valmenex.com.leray.my.activity.QsnActivity;
import valmenex.com.leray.my.activity.QsnContentActivity;
import valmenex.com.leray.my.activity.QsnResetPwdActivity;
import valmenex.com.leray.my.activity.SettingActivity;
import valmenex.com.leray.my.activity.TextTypeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Canned login reply shared by the tests that need a signed-in user; code 200 marks it as a
     * success, and its userId "77" is the value the feedback test later expects as the openid
     * extra.
     */
    static final String USER = "{\"code\":200,\"msg\":\"\",\"data\":{\"userId\":\"77\",\"nickName\":\"Mia\",\"userToken\":\"tk77\",\"lerayCurrency\":\"5\"}}";

    /**
     * Clears any user left over from an earlier test, so each test decides for itself whether to
     * log in.
     */
    @Before
    public void signedOut() {
        UserDataManager.getInstance().clearUserData();
    }

    /**
     * Runs the main looper until it is idle before reading, so a toast posted from a pending
     * callback has already been shown when AppRun.toast is asked.
     */
    static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.toast();
    }

    /**
     * Each call consumes one started intent from the activity's shadow, so two calls in a row
     * return two different starts, or null once none are left.
     */
    static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * MyCenterActivity is reached only through the home user-icon tap; logging in before the tap
     * makes the centre show the signed-in state.
     */
    static MyCenterActivity myCenter(AppRun run, boolean login) throws Exception {
        IndexActivity index = run.start();
        if (login)
            AppRun.login("mia", "pw123456");
        index.findViewById(R.id.rlUserIcon).performClick();
        return AppRun.open(MyCenterActivity.class, next(index));
    }

    @Test
    public void rechargeIsNotPaidAndWalletShowsItsTabs() throws Exception {
        // The list reply offers two packages, and the recharge reply returns an order, so the flow
        // reaches the payment step.
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "CoinRechargeList.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"userCoin\":\"12\",\"list\":[{\"id\":\"g6\",\"coin\":\"60\",\"price\":\"6\"},{\"id\":\"g30\",\"coin\":\"300\",\"price\":\"30\"}]}}",
                "CoinRecharge.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"orderNo\":\"o1\",\"payNo\":\"alipay-order\"}}"))) {
            MyCenterActivity my = myCenter(run, true);
            my.findViewById(R.id.ll_wallet).performClick();
            ChongzhiActivity c = AppRun.open(ChongzhiActivity.class, next(my));
            String shown = AppRun.visibleText(c.getWindow().getDecorView());
            // The balance 12 from userCoin and the coin amounts 60 and 300 must all appear on
            // screen; the whole visible text is passed as the message to show what was there on
            // failure.
            assertTrue(shown, shown.contains("12") && shown.contains("60") && shown.contains("300"));
            RecyclerView rv = c.findViewById(R.id.recycler_view);
            // Child 1 is the second package, with id g30 and price 30, so the price label becomes
            // ￥30.00 and the later request must carry goodsId=g30.
            rv.getChildAt(1).performClick();
            AppRun.idle(300);
            assertTrue(AppRun.visibleText(c.getWindow().getDecorView()).contains("￥30.00"));
            c.getWindow().getDecorView().findViewById(R.id.tv_recharge).performClick();
            // Waits for the order request and the payment step; the payment result is not a
            // success, so the toast reads the payment-failed text.
            AppRun.idle(1500);
            // Matching the exact query string pins down both the chosen package id and the payType
            // the recharge button sends.
            assertTrue(run.log(), run.log().contains("/api/CoinRecharge goodsId=g30&payType=2"));
            assertEquals("支付失败", toast());
            ((CustomTitleBar) c.findViewById(R.id.titleBar)).getLyRight().performClick();
            // The title bar's right item opens the wallet detail; its four pager pages match the
            // four tab labels checked next.
            WalletDetailActivity w = AppRun.open(WalletDetailActivity.class, next(c));
            shown = AppRun.visibleText(w.getWindow().getDecorView());
            assertTrue(shown, shown.contains("全部") && shown.contains("充值") && shown.contains("礼物") && shown.contains("其它"));
            assertEquals(4, ((ViewPager) w.findViewById(R.id.viewpager)).getAdapter().getCount());
        }
    }

    @Test
    public void settingsChangeTextTypeSwitchesCacheFeedbackAboutAndLogOut() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER))) {
            MyCenterActivity my = myCenter(run, true);
            my.findViewById(R.id.ll_setting).performClick();
            // The controller is kept, rather than only the activity, so the test can pause and
            // resume the settings screen later and make it apply the new text type.
            ActivityController<SettingActivity> sc = Robolectric.buildActivity(SettingActivity.class, next(my)).setup();
            SettingActivity s = sc.get();
            SharePreUtil sp = new SharePreUtil(s);
            s.findViewById(R.id.rlTextType).performClick();
            TextTypeActivity t = AppRun.open(TextTypeActivity.class, next(s));
            t.findViewById(R.id.rlFanti).performClick();
            // The second text type is stored as 2 under "textType"; the default of 1 passed here
            // would be returned if nothing had been saved.
            assertEquals(2, sp.getValue("textType", 1));
            assertEquals("中文繁體", ((TextView) t.findViewById(R.id.tvFanti)).getText().toString());
            // After the pause and resume, the settings screen shows its logout label in the text
            // type chosen on the other screen.
            sc.pause().resume();
            assertEquals("退出登錄", ((TextView) s.findViewById(R.id.tv_logout)).getText().toString());

            ((Switch) s.findViewById(R.id.switchYuYue)).setChecked(false);
            // Each switch writes its preference as soon as it is toggled; true is the default, so
            // reading false proves a write happened.
            assertFalse(sp.getValue("notificationYuyue", true));
            ((Switch) s.findViewById(R.id.switchFloatingVideo)).setChecked(false);
            assertFalse(sp.getValue("floatingVideo", true));
            ((Switch) s.findViewById(R.id.switchFloatingVideo)).setChecked(true);
            // Switching floating video back on opens an AlertWindowReminderDialog instead of
            // storing true; tapping its negative button leaves the switch unchecked and the
            // preference false.
            Dialog ask = ShadowDialog.getLatestDialog();
            assertTrue(ask instanceof AlertWindowReminderDialog && ask.isShowing());
            ask.findViewById(R.id.tv_negative).performClick();
            assertFalse(((Switch) s.findViewById(R.id.switchFloatingVideo)).isChecked());
            assertFalse(sp.getValue("floatingVideo", true));

            // Precondition: the login and screen requests have left LyEtag rows behind, so the
            // cache clear has rows to delete and the count can drop to zero.
            assertTrue(LitePal.count(LyEtag.class) > 0);
            s.findViewById(R.id.clear_cache).performClick();
            // The cache confirmation's confirm button has the id tvDialogLogin, the same id the
            // logout confirmation uses further down.
            ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogLogin).performClick();
            assertEquals("清理完成", toast());
            assertEquals(0, LitePal.count(LyEtag.class));

            s.findViewById(R.id.ll_feedback).performClick();
            Intent fb = next(s);
            assertEquals(WebView4TucaoActivity.class.getName(), fb.getComponent().getClassName());
            // The feedback intent carries the signed-in userId from USER as the openid extra.
            assertEquals("77", fb.getStringExtra("openid"));
            AppRun.open(WebView4TucaoActivity.class, fb);
            s.findViewById(R.id.rll_about).performClick();
            AboutUsActivity about = AppRun.open(AboutUsActivity.class, next(s));
            assertTrue(AppRun.visibleText(about.getWindow().getDecorView()).contains("關於我們"));

            s.findViewById(R.id.ll_logout).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogLogin).performClick();
            AppRun.idle(300);
            // Confirming logout clears the stored user and finishes the settings screen; idling
            // lets the posted work run first.
            assertNull(UserDataManager.getInstance().getUserData());
            assertTrue(s.isFinishing());
        }
    }

    /**
     * Finds each digit's key by the resource name "tv_key" plus the digit, so only characters that
     * have a matching id can be typed; then presses btn_pwd to submit the entry.
     */
    static void keys(Activity q, String digits) {
        for (char ch : digits.toCharArray())
            q.findViewById(q.getResources().getIdentifier("tv_key" + ch, "id", q.getPackageName())).performClick();
        q.findViewById(R.id.btn_pwd).performClick();
    }

    @Test
    public void youthModeIsSetShownAtEachStartAndCleared() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("ESLiveRoom.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"list\":[]}}"))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.rlUserIcon).performClick();
            MyCenterActivity my = AppRun.open(MyCenterActivity.class, next(index));
            my.findViewById(R.id.ll_qsn).performClick();
            QsnActivity q = AppRun.open(QsnActivity.class, next(my));
            // The first entry sets the password and the second must confirm it: 1235 differs from
            // 1234, so the error shows, and the third entry, 1234, matches and completes the
            // setup.
            q.findViewById(R.id.tip_btn).performClick();
            keys(q, "1234");
            keys(q, "1235");
            assertTrue(q.findViewById(R.id.tv_pwd_error).isShown());
            keys(q, "1234");
            assertTrue(AppRun.visibleText(q.findViewById(R.id.layout_end)).contains("已开启"));
            // The confirmed password is kept in SharePreUtil, which is what later starts check.
            assertEquals("1234", new SharePreUtil(q).getQsnPwd());
            q.finish();
            AppRun.idle(300);
            // Finishing QsnActivity leaves the home screen starting QsnContentActivity.
            assertEquals(QsnContentActivity.class.getName(), next(index).getComponent().getClassName());

            // A fresh start while a password is stored goes straight to QsnContentActivity, which
            // requests ESLiveRoom; its empty list makes rlNull visible.
            IndexActivity again = run.start();
            Intent shown = next(again);
            assertEquals(QsnContentActivity.class.getName(), shown.getComponent().getClassName());
            QsnContentActivity content = AppRun.open(QsnContentActivity.class, shown);
            assertTrue(run.log().contains("/api/ESLiveRoom"));
            assertTrue(content.findViewById(R.id.rlNull).isShown());
            // The back key is refused with a toast, and the content screen stays open.
            content.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertEquals("请先退出青少年模式！", toast());
            assertFalse(content.isFinishing());

            content.findViewById(R.id.tv_exit).performClick();
            QsnActivity close = AppRun.open(QsnActivity.class, next(content));
            close.findViewById(R.id.tip_btn).performClick();
            // A wrong password shows the error; tv_pwd_back offers QsnResetPwdActivity. The right
            // password then turns the mode off, finishing clears the stored password, and the
            // content screen is finished too.
            keys(close, "0000");
            assertTrue(close.findViewById(R.id.tv_pwd_error).isShown());
            close.findViewById(R.id.tv_pwd_back).performClick();
            assertEquals(QsnResetPwdActivity.class.getName(), next(close).getComponent().getClassName());
            keys(close, "1234");
            assertTrue(AppRun.visibleText(close.findViewById(R.id.layout_end)).contains("已关闭"));
            close.finish();
            AppRun.idle(300);
            assertNull(new SharePreUtil(close).getQsnPwd());
            assertTrue(content.isFinishing());
        }
    }

    @Test
    public void youthPasswordIdPhotoCanBePickedAfterACancelledPick() throws Exception {
        // A three-byte temporary file serves as the picked photo; the upload log reports its byte
        // count.
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "AssumeRole.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"AccessKeyId\":\"k\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\"}}"))) {
            run.start();
            AppRun.login("mia", "pw123456");
            QsnResetPwdActivity r = AppRun.open(QsnResetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(), QsnResetPwdActivity.class));
            // nothing prepared: the picker comes back cancelled
            r.findViewById(R.id.ll_front).performClick();
            AppRun.idle(300);
            LocalMedia m = new LocalMedia();
            m.setPath(photo.getPath());
            m.setCompressed(true);
            // The PREPARED queue supplies the picker's result; it is cleared in finally so a
            // leftover entry cannot leak into another test.
            PictureSelector.PREPARED.add(m);
            r.findViewById(R.id.ll_hand).performClick();
            AppRun.idle(2000);
            String log = run.log();
            // A PUT under //validation/ proves that the second pick uploaded even though the first
            // pick was cancelled; tv_hand hides once the photo is set.
            assertTrue(log, log.contains("PUT //validation/"));
            assertFalse(r.findViewById(R.id.tv_hand).isShown());
        } finally {
            PictureSelector.PREPARED.clear();
        }
    }

    /** A zone where the local hour is now hour. */
    static TimeZone zoneAt(int hour, int utcHour) {
        // Normalises the hour difference into 0..23 and then maps it to -11..+12. Example: hour 12
        // with utcHour 20 gives (-8 % 24 + 24) % 24 = 16; since 16 > 12 it becomes -8, so the zone
        // is GMT-8. With hour 23 and utcHour 5 it gives 18, so GMT-6.
        int off = ((hour - utcHour) % 24 + 24) % 24;
        return TimeZone.getTimeZone(String.format("GMT%+d", off > 12 ? off - 24 : off));
    }

    @Test
    public void youthModeLimitsLiveToDaytimeAndFortyMinutes() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        try (AppRun run = new AppRun(AppRun.data("ESLiveRoom.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"list\":[]}}"))) {
            new SharePreUtil(RuntimeEnvironment.getApplication()).setQsnPwd("1234");
            // The password and the static flag are set directly instead of through the screens;
            // finally puts back the flag and the original default zone.
            WxApplication.isQsnOpen = true;
            int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // a zone where it is now 23:00, then one where it is 12:00
            TimeZone.setDefault(zoneAt(23, utcHour));
            // At 23:00 local time watching is not allowed, so QsnContentActivity shows a limit
            // dialog whose ok button opens QsnActivity.
            assertFalse(TimeUtils.isTimeQsnCanWatch());
            QsnContentActivity night = AppRun.open(QsnContentActivity.class, new Intent(RuntimeEnvironment.getApplication(), QsnContentActivity.class));
            Dialog limit = ShadowDialog.getLatestDialog();
            assertTrue(limit != null && limit.isShowing());
            limit.findViewById(R.id.btn_ok).performClick();
            assertEquals(QsnActivity.class.getName(), next(night).getComponent().getClassName());

            TimeZone.setDefault(zoneAt(12, utcHour));
            assertTrue(TimeUtils.isTimeQsnCanWatch());
            SharePreUtil sp = new SharePreUtil(RuntimeEnvironment.getApplication());
            // 2,000,000 plus 400,001 gives 2,400,001 ms, one millisecond over 2,400,000 ms, which
            // is forty minutes (40 × 60 × 1000).
            sp.addQsnWatchTime(2_000_000);
            sp.addQsnWatchTime(400_001);
            assertTrue(sp.getQsnWatchedTime() > 2_400_000);
            // Resetting brings the accumulated watch time back to exactly zero.
            sp.resetQsnWatchTime();
            assertEquals(0, sp.getQsnWatchedTime());
        } finally {
            TimeZone.setDefault(zone);
            WxApplication.isQsnOpen = false;
        }
    }

    @Test
    public void refusedOrderIsReportedAndNoPaymentStarts() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER,
                "CoinRechargeList.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"userCoin\":\"12\",\"list\":[{\"id\":\"g6\",\"coin\":\"60\",\"price\":\"6\"}]}}",
                "CoinRecharge.json", "{\"code\":500,\"msg\":\"青少年模式下不能充值\",\"data\":null}"))) {
            MyCenterActivity my = myCenter(run, true);
            my.findViewById(R.id.ll_wallet).performClick();
            ChongzhiActivity c = AppRun.open(ChongzhiActivity.class, next(my));
            ((RecyclerView) c.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
            AppRun.idle(300);
            // The static result is set to "9000" only around this click and is put back to "6001"
            // in finally. Because the order reply is code 500, no payment starts anyway, and the
            // toast joins the payment-failed text with the server's msg.
            com.alipay.sdk.app.PayTask.resultStatus = "9000";
            try {
                c.getWindow().getDecorView().findViewById(R.id.tv_recharge).performClick();
                AppRun.idle(1000);
            } finally {
                com.alipay.sdk.app.PayTask.resultStatus = "6001";
            }
            assertEquals("支付失败青少年模式下不能充值", toast());
        }
    }

    @Test
    public void forgottenYouthPasswordUploadsTheIdPhotos() throws Exception {
        File photo = File.createTempFile("idcard", ".jpg");
        Files.write(photo.toPath(), new byte[]{9, 8, 7});
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "ESLiveRoom.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"list\":[]}}",
                "AssumeRole.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"AccessKeyId\":\"k\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\"}}"))) {
            new SharePreUtil(RuntimeEnvironment.getApplication()).setQsnPwd("1234");
            WxApplication.isQsnOpen = true;
            MyCenterActivity my = myCenter(run, true);
            my.findViewById(R.id.ll_qsn).performClick();
            QsnActivity q = AppRun.open(QsnActivity.class, next(my));
            // After tip_btn, tv_pwd_back goes to the reset screen without any password being
            // typed.
            q.findViewById(R.id.tip_btn).performClick();
            q.findViewById(R.id.tv_pwd_back).performClick();
            QsnResetPwdActivity r = AppRun.open(QsnResetPwdActivity.class, next(q));
            LocalMedia m = new LocalMedia();
            m.setPath(photo.getPath());
            m.setCompressed(true);
            PictureSelector.PREPARED.add(m);
            r.findViewById(R.id.ll_front).performClick();
            AppRun.idle(2000);
            String log = run.log();
            // The regex requires the PUT path //validation/ followed by a segment of four, two and
            // two digits, then a 32-character word name ending in .jpg, then "[3 bytes ->
            // uploads/validation/". (?s) lets .* run across log lines, and the 3 bytes are the
            // temporary file's size.
            assertTrue(log, log.contains("/api/AssumeRole") && log.matches("(?s).*PUT //validation/\\d{4}-\\d\\d-\\d\\d/\\w{32}\\.jpg \\[3 bytes -> uploads/validation/.*"));
            // Once the upload is done, both the front progress bar and the front prompt are
            // hidden.
            assertFalse(r.findViewById(R.id.pb_front).isShown());
            assertFalse(r.findViewById(R.id.tv_front).isShown());
        } finally {
            PictureSelector.PREPARED.clear();
            WxApplication.isQsnOpen = false;
        }
    }
}
