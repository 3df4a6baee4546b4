/*
 * Sends one canned reply through ApiCallback and records, as a string, which LoadListener method
 * it reaches and with what text. Each test queues its response on a fresh MockWebServer and builds
 * a separate Retrofit UserApi against that server's URL, so the app's own client and base URL are
 * not used. outcome waits for the listener on the main looper and asserts that exactly one method
 * was called.
 */
package com.privovo.reading.callback2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.privovo.reading.bean.UserField;
import com.privovo.reading.listener.LoadListener;
import com.privovo.reading.net.UserApi;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Each reply of a local server reaches exactly one listener method, with the text the user sees.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiCallbackTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Each listener method appends its name and its argument, so the list's size shows how many
     * methods a reply reached.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server.start();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void status200WithDataGoesToOnSuccess2() throws Exception {
        // Only the first element's fieldName reaches the recorded text.
        assertEquals("onLoaded 阅读教学", outcome(new MockResponse().setBody(
                "{\"status\":200,\"msg\":\"ok\",\"data\":[{\"fieldId\":\"f1\",\"fieldName\":\"阅读教学\"}]}")));
    }

    @Test
    public void status200WithoutDataGoesToOnError() throws Exception {
        // A success status without a data field goes to onError, carrying the server's msg.
        assertEquals("onError 暂无数据", outcome(new MockResponse().setBody("{\"status\":200,\"msg\":\"暂无数据\"}")));
    }

    @Test
    public void otherStatusShowsTheServersMessage() throws Exception {
        assertEquals("showMessage 账号或密码错误",
                outcome(new MockResponse().setBody("{\"status\":401,\"msg\":\"账号或密码错误\"}")));
    }

    @Test
    public void httpErrorShowsServerErrorCode() throws Exception {
        // The body says status 200, yet the HTTP code 500 decides: the text carries a fixed error
        // code and not the body's message.
        assertEquals("showMessage 服务器异常！错误码:001",
                outcome(new MockResponse().setResponseCode(500).setBody("{\"status\":200}")));
    }

    @Test
    public void droppedConnectionShowsConnectionError() throws Exception {
        // The server cuts the connection after reading the request, and the message goes through
        // showMessage, not showNetworkError.
        assertEquals("showMessage 网络连接异常！请检测网络！",
                outcome(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)));
    }

    private String outcome(MockResponse response) throws Exception {
        // The single queued response answers the one request this method makes.
        server.enqueue(response);
        UserApi api = new Retrofit.Builder()
                .baseUrl(server.url("/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(UserApi.class);
        new ApiCallback<List<UserField>>().request(api.getUserFields(), new LoadListener<List<UserField>>() {
            @Override
            public void onLoaded(List<UserField> fields) {
                // Reads the first field's name, so a success reply must carry at least one
                // element.
                calls.add("onLoaded " + fields.get(0).getFieldName());
            }

            @Override
            public void onError(String message) {
                calls.add("onError " + message);
            }

            @Override
            public void showMessage(String message) {
                calls.add("showMessage " + message);
            }

            @Override
            public void showNetworkError(String message) {
                calls.add("showNetworkError " + message);
            }
        });
        // Retrofit hands the outcome to the main looper.
        for (int i = 0; i < 500 && calls.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // After up to about five seconds (500 rounds of 10 ms), exactly one listener method must
        // have been reached.
        assertEquals(1, calls.size());
        return calls.get(0);
    }
}
