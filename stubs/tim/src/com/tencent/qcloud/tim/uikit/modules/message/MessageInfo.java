// Stand-in for TUIKit's MessageInfo: an IM message as the UI kit shows it.
package com.tencent.qcloud.tim.uikit.modules.message;

import com.tencent.imsdk.v2.V2TIMMessage;

public class MessageInfo {
    public static final int MSG_STATUS_SEND_SUCCESS = 2;
    public static final int MSG_STATUS_REVOKE = 275;

    private final V2TIMMessage timMessage;
    private Object extra;

    public MessageInfo(V2TIMMessage timMessage) {
        this.timMessage = timMessage;
        extra = timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM ? "[自定义消息]"
                : timMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO ? "[视频]" : timMessage.getTextElem().getText();
    }

    public V2TIMMessage getTimMessage() {
        return timMessage;
    }

    /** Nothing revokes a message here. */
    public int getStatus() {
        return MSG_STATUS_SEND_SUCCESS;
    }

    public boolean isSelf() {
        return timMessage.isSelf();
    }

    public boolean isGroup() {
        return timMessage.getGroupID() != null;
    }

    public void setExtra(Object extra) {
        this.extra = extra;
    }

    public Object getExtra() {
        return extra;
    }

    /** There are no group profiles here, so no name card. */
    public String getGroupNameCard() {
        return "";
    }

    public String getFromUser() {
        return timMessage.getSender();
    }

    /** Seconds since the epoch. */
    public long getMsgTime() {
        return timMessage.getTimestamp();
    }
}
