// Stand-in for the Tencent IM SDK's offline push manager: keeps the config in memory, as there is no IM server to send it to.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

public class V2TIMOfflinePushManager {
    V2TIMOfflinePushConfig config;

    public void setOfflinePushConfig(V2TIMOfflinePushConfig config, V2TIMCallback callback) {
        this.config = config;
        new Handler(Looper.getMainLooper()).post(callback::onSuccess);
    }
}
