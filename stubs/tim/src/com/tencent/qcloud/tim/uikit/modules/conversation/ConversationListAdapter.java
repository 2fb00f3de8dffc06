// Stand-in for TUIKit's ConversationListAdapter: shows a ConversationProvider's rows and passes row clicks on.
package com.tencent.qcloud.tim.uikit.modules.conversation;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCommonHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

public class ConversationListAdapter extends IConversationAdapter {
    private List<ConversationInfo> dataSource = new ArrayList<>();

    @Override
    public void setDataProvider(ConversationProvider provider) {
        provider.attachAdapter(this);
        dataSource = provider.getDataSource();
        notifyDataSetChanged();
    }

    public int getItemAvatarRadius() {
        return ScreenUtil.dip2px(5);
    }

    /** 0: nothing sets the text sizes here, so rows keep their own. */
    public int getItemDateTextSize() {
        return 0;
    }

    public int getItemBottomTextSize() {
        return 0;
    }

    public int getItemTopTextSize() {
        return 0;
    }

    public boolean hasItemUnreadDot() {
        return true;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ConversationBaseHolder holder = ConversationCommonHolder.create(parent.getContext());
        holder.setAdapter(this);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ConversationInfo conversation = dataSource.get(position);
        ((ConversationBaseHolder) holder).layoutViews(conversation, position);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position, conversation);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            if (onItemLongClickListener != null) {
                onItemLongClickListener.onItemLongClick(v, position, conversation);
            }
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return dataSource.size();
    }
}
