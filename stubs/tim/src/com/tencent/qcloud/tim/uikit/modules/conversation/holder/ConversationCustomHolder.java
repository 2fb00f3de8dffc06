// Stand-in for TUIKit's ConversationCustomHolder: a row of a custom conversation, in the app's layout with the ids conversation_title, conversation_last_msg and conversation_time.
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import android.view.View;
import android.widget.TextView;

public class ConversationCustomHolder extends ConversationCommonHolder {
    public ConversationCustomHolder(View itemView) {
        super(itemView, find(itemView, "conversation_title"), find(itemView, "conversation_last_msg"), find(itemView, "conversation_time"));
    }

    /** The UI kit's ids are merged into the app's resources, so they are looked up in the app's package. */
    private static TextView find(View itemView, String idName) {
        return itemView.findViewById(itemView.getResources().getIdentifier(idName, "id", itemView.getContext().getPackageName()));
    }
}
