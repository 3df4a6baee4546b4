/*
 * Helpers that the screen tests call. They start the StubServer, create a logged-in user through
 * the app's own request code, build activities from the intents the app starts, and pump
 * Robolectric's main looper until a condition holds. Replies from OkHttp threads reach the app
 * through the main looper, so every wait goes through idleUntil, which both advances looper time
 * and sleeps in real time. Tests that log in are expected to call settle before stopping the
 * server.
 */
package com.privovo.reading;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privovo.reading.account.LoginTask;
import com.privovo.reading.bean.User;
import com.privovo.reading.net.ApiClient;
import com.privovo.reading.utils.CacheUtil;
import com.privovo.reading.utils.CryptoUtil;
import com.privovo.reading.utils.TokenUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import stub.server.StubServer;

/**
 * What the job tests share: the backend stand-in on the port the app's base URL names, a user
 * registered and logged in through the app's own calls, screens started as Android starts them,
 * and the main looper run until the stand-in's replies are in.
 */
public final class TestSupport {

    /**
     * Counter for the phone numbers that registerAndLogin makes: each call takes the next value,
     * so no two users of a run share a phone.
     */
    private static int phones = 0;

    private TestSupport() {
    }

    public static StubServer startServer() throws IOException {
        // The second port is 0 here, while CourseJobsTest passes 80 to add the file host.
        return new StubServer(8080, 0).start();
    }

    /** Registers a new phone with the password and logs it in with LoginTask; returns the phone. */
    public static String registerAndLogin(StubServer server, String password) throws IOException {
        // Eight zero-padded digits follow the prefix, so the first call gives 13700000001.
        String phone = String.format("137%08d", ++phones);
        // Both calls run synchronously on the test thread through execute(), so the code the
        // server recorded exists before smsCode reads it.
        ApiClient.userApi.sendVerificationCode(phone, "register").execute();
        ApiClient.userApi.register(phone, CryptoUtil.encrypt(password, TokenUtil.DOMAIN_TOKEN),
                server.smsCode(phone, "register")).execute();
        ReadingApp.setUser(null);
        LoginTask login = new LoginTask("TestSupport");
        login.setParams(phone, password);
        login.load();
        // The user is cached on a background thread, and the launcher reads that cache.
        idleUntil(() -> phone.equals(ReadingApp.getLoginId()) && phone.equals(cachedLoginId()));
        return phone;
    }

    /** The login id of the user in the disk cache the launcher reads, or null. */
    public static String cachedLoginId() {
        Object cached = CacheUtil.getCache(RuntimeEnvironment.getApplication(), "user_", "");
        // Anything other than a User, including no entry at all, yields null.
        return cached instanceof User ? ((User) cached).getLoginId() : null;
    }

    /** Starts the manifest's launcher activity. */
    public static Activity launch() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity, so renaming
        // that activity needs no change here.
        return open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Waits for the screen the activity starts and opens it. */
    public static Activity openNext(Activity from) {
        Intent[] next = new Intent[1];
        // A one-element array carries the intent out of the lambda, which can only capture
        // effectively final locals. The first intent started is taken, whatever its class.
        idleUntil(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return open(next[0]);
    }

    public static Activity open(Intent intent) {
        try {
            // The intent must name its component. The class is loaded by that name, and setup()
            // takes it through create, start and resume before it is returned.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (timers and the replies of the stand-in) until the condition holds. */
    public static void idleUntil(BooleanSupplier condition) {
        // At most 100 rounds. Each round advances looper time by 100 ms and sleeps 20 ms of real
        // time so OkHttp threads can post their replies. After the last round it returns without
        // failing and leaves the check to the caller's assertion.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt flag is restored and waiting stops early.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    /**
     * Runs the main looper until no call to the backend is in flight and its replies are handled.
     * Job tests end with it: a reply handled later would run while Robolectric sets up the next
     * test, before that test's application and instrumentation exist.
     */
    public static void settle() {
        Dispatcher calls;
        try {
            // Reads ApiClient's private static retrofit field, so renaming that field makes settle
            // throw IllegalStateException. A call factory other than OkHttpClient fails the cast.
            Field retrofit = ApiClient.class.getDeclaredField("retrofit");
            retrofit.setAccessible(true);
            calls = ((OkHttpClient) ((Retrofit) retrofit.get(null)).callFactory()).dispatcher();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Both conditions are needed, because a call can be finished on the network while its
        // reply still waits in the looper queue.
        idleUntil(() -> calls.runningCallsCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** Opens the next screen of the given class the activity starts, passing over others (such as a permission screen). */
    public static <T extends Activity> T openNext(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        idleUntil(() -> {
            Intent i;
            // Started intents are drained in order, and those of other classes are consumed and
            // lost. The loop stops at the first match, so later intents stay queued for the next
            // caller.
            while (next[0] == null && (i = shadowOf(from).getNextStartedActivity()) != null) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) {
                    next[0] = i;
                }
            }
            return next[0] != null;
        });
        return screen.cast(open(next[0]));
    }

    /** The first text view under root that shows the text, or null. */
    public static View withText(View root, String text) {
        // The whole text must be equal, so a view whose text only contains the wanted text does
        // not match.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** The first view under root, itself included, that matches, or null. */
    public static View find(View root, Predicate<View> match) {
        // Pre-order, depth first: a parent is tested before its children, and the first child
        // subtree with a match wins.
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
