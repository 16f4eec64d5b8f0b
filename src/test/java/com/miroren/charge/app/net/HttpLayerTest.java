/*
 * Sends requests through HttpRequestTaskFactory with HttpTextRequest items to a local
 * OperatorServer started for each test, then checks both what reached the server and what the
 * listener was told. Each test builds an Item with a URL and a method and passes it to send, which
 * queues the task and blocks in Outcome.await until the listener reports success or failure. The
 * server records each incoming request in received, so the tests can inspect it. Routes under
 * /api/v2/test/ echo the requested path back, so a successful body shows which URL was reached.
 */
package com.miroren.charge.app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.miroren.charge.app.net.listener.OnHttpRequestTextListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.LinkedHashMap;

import okhttp3.Response;
import server.OperatorServer;

/**
 * The HTTP layer as the app's models call it (HttpRequestTaskFactory, HttpTextRequest,
 * HttpRequest), against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpLayerTest {

    private OperatorServer server;

    /** Records what the listener is told. */
    static class Outcome implements OnHttpRequestTextListener {
        /**
         * These fields are set only from the listener callbacks; await polls them until success is
         * non-null or failed is true.
         */
        HttpInvokeItem success;
        Response failResponse;
        Exception failError;
        boolean failed;

        @Override
        public void onSuccess(HttpInvokeItem invokeItem, boolean isFromCache, String data) {
            success = invokeItem;
        }

        @Override
        public void onFail(boolean isFromCache, Response response, Exception e) {
            failed = true;
            failResponse = response;
            failError = e;
        }

        @Override
        public void onProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        }

        /**
         * Polls up to 500 times with a 10 ms sleep each, about five seconds, and idles the main
         * looper every time so callbacks posted to the main thread get run. If neither onSuccess
         * nor onFail arrived by then, the test fails here.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && success == null && !failed; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue("the listener was told", success != null || failed);
        }
    }

    /** An item whose result is its body's length, to show DeserializeResult runs on success. */
    static class Item extends HttpInvokeItem {
        Item(String url, String method) {
            setmRequestUrl(url);
            setmMethod(method);
        }

        @Override
        protected Object DeserializeResult(String respBody) {
            return respBody.length();
        }
    }

    @Before
    public void setUp() throws Exception {
        server = OperatorServer.start();
        // Any path under /api/v2/test/ replies with a one-entry map holding the path it was asked
        // for.
        server.route("/api/v2/test/*", request -> Collections.singletonMap("path", request.path));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private Outcome send(HttpInvokeItem item) throws InterruptedException {
        Outcome outcome = new Outcome();
        HttpRequestTaskFactory.getInstance().addTask(new HttpTextRequest(item), outcome);
        outcome.await();
        return outcome;
    }

    @Test
    public void postSendsFormParamsAndHeadersAndHandsOnTheParsedReply() throws Exception {
        Item item = new Item(server.baseUrl() + "/api/v2/test/post", "POST");
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("phone", "13800138000");
        params.put("name", "张三");
        // A null value is expected to be left out of the form entirely, not sent as an empty
        // field.
        params.put("skipped", null);
        item.setmRequestParams(params);
        LinkedHashMap<String, Object> headers = new LinkedHashMap<>();
        // A Long header value must arrive as its decimal text, "1234".
        headers.put("r", 1234L);
        headers.put("SESSIONID", "abc");
        item.setmHheaders(headers);

        Outcome outcome = send(item);

        assertEquals(item, outcome.success);
        assertTrue(item.getmResponseBody().contains("/api/v2/test/post"));
        // DeserializeResult ran on the reply body, so the stored result equals the body's length.
        assertEquals(item.getmResponseBody().length(), item.getmResultObject());
        OperatorServer.Request request = server.received.get(0);
        assertEquals("POST", request.method);
        assertEquals("13800138000", request.form.get("phone"));
        assertEquals("张三", request.form.get("name"));
        assertTrue(!request.form.containsKey("skipped"));
        assertEquals("1234", request.header("r"));
        assertEquals("abc", request.header("SESSIONID"));
    }

    @Test
    public void getSendsParamsAsQuery() throws Exception {
        // The method is given in lower case, yet the server must still see GET.
        Item item = new Item(server.baseUrl() + "/api/v2/test/get", "get");
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        params.put("page", 2);
        // The space and the ampersand check that the value is encoded into the query and read back
        // whole, rather than split into another parameter.
        params.put("keyword", "充电 站&1");
        item.setmRequestParams(params);

        assertNotNull(send(item).success);
        OperatorServer.Request request = server.received.get(0);
        assertEquals("GET", request.method);
        assertEquals("2", request.query.get("page"));
        assertEquals("充电 站&1", request.query.get("keyword"));
        // A GET carries an empty body; the params go only into the query.
        assertEquals("", request.body);
    }

    @Test
    public void postAndPutSendTheJsonBodyAsJson() throws Exception {
        for (String method : new String[]{"POST", "PUT"}) {
            // received is cleared on each round so that get(0) is the request for this round's
            // method.
            server.received.clear();
            Item item = new Item(server.baseUrl() + "/api/v2/test/json", method);
            item.setRequestParamsJson("{\"orders\":[1,2],\"email\":\"a@b.cn\"}");

            assertNotNull(send(item).success);
            OperatorServer.Request request = server.received.get(0);
            assertEquals(method, request.method);
            assertTrue(request.contentType.startsWith("application/json"));
            // The nested array keeps both entries, and the email field arrives unchanged from the
            // JSON body.
            assertEquals(2, request.json.getAsJsonObject().getAsJsonArray("orders").size());
            assertEquals("a@b.cn", request.param("email"));
        }
    }

    @Test
    public void aReplyThatFailsToParseReachesTheListenerAsAFailure() throws Exception {
        // DeserializeResult throws here, so even a good reply must end in onFail carrying that
        // very exception, and onSuccess must not be called.
        Item item = new Item(server.baseUrl() + "/api/v2/test/post", "POST") {
            @Override
            protected Object DeserializeResult(String respBody) {
                throw new IllegalStateException("unexpected reply");
            }
        };

        Outcome outcome = send(item);

        assertNull(outcome.success);
        assertTrue(outcome.failed);
        assertEquals("unexpected reply", outcome.failError.getMessage());
    }

    @Test
    public void failuresReachTheListener() throws Exception {
        Outcome unknown = send(new Item(server.baseUrl() + "/api/v2/nothing/here", "POST"));
        assertNull(unknown.success);
        // An unrouted path gets a 404, which is passed on as the failing response.
        assertEquals(404, unknown.failResponse.code());

        // Once the server is stopped, no response exists at all, so the listener gets only an
        // exception and a null response.
        server.stop();
        Outcome down = send(new Item(server.baseUrl() + "/api/v2/test/post", "POST"));
        assertNull(down.success);
        assertNull(down.failResponse);
        assertNotNull(down.failError);
    }
}
