/*
 * Turns push broadcasts into four callbacks. A NEW_TOKEN broadcast goes to onPushNewToken with its
 * token. For the other three actions, the message extra is parsed as JSON into a MessageDataBean
 * and passed to the clicked, arrived or pass-through callback, with the channel extra as each
 * callback's second argument.
 */
package com.yz.pushlib;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.yz.pushlib.bean.MessageDataBean;

/** Receives the push library's broadcasts and hands each to its callback, with the vendor channel as action. */
public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_NEW_TOKEN = "com.yz.pushlib.action.NEW_TOKEN";
    public static final String ACTION_NOTIFICATION_CLICKED = "com.yz.pushlib.action.NOTIFICATION_CLICKED";
    public static final String ACTION_NOTIFICATION_ARRIVED = "com.yz.pushlib.action.NOTIFICATION_ARRIVED";
    public static final String ACTION_THROUGH_MESSAGE = "com.yz.pushlib.action.THROUGH_MESSAGE";
    /** Vendor channel: "xiaomi", "huawei", "oppo" or "vivo". */
    public static final String EXTRA_CHANNEL = "channel";
    public static final String EXTRA_TOKEN = "token";
    /** The message as JSON of MessageDataBean. */
    public static final String EXTRA_MESSAGE = "message";

    @Override
    public void onReceive(Context context, Intent intent) {
        String channel = intent.getStringExtra(EXTRA_CHANNEL);
        String action = intent.getAction();
        if (ACTION_NEW_TOKEN.equals(action)) {
            onPushNewToken(intent.getStringExtra(EXTRA_TOKEN), channel);
            // Returns early because a token broadcast carries no message to parse.
            return;
        }
        // Gson returns null for a missing message extra, so subclasses may receive a null bean;
        // malformed JSON throws out of onReceive.
        MessageDataBean bean = new Gson().fromJson(intent.getStringExtra(EXTRA_MESSAGE), MessageDataBean.class);
        if (ACTION_NOTIFICATION_CLICKED.equals(action)) {
            onNotificationMessageClicked(bean, channel);
        } else if (ACTION_NOTIFICATION_ARRIVED.equals(action)) {
            onReceiveNotifiMessage(bean, channel);
        } else if (ACTION_THROUGH_MESSAGE.equals(action)) {
            // Any other action is parsed but then ignored.
            onReceiveThroughMessage(bean, channel);
        }
    }

    /**
     * In every callback, the parameter named action receives the channel extra, not the intent's
     * action.
     */
    protected abstract void onNotificationMessageClicked(MessageDataBean bean, String action);

    protected abstract void onPushNewToken(String regId, String action);

    protected abstract void onReceiveNotifiMessage(MessageDataBean bean, String action);

    protected abstract void onReceiveThroughMessage(MessageDataBean bean, String action);
}
