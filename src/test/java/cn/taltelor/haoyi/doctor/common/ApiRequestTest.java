/*
 * Checks what the request helpers send by recording, on a local server that always answers code
 * "0", the method, path, headers and body of each request. Each test starts a request, waits for
 * the shared callback to set answered, then reads what the server recorded. A second request in
 * the same test resets answered first. The last test checks that a login request replaces the
 * stored session id.
 */
package cn.taltelor.haoyi.doctor.common;

import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.ReplyServer;
import cn.taltelor.haoyi.doctor.utils.AppSPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the request helpers put on the wire, as a local HTTP server receives it.
 */
public class ApiRequestTest extends AppTest {
    private ReplyServer reply;
    private boolean answered;

    @Before
    public void startServer() throws Exception {
        reply = new ReplyServer();
        // A success envelope, so every call ends in onAPISuccess and sets answered.
        reply.reply = "{\"code\":\"0\"}";
    }

    @After
    public void stopServer() {
        reply.stop();
    }

    private final BaseApiCallback callback = new BaseApiCallback() {
        @Override
        protected void onAPISuccess(String data) {
            answered = true;
        }

        @Override
        protected void onAPIFailure(String msg) {
            answered = true;
        }
    };

    /**
     * LinkedHashMap keeps tel before name, so the query test can show that sorting, not insertion
     * order, decides the order.
     */
    private Map<String, String> params() {
        Map<String, String> params = new LinkedHashMap<>();
        params.put("tel", "13800000001");
        params.put("name", "王医生");
        return params;
    }

    @Test
    public void formPostCarriesSessionAndAppHeaders() throws Exception {
        // The session obtained here must be the one sent, so an ordinary post reuses the stored
        // session.
        String session = AppSPUtils.getNewUUID();
        ApiRequest.postNormalAPI(reply.url("form"), params(), callback);
        waitFor(() -> answered);
        assertEquals("POST", reply.method);
        assertEquals(session, reply.headers.get("Commons-Session"));
        assertEquals("haoyi_doctor", reply.headers.get("App-Code").trim());
        // Form bodies are URL-encoded; decoding lets the check match the Chinese name.
        String form = URLDecoder.decode(reply.body, "UTF-8");
        assertTrue(form, form.contains("tel=13800000001") && form.contains("name=王医生"));
    }

    @Test
    public void getSendsParamsAsASortedQuery() {
        ApiRequest.getParamsNormalAPI(reply.url("list"), params(), callback);
        waitFor(() -> answered);
        assertEquals("GET", reply.method);
        // name sorts before tel, so name opens the query and tel ends it, the reverse of insertion
        // order.
        assertTrue(reply.path, reply.path.startsWith("/list?name=") && reply.path.endsWith("&tel=13800000001"));
    }

    @Test
    public void jsonPutAndPostSendTheJsonText() {
        ApiRequest.putJsonAPI(reply.url("put"), "{\"ids\":[1,2]}", callback);
        waitFor(() -> answered);
        assertEquals("PUT", reply.method);
        assertEquals("{\"ids\":[1,2]}", reply.body);
        assertTrue(reply.headers.get("Content-Type").startsWith("application/json"));
        // Reset so the wait for the second request does not end on the first request's answer.
        answered = false;
        ApiRequest.postStringAPI(reply.url("post"), "{\"a\":\"b\"}", callback);
        waitFor(() -> answered);
        assertEquals("POST", reply.method);
        assertEquals("{\"a\":\"b\"}", reply.body);
    }

    @Test
    public void loginRequestsStartANewSession() {
        String before = AppSPUtils.getNewUUID();
        ApiRequest.postAPIWithUID(reply.url("login"), params(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPIFailure(String msg) {
                answered = true;
            }

            @Override
            protected void onAPISuccess(String data) {
                answered = true;
            }
        });
        waitFor(() -> answered);
        String sent = reply.headers.get("Commons-Session");
        // A login request sends a new session id and stores it as the current one.
        assertNotEquals(before, sent);
        assertEquals(sent, AppSPUtils.getCurrentUID());
    }
}
