/*
 * Drives the account screens end to end under Robolectric. Each test starts AppRun with canned
 * JSON replies keyed by endpoint file name, clicks through the real activities, and checks toasts,
 * the next started activity, the request log and the stored user. A reply can be changed partway
 * through a test by rewriting its file in the server's data directory, which several tests use to
 * try a second outcome on the same screen. Every test starts signed out, and a helper opens the
 * login screen from the index page through the personal center.
 */
package valmenex.com.leray;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.norrilin.nnleraylib.R;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norrilin.nnleraylib.lrnative.activity.find.YTWebViewActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.AccountActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.EnterCodeActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.ImprovePersonalInfoActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.RePasswordActivity;
import com.norrilin.nnleraylib.lrnative.activity.my.RegisterPhoneActivity;
import com.norrilin.nnleraylib.lrnative.activity.user.BindPhoneActivity;
import com.norrilin.nnleraylib.utlis.UserDataManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import valmenex.com.leray.activity.IndexActivity;
import valmenex.com.leray.my.activity.MyCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * Canned user reply reused by every login endpoint; its userId 77 is what the tests expect to
     * find stored, and it also names the avatar upload path.
     */
    static final String USER = "{\"code\":200,\"msg\":\"\",\"data\":{\"userId\":\"77\",\"nickName\":\"Mia\",\"userToken\":\"tk77\"}}";
    /**
     * Success reply whose msg "ok" is shown as the toast after a code request, which shows that
     * the server message reaches the screen.
     */
    static final String OK = "{\"code\":200,\"msg\":\"ok\",\"data\":null}";

    @Before
    public void signedOut() {
        // Without this, a user stored by an earlier test would break the null-user checks and make
        // the login flows start signed in.
        UserDataManager.getInstance().clearUserData();
    }

    static String toast() {
        // Idling the main looper first lets toasts posted by callbacks appear before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return AppRun.toast();
    }

    static Intent next(android.app.Activity a) {
        // Robolectric removes the intent it returns, so each call sees the next start, and null
        // means nothing was started since the last call.
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void logInWithPhoneAndCode() throws Exception {
        // The same user reply serves both login endpoints, so the stored user is the same
        // whichever one the phone flow calls.
        try (AppRun run = new AppRun(AppRun.data("LoginPhone.json", USER, "Login.json", USER, "CodeGet.json", OK))) {
            IndexActivity index = run.start();
            index.findViewById(R.id.rlUserIcon).performClick();
            MyCenterActivity my = AppRun.open(MyCenterActivity.class, next(index));
            my.findViewById(R.id.tvLogin).performClick();
            AccountActivity a = AppRun.open(AccountActivity.class, next(my));
            a.findViewById(R.id.tv_login_phone).performClick();
            ((EditText) a.findViewById(R.id.edt_account)).setText("13812345678");
            a.findViewById(R.id.tv_get_code).performClick();
            AppRun.idle(500);
            assertEquals("ok", toast());
            ((EditText) a.findViewById(R.id.edt_code)).setText("1234");
            ((CheckBox) a.findViewById(R.id.cb_privacy)).setChecked(false);
            // With the privacy box unticked, the login is refused locally with a toast and no user
            // is stored.
            a.findViewById(R.id.tvLogin).performClick();
            AppRun.idle(500);
            assertEquals("请先同意服务条款和隐私条款", toast());
            assertNull(UserDataManager.getInstance().getUserData());
            ((CheckBox) a.findViewById(R.id.cb_privacy)).setChecked(true);
            a.findViewById(R.id.tvLogin).performClick();
            // The longer wait covers the login request and the request sent after it.
            AppRun.idle(1500);
            String log = run.log();
            System.out.println(log);
            // Phone login and registering ask their code with type 1; resetting uses 5 and binding
            // uses 2.
            assertTrue(log, log.contains("/api/CodeGet Phone=13812345678&CodeType=1") && log.contains("phone=13812345678&regcode=1234"));
            assertEquals("77", UserDataManager.getInstance().getUserData().getUserId());
            // A successful login is followed by a MyAttetion request, which the refused-login test
            // expects never to see.
            assertTrue(log, log.contains("/api/MyAttetion"));
        }
    }

    static void code(android.app.Activity e, String digits) {
        // Each of the six boxes gets one character: "123456" puts "1" in the first box and "6" in
        // the last, and a string shorter than six makes substring throw.
        int[] ids = {R.id.etCode1, R.id.etCode2, R.id.etCode3, R.id.etCode4, R.id.etCode5, R.id.etCode6};
        for (int i = 0; i < ids.length; i++)
            ((EditText) e.findViewById(ids[i])).setText(digits.substring(i, i + 1));
        // Confirming only clicks; the caller idles so the resulting request can finish.
        e.findViewById(R.id.tvConfirm).performClick();
    }

    /**
     * Same path as the phone-login test: index user icon, personal center, then the login button.
     */
    static AccountActivity loginScreen(AppRun run) throws Exception {
        IndexActivity index = run.start();
        index.findViewById(R.id.rlUserIcon).performClick();
        MyCenterActivity my = AppRun.open(MyCenterActivity.class, next(index));
        my.findViewById(R.id.tvLogin).performClick();
        return AppRun.open(AccountActivity.class, next(my));
    }

    /** Opens the register (or reset) screen by the login screen's button and asks a code for the number. */
    static RegisterPhoneActivity askCode(AccountActivity a, int button, String phone) throws Exception {
        a.findViewById(button).performClick();
        RegisterPhoneActivity r = AppRun.open(RegisterPhoneActivity.class, next(a));
        ((EditText) r.findViewById(R.id.edt_account)).setText(phone);
        // Only the click happens here; the caller must idle before reading the result.
        r.findViewById(R.id.tvGetCode).performClick();
        return r;
    }

    @Test
    public void registerWithPhoneCodePasswordAndAvatar() throws Exception {
        // Four bytes give the "[4 bytes ...]" size checked in the upload log line.
        File png = File.createTempFile("face", ".png");
        Files.write(png.toPath(), new byte[]{1, 2, 3, 4});
        // CheckPhone false marks the number as free, which lets registering go on.
        try (AppRun run = new AppRun(AppRun.data("CheckPhone.json", "{\"code\":200,\"msg\":\"\",\"data\":false}",
                "CodeGet.json", OK, "LoginPhone.json", USER, "UserUpdatePerfect.json", OK,
                "AssumeRole.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"AccessKeyId\":\"k\",\"AccessKeySecret\":\"s\",\"SecurityToken\":\"t\"}}",
                "UserUpdate.json", "{\"code\":200,\"msg\":\"\",\"data\":{\"userId\":\"77\",\"nickName\":\"Kit\"}}"))) {
            AccountActivity a = loginScreen(run);
            RegisterPhoneActivity r = askCode(a, R.id.tv_sign_up, "13812345678");
            AppRun.idle(1000);
            EnterCodeActivity e = AppRun.open(EnterCodeActivity.class, next(r));
            code(e, "123456");
            AppRun.idle(1000);
            RePasswordActivity p = AppRun.open(RePasswordActivity.class, next(e));
            ((EditText) p.findViewById(R.id.single_repassword)).setText("secret1");
            ((EditText) p.findViewById(R.id.single_repassword_retrun)).setText("secret2");
            p.findViewById(R.id.single_forget_succee).performClick();
            // The mismatch is caught before any request, so no idle is needed before reading the
            // toast.
            assertEquals("两次密码不一致", toast());
            ((EditText) p.findViewById(R.id.single_repassword_retrun)).setText("secret1");
            p.findViewById(R.id.single_forget_succee).performClick();
            AppRun.idle(1000);
            ImprovePersonalInfoActivity im = AppRun.open(ImprovePersonalInfoActivity.class, next(p));
            LocalMedia m = new LocalMedia();
            m.setPath(png.getPath());
            m.setCompressed(true);
            // The file is queued in PictureSelector.PREPARED before the head is tapped, and the
            // upload checked below shows that the picker step hands it back.
            PictureSelector.PREPARED.add(m);
            im.findViewById(R.id.ivHead).performClick();
            AppRun.idle(2000);
            ((EditText) im.findViewById(R.id.etNic)).setText("Kit");
            im.findViewById(R.id.tvConfirm).performClick();
            AppRun.idle(1000);
            String log = run.log();
            assertTrue(log, log.contains("/api/CheckPhone Phone=13812345678") && log.contains("/api/CodeGet Phone=13812345678&CodeType=1"));
            assertTrue(log, log.contains("/api/LoginPhone phone=13812345678") && log.contains("regcode=123456"));
            // The registering request carries the nickname from USER, not the one typed later,
            // together with the password entered in both matching fields.
            assertTrue(log, log.contains("/api/UserUpdatePerfect nickname=Mia&passWord=secret1"));
            // The upload name is the user id from USER plus ".png", and the file lands under
            // uploads in the server's data directory.
            assertTrue(log, log.contains("PUT //memberface/77.png [4 bytes -> uploads/memberface/77.png]"));
            assertTrue(new File(run.server.getDataDir(), "uploads/memberface/77.png").isFile());
            assertTrue(log, log.contains("/api/UserUpdate ") && log.contains("Kit"));
            // The stored nickname comes from the UserUpdate reply.
            assertEquals("Kit", UserDataManager.getInstance().getUserData().getNickName());
            assertTrue(im.isFinishing());
        } finally {
            // Runs even when an assertion fails, so a queued image cannot carry over into another
            // test.
            PictureSelector.PREPARED.clear();
        }
    }

    /** Registering asks a code only once the terms box is ticked. */
    @Test
    public void registerAsksNoCodeWithoutConsent() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("CheckPhone.json", "{\"code\":200,\"msg\":\"\",\"data\":false}", "CodeGet.json", OK))) {
            AccountActivity a = loginScreen(run);
            a.findViewById(R.id.tv_sign_up).performClick();
            RegisterPhoneActivity r = AppRun.open(RegisterPhoneActivity.class, next(a));
            // The click toggles the box; since no request follows, the box starts ticked here and
            // this click leaves it unticked.
            r.findViewById(R.id.cb_privacy).performClick();
            ((EditText) r.findViewById(R.id.edt_account)).setText("13812345678");
            r.findViewById(R.id.tvGetCode).performClick();
            AppRun.idle(1000);
            // Nothing is started and neither CheckPhone nor CodeGet is sent, so consent is checked
            // before any network call.
            assertNull(next(r));
            assertTrue(run.log(), !run.log().contains("CheckPhone") && !run.log().contains("CodeGet"));
        }
    }

    @Test
    public void resetForgottenPassword() throws Exception {
        // CheckPhone true marks the number as registered, which is the case where a reset may go
        // on.
        try (AppRun run = new AppRun(AppRun.data("CheckPhone.json", "{\"code\":200,\"msg\":\"\",\"data\":true}",
                "CodeGet.json", OK, "CodeValid.json", OK, "ResetPwd.json", "{\"code\":200,\"msg\":\"重置成功\",\"data\":null}"))) {
            AccountActivity a = loginScreen(run);
            RegisterPhoneActivity r = askCode(a, R.id.tv_recover, "13812345678");
            AppRun.idle(1000);
            EnterCodeActivity e = AppRun.open(EnterCodeActivity.class, next(r));
            code(e, "654321");
            AppRun.idle(1000);
            RePasswordActivity p = AppRun.open(RePasswordActivity.class, next(e));
            ((EditText) p.findViewById(R.id.single_repassword)).setText("abc");
            p.findViewById(R.id.single_forget_succee).performClick();
            // A three-letter password is refused locally, before the second field is compared.
            assertEquals("密码不能少于6位", toast());
            ((EditText) p.findViewById(R.id.single_repassword)).setText("newpass");
            ((EditText) p.findViewById(R.id.single_repassword_retrun)).setText("newpass");
            p.findViewById(R.id.single_forget_succee).performClick();
            AppRun.idle(1000);
            // The toast shows the msg of the ResetPwd reply.
            assertEquals("重置成功", toast());
            String log = run.log();
            assertTrue(log, log.contains("/api/CodeGet Phone=13812345678&CodeType=5"));
            assertTrue(log, log.contains("/api/CodeValid Phone=13812345678&Code=654321&CodeType=5"));
            assertTrue(log, log.contains("/api/ResetPwd Phone=13812345678&Code=654321&Pwd=newpass"));
            // On success the password, code and phone screens all finish.
            assertTrue(p.isFinishing() && e.isFinishing() && r.isFinishing());
        }
    }

    @Test
    public void unknownNumberCannotResetAndTakenNumberCannotRegister() throws Exception {
        // With CheckPhone false the reset is refused; the file is then rewritten to true so that
        // the same number is refused for registering.
        try (AppRun run = new AppRun(AppRun.data("CheckPhone.json", "{\"code\":200,\"msg\":\"\",\"data\":false}", "CodeGet.json", OK))) {
            AccountActivity a = loginScreen(run);
            RegisterPhoneActivity r = askCode(a, R.id.tv_recover, "13812345678");
            AppRun.idle(1000);
            assertEquals("该号码暂未注册", toast());
            assertNull(next(r));
            Files.write(new File(run.server.getDataDir(), "CheckPhone.json").toPath(),
                    "{\"code\":200,\"msg\":\"\",\"data\":true}".getBytes(StandardCharsets.UTF_8));
            RegisterPhoneActivity reg = askCode(a, R.id.tv_sign_up, "13812345678");
            // The taken-number case gets a longer wait, and this test expects the register screen
            // to finish on its own.
            AppRun.idle(3000);
            assertEquals("该号码已注册", toast());
            assertNull(next(reg));
            assertTrue(reg.isFinishing());
            // Neither refusal sends CodeGet, so CheckPhone decides before any code is asked.
            assertTrue(!run.log().contains("CodeGet"));
        }
    }

    @Test
    public void malformedPhoneIsRefusedWithAMessage() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("CheckPhone.json", "{\"code\":200,\"msg\":\"\",\"data\":false}", "CodeGet.json", OK))) {
            AccountActivity a = loginScreen(run);
            a.findViewById(R.id.tv_login_phone).performClick();
            ((EditText) a.findViewById(R.id.edt_account)).setText("12345");
            a.findViewById(R.id.tv_get_code).performClick();
            // The phone-login screen rejects "12345" at once, with no wait.
            assertEquals("请输入正确的手机号", toast());
            // Clears shown toasts, so the next check can only see a toast raised by the register
            // screen.
            org.robolectric.shadows.ShadowToast.reset();
            RegisterPhoneActivity r = askCode(a, R.id.tv_sign_up, "2381234567");
            AppRun.idle(500);
            assertEquals("请输入正确的手机号", toast());
            assertNull(next(r));
            // Both refusals happen before any request.
            assertTrue(run.log(), !run.log().contains("CheckPhone") && !run.log().contains("CodeGet"));
        }
    }

    @Test
    public void bindPhoneFromTheH5Bridge() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER, "CodeGet.json", OK,
                "PhoneBind.json", "{\"code\":500,\"msg\":\"验证码错误\",\"data\":null}"))) {
            IndexActivity index = run.start();
            // Logs in through AppRun before opening the personal center, so the task page and the
            // bind step run for a signed-in user.
            AppRun.login("mia", "pw123456");
            index.findViewById(R.id.rlUserIcon).performClick();
            MyCenterActivity my = AppRun.open(MyCenterActivity.class, next(index));
            my.findViewById(R.id.ll_task).performClick();
            YTWebViewActivity web = AppRun.open(YTWebViewActivity.class, next(my));
            WebView wv = (WebView) ((ViewGroup) web.findViewById(R.id.webViewContainer)).getChildAt(0);
            // Hands the web view client the app's bind_phone link as if the page had navigated to
            // it; the client opens the bind screen.
            shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "valmenex://open?uri=/app/bind_phone");
            BindPhoneActivity b = AppRun.open(BindPhoneActivity.class, next(web));
            ((EditText) b.findViewById(R.id.bindPhone_et)).setText("13912345678");
            b.findViewById(R.id.bindPhone_code).performClick();
            AppRun.idle(500);
            b.findViewById(R.id.tvUnBindPhone_Next).performClick();
            // With the code field empty, the next button fails locally before any bind request.
            assertEquals("验证码有误.", toast());
            ((EditText) b.findViewById(R.id.single_forget_etCode)).setText("2468");
            b.findViewById(R.id.tvUnBindPhone_Next).performClick();
            AppRun.idle(1000);
            // The server's 500 reply shows its msg and leaves the stored phone unset.
            assertEquals("验证码错误", toast());
            assertNull(UserDataManager.getInstance().getUserData().getPhone());
            // Switching the reply to success lets the same code be sent again.
            Files.write(new File(run.server.getDataDir(), "PhoneBind.json").toPath(), OK.getBytes(StandardCharsets.UTF_8));
            b.findViewById(R.id.tvUnBindPhone_Next).performClick();
            AppRun.idle(1000);
            String log = run.log();
            assertTrue(log, log.contains("/api/CodeGet Phone=13912345678&CodeType=2"));
            assertTrue(log, log.contains("/api/PhoneBind phone=13912345678"));
            assertEquals("13912345678", UserDataManager.getInstance().getUserData().getPhone());
            assertTrue(b.isFinishing());
        }
    }

    @Test
    public void refusedLoginAndThirdPartySignInLeaveTheUserSignedOut() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", "{\"code\":500,\"msg\":\"密码错误\",\"data\":null}"))) {
            AccountActivity a = loginScreen(run);
            a.findViewById(R.id.tv_login_account).performClick();
            ((EditText) a.findViewById(R.id.edt_account)).setText("mia");
            a.findViewById(R.id.tvLogin).performClick();
            AppRun.idle(300);
            // An empty password stops the account login before any request.
            assertTrue(!run.log().contains("/api/Login"));
            ((EditText) a.findViewById(R.id.edt_pwd)).setText("wrong");
            a.findViewById(R.id.tvLogin).performClick();
            AppRun.idle(1000);
            assertEquals("密码错误", toast());
            // The wrong password is sent, and the toast shows the server's msg.
            assertTrue(run.log().contains("/api/Login username=mia&psw=wrong"));
            a.findViewById(R.id.iv_wechat_login).performClick();
            AppRun.idle(300);
            // The third-party sign-in button fails with a toast in this test setup and stores no
            // user.
            assertEquals("授权失败", toast());
            assertNull(UserDataManager.getInstance().getUserData());
            // No MyAttetion request is made, since no login succeeded.
            assertTrue(!run.log().contains("MyAttetion"));
        }
    }

    /** Unticking the agreement in phone mode, which account mode does not show, does not block an account login. */
    @Test
    public void agreementUntickedInPhoneModeLeavesAccountLoginOpen() throws Exception {
        try (AppRun run = new AppRun(AppRun.data("Login.json", USER))) {
            AccountActivity a = loginScreen(run);
            a.findViewById(R.id.tv_login_phone).performClick();
            ((CheckBox) a.findViewById(R.id.cb_privacy)).setChecked(false);
            a.findViewById(R.id.tv_login_account).performClick();
            ((EditText) a.findViewById(R.id.edt_account)).setText("mia");
            ((EditText) a.findViewById(R.id.edt_pwd)).setText("pw123456");
            a.findViewById(R.id.tvLogin).performClick();
            AppRun.idle(1000);
            // The account login is still sent, and the user from USER is stored.
            assertTrue(run.log(), run.log().contains("/api/Login username=mia&psw=pw123456"));
            assertEquals("77", UserDataManager.getInstance().getUserData().getUserId());
        }
    }
}
