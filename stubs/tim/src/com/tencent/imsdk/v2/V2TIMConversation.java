// Stand-in for the Tencent IM SDK's conversation: a one-to-one or group chat and its last message held in memory.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private final V2TIMMessage lastMessage;

    V2TIMConversation(V2TIMMessage lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getConversationID() {
        return getType() == V2TIM_GROUP ? "group_" + getGroupID() : "c2c_" + getUserID();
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

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }
}
