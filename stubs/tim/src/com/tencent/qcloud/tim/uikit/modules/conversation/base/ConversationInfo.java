// Stand-in for TUIKit's ConversationInfo: one row of the conversation list, made from the IM SDK stand-in's conversation.
package com.tencent.qcloud.tim.uikit.modules.conversation.base;

import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.List;

public class ConversationInfo {
    private final String id;
    private final boolean group;
    private final MessageInfo lastMessage;
    private final String title;
    private final int unRead;

    public ConversationInfo(String id, boolean group, MessageInfo lastMessage, String title, int unRead) {
        this.id = id;
        this.group = group;
        this.lastMessage = lastMessage;
        this.title = title;
        this.unRead = unRead;
    }

    public String getId() {
        return id;
    }

    /** The group's name or the peer's nickname as the IM SDK stand-in shows them. */
    public String getTitle() {
        return title;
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

    public int getUnRead() {
        return unRead;
    }

    /** No group here @-mentions the user. */
    public String getAtInfoText() {
        return "";
    }

    /** There are no profile pictures here. */
    public List<Object> getIconUrlList() {
        return null;
    }
}
