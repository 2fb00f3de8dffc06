// Stand-in for TUIKit's ConversationManagerKit: loads the conversations from the IM SDK stand-in and keeps the last provider up to date as messages arrive.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class ConversationManagerKit {
    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();

    private ConversationProvider provider;
    private final V2TIMAdvancedMsgListener newMessages = new V2TIMAdvancedMsgListener() {
        @Override
        public void onRecvNewMessage(V2TIMMessage msg) {
            ConversationProvider shown = provider;
            if (shown == null) {
                return;
            }
            load(new IUIKitCallBack() {
                @Override
                public void onSuccess(Object data) {
                    shown.setDataSource(((ConversationProvider) data).getDataSource());
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                }
            });
        }
    };

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Answers on the main thread with a ConversationProvider, which then follows new messages. */
    public void loadConversation(IUIKitCallBack callBack) {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(newMessages);
        load(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                provider = (ConversationProvider) data;
                callBack.onSuccess(data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                callBack.onError(module, errCode, errMsg);
            }
        });
    }

    private void load(IUIKitCallBack callBack) {
        V2TIMManager.getConversationManager().getConversationList(new V2TIMValueCallback<List<V2TIMConversation>>() {
            @Override
            public void onSuccess(List<V2TIMConversation> conversations) {
                List<ConversationInfo> infos = new ArrayList<>();
                for (V2TIMConversation conversation : conversations) {
                    boolean group = conversation.getType() == V2TIMConversation.V2TIM_GROUP;
                    infos.add(new ConversationInfo(group ? conversation.getGroupID() : conversation.getUserID(), group,
                            new MessageInfo(conversation.getLastMessage()), conversation.getShowName(), conversation.getUnreadCount()));
                }
                callBack.onSuccess(new ConversationProvider(infos));
            }

            @Override
            public void onError(int code, String desc) {
                callBack.onError("ConversationManagerKit", code, desc);
            }
        });
    }
}
