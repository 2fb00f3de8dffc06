/*
 * Shows the chat conversation list inside a fragment. onCreateView inflates the layout, hides the
 * back button and sets the header title, then sets up the ConversationLayout with its defaults and
 * hides that layout's own title bar. Tapping a conversation opens GroupChatActivity with that
 * conversation's id and title. The list reloads each time the fragment becomes visible, and the
 * other BaseFragment hooks are left empty.
 */
package cn.taltelor.haoyi.doctor.view.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.im.view.GroupChatActivity;
import cn.taltelor.haoyi.doctor.view.base.BaseFragment;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;

public class MsgListFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, and onVisible reads it, so the view must be created before the
     * fragment is shown.
     */
    private ConversationLayout conversationLayout;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_msg_center_list, container, false);
        // INVISIBLE keeps the back button's space in the header, so the title stays where it would
        // otherwise sit.
        view.findViewById(R.id.common_back).setVisibility(View.INVISIBLE);
        TextView title = view.findViewById(R.id.common_title);
        title.setVisibility(View.VISIBLE);
        title.setText("消息");
        conversationLayout = view.findViewById(R.id.conversation_layout);
        conversationLayout.initDefault();
        conversationLayout.getTitleBar().setVisibility(View.GONE);
        ConversationListLayout conversationListLayout = conversationLayout.getConversationList();
        // Opens the chat screen with the tapped conversation's id and title.
        conversationListLayout.setOnItemClickListener((itemView, position, conversationInfo) ->
                GroupChatActivity.start(getActivity(), conversationInfo.getId(), conversationInfo.getTitle()));
        conversationListLayout.setOnItemLongClickListener((itemView, position, conversationInfo) -> {

        });

        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reloads conversations each time the fragment becomes visible again, so newer messages
        // appear.
        conversationLayout.refreshMsg();
    }

    @Override
    public void onLazyLoad() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {


    }

    @Override
    public void initListener() {

    }
}
