/*
 * Drives the account tasks and PurchaseThemeTask against one StubServer shared by the class. Each
 * request is checked by the toast it ends with and by the current user it leaves. Every test
 * registers a fresh phone through VerifyCodeTask and RegisterTask, reading the SMS code back from
 * the server, and then logs in or resets as its case needs. Replies come through the main looper,
 * so each check waits in await, which idles that looper until a condition holds or ten seconds
 * pass.
 */
package com.privovo.reading.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.privovo.reading.ReadingApp;
import com.privovo.reading.bean.Theme;
import com.privovo.reading.course.PurchaseThemeTask;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The account and purchase requests against the backend stand-in, on the port the app's base URL
 * names.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRequestTest {

    /**
     * Started once for all tests, so the users they register and the balances added stay on it
     * until the class ends.
     */
    private static StubServer server;
    private static int phones = 0;
    private Activity activity;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(8080, 0).start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void setUp() {
        // A bare activity is enough as the tasks' context, and setUser(null) makes every test
        // start logged out.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ReadingApp.setUser(null);
    }

    @Test
    public void loginTokenIsAcceptedAndWrongPasswordRefused() {
        String phone = register("secret1");
        // The refused login must leave no current user, which the next assertion checks.
        assertEquals("账号或密码错误", toastOf(login(phone, "wrong1")::load));
        assertNull(ReadingApp.getCurrentUser());

        // The same phone with the right password then succeeds, and the current user's login id
        // equals the phone.
        login(phone, "secret1").load();
        await(() -> ReadingApp.getCurrentUser() != null);
        assertEquals(phone, ReadingApp.getCurrentUser().getLoginId());
    }

    @Test
    public void verificationCodeWorksOnce() {
        String phone = register("secret1");
        String code = sendCode(phone, "forgetPassword");
        ResetPasswordTask reset = new ResetPasswordTask(activity);
        // The same task runs twice with the same code: the first use consumes the code, so the
        // second is refused.
        reset.setParams(phone, code, "secret2");
        assertEquals("密码修改成功！", toastOf(reset::load));
        assertEquals("验证码错误或已失效", toastOf(reset::load));
    }

    @Test
    public void purchaseIsRefusedForWantOfBalance() {
        String phone = register("secret1");
        login(phone, "secret1").load();
        await(() -> ReadingApp.getCurrentUser() != null);
        Theme theme = new Theme();
        theme.setThemeId("t1");
        theme.setUsefulTime(12);
        PurchaseThemeTask buy = new PurchaseThemeTask(activity);
        // The price passed is 30. The new user starts at zero, as the final balance of 0 after
        // adding exactly 30 shows, so this first attempt is refused.
        buy.setParams(theme, 30, true);
        assertEquals("余额不足！", toastOf(buy::load));

        // Adding exactly the price lets the same task succeed: the balance ends at 30 − 30 = 0 and
        // the theme is marked paid.
        server.addBalance(ReadingApp.getCurrentUserId(), 30);
        assertEquals("购买成功！", toastOf(buy::load));
        assertEquals(0, ReadingApp.getCurrentUser().getBalance().intValue());
        assertEquals(Integer.valueOf(1), theme.getPaid());
    }

    private String register(String password) {
        // Four zero-padded digits follow the prefix, so the first call gives 13900000001.
        String phone = "1390000" + String.format("%04d", ++phones);
        RegisterTask register = new RegisterTask(activity);
        register.setParams(phone, sendCode(phone, "register"), password);
        assertEquals("注册成功！", toastOf(register::load));
        return phone;
    }

    private String sendCode(String phone, String type) {
        VerifyCodeTask send = new VerifyCodeTask(null);
        send.setParams(phone, type);
        send.load();
        // The code is made on the server side, so the test waits until the server holds one for
        // this phone and type.
        await(() -> server.smsCode(phone, type) != null);
        return server.smsCode(phone, type);
    }

    private LoginTask login(String phone, String password) {
        LoginTask login = new LoginTask("login");
        login.setParams(phone, password);
        return login;
    }

    /** Runs the request and returns the toast it ends with. */
    private String toastOf(Runnable load) {
        // Counting before the request tells a new toast apart from an earlier one with the same
        // text.
        int shown = ShadowToast.shownToastCount();
        load.run();
        await(() -> ShadowToast.shownToastCount() > shown);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Retrofit hands each reply to the main looper, so that looper is run until done holds. */
    private static void await(BooleanSupplier done) {
        // Ten seconds of wall-clock time; running past them fails the test with the assertion's
        // message.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("no reply from the stand-in", System.currentTimeMillis() < end);
            // idle() runs only what is already due without moving the clock, and the 10 ms sleep
            // gives OkHttp's threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
