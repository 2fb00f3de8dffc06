// Stand-in for TUIKit's MessageLayout: the list of a chat's messages; the app's listener draws the custom ones.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.MessageCustomHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {
    private final List<MessageInfo> messages = new ArrayList<>();
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<MessageCustomHolder>() {
            @Override
            public MessageCustomHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new MessageCustomHolder(parent.getContext());
            }

            @Override
            public void onBindViewHolder(MessageCustomHolder holder, int position) {
                holder.layoutViews(messages.get(position), onCustomMessageDrawListener);
            }

            @Override
            public int getItemCount() {
                return messages.size();
            }
        });
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        onCustomMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    public void setMessages(List<MessageInfo> messageInfos) {
        messages.clear();
        messages.addAll(messageInfos);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(messages.size() - 1);
    }

    public void addMessage(MessageInfo messageInfo) {
        messages.add(messageInfo);
        getAdapter().notifyItemInserted(messages.size() - 1);
        scrollToPosition(messages.size() - 1);
    }
}
