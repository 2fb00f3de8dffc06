/*
 * Defines the message list's roles: the presenter's refreshMsg asks for conversations, and the
 * view receives them as a chat UI kit ConversationProvider. The model declares nothing.
 */
package cn.taltelor.haoyi.doctor.modules.im.contract;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.yz.baseframe.base.BaseModel;
import com.yz.baseframe.base.BasePresenter;
import com.yz.baseframe.base.BaseView;

public interface MessageContract {

    interface Model extends BaseModel {
    }

    interface Views  extends BaseView {
        void returnConversationProvider(ConversationProvider provider);
    }

    abstract class Presenter extends BasePresenter<Views, Model> {
        public abstract void refreshMsg();
    }

}
