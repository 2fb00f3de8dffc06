/*
 * Replaces WeChat's API factory with a proxy that acts as an installed app and keeps every request
 * handed to sendReq in SENT. Other calls get true for a boolean result, 0 for an int result and
 * null for anything else.
 */
package cn.taltelor.haoyi.doctor.support;

import android.content.Context;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's WeChat: installed, and every share request the app hands it is kept here for the test to read.
 */
@Implements(WXAPIFactory.class)
public class ShadowWXAPIFactory {
    /**
     * Static and never cleared here, so requests from earlier tests stay in it unless a test
     * clears it.
     */
    public static final List<SendMessageToWX.Req> SENT = new ArrayList<>();

    @Implementation
    protected static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class}, (proxy, method, args) -> {
            if (method.getName().equals("sendReq")) {
                SENT.add((SendMessageToWX.Req) args[0]);
            }
            // Any boolean query, such as whether WeChat is installed, answers true.
            return method.getReturnType() == boolean.class ? true : method.getReturnType() == int.class ? 0 : null;
        });
    }
}
