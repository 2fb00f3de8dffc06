// Stand-in for the Tencent IM SDK's conversation: a one-to-one or group chat of the signed-in user, its name, last message and unread count.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final V2TIMMessage lastMessage;
    String showName;
    int unreadCount;

    V2TIMConversation(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        return lastMessage.conversationID();
    }

    public int getType() {
        return lastMessage.getGroupID() != null ? V2TIM_GROUP : V2TIM_C2C;
    }

    public String getUserID() {
        return lastMessage.getUserID();
    }

    public String getGroupID() {
        return lastMessage.getGroupID();
    }

    /** The group's name or the peer's nickname as the host gave them, else the id. */
    public String getShowName() {
        return showName;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
