// Stand-in for the Tencent IM SDK's message: its elements, conversation, sender and time, held in memory for the signed-in user (owner).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final V2TIMElem elem;
    String owner;
    String sender;
    String nickName;
    String userID;
    String groupID;
    String groupName;
    long timestamp;
    boolean self;
    boolean read;

    V2TIMMessage(V2TIMElem elem) {
        this.elem = elem;
    }

    public int getElemType() {
        return elem instanceof V2TIMCustomElem ? V2TIM_ELEM_TYPE_CUSTOM : elem instanceof V2TIMVideoElem ? V2TIM_ELEM_TYPE_VIDEO : V2TIM_ELEM_TYPE_TEXT;
    }

    public V2TIMTextElem getTextElem() {
        return elem instanceof V2TIMTextElem ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elem instanceof V2TIMCustomElem ? (V2TIMCustomElem) elem : null;
    }

    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;

    public V2TIMVideoElem getVideoElem() {
        return elem instanceof V2TIMVideoElem ? (V2TIMVideoElem) elem : null;
    }

    public String getSender() {
        return sender;
    }

    /** The sender's name as the host gave it; null for the user's own messages. */
    public String getNickName() {
        return nickName;
    }

    /** The peer of a one-to-one message (the sender of a received one), null in a group. */
    public String getUserID() {
        return userID;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public boolean isSelf() {
        return self;
    }

    /** Whether the signed-in user has seen it: own messages always, received ones once their chat was shown. */
    public boolean isRead() {
        return self || read;
    }

    String conversationID() {
        return groupID != null ? "group_" + groupID : "c2c_" + userID;
    }
}
