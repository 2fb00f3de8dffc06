package com.yz.pushlib;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import java.util.Locale;
import java.util.UUID;

/** Push registration; no vendor push service exists here, so the token is made locally and sent to the receiver named in BuildConfig. */
public class PushRegisterSet {

    /** The channel is the device maker, lower case; the app's receiver acts only on "xiaomi", "huawei", "oppo" and "vivo". */
    public static void registerInitPush(Activity activity) {
        Intent intent = new Intent(PushMessageReceiver.ACTION_NEW_TOKEN);
        intent.setClassName(activity, BuildConfig.PUSHRECEIVESERVICE);
        intent.putExtra(PushMessageReceiver.EXTRA_CHANNEL, Build.MANUFACTURER.toLowerCase(Locale.ROOT));
        intent.putExtra(PushMessageReceiver.EXTRA_TOKEN, UUID.randomUUID().toString());
        activity.sendBroadcast(intent);
    }
}
