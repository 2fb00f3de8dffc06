/*
 * Checks, against a local reply server, how BaseApiCallback and BaseApiNoValidCallback map reply
 * bodies to onAPISuccess or onAPIFailure. Each helper sets the body the server will return, posts,
 * and waits until a callback has stored its argument in success or failure. Tests reset the field
 * they read before a second post, because otherwise the wait would end at once. Session codes are
 * checked through the activity the callback starts from a running TestBaseActivity.
 */
package cn.taltelor.haoyi.doctor.common;

import android.content.Intent;

import cn.taltelor.haoyi.doctor.DialogActivity;
import cn.taltelor.haoyi.doctor.support.AppTest;
import cn.taltelor.haoyi.doctor.support.ReplyServer;
import cn.taltelor.haoyi.doctor.view.TestBaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * How the two reply callbacks turn the server's envelope into success, failure or a return to login.
 */
public class ApiCallbackTest extends AppTest {
    private ReplyServer reply;
    private String success;
    private String failure;

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test, stopped afterwards, so no reply body or port carries over
        // between tests.
        reply = new ReplyServer();
    }

    @After
    public void stopServer() {
        reply.stop();
    }

    private void post(String body) {
        // The body the server will answer with for the next request.
        reply.reply = body;
        ApiRequest.postNormalAPI(reply.url("x"), new HashMap<>(), new BaseApiCallback() {
            @Override
            protected void onAPISuccess(String data) {
                success = data;
            }

            @Override
            protected void onAPIFailure(String msg) {
                failure = msg;
            }
        });
        // The request completes asynchronously, so the helper blocks until either field is set.
        waitFor(() -> success != null || failure != null);
    }

    private void postNoValid(String url, String body) {
        reply.reply = body;
        ApiRequest.postAPIWithNoValidLogin(url, new HashMap<>(), new BaseApiNoValidCallback() {
            @Override
            protected void onAPISuccess(String data) {
                success = data;
            }

            @Override
            protected void onAPIFailure(String msg) {
                failure = msg;
            }
        });
        waitFor(() -> success != null || failure != null);
    }

    @Test
    public void successHandsOnDataAsJsonText() {
        post("{\"code\":\"0\",\"msg\":\"ok\",\"data\":{\"name\":\"张三\",\"list\":[1,2]}}");
        // Spaces are removed before comparing because data comes back re-serialized from the JSON
        // object; the Chinese text must survive the round trip.
        assertEquals("{\"name\":\"张三\",\"list\":[1,2]}", success.replace(" ", ""));
        assertNull(failure);
    }

    @Test
    public void failureAndUnknownCodesGiveTheServerMessage() {
        post("{\"code\":\"1\",\"msg\":\"参数错误\"}");
        assertEquals("参数错误", failure);
        // Reset so the wait for the second post does not end on the first post's value.
        failure = null;
        post("{\"code\":\"500\",\"msg\":\"服务繁忙\"}");
        assertEquals("服务繁忙", failure);
    }

    @Test
    public void expiredSessionOpensTheLoginDialog() {
        // A running activity is needed for the callback to start the login dialog from.
        TestBaseActivity screen = Robolectric.buildActivity(TestBaseActivity.class).setup().get();
        post("{\"code\":\"1000\",\"msg\":\"expired\"}");
        assertEquals("Token失效(code = 1000)", failure);
        Intent next = Shadows.shadowOf(screen).getNextStartedActivity();
        assertEquals(DialogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("您的账号信息已过期，请重新登录", next.getStringExtra("value"));
    }

    @Test
    public void code1004IsReportedWithoutLeavingTheScreen() {
        TestBaseActivity screen = Robolectric.buildActivity(TestBaseActivity.class).setup().get();
        post("{\"code\":\"1004\",\"msg\":\"x\"}");
        assertEquals("Token失效(code = 1004)", failure);
        // 1004 fails with the same kind of message as 1000 but starts no activity.
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void replyWithoutCodeOrNoConnectionIsANetworkFailure() {
        post("{\"msg\":\"no code\"}");
        assertEquals("网络连接失败，请检查网络是否开启", failure);
        failure = null;
        // With the server stopped, the second post cannot connect and gives the same message as a
        // reply that has no code.
        reply.stop();
        post("{}");
        assertEquals("网络连接失败，请检查网络是否开启", failure);
    }

    @Test
    public void noValidCallbackReportsSessionCodesAsFailures() {
        TestBaseActivity screen = Robolectric.buildActivity(TestBaseActivity.class).setup().get();
        postNoValid(reply.url("x"), "{\"code\":\"1000\",\"msg\":\"expired\"}");
        // This callback reports the raw code as the failure message and opens no dialog.
        assertEquals("1000", failure);
        assertNull(Shadows.shadowOf(screen).getNextStartedActivity());
        failure = null;
        postNoValid(reply.url("x"), "{\"code\":\"0\",\"data\":\"true\"}");
        assertEquals("true", success);
        success = null;
        // Nothing is expected to listen on loopback port 1, so the connection fails.
        postNoValid("http://127.0.0.1:1/closed", "{}");
        assertEquals("网络连接失败，请检查网络是否开启", failure);
    }
}
