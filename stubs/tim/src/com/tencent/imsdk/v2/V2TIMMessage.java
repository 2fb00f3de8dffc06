// Stand-in for the Tencent IM SDK's message: one element, its conversation, sender and time; no IM server, so only sent ones exist.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final V2TIMElem elem;
    String sender;
    String userID;
    String groupID;
    long timestamp;
    boolean self;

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
}
