/*
 * Creates the row view holders for the conversation list. View type 2 gets the custom layout with
 * ConversationCustomHolder, and every other type gets conversation_adapter with
 * ConversationHolder. The holder is linked back to this adapter before it is returned.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.adapter;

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
        ConversationBaseHolder viewHolder;
        LayoutInflater layoutInflater = LayoutInflater.from(TUIKit.getAppContext());

        // 2: custom conversation item
        if (viewType == 2) {
            view = layoutInflater.inflate(R.layout.conversation_custom_adapter, parent, false);
            viewHolder = new ConversationCustomHolder(view);
        } else {
            view = layoutInflater.inflate(R.layout.conversation_adapter, parent, false);
            viewHolder = new ConversationHolder(view);
        }

        // ConversationHolder.layoutViews reads radius, text sizes and the unread dot setting from
        // mAdapter. Without this link, binding would fail.
        viewHolder.setAdapter(this);

        return viewHolder;
    }
}
