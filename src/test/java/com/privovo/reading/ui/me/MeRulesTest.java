/*
 * Robolectric tests for checks the Me screens make before anything is sent, and for the toast and
 * balance that follow each payment result code on the top-up screen. Each test gets a new server
 * and user, and opens screens straight from an intent through screen() rather than through the Me
 * tab. The waiting and lookup helpers come from MeJobsTest. The payment cases call
 * AccountTopUpFragment's private handler by reflection, so they depend on that field's name and on
 * the message it expects.
 */
package com.privovo.reading.ui.me;

import static com.privovo.reading.TestSupport.idleUntil;
import static com.privovo.reading.TestSupport.open;
import static com.privovo.reading.TestSupport.registerAndLogin;
import static com.privovo.reading.ui.me.MeJobsTest.fragment;
import static com.privovo.reading.ui.me.MeJobsTest.login;
import static com.privovo.reading.ui.me.MeJobsTest.row;
import static com.privovo.reading.ui.me.MeJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.TextView;

import com.maning.mndialoglibrary.MProgressDialog;
import com.privovo.reading.R;
import com.privovo.reading.ReadingApp;
import com.privovo.reading.TestSupport;
import com.privovo.reading.net.ApiClient;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The rules the Me screens check before they send anything, and the payment answers the top-up
 * screen tells apart.
 */
@RunWith(RobolectricTestRunner.class)
public class MeRulesTest {

    StubServer server;
    String phone;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        phone = registerAndLogin(server, "secret1");
    }

    @After
    public void tearDown() {
        TestSupport.settle();
        MProgressDialog.dismissProgress();
        server.stop();
    }

    static Activity screen(Class<? extends Activity> type) {
        // The intent is built on the application context, so no launching activity is needed.
        return open(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    @Test
    public void aSixthFieldIsRefusedBeforeAnythingIsSent() throws Exception {
        for (int i = 1; i <= 5; i++) {
            // Five fields are added through the API, and the new login then refreshes the cached
            // user so the screen starts with five.
            ApiClient.userApi.addUserField(ReadingApp.getCurrentUserId(), "Field " + i, null).execute();
        }
        login(phone, "secret1");
        Activity fields = screen(FieldActivity.class);
        type(fields, R.id.et_field, "Field 6");
        fields.findViewById(R.id.tv_add).performClick();
        // The toast appears right after the click and the server still lists five fields, so the
        // sixth field was refused on the device.
        assertEquals("最多添加5个！", ShadowToast.getTextOfLatestToast());
        assertEquals(5, ApiClient.userApi.getUser(ReadingApp.getCurrentUserId()).execute().body().getData()
                .getUserFields().size());
    }

    Activity changePassword(String old, String next, String again) {
        // Returns the screen after the submit click, so callers can check whether it started to
        // finish.
        Activity password = screen(UpdatePasswordActivity.class);
        type(password, R.id.et_old_password, old);
        type(password, R.id.et_new_password, next);
        type(password, R.id.et_reenter_password, again);
        password.findViewById(R.id.btn_submit).performClick();
        return password;
    }

    @Test
    public void aWrongOldPasswordIsRefusedByTheCachedHash() {
        // A wrong old password keeps the screen open.
        assertFalse(changePassword("secret9", "secret3", "secret3").isFinishing());
        assertEquals("旧密码输入错误!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewPasswordRepeatedOtherwiseIsRefused() {
        assertFalse(changePassword("secret1", "secret3", "secret4").isFinishing());
        assertEquals("两次输入密码不一致，请重新输入密码!", ShadowToast.getTextOfLatestToast());
    }

    /** The top-up screen with 50 beans chosen, told the payment answer code. */
    static void payAnswer(String code) throws Exception {
        // A new user starts at 0 beans, so waiting for "0" means the balance has loaded.
        Activity topUp = screen(TopUpActivity.class);
        idleUntil(() -> "0".equals(((TextView) topUp.findViewById(R.id.tv_beans)).getText().toString()));
        ((ViewGroup) row(topUp.findViewById(R.id.rv_list_view), 0)).getChildAt(0).performClick();
        // The chosen amount's price is in before the answer, so no reply of this test is left for the next.
        idleUntil(() -> topUp.findViewById(R.id.btn_pay).isEnabled());
        // handleMessage is called directly on the main thread, so the toast and any balance change
        // are in place when this method returns.
        AccountTopUpFragment account = fragment(topUp, AccountTopUpFragment.class);
        Field handler = AccountTopUpFragment.class.getDeclaredField("handler");
        handler.setAccessible(true);
        Map<String, String> answer = new HashMap<>();
        // resultStatus carries the code that picks the toast, and memo appears in the failure
        // toast, as in "支付失败 : memo 4000".
        answer.put("resultStatus", code);
        answer.put("memo", "memo " + code);
        Message msg = new Message();
        msg.what = 1;
        msg.obj = answer;
        ((Handler) handler.get(account)).handleMessage(msg);
    }

    @Test
    public void aPaidAnswerCreditsTheBeansOnTheDevice() throws Exception {
        payAnswer("9000");
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        // 9000 is the one code here that credits the chosen 50 beans to the cached user.
        assertEquals(50, ReadingApp.getCurrentUser().getBalance().intValue());
    }

    @Test
    public void everyOtherAnswerLeavesTheBalanceAndSaysWhy() throws Exception {
        String[][] answers = {{"8000", "支付结果确认中"}, {"4000", "支付失败 : memo 4000"}, {"6001", "取消支付"},
                {"6002", "支付错误"}};
        // Each answer opens a new top-up screen; the balance is checked once after all four
        // answers and must still be 0.
        for (String[] a : answers) {
            payAnswer(a[0]);
            assertEquals(a[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(0, ReadingApp.getCurrentUser().getBalance().intValue());
    }
}
