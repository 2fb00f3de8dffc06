// Stand-in for the Tencent IM SDK's conversation manager: the signed-in user's conversations of the messages held in memory, with their unread counts.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {

    /** The received messages not yet read, over all conversations. */
    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long count = 0;
        for (V2TIMMessage message : V2TIMManager.getMessageManager().held()) {
            if (!message.isRead()) {
                count++;
            }
        }
        long total = count;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(total));
    }

    /** One conversation per peer or group of the held messages, the most recent first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMMessage> messages = V2TIMManager.getMessageManager().held();
        Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            V2TIMMessage message = messages.get(i);
            V2TIMConversation conversation = conversations.get(message.conversationID());
            if (conversation == null) {
                conversation = new V2TIMConversation(message);
                conversations.put(message.conversationID(), conversation);
            }
            if (!message.isRead()) {
                conversation.unreadCount++;
            }
            if (conversation.showName == null) {
                conversation.showName = message.getGroupID() != null ? message.groupName : message.isSelf() ? null : message.getNickName();
            }
        }
        List<V2TIMConversation> result = new ArrayList<>(conversations.values());
        for (V2TIMConversation conversation : result) {
            if (conversation.showName == null) {
                conversation.showName = conversation.getType() == V2TIMConversation.V2TIM_GROUP ? conversation.getGroupID() : conversation.getUserID();
            }
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }
}
