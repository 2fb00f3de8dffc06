// Stand-in for the Tencent IM SDK's conversation manager: conversations of the messages held in memory; counts the unread ones (none arrive here).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    private long totalUnread;

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long count = totalUnread;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(count));
    }

    /** One conversation per peer or group of the held messages, the most recent first. */
    public void getConversationList(V2TIMValueCallback<List<V2TIMConversation>> callback) {
        List<V2TIMMessage> messages = V2TIMManager.getMessageManager().messages;
        Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            V2TIMConversation conversation = new V2TIMConversation(messages.get(i));
            if (!conversations.containsKey(conversation.getConversationID())) {
                conversations.put(conversation.getConversationID(), conversation);
            }
        }
        List<V2TIMConversation> result = new ArrayList<>(conversations.values());
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(result));
    }
}
