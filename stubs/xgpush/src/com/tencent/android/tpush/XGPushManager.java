// Stand-in for Tencent XG push's XGPushManager: no XG server here, so the device token is made locally.
package com.tencent.android.tpush;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

public class XGPushManager {
    public static void registerPush(Context context, XGIOperateCallback callback) {
        String token = UUID.randomUUID().toString();
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(token, 0));
    }

    /** The account would be bound on the XG server, which does not exist here. */
    public static void bindAccount(Context context, String account) {
    }
}
