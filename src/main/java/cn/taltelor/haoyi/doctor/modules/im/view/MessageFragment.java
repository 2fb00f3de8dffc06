/*
 * Fragment that shows the IM conversation list through a custom adapter, with the title shown and
 * the back view hidden. It asks the presenter to refresh both when the view is set up and each
 * time the fragment becomes visible. The presenter answers through returnConversationProvider,
 * which plugs the provider into the adapter. Tapping a conversation opens the group chat screen
 * for group items and the single chat screen otherwise, both keyed by the conversation id.
 */
package cn.taltelor.haoyi.doctor.modules.im.view;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.taltelor.haoyi.doctor.R;
import cn.taltelor.haoyi.doctor.modules.im.adapter.ConversationListCustomAdapter;
import cn.taltelor.haoyi.doctor.modules.im.contract.MessageContract;
import cn.taltelor.haoyi.doctor.modules.im.model.MessageModel;
import cn.taltelor.haoyi.doctor.modules.im.presenter.MessagePresenter;
import cn.taltelor.haoyi.doctor.view.IM.ImgConsult.SingleChatTxActivity;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationListLayout;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationProvider;
import com.tencent.qcloud.tim.uikit.modules.conversation.interfaces.IConversationAdapter;
import com.yz.baseframe.base.BaseFragment;

public class MessageFragment extends BaseFragment<MessagePresenter, MessageModel>implements MessageContract.Views{
    @BindView(R.id.common_back)
    RelativeLayout mBackView;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.conversation_list)
    ConversationListLayout mConversationListView;
    /**
     * Created once in initView; every later provider from the presenter is handed to this same
     * instance.
     */
    private IConversationAdapter adapter;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this,mModel);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mTitle.setVisibility(View.VISIBLE);
        mBackView.setVisibility(View.GONE);
        mTitle.setText("消息");
        adapter = new ConversationListCustomAdapter();
        mConversationListView.setAdapter(adapter);
        // Group items also pass their title to the chat screen, while single chats pass only the
        // id.
        mConversationListView.setOnItemClickListener((view,position,item)->{
            if(item.isGroup()){
                GroupChatActivity.start(getActivity(),item.getId(),item.getTitle());
            }else{
                SingleChatTxActivity.start(getActivity(),item.getId());
            }
        });
        // First load; onVisible repeats it, so the list is refreshed whenever the fragment is
        // shown again.
        mPresenter.refreshMsg();

    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fra_msg;
    }

    @OnClick({R.id.common_back})
    public void onClick(View view){
        switch (view.getId()){
        }
    }

    @Override
    public void showErrorTip(String msg) {
        showCustomToast(msg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void onVisible() {
        mPresenter.refreshMsg();
    }

    @Override
    public void returnConversationProvider(ConversationProvider conversationProvider) {
        // Replaces the adapter's data source with the provider delivered by the presenter.
        adapter.setDataProvider(conversationProvider);
    }
}
