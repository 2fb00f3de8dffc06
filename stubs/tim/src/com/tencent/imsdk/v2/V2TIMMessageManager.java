// Stand-in for the Tencent IM SDK's message manager: keeps the signed-in user's messages and the listeners in memory; received messages come from the host (IMHost).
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

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(new V2TIMCustomElem(data));
    }

    /** Keeps the message as sent by the logged-in user to receiver (one-to-one) or to groupID; answers on the main thread. */
    public void sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        message.owner = V2TIMManager.getInstance().getLoginUser();
        message.sender = message.owner;
        message.userID = groupID == null ? receiver : null;
        message.groupID = groupID;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.self = true;
        messages.add(message);
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(message));
    }

    /** The signed-in user's messages of the one-to-one chat with userID, or of groupID when it is set, oldest first. */
    public void getHistoryMessageList(String userID, String groupID, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> result = new ArrayList<>();
        for (V2TIMMessage message : held()) {
            if (Objects.equals(groupID, message.getGroupID()) && (groupID != null || Objects.equals(userID, message.getUserID()))) {
                result.add(message);
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        markRead("c2c_" + userID, callback);
    }

    public void markGroupMessageAsRead(String groupID, V2TIMCallback callback) {
        markRead("group_" + groupID, callback);
    }

    private void markRead(String conversationID, V2TIMCallback callback) {
        for (V2TIMMessage message : held()) {
            if (message.conversationID().equals(conversationID)) {
                message.read = true;
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(callback::onSuccess);
        }
    }

    /** The messages of the signed-in user, oldest first. */
    List<V2TIMMessage> held() {
        List<V2TIMMessage> result = new ArrayList<>();
        String owner = V2TIMManager.getInstance().getLoginUser();
        for (V2TIMMessage message : messages) {
            if (owner != null && owner.equals(message.owner)) {
                result.add(message);
            }
        }
        return result;
    }

    /** A message handed in by the host: kept for the signed-in user and told to the listeners (on the main thread). */
    void receive(V2TIMMessage message) {
        messages.add(message);
        for (V2TIMAdvancedMsgListener listener : listeners) {
            listener.onRecvNewMessage(message);
        }
    }

    /** Drops the user's messages (logout). */
    void forget(String owner) {
        for (V2TIMMessage message : messages) {
            if (Objects.equals(owner, message.owner)) {
                messages.remove(message);
            }
        }
    }
}
