// Stand-in for the Tencent IM SDK's message manager: keeps sent messages and the listeners in memory; no IM server delivers to them.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    final List<V2TIMMessage> messages = new CopyOnWriteArrayList<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createVideoMessage(String videoFilePath, String type, int duration, String snapshotPath) {
        return new V2TIMMessage(new V2TIMVideoElem(videoFilePath, type, duration, snapshotPath));
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(new V2TIMTextElem(text));
    }

    /** Keeps the message as sent by the logged-in user to receiver (one-to-one) or to groupID; answers on the main thread. */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        message.sender = V2TIMManager.getInstance().getLoginUser();
        message.userID = receiver;
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.self = true;
        messages.add(message);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(message));
    }

    /** The messages held for the one-to-one chat with userID, or for groupID when it is set, oldest first. */
    public void getHistoryMessageList(String userID, String groupID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        for (V2TIMMessage message : messages) {
            if (Objects.equals(groupID, message.getGroupID()) && (groupID != null || Objects.equals(userID, message.getUserID()))) {
                result.add(message);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }
}
