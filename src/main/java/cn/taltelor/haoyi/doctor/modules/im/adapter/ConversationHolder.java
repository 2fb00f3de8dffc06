/*
 * Binds one conversation row of the chat list from a ConversationInfo. It first rewrites the text
 * of a recalled last message. It then fills in the title, preview, time, unread badge and @
 * notice, applies the adapter's size and badge settings, and ends with the empty
 * layoutVariableViews hook for subclasses. The views are looked up once in the constructor and
 * reused as rows are recycled, so each branch sets or clears every view it touches.
 */
package cn.taltelor.haoyi.doctor.modules.im.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taltelor.haoyi.doctor.R;

import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationIconView;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.holder.ConversationBaseHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.TUIKitConstants;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationHolder extends ConversationBaseHolder {
    protected LinearLayout leftItemLayout;
    public ConversationIconView conversationIconView;
    protected TextView titleText;
    protected TextView messageText;
    protected TextView timelineText;
    protected TextView unreadText;
    protected TextView atInfoText;


    public ConversationHolder(View itemView) {
        super(itemView);
        leftItemLayout = rootView.findViewById(R.id.item_left);
        conversationIconView = rootView.findViewById(R.id.conversation_icon);
        titleText = rootView.findViewById(R.id.conversation_title);
        messageText =  rootView.findViewById(R.id.conversation_last_msg);
        timelineText = rootView.findViewById(R.id.conversation_time);
        unreadText = rootView.findViewById(R.id.conversation_unread);
        atInfoText = rootView.findViewById(R.id.conversation_at_msg);
    }

    @Override
    public void layoutViews(ConversationInfo conversationInfo, int position) {
        MessageInfo msg = conversationInfo.getLastMessage();

        // 275: 消息已撤回
        if (msg != null && msg.getStatus() == 275) {
            // setExtra changes the message model itself, so the replacement text is what the
            // preview below reads. In a group the sender's group card is preferred, and the sender
            // ID is used when the card is empty.
            if (msg.isSelf()) {
                msg.setExtra("您撤回了一条消息");
            } else if (msg.isGroup()) {
                String revokeStr = "撤回了一条消息";
                msg.setExtra(TUIKitConstants.covert2HTMLString(TextUtils.isEmpty(msg.getGroupNameCard()) ?
                        msg.getFromUser() : msg.getGroupNameCard()) + revokeStr);
            } else {
                msg.setExtra("对方撤回了一条消息");
            }
        }

        // Both branches set a color, so a recycled row never keeps a pinned row's tint.
        if (conversationInfo.isTop()) {
            leftItemLayout.setBackgroundColor(rootView.getResources().getColor(R.color.conversation_top_color));
        } else {
            leftItemLayout.setBackgroundColor(Color.WHITE);
        }

        titleText.setText(conversationInfo.getTitle());
        // Cleared first, so a conversation with no last message doesn't show the text and time of
        // a previous row.
        messageText.setText("");
        timelineText.setText("");
        if (msg != null) {
            if (msg.getExtra() != null) {
                // The placeholder preview is replaced by the custom payload's msgTitle in
                // brackets: data {"msgTitle":"Report"} shows "[Report]". Empty data keeps the
                // placeholder. Data that isn't JSON or lacks msgTitle has its exception printed
                // and leaves the preview empty.
                if ("[自定义消息]".equals(msg.getExtra().toString())) {
                    V2TIMCustomElem elem = msg.getTimMessage().getCustomElem();
                    String customStr = new String(elem.getData());
                    if (TextUtils.isEmpty(customStr)) {
                        messageText.setText(msg.getExtra().toString());
                    } else {
                        try {
                            JSONObject jsonObject = new JSONObject(customStr);
                            String title = jsonObject.getString("msgTitle");
                            messageText.setText("[" + title + "]");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    messageText.setText(msg.getExtra().toString());
                }
                messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
            }
            // Message time is in seconds; multiplying by 1000L gives Date its milliseconds in long
            // arithmetic.
            timelineText.setText(DateTimeUtil.getTimeFormatText(new Date(msg.getMsgTime() * 1000L)));
        }

        if (conversationInfo.getUnRead() > 0) {
            unreadText.setVisibility(View.VISIBLE);
            // The count caps at two digits: 5 shows "5", 150 shows "99+", and 0 hides the badge.
            if (conversationInfo.getUnRead() > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText(conversationInfo.getUnRead() + "");
            }
        } else {
            unreadText.setVisibility(View.GONE);
        }

        if (conversationInfo.getAtInfoText().isEmpty()) {
            atInfoText.setVisibility(View.GONE);
        } else {
            atInfoText.setVisibility(View.VISIBLE);
            atInfoText.setText(conversationInfo.getAtInfoText());
            atInfoText.setTextColor(Color.RED);
        }

        conversationIconView.setRadius(mAdapter.getItemAvatarRadius());

        // A size of 0 from the adapter means unset, so the layout's text size is kept.
        if(mAdapter.getItemDateTextSize() != 0){
            timelineText.setTextSize(mAdapter.getItemDateTextSize());
        }
        if(mAdapter.getItemBottomTextSize() != 0){
            messageText.setTextSize(mAdapter.getItemBottomTextSize());
        }
        if(mAdapter.getItemTopTextSize() != 0){
            titleText.setTextSize(mAdapter.getItemTopTextSize());
        }
        // Runs after the unread logic, so turning off the dot hides the badge even when there are
        // unread messages.
        if(!mAdapter.hasItemUnreadDot()){
            unreadText.setVisibility(View.GONE);
        }


        //头像
        if(conversationInfo.getIconUrlList() != null){
            //设置更新头像url
            conversationIconView.setConversation(conversationInfo);
        }


        // Called last, so an override sees every base view already bound.
        layoutVariableViews(conversationInfo, position);
    }

    public void layoutVariableViews(ConversationInfo msg, int position) {

    }
}
