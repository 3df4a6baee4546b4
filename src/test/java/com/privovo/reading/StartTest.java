package com.privovo.reading;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privovo.reading.account.LoginTask;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.ui.GuideActivity;
import com.privovo.reading.ui.HomeActivity;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.TokenUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import stub.server.StubServer;

/**
 * The launcher activity of the manifest, started as Android starts it, opens the next screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void freshInstallReachesTheGuide() throws Exception {
        assertEquals(GuideActivity.class, launchAndOpenNext().getClass());
    }

    @Test
    public void cachedUserReachesHome() throws Exception {
        StubServer server = new StubServer(8080, 0).start();
        try {
            String phone = "13800000001";
            ApiClient.userApi.sendVerificationCode(phone, "register").execute();
            ApiClient.userApi.register(phone, CryptoUtil.encrypt("secret1", TokenUtil.DOMAIN_TOKEN),
                    server.smsCode(phone, "register")).execute();
            // The login caches the user, as a login on an earlier run would have.
            LoginTask login = new LoginTask("StartTest");
            login.setParams(phone, "secret1");
            login.load();
            idleUntil(() -> ReadingApp.getCurrentUser() != null);
            // As after a restart: only the cache holds the user.
            ReadingApp.setUser(null);
            assertEquals(HomeActivity.class, launchAndOpenNext().getClass());
        } finally {
            server.stop();
        }
    }

    /** Starts the manifest's launcher activity, waits for the screen it opens and opens that. */
    private Activity launchAndOpenNext() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Activity launcher = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    private static Activity open(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper (timers and the replies of the stand-in) until the condition holds. */
    private static void idleUntil(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
