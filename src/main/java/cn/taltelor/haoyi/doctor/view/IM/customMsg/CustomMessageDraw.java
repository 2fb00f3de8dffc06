/*
 * Passes each custom chat message from the Tencent IM UI kit to CustomTIMUIController.onDraw,
 * which builds the content shown for it. The only state is the Context given at construction,
 * which is later used to start activities when a drawn message is tapped.
 */
package cn.taltelor.haoyi.doctor.view.IM.customMsg;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

public class CustomMessageDraw implements IOnCustomMessageDrawListener {

    private Context mContext;

    public CustomMessageDraw(Context mContext) {
        this.mContext = mContext;
    }

    @Override
    public void onDraw(ICustomMessageViewGroup parent, MessageInfo messageInfo) {
        // Only custom elements carry the JSON payload, so any other element type returns with
        // nothing added.
        if(messageInfo.getTimMessage().getElemType()!= V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM)
            return;
        V2TIMCustomElem customElem=messageInfo.getTimMessage().getCustomElem();
        // The element's bytes become a string in the platform default charset before they are
        // parsed as JSON.
        CustomTIMUIController.onDraw(parent,new String(customElem.getData()),mContext);
    }

}
