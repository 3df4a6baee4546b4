package com.privovo.reading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.privovo.reading.account.LoginTask;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.TokenUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stub.server.StubServer;

/**
 * What the job tests share: the backend stand-in on the port the app's base URL names, a user
 * registered and logged in through the app's own calls, screens started as Android starts them,
 * and the main looper run until the stand-in's replies are in.
 */
public final class TestSupport {

    private static int phones = 0;

    private TestSupport() {
    }

    public static StubServer startServer() throws IOException {
        return new StubServer(8080, 0).start();
    }

    /** Registers a new phone with the password and logs it in with LoginTask; returns the phone. */
    public static String registerAndLogin(StubServer server, String password) throws IOException {
        String phone = String.format("137%08d", ++phones);
        ApiClient.userApi.sendVerificationCode(phone, "register").execute();
        ApiClient.userApi.register(phone, CryptoUtil.encrypt(password, TokenUtil.DOMAIN_TOKEN),
                server.smsCode(phone, "register")).execute();
        ReadingApp.setUser(null);
        LoginTask login = new LoginTask("TestSupport");
        login.setParams(phone, password);
        login.load();
        idleUntil(() -> phone.equals(ReadingApp.getLoginId()));
        return phone;
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Waits for the screen the activity starts and opens it. */
    public static Activity openNext(Activity from) {
        Intent[] next = new Intent[1];
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    public static Activity open(Intent intent) {
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (timers and the replies of the stand-in) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
}
