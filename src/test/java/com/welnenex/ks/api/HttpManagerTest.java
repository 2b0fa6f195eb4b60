/*
 * Exercises HttpManager.requestObject against a local HttpServer, with each test setting the reply
 * code and body before the request goes out. request blocks in Host.waitFor until the callback
 * fills received or sets failed, so the assertions always run after a callback. The tests check
 * four things. A successful reply is parsed into ProductClassifyInfo. The envelope's token is
 * stored in SpUtils whether the reply succeeds or fails. Error code 10018, which the test treats
 * as an expired session, leads to a login with the stored credentials. A non-200 reply fails with
 * a fixed toast.
 */
package com.welnenex.ks.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import backend.BackendServer;

import com.sun.net.httpserver.HttpServer;
import com.welnenex.ks.Host;
import com.welnenex.ks.bean.ProductClassifyInfo;
import com.welnenex.ks.util.SpUtils;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The envelope rules every request rests on, through HttpManager and ApiResponseListener. */
@RunWith(RobolectricTestRunner.class)
public class HttpManagerTest {

    private HttpServer server;
    /**
     * Volatile because the server's handler reads these on its own thread, while request writes
     * them on the test thread.
     */
    private volatile int answerCode;
    private volatile String answer;
    private Activity activity;
    /**
     * One-element arrays let the anonymous callback write results the test can read afterwards;
     * JUnit builds a new instance for each test, so they start empty each time.
     */
    private final ProductClassifyInfo[] received = new ProductClassifyInfo[1];
    private final boolean[] failed = new boolean[1];

    @Before
    public void setUp() throws Exception {
        Host.start();
        // Port 0 lets the system pick a free port, which request reads back through
        // getAddress().getPort().
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The single "/" context answers every path, /api included, with whatever answerCode and
        // answer hold at that moment; passing the body length to sendResponseHeaders sends a fixed
        // Content-Length.
        server.createContext("/", exchange -> {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(answerCode, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        // stop(0) closes the server at once without waiting for open exchanges.
        server.stop(0);
    }

    private void request(int code, String body) {
        // Both values are set before requestObject sends anything, so the handler never sees the
        // previous test's reply.
        answerCode = code;
        answer = body;
        HttpManager.getInstance().requestObject(activity,
                NoHttp.createStringRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/api", RequestMethod.POST),
                ProductClassifyInfo.class, new ObjectCallback<ProductClassifyInfo>() {
                    @Override
                    public void onSucceed(int what, ProductClassifyInfo result) {
                        received[0] = result;
                    }

                    @Override
                    public void onFailed(int what) {
                        failed[0] = true;
                    }
                });
        // Returns as soon as either callback has run, success or failure.
        Host.waitFor(() -> received[0] != null || failed[0]);
    }

    @Test
    public void successHandsTheResultOverAndStoresTheNewToken() {
        request(200, "{\"status\":1,\"msg\":\"\",\"result\":{\"id\":\"c1\",\"name\":\"数码\"},\"token\":\"t-1\"}");
        assertEquals("数码", received[0].name);
        assertEquals("t-1", SpUtils.getString("token"));
    }

    @Test
    public void failureWithAMessageShowsItAndStillStoresTheToken() {
        // Status 0 with a non-empty msg must call onFailed, show msg as the latest toast and still
        // store the token "t-2".
        request(200, "{\"status\":0,\"msg\":\"库存不足\",\"error_code\":\"10026\",\"result\":null,\"token\":\"t-2\"}");
        assertEquals(true, failed[0]);
        assertNull(received[0]);
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals("t-2", SpUtils.getString("token"));
    }

    @Test
    public void expiredSessionLogsInAgainWithTheStoredNameAndPassword() {
        SpUtils.putValue("user_name", BackendServer.SEED_USER);
        // The password is stored in its ApiRequests2.hashString form, not as the plain seed
        // password.
        SpUtils.putValue("user_pw", ApiRequests2.hashString(BackendServer.SEED_PASSWORD));
        request(200, "{\"status\":0,\"msg\":\"\",\"error_code\":\"10018\",\"result\":null,\"token\":null}");
        assertNotNull(SpUtils.getString("token"));
        // It is not enough for a token to exist: it must be the exact token the backend issued to
        // the seed user on that login.
        assertEquals(BackendServer.get().state.currentToken(BackendServer.SEED_USER), SpUtils.getString("token"));
    }

    @Test
    public void anAnswerOtherThan200FailsWithTheServerErrorMessage() {
        // A 500 reply with a body that is not JSON must still fail, and show the fixed
        // server-error toast rather than any text from the body.
        request(500, "oops");
        assertEquals(true, failed[0]);
        assertEquals("服务器错误,请联系客服", ShadowToast.getTextOfLatestToast());
    }
}
