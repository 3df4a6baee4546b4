/*
 * Walks the account and session jobs from the launcher in Robolectric, against one StubServer that
 * the whole class shares. freshInstall runs before and after every test and resets the in-memory
 * user, the login type and the guide flag and grants all permissions, so the tests do not rely on
 * their order. The server, though, keeps every account registered during the run. The helpers
 * build on one another: loginScreen marks the guide seen and launches, logIn fills and submits
 * that screen, and checks types each row into a form and compares the toast its button gives.
 */
package com.privovo.reading.ui.login;

import static com.privovo.reading.TestSupport.cachedLoginId;
import static com.privovo.reading.TestSupport.idleUntil;
import static com.privovo.reading.TestSupport.launch;
import static com.privovo.reading.TestSupport.open;
import static com.privovo.reading.TestSupport.openNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.maning.mndialoglibrary.MProgressDialog;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.TestSupport;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.ui.HomeActivity;
import com.privovo.reading.ui.me.SetActivity;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.PrefsUtil;
import com.privovo.reading.utils.TokenUtil;
import com.yanzhenjie.permission.PermissionActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

import stub.server.StubServer;

/**
 * The account and session jobs, walked as a user walks them from the launcher against the
 * stand-in, and the input checks of the account forms.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * A fresh install whose user grants the permissions the screens ask for, once the calls in
     * flight are handled. It runs after each test too: ReadingApp and PrefsUtil keep the session
     * in static fields, which outlive the app.
     */
    @Before
    @After
    public void freshInstall() {
        TestSupport.settle();
        ReadingApp.setUser(null);
        // j4 expects "2" after an SMS login, so every test starts again from "1".
        ReadingApp.setLoginType("1");
        // Unset so a plain launch shows the guide, as j2 needs; loginScreen sets it to skip the
        // guide.
        PrefsUtil.setBoolean(ReadingApp.getAppContext(), "is_user_guide_showed", false);
        // Granted so no permission screen comes between the launcher and the screen a test
        // expects; permissionRefusedForGoodOffersTheSettings then denies one itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    @Test
    public void j1RefusedSessionReturnsToLogin() throws IOException {
        // The login that this leaves is still cached after the reset below.
        String phone = TestSupport.registerAndLogin(server, "secret1");
        // The password is reset elsewhere, so the cached user's token is refused.
        ApiClient.userApi.sendVerificationCode(phone, "forgetPassword").execute();
        // The code the server issued for this phone and purpose is read back from it, just as a
        // user would read the SMS.
        ApiClient.userApi.resetPassword(phone, server.smsCode(phone, "forgetPassword"),
                CryptoUtil.encrypt("secret2", TokenUtil.DOMAIN_TOKEN)).execute();
        // Only the in-memory user goes, so the launcher falls back on the cached one, whose
        // session the server now refuses.
        ReadingApp.setUser(null);
        assertEquals(LoginActivity.class, openNext(launch()).getClass());
        assertEquals("获取账号信息失败，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j2GuideLeadsToLoginOnce() {
        // The guide flag is false here, so the launcher opens the guide.
        Activity guide = openNext(launch());
        View start = guide.findViewById(R.id.btn_start);
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(3);
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        assertEquals(LoginActivity.class, openNext(guide).getClass());
        // A second launch goes straight to login, which shows that the guide flag was saved.
        assertEquals(LoginActivity.class, openNext(launch()).getClass());
    }

    @Test
    public void j3PasswordLoginReachesHomeAndCachesTheUser() throws IOException {
        String phone = signedOutUser();
        // A wrong password is tried first; the reply comes later, so the test waits for its toast.
        logIn(phone, "wrong12");
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class, openNext(logIn(phone, "secret1")).getClass());
        assertEquals(phone, ReadingApp.getCurrentUser().getLoginId());
        // The user is checked both in memory and in the cache that the launcher reads on the next
        // start.
        assertEquals(phone, cachedLoginId());
    }

    @Test
    public void permissionRefusedForGoodOffersTheSettings() {
        // Only CAMERA is denied, so the request is expected to name just it, matching the single
        // result below.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        Activity login = loginScreen();
        // AndPermission checks the rationale in one PermissionActivity, then asks in the next.
        openNext(login, PermissionActivity.class);
        Activity asking = openNext(login, PermissionActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(asking).getLastRequestedPermission();
        // Refused with "don't ask again": Android then wants no rationale for it.
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        // The dialog is found by its text through TestSupport.withText on its decor view.
        assertNotNull(TestSupport.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "权限申请失败"));
    }

    @Test
    public void j4SmsLoginOpensHomeOnce() throws IOException {
        String phone = signedOutUser();
        Activity login = loginScreen();
        click(login, R.id.tv_login_sms);
        Activity sms = openNext(login);
        type(sms, R.id.et_phone, phone);
        click(sms, R.id.tv_code);
        // The code button stops taking clicks once a code has been asked for.
        assertFalse(sms.findViewById(R.id.tv_code).isClickable());
        idleUntil(() -> server.smsCode(phone, "login") != null);
        type(sms, R.id.et_code, server.smsCode(phone, "login"));
        ((CheckBox) sms.findViewById(R.id.cb_protocol)).setChecked(true);
        click(sms, R.id.btn_login);
        idleUntil(sms::isFinishing);
        assertEquals(HomeActivity.class.getName(),
                shadowOf(sms).getNextStartedActivity().getComponent().getClassName());
        // The login screen starts nothing after the SMS screen opens Home and is finished too, so
        // Home is opened only once.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(login.isFinishing());
        assertEquals("2", ReadingApp.getLoginType());
    }

    @Test
    public void j5RegisteredAccountLogsIn() {
        Activity login = loginScreen();
        click(login, R.id.btn_sign_up);
        Activity register = openNext(login);
        // A fixed number that no other test here registers, since the shared server would keep an
        // earlier account.
        String phone = "13900000005";
        type(register, R.id.et_phone, phone);
        click(register, R.id.tv_code);
        idleUntil(() -> server.smsCode(phone, "register") != null);
        type(register, R.id.et_code, server.smsCode(phone, "register"));
        type(register, R.id.et_password, "secret5");
        type(register, R.id.et_reenter_password, "secret5");
        click(register, R.id.btn_sign_up);
        idleUntil(register::isFinishing);
        assertEquals("注册成功！", ShadowToast.getTextOfLatestToast());
        // The progress dialog is hidden once the reply arrives.
        assertFalse(MProgressDialog.isShowing());
        assertEquals(HomeActivity.class, openNext(logIn(phone, "secret5")).getClass());
    }

    @Test
    public void j6ResetPasswordReplacesTheOldOne() throws IOException {
        String phone = signedOutUser();
        Activity login = loginScreen();
        click(login, R.id.tv_forgot_password);
        Activity forgot = openNext(login);
        type(forgot, R.id.et_phone, phone);
        click(forgot, R.id.tv_code);
        idleUntil(() -> server.smsCode(phone, "forgetPassword") != null);
        type(forgot, R.id.et_code, server.smsCode(phone, "forgetPassword"));
        type(forgot, R.id.et_password, "secret6");
        type(forgot, R.id.et_reenter_password, "secret6");
        click(forgot, R.id.btn_submit);
        // The FinishEvent closes the screen.
        idleUntil(forgot::isFinishing);
        assertEquals("密码修改成功！", ShadowToast.getTextOfLatestToast());
        assertFalse(MProgressDialog.isShowing());
        logIn(phone, "secret1");
        // The old password is refused before the new one is tried, so the reset is known to have
        // replaced it.
        idleUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(HomeActivity.class, openNext(logIn(phone, "secret6")).getClass());
    }

    @Test
    public void j7AgreementShowsItsText() {
        Activity login = loginScreen();
        click(login, R.id.tv_protocol);
        // The topics are searched in the agreement screen's tv_content text.
        String text = ((TextView) openNext(login).findViewById(R.id.tv_content)).getText().toString();
        for (String topic : new String[]{"账号", "阅读豆", "课程", "论坛"}) {
            // The topic is the assertion message, so a failure names the missing one.
            assertTrue(topic, text.contains(topic));
        }
    }

    @Test
    public void j8SignOutLeavesOnlyTheLoginScreen() throws IOException {
        // Leaves the user cached; setUser(null) next makes the launcher restore it from the cache.
        TestSupport.registerAndLogin(server, "secret1");
        ReadingApp.setUser(null);
        Activity home = openNext(launch());
        click(home, R.id.rl_foot_me);
        click(home, R.id.tv_set);
        Activity settings = openNext(home);
        click(settings, R.id.btn_sign_out);
        // The confirming button of this dialog is its negative one.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class, openNext(settings).getClass());
        // Sign-out finishes both Home and the settings screen, so only the login screen is left.
        assertTrue(home.isFinishing() && settings.isFinishing());
        assertNull(cachedLoginId());
        assertNull(ReadingApp.getCurrentUser());
    }

    @Test
    public void j9NoUserAnywhereOpensLogin() {
        // SetActivity is built directly with no user in memory and then recreated; the toast and
        // the redirect to login are expected from that.
        Activity settings = Robolectric.buildActivity(SetActivity.class).setup().recreate().get();
        assertEquals("登录信息失效，请重新登录！", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class, openNext(settings).getClass());
        assertTrue(settings.isFinishing());

        // HomeActivity opened with no user shows a dialog, and its positive button leads to login.
        Activity home = open(new Intent(ReadingApp.getAppContext(), HomeActivity.class));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class, openNext(home).getClass());
        assertTrue(home.isFinishing());
    }

    @Test
    public void formsCheckTheirInputs() {
        String phone = "13900000009";
        // 25 characters, one over the 24 that the messages allow.
        String tooLong = "1234567890123456789012345";
        Activity login = form(LoginActivity.class);
        click(login, R.id.btn_login);
        // With the agreement unchecked, that message comes before any field is checked, so the
        // fields don't matter.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先阅读并同意"));
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        // Each row gives phone, password and the expected toast; "1390000000" has 10 digits, one
        // short of 11.
        checks(login, R.id.btn_login, new int[]{R.id.et_phone, R.id.et_password},
                new String[]{"1390000000", "secret1", "请输入有效的11位手机号！"},
                new String[]{phone, "", "密码不能为空!"},
                new String[]{phone, tooLong, "密码过长，请小于24字符!"});

        Activity sms = form(LoginSmsActivity.class);
        click(sms, R.id.btn_login);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请先阅读并同意"));
        ((CheckBox) sms.findViewById(R.id.cb_protocol)).setChecked(true);
        // The code button checks only the phone number.
        checks(sms, R.id.tv_code, new int[]{R.id.et_phone}, new String[]{"139", "请输入有效的11位手机号！"});
        // A code of a single space counts as empty, so the code is trimmed before the check.
        checks(sms, R.id.btn_login, new int[]{R.id.et_phone, R.id.et_code},
                new String[]{"139", "123456", "请输入有效的11位手机号！"},
                new String[]{phone, " ", "验证码不能为空!"});

        // The register screen is checked without ticking an agreement box, so none is expected to
        // block it.
        Activity register = form(RegisterActivity.class);
        int[] registerFields = {R.id.et_phone, R.id.et_code, R.id.et_password, R.id.et_reenter_password};
        checks(register, R.id.tv_code, new int[]{R.id.et_phone}, new String[]{"139", "请输入有效的11位手机号！"});
        // The rows follow the order of the checks: each row breaks only the first rule that fails,
        // with all earlier fields valid.
        checks(register, R.id.btn_sign_up, registerFields,
                new String[]{"139", "1", "secret1", "secret1", "请输入有效的11位手机号！"},
                new String[]{phone, "", "secret1", "secret1", "验证码不能为空!"},
                new String[]{phone, "1", "", "", "密码不能为空!"},
                new String[]{phone, "1", "short", "short", "密码不能少于6个字符!"},
                new String[]{phone, "1", tooLong, tooLong, "密码不能超过24个字符!"},
                new String[]{phone, "1", "secret1", "", "确认密码不能为空，请再次输入密码!"},
                new String[]{phone, "1", "secret1", "secret2", "两次输入密码不一致，请重新输入密码!"});

        Activity forgot = form(ForgotPasswordActivity.class);
        int[] forgotFields = {R.id.et_phone, R.id.et_code, R.id.et_password, R.id.et_reenter_password};
        checks(forgot, R.id.tv_code, new int[]{R.id.et_phone}, new String[]{"139", "请输入有效的11位手机号！"});
        // Here the confirmation is checked before the length rules, unlike on the register screen,
        // and the empty-confirmation message differs from register's.
        checks(forgot, R.id.btn_submit, forgotFields,
                new String[]{"139", "1", "secret1", "secret1", "请输入有效的11位手机号！"},
                new String[]{phone, "", "secret1", "secret1", "验证码不能为空!"},
                new String[]{phone, "1", "", "", "密码不能为空!"},
                new String[]{phone, "1", "secret1", "", "密码不能为空，请再次输入密码!"},
                new String[]{phone, "1", "secret1", "secret2", "两次输入密码不一致，请重新输入密码!"},
                new String[]{phone, "1", "short", "short", "密码不能少于6个字符!"},
                new String[]{phone, "1", tooLong, tooLong, "密码不能超过24个字符!"});
    }

    /** A registered user, signed out: neither the app nor the cache holds it. */
    private static String signedOutUser() throws IOException {
        String phone = TestSupport.registerAndLogin(server, "secret1");
        // The cached user is removed as well, so a launch finds no session at all.
        CacheUtil.removeCache(ReadingApp.getAppContext(), "user_", "");
        ReadingApp.setUser(null);
        return phone;
    }

    /** The launcher with the guide seen and no session: the login screen. */
    private static Activity loginScreen() {
        // The guide is marked seen so the launcher goes straight to login.
        PrefsUtil.setBoolean(ReadingApp.getAppContext(), "is_user_guide_showed", true);
        return openNext(launch());
    }

    /** Logs in on a newly launched login screen, the agreement accepted; returns that screen. */
    private static Activity logIn(String phone, String password) {
        // A new login screen each time, so a repeat login starts from a clean form.
        Activity login = loginScreen();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(true);
        click(login, R.id.btn_login);
        return login;
    }

    private static Activity form(Class<? extends Activity> screen) {
        // Starts the form directly rather than from the launcher, so no session or guide state
        // decides which screen appears.
        return open(new Intent(ReadingApp.getAppContext(), screen));
    }

    /** Each row fills the fields in order, clicks the button and names the message it gives. */
    private static void checks(Activity form, int button, int[] fields, String[]... rows) {
        for (String[] row : rows) {
            for (int i = 0; i < fields.length; i++) {
                // Each row fills every field, so nothing typed for an earlier row carries over.
                type(form, fields[i], row[i]);
            }
            // Clearing the toasts ensures the one compared is from this click; a click that shows
            // none leaves null and fails the check.
            ShadowToast.reset();
            click(form, button);
            assertEquals(row[fields.length], ShadowToast.getTextOfLatestToast());
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling the main looper runs what the click posted before the caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
