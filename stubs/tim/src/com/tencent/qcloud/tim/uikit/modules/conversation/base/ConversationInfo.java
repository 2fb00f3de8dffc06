// Stand-in for TUIKit's ConversationInfo: one row of the conversation list, made from the IM SDK stand-in's conversation.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ConversationInfo {
    private final String id;
    private final boolean group;
    private final MessageInfo lastMessage;

    public ConversationInfo(String id, boolean group, MessageInfo lastMessage) {
        this.id = id;
        this.group = group;
        this.lastMessage = lastMessage;
    }

    public String getId() {
        return id;
    }

    /** There are no user or group profiles here, so the title is the peer's or group's id. */
    public String getTitle() {
        return id;
    }

    public boolean isGroup() {
        return group;
    }

    public MessageInfo getLastMessage() {
        return lastMessage;
    }

    /** Nothing pins a conversation here. */
    public boolean isTop() {
        return false;
    }

    /** No message arrives from others here, so none is unread. */
    public int getUnRead() {
        return 0;
    }

    /** No message arrives from others here, so nobody @-mentions the user. */
    public String getAtInfoText() {
        return "";
    }

    /** There are no profile pictures here. */
    public List<Object> getIconUrlList() {
        return null;
    }
}
