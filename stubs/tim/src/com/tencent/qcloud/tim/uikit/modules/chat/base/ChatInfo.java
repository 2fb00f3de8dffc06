// Stand-in for TUIKit's ChatInfo: which chat a ChatLayout shows (type V2TIMConversation.V2TIM_C2C or V2TIM_GROUP, and the peer or group id).
package com.tencent.qcloud.tim.uikit.modules.chat.base;

public class ChatInfo {
    private int type;
    private String id;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
