// Stand-in for Tencent XG push's background service: holds no push connection, as there is no XG server.
package com.tencent.android.tpush.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class XGPushServiceV4 extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
