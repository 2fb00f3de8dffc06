/*
 * Asks the chat UI kit's conversation manager to load conversations and hands the resulting
 * provider to the view. On failure it sends a fixed load-failure text to showErrorTip. The model
 * is not used.
 */
package cn.taltelor.haoyi.doctor.modules.im.presenter;

import cn.taltelor.haoyi.doctor.modules.im.contract.MessageContract;

import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

public class MessagePresenter extends MessageContract.Presenter {

    @Override
    public void refreshMsg() {

        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                mView.returnConversationProvider((ConversationProvider) data);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // Module, code and message are dropped in favour of the fixed text.
                mView.showErrorTip("加载消息失败");
            }
        });

    }
}
