/*
 * Binds one instant messaging conversation into a list row built from a fixed layout. layoutViews
 * first rewrites the last message's extra text when that message was revoked, then fills the
 * title, preview, time, unread badge and mention text. Custom messages have their preview taken
 * from a msgTitle field in their JSON payload. It then applies the sizes, radius and unread dot
 * setting read from the adapter in mAdapter, so the adapter must be attached before binding. It
 * ends by calling layoutVariableViews, which subclasses can override to add their own views.
 */
package cn.taltelor.haoyi.doctor.modules.fnc_tools.adapter;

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

    protected TextView titleText;
    protected TextView messageText;
    protected TextView timelineText;
    protected TextView unreadText;
    protected TextView atInfoText;
    public ConversationIconView conversationIconView;

    public ConversationHolder(View itemView) {
        super(itemView);
        leftItemLayout = itemView.findViewById(R.id.item_left);
        conversationIconView = itemView.findViewById(R.id.conversation_icon);
        titleText = itemView.findViewById(R.id.conversation_title);
        messageText = itemView.findViewById(R.id.conversation_last_msg);
        timelineText = itemView.findViewById(R.id.conversation_time);
        unreadText = itemView.findViewById(R.id.conversation_unread);
        atInfoText = itemView.findViewById(R.id.conversation_at_msg);
    }

    @Override
    public void layoutViews(ConversationInfo conversation, int position) {
        //最后一条消息被撤回时，显示撤回提示
        MessageInfo messageInfo = conversation.getLastMessage();

        // A revoked last message has its extra replaced with a notice, so the preview code below
        // shows that notice and not the withdrawn content.
        if (messageInfo != null && messageInfo.getStatus() == MessageInfo.MSG_STATUS_REVOKE) {
            if (messageInfo.isSelf()) {
                messageInfo.setExtra("您撤回了一条消息");
            } else {
                if(messageInfo.isGroup()){
                    // In groups the sender's group name card is preferred, falling back to the
                    // sender's user id when the card is empty. The name is passed through
                    // covert2HTMLString before the notice text is appended.
                    messageInfo.setExtra(TUIKitConstants.covert2HTMLString(
                            TextUtils.isEmpty(messageInfo.getGroupNameCard())?messageInfo.getFromUser(): messageInfo.getGroupNameCard()
                    ) + "撤回了一条消息");
                }else {
                    messageInfo.setExtra("对方撤回了一条消息");
                }
            }
        }

        if (conversation.isTop()) {
            leftItemLayout.setBackgroundColor(rootView.getResources().getColor(R.color.conversation_top_color));
        } else {
            leftItemLayout.setBackgroundColor(Color.WHITE);
        }

        titleText.setText(conversation.getTitle());

        // Rows are recycled, so the preview and time are cleared first. Without this, a
        // conversation with no last message, or with a custom payload that fails to parse, would
        // show text left over from another conversation.
        messageText.setText("");
        timelineText.setText("");

        if (messageInfo != null) {
            if (messageInfo.getExtra() != null) {
                // Custom messages carry a generic placeholder as their extra. The real preview is
                // read from the JSON payload of the custom element.
                if("[自定义消息]".equals(messageInfo.getExtra().toString())) {
                    V2TIMCustomElem elem = ((V2TIMCustomElem)messageInfo.getTimMessage().getCustomElem());
                    String data = new String(elem.getData());
                    if(TextUtils.isEmpty(data)) {
                        messageText.setText(messageInfo.getExtra().toString());
                    }else{
                        try {
                            JSONObject j = new JSONObject(data);
                            // getString throws JSONException when msgTitle is missing or the data
                            // is not valid JSON. The catch only logs, so the preview stays empty,
                            // as cleared above.
                            String msgTitle = j.getString("msgTitle");
                            messageText.setText("[" + msgTitle + "]");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    messageText.setText(messageInfo.getExtra().toString());
                }
                messageText.setTextColor(rootView.getResources().getColor(R.color.list_bottom_text_bg));
            }
            // The message time is treated as seconds and multiplied by 1000 to give the
            // milliseconds that Date expects.
            Date date = new Date(messageInfo.getMsgTime() * 1000);
            timelineText.setText(DateTimeUtil.getTimeFormatText(date));
        }

        if (conversation.getUnRead() > 0) {
            unreadText.setVisibility(View.VISIBLE);
            // Counts above 99 are capped in the badge: 150 unread shows "99+", while 42 shows
            // "42".
            if (conversation.getUnRead() > 99) {
                unreadText.setText("99+");
            } else {
                unreadText.setText("" + conversation.getUnRead());
            }
        } else {
            unreadText.setVisibility(View.GONE);
        }

        if(conversation.getAtInfoText().isEmpty()){
            atInfoText.setVisibility(View.GONE);
        }else{
            atInfoText.setVisibility(View.VISIBLE);
            atInfoText.setText(conversation.getAtInfoText());
            atInfoText.setTextColor(Color.RED);
        }

        conversationIconView.setRadius(mAdapter.getItemAvatarRadius());

        // A size of 0 from the adapter means none was configured, so the layout's own text size is
        // kept.
        if (mAdapter.getItemDateTextSize() != 0) {
            timelineText.setTextSize(mAdapter.getItemDateTextSize());
        }
        if (mAdapter.getItemBottomTextSize() != 0) {
            messageText.setTextSize(mAdapter.getItemBottomTextSize());
        }
        if (mAdapter.getItemTopTextSize() != 0) {
            titleText.setTextSize(mAdapter.getItemTopTextSize());
        }
        // This runs after the unread count logic, so an adapter with the dot turned off hides the
        // badge even when messages are unread.
        if (!mAdapter.hasItemUnreadDot()) {
            unreadText.setVisibility(View.GONE);
        }

        // The icon is bound only when an icon URL list exists. Otherwise the icon view is left as
        // it was.
        if (conversation.getIconUrlList() != null) {
            conversationIconView.setConversation(conversation);
        }

        layoutVariableViews(conversation, position);
    }

    /**
     * Empty hook called at the end of layoutViews. Subclasses override it to bind extra views
     * after the standard fields are set.
     */
    public void layoutVariableViews(ConversationInfo conversation, int position) {

    }
}
