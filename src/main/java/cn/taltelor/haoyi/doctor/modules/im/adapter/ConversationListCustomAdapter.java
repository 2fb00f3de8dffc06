/*
 * Supplies rows to the conversation list. View type 2 gets the custom layout and
 * ConversationCustomHolder; every other type gets the standard layout and ConversationHolder.
 */
package cn.taltelor.haoyi.doctor.modules.im.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.taltelor.haoyi.doctor.R;

import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListAdapter;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationCustomHolder;

public class ConversationListCustomAdapter extends ConversationListAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        ConversationBaseHolder holder;
        LayoutInflater layoutInflater = LayoutInflater.from(TUIKit.getAppContext());
        // 2: 自定义会话类型
        if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            holder = new ConversationCustomHolder(view);
        }  else {
            view = layoutInflater.inflate(R.layout.conversation_adapter, parent, false);
            holder = new ConversationHolder(view);
        }
        // Each holder is given this adapter, whose avatar radius, text sizes and unread-dot
        // setting ConversationHolder reads through mAdapter while binding.
        holder.setAdapter(this);
        return holder;
    }

}
