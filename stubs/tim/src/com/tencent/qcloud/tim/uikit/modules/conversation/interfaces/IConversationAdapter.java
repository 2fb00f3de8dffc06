// Stand-in for TUIKit's IConversationAdapter: a conversation list adapter fed by a ConversationProvider, with row click listeners.
package com.tencent.qcloud.tim.uikit.modules.conversation.interfaces;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;

public abstract class IConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ConversationListLayout.OnItemClickListener onItemClickListener;
    protected ConversationListLayout.OnItemLongClickListener onItemLongClickListener;

    public abstract void setDataProvider(ConversationProvider provider);

    public void setOnItemClickListener(ConversationListLayout.OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(ConversationListLayout.OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }
}
