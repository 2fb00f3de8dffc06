// Stand-in for TUIKit's ConversationProvider: the conversations a list adapter shows; the adapter is told when they change.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;

import java.util.List;

public class ConversationProvider {
    private List<ConversationInfo> dataSource;
    private IConversationAdapter adapter;

    public ConversationProvider(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource;
    }

    public List<ConversationInfo> getDataSource() {
        return dataSource;
    }

    public void attachAdapter(IConversationAdapter adapter) {
        this.adapter = adapter;
    }

    void setDataSource(List<ConversationInfo> dataSource) {
        this.dataSource = dataSource;
        if (adapter != null) {
            adapter.setDataProvider(this);
        }
    }
}
